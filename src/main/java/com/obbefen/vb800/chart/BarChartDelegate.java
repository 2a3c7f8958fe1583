/*
 * Adapts MPAndroidChart's bar chart to the BaseChartDelegate hooks: it creates the BarChart,
 * BarData and BarDataSet objects and styles each one. The fluent setters only store values in
 * fields. Those fields are read when the styling hooks run, so a setting affects only styling done
 * after it is set.
 */
package com.obbefen.vb800.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChartDelegate extends BaseChartDelegate<BarChart, BarData, IBarDataSet, BarEntry> {
    private float mAxisBarWidthPercent = 1.0f; // 轴上柱子宽度百分比
    private int mHighLightIndicatorColor = Color.rgb(0x17,0xba,0xfb);

    private boolean mDrawHighLightIndicator = false; // 是否绘制高亮指示器，默认不绘制

    public BarChartDelegate(ViewGroup viewContainer, ViewGroup.LayoutParams lp) {
        super(viewContainer, lp);
    }

    /**
     * 设置柱子的宽度
     */
    public BarChartDelegate setAxisBarWidthPercent(float axisBarWidthPercent) {
        // Out-of-range widths are clamped rather than rejected: 1.5 becomes 1.0, while 0 or -2
        // become 0.85, not the field's default of 1.0. A value such as 0.6 is kept.
        if (axisBarWidthPercent > 1f) {
           axisBarWidthPercent = 1f;
        } else if(axisBarWidthPercent <= 0f)  {
            axisBarWidthPercent = 0.85f;
        }
        mAxisBarWidthPercent = axisBarWidthPercent;
        return this;
    }

    /**
     * 设置高亮指示器的颜色
     */
    public BarChartDelegate setHighLightIndicatorColor(int highLightIndicatorColor) {
        mHighLightIndicatorColor = highLightIndicatorColor;
        return this;
    }

    /**
     * 是否绘制点击之后的高亮指示器，默认false ， 不绘制
     */
    public BarChartDelegate setDrawHighLightIndicator(boolean drawHighLightIndicator) {
        // The flag goes to the base class and is also kept locally, because styleTheDataSet reads
        // the local copy for each data set.
        super.setDrawHighLightedIndicator(drawHighLightIndicator);
        this.mDrawHighLightIndicator = drawHighLightIndicator;
        return this;
    }


    @Override
    protected BarChart createChart(Context context) {
        return new BarChart(context);
    }

    @Override
    protected void styleTheChartExtra(BarChart chart) {
        chart.setDrawValueAboveBar(true); // 数值绘制到柱子的上面
    }

    @Override
    protected void styleTheChartDataExtra(BarData chartData) {
        // The width is in x-axis value units. With entries one unit apart, 1.0 leaves no gap
        // between bars and 0.85 leaves a gap of 0.15.
        chartData.setBarWidth(this.mAxisBarWidthPercent);
    }

    @Override
    protected void styleTheDataSet(IBarDataSet iDataSet, ChartDataSet<BarEntry> chartDataSet, int index) {
        // The cast expects data sets built by createDataSet; any other IBarDataSet implementation
        // would throw ClassCastException here.
        BarDataSet barDataSet = (BarDataSet) iDataSet;
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Each series takes its color from the configured list by its index.
        barDataSet.setColor(getColorByIndex(chartDataSet.getSeriesColors(), index));

        barDataSet.setHighlightEnabled(this.mDrawHighLightIndicator); // 是否绘制高亮指示器
        barDataSet.setHighLightColor(this.mHighLightIndicatorColor);
    }

    @Override
    protected BarData createChartData() {
        return new BarData();
    }

    @Override
    protected BarDataSet createDataSet(List<BarEntry> entries, String label) {
        return new BarDataSet(entries, label);
    }
}
