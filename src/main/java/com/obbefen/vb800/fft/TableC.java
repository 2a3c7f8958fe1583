package com.obbefen.vb800.fft;

/**
 * The window FFT_Utils multiplies the 8000 samples by before the transform: a Hann window
 * scaled to a mean of 1 (1 - cos(2*pi*n/8000)), so a sine at a whole frequency keeps its
 * amplitude while leakage from the one-second cut is damped.
 */
public class TableC {

    public static final double[] fft_filter = new double[FFT_Utils.sample_rate];

    static {
        for (int n = 0; n < fft_filter.length; n++) {
            // The window is 0 at n = 0 and 2 at n = 4000, and averages 1 over the period.
            fft_filter[n] = 1.0 - Math.cos(FFT_Utils.M_2PI * n / FFT_Utils.sample_rate);
        }
    }
}
