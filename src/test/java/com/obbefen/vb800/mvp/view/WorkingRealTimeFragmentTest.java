/*
 * Robolectric tests of WorkingRealTimeFragment hosted in NavHostActivity. storeSensor saves a
 * sensor, registers it with TCBlueManager, stores two readings through TcOpBlueDevHelp and adds a
 * spectrum parsed from a synthetic sine. show attaches the fragment and only idles the main
 * looper, while open also moves the looper's clock 15 s so timed reloads run. The tests read the
 * LineChart in each row of the fragment's RecyclerView through series and values, and click the
 * title, an axis toggle and the type menu to see how the charts change.
 */
package com.obbefen.vb800.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obbefen.vb800.R;
import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.FFTinfo;
import com.obbefen.vb800.business.TcOpBlueDevHelp;
import com.obbefen.vb800.fft.FFT_Utils;
import com.obbefen.vb800.mvp.view.view.RealTimeChartView;
import com.obbefen.vb800.utils.CommonUtils;
import com.obbefen.vb800.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The real-time section of a saved sensor: its charts are built from the records and spectra the
 * sync job stores. The screen is tall enough to show both charts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class WorkingRealTimeFragmentTest {

    /** Not one of the simulated sensors, so no sync touches it. */
    private static final String MAC = "0C:1D:2E:3F:40:51";

    private TcBlueDevice device;
    private NavHostActivity activity;

    @After
    public void tearDown() {
        // deInit is called on the singleton after each test, then the work it posted is run.
        TCBlueManager.getInstance().deInit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A saved sensor with two readings and the x spectrum of a 50 Hz vibration. */
    private void storeSensor() {
        // saveDeviceSetting stores the device, and addBleToTcDataList puts it in the manager's
        // list.
        device = new TcBlueDevice();
        device.setMac(MAC);
        device.setName("Fan");
        device.setInstallType("0");
        device.setType("0");
        device.setPower("11");
        device.setSleepTime("5");
        device.setAcquireFrequency("60");
        device.setFFTShow(Constants.fftDownloadNo);
        device.setPicture("0");
        device.saveDeviceSetting();
        TCBlueManager.getInstance().addBleToTcDataList(device);

        TcOpBlueDevHelp help = new TcOpBlueDevHelp();
        // Two readings ten minutes apart: x, y and z speeds of 0.5, 0.6 and 0.7, then 0.8, 0.9 and
        // 1.0, with temperatures 25.5 and 26.0. The second reading shares its time with the
        // spectrum below.
        help.processAndStoreRMS(MAC, 1700000000000L, 0.5, 0.6, 0.7, 110, 120, 130, 25.5f);
        help.processAndStoreRMS(MAC, 1700000600000L, 0.8, 0.9, 1.0, 140, 150, 160, 26.0f);

        // 8000 samples of a sine with amplitude 1000 that runs 50 cycles over the 8000 samples,
        // each written as a 16-bit big-endian value. For n = 40 the phase is π/2, so s = 1000 =
        // 0x03E8 and bytes 80 and 81 are 0x03 and 0xE8.
        byte[] raw = new byte[16000];
        for (int n = 0; n < 8000; n++) {
            short s = (short) Math.round(1000 * Math.sin(2 * Math.PI * 50 * n / 8000.0));
            raw[2 * n] = (byte) (s >> 8);
            raw[2 * n + 1] = (byte) s;
        }
        // parseFFT turns the samples into a spectrum stamped with the newer reading's time, and
        // addFFT hands it to the manager.
        TCBlueManager.getInstance().addFFT(FFT_Utils.parseFFT(1700000600000L, raw, MAC, (byte) 1));
    }

    /** Shows the section as WorkingFragment hosts it and returns its chart views after their first poll. */
    private RecyclerView open() throws InterruptedException {
        show();
        // The charts reload the records as they are drawn; their first poll follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        return activity.findViewById(R.id.recyclerView);
    }

    /** Shows the section as WorkingFragment hosts it and returns its chart views as first drawn. */
    private RecyclerView show() {
        // The list is a static field, so it is replaced with an empty one to keep records from an
        // earlier test in the same JVM out of the charts.
        Constants.RMSTempDataList = new ArrayList<>();
        activity = Robolectric.buildActivity(NavHostActivity.class).setup().get();
        WorkingRealTimeFragment fragment = new WorkingRealTimeFragment();
        Bundle args = new Bundle();
        args.putParcelable("KeyDevice", device);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_container, fragment).commitNow();
        // idle runs only tasks already due; delayed polls stay queued, so callers see the charts
        // as first drawn.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.recyclerView);
    }

    private static List<ILineDataSet> series(View chartView) {
        FrameLayout frameLayout = chartView.findViewById(R.id.frameLayout);
        // Each chart row's frameLayout holds its LineChart as the first child, and the chart's
        // data sets are the plotted series in order.
        return ((LineChart) frameLayout.getChildAt(0)).getData().getDataSets();
    }

    private static List<Float> values(ILineDataSet set) {
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Only y values are collected; x positions are left out.
            values.add(set.getEntryForIndex(i).getY());
        }
        return values;
    }

    @Test
    public void trendsComeFromTheStoredRecordsAndUntickedAxesAreHidden() throws InterruptedException {
        storeSensor();
        RecyclerView charts = open();

        // The newest record: its time, and its z speed 1.0 mm/s on an 11 kW motor gives grade H8.
        TextView reportTime = activity.findViewById(R.id.reportTimeTV);
        // The report time is that of the newer record, formatted by CommonUtils.
        assertEquals(CommonUtils.formatDateTime(1700000600000L), reportTime.getText().toString());
        ImageView healthIndex = activity.findViewById(R.id.health_index);
        assertEquals("H8", healthIndex.getContentDescription());
        // The health image's drawable level equals the grade number, 8 for H8.
        assertEquals(8, healthIndex.getDrawable().getLevel());

        View speed = charts.getChildAt(0);
        List<ILineDataSet> speedSeries = series(speed);
        // Three series, X, Y and Z in that order, each holding the two readings oldest first.
        assertEquals(3, speedSeries.size());
        assertEquals(Arrays.asList(0.5f, 0.8f), values(speedSeries.get(0)));
        assertEquals(Arrays.asList(0.6f, 0.9f), values(speedSeries.get(1)));
        assertEquals(Arrays.asList(0.7f, 1.0f), values(speedSeries.get(2)));
        // The z field shows the newest z speed with three decimals and the unit.
        assertEquals("1.000mm/s", ((TextView) speed.findViewById(R.id.zValue)).getText().toString());

        List<ILineDataSet> temperature = series(charts.getChildAt(1));
        assertEquals(1, temperature.size());
        assertEquals(Arrays.asList(25.5f, 26.0f), values(temperature.get(0)));

        // Clicking the Y toggle drops the Y series; the chart is rebuilt with only X and Z once
        // the looper runs.
        speed.findViewById(R.id.yAxis).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        speedSeries = series(speed);
        assertEquals(2, speedSeries.size());
        assertEquals("X", speedSeries.get(0).getLabel());
        assertEquals("Z", speedSeries.get(1).getLabel());
    }

    @Test
    public void firstDrawShowsTheStoredRecords() {
        storeSensor();
        RecyclerView charts = show();
        // Without moving the clock, the first draw already holds both readings in the speed and
        // temperature charts.
        assertEquals(Arrays.asList(0.5f, 0.8f), values(series(charts.getChildAt(0)).get(0)));
        assertEquals(Arrays.asList(25.5f, 26.0f), values(series(charts.getChildAt(1)).get(0)));
    }

    @Test
    public void typeMenuSwitchesTheChartToTheStoredSpectrum() throws InterruptedException {
        storeSensor();
        RealTimeChartView speed = (RealTimeChartView) open().getChildAt(0);

        // The title opens a popup menu of four chart types, which is picked up as the latest popup
        // window.
        speed.findViewById(R.id.chartTitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        RecyclerView types = (RecyclerView) menu.getContentView();
        assertEquals(4, types.getChildCount());
        String spectrum = activity.getString(R.string.node_name_speed_fft);
        for (int i = 0; i < types.getChildCount(); i++) {
            // The entry is chosen by comparing its text with node_name_speed_fft.
            TextView button = types.getChildAt(i).findViewById(R.id.button);
            if (spectrum.contentEquals(button.getText())) {
                button.performClick();
            }
        }
        // The spectrum is read from the database and handed to the chart a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Picking closes the menu and puts the chosen type's name in the title.
        assertFalse(menu.isShowing());
        assertEquals(spectrum, ((TextView) speed.findViewById(R.id.chartTitle)).getText().toString());
        // Only the x spectrum is stored: one series, its highest point at the 50 Hz bin.
        List<ILineDataSet> spectra = series(speed);
        assertEquals(1, spectra.size());
        // The stored x spectrum fixes the expected number of points and, through the peak's index,
        // its frequency.
        List<FFTinfo> stored = device.getLatestFFTData("x").getFft();
        ILineDataSet x = spectra.get(0);
        assertEquals(stored.size(), x.getEntryCount());
        Entry peak = x.getEntryForIndex(0);
        // Finds the largest y; the strict comparison keeps the first of equal maxima. The peak's x
        // then serves as an index into the stored list, whose rate there must be 50.
        for (int i = 0; i < x.getEntryCount(); i++) {
            if (x.getEntryForIndex(i).getY() > peak.getY()) {
                peak = x.getEntryForIndex(i);
            }
        }
        assertEquals(50, stored.get((int) peak.getX()).rate);
    }
}
