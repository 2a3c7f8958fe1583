/*
 * Robolectric tests that go through NavHostActivity. They start at the first row of the main list,
 * pass through the scan screen and end in AddDeviceFragment, where the form is filled through its
 * views and picker dialogs. They then check toasts, the current fragment, the rows TcSQLiteDB
 * holds and the device held by the TCBlueManager singleton. The helpers look up views on whichever
 * fragment sits in nav_host_container at that moment, and the click helpers idle the main looper
 * after each click so navigation, dialogs and list layout finish before the next step. Results
 * that arrive later, such as scan rows and the device status, are awaited with
 * SavedSensor.runUntil on a condition.
 */
package com.obbefen.vb800.mvp.view;

import static com.obbefen.vb800.SavedSensor.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obbefen.vb800.App;
import com.obbefen.vb800.R;
import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.db.TcSQLiteDB;
import com.obbefen.vb800.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * From the main screen's add entry to the scan list of the simulated sensors, and through
 * AddDeviceFragment's form and pickers to a saved sensor on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAndAddDeviceTest {

    /**
     * Address of the first simulated sensor, the one the form is opened from; the saved device
     * must carry it, and tearDown uses it to find the device in TCBlueManager.
     */
    private static final String MAC = "F8:22:C4:F5:15:B3";

    private NavHostActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the main fragment's view
        // exists before any test reads it through current().
        activity = Robolectric.buildActivity(NavHostActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The manager is a singleton reached through getInstance, so a device saved by one test
        // stays in it unless removed here; a test that saved nothing gets null and skips the
        // removal.
        TcBlueDevice saved = TCBlueManager.getInstance().getConnectedBlueDevice(MAC);
        if (saved != null) {
            TCBlueManager.getInstance().removeConnectedTcBlue(saved);
        }
        TCBlueManager.getInstance().deInit();
        // Runs the tasks that deInit and the removal posted to the main looper before the next
        // test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanListShowsTheSimulatedSensors() throws InterruptedException {
        RecyclerView list = openScanList();

        // Scan rows arrive over time, so the count is polled; rowNames sorts the names, which
        // keeps the comparison independent of the order the sensors were found in.
        runUntil(() -> list.getAdapter().getItemCount() == 3, 30);
        assertEquals(Arrays.asList("OBBEFEN-VB800-01", "OBBEFEN-VB800-02", "OBBEFEN-VB800-03"), rowNames(list));
    }

    @Test
    public void savedSensorIsListedOnTheMainScreenAndConnected() throws InterruptedException {
        AddDeviceFragment form = openAddDevice();
        // The form starts with the scanned sensor's name filled in.
        assertEquals("OBBEFEN-VB800-01", text(form, R.id.name_value));

        setText(form, R.id.name_value, "Pump 1");
        // Picker indices come back as strings in the stored device: index 1 for the motor type and
        // the install type gives "1", and index 0 for the FFT choice gives "0".
        pick(form, R.id.type_value, 1);
        pick(form, R.id.install_type_value, 1);
        pick(form, R.id.fft_value, 0);
        // The second icon of the first row is stored as the picture name "device_pump".
        click(form, R.id.icon_1_2);
        setText(form, R.id.rate_speed_value, "1450");
        setText(form, R.id.power_value, "11");
        // Rounded to the nearest multiple of the 5 minute sleep time.
        setText(form, R.id.acquire_value, "63");
        click(form, R.id.save);

        assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof MainFragment);
        List<TcBlueDevice> devices = TcSQLiteDB.getInstance(App.getContext()).getDevices();
        assertEquals(1, devices.size());
        TcBlueDevice stored = devices.get(0);
        assertEquals(MAC, stored.getMac());
        assertEquals("Pump 1", stored.getName());
        assertEquals("1", stored.getType());
        assertEquals("1", stored.getInstallType());
        assertEquals("0", stored.getFFTShow());
        assertEquals("device_pump", stored.getPicture());
        // Worked rounding: 63 is 3 above 60 and 2 below 65, so 65 is stored.
        assertEquals("65", stored.getAcquireFrequency());
        // No alarm field was touched, so the alarm set saved with the device holds the values from
        // Constants.
        TcAlarmSet alarm = TcSQLiteDB.getInstance(App.getContext()).selectByMacAlarmSet(MAC);
        assertEquals(Constants.speedWarningUp, alarm.getSpeed_early_warning_z());
        assertEquals(Constants.acceleAlarmUp, alarm.getAcc_alarm_x());

        RecyclerView mainList = current().getView().findViewById(R.id.recyclerView);
        // The new row shows up on the main list only after the screen reloads, so the name is
        // polled rather than read at once.
        runUntil(() -> rowNames(mainList).contains("Pump 1"), 10);
        TcBlueDevice listed = TCBlueManager.getInstance().getConnectedBlueDevice(MAC);
        // The device object is fetched once, and its status, which changes after saving, is polled
        // until it reaches 1.
        runUntil(() -> listed.getStatus() == 1, 30);
    }

    @Test
    public void emptyOrInconsistentFieldShowsItsMessage() throws InterruptedException {
        AddDeviceFragment form = openAddDevice();

        // A fresh form has no motor type and no icon.
        click(form, R.id.save);
        // Saving the fresh form is refused with save_warning.
        assertEquals(activity.getString(R.string.save_warning), ShadowToast.getTextOfLatestToast());

        pick(form, R.id.type_value, 0);
        click(form, R.id.icon_1_1);
        setText(form, R.id.rate_speed_value, "1450");
        setText(form, R.id.power_value, "11");
        // The temperature warning is set to the value of Constants.tempAlarm on top of the fields
        // the first save lacked. The save below is then rejected with warning_data_wrong, the form
        // stays current and no device is stored.
        setText(form, R.id.temp_warning_value, Constants.tempAlarm);
        click(form, R.id.save);

        assertEquals(activity.getString(R.string.warning_data_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof AddDeviceFragment);
        assertTrue(TcSQLiteDB.getInstance(App.getContext()).getDevices().isEmpty());
    }

    /** Taps the main screen's add entry. */
    private RecyclerView openScanList() throws InterruptedException {
        // Row 0 of the main list is the add entry. The RecyclerView binds its rows during layout
        // on the main looper, so the view holder is polled before it is clicked.
        RecyclerView mainList = current().getView().findViewById(R.id.recyclerView);
        runUntil(() -> mainList.findViewHolderForAdapterPosition(0) != null, 5);
        mainList.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(current() instanceof ScanDevicesFragment);
        // The scan screen uses the same recyclerView id, so this lookup on the new current
        // fragment returns the scan list, not the main one.
        return current().getView().findViewById(R.id.recyclerView);
    }

    /** Waits for the scan to find the first simulated sensor and taps its row. */
    private AddDeviceFragment openAddDevice() throws InterruptedException {
        RecyclerView list = openScanList();
        runUntil(() -> rowNames(list).contains("OBBEFEN-VB800-01"), 30);
        // Only rows laid out as children are searched. If no row matches, nothing is clicked, the
        // scan screen stays current and the cast below throws ClassCastException.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.device_name);
            if (name.getText().toString().equals("OBBEFEN-VB800-01")) {
                list.getChildAt(i).performClick();
            }
        }
        idle();
        return (AddDeviceFragment) current();
    }

    /** Opens a picker, marks the entry and confirms it. */
    private void pick(Fragment form, int id, int index) {
        click(form, id);
        // The click on the field opened the picker as the newest AlertDialog; the entry is marked
        // before the positive button is pressed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Reads device_name from each attached row and sorts the names, so callers can compare them
     * without depending on row order; rows not laid out are left out.
     */
    private static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.device_name);
            names.add(name.getText().toString());
        }
        Collections.sort(names);
        return names;
    }

    private Fragment current() {
        // The fragment shown at this moment changes with navigation, so callers look it up again
        // after each step.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
    }

    /**
     * Idles after the click so posted navigation and dialogs take effect before the caller goes
     * on.
     */
    private static void click(Fragment form, int id) {
        form.getView().findViewById(id).performClick();
        idle();
    }

    private static void setText(Fragment form, int id, String text) {
        ((TextView) form.getView().findViewById(id)).setText(text);
    }

    private static String text(Fragment form, int id) {
        return ((TextView) form.getView().findViewById(id)).getText().toString();
    }

    /**
     * Runs each task already due on the main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
