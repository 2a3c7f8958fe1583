// Stand-in for MPAndroidChart: the line style of a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IBarLineScatterCandleBubbleDataSet<Entry> {
    LineDataSet.Mode getMode();

    float getLineWidth();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    float getHighlightLineWidth();

    boolean isVerticalHighlightIndicatorEnabled();

    boolean isHorizontalHighlightIndicatorEnabled();

    boolean isDrawHighLightedValueCircle();

    int getHighLightedValueCircleColor();

    float getHighLightedValueCircleRadius();

    boolean isDrawHighLightedValueCircleHole();

    int getHighLightedValueCircleHoleColor();

    float getHighLightedValueCircleHoleRadius();

    boolean isDrawHighLightedValueLineToXAxis();

    int getHighLightedValueLineToXAxisColor();

    float getHighLightedValueLineToXAxisWidth();
}
