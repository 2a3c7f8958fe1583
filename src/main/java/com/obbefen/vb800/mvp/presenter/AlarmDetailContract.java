/*
 * Declares an empty view contract and a presenter whose onCreate only runs the base behavior, so
 * all lifecycle handling comes from the base presenter.
 */
package com.obbefen.vb800.mvp.presenter;

import com.obbefen.vb800.mvp.base.BaseContract;

public interface AlarmDetailContract {
    interface IAlarmDetailView extends BaseContract.IBaseView {


    }

    class AlarmDetailPresenter extends BaseContract.BasePresenter<IAlarmDetailView> {
        public AlarmDetailPresenter(IAlarmDetailView view) {
            super(view);
        }

        @Override
        protected void onCreate() {
            super.onCreate();

        }
    }


}
