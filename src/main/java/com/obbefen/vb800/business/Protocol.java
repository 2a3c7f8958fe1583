/*
 * Builds the byte packets the app writes to a device over Bluetooth LE and decodes the packets the
 * device sends back. Every packet starts with two 0xFF bytes, then a two-byte length and a command
 * byte at index 4; in packets built here the length counts the command byte plus everything after
 * it. Each reply id is its request id plus 0x10. The static builders need no instance, while
 * parseBleData checks the header, dispatches on byte 4 and hands decoded values to the device
 * helper reached through the TcOpBlueDev given to the constructor. Device and alarm settings
 * travel as newline-separated text fields, and the parsers read them back in the order the setters
 * write them.
 */
package com.obbefen.vb800.business;

import android.util.Log;

import com.clj.fastble.utils.HexUtil;
import com.obbefen.logger.Logger;
import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.bean.TcBleDeviceOne;

import java.io.UnsupportedEncodingException;

/**
 * 协议数据解析
 */

public class Protocol {
    private static final String TAG = "Protocol";

    /**
     * Set once by the constructor; every parse helper that forwards a result reaches the device
     * helper through it, so it must be non-null before parseBleData sees any handled reply.
     */
    private TcOpBlueDev mOpBlueDev;
    /******************************************************************************************
     *  数据包格式
     *
     *  0xFF 0xFF          包头
     * 	2个字节: 数据段长度
     * 	1个字节: 命令ID
     * 	其余:    数据内容--根据命令ID
     *****************************************************************************************/

    public static final byte CMD_INQUIRY_DEVICE = 0x10;        /**< 查询设备  */
    public static final byte CMD_QUERY_RMS = 0x11;        /**< 查询设备 振动 和 温度  */
    public static final byte CMD_QUERY_RAW_DATA = 0x13;        /**<  查询原始数据 */
    public static final byte CMD_GET_SLEEP_TIME = 0x14;        /**< 获取休眠唤醒时间 */
    public static final byte CMD_SET_SLEEP_TIME = 0x15;        /**< 设置休眠唤醒时间 */
    public static final byte CMD_SET_DEVICE_INFO = 0X16;       /**< 设置设备信息 */
    public static final byte GET_DEVICE_INFO = 0X17;           /**< 获取设备信息 */
    public static final byte CMD_SET_ALARM_INFO = 0X18;        /**< 设置设备报警信息 */
    public static final byte GET_ALARM_INFO = 0X19;            /**< 获取设备报警信息 */
    public static final byte GET_BATTERY_INFO = 0X1A;           /**< 获取设备电池状态信息 */
    /**
     * The device's reply, ACK_DEVICE_CLOSED, is what triggers the app-side disconnect in
     * processParseDisconnectAck.
     */
    public static final byte SEND_DEVICE_CLOSED = 0x1B;          /**<  通知设备，APP退出软件，设备刚刚断开 */


    /**
     * Each reply id is its request id plus 0x10: for example 0x11 pairs with 0x21, and 0x1B pairs
     * with 0x2B.
     */
    public static final byte ACK_INQUIRY_DEVICE = 0x20;          /**< 查询设备应答 */
    public static final byte ACK_QUERY_RMS = 0x21;          /**< 查询振动和温度  应答 */
    public static final byte ACK_QUERY_RAW_DATA = 0x23;          /**< 查询原始数据  应答 */
    public static final byte ACK_GET_SLEEP_TIME = 0X24;          /**< 获取休眠唤醒时间 应答 */
    public static final byte ACK_SET_SLEEP_TIME = 0X25;          /**< 设置休眠唤醒时间 应答 */
    public static final byte ACK_SET_DEVICE_INFO = 0X26;         /**< 设置设备信息 应答 */
    public static final byte ACK_GET_DEVICE_INFO = 0X27;         /**< 获取设备信息 应答 */
    public static final byte ACK_SET_ALARM_INFO = 0X28;          /**< 设置设备报警信息 应答 */
    public static final byte ACK_GET_ALARM_INFO = 0X29;          /**< 获取设备报警信息 应答 */
    public static final byte ACK_GET_BATTERY_INFO = 0X2A;          /**< 获取设备电池电量信息 应答 */
    public static final byte ACK_DEVICE_CLOSED = 0x2B;          /**< 通知设备，APP退出软件，设备刚刚断开  应答 */



    /**
     *  通知设备 APP 即将断开
     */

    public static byte[] sendDeviceClosed() {
        // A command with no payload has the length 0x0001 because it counts only the command byte,
        // so the whole packet is 5 bytes.
        return new byte[]{(byte)0xFF, (byte)0xFF, (byte)0x00, (byte)0x01,
                SEND_DEVICE_CLOSED};
    }

    /**
     * 获取设备电池信息
     * @return
     */
    public static byte[] queryDeviceBattery() {
        // The reply is decoded by processParseBatteryAck, which takes a battery value only from a
        // 10-byte reply whose result byte is 1.
        return new byte[]{(byte)0xFF, (byte)0xFF, (byte)0x00, (byte)0x01,
                GET_BATTERY_INFO};
    }

