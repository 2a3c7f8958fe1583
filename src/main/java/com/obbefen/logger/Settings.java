package com.obbefen.logger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The logger's settings, put by the app at start (App.setupLoggerProperties) and read by Logger,
 * LogHandler and ZipFileUtil. A setting never put reads as null, or -1 for a number; a size of -1
 * makes LogHandler use its 2 MiB default, so file logging keeps working.
 */
public class Settings {

    private static final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static void set(String key, String value) {
        // ConcurrentHashMap rejects null values, so a null removes the key, and later reads treat
        // it as never put.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public static String getString(String key) {
        return values.get(key);
    }

    public static int getInt(String key) {
        try {
            // parseInt(null) also throws NumberFormatException, so an unset key and a non-numeric
            // value both read as -1.
            return Integer.parseInt(values.get(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
