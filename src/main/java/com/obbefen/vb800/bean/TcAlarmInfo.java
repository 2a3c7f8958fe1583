package com.obbefen.vb800.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recorded alarm: the device, when it happened (ms as text), type ("1" early warning,
 * "2" alarm), axis ("1" x, "2" y, "3" z) and measuring point ("1" temperature, "2" speed,
 * "3" acceleration). Parcelable, as it is handed to screens in a Bundle.
 */
public class TcAlarmInfo implements Parcelable {
    private String mac;
    private String time;
    private String type;
    private String axis;
    private String point;

    /**
     * Every field starts null and the setters fill it. Parcelable still needs the private Parcel
     * constructor below.
     */
    public TcAlarmInfo() {
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAxis() {
        return axis;
    }

    public void setAxis(String axis) {
        this.axis = axis;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    private TcAlarmInfo(Parcel in) {
        mac = in.readString();
        time = in.readString();
        type = in.readString();
        axis = in.readString();
        point = in.readString();
    }

    /**
     * Android looks up a public static final field named CREATOR to unmarshal this class; renaming
     * or removing it breaks reading from a Bundle.
     */
    public static final Creator<TcAlarmInfo> CREATOR = new Creator<TcAlarmInfo>() {
        @Override
        public TcAlarmInfo createFromParcel(Parcel in) {
            return new TcAlarmInfo(in);
        }

        @Override
        public TcAlarmInfo[] newArray(int size) {
            return new TcAlarmInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null. Keep this order the same as
        // the Parcel constructor, and add any new field in both places.
        dest.writeString(mac);
        dest.writeString(time);
        dest.writeString(type);
        dest.writeString(axis);
        dest.writeString(point);
    }
}
