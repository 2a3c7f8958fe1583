/*
 * Covers NavHostActivity's main list. One test saves a sensor with SavedSensor.save, waits for the
 * app to connect it and the list to refresh, then checks that the "Add device" row comes first and
 * the sensor row shows its name and purple status icon. The other turns Bluetooth off through a
 * broadcast and checks that the warning appears. tearDown removes the saved sensor and calls
 * deInit on TCBlueManager, so the singleton's state is not carried into the next test.
 */
package com.obbefen.vb800.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbefen.vb800.R;
import com.obbefen.vb800.SavedSensor;
import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.TcBlueDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private TcBlueDevice saved;

    /** Lets the app's timers (real time) and the main looper (Robolectric's clock) run on. */
    private static void run(int millis) throws InterruptedException {
        // run(3500) gives 35 steps: 3.5 s of app clock and about 0.7 s of real time for the app's
        // timers.
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @After
    public void tearDown() {
        if (saved != null) {
            // saved stays null in tests that store no sensor.
            TCBlueManager.getInstance().removeConnectedTcBlue(saved);
        }
        TCBlueManager.getInstance().deInit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedSensorIsListedAfterTheAddEntryWithItsStatus() throws InterruptedException {
        saved = SavedSensor.save("F8:22:C4:F5:15:B3", "Pump 1");
        NavHostActivity activity = Robolectric.buildActivity(NavHostActivity.class).setup().get();
        // The app finds and connects the simulated sensor; the list refreshes every 3 s.
        for (int i = 0; i < 300 && saved.getStatus() == 0; i++) {
            run(100);
        }
        run(3500);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Exactly two rows: the add entry and the one saved sensor.
        assertEquals(2, list.getChildCount());
        assertEquals("Add device", ((TextView) list.getChildAt(0).findViewById(R.id.device_name)).getText().toString());
        View row = list.getChildAt(1);
        assertEquals("Pump 1", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        ImageView status = row.findViewById(R.id.device_status);
        assertEquals(R.mipmap.status_purple, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void warnsWhileBluetoothIsOff() {
        NavHostActivity activity = Robolectric.buildActivity(NavHostActivity.class).setup().get();
        View warning = activity.findViewById(R.id.bluetooth_warning);
        // The warning starts hidden.
        assertEquals(View.GONE, warning.getVisibility());

        // The adapter is switched off first and the broadcast sent after, so the screen's receiver
        // finds both the disabled adapter and the STATE_OFF extra.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, warning.getVisibility());
    }
}
