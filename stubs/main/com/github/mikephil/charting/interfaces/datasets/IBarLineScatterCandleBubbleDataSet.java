// Stand-in for MPAndroidChart: what a chart reads from, and sets on, one data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IBarLineScatterCandleBubbleDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    /**
     * Index of the entry whose x is nearest to the given x, or -1 when the set is empty.
     */
    int getEntryIndex(float x);

    String getLabel();

    int getColor();

    YAxis.AxisDependency getAxisDependency();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    boolean isHighlightEnabled();

    int getHighLightColor();

    void setValueFormatter(IValueFormatter formatter);

    IValueFormatter getValueFormatter();

    void setValueTextColor(int color);

    int getValueTextColor();

    /**
     * Size in dp.
     */
    void setValueTextSize(float size);

    float getValueTextSize();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
