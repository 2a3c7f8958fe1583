/*
 * Pairs an empty view interface with a presenter that only hands its view to the base presenter,
 * so no behavior of its own is added.
 */
package com.obbefen.vb800.mvp.presenter;

import com.obbefen.vb800.mvp.base.BaseContract;

public interface AddDeviceContract {
    interface IAddDeviceView extends BaseContract.IBaseView {


    }

    class AddDevicesPresenter extends BaseContract.BasePresenter<IAddDeviceView> {
        public AddDevicesPresenter(IAddDeviceView view) {
            super(view);
        }


    }


}
