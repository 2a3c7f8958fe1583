/*
 * Turns the attach, detach and window-focus callbacks of a ConstraintLayout into onWindowFocused
 * and onWindowUnFocused hooks for subclasses, with isWindowFocused making sure each change of
 * state fires one hook. It owns a MyHandler that routes messages back to handleMessage through a
 * weak reference. Leaving the window also cancels the FFT notify on the shared TCBlueManager.
 */
package com.obbefen.vb800.mvp.view.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.utils.MyHandler;

public class BaseLifeCycleView extends ConstraintLayout implements MyHandler.HandlerCallBack {

    public BaseLifeCycleView(Context context) {
        super(context);
    }

    public BaseLifeCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLifeCycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created in a field initializer, so it binds to the Looper of the thread that constructs the
     * view.
     */
    private final MyHandler handler = new MyHandler(this);
    private boolean isWindowFocused = false;

    @Override
    public MyHandler getHandler() {
        return handler;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    protected void doInitializeView() {
        onInitializeView();
        // Replays the focus hook when the view was already attached or focused before
        // initialization ran.
        if (isWindowFocused) {
            onWindowFocused();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching counts as focused even before the window reports focus, and the flag stops a
        // later focus change from firing the hook a second time.
        if (!isWindowFocused) {
            isWindowFocused = true;
            onWindowFocused();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isWindowFocused) {
            isWindowFocused = false;
            onWindowUnFocused();
        }
        //如果当前蓝牙订阅则取消
        TCBlueManager.getInstance().removeNotifyFFT();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus != isWindowFocused) {
            isWindowFocused = hasWindowFocus;
            if (hasWindowFocus) {
                onWindowFocused();
            } else {
                onWindowUnFocused();
            }
        }
    }

    public boolean isWindowFocused() {
        return isWindowFocused;
    }


    protected void onInitializeView() {
    }

    protected void onWindowFocused() {

    }

    protected void onWindowUnFocused() {

    }
}
