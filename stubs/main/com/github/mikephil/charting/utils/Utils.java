// Stand-in for MPAndroidChart: dp/pixel conversion and text geometry.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class Utils {
    private static DisplayMetrics sMetrics;

    private Utils() {
    }

    public static void init(Context context) {
        sMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Before init the value is returned unchanged.
     */
    public static float convertDpToPixel(float dp) {
        return sMetrics == null ? dp : dp * sMetrics.density;
    }

    public static float convertPixelsToDp(float px) {
        return sMetrics == null ? px : px / sMetrics.density;
    }

    /**
     * Size of the box that holds a width x height rectangle rotated by the given degrees.
     */
    public static FSize getSizeOfRotatedRectangleByDegrees(float width, float height, float degrees) {
        double r = Math.toRadians(degrees);
        float cos = (float) Math.abs(Math.cos(r));
        float sin = (float) Math.abs(Math.sin(r));
        return new FSize(width * cos + height * sin, width * sin + height * cos);
    }
}
