/*
 * Wraps one HttpURLConnection for a single request. The calls must come in order: open, then
 * setMethod and addHeaders, then writeBody, then getResponse. Every step except open throws
 * IOException until open has run, and open refuses a second call. Each step returns this, so calls
 * can be chained. For a 200 reply getResponse hands back the live input stream, which the caller
 * must close; for any other status it returns the error body as bytes.
 */
package net.dalrozo;

import android.text.TextUtils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.funshion.toolkits.android.commlib.network.HttpUtils;

import app.io.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class HttpConnection {

    /**
     * getErrorStream gives null when there is no error body, so that case becomes an empty array.
     */
    @NonNull
    public static byte[] readErrorBytes(@NonNull HttpURLConnection connection) throws IOException {
        InputStream errors = connection.getErrorStream();
        return errors != null ? StreamUtils.readBytesAndClose(errors) : new byte[0];
    }

    /**
     * Installs a TLS context built from the platform's default trust managers, which a null
     * KeyStore selects; on failure the connection keeps its existing socket factory.
     */
    public static void trustAllCertificates(HttpsURLConnection connection) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, factory.getTrustManagers(), new SecureRandom());
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String url;
    public HttpURLConnection connection;

    public HttpConnection(@NonNull String url) {
        this.connection = null;
        this.url = url;
    }

    /**
     * Uses addRequestProperty, so a name already present gets an extra value instead of being
     * replaced. Must run before writeBody or getResponse, because HttpURLConnection rejects new
     * request properties once connected. Empty names are skipped.
     */
    public HttpConnection addHeaders(@Nullable Map<String, String> headers) throws IOException {
        if (connection == null) {
            throw new IOException("connection not open");
        }

        if (headers == null || headers.isEmpty()) {
            return this;
        }

        for (String name : headers.keySet()) {
            if (name.isEmpty()) {
                continue;
            }

            String value = headers.get(name);
            connection.addRequestProperty(name, value);
        }

        return this;
    }

    public HttpConnection setMethod(HttpUtils.RequestMethod method) throws IOException {
        if (connection == null) {
            throw new IOException("connection not open");
        }

        // Every method other than GET is sent as POST with output enabled, which writeBody needs.
        if (method == HttpUtils.RequestMethod.GET) {
            connection.setRequestMethod("GET");
        } else {
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
        }

        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(true);
        // Sets the same 30-second connect timeout that open already applied; the read timeout from
        // open is left unchanged.
        connection.setConnectTimeout(30000);
        return this;
    }

    /**
     * The URL is parsed here rather than in the constructor, so a malformed URL surfaces as
     * MalformedURLException from open. openConnection does not connect yet, which is why the later
     * setters still work.
     */
    public HttpConnection open(boolean trustAllCertificates) throws IOException {
        if (connection != null) {
            throw new IOException("already open");
        }

        final URL url = new URL(this.url);
        final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        if (url.getProtocol().equalsIgnoreCase("https")) {
            final HttpsURLConnection httpsConnection = (HttpsURLConnection) conn;

            if (trustAllCertificates) {
                trustAllCertificates(httpsConnection);
            }
        }

        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);

        connection = conn;

        return this;
    }

    public HttpResponse<InputStream> getResponse(HttpUtils.ResponseDecompressMethod decompressMethod) throws IOException {
        if (connection == null) {
            throw new IOException("connection not open");
        }

        int status = connection.getResponseCode();
        // Any status other than 200, including other 2xx codes, returns a byte body with no data,
        // so isSuccess is false for it.
        if (status != 200) {
            return HttpResponse.ofBytes(url, status, readErrorBytes(connection));
        }

        InputStream stream = connection.getInputStream();
        // Gzip is unwrapped only when the caller asked for it and the server declared gzip content
        // encoding; otherwise the stream is passed on as received.
        if (decompressMethod == HttpUtils.ResponseDecompressMethod.GZIP) {
            String encoding = connection.getContentEncoding();
            if (!TextUtils.isEmpty(encoding) && encoding.equalsIgnoreCase("gzip")) {
                stream = new GZIPInputStream(stream);
            }
        }

        return HttpResponse.ofObject(url, status, stream);
    }

    public HttpConnection writeBody(byte[] data) throws IOException {
        if (connection == null) {
            throw new IOException("connection not open");
        }

        OutputStream os = null;
        try {
            // No output stream is opened for null or empty data, so a POST without data sends no
            // body.
            if (data != null && data.length != 0) {
                os = connection.getOutputStream();
                os.write(data);
                os.flush();
            }
        } finally {
            // Runs even when write throws, so the stream is closed on both paths.
            StreamUtils.closeQuietly(os);
        }

        return this;
    }
}
