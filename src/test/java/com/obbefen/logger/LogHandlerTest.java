/*
 * Robolectric test that points the logger's file path setting at a bare file name and hands
 * LogHandler one message directly. It then checks that the file ends with that text and a newline.
 * The finally block restores the setting and deletes the file.
 */
package com.obbefen.logger;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LogHandlerTest {

    private static final String PATH = "com.obbefen.logger.log_file_path";

    @Test
    public void bareFileNameIsCreatedAndWritten() throws Exception {
        // Read first so that the finally block can put back whatever path was configured before.
        String configured = Settings.getString(PATH);
        File log = new File("vb800-test.log");
        Settings.set(PATH, log.getPath());
        try {
            LogHandler handler = new LogHandler(Looper.getMainLooper());
            // Calling handleMessage directly skips the message queue, so the looper does not need
            // to run before the file is read.
            handler.handleMessage(Message.obtain(handler, 999, "hello"));

            assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).endsWith("hello\n"));
        } finally {
            Settings.set(PATH, configured);
            log.delete();
        }
    }
}
