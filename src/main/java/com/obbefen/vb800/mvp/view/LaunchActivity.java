package com.obbefen.vb800.mvp.view;

import android.content.Intent;

import com.obbefen.vb800.bean.AppState;
import com.obbefen.vb800.databinding.FragmentSplashBinding;
import com.obbefen.vb800.mvp.adapter.SplashPagerAdapter;
import com.obbefen.vb800.mvp.base.BaseActivity;
import com.obbefen.vb800.mvp.presenter.LaunchContract;
import com.obbefen.vb800.utils.UIUtils;

/**
 * 启动页: the launcher entry. The presenter picks the splash on the first run and the main screen
 * afterwards; closing the splash stores the main state so it is not shown again.
 */
public class LaunchActivity extends BaseActivity<FragmentSplashBinding, LaunchContract.LaunchPresenter>
        implements LaunchContract.ILaunchView {

    @Override
    public LaunchContract.LaunchPresenter createPresenter() {
        return new LaunchContract.LaunchPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The running activity is reused, so the presenter decides again between splash and main.
        presenter.onNewIntent();
    }

    @Override
    public void startNavHostActivity() {
        UIUtils.startNavHostActivity(this);
        // Finishing keeps back from returning to this screen.
        finish();
    }

    @Override
    public void showSplashFragment() {
        // The splash layout is inflated only when the splash is to be shown.
        viewBinding = FragmentSplashBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        viewBinding.viewPager.setAdapter(new SplashPagerAdapter(getLayoutInflater()));
        // The indicator is linked after the adapter is set, so it sees the pages.
        viewBinding.indicator.setViewPager(viewBinding.viewPager);
        viewBinding.close.setOnClickListener(v -> {
            // The state is stored before leaving, so the next launch goes straight to main.
            UIUtils.setAppState(AppState.MainState);
            startNavHostActivity();
        });
    }
}
