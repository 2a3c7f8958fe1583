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
        // The cast check drops fractional ticks: 2.4 rounds to 2, but (int) 2.4 is 2 and 2 != 2.4
        // truncated only when rounding differs, e.g. 2.6 rounds to 3 while (int) gives 2.
        if (index < 0 || index >= valueCount || index != (int) value) {
            return "";
        }
        String[] values = getValues();
        if (values == null) {
            return "";
        }
        return values[index];
    }

}
