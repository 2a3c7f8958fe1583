/*
 * Builds and configures an MPAndroidChart bar/line-style chart inside a caller-supplied container,
 * and turns a ChartDataSet into chart data. The constructor creates the chart through the subclass
 * hook createChart and applies fixed styling. The fluent setters either change the chart's axes
 * right away or store values that are applied only when setData runs next. setData replaces the
 * limit lines, sets axis bounds, builds one data set per series through the abstract factory and
 * styling hooks, and adds the chart to the container on first use. Gesture callbacks pass through
 * this delegate, which may clear highlights before forwarding them to an optional external
 * listener.
 */
package com.obbefen.vb800.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.obbefen.vb800.R;
import com.obbefen.vb800.chart.highlighter.BarLineChartHighlighter;
import com.obbefen.vb800.chart.marker.LineChartMarkerView;
import com.obbefen.vb800.chart.render.BarLineXAxisRenderer;

import java.util.List;

/**
 * The generic parameters tie the chart, its data, its data sets and its entries together, so the T
 * returned by createDataSet can be added to the D returned by createChartData and passed to
 * C.setData without casts.
 */
public abstract class BaseChartDelegate<C extends BarLineChartBase<D>, D extends BarLineScatterCandleBubbleData<T>, T extends IBarLineScatterCandleBubbleDataSet<E>, E extends Entry> implements OnChartGestureListener {
    private final C mChart;
    private final ViewGroup.LayoutParams mChartLayoutParams;
    private final ViewGroup mChartContainer;
    private final YAxis yAxis;
    private final XAxis xAxis;
    /**
     * Applied to the chart data only inside styleTheChartData, so a change takes effect on the
     * next setData call.
     */
    private IValueFormatter mAxisValueFormat;
    private OnChartGestureListener listener;

    public enum AnimateType {
        Animate_None,
        Animate_X,
        Animate_Y,
        Animate_XY,
    }

    /**
     * Working copy of the animation mode, which resetAnimateAble restores from mAnimateAbleVal.
     */
    private AnimateType mAnimateAble = AnimateType.Animate_None;
    private AnimateType mAnimateAbleVal = AnimateType.Animate_None;

    /**
     * Together with mYAxisMinimumFixed and mYAxisMinimum, picks one of the three y-axis range
     * modes applied in setupTheYAxisMaxMinimum on each setData.
     */
    private boolean mYAxisMinimumAuto = true;
    private boolean mYAxisMinimumFixed = false;
    private float mYAxisMinimum = 0f;

    private boolean mXAxisMaxMinimumAuto = true;
    /**
     * A negative value means no explicit bound, so the defaults of -1 leave the x range to the
     * chart unless a non-negative value is set.
     */
    private float mXAxisMaximum = -1;
    private float mXAxisMinimum = -1;

    /**
     * Highlights are cleared at gesture end only when both this flag and
     * mDismissHighLightOnGestureEnd are true.
     */
    private boolean mDrawHighLightIndicator = false;

    private boolean mDismissHighLightOnGestureEnd = true;
    private float mAxisValueTextSize = 11f;
    private boolean mShowAxisValueText = false;
    /**
     * Opaque white as an ARGB int. Like the other value-text fields, it is used only when chart
     * data is styled during setData.
     */
    private int mAxisValueTextColor = 0xFFFFFFFF;

    public BaseChartDelegate(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
        mChartContainer = container;
        mChartLayoutParams = layoutParams;

        // createChart and styleTheChartExtra are subclass overrides called from this constructor,
        // so they run before the subclass's own field initialisers and constructor body. They must
        // not depend on subclass fields.
        mChart = createChart(container.getContext());
        // The delegate registers itself so it can clear highlights before forwarding each gesture
        // to the optional external listener.
        mChart.setOnChartGestureListener(this);

        mChart.setId(R.id.chart_id);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setDrawBorders(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDrawGridBackground(false);
        // Dragging across the chart moves the highlight. Clearing it afterwards is handled in
        // onChartGestureEnd.
        mChart.setHighlightPerDragEnabled(true);
        mChart.setClipValuesToContent(false);
        mChart.setBackgroundColor(Color.TRANSPARENT);
        mChart.getLegend().setEnabled(false);

        // The custom renderer must be installed before xAxis is read and styled below, because it
        // is built around this chart's axis.
        mChart.setXAxisRenderer(new BarLineXAxisRenderer(mChart));
        xAxis = mChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);
        // A granularity of 1 keeps x labels on whole-number steps, which matches index-based
        // labels such as those from IndexAxisValueFormatter.
        xAxis.setGranularity(1f);

        yAxis = mChart.getAxisLeft();
        yAxis.setEnabled(true);
        yAxis.setGranularityEnabled(false);

        YAxis yAxisRight = mChart.getAxisRight();
        // Only the left axis is used. The yAxis field and the bounds and limit-line logic all act
        // on the left axis.
        yAxisRight.setEnabled(false);

        mChart.setClipValuesToContent(false);

        mChart.setMinOffset(0f);
        mChart.setExtraTopOffset(5f);
        mChart.setExtraBottomOffset(15f);
        mChart.setExtraRightOffset(10f);
        mChart.setExtraLeftOffset(0f);


        mChart.setHighlighter(new BarLineChartHighlighter(mChart));

        styleTheChartExtra(mChart);
    }

