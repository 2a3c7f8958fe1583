// Stand-in for MPAndroidChart: the data sets of one chart and their joint range.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineScatterCandleBubbleData<T extends IBarLineScatterCandleBubbleDataSet<? extends Entry>> {
    private final List<T> mDataSets = new ArrayList<>();

    /**
     * MPAndroidChart's ChartData ignores a null set and updates cached bounds on add; this stub
     * adds null as is, and getRange recomputes bounds on each call.
     */
    public void addDataSet(T dataSet) {
        mDataSets.add(dataSet);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /**
     * The sets' joint {xMin, xMax, yMin, yMax}, over the sets that have entries.
     */
    public float[] getRange() {
        float[] r = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0) {
                r[0] = Math.min(r[0], set.getXMin());
                r[1] = Math.max(r[1], set.getXMax());
                r[2] = Math.min(r[2], set.getYMin());
                r[3] = Math.max(r[3], set.getYMax());
            }
        }
        return r;
    }

    /**
     * The following setters act on the data sets added so far.
     */
    public void setValueFormatter(IValueFormatter formatter) {
        // A null formatter is passed on to every set here, whereas MPAndroidChart's ChartData
        // returns without touching the sets.
        for (T set : mDataSets) {
            set.setValueFormatter(formatter);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }
}
