// Stand-in for MPAndroidChart: what a highlighter reads from a bar/line chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarLineScatterCandleBubbleDataProvider {
    BarLineScatterCandleBubbleData getData();

    Transformer getTransformer(YAxis.AxisDependency axis);
}
