package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * Stand-in for the FastBle library: the results of BleManager.scan, called on the main thread.
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    /** Every matching advertisement, repeats included. */
    public void onLeScan(BleDevice bleDevice) {
    }

    /** Each matching device once per scan. */
    public abstract void onScanning(BleDevice bleDevice);

    /** The devices found, when the scan's timeout has passed. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
