/*
 * Wraps one BLE peripheral and keeps rolling histories of its RMS and temperature values.
 * startNotify subscribes to the notify characteristic, and each changed value is parsed by the
 * Protocol built around this object; the parsed string goes to the registered INotifyValue
 * observer. sendData writes command bytes to the write characteristic, but only once a BleDevice
 * has been attached and is connected. The getRMSData and getTmpData getters copy the working
 * caches into separate UI objects whose lists are cloned.
 */
package com.obbefen.vb800.business;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.obbefen.logger.Logger;
import com.obbefen.vb800.bean.GetRMSACK;
import com.obbefen.vb800.bean.GetTempACK;
import com.obbefen.vb800.bean.TcBleDeviceOne;
import com.obbefen.vb800.inteface.INotifyValue;

import java.util.ArrayList;

/**
 * An operated bluetooth peripheral
 */
public class TcOpBlueDev extends TcBleDeviceOne {

    private final String TAG = TcOpBlueDev.class.getName();

    /**
     * Every BLE call here targets this device. startNotify, stopNotify and sendData each log and
     * return without doing anything while it is null, so setOpDevice must be called before any of
     * them.
     */
    private BleDevice mOpDevice;

    private int op_status;

    /**
     * Cache data for FFT&AccSpeed params
     */
    private GetRMSACK mSpeedSet;
    /**
     * Type 1 cache; the byte passed to each GetRMSACK in initCacheSet matches the type that
     * updateCacheSet routes into it (0 speed, 1 acc, 2 ver).
     */
    private GetRMSACK mAccSet;
    private GetRMSACK mVerSet;

    /**
     * UI snapshot objects, created lazily on the first getRMSData call for their type and then
     * reused and overwritten on later calls.
     */
    private GetRMSACK mUISpeedSet;
    private GetRMSACK mUIAccSet;
    private GetRMSACK mUIVerSet;

    private TcOpBlueDevHelp mDeviceHelp;

    private Protocol mProtocol;

    /**
     * Cache objects are built before Protocol receives this instance, so they already exist when
     * the parser gets its reference.
     */
    public TcOpBlueDev(){
        initCacheSet();

        mDeviceHelp = new TcOpBlueDevHelp();
        mProtocol = new Protocol(this);
    }

    public BleDevice getOpDevice() {
        return mOpDevice;
    }

    public void setOpDevice(BleDevice opDevice) {
        this.mOpDevice = opDevice;
    }

    public int getOp_status() {
        return op_status;
    }

    public void setOp_status(int op_status) {
        this.op_status = op_status;
    }

