/*
 * Static switch between two device kinds, chosen by mType (0 for one kind, any other value for the
 * other): it supplies a fixed mac and three BLE UUIDs (service, write, notify) and builds 8-byte
 * command frames. For the frames built here, byte 0 is replaced by the RS-485 ID and the last two
 * bytes by the CRCConstruct.getModbusCRC result over the first six. mType is public mutable shared
 * state, so it must be set before any getter is called, and changing it later switches every
 * following result.
 */
package com.obbefen.vb800.business;

public class DeviceDefine {

    /**
     * Fixed address returned by getMac when mType is 0; nordicMac below is returned for every
     * other value.
     */
    private static final String evgMac = "18:7A:93:02:01:29";

    private static final String nordicMac = "F8:22:C4:F5:15:B3";
	
	/**
	 * E-prefixed UUIDs are selected only when mType is 0.
	 */
	private static final String EService_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
	private static final String ECharacteristic_Write_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
	private static final String ECharacteristic_Notify_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";

	//Nordic service and service UUID
    private static final String NService_UUID = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * N-prefixed UUIDs are returned for any mType other than 0, negative values included.
     */
    private static final String NCharacteristic_Write_UUID = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String NCharacteristic_Notify_UUID = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";


    /**
     * 设备类型, 0: EVG, 其他: Nordic
     * */
    public static int mType = 1;
	
	/*
	 * 获取设备mac
	 * */
    public static String getMac() {
        // Same test as the UUID getters, so mac and UUIDs always come from the same kind.
        if(mType == 0) {
            return evgMac;
        } else {
            return nordicMac;
        }
    }


    /**
     * 获取蓝牙server id
     * @return
     */
    public static String getServiceUUID() {
        if(mType == 0) {
            return EService_UUID;
        } else {
            return NService_UUID;
        }
    }



    /**
     * 获取蓝牙写服务
     * @return
     */
    public static String getWriteUUID() {
        if(mType == 0) {
            return ECharacteristic_Write_UUID;
        } else {
            return NCharacteristic_Write_UUID;
        }
    }


    /**
     * 获取蓝牙通知
     * @return
     */
    public static String getNotifyUUID() {
        if(mType == 0) {
            return ECharacteristic_Notify_UUID;
        } else {
            return NCharacteristic_Notify_UUID;
        }
    }


    /**
     * 获取EVG, NORDIC查询rms的命令数据
     * @param rs485ID
     * @return
     */
	public static byte[] getQueryRMSCMD(byte rs485ID){
		//查询rms锁定modbus协议的数据
		byte queryData[];
		// The mType 0 frame is returned exactly as written: rs485ID is ignored and its CRC is not
		// recomputed.
		if(mType == 0) {
			queryData = new byte[]{(byte) 0x97, (byte) 0x51, (byte) 0x03, (byte) 0x0F,
					(byte) 0x00, (byte) 0x00, (byte) 0x6F, (byte) 0x0A};
		} else {
			queryData = new byte[]{(byte) 0x0F, (byte) 0x03, (byte) 0xEA, (byte) 0x60,
					(byte) 0x00, (byte) 0x0C, (byte) 0x0E, (byte) 0x58};
			// The ID must be written before the CRC is taken so the checksum covers it.
			queryData[0] = (byte) (rs485ID & 0x000000FF);
			//计算crc和替换
			byte[] crcData = new byte[queryData.length - 2];
			// Copies the first six bytes; the two trailing placeholder bytes are left out of the
			// CRC input.
			System.arraycopy(queryData, 0, crcData, 0, crcData.length);
			byte[] crc = CRCConstruct.getModbusCRC(crcData);
			// If getModbusCRC returns null, the placeholder bytes from the literal stay in the
			// frame.
			if (crc != null) {
				// crc[0] goes to the second-to-last byte and crc[1] to the last, in the order
				// CRCConstruct returns them.
				queryData[queryData.length - 2] = crc[0];
				queryData[queryData.length - 1] = crc[1];
			}
		}

	    return queryData;	
	}




    /**
     * 获取开关灯数据
     * @param rs485ID
     * @param isOpen
     * @return
     */
	public static byte[] getTurnOnOffData(byte rs485ID, boolean isOpen){
		// The literal is the "off" frame; only byte 5 differs for "on", so the CRC is recomputed
		// either way.
		byte[] onOroffData = new byte[]{(byte)0x0F, (byte)0x06, (byte)0xFF,
		        (byte)0xFF, (byte)0x00, (byte)0x00, (byte)0x0E, (byte)0x58}; //关灯

		if(isOpen){
			onOroffData[5] = (byte)0x01;
		}

		// Done after the byte 5 change and before the CRC, so both edits are covered by the
		// checksum.
		onOroffData[0] = (byte) (rs485ID & 0x000000FF);
		//计算crc和替换
		byte[] crcData = new byte[onOroffData.length - 2];
		System.arraycopy(onOroffData, 0, crcData, 0, crcData.length);
		byte[] crc = CRCConstruct.getModbusCRC(crcData);
		if(crc != null) {
			onOroffData[onOroffData.length - 2] = crc[0];
			onOroffData[onOroffData.length - 1] = crc[1];
		}


		return onOroffData;
		
	}


    /**
     * 获取led温度数据
     * @param rs485ID
     * @return
     */
	public static byte[] getTempData(byte rs485ID){
	    //查询温度的modbus协议数据
		byte queryTemperatureData[] = new byte[]{(byte)0x0F, (byte)0x03,
                (byte)0xEA, (byte)0x6F, (byte)0x00, (byte)0x01, (byte)0x0E, (byte)0x58};

        // Same frame layout as the RMS query: ID in byte 0, CRC over bytes 0 to 5 into bytes 6 and
        // 7.
        queryTemperatureData[0] = (byte) (rs485ID & 0x000000FF);
        //计算crc和替换
        byte[] crcData = new byte[queryTemperatureData.length- 2];
        System.arraycopy(queryTemperatureData, 0, crcData, 0, crcData.length);
        byte[] crc = CRCConstruct.getModbusCRC(crcData);
        if(crc != null) {
            queryTemperatureData[queryTemperatureData.length - 2] = crc[0];
            queryTemperatureData[queryTemperatureData.length - 1] = crc[1];
        }

        return queryTemperatureData;

	}

	/**
	 * Public, mutable, 300 by default; any class may reassign it at runtime.
	 */
	public static int Cache_Data_Num = 300;
}
