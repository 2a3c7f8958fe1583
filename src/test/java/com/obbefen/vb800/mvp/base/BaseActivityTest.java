/*
 * Starts NavHostActivity with a "KeyName" extra and requires its presenter to still return that
 * extra after a forced garbage collection.
 */
package com.obbefen.vb800.mvp.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obbefen.vb800.mvp.view.NavHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A screen's presenter reads the extras the screen was started with.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void presenterStillReadsTheExtrasAfterAGarbageCollection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavHostActivity.class)
                .putExtra("KeyName", "Pump 1");
        NavHostActivity activity = Robolectric.buildActivity(NavHostActivity.class, intent).setup().get();

        // System.gc() is only a request, so the test is meaningful only when the VM honours it.
        System.gc();

        assertEquals("Pump 1", activity.presenter.getString("KeyName"));
    }
}