    public void setChartGestureListener(OnChartGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the mode both as the working value and as the value resetAnimateAble returns to.
     */
    public final BaseChartDelegate setAnimateAble(AnimateType animateType) {
        mAnimateAbleVal = animateType;
        mAnimateAble = animateType;
        return this;
    }

    public final BaseChartDelegate resetAnimateAble() {
        mAnimateAble = mAnimateAbleVal;
        return this;
    }

    public BaseChartDelegate setPinchZoom(boolean pinchZoom) {
        mChart.setPinchZoom(pinchZoom);
        return this;
    }

    public BaseChartDelegate setScaleEnable(boolean scaleEnable) {
        mChart.setScaleEnabled(scaleEnable);
        return this;
    }

    public BaseChartDelegate setScaleXEnable(boolean scaleXEnable) {
        mChart.setScaleXEnabled(scaleXEnable);
        return this;
    }

    public BaseChartDelegate setScaleYEnable(boolean scaleYEnable) {
        mChart.setScaleYEnabled(scaleYEnable);
        return this;
    }

    /**
     * Turning markers on creates a new LineChartMarkerView each time. Turning them off sets the
     * marker to null, which setMarkerXAxisLabelUnit relies on.
     */
    public BaseChartDelegate setShowMarkerView(boolean markerView) {
        if (markerView) {
            mChart.setDrawMarkers(true);
            LineChartMarkerView mv = new LineChartMarkerView(mChart.getContext());
            // The marker keeps a reference to the chart so it can position itself within the
            // chart's bounds.
            mv.setChartView(mChart); // For bounds control
            mChart.setMarker(mv); // Set the marker to the chart
        } else {
            mChart.setDrawMarkers(false);
            mChart.setMarker(null);
        }
        return this;
    }

    /**
     * Call this after setShowMarkerView(true). With no marker it does nothing, and a marker of any
     * type other than LineChartMarkerView makes the cast throw ClassCastException.
     */
    public BaseChartDelegate setMarkerXAxisLabelUnit(String unit) {
        LineChartMarkerView mv = (LineChartMarkerView) mChart.getMarker();
        if (mv != null) {
            mv.setXAxisLabelUnit(unit);
        }
        return this;
    }

    public BaseChartDelegate setNoDataText(String noDataText) {
        mChart.setNoDataText(noDataText);
        return this;
    }

    public BaseChartDelegate setNoDataTextColor(int noDataTextColor) {
        mChart.setNoDataTextColor(noDataTextColor);
        return this;
    }

    public BaseChartDelegate setNoDataTextSize(int noDataTextSize) {
        mChart.setNoDataTextSize(noDataTextSize);
        return this;
    }

    public BaseChartDelegate setYAxisLabelFormat(IAxisValueFormatter formatter) {
        yAxis.setValueFormatter(formatter);
        return this;
    }

    public BaseChartDelegate setXAxisLabelFormat(IAxisValueFormatter formatter) {
        xAxis.setValueFormatter(formatter);
        return this;
    }

    /**
     * Only stored here, so it must be set before setData to affect the values drawn on the next
     * render.
     */
    public BaseChartDelegate setAxisValueFormat(IValueFormatter valueFormatter) {
        mAxisValueFormat = valueFormatter;
        return this;
    }

    public BaseChartDelegate setShowYAxisGridLine(boolean showYAxisGridLine) {
        yAxis.setDrawGridLines(showYAxisGridLine);
        return this;
    }

    public BaseChartDelegate setShowYAxisLine(boolean showYAxisLine) {
        yAxis.setDrawAxisLine(showYAxisLine);
        return this;
    }

    public BaseChartDelegate setYAxisGridLineColor(int yAxisGridLineColor) {
        yAxis.setGridColor(yAxisGridLineColor);
        return this;
    }

    public BaseChartDelegate setYAxisLineColor(int yAxisLineColor) {
        yAxis.setAxisLineColor(yAxisLineColor);
        return this;
    }

    public BaseChartDelegate setYAxisGridLineDashEnable(boolean yAxisGridLineDashEnable) {
        if (yAxisGridLineDashEnable) {
            // Dash pattern of 10-unit lines and 10-unit gaps with no phase. The off state passes
            // zeros.
            yAxis.enableGridDashedLine(10, 10f, 0f);
        } else {
            yAxis.enableGridDashedLine(0, 0, 0);
        }
        return this;
    }

    public BaseChartDelegate setYAxisLineDashEnable(boolean yAxisLineDashEnable) {
        if (yAxisLineDashEnable) {
            yAxis.enableAxisLineDashedLine(10, 10f, 0f);
        } else {
            yAxis.enableAxisLineDashedLine(0, 0, 0);
        }
        return this;
    }

    public BaseChartDelegate setYAxisGridLineWidth(float yAxisGridLineWidth) {
        yAxis.setGridLineWidth(yAxisGridLineWidth);
        return this;
    }

    public BaseChartDelegate setYAxisLineWidth(float yAxisLineWidth) {
        yAxis.setAxisLineWidth(yAxisLineWidth);
        return this;
    }

    public BaseChartDelegate setShowYAxisLabels(boolean showYAxisLabels) {
        yAxis.setDrawLabels(showYAxisLabels);
        return this;
    }

    public BaseChartDelegate setYAxisLabelTextColor(int yAxisLabelTextColor) {
        yAxis.setTextColor(yAxisLabelTextColor);
        return this;
    }

    public BaseChartDelegate setYAxisLabelTextSize(float yAxisLabelTextSize) {
        yAxis.setTextSize(yAxisLabelTextSize);
        return this;
    }

    public BaseChartDelegate setYAxisLabelsMaxCount(int yAxisLabelsMaxCount) {
        yAxis.setLabelCount(yAxisLabelsMaxCount);
        return this;
    }

    /**
     * Stored only. The setting is read by setupTheYAxisMaxMinimum on the next setData.
     */
    public BaseChartDelegate setYAxisMinimumAuto(boolean yAxisMinimumAuto) {
        mYAxisMinimumAuto = yAxisMinimumAuto;
        return this;
    }

    public BaseChartDelegate setDrawHighLightedForeEnable(boolean drawHighLightedForeEnable) {
        return this;
    }

    public BaseChartDelegate setYAxisMinimumFixed(boolean yAxisMinimumFixed) {
        mYAxisMinimumFixed = yAxisMinimumFixed;
        return this;
    }

    /**
     * Used only when the minimum is not auto and is fixed. Otherwise the data set's own min and
     * max decide the range.
     */
    public BaseChartDelegate setYAxisMinimum(float yAxisMinimum) {
        mYAxisMinimum = yAxisMinimum;
        return this;
    }

    public BaseChartDelegate setShowXAxisGridLine(boolean showXAxisGridLine) {
        xAxis.setDrawGridLines(showXAxisGridLine);
        return this;
    }

    public BaseChartDelegate setShowXAxisLine(boolean showXAxisLine) {
        xAxis.setDrawAxisLine(showXAxisLine);
        return this;
    }

    public BaseChartDelegate setXAxisGridLineColor(int xAxisGridLineColor) {
        xAxis.setGridColor(xAxisGridLineColor);
        return this;
    }

    public BaseChartDelegate setXAxisLineColor(int xAxisLineColor) {
        xAxis.setAxisLineColor(xAxisLineColor);
        return this;
    }

    public BaseChartDelegate setXAxisGridLineDashEnable(boolean xAxisGridLineDashEnable) {
        if (xAxisGridLineDashEnable) {
            xAxis.enableGridDashedLine(10, 10f, 0f);
        } else {
            xAxis.enableGridDashedLine(0, 0, 0);
        }
        return this;
    }

    public BaseChartDelegate setXAxisLineDashEnable(boolean xAxisLineDashEnable) {
        if (xAxisLineDashEnable) {
            xAxis.enableAxisLineDashedLine(10, 10f, 0f);
        } else {
            xAxis.enableAxisLineDashedLine(0, 0, 0);
        }
        return this;
    }

    public BaseChartDelegate setXAxisGridLineWidth(float xAxisGridLineWidth) {
        xAxis.setGridLineWidth(xAxisGridLineWidth);
        return this;
    }

    public BaseChartDelegate setXAxisLineWidth(float xAxisLineWidth) {
        xAxis.setAxisLineWidth(xAxisLineWidth);
        return this;
    }

    public BaseChartDelegate setShowXAxisLabels(boolean showXAxisLabels) {
        xAxis.setDrawLabels(showXAxisLabels);
        return this;
    }

    public BaseChartDelegate setCenterAxisLabels(boolean centerAxisLabels) {
        xAxis.setCenterAxisLabels(centerAxisLabels);
        return this;
    }

    public BaseChartDelegate setXAxisLabelTextColor(int xAxisLabelTextColor) {
        xAxis.setTextColor(xAxisLabelTextColor);
        return this;
    }

    public BaseChartDelegate setXAxisLabelTextSize(float xAxisLabelTextSize) {
        xAxis.setTextSize(xAxisLabelTextSize);
        return this;
    }

    public BaseChartDelegate setXAxisLabelsMaxCount(int xAxisLabelsMaxCount) {
        xAxis.setLabelCount(xAxisLabelsMaxCount);
        return this;
    }

    public BaseChartDelegate setXAxisLabelRotationAngle(float xAxisLabelsRotationAngle) {
        xAxis.setLabelRotationAngle(xAxisLabelsRotationAngle);
        return this;
    }

    /**
     * When true, both x bounds are reset on each render, and any values from setXAxisMaximum or
     * setXAxisMinimum are ignored.
     */
    public BaseChartDelegate setXAxisMaxMinimumAuto(boolean xAxisMaxMinimumAuto) {
        mXAxisMaxMinimumAuto = xAxisMaxMinimumAuto;
        return this;
    }

    /**
     * A negative value, or one below the set minimum, is treated as unset when the chart is
     * rendered.
     */
    public BaseChartDelegate setXAxisMaximum(float xAxisMaximum) {
        mXAxisMaximum = xAxisMaximum;
        return this;
    }

    public BaseChartDelegate setXAxisMinimum(float xAxisMinimum) {
        mXAxisMinimum = xAxisMinimum;
        return this;
    }

    public BaseChartDelegate setDrawHighLightedIndicator(boolean drawHighLightedIndicator) {
        mDrawHighLightIndicator = drawHighLightedIndicator;
        return this;
    }

    public BaseChartDelegate setDismissHighLightOnGestureEnd(boolean dismissHighLightOnGestureEnd) {
        this.mDismissHighLightOnGestureEnd = dismissHighLightOnGestureEnd;
        return this;
    }

    public BaseChartDelegate setAxisValueTextSize(float mAxisValueTextSize) {
        this.mAxisValueTextSize = mAxisValueTextSize;
        return this;
    }

    public BaseChartDelegate setShowAxisValueText(boolean mShowAxisValueText) {
        this.mShowAxisValueText = mShowAxisValueText;
        return this;
    }

    public BaseChartDelegate setAxisValueTextColor(int mAxisValueTextColor) {
        this.mAxisValueTextColor = mAxisValueTextColor;
        return this;
    }

    /**
     * Passing null to highlightValues removes every current highlight.
     */
    private void dismissHighLightOnGestureEnd() {
        if (mDrawHighLightIndicator && this.mDismissHighLightOnGestureEnd) {
            mChart.highlightValues(null);
        }
    }

    /**
     * Returns -1 when the list is null or too short. As an Android color int, -1 is opaque white
     * (0xFFFFFFFF). The index must not be negative, because a negative index passes the size check
     * and get would then throw.
     */
    protected int getColorByIndex(List<Integer> colorList, int index) {
        if (colorList != null && colorList.size() > index) {
            return colorList.get(index);
        } else {
            return -1;
        }
    }

    /**
     * Copies the stored value-text settings onto the freshly built data, then lets subclasses add
     * their own styling through styleTheChartDataExtra.
     */
    private void styleTheChartData(D chartData) {
        if (chartData != null) {
            chartData.setValueFormatter(mAxisValueFormat);
            chartData.setValueTextColor(mAxisValueTextColor);
            chartData.setValueTextSize(mAxisValueTextSize);
            chartData.setDrawValues(mShowAxisValueText);

            styleTheChartDataExtra(chartData);
        }
    }

    protected void styleTheChartDataExtra(D chartData) {
    }

    /**
     * Acts only when the x-axis formatter is an IndexAxisValueFormatter, for example one installed
     * through setXAxisLabelFormat. Any other formatter keeps its own labels. An empty or null
     * label list clears the formatter's values instead of leaving labels from the previous render.
     */
    private void setupTheXAxisLabels(ChartDataSet<E> chartDataSet) {
        IAxisValueFormatter valueFormatter = mChart.getXAxis().getValueFormatter();
        if (valueFormatter instanceof IndexAxisValueFormatter) {
            IndexAxisValueFormatter formatter = (IndexAxisValueFormatter) valueFormatter;
            List<String> xValList = chartDataSet.getXAxisLabels();
            if (xValList != null && !xValList.isEmpty()) {
                formatter.setValues(xValList.toArray(new String[0]));
            } else {
                formatter.setValues(null);
            }
            formatter.setValueCount(chartDataSet.getXAxisLabelsCount());
        }
    }

    /**
     * The labels are still refreshed so an empty chart does not keep stale index labels. clear
     * then drops the old data, so the chart shows its no-data text.
     */
    private void renderEmptyChart(ChartDataSet<E> chartDataSet) {
        setupTheXAxisLabels(chartDataSet);
        mChart.clear();
    }

    /**
     * Series names match series by position. A missing or short name list gives an empty label
     * instead of an error, so there can be more series than names.
     */
    private String getLabelByIndex(List<String> seriesNameList, int index) {
        if (seriesNameList != null
                && !seriesNameList.isEmpty()
                && seriesNameList.size() > index) {
            return seriesNameList.get(index);
        } else {
            return "";
        }
    }

    private void renderChart(ChartDataSet<E> chartDataSet, List<List<E>> seriesList) {
        // Axis bounds are set before the new data is attached, so the chart uses them when it
        // computes its range in setData.
        setupTheYAxisMaxMinimum(mChart.getAxisLeft(), chartDataSet);
        setupTheXAxisMaxMinimum(mChart.getXAxis(), chartDataSet);

        List<String> seriesNameList = chartDataSet.getSeriesName();
        D chartData = createChartData();
        // Index i is used for both the name and styleTheDataSet, so subclasses can pick per-series
        // settings, for example colours through getColorByIndex.
        for (int i = 0, size = seriesList.size(); i < size; i++) {
            List<E> seriesPoints = seriesList.get(i);
            String name = getLabelByIndex(seriesNameList, i);
            T series = createDataSet(seriesPoints, name);
            styleTheDataSet(series, chartDataSet, i);
            chartData.addDataSet(series);
        }

        // Styling is applied after all data sets are added, because the value settings on the data
        // object apply to every data set it contains.
        styleTheChartData(chartData);

        setupTheXAxisLabels(chartDataSet);
        // The x labels are set up before setData so the formatter already has the new labels when
        // the chart recalculates. invalidate then triggers the redraw.
        mChart.setData(chartData);
        mChart.invalidate();
    }

    /**
     * There are three modes. Auto resets the minimum. Fixed sets the minimum to mYAxisMinimum.
     * In both the maximum follows the data. Otherwise both bounds come from the data set's min and
     * max.
     */
    private void setupTheYAxisMaxMinimum(YAxis yAxis, ChartDataSet<E> chartDataSet) {
        // Clearing the maximum first means the data-derived mode is the only one that leaves a
        // fixed maximum. Otherwise the bound from a previous render would remain.
        yAxis.resetAxisMaximum();
        if (mYAxisMinimumAuto) {
            yAxis.resetAxisMinimum();
        } else {
            if (mYAxisMinimumFixed) {
                yAxis.setAxisMinimum(mYAxisMinimum);
            } else {
                // In this mode the bounds come from the data set's own min and max, not from the
                // plotted entries.
                yAxis.setAxisMinimum(chartDataSet.getMin());
                yAxis.setAxisMaximum(chartDataSet.getMax());
            }
        }
    }

    private void setupTheXAxisMaxMinimum(XAxis xAxis, ChartDataSet<E> chartDataSet) {
        if (mXAxisMaxMinimumAuto) {
            xAxis.resetAxisMaximum();
            xAxis.resetAxisMinimum();
        } else {
            // Negative values mean unset. For example, minimum -1 with maximum 10 resets the
            // minimum and fixes the maximum at 10, while minimum 5 with maximum 3 fixes the
            // minimum at 5 and resets the maximum because 3 < 5.
            if (mXAxisMinimum < 0) {
                xAxis.resetAxisMinimum();
            } else {
                xAxis.setAxisMinimum(mXAxisMinimum);
            }
            if (mXAxisMaximum < 0 || mXAxisMaximum < mXAxisMinimum) {
                xAxis.resetAxisMaximum();
            } else {
                xAxis.setAxisMaximum(mXAxisMaximum);
            }
        }
    }

    protected void styleTheChartExtra(C chart) {
    }

    protected abstract C createChart(Context context);

    protected abstract D createChartData();

    protected abstract T createDataSet(List<E> seriesEntryList, String seriesName);

    protected abstract void styleTheDataSet(T series, ChartDataSet<E> chartDataSet, int seriesIndex);

    /**
     * Each call fully replaces the chart contents. The stored axis and value settings are applied
     * here, so setters that only store values must be called before this.
     */
    public final void setData(ChartDataSet<E> chartDataSet) {
        final List<List<E>> seriesList = chartDataSet.getSeries();

        if (yAxis != null) {
            // Limit lines are replaced, not added to, so repeated calls do not stack old lines.
            // getLimitLines must return a non-null list, because the loop iterates it directly.
            yAxis.removeAllLimitLines();
            for (LimitLine limitLine : chartDataSet.getLimitLines()) {
                yAxis.addLimitLine(limitLine);
            }
        }

        // A null or empty series list takes the empty path, which skips the axis-bound and styling
        // steps.
        if (seriesList == null || seriesList.isEmpty()) {
            renderEmptyChart(chartDataSet);
        } else {
            renderChart(chartDataSet, seriesList);
        }

        // The chart is attached on the first call only. Every other view in the container is
        // removed first, so the container holds only this chart.
        if (mChartContainer.indexOfChild(mChart) < 0) {
            mChartContainer.removeAllViews();
            mChartContainer.addView(mChart, mChartLayoutParams);
        }
    }

    public void resetZoomChart() {
        if (mChart != null) {
            // fitScreen resets the viewport to show all data. resetZoom then sets the zoom scale
            // back to the default.
            mChart.fitScreen();
            mChart.resetZoom();
        }
    }

    public void zoomChart(float scaleX, float scaleY) {
        if (mChart != null) {
            // The scale factors are relative to the current zoom, and the pivot is the top-left
            // pixel. For example, (2, 1) doubles the horizontal zoom and leaves the vertical zoom
            // unchanged.
            mChart.zoom(scaleX, scaleY, 0, 0);
        }
    }

    void clearAllViewportJobs() {
        if (mChart != null) {
            mChart.clearAllViewportJobs();
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        if (listener != null) {
            listener.onChartGestureStart(me, lastPerformedGesture);
        }
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // A single tap is excluded because it can set a highlight that should stay visible. Drags
        // and other gestures end by clearing the highlight when both flags allow it.
        if ((ChartTouchListener.ChartGesture.SINGLE_TAP != lastPerformedGesture)) {
            dismissHighLightOnGestureEnd();
        }

        if (listener != null) {
            listener.onChartGestureEnd(me, lastPerformedGesture);
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        if (listener != null) {
            listener.onChartLongPressed(me);
        }
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        // A double tap always tries to clear highlights, subject to the same two flags checked in
        // dismissHighLightOnGestureEnd.
        dismissHighLightOnGestureEnd();
        if (listener != null) {
            listener.onChartDoubleTapped(me);
        }
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        // Single taps are only forwarded. Highlighting a tapped value is left to the chart's own
        // touch handling.
        if (listener != null) {
            listener.onChartSingleTapped(me);
        }
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        if (listener != null) {
            listener.onChartFling(me1, me2, velocityX, velocityY);
        }
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        if (listener != null) {
            listener.onChartScale(me, scaleX, scaleY);
        }
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        if (listener != null) {
            listener.onChartTranslate(me, dX, dY);
        }
    }
}
