package com.obbefen.vb800.simsensor;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.obbefen.vb800.business.BytesUtils;
import com.obbefen.vb800.business.CRCConstruct;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for a VB800 vibration/temperature sensor, played on Robolectric's Bluetooth shadows.
 * It advertises its name, MAC and the Nordic UART service to the LE scanner, accepts a GATT
 * connection, exposes the service with its write and notify characteristics, and answers each
 * frame the app writes with the frame a sensor sends (time sync, battery, RMS records from its
 * stored history, the raw waveform of each axis, "no more data", close), carrying Modbus CRCs.
 * Replies reach the app through the gatt callback on the main looper, as notifications.
 */
public class SimulatedSensor {

    private static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** The waveform of one axis: 8000 samples at 8 kHz, sent as 80 packets of 100 samples. */
    private static final int SAMPLE_RATE = 8000;
    private static final int PACKET_SAMPLES = 100;
    private static final int PACKETS = SAMPLE_RATE / PACKET_SAMPLES;
    /** Peak of the strongest tone in ADC counts; further tones get 1/2, 1/3 ... of it. */
    private static final double AMPLITUDE = 2000;

    /** One stored measurement: speeds in mm/s, accelerations and temperature in the app's units. */
    public static class Reading {
        public final long timeSeconds;
        public final double[] speed;
        public final double[] acceleration;
        public final float temperature;

        public Reading(long timeSeconds, double[] speed, double[] acceleration, float temperature) {
            this.timeSeconds = timeSeconds;
            this.speed = speed;
            this.acceleration = acceleration;
            this.temperature = temperature;
        }
    }

    private final String mac;
    private final String name;
    private final int[] frequencies;
    /** The battery word the sensor reports. */
    private final int battery;
    private final String version;
    private final List<Reading> history;

    private int nextReading;
    /** What the last record query was answered with (null: no more data), and whether there was one. */
    private Reading lastSent;
    private boolean answered;
    /** The record whose waveform the raw data requests get. */
    private Reading current;
    private int sleepSeconds;
    private int acquireCount;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<byte[]> received = new ArrayList<>();
    private final Set<Integer> losePackets = new HashSet<>();

    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notifyChar;
    private boolean notifying;

