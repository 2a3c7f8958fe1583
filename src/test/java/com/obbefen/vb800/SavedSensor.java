package com.obbefen.vb800;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.utils.Constants;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Saves a sensor the way the add-device screen's save button does: its settings with the form's
 * defaults (motor down, rigid base, latest waveform, sleep 5, acquire 60, the motor icon), the
 * motor-down alarm thresholds on every axis, then hands it to TCBlueManager.
 */
public final class SavedSensor {

    private SavedSensor() {
    }

    public static TcBlueDevice save(String mac, String name) {
        // The default download mode is the latest waveform.
        return save(mac, name, Constants.fftDownloadLatest);
    }

    /** The same, with the given FFT download mode. */
    public static TcBlueDevice save(String mac, String name, String fftShow) {
        TcBlueDevice device = new TcBlueDevice();
        device.setMac(mac);
        device.setName(name);
        device.setInstallType(Constants.installTypeRigid);
        device.setType("0");
        device.setRateSpeed("1450");
        device.setPower("11");
        device.setSleepTime("5");
        device.setAcquireFrequency("60");
        device.setFFTShow(fftShow);
        device.setPicture("device_motor");
        // Settings are stored first, then the alarm thresholds are attached.
        device.saveDeviceSetting();

        TcAlarmSet alarm = new TcAlarmSet();
        alarm.setMac(mac);
        // Each kind of threshold gets the same value on x, y and z.
        alarm.setSpeed_early_warning_x(Constants.speedWarningDown);
        alarm.setSpeed_early_warning_y(Constants.speedWarningDown);
        alarm.setSpeed_early_warning_z(Constants.speedWarningDown);
        alarm.setSpeed_alarm_x(Constants.speedAlarmDown);
        alarm.setSpeed_alarm_y(Constants.speedAlarmDown);
        alarm.setSpeed_alarm_z(Constants.speedAlarmDown);
        alarm.setAcc_early_warning_x(Constants.acceleWarningDown);
        alarm.setAcc_early_warning_y(Constants.acceleWarningDown);
        alarm.setAcc_early_warning_z(Constants.acceleWarningDown);
        alarm.setAcc_alarm_x(Constants.acceleAlarmDown);
        alarm.setAcc_alarm_y(Constants.acceleAlarmDown);
        alarm.setAcc_alarm_z(Constants.acceleAlarmDown);
        alarm.setTemperature_early_warning_x(Constants.tempWarning);
        alarm.setTemperature_early_warning_y(Constants.tempWarning);
        alarm.setTemperature_early_warning_z(Constants.tempWarning);
        alarm.setTemperature_alarm_x(Constants.tempAlarm);
        alarm.setTemperature_alarm_y(Constants.tempAlarm);
        alarm.setTemperature_alarm_z(Constants.tempAlarm);
        device.setAlarmSetting(alarm);

        // The manager gets the device last, so the sync job starts with its settings and
        // thresholds already in place.
        TCBlueManager.getInstance().addBleToTcDataList(device);
        return device;
    }

    /** Lets the app's timers (real time) and the main looper (Robolectric's clock) run on until done. */
    public static void runUntil(BooleanSupplier done, int seconds) throws InterruptedException {
        // Each pass advances the looper 100 ms and sleeps 20 ms. For seconds = 20 that is 800
        // passes: at least 16 s of real sleep and 80 s of looper time.
        for (int i = 0; i < seconds * 40 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a condition met on the last pass
        // still passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
