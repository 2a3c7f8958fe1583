package com.obbefen.vb800;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import com.obbefen.vb800.simsensor.SimulatedSensors;

/**
 * Robolectric builds this in place of App: it sets up the phone before App.onCreate runs, as a
 * real phone would be (Bluetooth LE present and switched on, the app's permissions granted), and
 * starts the simulated sensors that App's periodic scan then finds.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(this).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SimulatedSensors.startAll();
        super.onCreate();
    }
}
