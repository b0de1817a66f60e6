/*
 * Adds device, account and app query parameters to request URLs, and builds a signed variant for
 * account requests. appendCommonParams and appendCommonParamsIfPresent both delegate to
 * appendParams with the token and account id turned on. signAccountUrl works on its own and stamps
 * the current time and an MD5 sign. Each builder starts with '?' or '&', depending on whether the
 * URL already has a query.
 */
package app.net.url;

import android.os.Build;
import android.text.TextUtils;

import app.account.AccountFacade;
import app.partner.AppType;
import app.core.util.DeviceUtil;
import app.core.util.Md5Util;

import java.net.URLEncoder;

public class UrlBuilder {

    public static String appendCommonParams(String rawUrl) {
        return appendParams(rawUrl, true, true);
    }

    public static String appendParams(String rawUrl, boolean needToken, boolean needAccountId) {
        // Null or empty input comes back unchanged, with no parameters added.
        if (TextUtils.isEmpty(rawUrl)) {
            return rawUrl;
        }

        final String version = DeviceUtil.getAppVersion();
        String sid = "";
        try {
            // sid is the device model with its spaces removed, then URL-encoded; if encoding
            // throws, it stays empty. The other values below are appended without encoding.
            sid = URLEncoder.encode(Build.MODEL.replaceAll(" ", ""), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String chiptype = DeviceUtil.getChipType();
        final String mac = DeviceUtil.getDeviceMac();
        final String accountId = AccountFacade.getAccountId();
        final String areaCode = AccountFacade.getAreaCode();
        final String brand = DeviceUtil.getUmengChannelName();
        final String realversion = DeviceUtil.getVersionName();

        // 根据不同的传参，构造不同的消息体
        StringBuffer strBuffer = new StringBuffer(rawUrl);

        // 构造通用参数序列
        if (!rawUrl.contains("?")) { // 未带传输参数
            strBuffer.append("?version=");
        } else {
            strBuffer.append("&version=");
        }
        strBuffer.append(version);
        strBuffer.append("&sid=");
        strBuffer.append(sid);
        strBuffer.append("&mac=");
        strBuffer.append(mac);
        strBuffer.append("&chiptype=");
        strBuffer.append(chiptype);

        // The account id and the fallback id are added together, or not at all.
        if (needAccountId) {
            strBuffer.append("&account_id=");
            strBuffer.append(accountId);
            strBuffer.append("&oldAccountId=");
            strBuffer.append(AccountFacade.getFallbackAccountId());
        }

        if (needToken) {
            strBuffer.append("&token=");
            strBuffer.append(areaCode);
        }

        // 构造额外参数序列
        strBuffer.append("&brand=").append(brand).append("&realversion=").append(realversion);

        // The same app type value is sent twice, under both app and appType.
        String streamProfile = AppType.getAppType();
        strBuffer.append("&app=").append(streamProfile);

        strBuffer.append("&appType=").append(streamProfile);

        return strBuffer.toString();
    }

    public static String signAccountUrl(String rawurl, String body) {
        if (TextUtils.isEmpty(rawurl)) {
            // Unlike appendParams, empty input gives null here.
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder(rawurl);
        final String accountId = AccountFacade.getAccountId();
        final String channel = DeviceUtil.getUmengChannelName();
        if (!rawurl.contains("?")) {
            stringBuilder.append("?accountId=");
        } else {
            stringBuilder.append("&accountId=");
        }
        stringBuilder.append(accountId).append("&channel=").append(channel);

        final long time = System.currentTimeMillis();
        stringBuilder.append("&ctime=").append(time);

        // The sign is the MD5 of accountId, channel, body, the same ctime placed in the URL and a
        // fixed suffix, joined with no separators. The body is not added to the URL, so whoever
        // checks the sign needs it from elsewhere.
        String unsigned = accountId + channel + body + time + "SIGN_SALT_PLACEHOLDER";
        String signedStr = Md5Util.md5String(unsigned);
        stringBuilder.append("&sign=").append(signedStr);
        return stringBuilder.toString();
    }

    public static String appendCommonParamsIfPresent(String rawurl) {
        // appendCommonParams already returns empty input unchanged, so this gives the same result.
        if (!TextUtils.isEmpty(rawurl)) {
            return appendCommonParams(rawurl);
        }
        return rawurl;
    }
}
