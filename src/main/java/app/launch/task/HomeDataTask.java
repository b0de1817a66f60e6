/*
 * Loads the home screen's tab list and the focused tab's first page, then tells the task callback
 * which kind of refresh the home screen should do. run() calls loadInitData, which arms a 4-second
 * timeout and fetches the tab list through a JsonLoader. Valid tabs are stored in TabManager, and
 * HomeInitDataManager is then asked to load the focused tab's page; no network, a failed load or
 * the timeout fall back to loadDefaultData. The loadTimeOut flag is shared by the timeout runnable
 * and the loader callbacks, so a page that arrives after a timeout gives a reload result instead
 * of a plain refresh. One run can notify more than once, for example a default refresh on timeout
 * followed by an online result.
 */
package app.launch.task;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.ad.SplashAdLoader;
import app.net.url.UrlBuilder;
import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;
import app.core.util.DeviceUtil;
import app.nav.bg.BgImageStore;

import com.alibaba.fastjson.JSON;

import java.util.concurrent.atomic.AtomicBoolean;

import tv.fun.orange.base.BaseApplication;
import tv.fun.orange.base.bean.HomeTabDataObject;
import tv.fun.orange.base.initdata.HomeInitDataManager;
import tv.fun.orange.base.initdata.TabManager;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.media.bean.IJsonDataObject;

public class HomeDataTask extends BaseTask<HomeDataTask.HomeDataResult> {
    public JsonLoader jsonLoader;
    /**
     * Set by the timeout runnable, and also when the page neither downloads nor loads from cache;
     * the page-load handling clears it once it has used it.
     */
    public AtomicBoolean loadTimeOut = new AtomicBoolean(false);
    /**
     * Count returned by TabManager for the latest valid tab list; it keeps its previous value (0
     * at first) when a response is rejected.
     */
    public int updatedTabCount = 0;
    /**
     * When non-empty, each accepted tab list is followed by asking TabManager to check this tab
     * type.
     */
    public String focusTabType;
    /**
     * Static, so the elapsed-realtime time of the last accepted tab list is shared across
     * instances.
     */
    public static volatile long lastLoadTime;

    /**
     * Carries one of the RESULT_ constants, so the callback can tell which refresh to perform.
     */
    public static class HomeDataResult {
        public int type;
        public HomeDataResult(int type) {
            this.type = type;
        }
    }

    /**
     * REFRESH_DEFAULT follows a fallback to locally initialized tabs. REFRESH_ONLINE follows a
     * page load or a total page failure. RELOAD_RECOMMEND_DATA follows a late download or a
     * cache-only load, and comes with a background clear of the initial tab page data.
     */
    public static final int RESULT_REFRESH_DEFAULT      = 1;
    public static final int RESULT_REFRESH_ONLINE       = 2;
    public static final int RESULT_RELOAD_RECOMMEND_DATA  = 3;

