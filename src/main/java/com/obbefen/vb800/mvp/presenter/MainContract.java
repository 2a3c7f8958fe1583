/*
 * Polls the connected Bluetooth devices for the main screen. The first refresh runs 100 ms after
 * onStart, each handled message schedules another 3 seconds later, and onStop removes the pending
 * message.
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

public interface MainContract {
    interface IMainView extends BaseContract.IBaseView {
        void updateDeviceList(List<TcBlueDevice> list);

    }

    class MainPresenter extends BaseContract.BasePresenter<IMainView> implements MyHandler.HandlerCallBack {

        private final Handler handler = new MyHandler(this);

        public MainPresenter(IMainView view) {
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

        @Override
        public void handleMessage(Message msg) {
            final IMainView iMainView = getView();
            // With no view attached the refresh is not rescheduled, so polling waits for the next
            // onStart.
            if (null != iMainView) {
                Map map = TCBlueManager.getInstance().getAllConnectedBlueDevices();
                List<TcBlueDevice> list = new ArrayList<>();
                // An empty TcBlueDevice always sits at index 0 ahead of the connected ones, so the
                // list is never empty; with two connected devices the view gets three entries.
                list.add(new TcBlueDevice());
                if (null != map && !map.isEmpty()) {
                    list.addAll(map.values());
                }
                iMainView.updateDeviceList(list);
                handler.sendEmptyMessageDelayed(1, 3000);
            }

        }
    }


}
