package com.obbefen.vb800;

import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.utils.Constants;

/**
 * Saves a sensor the way the add-device screen's save button does: its settings with the form's
 * defaults (motor down, rigid base, latest waveform, sleep 5, acquire 60, the motor icon), the
 * motor-down alarm thresholds on every axis, then hands it to TCBlueManager.
 */
public final class SavedSensor {

    private SavedSensor() {
    }

    public static TcBlueDevice save(String mac, String name) {
        TcBlueDevice device = new TcBlueDevice();
        device.setMac(mac);
        device.setName(name);
        device.setInstallType(Constants.installTypeRigid);
        device.setType("0");
        device.setRateSpeed("1450");
        device.setPower("11");
        device.setSleepTime("5");
        device.setAcquireFrequency("60");
        device.setFFTShow(Constants.fftDownloadLatest);
        device.setPicture("device_motor");
        device.saveDeviceSetting();

        TcAlarmSet alarm = new TcAlarmSet();
        alarm.setMac(mac);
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

        TCBlueManager.getInstance().addBleToTcDataList(device);
        return device;
    }
}
