/*
 * Rewrites a request URL so it targets a proxy address instead of its original host. The proxy is
 * looked up per host in hostProxyMap, with defaultHosts as the fallback. getProxyConnection opens
 * an HttpURLConnection to the rewritten URL and sends the original host name in the Host header.
 * getProxyPlayUrl returns a rewritten string that carries the original host as a host= query
 * parameter instead. Both builders take the first entry of the list from getProxyHosts and keep
 * only the path and query of the original URL, so its port and fragment are dropped. The static
 * lists and map are shared state that callers fill before these methods run.
 */
package tv.fun.com.funnet.proxy;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ProxyHost {

    public static final String host_img4_fun = "img4.tvportal.example";

    public static final String host_at1_pub = "at1.pub.tvportal.example";

    public static final String host_at0_pub = "at0.pub.tvportal.example";

    public static final String host_activities = "activities-tvapi.tvportal.example";
    public static final String host_conf_fun = "conf.tvportal.example";
    public static final String host_img_fun = "img.tvportal.example";
    public static final String host_adm4_fun = "adm4.tvportal.example";
    public static final String host_jatv_fun = "ja-tv.tvportal.example";
    public static final String host_yhds_admin = "yhds-admin.tv.tvportal.example";
    public static final String host_service_log = "service-log.tvportal-net.example";
    public static final String host_stat_fun = "stat.tvportal-net.example";
    public static final String host_points_tv = "points-tv.tvportal.example";
    public static final String host_img_bestv = "img.tvpartner.example";
    public static final String host_orange = "portal.tvpartner.example";
    public static final String host_jo_fun = "jo.tvpartner.example";
    public static final String host_ja_fun = "ja.tvpartner.example";
    public static final String host_ota_fun = "ota.tvpartner.example";

    // fallback proxy hosts used when no host-specific list exists
    public static ArrayList<String> defaultHosts = new ArrayList<>();


    // proxy is enabled or not
    public static boolean proxyEnabled = false;

    /**
     * Keyed by the exact string URL.getHost() returns for the original URL. Each value is an
     * ordered list whose first element is the one both URL builders use.
     */
    public static HashMap<String, ArrayList<String>> hostProxyMap = new HashMap<>();

    static {
        new AtomicInteger(0);
    }



    /**
     * Only reports the flag. Neither builder in this class checks it, so callers must test it
     * before asking for a proxied URL or connection.
     */
    public static boolean isProxyEnabled() {
        return proxyEnabled;
    }

    /**
     * Returns null when originUrl does not parse. An IOException from parsing the rebuilt URL or
     * from openConnection reaches the caller. The returned connection is opened but not yet
     * connected, so callers can still set more headers.
     */
    public static HttpURLConnection getProxyConnection(String originUrl) throws IOException {
        Log.d("ProxyHost", "getProxyConnection old url:" + originUrl);
        URL oldURL;
        try {
            oldURL = new URL(originUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String oldHost = oldURL.getHost();
        // Whichever list is returned must hold at least one entry, because get(0) throws on an
        // empty list.
        ArrayList<String> proxyIps = getProxyHosts(oldHost);

        // replace host name with ip
        String ipStr = proxyIps.get(0);
        String oldPath = oldURL.getPath();
        String oldQuery = oldURL.getQuery();



        // build the url path without host name
        StringBuffer pathBuffer = new StringBuffer();
        pathBuffer.append(ipStr);
        pathBuffer.append(oldPath);
        if(!TextUtils.isEmpty(oldQuery)){
            pathBuffer.append("?");
            pathBuffer.append(oldQuery);
        }

        String proxyUrl = pathBuffer.toString();
        Log.w("ProxyHost", "getProxyConnection ProxyUrl:" + proxyUrl);
        URL url = new URL(proxyUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The request now goes to the proxy address, so this header is what tells that server
        // which original host the request was meant for.
        connection.setRequestProperty("Host", oldHost);

        // 增加一个请求头标记,标识服务器此时是备份地址在请求
        connection.setRequestProperty("TV_BACKUP", "FUN_TV");
        return connection;

    }

    /**
     * get proxy ips
     *
     * @param originHost 原始host
     * @return ip地址列表
     */
    public static ArrayList<String> getProxyHosts(String originHost) {

        // A missing key and an empty list are treated the same way: both fall back to
        // defaultHosts.
        ArrayList<String> proxyIps = hostProxyMap.get(originHost);
        if (proxyIps == null || proxyIps.size() <= 0) {
            // use default list
            proxyIps = defaultHosts;
        }

        // Returns the shared list itself, not a copy, so any change a caller makes to it changes
        // the stored proxy list.
        return proxyIps;
    }

    /**
     * 获取代理播放url
     *
     * @param originPlayUrl 老播放地址
     * @return ip代理地址
     */
    public static String getProxyPlayUrl(String originPlayUrl) {
        Log.d("ProxyHost", "getProxyPlayUrl old url:" + originPlayUrl);
        // URLs that already carry host= or are relative paths are returned unchanged. This stops a
        // URL from being rewritten twice. A null URL skips this check, fails to parse below, and
        // the method returns null.
        if (originPlayUrl != null && (originPlayUrl.contains("host=") || originPlayUrl.startsWith("/"))) {
            return originPlayUrl;
        }

        URL oldURL;
        try {
            oldURL = new URL(originPlayUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String oldHost = oldURL.getHost();
        ArrayList<String> proxyIps = getProxyHosts(oldHost);

        // replace host name with ip
        String ipStr = proxyIps.get(0);
        String oldPath = oldURL.getPath();
        String oldQuery = oldURL.getQuery();



        // build the url path without host name
        StringBuffer pathBuffer = new StringBuffer();
        pathBuffer.append(ipStr);
        pathBuffer.append(oldPath);
        if(!TextUtils.isEmpty(oldQuery)){
            pathBuffer.append("?");
            pathBuffer.append(oldQuery);
            // append host=
            pathBuffer.append("&host=");
            pathBuffer.append(oldHost);
        } else {
            pathBuffer.append("?host=");
            pathBuffer.append(oldHost);
        }

        String proxyUrl = pathBuffer.toString();
        Log.w("ProxyHost", "getProxyPlayUrl ProxyUrl:" + proxyUrl);
        return proxyUrl;
    }


    /**
     * 请求回调
     */
    public interface RequestHostCallback {
        /**
         * Gives the caller a success flag plus the response text of a request.
         */
        void onRequestFinish(boolean isSuccess, String response);
    }

}
