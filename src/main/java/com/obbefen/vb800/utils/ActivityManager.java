/*
 * Holds a static stack of activities; popActivity removes the given one from any position, not
 * only the top, and does nothing if it is absent.
 */
package com.obbefen.vb800.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's open activities, most recent last.
 */
public class ActivityManager {

    private static final Stack<Activity> activities = new Stack<>();

    public static void pushActivity(Activity activity) {
        activities.push(activity);
    }

    public static void popActivity(Activity activity) {
        activities.remove(activity);
    }
}
