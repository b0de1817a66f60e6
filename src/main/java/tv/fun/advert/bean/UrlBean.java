/*
 * Builds and sends the app's ad requests and reports. It assembles single-item DeliverBean ads
 * locally, turns device and playback details into query strings for ad delivery, and fetches the
 * ad config, caching it in the static mConfig. Reporting starts from an AdItemBean's monitor
 * arrays and passes through reportAdPlayStart, reportAdWithPosition and reportAdClick into
 * sendAdReport, which hands each URL to AdvertApi on a background thread. Failures go through
 * reportAdError, a GET query built on the configured error-log URL. Material files are looked up
 * under PATH by their URL's last segment, and a missing file with a checksum starts a download
 * service.
 */
package tv.fun.advert.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;

import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;
import app.core.util.DeviceUtil;
import app.partner.AppType;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import tv.fun.advert.R;
import tv.fun.advert.api.AdvertApi;
import tv.fun.advert.util.SharePreferenceUtil;
import tv.fun.com.funnet.proxy.ProxyHost;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.router.bean.IMonitor;

/**
 * Stateless helpers except mConfig, so every member is static and callers never create an
 * instance.
 */
public class UrlBean{
    public static final String TAG = "UrlBean";
    /**
     * Cache filled by getAdConfig only after a successful remote parse; while it stays null, each
     * getAdConfig call tries the remote fetch again.
     */
    public static AdConfigBean mConfig;

    /**
     * Material type names compared case-insensitively by isLandAdverts, isLandAdvertMedia and
     * isFeedH5AdMedia, which use only the h5 value.
     */
    public static final String MATERIAL_TYPE_IMAGE = "image";
    public static final String MATERIAL_TYPE_H5 = "h5";
    public static final String MATERIAL_TYPE_VIDEO = "video";
    public static final String MATERIAL_TYPE_ACTIVITY = "activity";
    /** 播放广告跳过按钮出现时间 */
    public static final int SKIP_AD_TIME = 5;
    /** 是否显示跳过按钮 */
    public static final String CAN_SKIP_AD = "1";
    /** 是否显示跳过按钮,但是不触发第三方监播 */
    public static final String CAN_SKIP_AD_NO_MONOTOR = "skip_ad_no_monitor";
    /** 视频Ad的比例 */
    public static final String VIDEO_ASPECT_RADIO = "16:9";

    /** 贴片广告素材存放的文件路径前缀 */
    public static final String PATH = "/data/video/";
    public static final String BS_AD_PATH = "/funtvAd/";
    /** 贴片图广告素材存放的文件后缀 */
    public static final String PIC_FILE_SUFFIX = ".png";
    /** 贴片广告素材存放的文件后缀 */
    public static final String AUDIO_FILE_SUFFIX = ".mp3";

    /**
     * Base URL for reportAdError when the config is missing or has an empty ftv_ad_errorlog; it
     * already ends in "?", so reportAdError appends no second one.
     */
    public static final String DEFAULT_ERROR_REPORT_URL = "http://stat.example/business/ftv_ad_errorlog?";
    public static final String OS_NAME = "android";
    /** 当值为空代表未设置 */
    public static final String IS_NOT_VIP = "";
    /**
     * Placeholder written into error reports for empty ap, ad, matId and MAC values, so every key
     * still gets a non-empty value.
     */
    public static final String VALUE_DEFAULT = "-";

    //图片广告位置的开始点
    public static final int POINT_START = 0;
    //图片广告位置的结束点
    public static final int POINT_END = -1;

    //贴片广告的图片格式
    public static final String PIC_AD_FORMAT_JPG = "jpg";
    /**
     * isPicAd accepts only the jpg and png formats; gif content is not counted as a picture ad
     * there.
     */
    public static final String PIC_AD_FORMAT_PNG = "png";
    public static final String PIC_AD_FORMAT_GIF = "gif";

    /**贴片广告的视频mp4格式*/
    public static final String VIDOE_AD_FORMAT_MP4 = "mp4";

    /**
     * Key names for a report target URL and its provider.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_PROVIDER = "provider";
    /** 向P2P添加下载任务的Action */
    public static final String ACTION_ADD_P2P_TASK = "funshion.intent.action.ADD_P2P_TASK";
    /**
     * Intent extras read by the download service that isFileExist starts: the material URL, its
     * checksum and the numeric task id.
     */
    public static final String ADD_P2P_TASK_URL_KEY = "url";
    public static final String ADD_P2P_TASK_CHECKSUM_KEY = "checksum";
    public static final String ADD_P2P_TASK_TASKID_KEY = "taskId";
    public static final String PRODUCT_NAME = "FunTV";

