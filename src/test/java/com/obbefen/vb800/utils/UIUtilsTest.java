/*
 * Checks that setLoadingLayoutError on a LoadingLayout built only from a context completes without
 * throwing and leaves getErrorView null.
 */
package com.obbefen.vb800.utils;

import static org.junit.Assert.assertNull;

import com.obbefen.vb800.widget.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UIUtilsTest {

    @Test
    public void errorOnALoadingLayoutWithoutErrorLayoutIsSkipped() {
        LoadingLayout layout = new LoadingLayout(RuntimeEnvironment.getApplication());

        UIUtils.setLoadingLayoutError(layout, "No connection");

        assertNull(layout.getErrorView());
    }
}
