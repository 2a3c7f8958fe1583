// Stand-in for MPAndroidChart: a horizontal line at a fixed value of a y axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine {
    private final float mLimit;
    private int mLineColor = Color.RED;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public float getLimit() {
        return mLimit;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }
}
