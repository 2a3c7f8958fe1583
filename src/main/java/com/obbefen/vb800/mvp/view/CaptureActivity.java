/*
 * QR scanner screen based on the zxing-lite library's capture activity, with its own layout, a
 * transparent status bar, a close button that finishes it, and vibration plus a beep enabled.
 */
package com.obbefen.vb800.mvp.view;

import android.os.Bundle;

import com.obbefen.vb800.R;
import com.obbefen.vb800.utils.UIUtils;

public class CaptureActivity extends com.king.zxing.CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils.setStatusBarColor(this, UIUtils.getColor(R.color.transparent));
        // The lookup needs activity_capture to contain a view with id ivClose.
        findViewById(R.id.ivClose).setOnClickListener(view -> {
            finish();
        });
        getCaptureHelper().vibrate(true).playBeep(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }
}
