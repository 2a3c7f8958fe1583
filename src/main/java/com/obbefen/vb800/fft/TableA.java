package com.obbefen.vb800.fft;

/**
 * First half of the sine table FFT_Utils reads: sin(2*pi*k/8000) for k = 0 to 4999, one entry
 * per sample of a one-second, 8 kHz period. TableB holds k = 5000 to 9999, so the cosine can be
 * read as the same table a quarter period (2000 entries) on.
 */
public class TableA {

    /**
     * Entry k is the sine of 2*pi*k/8000. For example, k = 2000 gives sin(pi/2) = 1.0.
     */
    public static final double[] sin_table_1 = new double[5000];

    static {
        for (int k = 0; k < sin_table_1.length; k++) {
            sin_table_1[k] = Math.sin(FFT_Utils.M_2PI * k / FFT_Utils.sin_table_len);
        }
    }
}
