/*
 * Wraps one Bluetooth device record, identified by its MAC, and routes its queries either to the
 * Simulator singleton or to TCBlueManager; many methods check Simulator.ON first. Stored history
 * such as RMS and temperature records, alarms and FFT data is fetched from the manager by MAC,
 * while live temperature and RMS reads go through the TcOpBlueDev controller the manager keeps for
 * that MAC. Two pieces of state live here: alarm thresholds, synced from the manager or from a
 * matching set, and the latest Z speed, refreshed by getRMSTempDataList and graded into H1 to H9
 * by getHealthy using motor power and install type. FFT lookups also echo their result to the UI
 * through a delayed manager notification.
 */
package com.obbefen.vb800;

import android.os.Parcelable;
import android.text.TextUtils;

import com.obbefen.vb800.bean.GetRMSACK;
import com.obbefen.vb800.bean.GetTempACK;
import com.obbefen.vb800.bean.TcAlarmInfo;
import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.bean.TcBleDeviceOne;
import com.obbefen.vb800.bean.TcFFTInfo;
import com.obbefen.vb800.bean.TcRMSTempInfo;
import com.obbefen.vb800.business.TcOpBlueDev;
import com.obbefen.vb800.business.UIThreadDispatcher;
import com.obbefen.vb800.utils.Simulator;

import java.util.ArrayList;
import java.util.HashMap;

public class TcBlueDevice extends TcBleDeviceOne implements Cloneable,Parcelable {

    /**
     * Created lazily by updateAlarmParameters and replaced wholesale by getAlarmSetting, which can
     * set it to null.
     */
    private TcAlarmSet alarmParameters;
    /**
     * Holds the Z speed of the final record from the latest getRMSTempDataList call; getRMSHealthy
     * grades this cached value, so before that list is read it stays 0 and grades H9.
     */
    private double rms_z = 0.000000;

    /* 获取当前报警参数*/
    public TcAlarmSet getAlarmParameters() {
        return alarmParameters;
    }


    /* 用同一设备的参数更新当前报警参数 */
    public void updateAlarmParameters(TcAlarmSet one){
        // The holder is created on first use and tagged with this device's MAC, even when the
        // argument is null or belongs to another device.
        if(alarmParameters ==null){
            alarmParameters = new TcAlarmSet();
            alarmParameters.setMac(getMac());
        }

        if(one != null) {
            // Thresholds are copied only from a set carrying this device's MAC; a set whose own
            // MAC is null throws a NullPointerException here.
            if (one.getMac().equals(getMac())){
                alarmParameters.setTemperature_alarm_x(one.getTemperature_alarm_x());
                alarmParameters.setTemperature_early_warning_x(one.getTemperature_early_warning_x());
                alarmParameters.setSpeed_early_warning_x(one.getSpeed_early_warning_x());
                alarmParameters.setSpeed_early_warning_y(one.getSpeed_early_warning_y());
                alarmParameters.setSpeed_early_warning_z(one.getSpeed_early_warning_z());
                alarmParameters.setSpeed_alarm_x(one.getSpeed_alarm_x());
                alarmParameters.setSpeed_alarm_y(one.getSpeed_alarm_y());
                alarmParameters.setSpeed_alarm_z(one.getSpeed_alarm_z());
                alarmParameters.setAcc_alarm_x(one.getAcc_alarm_x());
                alarmParameters.setAcc_alarm_y(one.getAcc_alarm_y());
                alarmParameters.setAcc_alarm_z(one.getAcc_alarm_z());
                alarmParameters.setAcc_early_warning_x(one.getAcc_early_warning_x());
                alarmParameters.setAcc_early_warning_y(one.getAcc_early_warning_y());
                alarmParameters.setAcc_early_warning_z(one.getAcc_early_warning_z());
            }
        }
    }

    public TcRMSTempInfo getOneRMSTemp() {
        String mac = getMac();
        // Lookups that need the MAC return null, or an empty list, when it is empty, without
        // consulting the manager.
        if (!TextUtils.isEmpty(mac)){
            return TCBlueManager.getInstance().getOneRMSTemp(mac);
        }

        return null;
    }

    /* 获取一条RMS数据*/
    public TcRMSTempInfo getRMSTempData(String happenT) {
        // In simulator mode happenT is passed to the simulator and the manager is never asked.
        if(Simulator.ON){
            return Simulator.getInstance().getRMSTempData(this,happenT);
        }else {
            String mac = getMac();
            if (!TextUtils.isEmpty(mac)){
                return TCBlueManager.getInstance().getRMSTemp(mac,happenT);
            }
        }


        return null;
    }


