/*
 * Reports whether Bluetooth and location are switched on, reading the default Bluetooth adapter
 * and, from Android 10 on, the GPS provider of the system LocationManager.
 */
package com.obbefen.vb800.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.obbefen.vb800.App;

public class FunctionEnableUtils {

    public static boolean getBluetoothState(){
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    };

    public static boolean getLocationState(){
        boolean locationAvailable = true;
        // Below Android 10 the check is skipped and the result stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            LocationManager locationManager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
            locationAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return locationAvailable;
    };

}