    /**
     * 查询设备相关信息
     * @return
     */
    public static byte[] queryDeviceInfo() {
        // The reply is decoded by processParseDeviceInfoAck into the same eleven fields that
        // setDeviceInfo writes.
        return new byte[]{(byte)0xFF, (byte)0xFF, (byte)0x00, (byte)0x01,
                GET_DEVICE_INFO};
    }

    /**
     * 获取休眠唤醒时间
     * @return
     */
    public static byte[] getSleepTime() {
        // The reply is decoded by processParseSleepTimeAck, which only accepts a reply of exactly
        // 13 bytes.
        return new byte[]{(byte)0xFF, (byte)0xFF, (byte)0x00, (byte)0x01,
                CMD_GET_SLEEP_TIME};
    }

    /**
     * 查询实时数据 振动和温度数据
     * @return
     */
    public static byte[] queryRMS() {
        // This form sends no type byte; queryRMS(byte) adds one and raises the length to 2.
        return new byte[]{(byte)0xFF, (byte)0xFF, (byte)0x00, (byte)0x01,
                CMD_QUERY_RMS};
    }

    /**
     * 同步设备时间，同时下发休眠时间(分钟)和采集频率
     * @param sleepTime
     * @return
     */
    public static byte[] syncDeviceTime(String sleepTime,String aquireFreq) {
        // Seconds since the epoch, truncated to an int before it is turned into bytes.
        byte[] mtime = BytesUtils.intToByteArray((int) (System.currentTimeMillis() / 1000));
        // The sleep time is given in minutes and sent in seconds, so "5" becomes 300.
        // Integer.parseInt throws NumberFormatException for a null or non-numeric string, and the
        // exception reaches the caller.
        byte[] sleepArray = BytesUtils.intToByteArray(Integer.parseInt(sleepTime) * 60);
        byte[] aquireArray = BytesUtils.intToByteArray(Integer.parseInt(aquireFreq));
        // The fixed value 200 fills the last two bytes of the payload.
        byte[] mFixLen = BytesUtils.short2byte((short) 200);
        // The fixed offsets below (5, 9, 13, 17) assume 4-byte int arrays and a 2-byte short
        // array, which gives a 19-byte packet.
        byte[] bytes = new byte[5 + mtime.length + sleepArray.length + aquireArray.length + mFixLen.length];
        bytes[0] = (byte) 0xFF;
        bytes[1] = (byte) 0xFF;
        bytes[2] = (byte) 0x00;
        // 0x0F is 15: one command byte plus 4 + 4 + 4 + 2 payload bytes.
        bytes[3] = (byte) 0x0F;
        // This packet uses the inquiry command id, so the device answers with ACK_INQUIRY_DEVICE,
        // which processAckInquiryDevice decodes.
        bytes[4] = CMD_INQUIRY_DEVICE;
        System.arraycopy(mtime,0,bytes,5,mtime.length);
        System.arraycopy(sleepArray,0,bytes,9,sleepArray.length);
        System.arraycopy(aquireArray, 0, bytes, 13, aquireArray.length);
        System.arraycopy(mFixLen, 0, bytes, 17, mFixLen.length);
        Log.i("sleepAquire", HexUtil.formatHexString(bytes,true));
        return bytes;
    }

    /**
     *  设置休眠唤醒时间
     * @param sleepTime
     * @param acquireTime
     * @return
     */
    public static byte[] setSleepTime(int sleepTime, int acquireTime) {

        byte[] sleepArray = BytesUtils.intToByteArray(sleepTime);
        // A zero or negative sleep time is replaced by 60 before sending; acquireTime is sent
        // unchecked. Unlike syncDeviceTime, neither value is converted from minutes here.
        if (sleepTime <= 0) {
            sleepArray = BytesUtils.intToByteArray(60);
        }
        byte[] aquireArray = BytesUtils.intToByteArray(acquireTime);
        byte[] bytes = new byte[5 + sleepArray.length + aquireArray.length];
        bytes[0] = (byte) 0xFF;
        bytes[1] = (byte) 0xFF;
        bytes[2] = (byte) 0x00;
        // 0x09 is the command byte plus two 4-byte ints, so the packet is 13 bytes.
        bytes[3] = (byte) 0x09;
        bytes[4] = CMD_SET_SLEEP_TIME;

        System.arraycopy(sleepArray,0,bytes,5,sleepArray.length);
        System.arraycopy(aquireArray,0,bytes,9,aquireArray.length);

        return bytes;
    }

    /**
     * The reply is decoded by processParseAlarmInfoAck, which needs all fourteen fields written by
     * setAlarmInfo.
     */
    public static byte[] getAlarmInfo() {
        return new byte[]{(byte)0xFF, (byte)0xFF, (byte)0x00, (byte)0x01,
                GET_ALARM_INFO};
    }

