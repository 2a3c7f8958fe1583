// Stand-in for MPAndroidChart: the chart's size, its content rectangle and the zoom/pan state.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;
    // The data spans contentWidth * scaleX pixels, starting transX pixels from contentLeft
    // (transX <= 0); likewise for y from contentTop.
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mTransX;
    private float mTransY;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, mChartWidth - offsetRight),
                Math.max(offsetTop, mChartHeight - offsetBottom));
        limitTransAndScale();
    }

    /**
     * Scales around the pixel (x, y), keeping the data filling the content rectangle.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mTransX = (x - contentLeft()) - (x - contentLeft() - mTransX) * scaleX;
        mTransY = (y - contentTop()) - (y - contentTop() - mTransY) * scaleY;
        mScaleX *= scaleX;
        mScaleY *= scaleY;
        limitTransAndScale();
    }

    public void translate(float dx, float dy) {
        mTransX += dx;
        mTransY += dy;
        limitTransAndScale();
    }

    public void fitScreen() {
        mScaleX = 1f;
        mScaleY = 1f;
        mTransX = 0f;
        mTransY = 0f;
    }

    private void limitTransAndScale() {
        // Scale limits are fixed here, at no less than 1 and with no upper bound, whereas
        // MPAndroidChart lets the chart set minimum and maximum scales for each axis.
        mScaleX = Math.max(1f, mScaleX);
        mScaleY = Math.max(1f, mScaleY);
        mTransX = Math.min(0f, Math.max(contentWidth() * (1f - mScaleX), mTransX));
        mTransY = Math.min(0f, Math.max(contentHeight() * (1f - mScaleY), mTransY));
    }

    public boolean isInBoundsX(float x) {
        return x >= mContentRect.left - 1f && x <= mContentRect.right + 1f;
    }

    public boolean isInBoundsY(float y) {
        return y >= mContentRect.top - 1f && y <= mContentRect.bottom + 1f;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getTransX() {
        return mTransX;
    }

    public float getTransY() {
        return mTransY;
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float getChartWidth() {
        return mChartWidth;
    }
}
