/*
 * Polls one device for an RMS reading and parses the reply. start runs synRMS, which schedules a
 * Timer that fires every 200 ms after a 100 ms delay. Each tick hands a send of Protocol.queryRMS
 * to a single-thread executor, up to six ticks per round. receiveData checks the reply's length
 * byte and CRC, decodes speed, acceleration, temperature and time, stores them through mOpDev's
 * device helper, and calls synRMS again, so each successful reply starts a new round. rmsNum,
 * rmsTimer and executorService are touched both by the timer thread and by whichever thread calls
 * receiveData.
 */
package com.obbefen.vb800.business;

import android.util.Log;

import com.obbefen.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TcInquireRMS {
	private final String TAG = "TcInquireRMS";
	/**
	 * Milliseconds the executor thread sleeps after each send; since the executor has one thread,
	 * queued sends are spaced at least this far apart.
	 */
	private final long GET_TIME_INTERVAL = 30;
	/**
	 * Ticks with rmsNum 0 to 5 each send once; the seventh tick cancels the timer.
	 */
	private final int RMS_TRY = 6;
	private int rmsNum;
	private Timer rmsTimer;
	private  TcOpBlueDev mOpDev;

	/**
	 * Set to null by stopExecutorService and rebuilt lazily by inquireRMS.
	 */
	public ExecutorService executorService;
	private TcOpBlueDevHelp tcOpBlueDevHelp;

	/**
	 * Only this constructor sets tcOpBlueDevHelp; with the other one, a zero-length reply stops
	 * polling without disconnecting.
	 */
	public TcInquireRMS(TcOpBlueDevHelp tcOpBlueDevHelp, TcOpBlueDev mOpDev){
		rmsNum = 0;
		this.mOpDev = mOpDev;
		this.tcOpBlueDevHelp = tcOpBlueDevHelp;
		executorService = Executors.newSingleThreadExecutor();

	}

	public TcInquireRMS(TcOpBlueDev mOpDev){
		rmsNum = 0;
		this.mOpDev = mOpDev;
		executorService = Executors.newSingleThreadExecutor();

	}


	/**
	 * shutdownNow drops queued sends and interrupts a running one mid-sleep; nulling the field
	 * lets inquireRMS build a fresh executor.
	 */
	private void stopExecutorService(){
		Log.d(TAG, "stopExecutorService()");
		if(null != executorService){
			executorService.shutdownNow();
			executorService = null;
		}
	}


	public void start(){
		Log.d(TAG, "start()");
		//启动rms时间轮询
		synRMS();
	}


	public void stopAll(){
		//rms
		Log.d(TAG, "stopAll()");
		// Does nothing if no timer exists, and in that case the executor is not shut down either.
		stopRMSTimer();
	}

	private void synRMS(){
		Log.d(TAG, "synRMS()");
		// Cancels any earlier timer so only one schedule runs.
		if(null != rmsTimer){
			rmsTimer.cancel();
			rmsTimer = null;
		}
		rmsTimer = new Timer();
		// Resetting the counter gives each restart a full six attempts.
		rmsNum = 0;
		//查询rms间隔
		rmsTimer.schedule(new RMSTimerTask(), 100, 200);
	}


	private class RMSTimerTask extends TimerTask {
		@Override
		public void run() {
			Log.d(TAG, "RMSTimerTask()");

			// Cancels through the rmsTimer field, leaving the field non-null.
			if (rmsNum >= RMS_TRY) {
				rmsTimer.cancel();
			} else {
				// The first send passes resend 0 and later ones pass 1; sends fall at about 100,
				// 300, 500, 700, 900 and 1100 ms, and the timer cancels at about 1300 ms.
				if (rmsNum >= 1) {
					inquireRMS((byte) 0x01);
				} else {
					inquireRMS((byte) 0x00);
				}
				rmsNum++;
			}
		}
	}


    /**
     * 停止rms定时器
     */
    private void stopRMSTimer() {
        Log.d(TAG, "stopRMSTimer()");
        // The executor is shut down only inside this guard, together with the timer.
        if(null != rmsTimer){
			stopExecutorService();
            rmsTimer.cancel();
            rmsTimer = null;
        }
    }


	private void inquireRMS(final byte resend){
		Log.d(TAG, "inquireRMS()");
		// Rebuilds the executor after stopRMSTimer has nulled it, for example on the first tick
		// after synRMS restarts polling.
		if (executorService == null){
			executorService = Executors.newSingleThreadExecutor();
		}
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // The frame comes from Protocol.queryRMS, not from DeviceDefine.getQueryRMSCMD.
                byte[] rmsData = Protocol.queryRMS(resend);
                mOpDev.sendData(rmsData);
				try {
					Thread.sleep(GET_TIME_INTERVAL);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            }
        });
	}
	
	/**
	 * rData needs at least 6 bytes for the length check, 10 for any nonzero length, and 47 for a
	 * 0x29 reply; shorter arrays throw ArrayIndexOutOfBoundsException. Each failure path returns
	 * the same text it logs.
	 */
	public String receiveData(String mac, byte[] rData) {


		String msg = "";
        byte len = rData[5];


        // A zero length ends polling and, when both helper and device are present, disconnects.
        if(len == 0){
            //指定地址的灯不在线
			stopRMSTimer();
			//断开连接
			if (null != tcOpBlueDevHelp && mOpDev != null) {
				tcOpBlueDevHelp.sendDisconnect(mOpDev);
			}
            Logger.d(TAG, "processSingleRMS RMS end-- data len is 0 ---");

			return "processSingleRMS RMS end-- data len is 0 ---";
        }



		// Bytes 6 to 9 are passed in reverse order; the result is later multiplied by 1000 when
		// stored.
		long time = BytesUtils.byteArrayToInt(new byte[]{rData[9], rData[8], rData[7], rData[6]});
        Logger.d(TAG, "RMS " + " time stamp:" + time + "data len:" + len + "array len:" + rData.length);
        //速度
        double x_rms = 0;
        double y_rms = 0;
        double z_rms = 0;
        //加速度
        double x_acc_rms = 0;
        double y_acc_rms = 0;
        double z_acc_rms = 0;
        float temperature = 0;

        // Only 0x29 (41) is accepted; other lengths return early and leave the timer running, so
        // retries continue.
        if (0x29 != len) {
            Logger.e(TAG, "RMS len error... ignore...");
			return "RMS len error... ignore...";
        }



        // CRC input is bytes 10 to 44 (35 bytes); the checksum itself is read from bytes 45 and
        // 46.
        byte[] preParseData = new byte[35];
        System.arraycopy(rData, 10, preParseData, 0, preParseData.length);
        byte[] crcData = CRCConstruct.getModbusCRC(preParseData);

        // If getModbusCRC returns null, the check is skipped and parsing goes ahead without
        // stopping the timer first.
        if(null != crcData) {

            boolean isCrcCheckSuc = crcData[0] == rData[45] && crcData[1] == rData[46];
            if(isCrcCheckSuc){
                // Also shuts down the executor; synRMS at the end restarts the timer, and
                // inquireRMS rebuilds the executor.
                stopRMSTimer();
            }else {
                Logger.e(TAG, "RMS CRC error... ignore...");
                return "RMS CRC error... ignore...";
            }
        }



        // Always true here, because any other length already returned above.
        if (0x29 == len) {  //len
            //解析数据
            x_rms = 0.001 * BytesUtils.byteArrayToInt(new byte[]{rData[13], rData[14], rData[15], rData[16]});
            y_rms = 0.001 * BytesUtils.byteArrayToInt(new byte[]{rData[17], rData[18], rData[19], rData[20]});
            z_rms = 0.001 * BytesUtils.byteArrayToInt(new byte[]{rData[21], rData[22], rData[23], rData[24]});

            x_acc_rms = 0.01 * BytesUtils.byteArrayToInt(new byte[]{rData[25], rData[26], rData[27], rData[28]});
            y_acc_rms = 0.01 * BytesUtils.byteArrayToInt(new byte[]{rData[29], rData[30], rData[31], rData[32]});
            z_acc_rms = 0.01 * BytesUtils.byteArrayToInt(new byte[]{rData[33], rData[34], rData[35], rData[36]});

            // Two bytes from 43 and 44 scaled by 0.1; raw 253 gives 25.3.
            temperature = BytesUtils.byte2short(new byte[]{rData[43], rData[44]}) * 0.1f; //温度

            // The mac is followed directly by "RMS:" with no separator.
            msg += mac;
            msg += "RMS:";
            msg += time;
            msg += " " ;
            msg += x_rms;
            msg += " ";
            msg += y_rms;
            msg += " ";
            msg += z_rms;
            msg += " ";
            msg += x_acc_rms;
            msg += " ";
            msg += y_acc_rms;
            msg += " ";
            msg += z_acc_rms;
            msg += " ";

            msg += " temp:";
            msg += temperature;

            // After logging, the values are stored with the time in milliseconds and synRMS starts
            // a new round, so polling continues after every good reply.
            Logger.d(TAG, msg);

            //解析rms,温度的数据并存储
            mOpDev.getDeviceHelp().processAndStoreRMS(mac, time * 1000,
                    x_rms , y_rms ,z_rms ,
                    x_acc_rms ,y_acc_rms ,z_acc_rms ,temperature);

            //继续轮询查询
            synRMS();
        }

        return msg;
	}
}
