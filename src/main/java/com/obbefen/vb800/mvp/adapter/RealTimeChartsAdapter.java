/*
 * Shows one real-time chart row per node type, and each type integer serves both as the item and
 * as its view type. Each holder's chart view is linked to its binding and to the device once, when
 * the holder is created. Binding then sets the chart height for the type and hands the type to the
 * chart.
 */
package com.obbefen.vb800.mvp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obbefen.vb800.R;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.NodeType;
import com.obbefen.vb800.databinding.FragmentRealTimeChartBinding;
import com.obbefen.vb800.mvp.adapter.viewHolder.RVViewHolder;
import com.obbefen.vb800.mvp.view.WorkingRealTimeFragment;
import com.obbefen.vb800.utils.UIUtils;

import java.util.Objects;

/**
 * 实时图表适配器
 */
public class RealTimeChartsAdapter extends AbstractRVAdapter<Integer, RVViewHolder<FragmentRealTimeChartBinding>> {


    // region variable
    /** 布局加载器 */
    private final LayoutInflater layoutInflater;

    private final WorkingRealTimeFragment fragment;
    /** 传入蓝牙设备对象 */
    private final TcBlueDevice tcBlueDevice;
    // endregion

    public RealTimeChartsAdapter(WorkingRealTimeFragment fragment, TcBlueDevice tcBlueDevice) {
        // Items are plain type integers, so identity and content are both value equality, and a
        // type listed twice would look like one item to the diff.
        super(new ItemCallback<Integer>() {
            @Override
            public boolean areItemsTheSame(Integer oldItem, Integer newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(Integer oldItem, Integer newItem) {
                return Objects.equals(oldItem, newItem);
            }
        });
        this.layoutInflater = fragment.getLayoutInflater();
        this.fragment = fragment;
        this.tcBlueDevice = tcBlueDevice;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the type as view type gives each type its own holders, so a holder is only rebound
        // to the same type and a height set for one type never carries over to another.
        return getItem(position);
    }

    @NonNull
    @Override
    public RVViewHolder<FragmentRealTimeChartBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FragmentRealTimeChartBinding binding = FragmentRealTimeChartBinding.inflate(layoutInflater,parent,false);
        // This runs once per holder because the adapter's device never changes; the third argument
        // is passed as null.
        binding.typeChartView.setViewBinding(binding,tcBlueDevice,null);
        return new RVViewHolder<>(binding);
    }

    @Override
    public void _onBindViewHolder(@NonNull RVViewHolder<FragmentRealTimeChartBinding> holder, Integer item, int position) {
        ViewGroup.LayoutParams layoutParams = holder.viewBinding.typeChartView.getLayoutParams();
        // Only SpeedRMS and Temperature get explicit heights, and other types keep the height of
        // the inflated layout.
        if(item == NodeType.SpeedRMS){
            layoutParams.height = UIUtils.getDimensionPixelSize(R.dimen.x800);
        }else if(item == NodeType.Temperature){
            layoutParams.height = UIUtils.getDimensionPixelSize(R.dimen.x700);
        }
        // The params are set again so that the height change triggers a new layout.
        holder.viewBinding.typeChartView.setLayoutParams(layoutParams);
        holder.viewBinding.typeChartView.setType(item);
    }

}
