/*
 * Checks FFT_Utils.parseFFT against a synthetic 50 Hz sine, the 16000-byte payload that sineOf50Hz
 * builds for each call. The spectrum must have 2000 bins and peak at rate 50 with the
 * sensor-scaled RMS amplitude. It must stay the same under a comma-decimal default locale. A
 * payload of another length must give null.
 */
package com.obbefen.vb800.fft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obbefen.vb800.bean.FFTinfo;
import com.obbefen.vb800.bean.TcFFTInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FFTUtilsTest {

    @Test
    public void sineOf50HzGivesSpectrumPeakAt50Hz() {
        TcFFTInfo info = FFT_Utils.parseFFT(1700000000000L, sineOf50Hz(), "F8:22:C4:F5:15:B3", (byte) 1);

        assertEquals("x", info.getType());
        assertEquals(2000, info.getFft().size());
        FFTinfo peak = info.getFft().get(0);
        // Linear scan for the largest acc; on a tie the earlier bin is kept.
        for (FFTinfo one : info.getFft()) {
            if (one.acc > peak.acc) {
                peak = one;
            }
        }
        assertEquals(50, peak.rate);
        // Amplitude 1000 times the sensor scale 2.392578125 / sqrt(2).
        assertEquals(1000 * 2.392578125 / Math.sqrt(2), peak.acc, 2.0);
    }

    @Test
    public void phoneWithCommaDecimalsGetsTheSameSpectrum() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            TcFFTInfo info = FFT_Utils.parseFFT(1700000000000L, sineOf50Hz(), "F8:22:C4:F5:15:B3", (byte) 1);

            // Index 49 is read as the 50 Hz bin, so bins are expected at 1 Hz steps starting from
            // 1 Hz.
            assertEquals(1000 * 2.392578125 / Math.sqrt(2), info.getFft().get(49).acc, 2.0);
        } finally {
            // Restored in finally, so later tests in the same JVM do not run under the German
            // locale even if an assertion fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void payloadOfAnotherLengthGivesNoSpectrum() {
        FFT_Utils.parseFFT(1700000000000L, sineOf50Hz(), "F8:22:C4:F5:15:B3", (byte) 1);

        // Half a waveform, as when packets were lost.
        assertNull(FFT_Utils.parseFFT(1700000000000L, new byte[8000], "F8:22:C4:F5:15:B3", (byte) 2));
    }

    /** One second at 8 kHz, as the sensor sends it: 8000 shorts, high byte first. */
    private static byte[] sineOf50Hz() {
        byte[] raw = new byte[16000];
        for (int n = 0; n < 8000; n++) {
            // 50 cycles in 8000 samples are exactly 50 whole periods, so no energy leaks into
            // neighbouring bins; e.g. n = 40 gives sin(π/2) · 1000 = 1000.
            short s = (short) Math.round(1000 * Math.sin(2 * Math.PI * 50 * n / 8000.0));
            // 1000 is 0x03E8, stored as bytes 0x03 then 0xE8; negative samples sign-extend, so
            // their high byte is 0xFF-filled as a short requires.
            raw[2 * n] = (byte) (s >> 8);
            raw[2 * n + 1] = (byte) s;
        }
        return raw;
    }
}
