package com.obbefen.vb800.business;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public class UIThreadDispatcher {

    public static void dispatchDelayed(Runnable runnable, long delayMillis) {
        // This posts even with delay 0, so the runnable never runs inline on the caller.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
