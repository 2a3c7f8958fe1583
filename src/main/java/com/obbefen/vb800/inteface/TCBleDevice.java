/*
 * Carries a scanned sensor's name and MAC as two final strings, and flattens them into a Parcel
 * and back so the device can travel in a Bundle between screens.
 */
package com.obbefen.vb800.inteface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sensor found by a scan, by its advertised name and MAC. Parcelable, as the add-device screen
 * receives it in its arguments.
 */
public class TCBleDevice implements Parcelable {
    private final String name;
    private final String mac;

    public TCBleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Reads the strings in the same order writeToParcel writes them, name then mac; changing one
     * order without the other would swap the fields.
     */
    private TCBleDevice(Parcel in) {
        name = in.readString();
        mac = in.readString();
    }

    public static final Creator<TCBleDevice> CREATOR = new Creator<TCBleDevice>() {
        @Override
        public TCBleDevice createFromParcel(Parcel in) {
            return new TCBleDevice(in);
        }

        @Override
        public TCBleDevice[] newArray(int size) {
            return new TCBleDevice[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the contents, which holds because only two strings
        // are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mac);
    }
}
