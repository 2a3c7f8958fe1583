package com.king.zxing;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the zxing-lite library (1.x API): a scan screen that shows the subclass's layout
 * (getLayoutId) and, once resumed, takes one picture through CaptureHelper. When a QR code is read
 * from it, the screen vibrates/beeps as asked and finishes with RESULT_OK and the code's text under
 * KEY_RESULT. When none is read it stays open, as a camera that sees no code would, until closed.
 *
 * The camera itself is a stand-in: see CaptureHelper for the image file it takes its picture from.
 */
public abstract class CaptureActivity extends AppCompatActivity {

    /** Intent extra that carries the scanned text in the result. */
    public static final String KEY_RESULT = "SCAN_RESULT";

    private CaptureHelper mCaptureHelper;
    private boolean scanned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mCaptureHelper = new CaptureHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scanned) {
            return;
        }
        String text = mCaptureHelper.capture();
        if (text != null) {
            scanned = true;
            mCaptureHelper.onResult();
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, text);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public abstract int getLayoutId();

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }
}
