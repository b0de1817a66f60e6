/*
 * Makes the campaign module's HTTP calls through one connection factory that takes ProxyHost's
 * connection when the proxy is enabled and sets 10-second connect and read timeouts. sendPost
 * returns the response body as text, and getImageFile streams it into a file. Both turn every
 * failure into a plain null or false after logging it, and both always disconnect.
 */
package tv.fun.funactivity.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tv.fun.com.funnet.proxy.ProxyHost;

/** Plain HTTP calls of the campaign module, through ProxyHost when it is on. */
public class HttpClient {
    private static final String TAG = "FunActivity";

    private static HttpURLConnection open(String url) throws Exception {
        // Both paths give an unsent connection, so the timeouts below apply either way.
        HttpURLConnection conn = ProxyHost.isProxyEnabled() ? ProxyHost.getProxyConnection(url)
                : (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        return conn;
    }

    /** Posts the form-encoded body; returns the answer's text, or null on any failure. */
    public static String sendPost(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = open(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written and the stream closed before getResponseCode, which is the call
            // that sends the request and waits for the answer.
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Any status other than 200, including redirects that were not followed, gives null
            // without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(conn.getInputStream(), bytes);
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "sendPost " + url + ": " + e);
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** Downloads url into file; true when the whole file was saved. */
    public static boolean getImageFile(String url, File file) {
        HttpURLConnection conn = null;
        try {
            conn = open(url);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // The file is only created after a 200 answer, so a refused request leaves any
            // existing file untouched.
            OutputStream out = new FileOutputStream(file);
            try {
                copy(conn.getInputStream(), out);
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "getImageFile " + url + ": " + e);
            // Removes a partly written file, so a true result is the only sign of a complete
            // download.
            file.delete();
            return false;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * Closes only the input stream; the caller must close the output.
     */
    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        try {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
