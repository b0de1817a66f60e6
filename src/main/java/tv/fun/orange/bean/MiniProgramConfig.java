/*
 * Keeps mini program settings in static fields shared across the process: a QR code URL, a show-ad
 * flag and two ad image strings. GenerateConfig copies them from an OrangeConfig.DetailData and
 * then marks the config as generated; before that the getters return false and empty strings.
 */
package tv.fun.orange.bean;

import android.util.Log;

import tv.fun.orange.config.bean.OrangeConfig;

/**
 * Intent: 小程序配置
 */

public class MiniProgramConfig {

    public static final String TAG = "MiniProgramConfig";

    /**
     * Public and mutable, so code can also write it directly without going through the setter.
     */
    public static boolean NEED_SHOW_AD = false;

    public static String SHARE_QR_URL = "";

    /**
     * Set to true even when GenerateConfig gets null data, so it records that generation ran, not
     * that values arrived.
     */
    public static boolean HAS_GENERATE_CONFIG = false;

    public static String HOME_AD_IMG = "";

    public static String SEARCH_AD_IMG = "";

    public static boolean isNeedShowAd() {
        return NEED_SHOW_AD;
    }

    public static String getShareQrUrl() {
        return SHARE_QR_URL;
    }

    public static String getHomeAdImg() {
        return HOME_AD_IMG;
    }

    public static String getSearchAdImg() {
        return SEARCH_AD_IMG;
    }

    public static void setHomeAdImg(String homeAdImg) {
        HOME_AD_IMG = homeAdImg;
    }

    public static void setNeedShowAd(boolean needShowAd) {
        NEED_SHOW_AD = needShowAd;
    }

    public static void setSearchAdImg(String searchAdImg) {
        SEARCH_AD_IMG = searchAdImg;
    }

    public static void setShareQrUrl(String shareQrUrl) {
        SHARE_QR_URL = shareQrUrl;
    }

    public static void GenerateConfig(OrangeConfig.DetailData data) {
        Log.d(TAG, "GenerateConfig: ");
        if (data != null) {
            Log.d(TAG, "GenerateConfig: != null");
            // Each value is copied as given, so a null from data replaces the empty default with
            // null.
            setShareQrUrl(data.getQrcode_url());
            // The source is an int and only 1 turns the flag on; 0 or 2 both give false.
            setNeedShowAd(data.getShow_miniapp_ad() == 1);
            setHomeAdImg(data.getHome_ad_img());
            setSearchAdImg(data.getSearch_ad_img());
        }
        HAS_GENERATE_CONFIG = true;
    }
}