    /**
     * Query keys for getDeliverParamsMap and reportAdError; values go into the query string
     * unencoded, except tab, which the callers URL-encode first.
     */
    public static final String PARAM_CHANNEL = "oc";
    public static final String PARAM_CLIENT = "client";
    public static final String PARAM_CLIENT_STR = "ftv_child_app";
    public static final String PARAM_PROJECT_ID = "progid";
    public static final String PARAM_CLIENT_REQ_ID = "clientReqId";
    public static final String PARAM_LIVE_ID = "liveid";
    public static final String PARAM_TV_LIVE_ID = "tvliveid";
    public static final String PARAM_VIDEO_ID = "videoid";
    public static final String PARAM_VID = "vid";
    public static final String PARAM_RPROTOCOL = "rprotocol=";
    public static final String PARAM_UID = "uid";
    public static final String PARAM_SN = "sn";
    public static final String PARAM_BRAND = "brand";
    public static final String PARAM_MAT_ID = "matid";
    public static final String PARAM_ACCESS = "access";
    public static final String PARAM_DEV = "dev";
    public static final String PARAM_OS = "os";
    public static final String PARAM_AD = "ad";
    public static final String PARAM_MAC = "mac";
    public static final String PARAM_MAC1 = "mac1";
    public static final String PARAM_AP = "ap";
    public static final String PARAM_FID = "fid";
    public static final String PARAM_AID = "aid";
    public static final String PARAM_EC = "ec";
    public static final String PARAM_VCHANNEL = "vchannel";
    public static final String PARAM_OS_VER = "osver";
    public static final String PARAM_SDK_VER = "sdkver";
    public static final String PARAM_SCREEN = "screen";
    public static final String PARAM_CHIP = "chip";
    public static final String PARAM_REORDER = "reorder";
    public static final String PARAM_PGCID = "pgcId";
    public static final String PARAM_ASPECT_RADIO = "aspectRadio";
    public static final String PARAM_IS_VIP = "isvip";
    public static final String PARAM_PAGE = "page";
    public static final String PARAM_INDEX = "index";
    public static final String PARAM_FORECHANNEL = "foreChannel";
    public static final String PARAM_MID = "mid";
    public static final String PARAM_TAB = "tab";
    public static final String PARAM_ROUTER_MAC = "tmac";
    public static final String PARAM_WIFI_AP_NAME = "wifi_ap_name";  //路由ssid
    public static final String PARAM_WIFI_RSSI = "wifi_rssi";    //路由信号强度
    public static final String PARAM_FREE_CHANNELS = "freeChannels";

    public static final String PARAM_APP_TYPE = "appType";
    public static final String PARAM_DURATION = "duration";

    public static final String PARAM_VER = "ver";
    //贴片广告协议的版本号
    public static final String PARAM_DELIVER_VER = "deliver_ver";


    /**
     * Provider value whose monitor URLs get an extra t parameter in reportAdWithPosition and
     * reportAdPlayStart; other providers' URLs are sent as given.
     */
    public static final String FUNSHION_REPORT = "funshion";

    /**
     * Returns the ad at index count, or null for a null bean, a null list, or an index outside
     * 0..size-1. For example, count 2 on a two-item list gives null, not an exception.
     */
    public static AdItemBean getAdItem(DeliverBean bean, int count){
        if(bean == null || bean.getAd_list() == null || count >= bean.getAd_list().size()
                || count < 0){
            return null;
        }
        return bean.getAd_list().get(count);
    }

    /**
     * Builds a one-item PNG ad that shows for SKIP_AD_TIME (5) seconds. It is skippable after 1
     * second, and its skip label comes from app resources, so GlobalApplication must already be
     * set up.
     */
    public static DeliverBean createEprAd(String material){
        DeliverBean bean = new DeliverBean();
        AdItemBean item = new AdItemBean();
        item.setFormat(PIC_AD_FORMAT_PNG);
        item.setTime(SKIP_AD_TIME);
        item.setMaterial(material);
        item.setSkip(CAN_SKIP_AD);
        item.setSkiptime(1);
        item.setDes(GlobalApplication.getApplication().getResources().getString(R.string.right_skip_text));
        ArrayList<AdItemBean> list = new ArrayList<>(1);
        list.add(item);
        bean.setAd_list(list);
        return bean;
    }

    /**
     * Same one-item PNG ad as createEprAd, plus a click-through link and open_type "1". A time of
     * 0 or less falls back to SKIP_AD_TIME, so time -3 gives a 5-second ad.
     */
    public static DeliverBean createEprAdForGame(String link, String material, int time){
        DeliverBean bean = new DeliverBean();
        AdItemBean item = new AdItemBean();
        item.setFormat(PIC_AD_FORMAT_PNG);
        item.setTime(time <= 0 ? SKIP_AD_TIME : time);
        item.setMaterial(material);
        item.setLink(link);
        item.setOpen_type("1");
        item.setSkip(CAN_SKIP_AD);
        item.setSkiptime(1);
        item.setDes(GlobalApplication.getApplication().getResources().getString(R.string.right_skip_text));
        ArrayList<AdItemBean> list = new ArrayList<>(1);
        list.add(item);
        bean.setAd_list(list);
        return bean;
    }

