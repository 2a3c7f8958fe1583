/*
 * Renders each alarm as one sentence plus a coloured status dot: the measured point, then the axis
 * for vibration points, then a warning or alarm tip. Codes are compared as strings, so a null or
 * unknown code adds no text for its part.
 */
package com.obbefen.vb800.mvp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.obbefen.logger.Logger;
import com.obbefen.vb800.R;
import com.obbefen.vb800.bean.TcAlarmInfo;
import com.obbefen.vb800.databinding.AlarmReasonInfoItemBinding;
import com.obbefen.vb800.mvp.adapter.viewHolder.RVViewHolder;
import com.obbefen.vb800.utils.UIUtils;

import java.util.Objects;

public class AlarmReasonInfoAdapter extends AbstractRVAdapter<TcAlarmInfo, RVViewHolder<AlarmReasonInfoItemBinding>> {
    private final LayoutInflater layoutInflater;

    public AlarmReasonInfoAdapter(LayoutInflater layoutInflater) {
        // Contents always count as unchanged, so an equal alarm resubmitted keeps its drawn row.
        super(new ItemCallback<TcAlarmInfo>() {
            @Override
            public boolean areItemsTheSame(@NonNull TcAlarmInfo oldItem, @NonNull TcAlarmInfo newItem) {
                return Objects.equals(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TcAlarmInfo oldItem, @NonNull TcAlarmInfo newItem) {
                return true;
            }
        });
        this.layoutInflater = layoutInflater;
    }

    @NonNull
    @Override
    public RVViewHolder<AlarmReasonInfoItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AlarmReasonInfoItemBinding binding = AlarmReasonInfoItemBinding.inflate(layoutInflater, parent, false);
        return new RVViewHolder<>(binding);
    }

    @Override
    public void _onBindViewHolder(@NonNull RVViewHolder<AlarmReasonInfoItemBinding> holder, TcAlarmInfo data, int position) {
        AlarmReasonInfoItemBinding viewBinding = holder.viewBinding;
        // Logs the whole item as JSON at error level on every bind.
        Logger.e("xxx", new Gson().toJson(data));
        // Cleared first because holders are recycled and everything below appends.
        viewBinding.content.setText("");
        // Point "3" with axis "2" and type "1" appends node_name_vibration, node_name_accele_rms,
        // axis_y, axis and warning_tip, and colours the dot with yellow_circle.
        if (Objects.equals(data.getPoint(), "2")) {
            viewBinding.content.setText(R.string.node_name_vibration);
            viewBinding.content.append(" ");
            viewBinding.content.append(UIUtils.getString(R.string.node_name_speed_rms));
        } else if (Objects.equals(data.getPoint(), "3")) {
            viewBinding.content.setText(R.string.node_name_vibration);
            viewBinding.content.append(" ");
            viewBinding.content.append(UIUtils.getString(R.string.node_name_accele_rms));
        } else if (Objects.equals(data.getPoint(), "1")) {
            viewBinding.content.setText(R.string.node_name_temperature);
            viewBinding.content.append(" ");
            viewBinding.content.append(UIUtils.getString(R.string.node_name_temp1));
        }
        // Only points "2" and "3" carry an axis; an axis outside "1"-"3" still gets the axis
        // suffix, with no letter before it.
        if (Objects.equals(data.getPoint(), "2") || Objects.equals(data.getPoint(), "3")) {
            viewBinding.content.append(" ");
            if ("1".equalsIgnoreCase(data.getAxis())) {
                viewBinding.content.append(UIUtils.getString(R.string.axis_x));
            } else if ("2".equalsIgnoreCase(data.getAxis())) {
                viewBinding.content.append(UIUtils.getString(R.string.axis_y));
            } else if ("3".equalsIgnoreCase(data.getAxis())) {
                viewBinding.content.append(UIUtils.getString(R.string.axis_z));
            }
            viewBinding.content.append(UIUtils.getString(R.string.axis));
        }
        viewBinding.content.append(" ");
        // Type "2" shows the alarm tip with red_circle and "1" the warning tip with yellow_circle;
        // any other type appends only the space and leaves the status background as it was.
        if (Objects.equals(data.getType(), "2")) {
            viewBinding.content.append(UIUtils.getString(R.string.alarm_tip));
            viewBinding.status.setBackgroundResource(R.drawable.red_circle);
        } else if (Objects.equals(data.getType(), "1")) {
            viewBinding.content.append(UIUtils.getString(R.string.warning_tip));
            viewBinding.status.setBackgroundResource(R.drawable.yellow_circle);
        }
    }
}
