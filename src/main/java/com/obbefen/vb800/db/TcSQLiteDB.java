/*
 * Stores and reads the app's local SQLite data for sensor devices: device records, per-device
 * threshold settings, RMS/temperature readings, FFT results and alarm events, each table filtered
 * by its mac column. A single instance, created by getInstance from the first Context passed in,
 * holds one writable database opened through TcOpenHelper, and every method runs its statement on
 * it directly, with no transactions. Readings enter through addRMSTemp marked as not uploaded, are
 * picked up by selectByUploadRMSTemp, are flagged by updateRmsData, and are trimmed together with
 * older FFT and alarm rows by deleteRMSAlarmFFT once a device has 720 of them. Beans are copied
 * into ContentValues on write and rebuilt column by column from a cursor on read, and each query
 * closes its cursor before it returns.
 */
package com.obbefen.vb800.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obbefen.logger.Logger;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.TcAlarmInfo;
import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.bean.TcBleDeviceOne;
import com.obbefen.vb800.bean.TcFFTInfo;
import com.obbefen.vb800.bean.TcRMSTempInfo;
import com.obbefen.vb800.utils.Constants;
import com.obbefen.vb800.utils.GsonUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库操作类
 *
 */
public class TcSQLiteDB {
    /**
     * The shared instance, created lazily by getInstance and never set back to null, so every
     * caller works on the same db handle, even after closeDB.
     */
    private static TcSQLiteDB sqliteDB;
    /**
     * The one connection opened in the constructor; every read and write in this class goes
     * through it.
     */
    private final SQLiteDatabase db;

    /**
     * Device records, one row per mac, written by addDevice and the update methods and read by
     * getDevices and selectByMacDevice.
     */
    private final String devicesTable = "devices";
    /**
     * Holds threshold settings (early-warning and alarm limits per axis), used by addAlarmSet,
     * updateAlarmSet, selectByMacAlarmSet and deleteAlarmSet.
     */
    private final String ALARM_TABLE = "alarms";
    /**
     * RMS speed, acceleration, displacement and temperature readings, one row per mac and time,
     * with an upload flag.
     */
    private final String data_table = "rms_tem";
    private final String fft_table = "fft_data";
    /**
     * Holds alarm events (mac, time, type, axis, point) written by addAlarm and read by
     * selectAlarmByMac, not the threshold settings in ALARM_TABLE.
     */
    private final String alarm_table = "alarm_set";
    /**
     * Cap on the RMS rows returned per device by the list queries, and the number of newest rows
     * deleteRMSAlarmFFT keeps per device.
     */
    private final int MAX_NUM = 720;

    /**
     * Passed with DB_NAME to TcOpenHelper when the connection is opened.
     */
    public static final int VERSION = 3;

    // 数据库名称
    public static final String DB_NAME = "SQLite_VB800";

