/*
 * Builds the GET urls of the account and pay services. Each build method names a path and pairs
 * its parameters, and build joins them onto the current host. host is a public static field, so it
 * must be set before any url is built, and a change affects only urls built afterwards.
 */
package app.pay.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.core.util.DeviceUtil;

/**
 * Urls of the account and pay services. host points them at a server: the start sets it from the
 * setting vip.service.host (a local run names a server on this machine), else DEFAULT_HOST.
 */
public class ApiUrls {
    public static final String DEFAULT_HOST = "http://portal.example/app/orange";
    public static String host = DEFAULT_HOST;

    public static String buildMacVipCheckUrl() {
        return build("/vip/mac_check", "mac", DeviceUtil.getDeviceMac());
    }

    public static String buildMacLoginUrl(String deviceId) {
        return build("/user/mac_login", "deviceId", deviceId, "mac", DeviceUtil.getDeviceMac());
    }

    public static String buildLoginQrCodeUrl(String deviceId, String token) {
        return build("/user/login_qrcode", "deviceId", deviceId, "token", token);
    }

    public static String buildLoginPollUrl(String rcode) {
        return build("/user/login_poll", "rcode", rcode);
    }

    public static String buildUserVipUrl(String accountId, String token) {
        return build("/user/vip_info", "accountId", accountId, "token", token);
    }

    public static String buildPayLevelUrl(String accountId) {
        return build("/user/pay_level", "accountId", accountId);
    }

    public static String buildMediaAuthUrl(String accountId, int anchorId, String mediaId, String source, String vipType) {
        return build("/pay/media_auth", "accountId", accountId, "anchorId", String.valueOf(anchorId), "mediaId", mediaId,
                "source", source, "vipType", vipType);
    }

    public static String buildPayPackageUrl(String accountId) {
        return build("/pay/packages", "accountId", accountId);
    }

    public static String buildCommoditiesUrl(String mediaId, String playType, String orderCode, String accountId, String provId) {
        // The playType argument goes out under the name mplayType.
        return build("/pay/commodities", "mediaId", mediaId, "mplayType", playType, "orderCode", orderCode,
                "accountId", accountId, "provId", provId);
    }

    public static String buildPayUrl(String tvId, String accountId, String orderCode, String commodityId, String price, String areaCode) {
        return build("/pay/pay_url", "tvId", tvId, "accountId", accountId, "orderCode", orderCode,
                "commodityId", commodityId, "price", price, "areaCode", areaCode);
    }

    public static String buildPointPayUrl(String orderCode, String tvId, String areaCode, String commodityId, String price) {
        return build("/pay/point_pay_url", "orderCode", orderCode, "tvId", tvId, "areaCode", areaCode,
                "commodityId", commodityId, "price", price);
    }

    public static String buildOrderStateUrl(String accountId, String orderCode) {
        return build("/pay/order_state", "accountId", accountId, "orderCode", orderCode);
    }

    /** host + path + "?" + name=value pairs, values url-encoded and null sent as "". */
    public static String build(String path, String... nameValues) {
        StringBuilder sb = new StringBuilder(host).append(path);
        // Arguments alternate name and value, and the i + 1 bound drops a trailing name that has
        // no value. Names are appended as given and only values are encoded. Example:
        // build("/pay/packages", "accountId", "a b") gives host + "/pay/packages?accountId=a+b".
        // With no pairs, no '?' is added.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            sb.append(i == 0 ? '?' : '&').append(nameValues[i]).append('=').append(encode(nameValues[i + 1]));
        }
        return sb.toString();
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder gives form encoding: a space becomes '+' and non-ASCII text is sent as
            // its UTF-8 bytes in %XX form.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback to the raw value is not
            // reached in practice.
            return value;
        }
    }
}