    /**
     * 设置 设备报警信息
     * @param mAlarm
     * @return
     */
    public static byte[] setAlarmInfo(TcAlarmSet mAlarm) {
        // A null alarm yields a null packet rather than an exception, so callers must check the
        // result before writing it.
        if (mAlarm == null) {
            return null;
        }
        // The fourteen values go in this exact order, each followed by a newline: speed and
        // acceleration thresholds for x, then y, then z, then temperature.
        // processParseAlarmInfoAck reads them back by position 0 to 13.
        String mContent = "";
        mContent += mAlarm.getSpeed_early_warning_x() +"\n";
        mContent += mAlarm.getSpeed_alarm_x() + "\n";
        mContent += mAlarm.getAcc_early_warning_x() + "\n";
        mContent += mAlarm.getAcc_alarm_x() + "\n";

        mContent += mAlarm.getSpeed_early_warning_y() + "\n";
        mContent += mAlarm.getSpeed_alarm_y() + "\n";
        mContent += mAlarm.getAcc_early_warning_y() + "\n";
        mContent += mAlarm.getAcc_alarm_y() + "\n";

        mContent += mAlarm.getSpeed_early_warning_z() + "\n";
        mContent += mAlarm.getSpeed_alarm_z() + "\n";
        mContent += mAlarm.getAcc_early_warning_z() + "\n";
        mContent += mAlarm.getAcc_alarm_z() + "\n";

        mContent += mAlarm.getTemperature_early_warning_x() + "\n";
        mContent += mAlarm.getTemperature_alarm_x() + "\n";

        // This counts bytes in the platform default charset, not characters, so non-ASCII text
        // adds more than one byte per character.
        int msgLength = mContent.getBytes().length;
        // Seven header bytes: two 0xFF, two length bytes, the command byte and a two-byte content
        // length.
        byte[] bytes = new byte[7 + msgLength];

        bytes[0] = (byte) 0xFF;
        bytes[1] = (byte) 0xFF;
        // The outer length counts the command byte, the two content-length bytes and the content.
        // For example, 30 content bytes give an outer length of 33 and a 37-byte array. The casts
        // to short keep only the low 16 bits of each length.
        byte[] array = BytesUtils.short2byte((short) (msgLength+3));
        bytes[2] = array[0];
        bytes[3] = array[1];
        bytes[4] = CMD_SET_ALARM_INFO;
        array = BytesUtils.short2byte((short) msgLength);
        bytes[5] = array[0];
        bytes[6] = array[1];
        // The string is encoded again with the same charset, so it yields the same msgLength
        // bytes.
        System.arraycopy(mContent.getBytes(),0,bytes,7,msgLength);
        return bytes;
    }

    /**
     * 设置 设备信息
     * @param mDevice
     * @return
     */
    public static byte[] setDeviceInfo(TcBleDeviceOne mDevice) {
        // A null device yields a null packet, as in setAlarmInfo.
        if (mDevice == null) {
            return null;
        }
        // The eleven fields are written in the order that processParseDeviceInfoAck reads by index
        // 0 to 10, with the picture last. Because that reader splits on newlines, an empty picture
        // simply disappears on the way back.
        String mContent = "";
        mContent += mDevice.getName() +"\n";
        mContent += mDevice.getType() + "\n";
        mContent += mDevice.getVoltage() + "\n";
        mContent += mDevice.getCurrent() + "\n";
        mContent += mDevice.getPower() + "\n";
        mContent += mDevice.getSeries() + "\n";
        mContent += mDevice.getFrequency() + "\n";
        mContent += mDevice.getSleepTime() + "\n";
        mContent += mDevice.getAcquireFrequency() + "\n";
        mContent += mDevice.getFFTShow() + "\n";
        mContent += mDevice.getPicture() + "\n";


        // The framing is the same as in setAlarmInfo: an outer length of msgLength + 3, the
        // command byte, a two-byte content length, then the text.
        int msgLength = mContent.getBytes().length;
        byte[] bytes = new byte[7 + msgLength];

        bytes[0] = (byte) 0xFF;
        bytes[1] = (byte) 0xFF;
        byte[] array = BytesUtils.short2byte((short) (msgLength+3));
        bytes[2] = array[0];
        bytes[3] = array[1];
        bytes[4] = CMD_SET_DEVICE_INFO;
        array = BytesUtils.short2byte((short) msgLength);
        bytes[5] = array[0];
        bytes[6] = array[1];
        System.arraycopy(mContent.getBytes(),0,bytes,7,msgLength);
        return bytes;
    }

    /**
     * Only the parsing side uses this instance; the static packet builders work without one.
     */
    public Protocol(TcOpBlueDev opDev){
        this.mOpBlueDev = opDev;
    }

