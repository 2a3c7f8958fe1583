// Stand-in for MPAndroidChart: a vertical value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    /**
     * Bounds not set explicitly get 10% of the range as room beyond the data.
     */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float space = Math.abs(dataMax - dataMin) * 0.1f;
        super.calculate(isAxisMinCustom() ? dataMin : dataMin - space,
                isAxisMaxCustom() ? dataMax : dataMax + space);
    }
}
