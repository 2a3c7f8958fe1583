/*
 * SQLiteOpenHelper calls onCreate once when the database file is first made, and onUpgrade when
 * the stored version is below the one given to the constructor. Each table has an autoincrement
 * integer id and a mac text column tying its rows to a device, and most measured values are kept
 * as text.
 */
package com.obbefen.vb800.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the tables TcSQLiteDB reads and writes: devices, alarm limits ("alarms"), RMS and
 * temperature readings ("rms_tem"), spectra ("fft_data") and recorded alarms ("alarm_set").
 * Times are epoch milliseconds, stored as integers so they sort and compare in time order.
 */
public class TcOpenHelper extends SQLiteOpenHelper {

    /**
     * Must name every table onCreate makes: onUpgrade drops only these before running onCreate
     * again, so a table made there but missing here would make that second create fail with "table
     * already exists".
     */
    private static final String[] TABLES = {"devices", "alarms", "rms_tem", "fft_data", "alarm_set"};

    /**
     * version is compared with the number stored in the database file on open; raising it is what
     * makes onUpgrade run.
     */
    public TcOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // status and battery default to 0, so a device row inserted without them reads back as 0
        // rather than null.
        db.execSQL("create table devices (id integer primary key autoincrement, mac text, name text,"
                + " installtype text, type text, voltage text, current text, ratespeed text, power text,"
                + " series text, frequency text, sleeptime text, acquire text, fftshow text, picture text,"
                + " status integer default 0, battery integer default 0, version text)");
        db.execSQL("create table alarms (id integer primary key autoincrement, mac text,"
                + " speed_early_warning_x text, speed_early_warning_y text, speed_early_warning_z text,"
                + " speed_alarm_x text, speed_alarm_y text, speed_alarm_z text,"
                + " acc_early_warning_x text, acc_early_warning_y text, acc_early_warning_z text,"
                + " acc_alarm_x text, acc_alarm_y text, acc_alarm_z text,"
                + " temperature_early_warning_x text, temperature_early_warning_y text, temperature_early_warning_z text,"
                + " temperature_alarm_x text, temperature_alarm_y text, temperature_alarm_z text)");
        db.execSQL("create table rms_tem (id integer primary key autoincrement, mac text, upload text,"
                + " time integer, x_speed text, y_speed text, z_speed text,"
                + " x_acceleration text, y_acceleration text, z_acceleration text,"
                + " x_displacement text, y_displacement text, z_displacement text,"
                + " temperature_x text, temperature_y text, temperature_z text)");
        db.execSQL("create table fft_data (id integer primary key autoincrement, mac text, time integer,"
                + " type text, fft_data text)");
        db.execSQL("create table alarm_set (id integer primary key autoincrement, mac text, time integer,"
                + " type text, axis text, point text)");
    }

    /**
     * Earlier layouts are not kept: the tables are made again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            // "if exists" lets the drop succeed on a database where one of these tables is absent.
            db.execSQL("drop table if exists " + table);
        }
        // Running onCreate after the drops leaves every table empty, so all saved devices, limits,
        // readings and alarms are lost on upgrade.
        onCreate(db);
    }
}
