/*
 * Builds MPAndroidChart line charts for the shared chart delegate. It supplies the chart, data and
 * data-set objects, and styles each line from a ChartDataSet and the highlight settings held here.
 * The setters only store values and return this for chaining. Because styleTheDataSet is the only
 * place these fields are read, a change affects only data sets styled after it. The two indicator
 * setters also pass the combined vertical-or-horizontal flag up to the base delegate.
 */
package com.obbefen.vb800.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChartDelegate extends BaseChartDelegate<LineChart, LineData, ILineDataSet, Entry> {

    /**
     * These are the defaults until a setter runs: a 2-unit line, a 20-wide blue indicator, and
     * every highlight decoration switched off.
     */
    private float mAxisLineWidth = 2.0f;
    private int mHighLightIndicatorColor = Color.rgb(23, 186, 251);
    private float mHighLightIndicatorWidth = 20f;
    private boolean mDrawHighLightVIndicator = false;
    private boolean mDrawHighLightHIndicator = false;

    private boolean mDrawHighLightedValueCircle = false;
    private int mHighLightedValueCircleColor = Color.WHITE;
    private float mHighLightedValueCircleRadius = 4f;
    private boolean mDrawHighLightedValueCircleHole = false;
    private int mHighLightedValueCircleHoleColor = Color.WHITE;
    private float mHighLightedValueCircleHoleRadius = 2f;

    private boolean mDrawHighLightedValueLineToXAxis = false;
    private int mHighLightedValueLineToXAxisColor = Color.WHITE;
    private float mHighLightedValueLineToXAxisWidth = 2f;

    public LineChartDelegate(ViewGroup view, ViewGroup.LayoutParams params) {
        super(view, params);
    }

    public LineChartDelegate setAxisLineWidth(float width) {
        mAxisLineWidth = width;
        return this;
    }

    public LineChartDelegate setHighLightIndicatorColor(int color) {
        mHighLightIndicatorColor = color;
        return this;
    }

    public LineChartDelegate setHighLightIndicatorWidth(float width) {
        mHighLightIndicatorWidth = width;
        return this;
    }

    public LineChartDelegate setDrawHighLightVIndicator(boolean draw) {
        mDrawHighLightVIndicator = draw;
        // The base flag is the OR of both directions. Turning vertical on while horizontal is off
        // still gives true, and both must be off for it to be false.
        super.setDrawHighLightedIndicator(draw || mDrawHighLightHIndicator);
        return this;
    }

    public LineChartDelegate setDrawHighLightHIndicator(boolean draw) {
        mDrawHighLightHIndicator = draw;
        super.setDrawHighLightedIndicator(mDrawHighLightVIndicator || draw);
        return this;
    }

    public LineChartDelegate setDrawHighLightedValueCircle(boolean draw) {
        mDrawHighLightedValueCircle = draw;
        return this;
    }

    public LineChartDelegate setHighLightedValueCircleColor(int color) {
        mHighLightedValueCircleColor = color;
        return this;
    }

    public LineChartDelegate setHighLightedValueCircleRadius(float radius) {
        mHighLightedValueCircleRadius = radius;
        return this;
    }

    public LineChartDelegate setDrawHighLightedValueCircleHole(boolean draw) {
        mDrawHighLightedValueCircleHole = draw;
        return this;
    }

    public LineChartDelegate setHighLightedValueCircleHoleColor(int color) {
        mHighLightedValueCircleHoleColor = color;
        return this;
    }

    public LineChartDelegate setHighLightedValueCircleHoleRadius(float radius) {
        mHighLightedValueCircleHoleRadius = radius;
        return this;
    }

    public LineChartDelegate setDrawHighLightedValueLineToXAxis(boolean draw) {
        mDrawHighLightedValueLineToXAxis = draw;
        return this;
    }

    public LineChartDelegate setHighLightedValueLineToXAxisColor(int color) {
        mHighLightedValueLineToXAxisColor = color;
        return this;
    }

    public LineChartDelegate setHighLightedValueLineToXAxisWidth(float width) {
        mHighLightedValueLineToXAxisWidth = width;
        return this;
    }

    @Override
    protected LineChart createChart(Context context) {
        return new LineChart(context);
    }

    @Override
    protected void styleTheDataSet(ILineDataSet d, ChartDataSet<Entry> source, int seriesIndex) {
        // The cast assumes the set came from createDataSet below, which returns a LineDataSet. Any
        // other ILineDataSet type would throw ClassCastException.
        LineDataSet data = (LineDataSet) d;

        data.setAxisDependency(YAxis.AxisDependency.LEFT);

        // The colour is looked up by the same index as the series, so colours must be added in
        // series order.
        int mainColor = getColorByIndex(source.getSeriesColors(), seriesIndex);

        data.setColor(mainColor);
        data.setLineWidth(mAxisLineWidth);

        // Circles are off for ordinary lines. The white colour and radius of 1 are replaced
        // further down when a series holds a single point.
        data.setDrawCircles(false);
        data.setCircleColor(Color.WHITE);
        data.setCircleRadius(1f);

        data.setDrawFilled(source.isDrawFilled());
        // A fill alpha of 65 out of 255 makes the area under the line a faint tint of the line
        // colour. It is set only when filling is on.
        if (data.isDrawFilledEnabled()) {
            data.setFillAlpha(65);
            data.setFillColor(mainColor);
        }
        data.setDrawCircleHole(false);
        // Horizontal Bezier draws smoothed curves between points instead of straight segments.
        data.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        // Highlighting is turned on only when at least one indicator direction is enabled, so both
        // flags off means taps highlight nothing.
        data.setHighlightEnabled(mDrawHighLightHIndicator || mDrawHighLightVIndicator);
        data.setHighlightLineWidth(mHighLightIndicatorWidth);
        data.setHighLightColor(mHighLightIndicatorColor);
        data.setDrawHorizontalHighlightIndicator(mDrawHighLightHIndicator);
        data.setDrawVerticalHighlightIndicator(mDrawHighLightVIndicator);
        data.setDrawHighLightedValueCircle(mDrawHighLightedValueCircle);
        data.setHighLightedValueCircleColor(mHighLightedValueCircleColor);
        data.setHighLightedValueCircleRadius(mHighLightedValueCircleRadius);
        data.setDrawHighLightedValueCircleHole(mDrawHighLightedValueCircleHole);
        data.setHighLightedValueCircleHoleColor(mHighLightedValueCircleHoleColor);
        data.setHighLightedValueCircleHoleRadius(mHighLightedValueCircleHoleRadius);
        data.setDrawHighLightedValueLineToXAxis(mDrawHighLightedValueLineToXAxis);
        data.setHighLightedValueLineToXAxisColor(mHighLightedValueLineToXAxisColor);
        data.setHighLightedValueLineToXAxisWidth(mHighLightedValueLineToXAxisWidth);

        // a single point would draw no line, so show it as a circle
        List<Entry> entries = source.getSeries().get(seriesIndex);
        // The lookup throws IndexOutOfBoundsException if seriesIndex is past the end of the series
        // list. As an example, a line width of 1 gives a circle radius of 1.5.
        if (entries.size() == 1) {
            data.setDrawCircles(true);
            data.setCircleColor(mainColor);
            data.setCircleRadius(mAxisLineWidth * 1.5f);
        }
    }

    /**
     * Returns null when the list is null, empty or too short, so fills of size 2 with index 2
     * gives null instead of throwing.
     */
    protected Integer getFillByIndex(List<Integer> fills, int index) {
        if (fills != null && !fills.isEmpty() && fills.size() > index) {
            return fills.get(index);
        }
        return null;
    }

    @Override
    protected LineData createChartData() {
        return new LineData();
    }

    /**
     * This LineDataSet is what styleTheDataSet later casts back to.
     */
    @Override
    protected LineDataSet createDataSet(List<Entry> entries, String name) {
        return new LineDataSet(entries, name);
    }
}
