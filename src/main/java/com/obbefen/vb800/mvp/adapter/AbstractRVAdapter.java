/*
 * Base RecyclerView adapter whose items live in an AsyncListDiffer: submitList diffs the new list
 * against the shown one on the AsyncTask thread pool. Because the adapter is its own
 * ListUpdateCallback, the results come back as notifyItem calls. Binding funnels into
 * _onBindViewHolder, which gets either the current item or, on a partial rebind, the newer item
 * that ItemCallback carries as payload.
 */
package com.obbefen.vb800.mvp.adapter;

import android.os.AsyncTask;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.obbefen.vb800.mvp.adapter.viewHolder.RVViewHolder;

import java.util.List;

public abstract class AbstractRVAdapter<D, _ViewHolder extends RVViewHolder> extends RecyclerView.Adapter<_ViewHolder>
        implements ListUpdateCallback {
    private final AsyncListDiffer<D> mHelper;

    public AbstractRVAdapter(@NonNull DiffUtil.ItemCallback<D> diffCallback) {
        mHelper = new AsyncListDiffer<>(this,
                new AsyncDifferConfig.Builder<>(diffCallback)
                        .setBackgroundThreadExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                        .build());
    }

    /**
     * Lists must not be changed after submitting, and AsyncListDiffer ignores a resubmission of
     * the same instance, so pass a new list to trigger a diff.
     */
    public void submitList(List<D> list) {
        mHelper.submitList(list);
    }

    public List<D> getItems() {
        return mHelper.getCurrentList();
    }

    /**
     * Returns null rather than throwing for a negative position or one at or past the size; in a
     * list of 3, position 3 gives null.
     */
    @Nullable
    public D getItem(int position) {
        if (position < 0) {
            return null;
        }
        List<D> list = mHelper.getCurrentList();
        if (list.size() <= position) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        List<D> list = mHelper.getCurrentList();
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull _ViewHolder holder, int position) {
        _onBindViewHolder(holder, getItem(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull _ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The payload is the new item from getChangePayload, so partial rebinds receive fresh
            // data without a list lookup; of several diffs before a rebind, the last is newest.
            _onBindViewHolder(holder, (D) payloads.get(payloads.size() - 1), position);
        }
    }

    @Override
    public abstract _ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void _onBindViewHolder(@NonNull _ViewHolder holder, D data, int position);


    @Override
    public void onInserted(int position, int count) {
        notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        notifyItemRangeChanged(position, count, payload);
    }

    /**
     * By default every pair of same items counts as changed, so each resubmission rebinds them
     * with the new item as payload. Subclasses that return true from areContentsTheSame skip that
     * rebind.
     */
    public abstract static class ItemCallback<D> extends DiffUtil.ItemCallback<D> {
        @Override
        public boolean areContentsTheSame(@NonNull D oldItem, @NonNull D newItem) {
            return false;
        }

        @Override
        final public Object getChangePayload(@NonNull D oldItem, @NonNull D newItem) {
            return newItem;
        }
    }

}
