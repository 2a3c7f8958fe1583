/*
 * Wraps a PopupWindow around a RecyclerView whose rows come from TypesMenuAdapter. Callers set a
 * listener, fill the rows with updateData and call show to drop it under the anchor. The adapter
 * is given this menu and calls onItemClick, which dismisses the popup before passing the type on,
 * so the listener always runs with the menu already closed.
 */
package com.obbefen.vb800.mvp.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbefen.vb800.R;
import com.obbefen.vb800.mvp.adapter.TypesMenuAdapter;
import com.obbefen.vb800.utils.UIUtils;

import java.util.List;

/**
 * 图表子类型弹出菜单: drops down under the chart title, lists the sub-types through
 * TypesMenuAdapter and reports the chosen one to its listener.
 */
public class TypesPopupMenu {
    private final View anchorView;
    private final PopupWindow popupWindow;
    private final TypesMenuAdapter typesMenuAdapter;
    private OnItemClickListener onItemClickListener;

    public TypesPopupMenu(Context context, View anchorView) {
        this.anchorView = anchorView;

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        typesMenuAdapter = new TypesMenuAdapter(this, context);
        recyclerView.setAdapter(typesMenuAdapter);

        // WRAP_CONTENT on both sides sizes the window to its list rather than to the screen.
        popupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        UIUtils.setupPopupWindow(popupWindow);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateData(List<Integer> types) {
        typesMenuAdapter.submitList(types);
    }

    public void show() {
        // PopupWindow's default places the window below anchorView, aligned with its left edge.
        popupWindow.showAsDropDown(anchorView);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Called by TypesMenuAdapter when a sub-type button is tapped; the menu closes first.
     */
    public void onItemClick(Integer type) {
        dismiss();
        // A menu with no listener still closes on a tap, and the choice is dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(type);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Integer type);
    }
}