    /* 获取RMS数据列表*/
    public ArrayList<TcRMSTempInfo> getRMSTempDataList( ) {
        if(Simulator.ON){
            return Simulator.getInstance().getRMSTempDataList(this);
        }else {
            ArrayList<TcRMSTempInfo> result = new ArrayList<>();
            String mac = getMac();
            if (!TextUtils.isEmpty(mac)) {
                // The manager's result replaces the empty default, so the caller receives null if
                // the manager returns null.
                result = TCBlueManager.getInstance().getRMSTempSet(mac);
                if (result != null && result.size() >= 1) {
                    // Only the final element refreshes rms_z; an empty or null list leaves the
                    // previously cached value in place.
                    TcRMSTempInfo one = result.get(result.size() - 1);
                    if (one != null) {
                        rms_z = Double.valueOf(one.getZ_speed());
                    }
                }
            }
            return result;
        }
    }

    /* 获取RMS上传数据列表*/
    public ArrayList<TcRMSTempInfo> getRMSUploadTempDataList( ) {
        if(Simulator.ON){
            // Simulator mode returns the same list as getRMSTempDataList rather than a separate
            // upload list.
            return Simulator.getInstance().getRMSTempDataList(this);
        }else {
            ArrayList<TcRMSTempInfo> result = new ArrayList<>();
            String mac = getMac();
            if (!TextUtils.isEmpty(mac)) {
                result = TCBlueManager.getInstance().getRMSUpload(mac);
            }
            return result;
        }
    }

    /* 更新RMS上传状态*/
    public long updateRMSData(String mac,String ts,String state) {
        // Uses the mac argument, not this device's MAC, and returns the manager's long unchanged.
        return TCBlueManager.getInstance().updateRMSData(mac,ts,state);
    }

    /* 获取部分RMS数据列表*/
    public ArrayList<TcRMSTempInfo> getSomeRMSTempDataList(String happenT, int step) {
        if(Simulator.ON){
            // Simulator mode ignores happenT and step and returns the full simulated list.
            return Simulator.getInstance().getRMSTempDataList(this);
        }else {
            ArrayList<TcRMSTempInfo> result = new ArrayList<>();
            String mac = getMac();
            if (!TextUtils.isEmpty(mac)) {
                 result = TCBlueManager.getInstance().getSomeRMSTempSet(mac,happenT,step);
            }
            return result;
        }

    }



    /* 获取报警数据列表*/
    public ArrayList<TcAlarmInfo> getAlarmDataList( ) {
        if(Simulator.ON){
            return Simulator.getInstance().getAlarmDataList(this);
        }else {
            ArrayList<TcAlarmInfo> result = new ArrayList<>();
            String mac = getMac();
            if (!TextUtils.isEmpty(mac)) {
                result = TCBlueManager.getInstance().getRecordAlarmSet(mac);
            }
            return result;
        }
    }

    public TcFFTInfo getLatestFFTData(String direction){
        String mac = getMac();
        if (!TextUtils.isEmpty(mac)) {
            // Calls the mac-and-direction overload, the same lookup getFFTData uses when no
            // timestamp is given.
            return TCBlueManager.getInstance().getFFT(mac,direction);
        }else{
            return null;
        }
    }

    public TcFFTInfo getFFTDataByTime(String direction,String timeStamp){
        String mac = getMac();
        if (!TextUtils.isEmpty(mac)) {
            return TCBlueManager.getInstance().getFFT(mac,timeStamp,direction);
        }else{
            return null;
        }
    }

    /* 获取指定方向的FFT数据*/
    public TcFFTInfo getFFTData(String direction, String happenT) {
        if(Simulator.ON){
            return Simulator.getInstance().getFFTData(this,direction,happenT);
        }else {
            TcFFTInfo result = null;
            String mac = getMac();
            if (!TextUtils.isEmpty(mac)) {
                // An empty happenT selects the mac-and-direction lookup; otherwise the record at
                // that time is requested, with the timestamp passed before the direction.
                result = TextUtils.isEmpty(happenT)?TCBlueManager.getInstance().getFFT(mac,direction):TCBlueManager.getInstance().getFFT(mac,happenT,direction);
            }

            final TcFFTInfo finalOne = result;
            // The same result, null included, is pushed to the manager's UI notification 1000 ms
            // later, so listeners receive it as well as the direct caller.
            UIThreadDispatcher.dispatchDelayed(new Runnable() {
                @Override
                public void run() {
                    TCBlueManager.getInstance().notifyUIFFTResult(finalOne);
                }
            },1000);
            return result;
        }
    }

