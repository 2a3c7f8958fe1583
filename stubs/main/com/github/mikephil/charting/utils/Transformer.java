// Stand-in for MPAndroidChart: maps values to pixels in the content rectangle and back.
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMax;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        mXMin = xMin;
        // A zero range counts as 1 here. MPAndroidChart instead uses a scale of 0, which puts
        // every value at the same pixel.
        mXRange = xMax - xMin == 0f ? 1f : xMax - xMin;
        mYMax = yMax;
        mYRange = yMax - yMin == 0f ? 1f : yMax - yMin;
    }

    public float xToPixel(float x) {
        ViewPortHandler h = mViewPortHandler;
        return h.contentLeft() + h.getTransX() + (x - mXMin) / mXRange * h.contentWidth() * h.getScaleX();
    }

    public float yToPixel(float y) {
        ViewPortHandler h = mViewPortHandler;
        return h.contentTop() + h.getTransY() + (mYMax - y) / mYRange * h.contentHeight() * h.getScaleY();
    }

    public float pixelToX(float px) {
        ViewPortHandler h = mViewPortHandler;
        float span = h.contentWidth() * h.getScaleX();
        return span == 0f ? mXMin : mXMin + (px - h.contentLeft() - h.getTransX()) / span * mXRange;
    }

    public float pixelToY(float py) {
        ViewPortHandler h = mViewPortHandler;
        float span = h.contentHeight() * h.getScaleY();
        return span == 0f ? mYMax : mYMax - (py - h.contentTop() - h.getTransY()) / span * mYRange;
    }
}
