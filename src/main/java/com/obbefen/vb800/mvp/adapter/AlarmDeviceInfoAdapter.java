/*
 * Shows eleven fixed text rows for one device, each of which sets a label and then appends a value
 * and a unit. Rows 0-4 read the device, and rows 5-10 read the x-axis warning and alarm thresholds
 * from its alarm settings, which are fetched once in the constructor.
 */
package com.obbefen.vb800.mvp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obbefen.vb800.R;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.utils.CommonUtils;
import com.obbefen.vb800.utils.UIUtils;

public class AlarmDeviceInfoAdapter extends RecyclerView.Adapter<AlarmDeviceInfoAdapter.DeviceInfoHolder> {
    private final LayoutInflater layoutInflater;
    private final TcBlueDevice tcBlueDevice;
    private final TcAlarmSet tcAlarmSet;

    public AlarmDeviceInfoAdapter(LayoutInflater layoutInflater, TcBlueDevice tcBlueDevice) {
        this.layoutInflater = layoutInflater;
        this.tcBlueDevice = tcBlueDevice;
        // Fetched once at construction; when it is null, rows 5-10 show their labels only.
        this.tcAlarmSet = tcBlueDevice.getAlarmSetting();
    }

    @NonNull
    @Override
    public DeviceInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.alarm_device_info_item, parent, false);
        return new DeviceInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceInfoHolder holder, int position) {
        // setText replaces whatever a recycled holder showed, so the appends below start from a
        // bare label instead of adding to the old text.
        if (position == 0) {
            holder.deviceInfo.setText(R.string.name);
        } else if (position == 1) {
            holder.deviceInfo.setText(R.string.install_type);
        } else if (position == 2) {
            holder.deviceInfo.setText(R.string.type);
        } else if (position == 3) {
            holder.deviceInfo.setText(R.string.spec_rated_speed);
        } else if (position == 4) {
            holder.deviceInfo.setText(R.string.spec_power);
        } else if (position == 5) {
            holder.deviceInfo.setText(R.string.speed_warning);
        } else if (position == 6) {
            holder.deviceInfo.setText(R.string.speed_alarm);
        } else if (position == 7) {
            holder.deviceInfo.setText(R.string.accele_warning);
        } else if (position == 8) {
            holder.deviceInfo.setText(R.string.accele_alarm);
        } else if (position == 9) {
            holder.deviceInfo.setText(R.string.temp_warning);
        } else if (position == 10) {
            holder.deviceInfo.setText(R.string.temp_alarm);
        }

        // Install type and device type codes go through CommonUtils, which turns them into text
        // before they are appended.
        if (position == 0) {
            holder.deviceInfo.append(tcBlueDevice.getName());
        } else if (position == 1) {
            holder.deviceInfo.append(CommonUtils.getInstallType(tcBlueDevice.getInstallType()));
        } else if (position == 2) {
            holder.deviceInfo.append(CommonUtils.getDeviceType(tcBlueDevice.getType()));
        } else if (position == 3) {
            // Rated speed and power each append their value and then a unit string from resources.
            holder.deviceInfo.append(tcBlueDevice.getRateSpeed());
            holder.deviceInfo.append(UIUtils.getString(R.string.unit_rate_speed));
        } else if (position == 4) {
            holder.deviceInfo.append(tcBlueDevice.getPower());
            holder.deviceInfo.append(UIUtils.getString(R.string.unit_power));
        }
        // Only the x-axis threshold getters are read, so y and z thresholds never appear in these
        // rows.
        if (tcAlarmSet != null) {
            if (position == 5) {
                holder.deviceInfo.append(tcAlarmSet.getSpeed_early_warning_x());
                holder.deviceInfo.append(UIUtils.getString(R.string.unit_speed_rms));
            } else if (position == 6) {
                holder.deviceInfo.append(tcAlarmSet.getSpeed_alarm_x());
                holder.deviceInfo.append(UIUtils.getString(R.string.unit_speed_rms));
            } else if (position == 7) {
                holder.deviceInfo.append(tcAlarmSet.getAcc_early_warning_x());
                holder.deviceInfo.append(UIUtils.getString(R.string.unit_accele_rms));
            } else if (position == 8) {
                holder.deviceInfo.append(tcAlarmSet.getAcc_alarm_x());
                holder.deviceInfo.append(UIUtils.getString(R.string.unit_accele_rms));
            } else if (position == 9) {
                holder.deviceInfo.append(tcAlarmSet.getTemperature_early_warning_x());
                holder.deviceInfo.append(UIUtils.getString(R.string.unit_temperature));
            } else if (position == 10) {
                holder.deviceInfo.append(tcAlarmSet.getTemperature_alarm_x());
                holder.deviceInfo.append(UIUtils.getString(R.string.unit_temperature));
            }
        }
    }

    /**
     * Fixed at 11 to match rows 0-10 handled in onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return 11;
    }

    /**
     * Looks up the single TextView once per holder, so binds reuse it.
     */
    static class DeviceInfoHolder extends RecyclerView.ViewHolder {
        TextView deviceInfo;

        DeviceInfoHolder(@NonNull View itemView) {
            super(itemView);
            deviceInfo = itemView.findViewById(R.id.device_info);
        }
    }
}
