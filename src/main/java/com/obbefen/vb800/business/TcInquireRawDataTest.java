package com.obbefen.vb800.business;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Drives one inquiry round over BLE: repeat the RMS query until the device answers, then request
 * the first sector of X axis raw data packet by packet on a single-thread executor so writes never
 * overlap.
 */
public class TcInquireRawDataTest {
	private final String TAG = "TcInquireRawData";
	private final  long GET_TIME_INTERVAL = 50;
	
	/**
	 * Used as the repeat period of the raw data timer, so a sector is re-requested every 1050 ms
	 * until rawDataCount rounds have run.
	 */
	private final  long SECTOR_TIMEOUT = 1050;	//timeout for one sector raw-data of one axis
	private final  long AXIS_TIMEOUT = 4400;	//timeout for one axis raw-data
	
	/**
	 * With count = 1 the RMS timer sends once, then cancels itself on its next tick.
	 */
	private int count = 1;	//send number of RMS command in one time
	private Timer rmsTimer; //timer for sending RMS command to device
	private int rmsNum;

	private Timer rawDataTimer;	//timer for sending raw data command to device
	private int rawDataNum;
	private int rawDataCount = 1;
	
	private Timer timeoutTimer; //timer for timeout
	
	public ExecutorService executorService;	//thread pool for single thread processing
	
	private TcOpBlueDev mOpDev;	//bluetooth device
	private TcOpBlueDevHelp tcOpBlueDevHelp;
	
	/**
	 * 800*20 = 16000 bytes, sized for one axis of ADC raw data.
	 */
	private byte[] raw_data;	//cache for adc raw data one axis 800*20bytes
	private boolean[] data_status; //cache for raw data status
	private boolean[] sector_status;	//cache for inquired one sector raw data status
	
	private byte currentType;	//command type of current raw data sending to device
	private byte currentSector;	//command sector of current raw data sending to device
	private byte currentIndex; //command index of current raw data sending to device
	
	private long timeStamp;

	public TcInquireRawDataTest(TcOpBlueDev dev){
		mOpDev = dev;
		executorService = Executors.newSingleThreadExecutor();
		resetStatus();
	}

	public TcInquireRawDataTest(TcOpBlueDevHelp help, TcOpBlueDev dev) {
		mOpDev = dev;
		tcOpBlueDevHelp = help;
		executorService = Executors.newSingleThreadExecutor();
		resetStatus();
	}

	/**
	 * shutdownNow interrupts the sleeping task; inquireRMS and inquireRawData recreate the
	 * executor when it is null.
	 */
	private void stopExecutorService() {
		Log.d(TAG, "stopExecutorService()");
		if (executorService != null) {
			executorService.shutdownNow();
			executorService = null;
		}
	}
	
	private void resetStatus() {
		Log.d(TAG, "resetStatus()");
		// Twenty flags, one per packet of a sector, matching the 20 indexes inquireOneSector
		// derives.
		sector_status = new boolean[20];
		data_status = new boolean[4];
		raw_data = new byte[800*20];
	}
	
	private void synRMS() {
		Log.d(TAG, "synRMS()");
		currentType = 0;	//set Type RMS Data
		
		if (rmsTimer != null) {
			rmsTimer.cancel();
			rmsTimer = null;					
		}
		
		rmsTimer = new Timer();
		rmsNum = 0;
		// First RMS query after 200 ms, then every 20 * 50 = 1000 ms until rmsNum reaches count.
		rmsTimer.schedule(new RMSTimerTask(), 200, GET_TIME_INTERVAL * 20);
	}

	private void stopRMSTimer(){
		Log.d(TAG, "stopRMSTimer()");
		if (rmsTimer != null) {
			rmsTimer.cancel();
			rmsTimer = null;
		}
	}

	/**
	 * Cancels any running raw data and timeout timers before scheduling, so only one sector
	 * request cycle is active at a time.
	 */
	private void synRawData(final byte axis, final byte sector) {
		Log.d(TAG, "synRawData() " + "axis:" + axis +" sector:"+sector);
		if (rawDataTimer != null) {
			rawDataTimer.cancel();
			rawDataTimer = null;
			
			rawDataNum = 0;
		}
		
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
		
		rawDataTimer = new Timer();
		// The timeout timer is created here but no task is scheduled on it; it is only cancelled
		// by stopAll or the next call.
		timeoutTimer = new Timer();
		rawDataNum = 0;
		rawDataTimer.schedule(new TimerTask() {
				@Override
				public void run() {

						// Cancels from inside its own task once rawDataCount rounds have been
						// sent; the field keeps the cancelled timer until stopRawDataTimer clears
						// it.
						if(rawDataNum >= rawDataCount){
							rawDataTimer.cancel();
						}else{
							inquireOneSector(axis,sector);
							rawDataNum++;
						}

				}
		}, 0, SECTOR_TIMEOUT);
	}

