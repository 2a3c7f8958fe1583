/*
 * Polls the connected Bluetooth devices and pushes them to the device screen while the presenter
 * is started. onStart posts the first message after 100 ms, and each handled message schedules the
 * next one 3 seconds later. onStop removes any pending message, so polling only runs between start
 * and stop.
 */
package com.obbefen.vb800.mvp.presenter;

import android.os.Handler;
import android.os.Message;

import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.mvp.base.BaseContract;
import com.obbefen.vb800.utils.MyHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface DevicesContract {
    interface IDevicesView extends BaseContract.IBaseView {
        void updateDeviceList(List<TcBlueDevice> list);

    }

    class DevicesPresenter extends BaseContract.BasePresenter<IDevicesView> implements MyHandler.HandlerCallBack {

        private final Handler handler = new MyHandler(this);

        public DevicesPresenter(IDevicesView view) {
            super(view);
        }

        @Override
        protected void onStart() {
            super.onStart();
            handler.sendEmptyMessageDelayed(1, 100);
        }

        @Override
        protected void onStop() {
            super.onStop();
            handler.removeMessages(1);
        }

        /**
         * Builds a fresh list from the values of the manager's connected-device map and hands it
         * to the view; with no view attached nothing is rescheduled, so polling stays off until
         * the next onStart.
         */
        @Override
        public void handleMessage(Message msg) {
            final IDevicesView iDevicesView = getView();
            if (null != iDevicesView) {
                Map map = TCBlueManager.getInstance().getAllConnectedBlueDevices();
                List<TcBlueDevice> list = new ArrayList<>();
                // A null or empty map still yields an empty list, so the view is told to show no
                // devices.
                if (null != map && !map.isEmpty()) {
                    list.addAll(map.values());
                }
                iDevicesView.updateDeviceList(list);
                handler.sendEmptyMessageDelayed(1, 3000);
            }

        }
    }


}
