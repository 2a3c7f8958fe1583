/*
 * Lists the devices found by scanning, fed by the presenter through updateDeviceList. A tap on a
 * row looks up that position's TCBleDevice in the adapter, puts it into a Bundle under
 * Constants.KeyDevice and navigates to the add-device screen with it, which works because
 * TCBleDevice is Parcelable.
 */
package com.obbefen.vb800.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbefen.vb800.R;
import com.obbefen.vb800.databinding.FragmentScanDevicesBinding;
import com.obbefen.vb800.inteface.TCBleDevice;
import com.obbefen.vb800.mvp.adapter.ScanDevicesAdapter;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.mvp.presenter.ScanDevicesContract;
import com.obbefen.vb800.utils.Constants;
import com.obbefen.vb800.utils.UIUtils;

import java.util.List;

/**
 * 扫描设备: the sensors the periodic scan finds; tapping one opens AddDeviceFragment for it.
 */
public class ScanDevicesFragment extends BaseFragment<FragmentScanDevicesBinding, ScanDevicesContract.ScanDevicesPresenter>
        implements ScanDevicesContract.IScanDevicesView {

    private ScanDevicesAdapter adapter;

    @NonNull
    @Override
    public FragmentScanDevicesBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentScanDevicesBinding.inflate(inflater, container, false);
    }

    @Override
    public ScanDevicesContract.ScanDevicesPresenter createPresenter() {
        return new ScanDevicesContract.ScanDevicesPresenter(this);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        adapter = new ScanDevicesAdapter(this);
        adapter.setItemOnClickListener(new ScanDevicesAdapter.ItemOnClickListener() {
            @Override
            public void onItemOnClick(View view, int position) {
                // With no item at the tapped position, getItem yields null and the tap does
                // nothing.
                TCBleDevice device = adapter.getItem(position);
                if (device != null) {
                    Bundle bundle = new Bundle();
                    // Constants.KeyDevice is the key screens here read the device back with, as
                    // HealthFragment does through getParcelable.
                    bundle.putParcelable(Constants.KeyDevice, device);
                    navigate(R.id.scanDevices_to_addDevice, bundle);
                }
            }
        });
        UIUtils.setupRecyclerView(viewBinding.recyclerView, adapter, 0);
    }

    @Override
    public void updateDeviceList(List<TCBleDevice> tcBleDeviceList) {
        adapter.submitList(tcBleDeviceList);
    }
}
