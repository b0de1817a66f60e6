/*
 * loadData opens the connection, waits for the status line and passes the body stream to the
 * callback. It keeps the connection and the stream in fields so that cleanup can release them
 * afterwards. cancel only sets a flag, which loadData checks once, after the response code is
 * known.
 */
package tv.fun.com.funnet.imageload;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tv.fun.com.funnet.proxy.ProxyHost;

/**
 * Glide fetcher for the app's images: fetches the url, through the backup address of ProxyHost
 * while the proxy is enabled.
 */
public class FunUrlFetcher implements DataFetcher<InputStream> {
    private final GlideUrl url;
    private final int timeoutMs;
    private HttpURLConnection connection;
    private InputStream stream;
    /**
     * Volatile because cancel and loadData may run on different threads.
     */
    private volatile boolean cancelled;

    public FunUrlFetcher(GlideUrl url, int timeoutMs) {
        this.url = url;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            String address = url.toStringUrl();
            connection = ProxyHost.isProxyEnabled() ? ProxyHost.getProxyConnection(address)
                    : (HttpURLConnection) new URL(address).openConnection();
            // Both timeouts use the same value, and zero means waiting without limit.
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setInstanceFollowRedirects(true);
            // Blocks until the headers arrive, so a cancel that comes during the wait is seen by
            // the check below.
            int code = connection.getResponseCode();
            if (cancelled) {
                callback.onDataReady(null);
                return;
            }
            // Only 2xx codes pass: 206 gives 2 and is accepted, 304 gives 3 and fails. The
            // IOException thrown here goes to onLoadFailed below.
            if (code / 100 != 2) {
                throw new IOException("http " + code + " for " + address);
            }
            stream = connection.getInputStream();
            callback.onDataReady(stream);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // The stream is closed before disconnecting; either one may be null when loadData stopped
        // early.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
            // the stream is dropped either way
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
