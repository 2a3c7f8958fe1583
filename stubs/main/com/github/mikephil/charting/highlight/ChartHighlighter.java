// Stand-in for MPAndroidChart: finds the entry a touch at a pixel selects.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChartHighlighter<T extends BarLineScatterCandleBubbleDataProvider> {
    protected final T mChart;

    public ChartHighlighter(T chart) {
        mChart = chart;
    }

    /**
     * Takes, from every highlight-enabled data set, the entry nearest in x to the touched pixel and
     * lets getClosestHighlightByPixel choose among them. Null when nothing is near enough.
     */
    public Highlight getHighlight(float x, float y) {
        BarLineScatterCandleBubbleData<?> data = mChart.getData();
        if (data == null) {
            return null;
        }
        List<Highlight> candidates = new ArrayList<>();
        for (int i = 0; i < data.getDataSets().size(); i++) {
            IBarLineScatterCandleBubbleDataSet<?> set = data.getDataSets().get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            int index = set.getEntryIndex(trans.pixelToX(x));
            if (index < 0) {
                continue;
            }
            Entry e = set.getEntryForIndex(index);
            candidates.add(new Highlight(e.getX(), trans.xToPixel(e.getX()), trans.yToPixel(e.getY()),
                    i, set.getAxisDependency()));
        }
        // The distance is fixed at 500 dp here, while the library reads the chart's max highlight
        // distance, which defaults to 500 dp.
        return getClosestHighlightByPixel(candidates, x, y, null, Utils.convertDpToPixel(500f));
    }

    /**
     * The candidate of the given axis (any axis for null) nearest to the pixel (x, y), if closer than
     * minSelectionDistance.
     */
    public Highlight getClosestHighlightByPixel(List<Highlight> closestValues, float x, float y,
                                                YAxis.AxisDependency axis, float minSelectionDistance) {
        Highlight closest = null;
        for (Highlight high : closestValues) {
            if (axis == null || high.getAxis() == axis) {
                float dist = (float) Math.hypot(x - high.getXPx(), y - high.getYPx());
                if (dist < minSelectionDistance) {
                    minSelectionDistance = dist;
                    closest = high;
                }
            }
        }
        return closest;
    }
}
