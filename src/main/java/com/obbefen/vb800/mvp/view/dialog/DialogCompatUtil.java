package com.obbefen.vb800.mvp.view.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window settings shared by the app's bottom dialogs.
 */
public class DialogCompatUtil {

    /**
     * Lets the shown dialog's window resize for the soft keyboard, so its input fields stay visible.
     */
    public static void addDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        // A dialog without a window is left unchanged rather than failing.
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
