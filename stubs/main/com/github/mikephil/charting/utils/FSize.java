// Stand-in for MPAndroidChart: a width and a height.
package com.github.mikephil.charting.utils;

public class FSize {
    public float width;
    public float height;

    public FSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Instances are not pooled here, so handing one back does nothing.
     */
    public static void recycleInstance(FSize instance) {
    }
}
