/*
 * Builds a non-cancellable progress dialog in code, with a centred vertical layout holding a
 * spinner above a text line. Callers create it through the static factory and change the text with
 * setProgress while it shows.
 */
package com.obbefen.vb800.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obbefen.vb800.R;

/**
 * 自定义加载框: a spinner with a line of progress text under it.
 */
public class CustomLoadingDialog extends Dialog {

    /**
     * Kept so that setProgress can replace the message given at creation; it always refers to the
     * view added to the layout.
     */
    private final TextView progressText;

    private CustomLoadingDialog(Context context, String msg) {
        super(context, R.style.LoadingDialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        progressText = new TextView(context);
        progressText.setText(msg);
        layout.addView(progressText);
        setContentView(layout);
        // Back presses and outside taps do not close it, so the caller must dismiss it.
        setCancelable(false);
    }

    public static CustomLoadingDialog createLoadingDialog(Context context, String msg) {
        return new CustomLoadingDialog(context, msg);
    }

    public void setProgress(String progress) {
        progressText.setText(progress);
    }
}
