/*
 * Reacts to location-provider change broadcasts by telling one registered listener whether
 * location is usable, judged from the GPS and network providers. The instance comes lazily from a
 * holder class through getInstance, and the listener set on it is the only callback; with none
 * set, the receiver only logs.
 */
package com.obbefen.vb800.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;

import com.obbefen.logger.Logger;

public class LocationReceiver extends BroadcastReceiver {
    public static LocationReceiver getInstance() {
        return SingletonClassInstance.instance;
    }
    private static class SingletonClassInstance {
        private static final LocationReceiver instance = new LocationReceiver();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action, a null one included, is ignored; calling equals on the constant keeps
        // a null action from throwing.
        if (!LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
            return;
        }

        // Below Android Q nothing runs, so on those versions the listener is never told of a
        // change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean  isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean  isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Reports off only when both providers are disabled; for example, GPS off with network
            // on still counts as on.
            if (!isGpsEnabled && !isNetworkEnabled) {
                if (onLocationStateListener != null) {
                    onLocationStateListener.stateOff();
                }
                Logger.w(this.getClass().getName(), "gpsSwitchStateReceiver.onReceive() location disabled ");
            } else {
                if (onLocationStateListener != null) {
                    onLocationStateListener.stateOn();
                }
                Logger.i(this.getClass().getName(), "gpsSwitchStateReceiver.onReceive() location is enabled : isGpsEnabled = " + isGpsEnabled
                        + " isNetworkEnabled = " + isNetworkEnabled);
            }

        }
    }

    private OnLocationStateListener onLocationStateListener;
    public void setOnLocationStateListener(OnLocationStateListener onLocationStateListener) {
        this.onLocationStateListener = onLocationStateListener;
    }

    public interface OnLocationStateListener {
        void stateOff();
        void stateOn();
    }
}
