// Stand-in for MPAndroidChart: a chart that draws each entry as a bar from zero to its value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Bars of several data sets at the same x are drawn over each other.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    /**
     * Value texts go above the bar's end when true, inside it when false.
     */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected float getXSpace() {
        // Half a bar width of room is always added here at both ends; MPAndroidChart adds it only
        // after setFitBars(true).
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas c) {
        mPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            // Every bar of a set takes the set's single colour here, while MPAndroidChart gives
            // each entry its own colour from the set's list when the set has several.
            mPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                drawBar(c, set.getEntryForIndex(i));
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas c, Highlight high, Entry e) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mData.getDataSetByIndex(high.getDataSetIndex()).getHighLightColor());
        mPaint.setAlpha(120);
        drawBar(c, (BarEntry) e);
    }

    private void drawBar(Canvas c, BarEntry e) {
        float half = mData.getBarWidth() / 2f;
        float zero = Math.max(mAxisLeft.getAxisMinimum(), Math.min(0f, mAxisLeft.getAxisMaximum()));
        float base = mTransformer.yToPixel(zero);
        float top = mTransformer.yToPixel(e.getY());
        c.drawRect(mTransformer.xToPixel(e.getX() - half), Math.min(base, top),
                mTransformer.xToPixel(e.getX() + half), Math.max(base, top), mPaint);
    }

    @Override
    protected float getValueY(Entry e, float y, float textSize) {
        boolean up = mDrawValueAboveBar == e.getY() >= 0;
        return up ? y - Utils.convertDpToPixel(4f) : y + textSize + Utils.convertDpToPixel(4f);
    }
}
