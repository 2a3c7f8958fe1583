/*
 * Holds one device's alarm thresholds, keyed by MAC, as text: a warning level and an alarm level
 * per X, Y and Z axis for acceleration RMS, speed RMS and temperature. Getters and setters only
 * store and return the strings, with no parsing, range checks or null handling, so any number
 * conversion or validation is up to the caller. toString prints every field for logs, though some
 * of its labels differ from the field names.
 */
package com.obbefen.vb800.bean;

public class TcAlarmSet {
    /**
     * Device MAC this threshold set belongs to; the class keeps Object's equals, so two sets with
     * the same MAC and values are still different objects.
     */
    private String mac;
    /**
     * Acceleration RMS warning levels per axis; they stay null until set, since nothing
     * initializes these fields.
     */
    private String acc_early_warning_x;//加速度均方根 预警阈值
    private String acc_early_warning_y;
    private String acc_early_warning_z;
    /**
     * Speed RMS alarm levels; toString prints them as alarm_x, alarm_y and alarm_z, without a
     * speed prefix.
     */
    private String speed_alarm_x;//速度均方根 报警阈值
    private String speed_alarm_y;
    private String speed_alarm_z;

    /**
     * Speed RMS warning levels, the counterpart of the speed alarm fields above.
     */
    private String speed_early_warning_x;
    private String speed_early_warning_y;
    private String speed_early_warning_z;

    /**
     * Acceleration RMS alarm levels, the counterpart of the acc warning fields.
     */
    private String acc_alarm_x;
    private String acc_alarm_y;
    private String acc_alarm_z;

    /**
     * Temperature warning levels, declared in Y, X, Z order; toString follows that order.
     */
    private String temperature_early_warning_y;
    private String temperature_early_warning_x;
    private String temperature_early_warning_z;

    /**
     * Temperature alarm levels, also in Y, X, Z order.
     */
    private String temperature_alarm_y;
    private String temperature_alarm_x;
    private String temperature_alarm_z;

    /**
     * Each getter returns its field as stored, null included, and each setter overwrites it
     * without checks.
     */
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAcc_early_warning_x() {
        return acc_early_warning_x;
    }

    /**
     * Setting one axis leaves the other axes untouched, since each axis is its own field.
     */
    public void setAcc_early_warning_x(String acc_early_warning_x) {
        this.acc_early_warning_x = acc_early_warning_x;
    }

    public String getAcc_early_warning_y() {
        return acc_early_warning_y;
    }

    public void setAcc_early_warning_y(String acc_early_warning_y) {
        this.acc_early_warning_y = acc_early_warning_y;
    }

    public String getAcc_early_warning_z() {
        return acc_early_warning_z;
    }

    public void setAcc_early_warning_z(String acc_early_warning_z) {
        this.acc_early_warning_z = acc_early_warning_z;
    }

    public String getSpeed_alarm_x() {
        return speed_alarm_x;
    }

    public void setSpeed_alarm_x(String speed_alarm_x) {
        this.speed_alarm_x = speed_alarm_x;
    }

    public String getSpeed_alarm_y() {
        return speed_alarm_y;
    }

    public void setSpeed_alarm_y(String speed_alarm_y) {
        this.speed_alarm_y = speed_alarm_y;
    }

    public String getSpeed_alarm_z() {
        return speed_alarm_z;
    }

    public void setSpeed_alarm_z(String speed_alarm_z) {
        this.speed_alarm_z = speed_alarm_z;
    }

    public String getTemperature_early_warning_y() {
        return temperature_early_warning_y;
    }

    public void setTemperature_early_warning_y(String temperature_early_warning_y) {
        this.temperature_early_warning_y = temperature_early_warning_y;
    }

    public String getTemperature_early_warning_x() {
        return temperature_early_warning_x;
    }

    public void setTemperature_early_warning_x(String temperature_early_warning_x) {
        this.temperature_early_warning_x = temperature_early_warning_x;
    }

    public String getTemperature_early_warning_z() {
        return temperature_early_warning_z;
    }