	private void stopRawDataTimer() {
		Log.d(TAG, "stopRawDataTimer()");
		if (rawDataTimer != null) {
			rawDataTimer.cancel();
			rawDataTimer = null;
		}
	}

	private void stopTimeoutTimer() {
		Log.d(TAG, "stopTimeoutTimer()");
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
	}
	
	private class RMSTimerTask extends TimerTask {
		@Override
		public void run() {
			Log.d(TAG, "RMSTimerTask()");
			if(rmsNum >= count){
				rmsTimer.cancel();
			}else{
				inquireRMS();					
				rmsNum++;
			}
		}
	};


	/**
	 * Queued on the single-thread executor; the 50 ms sleep after each write spaces consecutive
	 * BLE writes at least 50 ms apart.
	 */
	private void inquireRMS() {
		Log.d(TAG, "inquireRMS()");
		if(executorService == null){
			executorService = Executors.newSingleThreadExecutor();
		}
		executorService.submit(new Runnable() {
			public void run() {						
				mOpDev.sendData(Protocol.queryRawData((byte)0,(byte)0));
				try {
					Thread.sleep(GET_TIME_INTERVAL);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	private void inquireRawData(final int type,final int index) {
		Log.d(TAG, "inquireRawData() " +type+"  "+index);
		if(executorService == null){
			executorService = Executors.newSingleThreadExecutor();
		}
		executorService.submit(new Runnable() {
			public void run() {						
				Log.d("tst_p", " S: "+index);
				mOpDev.sendData(Protocol.queryRawData((byte)type,(byte)index));
				try {
					Thread.sleep(GET_TIME_INTERVAL);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Requests every packet of the sector whose flag is still false, so a repeat round asks only
	 * for missing packets.
	 */
	private void inquireOneSector(byte type,int sector) {
		Log.d(TAG, "inquireOneSector() " +type+"  "+sector);

		// Sector 1 gives indexes 1..20, sector 2 gives 21..40.
		int indexStart = 1 + (sector - 1)*20; //first packet index of the sector
		for(int i=0;i< sector_status.length; i++){
			if(!sector_status[i]){//packet not received yet, request it
				int index = indexStart + i;
				inquireRawData(type,index);
				
				// The cast keeps only the low byte, so indexes above 127 become negative.
				currentIndex = (byte) index;
			}
		}
	}
	
	private void inquireOneAxisFFT(byte type) {
		Log.d(TAG, "inquireOneAxisFFT()" +" "
				+" axis:"+ type);	
		
		// The timer's first tick runs immediately (delay 0), so sector 1 is requested before
		// currentType is set on the next line.
		synRawData(type, (byte)1);//sync raw data of the axis
		currentType = type;
	}
		
	public void start() {
		Log.d(TAG, "start()");
		synRMS();
	}
	
	public void stopAll() {
		Log.d(TAG, "stopAll()");
		
		stopTimeoutTimer();
		
		stopRawDataTimer();
		
		stopRMSTimer();
		
		stopExecutorService();
	}
	
	/**
     * Process a BLE notify data here; an RMS packet starts the inquiry of X axis raw data
     * @param mac mac of bluetooth device
     * @param data data from bluetooth device,
     *              data[5]: packet sequence,
     *              data[6]: parameter type
     */
	public void receiveData(String mac, byte[] data) {
		// Eleven bytes are needed because fields up to data[10] are read; shorter or null
		// notifications are ignored.
		if(data != null && data.length >= 11){

			byte PackSeqData = data[5];
			byte parameterTypeData = data[6];
			byte SampleLengthData = data[7];
			byte AxisNumberData = data[8];
			byte RawDataPackData = data[9];
			byte MarkBitData = data[10];

			Log.d("tst_p"," R: "+parameterTypeData);

			// Sequence 0 with parameter type 0 is an RMS reply; any reply stops the RMS retries
			// even if it is later rejected.
			if(PackSeqData == 0 && parameterTypeData == 0)
			{
				stopRMSTimer();//RMS answered, stop sending RMS command
				// A rejected RMS reply (too short or data[10] == 0) disconnects the device instead
				// of starting raw data.
				if (processRMS(mac, data) == 1) {
					Log.d(TAG, "receiveData()" +" --  start inquire X axis raw data");
					//response for the first RMS command
					inquireOneAxisFFT((byte) 1);
					currentSector = (byte) 1;
				}else {
					if (tcOpBlueDevHelp != null && mOpDev != null) {
						Log.d(TAG, "receiveData()" +" --  start disconnect bluetooth"
								+" mac:"+ mOpDev.getMac());
						tcOpBlueDevHelp.sendDisconnect(mOpDev);						
					}
				}										
			}
		}
		
	}

	private boolean checkRawDataCRC(byte[] data) {
		// Needs 213 bytes: 200 payload bytes from offset 11 followed by the two CRC bytes at 211
		// and 212.
		if (data == null || data.length < 213) {
			return false;
		}
		byte[] crcValue = new byte[200];
		System.arraycopy(data, 11, crcValue, 0,crcValue.length);
		byte[] modbusCRC = CRCConstruct.getModbusCRC(crcValue);
		if(modbusCRC == null ||( modbusCRC[0] != data[211] || modbusCRC[1] !=data[212])){
			return false;
		}
		return true;
	}

	private void resetRawDataList() {
		raw_data = new byte[800*20];			
	}
	
	private void resetDataStatus() {
		data_status = new boolean[4];
	}
	
	private void resetSectorStatus() {
		sector_status = new boolean[20];			
	}
	
	private int processRMS(String mac, byte[] data) {
		int ret = 0;
		// Replies under 52 bytes return 0 because fields up to data[51] are read.
		if (data.length >= 52) {
			if (data[10] == 0) return 0; //no speed and acc data
			
			//1,calculate the time stamp, low byte first
			byte[] time = new byte[4];
            time[0] = data[14];
            time[1] = data[13];
            time[2] = data[12];
            time[3] = data[11];
            long seconds = BytesUtils.byteArrayToInt(time);
            Log.d(TAG, "RMS "+" time stamp:"+seconds);

			byte[] crcValue = new byte[35];
			System.arraycopy(data, 15, crcValue, 0,crcValue.length);
			byte[] modbusCRC = CRCConstruct.getModbusCRC(crcValue);
			// A CRC mismatch is only logged; the values are still stored and 1 is returned.
			if(modbusCRC != null &&( modbusCRC[0] != data[50] || modbusCRC[1] !=data[51])){
				Log.e(TAG,"RMS&Raw data CRC error... ignore...");
			}

			//2,calculate the speed X,Y,Z and acc X,Y,Z
            double speedX = BytesUtils.byteArrayToInt(new byte[]{data[18], data[19], data[20], data[21]}) * 0.001;
            double speedY = BytesUtils.byteArrayToInt(new byte[]{data[22], data[23], data[24], data[25]}) * 0.001;
            double speedZ = BytesUtils.byteArrayToInt(new byte[]{data[26], data[27], data[28], data[29]}) * 0.001;

            double accX = BytesUtils.byteArrayToInt(new byte[]{data[30], data[31], data[32], data[33]}) * 0.01;
            double accY = BytesUtils.byteArrayToInt(new byte[]{data[34], data[35], data[36], data[37]}) * 0.01;
            double accZ = BytesUtils.byteArrayToInt(new byte[]{data[38], data[39], data[40], data[41]}) * 0.01;

			//3,temperature
            float temperature = BytesUtils.byte2short(new byte[]{data[48], data[49]}) * 0.1f;

			String rmsLine = "RMS:"+ seconds + " " + speedX +" "+speedY+" "+speedZ
                    +" " + accX +" "+accY+" "+accZ + " ";
			Log.d(TAG, rmsLine + " temp:" + temperature);

            // Seconds converted to milliseconds before storing.
            timeStamp = seconds * 1000;

            mOpDev.getDeviceHelp().processAndStoreRMS(mac, timeStamp, speedX, speedY, speedZ, accX, accY, accZ, temperature);

			ret = 1;
		}
		return ret;
	}

	private String getAxisName(byte type) {
		// Any type other than 1, 2 or 3 yields an empty name.
		String axisName = "";// 1:X,2:Y,3:Z;
		if (type == 1) {
			axisName = "X";
		} else if (type == 2) {
			axisName = "Y";
		} else if (type == 3){
			axisName = "Z";
		}
		return axisName;
	}
}
