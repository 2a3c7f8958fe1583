// Stand-in for MPAndroidChart: turns touches on a bar/line chart into highlights and panning.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * A tap highlights the touched entry; a drag pans a zoomed chart when dragging is enabled, and
 * otherwise moves the highlight along when highlighting per drag is enabled. Pinch, double-tap,
 * long-press and fling gestures are not recognised.
 */
public class ChartTouchListener implements View.OnTouchListener {
    /**
     * This stub's enum has only three gestures, whereas MPAndroidChart's ChartGesture also lists
     * zoom, rotate, double-tap, long-press and fling gestures.
     */
    public enum ChartGesture {
        NONE,
        DRAG,
        SINGLE_TAP
    }

    private final BarLineChartBase<?> mChart;
    private final float mTouchSlop;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private boolean mMoved;
    private float mStartX;
    private float mStartY;
    private float mLastX;
    private float mLastY;

    public ChartTouchListener(BarLineChartBase<?> chart) {
        mChart = chart;
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastGesture = ChartGesture.NONE;
                mMoved = false;
                mStartX = mLastX = x;
                mStartY = mLastY = y;
                if (listener != null) {
                    listener.onChartGestureStart(event, mLastGesture);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mMoved && Math.hypot(x - mStartX, y - mStartY) > mTouchSlop) {
                    mMoved = true;
                }
                if (mMoved) {
                    boolean zoomed = mChart.getViewPortHandler().getScaleX() > 1f
                            || mChart.getViewPortHandler().getScaleY() > 1f;
                    if (mChart.isDragEnabled() && zoomed) {
                        mLastGesture = ChartGesture.DRAG;
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        mChart.getViewPortHandler().translate(x - mLastX, y - mLastY);
                        mChart.invalidate();
                        if (listener != null) {
                            listener.onChartTranslate(event, x - mLastX, y - mLastY);
                        }
                    } else if (mChart.isHighlightPerDragEnabled()) {
                        mLastGesture = ChartGesture.DRAG;
                        mChart.highlightValue(mChart.getHighlightByTouchPoint(x, y));
                    }
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mMoved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    mLastGesture = ChartGesture.SINGLE_TAP;
                    // MPAndroidChart clears the highlight when the same entry is tapped again and
                    // only highlights on tap when highlight-per-tap is enabled; this stub always
                    // highlights the tapped point.
                    mChart.highlightValue(mChart.getHighlightByTouchPoint(x, y));
                    if (listener != null) {
                        listener.onChartSingleTapped(event);
                    }
                }
                if (listener != null) {
                    listener.onChartGestureEnd(event, mLastGesture);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
