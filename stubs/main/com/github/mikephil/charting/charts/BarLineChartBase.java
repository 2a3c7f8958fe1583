// Stand-in for MPAndroidChart: a chart with x and y axes that draws its data sets plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Data is drawn against the left axis; the right axis can be configured but is not drawn.
 * Borders, grid background and the scale gestures are not drawn or recognised.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart implements BarLineScatterCandleBubbleDataProvider {
    protected T mData;
    protected final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    protected final Transformer mTransformer = new Transformer(mViewPortHandler);
    private final YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mTransformer);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mTransformer);
    private ChartHighlighter<?> mHighlighter = new ChartHighlighter<>(this);
    private final ChartTouchListener mTouchListener = new ChartTouchListener(this);
    private boolean mDragEnabled = true;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    /**
     * New data drops the highlight, which pointed into the old data.
     */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
    }

    @Override
    public T getData() {
        return mData;
    }

    /**
     * Removes the data and any highlight; the no-data text shows.
     */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        // The axis argument is ignored and one transformer serves both axes here, unlike
        // MPAndroidChart, which keeps a separate transformer for the left and the right axis.
        return mTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setHighlighter(ChartHighlighter<?> highlighter) {
        mHighlighter = highlighter;
    }

    public Highlight getHighlightByTouchPoint(float x, float y) {
        return mData == null ? null : mHighlighter.getHighlight(x, y);
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /**
     * Value texts are never clipped here.
     */
    public void setClipValuesToContent(boolean enabled) {
    }

    /**
     * Zooms by the given factors around the pixel (x, y).
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, scaleY, x, y);
        invalidate();
    }

    public void fitScreen() {
        mViewPortHandler.fitScreen();
        invalidate();
    }

    public void resetZoom() {
        fitScreen();
    }

    /**
     * Zooming takes effect at once, so no viewport jobs are ever pending.
     */
    public void clearAllViewportJobs() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        return mTouchListener.onTouch(this, event);
    }

    /**
     * Room added beyond the data on both sides of the x range, in x units.
     */
    protected float getXSpace() {
        return 0f;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (mData == null || mData.getEntryCount() == 0) {
            drawNoData(c);
            return;
        }
        // Axis ranges are taken from the data on every draw here, so changed entries show after a
        // plain invalidate; MPAndroidChart recalculates them only in notifyDataSetChanged.
        float[] range = mData.getRange();
        mXAxis.calculate(range[0] - getXSpace(), range[1] + getXSpace());
        mAxisLeft.calculate(range[2], range[3]);
        mTransformer.prepare(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(),
                mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        // Label sizes over the whole range set the offsets; the ticks are then taken over the visible range.
        mAxisRendererLeft.computeAxis(mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        mXAxisRenderer.computeAxis(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum());
        calculateOffsets();
        ViewPortHandler h = mViewPortHandler;
        mAxisRendererLeft.computeAxis(mTransformer.pixelToY(h.contentBottom()), mTransformer.pixelToY(h.contentTop()));
        mXAxisRenderer.computeAxis(mTransformer.pixelToX(h.contentLeft()), mTransformer.pixelToX(h.contentRight()));

        mXAxisRenderer.renderGridLines(c);
        mAxisRendererLeft.renderGridLines(c);
        int saveId = c.save();
        c.clipRect(h.getContentRect());
        drawData(c);
        mAxisRendererLeft.renderLimitLines(c);
        if (mIndicesToHighlight != null) {
            for (Highlight high : mIndicesToHighlight) {
                IBarLineScatterCandleBubbleDataSet<?> set = mData.getDataSetByIndex(high.getDataSetIndex());
                int index = set == null ? -1 : set.getEntryIndex(high.getX());
                if (index >= 0 && set.isHighlightEnabled()) {
                    drawHighlight(c, high, set.getEntryForIndex(index));
                }
            }
        }
        c.restoreToCount(saveId);
        drawValues(c);
        mXAxisRenderer.renderAxisLine(c);
        mAxisRendererLeft.renderAxisLine(c);
        mXAxisRenderer.renderAxisLabels(c);
        mAxisRendererLeft.renderAxisLabels(c);
        drawMarkers(c);
    }

    private void calculateOffsets() {
        float left = Utils.convertDpToPixel(mExtraLeftOffset);
        float top = Utils.convertDpToPixel(mExtraTopOffset);
        float right = Utils.convertDpToPixel(mExtraRightOffset);
        float bottom = Utils.convertDpToPixel(mExtraBottomOffset);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float labels = mXAxis.mLabelHeight + Utils.convertDpToPixel(5f);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += labels;
            } else {
                top += labels;
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += mAxisRendererLeft.getRequiredWidth();
        }
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top), Math.max(min, right),
                Math.max(min, bottom));
    }

    private void drawNoData(Canvas c) {
        if (mNoDataText == null || mNoDataText.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mNoDataTextColor);
        mPaint.setTextSize(mNoDataTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        c.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Draws each set's value text above its entries, where the set asks for it.
     */
    private void drawValues(Canvas c) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        int setIndex = 0;
        for (IBarLineScatterCandleBubbleDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(set.getValueTextSize());
                IValueFormatter formatter = set.getValueFormatter();
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float x = mTransformer.xToPixel(e.getX());
                    float y = mTransformer.yToPixel(e.getY());
                    if (mViewPortHandler.isInBoundsX(x) && mViewPortHandler.isInBoundsY(y)) {
                        // Without a formatter a value always shows with one decimal here, while
                        // MPAndroidChart sets a default formatter whose number of decimals follows
                        // the data's range.
                        String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, setIndex)
                                : String.format("%.1f", e.getY());
                        c.drawText(text, x, getValueY(e, y, mPaint.getTextSize()), mPaint);
                    }
                }
            }
            setIndex++;
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Baseline of an entry's value text, given the entry's pixel y.
     */
    protected float getValueY(Entry e, float y, float textSize) {
        return y - Utils.convertDpToPixel(5f);
    }

    private void drawMarkers(Canvas c) {
        if (!mDrawMarkers || mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight high : mIndicesToHighlight) {
            IBarLineScatterCandleBubbleDataSet<?> set = mData.getDataSetByIndex(high.getDataSetIndex());
            int index = set == null ? -1 : set.getEntryIndex(high.getX());
            if (index < 0) {
                continue;
            }
            Entry e = set.getEntryForIndex(index);
            float x = mTransformer.xToPixel(e.getX());
            float y = mTransformer.yToPixel(e.getY());
            if (mViewPortHandler.isInBoundsX(x) && mViewPortHandler.isInBoundsY(y)) {
                mMarker.refreshContent(e, high);
                mMarker.draw(c, x, y);
            }
        }
    }

    /**
     * Draws the data sets inside the content rectangle.
     */
    protected abstract void drawData(Canvas c);

    /**
     * Draws the highlight of the entry e of the highlight's data set.
     */
    protected abstract void drawHighlight(Canvas c, Highlight high, Entry e);
}
