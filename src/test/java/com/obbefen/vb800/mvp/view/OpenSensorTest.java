/*
 * Saves a sensor at an address no simulated device answers, then drives its screens. Tapping its
 * main-list row must pass through RequestDataFragment's progress to WorkingFragment, with back
 * returning to the main list. The device section must save a new name but reject sleep times 9 and
 * 1.5. The health section must grade the newest z velocity. stored() reads the device back from
 * TcSQLiteDB to see what was saved, and openWorking navigates straight to the working screen with
 * "KeyTitle" and "KeyDevice" arguments.
 */
package com.obbefen.vb800.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obbefen.vb800.R;
import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.business.TcOpBlueDevHelp;
import com.obbefen.vb800.db.TcSQLiteDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OpenSensorTest {

    /** No simulated sensor has this address, so none connects while the screens are checked. */
    private static final String MAC = "F8:22:C4:F5:15:C0";

    /** Saves a sensor the way AddDeviceFragment does. */
    private static TcBlueDevice saveSensor() {
        TcBlueDevice device = new TcBlueDevice();
        device.setMac(MAC);
        device.setName("Pump1");
        device.setInstallType("0");
        device.setType("0");
        device.setRateSpeed("1450");
        device.setPower("11");
        // Sleep time "5" is the value the rejected edits must leave unchanged.
        device.setSleepTime("5");
        device.setAcquireFrequency("60");
        device.setFFTShow("3");
        device.setPicture("device_pump");
        device.saveDeviceSetting();
        TcAlarmSet limits = new TcAlarmSet();
        limits.setMac(MAC);
        limits.setSpeed_early_warning_x("2");
        limits.setSpeed_alarm_x("4");
        limits.setAcc_early_warning_x("900");
        limits.setAcc_alarm_x("2250");
        limits.setTemperature_early_warning_x("50");
        limits.setTemperature_alarm_x("70");
        device.setAlarmSetting(limits);
        TCBlueManager.getInstance().addBleToTcDataList(device);
        return device;
    }

    private static NavHostActivity openWorking(TcBlueDevice device) {
        NavHostActivity activity = Robolectric.buildActivity(NavHostActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("KeyTitle", device.getName());
        args.putParcelable("KeyDevice", device);
        // Goes straight to the working screen through the request-data action, with the arguments
        // that action expects.
        activity.navigate(R.id.requestData_to_working, args);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment top(NavHostActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
    }

    private static TcBlueDevice stored() {
        for (TcBlueDevice one : TcSQLiteDB.getInstance(RuntimeEnvironment.getApplication()).getDevices()) {
            if (MAC.equals(one.getMac())) {
                return one;
            }
        }
        return null;
    }

    @Test
    public void tappingASavedSensorLoadsThenOpensItsWorkingScreen() {
        saveSensor();
        NavHostActivity activity = Robolectric.buildActivity(NavHostActivity.class).setup().get();
        // 200 ms of app clock lets the main list fill before it is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A forced measure and layout at 1080×1920 creates view holders; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1, since position 0 holds the add entry.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertTrue(top(activity) instanceof RequestDataFragment);
        // After 600 ms the loading screen shows a single-digit percentage such as "5%": progress
        // has started but not finished.
        assertTrue(((TextView) activity.findViewById(R.id.proVal)).getText().toString().matches("[1-9]%"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Seven more seconds of app clock pass the loading; with no sensor connected, the battery
        // reads "0%".
        assertTrue(top(activity) instanceof WorkingFragment);
        assertEquals("0%", ((TextView) activity.findViewById(R.id.battery_num)).getText().toString());

        // The loading screen was replaced, so back returns to the main list.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof MainFragment);
    }

    @Test
    public void deviceSectionSavesASettingAndRejectsABadSleepTime() {
        NavHostActivity activity = openWorking(saveSensor());
        activity.findViewById(R.id.device).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView name = activity.findViewById(R.id.name_value);
        assertEquals("Pump1", name.getText().toString());
        name.setText("Pump2");
        activity.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        // The name is checked in the database, not only in the toast.
        assertEquals("Pump2", stored().getName());

        ((TextView) activity.findViewById(R.id.sleeptime_value)).setText("9");
        activity.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.sleep_time_warning), ShadowToast.getTextOfLatestToast());
        // "9" is rejected and the stored sleep time stays "5".
        assertEquals("5", stored().getSleepTime());

        // A decimal is no whole number of minutes either.
        ShadowToast.reset();
        ((TextView) activity.findViewById(R.id.sleeptime_value)).setText("1.5");
        activity.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.sleep_time_warning), ShadowToast.getTextOfLatestToast());
        assertEquals("5", stored().getSleepTime());
    }

    @Test
    public void healthViewShowsTheGradeOfTheNewestZSpeed() {
        TcBlueDevice device = saveSensor();
        // 3.0 mm/s on an 11 kW motor lies in the 2.8 to 4.5 band: grade H6.
        new TcOpBlueDevHelp().processAndStoreRMS(MAC, 1700000000000L, 0.5, 0.6, 3.0, 1.1, 1.2, 1.3, 25.3f);
        NavHostActivity activity = openWorking(device);
        // The real-time section, shown first, holds the health row.
        activity.findViewById(R.id.health).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(top(activity) instanceof HealthFragment);
        // The expected text is built from the app's own health_grade string filled with "H6", so
        // it follows the app's wording.
        assertEquals(activity.getString(R.string.health_grade, "H6"),
                ((TextView) activity.findViewById(R.id.desc)).getText().toString());
    }
}
