package com.obbefen.vb800.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/*
* 根据 AppBarLayout 的滚动位置调整内容的底部 padding
* */
public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {

    @Nullable
    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() {
        super();
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
                                          View dependency) {

        // Keeps the first dependency seen; later changes on another AppBarLayout are still
        // measured against that first one.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }

        // Let super handle everything valid.
        boolean handled = super.onDependentViewChanged(parent, child, dependency);

        // 不考虑 Margin
        int newFooterPadding = calculateBottomPadding(appBarLayout);
        // Only adjust the needed padding if it hasn't been changed yet.
        boolean needsAdjustment = newFooterPadding != child.getPaddingBottom();
        // Only changes padding when the value differs, so repeated callbacks do not trigger
        // another layout.
        if (needsAdjustment) {
            // Set footer bottom padding.
            View footer = child;
            footer.setPadding(footer.getPaddingLeft(), footer.getPaddingTop(),
                    footer.getPaddingRight(), newFooterPadding);
            footer.requestLayout();
        }

        // Return true if handled by super, needs an adjustment, or both.
        return handled || needsAdjustment;
    }

    private int calculateBottomPadding(AppBarLayout dependency) {
        // Padding equals the part of the app bar that has not yet scrolled away. For example, a
        // range of 200 and top of -50 gives 150, and once it is fully collapsed (top -200) the
        // padding is 0.
        return dependency.getTotalScrollRange() + dependency.getTop();
    }

}
