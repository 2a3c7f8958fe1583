/*
 * A DividerItemDecoration that paints nothing and only reserves empty space after each item:
 * mDividerSize pixels below it in vertical lists, or to its right in horizontal ones.
 */
package com.obbefen.vb800.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.obbefen.vb800.R;
import com.obbefen.vb800.utils.UIUtils;

public class DividerDecoration extends DividerItemDecoration {

    /**
     * These preset sizes are computed when the class first loads, through UIUtils and the
     * application context, so that context must exist by then.
     */
    public static final int Divider25px = UIUtils.getDimensionPixelSize(R.dimen.x25);
    public static final int Divider15px = UIUtils.getDimensionPixelSize(R.dimen.x15);
    public static final int Divider1dp = UIUtils.convertDPToPixelSize(1);

    private int mDividerSize = 0;
    private int mOrientation = VERTICAL;

    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);

        mOrientation = orientation;
    }

    public void setDividerSize(int size) {
        if (size < 0) {
            size = 0;
        }
        this.mDividerSize = size;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        // 禁掉分割绘制
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // Every item, the last one included, gets the offset; for example, size 15 in a vertical
        // list adds 15 px below each row.
        if (mOrientation == VERTICAL) {
            // 设置按照像素算;
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

}
