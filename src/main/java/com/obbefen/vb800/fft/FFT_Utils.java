/*
 * Turns 8000 signed 16-bit samples into a magnitude spectrum at whole frequencies 1 to 2000 by
 * correlating them with sine and cosine lookup tables. Both parseFFT overloads first rebuild
 * cos_table, then fill the static buffers xyz_buf and fft_buf, weighting each sample by its entry
 * in TableC.fft_filter, and only then call fft once per frequency. Because fft reads those static
 * buffers directly, each call must follow a complete fill, and parses must not overlap. The
 * byte-array overload packs each magnitude and a derived velocity into a TcFFTInfo.
 */
package com.obbefen.vb800.fft;

import android.content.Context;

import com.obbefen.logger.Logger;
import com.obbefen.vb800.bean.FFTinfo;
import com.obbefen.vb800.bean.TcFFTInfo;
import com.obbefen.vb800.business.BytesUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class FFT_Utils
{

    static final double M_PI = 3.14159265358979323846;
    static final double M_2PI = 6.28318530717958647692;

    /**
     * With 8000 samples taken 8000 times a second, the buffer spans one second, so bin freq lies
     * exactly on freq hertz.
     */
    static final int sample_rate = 8000;
    static final int sin_table_len = 8000;

    private static final String TAG = "FFT_Utils";
    /**
     * Filled in place by each parse and read by fft; a slot a parse does not write keeps the value
     * from an earlier parse.
     */
    static short[] xyz_buf = new short[sample_rate];
    static double[] fft_buf = new double[sample_rate];
    static double[] cos_table = new double[sin_table_len];

    /**
     * Step k picks the table entry for sample i, advancing by freq each sample and wrapping at
     * 8000. For freq 3 it runs 0, 3, 6 … 7998 and then 1. Both sums are divided by half the sample
     * count, and the length of the resulting vector is returned.
     */
    private static double fft(int freq)
    {
        int i, k;
        double cos_fi, sin_fi;
        double real, imag;
        double h;

        real = 0.0;
        imag = 0.0;
        k = 0;
        for (i = 0; i < sample_rate; i++)
        {
            // The sine data is split at step 5000: lower steps come from TableA, the rest from
            // TableB shifted down by 5000, so step 6200 reads sin_table_2[1200].
            if (k < 5000)
            {
                sin_fi = fft_buf[i] * TableA.sin_table_1[k];
            }
            else
            {
                sin_fi = fft_buf[i] * TableB.sin_table_2[k - 5000];
            }
            cos_fi = fft_buf[i] * cos_table[k];
            k += freq;
            if (k >= sample_rate)
            {
                k -= sample_rate;
            }
            real += cos_fi;
            imag += sin_fi;
        }
        // 8000 / 2 is integer division but exact at 4000; dividing by half the length makes a
        // sinusoid of amplitude A at that frequency come out as A when its weights are 1.
        h = sample_rate / 2;

        real /= h;
        imag /= h;

        return  Math.sqrt(real * real + imag * imag);
    }

    public static void parseFFT(Context mContext, String file_name)
    {
        // Shifts the sine data by 2000 steps, a quarter of the 8000-step cycle: entries 0-2999
        // take TableA from step 2000 on and entries 3000-7999 take TableB's first 5000, so
        // cos_table[k] is combined step k + 2000.
        System.arraycopy(TableA.sin_table_1, 2000, cos_table, 0, 3000);
        System.arraycopy(TableB.sin_table_2, 0, cos_table, 3000, 5000);
        try
        {
            InputStream inputStream = null;
            try
            {
                inputStream = mContext.getResources().getAssets().open(file_name);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            if (inputStream != null)
            {
                InputStreamReader reader;
                reader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(reader);
                String data;

                int freq;
                // Reads one decimal short per line for up to 8000 lines; a missing line is only
                // logged, and a line that is not a short throws into the outer catch, skipping the
                // rest.
                for (freq = 0; freq < sample_rate; freq++)
                {
                    data = bufferedReader.readLine();
                    if (data != null)
                    {
                        xyz_buf[freq] = Short.parseShort(data);
                        fft_buf[freq] = xyz_buf[freq] * TableC.fft_filter[freq];
                    }
                    else
                    {
                        Logger.d(TAG, "parseFFT, no 2000 raw data...");
                    }
                }
                for (freq = 1; freq <= 2000; freq++)
                {
                    fft(freq);
                }
                try
                {
                    bufferedReader.close();
                    reader.close();
                    inputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Decodes 8000 big-or-little-endian shorts (per BytesUtils) from a 16000-byte payload and
     * returns amplitude and velocity for 1-2000 Hz, or null for a payload of any other length.
     */
    public static TcFFTInfo parseFFT(long time, byte[] data, String mac, byte axis)
    {
        int freq;

        // Rebuilt here too, so this overload does not depend on the asset overload having run.
        System.arraycopy(TableA.sin_table_1, 2000, cos_table, 0, 3000);
        System.arraycopy(TableB.sin_table_2, 0, cos_table, 3000, 5000);
        // Factor applied to every magnitude from fft before it is stored as acc.
        double h = 2.392578125 / Math.sqrt(2.0);
        for (freq = 0; freq < sample_rate; freq++)
        {
            // Any other length is not a whole waveform, so no spectrum is computed from it.
            if (data.length == 16000)
            {
                // Sample i comes from bytes 2i and 2i+1 in the order BytesUtils.byte2short
                // expects; a wrong-sized payload fails the test on the first pass, so null returns
                // before fft_buf is touched.
                byte[] b = new byte[]{data[freq * 2], data[freq * 2 + 1]};
                xyz_buf[freq] = BytesUtils.byte2short(b);
                fft_buf[freq] = xyz_buf[freq] * TableC.fft_filter[freq];
            }
            else
            {
                Logger.d(TAG, "parseFFT, no 2000 raw data...");
                return null;
            }
        }

        TcFFTInfo fftInfo = new TcFFTInfo();
        String type = "z";
        // Axis 1 maps to x, 2 to y, and every other value, not only 3, to z.
        if (axis == 1)
        {
            type = "x";
        }
        else if (axis == 2)
        {
            type = "y";
        }
        fftInfo.setType(type);
        fftInfo.setTime(time + "");
        fftInfo.setMac(mac);

        ArrayList<FFTinfo> listfft = new ArrayList<>();
        for (freq = 1; freq <= 2000; freq++)
        {
            // Velocity uses the unrounded acc: acc 1.0 at 10 Hz gives 1 / 62.83 ≈ 0.0159, stored
            // as 0.016.
            double acc = fft(freq) * h;
            FFTinfo fft = new FFTinfo();
            fft.rate = freq;
            // The point is the separator whatever the phone's locale, as parseFloat reads it.
            DecimalFormat df = new DecimalFormat("#.000", DecimalFormatSymbols.getInstance(Locale.US));
            // "#.000" keeps three decimals with half-even rounding and drops a leading zero, so
            // 0.5 becomes ".500", which parseFloat still reads as 0.5.
            fft.acc = Float.parseFloat(df.format(acc));
            fft.vel = Float.parseFloat(df.format(acc / (2 * M_PI * freq)));
            listfft.add(fft);
        }
        fftInfo.setFft(listfft);

        return fftInfo;
    }

}
