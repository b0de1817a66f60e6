/*
 * Builds the absolute request URLs the app calls on its content, portal, activities, points, boot
 * and geo hosts. Each static method joins a fixed host and path and fills String.format
 * placeholders. Most then hand the result to app.net.url.UrlBuilder.appendCommonParams or
 * appendParams to finish it. Signed endpoints read the account id from AccountFacade, take the
 * current time in milliseconds as ctime, and compute an MD5 with Md5Util over the joined fields
 * plus a key, so every call yields a fresh ctime and signature. Device values such as MAC, channel
 * and brand model come from DeviceUtil. The class holds no mutable state.
 */
package app.api.url;

import android.os.Build;
import android.text.TextUtils;

import app.account.AccountFacade;
import app.common.device.StrategyConfig;
import app.core.util.DeviceUtil;
import app.core.util.Md5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * All members are static, so the class is used without creating instances.
 */
public class UrlBuilder {
    /**
     * Path-only templates with no host; the %s takes the anchor id through String.format.
     * getAnchorVideoNewUrl and getAnchorVideoVvUrl repeat these paths as literals, so editing
     * these constants alone leaves those builders unchanged.
     */
    public static final String ANCHOR_NEW_URL = "/orange/anchorvideo?id=%s&order=3";
    public static final String ANCHOR_VV_URL = "/orange/anchorvideo?id=%s&order=1";

    // Key appended to the request parameters before they are MD5-signed
    public static final String CHILD_KEY = "YOUR_SIGN_KEY";
    /**
     * The signing methods below inline the same literal key instead of reading CHILD_KEY or
     * FAV_KEY, so changing either field does not change any signature built here.
     */
    public static final String FAV_KEY = "YOUR_SIGN_KEY";
    public static final String FOODS_ANCHOR_DETAIL = "/orange/anchorvideo?id=";
    public static final String FOODS_ANCHOR_RELATE = "/anchor/rand/relate?channel_id=22&id=";
    public static final String FOODS_HOMEPAGE = "/orange/homepage?block_id=308";
    public static final String FOODS_RECIPE = "/food/recipe/toptag/tree?id=";
    public static final String FOODS_RECIPE_DETAIL = "/food/recipe/detail?id=";
    public static final String FOODS_RECIPE_LIST = "/food/recipebytag?id=";
    public static final String FOODS_RECIPE_SORT_LIST = "/food/recipe/tag";
    public static final String FOODS_RECIPE_VIDEO_LIST = "/orange/vretrieve?vtype=1048,1049&tag=";
    public static final String FOODS_RECIPE_V_RELATE = "/orange/relate?id=";
    public static final String HBYD_MEDIA_CHECK_ENABLE = "/hbcmcc/orange/play?isencode=1&id=%s";
    public static final String MD5_KEY = "YOUR_MD5_KEY";

    public static final String anchorUpdateUrl = "/anchor/latest";

    /**
     * Ends with an open text= parameter, so the caller appends the text value directly after it;
     * eid and mid are sent with no value.
     */
    public static final String basePlayAtPhoneUrl = "https://mobile.example/mediapage?eid=&mid=&text=";
    public static final String enjoyPlayUrl = "/orange/enjoy";
    /**
     * Absolute base URL read by getPleaseStayUrl, which appends caller parameters to it.
     */
    public static final String exitWithdrawUrl = "http://content.example/orangechild/pleasestay";
    /**
     * Read by getGuessUrl, and historyRecommendUrl is read by getHistoryRelateUrl, so editing
     * either constant retargets that request. Most other path constants are repeated as literals
     * inside their builders, where editing the constant has no effect.
     */
    public static final String guessUrl = "/guess";

    public static final String historyRecommendUrl = "/orangechild/history/relate";

    public static final String hotSearchUrl = "/orange/searchhot";
    public static final String hotSearchUrlV5 = "/orange/search/hot/v5";
    public static final String mediaChannelTopicUrl = "/orange/channeltopic?channel_id=%s";
    public static final String mediaRelateUrl = "/media/relate/v2?id=%s";
    public static final String mediaRetrieveUrl = "/orange/mretrieve?mtype=%s";

    public static final String mediaSpecialTabsUrl = "/orange/mretrievetabs?block_id=%s";
    public static final String playExitRecommendUrl = "/orangechild/history/relate";
    public static final String recommendAnchorUrl = "/anchor/guess";

