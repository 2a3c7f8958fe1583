/*
 * Chooses which highlight a touch selects on a bar or line chart by horizontal pixel distance
 * alone, so the touch's vertical position never affects the choice; when an axis is given, only
 * highlights on that y-axis compete.
 */
package com.obbefen.vb800.chart.highlighter;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;

import java.util.List;

public class BarLineChartHighlighter extends ChartHighlighter<BarLineScatterCandleBubbleDataProvider> {

    public BarLineChartHighlighter(BarLineScatterCandleBubbleDataProvider chart) {
        super(chart);
    }

    /**
     * 仅按x方向的像素距离，在同一axis中选择距离最小的高亮
     */
    @Override
    public Highlight getClosestHighlightByPixel(List<Highlight> closestValues, float xVal, float yVal, YAxis.AxisDependency axis,
                                                float minSelectionDistance) {

        Highlight closest = null;

        for (int i = 0; i < closestValues.size(); i++) {

            Highlight high = closestValues.get(i);

            if (axis == null || high.getAxis() == axis) {

                float tempXDist = Math.abs(xVal - high.getXPx());

                // The limit shrinks to each new best distance, so the result is the nearest
                // candidate strictly closer than the starting minSelectionDistance; on a tie the
                // earlier one stays, and null comes back when none is close enough.
                if (tempXDist < minSelectionDistance) {

                    minSelectionDistance = tempXDist;
                    closest = high;
                }
            }
        }

        return closest;
    }

}
