package com.obbefen.vb800.mvp.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;
import com.obbefen.vb800.mvp.base.BaseActivity;
import com.obbefen.vb800.mvp.base.INavigator;
import com.obbefen.vb800.mvp.presenter.NavHostContract;

/**
 * Hosts the app's fragments, starting with the main screen, and opens the destination that each
 * navigation action names.
 */
public class NavHostActivity extends BaseActivity<ViewBinding, NavHostContract.NavHostPresenter>
        implements NavHostContract.INavHostView, INavigator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_host);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.nav_host_container, new MainFragment())
                    .commit();
        }
    }

    @Override
    public NavHostContract.NavHostPresenter createPresenter() {
        return new NavHostContract.NavHostPresenter(this);
    }

    @Nullable
    @Override
    public INavigator getNavigator() {
        return this;
    }

    @Override
    public void navigate(int id) {
        navigate(id, null);
    }

    @Override
    public void navigate(int id, @Nullable Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        switch (id) {
            case R.id.main_to_devices:
                open(new DevicesFragment(), args);
                break;
            case R.id.main_to_feedBack:
                open(new FeedBackFragment(), args);
                break;
            case R.id.action_pop_to_main:
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case R.id.main_to_requestData:
                open(new RequestDataFragment(), args);
                break;
            case R.id.requestData_to_working:
                // The loading screen gives way to the working screen, so back returns to main.
                fragmentManager.popBackStack();
                open(new WorkingFragment(), args);
                break;
            case R.id.working_to_health:
                open(new HealthFragment(), args);
                break;
            case R.id.working_to_alarmDetail:
                open(new AlarmDetailFragment(), args);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the destination above the current one; navigateUp returns to the current one.
     */
    private void open(Fragment fragment, @Nullable Bundle args) {
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fragment_fade_enter, R.anim.fragment_fade_exit,
                        R.anim.fragment_fade_enter, R.anim.fragment_fade_exit)
                .replace(R.id.nav_host_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean navigateUp() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() == 0) {
            return false;
        }
        fragmentManager.popBackStack();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!navigateUp()) {
            super.onBackPressed();
        }
    }
}
