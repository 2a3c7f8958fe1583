/*
 * Runs a polling exchange with one Bluetooth vibration sensor. It repeatedly asks for an RMS
 * reading, and, depending on the download mode and on whether that reading raised an alarm, it
 * then downloads the raw FFT data of the X, Y and Z axes in turn. Requests go out through a
 * single-thread executor 45 ms apart, while java.util.Timer instances retry unanswered RMS polls
 * and unfinished sectors. receiveData takes every response: an RMS frame decides whether to
 * download, and each raw frame fills one 200-byte slot of a 16000-byte buffer, tracked by
 * per-index and per-sector flags. When all four sectors of an axis arrive, the buffer is parsed
 * into an FFT result, and after Z the cycle returns to RMS polling.
 */
package com.obbefen.vb800.business;

import android.util.Log;

import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.bean.TcFFTInfo;
import com.obbefen.vb800.fft.FFT_Utils;
import com.obbefen.vb800.utils.Constants;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Mutable state here (timers, flags, buffer) is touched both by timer threads and by whoever calls
 * receiveData. Call start() to begin polling and stopAll() to release the timers and executor.
 */
public class TcInquireRawData {
    private final String TAG = "TcInquireRawData";
    /**
     * currentType is the axis being downloaded (1 X, 2 Y, 3 Z), or 0 while RMS polling.
     * currentSector is the 1-based sector (1-4) whose frames are accepted.
     */
    private byte currentIndex, currentType,currentSector;
    private TcOpBlueDev mOpDev;

    /**
     * sector_status holds one flag per index of the current sector (20), and data_status one per
     * finished sector of the current axis (4). resetStatus replaces both along with the buffer.
     */
    private boolean[] sector_status, data_status;
    /**
     * Pause after each queued send. Because the executor has one thread, the twenty requests of a
     * sector take about 20 × 45 = 900 ms, which fits inside the 1200 ms sector retry interval.
     */
    private final long GET_TIME_INTERVAL = 45L;
    /**
     * Holds one axis: index n (1-80) lands at offset (n - 1) × 200, so 80 × 200 = 16000 bytes.
     */
    private byte[] raw_data;
    private Timer rawDataTimer, timeoutTimer, rmsTimer;

    /**
     * Set only when the Z axis finishes; in the latest-download mode shouldDownloadFFT stops
     * starting downloads once it is true.
     */
    private boolean gotFFT;//get last FFT , after each connect, only get the 1st time, skip others.

    private final long SECTOR_TIMEOUT = 1200L;
    private final long AXIS_TIMEOUT = 5200L;
    /**
     * Counts runs of the sector timer: run 0 sends normal requests, runs 1-7 send resends, and run
     * 8 abandons the download.
     */
    private int rawDataNum;
    /**
     * With RMS polls every 1000 ms after a 1000 ms delay, the ninth run, about 9 s after synRMS,
     * cancels the RMS timer.
     */
    private final int RMS_TRY = 8;
    private final int SECTOR_TRY = 8;

    /**
     * The executor is shut down and nulled whenever a sector completes or stopAll runs. The
     * inquire methods then recreate it lazily, so requests still queued for a finished sector are
     * dropped.
     */
    public ExecutorService executorService;

    /**
     * Download mode compared against Constants by shouldDownloadFFT. The one-argument constructor
     * leaves it null, which makes shouldDownloadFFT return false, so only RMS is polled.
     */
    private String askType;
    private TcOpBlueDevHelp tcOpBlueDevHelp;
    private boolean currentRMSAlarm;
    private int rmsNum;
    private long timeStamp;
    private final int RMS_DELAY = 1000;
    private final int RMS_TIMER_INTERVAL = 1000;

    /**
     * Without a helper, an RMS "missing data" answer stops polling but sends no disconnect.
     */
    public TcInquireRawData(TcOpBlueDev one) {
        mOpDev = one;
        executorService = Executors.newSingleThreadExecutor();
        resetStatus();
    }


    public TcInquireRawData(TcOpBlueDevHelp tcOpBlueDevHelp,
                            TcOpBlueDev one, String ask) {
        mOpDev = one;
        this.tcOpBlueDevHelp = tcOpBlueDevHelp;
        executorService = Executors.newSingleThreadExecutor();
        askType = ask;
        resetStatus();
    }


