/*
 * Holds values used across the app: file paths in a VB800 folder at the external storage root,
 * string keys, chart colours for the three axes, status codes and a set of mutable public statics.
 * The threshold strings and the two TcRMSTempInfo lists are plain static fields. Any class can
 * read or overwrite them, and every change is seen app-wide without synchronization.
 */
package com.obbefen.vb800.utils;

import android.graphics.Color;
import android.os.Environment;

import com.obbefen.vb800.bean.TcRMSTempInfo;

import java.io.File;
import java.util.ArrayList;

public class Constants {
    /**
     * Read once when the class loads, so the external storage root stays fixed for the life of the
     * process.
     */
    private static final String BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separatorChar + "VB800";
    public static final String LOG_FILE_PATH = BASE_DIR + File.separatorChar + "logger.log";
    public static final String LOG_ZIP_FILE_PATH = BASE_DIR + File.separatorChar + "logger.zip";

    public static final String LOG_ZIP_FILE_PWD = "LOG_ZIP_FILE_PASSWORD";
    /**
     * Joined with a literal slash rather than File.separatorChar, which gives the same path on
     * Android.
     */
    public static final String DIAGNOSISREPORT_DIR_TEMPJSON = BASE_DIR + "/tempjson";


    public static final String CONTACT_SERVICE_EMAIL = "support@company.example";

    public final static int DefaultPageSize = 20;

    public final static String KeyTitle = "KeyTitle";//界面标题名称
    public final static String KeyDevice = "KeyDevice";//蓝牙设备对象
    public final static String KeyReportTime = "KeyReportTime";//报告时间戳
    public final static String KeyReportId = "KeyReportId"; //报告ID
    public final static String KeyAlarmInfo = "KeyAlarmInfo"; //告警内容
    public final static String KeyDeviceId = "KeyDeviceId"; //设备Id
    public final static String KeyCloud = "KeyCloud"; //是否重新请求数据



    /**
     * Colours for the X, Y and Z axes, as packed ARGB ints with full alpha.
     */
    public final static int AxisXColor = Color.rgb(94, 235, 164);
    public final static int AxisYColor = Color.rgb(243, 150, 28);
    public final static int AxisZColor = Color.rgb(14, 206, 255);


    //上传到云平台的SharedPreferences的key
    public final static String KEY_REPORT_SEND_URL = "KEY_REPORT_SEND_URL";
    public final static String KEY_REPORT_SEND_USERNAME = "KEY_REPORT_SEND_USERNAME";
    public final static String KEY_REPORT_SEND_PASSWORD = "KEY_REPORT_SEND_PASSWORD";


    //errorCode
    public final static int errorCode_200 = 200;
    public final static int errorCode_301 = 301;
    public final static String errorCode_603 = "603";


    /**
     * 判断是否可以通过蓝牙或是wifi传输, 默认通过蓝牙
     */
    public static final boolean transmissionByBle = true;




 /*Permission*/
    public static final int Permission_Camera = 0x01;
    public static final int Permission_Storage = 0x02;


    
    public static boolean LimitModify = false;

    /**
     * Thresholds are kept as decimal strings. Each Up warning value equals the matching Down alarm
     * value: 4.5 for speed and 2250 for acceleration.
     */
    public static String speedWarningDown = "1.8";
    public static String speedAlarmDown = "4.5";

    public static String acceleWarningDown = "900";
    public static String acceleAlarmDown = "2250";

    public static String speedWarningUp = "4.5";
    public static String speedAlarmUp = "7.1";

    public static String acceleWarningUp = "2250";
    public static String acceleAlarmUp = "3500";

    public static String tempWarning = "50";
    public static String tempAlarm = "70";

    /**
     * Shared, mutable and unsynchronized, so every reader sees the same list instance, whatever
     * code fills it.
     */
    public static ArrayList<TcRMSTempInfo> RMSTempDataList = new ArrayList<>();
    public static ArrayList<TcRMSTempInfo> someRMSTempDataList = new ArrayList<>();

    /**
     * Download modes are string codes "0" to "3", so comparisons must use equals rather than ==.
     */
    public static String fftDownloadEvery = "0";
    public static String fftDownloadAlarm = "1";
    public static String fftDownloadLatest = "2";

    public static String fftDownloadNo = "3";


    public static String installTypeRigid = "0";



    //uploadRMS
    public static String uploadRMSYes = "1";
    public static String uploadRMSNo = "0";




    public static final int Request_Code_Scan = 0x01;//二维码扫描

}
