/*
 * Builds a Cookie header value for a URL from a static JSON list of cookie records, unless the
 * URL's host is in a static exclusion list. Both lists are public mutable statics, and only
 * getCookieHeader synchronizes, on the class.
 */
package app.report;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CookieHelper {

    /**
     * Hosts whose URLs get an empty cookie string, compared exactly against getHost's result.
     */
    public static ArrayList<String> domains = new ArrayList<>();
    /**
     * Each record needs "domain", "tkkeyname", and a member named by tkkeyname's value that holds
     * the cookie value.
     */
    public static JSONArray cookieList = new JSONArray();

    public static synchronized String getCookieHeader(String url) {
        String cookie = "";
        if (!isExcluded(url)) {
            // The query string is cut off before host parsing.
            int index = url.indexOf("?");
            if (index != -1) {
                url = url.substring(0, index);
            }
            String host = getHost(url);
            try {
                int length = cookieList.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = cookieList.getJSONObject(i);
                    String domain = obj.getString("domain");
                    // A leading dot is stripped, so ".example.com" matches example.com and
                    // a.example.com through the endsWith check, but not badexample.com. An empty
                    // domain throws here, the catch ends the loop, and the cookies gathered so far
                    // are returned.
                    if (domain.substring(0, 1).equals(".")) {
                        domain = domain.substring(1, domain.length());
                    }
                    if (host.equals(domain) || host.endsWith("." + domain)) {
                        String value = obj.getString("tkkeyname");

                        // With tkkeyname "sid" and sid "abc", this appends "sid=abc; ".
                        cookie += value + "=" + obj.getString(value) + "; ";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            index = cookie.lastIndexOf("; ");

            // Drops the trailing separator, so "a=1; b=2; " becomes "a=1; b=2".
            if (index != -1 && (index == cookie.length() - 2)) {
                cookie = cookie.substring(0, cookie.length() - 2);
            }
            return cookie;
        }
        return "";
    }

    public static String getHost(String url) {
        URL tURL;
        try {
            tURL = new URL(url);
        } catch (Exception e) {
            e.printStackTrace();
            // For a malformed URL the raw input is returned, so isExcluded and domain matching
            // compare the whole string.
            return url;
        }
        return tURL.getHost();
    }

    public static boolean isExcluded(String url) {
        return domains.contains(getHost(url));
    }
}
