/*
 * Fills a marker popup for a LineChart: on each refresh it rounds the highlighted x to an index,
 * titles the popup with the x-axis formatter's label for that index plus an optional unit, and
 * writes "label:data" for each data set's entry at that index into one of three text views picked
 * by the set's color. Other chart types, missing data or empty data sets leave all three lines
 * hidden and the title empty. Placement keeps the popup inside the chart horizontally and sets its
 * vertical position without regard to the touch's y.
 */
package com.obbefen.vb800.chart.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.obbefen.vb800.R;
import com.obbefen.vb800.chart.formatter.BarLineXAxisFormatter;
import com.obbefen.vb800.utils.CommonUtils;
import com.obbefen.vb800.utils.Constants;

import java.util.List;

public class LineChartMarkerView extends MarkerView {

    private final TextView xValueTV;
    private final TextView yValueTV;
    private final TextView zValueTV;
    private final TextView labelTV;

    private String xAxisLabelUnit;

    public LineChartMarkerView(Context context) {
        super(context, R.layout.marker_view_all);

        xValueTV = findViewById(R.id.xValueTV);
        yValueTV = findViewById(R.id.yValueTV);
        zValueTV = findViewById(R.id.zValueTV);
        labelTV = findViewById(R.id.labelTV);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        Chart chartView = getChartView();

        if (!(chartView instanceof LineChart)) {
            resetContent();
            super.refreshContent(e, highlight);
            return;
        }

        // The same index serves both as the x label position and as the entry index in every data
        // set, so a highlight at x 3.0 reads the fourth entry of each set.
        int currentIndex = Math.round(e.getX());

        LineData lineData = ((LineChart) chartView).getData();

        if (lineData == null) {

            resetContent();
            super.refreshContent(e, highlight);
            return;

        }

        List<ILineDataSet> dataSets = lineData.getDataSets();

        if (CommonUtils.isEmpty(dataSets)) {
            resetContent();
            super.refreshContent(e, highlight);
            return;
        }

        // Hiding all three lines first stops text from the previous refresh showing for a set that
        // has no entry at this index.
        resetContent();

        //定义标题
        AxisBase xAxis = chartView.getXAxis();
        if (xAxis != null) {

            if (xAxis.getValueFormatter() instanceof BarLineXAxisFormatter) {

                BarLineXAxisFormatter barChartXAxisFormatter = (BarLineXAxisFormatter) xAxis.getValueFormatter();

                // The formatter returns "" for an index outside its labels, so the title may then
                // be only the unit.
                labelTV.setText(barChartXAxisFormatter.getFormattedValue(currentIndex, xAxis));

                //单位
                if (xAxisLabelUnit != null) {
                    labelTV.append(xAxisLabelUnit);
                }

            }
        }

        //定义具体内容
        StringBuilder sb = CommonUtils.getStringBuilder();

        for (ILineDataSet dataSet : dataSets) {

            if (!(currentIndex < dataSet.getEntryCount())) {
                continue;
            }

            Entry entry = dataSet.getEntryForIndex(currentIndex);

            if (entry == null) {
                continue;
            }

            // getData() is the entry's attached object, not its y value; a null object appends
            // "null".
            sb.append(dataSet.getLabel()).append(":").append(entry.getData());

            int dataSetColor = dataSet.getColor();

            // A set whose color matches none of the three constants is not shown, and two sets
            // with the same color leave only the later one's text.
            if (dataSetColor == Constants.AxisXColor) {
                xValueTV.setText(sb.toString());
                xValueTV.setVisibility(VISIBLE);
            } else if (dataSetColor == Constants.AxisYColor) {
                yValueTV.setText(sb.toString());
                yValueTV.setVisibility(VISIBLE);
            } else if (dataSetColor == Constants.AxisZColor) {
                zValueTV.setText(sb.toString());
                zValueTV.setVisibility(VISIBLE);
            }

            sb.setLength(0);
        }

        // The superclass refresh measures and lays out the view again after the text changes.
        super.refreshContent(e, highlight);
    }

    private void resetContent() {
        xValueTV.setVisibility(INVISIBLE);
        yValueTV.setVisibility(INVISIBLE);
        zValueTV.setVisibility(INVISIBLE);
        labelTV.setText("");
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF offset = getOffset();
        mOffset2.x = offset.x;
        mOffset2.y = offset.y;

        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        if (chart != null) {

            // A popup that would pass the left edge starts at the chart's x 0; one that would pass
            // the right edge sits wholly left of the touch, e.g. posX 900, width 200, chart 1000
            // gives offset -200, drawn from 700 to 900.
            if (mOffset2.x + posX < 0) {

                mOffset2.x = -posX;

            } else if (posX + width + mOffset2.x > chart.getWidth()) {

                mOffset2.x = -width;

            }

            // The popup top lands at (int)(height / 2) whatever the touch y, e.g. height 120 and
            // posY 300 give offset -240, so the top sits at 60.
            mOffset2.y = (int) (height / 2f) - posY;

        } else {

            // Without a chart there is no width to check, so only the left and top edges are kept
            // on screen.
            if (mOffset2.x + posX < 0) {
                mOffset2.x = -posX;
            }

            if (mOffset2.y + posY < 0) {
                mOffset2.y = -posY;
            }

        }

        return mOffset2;
    }

    /**
     * Null means no unit is appended to the title.
     */
    public void setXAxisLabelUnit(String xAxisLabelUnit) {
        this.xAxisLabelUnit = xAxisLabelUnit;
    }
}
