/*
 * Three sections sit under one tab bar: the tabs and the three bottom buttons both end in a tab
 * selection, and onTabSelected swaps the matching section fragment into the frameLayout child
 * container. Each swap builds a new section with a copy of this fragment's arguments, so a section
 * keeps no state between switches. The battery level arrives from the presenter as progress and
 * max and is shown as a whole percentage.
 */
package com.obbefen.vb800.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obbefen.vb800.R;
import com.obbefen.vb800.databinding.FragmentWorkingBinding;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.mvp.presenter.WorkingContract;

/**
 * 工作页: the sensor's battery and its three sections, real time, alarms and device, which the
 * tabs and the bottom bar's buttons switch between; each section gets this screen's arguments.
 */
public class WorkingFragment extends BaseFragment<FragmentWorkingBinding, WorkingContract.WorkingPresenter>
        implements WorkingContract.IWorkingView, TabLayout.OnTabSelectedListener {

    @NonNull
    @Override
    public FragmentWorkingBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentWorkingBinding.inflate(inflater, container, false);
    }

    @Override
    public WorkingContract.WorkingPresenter createPresenter() {
        return new WorkingContract.WorkingPresenter(this);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        TabLayout tabLayout = viewBinding.tabLayout;
        tabLayout.addTab(tabLayout.newTab().setText(R.string.working_real_time));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.working_alarm));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.working_device));
        // addTab selects the first tab added, but the listener is attached only afterwards, so
        // onTabSelected never fires for it; showSection(0) shows the first section instead.
        tabLayout.addOnTabSelectedListener(this);
        viewBinding.realTime.setOnClickListener(this);
        viewBinding.alarm.setOnClickListener(this);
        viewBinding.device.setOnClickListener(this);
        showSection(0);
    }

    @Override
    public void _onClick(View v) {
        // Buttons map to tab positions: alarm to 1, device to 2, and realTime or any other view to
        // 0.
        int position;
        if (v.getId() == R.id.alarm) {
            position = 1;
        } else if (v.getId() == R.id.device) {
            position = 2;
        } else {
            position = 0;
        }
        TabLayout.Tab tab = viewBinding.tabLayout.getTabAt(position);
        if (tab != null) {
            // Selecting the tab runs onTabSelected, so a button shows its section the same way as
            // a tab tap; choosing the tab already selected calls onTabReselected instead, which
            // does nothing.
            tab.select();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showSection(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Position 1 gives the alarm list, 2 the device section, and any other value real time.
     */
    private void showSection(int position) {
        Fragment section;
        if (position == 1) {
            section = new WorkingAlarmListFragment();
        } else if (position == 2) {
            section = new WorkingDeviceFragment();
        } else {
            section = new WorkingRealTimeFragment();
        }
        // Each section gets its own Bundle copy, so a section changing its arguments leaves this
        // screen's Bundle and later sections untouched.
        section.setArguments(getArguments() == null ? null : new Bundle(getArguments()));
        // replace drops the previous section, and with no back-stack entry, back leaves the whole
        // working screen rather than stepping through sections.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, section)
                .commit();
    }

    @Override
    public void showBattery(int progress, int max) {
        // Integer math multiplies first so the result is not cut to 0: progress 37 of max 50 gives
        // 3700 / 50 = 74, shown as "74%", where 37 / 50 would give 0.
        viewBinding.batteryNum.setText(progress * 100 / max + "%");
    }
}
