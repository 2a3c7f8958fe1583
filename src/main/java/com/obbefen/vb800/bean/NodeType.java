/*
 * Source-only int codes for node parameter types, as stored in AlarmInfo.nodeType. The codes are
 * sparse and not in declaration order: PowerFactor is 5 and ActivePower is 6, and 7 to 26, 29 and
 * 31 to 35 are unassigned.
 */
package com.obbefen.vb800.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NodeType {
    int Retain = 0;
    /** 温度 */
    int Temperature = 1;
    /** 速度均方根 */
    int SpeedRMS = 2;
    /** 电压RMS */
    int Voltage = 3;
    /** 电流RMS */
    int Current = 4;
    /** 有功功率 */
    int ActivePower = 6;
    /** 功率因数 */
    int PowerFactor = 5;
    /** 加速度峭度 */
    int Kurtosis = 27;
    /** 速度频谱 */
    int SpeedFFT = 28;
    /** 加速度频谱 */
    int AcceleFFT = 30;
    /** 加速度均方根 */
    int AcceleRMS = 36;
    /** 位移均方根 */
    int Displacement = 37;
}
