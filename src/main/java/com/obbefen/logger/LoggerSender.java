/*
 * Process-wide bridge that hands log text to a LogHandler running on its own HandlerThread. The
 * thread is created on the first Instance() call.
 */
package com.obbefen.logger;

import android.os.HandlerThread;
import android.os.Message;

class LoggerSender {
    private HandlerThread H_THREAD = null;
    private LogHandler handler = null;

	private LoggerSender() {
        H_THREAD = new HandlerThread("Sample_Log_Thread");
        // 调用start()后，系统会创建该HandlerThread线程对象并与之绑定(必须调用该方法)
        H_THREAD.start();
        handler = new LogHandler(H_THREAD.getLooper());
	}

	public void formatLog(String tag, String info) {
        if (handler != null) {
            // When the thread is no longer alive, the text is silently discarded.
            if (H_THREAD == null || !H_THREAD.isAlive()) {
            } else {
                Message msg = handler.obtainMessage();
                msg.what = 999;
                // Only the text is sent; the tag is not written to the file.
                msg.obj = info;
                msg.sendToTarget();
            }
        }
	}

    /**
     * The holder class loads only on the first Instance() call, so the thread starts then, and
     * class initialization makes that happen once.
     */
    private static final class Holder {
        public static final LoggerSender LOGGER_SENDER = new LoggerSender();
    }

    public static LoggerSender Instance() {
        return Holder.LOGGER_SENDER;
    }
}
