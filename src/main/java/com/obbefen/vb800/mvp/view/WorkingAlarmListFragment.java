/*
 * Shows a device's alarm records in a recycler list, with the retry layout shown instead when
 * there are none. The device and adapter are set up once when the view is created, and the list is
 * refreshed from the device each time the fragment starts. The presenter is built from this view
 * through the shared contract.
 */
package com.obbefen.vb800.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.databinding.FragmentWokringAlarmListBinding;
import com.obbefen.vb800.mvp.adapter.AlarmRecordAdapter;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.mvp.presenter.WorkingAlarmListContract;
import com.obbefen.vb800.utils.CommonUtils;
import com.obbefen.vb800.utils.Constants;
import com.obbefen.vb800.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;

public class WorkingAlarmListFragment extends BaseFragment<FragmentWokringAlarmListBinding, WorkingAlarmListContract.WorkingAlarmListPresenter> implements WorkingAlarmListContract.IWorkingAlarmListView {
    private TcBlueDevice tcBlueDevice;
    private AlarmRecordAdapter adapter;

    @Override
    public FragmentWokringAlarmListBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWokringAlarmListBinding.inflate(inflater, container, false);
    }

    @Override
    public WorkingAlarmListContract.WorkingAlarmListPresenter createPresenter() {
        return new WorkingAlarmListContract.WorkingAlarmListPresenter(this);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Device whose alarm records are listed; onStart reads from it, so it must be set here
        // first.
        tcBlueDevice = getParcelable(Constants.KeyDevice);
        adapter = new AlarmRecordAdapter(this, tcBlueDevice);
        UIUtils.setupRecyclerView(viewBinding.recyclerView, adapter, 0);
        // Kept hidden until onStart finds the alarm list empty.
        viewBinding.retryId.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every start, so the list shows the device's current records.
        ArrayList alarmDataList = tcBlueDevice.getAlarmDataList();
        // An empty list shows the retry layout and clears the adapter.
        if (CommonUtils.isEmpty(alarmDataList)) {
            viewBinding.retryId.getRoot().setVisibility(View.VISIBLE);
            adapter.submitList(Collections.emptyList());
        } else {
            viewBinding.retryId.getRoot().setVisibility(View.INVISIBLE);
            // A copy, so the adapter does not share the device's own list instance.
            adapter.submitList(new ArrayList<>(alarmDataList));
        }
    }
}
