/*
 * Describes one Bluetooth device so it can be passed between Android components as a Parcel. Most
 * fields are strings set and read through plain accessors, and getInstallType is the only one that
 * supplies a default. The Parcel carries thirteen strings and the status int, written and read
 * back by position in the same order. connectedTime, version, rateSpeed and battery are left out,
 * so a copy rebuilt from a Parcel has them as 0 or null.
 */
package com.obbefen.vb800.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TcBleDeviceOne implements Parcelable {
    /**
     * Leaves every field null or 0; callers fill it through setters.
     */
    public TcBleDeviceOne() {
    }
    /**
     * connectedTime, version and rateSpeed are kept only in memory: neither the Parcel nor
     * toString includes them.
     */
    private long connectedTime;
    private String version;
    private String rateSpeed;

    public long getConnectedTime() {
        return connectedTime;
    }

    public void setConnectedTime(long connectedTime) {
        this.connectedTime = connectedTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The acquisition frequency is kept as the given text, with no unit or format check.
     */
    public void setAcquireFrequency(String acquireFrequency) {
        this.acquireFrequency = acquireFrequency;
    }

    public String getAcquireFrequency() {
        return acquireFrequency;
    }

    public void setFFTShow(String FFT) {
        this.FFTShow = FFT;
    }

    public String getFFTShow() {
        return FFTShow;
    }

    private String acquireFrequency; // 采集频率
    private String FFTShow ; // FFT
    /**
     * Battery is likewise neither parceled nor printed.
     */
    private int battery;  // 剩余电量

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    /** mac 地址**/
    private String mac;
    /** 设备名称**/
    private String name;
    /** 安装方式，为空时按 0 处理**/
    private String installType;
    /**
     * 设备类型
     */
    private String type;
    /**电压**/
    private String voltage;
    /**电流**/
    private String current;
    /**电源因数**/
    private String power;
    /**频率**/
    private String frequency;
    /**设备图片**/
    private String picture;
    /**设备系列**/
    private String series;

    /**
     * Status is an int with no codes defined here; it is the last value in the Parcel.
     */
    private int status;

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    /**
     * 设备睡眠时间
     */
    private String sleepTime;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null or empty installType is replaced by "0" and written back into the field, so after the
     * first call toString and the Parcel also carry "0"; before that call they carry the raw
     * value, null included.
     */
    public String getInstallType() {
        if (TextUtils.isEmpty(installType)) {
            installType = "0";
        }
        return installType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getRateSpeed() {
        return rateSpeed;
    }

    public void setRateSpeed(String rateSpeed) {
        this.rateSpeed = rateSpeed;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Prints installType raw, so it may show null where getInstallType would give "0".
     */
    @Override
    public String toString() {
        return "TcBleDeviceOne{" +
                "mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", installType='" + installType + '\'' +
                ", type='" + type + '\'' +
                ", voltage='" + voltage + '\'' +
                ", current='" + current + '\'' +
                ", power='" + power + '\'' +
                ", series='" + series + '\'' +
                ", frequency='" + frequency + '\'' +
                ", sleeptime='" + sleepTime + '\'' +
                ", acquire='" + acquireFrequency + '\'' +
                ", fftshow='" + FFTShow + '\'' +
                ", picture='" + picture + '\'' +
                ", status=" + status +
                '}';
    }

    /**
     * Reads values back by position, since a Parcel holds no names: the first string is mac, the
     * thirteenth is picture, and then the int is status. A new field has to go in at the same spot
     * here and in writeToParcel, or every later value lands in the wrong field.
     */
    private TcBleDeviceOne(Parcel in) {
        mac = in.readString();
        name = in.readString();
        installType = in.readString();
        type = in.readString();
        voltage = in.readString();
        current = in.readString();
        power = in.readString();
        series = in.readString();
        frequency = in.readString();
        sleepTime = in.readString();
        acquireFrequency = in.readString();
        FFTShow = in.readString();
        picture = in.readString();
        status = in.readInt();
    }

    /**
     * Android finds this creator through the static field named CREATOR; it rebuilds instances
     * through the private Parcel constructor.
     */
    public static final Creator<TcBleDeviceOne> CREATOR = new Creator<TcBleDeviceOne>() {
        @Override
        public TcBleDeviceOne createFromParcel(Parcel in) {
            return new TcBleDeviceOne(in);
        }

        @Override
        public TcBleDeviceOne[] newArray(int size) {
            return new TcBleDeviceOne[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match TcBleDeviceOne(Parcel)
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeString(installType);
        dest.writeString(type);
        dest.writeString(voltage);
        dest.writeString(current);
        dest.writeString(power);
        dest.writeString(series);
        dest.writeString(frequency);
        dest.writeString(sleepTime);
        dest.writeString(acquireFrequency);
        dest.writeString(FFTShow);
        dest.writeString(picture);
        // Status goes last and as an int, matching the readInt at the end of the Parcel
        // constructor.
        dest.writeInt(status);
    }
}