    /* 获取指定方向的FFT数据*/
    public HashMap<String,TcFFTInfo> getFFTData(ArrayList<String> directions, String happenT) {
        // Only the keys x, y and z are looked up and other entries are ignored; directions must be
        // non-null whenever the MAC is set.
        HashMap<String,TcFFTInfo> result = new HashMap<>();
        String mac = getMac();
        if (!TextUtils.isEmpty(mac)) {
            if(directions.contains("x")){
                result.put("x" , TextUtils.isEmpty(happenT)?TCBlueManager.getInstance().getFFT(mac,"x"):TCBlueManager.getInstance().getFFT(mac,happenT,"x"));
            }

            if(directions.contains("y")) {
                result.put("y" , TextUtils.isEmpty(happenT)?TCBlueManager.getInstance().getFFT(mac,"y"):TCBlueManager.getInstance().getFFT(mac,happenT,"y"));
            }

            if(directions.contains("z")){
                result.put("z" , TextUtils.isEmpty(happenT)?TCBlueManager.getInstance().getFFT(mac,"z"):TCBlueManager.getInstance().getFFT(mac,happenT,"z"));
            }
        }

        // Dispatched even when the MAC is empty, in which case the UI receives an empty map one
        // second later.
        UIThreadDispatcher.dispatchDelayed(new Runnable() {
            @Override
            public void run() {
                TCBlueManager.getInstance().notifyUIFFTResult(result);
            }
        },1000);
        return result;
    }


    /* 获取报警参数*/
    public TcAlarmSet getAlarmSetting( ) {
        TcAlarmSet result = null;
        String mac = getMac();
        if (!TextUtils.isEmpty(mac)) {
            result = TCBlueManager.getInstance().getAlarmSet(mac);
            // The cached thresholds are overwritten with whatever the manager returns, including
            // null.
            alarmParameters = result;
        }

        return result;
    }

    /* 获取报警参数字符串*/
    public String getAlarmSettingStr( ) {
        String mac = getMac();
        if (!TextUtils.isEmpty(mac)) {
            // If no alarm set is stored, the string is empty.
            TcAlarmSet set = TCBlueManager.getInstance().getAlarmSet(mac);
            return set != null ? set.toString() : "";
        }
        return "";
    }


    /* 设置报警参数*/
    public int setAlarmSetting( TcAlarmSet set) {
        // The local copy is updated before the manager call and regardless of its result.
        updateAlarmParameters(set);

        // The manager's long result is narrowed to int by this cast.
        return (int) TCBlueManager.getInstance().setAlarmSet(set);
    }

    /* 保存设备参数*/
    public int saveDeviceSetting( ) {
        return TCBlueManager.getInstance().saveBlueDeviceSettings(this);
    }

    public TcBlueDevice() {
    }

    //获取温度数据
    public GetTempACK getTempData(){
        if(Simulator.ON){
            return Simulator.getInstance().getTmpData(this);
        }else {
            GetTempACK result = null;
            String mac = getMac();
            // The controller is looked up by this device's MAC; a missing map or entry yields
            // null.
            HashMap<String, TcOpBlueDev> bleDevCtrls = TCBlueManager.getInstance().getOPBleDevices();
            if (bleDevCtrls != null) {
                TcOpBlueDev bleCtrl = bleDevCtrls.get(mac);
                if (bleCtrl != null) {
                    result = bleCtrl.getTmpData();
                }
            }
            return result;
        }
    }

    /** 获取RMS数据, par为参数类型*/
    public GetRMSACK getRMSData(byte par){
        if(Simulator.ON){
            return Simulator.getInstance().getRMSData(this,par);
        }else {
            GetRMSACK result = null;
            String mac = getMac();
            HashMap<String, TcOpBlueDev> bleDevCtrls = TCBlueManager.getInstance().getOPBleDevices();
            if (bleDevCtrls != null) {
                TcOpBlueDev bleCtrl = bleDevCtrls.get(mac);
                if (bleCtrl != null) {
                    // par is passed through unchanged; MainActivity3 calls this with 0.
                    result = bleCtrl.getRMSData(par);
                }
            }
            return result;
        }
    }

    public String getRMSHealthy(){
        if(Simulator.ON){
            return Simulator.getInstance().getDeviceHealthy();
        }else {
            // Grades the cached rms_z, not a fresh reading.
            return getHealthy(rms_z);
        }
    }

