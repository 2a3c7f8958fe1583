/*
 * Shows one diagnosis item row per submitted object, matching rows across submissions with equals.
 */
package com.obbefen.vb800.mvp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obbefen.vb800.databinding.AlarmDiagnosisInfoItemBinding;
import com.obbefen.vb800.mvp.adapter.viewHolder.RVViewHolder;

public class AlarmDiagnosisInfoAdapter extends AbstractRVAdapter<Object, RVViewHolder<AlarmDiagnosisInfoItemBinding>> {
    private final LayoutInflater layoutInflater;

    public AlarmDiagnosisInfoAdapter(LayoutInflater layoutInflater) {
        // Contents always count as unchanged, so a resubmission can add, move or remove rows but
        // never rebinds a row it keeps.
        super(new ItemCallback<Object>() {
            @Override
            public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return true;
            }
        });
        this.layoutInflater = layoutInflater;
    }

    @NonNull
    @Override
    public RVViewHolder<AlarmDiagnosisInfoItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the view itself.
        AlarmDiagnosisInfoItemBinding binding = AlarmDiagnosisInfoItemBinding.inflate(layoutInflater, parent, false);
        return new RVViewHolder<>(binding);
    }

    @Override
    public void _onBindViewHolder(@NonNull RVViewHolder<AlarmDiagnosisInfoItemBinding> holder, Object data, int position) {
        AlarmDiagnosisInfoItemBinding viewBinding = holder.viewBinding;

    }
}
