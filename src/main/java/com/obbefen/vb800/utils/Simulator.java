/*
 * Generates random readings in the shape of the device beans: RMS and temperature records, alarm
 * lists, a 2000-point FFT spectrum, a health string, and live RMS and temperature samples. A
 * single eager instance holds seven rolling lists of formatted samples, one per quantity and axis.
 * On each live request, getArray trims the matching list to DeviceDefine.Cache_Data_Num and
 * appends a new sample. The live results sit in static fields and are reused, so every caller of
 * getRMSData or getTmpData gets the same object, changed in place. None of these methods read ON.
 */
package com.obbefen.vb800.utils;

import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.FFTinfo;
import com.obbefen.vb800.bean.GetRMSACK;
import com.obbefen.vb800.bean.GetTempACK;
import com.obbefen.vb800.bean.TcAlarmInfo;
import com.obbefen.vb800.bean.TcFFTInfo;
import com.obbefen.vb800.bean.TcRMSTempInfo;
import com.obbefen.vb800.business.DeviceDefine;

import java.util.ArrayList;

public class Simulator {

    private static Simulator instance = new Simulator();
    public static boolean ON = false;
    /**
     * Cached per type; created on the first request and then overwritten field by field on each
     * later call.
     */
    private static GetRMSACK mUISpeedSet = null;
    private static GetRMSACK mUIAccSet = null;
    private static GetTempACK mTempSet = null;

    private ArrayList<String> speedXArray;
    private ArrayList<String> speedYArray;
    private ArrayList<String> speedZArray;

    private ArrayList<String> accXArray;
    private ArrayList<String> accYArray;
    private ArrayList<String> accZArray;

    private ArrayList<String> tempArray;
    private Simulator(){
        speedXArray = new ArrayList<>();
        speedYArray = new ArrayList<>();
        speedZArray = new ArrayList<>();

        accXArray = new ArrayList<>();
        accYArray = new ArrayList<>();
        accZArray = new ArrayList<>();

        tempArray = new ArrayList<>();
    }
    public static Simulator getInstance(){
        return instance;
    }

    /**
     * Each value is String.valueOf of a random double, so it keeps full precision, unlike the
     * three-decimal strings of getRMSTempDataList. Temperature x falls in [10,29), y in [10,31)
     * and z in [10,30).
     */
    public TcRMSTempInfo getRMSTempData(TcBlueDevice device, String time) {
        TcRMSTempInfo tcRMSTempInfo = new TcRMSTempInfo();
        tcRMSTempInfo.setMac(device.getMac());
        tcRMSTempInfo.setTime(time);
        tcRMSTempInfo.setTemperature_x(String.valueOf(10 + Math.random()*19));
        tcRMSTempInfo.setTemperature_y(String.valueOf(10 + Math.random()*21));
        tcRMSTempInfo.setTemperature_z(String.valueOf(10 + Math.random()*20));

        tcRMSTempInfo.setX_acceleration(String.valueOf(60 + Math.random()*90));
        tcRMSTempInfo.setY_acceleration(String.valueOf(60 + Math.random()*110));
        tcRMSTempInfo.setZ_acceleration(String.valueOf(60 + Math.random()*130));

        tcRMSTempInfo.setX_speed(String.valueOf(0.05 + Math.random()*0.9));
        tcRMSTempInfo.setY_speed(String.valueOf(0.08 + Math.random()*0.9));
        tcRMSTempInfo.setZ_speed(String.valueOf(0.1 + Math.random()*0.9));

        tcRMSTempInfo.setX_displacement(String.valueOf(0.051 + Math.random()*0.9));
        tcRMSTempInfo.setY_displacement(String.valueOf(0.14 + Math.random()*0.9));
        tcRMSTempInfo.setZ_displacement(String.valueOf(0.1 + Math.random()*0.9));
        return tcRMSTempInfo;
    }


