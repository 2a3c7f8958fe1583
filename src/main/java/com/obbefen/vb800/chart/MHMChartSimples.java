/*
 * Builds line and bar chart delegates with this app's preset look, each filling a given
 * FrameLayout. The static block reads text sizes, the label colour and the empty-chart message
 * from resources once, when the class is first used. Every factory method then chains those values
 * into the base delegate settings and adds the settings specific to its chart type. After that,
 * the configured delegate is handed back to the caller. The line chart has fixed zoom, a marker
 * and a vertical highlight line. The bar chart can zoom, draws dashed y grid lines and starts its
 * y axis at 0.
 */
package com.obbefen.vb800.chart;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.mikephil.charting.utils.Utils;
import com.obbefen.vb800.App;
import com.obbefen.vb800.R;
import com.obbefen.vb800.chart.formatter.BarLineXAxisFormatter;
import com.obbefen.vb800.utils.UIUtils;

public class MHMChartSimples {

    /**
     * These are filled once in the static block and then shared by every chart this class builds.
     */
    private static final int noDataTextSize;
    private static final int axisLabelTextSize;
    private static final int axisLabelTextColor;

    private static final String noDataText;

    static {
        // Utils is initialised with the application context before convertPixelsToDp is called,
        // because that conversion relies on display metrics set up by init.
        Utils.init(App.getContext());
        noDataTextSize = UIUtils.getDimensionPixelSize(R.dimen.x40);
        // Axis label size goes from pixels to dp and is cut to an int, while the no-data text size
        // stays in pixels.
        axisLabelTextSize = (int) Utils.convertPixelsToDp(UIUtils.getDimensionPixelSize(R.dimen.x30));
        axisLabelTextColor = UIUtils.getColor(R.color.lightWhite);
        noDataText = UIUtils.getString(R.string.empty_chart_tips);
    }

    /**
     * Each chart fills its container in both width and height.
     */
    private static ViewGroup.LayoutParams generateLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static LineChartDelegate createLineChart(FrameLayout containerView) {

        LineChartDelegate d = new LineChartDelegate(containerView, generateLayoutParams());

        d.setNoDataText(noDataText)
                .setNoDataTextColor(axisLabelTextColor)
                .setNoDataTextSize(noDataTextSize)

                .setAnimateAble(BaseChartDelegate.AnimateType.Animate_X)
                .setScaleEnable(false)
                .setShowMarkerView(true)

                .setShowYAxisLine(false)
                .setShowYAxisLabels(true)
                .setYAxisLabelTextColor(axisLabelTextColor)
                .setYAxisLabelTextSize(axisLabelTextSize)
                .setShowYAxisGridLine(false)
                .setYAxisGridLineDashEnable(false)
                .setYAxisMinimumAuto(false)
                .setYAxisMinimumFixed(false)

                .setShowXAxisLine(true).setShowXAxisGridLine(false)
                .setShowXAxisLabels(true)
                .setCenterAxisLabels(false)
                .setXAxisLabelTextColor(axisLabelTextColor)
                .setXAxisLabelTextSize(axisLabelTextSize)
                .setXAxisLabelsMaxCount(3)
                .setXAxisMaxMinimumAuto(true)
                .setXAxisLabelFormat(new BarLineXAxisFormatter())

                .setShowAxisValueText(false)
                .setAxisValueTextColor(axisLabelTextColor)
                .setAxisValueTextSize(axisLabelTextSize)

                .setDrawHighLightedForeEnable(true);

        // The vertical indicator is set before the horizontal one. Vertical true makes the base
        // flag true, and horizontal false then gives true OR false, so the base flag stays true.
        d.setAxisLineWidth(1f)
                .setHighLightIndicatorWidth(1f)
                .setHighLightIndicatorColor(Color.WHITE)
                .setDrawHighLightVIndicator(true)
                .setDrawHighLightHIndicator(false)
                .setDrawHighLightedValueCircle(false)
                .setHighLightedValueCircleRadius(4f)
                .setDrawHighLightedValueCircleHole(false)
                .setHighLightedValueCircleHoleRadius(2f)
                .setDrawHighLightedValueLineToXAxis(false)
                .setHighLightedValueLineToXAxisWidth(2f)
                .setDismissHighLightOnGestureEnd(true);

        return d;
    }

    public static BarChartDelegate createBarChart(FrameLayout containerView) {

        // Unlike the line chart, this one allows scaling, shows no marker and pins the y minimum
        // at 0 with a fixed minimum.
        BarChartDelegate d = new BarChartDelegate(containerView, generateLayoutParams());

        d.setNoDataText(noDataText)
                .setNoDataTextColor(axisLabelTextColor)
                .setNoDataTextSize(noDataTextSize)

                .setAnimateAble(BaseChartDelegate.AnimateType.Animate_Y)
                .setScaleEnable(true)
                .setScaleXEnable(true)
                .setShowMarkerView(false)

                .setShowYAxisLine(false)
                .setShowYAxisLabels(true)
                .setYAxisLabelTextColor(axisLabelTextColor)
                .setYAxisLabelTextSize(axisLabelTextSize)
                .setShowYAxisGridLine(true)
                .setYAxisGridLineDashEnable(true)
                .setYAxisMinimumAuto(false)
                .setYAxisMinimumFixed(true)
                .setYAxisMinimum(0f)

                .setShowXAxisLine(false)
                .setShowXAxisGridLine(false)
                .setShowXAxisLabels(true)
                .setXAxisLabelTextColor(axisLabelTextColor)
                .setXAxisLabelTextSize(axisLabelTextSize)
                .setXAxisLabelsMaxCount(10)
                .setXAxisMaxMinimumAuto(true)
                .setXAxisLabelFormat(new BarLineXAxisFormatter())

                .setShowAxisValueText(false);

        // The highlight indicator is turned off here, but it is still given the axis label colour.
        d.setAxisBarWidthPercent(0.8f)
                .setDrawHighLightIndicator(false)
                .setHighLightIndicatorColor(axisLabelTextColor)
                .setDismissHighLightOnGestureEnd(true);

        return d;
    }

}
