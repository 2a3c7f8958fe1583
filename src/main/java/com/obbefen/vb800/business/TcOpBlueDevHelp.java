/*
 * Coordinates command traffic with connected sensors keyed by MAC address, and turns their RMS
 * readings into stored samples and alarm records. Most command methods find or create a per-MAC
 * BleDeviceData and queue a send on its single-thread executor. Commands to one device therefore
 * go out in order, with a pause after each. A per-device Timer keeps queuing RMS queries, while
 * one shared TcInquireRMS and one shared TcInquireRawData receive incoming packets through
 * receiveRMSOne and receiveRMSAndRawData. Callbacks such as updateBattery and processAndStoreRMS
 * push parsed results into the TCBlueManager singleton.
 */
package com.obbefen.vb800.business;

import android.text.TextUtils;
import android.util.Log;

import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.TcAlarmInfo;
import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.bean.TcBleDeviceOne;
import com.obbefen.vb800.bean.TcRMSTempInfo;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every instance keeps its own device map and reader slots, so all commands and callbacks for a
 * device must go through the same instance for the stop methods to find the timers and readers
 * that were started.
 */
public class TcOpBlueDevHelp {

    private final String TAG = "TcOpBlueDevHelp";

    /**
     * Used as both the first delay and the period of the per-device RMS polling timer, so once
     * polling starts a query is queued roughly ten times a second.
     */
    private final long GET_RMS_TIMER_DELAY = 100;//定时任务首次延迟,ms
    private final long GET_RMS_TIMER_INTERVAL = 100 ;//ms

    /**
     * Per-MAC command state, created lazily by the first command for a MAC; nothing here removes
     * entries, so a reconnecting device reuses its existing executor and timer slot.
     */
    private HashMap<String,BleDeviceData> mOpBleDevices = new HashMap<>();

    /**
     * At most one of each reader exists at a time, across all devices; the receive methods drop
     * packets while the matching slot is null.
     */
    private TcInquireRMS mAskRMS;
    private TcInquireRawData mAskRawData;



    public TcOpBlueDevHelp(){}

    /**
     * 开启通知
     * @param one
     */
    public void openNotify(TcOpBlueDev one){
        // A null device is ignored, as in the other command methods.
        if(one != null){
            one.startNotify();
        }
    }

    /**
     * 同步参数
     * @param opDev
     * @param device
     */
    public void synAll(final TcOpBlueDev opDev,final TcBlueDevice device){
        // Both sends land on the same per-device executor, so the time and collection sync is
        // transmitted before the battery query, and the query waits out the sync task's sleeps.
        synVB800(opDev,device);
        getBatteryInfo(opDev);
    }

    /**
     * 接收到拿第几个包的数据
     * @param mac
     * @param data
     */
    public void receiveRMSOne(String mac,byte[] data)
    {
        // Packets that arrive while no RMS reader is active are silently discarded; the MAC is
        // passed to the reader unchanged.
        if(mAskRMS != null){
            mAskRMS.receiveData(mac,data);
        }
    }

    /**
     * 接收到拿完的包的数据
     * @param mac
     * @param data
     */
    public void receiveRMSAndRawData(String mac,byte[] data)
    {
        // Same discard rule as receiveRMSOne, but for the reader started by startRMSAndRawData.
        if(mAskRawData != null){
            mAskRawData.receiveData(mac,data);
        }
    }