    public SimulatedSensor(String mac, String name, int[] frequencies, int battery, String version,
                           List<Reading> history) {
        this.mac = mac;
        this.name = name;
        this.frequencies = frequencies;
        // Sent as the app reads it: 32768 plus the level's share of the full scale 6553.
        this.battery = 32768 + (battery * 6553 + 99) / 100;
        this.version = version;
        this.history = history;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int[] getFrequencies() {
        return frequencies;
    }

    public int getBattery() {
        return battery;
    }

    public List<Reading> getHistory() {
        return history;
    }

    /** Every frame the app has written to this sensor, in order. */
    public synchronized List<byte[]> getReceivedFrames() {
        return new ArrayList<>(received);
    }

    /** The next request for this raw packet goes unanswered, as if the radio lost the reply. */
    public synchronized void loseRawPacketOnce(int axis, int index) {
        losePackets.add(axis * 1000 + index);
    }

    /** Starts advertising and accepting connections on the host's default adapter. */
    public void start() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this::accept);
        ScanRecord record = ScanRecord.parseFromBytes(advertisement());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, record, -55, SystemClock.elapsedRealtimeNanos()));
    }

    /** Flags, the complete 128-bit service list and the complete local name. */
    private byte[] advertisement() {
        byte[] nameBytes = name.getBytes();
        ByteBuffer buf = ByteBuffer.allocate(3 + 18 + 2 + nameBytes.length).order(ByteOrder.LITTLE_ENDIAN);
        buf.put(new byte[]{2, 0x01, 0x06});
        buf.put((byte) 17).put((byte) 0x07);
        buf.putLong(SERVICE_UUID.getLeastSignificantBits()).putLong(SERVICE_UUID.getMostSignificantBits());
        buf.put((byte) (nameBytes.length + 1)).put((byte) 0x09).put(nameBytes);
        return buf.array();
    }

    /** A new connection from the app: expose the UART service and report the link as up. */
    private synchronized void accept(final BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);

        gatt = newGatt;
        notifyChar = notify;
        notifying = false;
        appCallback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new Link(appCallback));
        // BluetoothGatt.connect() on the shadow marks the link up and reports STATE_CONNECTED,
        // so a later disconnect() from the app is reported back as well.
        main.post(newGatt::connect);
    }

    private synchronized void disconnected() {
        notifying = false;
        gatt = null;
    }

    private synchronized void descriptorWritten(BluetoothGattDescriptor descriptor) {
        if (CCCD_UUID.equals(descriptor.getUuid())) {
            notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
    }

    /** Handles one frame written to the write characteristic. */
    private synchronized void receive(byte[] frame) {
        received.add(frame);
        if (frame.length < 5 || frame[0] != (byte) 0xFF || frame[1] != (byte) 0xFF) {
            return;
        }
        switch (frame[4]) {
            case 0x10:
                if (frame.length >= 17) {
                    sleepSeconds = BytesUtils.byteArrayToInt(Arrays.copyOfRange(frame, 9, 13));
                    acquireCount = BytesUtils.byteArrayToInt(Arrays.copyOfRange(frame, 13, 17));
                }
                send(inquiryReply());
                break;
            case 0x1A:
                send(frame((byte) 0x2A, 1, littleEndian(battery)));
                break;
            case 0x11:
                Reading reading = reading(frame.length > 5 && frame[5] == 1);
                if (reading == null) {
                    send(frame((byte) 0x21, 0));
                } else {
                    byte[] block = block(reading);
                    send(frame((byte) 0x21, 41, littleEndian((int) reading.timeSeconds), block,
                            CRCConstruct.getModbusCRC(block)));
                }
                break;
            case 0x13:
                if (frame.length < 7) {
                    return;
                }
                int axis = frame[5];
                int index = frame[6] & 0xFF;
                if (axis == 0) {
                    reading = reading(frame.length > 7 && frame[7] == 1);
                    if (reading == null) {
                        send(frame((byte) 0x23, 0, 0, 0, 0, 0, 0, 0));
                    } else {
                        byte[] block = block(reading);
                        send(frame((byte) 0x23, 0, 0, 0, 0, 0, 1, littleEndian((int) reading.timeSeconds),
                                block, CRCConstruct.getModbusCRC(block)));
                    }
                } else if (axis >= 1 && axis <= 3 && index >= 1 && index <= PACKETS && current != null) {
                    if (losePackets.remove(axis * 1000 + index)) {
                        return;
                    }
                    byte[] samples = samples(axis, index);
                    send(frame((byte) 0x23, axis, index, 0, 0, 0, 1, samples, CRCConstruct.getModbusCRC(samples)));
                }
                break;
            case 0x1B:
                send(frame((byte) 0x2B, 1));
                break;
            default:
                break;
        }
    }

    /** A retry gets the last answer again; otherwise the next stored record, or null when used up. */
    private Reading reading(boolean retry) {
        if (retry && answered) {
            return lastSent;
        }
        answered = true;
        lastSent = nextReading < history.size() ? history.get(nextReading++) : null;
        if (lastSent != null) {
            current = lastSent;
        }
        return lastSent;
    }

    /** Reply to the time sync: MAC, sleep time, acquire count, MTU and firmware version. */
    private byte[] inquiryReply() {
        byte[] ver = version.getBytes();
        return frame((byte) 0x20, 1, mac.getBytes(), BytesUtils.intToByteArray(sleepSeconds),
                BytesUtils.intToByteArray(acquireCount), BytesUtils.short2byte((short) 247), ver.length, ver);
    }

    /**
     * The 35 bytes a record carries: 3 reserved, speeds x/y/z in 0.001 mm/s, accelerations x/y/z
     * in 0.01, 6 reserved, temperature in 0.1 degrees.
     */
    private static byte[] block(Reading r) {
        ByteBuffer buf = ByteBuffer.allocate(35);
        buf.put(new byte[3]);
        for (double v : r.speed) {
            buf.put(BytesUtils.intToByteArray((int) Math.round(v * 1000)));
        }
        for (double a : r.acceleration) {
            buf.put(BytesUtils.intToByteArray((int) Math.round(a * 100)));
        }
        buf.put(new byte[6]);
        buf.put(BytesUtils.short2byte((short) Math.round(r.temperature * 10)));
        return buf.array();
    }

    /** 100 samples of the axis' waveform for packet index 1..80, two bytes each. */
    private byte[] samples(int axis, int index) {
        byte[] out = new byte[PACKET_SAMPLES * 2];
        for (int i = 0; i < PACKET_SAMPLES; i++) {
            int n = (index - 1) * PACKET_SAMPLES + i;
            double value = 0;
            for (int k = 0; k < frequencies.length; k++) {
                value += AMPLITUDE / (k + 1) / axis
                        * Math.sin(2 * Math.PI * frequencies[k] * n / SAMPLE_RATE + axis);
            }
            byte[] s = BytesUtils.short2byte((short) Math.round(value));
            out[i * 2] = s[0];
            out[i * 2 + 1] = s[1];
        }
        return out;
    }

    private static byte[] littleEndian(int value) {
        byte[] b = BytesUtils.intToByteArray(value);
        return new byte[]{b[3], b[2], b[1], b[0]};
    }

    /** FF FF, the length from the command byte on, the command, then the parts (bytes or byte arrays). */
    private static byte[] frame(byte cmd, Object... parts) {
        ByteBuffer body = ByteBuffer.allocate(512);
        body.put(cmd);
        for (Object part : parts) {
            if (part instanceof byte[]) {
                body.put((byte[]) part);
            } else {
                body.put(((Integer) part).byteValue());
            }
        }
        byte[] len = BytesUtils.short2byte((short) body.position());
        byte[] out = new byte[4 + body.position()];
        out[0] = (byte) 0xFF;
        out[1] = (byte) 0xFF;
        out[2] = len[0];
        out[3] = len[1];
        System.arraycopy(body.array(), 0, out, 4, body.position());
        return out;
    }

    /** Notifies one reply on the main looper, as the Bluetooth stack hands it to the app. */
    private void send(final byte[] value) {
        if (!notifying || gatt == null) {
            return;
        }
        final BluetoothGatt target = gatt;
        final BluetoothGattCallback callback = appCallback;
        final BluetoothGattCharacteristic characteristic = notifyChar;
        main.post(() -> {
            characteristic.setValue(value);
            callback.onCharacteristicChanged(target, characteristic, value);
        });
    }

    /** Sits between the gatt and the app's callback to see what the app writes and when it leaves. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                disconnected();
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            app.onCharacteristicWrite(g, c, status);
            if (WRITE_UUID.equals(c.getUuid())) {
                receive(value);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            descriptorWritten(d);
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            app.onCharacteristicRead(g, c, value, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorRead(g, d, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] value) {
            app.onDescriptorRead(g, d, status, value);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyUpdate(g, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyRead(g, txPhy, rxPhy, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt g, int status) {
            app.onReliableWriteCompleted(g, status);
        }
    }
}
