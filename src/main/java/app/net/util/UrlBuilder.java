/*
 * Builds request URLs by appending the ApiManager token and host as query parameters, and formats
 * the staticips endpoints for a given fudid.
 */
package app.net.util;

import android.text.TextUtils;

import api.ApiManager;

public class UrlBuilder {

    public static final String MD5_KEY = "YOUR_MD5_KEY";
    public static final String FAV_KEY = "YOUR_FAV_KEY";

    public static String appendVersion(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        StringBuffer sb = new StringBuffer(url);
        if (!url.contains("?")) {
            sb.append("?version=");
        } else {
            sb.append("&version=");
        }
        sb.append(ApiManager.getInstance().getToken())
                .append("&packageName=")
                .append(ApiManager.getInstance()
                .getHost());
        return sb.toString();
    }

    /**
     * The fudid is inserted by %s without encoding, then version and packageName are added with
     * "&" because the template already has a query.
     */
    public static String staticIpsHttpUrl(String fudid) {
        String url = String.format("http://etc.vendor.example/tv/staticips?cl=vendortv&fudid=%s", fudid);
        return appendVersion(url);
    }

    public static String staticIpsHttpsUrl(String fudid) {
        String url = String.format("https://etc.vendor.example/tv/staticips?cl=vendortv&fudid=%s", fudid);
        return appendVersion(url);
    }

    public static String staticIpsDatapostUrl(String fudid) {
        String url = String.format("https://qv.tv.vendor.example/millet/datapost/tv/staticips?cl=vendortv&fudid=%s", fudid);
        return appendVersion(url);
    }
}
