/*
 * Drives a timed progress screen while a background thread copies the device's RMS temperature
 * data into static lists on Constants. onStart starts that thread and the first progress tick.
 * Each tick adds one percent and schedules the next 60 ms later. Once progress reaches 100, the
 * next tick tells the view to go to the working screen, so navigation follows the timer alone, not
 * the thread.
 */
package com.obbefen.vb800.mvp.presenter;

import android.os.Message;

import com.obbefen.logger.Logger;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.TcAlarmInfo;
import com.obbefen.vb800.mvp.base.BaseContract;
import com.obbefen.vb800.utils.Constants;
import com.obbefen.vb800.utils.MyHandler;

public interface RequestDataContract {
    interface IRequestDataView extends BaseContract.IBaseView {
        void updateProgress(String progress);

        void navigateToWorking();
    }

    class RequestDataPresenter extends BaseContract.BasePresenter<IRequestDataView> implements MyHandler.HandlerCallBack {
        private MyHandler handler = new MyHandler(this);
        private int progress = 0;
        private String TAG = "RequestDataPresenter";
        public RequestDataPresenter(IRequestDataView view) {
            super(view);
        }

        @Override
        protected void onStart() {
            super.onStart();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Both objects come from the presenter's parcelable arguments. The smaller
                    // list is built only when alarm info was passed, from the alarm's time and a
                    // count of 144.
                    TcAlarmInfo tcAlarmInfo = getParcelable(Constants.KeyAlarmInfo);
                    TcBlueDevice tcBlueDevice = getParcelable(Constants.KeyDevice);
                    Constants.RMSTempDataList = tcBlueDevice.getRMSTempDataList();
                    Logger.i(TAG,"RMSTempDataList.size="+Constants.RMSTempDataList.size());

                    if(tcAlarmInfo != null){
                        Constants.someRMSTempDataList = tcBlueDevice.getSomeRMSTempDataList(tcAlarmInfo.getTime(),
                                144);
                        Logger.i(TAG,"someRMSTempDataList.size="+Constants.someRMSTempDataList.size());
                    }
                }
            }).start();


            // progress survives onStop, so a restart resumes counting; at 100 the tick navigates.
            handler.sendEmptyMessageDelayed(1, 60);

        }

        @Override
        protected void onStop() {
            super.onStop();
            handler.removeMessages(1);
        }

        @Override
        public void handleMessage(Message msg) {
            final IRequestDataView iRequestDataView = getView();
            if (null == iRequestDataView) {
                return;
            }

            // At 100 the view navigates and no tick is scheduled, which ends the loop. Starting
            // from 0 this takes 100 increments at 60 ms each, so navigation comes on the 101st
            // tick, about 6 seconds after start.
            if (progress == 100) {
                iRequestDataView.navigateToWorking();
                return ;
            }
            progress ++ ;
            iRequestDataView.updateProgress("" + progress + "%");
            handler.sendEmptyMessageDelayed(1, 60);

        }
    }


}
