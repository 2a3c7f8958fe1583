package com.obbefen.vb800.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obbefen.vb800.App;

/**
 * The app's default SharedPreferences, the same store UIUtils keeps the app state in.
 */
public class PreferUtils {

    public static SharedPreferences getPreferences() {
        // Uses the application context, so it works without an activity.
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    /** The stored text, or "" when none is stored. */
    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }
}
