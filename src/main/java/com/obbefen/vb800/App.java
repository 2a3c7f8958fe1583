/*
 * Application entry point. It records a static instance, fills the logger Settings, installs a
 * global RxJava error handler, initialises the Bluetooth manager and registers receivers for
 * Bluetooth-state and location-provider changes. Order matters: the Settings are written before
 * anything can log, because LogHandler reads the path only once, when it is first built.
 */
package com.obbefen.vb800;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.location.LocationManager;

import androidx.multidex.MultiDexApplication;

import com.obbefen.logger.Settings;
import com.obbefen.vb800.BroadcastReceiver.BluetoothStateBroadcastReceiver;
import com.obbefen.vb800.BroadcastReceiver.LocationReceiver;
import com.obbefen.vb800.utils.Constants;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class App extends MultiDexApplication {

    /**
     * Set in onCreate and null before onCreate runs.
     */
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        // This is needed for logger
        setupLoggerProperties();

        // Errors that RxJava cannot deliver to a subscriber arrive here and are printed instead of
        // reaching the default handler.
        RxJavaPlugins.setErrorHandler(e -> {
            e.printStackTrace();
        });

        TCBlueManager.getInstance().init(this);

        IntentFilter bleFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(BluetoothStateBroadcastReceiver.getInstance(), bleFilter);

        IntentFilter gpsFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        // The location receiver also gets this action, in addition to PROVIDERS_CHANGED_ACTION.
        gpsFilter.addAction("android.intent.action.PROVIDER_CHANGED");
        context.registerReceiver(LocationReceiver.getInstance(), gpsFilter);
    }

    private static void setupLoggerProperties(){
        Settings.set("com.obbefen.logger.log_file_path", Constants.LOG_FILE_PATH);
        Settings.set("com.obbefen.logger.zip_file_path", Constants.LOG_ZIP_FILE_PATH);
        // Any non-empty value here makes ZipFileUtil encrypt archives with AES-256.
        Settings.set("com.obbefen.logger.zip_file_pwd", "ZIP_PASSWORD_PLACEHOLDER");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unregisters the same singleton receivers that onCreate registered.
        context.unregisterReceiver(BluetoothStateBroadcastReceiver.getInstance());
        context.unregisterReceiver(LocationReceiver.getInstance());
    }
}
