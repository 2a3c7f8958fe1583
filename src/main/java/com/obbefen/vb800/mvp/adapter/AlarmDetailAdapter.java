/*
 * Lays out an alarm detail page as a list of Integer items whose position decides the row: 0 is a
 * collapsible device info grid, 1 the alarm reason, and each later row a chart that takes its
 * Integer as type. getItemViewType returns the position, so the casts in _onBindViewHolder match
 * the layouts built in onCreateViewHolder, and each chart position gets its own view type. The
 * device and alarm given to the constructor feed all three row kinds.
 */
package com.obbefen.vb800.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.TcAlarmInfo;
import com.obbefen.vb800.databinding.AlarmDetailAlarmReasonBinding;
import com.obbefen.vb800.databinding.AlarmDetailDeviceInfoBinding;
import com.obbefen.vb800.databinding.FragmentRealTimeChartBinding;
import com.obbefen.vb800.mvp.adapter.viewHolder.RVViewHolder;

import java.util.Collections;
import java.util.Objects;

public class AlarmDetailAdapter extends AbstractRVAdapter<Integer, RVViewHolder<ViewBinding>> {
    private final LayoutInflater layoutInflater;
    private final TcBlueDevice tcBlueDevice;
    private final TcAlarmInfo alarmInfo;

    public AlarmDetailAdapter(Fragment fragment, TcBlueDevice tcBlueDevice, TcAlarmInfo alarmInfo) {
        // Equal items also have equal contents here, so resubmitting the same numbers causes no
        // rebind.
        super(new ItemCallback<Integer>() {
            @Override
            public boolean areItemsTheSame(@NonNull Integer oldItem, @NonNull Integer newItem) {
                return Objects.equals(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Integer oldItem, @NonNull Integer newItem) {
                return Objects.equals(oldItem, newItem);
            }
        });
        layoutInflater = fragment.getLayoutInflater();
        this.tcBlueDevice = tcBlueDevice;
        this.alarmInfo = alarmInfo;
    }

    @NonNull
    @Override
    public RVViewHolder<ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewBinding viewBinding;
        if (viewType == 0) {
            viewBinding = AlarmDetailDeviceInfoBinding.inflate(layoutInflater, parent, false);
        } else if (viewType == 1) {
            viewBinding = AlarmDetailAlarmReasonBinding.inflate(layoutInflater, parent, false);
        } else {
            // The chart gets its binding, device and alarm once, at creation; later binds only
            // change its type.
            FragmentRealTimeChartBinding binding = FragmentRealTimeChartBinding.inflate(layoutInflater, parent, false);
            viewBinding = binding;
            binding.typeChartView.setViewBinding(binding, tcBlueDevice, alarmInfo);
        }
        return new RVViewHolder<>(viewBinding);
    }

    @Override
    public void _onBindViewHolder(@NonNull RVViewHolder<ViewBinding> holder, Integer data, int position) {
        ViewBinding viewBinding = holder.viewBinding;
        Context context = viewBinding.getRoot().getContext();

        if (position == 0) {
            AlarmDetailDeviceInfoBinding binding = (AlarmDetailDeviceInfoBinding) viewBinding;
            // The nested adapter is made only when none is attached, so rebinding reuses it along
            // with its two-column grid.
            AlarmDeviceInfoAdapter deviceInfoAdapter = (AlarmDeviceInfoAdapter) binding.recyclerView.getAdapter();
            if (deviceInfoAdapter == null) {
                binding.recyclerView.setItemAnimator(null);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                binding.recyclerView.setLayoutManager(layoutManager);
                AlarmDeviceInfoAdapter infoAdapter = new AlarmDeviceInfoAdapter(layoutInflater, tcBlueDevice);
                binding.recyclerView.setAdapter(infoAdapter);
            }
            // Replaces the previous listener on each bind; expandable stays selected while the
            // grid is hidden.
            binding.title.setOnClickListener(view -> {
                if (binding.recyclerView.getVisibility() == View.VISIBLE) {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.expandable.setSelected(true);
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.expandable.setSelected(false);
                }
            });
        } else if (position == 1) {
            AlarmDetailAlarmReasonBinding binding = (AlarmDetailAlarmReasonBinding) viewBinding;
            AlarmReasonInfoAdapter infoAdapter = (AlarmReasonInfoAdapter) binding.recyclerView.getAdapter();
            if (infoAdapter == null) {
                binding.recyclerView.setItemAnimator(null);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                binding.recyclerView.setLayoutManager(layoutManager);
                infoAdapter = new AlarmReasonInfoAdapter(layoutInflater);
                binding.recyclerView.setAdapter(infoAdapter);
            }
            // Each bind diffs a new single-item list; AlarmReasonInfoAdapter treats equal alarms
            // as unchanged, so rebinding with the same alarm does not redraw its row.
            infoAdapter.submitList(Collections.singletonList(alarmInfo));
        } else {
            FragmentRealTimeChartBinding binding = (FragmentRealTimeChartBinding) viewBinding;
            // Only rows from position 2 on use the Integer item.
            binding.typeChartView.setType(data);
        }
    }

    /**
     * Using the position as view type pins each row's layout, so position 0 always gets the device
     * info binding.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
