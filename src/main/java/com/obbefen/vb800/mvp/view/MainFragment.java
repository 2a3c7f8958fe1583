/*
 * Home screen: lists the saved sensors, offers a navigation drawer whose entries open other
 * screens, and shows a warning while Bluetooth is off. The warning is set from the adapter's state
 * each time the fragment starts, then kept current by the shared BluetoothStateBroadcastReceiver,
 * which calls stateOn or stateOff while this fragment is its listener between onStart and onStop.
 * Device lists arrive from the presenter through updateDeviceList.
 */
package com.obbefen.vb800.mvp.view;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;

import com.obbefen.vb800.BroadcastReceiver.BluetoothStateBroadcastReceiver;
import com.obbefen.vb800.BuildConfig;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.databinding.FragmentMainBinding;
import com.obbefen.vb800.mvp.adapter.DevicesMainAdapter;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.mvp.presenter.MainContract;
import com.obbefen.vb800.utils.UIUtils;

import java.util.List;

/**
 * 首页: the saved sensors with their connection status, the add entry first, and a warning while
 * the phone's Bluetooth is off.
 */
public class MainFragment extends BaseFragment<FragmentMainBinding, MainContract.MainPresenter>
        implements MainContract.IMainView, BluetoothStateBroadcastReceiver.OnBleStateListener {

    private DevicesMainAdapter adapter;

    @NonNull
    @Override
    public FragmentMainBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentMainBinding.inflate(inflater, container, false);
    }

    @Override
    public MainContract.MainPresenter createPresenter() {
        return new MainContract.MainPresenter(this);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        adapter = new DevicesMainAdapter(this);
        UIUtils.setupRecyclerView(viewBinding.recyclerView, adapter, 0);
        // Prefixes the build's version name with "V", e.g. "V1.2" for a version name of 1.2.
        viewBinding.version.setText("V" + BuildConfig.VERSION_NAME);
        // Each drawer entry's id is the navigation action that opens its screen.
        viewBinding.navView.setNavigationItemSelectedListener(item -> {
            viewBinding.drawer.closeDrawer(GravityCompat.START);
            navigate(item.getItemId());
            // Returning true tells the navigation view the item was handled.
            return true;
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is the receiver's listener only while started; onStop sets it back to null
        // so a stopped fragment gets no state calls.
        BluetoothStateBroadcastReceiver.getInstance().setOnBleStateListener(this);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has a null default adapter, which is treated like Bluetooth
        // off, so the warning shows. Checking here also covers any change made while the fragment
        // was stopped.
        showBluetoothWarning(bluetoothAdapter == null || !bluetoothAdapter.isEnabled());
    }

    @Override
    public void onStop() {
        super.onStop();
        BluetoothStateBroadcastReceiver.getInstance().setOnBleStateListener(null);
    }

    @Override
    public void updateDeviceList(List<TcBlueDevice> list) {
        adapter.submitList(list);
    }

    @Override
    public void stateOff() {
        showBluetoothWarning(true);
    }

    @Override
    public void stateOn() {
        showBluetoothWarning(false);
    }

    private void showBluetoothWarning(boolean show) {
        viewBinding.bluetoothWarning.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