    /**
     * Builds the one-item ad tagged with ap "epr_brand" and the ad title hidden. Type 2 selects
     * mp4 and any other type png, and a time of 0 or less falls back to 5 seconds.
     */
    public static DeliverBean createEprBrandAd(int type, int time, String material){
        // 类型2为视频素材,其余为图片
        String format = type == 2 ? VIDOE_AD_FORMAT_MP4 : PIC_AD_FORMAT_PNG;
        DeliverBean bean = new DeliverBean();
        bean.setAp("epr_brand");
        AdItemBean item = new AdItemBean();
        item.setFormat(format);
        item.setTime(time <= 0 ? SKIP_AD_TIME : time);
        item.setMaterial(material);
        item.setSkip(CAN_SKIP_AD);
        item.setSkiptime(1);
        item.setDes(GlobalApplication.getApplication().getResources().getString(R.string.right_skip_text_2));
        item.setHide_ad_title(true);
        ArrayList<AdItemBean> list = new ArrayList<>(1);
        list.add(item);
        bean.setAd_list(list);
        return bean;
    }

    /**
     * Full delivery query. Fixed device fields are always set, and optional ones are added only
     * when non-empty, so the server can tell an absent value from an empty one. A fresh random
     * clientReqId makes every call's string differ. The reserved argument is not used, and key
     * order follows HashMap iteration.
     */
    public static String getDeliverParamsMap(Context context, String vchannel, String mid, String vid,
            String progId, String isVip, String liveId, String videoId, String reserved, String page,
            String index, String freeChannels, String tab){
        HashMap<String, String> map = new HashMap<>();
        map.put(PARAM_CLIENT, PARAM_CLIENT_STR);
        map.put(PARAM_VER, Build.VERSION.INCREMENTAL);
        map.put(PARAM_DEV, Build.MODEL.replaceAll(" ", ""));
        map.put(PARAM_CLIENT_REQ_ID, UUID.randomUUID().toString());
        map.put(PARAM_DELIVER_VER, "v1");
        map.put(PARAM_AID, DeviceUtil.getAndroidId(context));
        map.put(PARAM_OS, OS_NAME);
        map.put(PARAM_OS_VER, Build.VERSION.RELEASE);
        // MACs are included only when the device reports them, stripped of colons and upper-cased
        // by convertMac; the wifi MAC goes under mac and the device MAC under mac1.
        String wifiMac = DeviceUtil.getWifiMac();
        if (wifiMac != null) {
            map.put(PARAM_MAC, convertMac(wifiMac));
        }
        String mac = DeviceUtil.getDeviceMac();
        if (mac != null) {
            map.put(PARAM_MAC1, convertMac(mac));
        }
        map.put(PARAM_FREE_CHANNELS, freeChannels);
        map.put(PARAM_ACCESS, DeviceUtil.isWifiConnected(context) ? "1" : "2");
        map.put(PARAM_SDK_VER, DeviceUtil.getVersionName());
        // Screen is sent as width*height, for example 1920*1080; it is 0*0 if GlobalApplication
        // has not filled its sizes yet.
        map.put(PARAM_SCREEN, GlobalApplication.screenWidth + "*" + GlobalApplication.screenHeight);
        map.put(PARAM_ASPECT_RADIO, VIDEO_ASPECT_RADIO);
        map.put(PARAM_CHANNEL, DeviceUtil.getUmengChannel());
        map.put(PARAM_CHIP, DeviceUtil.getChipType());
        // isvip is always present; an empty or null input is sent as IS_NOT_VIP, the value meaning
        // "not set".
        if (TextUtils.isEmpty(isVip)) {
            map.put(PARAM_IS_VIP, IS_NOT_VIP);
        } else {
            map.put(PARAM_IS_VIP, isVip);
        }
        if (!TextUtils.isEmpty(vchannel)) {
            map.put(PARAM_VCHANNEL, vchannel);
        }
        if (!TextUtils.isEmpty(mid)) {
            map.put(PARAM_MID, mid);
        }
        if (!TextUtils.isEmpty(videoId)) {
            map.put(PARAM_VIDEO_ID, videoId);
        }
        if (!TextUtils.isEmpty(vid)) {
            map.put(PARAM_VID, vid);
        }
        if (!TextUtils.isEmpty(progId)) {
            map.put(PARAM_PROJECT_ID, progId);
        }
        // A live id is sent under both tvliveid and liveid.
        if (!TextUtils.isEmpty(liveId)) {
            map.put(PARAM_TV_LIVE_ID, liveId);
            map.put(PARAM_LIVE_ID, liveId);
        }
        if (!TextUtils.isEmpty(page)) {
            map.put(PARAM_PAGE, page);
        }
        if (!TextUtils.isEmpty(index)) {
            map.put(PARAM_INDEX, index);
        }
        // Only tab is URL-encoded, because it may hold text that would break the query. If
        // encoding throws, tab is left out rather than sent raw.
        if (!TextUtils.isEmpty(tab)) {
            try {
                map.put(PARAM_TAB, URLEncoder.encode(tab, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The router fields are sent only when a router MAC is known; the AP name and signal
        // strength are added with it without their own checks.
        String routerMac = DeviceUtil.getRouterMac();
        if (!TextUtils.isEmpty(routerMac)) {
            map.put(PARAM_ROUTER_MAC, routerMac);
            map.put(PARAM_WIFI_AP_NAME, DeviceUtil.getWifiApName());
            map.put(PARAM_WIFI_RSSI, DeviceUtil.getWifiRssi());
        }
        map.put(PARAM_APP_TYPE, AppType.getAppType());
        // 播放任务时长以分钟存储,上报为秒
        map.put(PARAM_DURATION, String.valueOf(OrangePrefs.getInstance().getInt("key_play_mission_time", 0) * 60));
        return mapToStringParams(map);
    }

    /**
     * Variant for channel-page requests. It shares the fixed device fields with the 13-argument
     * version, adds foreChannel, reorder and pgcId when non-empty, and omits freeChannels and
     * appType.
     */
    public static String getDeliverParamsMap(Context context, String foreChannel, String reorder, String pgcId,
            String isVip, String tab){
        HashMap<String, String> map = new HashMap<>();
        map.put(PARAM_CLIENT, PARAM_CLIENT_STR);
        map.put(PARAM_VER, Build.VERSION.INCREMENTAL);
        map.put(PARAM_DEV, Build.MODEL.replaceAll(" ", ""));
        map.put(PARAM_CLIENT_REQ_ID, UUID.randomUUID().toString());
        map.put(PARAM_DELIVER_VER, "v1");
        map.put(PARAM_AID, DeviceUtil.getAndroidId(context));
        map.put(PARAM_OS, OS_NAME);
        map.put(PARAM_OS_VER, Build.VERSION.RELEASE);
        String wifiMac = DeviceUtil.getWifiMac();
        if (wifiMac != null) {
            map.put(PARAM_MAC, convertMac(wifiMac));
        }
        String mac = DeviceUtil.getDeviceMac();
        if (mac != null) {
            map.put(PARAM_MAC1, convertMac(mac));
        }
        map.put(PARAM_ACCESS, DeviceUtil.isWifiConnected(context) ? "1" : "2");
        map.put(PARAM_SDK_VER, DeviceUtil.getVersionName());
        map.put(PARAM_SCREEN, GlobalApplication.screenWidth + "*" + GlobalApplication.screenHeight);
        map.put(PARAM_ASPECT_RADIO, VIDEO_ASPECT_RADIO);
        map.put(PARAM_CHANNEL, DeviceUtil.getUmengChannel());
        map.put(PARAM_CHIP, DeviceUtil.getChipType());
        if (TextUtils.isEmpty(isVip)) {
            map.put(PARAM_IS_VIP, IS_NOT_VIP);
        } else {
            map.put(PARAM_IS_VIP, isVip);
        }
        if (!TextUtils.isEmpty(foreChannel)) {
            map.put(PARAM_FORECHANNEL, foreChannel);
        }
        if (!TextUtils.isEmpty(reorder)) {
            map.put(PARAM_REORDER, reorder);
        }
        if (!TextUtils.isEmpty(pgcId)) {
            map.put(PARAM_PGCID, pgcId);
        }
        if (!TextUtils.isEmpty(tab)) {
            try {
                map.put(PARAM_TAB, URLEncoder.encode(tab, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String routerMac = DeviceUtil.getRouterMac();
        if (!TextUtils.isEmpty(routerMac)) {
            map.put(PARAM_ROUTER_MAC, routerMac);
            map.put(PARAM_WIFI_AP_NAME, DeviceUtil.getWifiApName());
            map.put(PARAM_WIFI_RSSI, DeviceUtil.getWifiRssi());
        }
        map.put(PARAM_DURATION, String.valueOf(OrangePrefs.getInstance().getInt("key_play_mission_time", 0) * 60));
        return mapToStringParams(map);
    }

    /**
     * Minimal delivery query carrying only the device fields, isvip and the play-mission duration;
     * every other optional field is passed as null and so left out.
     */
    public static String getDeliverParamsMap(Context context, String isVip){
        return getDeliverParamsMap(context, null, null, null, null, isVip, null, null, null, null, null, null, null);
    }

    /**
     * Maps a material URL to PATH plus the text after its last '/'. For example, "a/b/clip.mp4"
     * gives "/data/video/clip.mp4". A URL with no '/' is used whole, because lastIndexOf returns
     * -1 and the substring starts at 0. A null URL throws.
     */
    public static String getLocalPath(String url){
        String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
        Log.d(TAG, "fileName=" + fileName);
        return PATH + fileName;
    }

    /**
     * Case-insensitive, so "PNG" and "Jpg" both count, while gif or null give false.
     */
    public static boolean isPicAd(String format){
        return PIC_AD_FORMAT_JPG.equalsIgnoreCase(format) ||
            PIC_AD_FORMAT_PNG.equalsIgnoreCase(format);
    }

    public static boolean isVideoAd(String format){
        return VIDOE_AD_FORMAT_MP4.equalsIgnoreCase(format);
    }

    /**
     * Joins entries as key=value pairs separated by '&' and drops the trailing '&'. For example,
     * {a=1, b=2} gives "a=1&b=2" in iteration order. A null or empty map gives "", and a null
     * value is written as the text "null".
     */
    public static String mapToStringParams(Map<String, String> map){
        StringBuffer sb = new StringBuffer();
        if(map != null){
            for(Map.Entry<String, String> entry : map.entrySet()){
                sb.append(entry.getKey() + "=" + entry.getValue() + "&");
            }
        }
        String result = sb.toString();
        if(result.length() > 0){
            return result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Removes colons and upper-cases with Locale.US, so the result does not depend on the device
     * language. For example, "aa:bb:cc:dd:ee:ff" gives "AABBCCDDEEFF", and null is returned
     * unchanged.
     */
    public static String convertMac(String mac) {
        try {
            if (mac != null) {
                mac = mac.replaceAll(":", "");
                mac = mac.toUpperCase(Locale.US);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }


    /**获取广告配置请求参数*/
    public static RequestParams getAdvertRequestParams(){
        // Config request parameters. The MACs keep their raw value only when null; otherwise they
        // are normalised by convertMac.
        RequestParams params = new RequestParams();
        params.clinet = "ftv_orange_app";
        params.filename = "ftv_czchild_aconfig";
        /**是否联网*/
        params.isWifiConnect = DeviceUtil.isWifiConnected(GlobalApplication.getApplication());

        params.screen = GlobalApplication.screenWidth+ "*" + GlobalApplication.screenHeight;

        /**设备ID*/
        String mac = DeviceUtil.getDeviceMac();
        params.mac = mac;
        if (mac!=null) {//过滤中间符号
            params.mac = convertMac(mac);
        }
        /**设备wifi地址*/
        String wifiMac = DeviceUtil.getWifiMac();
        params.wifiMac = wifiMac;
        if (wifiMac!=null) {//过滤中间符号
            params.wifiMac = convertMac(wifiMac);
        }
        params.appVer = DeviceUtil.getVersionName();
        params.channel = DeviceUtil.getUmengChannel();
        params.aid = DeviceUtil.getAndroidId(GlobalApplication.getApplication());
        return params;
    }

    /**
     * Returns the cached config, or fetches it synchronously from AdvertApi.getConfigData and
     * caches it if it parses. When the fetch is empty, it starts a background refresh and returns
     * the copy saved under "advert_config" in shared preferences without caching it. It returns
     * null when nothing parses.
     */
    public static AdConfigBean getAdConfig() {
        Log.i(TAG, "getAdConfig, mConfig:" + mConfig);
        if (mConfig == null) {
            final RequestParams params = getAdvertRequestParams();
            String configData = AdvertApi.getConfigData(GlobalApplication.getApplication(), params);
            Log.i(TAG, "getAdConfig, configData:" + configData);
            if (!TextUtils.isEmpty(configData)) {
                try {
                    // A parse failure leaves mConfig null and the method returns null; it does not
                    // fall back to the saved copy.
                    mConfig = JSON.parseObject(configData, AdConfigBean.class);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 如果获取不到数据，使用本地数据
                Log.d(TAG, "==使用本地Config==");
                // The background refresh runs while the saved copy is read, so the current call
                // never waits for it.
                GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        AdvertApi.getConfig(GlobalApplication.getApplication(), params);
                    }
                });

                String configString = SharePreferenceUtil.getInstance(GlobalApplication.getApplication()).getShareString(
                        "advert_config");
                // A saved copy that is missing skips the return here and ends on return mConfig,
                // which is still null.
                if (configString != null) {
                    AdConfigBean adConfigBean;
                    try {
                        adConfigBean = JSON.parseObject(configString, AdConfigBean.class);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        adConfigBean = null;
                    }
                    return adConfigBean;
                }
            }
        }
        return mConfig;
    }

    /**
     * Builds "FunTV/<incremental> (android/<release>; ftv; <model without spaces>)" and sends it
     * as User-agent on every request from requestByGet.
     */
    public static String getUserAgent() {
        StringBuffer sb = new StringBuffer();
        sb.append(PRODUCT_NAME).append("/").append(Build.VERSION.INCREMENTAL);
        sb.append(" ");
        sb.append("(").append(OS_NAME).append("/").append(Build.VERSION.RELEASE).append(";");
        sb.append(" ").append("ftv").append(";");
        sb.append(" ").append(Build.MODEL.replaceAll(" ", "")).append(")");
        return sb.toString();
    }

    /**
     * Synchronous HTTP GET that returns the body with line breaks removed, "" for an empty body,
     * or null on any exception. Failures are also reported. With isCheck set, reportAdError gets
     * fid "1" and codes 11 to 16; otherwise it gets fid "2", the caller's paobaoIpString as ap,
     * and codes 21 to 26. It must run off the UI thread.
     */
    public static String requestByGet(String path, String paobaoIpString, boolean isCheck) {
        String type = null;
        BufferedReader reader = null;
        InputStream inputStream = null;
        Log.d(TAG, "Request url:" + path);
        try {
            URL url = new URL(path);
            HttpURLConnection conn;
            // The proxy connection replaces the direct one when enabled; both get the same headers
            // and timeouts below.
            if (ProxyHost.isProxyEnabled()) {
                conn = ProxyHost.getProxyConnection(path);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            // The identity encoding asks the server for an uncompressed body, since the stream is
            // read as plain UTF-8 text.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setRequestProperty("connection", "Keep-Alive");


            conn.setRequestProperty("User-agent", getUserAgent());
            // 5000 ms applies separately to connecting and to each read, so a slow body can take
            // longer than 5 seconds in total.
            int timeParams = 5000;
            conn.setConnectTimeout(timeParams);
            conn.setReadTimeout(timeParams);
            inputStream = conn.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream,
                    "utf-8"));
            StringBuffer sb = new StringBuffer();
            String s = null;
            while ((s = reader.readLine()) != null) {
                sb.append(s);
            }
            conn.disconnect();
            type = sb.toString();
            Log.d(TAG, "Requst success，data is:" + sb.toString());
            // A reply with no content counts as an error even though the request succeeded, yet ""
            // is still returned to the caller.
            if (TextUtils.isEmpty(type)) {
                if (isCheck) {
                    reportAdError(null, null, null, "1", "14");
                } else {
                    reportAdError(paobaoIpString, null, null, "2", "24");
                }
            }
        } catch (SocketTimeoutException e) {
            Log.e(TAG, "Request url SocketTimeoutException.");
            e.printStackTrace();
            if (isCheck) {
                reportAdError(null, null, null, "1", "11");
            } else {
                reportAdError(paobaoIpString, null, null, "2", "21");
            }
        } catch (UnknownHostException e) {
            Log.e(TAG, "Request url UnknownHostException.");
            e.printStackTrace();
            if (isCheck) {
                reportAdError(null, null, null, "1", "12");
            } else {
                reportAdError(paobaoIpString, null, null, "2", "22");
            }
        } catch (ConnectException e) {
            Log.e(TAG, "Request url ConnectException.");
            e.printStackTrace();
            if (isCheck) {
                reportAdError(null, null, null, "1", "13");
            } else {
                reportAdError(paobaoIpString, null, null, "2", "23");
            }
        } catch (Exception e) {
            Log.e(TAG, "Request Exception.");
            e.printStackTrace();
            if (isCheck) {
                reportAdError(null, null, null, "1", "16");
            } else {
                reportAdError(paobaoIpString, null, null, "2", "26");
            }
        } finally {
            // Both streams are closed in finally so a failed read still releases them; a close
            // error is only logged.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return type;

    }

    /**
     * Same GET as the three-argument version but without error reporting: it returns the joined
     * body, "" when empty, or null on any failure.
     */
    public static String requestByGet(String path){
        String type = null;
        BufferedReader reader = null;
        InputStream inputStream = null;
        Log.d(TAG, "Request url:" + path);
        try {
            URL url = new URL(path);
            HttpURLConnection conn;
            if (ProxyHost.isProxyEnabled()) {
                conn = ProxyHost.getProxyConnection(path);
            }
            else {
                conn = (HttpURLConnection) url.openConnection();
            }

            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("User-agent", getUserAgent());
            int timeParams = 5000;
            conn.setConnectTimeout(timeParams);
            conn.setReadTimeout(timeParams);
            inputStream = conn.getInputStream();
            reader = new BufferedReader(new InputStreamReader(
                    inputStream, "utf-8"));
            StringBuffer sb = new StringBuffer();
            String s = null;
            while ((s = reader.readLine()) != null) {
                sb.append(s);
            }
            conn.disconnect();
            Log.d(TAG, "Requst success，data is:" + sb.toString());
            type = sb.toString();
        } catch (MalformedURLException e) {
            Log.e(TAG, "Request url MalformedURLException.");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e(TAG, "Request IOException.");
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "Request Exception.");
            e.printStackTrace();
        }finally {
            if(reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return type;
    }

    /**
     * Sends the monitors whose point is positive and equals the current playback position. For a
     * FUNSHION_REPORT provider the position is appended with "000", so 15 becomes "&t=15000".
     * Point 0 is handled by reportAdPlayStart, not here.
     */
    public static void reportAdWithPosition(IMonitor[] monitors, int position) {
        if(monitors == null || monitors.length == 0){
            return;
        }
        for(int i = 0 ; i < monitors.length ; i++){
            IMonitor monitor = monitors[i];
            if(monitor.getPoint() > 0 && position == monitor.getPoint()){
                String provider = monitor.getProvider();
                String ulr = monitor.getUrl();
                // Monitors missing either a provider or a URL are skipped, not reported.
                if(!TextUtils.isEmpty(provider) && !TextUtils.isEmpty(ulr)){
                    if(FUNSHION_REPORT.equals(provider)){
                        ulr = ulr + "&t=" + position + "000";
                    }
                    sendAdExposeReport(GlobalApplication.getApplication(), provider, ulr);
                }
            }
        }
    }

    /**
     * Reports nothing unless the item has both non-empty view and click monitor arrays, even if
     * only one kind would be sent. isImage sends the start-point view monitors, and sendMMA sends
     * every click monitor.
     */
    public static void reportAdItemShow(AdItemBean curItem, boolean isImage, boolean sendMMA){
        if(curItem == null || curItem.getMonitor() == null || curItem.getMonitor().getClick() == null ||
                curItem.getMonitor().getClick().length == 0 || curItem.getMonitor().getView() == null ||
                curItem.getMonitor().getView().length == 0){
            return;
        }
        if(isImage){
            reportAdPlayStart(curItem.getMonitor().getView(), null);
        }
        if(sendMMA){
            reportAdClick(curItem.getMonitor().getClick());
        }
    }

    /**
     * Appends "&key=value" without encoding, so it must follow at least one parameter already in
     * the buffer, as ap is in reportAdError.
     */
    public static StringBuffer addParam(StringBuffer sb, String key, String value) {
        return sb.append("&").append(key).append("=").append(value);
    }

    /**
     * Builds the error-log GET URL from the configured ftv_ad_errorlog or DEFAULT_ERROR_REPORT_URL
     * and fires it through JsonLoader with no callback. Calling it can trigger getAdConfig's
     * network fetch when no config is cached.
     */
    public static void reportAdError(String ap, String ad, String matId, String fid, String ec){
        ap = TextUtils.isEmpty(ap) ? VALUE_DEFAULT : ap;
        ad = TextUtils.isEmpty(ad) ? VALUE_DEFAULT : ad;
        matId = TextUtils.isEmpty(matId) ? VALUE_DEFAULT : matId;

        String errLogStr = "";
        AdConfigBean adConfigBean = UrlBean.getAdConfig();
        if(adConfigBean != null && !TextUtils.isEmpty(adConfigBean.getFtv_ad_errorlog())){
            errLogStr = adConfigBean.getFtv_ad_errorlog();
        } else{
            errLogStr = DEFAULT_ERROR_REPORT_URL;
        }
        StringBuffer sb = new StringBuffer(errLogStr);
        // A base URL that already holds "?" is assumed to accept the first parameter directly, so
        // no separator is added before ap.
        if(!errLogStr.contains("?")){
            sb.append("?");
        }
        // ap is written without a leading '&' because it is the first parameter after "?"; every
        // later field goes through addParam.
        sb.append(PARAM_AP).append("=").append(ap);

        addParam(sb, PARAM_RPROTOCOL, "V1");//协议
        addParam(sb, PARAM_CLIENT, "ftv");//客户端
        addParam(sb, PARAM_CHIP, DeviceUtil.getChipType());//芯片
        addParam(sb, PARAM_CLIENT_REQ_ID, UUID.randomUUID().toString());
        String mac = DeviceUtil.getWifiMac();//设备唯一标识
        // Unlike the delivery query, the report sends the raw MACs without convertMac, and "-"
        // when a MAC is empty.
        addParam(sb, PARAM_MAC, TextUtils.isEmpty(mac) ? VALUE_DEFAULT : mac);
        String mac1 = DeviceUtil.getEthMac();
        addParam(sb, PARAM_MAC1, TextUtils.isEmpty(mac1) ? VALUE_DEFAULT : mac1);
        addParam(sb, PARAM_DEV, Build.MODEL.replaceAll(" ", ""));
        addParam(sb, PARAM_VER, Build.VERSION.INCREMENTAL);
        String brand = DeviceUtil.getUmengChannelName();
        addParam(sb, PARAM_BRAND, brand);
        addParam(sb, PARAM_AD, ad);//广告主id
        addParam(sb, PARAM_MAT_ID, matId);//素材id
        addParam(sb, PARAM_FID, fid);
        addParam(sb, PARAM_EC, ec);//错误码

        String resultUrl = sb.toString();
        Log.i(TAG, "reportAdError, url:" + resultUrl);
        JsonLoader.load(resultUrl, null);
    }

    /**
     * Sends only the monitors with point 0, the start of playback, passing the view to AdvertApi.
     * A FUNSHION_REPORT URL gets "&t=0".
     */
    public static void reportAdPlayStart(IMonitor[] monitor, View view){
        if(monitor == null || monitor.length == 0){
            return;
        }
        for(int i = 0 ; i < monitor.length ; i++){
            IMonitor view2 = monitor[i];
            if(view2.getPoint() == 0){
                String provider = view2.getProvider();
                String ulr = view2.getUrl();
                if(!TextUtils.isEmpty(provider) && !TextUtils.isEmpty(ulr)){
                    if(FUNSHION_REPORT.equals(provider)){
                        ulr = ulr + "&t=" + 0;
                    }
                    sendAdExposeReport(GlobalApplication.getApplication(), provider, ulr, view);
                }
            }

        }
    }

    /**
     * Sends every monitor with a provider and URL as a click report, whatever its point.
     */
    public static void reportAdClick(IMonitor[] monitor){
        if(monitor == null || monitor.length == 0){
            return;
        }
        for(int i = 0 ; i < monitor.length ; i++){
            IMonitor view2 = monitor[i];
            String provider = view2.getProvider();
            String ulr = view2.getUrl();
            if(!TextUtils.isEmpty(provider) && !TextUtils.isEmpty(ulr)){
                sendAdClickReport(GlobalApplication.getApplication(), provider, ulr);
            }
        }
    }

    public static void sendAdExposeReport(Context context, String provider, String url){
        sendAdExposeReport(context, provider, url, null);
    }

    public static void sendAdClickReport(Context context, String provider, String url){
        sendAdReport(context, provider, url, 0, null);
    }

    /**
     * Type 1 marks an exposure, and sendAdClickReport passes 0 for a click.
     */
    public static void sendAdExposeReport(final Context context, final String provider, final String url, final View view){
        sendAdReport(context,provider,url,1, view);
    }
    /**
     * Posts the report to the common worker thread and returns at once, so callers on the UI
     * thread never wait on the network.
     */
    public static void sendAdReport(final Context context, final String provider, final String url, final int mma_type, final View view){
        Log.i(TAG, "sendAdReport, provider:" + provider + ", url:" + url);
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                AdvertApi.sendAdReport(context, provider, "ad_monitor", url, mma_type, view);
            }
        });
    }
    /**
     * True only for an advert-cast item in jpg or png format; a null feed throws.
     */
    public static boolean isFeedImageAdMedia(MediaExtend feed){
        return feed.isAdvertCast() && isPicAd(feed.getFormat());
    }
    /**
     * h5 material type, case-insensitive, with a non-empty landing URL.
     */
    public static boolean isLandAdverts(String name, String url){
        return MATERIAL_TYPE_H5.equalsIgnoreCase(name) && !TextUtils.isEmpty(url);
    }

    /**
     * Same rule as isLandAdverts, applied to an advert-cast feed's material type and URL.
     */
    public static boolean isLandAdvertMedia(MediaExtend feed){
        return feed.isAdvertCast() && MATERIAL_TYPE_H5.equalsIgnoreCase(feed.getFs_material_type()) &&
                !TextUtils.isEmpty(feed.getUrl());
    }

    /**
     * True for an advert-cast feed whose format is h5, case-insensitive.
     */
    public static boolean isFeedH5AdMedia(MediaExtend feed){
        return feed.isAdvertCast() && MATERIAL_TYPE_H5.equalsIgnoreCase(feed.getFormat()) &&
                !TextUtils.isEmpty(feed.getFormat());
    }
    /**
     * Alias of isFileExist; ap is passed on as the download task id.
     */
    public static boolean isPreLoad(String src, String checksum, int ap){
        // 如果本地有文件就返回，没有则去下载
        return isFileExist(src, checksum, ap);
    }
    /**
     * Looks for the material at getLocalPath(url). An existing file gets its modified time set to
     * the current time, skipped when the timer returns 0 or less, and the method returns true. A
     * missing file returns false, but with a checksum it first asks the download service to fetch
     * it, so a later call can find it.
     */
    public static boolean isFileExist(String url, String checksum, int tpp){
        // 如果素材存在直接返回
        String fileName = getLocalPath(url);
        Log.i(TAG, "isFileExist, url:" + url + ", checksum:" + checksum + ", fileName:" + fileName);
        File file = new File(fileName);
        if(file.exists()){
            Log.d(TAG, "File existed!");
            // 更新文件最后修改时间
            long currentTimeMillis = FunDateTimer.getCurrentTimeMillis();
            if(currentTimeMillis > 0){
                try {
                    file.setLastModified(currentTimeMillis);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        } else{
            if(!TextUtils.isEmpty(checksum)){
                Log.i(TAG, "File isnt existed, add p2p task");
                // 如果素材不存在且有校验值，则添加p2p下载任务
                try {
                    // The explicit package limits the service intent to one app. A startService
                    // failure is caught, so the caller just gets false.
                    Intent intent = new Intent(ACTION_ADD_P2P_TASK);
                    intent.setPackage("com.funshion.publicity");
                    intent.putExtra(ADD_P2P_TASK_URL_KEY, url);
                    intent.putExtra(ADD_P2P_TASK_CHECKSUM_KEY, checksum);
                    intent.putExtra(ADD_P2P_TASK_TASKID_KEY, tpp);
                    GlobalApplication.getApplication().startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    /**
     * Returns the local path when the file is present, otherwise the original URL. A miss may
     * start a download as a side effect through isFileExist.
     */
    public static String getLocalAdMaterial(String url, String checksum, int tpp){
        // 如果本地存在则返回本地url,否则返回服务器url
        return isFileExist(url, checksum, tpp) ? getLocalPath(url) : url;
    }
}