    /**
     * 解析设备上报的蓝牙数据
     *
     *
     * @param mac
     * @return
     */
    public synchronized String parseBleData(String mac, byte[] data) {
        // Calls on one Protocol instance are serialized by the synchronized modifier. This default
        // message is what the caller gets back for rejected input and for cases that do not
        // replace it.
        String logData = "data length error : " + data.length;
        if (data.length < 3) {
            // 数据小于3，不是未处理的错误数据。
            return logData;
        }

        // Only packets of at least 3 bytes are logged, and they are logged before the header
        // check.
        Logger.i("parseBleData", mac + " "+ HexUtil.formatHexString(data,true));
        // 检查头部-- 两个FF
        if (data[0] != (byte) 0xFF || data[1] != (byte) 0xFF) {
            return logData;
        }
        // 头部长度必须大于等于5个字节
        if (data.length < 5) {
            return logData;
        }
        
        // Bytes 2 and 3 are not compared with data.length here; each handler applies its own
        // length rules to the packet.
        switch (data[4]) {
        	
            // 解析 查询设备信息 应答数据
            case ACK_INQUIRY_DEVICE:
                logData = processAckInquiryDevice(mac,data);
                break;

            // 解析 查询 振动数据
            case ACK_QUERY_RMS:
                // The reply must carry at least one byte after the command id; the whole packet is
                // then handed on unparsed.
                if (data.length >= 6) {
                    logData = "parseBleData ACK_QUERY_RMS -- ：" + data.length;
                    processRMSOne(mac, data);
                } else {
                    logData = "parseBleData ACK_QUERY_RMS -- len error:" + data.length;
                    Logger.d(TAG, "parseBleData ACK_QUERY_RMS -- len error...");
                }
                break;

            case ACK_QUERY_RAW_DATA:
                // 解析 查询原始数据
                if (data.length >= 5) {
                    // The whole packet goes to the device helper unparsed, and logData keeps its
                    // earlier value.
                    processRawData(mac,data);
                }
                break;
            case ACK_GET_SLEEP_TIME:
                // 解析 查询休眠时间 应答数据
                logData = processParseSleepTimeAck(mac,data);
                break;
            case ACK_SET_SLEEP_TIME:
                // 解析 设置休眠时间 应答数据
                byte nRet = data[5];
                if (nRet == 0) {
                    Logger.d(TAG, "parseBleData ACK_SET_SLEEP_TIME -- ret... successful");
                } else {
                    Logger.d(TAG, "parseBleData ACK_SET_SLEEP_TIME -- ret...failed");
                }
                logData = "parseBleData ACK_SET_SLEEP_TIME -- ret："+nRet;
                break;
            case ACK_SET_DEVICE_INFO:
                // 解析 设置设备信息 应答数据
                nRet = data[5];
                if (nRet == 1) {
                    Logger.d(TAG, "parseBleData ACK_SET_DEVICE_INFO -- ret... successful");
                } else {
                    Logger.d(TAG, "parseBleData ACK_SET_DEVICE_INFO -- ret...failed");
                }
                logData = "parseBleData ACK_SET_DEVICE_INFO -- ret："+nRet;
                break;
            case ACK_GET_DEVICE_INFO:
                // 解析 获取设备信息 应答数据
                logData = processParseDeviceInfoAck(mac,data);
                break;
            case ACK_SET_ALARM_INFO:
                // 解析 设置报警信息 应答数据
                nRet = data[5];
                if (nRet == 1) {
                    Logger.d(TAG, "parseBleData ACK_SET_ALARM_INFO -- ret... successful");
                } else {
                    Logger.d(TAG, "parseBleData ACK_SET_ALARM_INFO -- ret...failed");
                }
                logData = "parseBleData ACK_SET_ALARM_INFO -- ret："+nRet;
                break;
            case ACK_GET_ALARM_INFO:
                // 解析 获取报警信息 应答数据
                logData = processParseAlarmInfoAck(mac,data);
                break;

            case ACK_GET_BATTERY_INFO:
                // 解析 获取电池电量信息 应答数据
                logData = processParseBatteryAck(mac,data);
                break;
            case ACK_DEVICE_CLOSED:
                // 解析 请求断开蓝牙连接 应答数据
                logData = processParseDisconnectAck(mac,data);
                break;
            default:
                // An unrecognised command id is not acted on; it is only reported in the returned
                // string.
                logData = "No match Command";
        }
        return logData;
    }

    /**
     *  处理通过查询命令获取的震动信息和温度值
     * @param mac
     * @param data
     */
    private void processRMSOne(String mac,byte[] data){
        Logger.d(TAG, "processRMS");
        // The device helper receives the raw packet and does all the decoding of this reply.
        mOpBlueDev.getDeviceHelp().receiveRMSOne(mac,data);
    }

    /**
     * 处理原始数据
     * @param mac
     * @param data
     */
    private void processRawData(String mac,byte[] data){
        Logger.d(TAG, "processRawData");
        mOpBlueDev.getDeviceHelp().receiveRMSAndRawData(mac, data);
    }

    /**
     * 断开蓝牙连接通知回执
     * @param mac
     * @param data
     * @return
     */
    private String processParseDisconnectAck(String mac,byte[] data){
        Logger.d(TAG, "processParseDisconnectAck");
        // The bytes in data are ignored; receiving this reply is what disconnects the link.
        mOpBlueDev.getDeviceHelp().disConnectBlueTooth(mac);
        return "processParseDisconnectAck";
    }