    public static final String relativeAnchorUrl = "/anchor/relate?id=%s";
    public static final String sRetrievalPagePreUrl = "";
    public static final String searchSuggestUrl = "/orange/search/v5?key=%s&input_type=2";
    public static final String searchUrl = "/orange/search?key=%s";
    public static final String searchUrlV5 = "/orange/search/v5?key=%s&input_type=1";

    /**
     * Absolute template whose three %s slots getTopTipUrl fills in the order channel, sign, ctime.
     * Reordering the query keys means reordering the format arguments to match.
     */
    public static final String topTipUrl = "http://portal.example/app/orange/top_tip?channel=%s&sign=%s&ctime=%s";
    public static final String youkuDetailTabUrl = "/youku/media/detailtab?id=%s";

    /**
     * Joins host and path into a plain string and passes it to appendCommonParams; most builders
     * in this class follow this pattern.
     */
    public static String getHomepageUrl() {
        return app.net.url.UrlBuilder.appendCommonParams(new StringBuffer().append("http://content.example").append("/orange/homepage").toString());
    }

    /**
     * Returns just host and path without calling appendCommonParams. getUpdateBabyUrl,
     * getRecipeByTagUrl, getRecipeDetailUrl, getBootConfigUrl, getBabyUserUrl and getGeolocUrl are
     * built the same bare way.
     */
    public static String getUpdateLikeUrl() {
        return new StringBuffer().append("http://content.example").append("/user/updatelike").toString();
    }

    public static String getSearchHotUrl() {
        return app.net.url.UrlBuilder.appendCommonParams(new StringBuffer().append("http://content.example").append("/orange/searchhot").toString());
    }

    /**
     * Signs tvId, activity_type, ctime and the key joined in that order. Because tvId is a String,
     * + appends the int as digits: tvId "42", type 3 and ctime "1000" hash "4231000" followed by
     * the key. A null account id is joined as the text null.
     */
    public static String getMyPrizesUrl(int activity_type) {
        String tvId = AccountFacade.getAccountId();
        // ctime is read once and used both in the query and in the signature, so the two always
        // carry the same value.
        String ctime = String.valueOf(System.currentTimeMillis());
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://activities.example/api/lottery/getMyPrizes?tvId=%s&activityType=%d&ctime=%s&sign=%s", tvId, activity_type, ctime, Md5Util.md5String(tvId + activity_type + ctime + "YOUR_SIGN_KEY")));
    }

    public static String getSearchHotV5Url() {
        return app.net.url.UrlBuilder.appendCommonParams(new StringBuffer().append("http://content.example").append("/orange/search/hot/v5").toString());
    }

    public static String getUpdateBabyUrl() {
        return new StringBuilder().append("http://content.example").append("/user/updateBaby").toString();
    }

    public static String getMediaHotSearchUrl() {
        return app.net.url.UrlBuilder.appendCommonParams(new StringBuffer().append("http://content.example").append("/media/hotsearch?").toString());
    }

    /**
     * The signature covers tvId, sign_id, code and ctime, but the query carries only sign_id,
     * code, ctime and sign, so tvId enters the hash only. code is inserted as given, without URL
     * encoding.
     */
    public static String getUseSignCodeUrl(int sign_id, String code) {
        String tvId = AccountFacade.getAccountId();
        String ctime = String.valueOf(System.currentTimeMillis());
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://activities.example/api/orange/use_sign_code?sign_id=%d&code=%s&ctime=%s&sign=%s", sign_id, code, ctime, Md5Util.md5String(tvId + sign_id + code + ctime + "YOUR_SIGN_KEY")));
    }

