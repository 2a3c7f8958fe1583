package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the FastBle library: a scanned peripheral, its Android device, advertised name and
 * signal strength.
 */
public class BleDevice {

    private final BluetoothDevice device;
    private final String name;
    private final int rssi;

    public BleDevice(BluetoothDevice device, String name, int rssi) {
        this.device = device;
        this.name = name;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Constructor's name here; FastBle asks the BluetoothDevice.
     */
    public String getName() {
        return name;
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }
}
