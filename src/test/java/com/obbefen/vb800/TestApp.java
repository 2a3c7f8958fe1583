package com.obbefen.vb800;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.pm.PackageManager;

/**
 * Robolectric builds this in place of App: it gives the host phone Bluetooth LE and switches the
 * adapter on before App.onCreate, so TCBlueManager.init sets up as on a real phone.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        super.onCreate();
    }
}
