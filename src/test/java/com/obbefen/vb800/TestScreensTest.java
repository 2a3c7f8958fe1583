/*
 * Starts MainActivity2 and MainActivity3 by an explicit intent that must resolve through the
 * manifest, taps their buttons by id, and reads their text views to follow the Bluetooth work. The
 * activity field, set by start, is the screen that click and text act on, so start must run first
 * in each test. Text that Bluetooth work fills in later is awaited with runUntil, which takes a
 * condition and a count of seconds. The scan must show a result before the connect button is
 * tapped.
 */
package com.obbefen.vb800;

import static com.obbefen.vb800.SavedSensor.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The two one-sensor test screens, started as Android starts them from the manifest, driven by
 * their buttons against the simulated sensor F8:22:C4:F5:15:B3.
 */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    private static final String MAC = "F8:22:C4:F5:15:B3";

    /**
     * The screen started last; click and text both need start to have set it.
     */
    private Activity activity;

    /** Resolves the screen's class name through the manifest and starts it with that intent. */
    private <T extends Activity> ActivityController<T> start(Class<T> screen) {
        // Sets the component by class name and not by class object, so resolveActivity below fails
        // the test if the manifest does not declare the screen.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // setup takes the screen through its create, start and resume steps, as a launch would.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        activity = controller.get();
        return controller;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs what the click queued on the main looper, so a toast it posts can be checked
        // straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Scan, then connect to the sensor and wait for its status line. */
    private void scanAndConnect() throws InterruptedException {
        click(R.id.button3);
        // The scan result stays empty until a sensor has been found, so connecting waits for it.
        runUntil(() -> !text(R.id.scan_result).isEmpty(), 15);
        click(R.id.button4);
        // The status line is the event name, a colon and the sensor's MAC.
        runUntil(() -> text(R.id.connect_status).equals("ConnectSuccess:" + MAC), 15);
    }

    @Test
    public void mainActivity2ConnectsAndShowsTheRmsReply() throws InterruptedException {
        ActivityController<MainActivity2> controller = start(MainActivity2.class);

        // Tapped before any sensor is connected, so the toast is the app's no-device message.
        click(R.id.button6);
        assertEquals("无匹配设备...", ShadowToast.getTextOfLatestToast());

        scanAndConnect();
        // A device name ending in one digit, a space, then a MAC of six upper-case hex pairs.
        assertTrue(text(R.id.scan_result).matches("OBBEFEN-VB800-0\\d ([0-9A-F]{2}:){5}[0-9A-F]{2}"));

        click(R.id.button9);
        click(R.id.button6);
        assertEquals("RMS...", ShadowToast.getTextOfLatestToast());
        runUntil(() -> !text(R.id.notify_status).isEmpty(), 10);
        assertEquals("parseBleData ACK_QUERY_RMS -- ：47", text(R.id.notify_status));

        click(R.id.button5);
        // Disconnects and waits for the status line to report it for the same MAC.
        runUntil(() -> text(R.id.connect_status).equals("DisConnected:" + MAC), 10);
        controller.destroy();
    }

    @Test
    public void mainActivity3ConnectsAndPolls() throws InterruptedException {
        ActivityController<MainActivity3> controller = start(MainActivity3.class);

        scanAndConnect();
        assertTrue(text(R.id.scan_result).startsWith("OBBEFEN-VB800-0"));

        click(R.id.button6);
        assertEquals("开始Polling...", ShadowToast.getTextOfLatestToast());

        click(R.id.button5);
        runUntil(() -> text(R.id.connect_status).equals("DisConnected:" + MAC), 10);
        controller.destroy();
    }
}