    private void stopExecutorService() {
        Log.d(TAG, "stopExecutorService()");
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
    }

    private void resetStatus() {
        Log.d(TAG, "resetStatus()");
        sector_status = new boolean[20];//index  0-19 within one sector
        data_status = new boolean[4];//sector  0-3
        raw_data = new byte[16000];//80 packages,each 200 bytes
    }

    /**
     * Switches back to RMS polling: it marks no axis as active, replaces any running RMS timer,
     * and restarts the try count so the first poll, after 1 s, is a normal request.
     */
    private void synRMS() {
        Log.d(TAG, "synRMS()");
        currentType = 0;
        if (rmsTimer != null) {
            rmsTimer.cancel();
            rmsTimer = null;
        }
        rmsTimer = new Timer();
        rmsNum = 0;
        rmsTimer.schedule(new RMSTimerTask(), RMS_DELAY, RMS_TIMER_INTERVAL);
    }

    private void stopRMSTimer() {
        Log.d(TAG, "stopRMSTimer()");
        if(rmsTimer != null){
            rmsTimer.cancel();
            rmsTimer = null;
        }
    }

    /**
     * Starts downloading one sector of an axis, replacing any sector timer still running so that
     * only one sector is retried at a time.
     */
    private void synRawData(final byte axis, final byte sector) {
        Log.d(TAG, "synRawData() axis:" + axis + " sector:" + sector);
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
        timeoutTimer = new Timer();
        rawDataNum = 0;//start from 0
        // Runs at once and then every SECTOR_TIMEOUT ms; the first run sends normal requests,
        // later runs send resend requests, and after SECTOR_TRY runs the timer stops on its own
        // and the download is given up for RMS polling.
        rawDataTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Reached on the ninth run, 8 × 1200 = 9600 ms after start, while the sector still
                // lacks indexes.
                if (rawDataNum >= SECTOR_TRY) {
                    rawDataTimer.cancel();
                    resetStatus();
                    synRMS();
                } else {
                    if (rawDataNum >= 1) {
                        inquireOneSector(axis,sector, (byte) 1);//resend request
                    } else {
                        inquireOneSector(axis,sector, (byte) 0);//first request
                    }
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

    /**
     * @param resend
     *            0 normal, 1 resend
     */
    private void inquireRMS(byte resend) {
        // An RMS poll is a raw-data query with type 0 and index 0; receiveData recognises the
        // answer by those same two bytes.
        Log.d(TAG, "inquireRMS()");
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                mOpDev.sendData(Protocol.queryRawData((byte) 0,
                        (byte) 0, resend));
                    try {
                        Thread.sleep(GET_TIME_INTERVAL);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

            }
        });

    }

