/*
 * Blocking HttpURLConnection helpers for JSON GET and POST, each with a variant that sends to a
 * backup address while presenting the primary host. Every method builds the URL, configures
 * timeouts and headers, optionally writes the body, then hands the response stream to
 * CommonUtil.readStreamToString. Only HTTP 200 produces text; any other status leaves the stream
 * null, so the caller gets null rather than an exception. URL, connection and I/O errors are
 * rethrown unchanged.
 */
package app.net.util;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonHttpClient {
    /**
     * Timeouts are passed to HttpURLConnection, which takes milliseconds: 10 s to connect, 5 s to
     * read, and a 5 s short connect option.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 5000;
    public static final int CONNECTION_TIMEOUT_SHORT = 5000;
    public static final String logTag = "c";

    public static String getJson(String jsonurl) throws Exception {
        return getJsonWithTimeout(jsonurl, CONNECTION_TIMEOUT, READ_TIMEOUT);
    }

    /**
     * Uses the default GET method; the response code is logged before the body is read.
     */
    public static String getJsonWithTimeout(String jsonurl, int connectionTimeout, int readTimeout) throws Exception {
        URL url = null;
        try {
            url = new URL(jsonurl);
        } catch (Exception e) {
            throw e;
        }

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(connectionTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.connect();
        } catch (Exception e) {
            throw e;
        }

        InputStream is = null;
        try {
            int responseCode = conn.getResponseCode();
            Log.d(logTag, "requestJsonGet,  ResponseCode:" + responseCode);
            if (responseCode == 200) {
                is = conn.getInputStream();
            }
        } catch (Exception e) {
            throw e;
        }

        return CommonUtil.readStreamToString(is);
    }

    /**
     * Connects to backupJsonurl but sets the Host header to the primary URL's host and adds a
     * TV_BACKUP marker header, so the backup server can answer as if it were the primary. Both
     * URLs must parse before any connection is made.
     */
    public static String getJsonFromBackupHost(String jsonurl, String backupJsonurl, int connectionTimeout, int readTimeout) throws Exception {
        URL primaryUrl = null;
        URL url = null;
        try {
            primaryUrl = new URL(jsonurl);
            url = new URL(backupJsonurl);
        } catch (Exception e) {
            throw e;
        }

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(connectionTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Host", primaryUrl.getHost());
            conn.setRequestProperty("TV_BACKUP", "VENDOR_TV");
        } catch (Exception e) {
            throw e;
        }

        InputStream is = null;
        // No explicit connect() is made here; getResponseCode opens the connection itself, and its
        // failures propagate without the wrapping try used elsewhere.
        int responseCode = conn.getResponseCode();
        if (responseCode == 200) {
            is = conn.getInputStream();
        }

        return CommonUtil.readStreamToString(is);
    }

    public static String postJson(String jsonurl, String jsonParams) throws Exception {
        return postJsonWithTimeout(jsonurl, jsonParams, CONNECTION_TIMEOUT, READ_TIMEOUT);
    }


    /**
     * The body is written with getBytes(), so it uses the platform default charset, not an
     * explicitly chosen one.
     */
    public static String postJsonWithTimeout(String jsonurl, String jsonParams, int connectionTimeout, int readTimeout) throws Exception {
        Log.d(logTag, "requestJsonPost:" + jsonurl);
        URL url = null;
        try {
            url = new URL(jsonurl);
        } catch (Exception e) {
            throw e;
        }

        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream is = null;

        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(connectionTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");

            conn.connect();

            // The output stream is closed in the finally block even when writing fails; a failed
            // close is only printed, and the original exception still propagates.
            os = conn.getOutputStream();
            os.write(jsonParams.getBytes());
        } catch (Exception e) {
            throw e;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // The response is requested only after the body stream is closed, which completes the
            // request.
            int responseCode = conn.getResponseCode();

            if (responseCode == 200) {
                is = conn.getInputStream();
            }
        } catch (Exception e) {
            throw e;
        }

        return CommonUtil.readStreamToString(is);
    }

    /**
     * Combines the backup routing of getJsonFromBackupHost with the POST body handling of
     * postJsonWithTimeout; the backup URL is logged, not the primary.
     */
    public static String postJsonWithBackupUrl(String jsonurl,
                                               String backupJsonurl, String jsonParams,
                                               int connectionTimeout, int readTimeout) throws Exception {
        Log.d(logTag, "requestJsonPostByBackupUrl:" + backupJsonurl);
        URL primaryUrl = null;
        URL url = null;
        try {
            url = new URL(backupJsonurl);
            primaryUrl = new URL(jsonurl);
        } catch (Exception e) {
            throw e;
        }

        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(connectionTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Host", primaryUrl.getHost());
            conn.setRequestProperty("TV_BACKUP", "VENDOR_TV");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");

            conn.connect();

            os = conn.getOutputStream();
            os.write(jsonParams.getBytes());
        } catch (Exception e) {
            throw e;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                is = conn.getInputStream();
            }
        } catch (Exception e) {
            throw e;
        }

        return CommonUtil.readStreamToString(is);
    }
}
