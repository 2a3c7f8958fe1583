/*
 * Stores sensor "Fan 2" with velocity, acceleration and temperature limits, feeds three readings
 * through TcOpBlueDevHelp.processAndStoreRMS, then hosts WorkingAlarmListFragment in
 * NavHostActivity's container with the sensor under "KeyDevice". Tests check that records are
 * listed newest first with their texts. Tapping a row must open a detail showing header, time,
 * reason row and status dot. The detail's trend chart must keep a poll queued. Readings under
 * every limit must leave the list empty and show the retry view. setUp must save the limits before
 * readings are fed, since records come from crossing them.
 */
package com.obbefen.vb800.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbefen.vb800.R;
import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.business.TcOpBlueDevHelp;
import com.obbefen.vb800.mvp.view.view.RealTimeChartView;
import com.obbefen.vb800.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The working screen's alarm section: a stored sensor whose readings crossed its thresholds lists
 * one row per alarm record, and a row opens the alarm detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {

    private static final String MAC = "F8:22:C4:F5:15:C7";
    /**
     * Readings are one minute (60000 ms) apart, so newest-first order is T3, T2, T1.
     */
    private static final long T1 = 1700000000000L;
    private static final long T2 = 1700000060000L;
    private static final long T3 = 1700000120000L;

    private NavHostActivity activity;
    private TcBlueDevice device;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(NavHostActivity.class).setup().get();
        // Stored as the add-device screen stores it: one threshold per quantity for all axes.
        device = new TcBlueDevice();
        device.setMac(MAC);
        device.setName("Fan 2");
        device.setInstallType("0");
        device.setType("1");
        device.setRateSpeed("1480");
        device.setPower("11");
        device.setSleepTime("60");
        device.setAcquireFrequency("600");
        device.saveDeviceSetting();
        TcAlarmSet limits = new TcAlarmSet();
        limits.setMac(MAC);
        // Every axis gets the same limit, so the axis that crosses one changes only the row's
        // text, not the threshold it is judged by.
        limits.setSpeed_early_warning_x("2.8");
        limits.setSpeed_early_warning_y("2.8");
        limits.setSpeed_early_warning_z("2.8");
        limits.setSpeed_alarm_x("4.5");
        limits.setSpeed_alarm_y("4.5");
        limits.setSpeed_alarm_z("4.5");
        limits.setAcc_early_warning_x("1.0");
        limits.setAcc_early_warning_y("1.0");
        limits.setAcc_early_warning_z("1.0");
        limits.setAcc_alarm_x("5.0");
        limits.setAcc_alarm_y("5.0");
        limits.setAcc_alarm_z("5.0");
        limits.setTemperature_early_warning_x("60");
        limits.setTemperature_early_warning_y("60");
        limits.setTemperature_early_warning_z("60");
        limits.setTemperature_alarm_x("80");
        limits.setTemperature_alarm_y("80");
        limits.setTemperature_alarm_z("80");
        device.setAlarmSetting(limits);
        TCBlueManager.getInstance().addBleToTcDataList(device);
    }

    /** Feeds readings through the app's RMS processing: a z velocity alarm, an x acceleration warning, a temperature alarm. */
    private void feedReadingsOverThresholds() {
        TcOpBlueDevHelp help = new TcOpBlueDevHelp();
        // Velocity z 5.0 passes the 4.5 alarm limit; the velocities 0.5 and 0.6, the accelerations
        // of 0.1 and 25 degrees stay under every warning.
        help.processAndStoreRMS(MAC, T1, 0.5, 0.6, 5.0, 0.1, 0.1, 0.1, 25f);
        // Acceleration x 2.0 lies between warning 1.0 and alarm 5.0, so this gives a warning, not
        // an alarm.
        help.processAndStoreRMS(MAC, T2, 0.5, 0.6, 0.7, 2.0, 0.1, 0.1, 25f);
        // 85 degrees passes the 80 alarm limit, while every vibration value stays under its
        // warning.
        help.processAndStoreRMS(MAC, T3, 0.5, 0.6, 0.7, 0.1, 0.1, 0.1, 85f);
    }

    /** Shows the alarm section as the working screen hosts it, with the sensor under "KeyDevice". */
    private WorkingAlarmListFragment showAlarmList() {
        WorkingAlarmListFragment fragment = new WorkingAlarmListFragment();
        Bundle args = new Bundle();
        args.putParcelable("KeyDevice", device);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_container, fragment).commitNow();
        // Runs the work the fragment posted to the main looper, so the list is filled before
        // callers read it.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static View row(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row without a laid-out view, which
        // is why the detail tests scroll before calling this.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void alarmRecordsAreListedNewestFirst() {
        feedReadingsOverThresholds();
        View screen = showAlarmList().getView();

        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The retry view is the empty layout, so it is hidden while records exist.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.retry_id).getVisibility());
        assertEquals("Fan 2", text(row(screen, 0), R.id.name));
        // Formatted with the app's own helper, so the check follows its format and the test
        // machine's time zone.
        assertEquals(CommonUtils.formatDateTime(T3), text(row(screen, 0), R.id.time));
        assertEquals("Temperature probe 1 alarm", text(row(screen, 0), R.id.content));
        assertEquals("Vibration Acceleration RMS X axis warning", text(row(screen, 1), R.id.content));
        assertEquals("Vibration Velocity RMS Z axis alarm", text(row(screen, 2), R.id.content));
    }

    @Test
    public void tappingARecordOpensItsDetail() {
        feedReadingsOverThresholds();
        View list = showAlarmList().getView();

        // Row 1 is the T2 acceleration warning.
        row(list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View detail = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_container).getView();
        assertEquals("Fan 2", text(detail, R.id.headerCenter));
        assertEquals(CommonUtils.formatDateTime(T2), text(detail, R.id.reportTimeTV));
        ((RecyclerView) detail.findViewById(R.id.recyclerView)).scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View reason = row(detail, 1);
        assertEquals("Vibration Acceleration RMS X axis warning", text(reason, R.id.content));
        assertEquals(R.drawable.yellow_circle,
                shadowOf(reason.findViewById(R.id.status).getBackground()).getCreatedFromResId());
    }

    @Test
    public void alarmDetailTrendKeepsPolling() {
        feedReadingsOverThresholds();
        // Row 0 is the T3 temperature alarm.
        row(showAlarmList().getView(), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View detail = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_container).getView();
        ((RecyclerView) detail.findViewById(R.id.recyclerView)).scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The detail list's item at position 2 is itself the chart view; the cast fails if that
        // layout changes.
        RealTimeChartView trend = (RealTimeChartView) row(detail, 2);

        // Past the first 2 s poll: the next one is queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Message code 1 on the chart's own handler must be queued again after the first poll has
        // run, so polling reschedules itself.
        assertTrue(trend.getHandler().hasMessages(1));
    }

    @Test
    public void readingsWithinThresholdsShowTheEmptyLayout() {
        // Every value is under its warning: velocity 0.7 < 2.8, acceleration 0.1 < 1.0,
        // temperature 25 < 60.
        new TcOpBlueDevHelp().processAndStoreRMS(MAC, T1, 0.5, 0.6, 0.7, 0.1, 0.1, 0.1, 25f);
        View screen = showAlarmList().getView();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.retry_id).getVisibility());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
