package com.obbefen.vb800.chart.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/**
 * Axis formatter that labels only whole-number x positions; any fractional or out-of-range value
 * gets an empty label.
 */
public class BarLineXAxisFormatter extends IndexAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);

        //超出范围
        int valueCount = getValueCount();
        // Fractional ticks such as 2.4 are dropped; a whole position stored a float error off,
        // such as 2.9999998, still gets its label.
        if (index < 0 || index >= valueCount || Math.abs(value - index) > 0.001f) {
            return "";
        }
        String[] values = getValues();
        if (values == null) {
            return "";
        }
        return values[index];
    }

}
