/*
 * One spectrum point; @Expose marks each field for Gson when exposure filtering is on.
 */
package com.obbefen.vb800.bean;

import com.google.gson.annotations.Expose;

public class FFTinfo {
    @Expose
    public float acc;//幅值
    @Expose
    public float vel;//速度
    @Expose
    public int rate;//频率
}
