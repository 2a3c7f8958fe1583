/*
 * Reports a finished scan as one list of found devices.
 */
package com.obbefen.vb800.inteface;

import java.util.ArrayList;

public interface IBleScanResult {
    /**
     * 蓝牙扫描结果反馈
     */
    void onBleScanResult(ArrayList<TCBleDevice> scanDeviceList);
}
