package com.obbefen.vb800.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.obbefen.vb800.R;
import com.obbefen.vb800.utils.UIUtils;

/**
 * X-axis renderer with floored tick intervals and labels wrapped at 11 characters and kept inside
 * the chart width.
 */
public class BarLineXAxisRenderer extends XAxisRenderer {

    /**
     * Shared static state: padding is read once at class load, and the text buffers are shared by
     * all instances, so drawing must stay on one thread.
     */
    private static final float padding = UIUtils.getDimensionPixelSize(R.dimen.x10);

    private static Rect mDrawTextRectBuffer = new Rect();
    private static Paint.FontMetrics mFontMetricsBuffer = new Paint.FontMetrics();

    public BarLineXAxisRenderer(BarLineChartBase chart) {
        super(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT));
    }

    @Override
    protected void computeAxisValues(float min, float max) {

        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);

        // No label count, an empty range or an infinite range yields no ticks at all.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }

        // Find out how much spacer we need for given label count
        double rawInterval = range / (labelCount - 1);
        // Flooring keeps ticks on whole numbers: range 10 with 4 labels gives 3.33, floored to 3.
        // A range below labelCount - 1 floors to 0, which leaves no ticks unless granularity lifts
        // it.
        double interval = Math.floor(rawInterval);

        final boolean centeringEnabled = mAxis.isCenterAxisLabelsEnabled();
        int n = centeringEnabled ? 1 : 0;

        // If granularity is enabled, then do not allow the interval to go below specified granularity.
        // This is used to avoid repeated values when rounding values for display.
        if (mAxis.isGranularityEnabled())
            interval = interval < mAxis.getGranularity() ? mAxis.getGranularity() : interval;

        double f = 0;
        double last = 0;
        if (interval != 0.0) {
            f = Math.ceil(min / interval) * interval;
            last = Math.floor(max / interval) * interval;
        }

        // Centering starts one interval early so every label has a slot centred between two ticks.
        if(centeringEnabled){
            f -= interval;
        }

        if (interval != 0.0) {
            for (double j = f; j <= last; j += interval) {
                n++;
            }
        }

        // Ensure stops contains at least numStops elements.
        mAxis.mEntryCount = n;
        // The entry array is only grown, never shrunk; mEntryCount tells how many entries are
        // valid.
        if (mAxis.mEntries.length < n) {
            mAxis.mEntries = new float[n];
        }

        for (int i = 0; i < n; i++) {
            // Avoid -0.0
            if (f == 0.0) {
                f = 0.0;
            }

            mAxis.mEntries[i] = (float)f;
            f += interval;
        }

        // Decimals follow the interval size, e.g. an interval of 0.25 gives ceil(0.60) = 1
        // decimal; an interval of 0 gives no ticks and no decimals.
        if(interval > 0 && interval < 1) {
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            mAxis.mDecimals = 0;
        }

        if (centeringEnabled) {

            if (mAxis.mCenteredEntries.length < n) {
                mAxis.mCenteredEntries = new float[n];
            }

            float offset = ((float)interval) / 2.f;

            for (int i = 0; i < n; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }

        computeSize();
    }

    @Override
    protected void drawLabel(Canvas c, String label, float x, float y, MPPointF anchor, float angleDegrees) {

        if(label == null){
            return;
        }

        // Labels are split every 11 characters, each piece drawn one text-size lower; a
        // 25-character label takes three lines.
        int lettersCountInOneLine = 11;

        int labelOriginLength = label.length();
        int start = 0;
        int index = 0;

        float textSize = mAxisLabelPaint.getTextSize();

        float chartWidth = mViewPortHandler.getChartWidth();

        while (start < labelOriginLength) {
            drawXAxisValue(c, label.substring(start, (start + lettersCountInOneLine) > labelOriginLength ? labelOriginLength : (start + lettersCountInOneLine)).trim(), x, y + index * textSize, chartWidth, mAxisLabelPaint, anchor, angleDegrees);
            start = start + lettersCountInOneLine;
            index++;
        }

    }

    /**
     * Draws one line of an x-label, keeping unrotated text inside the chart width.
     */
    private static void drawXAxisValue(Canvas c, String text, float x, float y, float chartWidth, Paint paint, MPPointF anchor, float angleDegrees) {

        float drawOffsetX = 0f;
        float drawOffsetY = 0f;

        // Line height from the font metrics, used to centre rotated text and to apply the y
        // anchor.
        float lineHeight = paint.getFontMetrics(mFontMetricsBuffer);

        paint.getTextBounds(text, 0, text.length(), mDrawTextRectBuffer);

        // Android sometimes has pre-padding
        drawOffsetX -=  mDrawTextRectBuffer.left;

        // Android does not snap the bounds to line boundaries,
        //  and draws from bottom to top.
        // And we want to normalize it.
        drawOffsetY += -mFontMetricsBuffer.ascent;

        Paint.Align currentAlign = paint.getTextAlign();
        // Offsets below assume left-aligned drawing; the caller's alignment is put back at the
        // end.
        paint.setTextAlign(Paint.Align.LEFT);

        if (angleDegrees != 0f) {

            // Move the text drawing rect in a way that it always rotates around its center

            drawOffsetX -= mDrawTextRectBuffer.width() * 0.5f;
            drawOffsetY -= lineHeight * 0.5f;

            float translateX = x;
            float translateY = y;

            // Move the "outer" rect relative to the anchor, assuming its centered
            if (anchor.x != 0.5f
                    || anchor.y != 0.5f) {
                FSize rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
                        mDrawTextRectBuffer.width(),
                        lineHeight,
                        angleDegrees);

                translateX -= rotatedSize.width * (anchor.x - 0.5f);
                translateY -= rotatedSize.height * (anchor.y - 0.5f);

                FSize.recycleInstance(rotatedSize);
            }

            c.save();
            c.translate(translateX, translateY);
            c.rotate(angleDegrees);

            c.drawText(text, drawOffsetX, drawOffsetY, paint);

            c.restore();
        } else {

            float measureW = mDrawTextRectBuffer.width();

            if (anchor.x != 0
                    || anchor.y != 0) {
                drawOffsetX -= measureW * anchor.x;
                drawOffsetY -= lineHeight * anchor.y;
            }

            float widthOffset = drawOffsetX + x;
            float heightOffset = drawOffsetY + y;

            //避免字符串的显示超出绘制区域
            if (widthOffset - padding < 0) {
                widthOffset = padding;
            } else if (widthOffset + measureW + padding > chartWidth) {
                widthOffset = chartWidth - measureW - padding;
            }

            c.drawText(text, widthOffset, heightOffset, paint);

        }

        paint.setTextAlign(currentAlign);
    }
}