    public String getHealthy(double rms_z){
        float power = 0.0F;
        int motorType = 0;

        // Parsing runs before classification, so any bad power or install type string lands in the
        // catch with motorType still 0 and uses the small-motor table.
        try {
            //用于判断电机功率
            if(!TextUtils.isEmpty(getPower())){
                power = Float.parseFloat(getPower());
            }
            int iInstallType = 0;
            //获取安装方式
            if(!TextUtils.isEmpty(getInstallType())){
                iInstallType = Integer.parseInt(getInstallType());
            }

            /*判定电机属于哪一种情况*/
            if (power <= 15) {
                // Power up to 15 is type 0 and above 15 up to 300 is type 1; above 300, install
                // type 0 gives type 2, 1 gives type 3, and any other value leaves type 0.
                motorType = 0;
            } else if (power <= 300) {
                motorType = 1;
            } else if (iInstallType == 0) {
                motorType = 2;
            } else if (iInstallType == 1) {
                motorType = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each table maps rising rms_z to falling grades from H9 to H1; negative or NaN values
        // fail the >= 0 test and grade H9.
        String healthy = "H1";
        /* 15KW < p <= 300KW*/
        if (motorType == 1) {
            // Thresholds for type 1: a reading of 0.0 stops here as H9.
            if (!(rms_z >= 0) || (rms_z < 1.12)) {
                healthy = "H9";
            } else if ((rms_z >= 1.12) && (rms_z < 2.8)) {
                healthy = "H8";
            } else if (rms_z < 4.5) {
                healthy = "H7";
            } else if (rms_z < 7.1) {
                // A reading of 5.0 on a type 1 motor passes 1.12, 2.8 and 4.5 and stops below 7.1,
                // giving H6.
                healthy = "H6";
            } else if (rms_z < 11.2) {
                healthy = "H5";
            } else if (rms_z < 18.0) {
                healthy = "H4";
            } else if (rms_z < 28) {
                healthy = "H3";
            } else if (rms_z < 45) {
                healthy = "H2";
            } else {
                healthy = "H1";
            }
        } else if (motorType == 0) {
            /* p <= 15KW*/
            if (!(rms_z >= 0) || (rms_z < 0.71)) {
                healthy = "H9";
            } else if ((rms_z >= 0.71) && (rms_z < 1.80)) {
                healthy = "H8";
            } else if (rms_z < 2.8) {
                healthy = "H7";
            } else if (rms_z < 4.5) {
                healthy = "H6";
            } else if (rms_z < 7.1) {
                // Type 0 bands are one step lower, so the same 5.0 grades H5 here.
                healthy = "H5";
            } else if (rms_z < 11.2) {
                healthy = "H4";
            } else if (rms_z < 18.0) {
                healthy = "H3";
            } else if (rms_z < 28) {
                healthy = "H2";
            } else {
                healthy = "H1";
            }
        } else if (motorType == 2) {
            /* p > 300KW, 安装方式0 */
            if (!(rms_z >= 0) || (rms_z < 1.8)) {
                healthy = "H9";
            } else if ((rms_z >= 1.8) && (rms_z < 4.5)) {
                healthy = "H8";
            } else if (rms_z < 7.1) {
                // On a type 2 motor 5.0 passes 1.8 and 4.5 and grades H7.
                healthy = "H7";
            } else if (rms_z < 11.2) {
                healthy = "H6";
            } else if (rms_z < 18.0) {
                healthy = "H5";
            } else if (rms_z < 28) {
                healthy = "H4";
            } else if (rms_z < 45) {
                healthy = "H3";
            } else if (rms_z < 60) {
                healthy = "H2";
            } else {
                healthy = "H1";
            }
        } else {
            /* p > 300KW, 安装方式1 */
            if (!(rms_z >= 0) || (rms_z < 2.8)) {
                healthy = "H9";
            } else if ((rms_z >= 2.8) && (rms_z < 7.1)) {
                // Reached only for type 3; 5.0 falls in the 2.8 to 7.1 band and grades H8.
                healthy = "H8";
            } else if (rms_z < 11.2) {
                healthy = "H7";
            } else if (rms_z < 18.0) {
                healthy = "H6";
            } else if (rms_z < 28) {
                healthy = "H5";
            } else if (rms_z < 45) {
                healthy = "H4";
            } else if (rms_z < 60) {
                healthy = "H3";
            } else if (rms_z < 75) {
                healthy = "H2";
            } else {
                healthy = "H1";
            }
        }

        return healthy;
    }

    @Override
    protected Object clone() {
        TcBlueDevice o = null;
        try{
            // If the superclass clone throws CloneNotSupportedException, the trace is printed and
            // null is returned instead.
            o = (TcBlueDevice)super.clone();
        } catch(CloneNotSupportedException e){
            e.printStackTrace();
        }
        return o;
    }
}
