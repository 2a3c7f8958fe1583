package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the FastBle library: scans, connects, enables notifications and writes through
 * Android's own Bluetooth LE API (BluetoothLeScanner, connectGatt, BluetoothGatt). Every step runs
 * on the main thread, so every callback to the app is called there.
 */
public class BleManager {

    private static final String TAG = "BleManager";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Packet size used when a write is split. */
    private static final int PACKET_SIZE = 20;

    private Application context;
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private ScanSession scan;
    private Handler handler;
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    public static BleManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    /** How often and after what pause a connection that fails while being made is tried again. */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.max(0, count);
        reConnectInterval = Math.max(0, interval);
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    /** How long a write or a notify waits for the peripheral's answer before it fails. */
    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    // ------------------------------------------------------------------ scan

    /** Scans for the rule's timeout, then reports the matching devices with onScanFinished. */
    public void scan(final BleScanCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Any scan already running is stopped and replaced here, with no onScanFinished
                // for it, whereas FastBle refuses the new scan and reports onScanStarted(false).
                stopScan();
                BluetoothAdapter adapter = getAdapter();
                BluetoothLeScanner scanner = adapter != null && adapter.isEnabled()
                        ? adapter.getBluetoothLeScanner() : null;
                if (scanner == null) {
                    callback.onScanStarted(false);
                    return;
                }
                BleScanRuleConfig rule = scanRule;
                List<ScanFilter> filters = new ArrayList<>();
                if (rule.getServiceUuids() != null) {
                    for (UUID uuid : rule.getServiceUuids()) {
                        if (uuid != null) {
                            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
                        }
                    }
                }
                ScanSettings settings = new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                scan = new ScanSession(rule, callback);
                try {
                    scanner.startScan(filters, settings, scan);
                } catch (RuntimeException e) {
                    log("startScan failed: " + e);
                    scan = null;
                    callback.onScanStarted(false);
                    return;
                }
                callback.onScanStarted(true);
                handler().postDelayed(scan, rule.getScanTimeOut());
            }
        });
    }

    /** Stops a running scan; its callback gets no onScanFinished. */
    public void cancelScan() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                stopScan();
            }
        });
    }

    private void stopScan() {
        ScanSession session = scan;
        if (session == null) {
            return;
        }
        scan = null;
        handler().removeCallbacks(session);
        BluetoothAdapter adapter = getAdapter();
        try {
            if (adapter != null && adapter.isEnabled() && adapter.getBluetoothLeScanner() != null) {
                adapter.getBluetoothLeScanner().stopScan(session);
            }
        } catch (RuntimeException e) {
            log("stopScan failed: " + e);
        }
    }

    private class ScanSession extends ScanCallback implements Runnable {
        private final BleScanRuleConfig rule;
        private final BleScanCallback callback;
        private final Map<String, BleDevice> found = new LinkedHashMap<>();

        ScanSession(BleScanRuleConfig rule, BleScanCallback callback) {
            this.rule = rule;
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    onResult(result);
                }
            });
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            log("scan failed: " + errorCode);
            runOnMain(this);
        }

        private void onResult(ScanResult result) {
            if (scan != this || result == null || result.getDevice() == null) {
                return;
            }
            BluetoothDevice device = result.getDevice();
            String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
            if (name == null) {
                try {
                    name = device.getName();
                } catch (SecurityException e) {
                    name = null;
                }
            }
            if (!matches(name, device.getAddress())) {
                return;
            }
            BleDevice bleDevice = new BleDevice(device, name, result.getRssi());
            callback.onLeScan(bleDevice);
            if (!found.containsKey(device.getAddress())) {
                found.put(device.getAddress(), bleDevice);
                callback.onScanning(bleDevice);
            }
        }

        private boolean matches(String name, String mac) {
            if (!TextUtils.isEmpty(rule.getDeviceMac()) && !rule.getDeviceMac().equalsIgnoreCase(mac)) {
                return false;
            }
            String[] names = rule.getDeviceNames();
            if (names == null || names.length == 0) {
                return true;
            }
            if (name == null) {
                return false;
            }
            for (String one : names) {
                if (one != null && (rule.isFuzzy() ? name.contains(one) : name.equals(one))) {
                    return true;
                }
            }
            return false;
        }

        /** The timeout: ends the scan and hands on what it found. */
        @Override
        public void run() {
            if (scan != this) {
                return;
            }
            stopScan();
            callback.onScanFinished(new ArrayList<>(found.values()));
        }
    }

    // ------------------------------------------------------------------ connection

    /**
     * Connects, discovers the services, then calls onConnectSuccess. A device already connected
     * is reported connected again to the new callback; one being connected keeps going and
     * reports to the new callback.
     */
    public void connect(final BleDevice bleDevice, final BleGattCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // This stub does not check that Bluetooth is on or that the device is present
                // before connecting, whereas FastBle reports onConnectFail in those cases.
                Connection existing = connections.get(bleDevice.getMac());
                if (existing != null) {
                    existing.callback = callback;
                    if (existing.connected) {
                        callback.onConnectSuccess(existing.device, existing.gatt, BluetoothGatt.GATT_SUCCESS);
                    }
                    return;
                }
                Connection connection = new Connection(bleDevice, callback);
                connections.put(bleDevice.getMac(), connection);
                callback.onStartConnect();
                connection.open();
            }
        });
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && isConnected(bleDevice.getMac());
    }

    public boolean isConnected(String mac) {
        Connection connection = mac == null ? null : connections.get(mac);
        return connection != null && connection.connected;
    }

    /** Ends the connection; the callback then gets onDisConnected with isActiveDisConnected true. */
    public void disconnect(final BleDevice bleDevice) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Connection connection = connections.get(bleDevice.getMac());
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    public void disconnectAllDevice() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Connection connection : new ArrayList<>(connections.values())) {
                    connection.disconnect();
                }
            }
        });
    }

    /** Stops scanning and closes every connection without further callbacks. */
    public void destroy() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                stopScan();
                for (Connection connection : new ArrayList<>(connections.values())) {
                    connection.close();
                }
                connections.clear();
            }
        });
    }

    // ------------------------------------------------------------------ operations

    /** Enables the characteristic's notification and writes its client configuration descriptor. */
    public void notify(final BleDevice bleDevice, final String uuidService, final String uuidNotify,
                       final BleNotifyCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Connection connection = connected(bleDevice);
                if (connection == null) {
                    callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "device not connected"));
                } else {
                    connection.enableNotify(uuidService, uuidNotify, callback);
                }
            }
        });
    }

    /** Turns the notification off; false when the device or characteristic is not there. */
    public boolean stopNotify(BleDevice bleDevice, String uuidService, String uuidNotify) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        return connection != null && connection.disableNotify(uuidService, uuidNotify);
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data,
                      BleWriteCallback callback) {
        write(bleDevice, uuidService, uuidWrite, data, true, callback);
    }

    /**
     * Writes data to the characteristic; with split set it goes in packets of 20 bytes, each
     * reported to onWriteSuccess. Writes to one device are sent one after the other.
     */
    public void write(final BleDevice bleDevice, final String uuidService, final String uuidWrite,
                      final byte[] data, final boolean split, final BleWriteCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Connection connection = connected(bleDevice);
                if (connection == null || data == null) {
                    callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER,
                            connection == null ? "device not connected" : "no data"));
                    return;
                }
                int size = split ? PACKET_SIZE : Math.max(1, data.length);
                int total = Math.max(1, (data.length + size - 1) / size);
                for (int i = 0; i < total; i++) {
                    byte[] packet = Arrays.copyOfRange(data, i * size, Math.min(data.length, (i + 1) * size));
                    connection.writes.add(new Packet(connection, UUID.fromString(uuidService),
                            UUID.fromString(uuidWrite), packet, i + 1, total, callback));
                }
                connection.nextWrite();
            }
        });
    }

    public void readRssi(final BleDevice bleDevice, final BleRssiCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Connection connection = connected(bleDevice);
                if (connection == null || !connection.gatt.readRemoteRssi()) {
                    callback.onRssiFailure(new BleException(BleException.ERROR_CODE_GATT, "readRemoteRssi failed"));
                } else {
                    // No timeout is set for the answer here, so the callback fails only when the
                    // request cannot start or returns a failed status; FastBle's own readRssi also
                    // fails after the operate timeout.
                    connection.rssiCallback = callback;
                }
            }
        });
    }

    public void setMtu(final BleDevice bleDevice, final int mtu, final BleMtuChangedCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Connection connection = connected(bleDevice);
                // Any mtu goes straight to requestMtu here, whereas FastBle rejects values above
                // 512 or below 23 with onSetMTUFailure before asking.
                if (connection == null || !connection.gatt.requestMtu(mtu)) {
                    callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, "requestMtu failed"));
                } else {
                    // As with readRssi, no timeout is set here, whereas FastBle's setMtu fails
                    // after the operate timeout when no answer comes.
                    connection.mtuCallback = callback;
                }
            }
        });
    }

    private Connection connected(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        return connection != null && connection.connected ? connection : null;
    }

    /** One write packet; as a Runnable it is the packet's timeout. */
    private class Packet implements Runnable {
        final Connection connection;
        final UUID service;
        final UUID characteristic;
        final byte[] data;
        final int current;
        final int total;
        final BleWriteCallback callback;

        Packet(Connection connection, UUID service, UUID characteristic, byte[] data, int current,
               int total, BleWriteCallback callback) {
            this.connection = connection;
            this.service = service;
            this.characteristic = characteristic;
            this.data = data;
            this.current = current;
            this.total = total;
            this.callback = callback;
        }

        @Override
        public void run() {
            connection.finishWrite(this, false, "write timeout");
        }
    }

    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        BleGattCallback callback;
        BluetoothGatt gatt;
        volatile boolean connected;
        boolean active;
        int retriesLeft = reConnectCount;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final Map<UUID, BleNotifyCallback> pendingNotify = new HashMap<>();
        final LinkedList<Packet> writes = new LinkedList<>();
        Packet writing;
        BleRssiCallback rssiCallback;
        BleMtuChangedCallback mtuCallback;

        private final Runnable connectTimeout = new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    fail(new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timeout"));
                }
            }
        };

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void open() {
            if (connections.get(device.getMac()) != this) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 23) {
                gatt = device.getDevice().connectGatt(context, scanRule.isAutoConnect(), this,
                        BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = device.getDevice().connectGatt(context, scanRule.isAutoConnect(), this);
            }
            if (gatt == null) {
                fail(new BleException(BleException.ERROR_CODE_OTHER, "connectGatt failed"));
            } else {
                handler().postDelayed(connectTimeout, connectOverTime);
            }
        }

        /** Connecting failed: tries again while retries are left, else reports onConnectFail. */
        void fail(BleException exception) {
            handler().removeCallbacks(connectTimeout);
            closeGatt();
            if (retriesLeft > 0 && !active) {
                retriesLeft--;
                log("connect failed, retrying: " + exception);
                handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        open();
                    }
                }, reConnectInterval);
            } else {
                connections.remove(device.getMac(), this);
                callback.onConnectFail(device, exception);
            }
        }

        void disconnect() {
            active = true;
            if (connected && gatt != null) {
                gatt.disconnect();
            } else {
                handler().removeCallbacks(connectTimeout);
                closeGatt();
                connections.remove(device.getMac(), this);
            }
        }

        void close() {
            handler().removeCallbacks(connectTimeout);
            connected = false;
            closeGatt();
        }

        /** gatt is cleared first, so a disconnect reported at once is not taken for this one. */
        private void closeGatt() {
            BluetoothGatt g = gatt;
            gatt = null;
            if (g != null) {
                g.disconnect();
                g.close();
            }
        }

        private void disconnected(BluetoothGatt g, int status) {
            connected = false;
            connections.remove(device.getMac(), this);
            notifyCallbacks.clear();
            pendingNotify.clear();
            List<Packet> left = new ArrayList<>(writes);
            writes.clear();
            if (writing != null) {
                handler().removeCallbacks(writing);
                left.add(0, writing);
                writing = null;
            }
            g.close();
            gatt = null;
            for (Packet packet : left) {
                packet.callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "disconnected"));
            }
            callback.onDisConnected(active, device, g, status);
        }

        private BluetoothGattCharacteristic characteristic(UUID service, UUID characteristic) {
            BluetoothGattService gattService = gatt == null ? null : gatt.getService(service);
            return gattService == null ? null : gattService.getCharacteristic(characteristic);
        }

        void enableNotify(String service, String uuid, BleNotifyCallback notifyCallback) {
            BluetoothGattCharacteristic ch = characteristic(UUID.fromString(service), UUID.fromString(uuid));
            if (ch == null || !gatt.setCharacteristicNotification(ch, true)) {
                notifyCallback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER,
                        "notify characteristic not available"));
                return;
            }
            notifyCallbacks.put(ch.getUuid(), notifyCallback);
            BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
            if (descriptor == null) {
                notifyCallback.onNotifySuccess();
                return;
            }
            pendingNotify.put(ch.getUuid(), notifyCallback);
            final UUID key = ch.getUuid();
            handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleNotifyCallback waiting = pendingNotify.remove(key);
                    if (waiting != null) {
                        waiting.onNotifyFailure(new BleException(BleException.ERROR_CODE_TIMEOUT, "notify timeout"));
                    }
                }
            }, operateTimeout);
            if (!writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                pendingNotify.remove(key);
                notifyCallback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "writeDescriptor failed"));
            }
        }

        boolean disableNotify(String service, String uuid) {
            BluetoothGattCharacteristic ch = characteristic(UUID.fromString(service), UUID.fromString(uuid));
            if (ch == null) {
                return false;
            }
            notifyCallbacks.remove(ch.getUuid());
            pendingNotify.remove(ch.getUuid());
            boolean result = gatt.setCharacteristicNotification(ch, false);
            BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
            if (result && descriptor != null) {
                result = writeDescriptor(descriptor, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
            return result;
        }

        @SuppressWarnings("deprecation")
        private boolean writeDescriptor(BluetoothGattDescriptor descriptor, byte[] value) {
            if (Build.VERSION.SDK_INT >= 33) {
                return gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS;
            }
            descriptor.setValue(value);
            return gatt.writeDescriptor(descriptor);
        }

        @SuppressWarnings("deprecation")
        void nextWrite() {
            if (writing != null || writes.isEmpty()) {
                return;
            }
            Packet packet = writes.poll();
            writing = packet;
            BluetoothGattCharacteristic ch = characteristic(packet.service, packet.characteristic);
            if (ch == null) {
                finishWrite(packet, false, "write characteristic not available");
                return;
            }
            handler().postDelayed(packet, operateTimeout);
            boolean started;
            if (Build.VERSION.SDK_INT >= 33) {
                started = gatt.writeCharacteristic(ch, packet.data, ch.getWriteType()) == BluetoothStatusCodes.SUCCESS;
            } else {
                ch.setValue(packet.data);
                started = gatt.writeCharacteristic(ch);
            }
            if (!started) {
                finishWrite(packet, false, "writeCharacteristic failed");
            }
        }

        void finishWrite(Packet packet, boolean success, String error) {
            if (writing != packet) {
                return;
            }
            writing = null;
            handler().removeCallbacks(packet);
            if (success) {
                packet.callback.onWriteSuccess(packet.current, packet.total, packet.data);
            } else {
                packet.callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, error));
            }
            nextWrite();
        }

        // ---- BluetoothGattCallback: may come on any thread, so each is handed to the main thread.

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) {
                        return;
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        if (!connected && !g.discoverServices()) {
                            fail(new BleException(BleException.ERROR_CODE_GATT, "discoverServices failed"));
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                        if (connected) {
                            disconnected(g, status);
                        } else if (active) {
                            handler().removeCallbacks(connectTimeout);
                            closeGatt();
                            connections.remove(device.getMac(), Connection.this);
                        } else {
                            fail(new BleException(BleException.ERROR_CODE_GATT, "connection lost, status " + status));
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt || connected) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        handler().removeCallbacks(connectTimeout);
                        connected = true;
                        callback.onConnectSuccess(device, g, status);
                    } else {
                        fail(new BleException(BleException.ERROR_CODE_GATT, "discoverServices status " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            changed(g, ch.getUuid(), value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            changed(g, ch.getUuid(), ch.getValue());
        }

        private void changed(final BluetoothGatt g, final UUID uuid, byte[] value) {
            final byte[] data = value == null ? new byte[0] : value.clone();
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    BleNotifyCallback notifyCallback = g == gatt ? notifyCallbacks.get(uuid) : null;
                    if (notifyCallback != null) {
                        notifyCallback.onCharacteristicChanged(data);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, final BluetoothGattDescriptor descriptor, final int status) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt || descriptor.getCharacteristic() == null) {
                        return;
                    }
                    BleNotifyCallback waiting = pendingNotify.remove(descriptor.getCharacteristic().getUuid());
                    if (waiting == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        waiting.onNotifySuccess();
                    } else {
                        waiting.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "descriptor write status " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, BluetoothGattCharacteristic ch, final int status) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt && writing != null) {
                        finishWrite(writing, status == BluetoothGatt.GATT_SUCCESS, "write status " + status);
                    }
                }
            });
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, final int rssi, final int status) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    BleRssiCallback rssiCb = rssiCallback;
                    rssiCallback = null;
                    if (rssiCb == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        rssiCb.onRssiSuccess(rssi);
                    } else {
                        rssiCb.onRssiFailure(new BleException(BleException.ERROR_CODE_GATT, "rssi status " + status));
                    }
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, final int mtu, final int status) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    BleMtuChangedCallback mtuCb = mtuCallback;
                    mtuCallback = null;
                    if (mtuCb == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        mtuCb.onMtuChanged(mtu);
                    } else {
                        mtuCb.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, "mtu status " + status));
                    }
                }
            });
        }
    }

    // ------------------------------------------------------------------ helpers

    private BluetoothAdapter getAdapter() {
        if (context == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(android.content.Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /** One handler, so that removeCallbacks finds what postDelayed queued. */
    private Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler().post(task);
        }
    }

    private void log(String msg) {
        if (log) {
            Log.d(TAG, msg);
        }
    }

    private static class Holder {
        private static final BleManager INSTANCE = new BleManager();
    }
}
