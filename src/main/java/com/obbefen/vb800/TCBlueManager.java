/*
 * Keeps one shared instance that runs Bluetooth LE discovery and connections for the app's sensor
 * devices and passes their settings and readings to the SQLite store. init configures BleManager,
 * loads the saved devices into mTcConnectedDevices and starts a timer that rescans every 8
 * seconds. Each scan refills mScannedBleDevices, reports the result to registered listeners and
 * reconnects saved devices whose status is 0. A successful connection marks the saved record with
 * status 1 and registers or refreshes a TcOpBlueDev in mTcOpConnectedDevices; a disconnect
 * reverses both steps. All three maps are keyed by the device mac string, and the database methods
 * need init to have set tcDB first.
 */
package com.obbefen.vb800;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.obbefen.logger.Logger;
import com.obbefen.vb800.bean.GetRMSACK;
import com.obbefen.vb800.bean.TcAlarmInfo;
import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.bean.TcBleDeviceOne;
import com.obbefen.vb800.bean.TcFFTInfo;
import com.obbefen.vb800.bean.TcRMSTempInfo;
import com.obbefen.vb800.business.DeviceDefine;
import com.obbefen.vb800.business.TcOpBlueDev;
import com.obbefen.vb800.db.TcSQLiteDB;
import com.obbefen.vb800.inteface.IBleConnectStatus;
import com.obbefen.vb800.inteface.IBleScanResult;
import com.obbefen.vb800.inteface.INotifyFFT;
import com.obbefen.vb800.inteface.TCBleDevice;
import com.obbefen.vb800.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class TCBlueManager {

    /**
     * 通用接口数据
     */
    private final String Service_UUID = "0000fff0-0000-1000-8000-00805f9b34fb"; //指定Service的UUID
    private final String Characteristic_Write_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    /**
     * Paired with Service_UUID in onDataNotify(BleDevice, boolean); writes in sendDataToBle take
     * their UUIDs from DeviceDefine instead.
     */
    private final String Characteristic_Notify_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    private final String TAG = "TCBlueManager";

    /**
     * 扫描并去除重复的设备
     */
    private final HashMap<String, BleDevice> mScannedBleDevices = new HashMap<>();
    /**
     * 指定全部已连接 的device
     */
    private HashMap<String, TcBlueDevice> mTcConnectedDevices = new HashMap<>();

    /**
     * Operation handles for devices with a live connection, keyed by mac. The map is null until
     * init calls initialOpDevices, which is why the test and accessor methods check for null.
     * Entries are added in the connect success callback, removed in processOnDisConnected and
     * cleared when phone Bluetooth turns off.
     */
    private HashMap<String, TcOpBlueDev> mTcOpConnectedDevices;
    /**
     * 交互界面回调
     */
    private ArrayList<IBleScanResult> mBleScanResultList;
    /**
     * Created on the first addConnectStatus call. notifyConnectStatus takes a snapshot under the
     * instance lock before calling each listener.
     */
    private ArrayList<IBleConnectStatus> mConnectStatus;
    /**
     * Holds at most one FFT listener; addNotifyFFT replaces it and removeNotifyFFT clears it.
     */
    private INotifyFFT mNotifyFFT;

    /**
     * Private so that the only instance is the one the SingletonClassInstance holder builds.
     */
    private TCBlueManager() {

    }

    public static TCBlueManager getInstance() {
        // The JVM initialises the holder class once, on its first use, so the instance is created
        // lazily and exactly once, even when threads race.
        return SingletonClassInstance.instance;// 单例模式
    }

    /**
     * Starts notification on every connected operation handle; before init the map is null and
     * nothing happens.
     */
    public void testOPDeviceNotifyStart() {
        if(mTcOpConnectedDevices != null) {
            for (String mac : mTcOpConnectedDevices.keySet()) {
                TcOpBlueDev optBleDevice = mTcOpConnectedDevices.get(mac);
                optBleDevice.startNotify();
            }
        }
    }
    /**
     * Mirror of testOPDeviceNotifyStart that stops notification on every connected handle.
     */
    public void testOPDeviceNotifyStop() {
        if(mTcOpConnectedDevices != null) {
            for (String mac : mTcOpConnectedDevices.keySet()) {
                TcOpBlueDev optBleDevice = mTcOpConnectedDevices.get(mac);
                optBleDevice.stopNotify();
            }
        }
    }

    public HashMap<String, TcOpBlueDev> getOPBleDevices() {
        // Returns the field itself, not a copy, so callers read and change the live map;
        // getRMSData reads it this way.
        return mTcOpConnectedDevices;
    }

    /**
     * Returns -2 when the phone lacks BLE, -1 when ctx is null and 0 once everything is started.
     * The steps run in a fixed order: BleManager, then the database, then saved devices, then op
     * map, then timer. The first scan at 500 ms therefore already finds the saved devices in
     * memory.
     */
    public int init(Application ctx) {
        if (!ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Logger.d(TAG, "No FEATURE_BLUETOOTH_LE !!!");
            return -2;
        }
        if (ctx != null) {

            BleManager.getInstance().init(ctx);
            // After a failed communication a connected device gets 1 reconnect attempt 5000 ms
            // later. Connecting times out after 20000 ms and each read, write or notify times out
            // after 5000 ms.
            BleManager.getInstance()
                    .enableLog(true)
                    .setReConnectCount(1, 5000)//与已连接设备通信失败后，的重连次数
                    .setConnectOverTime(20000)
                    .setOperateTimeout(5000);

            // tcDB must be set before the next call, because initialConnectedBlueDevices reads
            // devices and alarm sets through it.
            tcDB = TcSQLiteDB.getInstance(ctx);
            initialConnectedBlueDevices();
            initialOpDevices();
            startScanBleTimer();
        }else {
            return -1;
        }
        return 0;
    }

    /**
     * 定时扫描蓝牙设备
     */
    private Timer mScanBleTimer;

    /**
     * Any earlier timer is cancelled first, so calling init twice does not leave two timers
     * scanning in parallel. The scan rule times out after 4000 ms, so under normal timing each
     * scan ends before the next 8000 ms tick.
     */
    private void startScanBleTimer() {
        if (mScanBleTimer != null) {
            mScanBleTimer.cancel();
            mScanBleTimer = null;
        }

        mScanBleTimer = new Timer();
        // 延迟500毫秒后，每8秒执行一次该任务
        mScanBleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger.e(TAG, "one scan process...");
                // Runs on the Timer's background thread, not the UI thread, so listeners and
                // connect callbacks reached from here must not assume the main thread.
                scanBLE();
            }
        }, 500, 8000);
    }

    private void initialOpDevices() {
        // Creates the map only once, so a second init keeps the handles of devices that are
        // already connected.
        if (mTcOpConnectedDevices == null) {
            mTcOpConnectedDevices = new HashMap<>();
        }
    }

    /**
     * Loads every saved device from the database and applies its stored alarm thresholds when an
     * alarm row exists for that mac. If two rows share a mac, the later one replaces the earlier
     * in the map.
     */
    private void initialConnectedBlueDevices() {
        if (mTcConnectedDevices == null) {
            mTcConnectedDevices = new HashMap<>();
        }
        List<TcBlueDevice> datas = loadTcBlueDevices();
        for (TcBlueDevice one : datas) {
            TcAlarmSet alarmSet = tcDB.selectByMacAlarmSet(one.getMac());
            if (alarmSet != null) {
                one.updateAlarmParameters(alarmSet);
            }
            mTcConnectedDevices.put(one.getMac(), one);
        }
    }

    /**
     * The timer is cancelled before BleManager is torn down, so no scan tick can run against a
     * destroyed manager. init must be called again before any further BLE use.
     */
    public void deInit() {
        if (mScanBleTimer != null) {
            mScanBleTimer.cancel();
            mScanBleTimer = null;
        }
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }


    /**
     * 扫描蓝牙设备
     */
    public void scanBLE() {
        // Any scan still running is cancelled before the new rule is set. Exceptions are caught
        // because an uncaught exception in a TimerTask would end the Timer thread and stop all
        // later periodic scans.
        try {
            BleManager.getInstance().cancelScan();
        }catch (Exception e){
            e.printStackTrace();
        }
        String macScan = "";
        boolean bAutoConnect = true;

        // DeviceDefine.mType chooses the service filter: 0 scans for Service_UUID, any other value
        // scans for the second UUID. Both branches use the same name filter and auto-connect flag.
        if(DeviceDefine.mType == 0) {
            setScanRule(Service_UUID,  "OBBEFEN", macScan, bAutoConnect);
        }else {
            setScanRule("6e400001-b5a3-f393-e0a9-e50e24dcca9e", "OBBEFEN", macScan, bAutoConnect);
        }
        startScan();
    }

    public void setScanBLERule(String uuid, String name, String mac, boolean bAutoConnect) {
        setScanRule(uuid, name, mac, bAutoConnect);
    }

    /**
     * Return codes: -1 for an empty mac and -3 for a mac missing from the latest scan results. It
     * returns 1 when a new connection is started and 0 when the device was already connected. Both
     * cases cancel the scan and call connect, so connect's callbacks fire in either case. Example:
     * a mac seen in the last scan but not connected gives 1.
     */
    public int connectBleDevice(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return -1;
        } else if (mScannedBleDevices != null) {
            BleDevice bleDevice = mScannedBleDevices.get(mac);
            if (bleDevice != null) {
                if (!BleManager.getInstance().isConnected(bleDevice)) {
                    BleManager.getInstance().cancelScan();
                    connect(bleDevice);
                    return 1;
                } else {
                    BleManager.getInstance().cancelScan();
                    connect(bleDevice);
                    return 0;
                }
            } else {
                //未扫到目标蓝牙设备
                return -3;
            }
        } else {
            //before connect ble device, must be scanned
            return -2;
        }
    }

    /**
     * Looks up mScannedBleDevices, which startScan clears at the start of every scan, so a device
     * absent from the latest scan returns -3 even if it is connected. A found device returns 0
     * whether or not it was connected.
     */
    public int disConnectBleDevice(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return -1;
        } else if (mScannedBleDevices != null) {
            BleDevice bleDevice = mScannedBleDevices.get(mac);
            if (bleDevice != null) {
                if (BleManager.getInstance().isConnected(bleDevice)) {
                    BleManager.getInstance().disconnect(bleDevice);
                }
                return 0;
            } else {
                //couldn't find the ble device
                return -3;
            }
        } else {
            //disconnect ble device, after scanned the ble device
            return -2;
        }

    }

    public void disConnectAll() {
        BleManager.getInstance().disconnectAllDevice();
    }

    /**
     * Return codes: -1 for an empty mac or empty data, -3 when the device is not in the latest
     * scan and -4 when it is not connected. A return of 0 only means the write was queued; success
     * or failure is only logged in the callback. The service and write UUIDs come from
     * DeviceDefine, so they follow the current device type.
     */
    public int sendDataToBle(String mac, byte[] dst) {
        if (TextUtils.isEmpty(mac) || dst == null || dst.length == 0) {
            return -1;
        } else if (mScannedBleDevices != null) {
            BleDevice bleDevice = mScannedBleDevices.get(mac);
            if (bleDevice != null) {
                if (BleManager.getInstance().isConnected(bleDevice)) {
                    BleManager.getInstance().write(
                            bleDevice,
                            DeviceDefine.getServiceUUID(),
                            DeviceDefine.getWriteUUID(),
                            dst,
                            new BleWriteCallback() {

                                @Override
                                public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                                    Logger.i("Write", HexUtil.formatHexString(justWrite, true));
                                }

                                @Override
                                public void onWriteFailure(final BleException exception) {
                                    Logger.i(TAG, "Write failed...");
                                }
                            });
                    return 0;
                } else {
                    //before send data, must be connect the ble device
                    return -4;
                }
            } else {
                //send data to device must ble be scanned
                return -3;
            }
        } else {
            return -2;
        }
    }

    /**
     * 是否打开数据notify
     *
     * @param mac   设备mac
     * @param onOff 打开或关闭
     * @return 0成功，负数表示失败
     */
    public int onDataNotify(String mac, boolean onOff) {
        // Return codes differ from sendDataToBle: -2 means not connected, -3 means not in the
        // latest scan and -4 is the branch for a null scan map.
        if (TextUtils.isEmpty(mac)) {
            return -1;
        } else if (mScannedBleDevices != null) {

            BleDevice bleDevice = mScannedBleDevices.get(mac);
            if (bleDevice != null) {
                if (BleManager.getInstance().isConnected(bleDevice)) {
                    onDataNotify(bleDevice, onOff);
                    return 0;
                } else {
                    return -2;
                }

            } else {
                return -3;
            }
        } else {
            return -4;
        }
    }

    /**
     * 将扫描到的新的设备加入到TCBlue list中
     *
     * @param one 蓝牙设备
     */
    public void addBleToTcDataList(TcBlueDevice one) {
        // addBleDevice returns 1 for any non-null device, after storing it in memory and in the
        // database. The map entry read back is one itself, so setStatus(1) marks the caller's
        // object when the link is already up. When a handle already exists, the device connected
        // before it was saved, so the sync that the connect callback skipped for an unsaved device
        // is started here.
        if (addBleDevice(one) == 1) {
            if (BleManager.getInstance().isConnected(one.getMac())) {
                TcBlueDevice existOne = mTcConnectedDevices.get(one.getMac());
                if (existOne != null) {
                    existOne.setStatus(1);
                }
            }
            final TcOpBlueDev existOpDev = mTcOpConnectedDevices.get(one.getMac());
            final TcBlueDevice savedDevice = mTcConnectedDevices.get(one.getMac());
            if (existOpDev != null) {
                autoSynAll(existOpDev, savedDevice);
            }

        }
    }

    /**
     * Notification is started before the sync so that the device's replies are received. The RMS
     * request waits 400 ms after synAll. The FFT display setting decides the request: every, alarm
     * or latest start RMS plus raw data; no starts RMS only; any other value starts neither. Each
     * call creates its own one-shot Timer, cancelled once its task has run.
     */
    private void autoSynAll(final TcOpBlueDev existOpDev, final TcBlueDevice savedDevice) {
        // Notification starts first so that replies to the sync commands sent by synAll are not
        // missed.
        existOpDev.startNotify();
        existOpDev.getDeviceHelp().synAll(existOpDev, savedDevice);
        Logger.d(TAG, String.format("autoSynAll:%s", savedDevice.getFFTShow()));
        if (existOpDev != null) {

            // The three download settings are compared ignoring case. Any setting other than these
            // three and fftDownloadNo schedules no request at all.
            if (Constants.fftDownloadEvery.equalsIgnoreCase(savedDevice.getFFTShow())
                    || Constants.fftDownloadAlarm.equalsIgnoreCase(savedDevice.getFFTShow())
                    || Constants.fftDownloadLatest.equalsIgnoreCase(savedDevice.getFFTShow())) {
                // Each TimerTask runs on its own Timer thread. t.cancel() inside run ends that
                // thread after the one delayed request, so no thread is left behind per sync.
                Timer t = new Timer();
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        existOpDev.getDeviceHelp().startRMSAndRawData(existOpDev, savedDevice.getFFTShow());
                        t.cancel();
                    }
                }, 400);

            }
            else if (Constants.fftDownloadNo.equalsIgnoreCase(savedDevice.getFFTShow())) {
                Timer t = new Timer();
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        existOpDev.getDeviceHelp().startRMS(existOpDev, "");
                        t.cancel();
                    }
                }, 400);
            }
        }
    }

    /**
     * Subscribes with the fixed Service_UUID and notify UUID, whatever DeviceDefine.mType is. Data
     * that arrives on this path is only logged as hex. With onOff false, the boolean that
     * stopNotify returns is only logged.
     */
    public void onDataNotify(BleDevice bleDevice, boolean onOff) {
        if (onOff) {
            BleManager.getInstance().notify(
                    bleDevice,
                    Service_UUID,
                    Characteristic_Notify_UUID,
                    new BleNotifyCallback() {

                        @Override
                        public void onNotifySuccess() {
                            // 打开通知操作成功
                            Logger.d(TAG, "notify success");
                        }

                        @Override
                        public void onNotifyFailure(final BleException exception) {
                            // 打开通知操作失败
                            Logger.d(TAG, exception.toString());
                        }

                        @Override
                        public void onCharacteristicChanged(final byte[] data) {
                            // 打开通知后，设备发过来的数据将在这里出现
                            Logger.i(TAG, HexUtil.formatHexString(data, true));
                        }
                    });
        } else {
            boolean v = BleManager.getInstance().stopNotify(
                    bleDevice,
                    Service_UUID,
                    Characteristic_Notify_UUID);
            Logger.d(TAG, "Stop notify result..." + v);
        }
    }

    /**
     * Both branches store one, so the latest caller always becomes the single FFT listener; the
     * equals test only skips assigning the same listener again.
     */
    public synchronized void addNotifyFFT(INotifyFFT one) {
        if (mNotifyFFT == null) {
            mNotifyFFT = one;
        } else if (!mNotifyFFT.equals(one)) {
            mNotifyFFT = one;
        }
    }

    public synchronized void removeNotifyFFT() {
        mNotifyFFT = null;
    }

    /**
     * 通知UI FFT结果数据
     *
     * @param fftInfo
     */
    public void notifyUIFFTResult(TcFFTInfo fftInfo) {
        // The field is copied to a local first, so a removeNotifyFFT on another thread between the
        // null check and the call cannot cause a NullPointerException.
        INotifyFFT notifyFFT = mNotifyFFT;
        if (notifyFFT != null && fftInfo != null) {
            notifyFFT.onNotifyFFT(fftInfo);
        }
    }

    /**
     * Same pattern as the single-result overload, for a map of FFT results.
     */
    public void notifyUIFFTResult(HashMap<String, TcFFTInfo> fftInfo) {
        INotifyFFT notifyFFT = mNotifyFFT;
        if (notifyFFT != null && fftInfo != null) {
            notifyFFT.onNotifyFFT(fftInfo);
        }
    }


    /**
     * 注册扫描结果回调
     */
    public synchronized void addRegBleScanResult(IBleScanResult one) {
        // The list is created on first registration. The contains test, which uses equals, keeps a
        // listener from being added twice, so it is called once per scan.
        if (mBleScanResultList == null) {
            mBleScanResultList = new ArrayList<>();
        }
        if (mBleScanResultList != null && !mBleScanResultList.contains(one)) {
            mBleScanResultList.add(one);
        }
    }

    public synchronized void remRegBleScanResult(IBleScanResult one) {
        if (mBleScanResultList != null) {
            mBleScanResultList.remove(one);
        }
    }

    public synchronized void clearRegBleScanResult() {
        if (mBleScanResultList != null) {
            mBleScanResultList.clear();
        }
    }


    /**
     * The snapshot is taken under the lock and the callbacks run outside it. A listener can
     * therefore register or remove itself during the callback without a
     * ConcurrentModificationException, and no listener runs while holding the monitor. Listeners
     * are called from the last registered to the first.
     */
    protected void notifyBleScanResult(ArrayList<TCBleDevice> mScanResult) {
        if (mBleScanResultList != null) {
            Object[] ary;
            synchronized (this) {
                ary = mBleScanResultList.toArray();

            }
            for (int i = ary.length - 1; i >= 0; i--) {
                ((IBleScanResult) ary[i]).onBleScanResult(mScanResult);
            }
        }
    }

    /*
     * UI注册连接状态
     * */
    public synchronized void addConnectStatus(IBleConnectStatus one) {
        if (mConnectStatus == null)
            mConnectStatus = new ArrayList<>();
        if (mConnectStatus != null && !mConnectStatus.contains(one))
            mConnectStatus.add(one);
    }

    public synchronized void remConnectStatus(IBleConnectStatus one) {
        if (mConnectStatus != null)
            mConnectStatus.remove(one);
    }

    public synchronized void clearConnectStatus() {
        if (mConnectStatus != null) {
            mConnectStatus.clear();
        }
    }

    /**
     * @param cmd 1开始连接，2连接失败，3连接成功，4断开连接
     */
    protected void notifyConnectStatus(int cmd, String mac, int status) {
        // Maps cmd to one callback: 4 disconnected, 2 failed, 3 succeeded and 1 started. status is
        // only passed on for 3 and 4, and any other cmd value calls nothing.
        if (mConnectStatus != null) {
            Object[] ary;
            synchronized (this) {
                ary = mConnectStatus.toArray();
            }
            for (int i = ary.length - 1; i >= 0; i--) {
                if (4 == cmd) {
                    ((IBleConnectStatus) ary[i]).onDisConnected(mac, status);
                } else if (2 == cmd) {
                    ((IBleConnectStatus) ary[i]).onConnectFail(mac);
                } else if (3 == cmd) {
                    ((IBleConnectStatus) ary[i]).onConnectSuccess(mac, status);
                } else if (1 == cmd) {
                    ((IBleConnectStatus) ary[i]).onStartConnect(mac);
                }
            }
        }
    }

    /**
     * uuid may hold several comma-separated UUIDs. An entry that does not split into exactly five
     * dash-separated parts leaves a null slot in the array instead of throwing. A five-part entry
     * that is still malformed makes UUID.fromString throw IllegalArgumentException. For example,
     * the string in Service_UUID splits into 5 parts and is parsed, while "abc" gives 1 part and a
     * null slot. An empty uuid means no service filter at all.
     */
    private void setScanRule(String uuid, String name, String mac, boolean bAutoConnect) {
        /**
         * 设置扫描规则
         */
        UUID[] serviceUuids = null;

        if (TextUtils.isEmpty(uuid)) {
            serviceUuids = null;
        } else {
            String[] uuids = uuid.split(",");
            if (uuids != null && uuids.length > 0) {
                serviceUuids = new UUID[uuids.length];
                for (int i = 0; i < uuids.length; i++) {
                    String[] items = uuids[i].split("-");
                    if (items.length != 5) {
                        serviceUuids[i] = null;
                    } else {
                        serviceUuids[i] = UUID.fromString(uuids[i]);
                    }
                }
            }
        }

        String[] names = null;
        if (!TextUtils.isEmpty(name)) {
            names = name.split(",");
        }

        // The 4000 ms scan timeout bounds each scan, so onScanFinished runs well before the
        // 8-second timer starts the next scan.
        BleScanRuleConfig config = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUuids)      // 只扫描指定的服务的设备，可选

                .setDeviceName(true, names)   // 只扫描指定广播名的设备，可选
                .setDeviceMac(mac)                    // 只扫描指定mac的设备，可选
                .setAutoConnect(bAutoConnect)      // 连接时的autoConnect参数，可选，默认false
                .setScanTimeOut(4000)             // 扫描超时时间，可选，默认10秒
                .build();

        BleManager.getInstance().initScanRule(config);
    }

    private void startScan() {
        // The map is cleared at the start of each scan, so it holds only devices seen in the
        // current or last scan. connectBleDevice, disConnectBleDevice, sendDataToBle and
        // removeConnectedTcBlue all depend on it.
        mScannedBleDevices.clear();
        BleManager.getInstance().scan(new BleScanCallback() {

            @Override
            public void onScanStarted(boolean success) {
                Logger.d(TAG, "ble startScan, onScanStarted...");
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Keyed by mac, so a device reported again in the same scan replaces its earlier
                // entry.
                mScannedBleDevices.put(bleDevice.getMac(), bleDevice);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                Logger.d(TAG, "ble startScan, onScanFinished..." + scanResultList.size());
                Logger.d(TAG, "ble startScan, onScanFinished..." + mScannedBleDevices.size());
                // The listener list is built from the result list the library returns, not from
                // the map. The catch keeps a listener's exception or a connect failure from
                // escaping the scan callback.
                try {
                    ArrayList<TCBleDevice> list = new ArrayList<>();
                    for (BleDevice one : scanResultList) {
                        Logger.d(TAG, one.getName() + " " + one.getMac());
                        list.add(new TCBleDevice(one.getName(), one.getMac()));
                    }
                    notifyBleScanResult(list);

                    autoCheckConnect();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 自动连接已扫描到、已添加但处于未连接状态的设备
     */
    private void autoCheckConnect() {
        // Reconnects only devices that are both saved and seen in this scan, and whose saved
        // status is 0. Example: a saved device with status 0 in the scan gets connect; with status
        // 1 it is skipped; an unsaved device is never connected here.
        if(mScannedBleDevices != null && mTcConnectedDevices != null) {
            for (String key : mScannedBleDevices.keySet()) {
                BleDevice bleDevice = mScannedBleDevices.get(key);
                TcBlueDevice connectedDev = mTcConnectedDevices.get(bleDevice.getMac());
                if(connectedDev != null) {
                    if (connectedDev.getStatus() == 0) {
                        Logger.d(TAG, "autoCheckConnect:"+connectedDev.getMac());
                        connect(bleDevice);
                    }
                }
            }
        }
    }

    /**
     * Each BleGattCallback event is passed to the connection listeners: start is cmd 1, failure
     * cmd 2, success cmd 3 and disconnect cmd 4.
     */
    private void connect(final BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Logger.d(TAG, "ble connect, onStartConnect...");
                notifyConnectStatus(1, bleDevice.getMac(), 0);
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Logger.d(TAG, "ble connect, onConnectFail..." + exception.toString());
                notifyConnectStatus(2, bleDevice.getMac(), 0);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Logger.d(TAG, "ble connect, onConnectSuccess...");
                // A connection that lists no GATT services is dropped and a fresh scan starts at
                // once; listeners get no success event for it.
                if (gatt.getServices().isEmpty()) {
                    Logger.e(TAG, "onConnectSuccess, gatt is empty...re-connect remote device.");
                    disConnectBleDevice(bleDevice.getMac());
                    scanBLE();
                } else {
                    // This loop only logs the matching characteristics; it changes no state.
                    for (BluetoothGattService service : gatt.getServices()) {
                        if (service.getUuid().toString().contains("6e400001")) {
                            for (BluetoothGattCharacteristic chars : service.getCharacteristics()) {
                                if (chars.getUuid().toString().contains("6e400002")
                                        || chars.getUuid().toString().contains("6e400003")) {
                                    Logger.d(TAG, "Got Write or Notify UUID--" + chars.getUuid().toString());
                                }
                            }
                        }
                    }
                    //更新mac对应的设备状态
                    if (mTcConnectedDevices != null) {
                        TcBlueDevice existedDev = mTcConnectedDevices.get(bleDevice.getMac());
                        if (existedDev != null) {
                            // Status 1 stops autoCheckConnect from reconnecting this saved device
                            // on later scans.
                            existedDev.setStatus(1);
                            existedDev.setConnectedTime(System.currentTimeMillis());
                        }
                    }
                    TcOpBlueDev opDev = mTcOpConnectedDevices.get(bleDevice.getMac());
                    // An existing handle only gets its mac, status, time and BleDevice refreshed.
                    // Notification and sync are not restarted for it.
                    if (opDev != null) {
                        opDev.setMac(bleDevice.getMac());
                        opDev.setStatus(1);
                        opDev.setConnectedTime(System.currentTimeMillis());
                        opDev.setOpDevice(bleDevice);
                    } else {
                        opDev = new TcOpBlueDev();
                        opDev.setMac(bleDevice.getMac());
                        opDev.setStatus(1);
                        opDev.setConnectedTime(System.currentTimeMillis());
                        opDev.setOpDevice(bleDevice);
                        /**
                         * 监听事件打开
                         */
                        opDev.startNotify();
                        //添加到操作OP中
                        mTcOpConnectedDevices.put(opDev.getMac(), opDev);
                        /**
                         * 同步设备数据
                         */
                        TcBlueDevice savedDevice = mTcConnectedDevices.get(bleDevice.getMac());
                        // An unsaved device gets a handle but no sync; addBleToTcDataList starts
                        // the sync once the device is saved.
                        if (savedDevice != null) {
                            autoSynAll(opDev, savedDevice);
                        }
                    }
                    notifyConnectStatus(3, bleDevice.getMac(), status);
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (bleDevice != null) {
                    Logger.d(TAG, "ble connect, onDisConnected..." + bleDevice.getMac());
                } else {
                    Logger.d(TAG, "ble connect, onDisConnected...");
                }
                processOnDisConnected(isActiveDisConnected, bleDevice, gatt, status);
            }
        });
    }

    private void processOnDisConnected(boolean isActiveDisConnected,
                                       BleDevice bleDevice,
                                       BluetoothGatt gatt, int status) {
        //修改全部的设备的状态
        TcBlueDevice existedDev = mTcConnectedDevices.get(bleDevice.getMac());
        // Status 0 makes autoCheckConnect try to reconnect this device the next time a scan sees
        // it.
        if (existedDev != null) {
            existedDev.setStatus(0);
        }
        //从已经连接的操作设备中移除
        TcOpBlueDev disDevice = mTcOpConnectedDevices.remove(bleDevice.getMac());

        // Logs the handles still connected after the removal.
        for (String key : mTcOpConnectedDevices.keySet()) {
            Logger.d("tst", mTcOpConnectedDevices.get(key).toString());
        }


        if (disDevice != null) {
            // Device tasks are stopped before notification is stopped on the handle taken out of
            // the map.
            disDevice.getDeviceHelp().stopDeviceTask(disDevice);
            disDevice.stopNotify();
            Logger.d(TAG, "remove op device:" + disDevice.getMac());
        }
        // Listeners receive cmd 4 even when no operation handle existed for the mac.
        notifyConnectStatus(4, bleDevice.getMac() ,status);

        Logger.d("tst", "ble connect, onDisConnected... 1");

        if (disDevice != null) {
            disDevice.getDeviceHelp().stopDeviceTask(disDevice);
        }
    }


    private void updateDeviceStatus(TcBlueDevice savedDevice, int status) {
        if (savedDevice != null) {
            mTcConnectedDevices.remove(savedDevice.getMac());
        }
        TcBlueDevice newDevice = (TcBlueDevice) savedDevice.clone();//必须要的，要不就是引用
        newDevice.setStatus(status);
        mTcConnectedDevices.put(newDevice.getMac(), newDevice);

        Logger.d(TAG, "---> info:" + newDevice.toString());
    }

    private void readRssi(BleDevice bleDevice) {
        BleManager.getInstance().readRssi(bleDevice, new BleRssiCallback() {
            @Override
            public void onRssiFailure(BleException exception) {
                Logger.i(TAG, "onRssiFailure" + exception.toString());
            }

            @Override
            public void onRssiSuccess(int rssi) {
                Logger.i(TAG, "onRssiSuccess: " + rssi);
            }
        });
    }

    private void setMtu(BleDevice bleDevice, int mtu) {
        BleManager.getInstance().setMtu(bleDevice, mtu, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                Logger.i(TAG, "onsetMTUFailure" + exception.toString());
            }

            @Override
            public void onMtuChanged(int mtu) {
                Logger.i(TAG, "onMtuChanged: " + mtu);
            }
        });
    }

    /**
     * @param bleDevice
     */
    private void addConnectedDevice(BleDevice bleDevice) {
        if (mTcConnectedDevices != null) {
            TcBlueDevice one = new TcBlueDevice();
            one.setMac(bleDevice.getMac());
            mTcConnectedDevices.put(one.getMac(), one);
        }
    }

    /**
     * 获取全部设备
     *
     * @return
     */
    public HashMap<String, TcBlueDevice> getAllConnectedBlueDevices() {
        // Returns the live map of all saved devices, connected or not; each record's status field
        // tells which is which.
        return mTcConnectedDevices;
    }

    public TcBlueDevice getConnectedBlueDevice(String mac) {
        return mTcConnectedDevices.get(mac);
    }

    /**
     * 添加到指定的蓝牙设备中
     *
     * @param one
     */
    private void addConnectedDevice(TcBlueDevice one) {
        if (mTcConnectedDevices != null && one != null) {
            mTcConnectedDevices.put(one.getMac(), one);
        }
    }

    /**
     * 删除设备及其所有相关的数据，已连接时断开连接
     *
     * @param one
     * @return -1失败
     */
    public int removeConnectedTcBlue(TcBlueDevice one) {
        // Returns -1 for a null argument and -2 when the mac is not saved. After deleting, it
        // returns 0 when the device was in the latest scan, disconnecting it if it was connected,
        // and 1 when it was not. The operation handle's tasks are stopped, but the handle stays in
        // mTcOpConnectedDevices until the disconnect callback removes it.
        if (one == null) {
            return -1;
        }
        int ret = -1;
        if (mTcConnectedDevices != null) {
            TcBlueDevice tempOne = mTcConnectedDevices.get(one.getMac());
            if (tempOne != null) {
                TcOpBlueDev tempOp = mTcOpConnectedDevices.get(one.getMac());
                if (tempOp != null) {
                    tempOp.getDeviceHelp().stopDeviceTask(tempOp);
                }
                BleDevice existedDevice = mScannedBleDevices.get(one.getMac());
                mTcConnectedDevices.remove(one.getMac());
                // Deletes the device row and every row of data stored for this mac; see
                // delBleDevice.
                delBleDevice(one.getMac());
                if (existedDevice != null) {
                    if (BleManager.getInstance().isConnected(existedDevice)) {
                        BleManager.getInstance().disconnect(existedDevice);
                    }
                    ret = 0;
                } else {
                    ret = 1;
                }
            } else {
                ret = -2;
            }
        }
        return ret;
    }

    /**
     * 添加新数据
     *
     * @param one
     * @return
     */
    public long addRMSTemp(TcRMSTempInfo one) {
        // Passes the record straight to the database; the return value is whatever
        // TcSQLiteDB.addRMSTemp returns.
        return tcDB.addRMSTemp(one);
    }

    /**
     * 是否uploaded
     *
     * @param mac
     * @return
     */
    public long updateRMSData(String mac, String happenTime, String fftTime) {
        return tcDB.updateRmsData(mac, happenTime, fftTime);
    }

    /**
     * Set by init; every database method here needs init to have run first.
     */
    private TcSQLiteDB tcDB;

    /**
     * 设置蓝牙设备相关的信息和总的信息
     *
     * @return 从数据库中读出的数据
     */
    private List<TcBlueDevice> loadTcBlueDevices() {
        return tcDB.getDevices();
    }

    /**
     * @param one
     * @return 0添加失败，1添加成功
     */
    private int addBleDevice(TcBlueDevice one) {
        // A device whose mac is already saved is replaced in memory. The database result is only
        // logged, so a return of 1 does not confirm the insert.
        if (mTcConnectedDevices != null && one != null) {
            mTcConnectedDevices.put(one.getMac(), one);
            Logger.d(TAG, "addBleDevice," + tcDB.addDevice(one));
            return 1;
        } else {
            Logger.d(TAG, "addBleDevice, parameters is null...");
            return 0;
        }
    }

    private void delBleDevice(final String mac) {
        // Each deletion result is only logged; these five calls remove the device row and its
        // alarm set, FFT, RMS/temperature and alarm records.
        Logger.d(TAG, "delBleDevice device," + mac + "," + tcDB.deleteDevice(mac));
        Logger.d(TAG, "delBleDevice alarm," + mac + "," + tcDB.deleteAlarmSet(mac));
        Logger.d(TAG, "delBleDevice fft," + mac + "," + tcDB.deleteFFT(mac));
        Logger.d(TAG, "delBleDevice rms&temp set," + mac + "," + tcDB.deleteRMSTemp(mac));
        Logger.d(TAG, "delBleDevic&tee alarm set," + mac + "," + tcDB.deleteAlarm(mac));
    }

    public void deleteRMSAlarmFFT(String mac) {
        tcDB.deleteRMSAlarmFFT(mac);
    }

    /**
     * Copies the settings into the in-memory record when one exists for the mac. The database
     * update runs even when there is no in-memory record, and its result is the return value.
     */
    public int saveBlueDeviceSettings(TcBleDeviceOne one) {
        if (mTcConnectedDevices != null && one != null) {
            String mac = one.getMac();
            TcBlueDevice dev = mTcConnectedDevices.get(mac);
            if (dev != null) {
                dev.setVoltage(one.getVoltage());
                dev.setCurrent(one.getCurrent());
                dev.setFrequency(one.getFrequency());
                dev.setName(one.getName());
                dev.setInstallType(one.getInstallType());
                dev.setRateSpeed(one.getRateSpeed());
                dev.setPower(one.getPower());
                dev.setType(one.getType());
                dev.setSeries(one.getSeries());
                dev.setSleepTime(one.getSleepTime());
                dev.setAcquireFrequency(one.getAcquireFrequency());
                dev.setFFTShow(one.getFFTShow());
                dev.setPicture(one.getPicture());
            }
        }
        return tcDB.updateDeviceInfo(one);
    }

    public int updateDeviceInfoAck(String mac, TcBleDeviceOne deviceInfo) {
        return tcDB.updateDeviceInfoACK(deviceInfo);
    }

    /**
     * 获得Alarm阈值信息
     *
     * @param mac
     * @return
     */
    public TcAlarmSet getAlarmSet(String mac) {
        return tcDB.selectByMacAlarmSet(mac);
    }

    /**
     * 在1个MAC地址只有一条设置
     *
     * @param one 设置
     * @return -1未修改
     */
    public long setAlarmSet(TcAlarmSet one) {
        // Inserts when no alarm set exists for the mac and updates otherwise, so each mac keeps a
        // single row. Returns -1 for a null set or an empty mac. Unlike updateAlarmSetACK, this
        // does not update the thresholds held in memory.
        if (one != null && !TextUtils.isEmpty(one.getMac())) {
            if (tcDB.selectByMacAlarmSet(one.getMac()) == null) {
                return tcDB.addAlarmSet(one);
            } else {
                return tcDB.updateAlarmSet(one);
            }
        } else {
            return -1;
        }
    }

    private long updateAlarmSet(TcAlarmSet one) {
        if (one != null && !TextUtils.isEmpty(one.getMac())) {
            return tcDB.updateAlarmSet(one);
        } else {
            return -1;
        }
    }

    public long updateAlarmSetACK(TcAlarmSet one) {
        // The thresholds are applied to the in-memory record first, so later readers of
        // getConnectedBlueDevice see them before the database write completes.
        TcBlueDevice existedDevice = getConnectedBlueDevice(one.getMac());
        if (existedDevice != null) {
            existedDevice.updateAlarmParameters(one);
        }
        if (one != null && !TextUtils.isEmpty(one.getMac())) {
            return tcDB.updateAlarmSet(one);
        } else {
            return -1;
        }
    }

    /**
     * 获得一条RMS温度信息
     *
     * @param mac
     * @return
     */
    public TcRMSTempInfo getOneRMSTemp(String mac) {
        return tcDB.selectOneRMSTemp(mac);
    }

    /**
     * Returns what TcSQLiteDB.selectByMacTimeRMSTemp(mac) returns; getRMSTemp uses the
     * two-argument form of that query to match one time.
     */
    public ArrayList<TcRMSTempInfo> getRMSTempSet(String mac) {
        return tcDB.selectByMacTimeRMSTemp(mac);
    }

    /**
     * 获得Upload列表中的数据
     */
    public ArrayList<TcRMSTempInfo> getRMSUpload(String mac) {
        // Returns the RMS/temperature rows that selectByUploadRMSTemp finds for this mac.
        return tcDB.selectByUploadRMSTemp(mac);
    }


    /**
     * 多个RMS数据
     *
     * @param mac
     * @param happenTime
     * @param cnt
     * @return
     */
    public ArrayList<TcRMSTempInfo> getSomeRMSTempSet(String mac, String happenTime, int cnt) {
        return tcDB.selectSomeByMacTimeRMSTemp(mac, happenTime, cnt);
    }

    /**
     * 获得某一个设备的Alarm信息
     *
     * @return
     */
    public ArrayList<TcAlarmInfo> getRecordAlarmSet(String mac) {
        return tcDB.selectAlarmByMac(mac);
    }

    /**
     * @param one 添加一个记录
     * @return
     */
    public long addRecordAlarmSet(TcAlarmInfo one) {
        return tcDB.addAlarm(one);
    }

    /**
     * 获得根据macTime获得RMS信息
     *
     * @param mac
     * @return
     */
    public TcRMSTempInfo getRMSTemp(String mac, String time) {
        return tcDB.selectByMacTimeRMSTemp(mac, time);
    }

    public TcFFTInfo getFFT(String mac, String type) {
        return tcDB.selectByMacTypeFFT(mac, type);
    }

    /**
     * The database call takes type before time, the reverse of this method's own parameter order.
     */
    public TcFFTInfo getFFT(String mac, String time, String type) {
        return tcDB.selectByMacTimeFFT(mac, type, time);
    }

    public void addFFT(TcFFTInfo one) {
        tcDB.addFFT(one);
    }

    protected void delFFT(String mac) {
        tcDB.deleteFFT(mac);
    }

    public void delFFTAxis(String mac, String axis) {
        tcDB.deleteFFTAxis(mac, axis);
    }

    /**
     * Reads only from operation handles, so it returns null when the device is not connected or
     * init has not run.
     */
    public GetRMSACK getRMSData(String mac, byte parameterType) {
        HashMap<String, TcOpBlueDev> opDevs = TCBlueManager.getInstance().getOPBleDevices();
        GetRMSACK rmsData = null;
        if (opDevs != null) {
            TcOpBlueDev optDev = opDevs.get(mac);
            if (optDev != null) {
                rmsData = optDev.getRMSData(parameterType);
            }
        }
        return rmsData;
    }

    public void updateBatteryACK(String mac, int bat) {
        // Memory is updated first and the database second; the same pattern holds in
        // updateVersionACK and updateSleepACK.
        TcBlueDevice existDevice = getConnectedBlueDevice(mac);
        if (existDevice != null) {
            existDevice.setBattery(bat);
        }
        if (!TextUtils.isEmpty(mac)) {
            tcDB.updateBattery(existDevice);
        }
    }

    public void updateVersionACK(String mac, String version) {
        TcBlueDevice existDevice = getConnectedBlueDevice(mac);
        if (existDevice != null) {
            existDevice.setVersion(version);
        }
        if (!TextUtils.isEmpty(mac)) {
            tcDB.updateVersion(existDevice);
        }
    }

    /**
     * Only sleep time and acquire frequency change in memory, but updateDeviceInfo writes the
     * whole record.
     */
    public void updateSleepACK(String mac, String sleepTime, String acquireTime) {
        TcBlueDevice existDevice = getConnectedBlueDevice(mac);
        if (existDevice != null) {
            existDevice.setSleepTime(sleepTime);
            existDevice.setAcquireFrequency(acquireTime);
        }
        if (!TextUtils.isEmpty(mac)) {
            tcDB.updateDeviceInfo(existDevice);
        }
    }

    /**
     * Only a switch-off does anything: every saved device gets status 0, every handle has its
     * tasks and notification stopped, and listeners get cmd 4 with status 0. A switch-on changes
     * nothing; the periodic scan reconnects devices because their status is 0.
     */
    public void notifyPhoneBlueToothStatus(boolean isOn) {
        if(!isOn) {
            Logger.d(TAG, "notifyPhoneBlueToothStatus..." + isOn);
            for(String mac:mTcConnectedDevices.keySet()){
                TcBlueDevice tcBlueDevice = mTcConnectedDevices.get(mac);
                if(tcBlueDevice!= null) {
                    tcBlueDevice.setStatus(0);
                }
            }

            for(String mac:mTcOpConnectedDevices.keySet()){
                TcOpBlueDev optBleDevice = mTcOpConnectedDevices.get(mac);
                if(optBleDevice!= null) {
                    /**
                     * 重置设备的工作状态
                     */
                    optBleDevice.getDeviceHelp().stopDeviceTask(optBleDevice);
                    optBleDevice.stopNotify();
                    Logger.d(TAG, "remove op device:" + optBleDevice.getMac());
                    notifyConnectStatus(4, optBleDevice.getMac(), 0);

                    if(optBleDevice != null){
                        optBleDevice.getDeviceHelp().stopDeviceTask(optBleDevice);
                    }
                }
            }
            // The map is cleared after the loop instead of removing entries inside it, which would
            // break iteration over its keySet.
            mTcOpConnectedDevices.clear();
        }
    }

    /**
     * Holder class for the lazily created instance that getInstance returns.
     */
    private static class SingletonClassInstance {
        private static final TCBlueManager instance = new TCBlueManager();
    }


}
