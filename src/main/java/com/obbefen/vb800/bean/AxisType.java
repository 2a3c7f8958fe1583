/*
 * Source-only int codes for the measured axis: 0 means none chosen, and 1 to 3 are X, Y and Z.
 */
package com.obbefen.vb800.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AxisType {
    /**
     * 未选择轴
     */
    int None = 0;
    /**
     * X轴
     */
    int X = 1;
    /**
     * Y轴
     */
    int Y = 2;
    /**
     * Z轴
     */
    int Z = 3;

}
