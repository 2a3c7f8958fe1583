/*
 * Collects what one chart needs: parallel lists of series, colours and names, limit lines, the
 * x-axis labels and a running y range. The builder methods return this so calls can be chained,
 * and the getters hand back the live lists rather than copies. The y range only ever widens:
 * setMax, setMin and addLimitLine can push the bounds outward but never pull them back. The x-axis
 * label count follows the same rule, except that setXAxisLabels resets it. A series, its colour
 * and its name share one list index, so they must be added in matching order.
 */
package com.obbefen.vb800.chart;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class ChartDataSet<E extends Entry> {
    /**
     * 系列颜色
     */
    private final List<Integer> colors;
    /**
     * 系列名称
     */
    private final List<String> seriesName;
    /**
     * X轴文字描述
     */
    private List<String> xAxis;
    /**
     * Label count, which may exceed the number of labels; setXAxisLabels resets it and
     * setXAxisLabelsCount can only raise it.
     */
    private int xAxisCount;
    /**
     * 数据系列
     */
    private final List<List<E>> series;
    /**
     * LimitLine
     */
    private final List<LimitLine> limits;
    /**
     * 是否画阴影
     */
    private boolean drawFilled;
    /**
     * 曲线最大值
     */
    private float max = -Float.MAX_VALUE;
    /**
     * 曲线最小值
     */
    private float min = Float.MAX_VALUE;

    /**
     * The capacities are only starting sizes; the lists grow as entries are added.
     */
    public ChartDataSet() {
        colors = new ArrayList<>(3);
        seriesName = new ArrayList<>(3);
        series = new ArrayList<>(3);
        limits = new ArrayList<>(2);
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public float getMax() {
        // When the range is empty or inverted, the result is min + 1, so for min 5 and max 5 it
        // returns 6. With no data at all, min is Float.MAX_VALUE and adding 1 does not change it.
        return max > min ? max : min + 1;
    }

    /**
     * 只在新值更大时更新最大值
     */
    public ChartDataSet<E> setMax(float max) {
        // With max at 10, setMax(8) keeps 10 and setMax(12) stores 12.
        if (max > this.max) {
            this.max = max;
        }
        return this;
    }

    public float getMin() {
        return min;
    }

    /**
     * 只在新值更小时更新最小值
     */
    public ChartDataSet<E> setMin(float min) {
        if (min < this.min) {
            this.min = min;
        }
        return this;
    }

    public List<Integer> getSeriesColors() {
        // The field itself is returned, so a caller's edits change this data set.
        return colors;
    }

    public ChartDataSet<E> addSeriesColor(int color) {
        colors.add(color);
        return this;
    }

    public List<LimitLine> getLimitLines() {
        return limits;
    }

    /**
     * A limit line's value also stretches the y range, so for a range of 0..50, a line at 80 makes
     * max 80.
     */
    public ChartDataSet<E> addLimitLine(float val, int color) {
        if (val > max) {
            max = val;
        }
        if (val < min) {
            min = val;
        }

        LimitLine l = new LimitLine(val);
        l.setLineColor(color);
        limits.add(l);
        return this;
    }

    public List<List<E>> getSeries() {
        return series;
    }

    public ChartDataSet<E> addSeries(List<E> series) {
        this.series.add(series);
        return this;
    }

    public List<String> getSeriesName() {
        return seriesName;
    }

    public ChartDataSet<E> addSeriesName(String seriesName) {
        this.seriesName.add(seriesName);
        return this;
    }

    public List<String> getXAxisLabels() {
        return xAxis;
    }

    public ChartDataSet<E> setXAxisLabels(List<String> xAxisLabels) {
        // The list is kept by reference, and a null list gives a count of 0.
        xAxis = xAxisLabels;
        if (xAxisLabels != null) {
            xAxisCount = xAxisLabels.size();
        } else {
            xAxisCount = 0;
        }
        return this;
    }

    public ChartDataSet<E> setXAxisLabelsCount(int count) {
        // Keeps the larger of the two, so with 7 labels, setXAxisLabelsCount(5) leaves 7. A later
        // setXAxisLabels call overwrites this value.
        xAxisCount = count > xAxisCount ? count : xAxisCount;
        return this;
    }

    public int getXAxisLabelsCount() {
        return xAxisCount;
    }
}