    public ArrayList<TcRMSTempInfo> getRMSTempDataList(TcBlueDevice device) {
        ArrayList<TcRMSTempInfo> dataList = new ArrayList<>();
        String address = device.getMac();
        // Builds seven records stamped 1 to 7 hours before now. 1000*60*60*i is int arithmetic and
        // peaks at 25,200,000 for i = 7, well within range.
        for(int i = 1; i <= 7; i++){
            TcRMSTempInfo tcRMSTempInfo = new TcRMSTempInfo();
            tcRMSTempInfo.setMac(address);
            tcRMSTempInfo.setTime(String.valueOf(System.currentTimeMillis() - 1000*60*60*i));
            // String.format without a Locale uses the default locale, so the decimal separator
            // follows the device settings.
            tcRMSTempInfo.setTemperature_x(String.format("%.3f",10 + Math.random()*19));
            tcRMSTempInfo.setTemperature_y(String.format("%.3f",10 + Math.random()*21));
            tcRMSTempInfo.setTemperature_z(String.format("%.3f",10 + Math.random()*20));

            tcRMSTempInfo.setX_acceleration(String.format("%.3f",60 + Math.random()*90));
            tcRMSTempInfo.setY_acceleration(String.format("%.3f",60 + Math.random()*110));
            tcRMSTempInfo.setZ_acceleration(String.format("%.3f",60 + Math.random()*130));

            tcRMSTempInfo.setX_speed(String.format("%.3f",0.05 + Math.random()*0.9));
            tcRMSTempInfo.setY_speed(String.format("%.3f",0.08 + Math.random()*0.9));
            tcRMSTempInfo.setZ_speed(String.format("%.3f",0.1 + Math.random()*0.9));

            tcRMSTempInfo.setX_displacement(String.format("%.3f",0.051 + Math.random()*0.9));
            tcRMSTempInfo.setY_displacement(String.format("%.3f",0.14 + Math.random()*0.9));
            tcRMSTempInfo.setZ_displacement(String.format("%.3f",0.1 + Math.random()*0.9));

            dataList.add(tcRMSTempInfo);
        }
        return dataList;
    }
    public ArrayList<TcAlarmInfo> getAlarmDataList(TcBlueDevice device) {
        ArrayList<TcAlarmInfo> dataList = new ArrayList<>();
        String address = device.getMac();
        // As i runs from 1 upward, axis and point cycle 2, 3, 1 and type alternates 2, 1. For
        // example, when i = 4, axis and point are 2 and type is 1.
        for(int i = 1; i <= 7; i++){
            TcAlarmInfo alarmInfo = new TcAlarmInfo();
            alarmInfo.setMac(address);
            alarmInfo.setTime(String.valueOf(System.currentTimeMillis() - 1000*60*60*i));
            alarmInfo.setAxis(String.valueOf(i%3 +1));
            alarmInfo.setType(String.valueOf(i%2+1));
            alarmInfo.setPoint(String.valueOf(i%3+1));
            dataList.add(alarmInfo);
        }
        return dataList;
    }

    public TcFFTInfo getFFTData(TcBlueDevice device, String type, String time) {
        TcFFTInfo fftInfo = new TcFFTInfo();
        String address = device.getMac();

        fftInfo.setType(type);
        fftInfo.setTime(time);
        fftInfo.setMac(address);

        ArrayList<FFTinfo> fftList = new ArrayList<>();

        // Fills rates 1 through 2000 in order, each with acceleration in [0.01, 9.91) and velocity
        // in [0.001, 0.901).
        for(int i =1; i<=2000; i++){
            FFTinfo fftinfo = new FFTinfo();

            fftinfo.rate = i;
            fftinfo.acc = (float) (0.01 + Math.random()*9.9);
            fftinfo.vel = (float) (0.001 + Math.random()*0.9);

            fftList.add(fftinfo);
        }

        fftInfo.setFft(fftList);

        return fftInfo;
    }


    public String getDeviceHealthy(){
        // x lies in [0,10), so the first string is returned when x exceeds 3, about seven times in
        // ten.
        double x = Math.random()*10;
        if(x > 3)
            return "H9";
        else
            return "H8";
    }

