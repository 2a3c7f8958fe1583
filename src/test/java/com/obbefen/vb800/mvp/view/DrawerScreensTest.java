/*
 * Saves sensor "Fan 7" through TCBlueManager before NavHostActivity starts, then opens drawer
 * entries by menu item id. One test deletes the sensor on the devices screen and checks the
 * database and, after back, the main list. Another writes a log line, sends feedback and inspects
 * the chooser intent and the encrypted zip. A third sends empty feedback. Screens refresh on
 * delays and diff lists in the background, so checks poll through waitFor and find shown rows by
 * device name through row.
 */
package com.obbefen.vb800.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.obbefen.logger.Logger;
import com.obbefen.vb800.R;
import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.db.TcSQLiteDB;
import com.obbefen.vb800.utils.Constants;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The main screen's drawer entries: the devices manager, where a saved sensor is removed, and the
 * feedback screen, which mails the zipped log.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    private static final String MAC = "F8:22:C4:F5:15:C7";
    private static final String NAME = "Fan 7";

    private Application app;
    private NavHostActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Saved as the add-device screen saves a sensor.
        TcBlueDevice device = new TcBlueDevice();
        device.setMac(MAC);
        device.setName(NAME);
        device.setPicture("device_fan");
        TCBlueManager.getInstance().addBleToTcDataList(device);
        activity = Robolectric.buildActivity(NavHostActivity.class).setup().get();
    }

    @Test
    public void removedSensorIsGoneFromBothLists() {
        // The sensor must first be seen on the main list, so its later absence there comes from
        // the deletion.
        assertTrue(waitFor(() -> row(list(), NAME) != null));

        openFromDrawer(R.id.main_to_devices);
        // list() is looked up again because the devices screen brings its own RecyclerView.
        assertTrue(waitFor(() -> list() != null && row(list(), NAME) != null));
        row(list(), NAME).findViewById(R.id.delete).performClick();

        assertTrue(waitFor(() -> row(list(), NAME) == null));
        // The removal must reach TcSQLiteDB too, not only the shown list.
        for (TcBlueDevice one : TcSQLiteDB.getInstance(app).getDevices()) {
            assertFalse(MAC.equals(one.getMac()));
        }
        activity.onBackPressed();
        String add = app.getString(R.string.main_add);
        // Waiting for the "add" row as well proves the main list has rows again, so a missing NAME
        // is not merely an unfilled list.
        assertTrue(waitFor(() -> row(list(), add) != null && row(list(), NAME) == null));
    }

    @Test
    public void feedbackMailsTheZippedLog() throws Exception {
        // Robolectric gives each test a new storage folder in one process, while the app's paths
        // (Constants) were fixed when an earlier test loaded them; as on a phone, the storage is
        // kept where those paths lie.
        File storage = new File(Constants.LOG_FILE_PATH).getParentFile().getParentFile();
        // The folder must exist before external storage is pointed at it, so the log file under
        // LOG_FILE_PATH can be created.
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        Logger.d("DrawerScreensTest", "a line for the log file");
        // The log file is awaited because it may appear only after the looper runs.
        assertTrue(waitFor(() -> new File(Constants.LOG_FILE_PATH).exists()));
        openFromDrawer(R.id.main_to_feedBack);
        TextView content = activity.findViewById(R.id.content);
        content.setText("The chart stops after a minute");
        activity.findViewById(R.id.send).performClick();

        Intent[] started = new Intent[1];
        // The one-slot array carries the intent out of the lambda, which cannot assign a local
        // variable; the assignment inside the condition keeps the intent that made it true.
        assertTrue(waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app.getString(R.string.suggest_report_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // endsWith, since the mail body holds other text before the user's words.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("The chart stops after a minute"));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.obbefen.vb800.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/logger.zip"));

        // Only the entry's header is read; the encrypted contents are not opened.
        ZipFile zip = new ZipFile(Constants.LOG_ZIP_FILE_PATH);
        FileHeader entry = zip.getFileHeader("logger.log");
        assertNotNull(entry);
        assertTrue(entry.isEncrypted());
    }

    @Test
    public void emptyFeedbackOnlyShowsTheMessage() {
        openFromDrawer(R.id.main_to_feedBack);
        activity.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast());
        // Empty content must stop at the message: no chooser or other activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void openFromDrawer(int itemId) {
        NavigationView navView = activity.findViewById(R.id.nav_view);
        // Runs the item's action as a tap in the drawer would, without opening the drawer; flag 0
        // asks for no special behaviour.
        navView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    /** The shown row whose name is the given text, or null. */
    private static View row(RecyclerView list, String name) {
        // A null list means the screen is not shown yet; only attached children are searched, so
        // rows scrolled out of view are not found.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView deviceName = child.findViewById(R.id.device_name);
            // contentEquals compares with the CharSequence directly, whatever span type the
            // TextView holds.
            if (deviceName != null && name.contentEquals(deviceName.getText())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Lets the main looper run (the screens refresh on delays, lists are diffed on a background
     * thread) until the condition holds, for at most about 5 seconds of the app's clock.
     */
    private static boolean waitFor(BooleanSupplier condition) {
        // 50 steps of 100 ms give at most 5 s of app clock; the 20 ms real sleeps give background
        // diffing about 1 s in all.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }
}
