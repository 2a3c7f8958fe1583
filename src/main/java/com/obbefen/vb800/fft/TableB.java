package com.obbefen.vb800.fft;

/**
 * Second half of the sine table FFT_Utils reads: sin(2*pi*k/8000) for k = 5000 to 9999, stored
 * from index 0. Indices 0 to 2999 complete the sine period; all 5000 complete the cosine
 * (sine shifted by 2000).
 */
public class TableB {

    public static final double[] sin_table_2 = new double[5000];

    static {
        for (int k = 0; k < sin_table_2.length; k++) {
            // Index k holds angle k + 5000. For example, k = 0 gives sin(5*pi/4), about -0.707.
            sin_table_2[k] = Math.sin(FFT_Utils.M_2PI * (k + 5000) / FFT_Utils.sin_table_len);
        }
    }
}
