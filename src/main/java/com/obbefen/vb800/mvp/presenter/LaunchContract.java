/*
 * Picks the first screen at launch or on a new intent. When the app state is MainState the view
 * opens the nav host activity; otherwise it shows the splash fragment. onCreate calls onNewIntent,
 * so both entry points route the same way.
 */
package com.obbefen.vb800.mvp.presenter;

import com.obbefen.vb800.bean.AppState;
import com.obbefen.vb800.mvp.base.BaseContract;
import com.obbefen.vb800.utils.UIUtils;

public interface LaunchContract {
    interface ILaunchView extends BaseContract.IBaseView {

        void startNavHostActivity();

        void showSplashFragment();

    }

    class LaunchPresenter extends BaseContract.BasePresenter<ILaunchView> {
        public LaunchPresenter(ILaunchView view) {
            super(view);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            this.onNewIntent();
        }

        public void onNewIntent() {
            final ILaunchView view = getView();

            if (null == view) {
                return;
            }
            if (UIUtils.getAppState() == AppState.MainState) {
                view.startNavHostActivity();
            } else {
                view.showSplashFragment();
            }
        }
    }
}
