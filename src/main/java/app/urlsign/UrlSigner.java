/*
 * Builds request urls for the points and auction endpoints. appendCommonParams adds device,
 * account, app and channel query parameters and a millisecond timestamp. It then adds an MD5 sign
 * over the account id, either a supplied fav id or the channel id, the timestamp and FAV_KEY. Each
 * endpoint builder formats its path with integer ids and passes the result through
 * appendCommonParams. buildAdUrl signs its own shorter parameter set, and getQueryParameter reads
 * a single value back out of a url.
 */
package app.urlsign;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.core.util.DeviceUtil;
import app.core.util.Md5Util;
import app.partner.AppType;
import app.account.AccountFacade;

import java.net.URLEncoder;

/**
 * Builds signed http request urls
 */
public class UrlSigner {

    /**
     * This key is appended last to every sign input in this class, so changing it changes every
     * sign produced here.
     */
    public static final String FAV_KEY = "YOUR_FAV_KEY";
    //赠送橙分接口
    public static final String ADVERT_GIVE_ORANGE_POINT = "/api/growth/posts/ad?";

    /**
     * append common params for api
     */
    public static String appendCommonParams(String url, int... favId) {
        // A null or empty url is returned as is, with no parameters and no sign.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        String version = DeviceUtil.getAppVersion();
        String sid;
        try {
            // sid is the device model with spaces removed, then URL-encoded as UTF-8. If encoding
            // fails, sid is sent empty rather than aborting the url.
            sid = URLEncoder.encode(Build.MODEL.replaceAll(" ", ""), "UTF-8");
        } catch (Exception e) {
            sid = "";
            e.printStackTrace();
        }
        String chiptype = DeviceUtil.getChipType();
        String deviceMac = DeviceUtil.getDeviceMac();
        String accountId = AccountFacade.getAccountId();
        String token = AccountFacade.getAreaCode();
        String brand = DeviceUtil.getUmengChannelName();
        String realversion = DeviceUtil.getVersionName();

        StringBuffer sb = new StringBuffer(url);
        // Chooses '?' or '&' so the first added parameter joins correctly either way. For example,
        // the usePointsUrl template already carries ?commodityId=, so '&version=' is used there.
        if (!url.contains("?")) {
            sb.append("?version=");
        } else {
            sb.append("&version=");
        }
        sb.append(version).append("&sid=").append(sid).append("&mac=").append(deviceMac)
                .append("&chiptype=").append(chiptype)
                .append("&accountId=").append(accountId).append("&oldAccountId=").append(AccountFacade.getFallbackAccountId())
                .append("&token=").append(token).append("&brand=").append(brand)
                .append("&realversion=").append(realversion);
        String app = AppType.getAppType();
        // The same app type is sent under two names, app and appType. The channel id is handled
        // the same way below.
        sb.append("&app=").append(app).append("&appType=").append(app);
        String channelId = DeviceUtil.getUmengChannel();
        sb.append("&channelId=").append(channelId).append("&channel=").append(channelId);
        // The timestamp is read once and used for both ctime and the sign, so the two always
        // match.
        String ctime = String.valueOf(System.currentTimeMillis());
        sb.append("&ctime=").append(ctime);
        // sign with the first fav id if given, otherwise with the channel id
        String sign;
        // Only favId[0] is used, and any further varargs are ignored. For example, account A,
        // favId 7 and ctime T give the md5 of A + "7" + T + FAV_KEY. With no fav id, the channel
        // id takes the place of "7".
        if(null != favId && favId.length != 0) {
            sign = Md5Util.md5String(accountId + favId[0] + ctime + FAV_KEY);
        } else {
            sign = Md5Util.md5String(accountId + channelId + ctime + FAV_KEY);
        }


        // The sign is always the last parameter, after everything it covers.
        sb.append("&sign=").append(sign);

        String ret = sb.toString();

        return ret;
    }

    /**
     * 构建赠送橙分接口Url
     */
    public static String buildAdUrl(String configType) {
        // Unlike appendCommonParams, this sends only configType, channelId, accountId, ctime and
        // sign, and it always uses the channel-id form of the sign.
        StringBuffer sb = new StringBuffer();
        sb.append("https://points.example").append(ADVERT_GIVE_ORANGE_POINT);
        String accountId = AccountFacade.getAccountId();
        String ctime = String.valueOf(System.currentTimeMillis());
        String channelId = DeviceUtil.getUmengChannel();
        String sign = Md5Util.md5String(accountId + channelId + ctime + FAV_KEY);
        sb.append("configType=").append(configType).append("&channelId=").append(channelId)
                .append("&accountId=").append(accountId)
                .append("&ctime=").append(ctime).append("&sign=").append(sign);
        return sb.toString();
    }

    //消耗橙分
    @SuppressLint("DefaultLocale")
    public static String usePointsUrl(int fav_id) {
        String template ="https://points.example/api/growth/usePoints?commodityId=%d";
        final String final_url = String.format(template, fav_id);
        // The id goes into the url twice: in the query as commodityId, and through the vararg into
        // the sign.
        return appendCommonParams(final_url, fav_id);
    }

    //拍卖界面详情
    @SuppressLint("DefaultLocale")
    public static String auctionDetailUrl(int fav_id) {
        String template ="https://points.example/api/auction/detail?auctionId=%d";
        final String final_url = String.format(template, fav_id);
        // No fav id is passed here, so the sign uses the channel id. The same holds for every
        // auction url below.
        return appendCommonParams(final_url);
    }
    //使用拍卖码获取实物
    @SuppressLint("DefaultLocale")
    public static String useAuctionItemUrl(int auction_id, int auctionitem_id) {
        String template ="https://points.example/api/auction/use/item?auctionId=%d&commodityId=%d";
        final String final_url = String.format(template, auction_id, auctionitem_id);
        return appendCommonParams(final_url);
    }

    public static String getQueryParameter(String uri, String key) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        // A null or empty uri returns "". Otherwise the result comes from Uri.getQueryParameter,
        // which returns null when the key is absent.
        Uri url = Uri.parse(uri);
        return url.getQueryParameter(key);
    }

    //参与者领奖
    @SuppressLint("DefaultLocale")
    public static String auctionAwardUrl(int fav_id) {
        String template ="https://points.example/api/auction/award?auctionId=%d";
        final String final_url = String.format(template, fav_id);
        return appendCommonParams(final_url);
    }
    //兑换拍卖码
    @SuppressLint("DefaultLocale")
    public static String auctionBiddingUrl(int auction_id, int auction_value) {
        // auction_value is sent to the server as biddingPoints.
        String template = "https://points.example/api/auction/bidding?auctionId=%d&biddingPoints=%d";
        final String final_url = String.format(template, auction_id, auction_value);
        return appendCommonParams(final_url);
    }

    //拍卖排行榜单
    @SuppressLint("DefaultLocale")
    public static String auctionRankUrl(int fav_id) {
        String template ="https://points.example/api/auction/rank?auctionId=%d";
        final String final_url = String.format(template, fav_id);
        return appendCommonParams(final_url);
    }
    //拍卖的其他参与活动信息
    @SuppressLint("DefaultLocale")
    public static String auctionRecordUrl(int fav_id) {
        String template ="https://points.example/api/auction/record?auctionId=%d";
        final String final_url = String.format(template, fav_id);
        return appendCommonParams(final_url);
    }

    //拍卖活动商品列表
    @SuppressLint("DefaultLocale")
    public static String auctionItemsUrl(int fav_id) {
        String template ="https://points.example/api/auction/items?auctionId=%d";
        final String final_url = String.format(template, fav_id);
        return appendCommonParams(final_url);
    }
}
