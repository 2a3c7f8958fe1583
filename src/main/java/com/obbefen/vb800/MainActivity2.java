/*
 * Test screen that drives one Bluetooth LE device, the one at NordicMac, through TCBlueManager. It
 * can scan, connect, disconnect, enable notifications, query RMS and sync the device time. The
 * device buttons look the device up in getOPBleDevices by MAC and show a toast when it is missing.
 * Replies arrive through an INotifyValue observer that writes into mNotifyValue. Scanning first
 * asks for Bluetooth and location permissions through RxPermissions. The manager is initialised
 * again in onCreate and released with deInit in onDestroy.
 */
package com.obbefen.vb800;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.obbefen.vb800.business.Protocol;
import com.obbefen.vb800.business.TcOpBlueDev;
import com.obbefen.vb800.inteface.IBleConnectStatus;
import com.obbefen.vb800.inteface.INotifyValue;
import com.obbefen.vb800.inteface.TCBleDevice;

import java.util.HashMap;

public class MainActivity2 extends AppCompatActivity {
    /**
     * Fixed address used as the key for every device lookup, connect and disconnect on this
     * screen.
     */
    private final String NordicMac = "F8:22:C4:F5:15:B3";
    TextView mNotifyValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        TextView textView = findViewById(R.id.scan_result);
        TextView connectText = findViewById(R.id.connect_status);
        mNotifyValue = findViewById(R.id.notify_status);

        // Must be created here, before any click can reach scan().
        rxPermissions = new RxPermissions(this);
        TCBlueManager.getInstance().init(getApplication());

        // Each result list overwrites textView once per device, so only the last device stays on
        // screen, while every device goes to logcat.
        TCBlueManager.getInstance().addRegBleScanResult(list -> {
            for(TCBleDevice tcBleDevice : list){
                Log.d("tst_k", tcBleDevice.getName() + " " + tcBleDevice.getMac());
                textView.setText(tcBleDevice.getName() + " " + tcBleDevice.getMac());
            }
        });

        findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scan();
            }
        });

        this.findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExit = true;
                // Disconnects NordicMac directly, without first checking getOPBleDevices.
                TCBlueManager.getInstance().disConnectBleDevice(NordicMac);
            }
        });

        //查询RMS
        this.findViewById(R.id.button6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, TcOpBlueDev> opBlueDevHashMap = TCBlueManager.getInstance().getOPBleDevices();
                // A null map or a missing entry for NordicMac shows the toast instead of sending
                // anything.
                if(opBlueDevHashMap != null && opBlueDevHashMap.get(NordicMac) != null) {
                    TcOpBlueDev opBlueDev = opBlueDevHashMap.get(NordicMac);
                    // Replaces the device's observer so the reply to this query is written into
                    // mNotifyValue.
                    opBlueDev.setNotifyObserver(new INotifyValue() {
                        @Override
                        public void onGetNotifyValue(String data) {
                            mNotifyValue.setText(data);
                        }
                    });
                    opBlueDev.sendData(Protocol.queryRMS());
                    Toast.makeText(getApplicationContext(),"RMS...",Toast.LENGTH_SHORT).show();
                }else
                    Toast.makeText(getApplicationContext(),"无匹配设备...",Toast.LENGTH_SHORT).show();
                // Runs in both branches, after the request has been sent, and clears the previous
                // reply text.
                mNotifyValue.setText("");
            }
        });

        //同步时间
        this.findViewById(R.id.button7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, TcOpBlueDev> opBlueDevHashMap = TCBlueManager.getInstance().getOPBleDevices();
                if(opBlueDevHashMap != null && opBlueDevHashMap.get(NordicMac) != null) {
                    TcOpBlueDev opBlueDev = opBlueDevHashMap.get(NordicMac);
                    opBlueDev.setNotifyObserver(new INotifyValue() {
                        @Override
                        public void onGetNotifyValue(String data) {
                            mNotifyValue.setText(data);
                        }
                    });

                    // Reads the sleep time and acquisition frequency from the connected-device
                    // record for the same MAC and packs them into the sync command.
                    TcBlueDevice tcBlueDevice = TCBlueManager.getInstance().getConnectedBlueDevice(opBlueDev.getMac());
                    opBlueDev.sendData(Protocol.syncDeviceTime(tcBlueDevice.getSleepTime(), tcBlueDevice.getAcquireFrequency()));
                    Toast.makeText(getApplicationContext(),"同步时间...",Toast.LENGTH_SHORT).show();
                }else
                    Toast.makeText(getApplicationContext(),"无匹配设备...",Toast.LENGTH_SHORT).show();
                mNotifyValue.setText("");
            }
        });

        this.findViewById(R.id.button8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, TcOpBlueDev> opBlueDevHashMap = TCBlueManager.getInstance().getOPBleDevices();
                if(opBlueDevHashMap != null && opBlueDevHashMap.get(NordicMac) != null) {
                    TcOpBlueDev opBlueDev = opBlueDevHashMap.get(NordicMac);

                    // Background loop of 150 sleeps (3 * 50), each 30,000 ms (500 * 60), about 75
                    // minutes in total. An interrupt only prints a trace, and the loop moves on to
                    // the next sleep.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            for(int i=0;i<3*50;i++){
                                try {
                                    Thread.sleep(500 * 60);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                }else
                    Toast.makeText(getApplicationContext(),"无匹配设备...",Toast.LENGTH_SHORT).show();
                mNotifyValue.setText("");
            }
        });

        //使能RMS监听
        this.findViewById(R.id.button9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, TcOpBlueDev> opBlueDevHashMap = TCBlueManager.getInstance().getOPBleDevices();
                if(opBlueDevHashMap != null && opBlueDevHashMap.get(NordicMac) != null) {
                    TcOpBlueDev opBlueDev = opBlueDevHashMap.get(NordicMac);
                    // Only starts notifications. Unlike the query buttons, it sets no observer and
                    // leaves mNotifyValue untouched.
                    opBlueDev.startNotify();
                }else
                    Toast.makeText(getApplicationContext(),"无匹配设备...",Toast.LENGTH_SHORT).show();
            }
        });

        //测试链接
        this.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int result is only logged. The status listener below is added after the
                // connect call, and its callbacks write each state change into connectText.
                int ret = TCBlueManager.getInstance().connectBleDevice(NordicMac);
                Log.d("tst_k","connectBleDevice, ret:" + ret);
                TCBlueManager.getInstance().addConnectStatus(new IBleConnectStatus() {
                    @Override
                    public void onStartConnect(String mac) {
                        Log.d("tst_k", "onStartConnect:" + mac);
                        connectText.setText("StartConnect:"+mac);
                    }

                    @Override
                    public void onConnectFail(String mac) {
                        Log.d("tst_k", "onConnectFail:" + mac);
                        connectText.setText("ConnectFail:"+mac);
                    }

                    @Override
                    public void onConnectSuccess(String mac, int status) {
                        Log.d("tst_k", "onConnectSuccess:" + mac);
                        connectText.setText("ConnectSuccess:"+mac);
                    }

                    @Override
                    public void onDisConnected(String mac, int reason) {
                        Log.d("tst_k", "onDisConnected:" + mac);
                        connectText.setText("DisConnected:"+mac);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager that onCreate initialised, which ties it to this screen's lifetime.
        TCBlueManager.getInstance().deInit();
    }

    private boolean mExit = false;

    private RxPermissions rxPermissions;

    private void scan() {
        // RxPermissions emits true only when all four permissions are granted; in any other case
        // no scan starts.
        rxPermissions.request(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (granted) {
                TCBlueManager.getInstance().scanBLE();
            }
        });

    }

}
