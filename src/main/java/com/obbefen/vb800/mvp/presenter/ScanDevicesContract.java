/*
 * Forwards BLE scan results to the scan screen while the presenter is started. onStart registers
 * the presenter with TCBlueManager as a scan-result listener and onStop unregisters it, so results
 * only arrive between the two. Each callback passes the manager's list straight to the view.
 */
package com.obbefen.vb800.mvp.presenter;

import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.inteface.IBleScanResult;
import com.obbefen.vb800.inteface.TCBleDevice;
import com.obbefen.vb800.mvp.base.BaseContract;

import java.util.ArrayList;
import java.util.List;

public interface ScanDevicesContract {
    interface IScanDevicesView extends BaseContract.IBaseView {
        void updateDeviceList(List<TCBleDevice> tcBleDeviceList);

    }

    class ScanDevicesPresenter extends BaseContract.BasePresenter<IScanDevicesView> implements IBleScanResult {
        public ScanDevicesPresenter(IScanDevicesView view) {
            super(view);
        }

        @Override
        protected void onStart() {
            super.onStart();
            TCBlueManager.getInstance().addRegBleScanResult(this);

        }

        @Override
        protected void onStop() {
            super.onStop();
            TCBlueManager.getInstance().remRegBleScanResult(this);
        }

        @Override
        public void onBleScanResult(ArrayList<TCBleDevice> mScanResult) {
            IScanDevicesView iScanDevicesView = getView();
            // Results that arrive with no view attached are dropped, not queued.
            if (null != iScanDevicesView) {
                iScanDevicesView.updateDeviceList(mScanResult);
            }
        }
    }

}
