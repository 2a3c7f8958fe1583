/*
 * Shows the device's battery level on the working screen when the presenter starts. setBattery
 * reads the device from the parcelable arguments and adjusts its raw battery value. It then passes
 * the value to the view against a fixed maximum of 6553.
 */
package com.obbefen.vb800.mvp.presenter;

import com.obbefen.logger.Logger;
import com.obbefen.vb800.bean.TcBleDeviceOne;
import com.obbefen.vb800.mvp.base.BaseContract;
import com.obbefen.vb800.utils.Constants;

public interface WorkingContract {
    interface IWorkingView extends BaseContract.IBaseView {
        void showBattery(int progress, int max);
    }

    class WorkingPresenter extends BaseContract.BasePresenter<IWorkingView> {
        private final int batterFull = 6553;

        public WorkingPresenter(IWorkingView view) {
            super(view);
        }

        @Override
        protected void onStart() {
            super.onStart();

            setBattery();

        }
        @Override
        protected void onStop() {
            super.onStop();
        }

        public void setBattery() {
            final TcBleDeviceOne tcBleDeviceOne = getParcelable(Constants.KeyDevice);
            int battery = tcBleDeviceOne.getBattery();

            final IWorkingView iWorkingView = getView();
            Logger.i("WorkingContract", "batterFull:" + batterFull + "batteryRes:" + battery);

            // values above 32768 carry the level in the remaining bits
            if (battery > 32768) {
                // For example, a raw 35000 becomes 2232, shown as 2232 of 6553. Any raw value of
                // 32768 or less, 32768 included, shows as 0.
                battery = battery - 32768;
            } else {
                battery = 0;
            }
            if (null != iWorkingView) {
                iWorkingView.showBattery(battery, batterFull);
            }

        }
    }


}
