/*
 * Caches the home screen's startup data. Tab setup and the default tab page are loaded from local
 * storage through TabManager, and a default tab page and a recommended play list are fetched as
 * JSON. One shared instance holds a state counter that preloadLocalData moves from init to
 * tab-ready to page-ready, notifying registered PreloadCallbacks at each step. Network loads use
 * one reusable loader per kind. Each call swaps in a fresh observer that parses the reply with
 * fastjson, keeps the result, and reports to the caller's LoadCallback when the load ends. A call
 * made while its loader is still busy is ignored.
 */
package tv.fun.orange.base.initdata;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.api.url.UrlBuilder;
import app.core.GlobalApplication;
import tv.fun.orange.base.bean.RetrieveListObject;
import tv.fun.orange.base.bean.WaterfallDataObject;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.media.bean.IJsonDataObject;

/*
首页初始数据缓存, 包括频道初始化数据和推荐列表数据
 */
public class HomeInitDataManager {
    private static final String TAG = "HomeInitDataManager";
    public static final int LOAD_TYPE_ALL = 0;
    public static final int LOAD_TYPE_NONE = -1;
    public static final int LOAD_TYPE_TOP = 1;
    public static final int LOAD_TYPE_MORE = 2;
    public static final int STATE_INIT = 0;
    public static final int STATE_TAB_INIT_FINISH = 1;
    public static final int STATE_LOAD_PAGE_FINISH = 2;
    /**
     * Within one preloadLocalData run it only moves forward, from 0 to 1 to 2, and a new run
     * resets it to 0. Being atomic, status checks from other threads see the latest step.
     */
    public AtomicInteger state = new AtomicInteger(0);
    /**
     * Created lazily on first registration and guarded by this object's lock, together with
     * notifyPreloadCallbacks.
     */
    public List<PreloadCallback> preloadCallbacks;
    public String focusedTab;
    public JsonLoader recommendLoader;
    public RetrieveListObject recommendList;
    /**
     * Defaults to LOAD_TYPE_NONE. While it stays at that value, each successful page load is also
     * saved through TabManager.
     */
    public int loadType = -1;
    /**
     * Reused across calls so that its busy flag can turn away overlapping page loads.
     */
    public InitPageLoader pageLoader;

