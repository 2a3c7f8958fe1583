/*
 * Shows the saved sensors as a list: the presenter from createPresenter pushes each new device
 * list through updateDeviceList, and the adapter displays it. The adapter exists only once
 * onViewCreated has run, so updateDeviceList must not be reached before that.
 */
package com.obbefen.vb800.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.databinding.FragmentDevicesBinding;
import com.obbefen.vb800.mvp.adapter.DevicesManagerAdapter;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.mvp.presenter.DevicesContract;
import com.obbefen.vb800.utils.UIUtils;

import java.util.List;

/**
 * 设备管理: the saved sensors with their connection status, each with a remove button.
 */
public class DevicesFragment extends BaseFragment<FragmentDevicesBinding, DevicesContract.DevicesPresenter>
        implements DevicesContract.IDevicesView {

    private DevicesManagerAdapter adapter;

    @NonNull
    @Override
    public FragmentDevicesBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentDevicesBinding.inflate(inflater, container, false);
    }

    @Override
    public DevicesContract.DevicesPresenter createPresenter() {
        return new DevicesContract.DevicesPresenter(this);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        // The adapter receives this fragment as its constructor argument and is attached to the
        // recycler view with UIUtils.setupRecyclerView.
        adapter = new DevicesManagerAdapter(this);
        UIUtils.setupRecyclerView(viewBinding.recyclerView, adapter, 0);
    }

    @Override
    public void updateDeviceList(List<TcBlueDevice> list) {
        // The list goes to the adapter as given, with no filtering or sorting here.
        adapter.submitList(list);
    }
}
