/*
 * Performs plain HTTP GETs for advert config, delivery and monitor URLs and returns the body as
 * one string. Failures are signalled in-band: requestGet returns the literal "IOException" on I/O
 * errors and null on other errors. requestWithRetry repeats the request only in the "IOException"
 * case.
 */
package app.ad.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import app.request.query.QueryBuilder;

import tv.fun.advert.util.LogUtils;
import tv.fun.com.funnet.proxy.ProxyHost;

/*
 * String requestWithRetry(String url)
 * 根据url请求广告的配置信息或者请求曝光点击的消息
 *
 * HttpUrlConnection进行http请求的键入
 */
public class HttpFetcher {

    public static String requestWithRetry(String url) {
        String result = null;
        // Two attempts in total. If the first gives "IOException" and the second succeeds, the
        // body is returned; if both fail, "IOException" is returned.
        int max_retry_times = 2;
        for (int i = 0; i < max_retry_times; i++) {
            result = requestGet(url);
            if (!"IOException".equals(result)) {
                break;
            }
            LogUtils.d("requestByGet i:     " + i);
        }
        return result;
    }

    public static String requestGet(String url) {
        LogUtils.d("doInBackground Request url:     " + url);
        try {
            URL urll = new URL(url);
            //打开连接
            HttpURLConnection httpUrlConnection;
            // When the proxy is enabled, the connection comes from ProxyHost instead of a direct
            // open.
            if (ProxyHost.isProxyEnabled())
                httpUrlConnection = ProxyHost.getProxyConnection(url);
            else
                httpUrlConnection = (HttpURLConnection) urll.openConnection();

            // Asks for an uncompressed body, since the reader below does no decoding of content
            // encodings.
            httpUrlConnection.setRequestProperty("Accept-Encoding", "identity");
            httpUrlConnection.setRequestProperty("connection", "Keep-Alive");
            httpUrlConnection.setRequestProperty("User-agent", QueryBuilder.buildUserAgent());
            //设置连接主机超时（单位：毫秒）
            httpUrlConnection.setConnectTimeout(5 * 1000);
            //设置从主机读取数据超时（单位：毫秒）
            httpUrlConnection.setReadTimeout(5 * 1000);

            // An HTTP error status typically makes getInputStream throw IOException, so it is
            // answered with "IOException" and retried.
            InputStream inputStream = httpUrlConnection.getInputStream();
            //对接收到的输入流进行从字节到字符的转换
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuffer buffer = new StringBuffer();
            String line = "";
            // readLine drops line breaks, so a multi-line body comes back joined with no
            // separators.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            inputStream.close();
            httpUrlConnection.disconnect();
            LogUtils.d("Requst success，data is:" + buffer.toString());
            return buffer.toString();
        } catch (MalformedURLException e) {
            // A malformed URL is not retried; the method falls through and returns null.
            LogUtils.e("Request url MalformedURLException.");
            e.printStackTrace();
        } catch (IOException ioe) {
            LogUtils.e("Request IOException.");
            ioe.printStackTrace();
            return "IOException";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