    /**
     * The keyword is URL-encoded with the platform default charset before formatting. The result
     * range is fixed at from=0 and to=100.
     */
    public static String getMediaSearchUrl(String keyword) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/media/search?q=%s&from=0&to=100").toString(), new Object[]{URLEncoder.encode(keyword)}));
    }

    public static String getMediaEpisodeUrl(String id) {
        // Absolute literal with the id formatted in unencoded; getMediaPlayUrl and
        // getMediaDetailV2Url use the same form.
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://content.example/media/episode?id=%s", new Object[]{id}));
    }

    public static String getMediaPlayUrl(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://content.example/media/play/v2?id=%s", new Object[]{id}));
    }

    public static String getMediaRelateV2Url(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/media/relate/v2?id=%s").toString(), new Object[]{id}));
    }

    /**
     * Finished with appendParams(url, false, false) rather than appendCommonParams; what the two
     * flags switch is decided in app.net.url.UrlBuilder. getMediaTopicUrl, getVretrieveAnchorUrl,
     * getVretrieveTypeUrl, getVretrieveTagUrl and getTopicUrl make the same call.
     */
    public static String getMediaRetrieveUrl(String mtype) {
        return app.net.url.UrlBuilder.appendParams(String.format(new StringBuffer().append("http://content.example").append("/orange/mretrieve?mtype=%s").toString(), new Object[]{mtype}), false, false);
    }

    public static String getMediaTopicUrl(String topicID) {
        return app.net.url.UrlBuilder.appendParams(String.format(new StringBuffer().append("http://content.example").append("/media/topic?id=%s").toString(), new Object[]{topicID}), false, false);
    }

    public static String getMediaDetailV2Url(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://content.example/media/detail/v2?id=%s", new Object[]{id}));
    }

    /**
     * Signs tvId, channelId and ctime in that order, while the query sends ctime and channelId.
     * The format arguments must follow the placeholder order ctime, channelId, sign.
     */
    public static String getMessageListUrl() {
        String tvId = AccountFacade.getAccountId();
        String ctime = String.valueOf(System.currentTimeMillis());
        String channelId = DeviceUtil.getUmengChannel();
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://portal.example/api/orange/message/list?plat_type=funtv&ctime=%s&channelId=%s&sign=%s", new Object[]{ctime, channelId, Md5Util.md5String(tvId + channelId + ctime + "YOUR_SIGN_KEY")}));
    }

    public static String getFloorIndexUrl() {
        return app.net.url.UrlBuilder.appendCommonParams("http://content.example/floor/index?block_id=1059");
    }

    public static String getLikeUrl() {
        return app.net.url.UrlBuilder.appendCommonParams(new StringBuffer().append("http://content.example").append("/user/like").toString());
    }

    public static String getBrandConfigUrl() {
        return app.net.url.UrlBuilder.appendCommonParams(new StringBuffer("http://content.example/orange/brand/config").toString());
    }

    public static String getMediaEpisodeV2Url(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/media/episode/v2?id=%s").toString(), new Object[]{id}));
    }

    public static String getMediaRetrieveTabsUrl() {
        return app.net.url.UrlBuilder.appendCommonParams("http://content.example/orange/mretrievetabs?block_id=1234");
    }

    /**
     * Builds the portal pay order_list URL. The channel value is sent as channel and signed
     * together with tvId and ctime, as in getMessageListUrl.
     */
    public static String getRecipeTagsUrl() {
        String tvId = AccountFacade.getAccountId();
        String ctime = String.valueOf(System.currentTimeMillis());
        String channel_id = DeviceUtil.getUmengChannel();
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://portal.example/app/orange/pay/order_list?ctime=%s&channel=%s&sign=%s", new Object[]{ctime, channel_id, Md5Util.md5String(tvId + channel_id + ctime + "YOUR_SIGN_KEY")}));
    }

    /**
     * The MAC from DeviceUtil goes into the query unencoded, and this URL skips
     * appendCommonParams.
     */
    public static String getBootConfigUrl() {
        return String.format("http://boot.example/service/boot/config?mac=%s", new Object[]{DeviceUtil.getDeviceMac()});
    }

    public static String getUserAgreementUrl() {
        return app.net.url.UrlBuilder.appendCommonParams(new StringBuffer().append("http://portal.example/app/orange/v6/user/agreement").toString());
    }

    /**
     * versionCode becomes the first query parameter before appendCommonParams runs.
     */
    public static String getUserAgreementVersionUrl(String versionCode) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://portal.example/app/orange/v6/user/agreement").append("?versionCode=%s").toString(), new Object[]{versionCode}));
    }

    /**
     * The int id is concatenated directly and the result is returned without appendCommonParams;
     * getRecipeDetailUrl and getRecipeTopTagTreeUrl take the same form.
     */
    public static String getRecipeByTagUrl(int id) {
        return "http://content.example/food/recipebytag?id=" + id;
    }

    public static String getAnchorGuessUrl() {
        return app.net.url.UrlBuilder.appendCommonParams(new StringBuffer().append("http://content.example").append("/anchor/guess").toString());
    }

    public static String getAutoPlaylistUrl() {
        return app.net.url.UrlBuilder.appendCommonParams(new StringBuffer().append("http://content.example").append("/orange/recommend/v5/autoplaylist").toString());
    }

    public static String getMediaRelateUrl(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/media/relate?id=%s").toString(), new Object[]{id}));
    }

    public static String getLotteryDrawUrl(int activity_type) {
        String tvId = AccountFacade.getAccountId();
        String ctime = String.valueOf(System.currentTimeMillis());
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://activities.example/api/lottery/draw?tvId=%s&activityType=%d&ctime=%s&sign=%s", tvId, activity_type, ctime, Md5Util.md5String(tvId + activity_type + ctime + "YOUR_SIGN_KEY")));
    }

    public static String getOrangeRelateUrl(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/orange/relate?id=%s").toString(), new Object[]{id}));
    }

    /**
     * Signs tvId and ctime only; the account id is in the hash but not in the query.
     */
    public static String getSignInfoUrl() {
        String tvId = AccountFacade.getAccountId();
        String ctime = String.valueOf(System.currentTimeMillis());
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://activities.example/api/orange/get_sign_info?ctime=%s&sign=%s", new Object[]{ctime, Md5Util.md5String(tvId + ctime + "YOUR_SIGN_KEY")}));
    }

    public static String getAnchorRelateUrl(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/anchor/relate?id=%s").toString(), new Object[]{id}));
    }

    public static String getActivityInfoUrl() {
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://portal.example/api/app/orange/activity/info?channelId=%s", new Object[]{DeviceUtil.getUmengChannel()}));
    }

    /**
     * type is concatenated without encoding, so callers must pass a value that is already safe
     * inside a query.
     */
    public static String getRetrieveConfigUrl(String type) {
        return app.net.url.UrlBuilder.appendCommonParams("http://content.example/orange/mretrieve/config?filt_type=" + type);
    }

    public static String getActorDetailUrl(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://content.example/youku/actor/detail?actor_id=%s", new Object[]{id}));
    }

    /**
     * Built on the points host with the same tvId plus ctime signature as getSignInfoUrl.
     */
    public static String getChildSaveUrl() {
        String tvId = AccountFacade.getAccountId();
        String ctime = String.valueOf(System.currentTimeMillis());
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://points.example/api/orange/child/save?ctime=%s&sign=%s").toString(), new Object[]{ctime, Md5Util.md5String(tvId + ctime + "YOUR_SIGN_KEY")}));
    }

    public static String getActorMediasUrl(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://content.example/youku/actor/medias?actor_id=%s", new Object[]{id}));
    }

    public static String getSearchUrl(String keyword) {
        // The keyword is URL-encoded with the platform default charset, as in getMediaSearchUrl
        // and getChildSuggestUrl.
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/orange/search?key=%s").toString(), new Object[]{URLEncoder.encode(keyword)}));
    }

    public static String getAdUrl() {
        return app.net.url.UrlBuilder.appendCommonParams("http://content.example/orange/ad");
    }

    /**
     * input_type is fixed at 1 in this builder, while the keyword is encoded before it is
     * formatted in.
     */
    public static String getSearchV5Url(String keyword) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/orange/search/v5?key=%s&input_type=1").toString(), new Object[]{URLEncoder.encode(keyword)}));
    }

    public static String getLatestAnchorUrl() {
        return app.net.url.UrlBuilder.appendCommonParams(new StringBuffer().append("http://content.example").append("/anchor/latest").toString());
    }

    /**
     * Passes any caller URL, absolute or relative, straight to appendCommonParams; the
     * StringBuffer copy leaves the text unchanged.
     */
    public static String getPlainUrl(String url) {
        return app.net.url.UrlBuilder.appendCommonParams(new StringBuffer(url).toString());
    }

    public static String getAnchorVideoNewUrl(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/orange/anchorvideo?id=%s&order=3").toString(), new Object[]{id}));
    }

    /**
     * Builds the template first and then encodes the tag as UTF-8, so spaces become + and reserved
     * characters become percent escapes. If encoding throws, the trace is printed and the raw tag
     * is formatted in instead.
     */
    public static String getMediaRetrieveTagUrl(String tag) {
        String url = new StringBuilder().append("http://content.example/orange/mretrieve").append("?tag=%s").toString();
        try {
            tag = URLEncoder.encode(tag, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return app.net.url.UrlBuilder.appendCommonParams(String.format(url, new Object[]{tag}));
    }

    public static String getAnchorVideoVvUrl(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/orange/anchorvideo?id=%s&order=1").toString(), new Object[]{id}));
    }

    /**
     * Same signature layout as getSignInUrl: tvId, sign_id, ctime and then the key, with tvId left
     * out of the query.
     */
    public static String getSignCodeUrl(int sign_id) {
        String tvId = AccountFacade.getAccountId();
        String ctime = String.valueOf(System.currentTimeMillis());
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://activities.example/api/orange/get_sign_code?sign_id=%d&ctime=%s&sign=%s", new Object[]{sign_id, ctime, Md5Util.md5String(tvId + sign_id + ctime + "YOUR_SIGN_KEY")}));
    }

    public static String getHbcmccPlayUrl(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://content.example/hbcmcc/orange/play?isencode=1&id=%s", new Object[]{id}));
    }

    public static String getSignInUrl(int sign_id) {
        String tvId = AccountFacade.getAccountId();
        String ctime = String.valueOf(System.currentTimeMillis());
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://activities.example/api/orange/sign_in?sign_id=%d&ctime=%s&sign=%s", new Object[]{sign_id, ctime, Md5Util.md5String(tvId + sign_id + ctime + "YOUR_SIGN_KEY")}));
    }

    public static String getBabyUserUrl() {
        // Upper-cases the MAC, whereas appendDeviceParams lower-cases it and strips the colons.
        // toUpperCase needs DeviceUtil.getDeviceMac to return a non-null value.
        return "http://content.example/user/baby?mac=" + DeviceUtil.getDeviceMac().toUpperCase();
    }

    /**
     * Unlike the other signed URLs, this hash covers only channel and ctime, with no account id.
     */
    public static String getTopTipUrl() {
        String ctime = String.valueOf(System.currentTimeMillis());
        String channel = DeviceUtil.getUmengChannel();
        return app.net.url.UrlBuilder.appendCommonParams(String.format(UrlBuilder.topTipUrl, new Object[]{channel, Md5Util.md5String(channel + ctime + "YOUR_SIGN_KEY"), ctime}));
    }

    public static String getChildSuggestUrl(String keyword) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example/orangechild/suggest?key=%s").toString(), new Object[]{URLEncoder.encode(keyword)}));
    }

    /**
     * The signature depends only on ctime and the key, so two calls in the same millisecond
     * produce the same sign.
     */
    public static String getFavoritesUploadUrl() {
        String ctime = String.valueOf(System.currentTimeMillis());
        String sign = Md5Util.md5String(ctime + "YOUR_SIGN_KEY");
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/app/v1/favorites/video/upload?ctime=%s&sign=%s").toString(), new Object[]{ctime, sign}));
    }

    public static String getEnjoyUrl() {
        return app.net.url.UrlBuilder.appendCommonParams(new StringBuffer().append("http://content.example").append("/orange/enjoy").toString());
    }

    public static String getPreludeUrl() {
        String tvId = AccountFacade.getAccountId();
        String ctime = String.valueOf(System.currentTimeMillis());
        String channelId = DeviceUtil.getUmengChannel();
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://portal.example/api/orange/lottery/prelude?plat_type=funtv&ctime=%s&channelId=%s&sign=%s", new Object[]{ctime, channelId, Md5Util.md5String(tvId + channelId + ctime + "YOUR_SIGN_KEY")}));
    }

    public static String getEprBrandAdUrl() {
        return app.net.url.UrlBuilder.appendCommonParams("http://content.example/orange/eprbrandad");
    }

    /**
     * Formats the device brand model into the batch play URL. When StrategyConfig.isDeviceUseTs is
     * true, it then adds pt=ts before the common parameters are appended.
     */
    public static String getBatchPlayUrl() {
        String url = new StringBuffer().append("http://content.example").append("/orange/play/batch?model=%s").toString();
        String model;
        try {
            // Encoding comes before formatting so spaces and symbols in the model cannot break the
            // query. If encoding fails, model falls back to an empty value and the URL carries
            // model= with nothing after it.
            model = URLEncoder.encode(DeviceUtil.getBrandModel(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            model = "";
        }
        // Formatting must happen before &pt=ts is appended, because the flag is added to the
        // filled-in URL: model X gives ...batch?model=X&pt=ts.
        url = String.format(url, new Object[]{model});
        if (StrategyConfig.isDeviceUseTs()) {
            url = new StringBuilder().append(url).append("&pt=ts").toString();
        }
        return app.net.url.UrlBuilder.appendCommonParams(url);
    }

    /**
     * pleaseStayParams is appended raw right after the base path with no separator, so the caller
     * supplies its own leading ? or &. Null or empty input leaves just the base URL.
     */
    public static String getPleaseStayUrl(String pleaseStayParams) {
        StringBuffer url = new StringBuffer();
        url.append(exitWithdrawUrl);
        if (!TextUtils.isEmpty(pleaseStayParams)) {
            url.append(pleaseStayParams);
        }
        return app.net.url.UrlBuilder.appendCommonParams(url.toString());
    }

    /**
     * Same signing order as getMessageListUrl and getPreludeUrl: tvId, channelId, ctime, then the
     * key.
     */
    public static String getVideoMappingUrl() {
        String tvId = AccountFacade.getAccountId();
        String ctime = String.valueOf(System.currentTimeMillis());
        String channelId = DeviceUtil.getUmengChannel();
        return app.net.url.UrlBuilder.appendCommonParams(String.format("http://portal.example/api/orange/getVideoMapping?plat_type=funtv&ctime=%s&channelId=%s&sign=%s", new Object[]{ctime, channelId, Md5Util.md5String(tvId + channelId + ctime + "YOUR_SIGN_KEY")}));
    }

    public static String getFloatingConfUrl() {
        String tvId = AccountFacade.getAccountId();
        String url = "http://portal.example/api/orange/getFolatingConf?plat_type=funtv&ctime=%s&channelId=%s&sign=%s";
        String ctime = String.valueOf(System.currentTimeMillis());
        String channelId = DeviceUtil.getUmengChannel();
        // Only ctime, channelId and this sign reach the query, and the format call fills the
        // placeholders in that order.
        String sign = Md5Util.md5String(tvId + channelId + ctime + "YOUR_SIGN_KEY");
        String version = DeviceUtil.getAppVersion();
        try {
            String model = URLEncoder.encode(Build.MODEL.replaceAll(" ", ""), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mac = DeviceUtil.getDeviceMac();
        url = String.format(url, new Object[]{ctime, channelId, sign});
        AccountFacade.getAccountId();
        return app.net.url.UrlBuilder.appendCommonParams(url);
    }

    /**
     * Follows the same steps as getBatchPlayUrl with the video id placed first. id "7" and model
     * "X" give /orange/play/?id=7&model=X, with &pt=ts added under the ts strategy. model starts
     * empty, so an encoding failure sends model= with no value.
     */
    public static String getPlayUrl(String id) {
        String url = new StringBuffer().append("http://content.example").append("/orange/play/?id=%s&model=%s").toString();
        String model = "";
        try {
            model = URLEncoder.encode(DeviceUtil.getBrandModel(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        url = String.format(url, new Object[]{id, model});
        if (StrategyConfig.isDeviceUseTs()) {
            url = new StringBuilder().append(url).append("&pt=ts").toString();
        }
        return app.net.url.UrlBuilder.appendCommonParams(url);
    }

    public static String getVretrieveAnchorUrl(String anchor_ids) {
        return app.net.url.UrlBuilder.appendParams(String.format(new StringBuffer().append("http://content.example").append("/orange/vretrieve?anchor_ids=%s").toString(), new Object[]{anchor_ids}), false, false);
    }

    public static String getVretrieveTypeUrl(String type) {
        return app.net.url.UrlBuilder.appendParams(String.format(new StringBuffer().append("http://content.example").append("/orange/vretrieve?vtype=%s").toString(), new Object[]{type}), false, false);
    }

    public static String getRecipeDetailUrl(int id) {
        return "http://content.example/food/recipe/detail?id=" + id;
    }

    public static String getTopicUrl(String topicID) {
        return app.net.url.UrlBuilder.appendParams(String.format(new StringBuffer().append("http://content.example").append("/orange/topic?id=%s").toString(), new Object[]{topicID}), false, false);
    }

    public static String getVretrieveTagUrl(String tagId) {
        return app.net.url.UrlBuilder.appendParams(String.format(new StringBuffer().append("http://content.example").append("/orange/vretrieve?tag_ids=%s").toString(), new Object[]{tagId}), false, false);
    }

    public static String getRecipeTopTagTreeUrl(int id) {
        return "http://content.example/food/recipe/toptag/tree?id=" + id;
    }

    public static String getMretrieveTabsBlockUrl() {
        return app.net.url.UrlBuilder.appendCommonParams("http://content.example/orange/mretrievetabs?block_id=977");
    }

    /**
     * tag is appended as given, without encoding and without appendCommonParams, so the caller
     * must pass a value that is already safe inside a query.
     */
    public static String getVretrieveTagListUrl(String tag) {
        return "http://content.example/orange/vretrieve?vtype=1048,1049&tag=" + tag;
    }

    public static String getYoukuDetailTabUrl(String detailID) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/youku/media/detailtab?id=%s").toString(), new Object[]{detailID}));
    }

    /**
     * Adds sid, acid, mcid, mac and cid after a ? that is always appended, so baseUrl should carry
     * no query of its own. The MAC loses its colons and is lower-cased: AA:BB:CC:DD:EE:FF becomes
     * aabbccddeeff. acid is read from AccountFacade at call time.
     */
    public static String appendDeviceParams(String baseUrl, String mcid, String sid) {
        return new StringBuilder(baseUrl).append("?").append("&sid=").append(sid).append("&acid=").append(AccountFacade.getAccountId()).append("&mcid=").append(mcid).append("&mac=").append(DeviceUtil.getDeviceMac().replaceAll(":", "").toLowerCase()).append("&cid=").append(DeviceUtil.getUmengChannel()).toString();
    }

    public static String getYoukuDetailUrl(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/youku/media/detail?id=%s").toString(), new Object[]{id}));
    }

    public static String getGlobalChannelUrl() {
        return app.net.url.UrlBuilder.appendCommonParams("http://content.example/orange/globalchannel");
    }

    public static String getYoukuEpisodeUrl(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/youku/media/episode?id=%s").toString(), new Object[]{id}));
    }

    public static String getTopicGroupUrl() {
        return app.net.url.UrlBuilder.appendCommonParams("http://content.example/orange/topicgroup?block_id=147");
    }

    public static String getYoukuRelateUrl(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/youku/media/relate?id=%s").toString(), new Object[]{id}));
    }

    /**
     * Reads the guessUrl constant rather than a literal, so changing guessUrl changes this
     * request.
     */
    public static String getGuessUrl() {
        return app.net.url.UrlBuilder.appendCommonParams(new StringBuffer().append("http://content.example").append(guessUrl).toString());
    }

    public static String getYoukuTopicUrl(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/youku/media/topic?id=%s").toString(), new Object[]{id}));
    }

    /**
     * Reads historyRecommendUrl, so editing that constant retargets this request.
     */
    public static String getHistoryRelateUrl() {
        return app.net.url.UrlBuilder.appendCommonParams(new StringBuffer().append("http://content.example").append(historyRecommendUrl).toString());
    }

    public static String getYoukuVrelateUrl(String id) {
        return app.net.url.UrlBuilder.appendCommonParams(String.format(new StringBuffer().append("http://content.example").append("/youku/vrelate?id=%s").toString(), new Object[]{id}));
    }

    /**
     * Fixed absolute URL on a separate geo host, returned with no parameters added.
     */
    public static String getGeolocUrl() {
        return "http://geo.example/geoloc";
    }

    public static String getRecipeTagUrl() {
        return "http://content.example/food/recipe/tag";
    }

    // Names that the play screens use for the urls above.

    /** Related videos of an orange video. */
    public static String getRelateUrl(String id) {
        // Delegates unchanged, so the result already carries what getOrangeRelateUrl adds through
        // appendCommonParams.
        return getOrangeRelateUrl(id);
    }

    /** Play info of an orange video. */
    public static String getMediaInfoUrl(String id) {
        // Delegates to getPlayUrl, so the result includes the encoded brand model and, under the
        // ts strategy, the pt=ts flag.
        return getPlayUrl(id);
    }

    /** Related videos of a youku video. */
    public static String getRelatedVideosUrl(String id) {
        // Delegates to getYoukuVrelateUrl, whose id is formatted in unencoded before
        // appendCommonParams.
        return getYoukuVrelateUrl(id);
    }
}