    public void startNotify() {
        if (mOpDevice == null) {
            Logger.d(TAG, "startNotify, ble device is null");
            return;
        }
        BleManager.getInstance().notify(
                mOpDevice,
                DeviceDefine.getServiceUUID(),
                DeviceDefine.getNotifyUUID(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Logger.d(TAG,
                                mOpDevice.getMac() + " notify success");
                    }

                    @Override
                    public void onNotifyFailure(final BleException exception) {
                        Logger.d(TAG, exception.toString());
                    }

                    @Override
                    public void onCharacteristicChanged(final byte[] data) {
                        // The parser is given the current device's mac with each raw notification.
                        // When no observer is set, the parsed string is simply dropped.
                        String notifyValue = mProtocol.parseBleData(
                                mOpDevice.getMac(), data);
                        if (notifyObserver != null) {
                            notifyObserver.onGetNotifyValue(notifyValue);
                        }
                    }
                });
    }

    public void stopNotify() {
        if (mOpDevice == null) {
            Logger.d(TAG, "stopNotify, ble device is null");
            return;
        }
        // A false result is only logged; nothing here retries or changes state.
        boolean result = BleManager.getInstance().stopNotify(mOpDevice,
                DeviceDefine.getServiceUUID(),
                DeviceDefine.getNotifyUUID());
        Logger.d(TAG, mOpDevice.getMac()
                + " stopNotify result..." + result);
    }

    public void sendData(byte[] data) {
        if (mOpDevice == null) {
            Logger.d(TAG, "sendData, ble device is null");
            return;
        }
        // Writing to a disconnected device is skipped instead of being passed to BleManager, so
        // the command is lost silently apart from the log line.
        if (!BleManager.getInstance().isConnected(mOpDevice)) {
            Logger.d(TAG, "sendData, ble device is not connected.");
            return;
        }
        BleManager.getInstance().write(
                mOpDevice,
                DeviceDefine.getServiceUUID(),
                DeviceDefine.getWriteUUID(),
                data,
                false,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(final int current, final int total,
                                               final byte[] justWrite) {
                        // The write callback runs later, when mOpDevice may have been replaced or
                        // set to null through setOpDevice, so it is checked again before getMac is
                        // called.
                        if (mOpDevice != null) {
                            Logger.i(TAG, "Send: "+mOpDevice.getMac()
                                    + " " + HexUtil.formatHexString(justWrite, true));
                        } else {
                            Logger.i(TAG, "Send: "
                                    + HexUtil.formatHexString(justWrite, true));
                        }
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                        Logger.i(TAG,
                                "Write failed..." + exception.toString());
                    }
                });
    }

    /**
     * Holds a single observer; setNotifyObserver replaces any previous one, and null turns off
     * delivery of parsed values.
     */
    private INotifyValue notifyObserver;

    public INotifyValue getNotifyObserver() {
        return notifyObserver;
    }

    public void setNotifyObserver(INotifyValue notifyObserver) {
        this.notifyObserver = notifyObserver;
    }

    /**
     * Runs in the constructor, so getMac() is read before any BleDevice is attached with
     * setOpDevice.
     */
    private void initCacheSet() {
        mSpeedSet = new GetRMSACK(getMac(), (byte)0);
        mAccSet = new GetRMSACK(getMac(), (byte)1);
        mVerSet = new GetRMSACK(getMac(), (byte)2);

        // The temperature cache is created here too, so mTempSet is non-null from construction
        // onward.
        mTempSet = new GetTempACK();
    }

    private GetTempACK mTempSet;
    private GetTempACK mUITempSet;

    /**
     * Keeps a sliding window of string values at most DeviceDefine.Cache_Data_Num long. When the
     * list is full, index 0 (the oldest) is removed before the new value is appended. For example,
     * with a limit of 3 and values [a,b,c], adding d gives [b,c,d]. The float field holds only the
     * latest value.
     */
    private void updateCacheSet(double temp) {
        if (mTempSet.xs.size() >= DeviceDefine.Cache_Data_Num) {
            mTempSet.xs.remove(0);
        }
        mTempSet.x = (float)temp;
        mTempSet.xs.add(String.valueOf(temp));
    }

    /**
     * Uses the same sliding window as the temperature method, applied separately to each axis
     * list. Any type other than 0, 1 or 2 changes nothing.
     */
    private void updateCacheSet(byte type, double rmsX, double rmsY, double rmsZ) {
        if (type == 0) {
            if (mSpeedSet.xs.size() >= DeviceDefine.Cache_Data_Num) {
                mSpeedSet.xs.remove(0);
            }
            mSpeedSet.x = (float) rmsX;
            mSpeedSet.xs.add(String.valueOf(rmsX));

            if (mSpeedSet.ys.size() >= DeviceDefine.Cache_Data_Num) {
                mSpeedSet.ys.remove(0);
            }
            mSpeedSet.y = (float) rmsY;
            mSpeedSet.ys.add(String.valueOf(rmsY));

            if (mSpeedSet.zs.size() >= DeviceDefine.Cache_Data_Num) {
                mSpeedSet.zs.remove(0);
            }
            mSpeedSet.z = (float) rmsZ;
            mSpeedSet.zs.add(String.valueOf(rmsZ));
        } else if (type == 1) {
            if (mAccSet.xs.size() >= DeviceDefine.Cache_Data_Num) {
                mAccSet.xs.remove(0);
            }
            mAccSet.x = (float) rmsX;
            mAccSet.xs.add(String.valueOf(rmsX));

            if (mAccSet.ys.size() >= DeviceDefine.Cache_Data_Num) {
                mAccSet.ys.remove(0);
            }
            mAccSet.y = (float) rmsY;
            mAccSet.ys.add(String.valueOf(rmsY));

            if (mAccSet.zs.size() >= DeviceDefine.Cache_Data_Num) {
                mAccSet.zs.remove(0);
            }
            mAccSet.z = (float) rmsZ;
            mAccSet.zs.add(String.valueOf(rmsZ));
        } else if (type == 2) {
            if (mVerSet.xs.size() >= DeviceDefine.Cache_Data_Num) {
                mVerSet.xs.remove(0);
            }
            mVerSet.x = (float) rmsX;
            mVerSet.xs.add(String.valueOf(rmsX));

            if (mVerSet.ys.size() >= DeviceDefine.Cache_Data_Num) {
                mVerSet.ys.remove(0);
            }
            mVerSet.y = (float) rmsY;
            mVerSet.ys.add(String.valueOf(rmsY));

            if (mVerSet.zs.size() >= DeviceDefine.Cache_Data_Num) {
                mVerSet.zs.remove(0);
            }
            mVerSet.z = (float) rmsZ;
            mVerSet.zs.add(String.valueOf(rmsZ));
        }
    }

    /**
     * Copies the working cache for the type into the reused UI object and sets result to 0. The
     * caller receives the same instance each time, so a later call overwrites the x, y and z
     * values the caller already holds. The list fields, however, are replaced with new clones.
     */
    public GetRMSACK getRMSData(byte parameterType) {
        if (parameterType == 0) {
            if (mUISpeedSet == null) {
                mUISpeedSet = new GetRMSACK();
            }
            mUISpeedSet.bleMac = mSpeedSet.bleMac;
            mUISpeedSet.parameterType = 0;
            mUISpeedSet.result = 0;
            mUISpeedSet.x = mSpeedSet.x;
            mUISpeedSet.y = mSpeedSet.y;
            mUISpeedSet.z = mSpeedSet.z;
            // The clone is a new ArrayList holding the same String elements, so later additions or
            // removals in the working cache do not change the lists already handed out.
            mUISpeedSet.xs = (ArrayList<String>) mSpeedSet.xs.clone();
            mUISpeedSet.ys = (ArrayList<String>) mSpeedSet.ys.clone();
            mUISpeedSet.zs = (ArrayList<String>) mSpeedSet.zs.clone();
            return mUISpeedSet;
        } else if (parameterType == 1) {
            if (mUIAccSet == null) {
                mUIAccSet = new GetRMSACK();
            }
            mUIAccSet.bleMac = mAccSet.bleMac;
            mUIAccSet.parameterType = 1;
            mUIAccSet.result = 0;
            mUIAccSet.x = mAccSet.x;
            mUIAccSet.y = mAccSet.y;
            mUIAccSet.z = mAccSet.z;
            mUIAccSet.xs = (ArrayList<String>) mAccSet.xs.clone();
            mUIAccSet.ys = (ArrayList<String>) mAccSet.ys.clone();
            mUIAccSet.zs = (ArrayList<String>) mAccSet.zs.clone();
            return mUIAccSet;
        } else if (parameterType == 2) {
            if (mUIVerSet == null) {
                mUIVerSet = new GetRMSACK();
            }
            mUIVerSet.bleMac = mVerSet.bleMac;
            mUIVerSet.parameterType = 2;
            mUIVerSet.result = 0;
            mUIVerSet.x = mVerSet.x;
            mUIVerSet.y = mVerSet.y;
            mUIVerSet.z = mVerSet.z;
            mUIVerSet.xs = (ArrayList<String>) mVerSet.xs.clone();
            mUIVerSet.ys = (ArrayList<String>) mVerSet.ys.clone();
            mUIVerSet.zs = (ArrayList<String>) mVerSet.zs.clone();
            return mUIVerSet;
        }
        // Any parameterType outside 0 to 2 returns null, so callers must check for it.
        return null;
    }

    /**
     * Follows the same pattern as getRMSData: the single reused UI object, result set to 0, and a
     * cloned value list.
     */
    public GetTempACK getTmpData() {
        if (mUITempSet == null) {
            mUITempSet = new GetTempACK();
        }
        mUITempSet.bleMac = mTempSet.bleMac;
        mUITempSet.result = 0;
        mUITempSet.x = mTempSet.x;
        mUITempSet.xs = (ArrayList<String>) mTempSet.xs.clone();
        return mUITempSet;
    }

    /**
     * The helper is created once in the constructor and never replaced, so every caller shares the
     * same instance for this device.
     */
    public TcOpBlueDevHelp getDeviceHelp() {
        return mDeviceHelp;
    }
}
