/*
 * Logging front end: each level method prints to logcat under the tag, then queues the same text
 * on LoggerSender for the file writer. Only the text reaches the file; the tag does not. The
 * Throwable overloads first turn the exception into its full stack-trace text. The zip methods
 * pack the configured log file with ZipFileUtil and read their paths from Settings at call time.
 */
package com.obbefen.logger;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        LoggerSender.Instance().formatLog(tag, msg);
    }

    public static void d(String tag, Throwable throwable) {
        // A null throwable gives a null message. LoggerSender still queues it, but LogHandler
        // discards it because obj is null.
        String msg = getThrowableMsg(throwable);
        Log.d(tag, msg);
        LoggerSender.Instance().formatLog(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
        LoggerSender.Instance().formatLog(tag, msg);
    }

    public static void v(String tag, Throwable throwable) {
        String msg = getThrowableMsg(throwable);
        Log.v(tag, msg);
        LoggerSender.Instance().formatLog(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        LoggerSender.Instance().formatLog(tag, msg);
    }

    public static void i(String tag, Throwable throwable) {
        String msg = getThrowableMsg(throwable);
        Log.i(tag, msg);
        LoggerSender.Instance().formatLog(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        LoggerSender.Instance().formatLog(tag, msg);
    }

    public static void w(String tag, Throwable throwable) {
        String msg = getThrowableMsg(throwable);
        Log.w(tag, msg);
        LoggerSender.Instance().formatLog(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        LoggerSender.Instance().formatLog(tag, msg);
    }

    public static void e(String tag, Throwable throwable) {
        String msg = getThrowableMsg(throwable);
        Log.e(tag, msg);
        LoggerSender.Instance().formatLog(tag, msg);
    }

    private static String getThrowableMsg(Throwable throwable) {
        if (throwable != null) {
            // printStackTrace writes the exception, its frames and its cause chain into this
            // buffer. The 50 is only the starting capacity.
            StringWriter sw = new StringWriter(50);
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            return sw.toString();
        }
        return null;
    }

    //压缩log日志文件
    public static boolean zipLogFile(String zipFilePath){
        // Archives exactly one file, the configured log path, into zipFilePath and returns
        // ZipFileUtil's success flag.
        return ZipFileUtil.zip(zipFilePath, Settings.getString("com.obbefen.logger.log_file_path"));
    }

    public static boolean zipLogFile(){
        // Relies on both the zip path and the log path settings, which App writes at startup.
        return zipLogFile(Settings.getString("com.obbefen.logger.zip_file_path"));
    }
}
