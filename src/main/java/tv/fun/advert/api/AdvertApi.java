/*
 * Static entry points that hand the app's advert work to the delivery manager, the MMA reporter
 * and local preferences. funReport starts a timer that re-initialises the toolkit SDK every hour
 * on the timer's own thread, passing the JSON built by getProxyDomain. getConfig reads the
 * delivery manager's cache first and fetches only when the cache is empty. The boot-ad image
 * lookup, the view report and the click report each go straight to that manager. The cached launch
 * image URL is read from shared preferences and returned only inside its stored date window.
 */
package tv.fun.advert.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.funshion.toolkits.android.tksdk.SDKInit;

import app.ad.manager.AdDeliveryManager;
import app.ad.manager.MmaReporter;
import app.common.device.StrategyConfig;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import tv.fun.advert.bean.RequestParams;
import tv.fun.advert.util.LogUtils;
import tv.fun.advert.util.SharePreferenceUtil;
import tv.fun.orange.router.bean.IRequestParams;

/**
 * 广告API。
 */
public class AdvertApi {

    /**
     * 上报
     * @param context 上下文
     * @param seSysthemId 系统id
     *
     */
    public static void funReport(Context context, String seSysthemId) {
        // Each call creates its own Timer with its own thread, so calling funReport twice starts
        // two hourly schedules.
        Timer timer = new Timer();
        // A delay of 0 runs the first initialisation at once, and a period of 3600000 ms (3600 ×
        // 1000) repeats it every hour for as long as the timer lives.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.i("funReport");
                // getProxyDomain is called inside run, so the proxy domain is read again from
                // StrategyConfig on every hourly pass rather than once at scheduling time.
                SDKInit.initialize(context, seSysthemId, getProxyDomain(seSysthemId));
            }
        }, 0L, 3600000L);
    }

    /**
     * Builds an object with the single key "ip-map-host", whose value is the proxy domain
     * StrategyConfig returns for the flag true.
     */
    public static JSONObject getProxyDomain(String seSysthemId) {
        JSONObject jSONObject = null;
        try {
            // The object exists before put is called, so if put throws, the caller still gets an
            // object without that entry rather than null.
            jSONObject = new JSONObject();
            jSONObject.put("ip-map-host", StrategyConfig.getProxyDomain(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * 获取广告缓存
     *
     * @param context           上下文
     * @param currentServertime 服务器当前时间
     * @return 缓存中的广告地址
     */
    public static String getCacheAdvertImgUrl(Context context, long currentServertime) {
        long startTime = SharePreferenceUtil.getInstance(context).getShareLong("start_date");
        long endTime = SharePreferenceUtil.getInstance(context).getShareLong("end_date");
        // Both bounds are inclusive: with a start of 100 and an end of 200, a time of 200 returns
        // the stored URL, while 99 or 201 returns null.
        if (currentServertime < startTime || currentServertime > endTime) {
            return null;
        }
        return SharePreferenceUtil.getInstance(context).getShareString("advert_img_url");
    }

    /**
     * 获取本地保存的广告时间
     *
     * @param context 上下文
     * @return 广告时长
     */
    public static int getAdTime(Context context) {
        return SharePreferenceUtil.getInstance(context).getShareInt("ad_time");
    }

    /**
     * 获取广告配置数据
     *
     * @param context       上下文
     * @param requestParams 请求参数
     * @return 广告配置数据
     */
    public static synchronized String getConfig(Context context, RequestParams requestParams) {
        // Because the method is synchronized, only one thread at a time runs this check-then-fetch
        // sequence.
        String result = AdDeliveryManager.getInstance().getConfigCache();
        // TextUtils.isEmpty treats both null and "" as missing, so either one leads to fetchConfig
        // with the given context and params.
        if (TextUtils.isEmpty(result)) {
            result = AdDeliveryManager.getInstance().fetchConfig(context, requestParams);
        }

        return result;
    }

    /**
     * 获取本地缓存的广告配置数据
     *
     * @param context       上下文
     * @param requestParams 请求参数
     * @return 本地缓存的广告配置数据
     */
    public static String getConfigData(Context context, RequestParams requestParams) {
        // Unlike getConfig, this method only reads the cache and never calls fetchConfig.
        return AdDeliveryManager.getInstance().getConfigCache();
    }

    /**
     * 获取独播广告图片地址
     *
     * @param context       上下文
     * @param ap            开屏广告位
     * @param requestParams 请求参数
     * @return 返回广告图片地址
     */
    public static String loadAdvert(Context context, String ap, IRequestParams requestParams) {
        return AdDeliveryManager.getInstance().fetchAdImageUrl(context, ap, requestParams);
    }

    /**
     * 开机独播广告上报
     *
     * @param context 上下文
     * @param view    上报广告view
     */
    public static void sendBootAdShowReport(Context context, View view) {
        AdDeliveryManager.getInstance().reportViewMonitors(context, view);
    }

    /**
     * 开机独播广告点击后上报
     *
     * @param context 上下文
     */
    public static void sendBootAdClickReport(Context context) {
        AdDeliveryManager.getInstance().reportClickMonitors(context);
    }

    /**
     * 视频播放中，广告播放上报接口
     *
     * @param firstAp      ap
     * @param baseMontUrl  baseMontUrl
     * @param secondAp     secondAp
     * @param viewPosition viewPosition
     * @param adView       adView
     */
    public static void sendAdReport(Context context,String firstAp, String baseMontUrl,
                                    String secondAp, int viewPosition, View adView) {
        // Any other baseMontUrl value makes the call do nothing, not even log.
        if ("ad_monitor".equals(baseMontUrl)) {
            LogUtils.i("provider = " + firstAp + ": url = " + secondAp);
            if (secondAp != null && firstAp != null) {
                // The arguments go in swapped order: secondAp, logged as the url, goes first, and
                // firstAp, logged as the provider, goes second. If either is null, only an error
                // is logged.
                MmaReporter.obtain(context).reportTo(secondAp, firstAp, viewPosition, adView);
            } else {
                LogUtils.e("Request monitor failed beacuse parameters is null!");
            }
        }
    }
}
