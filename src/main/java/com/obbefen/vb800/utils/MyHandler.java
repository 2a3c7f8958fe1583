/*
 * A Handler that forwards each message to a HandlerCallBack held only through a weak reference, so
 * a pending message does not keep the callback's owner reachable. Once the callback is collected
 * or detach() clears it, new messages are dropped in sendMessageAtTime, and any that still arrive
 * are ignored in handleMessage.
 */
package com.obbefen.vb800.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MyHandler extends Handler {

    public static interface HandlerCallBack{
        void handleMessage(Message msg);
    }

    private WeakReference<HandlerCallBack> mReference = null;
    public MyHandler(Handler.Callback callback, HandlerCallBack reference){
        super(callback);
        initConstructor(reference);
    }
    public MyHandler(Looper looper, Handler.Callback callback, HandlerCallBack reference){
        super(looper, callback);
        initConstructor(reference);
    }
    public MyHandler(Looper looper,HandlerCallBack reference) {
        super(looper);
        initConstructor(reference);
    }
    public MyHandler(HandlerCallBack reference){
        // The constructors without a Looper bind to the calling thread's Looper, so they must run
        // on a thread that has one.
        super();
        initConstructor(reference);
    }

    private void initConstructor(HandlerCallBack reference) {
        mReference = new WeakReference<>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        if(mReference!=null) {
            HandlerCallBack callBack = mReference.get();
            if(callBack!=null) {
                callBack.handleMessage(msg);
            }
        }
    }

    public void removeAllMessage() {
        this.removeCallbacksAndMessages(null);
    }

    public void detach() {
        if(mReference!=null){
            mReference.clear();
            mReference =null;
        }
    }


    /**
     * 只有回调对象仍然存在时才发送消息
     */
    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        if (mReference != null && mReference.get() != null) {
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
        // Reports success even though the message was dropped, so callers never see a failed send.
        return true;
    }

    public void sendMessage(int what, Object object){
        // Removes any pending message with the same what first, so only the latest message for
        // each code stays queued.
        removeMessages(what);
        Message msg = obtainMessage();
        msg.what = what;
        msg.obj = object;
        msg.sendToTarget();
    }

    public void sendMessageDelay(int what, Object object, long millis){
        removeMessages(what);
        Message msg = obtainMessage();
        msg.what = what;
        msg.obj = object;
        sendMessageDelayed(msg, millis);
    }

}