    public GetRMSACK getRMSData(TcBlueDevice device, byte parameterType){

        // Type 0 fills the speed set and type 1 the acceleration set; any other value returns null
        // and changes neither.
        if(parameterType == 0){
            if(mUISpeedSet == null)
                mUISpeedSet = new GetRMSACK();
            //Simulate the speed Info
            mUISpeedSet.bleMac = device.getMac();
            mUISpeedSet.parameterType = 0;
            mUISpeedSet.result = 0;
            // 0.19999999999999996 is 0.25 minus 0.05 in double arithmetic, so x lies in
            // [0.05,0.25).
            mUISpeedSet.x = (float) (0.05 + Math.random()*0.19999999999999996);
            mUISpeedSet.y = (float) (0.08 + Math.random()*0.30000000000000004);
            mUISpeedSet.z = (float) (0.1 + Math.random()*0.4);
            // Each call also appends one new sample per axis to the matching rolling list, and
            // stores that same list, not a copy, in xs, ys and zs.
            mUISpeedSet.xs = getArray(0,0);
            mUISpeedSet.ys = getArray(0,1);
            mUISpeedSet.zs = getArray(0,2);
            return mUISpeedSet;
        }else if (parameterType == 1){
            if(mUIAccSet == null)
                mUIAccSet = new GetRMSACK();
            //Simulate the acceleration Info
            mUIAccSet.bleMac = device.getMac();
            mUIAccSet.parameterType = 1;
            mUIAccSet.result = 0;
            // Acceleration values lie in [0.01, 9.91), [0.11, 10.01) and [0.21, 10.11) for x, y
            // and z.
            mUIAccSet.x = (float) (0.01 + Math.random()*9.9);
            mUIAccSet.y = (float) (0.11 + Math.random()*9.9);
            mUIAccSet.z = (float) (0.21 + Math.random()*9.9);
            mUIAccSet.xs = getArray(1,0);
            mUIAccSet.ys = getArray(1,1);
            mUIAccSet.zs = getArray(1,2);
            return mUIAccSet;
        }

        return null;
    }

    /**
     * type picks the quantity (0 speed, 1 acceleration, 3 temperature) and axis picks the list.
     * The temperature branch ignores axis, and type 2 or an unmatched axis returns null with no
     * change.
     */
    private ArrayList<String> getArray(int type, int axis) {

        if (type == 0) { //speed
            if (axis == 0) {
                // Drops the oldest sample once the list has reached the cap, so after the add the
                // list holds at most cap entries. For a cap of 10, the eleventh call removes entry
                // 0 and ends at 10 again.
                if(speedXArray != null && speedXArray.size() >= DeviceDefine.Cache_Data_Num){
                    speedXArray.remove(0);
                }

                // Live speed samples use a different offset from the headline value in getRMSData:
                // x here starts at 0.01, not 0.05.
                speedXArray.add(String.format("%.3f", 0.01 + Math.random() * 0.19999999999999996));
                return speedXArray;

            } else if (axis == 1) {
                if(speedYArray != null && speedYArray.size() >= DeviceDefine.Cache_Data_Num){
                    speedYArray.remove(0);
                }
                speedYArray.add(String.format("%.3f", 0.16 + Math.random() * 0.30000000000000004));
                return speedYArray;

            } else if(axis == 2){
                if(speedZArray != null && speedZArray.size() >= DeviceDefine.Cache_Data_Num){
                    speedZArray.remove(0);
                }
                speedZArray.add(String.format("%.3f", 0.31 + Math.random() * 0.4));
                return speedZArray;
            }

        } else if (type == 1) { //acc

            if (axis == 0){
                if(accXArray != null && accXArray.size() >= DeviceDefine.Cache_Data_Num){
                    accXArray.remove(0);
                }
                // Acceleration history starts at 1, 2 and 3 for x, y and z, with spans of 9.83,
                // 9.76 and 9.65, so each axis stays below 10.83, 11.76 and 12.65.
                accXArray.add(String.format("%.3f", 1.0 + Math.random()*9.83));
                return accXArray;

            } else if(axis == 1){
                if(accYArray != null && accYArray.size() >= DeviceDefine.Cache_Data_Num){
                    accYArray.remove(0);
                }
                accYArray.add(String.format("%.3f", 2.0 + Math.random()*9.76));
                return accYArray;
            } else if(axis == 2) {
                if(accZArray != null && accZArray.size() >= DeviceDefine.Cache_Data_Num){
                    accZArray.remove(0);
                }
                accZArray.add(String.format("%.3f", 3.0 + Math.random()*9.65));
                return accZArray;
            }
        } else if(type == 3){

            if(tempArray != null && tempArray.size() >= DeviceDefine.Cache_Data_Num){
                tempArray.remove(0);
            }

            tempArray.add(String.format("%.3f", 10+Math.random()*20));
            return tempArray;
        }
        return null;
    }

    /**
     * Reuses one cached GetTempACK, refreshing x with a value in [10,30) and xs with the rolling
     * temperature list.
     */
    public GetTempACK getTmpData(TcBlueDevice device) {
        if(mTempSet == null)
            mTempSet = new GetTempACK();

        //Simulate the temperature Info
        mTempSet.bleMac = device.getMac();
        mTempSet.result = 0;
        mTempSet.x = (float)(10 + Math.random()*20);
        mTempSet.xs = getArray(3,0);
        return mTempSet;
    }

}
