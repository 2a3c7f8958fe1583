// Stand-in for MPAndroidChart: labels axis positions 0, 1, 2, ... from a list of strings.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class IndexAxisValueFormatter implements IAxisValueFormatter {
    private String[] mValues = new String[0];
    private int mValueCount;

    /**
     * The value nearest to a whole position names it; positions outside the list get "".
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // A value of 0.6 is labelled as index 1 here, while the library gives it a blank label.
        int index = Math.round(value);
        if (index < 0 || index >= mValueCount || mValues == null || index >= mValues.length) {
            return "";
        }
        return mValues[index];
    }

    public String[] getValues() {
        return mValues;
    }

    /**
     * Also sets the value count to the array's length (0 for null).
     */
    public void setValues(String[] values) {
        mValues = values;
        mValueCount = values == null ? 0 : values.length;
    }

    public int getValueCount() {
        return mValueCount;
    }

    public void setValueCount(int count) {
        mValueCount = count;
    }
}
