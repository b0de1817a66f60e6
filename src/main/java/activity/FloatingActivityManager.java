/*
 * Fetches two remote configurations, a video-mapping list and floating activity settings, and
 * stores the valid ones in ActivityDataCache. loadActivityData creates a single JsonLoader on
 * first use and asks it for both URLs. OnLoadResult parses each response into the matching field
 * by comparing URLs. On success, OnLoadEnd clears the cache and passes both parsed objects through
 * the process methods, then posts a home event when the mapping data has entries. The parsed
 * fields are shared between callbacks and overwritten on each load.
 */
package activity;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;

import activity.cache.ActivityDataCache;
import app.api.url.UrlBuilder;
import app.core.util.DeviceUtil;
import tv.fun.orange.businessActivies.bean.FloationActiviesData;
import tv.fun.orange.businessActivies.bean.VplayToMplayData;
import tv.fun.orange.businessActivies.event.HomeActionDataEvent;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;

public class FloatingActivityManager {
    public JsonLoader jsonLoader;
    public VplayToMplayData vplayData;
    public FloationActiviesData floatingData;
    public static FloatingActivityManager instance = null;

    /**
     * Lazily creates the shared instance, checking again inside the class lock so concurrent first
     * calls create only one.
     */
    public final static FloatingActivityManager getInstance() {

        if (instance == null) {
            synchronized (FloatingActivityManager.class) {
                if (instance == null) {
                    instance = new FloatingActivityManager();
                }
            }
        }
        return instance;
    }

    public final void processFloatingData(FloationActiviesData floationActivitesData) {
        // Only a retCode of exactly "200" is accepted. Null data or any other code leaves the
        // cache untouched, so after the clear in OnLoadEnd the floating entry stays empty.
        if (floationActivitesData == null || !"200".equals(floationActivitesData.getRetCode())) {
            Log.d("FloationActivitesManage", "processFloatingData: data is invalid igonre");
            return;
        }
        ActivityDataCache.getInstance().updateFloatingData(floationActivitesData);
    }

    public final void processVplayToMplay(VplayToMplayData vplayToMplayData) {
        if (vplayToMplayData  == null || !vplayToMplayData.getRetCode().equals("200")) {
            Log.d("FloationActivitesManage", "processVplayToMplay: data is invalid ignore");
            return;
        }
        ActivityDataCache.getInstance().updateVplayToMplayData(vplayToMplayData);
    }

    public void loadActivityData() {
        // Without a network connection nothing is requested, and the cache keeps its previous
        // contents.
        if (!DeviceUtil.isNetworkAvailable()) {
            return;
        }
        final String vplayToMplayUrl = UrlBuilder.getVideoMappingUrl();
        final String floatingUrl = UrlBuilder.getFloatingConfUrl();

        // The loader and its observer are built once, so the URL strings captured by the observer
        // are the ones from the first call.
        if ( jsonLoader == null ) {
            jsonLoader = new JsonLoader(new JsonLoadObserver() {
                @Override
                public void OnLoadEnd(StateCode stateCode) {
                    Log.d("FloationActivitesManage", "OnLoadEnd: stateCode " + stateCode);
                    if (StateCode.SUCCESS == stateCode) {
                        // Clearing before processing means an invalid response removes old data
                        // rather than keeping it.
                        ActivityDataCache.getInstance().clear();
                        processFloatingData(floatingData);
                        processVplayToMplay(vplayData);

                        if ( vplayData.getData() != null &&
                                vplayData.getData().getInfos() != null &&
                                vplayData.getData().getInfos().size() > 0) {
                            // Posted only when the mapping data has at least one info entry; the
                            // event carries no payload.
                            EventBus.getDefault().post(new HomeActionDataEvent("vToMList",null));
                        }
                    }
                }

                @Override
                public boolean OnLoadResult(String url, String jsonStr) {
                    // Responses are routed by URL. A URL matching neither leaves both fields
                    // unchanged and still returns true.
                    if (TextUtils.equals(vplayToMplayUrl, url)) {
                        Log.d("FloationActivitesManage", "OnLoadResult: vplayToMplayUrl " + vplayToMplayUrl );
                        Log.d("FloationActivitesManage", "OnLoadResult: vplayToMplayUrl jsonStr " + jsonStr);

                        try {
                            vplayData = JSON.parseObject(jsonStr, VplayToMplayData.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Returns false for this URL when its JSON cannot be parsed into the
                            // bean.
                            return false;
                        }
                    } else if (TextUtils.equals(floatingUrl, url)) {
                        Log.d("FloationActivitesManage", "OnLoadResult: floatingUrl " + floatingUrl );
                        Log.d("FloationActivitesManage", "OnLoadResult: floatingUrl jsonStr " + jsonStr);

                        try {
                            floatingData = JSON.parseObject(jsonStr, FloationActiviesData.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                    return true;
                }

                @Override
                public void OnLoadStart() {
                    Log.d("FloationActivitesManage", "OnLoadStart: ");
                }

                @Override
                public void OnLoadError(String url) {
                    Log.d("FloationActivitesManage", "OnLoadError: url " + url);
                }
            });
        }

        // A load already in progress is not restarted, and this call is dropped.
        if (jsonLoader.isLoading()) {
            return;
        }

        // Requests both URLs in one loader call.
        jsonLoader.loadUrls(new String[]{vplayToMplayUrl,floatingUrl}, false);
    }
}
