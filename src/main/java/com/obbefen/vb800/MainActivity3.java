/*
 * A test screen that drives the TCBlueManager singleton for one device whose MAC comes from
 * DeviceDefine. onCreate initialises the manager, registers a scan listener that logs and shows
 * device names, and wires buttons for scanning after a permission request, connecting with a
 * status listener, disconnecting, reading RMS and temperature through the connected TcBlueDevice,
 * and checking for a controller before the polling toasts. onDestroy de-initialises the manager,
 * so every button relies on the init done in onCreate.
 */
package com.obbefen.vb800;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.obbefen.vb800.business.DeviceDefine;
import com.obbefen.vb800.business.TcOpBlueDev;
import com.obbefen.vb800.inteface.IBleConnectStatus;
import com.obbefen.vb800.inteface.TCBleDevice;

import java.util.HashMap;

public class MainActivity3 extends AppCompatActivity {
    /**
     * Created in onCreate against this activity and used only by scan() to ask for the Bluetooth
     * and location permissions.
     */
    private RxPermissions rxPermissions;
    /**
     * Read once in onCreate and never changed; every button acts on this one address, so a device
     * found by scanning is only displayed unless it has this MAC.
     */
    private  String bleMac;
    TextView mNotifyValue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        bleMac = DeviceDefine.getMac();
        TextView scanView = findViewById(R.id.scan_result);
        TextView connectStatus = findViewById(R.id.connect_status);
        mNotifyValue = findViewById(R.id.notify_status);

        rxPermissions = new RxPermissions(this);
        // The singleton is initialised with the application context before any listener is added
        // or call made, and is torn down again in onDestroy.
        TCBlueManager.getInstance().init(getApplication());
        // Each scan batch logs every device, but the label is overwritten on each pass, so it ends
        // up showing the name of the last device in the batch.
        TCBlueManager.getInstance().addRegBleScanResult(devices -> {
            for (TCBleDevice device: devices) {
                Log.d("tst_k",device.getName() +" "+device.getMac());
                scanView.setText(device.getName());
            }
        });
        findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 scan();
            }
        });

        findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCBlueManager.getInstance().disConnectBleDevice(bleMac);
            }
        });

        findViewById(R.id.button9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null map or a missing entry for bleMac falls through to the no-match toast
                // instead of reading data.
                HashMap<String,TcBlueDevice> connectedDeviceMap = TCBlueManager.getInstance().getAllConnectedBlueDevices();
                if(connectedDeviceMap != null && connectedDeviceMap.get(bleMac)!=null) {
                    TcBlueDevice tcDevice = connectedDeviceMap.get(bleMac);
                    // Requests RMS with parameter type 0, then temperature; inside TcBlueDevice
                    // each goes to the simulator or to the device controller depending on
                    // Simulator.ON.
                    tcDevice.getRMSData((byte) 0);
                    tcDevice.getTempData();
                }else{
                    Toast.makeText(getApplicationContext(),"无匹配设备...",Toast.LENGTH_SHORT).show();
                }
            }
        });


        findViewById(R.id.button6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Only checks that the manager holds a controller for bleMac before showing the
                // polling toast.
                HashMap<String,TcOpBlueDev> opDevMap = TCBlueManager.getInstance().getOPBleDevices();
                if(opDevMap != null && opDevMap.get(bleMac)!=null) {
                    TcOpBlueDev tcDevice = opDevMap.get(bleMac);
                    Toast.makeText(getApplicationContext(), "开始Polling...", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getApplicationContext(),"无匹配设备...",Toast.LENGTH_SHORT).show();
                }

            }
        });
        findViewById(R.id.button7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                HashMap<String,TcOpBlueDev> opDevMap = TCBlueManager.getInstance().getOPBleDevices();
                if(opDevMap != null && opDevMap.get(bleMac)!=null) {
                    TcOpBlueDev tcDevice = opDevMap.get(bleMac);
                    Toast.makeText(getApplicationContext(),"停止Polling...",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getApplicationContext(),"无匹配设备...",Toast.LENGTH_SHORT).show();
                }
                // The notify label is cleared whether or not a controller was found.
                mNotifyValue.setText("");
            }
        });


        findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The connect result is only logged; a status listener is then registered on each
                // click, and its four callbacks write the phase and MAC into the connect-status
                // label.
                Log.d("tst_k","connectBleDevice, ret:"+TCBlueManager.getInstance().connectBleDevice(bleMac));
                TCBlueManager.getInstance().addConnectStatus(new IBleConnectStatus() {
                    @Override
                    public void onStartConnect(String mac) {
                        Log.d("tst_k","onStartConnect:"+mac);
                        connectStatus.setText("StartConnect:"+mac);
                    }

                    @Override
                    public void onConnectFail(String mac) {
                        Log.d("tst_k","onConnectFail:"+mac);
                        connectStatus.setText("ConnectFail:"+mac);
                    }

                    @Override
                    public void onConnectSuccess(String mac, int status) {
                        Log.d("tst_k","onConnectSuccess:"+mac);
                        connectStatus.setText("ConnectSuccess:"+mac);
                    }

                    @Override
                    public void onDisConnected(String mac, int reason) {
                        Log.d("tst_k","onDisConnected:"+mac);
                        connectStatus.setText("DisConnected:"+mac);
                    }
                });

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the init in onCreate, releasing the manager singleton when this screen goes
        // away.
        TCBlueManager.getInstance().deInit();
    }

    private void scan() {
        rxPermissions
                .request(android.Manifest.permission.BLUETOOTH,
                         android.Manifest.permission.BLUETOOTH_ADMIN,
                         android.Manifest.permission.ACCESS_COARSE_LOCATION,
                         android.Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(b -> {
                    // RxPermissions emits true only when all four permissions are granted; after
                    // any refusal no scan is started and nothing is shown.
                    if (b){
                        TCBlueManager.getInstance().scanBLE();
                    }
                });
    }
}
