/*
 * Checks the log upload path from start to finish: inserting a row holding a file path and an
 * upload URL into the upload provider starts UploadService. Its onHandleIntent is then run on the
 * test thread, and the test checks that it posts the file to a local HTTP server, deletes the row
 * and deletes the file. Services started by the app's own launch are let finish and then cleared
 * first, so that only the service the insert starts is found.
 */
package tv.fun.logreporter.service;

import static testsupport.LocalContent.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import app.core.GlobalApplication;
import testsupport.HomeScreen;
import tv.fun.logreporter.upload.UploadProvider;

@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    /** A log registered in the provider starts UploadService, which posts it to the server and drops the row. */
    @Test
    public void registeredLogIsUploadedAndRemoved() throws Exception {
        // Written on the server's thread and read only after onHandleIntent returns on the test
        // thread.
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        HttpServer server = HomeScreen.newServer();
        server.createContext("/upload", exchange -> {
            InputStream in = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) received.write(buf, 0, n);
            reply(exchange, "{\"retCode\":200}");
        });
        HomeScreen.serve(server);
        try {
            // The file sits in the app's files dir, so the check that the service removes it after
            // upload is made on a real file.
            File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "box_123.log.gz");
            FileOutputStream fos = new FileOutputStream(log);
            fos.write("logcat line".getBytes("UTF-8"));
            fos.close();

            // The provider row holds the file's path and the URL to post it to, here the local
            // server's /upload.
            ContentValues cv = new ContentValues();
            cv.put("path", log.getPath());
            cv.put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
            // the app start starts its own services (log capture, and the upload one on its work thread, whose start
            // is let end first): only what the insert starts counts
            Shadows.shadowOf(GlobalApplication.getInstance().getWorkHandler().getLooper()).idle();
            ShadowApplication shadowApp = Shadows.shadowOf(RuntimeEnvironment.getApplication());
            shadowApp.clearStartedServices();
            RuntimeEnvironment.getApplication().getContentResolver().insert(UploadProvider.contentUri, cv);

            // Keeps the last started intent whose component is UploadService and ignores others.
            Intent started = null;
            for (Intent intent : shadowApp.getAllStartedServices()) {
                if (UploadService.class.getName().equals(intent.getComponent().getClassName())) started = intent;
            }
            assertNotNull(started);
            // The service is built with the started intent and its handler is called directly, so
            // the upload finishes before the checks below.
            UploadService service = Robolectric.buildService(UploadService.class, started).create().get();
            service.onHandleIntent(started);

            assertTrue(received.toString("UTF-8").contains("logcat line"));
            Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                    .query(UploadProvider.contentUri, null, null, null, null);
            // An empty query means the uploaded row was dropped from the provider.
            assertEquals(0, c.getCount());
            c.close();
            assertFalse(log.exists());
        } finally {
            // Runs even when an assertion fails, so the server never outlives the test.
            HomeScreen.stop(server);
        }
    }
}
