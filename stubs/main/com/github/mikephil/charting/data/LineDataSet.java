// Stand-in for MPAndroidChart: a line series and how it and its highlight are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /**
     * MPAndroidChart's Mode also has STEPPED and CUBIC_BEZIER; this stub offers only these two.
     */
    public enum Mode {
        LINEAR,
        /**
         * Smooth curves whose control points share the y of their end points.
         */
        HORIZONTAL_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = Utils.convertDpToPixel(2.5f);
    private boolean mDrawFilled;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private boolean mDrawCircles = true;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private float mCircleRadius = Utils.convertDpToPixel(4f);
    private boolean mDrawCircleHole = true;
    private float mHighlightLineWidth = Utils.convertDpToPixel(0.5f);
    private boolean mDrawVerticalHighlight = true;
    private boolean mDrawHorizontalHighlight = true;
    private boolean mDrawHighLightedValueCircle;
    private int mHighLightedValueCircleColor = Color.WHITE;
    private float mHighLightedValueCircleRadius = Utils.convertDpToPixel(4f);
    private boolean mDrawHighLightedValueCircleHole;
    private int mHighLightedValueCircleHoleColor = Color.WHITE;
    private float mHighLightedValueCircleHoleRadius = Utils.convertDpToPixel(2f);
    private boolean mDrawHighLightedValueLineToXAxis;
    private int mHighLightedValueLineToXAxisColor = Color.WHITE;
    private float mHighLightedValueLineToXAxisWidth = Utils.convertDpToPixel(2f);

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    /**
     * Width in dp.
     */
    public void setLineWidth(float width) {
        // MPAndroidChart clamps the width to between 0 and 10 dp before converting; this stub
        // converts any value, so 12 dp stays 12 dp.
        mLineWidth = Utils.convertDpToPixel(width);
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    /**
     * Alpha of the fill, 0 to 255.
     */
    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    @Override
    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    /**
     * Radius in dp.
     */
    public void setCircleRadius(float radius) {
        // MPAndroidChart keeps the old radius and logs an error for a radius below 1 dp; this stub
        // converts and stores any value, including 0.5.
        mCircleRadius = Utils.convertDpToPixel(radius);
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    /**
     * Width in dp.
     */
    public void setHighlightLineWidth(float width) {
        mHighlightLineWidth = Utils.convertDpToPixel(width);
    }

    @Override
    public float getHighlightLineWidth() {
        return mHighlightLineWidth;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        mDrawVerticalHighlight = enabled;
    }

    @Override
    public boolean isVerticalHighlightIndicatorEnabled() {
        return mDrawVerticalHighlight;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlight = enabled;
    }

    @Override
    public boolean isHorizontalHighlightIndicatorEnabled() {
        return mDrawHorizontalHighlight;
    }

    public void setDrawHighLightedValueCircle(boolean enabled) {
        mDrawHighLightedValueCircle = enabled;
    }

    @Override
    public boolean isDrawHighLightedValueCircle() {
        return mDrawHighLightedValueCircle;
    }

    public void setHighLightedValueCircleColor(int color) {
        mHighLightedValueCircleColor = color;
    }

    @Override
    public int getHighLightedValueCircleColor() {
        return mHighLightedValueCircleColor;
    }

    /**
     * Radius in dp.
     */
    public void setHighLightedValueCircleRadius(float radius) {
        mHighLightedValueCircleRadius = Utils.convertDpToPixel(radius);
    }

    @Override
    public float getHighLightedValueCircleRadius() {
        return mHighLightedValueCircleRadius;
    }

    public void setDrawHighLightedValueCircleHole(boolean enabled) {
        mDrawHighLightedValueCircleHole = enabled;
    }

    @Override
    public boolean isDrawHighLightedValueCircleHole() {
        return mDrawHighLightedValueCircleHole;
    }

    public void setHighLightedValueCircleHoleColor(int color) {
        mHighLightedValueCircleHoleColor = color;
    }

    @Override
    public int getHighLightedValueCircleHoleColor() {
        return mHighLightedValueCircleHoleColor;
    }

    /**
     * Radius in dp.
     */
    public void setHighLightedValueCircleHoleRadius(float radius) {
        mHighLightedValueCircleHoleRadius = Utils.convertDpToPixel(radius);
    }

    @Override
    public float getHighLightedValueCircleHoleRadius() {
        return mHighLightedValueCircleHoleRadius;
    }

    public void setDrawHighLightedValueLineToXAxis(boolean enabled) {
        mDrawHighLightedValueLineToXAxis = enabled;
    }

    @Override
    public boolean isDrawHighLightedValueLineToXAxis() {
        return mDrawHighLightedValueLineToXAxis;
    }

    public void setHighLightedValueLineToXAxisColor(int color) {
        mHighLightedValueLineToXAxisColor = color;
    }

    @Override
    public int getHighLightedValueLineToXAxisColor() {
        return mHighLightedValueLineToXAxisColor;
    }

    /**
     * Width in dp.
     */
    public void setHighLightedValueLineToXAxisWidth(float width) {
        mHighLightedValueLineToXAxisWidth = Utils.convertDpToPixel(width);
    }

    @Override
    public float getHighLightedValueLineToXAxisWidth() {
        return mHighLightedValueLineToXAxisWidth;
    }
}
