package com.obbefen.vb800.mvp.presenter;

import com.obbefen.vb800.mvp.base.BaseContract;

public interface WorkingAlarmListContract {
    /**
     * This view declares nothing beyond IBaseView.
     */
    interface IWorkingAlarmListView extends BaseContract.IBaseView {

    }

    /**
     * Presenter for the alarm list view; the view reads the records itself when it starts.
     */
    class WorkingAlarmListPresenter extends BaseContract.BasePresenter<IWorkingAlarmListView> {
        public WorkingAlarmListPresenter(IWorkingAlarmListView view) {
            super(view);
        }
    }


}