    /**
     * 处理电池电量信息
     * @param mac
     * @param data
     * @return
     */
    private String processParseBatteryAck(String mac,byte[] data){
        // The length message is returned in every case except a result of 0, even when the battery
        // value has been forwarded.
        String logData = "parseBleData ACK_GET_BATTERY_INFO -- ：" + data.length;
        if (data.length < 6) {
            Logger.d(TAG, "parseBleData ACK_GET_BATTERY_INFO -- failed... error length:" + data.length);
        }else if (data.length >= 6) {
            byte nRet = data[5];
            // A battery value is taken only when the result is 1 and the packet is exactly 10
            // bytes. Bytes 6 to 9 are placed in the array in reverse order before conversion, in
            // the same way as the low-byte-first timestamp in processSingleRMS.
            if (nRet == 1 && data.length == 10) {
                byte[] array = new byte[4];
                array[3] = data[6];
                array[2] = data[7];
                array[1] = data[8];
                array[0] = data[9];
                int battery = BytesUtils.byteArrayToInt(array);
                mOpBlueDev.getDeviceHelp().updateBattery(mac,battery);
            }else if(nRet == 0){
                logData  = "parseBleData ACK_GET_BATTERY_INFO -- ：no battery info.";
            }
        }
        return logData;
    }

    /**
     * Handles the sleep-time reply, which has no result byte: a 5-byte header followed by two
     * 4-byte ints at 5 to 8 and 9 to 12, 13 bytes in all. Any other length is ignored apart from
     * the returned text.
     */
    private String processParseSleepTimeAck(String mac,byte[] data){
        String logData = "parseBleData ACK_GET_SLEEP_TIME -- ：" + data.length;
        if (data.length < 5) {
            Logger.d(TAG, "parseBleData ACK_GET_SLEEP_TIME -- failed... error length:" + data.length);
        }else if (data.length >= 5) {
            if(data.length == 13){
                byte[] b1 = new byte[4];
                byte[] b2 = new byte[4];
                b1[3] = data[5];b1[2] = data[6];b1[1] = data[7];b1[0] = data[8];

                b2[3] = data[9];b2[2] = data[10];b2[1] = data[11];b2[0] = data[12];
                // Both ints are reversed into b1 and b2 before conversion and passed on as decimal
                // strings.
                String sleepTime = "" + BytesUtils.byteArrayToInt(b1);
                String acquireFrequence = "" + BytesUtils.byteArrayToInt(b2);
                mOpBlueDev.getDeviceHelp().updateSleepTime(mac,sleepTime, acquireFrequence);
            }
        }
        return logData;
    }

    /**
     * 处理振动数据
     * @param mac
     * @param data
     * @return
     */
    private String processSingleRMS(String mac,byte[] data){
        // Decodes one RMS record. Byte 5 is the record length, bytes 6 to 9 the timestamp, bytes
        // 10 to 44 the 35 measured bytes, and bytes 45 and 46 their CRC. That makes 4 + 35 + 2 =
        // 41, the only length accepted, so a valid packet is at least 47 bytes.
        String logData = "";
        int nlen = data[5];
        // A record length of 0 tells the device helper that the RMS stream has ended, and the
        // helper gets a count of 0.
        if (nlen == 0) {
            // 数据段中 没有振动数据
            Logger.d(TAG, "processSingleRMS RMS end-- data len is 0 ---");
            logData = "processSingleRMS RMS end-- data len is 0 ---";
            mOpBlueDev.getDeviceHelp().notifyRMSStop(mac, 0);
        }else {
            // 时间戳，低字节在前
            byte[] array = new byte[4];
            array[3] = data[6];
            array[2] = data[7];
            array[1] = data[8];
            array[0] = data[9];
            // The value is widened to long, so timeStamp * 1000 later is computed in long and does
            // not overflow int.
            long timeStamp = BytesUtils.byteArrayToInt(array);
            Logger.d(TAG, "RMS  time stamp:" + timeStamp + "data len:" + nlen + "array len:" + data.length);

            // 数据段长度必须为41
            if ((41 != nlen)) {
                Logger.e(TAG, "RMS len error... ignore...");
                logData = "RMS len error... ignore...";
                return logData;
            }
            // --- 校验RMS 包的modbus CRC16
            byte[] crcbuf = new byte[35];
            System.arraycopy(data, 10, crcbuf, 0, 35);
            byte[] crc_data = CRCConstruct.getModbusCRC(crcbuf);
            if(crc_data != null && (crc_data[0] != data[45] || crc_data[1] != data[46])) {
                Logger.e(TAG, "RMS CRC error... ignore...");
                logData = "RMS CRC error... ignore...";
                return logData;
            }

            if (41 == nlen) {
                // 速度---------------------------------------------------------------------------------------
                // A
                byte[] byte1 = new byte[]{data[13], data[14], data[15], data[16]};

                double vrms_x = BytesUtils.byteArrayToInt(byte1) * 0.001;

                // B
                byte1 = new byte[]{data[17], data[18], data[19], data[20]};

                double vrms_y = BytesUtils.byteArrayToInt(byte1) * 0.001;
                // C
                byte1 = new byte[]{data[21], data[22], data[23], data[24]};

                double vrms_z = BytesUtils.byteArrayToInt(byte1) * 0.001;

                // 加速度---------------------------------------------------------------------------------------
                // A
                byte1 = new byte[]{data[25], data[26], data[27], data[28]};

                // Acceleration is scaled by 0.01, so a raw value of 1234 gives 12.34.
                double a_rms_x = BytesUtils.byteArrayToInt(byte1) * 0.01;
                // B
                byte1 = new byte[]{data[29], data[30], data[31], data[32]};

                double a_rms_y = BytesUtils.byteArrayToInt(byte1) * 0.01;
                // C
                byte1 = new byte[]{data[33], data[34], data[35], data[36]};

                double a_rms_z = BytesUtils.byteArrayToInt(byte1) * 0.01;

                //--- 温度值 2 byte short
                byte1 = new byte[]{data[43], data[44]};
                float temperature = BytesUtils.byte2short(byte1) * (float) 0.1;
                String item = mac + "RMS:" + timeStamp + " " + vrms_x + " " + vrms_y + " " + vrms_z + " "+a_rms_x + " " + a_rms_y + " " + a_rms_z+" ";
                item += " temp:"+temperature;
                Logger.d(TAG, item);
                // The timestamp is passed in milliseconds, which is why it is multiplied by 1000.
                mOpBlueDev.getDeviceHelp().processAndStoreRMS(mac,timeStamp*1000,vrms_x,vrms_y,vrms_z,a_rms_x,a_rms_y,a_rms_z, temperature);
                logData += item;
            }
        }
        return logData;
    }

