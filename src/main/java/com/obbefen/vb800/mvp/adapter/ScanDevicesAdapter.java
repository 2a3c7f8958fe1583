/*
 * Lists the Bluetooth devices found by a scan and shows only each device's name. Every row root
 * uses the adapter itself as its click listener. A click is turned into an adapter position
 * through the RecyclerView captured in onAttachedToRecyclerView, then handed to the listener set
 * with setItemOnClickListener. Rows are matched by MAC and rebound when the name changes.
 */
package com.obbefen.vb800.mvp.adapter;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.obbefen.vb800.databinding.ScanDevicesItemBinding;
import com.obbefen.vb800.inteface.IBleConnectStatus;
import com.obbefen.vb800.inteface.TCBleDevice;
import com.obbefen.vb800.mvp.adapter.viewHolder.RVViewHolder;
import com.obbefen.vb800.mvp.base.BaseFragment;

import java.util.Objects;

/**
 * 扫描蓝牙设备列表适配器
 */
public class ScanDevicesAdapter extends AbstractRVAdapter<TCBleDevice, RVViewHolder<ScanDevicesItemBinding>> implements View.OnClickListener {
    // region variable
    private  IBleConnectStatus connectStatus;
    /** 布局加载器 */
    private final LayoutInflater layoutInflater;
    private final BaseFragment fragment;

    /** 绑定的父容器 */
    private RecyclerView recyclerView;
    private ContentLoadingProgressBar loadingProgressBar;
    private ProgressDialog progressDialog;


    @Override
    public void onClick(View v) {
        // The position can be RecyclerView.NO_POSITION, for example while the row is being
        // removed, and it is passed on unchanged.
        int position = recyclerView.getChildAdapterPosition(v);
        // A click made before a listener is set is dropped.
        if (itemOnClickListener != null) {
            itemOnClickListener.onItemOnClick(v, position);
        }
    }

    /**
     * item 点击回调接口
     */
    public interface ItemOnClickListener {
        /**
         * position is the adapter position of the tapped row.
         */
        void onItemOnClick(View view, int position);
    }

    /** item点击回调接口 */
    private ItemOnClickListener itemOnClickListener;

    public void setItemOnClickListener(ItemOnClickListener listener) {
        itemOnClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that onClick can map a row view back to its adapter position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public ScanDevicesAdapter(BaseFragment fragment) {
        super(new ItemCallback<TCBleDevice>() {
            @Override
            public boolean areItemsTheSame(TCBleDevice oldItem, TCBleDevice newItem) {
                return Objects.equals(oldItem.getMac(), newItem.getMac());
            }

            @Override
            public boolean areContentsTheSame(TCBleDevice oldItem, TCBleDevice newItem) {

                return Objects.equals(oldItem.getName(), newItem.getName());
            }
        });

        this.layoutInflater = fragment.getLayoutInflater();
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RVViewHolder<ScanDevicesItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ScanDevicesItemBinding binding = ScanDevicesItemBinding.inflate(layoutInflater, parent, false);
        RVViewHolder<ScanDevicesItemBinding> rvViewHolder = new RVViewHolder<>(binding);
        // The listener is attached once per holder rather than on each bind, because the position
        // is looked up at click time and not captured.
        rvViewHolder.viewBinding.getRoot().setOnClickListener(this);
        return rvViewHolder;
    }


    @Override
    public void _onBindViewHolder(@NonNull RVViewHolder<ScanDevicesItemBinding> holder,TCBleDevice item, int position) {
        //设备名字
        holder.viewBinding.deviceName.setText(item.getName());
    }

}