    /**
     * VB800采集参数
     * @param one
     * @param device
     */
    public void synVB800(final TcOpBlueDev one, final TcBlueDevice device){
        // Each command method repeats this find-or-create step; whichever command runs first for a
        // MAC creates the executor that all later commands for that MAC share.
        if(one != null){
            BleDeviceData data = mOpBleDevices.get(one.getMac());
            if(data == null){
                data = new BleDeviceData();
                data.mac = one.getMac();
                mOpBleDevices.put(one.getMac(),data);
            }
            data.executorService.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The 300 ms wait before sending gives this command more spacing than the
                        // other commands, which only pause after sending.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Integer division of the two string settings: acquire frequency "600" with
                    // sleep time "60" gives 10, and "90" with "60" gives 1. A zero sleep time or
                    // non-numeric text throws inside the task, and because the Future from submit
                    // is discarded, the command is simply not sent.
                    int acquireCount = Integer.parseInt(device.getAcquireFrequency()) / Integer.parseInt(device.getSleepTime());//计算采集次数
                    one.sendData(Protocol.syncDeviceTime(device.getSleepTime(),String.valueOf(acquireCount)));//给设备发送同步时间等信息命令
                    try {
                        // The trailing sleep keeps the executor's only thread busy, so the next
                        // queued command for the same device leaves at least 100 ms later.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 获取设备固定信息,多获取命令
     * @param one
     */
    public void getDeviceInfo(final TcOpBlueDev one){
        if(one != null){
            BleDeviceData data = mOpBleDevices.get(one.getMac());
            if(data == null){
                data = new BleDeviceData();
                data.mac = one.getMac();
                mOpBleDevices.put(one.getMac(),data);
            }
            data.executorService.submit(new Runnable() {
                @Override
                public void run() {
                        one.sendData(Protocol.queryDeviceInfo());//给设备发送获取设备参数的命令
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 获取电池信息
     * @param one
     */
    public void getBatteryInfo(final TcOpBlueDev one){
        if(one != null){
            BleDeviceData data = mOpBleDevices.get(one.getMac());
            if(data == null){
                data = new BleDeviceData();
                data.mac = one.getMac();
                mOpBleDevices.put(one.getMac(),data);
            }
            data.executorService.submit(new Runnable() {
                @Override
                public void run() {
                       one.sendData(Protocol.queryDeviceBattery());//给设备发送查询电池信息命令
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 获取报警参数
     * @param one
     */
    public void getAlarmInfo(final TcOpBlueDev one){
        if(one != null){
            BleDeviceData data = mOpBleDevices.get(one.getMac());
            if(data == null){
                data = new BleDeviceData();
                data.mac = one.getMac();
                mOpBleDevices.put(one.getMac(),data);
            }
            data.executorService.submit(new Runnable() {
                @Override
                public void run() {
                     one.sendData(Protocol.getAlarmInfo());//给设备发送获取报警参数的命令
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 同步设备信息
     * @param one
     * @param device
     */
    public void synDeviceInfo(final TcOpBlueDev one, final TcBleDeviceOne device){
        if(one != null){
            BleDeviceData data = mOpBleDevices.get(one.getMac());
            if(data == null){
                data = new BleDeviceData();
                data.mac = one.getMac();
                mOpBleDevices.put(one.getMac(),data);
            }
            data.executorService.submit(new Runnable() {
                @Override
                public void run() {
                    // The device object is handed to Protocol.setDeviceInfo only when the task
                    // runs, not when it is queued.
                    one.sendData(Protocol.setDeviceInfo(device));//给设备发送设置设备信息的命令
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 同步报警参数
     * @param one
     * @param alarm
     */
    public void synAlarmInfo(final TcOpBlueDev one,final TcAlarmSet alarm){
        if(one != null){
            BleDeviceData data = mOpBleDevices.get(one.getMac());
            if(data == null){
                data = new BleDeviceData();
                data.mac = one.getMac();
                mOpBleDevices.put(one.getMac(),data);
            }
            data.executorService.submit(new Runnable() {
                @Override
                public void run() {
                        one.sendData(Protocol.setAlarmInfo(alarm));//给设备发送报警参数的命令
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 发送断开
     * @param one
     */
    public void sendDisconnect(final TcOpBlueDev one){
        if(one != null){
            BleDeviceData data = mOpBleDevices.get(one.getMac());
            if(data == null){
                data = new BleDeviceData();
                data.mac = one.getMac();
                mOpBleDevices.put(one.getMac(),data);
            }
            data.executorService.submit(new Runnable() {
                @Override
                public void run() {
                       // Queued behind any pending commands for the device, so earlier syncs and
                       // queries still go out before the close notice.
                       one.sendData(Protocol.sendDeviceClosed());//发送给设备，表示APP不再使用
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 开始读取RMS
     * @param one
     * @param identifier
     */
    public void startRMS(TcOpBlueDev one,String identifier){
        if(one != null){

            // Only one RMS reader exists at a time for the whole helper, not per device; starting
            // a second one stops and replaces the previous reader. The identifier argument is not
            // used here.
            stopRMSTaskOne(one);
            mAskRMS = new TcInquireRMS(this,one);
            mAskRMS.start();
        }
    }

    /**
     * 开始读取RMS和原始数据
     * @param one
     * @param identifier
     */
    public void startRMSAndRawData(TcOpBlueDev one,String identifier){
        if(one != null){
            // As with mAskRMS, a single shared raw-data reader; a new call stops any previous one.
            stopRawDataTask();
            // Unlike the RMS reader, the raw-data reader is given the identifier.
            mAskRawData = new TcInquireRawData(this,one,identifier);
            mAskRawData.start();
        }
    }

    /**
     * Runs on the device's Timer thread and only enqueues the query, so the timer thread never
     * waits on the send or its 100 ms pause.
     */
    private void inquireRMSInfo(final TcOpBlueDev one){

        if(one != null){
            BleDeviceData data = mOpBleDevices.get(one.getMac());
            if(data == null){
                data = new BleDeviceData();
                data.mac = one.getMac();
                mOpBleDevices.put(one.getMac(),data);
            }
            data.executorService.submit(new Runnable() {
                @Override
                public void run() {
                    one.sendData(Protocol.queryRMS((byte)0));//给设备发送获取RMS的命令
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Restarts polling. The old timer is cancelled first and a fresh TimerTask is built, because
     * java.util.Timer rejects a task that was already scheduled or cancelled, and a cancelled
     * Timer cannot take new tasks.
     */
    public void startQueryRMS(final TcOpBlueDev one){
        if(one != null){
            BleDeviceData data = mOpBleDevices.get(one.getMac());
            if(data == null){
                data = new BleDeviceData();
                data.mac = one.getMac();
                mOpBleDevices.put(one.getMac(),data);
            }
            data.stopRMSTimer();
            data.getRMSTask = new TimerTask() {
                @Override
                public void run() {
                    inquireRMSInfo(one);
                }
            };
            data.startGetRMSTask();
        }
    }

    /**
     * 停止读取蓝牙数据
     * @param one
     */
    public void stopDeviceTask(TcOpBlueDev one){
        // Stops this device's polling timer and both shared readers; because the readers are
        // shared, this also halts reading started for any other device.
        stopRMSTask(one);//停止读取RMS
        stopRawDataTask();
        stopRMSTaskOne(one);
    }

    /**
     * 停止读取RMS
     * @param one
     */
    public void stopRMSTask(TcOpBlueDev one){
        if(one != null){
            BleDeviceData data = mOpBleDevices.get(one.getMac());
            if(data != null){
                data.stopRMSTimer();
            }
        }
    }

    /**
     * 停止读取第几个包
     * @param one
     */
    public void stopRMSTaskOne(TcOpBlueDev one){
        // The device argument is not consulted; this clears the single shared RMS reader whatever
        // device is passed.
        if(mAskRMS != null){
            mAskRMS.stopAll();
            mAskRMS = null;
        }
    }

    /**
     * 停止读取原始数据
     */
    public void stopRawDataTask(){
        if(mAskRawData != null){
            mAskRawData.stopAll();
            mAskRawData = null;
        }
    }

    /**
     * 更新电池信息
     * @param mac
     * @param battery
     */
    public void updateBattery(String mac ,int battery){
        // Forwarded straight to the TCBlueManager singleton, as are the version, disconnect and
        // sleep-time callbacks below.
        TCBlueManager.getInstance().updateBatteryACK(mac,battery);
    }


    /**
     * 更新软件版本号
     * @param mac
     * @param version
     */
    public void updateVersion(String mac ,String version){
        TCBlueManager.getInstance().updateVersionACK(mac,version);
    }

    /**
     * 退出连接蓝牙
     * @param mac
     */
    public void disConnectBlueTooth(String mac){
        TCBlueManager.getInstance().disConnectBleDevice(mac);
    }

    /**
     * Acts on a packet count: below 5, the device's polling stops and a close command is queued.
     * For example, num 3 stops polling, while num 5 or more changes nothing.
     */
    public void notifyRMSStop(String mac,int num){
        Log.d(TAG,"function notifyRMSStop mac:"+mac+" num:"+num);
        if(num < 5){//不足5个包，则停止读取RMS并发送断开
            // An empty MAC skips the timer lookup but still reaches the manager lookup below.
            if(!TextUtils.isEmpty(mac)){
                BleDeviceData data = mOpBleDevices.get(mac);
                if(data != null){
                    data.stopRMSTimer();
                }
            }
            // The TcOpBlueDev is taken from the manager's map because only the MAC is known here;
            // with no entry there, polling stops but no close command is sent.
            HashMap<String,TcOpBlueDev> opBleDevices= TCBlueManager.getInstance().getOPBleDevices();
            if(opBleDevices != null && opBleDevices.get(mac) != null){
                TcOpBlueDev dev = opBleDevices.get(mac);
                Log.d(TAG,"notifyRMSStop()... ");
                sendDisconnect(dev);//发送给设备断开命令
            }
        }
    }

    /**
     * 更新休眠心跳间隔
     * @param mac
     * @param sleepTime
     * @param acquireTime
     */
    public void updateSleepTime(String mac ,String sleepTime,String acquireTime){
        TCBlueManager.getInstance().updateSleepACK(mac,sleepTime,acquireTime);
    }


    /**
     * 更新设备固定信息
     * @param mac
     * @param deviceInfo
     */
    public void updateDeviceInfo(String mac ,TcBleDeviceOne deviceInfo){
        // Only current and frequency are taken from the reported info; the manager acknowledgement
        // below runs even when no connected device matches the MAC.
        TcBlueDevice bluetooth = TCBlueManager.getInstance().getConnectedBlueDevice(mac);
        if(bluetooth != null){
            bluetooth.setCurrent(deviceInfo.getCurrent());
            bluetooth.setFrequency(deviceInfo.getFrequency());
            bluetooth.setName(bluetooth.getName());
            bluetooth.setPicture(bluetooth.getPicture());
            bluetooth.setPower(bluetooth.getPower());
            bluetooth.setSeries(bluetooth.getSeries());
            bluetooth.setType(bluetooth.getType());
            bluetooth.setVoltage(bluetooth.getVoltage());
            bluetooth.setSleepTime(bluetooth.getSleepTime());
            bluetooth.setAcquireFrequency(bluetooth.getAcquireFrequency());
            bluetooth.setFFTShow(bluetooth.getFFTShow());
        }
        TCBlueManager.getInstance().updateDeviceInfoAck(mac,deviceInfo);

    }

    /**
     * 更新报警参数
     * @param mac
     * @param alarm
     */
    public void updateAlarmInfo(String mac ,TcAlarmSet alarm){
        // The MAC argument is not used; the alarm set is handed to the manager, and the returned
        // value is only logged.
        long ret = TCBlueManager.getInstance().updateAlarmSetACK(alarm);
        Log.d(TAG,"function:updateAlarmInfo, "+ret);
    }


    /**
     * 处理每个rms数据保存并且解析参数报警保存
     * @param mac
     * @param timeStamp
     * @param rms_x
     * @param rms_y
     * @param rms_z
     * @param xAcc
     * @param yAcc
     * @param zAcc
     * @param temp
     * @return
     */
    public boolean processAndStoreRMS(String mac, long timeStamp,double rms_x, double rms_y, double rms_z,
                                      double xAcc, double yAcc, double zAcc, float temp){
        TcRMSTempInfo rmsTempInfo = new TcRMSTempInfo();//申请一个RMSTemp实例，TcRMSTempInfo类种保存temp字段
        rmsTempInfo.setMac(mac);
        rmsTempInfo.setTime(String.valueOf(timeStamp));
        // Each value is fixed to three decimals, so 1.23456 becomes "1.235"; String.format without
        // a Locale uses the default locale, so the decimal separator follows the device settings.
        rmsTempInfo.setTemperature_x(String.format("%.3f", temp));
        rmsTempInfo.setX_speed(String.format("%.3f", rms_x));
        rmsTempInfo.setY_speed(String.format("%.3f", rms_y));
        rmsTempInfo.setZ_speed(String.format("%.3f", rms_z));
        rmsTempInfo.setX_acceleration(String.format("%.3f", xAcc));
        rmsTempInfo.setY_acceleration(String.format("%.3f", yAcc));
        rmsTempInfo.setZ_acceleration(String.format("%.3f", zAcc));
        //①添加RMS模型：
        TCBlueManager.getInstance().addRMSTemp(rmsTempInfo);//保存RMS
        // Deletion is keyed on the MAC and runs after every insert, so pruning keeps pace with
        // each new sample.
        TCBlueManager.getInstance().deleteRMSAlarmFFT(rmsTempInfo.getMac());//删除多余的历史数据
        //②添加后清空其余参数信息
        rmsTempInfo.setTemperature_z("");
        rmsTempInfo.setTemperature_y("");
        rmsTempInfo.setZ_displacement("");
        rmsTempInfo.setY_displacement("");
        rmsTempInfo.setX_displacement("");
        //检测RMS超标并记录
        return processAlarmAndStore(mac,timeStamp,rms_x,rms_y,rms_z,xAcc,yAcc,zAcc,temp);
    }

    /**
     * Returns true only when some value passes an alarm threshold; crossing only an early-warning
     * threshold records a type "1" entry but leaves the result false. Returns false without
     * recording anything when the device is not connected or has no alarm parameters.
     */
    public boolean processAlarmAndStore(String mac,long timeStamp,double rms_x, double rms_y, double rms_z,
                                        double xAcc, double yAcc, double zAcc, float temp){
        boolean isAlarm = false;
        TcBlueDevice dev = TCBlueManager.getInstance().getConnectedBlueDevice(mac);
        if(dev != null){
            TcAlarmSet para = dev.getAlarmParameters();//取出所有报警参数
            if(para != null){
                //③添加报警模型：
                TcAlarmInfo alarmInfo = new TcAlarmInfo();
                alarmInfo.setMac(mac);
                alarmInfo.setTime(String.valueOf(timeStamp));

                // The empty defaults matter for temperature: if no speed or acceleration check
                // fired before it, the temperature record carries an empty axis.
                String type = "";
                String axis = "";
                String point = "";

                //如果x轴的预警为空，那么直接跳过此行代码不执行
                if(para.getSpeed_early_warning_x() != null && rms_x > Double.valueOf(para.getSpeed_early_warning_x()) ){//X轴速度超过预警值
                    axis = "1";//x轴
                    if (para.getSpeed_alarm_x() != null && rms_x > Double.valueOf(para.getSpeed_alarm_x())){//超过报警值
                        type = "2";//报警值
                        isAlarm = true;
                    }else {
                        type = "1";//预警值
                    }
                    point = "2";//点
                    // The same alarmInfo instance is passed for every exceeded check, with type,
                    // axis and point overwritten each time, so one sample can produce up to seven
                    // addRecordAlarmSet calls.
                    this.addAlarmRecord(alarmInfo,type,axis,point);
                }
                if (para.getSpeed_early_warning_y() != null && rms_y > Double.valueOf(para.getSpeed_early_warning_y())){//Y轴速度超过预警值
                    axis = "2";//y轴
                    if (para.getSpeed_alarm_y() != null && rms_y > Double.valueOf(para.getSpeed_alarm_y())){//超过报警值
                        type = "2";//报警值
                        isAlarm = true;
                    }else {
                        type = "1";//预警值
                    }
                    point = "2";
                    this.addAlarmRecord(alarmInfo,type,axis,point);
                }
                if (para.getSpeed_early_warning_z() != null && rms_z > Double.valueOf(para.getSpeed_early_warning_z())){//Z轴速度超过预警值
                    axis = "3";//z轴
                    if (para.getSpeed_alarm_z() != null && rms_z > Double.valueOf(para.getSpeed_alarm_z())){//超过报警值
                        type = "2";//报警值
                        isAlarm = true;
                    }else {
                        type = "1";//预警值
                    }
                    point = "2";
                    this.addAlarmRecord(alarmInfo,type,axis,point);
                }
                // Acceleration checks use the same axis codes as speed but point "3" instead of
                // "2".
                if (para.getAcc_early_warning_x() != null && xAcc > Double.valueOf(para.getAcc_early_warning_x())){//X轴加速度超过预警值
                    axis = "1";//x轴
                    if (para.getAcc_alarm_x() != null && xAcc > Double.valueOf(para.getAcc_alarm_x())){//超过报警值
                        type = "2";//报警值
                        isAlarm = true;
                    }else {
                        type = "1";//预警值
                    }
                    point = "3";
                    this.addAlarmRecord(alarmInfo,type,axis,point);
                }
                if (para.getAcc_early_warning_y() != null &&  yAcc > Double.valueOf(para.getAcc_early_warning_y())){//Y轴加速度超过预警值
                    axis = "2";//y轴
                    if (para.getAcc_alarm_y() != null && yAcc > Double.valueOf(para.getAcc_alarm_y())){//超过报警值
                        type = "2";//报警值
                        isAlarm = true;
                    }else {
                        type = "1";//预警值
                    }
                    point = "3";
                    this.addAlarmRecord(alarmInfo,type,axis,point);
                }
                if (para.getAcc_early_warning_z() != null && zAcc > Double.valueOf(para.getAcc_early_warning_z())){//Z轴加速度超过预警值
                    axis = "3";//z轴
                    if (para.getAcc_alarm_z() != null && zAcc > Double.valueOf(para.getAcc_alarm_z())){//超过报警值
                        type = "2";//报警值
                        isAlarm = true;
                    }else {
                        type = "1";//预警值
                    }
                    point = "3";
                    this.addAlarmRecord(alarmInfo,type,axis,point);
                }
                // The float temperature is widened to double and compared against the x
                // temperature thresholds only, and is recorded with point "1".
                if (para.getTemperature_early_warning_x() != null && temp > Double.valueOf(para.getTemperature_early_warning_x())){//温度超过预警值
                    //轴沿用上一个超标的轴
                    if (para.getTemperature_alarm_x() != null && temp > Double.valueOf(para.getTemperature_alarm_x())){//超过报警值
                        type = "2";//报警值
                        isAlarm = true;
                    }else {
                        type = "1";//预警值
                    }
                    point ="1";
                    this.addAlarmRecord(alarmInfo,type,axis,point);
                }

            }
        }
        return isAlarm;
    }

    /**
     * Returns without storing on null; the only caller, processAlarmAndStore, always passes a
     * non-null instance.
     */
    private void addAlarmRecord(TcAlarmInfo one,String type,String axis,String point){
        if(one == null){return;}
        one.setType(type);
        one.setAxis(axis);
        one.setPoint(point);
        TCBlueManager.getInstance().addRecordAlarmSet(one);
    }


    /**
     * Per-device state: a single-thread executor that serializes outgoing commands, plus an
     * optional polling Timer and its current task. As an inner class, it reads the helper's timer
     * constants directly.
     */
    class  BleDeviceData{
        public String mac;


        public Timer getRMSTimer;
        public TimerTask getRMSTask;

        /**
         * One worker thread per device, so tasks for that device run strictly in submission order.
         */
        public ExecutorService executorService = Executors.newSingleThreadExecutor();

        public void startGetRMSTask(){
            // Lazy creation matters after stopRMSTimer, which nulls the cancelled timer so the
            // next start gets a usable one.
            if(getRMSTimer == null){getRMSTimer = new Timer();}
            // With no task set, nothing is scheduled. Timer.schedule with a period is fixed-delay,
            // so a late run shifts the following runs rather than bunching them together.
            if(getRMSTask != null){
                //定时执行Task
                getRMSTimer.schedule(getRMSTask,GET_RMS_TIMER_DELAY, GET_RMS_TIMER_INTERVAL);
            }
        }
        /**
         * Cancelling the Timer discards its scheduled task; getRMSTask is left in place and is
         * replaced by startQueryRMS before the next start.
         */
        public void stopRMSTimer(){
            if(getRMSTimer != null){
                getRMSTimer.cancel();
            }
            getRMSTimer = null;
        }



    }


}