    /**
     * 解析广播 数据上传 RMS
     * @param mac
     * @param data
     * @return
     */
    private String processMultiRMS(String mac,byte[] data){
        // Byte 5 holds the number of records in the packet. As a signed byte, a value of 0x80 or
        // more is negative, which skips the loop and goes straight to the end-of-stream check.
        int nchannel = data[5];
        int nlen = 0;
        byte[] array = null;
        String item = "";
        String logData = "";

        if (nchannel >= 1) {
            for(int i=0;i<nchannel;i++){
                // 每条记录固定占42个字节，从第6个字节开始
                int currentIndex = i * 42 + 6;
                nlen = data[currentIndex++];
                array = new byte[4];
                array[3] = data[currentIndex++];
                array[2] = data[currentIndex++];
                array[1] = data[currentIndex++];
                array[0] = data[currentIndex++];
                long timeStamp = BytesUtils.byteArrayToInt(array);
                Logger.d(TAG, "num:" + i + "  time stamp:" + timeStamp + "data len:" + nlen + "array len:" + data.length);
                // With nlen 41 this makes sure both CRC bytes at currentIndex + 35 and + 36 lie
                // inside the array. For record 0, currentIndex is 11, so the packet must be at
                // least 48 bytes.
                if (currentIndex + nlen-4 > data.length) {
                    Logger.e(TAG, "RMS len error... ignore...");
                    continue;
                }else{
                    // ---- 检验RMS 包的modbus CRC16
                    byte[] crcbuf = new byte[35];
                    System.arraycopy(data, currentIndex, crcbuf, 0, 35);
                    byte[] crc_data = CRCConstruct.getModbusCRC(crcbuf);
                    if (crc_data != null && (crc_data[0] != data[currentIndex+35] || crc_data[1] != data[currentIndex + 36])) {
                        Logger.e(TAG, "RMS CRC error... ignore...");
                        continue;
                    }
                }

                // The first three bytes of the CRC range are skipped, as bytes 10 to 12 are in
                // processSingleRMS, so the velocity fields start here.
                currentIndex += 3;

                // A record whose length is not 41 can pass the checks above but yields no values.
                if (41 == nlen) {
                    // A  速度
                    byte[] byte1 = new byte[]{data[currentIndex++], data[currentIndex++], data[currentIndex++], data[currentIndex++]};
                    double vrms_x = BytesUtils.byteArrayToInt(byte1) * 0.001;
                    // B  速度
                    byte1 = new byte[]{data[currentIndex++], data[currentIndex++], data[currentIndex++], data[currentIndex++]};
                    double vrms_y = BytesUtils.byteArrayToInt(byte1) * 0.001;
                    // C 速度
                    byte1 = new byte[]{data[currentIndex++], data[currentIndex++], data[currentIndex++], data[currentIndex++]};
                    double vrms_z = BytesUtils.byteArrayToInt(byte1) * 0.001;

                    // 加速度------------------
                    // A
                    byte1 = new byte[]{data[currentIndex++], data[currentIndex++], data[currentIndex++], data[currentIndex++]};
                    double a_rms_x = BytesUtils.byteArrayToInt(byte1) * 0.01;

                    // B
                    byte1 = new byte[]{data[currentIndex++], data[currentIndex++], data[currentIndex++], data[currentIndex++]};
                    double a_rms_y = BytesUtils.byteArrayToInt(byte1) * 0.01;
                    // C
                    byte1 = new byte[]{data[currentIndex++], data[currentIndex++], data[currentIndex++], data[currentIndex++]};
                    double a_rms_z = BytesUtils.byteArrayToInt(byte1) * 0.01;
                    // 跳过不需要的6个字节
                    currentIndex += 6;
                    byte1 = new byte[]{data[currentIndex++], data[currentIndex++]};
                    float temperature = BytesUtils.byte2short(byte1) * (float) 0.1;

                    item = "RMS:" + timeStamp + " " + vrms_x + " " + vrms_y + " " + vrms_z + " "+a_rms_x + " " + a_rms_y + " " + a_rms_z+" ";
                    item += " temp:"+temperature;
                    Logger.d(TAG, item);
                    mOpBlueDev.getDeviceHelp().processAndStoreRMS(mac,timeStamp*1000,vrms_x,vrms_y,vrms_z,a_rms_x,a_rms_y,a_rms_z, temperature);
                    logData += item;
                }
            }
        }

        // A packet with fewer than five records, including zero or a negative count, is taken as
        // the last one of the stream. Five or more means more packets are expected.
        if(nchannel < 5){
            Logger.d("addRMSTemp", "RMS end-- num is " + nchannel + "---");
            mOpBlueDev.getDeviceHelp().notifyRMSStop(mac, nchannel);
        }
        return logData;
    }


