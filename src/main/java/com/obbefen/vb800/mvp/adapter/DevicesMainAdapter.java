/*
 * Shows the home screen list of Bluetooth devices, where position 0 is always an "add device"
 * entry and each later position shows a device's picture, status light and name. The item at
 * position 0 is never read. Tapping the add entry navigates to the scan page, and tapping a device
 * row navigates to the data request page with the device in the bundle. Rows are matched across
 * list updates by MAC address.
 */
package com.obbefen.vb800.mvp.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.obbefen.vb800.R;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.databinding.MainDeviceItemBinding;
import com.obbefen.vb800.mvp.adapter.viewHolder.RVViewHolder;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.utils.Constants;
import com.obbefen.vb800.utils.UIUtils;

import java.util.Objects;

/**
 * 首页蓝牙设备列表适配器
 */
public class DevicesMainAdapter extends AbstractRVAdapter<TcBlueDevice, RVViewHolder<MainDeviceItemBinding>> {

    // region variable
    private final LayoutInflater layoutInflater;
    /**
     * Used to navigate when a row is tapped.
     */
    private final BaseFragment fragment;
    // endregion

    public DevicesMainAdapter(BaseFragment fragment) {
        super(new ItemCallback<TcBlueDevice>() {
            @Override
            public boolean areItemsTheSame(TcBlueDevice oldItem, TcBlueDevice newItem) {
                return Objects.equals(oldItem.getMac(), newItem.getMac());
            }
        });
        this.layoutInflater = fragment.getLayoutInflater();
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RVViewHolder<MainDeviceItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MainDeviceItemBinding binding = MainDeviceItemBinding.inflate(layoutInflater, parent, false);
        return new RVViewHolder<>(binding);
    }

    @Override
    public void _onBindViewHolder(@NonNull RVViewHolder<MainDeviceItemBinding> holder, TcBlueDevice item, int position) {
        //数据绑定
        MainDeviceItemBinding viewBinding = holder.viewBinding;
        //第一项"添加设备"
        if (position == 0) {
            viewBinding.deviceIcon.setImageResource(R.mipmap.mian_add);
            // Scale type and status icon are set in both branches because one holder can be
            // recycled between the add entry and a device row.
            viewBinding.deviceIcon.setScaleType(ImageView.ScaleType.CENTER);
            // Resource id 0 clears the status image, so the add entry shows no status light.
            viewBinding.deviceStatus.setImageResource(0);
            viewBinding.deviceName.setText(R.string.main_add);
            viewBinding.getRoot().setOnClickListener(v -> {
                //跳转到添加蓝牙页面
                fragment.navigate(R.id.main_to_scanDevices);
            });
        } else {
            //其他项设备信息
            viewBinding.deviceIcon.setImageResource(UIUtils.getDrawable(item.getPicture()));
            viewBinding.deviceIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            //设备状态
            if (item.getStatus() ==2) {
                viewBinding.deviceStatus.setImageResource(R.mipmap.status_green);
            } else if (item.getStatus() == 1) {
                viewBinding.deviceStatus.setImageResource(R.mipmap.status_purple);
            } else {
                viewBinding.deviceStatus.setImageResource(R.mipmap.status_red);
            }
            viewBinding.deviceName.setText(item.getName());
            viewBinding.getRoot().setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.KeyTitle, item.getName());
                bundle.putParcelable(Constants.KeyDevice,item);
                // The device is passed as a Parcelable, with its name as the page title.
                fragment.navigate(R.id.main_to_requestData, bundle);
            });
        }
    }
}
