/*
 * Binds each alarm record to a row that shows the device name and the formatted alarm time, and
 * nests a one-item list that renders the alarm's reason details through AlarmReasonInfoAdapter.
 * The diff callback treats two records as the same alarm only when mac, point, time, axis and type
 * all match. It reports their contents as always equal, so a diff never rebinds the row of a
 * matching record. Each row's nested list is set up on its first bind and reused afterwards,
 * taking inner views from one pool shared by all rows. Tapping a row, or its nested list, opens
 * the alarm detail page with the device and the record.
 */
package com.obbefen.vb800.mvp.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbefen.vb800.R;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.TcAlarmInfo;
import com.obbefen.vb800.databinding.AlarmRecordItemBinding;
import com.obbefen.vb800.mvp.adapter.viewHolder.RVViewHolder;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.utils.CommonUtils;
import com.obbefen.vb800.utils.Constants;

import java.util.Collections;
import java.util.Objects;

/**
 * 报警记录适配器
 */
public class AlarmRecordAdapter extends AbstractRVAdapter<TcAlarmInfo, RVViewHolder<AlarmRecordItemBinding>> {

    // region variable
    /** 布局加载器 */
    private final LayoutInflater layoutInflater;
    /**
     * Supplies the inflater and performs navigation when a row is tapped.
     */
    private final BaseFragment fragment;
    /** 传入的设备对象 */
    private final TcBlueDevice tcBlueDevice;
    /** 二级原因详情列表共用的缓存池 */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    // endregion

    public AlarmRecordAdapter(BaseFragment fragment, TcBlueDevice tcBlueDevice) {
        super(new ItemCallback<TcAlarmInfo>() {
            @Override
            public boolean areItemsTheSame(TcAlarmInfo oldItem, TcAlarmInfo newItem) {
                return Objects.equals(oldItem.getMac(), newItem.getMac()) && Objects.equals(oldItem.getPoint(), newItem.getPoint())
                        && Objects.equals(oldItem.getTime(), newItem.getTime()) && Objects.equals(oldItem.getAxis(), newItem.getAxis())
                        && Objects.equals(oldItem.getType(), newItem.getType());
            }

            @Override
            public boolean areContentsTheSame(TcAlarmInfo oldItem, TcAlarmInfo newItem) {
                return true;
            }
        });
        this.layoutInflater = fragment.getLayoutInflater();
        this.fragment = fragment;
        this.tcBlueDevice = tcBlueDevice;
    }

    @NonNull
    @Override
    public RVViewHolder<AlarmRecordItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AlarmRecordItemBinding binding = AlarmRecordItemBinding.inflate(layoutInflater, parent, false);
        return new RVViewHolder<>(binding);
    }

    @Override
    public void _onBindViewHolder(@NonNull RVViewHolder<AlarmRecordItemBinding> holder, TcAlarmInfo item, int position) {
        //数据绑定
        AlarmRecordItemBinding viewBinding = holder.viewBinding;

        viewBinding.name.setText(tcBlueDevice.getName());
        // The record time is held as a string, so it is parsed to a long before it is formatted.
        viewBinding.time.setText(CommonUtils.formatDateTime(CommonUtils.parseLong(item.getTime())));

        // A recycled holder already carries its adapter from an earlier bind, so the setup below
        // runs only once per holder.
        AlarmReasonInfoAdapter riAdapter = (AlarmReasonInfoAdapter) viewBinding.recyclerView.getAdapter();
        if (riAdapter == null) {
            viewBinding.recyclerView.setItemAnimator(null);
            // One shared pool lets inner item views from rows that scrolled away serve the nested
            // lists of newly bound rows.
            viewBinding.recyclerView.setRecycledViewPool(recycledViewPool);
            RecyclerView.LayoutManager lm = new LinearLayoutManager(viewBinding.getRoot().getContext());
            viewBinding.recyclerView.setLayoutManager(lm);

            riAdapter = new AlarmReasonInfoAdapter(layoutInflater);
            viewBinding.recyclerView.setAdapter(riAdapter);
        }
        // The nested list always holds exactly one entry, the alarm record itself.
        riAdapter.submitList(Collections.singletonList(item));

        // The listener is replaced on every bind, so the captured item always matches the record
        // the row currently shows.
        viewBinding.getRoot().setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.KeyTitle, tcBlueDevice.getName());
            bundle.putString(Constants.KeyReportTime, item.getTime());
            bundle.putParcelable(Constants.KeyAlarmInfo, item);
            bundle.putParcelable(Constants.KeyDevice, tcBlueDevice);
            fragment.navigate(R.id.working_to_alarmDetail, bundle);
        });
        // Touches on the nested list are forwarded to the row root, so tapping the reason details
        // also fires the row click; the value onTouchEvent returns decides whether the touch is
        // consumed.
        viewBinding.recyclerView.setOnTouchListener((v, e) -> viewBinding.getRoot().onTouchEvent(e));

    }


}