    /**
     * Private so that getInstance is the only way in; getWritableDatabase opens the database file
     * once here, and the handle is kept for the life of the instance.
     */
    private TcSQLiteDB(Context context) {
        TcOpenHelper dbHelper = new TcOpenHelper(context,
                DB_NAME, null, VERSION);
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Synchronized so two threads can't both see null and open two helpers; only the Context from
     * the first call is used, later ones are ignored.
     */
    public synchronized static TcSQLiteDB getInstance(Context context) {
        if (sqliteDB == null) {
            sqliteDB = new TcSQLiteDB(context);
        }
        return sqliteDB;
    }

    /**
     * The isOpen check lets repeated calls pass without closing twice; the instance stays in
     * sqliteDB, so getInstance keeps returning this same object afterwards.
     */
    public synchronized void closeDB() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    // 添加设备
    public long addDevice(TcBleDeviceOne device) {
        // A null device returns -1, the same value SQLiteDatabase.insert returns on failure, so
        // callers see both cases alike.
        if (device == null)
            return -1;

        ContentValues values = new ContentValues();

        values.put("mac", device.getMac());
        values.put("name", device.getName());
        values.put("installtype", device.getInstallType());
        values.put("type", device.getType());
        values.put("voltage", device.getVoltage());
        values.put("current", device.getCurrent());
        values.put("ratespeed", device.getRateSpeed());
        values.put("power", device.getPower());
        values.put("series", device.getSeries());
        values.put("frequency", device.getFrequency());
        values.put("sleeptime", device.getSleepTime());
        values.put("acquire", device.getAcquireFrequency());
        values.put("fftshow", device.getFFTShow());
        values.put("picture", device.getPicture());

        // Returns the new row id or -1 on failure; status, battery and version are not set by this
        // insert, so they hold no value until updateBattery or updateVersion writes them.
        return db.insert(devicesTable, null, values);
    }

    // 删除设备
    public int deleteDevice(String mac) {
        String[] macs = {mac};
        // Returns how many rows were removed, 0 for an unknown mac; only the devices table is
        // touched, so readings, FFT rows, alarms and thresholds for this mac remain until their
        // own delete methods run.
        return db.delete(devicesTable, "mac=?", macs);
    }

    // 获取设备
    public List<TcBlueDevice> getDevices() {
        List<TcBlueDevice> list = new ArrayList<>();

        // All nulls select every column of every row, with no order clause, so list order is
        // whatever SQLite yields.
        Cursor cursor = db.query(devicesTable, null, null,
                null, null, null, null);
        // On an empty table moveToFirst is false and the method returns an empty list, never null.
        if (cursor.moveToFirst()) {
            do {
                TcBlueDevice device = new TcBlueDevice();
                device.setMac(cursor.getString(cursor.getColumnIndex("mac")));
                device.setName(cursor.getString(cursor.getColumnIndex("name")));
                String installType =  cursor.getString(cursor.getColumnIndex("installtype"));
                // A null or empty install type is replaced by Constants.installTypeRigid, so every
                // returned device carries an install type even if its row has none.
                if(installType == null  || installType.isEmpty()){
                    installType = Constants.installTypeRigid;
                }
                device.setInstallType(installType);
                device.setType(cursor.getString(cursor.getColumnIndex("type")));
                device.setVoltage(cursor.getString(cursor.getColumnIndex("voltage")));
                device.setCurrent(cursor.getString(cursor.getColumnIndex("current")));
                device.setRateSpeed(cursor.getString(cursor.getColumnIndex("ratespeed")));
                device.setPower(cursor.getString(cursor.getColumnIndex("power")));
                device.setSeries(cursor.getString(cursor.getColumnIndex("series")));
                device.setFrequency(cursor.getString(cursor.getColumnIndex("frequency")));

                device.setSleepTime(cursor.getString(cursor.getColumnIndex("sleeptime")));
                device.setAcquireFrequency(cursor.getString(cursor.getColumnIndex("acquire")));
                device.setFFTShow(cursor.getString(cursor.getColumnIndex("fftshow")));
                device.setPicture(cursor.getString(cursor.getColumnIndex("picture")));
                // Status, battery and version are read here although addDevice never writes them;
                // battery and version come from updateBattery and updateVersion.
                device.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                device.setBattery(cursor.getInt(cursor.getColumnIndex("battery")));
                device.setVersion(cursor.getString(cursor.getColumnIndex("version")));
                list.add(device);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    // 根据mac查询设备
    public TcBleDeviceOne selectByMacDevice(String mac) {
        // Stays null when no row matches; if several rows share the mac, only the first the query
        // yields is used.
        TcBleDeviceOne device = null;
        // String.valueOf turns a null mac into the text "null", so a null argument matches only a
        // row whose mac is literally that text.
        String[] macs = {String.valueOf(mac)};
        Cursor cursor = db.rawQuery("select * from " + devicesTable + " where mac=?", macs);
        if (cursor.moveToFirst()) {
            device = new TcBleDeviceOne();

            // Unlike getDevices this copy does not read installtype, so the returned object's
            // install type is not loaded from the row.
            device.setMac(cursor.getString(cursor.getColumnIndex("mac")));
            device.setName(cursor.getString(cursor.getColumnIndex("name")));
            device.setType(cursor.getString(cursor.getColumnIndex("type")));
            device.setVoltage(cursor.getString(cursor.getColumnIndex("voltage")));
            device.setCurrent(cursor.getString(cursor.getColumnIndex("current")));
            device.setRateSpeed(cursor.getString(cursor.getColumnIndex("ratespeed")));
            device.setPower(cursor.getString(cursor.getColumnIndex("power")));
            device.setSeries(cursor.getString(cursor.getColumnIndex("series")));
            device.setFrequency(cursor.getString(cursor.getColumnIndex("frequency")));
            device.setSleepTime(cursor.getString(cursor.getColumnIndex("sleeptime")));
            device.setAcquireFrequency(cursor.getString(cursor.getColumnIndex("acquire")));
            device.setFFTShow(cursor.getString(cursor.getColumnIndex("fftshow")));
            device.setPicture(cursor.getString(cursor.getColumnIndex("picture")));
            device.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            device.setBattery(cursor.getInt(cursor.getColumnIndex("battery")));
            device.setVersion(cursor.getString(cursor.getColumnIndex("version")));
        }
        cursor.close();
        return device;
    }

    //更新电量
    public int updateBattery(TcBleDeviceOne device) {
        // Writes only the battery column of the row with this mac; returns the rows changed, 0
        // when the mac is not stored.
        ContentValues values = new ContentValues();
        values.put("battery", device.getBattery());
        return db.update(devicesTable, values, "mac=?", new String[]{device.getMac()});
    }

    //更新蓝牙固件版本
    public int updateVersion(TcBleDeviceOne device) {
        ContentValues values = new ContentValues();
        values.put("version", device.getVersion());
        return db.update(devicesTable, values, "mac=?", new String[]{device.getMac()});
    }

    //更新设备信息
    public int updateDeviceInfo(TcBleDeviceOne device) {
        // Rewrites every configuration column, including installtype; mac is written with the same
        // value it is matched on, so the key does not change, while status, battery and version
        // are left as they were.
        ContentValues values = new ContentValues();
        values.put("mac", device.getMac());
        values.put("picture", device.getPicture());
        values.put("frequency", device.getFrequency());
        values.put("series", device.getSeries());
        values.put("ratespeed", device.getRateSpeed());
        values.put("power", device.getPower());
        values.put("current", device.getCurrent());
        values.put("voltage", device.getVoltage());
        values.put("type", device.getType());
        values.put("name", device.getName());
        values.put("installtype", device.getInstallType());
        values.put("sleeptime", device.getSleepTime());
        values.put("acquire", device.getAcquireFrequency());
        values.put("fftshow", device.getFFTShow());
        return db.update(devicesTable, values, "mac=?", new String[]{device.getMac()});
    }

    //更新设备信息ACK
    public int updateDeviceInfoACK(TcBleDeviceOne device) {
        // Same as updateDeviceInfo except that mac and installtype are left as stored; returns the
        // rows changed, 0 if the mac is unknown.
        ContentValues values = new ContentValues();
        values.put("picture", device.getPicture());
        values.put("frequency", device.getFrequency());
        values.put("series", device.getSeries());
        values.put("ratespeed", device.getRateSpeed());
        values.put("power", device.getPower());
        values.put("current", device.getCurrent());
        values.put("voltage", device.getVoltage());
        values.put("type", device.getType());
        values.put("name", device.getName());
        values.put("sleeptime", device.getSleepTime());
        values.put("acquire", device.getAcquireFrequency());
        values.put("fftshow", device.getFFTShow());
        return db.update(devicesTable, values, "mac=?", new String[]{device.getMac()});
    }

    // 设置报警界线值
    public long addAlarmSet(TcAlarmSet alarmSet) {
        // A null argument returns -1, matching insert's failure value.
        if (alarmSet == null)
            return -1;

        ContentValues values = new ContentValues();
        values.put("mac", alarmSet.getMac());
        values.put("speed_early_warning_x", alarmSet.getSpeed_early_warning_x());
        values.put("speed_early_warning_y", alarmSet.getSpeed_early_warning_y());
        values.put("speed_early_warning_z", alarmSet.getSpeed_early_warning_z());
        values.put("speed_alarm_x", alarmSet.getSpeed_alarm_x());
        values.put("speed_alarm_y", alarmSet.getSpeed_alarm_y());
        values.put("speed_alarm_z", alarmSet.getSpeed_alarm_z());
        values.put("acc_early_warning_x", alarmSet.getAcc_early_warning_x());
        values.put("acc_early_warning_y", alarmSet.getAcc_early_warning_y());
        values.put("acc_early_warning_z", alarmSet.getAcc_early_warning_z());
        values.put("acc_alarm_x", alarmSet.getAcc_alarm_x());
        values.put("acc_alarm_y", alarmSet.getAcc_alarm_y());
        values.put("acc_alarm_z", alarmSet.getAcc_alarm_z());
        values.put("temperature_early_warning_x", alarmSet.getTemperature_early_warning_x());
        values.put("temperature_early_warning_y", alarmSet.getTemperature_early_warning_y());
        values.put("temperature_early_warning_z", alarmSet.getTemperature_early_warning_z());
        values.put("temperature_alarm_x", alarmSet.getTemperature_alarm_x());
        values.put("temperature_alarm_y", alarmSet.getTemperature_alarm_y());
        values.put("temperature_alarm_z", alarmSet.getTemperature_alarm_z());

        // Nothing here checks for an existing row for this mac; what a second insert does depends
        // on the table's constraints, and selectByMacAlarmSet reads only the first matching row.
        return db.insert(ALARM_TABLE, null, values);
    }

    // 删除alarm界线值
    public int deleteAlarmSet(String mac) {
        String[] macs = {mac};
        return db.delete(ALARM_TABLE, "mac=?", macs);
    }

    // 根据mac查询alarm
    public TcAlarmSet selectByMacAlarmSet(String mac) {
        TcAlarmSet alarmsSet = null;
        // Returns null when no thresholds are stored for the mac; a null mac is bound as the text
        // "null".
        Cursor cursor = db.rawQuery("select * from " + ALARM_TABLE + " where mac=?", new String[]{String.valueOf(mac)});
        if (cursor.moveToFirst()) {
            alarmsSet = new TcAlarmSet();
            alarmsSet.setMac(cursor.getString(cursor.getColumnIndex("mac")));
            alarmsSet.setSpeed_alarm_x(cursor.getString(cursor.getColumnIndex("speed_alarm_x")));
            alarmsSet.setSpeed_alarm_y(cursor.getString(cursor.getColumnIndex("speed_alarm_y")));
            alarmsSet.setSpeed_alarm_z(cursor.getString(cursor.getColumnIndex("speed_alarm_z")));
            alarmsSet.setSpeed_early_warning_x(cursor.getString(cursor.getColumnIndex("speed_early_warning_x")));
            alarmsSet.setSpeed_early_warning_y(cursor.getString(cursor.getColumnIndex("speed_early_warning_y")));
            alarmsSet.setSpeed_early_warning_z(cursor.getString(cursor.getColumnIndex("speed_early_warning_z")));
            alarmsSet.setAcc_alarm_x(cursor.getString(cursor.getColumnIndex("acc_alarm_x")));
            alarmsSet.setAcc_alarm_y(cursor.getString(cursor.getColumnIndex("acc_alarm_y")));
            alarmsSet.setAcc_alarm_z(cursor.getString(cursor.getColumnIndex("acc_alarm_z")));
            alarmsSet.setAcc_early_warning_x(cursor.getString(cursor.getColumnIndex("acc_early_warning_x")));
            alarmsSet.setAcc_early_warning_y(cursor.getString(cursor.getColumnIndex("acc_early_warning_y")));
            alarmsSet.setAcc_early_warning_z(cursor.getString(cursor.getColumnIndex("acc_early_warning_z")));
            alarmsSet.setTemperature_alarm_x(cursor.getString(cursor.getColumnIndex("temperature_alarm_x")));
            alarmsSet.setTemperature_alarm_y(cursor.getString(cursor.getColumnIndex("temperature_alarm_y")));
            alarmsSet.setTemperature_alarm_z(cursor.getString(cursor.getColumnIndex("temperature_alarm_z")));
            alarmsSet.setTemperature_early_warning_x(cursor.getString(cursor.getColumnIndex("temperature_early_warning_x")));
            alarmsSet.setTemperature_early_warning_y(cursor.getString(cursor.getColumnIndex("temperature_early_warning_y")));
            alarmsSet.setTemperature_early_warning_z(cursor.getString(cursor.getColumnIndex("temperature_early_warning_z")));
        }
        cursor.close();

        return alarmsSet;
    }

    // 更新alarm
    public long updateAlarmSet(TcAlarmSet alarmSet) {
        // A null argument returns -1; otherwise the result is update's changed-row count widened
        // to long.
        if (alarmSet == null)
            return -1;

        ContentValues values = new ContentValues();
        values.put("mac", alarmSet.getMac());
        values.put("speed_early_warning_x", alarmSet.getSpeed_early_warning_x());
        values.put("speed_early_warning_y", alarmSet.getSpeed_early_warning_y());
        values.put("speed_early_warning_z", alarmSet.getSpeed_early_warning_z());
        values.put("speed_alarm_x", alarmSet.getSpeed_alarm_x());
        values.put("speed_alarm_y", alarmSet.getSpeed_alarm_y());
        values.put("speed_alarm_z", alarmSet.getSpeed_alarm_z());
        values.put("acc_early_warning_x", alarmSet.getAcc_early_warning_x());
        values.put("acc_early_warning_y", alarmSet.getAcc_early_warning_y());
        values.put("acc_early_warning_z", alarmSet.getAcc_early_warning_z());
        values.put("acc_alarm_x", alarmSet.getAcc_alarm_x());
        values.put("acc_alarm_y", alarmSet.getAcc_alarm_y());
        values.put("acc_alarm_z", alarmSet.getAcc_alarm_z());
        values.put("temperature_early_warning_x", alarmSet.getTemperature_early_warning_x());
        values.put("temperature_early_warning_y", alarmSet.getTemperature_early_warning_y());
        values.put("temperature_early_warning_z", alarmSet.getTemperature_early_warning_z());
        values.put("temperature_alarm_x", alarmSet.getTemperature_alarm_x());
        values.put("temperature_alarm_y", alarmSet.getTemperature_alarm_y());
        values.put("temperature_alarm_z", alarmSet.getTemperature_alarm_z());

        // Only changes an existing row; with no stored thresholds for this mac it returns 0 and
        // inserts nothing.
        return db.update(ALARM_TABLE, values, "mac=?", new String[]{alarmSet.getMac()});
    }

    /**
     * Counts insert attempts made by addRMSTemp on this instance, used only in the log line; the
     * post-increment means the first insert logs 0.
     */
    int rmsInsertCount = 0;
    //-------------------RMS Temperature数据库操作
    // 添加RMS and Temperature
    public long addRMSTemp(TcRMSTempInfo rmsTempInfo) {
        if (rmsTempInfo == null)
            return -1;

        // Looks for a stored reading with the same mac and time before inserting, so the same
        // reading delivered twice is stored once.
        Cursor cursor = db.rawQuery("select * from " + data_table + " where mac=? and time=?",
                new String[]{rmsTempInfo.getMac(),rmsTempInfo.getTime()});
        // Returns -2 for a duplicate so callers can tell it from -1 (null input or a failed
        // insert); e.g. adding the reading for a given mac and time twice returns a row id, then
        // -2, and the table keeps one row.
        if(cursor!=null && cursor.getCount()>=1){
            cursor.close();
            Logger.d("addRMSTemp", " ignore this RMS data...");
            return -2;
        }
        if (cursor != null) cursor.close();

        ContentValues values = new ContentValues();
        values.put("mac", rmsTempInfo.getMac());
        // Every new row starts as uploadRMSNo, which is what selectByUploadRMSTemp filters on
        // until updateRmsData changes the flag.
        values.put("upload", Constants.uploadRMSNo);
        values.put("time", rmsTempInfo.getTime());
        values.put("x_speed", rmsTempInfo.getX_speed());
        values.put("y_speed", rmsTempInfo.getY_speed());
        values.put("z_speed", rmsTempInfo.getZ_speed());
        values.put("x_acceleration", rmsTempInfo.getX_acceleration());
        values.put("y_acceleration", rmsTempInfo.getY_acceleration());
        values.put("z_acceleration", rmsTempInfo.getZ_acceleration());
        values.put("x_displacement", rmsTempInfo.getX_displacement());
        values.put("y_displacement", rmsTempInfo.getY_displacement());
        values.put("z_displacement", rmsTempInfo.getZ_displacement());
        values.put("temperature_x", rmsTempInfo.getTemperature_x());
        values.put("temperature_y", rmsTempInfo.getTemperature_y());
        values.put("temperature_z", rmsTempInfo.getTemperature_z());

        // Row id of the new reading, or -1 if SQLite rejects the insert.
        long value = db.insert(data_table, null, values);
        Logger.d("addRMSTemp", "num:" + rmsInsertCount++);
        return value;
    }

    // 删除RMS and Temperature
    public int deleteRMSTemp(String mac) {
        // Removes every reading for the mac; returns the count removed.
        String[] macs = {mac};
        return db.delete(data_table, "mac=?", macs);
    }
    /**
     * Removes the single reading at this mac and time; returns 0 when none matches.
     */
    public int deleteRMSTemp(String mac,String time) {
        String[] macTime = {mac,time};
        return db.delete(data_table, "mac=? and time=?", macTime);
    }
    // 根据mac和time查询RMS and Temperature
    public TcRMSTempInfo selectByMacTimeRMSTemp(String mac, String time) {
        TcRMSTempInfo rmsTempInfo = null;
        // Reads only the first match; addRMSTemp's duplicate check keeps at most one row per mac
        // and time for rows it inserts.
        Cursor cursor = db.rawQuery("select * from " + data_table + " where mac=? and time=?", new String[]{String.valueOf(mac), time});
        if (cursor.moveToFirst()) {
            rmsTempInfo = new TcRMSTempInfo();
            rmsTempInfo.setMac(cursor.getString(cursor.getColumnIndex("mac")));
            rmsTempInfo.setUpload(cursor.getString(cursor.getColumnIndex("upload")));
            rmsTempInfo.setTime(cursor.getString(cursor.getColumnIndex("time")));
            rmsTempInfo.setX_speed(cursor.getString(cursor.getColumnIndex("x_speed")));
            rmsTempInfo.setY_speed(cursor.getString(cursor.getColumnIndex("y_speed")));
            rmsTempInfo.setZ_speed(cursor.getString(cursor.getColumnIndex("z_speed")));
            rmsTempInfo.setX_acceleration(cursor.getString(cursor.getColumnIndex("x_acceleration")));
            rmsTempInfo.setY_acceleration(cursor.getString(cursor.getColumnIndex("y_acceleration")));
            rmsTempInfo.setZ_acceleration(cursor.getString(cursor.getColumnIndex("z_acceleration")));
            rmsTempInfo.setX_displacement(cursor.getString(cursor.getColumnIndex("x_displacement")));
            rmsTempInfo.setY_displacement(cursor.getString(cursor.getColumnIndex("y_displacement")));
            rmsTempInfo.setZ_displacement(cursor.getString(cursor.getColumnIndex("z_displacement")));
            rmsTempInfo.setTemperature_x(cursor.getString(cursor.getColumnIndex("temperature_x")));
            rmsTempInfo.setTemperature_y(cursor.getString(cursor.getColumnIndex("temperature_y")));
            rmsTempInfo.setTemperature_z(cursor.getString(cursor.getColumnIndex("temperature_z")));
        }
        cursor.close();

        return rmsTempInfo;
    }

    // 根据mac查询RMS and Temperature
    public ArrayList<TcRMSTempInfo> selectByMacTimeRMSTemp(String mac) {
        TcRMSTempInfo rmsTempInfo = null;
        // Takes the 720 newest readings by time, so when a device has more, the oldest are the
        // ones left out.
        Cursor cursor = db.rawQuery("select * from " + data_table + " where mac=? order by time desc limit " + MAX_NUM,
                new String[]{String.valueOf(mac)});

        ArrayList<TcRMSTempInfo> list = new ArrayList<>();
        // Starting at the last row and walking back reverses the descending query, giving oldest
        // first; e.g. times 10, 20, 30 come back from SQLite as 30, 20, 10 and end up in the list
        // as 10, 20, 30.
        if (cursor!=null && cursor.moveToLast()) {
            do {
                // A fresh object per row, so every list element is a separate instance.
                rmsTempInfo = new TcRMSTempInfo();
                rmsTempInfo.setMac(cursor.getString(cursor.getColumnIndex("mac")));
                rmsTempInfo.setUpload(cursor.getString(cursor.getColumnIndex("upload")));
                rmsTempInfo.setTime(cursor.getString(cursor.getColumnIndex("time")));
                rmsTempInfo.setX_speed(cursor.getString(cursor.getColumnIndex("x_speed")));
                rmsTempInfo.setY_speed(cursor.getString(cursor.getColumnIndex("y_speed")));
                rmsTempInfo.setZ_speed(cursor.getString(cursor.getColumnIndex("z_speed")));
                rmsTempInfo.setX_acceleration(cursor.getString(cursor.getColumnIndex("x_acceleration")));
                rmsTempInfo.setY_acceleration(cursor.getString(cursor.getColumnIndex("y_acceleration")));
                rmsTempInfo.setZ_acceleration(cursor.getString(cursor.getColumnIndex("z_acceleration")));
                rmsTempInfo.setX_displacement(cursor.getString(cursor.getColumnIndex("x_displacement")));
                rmsTempInfo.setY_displacement(cursor.getString(cursor.getColumnIndex("y_displacement")));
                rmsTempInfo.setZ_displacement(cursor.getString(cursor.getColumnIndex("z_displacement")));
                rmsTempInfo.setTemperature_x(cursor.getString(cursor.getColumnIndex("temperature_x")));
                rmsTempInfo.setTemperature_y(cursor.getString(cursor.getColumnIndex("temperature_y")));
                rmsTempInfo.setTemperature_z(cursor.getString(cursor.getColumnIndex("temperature_z")));
                list.add(rmsTempInfo);
            } while (cursor.moveToPrevious());
        }
        if (cursor != null) cursor.close();

        return list;
    }

    // 根据mac查询待上传的RMS and Temperature
    public ArrayList<TcRMSTempInfo> selectByUploadRMSTemp(String mac) {
        TcRMSTempInfo rmsTempInfo = null;

        // Only readings still flagged uploadRMSNo, at most the 720 newest of them, returned oldest
        // first by the same backward walk.
        Cursor cursor = db.rawQuery("select * from " + data_table + " where mac=? and upload=? order by time desc limit " + MAX_NUM,
                new String[]{String.valueOf(mac),Constants.uploadRMSNo});

        ArrayList<TcRMSTempInfo> list = new ArrayList<>();
        if (cursor!=null && cursor.moveToLast()) {
            do {
                rmsTempInfo = new TcRMSTempInfo();
                rmsTempInfo.setMac(cursor.getString(cursor.getColumnIndex("mac")));
                rmsTempInfo.setUpload(cursor.getString(cursor.getColumnIndex("upload")));
                rmsTempInfo.setTime(cursor.getString(cursor.getColumnIndex("time")));
                rmsTempInfo.setX_speed(cursor.getString(cursor.getColumnIndex("x_speed")));
                rmsTempInfo.setY_speed(cursor.getString(cursor.getColumnIndex("y_speed")));
                rmsTempInfo.setZ_speed(cursor.getString(cursor.getColumnIndex("z_speed")));
                rmsTempInfo.setX_acceleration(cursor.getString(cursor.getColumnIndex("x_acceleration")));
                rmsTempInfo.setY_acceleration(cursor.getString(cursor.getColumnIndex("y_acceleration")));
                rmsTempInfo.setZ_acceleration(cursor.getString(cursor.getColumnIndex("z_acceleration")));
                rmsTempInfo.setX_displacement(cursor.getString(cursor.getColumnIndex("x_displacement")));
                rmsTempInfo.setY_displacement(cursor.getString(cursor.getColumnIndex("y_displacement")));
                rmsTempInfo.setZ_displacement(cursor.getString(cursor.getColumnIndex("z_displacement")));
                rmsTempInfo.setTemperature_x(cursor.getString(cursor.getColumnIndex("temperature_x")));
                rmsTempInfo.setTemperature_y(cursor.getString(cursor.getColumnIndex("temperature_y")));
                rmsTempInfo.setTemperature_z(cursor.getString(cursor.getColumnIndex("temperature_z")));
                // contains compares with TcRMSTempInfo.equals, so whether a row is skipped as a
                // duplicate depends on how that class defines equality.
                if(!list.contains(rmsTempInfo))
                {
                    list.add(rmsTempInfo);
                }
            } while (cursor.moveToPrevious());
        }
        if (cursor != null) cursor.close();

        return list;
    }

    // 更新上传状态
    public long updateRmsData(String mac, String time, String upload) {
        // Changes only the upload flag of the reading at this mac and time; mac is written back
        // with the value it is matched on.
        ContentValues values = new ContentValues();
        values.put("mac", mac);
        values.put("upload", upload);

        // Returns the rows changed, 0 when no reading has this mac and time.
        return db.update(data_table, values, "mac=? and time=?", new String[]{mac, time});
    }

    // 查询该设备的最新一条数据
    public TcRMSTempInfo selectOneRMSTemp(String mac) {
        TcRMSTempInfo rmsTempInfo = null;
        // Newest single reading for the mac, or null when the device has none.
        Cursor cursor = db.rawQuery("select * from " + data_table + " where mac=? order by time desc limit 1",
                new String[]{String.valueOf(mac)});
        if (cursor!=null && cursor.moveToFirst()) {
            rmsTempInfo = new TcRMSTempInfo();
            rmsTempInfo.setMac(cursor.getString(cursor.getColumnIndex("mac")));
            rmsTempInfo.setUpload(cursor.getString(cursor.getColumnIndex("upload")));
            rmsTempInfo.setTime(cursor.getString(cursor.getColumnIndex("time")));
            rmsTempInfo.setX_speed(cursor.getString(cursor.getColumnIndex("x_speed")));
            rmsTempInfo.setY_speed(cursor.getString(cursor.getColumnIndex("y_speed")));
            rmsTempInfo.setZ_speed(cursor.getString(cursor.getColumnIndex("z_speed")));
            rmsTempInfo.setX_acceleration(cursor.getString(cursor.getColumnIndex("x_acceleration")));
            rmsTempInfo.setY_acceleration(cursor.getString(cursor.getColumnIndex("y_acceleration")));
            rmsTempInfo.setZ_acceleration(cursor.getString(cursor.getColumnIndex("z_acceleration")));
            rmsTempInfo.setX_displacement(cursor.getString(cursor.getColumnIndex("x_displacement")));
            rmsTempInfo.setY_displacement(cursor.getString(cursor.getColumnIndex("y_displacement")));
            rmsTempInfo.setZ_displacement(cursor.getString(cursor.getColumnIndex("z_displacement")));
            rmsTempInfo.setTemperature_x(cursor.getString(cursor.getColumnIndex("temperature_x")));
            rmsTempInfo.setTemperature_y(cursor.getString(cursor.getColumnIndex("temperature_y")));
            rmsTempInfo.setTemperature_z(cursor.getString(cursor.getColumnIndex("temperature_z")));
        }
        if (cursor != null) cursor.close();
        return rmsTempInfo;
    }


    //预警
    public ArrayList<TcAlarmInfo> selectAlarmByMac(String mac) {
        TcAlarmInfo info = null;
        // Alarm events are capped at the 60 newest, a fixed limit separate from MAX_NUM.
        Cursor cursor = db.rawQuery("select * from " + alarm_table + " where mac=? order by time desc limit " + 60,
                new String[]{String.valueOf(mac)});

        ArrayList<TcAlarmInfo> list = new ArrayList<>();
        // Walks forward, so this list is newest first, the reverse of the RMS lists, which are
        // oldest first.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                info = new TcAlarmInfo();
                info.setMac(cursor.getString(cursor.getColumnIndex("mac")));
                info.setTime(cursor.getString(cursor.getColumnIndex("time")));
                info.setType(cursor.getString(cursor.getColumnIndex("type")));
                info.setAxis(cursor.getString(cursor.getColumnIndex("axis")));
                info.setPoint(cursor.getString(cursor.getColumnIndex("point")));
                list.add(info);
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();

        return list;
    }
    public ArrayList<TcRMSTempInfo> selectSomeByMacTimeRMSTemp(String mac,String happenTime,int num) {
        TcRMSTempInfo rmsTempInfo = null;
        // Up to num readings at or before happenTime, inclusive; num is spliced into the SQL text,
        // and 0 gives an empty list.
        Cursor cursor = db.rawQuery("select * from " + data_table + " where mac=? and time<=? order by time desc limit " + num,
                new String[]{String.valueOf(mac),happenTime});

        ArrayList<TcRMSTempInfo> list = new ArrayList<>();
        // Walks backward so the result is oldest first; e.g. times 1 to 10, happenTime 7 and num 3
        // give 7, 6, 5 from SQLite and 5, 6, 7 in the list.
        if (cursor!=null && cursor.moveToLast()) {
            do {
                rmsTempInfo = new TcRMSTempInfo();
                rmsTempInfo.setMac(cursor.getString(cursor.getColumnIndex("mac")));
                rmsTempInfo.setUpload(cursor.getString(cursor.getColumnIndex("upload")));
                rmsTempInfo.setTime(cursor.getString(cursor.getColumnIndex("time")));
                rmsTempInfo.setX_speed(cursor.getString(cursor.getColumnIndex("x_speed")));
                rmsTempInfo.setY_speed(cursor.getString(cursor.getColumnIndex("y_speed")));
                rmsTempInfo.setZ_speed(cursor.getString(cursor.getColumnIndex("z_speed")));
                rmsTempInfo.setX_acceleration(cursor.getString(cursor.getColumnIndex("x_acceleration")));
                rmsTempInfo.setY_acceleration(cursor.getString(cursor.getColumnIndex("y_acceleration")));
                rmsTempInfo.setZ_acceleration(cursor.getString(cursor.getColumnIndex("z_acceleration")));
                rmsTempInfo.setX_displacement(cursor.getString(cursor.getColumnIndex("x_displacement")));
                rmsTempInfo.setY_displacement(cursor.getString(cursor.getColumnIndex("y_displacement")));
                rmsTempInfo.setZ_displacement(cursor.getString(cursor.getColumnIndex("z_displacement")));
                rmsTempInfo.setTemperature_x(cursor.getString(cursor.getColumnIndex("temperature_x")));
                rmsTempInfo.setTemperature_y(cursor.getString(cursor.getColumnIndex("temperature_y")));
                rmsTempInfo.setTemperature_z(cursor.getString(cursor.getColumnIndex("temperature_z")));
                list.add(rmsTempInfo);
            } while (cursor.moveToPrevious());
        }
        if (cursor != null) cursor.close();

        return list;
    }

    //-----------------------FFT数据库操作
    public long addFFT(TcFFTInfo fftInfo) {
        if (fftInfo == null)
            return -1;

        ContentValues values = new ContentValues();
        // mac, time and type are kept as their own columns so deletes and lookups can filter on
        // them without parsing the JSON.
        values.put("mac", fftInfo.getMac());
        values.put("time", fftInfo.getTime());
        values.put("type", fftInfo.getType());

        String fftJson = null;
        try {
            // The whole object, including mac, time and type, is serialized into the fft_data
            // column.
            fftJson = GsonUtil.toStringJson(fftInfo);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On an encoding failure an empty string is stored and the row is still inserted; the
            // select methods then fall back to an empty TcFFTInfo if parsing it fails or yields
            // null.
            fftJson = "";
        }
        values.put("fft_data", fftJson);

        // Row id of the new FFT row, or -1 on failure; no duplicate check is made, unlike
        // addRMSTemp.
        return db.insert(fft_table, null, values);
    }

    // 删除FFT
    public int deleteFFT(String mac,String time) {
        // Removes every FFT type stored for this mac at this exact time.
        String[] macTime = {mac,time};
        return db.delete(fft_table, "mac=? and time=?", macTime);
    }

    public int deleteFFTAxis(String mac,String type) {
        // Removes all FFT rows of one type for the mac, across every time.
        String[] macType = {mac,type};
        return db.delete(fft_table, "mac=? and type=?", macType);
    }

    public int deleteFFT(String mac) {
        // Removes all FFT rows for the mac.
        String[] macs = {mac};
        return db.delete(fft_table, "mac=?", macs);
    }

    // 根据mac/time/type查询
    public TcFFTInfo selectByMacTimeFFT(String mac, String type, String time) {
        // The parameters come as mac, type, time while the SQL binds time before type; the array
        // below lines them up, so callers must pass type second.
        TcFFTInfo fftInfo = null;
        Cursor cursor = db.rawQuery("select * from " + fft_table + " where mac=? and time=? and type=?",
                new String[]{String.valueOf(mac), time, type});
        if (cursor.moveToFirst()) {
            String str = cursor.getString(cursor.getColumnIndex("fft_data"));
            try {
                // If toObj throws, fftInfo stays null; the null check below covers that and a null
                // return alike, so a matching row always yields an object.
                fftInfo = GsonUtil.toObj(TcFFTInfo.class, str);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (fftInfo == null)
                fftInfo = new TcFFTInfo();

            // Column values overwrite whatever the JSON held, so mac, time and type always reflect
            // the stored row.
            fftInfo.setMac(cursor.getString(cursor.getColumnIndex("mac")));
            fftInfo.setTime(cursor.getString(cursor.getColumnIndex("time")));
            fftInfo.setType(cursor.getString(cursor.getColumnIndex("type")));
        }
        cursor.close();
        return fftInfo;
    }

    // 根据mac/type查询最新一条数据
    public TcFFTInfo selectByMacTypeFFT(String mac, String type) {
        TcFFTInfo fftInfo = null;
        // Newest FFT row for this mac and type by time; null when none exists.
        Cursor cursor = db.rawQuery("select * from " + fft_table + " where mac=? and type=? order by time desc limit 1",
                new String[]{String.valueOf(mac),type});
        if (cursor.moveToFirst()) {
            String str = cursor.getString(cursor.getColumnIndex("fft_data"));

            try {
                // Same parse and fallback as selectByMacTimeFFT: a failure or null result gives an
                // empty TcFFTInfo carrying only the row's mac, time and type.
                fftInfo = GsonUtil.toObj(TcFFTInfo.class, str);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (fftInfo == null)
                fftInfo = new TcFFTInfo();

            fftInfo.setMac(cursor.getString(cursor.getColumnIndex("mac")));
            fftInfo.setTime(cursor.getString(cursor.getColumnIndex("time")));
            fftInfo.setType(cursor.getString(cursor.getColumnIndex("type")));
        }
        cursor.close();
        return fftInfo;
    }

    //-----------------预警
    public long addAlarm(TcAlarmInfo alarm) {
        // A null argument returns -1; otherwise one alarm event row is inserted with no duplicate
        // check.
        if (alarm == null)
            return -1;

        ContentValues values = new ContentValues();
        values.put("mac", alarm.getMac());
        values.put("time", alarm.getTime());
        values.put("axis", alarm.getAxis());
        values.put("type", alarm.getType());
        values.put("point", alarm.getPoint());

        return db.insert(alarm_table, null, values);
    }

    // 删除alarm
    public int deleteAlarm(String mac) {
        String[] macs = {mac};
        // Removes every alarm event for the mac; threshold rows in ALARM_TABLE are separate and
        // remain.
        return db.delete(alarm_table, "mac=?", macs);
    }

    //----------------------清除rms 预警数据等
    public void deleteRMSAlarmFFT(String mac) {

        // Fetches the newest 720 readings only to find the cutoff time; no rows are returned to
        // the caller.
        Cursor cursor = db.rawQuery("select * from " + data_table + " where mac=? order by time desc limit " + MAX_NUM,
                new String[]{String.valueOf(mac)});
        // With fewer than 720 readings nothing is trimmed; with exactly 720 the cutoff is the
        // oldest row, and the strict time comparison below deletes none of the readings.
        if (cursor!=null && cursor.getCount()<MAX_NUM) {
            cursor.close();
            return;
        }

        if (cursor!=null && cursor.moveToLast()) {
            // The last row of the descending query is the 720th newest reading; e.g. with 800
            // readings at times 1 to 800 the cutoff is 81.
            String lastTime = cursor.getString(cursor.getColumnIndex("time"));

            String[] macTime = new String[]{String.valueOf(mac), lastTime};
            // FFT and alarm rows older than the cutoff go too, so all three tables keep the same
            // time window; with the example above, readings 1 to 80 are deleted and 720 remain.
            db.delete(fft_table,  "mac=? and time<?", macTime);
            db.delete(alarm_table, "mac=? and time<?", macTime);
            db.delete(data_table,  "mac=? and time<?", macTime);
        }
        if (cursor != null) cursor.close();
    }
}