    /**
     * @param type
     * @param index
     * @param resend
     *            0 normal, 1 resend
     */
    private void inquireRawData(final int type, final int index, final byte resend) {
        // Recreates the executor if a finished sector or stopAll shut it down; the sleep after
        // each send keeps consecutive requests 45 ms apart.
        Log.d(TAG, "inquireRawData() " + type + "  " + index);
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                mOpDev.sendData(Protocol.queryRawData((byte) type,
                        (byte) index, resend));
                    try {
                        Thread.sleep(GET_TIME_INTERVAL);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

            }
        });

    }

    /**
     * Requests every data index of one sector that has not been received yet.
     * @param axis x=1 y=2 z=3
     * @param resend
     *            0 normal, 1 resend
     * @param sector
     *            1 2 3 4
     */
    private void inquireOneSector(byte axis,int sector, byte resend) {
        // Indexes are 1-based and run on across sectors: sector 3 begins at 1 + 2 × 20 = 41 and
        // covers 41-60. Only indexes whose flag is unset are requested, so a resend after partial
        // delivery asks for fewer than twenty.
        Log.d(TAG, "inquireOneSector() " + axis + "  " + sector);
        int begin = 1 + (sector - 1) * 20;
        for (int i = 0; i < sector_status.length; i++) {//20 indexes per sector
            if (!sector_status[i]) {//not received yet
                int index = begin + i;
                inquireRawData(axis,index, resend);//request index
                currentIndex = (byte) index;
            }
        }
    }

    /**
     * @param axis X = 1, Y = 2, Z = 3
     */
    private void inquireOneAxisFFT(byte axis) {
        // Every axis starts at sector 1. Recording currentType lets receiveData choose the next
        // axis when sector 4 completes.
        Log.d(TAG, "inquireOneAxisFFT()  axis:" + axis);
        synRawData(axis,(byte) 1);
        currentType = axis;//means now this axis is doing
    }


    /**
     * Entrance for each connection,start  from monitor RMS
     */
    public void start() {
        Log.d(TAG, "start()");
        synRMS();
    }

    /**
     * Cancels every timer and shuts the executor down immediately, which interrupts a sender
     * sleeping between requests.
     */
    public void stopAll() {
        Log.d(TAG, "stopAll()");
        stopTimeoutTimer();
        stopRawDataTimer();
        stopRMSTimer();
        stopExecutorService();
    }


    /**
     * Handles RMS responses and raw data packages.
     * If the RMS result requires it, the FFT raw data of each axis is requested.
     * @param mac
     * @param value  response data
     */
    public void receiveData(final String mac, byte[] value) {
        // Byte 10 (markBit) is read below, so frames shorter than 11 bytes cannot be parsed.
        if(value == null || value.length < 11){//skip abnormal data
            return;
        }
        byte bizType = value[5];
        byte bizIndex = value[6];
        byte markBit = value[10];

        //RMS order
        if(bizType == 0 && bizIndex == 0) {
            // Type 0 with index 0 marks an RMS answer, matching the query built by inquireRMS.
            int result = processRMS(mac,value);
            if(result == 1) {
                stopRMSTimer();//got RMS
                // A download starts at axis X, sector 1. Otherwise polling restarts and the
                // progress flags of both levels are cleared.
                if (shouldDownloadFFT(askType, currentRMSAlarm)) {
                    inquireOneAxisFFT((byte) 1);
                    currentSector = 1;
                } else {
                    synRMS();
                    resetDataStatus();
                    resetSectorStatus();
                }
            } else if (result == 0){
                // Stopping the poll timer first means it sends no further RMS queries after the
                // disconnect request.
                stopRMSTimer();//RMS data missing, disconnect bluetooth

                if(tcOpBlueDevHelp != null && mOpDev != null) {
                    Log.d(TAG, "receiveData() --  start disconnect bluetooth");
                    tcOpBlueDevHelp.sendDisconnect(mOpDev);
                }
                return;
            } else if (result == 2){
                // A CRC error leaves the RMS timer running, so its next resend poll asks again.
                Log.d(TAG, "receiveData() -- RMS CRC error");
            }
        }

        // Raw frames with markBit 0 are ignored, as are those failing the CRC over their 200 data
        // bytes.
        if (bizType == 1 || bizType == 2
                || bizType == 3) {
              if(markBit != 0) {
                  if(!checkRawDataCRC(value)){
                      return;
                  }
                  // Example: index 45 gives insertPos 44, sectorIndex 2 and dataIndex 4, so it is
                  // stored only while currentSector is 3, at raw_data offset 44 × 200 = 8800.
                  int insertPos = bizIndex - 1;
                  byte sectorIndex = (byte) (insertPos / 20);
                  int dataIndex = insertPos % 20;//0-19

                  boolean notUsed = currentSector != (byte) (sectorIndex + 1);//skip has switch to other sector
                  //ensure the value is in the sector scope, and this sector is started, and then to insert raw data
                  if ((bizIndex > 80|| bizIndex < 1|| notUsed) == false) {
                      if (!sector_status[dataIndex]) {
                          sector_status[dataIndex] = true;
                          System.arraycopy(value, 11, raw_data, insertPos * 200, 200);

                          // The sector is complete only when all twenty flags are set.
                          boolean complete = true;
                          for (boolean b : sector_status) {
                              if (b == false) {
                                  complete = false;
                              }
                          }
                          if (complete) {// judge ending command
                              // Shutting the executor down drops any queued resends for this
                              // sector before the next sector's requests go to a fresh executor.
                              stopExecutorService();
                              stopRawDataTimer();
                              stopTimeoutTimer();//stop timer here

                              //switch to another sector or stop FFT
                              data_status[sectorIndex] = true;
                              // Clearing the index flags before the switch makes the next sector's
                              // first request ask for all twenty indexes.
                              resetSectorStatus();
                              Log.d(TAG, "receiveData() --  sector:" + sectorIndex + " done");
                              switch (sectorIndex) {
                                  case 0:
                                  case 1:
                                  case 2:
                                      // Sector 0 leads to request number 2, because currentSector
                                      // and the request counting are 1-based while sectorIndex is
                                      // 0-based.
                                      currentSector = (byte) (sectorIndex + 2);
                                      synRawData(bizType, currentSector);
                                      break;
                                  case 3:
                                      // currentType, not bizType, picks the next axis: X leads to
                                      // Y and Y to Z, each restarting at sector 1. Finishing Z
                                      // sets gotFFT and returns to RMS polling.
                                      if (currentType == 1) {
                                          Log.d(TAG, "receiveData() --  axis x done");
                                          inquireOneAxisFFT((byte) 2);
                                          currentSector = 1;
                                      } else if (currentType == 2) {//must use currentType
                                          Log.d(TAG, "receiveData() --  axis y done");
                                          inquireOneAxisFFT((byte) 3);
                                          currentSector = 1;
                                      } else if (bizType == 3 && currentType == 3) {//only allow the bizType to stop currentType
                                          Log.d(TAG, "receiveData() --  axis z done");
                                          gotFFT = true;
                                          if (currentType != 0) {//FFT
                                              synRMS();
                                          }
                                      }

                                      // Four finished sectors mean the buffer holds all 80 indexes
                                      // of the axis. It is parsed with the RMS timestamp and the
                                      // axis number before resetStatus discards it.
                                      boolean axisComplete = true;
                                      for (boolean c : data_status) {
                                          if (c == false) {
                                              axisComplete = false;
                                          }
                                      }

                                      if (axisComplete) {
                                          Log.d(TAG, mac + "receiveData() --  start parse " + getAxisName(bizType));
                                          TcFFTInfo tcFFTInfo = FFT_Utils.parseFFT(this.timeStamp,raw_data, mOpDev.getMac(), bizType);
                                          TCBlueManager.getInstance().addFFT(tcFFTInfo);//add the list
                                      }

                                      // Clears the buffer and both flag arrays so the next axis
                                      // starts empty.
                                      resetStatus();
                                      break;
                              }
                          }
                      }
                  }
              }
        }

    }


    /**
     * fftDownloadEvery always downloads, and fftDownloadAlarm only when the last RMS reading
     * raised an alarm. fftDownloadLatest downloads until one full Z axis has arrived, and any
     * other or null mode never downloads.
     */
    private boolean shouldDownloadFFT(String askType, boolean currentRMSAlarm) {
        if(Constants.fftDownloadEvery.equalsIgnoreCase(askType)){
            return true;
        } else if(Constants.fftDownloadAlarm.equalsIgnoreCase(askType)){
            return currentRMSAlarm;
        } else if(Constants.fftDownloadLatest.equalsIgnoreCase(askType)){
            return !gotFFT;
        } else {
            return false;
        }
    }

    /**
     * The frame carries 200 data bytes from index 11, followed by a two-byte Modbus CRC at 211 and
     * 212. A frame shorter than 213 bytes throws in the copy and is rejected through the catch,
     * and a null CRC is rejected too.
     */
    private boolean checkRawDataCRC(byte[] frame) {
        try {
            byte[] checkData = new byte[200];
            System.arraycopy(frame, 11, checkData, 0, 200);
            byte[] crc = CRCConstruct.getModbusCRC(checkData);
            if(crc != null &&(crc[0] == frame[211] && crc[1] == frame[212])){
                return true;
            } else {
                return false;
            }
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * normally don't use
     */
    private void resetRawDataList(){
        raw_data = new byte[16000];//80 packages,each 200 bytes
    }

    /**
     * Called after an RMS cycle without a download, so the next download starts with no sector
     * marked done.
     */
    private void resetDataStatus(){
        data_status = new boolean[4];//sector  0-3
    }

    /**
     * if sector switch to another,should reset sector_status
     */
    private void resetSectorStatus(){
        sector_status = new boolean[20];//index  0-19
    }

    /**
     *
     * @param value response for RMS inquire
     * @return 0 missing RMS data,1 RMS normal, 2 crc check error
     */
    private int processRMS(final String mac, byte[] value) {
        // Frames shorter than 12 bytes, or with byte 10 zero, count as missing data (0), which
        // makes receiveData request a disconnect.
        if (value.length >= 12) {
            if(value[10] == 0){
                return 0;
            } else {
                // A full RMS frame needs 52 bytes: a four-byte time at 11-14, the payload at 15-49
                // and its CRC at 50-51.
                if (value.length < 52) {
                    Log.e(TAG, "RMS data too short... ignore...");
                    return 2;
                }
                byte date0 = value[11];
                byte date1 = value[12];
                byte date2 = value[13];
                byte date3 = value[14];
                // The four time bytes are passed in reverse order, 14 down to 11, and the result
                // is taken as seconds.
                long timeSeconds = BytesUtils.byteArrayToInt(new byte[]{date3,date2,date1,date0});

                Log.d(TAG, "RMS  time stamp:" + timeSeconds);
                byte[] checkData = new byte[35];
                System.arraycopy(value, 15, checkData, 0, 35);
                byte[] crc = CRCConstruct.getModbusCRC(checkData);
                // Unlike checkRawDataCRC, a null CRC here lets the frame through.
                if (crc != null && (crc[0] != value[50] || crc[1] != value[51])) {
                    Log.e(TAG, "RMS&Raw data CRC error... ignore...");
                    return 2;
                }
                // Peaks are scaled by 0.001, the three RMS values at 30-41 by 0.01, and the
                // two-byte temperature at 48-49 by 0.1. Bytes 15-17 and 42-47 are covered by the
                // CRC but not read.
                double x_peak = (BytesUtils.byteArrayToInt(new byte[]{value[18], value[19],
                        value[20], value[21]}) ) * 0.001;
                double y_peak = (BytesUtils.byteArrayToInt(new byte[]{value[22], value[23],
                        value[24], value[25]}) ) * 0.001;
                double z_peak = (BytesUtils.byteArrayToInt(new byte[]{value[26], value[27],
                        value[28], value[29]}) ) * 0.001;
                double a_rms = (BytesUtils.byteArrayToInt(new byte[]{value[30], value[31],
                        value[32], value[33]}) ) * 0.01;
                double v_rms = (BytesUtils.byteArrayToInt(new byte[]{value[34], value[35],
                        value[36], value[37]}) ) * 0.01;
                double r_rms = (BytesUtils.byteArrayToInt(new byte[]{value[38], value[39],
                        value[40], value[41]}) ) * 0.01;
                float temperature =  (BytesUtils.byte2short(new byte[]{value[48],value[49]}))*0.1F;

                String info = "RMS:" + timeSeconds + " "  + x_peak + " " + y_peak + " " + z_peak
                        + " " + a_rms + " " + v_rms + " " + r_rms + " ";
                Log.d(TAG, info + " temp:" + temperature);

                /**
                 * store the RMS data
                 */
                timeStamp = timeSeconds * 1000L;
                // Seconds become milliseconds for the later FFT parse. The alarm flag returned by
                // storing is what shouldDownloadFFT uses in alarm mode.
                currentRMSAlarm = mOpDev.getDeviceHelp().processAndStoreRMS(mac,timeStamp,x_peak,y_peak,z_peak,a_rms,v_rms,r_rms,temperature);

                return 1;
            }
        } else{
            return 0;
        }
    }

    /**
     * Used only for logging; any type other than 1-3 gives an empty name.
     */
    private String getAxisName(byte bizType) {
        if(bizType == 0x01){
            return "X";
        } else if(bizType == 0x02){
            return "Y";
        } else if(bizType == 0x03){
            return "Z";
        }
        return "";
    }

    /**
     * Sends up to RMS_TRY polls one second apart, the first as a normal request and the rest as
     * resends, then cancels its own timer. Polling then stays stopped until synRMS is called
     * again.
     */
    private class RMSTimerTask extends TimerTask {

        @Override
        public void run() {
            Log.d(TAG, "RMSTimerTask()");
            if (rmsNum >= RMS_TRY) {
                rmsTimer.cancel();
            } else {
                if (rmsNum >= 1) {
                    inquireRMS((byte) 1);
                } else {
                    inquireRMS((byte) 0);
                }
                rmsNum++;
            }
        }
    }

}
