/*
 * Asks the real-time working view to refresh its health display every 3 seconds while the
 * presenter is started. The first refresh comes 3 seconds after onStart, not at once. Each handled
 * message schedules the next, and onStop removes the pending one.
 */
package com.obbefen.vb800.mvp.presenter;

import android.os.Message;

import com.obbefen.vb800.mvp.base.BaseContract;
import com.obbefen.vb800.utils.MyHandler;

public interface WorkingRealTimeContract {
    interface IWorkingRealTimeView extends BaseContract.IBaseView {
        void updateHealthy();

    }

    class WorkingRealTimePresenter extends BaseContract.BasePresenter<IWorkingRealTimeView> implements MyHandler.HandlerCallBack {
        private MyHandler handler = new MyHandler(this);

        public WorkingRealTimePresenter(IWorkingRealTimeView view) {
            super(view);
        }

        @Override
        protected void onStart() {
            super.onStart();
            handler.sendEmptyMessageDelayed(1, 3000);  //每3秒更新ui

        }
        @Override
        protected void onStop() {
            super.onStop();
            handler.removeMessages(1);
        }

        @Override
        public void handleMessage(Message msg) {
            final IWorkingRealTimeView iWorkingRealTimeView = getView();
            // With no view attached the chain ends here and only restarts on the next onStart.
            if (null == iWorkingRealTimeView) {
                return;
            }
            iWorkingRealTimeView.updateHealthy();

            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }


}
