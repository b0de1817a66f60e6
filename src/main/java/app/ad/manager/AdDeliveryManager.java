/*
 * Fetches the current advert for an ad position and stores it in shared preferences for later
 * monitor reporting. fetchAdImageUrl takes the config JSON from memory or, when that is empty,
 * from fetchConfig. It looks up the position's delivery URL, downloads the delivery list and saves
 * the first ad item through saveAdToPrefs. The report methods later read that saved item back and
 * send its click or view monitors through MmaReporter. The config is also saved as
 * "advert_config", where MmaReporter reads its "mma_config" field.
 */
package app.ad.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.ad.net.HttpFetcher;
import app.request.query.QueryBuilder;

import tv.fun.advert.bean.AdItemBean;
import tv.fun.advert.bean.DeliverBean;
import tv.fun.advert.util.LogUtils;
import tv.fun.advert.util.SharePreferenceUtil;
import tv.fun.orange.router.bean.IMonitor;
import tv.fun.orange.router.bean.IRequestParams;

public class AdDeliveryManager {

    /**
     * Created lazily on the first getInstance call.
     */
    public static AdDeliveryManager instance;
    /**
     * Raw config JSON from the last fetchConfig; null until a fetch succeeds, or after a fetch
     * where every try failed.
     */
    public String configCache;

    public static AdDeliveryManager getInstance() {
        if (instance == null) {
            instance = new AdDeliveryManager();
        }
        return instance;
    }

    public AdDeliveryManager() {
        configCache = null;
    }

    public String getConfigCache() {
        return configCache;
    }

