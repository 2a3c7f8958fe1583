package com.king.zxing;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Stand-in for the zxing-lite library (1.x API): the capture helper of CaptureActivity, with the
 * vibrate/beep switches the app sets, and a stand-in camera.
 *
 * The camera is a device and is not here: its "picture" is the image file (PNG or JPEG) named by the
 * Java system property com.king.zxing.camera_image (default: camera.png in the app's external files
 * directory, else its files directory). The QR code in it is decoded with zxing's core library.
 */
public class CaptureHelper {
    private static final String TAG = "CaptureHelper";

    /** System property naming the image file the stand-in camera takes its picture from. */
    public static final String CAMERA_IMAGE_PROPERTY = "com.king.zxing.camera_image";

    private final Context context;
    private boolean vibrate;
    private boolean playBeep;

    CaptureHelper(Context context) {
        this.context = context;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    /**
     * Takes one picture and returns the text of the QR code in it, or null when there is no
     * picture or no readable code.
     */
    String capture() {
        String path = System.getProperty(CAMERA_IMAGE_PROPERTY, defaultImagePath());
        Bitmap bitmap = null;
        try (InputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w(TAG, "cannot read camera image " + path, e);
        }
        if (bitmap == null) {
            Log.w(TAG, "no camera image at " + path);
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(image,
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            Log.w(TAG, "no QR code in " + path);
        } catch (ReaderException e) {
            Log.w(TAG, "unreadable QR code in " + path, e);
        }
        return null;
    }

    /**
     * Signals a read code the way the switches ask.
     */
    void onResult() {
        if (vibrate && ContextCompat.checkSelfPermission(context, Manifest.permission.VIBRATE)
                == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
        if (playBeep) {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            new Handler(Looper.getMainLooper()).postDelayed(tone::release, 300);
        }
    }

    private String defaultImagePath() {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, "camera.png").getAbsolutePath();
    }
}
