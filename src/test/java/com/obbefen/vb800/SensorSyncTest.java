/*
 * Each test saves a simulated sensor through SavedSensor, then drives the app's timers and the
 * main looper with runUntil until a condition holds. The tests cover the synced RMS history,
 * battery, version, alarms and alarm spectrum, the re-request of a lost raw packet, the return to
 * RMS polling when a sector stays incomplete, delivery of a frame passed to sendDataToBle, and
 * deInit stopping the scan. tearDown disconnects the saved sensor and calls deInit, so no scan
 * keeps running into the next test.
 */
package com.obbefen.vb800;

import static com.obbefen.vb800.SavedSensor.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obbefen.vb800.bean.FFTinfo;
import com.obbefen.vb800.bean.TcAlarmInfo;
import com.obbefen.vb800.bean.TcFFTInfo;
import com.obbefen.vb800.bean.TcRMSTempInfo;
import com.obbefen.vb800.business.Protocol;
import com.obbefen.vb800.db.TcSQLiteDB;
import com.obbefen.vb800.inteface.IBleScanResult;
import com.obbefen.vb800.inteface.TCBleDevice;
import com.obbefen.vb800.simsensor.SimulatedSensor;
import com.obbefen.vb800.simsensor.SimulatedSensors;
import com.obbefen.vb800.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sensor sync job as App starts it: the periodic scan finds the simulated sensors, a saved one
 * is connected and synced, and what it sends lands in TcSQLiteDB.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorSyncTest {

    /**
     * Set by save so that tearDown can disconnect whichever sensor the test used; it stays null in
     * a test that saves none.
     */
    private TcBlueDevice saved;

    /** Saves the sensor the way AddDeviceFragment does, with the "motor down" thresholds. */
    private TcBlueDevice save(String mac, String fftShow) {
        saved = SavedSensor.save(mac, "Pump", fftShow);
        return saved;
    }

    @After
    public void tearDown() throws InterruptedException {
        if (saved != null) {
            TCBlueManager.getInstance().removeConnectedTcBlue(saved);
        }
        TCBlueManager.getInstance().deInit();
        // Runs the tasks still queued on the main looper so that none of them spill into the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedSensorIsSyncedIntoTheDatabase() throws InterruptedException {
        String mac = "F8:22:C4:F5:15:B3";
        SimulatedSensor sensor = SimulatedSensors.get(mac);
        // Alarm mode: the waveform is downloaded for the reading that raised an alarm.
        final TcBlueDevice device = save(mac, Constants.fftDownloadAlarm);

        // The x spectrum is the last thing waited for; the assertions below treat the RMS history
        // as complete once it is present.
        runUntil(() -> device.getLatestFFTData("x") != null, 20);

        List<SimulatedSensor.Reading> history = sensor.getHistory();
        List<TcRMSTempInfo> records = device.getRMSTempDataList();
        assertEquals(history.size(), records.size());
        for (int i = 0; i < history.size(); i++) {
            SimulatedSensor.Reading r = history.get(i);
            TcRMSTempInfo stored = records.get(i);
            // Sensor time is in seconds and stored time is milliseconds as text, so 1700000000 s
            // is stored as "1700000000000".
            assertEquals(String.valueOf(r.timeSeconds * 1000), stored.getTime());
            assertEquals(r.speed[0], Double.parseDouble(stored.getX_speed()), 1e-6);
            assertEquals(r.speed[2], Double.parseDouble(stored.getZ_speed()), 1e-6);
            assertEquals(r.acceleration[0], Double.parseDouble(stored.getX_acceleration()), 1e-6);
            assertEquals(r.temperature, Double.parseDouble(stored.getTemperature_x()), 1e-3);
        }

        // Battery is checked both on the manager's device and on the database row, which shows the
        // synced value was stored as well as held in memory.
        TcBlueDevice reloaded = TCBlueManager.getInstance().getConnectedBlueDevice(mac);
        assertEquals(sensor.getBattery(), reloaded.getBattery());
        assertEquals(sensor.getBattery(), TcSQLiteDB.getInstance(App.getContext()).selectByMacDevice(mac).getBattery());
        assertEquals("V1.0.3", reloaded.getVersion());

        // Only the second reading passes thresholds: x speed 5.3 > 4.5 (alarm), y speed 2.1 > 1.8
        // (warning), x acceleration 2600 > 2250 (alarm); as type/axis/point.
        String alarmTime = String.valueOf(history.get(1).timeSeconds * 1000);
        List<String> alarms = new ArrayList<>();
        for (TcAlarmInfo alarm : device.getAlarmDataList()) {
            // Every alarm must carry the second reading's time, so no other reading raised one.
            assertEquals(alarmTime, alarm.getTime());
            alarms.add(alarm.getType() + alarm.getAxis() + alarm.getPoint());
        }
        // Sorted because record order is not asserted; for example "122" is type 1 (warning), axis
        // 2 (y), point 2 (speed).
        Collections.sort(alarms);
        assertEquals(Arrays.asList("122", "212", "213"), alarms);

        TcFFTInfo fft = device.getLatestFFTData("x");
        assertEquals(alarmTime, fft.getTime());
        FFTinfo peak = fft.getFft().get(0);
        // Starts from the first bin and keeps the one with the largest acc; its rate must equal
        // the sensor's first frequency.
        for (FFTinfo one : fft.getFft()) {
            if (one.acc > peak.acc) {
                peak = one;
            }
        }
        assertEquals(sensor.getFrequencies()[0], peak.rate);
    }

    @Test
    public void lostRawPacketIsAskedForAgain() throws InterruptedException {
        String mac = "18:7A:93:02:01:29";
        final SimulatedSensor sensor = SimulatedSensors.get(mac);
        // Drops packet 7 of axis 1 once, so the first request for it goes unanswered and the
        // sector has to ask again.
        sensor.loseRawPacketOnce(1, 7);
        save(mac, Constants.fftDownloadEvery);

        // Packet 21 is the first of the second sector, asked for once the first is complete.
        runUntil(() -> requests(sensor, 1, 21) > 0, 15);

        assertTrue(requests(sensor, 1, 7) >= 2);
    }

    @Test
    public void sectorStillIncompleteAfterItsTriesFallsBackToRmsPolling() throws InterruptedException {
        String mac = "18:7A:93:02:01:29";
        final SimulatedSensor sensor = SimulatedSensors.get(mac);
        save(mac, Constants.fftDownloadEvery);

        // Packet 7 is never answered, however often the sector asks for it.
        runUntil(() -> {
            // Re-armed at every check of the condition rather than once, so repeated requests for
            // packet 7 keep going unanswered.
            sensor.loseRawPacketOnce(1, 7);
            return requests(sensor, 1, 7) >= 8;
        }, 30);
        // Axis 0 with index 0 counts RMS polls. The baseline is taken after packet 7 has been
        // asked for eight times, and a later rise shows that polling has resumed.
        final int rmsPolls = requests(sensor, 0, 0);

        runUntil(() -> requests(sensor, 0, 0) > rmsPolls, 10);
    }

    @Test
    public void framePassedToSendDataToBleReachesTheSensor() throws InterruptedException {
        final String mac = "D4:36:39:8A:0C:7E";
        final SimulatedSensor sensor = SimulatedSensors.get(mac);
        save(mac, Constants.fftDownloadNo);
        final byte[] frame = Protocol.getSleepTime();

        // Sent once, as soon as the sensor is scanned and connected.
        runUntil(() -> TCBlueManager.getInstance().sendDataToBle(mac, frame) == 0, 20);

        // Passes once any received frame equals the sent one byte for byte; other frames from
        // syncing can come before or after it.
        runUntil(() -> {
            for (byte[] received : sensor.getReceivedFrames()) {
                if (Arrays.equals(frame, received)) {
                    return true;
                }
            }
            return false;
        }, 5);
    }

    @Test
    public void deInitStopsThePeriodicScan() throws InterruptedException {
        final List<ArrayList<TCBleDevice>> scans = new ArrayList<>();
        // Records every scan result list; the listener is removed in finally so it does not
        // outlive the test.
        IBleScanResult listener = scans::add;
        TCBlueManager.getInstance().addRegBleScanResult(listener);
        try {
            runUntil(() -> !scans.isEmpty(), 15);
            // Called right after the first scan result; the list is cleared so that only results
            // arriving after deInit count.
            TCBlueManager.getInstance().deInit();
            scans.clear();

            // Longer than the scan period (8 s) and its scan (4 s of the main looper's clock).
            long end = System.currentTimeMillis() + 10000;
            // Each round advances the looper 100 ms for about 20 ms of real time, so 10 s of real
            // time gives roughly 500 rounds and about 50 s of looper time.
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertTrue(scans.isEmpty());
        } finally {
            TCBlueManager.getInstance().remRegBleScanResult(listener);
        }
    }

    /**
     * Counts received frames that have 0x13 at offset 4 and the given axis and index at offsets 5
     * and 6; frames shorter than 7 bytes are skipped.
     */
    private static int requests(SimulatedSensor sensor, int axis, int index) {
        int count = 0;
        for (byte[] frame : sensor.getReceivedFrames()) {
            if (frame.length >= 7 && frame[4] == 0x13 && frame[5] == axis && frame[6] == index) {
                count++;
            }
        }
        return count;
    }
}