    public String fetchAdImageUrl(Context context, String positionId, IRequestParams params) {

        DeliverBean deliverBean = null;

        String configJsonStr = getConfigCache();

        // An empty cache triggers a fetch, so after failed fetches every call goes to the network
        // again.
        if (TextUtils.isEmpty(configJsonStr)) {
            configJsonStr = fetchConfig(context, params);
        }

        if (configJsonStr == null) return null;

        String url = null;
        try {
            JSONObject configObj = JSON.parseObject(configJsonStr);
            if (configObj != null)
                url = configObj.getString(positionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (url == null) {
            LogUtils.e("config fromJson error!");
            return null;
        }

        // The configured URL is expected to already carry a query string, since the report query
        // is joined with '&'.
        url += "&" + QueryBuilder.buildReportQuery(params);
        LogUtils.i("deliverUrl: " + url);
        String result = HttpFetcher.requestWithRetry(url);
        if (result == null) return null;

        // A retry failure returns the text "IOException", which does not parse as an array, so
        // json stays null and the method returns null.
        JSONArray json = null;
        try {
            json = JSON.parseArray(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null || json.size() == 0) return null;

        try {
            // Only the first delivery object in the array is used.
            deliverBean = JSON.parseObject(json.getString(0).toString(), DeliverBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (deliverBean == null || deliverBean.getAd_list() == null) return null;
        // An empty ad list clears the saved ad: null JSON, zero dates, null image and zero time,
        // so the report methods later find nothing and send nothing.
        if (deliverBean.getAd_list().size() == 0) {
            saveAdToPrefs(context, null, 0, 0, null, 0);
        } else {
            // Only the first ad item is shown and saved.
            AdItemBean itemBean = deliverBean.getAd_list().get(0);
            if (itemBean == null) return null;

            String imgUrl = itemBean.getMaterial();
            saveAdToPrefs(context, JSON.toJSONString(itemBean),
                    itemBean.getStartDate(), itemBean.getEndDate(), imgUrl, itemBean.getTime());

            LogUtils.i("imgUrl: " + imgUrl);
            return imgUrl;
        }

        return null;
    }

    public String fetchConfig(Context context, IRequestParams params) {
        // The config request carries the upgrade query parameters rather than the report ones.
        String reqUrl = "http://conf.vendor.example/interface/config?" + QueryBuilder.buildUpgradeQuery(params);

        LogUtils.e("==拉取少儿广告配置 url: " + reqUrl);
        String result = HttpFetcher.requestWithRetry(reqUrl);
        // requestWithRetry answers "IOException" when every try failed: no config to keep
        configCache = "IOException".equals(result) ? null : result;

        // Only a non-empty config is saved, so a failed fetch leaves the previously stored
        // "advert_config" in place.
        if (!TextUtils.isEmpty(configCache)) {
            SharePreferenceUtil.getInstance(context).saveShareString("advert_config", configCache);
        }

        return configCache;
    }

    /**
     * Writes the five keys one by one. "advert_json" is what reportClickMonitors and
     * reportViewMonitors read back.
     */
    public final void saveAdToPrefs(Context context, String advertJsonStr,
                               long startDate, long endDate, String imgUrl, int time) {
        SharePreferenceUtil.getInstance(context).saveShareString("advert_json", advertJsonStr);
        SharePreferenceUtil.getInstance(context).saveShareLong("start_date", startDate);
        SharePreferenceUtil.getInstance(context).saveShareLong("end_date", endDate);
        SharePreferenceUtil.getInstance(context).saveShareString("advert_img_url", imgUrl);
        SharePreferenceUtil.getInstance(context).saveShareInt("ad_time", time);
    }

    /*
     * 上报点击点的消息
     */
    public void reportClickMonitors(Context context) {
        // Reads the ad item saved by fetchAdImageUrl; nothing is sent when none was saved or it
        // was cleared.
        String advertStr = SharePreferenceUtil.getInstance(context).getShareString("advert_json");
        if (TextUtils.isEmpty(advertStr)) return;

        AdItemBean adItemBean = null;
        try {
            adItemBean = JSON.parseObject(advertStr, AdItemBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adItemBean == null) return;

        if (adItemBean.getMonitor().getClick() == null || adItemBean.getMonitor().getClick().length <= 0) return;

        for (int i = 0; i < adItemBean.getMonitor().getClick().length; i++) {
            String provider = adItemBean.getMonitor().getClick()[i].getProvider();
            String url = adItemBean.getMonitor().getClick()[i].getUrl();
            // A click entry needs both a provider and a URL; entries missing either are skipped.
            if (TextUtils.isEmpty(provider) || TextUtils.isEmpty(url)) continue;
            LogUtils.i("provider = " + provider + ": url = " + url);
            // Action 0 is MmaReporter.MMA_REPORT_CLICK.
            MmaReporter.obtain(context).reportTo(url, provider, 0, null);
        }

    }

    /*
     * 上报播放的监测数据
     */
    public void reportViewMonitors(Context context, View view) {
        String advertStr = SharePreferenceUtil.getInstance(context).getShareString("advert_json");
        if (TextUtils.isEmpty(advertStr)) return;

        AdItemBean adItemBean = null;
        try {
            adItemBean = JSON.parseObject(advertStr, AdItemBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adItemBean == null) return;

        if (adItemBean.getMonitor().getView() == null || adItemBean.getMonitor().getView().length <= 0)
            return;

        for (int i = 0; i < adItemBean.getMonitor().getView().length; i++) {
            IMonitor iMonitor = adItemBean.getMonitor().getView()[i];
            // Only view monitors whose point is 0 are sent here; entries with any other point are
            // ignored by this method.
            if (iMonitor.getPoint() == 0) {
                String provider = iMonitor.getProvider();
                String url = iMonitor.getUrl();
                if (TextUtils.isEmpty(provider) || TextUtils.isEmpty(url)) continue;
                LogUtils.i("provider = " + provider + ": url = " + url);
                // Action 1 is MMA_REPORT_EXPOSE; the view is handed on to the exposure tracker.
                MmaReporter.obtain(context).reportTo(url, provider, 1, view);
            }
        }
    }
}
