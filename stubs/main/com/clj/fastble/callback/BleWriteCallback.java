package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Stand-in for the FastBle library: the outcome of each packet BleManager.write sends, called on the main
 * thread.
 */
public abstract class BleWriteCallback {

    /** current counts packets from 1 to total; justWrite is the packet written. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
