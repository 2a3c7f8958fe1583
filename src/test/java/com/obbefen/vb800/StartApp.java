package com.obbefen.vb800;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
        void run(StartApp user) throws Exception;
    }

    static final class Step {
        final String screen;
        final UserAction action;

        Step(String screen, UserAction action) {
            this.screen = screen;
            this.action = action;
        }
    }

    /** The user's way through the app, in order; append the steps of further screens at the end. */
    static final List<Step> STEPS = Arrays.asList(
            // Taps the app's icon: a first run shows the splash.
            new Step("01-splash", StartApp::launch),
            new Step("02-splash-page-2", user -> user.<ViewPager>view(R.id.viewPager).setCurrentItem(1)),
            // Closes the splash: the main screen with only the add entry.
            new Step("03-main", user -> user.click(R.id.close)),
            // Hook: saves the first simulated sensor as the add-device screen's save button does;
            // the scan and add-device steps replace this once those screens are in the build. The
            // main screen then lists it with its status once the app has connected it.
            new Step("04-main-saved-sensor", user -> {
                TcBlueDevice sensor = SavedSensor.save("F8:22:C4:F5:15:B3", "Pump 1");
                user.runUntil(() -> sensor.getStatus() != 0, 30);
                user.run(Duration.ofSeconds(3));
            })
    );

    private final Application app = RuntimeEnvironment.getApplication();
    /** The activities started, the one on screen last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void start() throws Exception {
        for (Step step : STEPS) {
            step.action.run(this);
            settle();
            screenshot(step.screen);
        }
    }

    /** Starts the app from its launcher intent, as the home screen does. */
    void launch() throws ClassNotFoundException {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", intent);
        open(intent);
    }

    void click(int id) {
        view(id).performClick();
    }

    <V extends View> V view(int id) {
        V view = activity().findViewById(id);
        assertNotNull("not on screen: " + app.getResources().getResourceName(id), view);
        return view;
    }

    Activity activity() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets the app's timers (real time) and its main looper (Robolectric's clock) run on. */
    void run(Duration duration) throws InterruptedException {
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    void runUntil(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            run(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Idles, starts what the screen asked to start, drops the activities that finished, and gives
     * the screen a second to fill in.
     */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            open(next);
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing() && stack.size() > 1) {
                controller.destroy();
                stack.remove(controller);
            }
        }
        run(Duration.ofSeconds(1));
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && top.get().getClass() == type
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            top.newIntent(intent);
            return;
        }
        if (top != null) {
            top.pause();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (top != null) {
            top.stop();
        }
    }

    private void screenshot(String name) throws IOException {
        View decor = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("vb800.screens", "target/screens"));
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
