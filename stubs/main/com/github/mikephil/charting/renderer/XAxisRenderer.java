// Stand-in for MPAndroidChart: draws the x axis, its grid lines and its labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected final XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mXAxis = xAxis;
    }

    @Override
    protected void computeAxisValues(float min, float max) {
        super.computeAxisValues(min, max);
        computeSize();
    }

    /**
     * Stores the height of the widest label, rotated by the label angle, in the axis.
     */
    protected void computeSize() {
        applyLabelPaint();
        float width = 0f;
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            width = Math.max(width, mAxisLabelPaint.measureText(getLabel(i)));
        }
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        FSize size = Utils.getSizeOfRotatedRectangleByDegrees(width, fm.descent - fm.ascent,
                mXAxis.getLabelRotationAngle());
        // MPAndroidChart stores the unrotated label height here, and the rotated size in
        // mLabelRotatedWidth and mLabelRotatedHeight. This stub puts the rotated height in
        // mLabelHeight and sets no label width.
        mXAxis.mLabelHeight = Math.round(size.height);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        applyLabelPaint();
        // Every position other than BOTTOM is drawn as TOP here, with a fixed 5 dp gap.
        // MPAndroidChart also supports both-sided and inside positions, and it takes the gap from
        // the axis's y offset.
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float y = bottom ? mViewPortHandler.contentBottom() + dp(5f) : mViewPortHandler.contentTop() - dp(5f);
        MPPointF anchor = new MPPointF(0.5f, bottom ? 0f : 1f);
        float[] positions = mXAxis.isCenterAxisLabelsEnabled() ? mXAxis.mCenteredEntries : mXAxis.mEntries;
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = mTrans.xToPixel(positions[i]);
            if (mViewPortHandler.isInBoundsX(x)) {
                String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i], mXAxis);
                drawLabel(c, label, x, y, anchor, mXAxis.getLabelRotationAngle());
            }
        }
    }

    /**
     * Draws one label so that its anchor point (fractions of the label's width and height) sits at
     * (x, y), turned by angleDegrees around that point.
     */
    protected void drawLabel(Canvas c, String label, float x, float y, MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float width = mAxisLabelPaint.measureText(label);
        float height = fm.descent - fm.ascent;
        int saveId = c.save();
        c.rotate(angleDegrees, x, y);
        c.drawText(label, x - width * anchor.x, y - height * anchor.y - fm.ascent, mAxisLabelPaint);
        c.restoreToCount(saveId);
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        applyAxisLinePaint();
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        drawLine(c, mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y);
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        applyGridPaint();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = mTrans.xToPixel(mXAxis.mEntries[i]);
            if (mViewPortHandler.isInBoundsX(x)) {
                drawLine(c, x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom());
            }
        }
    }
}
