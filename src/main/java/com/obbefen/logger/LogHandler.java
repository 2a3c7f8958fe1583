/*
 * Appends timestamped log lines to one file on a background looper, and keeps the file under a
 * byte limit by restarting it when the next entry would reach that limit. The constructor reads
 * the file path and the limit from Settings only once, so both must be set before the first
 * instance is built. handleMessage then accepts only messages with what 999 that carry a String.
 * For each one it writes the date, the text and a newline through a FileChannel. A limit of zero,
 * which an empty path forces, turns every message into a no-op.
 */
package com.obbefen.logger;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class LogHandler extends Handler {
    private static final String TAG = "LogHandler";

    private String fileName = "logs.log"; //默认日志文件名
    /**
     * Limit in bytes. A value of 0 means file logging is off, and handleMessage checks this before
     * doing anything else.
     */
    private int    logStorage = 1024 * 1024 * 2; //默认日志文件大小
    /**
     * Prefix for each entry. It ends with a space so the message follows directly, and +SSS adds
     * milliseconds.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss +SSS ");

    public LogHandler(Looper looper) {
        super(looper);
        //获取保存缓存写入的文件名和大小
        fileName = Settings.getString("com.obbefen.logger.log_file_path");
        if(TextUtils.isEmpty(fileName)){
            logStorage = 0; //设为0表示不支持
        }else {
            logStorage = Settings.getInt("com.obbefen.logger.max_file_size");
            // A negative setting falls back to 2,097,152 bytes. Zero stays zero, so it disables
            // writing just as an empty path does.
            if (logStorage < 0)
                logStorage = 2 * 1024 * 1024;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The code 999 matches the one LoggerSender sets. A null obj, as queued for a null
        // Throwable, is dropped here.
        if(logStorage <= 0 ||  msg == null || msg.what != 999 || msg.obj == null)
            return;

        FileOutputStream fs = null;
        FileChannel channel = null;
        try {
            File sdFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            // The external storage root must be readable and writable even when fileName points
            // elsewhere; otherwise the message is dropped.
            if (!sdFile.canRead() || !sdFile.canWrite()) {
                Log.d(TAG,"ExternalStorageDirectory can not read || write");
                return;
			}

			File logFile = new File(fileName);
            Log.d(TAG,"logHandler try to open logFile = " + fileName);
            // Missing parent directories and the file itself are created here. If createNewFile
            // throws, logFile becomes null and the entry is only reported to logcat.
            if(!logFile.exists()){
                try {
                    File logFilePath = logFile.getParentFile();
                    if(logFilePath != null && !logFilePath.exists()){
                        logFilePath.mkdirs();
                    }
                    logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    logFile = null;
                }
            }

			if (logFile == null) {
				Log.d(TAG,"logFile open fuirle ,maybe logFile.createNewFile failed");
			} else {
				if (!logFile.canRead() || !logFile.canWrite()) {
					Log.d(TAG,"logFile can not read || write");
					return;
				}
				byte[] split = "\n".getBytes("UTF-8");
				byte[] messageBytes = ((String) msg.obj).getBytes("UTF-8");
				byte[] dateBytes = dateFormat.format(new Date())
						.getBytes("UTF-8");
				// The size test counts the date and the message but not the trailing newline.
				// Example: with a limit of 2,097,152, a file of 2,097,100 bytes and a 60-byte
				// entry give 2,097,160. That is at least the limit, so the file is truncated and
				// holds only this entry.
				long length = messageBytes.length + dateBytes.length;
				long currentSize = logFile.length() + length;
				try {
					if (currentSize >= logStorage) {
						fs = new FileOutputStream(logFile, false);
                        channel = fs.getChannel();
                        Log.d(TAG,"logStorage will > 2M and cover model");
					} else {
                        fs = new FileOutputStream(logFile, true);
                        channel = fs.getChannel();
                        // Moves the channel to the end so the three writes below land after the
                        // existing content.
                        channel.position(channel.size());
                        Log.d(TAG,"logStorage still < 2M and append model");
					}
					channel.write(ByteBuffer.wrap(dateBytes));
					channel.write(ByteBuffer.wrap(messageBytes));
					channel.write(ByteBuffer.wrap(split));
				} catch (IOException e) {
                    Log.d(TAG,"when write log to file occurs a error");
					e.printStackTrace();
				} finally {
					// The channel is closed before the stream, and errors while closing are
					// ignored so they never leave the handler.
					try {
						if (channel != null)
							channel.close();
						if (fs != null)
							fs.close();
					} catch (Exception e) {

					}

				}
			}
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
