/*
 * Plain holder for one sensor sample: a device mac, an upload value, a sample time, and per-axis
 * (x, y, z) RMS values for speed, acceleration and displacement plus a temperature for each axis.
 * Every value is kept as a String, so callers format and parse numbers themselves. equals,
 * hashCode and toString all walk the same fifteen fields, so two instances are equal exactly when
 * each field matches, null included.
 */
package com.obbefen.vb800.bean;

import java.util.Objects;

/**
 * Has no constructor besides the default, so every field starts null until its setter is called.
 */
public class TcRMSTempInfo {
    /*
    * 设备mac
    * */
    private String mac;
    /**
     * Unlike its neighbours this field has no description; it is stored, compared and hashed like
     * the rest.
     */
    private String upload;
    /**
     * 采样时间
     * */
    private String time;
    /**
     * x轴速度均方值
     * */
    private String x_speed;
    /**
     * y轴速度均方值
     * */
    private String y_speed;
    /**
     * z轴速度均方值
     * */
    private String z_speed;
    /**
     * x轴加速度均方值
     * */
    private String x_acceleration;
    /**
     * y轴加速度均方值
     * */
    private String y_acceleration;
    /**
     * z轴加速度均方值
     * */
    private String z_acceleration;
    /**
     * x轴位移均方值
     * */
    private String x_displacement;
    /**
     * y轴位移均方值
     * */
    private String y_displacement;
    /**
     * z轴位移均方值
     * */
    private String z_displacement;
    /**
     * x轴温度
     * */
    private String temperature_x;
    /**
     * y轴温度
     * */
    private String temperature_y;
    /**
     * z轴温度
     * */
    private String temperature_z;

    /**
     * Each getter/setter pair reads or writes its field directly: setters accept null and store
     * the text as given, with no trimming or number check.
     */
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getX_speed() {
        return x_speed;
    }

    public void setX_speed(String x_speed) {
        this.x_speed = x_speed;
    }

    public String getY_speed() {
        return y_speed;
    }

    public void setY_speed(String y_speed) {
        this.y_speed = y_speed;
    }

    public String getZ_speed() {
        return z_speed;
    }

    public void setZ_speed(String z_speed) {
        this.z_speed = z_speed;
    }

    public String getX_acceleration() {
        return x_acceleration;
    }

    public void setX_acceleration(String x_acceleration) {
        this.x_acceleration = x_acceleration;
    }

    public String getY_acceleration() {
        return y_acceleration;
    }

    public void setY_acceleration(String y_acceleration) {
        this.y_acceleration = y_acceleration;
    }

    public String getZ_acceleration() {
        return z_acceleration;
    }

    public void setZ_acceleration(String z_acceleration) {
        this.z_acceleration = z_acceleration;
    }

    public String getX_displacement() {
        return x_displacement;
    }

    public void setX_displacement(String x_displacement) {
        this.x_displacement = x_displacement;
    }

    public String getY_displacement() {
        return y_displacement;
    }

    public void setY_displacement(String y_displacement) {
        this.y_displacement = y_displacement;
    }

    public String getZ_displacement() {
        return z_displacement;
    }

    public void setZ_displacement(String z_displacement) {
        this.z_displacement = z_displacement;
    }

    public String getTemperature_x() {
        return temperature_x;
    }

    public void setTemperature_x(String temperature_x) {
        this.temperature_x = temperature_x;
    }

    public String getTemperature_y() {
        return temperature_y;
    }

    public void setTemperature_y(String temperature_y) {
        this.temperature_y = temperature_y;
    }

    public String getTemperature_z() {
        return temperature_z;
    }

    public void setTemperature_z(String temperature_z) {
        this.temperature_z = temperature_z;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null field prints as 'null' and cannot be told
        // apart from the literal text "null".
        return "TcRMSTempInfo{" +
                "mac='" + mac + '\'' +
                "upload='" + upload + '\'' +
                ", time='" + time + '\'' +
                ", x_speed='" + x_speed + '\'' +
                ", y_speed='" + y_speed + '\'' +
                ", z_speed='" + z_speed + '\'' +
                ", x_acceleration='" + x_acceleration + '\'' +
                ", y_acceleration='" + y_acceleration + '\'' +
                ", z_acceleration='" + z_acceleration + '\'' +
                ", x_displacement='" + x_displacement + '\'' +
                ", y_displacement='" + y_displacement + '\'' +
                ", z_displacement='" + z_displacement + '\'' +
                ", temperature_x='" + temperature_x + '\'' +
                ", temperature_y='" + temperature_y + '\'' +
                ", temperature_z='" + temperature_z + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Same reference short-circuits before the fifteen field comparisons.
        if (this == o) return true;
        // Exact class match rather than instanceof, so a subclass instance never equals a
        // TcRMSTempInfo, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        TcRMSTempInfo that = (TcRMSTempInfo) o;
        // Objects.equals counts two nulls as equal, so two fresh instances with nothing set
        // compare equal.
        return Objects.equals(mac, that.mac) && Objects.equals(upload, that.upload) && Objects.equals(time, that.time) && Objects.equals(x_speed, that.x_speed) && Objects.equals(y_speed, that.y_speed) && Objects.equals(z_speed, that.z_speed) && Objects.equals(x_acceleration, that.x_acceleration) && Objects.equals(y_acceleration, that.y_acceleration) && Objects.equals(z_acceleration, that.z_acceleration) && Objects.equals(x_displacement, that.x_displacement) && Objects.equals(y_displacement, that.y_displacement) && Objects.equals(z_displacement, that.z_displacement) && Objects.equals(temperature_x, that.temperature_x) && Objects.equals(temperature_y, that.temperature_y) && Objects.equals(temperature_z, that.temperature_z);
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, in declaration order, with null adding 0; for example
        // mac "a" (hash 97) and upload null give 31 * 97 + 0 = 3007 after the second step. Int
        // overflow wraps silently. Any field added to equals must be added here too, or equal
        // objects could hash differently.
        int result = mac != null ? mac.hashCode() : 0;
        result = 31 * result + (upload != null ? upload.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (x_speed != null ? x_speed.hashCode() : 0);
        result = 31 * result + (y_speed != null ? y_speed.hashCode() : 0);
        result = 31 * result + (z_speed != null ? z_speed.hashCode() : 0);
        result = 31 * result + (x_acceleration != null ? x_acceleration.hashCode() : 0);
        result = 31 * result + (y_acceleration != null ? y_acceleration.hashCode() : 0);
        result = 31 * result + (z_acceleration != null ? z_acceleration.hashCode() : 0);
        result = 31 * result + (x_displacement != null ? x_displacement.hashCode() : 0);
        result = 31 * result + (y_displacement != null ? y_displacement.hashCode() : 0);
        result = 31 * result + (z_displacement != null ? z_displacement.hashCode() : 0);
        result = 31 * result + (temperature_x != null ? temperature_x.hashCode() : 0);
        result = 31 * result + (temperature_y != null ? temperature_y.hashCode() : 0);
        result = 31 * result + (temperature_z != null ? temperature_z.hashCode() : 0);
        return result;
    }
}
