/*
 * Finds the background advert for an ad position and loads its picture. loadAd runs fetchAd on a
 * worker thread: the ad configuration maps the position to a delivery url, that url is requested,
 * and the first ad of the first delivery is handed to the callback. The caller then passes that ad
 * to loadAdBitmap, which hands its material to BackgroundHelper. At every step, missing data gives
 * null instead of an error.
 */
package tv.fun.orange.media.util;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.core.GlobalApplication;
import app.playback.config.CommonConfig;
import tv.fun.advert.api.AdvertApi;
import tv.fun.advert.bean.AdItemBean;
import tv.fun.advert.bean.DeliverBean;
import tv.fun.advert.bean.UrlBean;
import tv.fun.orange.utils.BackgroundHelper;

/**
 * Loads the advert that a page shows as its background: the ad position's delivery, then the
 * picture of its first ad.
 */
public class BackgroundAdLoader {
    private static final String TAG = "BackgroundAdLoader";

    public interface AdLoadCallback {
        /** The first ad delivered for the position, or null when there is none. */
        void OnLoadResult(AdItemBean adItemBean);
    }

    /** Asks, off the main thread, for the ads of position ap (the ad configuration names its url). */
    public static void loadAd(final String ap, final AdLoadCallback callback) {
        // The callback also runs on this worker thread, so a callback that touches views must post
        // to the main thread itself.
        GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                AdItemBean item = null;
                // Any exception from configuration, request or parsing is logged and turned into a
                // null result, so the callback is always called once.
                try {
                    item = fetchAd(ap);
                } catch (Exception e) {
                    Log.w(TAG, "loadAd " + ap, e);
                }
                if (callback != null) {
                    callback.OnLoadResult(item);
                }
            }
        });
    }

    static AdItemBean fetchAd(String ap) {
        // With ads switched off, no configuration or delivery request is made.
        if (!CommonConfig.isShowAd()) {
            return null;
        }
        String config = AdvertApi.getConfig(GlobalApplication.getApplication(), UrlBean.getAdvertRequestParams());
        JSONObject configObj = TextUtils.isEmpty(config) ? null : JSON.parseObject(config);
        // The configuration JSON is keyed by position name; a position it does not list gives a
        // null url, and so no ad.
        String url = configObj == null ? null : configObj.getString(ap);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The delivery parameters are joined with "&", so the configured url is expected to carry
        // a query already.
        String json = UrlBean.requestByGet(url + "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), "0"));
        JSONArray array = TextUtils.isEmpty(json) ? null : JSON.parseArray(json);
        if (array == null || array.isEmpty()) {
            return null;
        }
        // Only element 0 of the delivery array is parsed; any later deliveries are ignored.
        DeliverBean deliver = JSON.parseObject(array.getString(0), DeliverBean.class);
        // A delivery whose ad list is null or empty gives null, the same as having no delivery at
        // all.
        return deliver == null || deliver.getAd_list() == null || deliver.getAd_list().isEmpty()
                ? null : deliver.getAd_list().get(0);
    }

    /** Loads the ad's picture; the callback gets a null bitmap when it has none or it fails. */
    public static void loadAdBitmap(AdItemBean adItemBean, BackgroundHelper.LoadBackgroudCallback callback) {
        // callback is used without a null check on both paths, so it must not be null.
        String material = adItemBean == null ? null : adItemBean.getMaterial();
        if (TextUtils.isEmpty(material)) {
            // With no material, the callback is still answered, immediately and on the calling
            // thread, with nulls and 0.
            callback.onLoadResult(null, null, 0);
            return;
        }
        BackgroundHelper.loadCommonBgImage(material, callback);
    }
}
