package com.obbefen.vb800;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.pm.PackageManager;

import com.clj.fastble.BleManager;
import com.obbefen.vb800.db.TcSQLiteDB;
import com.obbefen.vb800.simsensor.SimulatedSensors;

import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric builds this in place of App: it gives the host phone Bluetooth LE, switches the
 * adapter on and grants the app's permissions before App.onCreate, so TCBlueManager.init sets up
 * as on a real phone, and starts the simulated sensors that App's periodic scan then finds.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // Drops the earlier test's state before this test's setup.
        freshProcess();
        // All this happens before super.onCreate, which sets Bluetooth up from what it finds: the
        // feature, an enabled adapter and granted permissions.
        shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf(this).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Started before App's scan begins, so the first scan can find them.
        SimulatedSensors.startAll();
        super.onCreate();
    }

    /**
     * Robolectric runs every test in one process, so the app's singletons would carry an earlier
     * test's database, devices and connections into this one; they are dropped here as a new
     * process would start without them.
     */
    private static void freshProcess() {
        TCBlueManager manager = TCBlueManager.getInstance();
        // Reports Bluetooth off and empties the connected devices only when the manager holds a
        // device list.
        if (manager.getOPBleDevices() != null) {
            manager.notifyPhoneBlueToothStatus(false);
            manager.getAllConnectedBlueDevices().clear();
        }
        BleManager.getInstance().destroy();
        // Cleared by reflection so an earlier test's database is not reused.
        ReflectionHelpers.setStaticField(TcSQLiteDB.class, "sqliteDB", null);
    }
}
