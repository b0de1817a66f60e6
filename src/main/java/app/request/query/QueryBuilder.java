/*
 * Builds the URL query strings and the User-Agent value for upgrade and report requests. The two
 * query builders collect fields from the caller's IRequestParams and Android Build values into a
 * HashMap, then hand it to toQueryString for joining. Each query gets a fresh random clientReqId,
 * so repeated calls yield different text.
 */
package app.request.query;

import android.os.Build;
import android.text.TextUtils;

import app.partner.AppType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import tv.fun.orange.router.bean.IRequestParams;

public class QueryBuilder {
    /**
     * Joins entries as key=value pairs separated by '&', in HashMap iteration order rather than
     * insertion order, and a null value becomes the text null. Example: a=1 and b=2 give
     * "a=1&b=2&" in the loop, and the last '&' is cut to give "a=1&b=2". A null or empty map gives
     * "".
     */
    public static String toQueryString(Map<String, String> map){
        String datas = "";
        if(map != null) {
            for (String key : map.keySet()) {
                datas = datas + key + "=" + map.get(key) + "&";
            }
        }
        return datas.length() > 0 ? datas.substring(0, datas.length() - 1) : datas;
    }

    public static String buildUpgradeQuery(IRequestParams params) {
        Map<String,String> query = new HashMap<>();

        query.put("client", params.getClinet());

        query.put("ver", Build.VERSION.INCREMENTAL);

        query.put("file", params.getFilename());

        query.put("sdkVer", params.getAppVer());

        query.put("oc", params.getChannel());

        query.put("screen",params.getScreen());

        query.put("aid", params.getAid());
        // Spaces are removed from the model name, so "Box A1" is sent as "BoxA1".
        query.put("dev", Build.MODEL.replaceAll(" " ,""));

        // Here both MAC fields are added only when non-empty, with colons stripped.
        // buildReportQuery instead skips them only when null and keeps the colons.
        String wifiMac = params.getWifiMac();
        if(!TextUtils.isEmpty(wifiMac)) query.put("mac", wifiMac.replaceAll(":",""));

        String mac = params.getMac();
        if(!TextUtils.isEmpty(mac)) query.put("mac1", mac.replaceAll(":",""));
        query.put("osver", Build.VERSION.RELEASE);

        query.put("os", "android");

        query.put("clientReqId", UUID.randomUUID().toString());

        query.put("appType", AppType.getAppType());
        return toQueryString(query);
    }

    public static String buildReportQuery(IRequestParams params){
        Map<String,String> query = new HashMap<>();

        query.put("client", "ftv_orange_app");

        query.put("ver", Build.VERSION.INCREMENTAL);

        query.put("dev", Build.MODEL.replaceAll(" " ,""));

        query.put("clientReqId", UUID.randomUUID().toString());

        query.put("deliver_ver", "v1");

        query.put("os", "android");
        query.put("osver", Build.VERSION.RELEASE);

        query.put("aid", params.getAid());

        String wifiMac = params.getWifiMac();
        if(wifiMac != null)query.put("mac", wifiMac);

        String mac = params.getMac();
        if(mac != null)query.put("mac1", mac);

        // Sent as 1 when params report a Wi-Fi connection, otherwise 2.
        query.put("access", params.isWifiConnect() ? "1":"2");

        query.put("sdkVer", params.getAppVer());

        query.put("screen", params.getScreen());

        query.put("oc", params.getChannel());

        query.put("appType", AppType.getAppType());

        return toQueryString(query);
    }

    /**
     * Produces "token/incremental (android/release; fixed tag; model)", with spaces removed from
     * the model. It takes no params, so the result depends only on the device build.
     */
    public static String buildUserAgent() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("FunTV").append("/").append(Build.VERSION.INCREMENTAL);
        buffer.append(" (");
        buffer.append("android/" + Build.VERSION.RELEASE);
        buffer.append("; ");
        buffer.append("ftv");
        buffer.append("; ");

        buffer.append(Build.MODEL.replaceAll(" " ,""));
        buffer.append(")");
        return buffer.toString();
    }

}
