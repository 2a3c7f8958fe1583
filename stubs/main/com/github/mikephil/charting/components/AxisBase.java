// Stand-in for MPAndroidChart: the range, ticks, labels, lines and limit lines of one axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    /**
     * Tick positions in axis values; only the first mEntryCount are valid. Filled by the axis renderer.
     */
    public float[] mEntries = new float[0];
    public float[] mCenteredEntries = new float[0];
    public int mEntryCount;
    /**
     * Decimals shown by the default label formatter.
     */
    public int mDecimals;

    private IAxisValueFormatter mValueFormatter;
    /**
     * MPAndroidChart's default formatter uses a DecimalFormat with thousands grouping, so 12345
     * with one decimal reads 12,345.0 there but 12345.0 here.
     */
    private final IAxisValueFormatter mDefaultFormatter = (value, axis) -> String.format("%." + mDecimals + "f", value);
    private int mLabelCount = 6;
    private boolean mGranularityEnabled;
    private float mGranularity = 1f;
    private boolean mCenterAxisLabels;
    private boolean mDrawLabels = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private float mAxisLineWidth = 1f;
    private DashPathEffect mGridDashEffect;
    private DashPathEffect mAxisLineDashEffect;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    private boolean mCustomAxisMin;
    private boolean mCustomAxisMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;

    /**
     * Sets the axis range from the data range; bounds set by setAxisMinimum/Maximum win.
     */
    public void calculate(float dataMin, float dataMax) {
        // MPAndroidChart also moves a bound that is not custom out by the axis's spaceMin or
        // spaceMax and then stores the range; this stub has neither, so data bounds of 5 and 5
        // simply become 4 and 6.
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (max - min == 0f) {
            max += 1f;
            min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    protected boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    protected boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    /**
     * Without a formatter set, labels show the value with mDecimals decimals.
     */
    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter != null ? mValueFormatter : mDefaultFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setLabelCount(int count) {
        // MPAndroidChart clamps the count to between 2 and 25; this stub stores any value, so 1 or
        // 40 pass through unchanged.
        mLabelCount = count;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels && mEntryCount > 0;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /**
     * Width in dp.
     */
    public void setGridLineWidth(float width) {
        mGridLineWidth = Utils.convertDpToPixel(width);
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    /**
     * Width in dp.
     */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = Utils.convertDpToPixel(width);
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    /**
     * Dashes of lineLength drawn and spaceLength skipped; a zero length gives a solid line.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashEffect = dash(lineLength, spaceLength, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashEffect;
    }

    public void enableAxisLineDashedLine(float lineLength, float spaceLength, float phase) {
        mAxisLineDashEffect = dash(lineLength, spaceLength, phase);
    }

    public DashPathEffect getAxisLineDashPathEffect() {
        return mAxisLineDashEffect;
    }

    private static DashPathEffect dash(float lineLength, float spaceLength, float phase) {
        // MPAndroidChart builds the effect from whatever lengths it gets; this stub returns null
        // for a zero or negative length, so a call such as (-4, 2, 0) leaves the line solid.
        if (lineLength <= 0f || spaceLength <= 0f) {
            return null;
        }
        return new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void addLimitLine(LimitLine limitLine) {
        mLimitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }
}
