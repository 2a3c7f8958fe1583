/*
 * Checks that a MyHandler made inside a HandlerThread, on that thread's looper, passes the object
 * sent with sendMessage(1, "reading") to its callback. The callback puts the object in a queue
 * that the test thread reads with a 5 second limit, so a lost message fails the test instead of
 * hanging it.
 */
package com.obbefen.vb800.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.HandlerThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyHandlerTest {

    @Test
    public void handlerBuiltOnAWorkerThreadDeliversItsMessages() throws Exception {
        HandlerThread worker = new HandlerThread("worker");
        worker.start();
        // With capacity 1, a second message would make add throw IllegalStateException on the
        // worker.
        BlockingQueue<Object> received = new ArrayBlockingQueue<>(1);
        // The callback is held weakly, so the test keeps it.
        MyHandler.HandlerCallBack callBack = msg -> received.add(msg.obj);
        try {
            assertTrue(worker.getThreadHandler().post(
                    () -> new MyHandler(worker.getLooper(), callBack).sendMessage(1, "reading")));

            assertEquals("reading", received.poll(5, TimeUnit.SECONDS));
        } finally {
            // quitSafely lets messages already due run before the looper stops.
            worker.quitSafely();
        }
    }
}
