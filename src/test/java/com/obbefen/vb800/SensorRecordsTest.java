/*
 * Robolectric tests of a sensor's stored data. The first registers a device, saves changed
 * settings and alarm limits, and stores one RMS reading through TcOpBlueDevHelp. It then reads
 * back the device row, the formatted record and the alarm that reading raised. The second adds two
 * spectra for one axis to TCBlueManager and checks which one getFFTData returns for a given time
 * and for an empty time. It also checks the alarm text of a device without settings.
 */
package com.obbefen.vb800;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obbefen.vb800.bean.TcAlarmInfo;
import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.bean.TcFFTInfo;
import com.obbefen.vb800.bean.TcRMSTempInfo;
import com.obbefen.vb800.business.TcOpBlueDevHelp;
import com.obbefen.vb800.db.TcSQLiteDB;
import com.obbefen.vb800.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SensorRecordsTest {

    private static final String MAC = "F8:22:C4:F5:15:B3";

    @Test
    public void settingsAndRmsRecordsAreSavedAndReadBack() {
        TcBlueDevice device = new TcBlueDevice();
        device.setMac(MAC);
        device.setName("Pump 1");
        device.setPower("11");
        device.setSleepTime("60");
        device.setAcquireFrequency("600");
        device.setFFTShow(Constants.fftDownloadNo);
        // Registered with sleep time 60; the stored row read back below is expected to hold 30,
        // the value set just before saveDeviceSetting.
        TCBlueManager.getInstance().addBleToTcDataList(device);

        TcAlarmSet limits = new TcAlarmSet();
        limits.setMac(MAC);
        limits.setSpeed_early_warning_z("2.8");
        limits.setSpeed_alarm_z("4.5");
        device.setAlarmSetting(limits);
        device.setSleepTime("30");
        device.saveDeviceSetting();

        // A reading as the protocol hands it on: z speed 5.0 passes the alarm limit.
        boolean alarm = new TcOpBlueDevHelp().processAndStoreRMS(MAC, 1700000000000L,
                0.5, 0.6, 5.0, 1.1, 1.2, 1.3, 25.3f);

        assertTrue(alarm);
        TcBlueDevice stored = null;
        // Scans every stored device and keeps the last one with this MAC; if none was saved,
        // stored stays null and the assertion below throws.
        for (TcBlueDevice one : TcSQLiteDB.getInstance(RuntimeEnvironment.getApplication()).getDevices()) {
            if (MAC.equals(one.getMac())) {
                stored = one;
            }
        }
        assertEquals("Pump 1", stored.getName());
        assertEquals("30", stored.getSleepTime());
        // Read from the in-memory device, not from the stored row.
        assertEquals("4.5", device.getAlarmSetting().getSpeed_alarm_z());

        ArrayList<TcRMSTempInfo> rms = device.getRMSTempDataList();
        assertEquals(1, rms.size());
        assertEquals("1700000000000", rms.get(0).getTime());
        // Values come back as text with three decimals, so 5.0 is stored as "5.000" and the float
        // 25.3f as "25.300".
        assertEquals("5.000", rms.get(0).getZ_speed());
        assertEquals("25.300", rms.get(0).getTemperature_x());

        ArrayList<TcAlarmInfo> alarms = device.getAlarmDataList();
        // Only one record, at alarm level, even though 5.0 also passes the 2.8 warning limit.
        assertEquals(1, alarms.size());
        // In type/axis/point codes, type 2 is the alarm level, axis 3 is z and point 2 is speed,
        // consistent with the codes SensorSyncTest checks.
        assertEquals("2", alarms.get(0).getType());
        assertEquals("3", alarms.get(0).getAxis());
        assertEquals("2", alarms.get(0).getPoint());
    }

    @Test
    public void spectrumOfTheAskedTimeAndAlarmTextWithoutSettings() {
        TcBlueDevice device = new TcBlueDevice();
        device.setMac(MAC);
        // A device with no alarm settings gives empty text rather than null.
        assertEquals("", device.getAlarmSettingStr());

        for (String time : new String[]{"1700000000000", "1700000600000"}) {
            TcFFTInfo fft = new TcFFTInfo();
            fft.setMac(MAC);
            fft.setTime(time);
            fft.setType("x");
            TCBlueManager.getInstance().addFFT(fft);
        }
        assertEquals("1700000000000", device.getFFTData("x", "1700000000000").getTime());
        // An empty time selects the newest spectrum, here the one 600000 ms after the first.
        assertEquals("1700000600000", device.getFFTData("x", "").getTime());
    }
}