    /**
     * 解析 设备信息 回执
     * @param mac
     * @param data
     * @return
     */
    private String processParseDeviceInfoAck(String mac,byte[] data){
        // A 6-byte reply carries only a result byte. A reply longer than 8 bytes carries a result
        // at 5, a content length at 6 and 7, and text from 8. Replies of 7 or 8 bytes are ignored.
        String logData = "parseBleData ACK_GET_DEVICE_INFO -- ：" + data.length;
        if (data.length == 6) {
            byte nRet = data[5];
            if (nRet == 0) {
                Logger.d(TAG, "parseBleData ACK_GET_DEVICE_INFO -- failed..." + nRet);
            }
        } else if (data.length > 8) {
            Logger.d(TAG, "parseBleData ACK_GET_DEVICE_INFO -- result:..." + data[5]);
            TcBleDeviceOne mDevice = new TcBleDeviceOne();

            byte[] b = new byte[2];
            b[1] = data[6];
            b[0] = data[7];
            // The length bytes go into b in reverse order. The value must equal the remaining byte
            // count exactly, otherwise nothing is updated: for example, 45 bytes of text need a
            // 53-byte packet.
            short len = BytesUtils.byte2short(b);
            // 数据内容从第8个字节开始，一直到末尾
            if (len == data.length - 8) {
                byte[] contentBytes = new byte[len];
                System.arraycopy(data, 8, contentBytes, 0, len);
                // The text is decoded with the platform default charset, matching the getBytes
                // call in setDeviceInfo.
                String content = new String(contentBytes);

                String[] mTotalInfo = content.split("\n");
                Logger.d(TAG, content);
                mDevice.setMac(mac);
                // With fewer than ten fields, a device holding only its mac is still passed to
                // updateDeviceInfo below.
                if (mTotalInfo != null && mTotalInfo.length >= 10) {
                    mDevice.setName(mTotalInfo[0]);
                    mDevice.setType(mTotalInfo[1]);
                    mDevice.setVoltage(mTotalInfo[2]);
                    mDevice.setCurrent(mTotalInfo[3]);
                    mDevice.setPower(mTotalInfo[4]);
                    mDevice.setSeries(mTotalInfo[5]);
                    mDevice.setFrequency(mTotalInfo[6]);

                    mDevice.setSleepTime(mTotalInfo[7]);
                    mDevice.setAcquireFrequency(mTotalInfo[8]);
                    mDevice.setFFTShow(mTotalInfo[9]);
                    // 图片为空时 split 会去掉末尾的空字段
                    if (mTotalInfo.length > 10) {
                        mDevice.setPicture(mTotalInfo[10]);
                    }
                }
                logData = "parseBleData ACK_GET_DEVICE_INFO " + mDevice.toString();
                mOpBlueDev.getDeviceHelp().updateDeviceInfo(mac,mDevice);
                Logger.d(TAG, logData);
            }
        }
        return logData;
    }