    /**
     * 加载超时：标记超时并加载默认数据
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("HomeDataTask", "loadHomeInitData loadingbar timeout!");
            loadTimeOut.set(true);
            loadDefaultData();
        }
    };

    /**
     * Reports REFRESH_DEFAULT once tabs are initialized. If they already are, the report is posted
     * to the main thread; otherwise it comes from the preload callback. Both preload callbacks
     * notify, so this path reports twice if both fire.
     */
    public final void loadDefaultData() {
        Log.d("HomeDataTask", "loadHomeDefaultData");
        if (HomeInitDataManager.getInstance().isTabInitialized()) {
            Log.d("HomeDataTask", "loadHomeDefaultData tab init finish!");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyFinish(true, new HomeDataResult(RESULT_REFRESH_DEFAULT));
                }
            });
        } else {
            HomeInitDataManager.getInstance().addPreloadCallback(new HomeInitDataManager.PreloadCallback() {

                @Override
                public void onTabInitFinish() {
                    Log.d("HomeDataTask", "loadHomeDefaultData onTabInitFinish!");
                    notifyFinish(true, new HomeDataResult(RESULT_REFRESH_DEFAULT));
                }

                @Override
                public void onDefaultPageLoadFinish() {
                    Log.d("HomeDataTask", "loadHomeDefaultData onDefaultPageLoadFinish!");
                    notifyFinish(true, new HomeDataResult(RESULT_REFRESH_DEFAULT));
                }
            });
        }
    }

    public final void loadInitData() {
        Log.d("HomeDataTask", "loadHomeInitData");
        // Armed before any check, so a slow load still gets default data after 4 seconds. It is
        // removed only on the no-network path and on a successful tab load.
        mainHandler.postDelayed(timeoutRunnable, 4000);

        if (!DeviceUtil.isNetworkAvailable()) {
            loadDefaultData();
            // Removed so the pending timeout does not load the defaults a second time.
            mainHandler.removeCallbacks(timeoutRunnable);
            return;
        }

        // The loader and its observer are built on the first run and reused later; every run only
        // repeats load().
        if (null == jsonLoader) {
            JsonLoadObserver observer = new JsonLoadObserver() {
                @Override
                public void OnLoadStart() {
                }

                @Override
                public boolean OnLoadResult(String url, String jsonString) {
                    Log.d("HomeDataTask", "loadTabData OnLoadResult url:" + url + ", jsonStr:" + jsonString);

                    HomeTabDataObject object = null;
                    try {
                        // A parse exception leaves object null, and the check below treats that
                        // the same as a bad return code.
                        object = JSON.parseObject(jsonString, HomeTabDataObject.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (object != null && "200".equals(object.getRetCode())) {
                        if(object.getData() != null && object.getData().getItems() != null
                                && object.getData().getItems().size()>0) {
                            BgImageStore.getInstance().saveBgImgInfo(object);
                            // Only a response with retCode 200 and at least one item reaches this
                            // point, so lastLoadTime marks the last accepted tab list.
                            lastLoadTime = SystemClock.elapsedRealtime();
                            updatedTabCount = TabManager.INSTANCE.updateLocalAllTabData(jsonString, object.getData().getItems());
                            if (!TextUtils.isEmpty(focusTabType)) {
                                TabManager.INSTANCE.checkTabAndPullIfNotChosen(focusTabType);
                            }

                            return true;
                        }
                        else {
                            Log.e("HomeDataTask", "loadTabData OnLoadResult object data is invalid!");
                            return false;
                        }
                    }
                    else {
                        Log.e("HomeDataTask", "loadTabData OnLoadResult object is null or retcode not 200!");
                        return false;
                    }
                }

                @Override
                public void OnLoadError(String url) {
                }

                @Override
                public void OnLoadEnd(StateCode stateCode) {
                    Log.d("HomeDataTask", "loadTabData OnLoadEnd stateCode:" + stateCode);
                    // Any state other than SUCCESS goes to the else branch, which loads default
                    // data while the timeout stays armed.
                    if (stateCode == StateCode.SUCCESS) {
                        mainHandler.removeCallbacks(timeoutRunnable);

                        String tabType = TabManager.INSTANCE.getDefaultFocusedTab();
                        HomeTabDataObject.TabData tabData = TabManager.INSTANCE.getTabDataByType(tabType);

                        // If the saved focus tab is missing from the new list, the first displayed
                        // tab becomes the default focus. This requires the displayed list to be
                        // non-empty.
                        if (null == tabData) {
                            Log.e("HomeDataTask", "loadTabData default tab is not exist!!!");
                            tabData = TabManager.INSTANCE.getDisplayedTabData().get(0);
                            TabManager.INSTANCE.changeDefaultFocusedTab(tabData.getType());
                        }

                        Log.d("HomeDataTask", "loadTabData default tab is " + tabData.getType() + ", mLoadInitDataTimeOut:" + loadTimeOut.get());

                        boolean containLocalBitmap = false;
                        // Only the recommend tab can ask for local bitmaps, and only if the
                        // timeout has not fired. For example, a timeout that already fired passes
                        // 0. Clearing the flag here means the page callback sees only a timeout
                        // that fires during the page load.
                        if ("recommend".equals(tabData.getType())) {
                            containLocalBitmap = loadTimeOut.get() ? false : true;
                            loadTimeOut.set(false);
                        }

                        String tabUrl = tabData.getUrl();
                        //判断创建请求的时候是否已经填充版本信息，若没有则填充
                        if (!tabUrl.contains("version=")) {
                            tabUrl = UrlBuilder.appendCommonParamsIfPresent(tabUrl);
                        }

                        // On the first app start the URL gains firstlaunch, tabtype and, if one is
                        // saved, the preference value. These are appended with '&', so the URL
                        // must already contain a query string.
                        if (BaseApplication.sFirstStartApp) {
                            StringBuilder stringBuilder = new StringBuilder(tabUrl);
                            stringBuilder.append("&firstlaunch=true");
                            stringBuilder.append("&tabtype=");
                            stringBuilder.append(tabData.getType());

                            String userLikeValue = OrangePrefs.getInstance().getString("user_like_position");
                            if (!TextUtils.isEmpty(userLikeValue)) {
                                stringBuilder.append("&preference=");
                                stringBuilder.append(userLikeValue);
                            }
                            tabUrl = stringBuilder.toString();
                        }

                        Log.d("Home", "loadInitPageData");
                        HomeInitDataManager.getInstance().setTabType(tabUrl);
                        // The first argument is 1 when local bitmaps are allowed and 0 otherwise.
                        HomeInitDataManager.getInstance().loadInitPageData(containLocalBitmap?1:0, tabData.getType(), tabUrl,
                                new HomeInitDataManager.LoadCallback() {
                                    @Override
                                    public void onLoadFinish(boolean downloadSuccess, boolean cacheSuccess, boolean downloadAfterCacheSuccess, IJsonDataObject response) {
                                        Log.d("HomeDataTask", "loadInitPageData OnLoadEnd stateCode:" + stateCode + ", mLoadInitDataTimeOut:" + loadTimeOut.get());

                                        // A download after a timeout, coming after a cached load,
                                        // gives RELOAD_RECOMMEND_DATA with load type 0 and a
                                        // background clear. Any other download gives
                                        // REFRESH_ONLINE, with load type 2 when both the cache and
                                        // the later download succeeded.
                                        if (downloadSuccess) {
                                            if (loadTimeOut.get() && downloadAfterCacheSuccess) {
                                                loadTimeOut.set(false);
                                                HomeInitDataManager.getInstance().setLoadType(0);

                                                GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        TabManager.INSTANCE.clearInitTabPageData();
                                                    }
                                                });
                                                notifyFinish(true, new HomeDataResult(RESULT_RELOAD_RECOMMEND_DATA));
                                            } else {
                                                loadTimeOut.set(false);
                                                if (cacheSuccess && downloadAfterCacheSuccess) {
                                                    HomeInitDataManager.getInstance().setLoadType(2);
                                                }

                                                notifyFinish(true, new HomeDataResult(RESULT_REFRESH_ONLINE));
                                            }
                                        } else { //!downloadSuccess
                                            // With no download, a cache hit gives the same reload
                                            // as the late-download case. With neither a download
                                            // nor a cache hit, the flag is left set, so on the
                                            // next run the recommend tab skips local bitmaps and
                                            // other tabs treat a download-after-cache as a reload.
                                            if (cacheSuccess) {
                                                HomeInitDataManager.getInstance().setLoadType(0);

                                                GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        TabManager.INSTANCE.clearInitTabPageData();
                                                    }
                                                });
                                                notifyFinish(true, new HomeDataResult(RESULT_RELOAD_RECOMMEND_DATA));
                                            } else { //没有downloadSuccess也没有cacheSuccess
                                                loadTimeOut.set(true);
                                                notifyFinish(true, new HomeDataResult(RESULT_REFRESH_ONLINE));
                                            }
                                        }

                                        // The splash ad is requested after every page result,
                                        // whichever branch ran.
                                        SplashAdLoader.loadSplashAd();
                                    }
                                });
                    } else {
                        // A failed tab list falls back to the defaults with load type 0.
                        HomeInitDataManager.getInstance().setLoadType(0);
                        loadDefaultData();
                    }
                }
            };
            //主页标签加载的url
            String url = app.api.url.UrlBuilder.getHomepageUrl();
            jsonLoader = new JsonLoader(observer, url);
        }

        jsonLoader.load();
    }

    @Override
    public boolean run() {
        // A run that starts while another is still running is refused. Unlike LaunchAdTask, a
        // finished task may run again.
        if (isRunning()) {
            return false;
        }
        super.run();
        loadInitData();
        return true;
    }

    public int getUpdatedTabCount() {
        return updatedTabCount;
    }
}
