/*
 * Robolectric tests of the upload dialog on WorkingRealTimeFragment, run against a ReportServer
 * built with user admin, a password and a temporary reports folder; the tests count and read the
 * files that appear in that folder. openUploadForm saves one sensor with two records, hosts the
 * fragment in a new NavHostActivity and returns the binding of the dialog the upload button opens,
 * and fill then points the form at the server. Error paths use a JDK HttpServer from answering,
 * which gives fixed statuses and bodies. The result arrives from another thread, so waitForToast
 * polls the latest toast while idling the main looper.
 */
package com.obbefen.vb800.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.CaptureHelper;
import com.obbefen.reportserver.ReportServer;
import com.obbefen.vb800.R;
import com.obbefen.vb800.SavedSensor;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.DiagnosisReportJson;
import com.obbefen.vb800.bean.TcRMSTempInfo;
import com.obbefen.vb800.business.TcOpBlueDevHelp;
import com.obbefen.vb800.databinding.UploadToCloudBinding;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.obbefen.vb800.utils.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The real-time section's upload form sends the sensor's stored records to the local report server.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadReportsTest {

    /**
     * Colons are dropped in the report's device number: F8:22:C4:F5:15:B4 becomes F822C4F515B4.
     */
    private static final String MAC = "F8:22:C4:F5:15:B4";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ReportServer server;
    private File reports;
    private NavHostActivity activity;

    @Before
    public void setUp() throws IOException {
        reports = folder.newFolder("reports");
        // Port 0 is passed here; fill reads the port in use back through getPort.
        server = new ReportServer(0, "admin", "secret", reports);
        server.start();
        // Grants camera and both storage permissions to the Robolectric application before any
        // screen is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A phone with its shared storage mounted, where the reports are written before sending.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so the image path set by one test does not carry into the next.
        System.clearProperty(CaptureHelper.CAMERA_IMAGE_PROPERTY);
    }

    @Test
    public void uploadSendsTheStoredRecordsAsJsonReports() throws Exception {
        UploadToCloudBinding form = openUploadForm();
        fill(form, "secret");

        form.upload.performClick();
        waitForToast(R.string.send_report_success);

        // The latest dialog must no longer be showing once the result toast is up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File[] files = reports.listFiles();
        // One file per stored record: two records, two files.
        assertEquals(2, files.length);
        Set<String> speeds = new HashSet<>();
        for (File file : files) {
            try (Reader reader = new FileReader(file)) {
                DiagnosisReportJson report = new Gson().fromJson(reader, DiagnosisReportJson.class);
                assertEquals("F822C4F515B4", report.getDeviceNumber());
                speeds.add(report.getVibration().get(0).getRMS().getRMSz());
            }
        }
        // The z values 1.0 and 5.0 stored in openUploadForm come out as RMSz with three decimals;
        // a set is used because listFiles gives no fixed order.
        assertEquals(new HashSet<>(Arrays.asList("1.000", "5.000")), speeds);

        // Both records are now marked uploaded.
        form.upload.performClick();
        waitForToast(R.string.no_newfile_send);
    }

    @Test
    public void wrongPasswordShowsTheFailureAndSendsNothing() throws Exception {
        UploadToCloudBinding form = openUploadForm();
        fill(form, "wrong");

        form.upload.performClick();
        // A wrong password ends in login_ui_authen_failed_hint, and no report reaches the folder.
        waitForToast(R.string.login_ui_authen_failed_hint);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, reports.listFiles().length);
    }

    @Test
    public void passwordWithReservedCharactersLogsIn() throws Exception {
        server.stop();
        // The password now holds '&', a space and '+', characters with meaning in URL and form
        // encoding; the upload must still succeed with both reports stored.
        server = new ReportServer(0, "admin", "s&c +1", reports);
        server.start();
        UploadToCloudBinding form = openUploadForm();
        fill(form, "s&c +1");

        form.upload.performClick();
        waitForToast(R.string.send_report_success);

        assertEquals(2, reports.listFiles().length);
    }

    @Test
    public void tokenAnsweredWithAnErrorStatusShowsTheFailure() throws Exception {
        // The token request gets status 500 with an empty body; the upload must stop with the
        // login failure toast and close the dialog.
        HttpServer failing = answering(500, "");
        try {
            UploadToCloudBinding form = openUploadForm();
            fill(form, "secret");
            // Set after fill, which would otherwise point the form at the report server.
            form.server.setText("127.0.0.1:" + failing.getAddress().getPort());

            form.upload.performClick();
            waitForToast(R.string.login_ui_authen_failed_hint);

            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound; a delay of 0
            // stops without waiting for open exchanges.
            failing.stop(0);
        }
    }

    @Test
    public void reportIsBuiltForARecordWithoutZSpeed() throws Exception {
        // SavedSensor.save stores the sensor, and the record built here is handed straight to
        // CommonUtils without being stored.
        TcBlueDevice device = SavedSensor.save(MAC, "Pump 2");
        TcRMSTempInfo info = new TcRMSTempInfo();
        info.setMac(MAC);
        info.setTime("1700000000000");
        info.setX_speed("0.5");
        info.setY_speed("0.6");
        // An empty z speed must not stop the report: it still comes out, with abnormal type
        // "normal" and an empty health index.
        info.setZ_speed("");

        File file = CommonUtils.diagnosisReportToJsonFile(device, info);

        try (Reader reader = new FileReader(file)) {
            DiagnosisReportJson report = new Gson().fromJson(reader, DiagnosisReportJson.class);
            assertEquals("normal", report.getVbAbnormalType());
            assertEquals("", report.getVibration().get(0).getHealthIndex());
        }
    }

    @Test
    public void reportsTheServerDidNotStoreAreSentAgain() throws Exception {
        // The token succeeds, but the upload answer has success false and a message, and the toast
        // must show that message.
        HttpServer failing = answering(200, "{\"success\":false,\"data\":[{\"message\":\"disk full\"}]}");
        try {
            UploadToCloudBinding form = openUploadForm();
            fill(form, "secret");
            form.server.setText("127.0.0.1:" + failing.getAddress().getPort());

            form.upload.performClick();
            waitForToast("disk full");

            // Still unsent: the next upload to the report server sends both.
            fill(form, "secret");
            form.upload.performClick();
            waitForToast(R.string.send_report_success);
            assertEquals(2, reports.listFiles().length);
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void reportWithItemsSurvivesJavaSerialization() throws Exception {
        // Gson accepts the unquoted names and single quotes here. Each list and nested object gets
        // one entry so every class reached from the report is written; ObjectOutputStream throws
        // NotSerializableException on any of them that is not Serializable.
        DiagnosisReportJson report = new Gson().fromJson("{resultArr:[{}],tracArr:[{}],vibration:[{"
                + "RawData:{},RMS:{RMSz:'1.000'},GRMS:{},displacement:{},CV:{},KTS:{},PMSDiagResult:{},"
                + "fiveTopAmplitudeData:[{}],FFT:{FFTx:[{}]},AcceleratedFFT:{X:[{}]}}]}", DiagnosisReportJson.class);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(report);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // Comparing a value nested under vibration and RMS shows the copy was rebuilt down to
            // that depth.
            DiagnosisReportJson copy = (DiagnosisReportJson) in.readObject();
            assertEquals("1.000", copy.getVibration().get(0).getRMS().getRMSz());
        }
    }

    /**
     * NATIVE graphics mode gives real Bitmap pixels and PNG encoding, so the written image holds
     * the code.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrScanFillsTheServerField() throws Exception {
        // The stand-in camera's picture: a QR code holding the server's address.
        BitMatrix code = new QRCodeWriter().encode("127.0.0.1:8080", BarcodeFormat.QR_CODE, 200, 200);
        // Each cell of the 200 by 200 matrix becomes one pixel, black where the matrix bit is set
        // and white elsewhere.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File image = folder.newFile("camera.png");
        try (OutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image path goes into CaptureHelper.CAMERA_IMAGE_PROPERTY before the form opens;
        // tearDown clears it.
        System.setProperty(CaptureHelper.CAMERA_IMAGE_PROPERTY, image.getPath());
        UploadToCloudBinding form = openUploadForm();

        form.qrScan.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The QR button starts the scan for a result, and its intent is taken from the activity's
        // record of started activities.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // CaptureActivity runs with that intent. receiveResult then hands its result code and data
        // back to the activity as the answer to that request.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(),
                shadowOf(capture).getResultIntent());

        // The decoded text lands in the server field.
        assertEquals("127.0.0.1:8080", form.server.getText().toString());
    }

    /**
     * Saves a sensor with two records as the add-device screen and a sync do, shows its real-time
     * section and taps its upload button.
     */
    private UploadToCloudBinding openUploadForm() {
        TcBlueDevice device = SavedSensor.save(MAC, "Pump 2");
        TcOpBlueDevHelp help = new TcOpBlueDevHelp();
        // The two records are ten minutes apart (1700000000000 and 1700000600000 ms) and differ
        // only in the fifth argument, 1.0 against 5.0, which the reports carry as RMSz.
        help.processAndStoreRMS(MAC, 1700000000000L, 0.5, 0.6, 1.0, 1.1, 1.2, 1.3, 25.3f);
        help.processAndStoreRMS(MAC, 1700000600000L, 0.5, 0.6, 5.0, 1.1, 1.2, 1.3, 25.3f);

        activity = Robolectric.buildActivity(NavHostActivity.class).setup().get();
        WorkingRealTimeFragment fragment = new WorkingRealTimeFragment();
        Bundle args = new Bundle();
        // The fragment reads its device from the "KeyDevice" argument; commitNow attaches it at
        // once, so its upload button can be found straight after.
        args.putParcelable("KeyDevice", device);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_container, fragment).commitNow();

        activity.findViewById(R.id.upload_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The upload button opens a dialog holding the form, and it must be showing.
        assertTrue(dialog.isShowing());
        // The form's root holds the upload button.
        return UploadToCloudBinding.bind((View) dialog.findViewById(R.id.upload).getParent());
    }

    private void fill(UploadToCloudBinding form, String password) {
        // The address is host:port with the port read from the running server.
        form.server.setText("127.0.0.1:" + server.getPort());
        form.username.setText("admin");
        form.password.setText(password);
    }

    /**
     * A server that answers getToken with the given status and a token, and uploadReports with
     * status 200 and the given body.
     */
    private static HttpServer answering(int tokenStatus, String uploadAnswer) throws IOException {
        // Binds to loopback with port 0, so the system picks a free port, read later through
        // getAddress; a backlog of 0 takes the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // getToken always answers with success true and a token, but under the given status;
        // uploadReports always gets 200.
        http.createContext("/api/getToken", exchange -> answer(exchange, tokenStatus,
                "{\"success\":true,\"data\":\"token\"}"));
        http.createContext("/api/uploadReports", exchange -> answer(exchange, 200, uploadAnswer));
        http.start();
        return http;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        // The request body is read to its end and dropped before the response is written.
        exchange.getRequestBody().readAllBytes();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length comes from the bytes; for the empty body used in the 500 case, length 0 makes
        // HttpServer send a chunked response that ends with no data.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The upload runs on a background thread and answers through the main looper.
     */
    private static void waitForToast(int resId) throws InterruptedException {
        // Looks up the expected text in resources and waits for it.
        waitForToast(RuntimeEnvironment.getApplication().getString(resId));
    }

    private static void waitForToast(String expected) throws InterruptedException {
        // Polls for at most 30 s. Each pass runs the main looper's due tasks and then sleeps 50 ms
        // to give the worker thread time; the final assert runs even on timeout, so a failure
        // shows the last toast seen.
        long end = System.currentTimeMillis() + 30000;
        while (!expected.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }
}
