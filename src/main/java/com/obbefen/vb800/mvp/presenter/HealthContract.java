/*
 * Asks the view to refresh its health display every 3 seconds while the presenter is started.
 * onStart schedules the first refresh 3 seconds out, so nothing refreshes at once. Each handled
 * message schedules the next, and onStop removes the pending one.
 */
package com.obbefen.vb800.mvp.presenter;

import android.os.Message;

import com.obbefen.vb800.mvp.base.BaseContract;
import com.obbefen.vb800.utils.MyHandler;

public interface HealthContract {

    interface IHealthView extends BaseContract.IBaseView{
        void updateHealthy();

    }

    class HealthPresenter extends BaseContract.BasePresenter<IHealthView> implements MyHandler.HandlerCallBack{
        private MyHandler handler = new MyHandler(this);

        public HealthPresenter(IHealthView view) {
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
            final IHealthView iHealthView = getView();
            // With no view attached the chain ends here and only restarts on the next onStart.
            if(null == iHealthView){
                return;
            }
            iHealthView.updateHealthy();

            handler.sendEmptyMessageDelayed(1, 3000);  //每3秒更新ui
        }
    }


}