    public HomeInitDataManager() {
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance lazily with the JVM's thread-safe class initialization.
     */
    public static class InstanceHolder {
        public static HomeInitDataManager instance = new HomeInitDataManager();
    }

    public static HomeInitDataManager getInstance() {
        return InstanceHolder.instance;
    }
    
    /**
     * Null callbacks are ignored. A duplicate is added again and is notified once per entry.
     */
    public synchronized void addPreloadCallback(PreloadCallback callback) {
        Log.d(TAG, "addPreloadCallback callback:" + callback);
        if (callback == null) return;
        if (preloadCallbacks == null) {
            preloadCallbacks = new ArrayList<>();
        }
        preloadCallbacks.add(callback);
    }

    public int getLoadType() {
        return loadType;
    }

    public String getTabType() {
        return focusedTab;
    }

    public RetrieveListObject getRecommendList() {
        return recommendList;
    }

    /**
     * True only after the default page step. A later preloadLocalData run makes it false again
     * until that run finishes.
     */
    public boolean isDefaultPageLoaded() {
        return state.get() == STATE_LOAD_PAGE_FINISH;
    }

    /**
     * Uses >= so it stays true once the default page has also loaded.
     */
    public boolean isTabInitialized() {
        return state.get() >= STATE_TAB_INIT_FINISH;
    }

    /**
     * If the loader is still busy, the request is dropped and callback is never called. Load
     * params are set before load because InitPageLoader.load reads them to build the url.
     */
    public void loadInitPageData(int loadType, String tabType, String url, LoadCallback callback) {
        Log.d(TAG, "loadInitPageData loadtype:" + loadType + ", tabtype:" + tabType + ", url:" + url);
        if (pageLoader == null) {
            pageLoader = new InitPageLoader(new InitPageObserver(loadType, tabType, callback));
        } else {
            if (pageLoader.isLoading()) {
                Log.d(TAG, "mPageJsonLoader is loading");
                return;
            }
            pageLoader.setObserver(new InitPageObserver(loadType, tabType, callback));
        }
        pageLoader.setLoadParams(loadType, tabType);
        pageLoader.load(url);
    }

    public void loadRecommendPlayList(LoadCallback callback) {
        if (recommendLoader == null) {
            recommendLoader = new JsonLoader(new RecommendObserver(callback));
        } else {
            if (recommendLoader.isLoading()) return;
            recommendLoader.setObserver(new RecommendObserver(callback));
        }
        recommendLoader.load(UrlBuilder.getAutoPlaylistUrl());
    }

    /**
     * A tab-init notice leaves callbacks registered. The default-page notice calls each callback
     * and then removes it through the iterator, so every callback hears that event once. Any other
     * state value only logs. A callback added after this notice is not called back, and
     * isDefaultPageLoaded reports that case instead.
     */
    public final synchronized void notifyPreloadCallbacks(int state) {
        Log.d(TAG, "nofityPreloadCallback state:" + state);
        if (preloadCallbacks == null) return;
        for (Iterator<PreloadCallback> it = preloadCallbacks.iterator(); it.hasNext();) {
            PreloadCallback callback = it.next();
            if (callback == null) continue;
            Log.d(TAG, "nofityPreloadCallback callback:" + callback);
            if (state == STATE_TAB_INIT_FINISH) {
                callback.onTabInitFinish();
            } else if (state == STATE_LOAD_PAGE_FINISH) {
                callback.onDefaultPageLoadFinish();
                it.remove();
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread. The state is set before each notify, so callbacks
     * that query isTabInitialized or isDefaultPageLoaded already see the new step.
     */
    public void preloadLocalData() {
        Log.d(TAG, "preloadLocalData");
        state.set(STATE_INIT);
        TabManager.INSTANCE.init();
        state.set(STATE_TAB_INIT_FINISH);
        notifyPreloadCallbacks(STATE_TAB_INIT_FINISH);
        String defaultFocusedTab = TabManager.INSTANCE.getDefaultFocusedTab();
        String tabData = TabManager.INSTANCE.getDefaultTabPageData(defaultFocusedTab);
        WaterfallDataObject object = TabManager.INSTANCE.parseDefaultTabPageDataObject(defaultFocusedTab, tabData);
        TabManager.INSTANCE.setDefaultTabPageDataObject(object);
        state.set(STATE_LOAD_PAGE_FINISH);
        notifyPreloadCallbacks(STATE_LOAD_PAGE_FINISH);
        Log.d(TAG, "preloadLocalData end");
    }

    public void setLoadType(int type) {
        loadType = type;
    }
    
    public void setTabType(String tabType) {
        focusedTab = tabType;
    }

    /**
     * A new observer is made for each call and keeps that request's own loadType and tabType, so
     * the result is reported with the parameters it was started with.
     */
    public class InitPageObserver implements JsonLoadObserver {
        public int loadType;
        public String tabType;
        public LoadCallback callback;
        public IJsonDataObject data;

        public InitPageObserver(int loadType, String tabType, LoadCallback callback) {
            this.loadType = loadType;
            this.tabType = tabType;
            this.callback = callback;
        }

        @Override
        public void OnLoadStart() {
        }

        /**
         * Returns false when fastjson throws, yields null, or the object fails isDataValid.
         * Otherwise it keeps the data for OnLoadEnd and returns true.
         */
        @Override
        public boolean OnLoadResult(String url, String jsonResult) {
            Log.d(TAG, "loadInitPageData OnLoadResult url:" + url + ", jsonStr:" + jsonResult);
            TabManager.INSTANCE.getDefaultFocusedTab();
            IJsonDataObject data = null;
            try {
                data = JSON.parseObject(jsonResult, WaterfallDataObject.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data == null) {
                Log.e(TAG, "loadInitPageData OnLoadResult object is null!");
                return false;
            }
            if (!data.isDataValid(null)) {
                Log.e(TAG, "loadInitPageData OnLoadResult object data is invalid!");
                return false;
            }
            Log.d(TAG, "loadInitPageData OnLoadResult json decode loadtype:" + loadType);
            this.data = data;
            // This checks the manager's loadType, not this observer's. Only when it is
            // LOAD_TYPE_NONE is the raw JSON saved, on a worker thread. It is stored under the
            // loader's current tab type or, if that is null, TabManager's default focused tab.
            if (HomeInitDataManager.this.loadType == LOAD_TYPE_NONE) {
                IJsonDataObject object = data;
                GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        String tabType = TabManager.INSTANCE.getDefaultFocusedTab();
                        String curTabType = pageLoader.getTabType();
                        String tabAlias = curTabType != null ? curTabType : tabType;
                        TabManager.INSTANCE.saveInitTabPageData(tabAlias, object, jsonResult);
                    }
                });
            }
            return true;
        }

        /**
         * For the recommend tab a success is reported as a top load, with the last flag true only
         * for LOAD_TYPE_TOP (1). Other tabs pass false for both flags. On failure the data is
         * passed as it is and may be null.
         */
        @Override
        public void OnLoadEnd(StateCode code) {
            if (callback != null) {
                if (code == StateCode.SUCCESS) {
                    if ("recommend".equals(tabType)) {
                        callback.onLoadFinish(true, true, loadType == 1, data);
                    } else {
                        callback.onLoadFinish(true, false, false, data);
                    }
                } else {
                    callback.onLoadFinish(false, false, false, data);
                }
            }
        }

        @Override
        public void OnLoadError(String url) {
        }
    }

    /**
     * A parsed list is stored both here and on the manager, so getRecommendList returns the last
     * valid list even after this observer is replaced.
     */
    public class RecommendObserver implements JsonLoadObserver {
        public LoadCallback callback;
        public RetrieveListObject recommendList;

        public RecommendObserver(LoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void OnLoadStart() {

        }

        @Override
        public boolean OnLoadResult(String url, String jsonResult) {
            Log.d(TAG, "loadRecommendPlayList OnLoadResult url:" + url + ", jsonStr:" + jsonResult);
            RetrieveListObject data = null;
            try {
                data = JSON.parseObject(jsonResult, RetrieveListObject.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data == null) {
                Log.e(TAG, "loadRecommendPlayList OnLoadResult object is null!");
                return false;
            }
            if (!data.isDataValid(null)) {
                Log.e(TAG, "loadRecommendPlayList OnLoadResult object data is invalid!");
                return false;
            }
            Log.d(TAG, "loadRecommendPlayList OnLoadResult json decode data size:" + data.getData().size());
            recommendList = data;
            HomeInitDataManager.this.recommendList = recommendList;
            return true;
        }

        @Override
        public void OnLoadEnd(StateCode code) {
            if (callback != null) {
                if (code == StateCode.SUCCESS) {
                    callback.onLoadFinish(true, false, false, recommendList);
                } else {
                    callback.onLoadFinish(false, false, false, recommendList);
                }
            }
        }

        @Override
        public void OnLoadError(String url) {

        }
    }

    /**
     * Carries the current request's load type and tab type, so that load can adjust the url and
     * the worker-thread save can find the tab.
     */
    public class InitPageLoader extends JsonLoader {
        public int loadType;
        public String tabType;

        public InitPageLoader(JsonLoadObserver observer) {
            super(observer);
        }

        // The recommend tab needs the load type appended to its url
        @Override
        public void load(String url) {
            // Joins with &, so the url is expected to carry a query string already. For example,
            // loadType 1 turns a url ending in ?page=1 into ?page=1&loadtype=1. A url that already
            // contains loadtype is left unchanged.
            if ("recommend".equals(tabType) && !url.contains("loadtype")) {
                url = url + "&loadtype=" + loadType;
            }
            super.load(url);
        }

        public String getTabType() {
            return tabType;
        }

        public void setLoadParams(int loadType, String tabType) {
            this.loadType = loadType;
            this.tabType = tabType;
        }
    }

    /**
     * Registered through addPreloadCallback and driven by preloadLocalData.
     */
    public static interface PreloadCallback {
        public void onTabInitFinish();
        public void onDefaultPageLoadFinish();
    }

    /**
     * isTop is true only for recommend-tab page successes, and isTopLoadType is true only when
     * that load used LOAD_TYPE_TOP.
     */
    public static interface LoadCallback {
        public void onLoadFinish(boolean success, boolean isTop, boolean isTopLoadType,
                                 IJsonDataObject object);
    }

    public static interface FindSpecialResult {
        public int[] onFindResult();
    }
}
