// Stand-in for MPAndroidChart: a layout the chart draws next to the highlighted entry.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    private final MPPointF mOffset = new MPPointF(0f, 0f);
    /**
     * Returned by getOffsetForDrawingAtPoint, reused on every draw.
     */
    protected final MPPointF mOffset2 = new MPPointF(0f, 0f);
    private Chart mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    public void setChartView(Chart chart) {
        mChart = chart;
    }

    public Chart getChartView() {
        return mChart;
    }

    /**
     * Offset of the marker's top-left corner from the entry's point.
     */
    public MPPointF getOffset() {
        return mOffset;
    }

    /**
     * Called with the entry before each draw; subclasses fill their views and then call this, which
     * measures and lays the marker out at its wrapped size.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * The offset for a marker at (posX, posY), moved so the marker stays inside the chart.
     */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        mOffset2.x = mOffset.x;
        mOffset2.y = mOffset.y;
        if (posX + mOffset2.x < 0) {
            mOffset2.x = -posX;
        } else if (mChart != null && posX + getWidth() + mOffset2.x > mChart.getWidth()) {
            mOffset2.x = mChart.getWidth() - posX - getWidth();
        }
        if (posY + mOffset2.y < 0) {
            mOffset2.y = -posY;
        } else if (mChart != null && posY + getHeight() + mOffset2.y > mChart.getHeight()) {
            mOffset2.y = mChart.getHeight() - posY - getHeight();
        }
        return mOffset2;
    }

    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
