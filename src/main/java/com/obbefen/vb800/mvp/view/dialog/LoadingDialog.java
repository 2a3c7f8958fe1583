package com.obbefen.vb800.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Spinner shown while a screen waits, in the LoadingDialog style.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
        // Back does not close it, so the screen that shows it must dismiss it.
        setCancelable(false);
    }
}