    /**
     * 解析报警信息的回执
     * @param mac
     * @param data
     * @return
     */
    private String processParseAlarmInfoAck(String mac,byte[] data){
        // The framing and length rules are the same as in processParseDeviceInfoAck, with fourteen
        // alarm fields instead of device fields.
        String logData = "parseBleData ACK_GET_ALARM_INFO -- ：" + data.length;
        if (data.length == 6) {
            byte nRet = data[5];
            if (nRet == 0) {
                Logger.d(TAG, "parseBleData ACK_GET_ALARM_INFO -- failed..." + nRet);
            }
        } else if (data.length > 8) {
            Logger.d(TAG, "parseBleData ACK_GET_ALARM_INFO -- result:..." + data[5]);
            TcAlarmSet mAlarm = new TcAlarmSet();

            byte[] b = new byte[2];
            b[1] = data[6];
            b[0] = data[7];
            short len = BytesUtils.byte2short(b);
            // 数据内容从第8个字节开始，一直到末尾
            if (len == data.length - 8) {
                byte[] contentBytes = new byte[len];
                System.arraycopy(data, 8, contentBytes, 0, len);
                String content = new String(contentBytes);

                // String.split drops trailing empty strings, so empty final thresholds leave fewer
                // than fourteen entries.
                String[] mTotalInfo = content.split("\n");
                // A missing field throws ArrayIndexOutOfBoundsException, which is caught here. In
                // that case the partly filled alarm is discarded, updateAlarmInfo is not called,
                // and the length message is returned.
                try {
                    mAlarm.setMac(mac);
                    mAlarm.setSpeed_early_warning_x(mTotalInfo[0]);
                    mAlarm.setSpeed_alarm_x(mTotalInfo[1]);
                    mAlarm.setAcc_early_warning_x(mTotalInfo[2]);
                    mAlarm.setAcc_alarm_x(mTotalInfo[3]);
                    mAlarm.setSpeed_early_warning_y(mTotalInfo[4]);
                    mAlarm.setSpeed_alarm_y(mTotalInfo[5]);
                    mAlarm.setAcc_early_warning_y(mTotalInfo[6]);
                    mAlarm.setAcc_alarm_y(mTotalInfo[7]);
                    mAlarm.setSpeed_early_warning_z(mTotalInfo[8]);
                    mAlarm.setSpeed_alarm_z(mTotalInfo[9]);
                    mAlarm.setAcc_early_warning_z(mTotalInfo[10]);
                    mAlarm.setAcc_alarm_z(mTotalInfo[11]);
                    mAlarm.setTemperature_early_warning_x(mTotalInfo[12]);
                    mAlarm.setTemperature_alarm_x(mTotalInfo[13]);
                    logData = "parseBleData ACK_GET_ALARM_INFO " + mAlarm.toString();
                    mOpBlueDev.getDeviceHelp().updateAlarmInfo(mac,mAlarm);
                    Logger.d(TAG, logData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return logData;
    }

    /**
     * 解析设备的 version 等信息
     * 数据格式
     *
     * head 		        6 bytes
     * mac address  		17 bytes
     * sleep time  		4 bytes
     * acquire frequency 	4 bytes
     * mtu  			2 bytes
     * version text length 	1 byte
     * version text 		version text length bytes
     */
    private String processAckInquiryDevice(String mac,byte[] data){
        // At least 33 bytes are needed to reach the end of the mtu field; the version is read only
        // when bytes follow byte 33.
        String logData = "processAckInquiryDevice";
        if (data != null && data.length >= 1 && data.length >= 33) {

            byte[] addressByte = new byte[17];
            byte[] mtu = new byte[2];

            byte[] sleepTime = new byte[4];
            byte[] acquireFreq = new byte[4];

            // The address is 17 ASCII bytes at 6 to 22. The sleep-time, frequency and mtu bytes
            // are copied in wire order without the reversal used in processParseSleepTimeAck.
            System.arraycopy(data, 6, addressByte, 0, 17);
            System.arraycopy(data,23,sleepTime,0,4);
            System.arraycopy(data,27,acquireFreq,0,4);

            System.arraycopy(data, 31, mtu, 0, 2);
            String macAddress = "";
            String version = "";

            try {
                if (data.length > 33) {
                    // Byte 33 gives the version length, and the version text starts at 34.
                    int versionLen = data[33];
                    byte[] verByte = new byte[versionLen];
                    System.arraycopy(data, 34, verByte, 0, versionLen);
                    version = new String(verByte, "ascii");
                }
                 String strSleepTime = BytesUtils.byteArrayToInt(sleepTime)+"";
                 String strAquireFreq = BytesUtils.byteArrayToInt(acquireFreq)+"";

                macAddress = new String(addressByte, "ascii");
                String mtuStr = BytesUtils.byte2short(mtu) + "";

                logData = "processAckInquiryDevice" + "mac: " + macAddress + "mtu:" + mtuStr+"version:"+version
                        +"sleepTime:"+strSleepTime+"freq:"+strAquireFreq;
                // The version is recorded under the address read from the packet, not under the
                // mac parameter. Sleep time, frequency and mtu only go into the log text.
                mOpBlueDev.getDeviceHelp().updateVersion(macAddress,version);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Logger.d(TAG, logData);
        return logData;
    }

    /**
     * 查询 实时振动值和温度值
     * @param type
     * @return
     */
    public static byte[] queryRMS(byte type) {
        // The extra type byte raises the length to 2, so the packet is 6 bytes.
        return new byte[]{(byte)0xFF, (byte)0xFF, (byte)0x00, (byte)0x02,
                CMD_QUERY_RMS,type};
    }

    /**
     * 查询原始数据
     *   <p>
     *  0xFF 0xFF
     * 	长度
     * 	命令ID
     * 	轴
     * 	数量
     *
     * @return
     */
    public static byte[] queryRawData(byte axis, byte num) {
        // The length 3 counts the command byte, the axis byte and the count byte.
        return new byte[]{(byte)0xFF, (byte)0xFF, (byte)0x00,
                (byte)0x03, CMD_QUERY_RAW_DATA, axis, num};
    }

    public static byte[] queryRawData(byte axis, byte num, byte type) {
        // The length 4 adds the type byte. The int literals 0x00 and 0x04 are constants that fit
        // in a byte, so they need no cast.
        return new byte[]{(byte)0xFF, (byte)0xFF, 0x00,
                0x04, CMD_QUERY_RAW_DATA, axis, num, type};
    }

}
