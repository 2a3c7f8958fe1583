/*
 * Listens for Bluetooth adapter state broadcasts and passes on and off transitions to a single
 * registered listener, logging each step. When the adapter turns off, it also reports the phone's
 * Bluetooth as off to TCBlueManager. A holder class builds one shared instance lazily on the first
 * getInstance call, and the listener lives on that instance.
 */
package com.obbefen.vb800.BroadcastReceiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obbefen.logger.Logger;
import com.obbefen.vb800.TCBlueManager;

public class BluetoothStateBroadcastReceiver extends BroadcastReceiver {

    public static BluetoothStateBroadcastReceiver getInstance() {
        return SingletonClassInstance.instance;
    }

    private static class SingletonClassInstance {
        private static final BluetoothStateBroadcastReceiver instance = new BluetoothStateBroadcastReceiver();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
            {
                Logger.d("BlueToothState", "BroadcastReceiver蓝牙已改变：");
                // A missing extra yields 0, which matches neither STATE_ON nor STATE_OFF, so
                // nothing is called; the turning-on and turning-off states also fall through to
                // default.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:
                        if (onBleStateListener != null) {
                            onBleStateListener.stateOn();
                        }
                        Logger.d("BlueToothState", "BroadcastReceiver蓝牙已开启：");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        //蓝牙关闭
                        if (onBleStateListener != null) {
                            onBleStateListener.stateOff();
                        }
                        Logger.d("BlueToothState", "BroadcastReceiver蓝牙已关闭：");
                        // Runs after the listener, and only for off; the on branch sends no
                        // matching true.
                        TCBlueManager.getInstance().notifyPhoneBlueToothStatus(false);
                        break;
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Only one listener is held, and a later setter call replaces it; with none set, transitions
     * are only logged.
     */
    private OnBleStateListener onBleStateListener;
    public void setOnBleStateListener(OnBleStateListener onBleStateListener) {
        this.onBleStateListener = onBleStateListener;
    }

    public interface OnBleStateListener {
        void stateOff();
        void stateOn();
    }
}
