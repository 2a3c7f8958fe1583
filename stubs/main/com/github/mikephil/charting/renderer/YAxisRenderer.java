// Stand-in for MPAndroidChart: draws a y axis left of the content, its grid lines, labels and limit lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    /**
     * Room the labels need left of the content.
     */
    public float getRequiredWidth() {
        applyLabelPaint();
        float width = 0f;
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            width = Math.max(width, mAxisLabelPaint.measureText(getLabel(i)));
        }
        return width + dp(10f);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mAxis.isEnabled() || !mAxis.isDrawLabelsEnabled()) {
            return;
        }
        applyLabelPaint();
        mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        // Labels always sit left of the content here. MPAndroidChart places them by axis
        // dependency and label position, so it draws a right axis on the right.
        float x = mViewPortHandler.contentLeft() - dp(5f);
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            float y = mTrans.yToPixel(mAxis.mEntries[i]);
            if (mViewPortHandler.isInBoundsY(y)) {
                c.drawText(getLabel(i), x, y - (fm.ascent + fm.descent) / 2f, mAxisLabelPaint);
            }
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mAxis.isEnabled() || !mAxis.isDrawAxisLineEnabled()) {
            return;
        }
        applyAxisLinePaint();
        float x = mViewPortHandler.contentLeft();
        drawLine(c, x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom());
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mAxis.isEnabled() || !mAxis.isDrawGridLinesEnabled()) {
            return;
        }
        applyGridPaint();
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            float y = mTrans.yToPixel(mAxis.mEntries[i]);
            if (mViewPortHandler.isInBoundsY(y)) {
                drawLine(c, mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y);
            }
        }
    }

    public void renderLimitLines(Canvas c) {
        // This stub draws a fixed 1 dp solid line with no label, where MPAndroidChart uses each
        // limit line's own width, dash effect and label.
        mLinePaint.setStrokeWidth(dp(1f));
        mLinePaint.setPathEffect(null);
        for (LimitLine limitLine : mAxis.getLimitLines()) {
            float y = mTrans.yToPixel(limitLine.getLimit());
            mLinePaint.setColor(limitLine.getLineColor());
            drawLine(c, mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y);
        }
    }
}
