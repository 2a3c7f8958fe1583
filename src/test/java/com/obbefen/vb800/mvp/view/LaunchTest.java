/*
 * Launches the app twice through its launcher intent. The first run must show the splash's
 * viewPager and start nothing until its close control is tapped, which starts NavHostActivity and
 * finishes the splash. The second launch must show no viewPager and go straight to NavHostActivity
 * while finishing itself, so the app has to remember the first run between launches.
 */
package com.obbefen.vb800.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obbefen.vb800.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the app from its launcher intent, as the home screen does. */
    private Activity launch() throws ClassNotFoundException {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launcher intent's component, so the test follows whichever
        // activity the manifest declares for launching.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void splashOnTheFirstRunThenTheMainScreen() throws ClassNotFoundException {
        Activity first = launch();
        assertNotNull(first.findViewById(R.id.viewPager));
        // Until close is tapped, the splash starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        first.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NavHostActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        Activity second = launch();
        // No viewPager means the second launch skipped the splash.
        assertNull(second.findViewById(R.id.viewPager));
        assertEquals(NavHostActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
