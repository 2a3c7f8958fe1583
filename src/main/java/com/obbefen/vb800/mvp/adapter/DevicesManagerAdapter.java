/*
 * Lists connected Bluetooth devices, each with a status light, its name and a delete control.
 * Delete asks TCBlueManager to remove the device. On success the whole list is rebuilt from the
 * manager's current connected devices instead of removing a single row, so the list follows the
 * manager's state. The diff callback matches rows by MAC and rebinds a row only when its name or
 * status changed, the two values a row shows.
 */
package com.obbefen.vb800.mvp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obbefen.vb800.R;
import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.databinding.DevicesMangerItemBinding;
import com.obbefen.vb800.mvp.adapter.viewHolder.RVViewHolder;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.utils.UIUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * 设备管理适配器
 */
public class DevicesManagerAdapter extends AbstractRVAdapter<TcBlueDevice, RVViewHolder<DevicesMangerItemBinding>> {

    // region variable
    private final LayoutInflater layoutInflater;
    // endregion

    public DevicesManagerAdapter(BaseFragment fragment) {
        super(new ItemCallback<TcBlueDevice>() {
            @Override
            public boolean areItemsTheSame(TcBlueDevice oldItem, TcBlueDevice newItem) {
                return Objects.equals(oldItem.getMac(), newItem.getMac());
            }

            @Override
            public boolean areContentsTheSame(TcBlueDevice oldItem, TcBlueDevice newItem) {
                return Objects.equals(oldItem.getName(), newItem.getName()) && oldItem.getStatus() == newItem.getStatus();
            }
        });
        this.layoutInflater = fragment.getLayoutInflater();
    }

    @NonNull
    @Override
    public RVViewHolder<DevicesMangerItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DevicesMangerItemBinding binding = DevicesMangerItemBinding.inflate(layoutInflater, parent, false);
        return new RVViewHolder<>(binding);
    }

    @Override
    public void _onBindViewHolder(@NonNull RVViewHolder<DevicesMangerItemBinding> holder, TcBlueDevice item, int position) {
        //数据绑定
        DevicesMangerItemBinding viewBinding = holder.viewBinding;
        // Same mapping as the home list: 2 is green, 1 is purple, and any other value is red.
        if (item.getStatus() ==2) {
            viewBinding.deviceStatus.setImageResource(R.mipmap.status_green);
        } else if (item.getStatus() == 1) {
            viewBinding.deviceStatus.setImageResource(R.mipmap.status_purple);
        } else {
            viewBinding.deviceStatus.setImageResource(R.mipmap.status_red);
        }
        viewBinding.deviceName.setText(item.getName());

        viewBinding.delete.setOnClickListener(v -> {

            // A negative result means the removal failed, so a toast is shown and the list stays
            // as it was.
            if (TCBlueManager.getInstance().removeConnectedTcBlue(item) < 0) {
                UIUtils.toast(R.string.remove_failed);
                return;
            }
            Map<String, TcBlueDevice> connectedBlueDevices = TCBlueManager.getInstance().getAllConnectedBlueDevices();
            // A null map and an empty map are handled alike, and submitList(null) is used to clear
            // the list.
            if (connectedBlueDevices == null || connectedBlueDevices.isEmpty()) {
                //当前没有已经连接的蓝牙设备，清空列表
                submitList(null);
            } else {
                // The map values are copied into a new list, so the adapter never holds the
                // manager's own collection.
                submitList(new ArrayList<>(connectedBlueDevices.values()));
            }

        });
    }
}
