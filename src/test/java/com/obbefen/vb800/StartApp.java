package com.obbefen.vb800;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.obbefen.reportserver.ReportServer;
import com.obbefen.vb800.simsensor.SimulatedSensors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start, not a test of the default run: `mvn -B -ntp test -Pstart`. It opens the app under
 * Robolectric as Android opens it from the launcher (TestApp gives the phone Bluetooth LE and the
 * simulated sensors of stubs/test), walks through STEPS as a user would, and saves a PNG of the
 * screen after each step under app/target/screens (system property vb800.screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** Something the user does; the app is then left to settle and the screen is saved. */
    interface UserAction {
        /**
         * A step may throw; start() then stops the report server and fails the run, so later
         * steps' PNGs are not written.
         */
        void run(StartApp user) throws Exception;
    }

    /**
     * Each step begins on the screen the step before it left, so STEPS only works in its listed
     * order; screen is the PNG's file name.
     */
    static final class Step {
        final String screen;
        final UserAction action;

        Step(String screen, UserAction action) {
            this.screen = screen;
            this.action = action;
        }
    }

    /**
     * The simulated sensor the user adds (simulated-sensors.properties: 50 Hz, its second reading
     * over the motor-down thresholds).
     */
    static final String MAC = "F8:22:C4:F5:15:B3";
    /**
     * The account the report server accepts; step 16 types it into the upload form.
     */
    static final String REPORT_USER = "admin";
    static final String REPORT_PASSWORD = "vb800";

    /** The user's way through the app, in order; append the steps of further screens at the end. */
    static final List<Step> STEPS = Arrays.asList(
            // Taps the app's icon: a first run shows the splash.
            new Step("01-splash", StartApp::launch),
            new Step("02-splash-page-2", user -> user.<ViewPager>view(R.id.viewPager).setCurrentItem(1)),
            // Closes the splash: the main screen with only the add entry.
            new Step("03-main", user -> user.click(R.id.close)),
            // Taps the add entry: the scan list fills with the simulated sensors in range.
            new Step("04-scan-list", user -> {
                user.tap(user.app.getString(R.string.main_add));
                // Waits up to 30 s for three rows, one per simulated sensor in range; the list
                // fills only as the scan finds them.
                user.runUntil(() -> user.<RecyclerView>view(R.id.recyclerView).getChildCount() == 3, 30);
            }),
            // Taps the first sensor: its add-device form.
            new Step("05-add-device", user -> user.tap("OBBEFEN-VB800-01")),
            // Opens the motor type picker.
            new Step("06-add-device-type-picker", user -> user.click(R.id.type_value)),
            // Picks "motor down" (its thresholds fill in), an icon, names the sensor, types the
            // motor's speed and power and a sleep time out of range: saving shows why it refuses.
            new Step("07-add-device-bad-sleep-time", user -> {
                // The type picker opened in step 06 is still the latest dialog; item 0 is picked,
                // then confirmed with the positive button.
                AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
                shadowOf(picker).clickOnItem(0);
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                user.click(R.id.icon_1_2);
                user.type(R.id.name_value, "Pump 1");
                user.type(R.id.rate_speed_value, "1450");
                user.type(R.id.power_value, "11");
                // 9 is refused on save, and step 08 replaces it with 5, which is accepted.
                user.type(R.id.sleeptime_value, "9");
                user.click(R.id.save);
            }),
            // Corrects the sleep time and saves: the main screen lists the new sensor, and shows it
            // connected once the app's scan has found it.
            new Step("08-main-new-sensor", user -> {
                user.type(R.id.sleeptime_value, "5");
                user.click(R.id.save);
                user.settle();
                // sensor() stays null until the form is saved, and its status stays 0 until the
                // app's scan has connected it.
                user.runUntil(() -> sensor() != null && sensor().getStatus() != 0, 30);
            }),
            // Once the app has synced the sensor's records and a waveform, taps it: the loading screen.
            new Step("09-loading", user -> {
                // The count is taken before waiting; the wait holds until every record is synced
                // and a z-axis waveform is present, or 60 s pass.
                int records = SimulatedSensors.get(MAC).getHistory().size();
                user.runUntil(() -> sensor().getRMSTempDataList().size() == records
                        && sensor().getLatestFFTData("z") != null, 60);
                user.tap("Pump 1");
            }),
            // The working screen: battery, the real-time section's health grade and speed trend.
            new Step("10-working-real-time", user -> user.runUntil(() -> user.has(R.id.battery_num), 15)),
            // Scrolls the charts: the temperature trend.
            new Step("11-temperature-trend", user -> user.<RecyclerView>view(R.id.recyclerView).scrollToPosition(1)),
            // Scrolls back and taps the speed chart's title: the chart type menu.
            new Step("12-chart-type-menu", user -> {
                user.<RecyclerView>view(R.id.recyclerView).scrollToPosition(0);
                user.settle();
                user.click(R.id.chartTitle);
            }),
            // Picks the velocity spectrum of the synced waveform and taps its highest peak: the
            // marker shows its frequency, the sensor's 50 Hz.
            new Step("13-speed-spectrum", user -> {
                // The chart type menu is a PopupWindow outside the activity's window, so the tap
                // searches its content view.
                user.tap(shadowOf(user.app).getLatestPopupWindow().getContentView(),
                        user.app.getString(R.string.node_name_speed_fft));
                user.settle();
                // The phone has drawn the new chart before the user looks for its peak.
                user.drawScreen(false);
                LineChart chart = (LineChart) ((ViewGroup) user.view(R.id.typeChartView)
                        .findViewById(R.id.frameLayout)).getChildAt(0);
                // Linear scan for the largest Y; on a tie the earlier entry is kept.
                ILineDataSet x = chart.getData().getDataSetByIndex(0);
                Entry peak = x.getEntryForIndex(0);
                for (int i = 0; i < x.getEntryCount(); i++) {
                    peak = x.getEntryForIndex(i).getY() > peak.getY() ? x.getEntryForIndex(i) : peak;
                }
                int[] at = new int[2];
                chart.getLocationInWindow(at);
                Transformer pixels = chart.getTransformer(YAxis.AxisDependency.LEFT);
                // xToPixel and yToPixel are relative to the chart, and touch() dispatches window
                // pixels, so the chart's window location is added; the same point twice makes DOWN
                // then UP, a tap.
                float[] point = {at[0] + pixels.xToPixel(peak.getX()), at[1] + pixels.yToPixel(peak.getY())};
                user.touch(point, point);
            }),
            // Unticks the Y axis: its spectrum is hidden.
            new Step("14-spectrum-y-unticked", user -> user.click(R.id.yAxis)),
            // Taps the health row: the health grade view.
            new Step("15-health", user -> user.click(R.id.health)),
            // Back on the real-time section, taps "Upload report" and fills in the local report server.
            new Step("16-upload-form", user -> {
                user.back();
                user.click(R.id.upload_data);
                user.settle();
                Dialog form = ShadowDialog.getLatestDialog();
                ((TextView) form.findViewById(R.id.server)).setText("127.0.0.1:" + user.reportServer().getPort());
                ((TextView) form.findViewById(R.id.username)).setText(REPORT_USER);
                ((TextView) form.findViewById(R.id.password)).setText(REPORT_PASSWORD);
            }),
            // Sends: the server receives the reports and the app says so.
            new Step("17-upload-sent", user -> {
                ShadowDialog.getLatestDialog().findViewById(R.id.upload).performClick();
                String sent = user.app.getString(R.string.send_report_success);
                // Waits up to 30 s for the success toast; a step without it times out.
                user.runUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()), 30);
            }),
            // Closes the form; the alarm section: the readings that crossed the saved thresholds.
            new Step("18-alarms", user -> {
                // This back() closes the upload form dialog, not the screen.
                user.back();
                user.click(R.id.alarm);
            }),
            // Taps the first alarm: its detail.
            new Step("19-alarm-detail", user ->
                    user.<RecyclerView>view(R.id.recyclerView).getChildAt(0).performClick()),
            // Scrolls the detail down: the alarm's velocity trend around its time.
            new Step("20-alarm-detail-trend", user -> {
                RecyclerView detail = user.view(R.id.recyclerView);
                ((LinearLayoutManager) detail.getLayoutManager())
                        .scrollToPositionWithOffset(detail.getAdapter().getItemCount() - 2, 0);
                user.run(Duration.ofSeconds(3));
            }),
            // Back, the device section: the saved settings and thresholds.
            new Step("21-device", user -> {
                user.back();
                user.click(R.id.device);
            }),
            // Back on the main screen, swipes from the left edge: the drawer.
            new Step("22-drawer", user -> {
                user.back();
                user.openDrawer();
            }),
            // The drawer's Devices entry: the saved sensors, each removable.
            new Step("23-devices", user -> user.tap(user.app.getString(R.string.nav_devices))),
            // Back, and the drawer's Feedback entry: the feedback form.
            new Step("24-feedback", user -> {
                user.back();
                user.openDrawer();
                user.tap(user.app.getString(R.string.nav_feedback));
            })
    );

    private final Application app = RuntimeEnvironment.getApplication();
    /** The activities started, the one on screen last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Null until step 16 asks for it; start() stops it only if it was started.
     */
    private ReportServer reportServer;

    @Test
    public void start() throws Exception {
        // Clears the last run's PNGs so the folder holds only this run's screens.
        for (File old : screens().listFiles()) {
            old.delete();
        }
        try {
            for (Step step : STEPS) {
                // The toast is drawn only if the step raised the count, so an earlier step's toast
                // never shows in a later PNG.
                int toasts = ShadowToast.shownToastCount();
                step.action.run(this);
                settle();
                screenshot(step.screen, ShadowToast.shownToastCount() > toasts);
            }
        } finally {
            if (reportServer != null) {
                reportServer.stop();
            }
        }
    }

    /** The saved sensor as the app keeps it, or null. */
    static TcBlueDevice sensor() {
        return TCBlueManager.getInstance().getConnectedBlueDevice(MAC);
    }

    /**
     * The local report server the upload form points at, started on a free port of 127.0.0.1 with
     * the account REPORT_USER/REPORT_PASSWORD, keeping this run's reports in target/reports; the
     * phone's shared storage, where the app writes the reports before sending, is mounted and the
     * app may use it.
     */
    ReportServer reportServer() throws IOException {
        if (reportServer == null) {
            // With the default folder this is target/reports, beside target/screens; its old
            // reports are cleared.
            File dir = new File(screens(), "../reports");
            dir.mkdirs();
            for (File old : dir.listFiles()) {
                old.delete();
            }
            // Port 0 lets the system pick a free port; getPort() gives the one chosen.
            reportServer = new ReportServer(0, REPORT_USER, REPORT_PASSWORD, dir);
            reportServer.start();
            // The app writes the reports to shared storage before sending, which needs it mounted
            // and the two storage permissions.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return reportServer;
    }

    /** Starts the app from its launcher intent, as the home screen does. */
    void launch() throws ClassNotFoundException {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails the run if the manifest declares no launcher activity.
        assertNotNull("no launcher activity", intent);
        open(intent);
    }

    void click(int id) {
        view(id).performClick();
    }

    /** Types into a field of the screen. */
    void type(int id, String text) {
        this.<TextView>view(id).setText(text);
    }

    /** Taps what shows the text on the screen. */
    void tap(String text) {
        // Searches only the activity's window; text in a dialog or popup needs tap(View, String).
        tap(activity().getWindow().getDecorView(), text);
    }

    /**
     * Taps what shows the text under root: the first view with the text that reacts, or its nearest
     * parent that does.
     */
    void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches text that contains the given text, ignoring case, so the first such view in tree
        // order wins.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Walks up until the parent is no longer a View, which is where the view tree ends.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    v.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("nothing to tap shows " + text);
    }

    /** Presses the phone's back key: it closes a dialog that shows, else goes back a screen. */
    void back() throws Exception {
        // Shown dialogs stay listed after dismissal, so only one still showing takes the back
        // press.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.onBackPressed();
                settle();
                return;
            }
        }
        activity().onBackPressed();
        settle();
    }

    /** Touches the screen at the points (window pixels) in turn, 20 ms apart: a tap, or a swipe. */
    void touch(float[]... points) {
        // Every event shares start as its down time, and event times step 20 ms; the events are
        // dispatched at once, without waiting.
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // First DOWN, last UP, MOVE between; a single point sends only DOWN, so a tap needs
            // the point twice.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(start, start + 20L * i, action, points[i][0], points[i][1], 0);
            activity().getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Swipes from the main screen's left edge to the right: the drawer opens. */
    void openDrawer() throws Exception {
        View drawer = view(R.id.drawer);
        int[] at = new int[2];
        drawer.getLocationInWindow(at);
        // Twelve points 50 px apart from 2 px inside the drawer's left edge at mid-height: x runs
        // over 550 px of the 720 px screen (360 dp at xhdpi).
        float[][] points = new float[12][];
        for (int i = 0; i < points.length; i++) {
            points[i] = new float[]{at[0] + 2 + 50 * i, at[1] + drawer.getHeight() / 2f};
        }
        touch(points);
        settle();
    }

    boolean has(int id) {
        return activity().findViewById(id) != null;
    }

    <V extends View> V view(int id) {
        V view = activity().findViewById(id);
        // Fails with the view's resource name instead of a NullPointerException later.
        assertNotNull("not on screen: " + app.getResources().getResourceName(id), view);
        return view;
    }

    Activity activity() {
        // The top of the stack; throws before launch() has opened an activity.
        return stack.get(stack.size() - 1).get();
    }

    /** Lets the app's timers (real time) and its main looper (Robolectric's clock) run on. */
    void run(Duration duration) throws InterruptedException {
        // Each 100 ms of looper time gets 20 ms of real sleep, so 1 s of app time takes about 200
        // ms real and the sensors' threads still run.
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    void runUntil(BooleanSupplier done, int seconds) throws InterruptedException {
        // Polls every 100 ms of looper time, seconds * 10 times at most, and checks once more to
        // fail if still not done.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            run(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Idles, starts what the screen asked to start, drops the activities that finished, and gives
     * the screen a second to fill in.
     */
    void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Robolectric records started activities instead of opening them, so each is opened here
        // in order.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            open(next);
        }
        // Iterates a copy because finished controllers are removed; the last activity is kept so
        // activity() always has one.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing() && stack.size() > 1) {
                controller.destroy();
                stack.remove(controller);
            }
        }
        run(Duration.ofSeconds(1));
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; the class is loaded by the name the intent carries.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // A single-top intent for the activity already on top is delivered to it instead of
        // stacking a copy.
        if (top != null && top.get().getClass() == type
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            top.newIntent(intent);
            return;
        }
        // As on a phone: the old screen pauses, the new one is created and resumed, then the old
        // one stops.
        if (top != null) {
            top.pause();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (top != null) {
            top.stop();
        }
    }

    /** The folder of the screenshots. */
    private static File screens() {
        File dir = new File(System.getProperty("vb800.screens", "target/screens"));
        dir.mkdirs();
        return dir;
    }

    /** Saves the screen as the PNG of the step. */
    private void screenshot(String name, boolean toast) throws IOException {
        Bitmap bitmap = drawScreen(toast);
        try (OutputStream out = new FileOutputStream(new File(screens(), name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Draws the activity's window, then the dialogs and the popup shown over it, and the toast
     * the step showed (if toast), as the phone's screen shows them.
     */
    Bitmap drawScreen(boolean toast) {
        View decor = activity().getWindow().getDecorView();
        // Needs a laid-out decor view; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // What the user sees once the views' state animations (a check box ticking) have ended.
        decor.jumpDrawablesToCurrentState();
        decor.draw(canvas);
        // Dialogs are drawn in the order shown, the later on top.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                drawWindow(canvas, dialog.getWindow().getDecorView());
            }
        }
        // Only the latest popup is drawn.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            drawWindow(canvas, popup.getContentView().getRootView());
        }
        if (toast) {
            drawToast(canvas, ShadowToast.getTextOfLatestToast());
        }
        return bitmap;
    }

    /** Draws a window where its gravity and offsets place it on the screen. */
    private static void drawWindow(Canvas canvas, View window) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        // Dims what is drawn so far; dimAmount 0.6 gives alpha 153.
        if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
            canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
        }
        Rect frame = new Rect();
        // Places the window in the screen by its gravity and x/y offsets, as the window manager
        // would.
        Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), params.x, params.y, frame);
        // Save and restore keep the translation from moving later windows or the toast.
        canvas.save();
        canvas.translate(frame.left, frame.top);
        window.draw(canvas);
        canvas.restore();
    }

    /** A toast as the system shows one: its text on a dark rounded box near the bottom. */
    private void drawToast(Canvas canvas, String text) {
        // Sizes are in dp times density; at xhdpi (2) the box is 80 px tall, its top 192 px above
        // the bottom, the text 28 px.
        float density = app.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(14 * density);
        float width = paint.measureText(text) + 32 * density;
        float left = (canvas.getWidth() - width) / 2;
        float top = canvas.getHeight() - 96 * density;
        paint.setColor(0xE0333333);
        canvas.drawRoundRect(new RectF(left, top, left + width, top + 40 * density), 20 * density, 20 * density, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, left + 16 * density, top + 25 * density, paint);
    }
}
