/*
 * Fills the types popup menu with one button per node type, labelled through
 * CommonUtils.getNodeName. A tapped type is reported back to the popup through its onItemClick.
 * Items are plain integers compared by value for both identity and content.
 */
package com.obbefen.vb800.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obbefen.vb800.databinding.TypesMenuItemBinding;
import com.obbefen.vb800.mvp.adapter.viewHolder.RVViewHolder;
import com.obbefen.vb800.mvp.view.dialog.TypesPopupMenu;
import com.obbefen.vb800.utils.CommonUtils;

public class TypesMenuAdapter extends AbstractRVAdapter<Integer, RVViewHolder<TypesMenuItemBinding>> {
    // region variable
    /** 布局加载器 */
    private final LayoutInflater layoutInflater;
    private final TypesPopupMenu typesPopupMenu;
    // endregion

    public TypesMenuAdapter(TypesPopupMenu typesPopupMenu, Context context) {
        super(new ItemCallback<Integer>() {
            @Override
            public boolean areItemsTheSame(Integer oldItem, Integer newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(Integer oldItem, Integer newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.typesPopupMenu = typesPopupMenu;
        // The inflater comes from the given context because the menu is built without a fragment.
        this.layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RVViewHolder<TypesMenuItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TypesMenuItemBinding binding = TypesMenuItemBinding.inflate(layoutInflater, parent, false);

        return new RVViewHolder<>(binding);
    }

    @Override
    public void _onBindViewHolder(@NonNull RVViewHolder<TypesMenuItemBinding> holder, Integer item, int position) {
        //数据绑定
        TypesMenuItemBinding viewBinding = holder.viewBinding;
        // The label is derived from the type integer, and the integer itself is never shown.
        viewBinding.button.setText(CommonUtils.getNodeName(item));
        // The click passes the bound type, not its position, so the popup receives the type value
        // rather than an index into the list.
        viewBinding.button.setOnClickListener(v -> {
            typesPopupMenu.onItemClick(item);
        });
    }

}
