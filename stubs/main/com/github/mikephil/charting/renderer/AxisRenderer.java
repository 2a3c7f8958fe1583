// Stand-in for MPAndroidChart: computes an axis's ticks and holds the paints it is drawn with.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final AxisBase mAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mLinePath = new Path();

    public AxisRenderer(ViewPortHandler viewPortHandler, AxisBase axis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mAxis = axis;
        mTrans = trans;
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Fills the axis's entries for the value range [min, max].
     */
    public void computeAxis(float min, float max) {
        // MPAndroidChart's computeAxis also takes an inverted flag and, when zoomed, computes
        // ticks for only the visible range; this stub always ticks the whole given range.
        computeAxisValues(Math.min(min, max), Math.max(min, max));
    }

    /**
     * Ticks at multiples of a 1, 2 or 5 step, at most about getLabelCount() of them.
     */
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = max - min;
        if (labelCount <= 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }
        double raw = range / Math.max(1, labelCount - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        // MPAndroidChart keeps the raw interval and only jumps to the next power of ten when its
        // leading digit exceeds 5. This stub snaps to 1, 2, 5 or 10 times the magnitude: a range
        // of 7 over 5 labels gives raw 1.75 and an interval of 2.
        double interval = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * magnitude;
        if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) {
            interval = mAxis.getGranularity();
        }
        double first = Math.ceil(min / interval) * interval;
        int n = Math.max(0, (int) Math.floor((max - first) / interval + 1e-6) + 1);
        mAxis.mEntryCount = n;
        mAxis.mEntries = new float[n];
        mAxis.mCenteredEntries = new float[n];
        for (int i = 0; i < n; i++) {
            mAxis.mEntries[i] = (float) (first + i * interval);
            mAxis.mCenteredEntries[i] = (float) (first + (i + 0.5) * interval);
        }
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    protected String getLabel(int index) {
        return mAxis.getValueFormatter().getFormattedValue(mAxis.mEntries[index], mAxis);
    }

    protected void applyLabelPaint() {
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
    }

    protected void drawLine(Canvas c, float x1, float y1, float x2, float y2) {
        mLinePath.reset();
        mLinePath.moveTo(x1, y1);
        mLinePath.lineTo(x2, y2);
        c.drawPath(mLinePath, mLinePaint);
    }

    protected void applyGridPaint() {
        mLinePaint.setColor(mAxis.getGridColor());
        mLinePaint.setStrokeWidth(mAxis.getGridLineWidth());
        mLinePaint.setPathEffect(mAxis.getGridDashPathEffect());
    }

    protected void applyAxisLinePaint() {
        mLinePaint.setColor(mAxis.getAxisLineColor());
        mLinePaint.setStrokeWidth(mAxis.getAxisLineWidth());
        mLinePaint.setPathEffect(mAxis.getAxisLineDashPathEffect());
    }

    protected static float dp(float dp) {
        return Utils.convertDpToPixel(dp);
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    public abstract void renderGridLines(Canvas c);
}
