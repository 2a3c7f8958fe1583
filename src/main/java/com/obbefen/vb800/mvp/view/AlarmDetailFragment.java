/*
 * Shows one alarm's details. It reads the device and alarm info from the arguments, shows the
 * alarm's time formatted as a date, and fills a recycler view through AlarmDetailAdapter, which
 * receives the device and the alarm plus a fixed list of four integer keys.
 */
package com.obbefen.vb800.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.NodeType;
import com.obbefen.vb800.bean.TcAlarmInfo;
import com.obbefen.vb800.databinding.FragmentAlarmDetailBinding;
import com.obbefen.vb800.mvp.adapter.AlarmDetailAdapter;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.mvp.presenter.AlarmDetailContract;
import com.obbefen.vb800.utils.CommonUtils;
import com.obbefen.vb800.utils.Constants;
import com.obbefen.vb800.utils.UIUtils;

import java.util.Arrays;
import java.util.List;

public class AlarmDetailFragment extends BaseFragment<FragmentAlarmDetailBinding, AlarmDetailContract.AlarmDetailPresenter> implements AlarmDetailContract.IAlarmDetailView {

    /**
     * Built with the device and alarm, so the submitted list only has to carry row keys.
     */
    private AlarmDetailAdapter alarmDetailAdapter;

    @Override
    public FragmentAlarmDetailBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentAlarmDetailBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public AlarmDetailContract.AlarmDetailPresenter createPresenter() {
        return new AlarmDetailContract.AlarmDetailPresenter(this);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        String title = getString(Constants.KeyTitle);
        setHeaderCenter(title, 0);

        TcBlueDevice tcBlueDevice = getParcelable(Constants.KeyDevice);
        TcAlarmInfo alarmInfo = getParcelable(Constants.KeyAlarmInfo);
        // The alarm time is stored as a string; it is parsed to a long before formatting.
        viewBinding.reportTimeTV.setText(CommonUtils.formatDateTime(CommonUtils.parseLong(alarmInfo.getTime())));

        alarmDetailAdapter = new AlarmDetailAdapter(this, tcBlueDevice, alarmInfo);
        UIUtils.setupRecyclerView(viewBinding.recyclerView, alarmDetailAdapter, 0);

        // The keys are submitted in this fixed order: two negative values followed by the NodeType
        // speed RMS and temperature entries.
        List<Integer> list = Arrays.asList(-1, -2, NodeType.SpeedRMS, NodeType.Temperature);
        alarmDetailAdapter.submitList(list);
    }
}
