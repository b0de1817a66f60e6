/*
 * Downloads a URL's body as a UTF-8 string over HttpURLConnection, or through ProxyHost when its
 * proxy is enabled. fetchString uses a 10 s connect limit and a 5 s read limit, while
 * fetchWithTimeout takes both limits from the caller.
 */
package app.ui.util;

import app.core.util.StringUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import tv.fun.com.funnet.proxy.ProxyHost;
import tv.fun.orange.common.jsonloader.ReadTimeOutException;

public class HttpFetcher {


    /**
     * Timeouts are in milliseconds, as passed to setConnectTimeout and setReadTimeout.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int CONNECTION_TIMEOUT_SHORT = 5000;
    public static final int READ_TIMEOUT = 5000;

    /**
     * 从url中下载json字符串
     */
    public static String fetchString(String urlString) throws Exception {
        return fetchWithTimeout(urlString, CONNECTION_TIMEOUT, READ_TIMEOUT);
    }

    /**
     * 从urlString中下载指定时间内数据
     */
    public static String fetchWithTimeout(String urlString, int connetctionTimeout, int readTimeout) throws Exception {
        String content = null;
        InputStream inputStream = null;
        URL url = null;
        HttpURLConnection httpUrlConnection = null;

        try {
            url = new URL(urlString);
        } catch (Exception e) {
            throw e;
        }

        try {
            if (ProxyHost.isProxyEnabled()) {
                // The proxy connection is built from the raw string, not from the URL parsed
                // above, but that parse still rejects malformed input first.
                httpUrlConnection = ProxyHost.getProxyConnection(urlString);
            } else {
                httpUrlConnection = (HttpURLConnection) url.openConnection();
            }

            httpUrlConnection.setConnectTimeout(connetctionTimeout);
            httpUrlConnection.setReadTimeout(readTimeout);
            httpUrlConnection.setRequestProperty("Content-Type", "application/json");
            httpUrlConnection.connect();
        } catch (Exception e) {
            throw e;
        }
        try {
            // Only an HTTP 200 response opens the body stream; any other code hands null to the
            // reader.
            inputStream = httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK ?
                    httpUrlConnection.getInputStream() : null;

            content = StringUtil.readStreamAsUtf8(inputStream);
        } catch (SocketTimeoutException e) {
            throw new ReadTimeOutException();
        } catch (Exception e) {
            throw e;
        }
        return content;
    }
}
