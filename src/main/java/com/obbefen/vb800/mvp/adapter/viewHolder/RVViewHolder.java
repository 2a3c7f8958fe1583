/*
 * A RecyclerView view holder built from a view binding: the binding's root becomes the item view,
 * and the binding stays reachable.
 */
package com.obbefen.vb800.mvp.adapter.viewHolder;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class RVViewHolder<_ViewBinding extends ViewBinding> extends RecyclerView.ViewHolder {

    public final _ViewBinding viewBinding;

    public RVViewHolder(_ViewBinding viewBinding) {
        super(viewBinding.getRoot());
        this.viewBinding = viewBinding;
    }
}