    public void setTemperature_early_warning_z(String temperature_early_warning_z) {
        this.temperature_early_warning_z = temperature_early_warning_z;
    }

    public String getTemperature_alarm_y() {
        return temperature_alarm_y;
    }

    public void setTemperature_alarm_y(String temperature_alarm_y) {
        this.temperature_alarm_y = temperature_alarm_y;
    }

    public String getTemperature_alarm_x() {
        return temperature_alarm_x;
    }

    public void setTemperature_alarm_x(String temperature_alarm_x) {
        this.temperature_alarm_x = temperature_alarm_x;
    }

    public String getTemperature_alarm_z() {
        return temperature_alarm_z;
    }

    public void setTemperature_alarm_z(String temperature_alarm_z) {
        this.temperature_alarm_z = temperature_alarm_z;
    }

    public String getSpeed_early_warning_x() {
        return speed_early_warning_x;
    }

    /**
     * The parameter is named speed_warning_x, but the value goes into speed_early_warning_x, as
     * with the Y and Z setters below.
     */
    public void setSpeed_early_warning_x(String speed_warning_x) {
        this.speed_early_warning_x = speed_warning_x;
    }

    public String getSpeed_early_warning_y() {
        return speed_early_warning_y;
    }

    public void setSpeed_early_warning_y(String speed_warning_y) {
        this.speed_early_warning_y = speed_warning_y;
    }

    public String getSpeed_early_warning_z() {
        return speed_early_warning_z;
    }

    public void setSpeed_early_warning_z(String speed_warning_z) {
        this.speed_early_warning_z = speed_warning_z;
    }

    /**
     * Acceleration alarm accessors; as with the rest, a null or empty string is stored as given.
     */
    public String getAcc_alarm_x() {
        return acc_alarm_x;
    }

    public void setAcc_alarm_x(String acc_alarm_x) {
        this.acc_alarm_x = acc_alarm_x;
    }

    public String getAcc_alarm_y() {
        return acc_alarm_y;
    }

    public void setAcc_alarm_y(String acc_alarm_y) {
        this.acc_alarm_y = acc_alarm_y;
    }

    public String getAcc_alarm_z() {
        return acc_alarm_z;
    }

    public void setAcc_alarm_z(String acc_alarm_z) {
        this.acc_alarm_z = acc_alarm_z;
    }

    /**
     * Prints all nineteen fields in declaration order; acceleration warning levels appear as
     * early_warning_* and speed alarm levels as alarm_*, so readers of the logs must map those
     * labels back to the fields.
     */
    @Override
    public String toString() {
        return "TcAlarmSet{" +
                "mac='" + mac + '\'' +
                ", early_warning_x='" + acc_early_warning_x + '\'' +
                ", early_warning_y='" + acc_early_warning_y + '\'' +
                ", early_warning_z='" + acc_early_warning_z + '\'' +
                ", alarm_x='" + speed_alarm_x + '\'' +
                ", alarm_y='" + speed_alarm_y + '\'' +
                ", alarm_z='" + speed_alarm_z + '\'' +
                ", speed_early_warning_x='" + speed_early_warning_x + '\'' +
                ", speed_early_warning_y='" + speed_early_warning_y + '\'' +
                ", speed_early_warning_z='" + speed_early_warning_z + '\'' +
                ", acc_alarm_x='" + acc_alarm_x + '\'' +
                ", acc_alarm_y='" + acc_alarm_y + '\'' +
                ", acc_alarm_z='" + acc_alarm_z + '\'' +
                ", temperature_early_warning_y='" + temperature_early_warning_y + '\'' +
                ", temperature_early_warning_x='" + temperature_early_warning_x + '\'' +
                ", temperature_early_warning_z='" + temperature_early_warning_z + '\'' +
                ", temperature_alarm_y='" + temperature_alarm_y + '\'' +
                ", temperature_alarm_x='" + temperature_alarm_x + '\'' +
                ", temperature_alarm_z='" + temperature_alarm_z + '\'' +
                '}';
    }
}
