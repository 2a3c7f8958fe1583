/*
 * Tests BarLineXAxisFormatter, which gives each whole x position the category at that index, and
 * BarLineXAxisRenderer's tick computation.
 */
package com.obbefen.vb800.chart.render;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.obbefen.vb800.chart.formatter.BarLineXAxisFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bar and line charts' x axis: where its ticks go and which of them get a category label.
 */
@RunWith(RobolectricTestRunner.class)
public class XAxisLabelsTest {

    @Test
    public void onlyWholePositionsGetTheirCategory() {
        BarLineXAxisFormatter formatter = new BarLineXAxisFormatter();
        formatter.setValues(new String[]{"Mon", "Tue", "Wed"});

        assertEquals("Tue", formatter.getFormattedValue(1f, null));
        // A fraction between positions gets an empty label.
        assertEquals("", formatter.getFormattedValue(1.4f, null));
        // 2 reached by adding up float steps.
        assertEquals("Wed", formatter.getFormattedValue(1.9999999f, null));
    }

    @Test
    public void rangeNarrowerThanTheLabelsGetsNoDecimals() {
        BarChart chart = new BarChart(RuntimeEnvironment.getApplication());
        XAxis axis = chart.getXAxis();
        axis.setGranularityEnabled(false);
        // Six labels with granularity off over a range of only 2 would fall on fractional steps.
        axis.setLabelCount(6);

        new BarLineXAxisRenderer(chart).computeAxisValues(0f, 2f);

        // The renderer is required to compute no entries and no decimals instead.
        assertEquals(0, axis.mEntryCount);
        assertEquals(0, axis.mDecimals);
    }
}
