// Stand-in for MPAndroidChart: a chart that draws each data set as a line through its entries.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    @Override
    protected void drawData(Canvas c) {
        for (ILineDataSet set : mData.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            Path line = new Path();
            float prevX = 0f;
            float prevY = 0f;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = mTransformer.xToPixel(e.getX());
                float y = mTransformer.yToPixel(e.getY());
                if (i == 0) {
                    line.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float midX = (prevX + x) / 2f;
                    line.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    // Every mode other than HORIZONTAL_BEZIER gets straight segments here;
                    // MPAndroidChart draws cubic curves for CUBIC_BEZIER and steps for STEPPED.
                    line.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // The fill always runs down to the content's bottom edge here, while
                // MPAndroidChart closes it at the line its fill formatter gives, zero when the
                // data crosses it.
                fill.lineTo(prevX, mViewPortHandler.contentBottom());
                fill.lineTo(mTransformer.xToPixel(set.getEntryForIndex(0).getX()), mViewPortHandler.contentBottom());
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                c.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            c.drawPath(line, mPaint);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    float x = mTransformer.xToPixel(e.getX());
                    float y = mTransformer.yToPixel(e.getY());
                    mPaint.setColor(set.getCircleColor());
                    c.drawCircle(x, y, set.getCircleRadius(), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        // The hole is always white and half the circle's radius here;
                        // MPAndroidChart takes the set's own circle hole colour and radius.
                        mPaint.setColor(Color.WHITE);
                        c.drawCircle(x, y, set.getCircleRadius() / 2f, mPaint);
                    }
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas c, Highlight high, Entry e) {
        ILineDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
        float x = mTransformer.xToPixel(e.getX());
        float y = mTransformer.yToPixel(e.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getHighLightColor());
        mPaint.setStrokeWidth(set.getHighlightLineWidth());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mPaint);
        }
        if (set.isDrawHighLightedValueLineToXAxis()) {
            mPaint.setColor(set.getHighLightedValueLineToXAxisColor());
            mPaint.setStrokeWidth(set.getHighLightedValueLineToXAxisWidth());
            c.drawLine(x, y, x, mViewPortHandler.contentBottom(), mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (set.isDrawHighLightedValueCircle()) {
            mPaint.setColor(set.getHighLightedValueCircleColor());
            c.drawCircle(x, y, set.getHighLightedValueCircleRadius(), mPaint);
        }
        if (set.isDrawHighLightedValueCircleHole()) {
            mPaint.setColor(set.getHighLightedValueCircleHoleColor());
            c.drawCircle(x, y, set.getHighLightedValueCircleHoleRadius(), mPaint);
        }
    }
}
