/*
 * Declares the nav host view contract and a presenter whose onCreate override has an empty body,
 * so this presenter does nothing at create time.
 */
package com.obbefen.vb800.mvp.presenter;

import com.obbefen.vb800.mvp.base.BaseContract;

public interface NavHostContract {
    /**
     * 主页面Contract
     */
    interface INavHostView extends BaseContract.IBaseView {

    }

    /**
     * Nav Host Presenter
     */
    class NavHostPresenter extends BaseContract.BasePresenter<INavHostView> {

        public NavHostPresenter(INavHostView view) {
            super(view);
        }

        @Override
        protected void onCreate() {

        }
    }


}
