/*
 * Loads and caches app-wide startup data in one process-wide instance: the brand config, the P2P
 * boot config, the home insert advert, the "guess" and child-exit rows, the global channel list
 * and the global video list. Each network load goes through a JsonLoader whose observer parses the
 * JSON with fastjson in OnLoadResult, stores the accepted object in a field, and acts on it in
 * OnLoadEnd. Results reach other code through getters, EventBus events (sticky for config and
 * adverts), or LoadCallback lists. The channel and video lists also save each accepted response to
 * an internal file and read it back when the network is down or the load fails.
 */
package tv.fun.orange.base.initdata;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import app.api.url.UrlBuilder;
import app.playback.config.CommonConfig;
import app.core.util.DeviceUtil;
import app.core.util.FileUtil;
import app.module.base.p2p.P2pState;
import app.pay.entry.PayEntry;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.fun.advert.bean.AdItemBean;
import tv.fun.advert.bean.HomeInsertAdvertBean;
import tv.fun.orange.base.bean.ActiviesDataWrapper;
import tv.fun.orange.base.bean.ConfigLoadCompleted;
import tv.fun.orange.base.bean.GlobalChannelObject;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.base.bean.P2pConfig;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.base.event.GuessDataEvent;
import tv.fun.orange.base.event.HomeAdvertDataEvent;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.config.bean.OrangeConfig;
import tv.fun.orange.p2p.PlayModeHelper;
import tv.fun.orange.player.PlayInitDataManager;
import tv.fun.orange.player.ui.PlayerAdvertManagerImpl;

/**
 * 首页数据的获取，保存，单例模式;
 */

public class GlobalDataManager {

    private static final String TAG = "GlobalDataManager";

    /**
     * Each name is used both to write a successful response with FileUtil.writeInternalFile and to
     * read it back in loadJsonFromLocal, so changing a name orphans the file saved under the old
     * one.
     */
    private static final String GLOBAL_CHANNEL_LIST_NAME = "global_channel_list";
    private static final String GLOBAL_VIDEO_LIST_NAME = "global_video_list";

    // 首页广告
    private List<AdItemBean> adItems;

    // "猜你喜欢"数据
    private WaterfallRowObject guessData;

    // 退出界面数据
    private WaterfallRowObject childExitData;

    // 全局分类
    private GlobalChannelObject globalChannel;

    // 等待全局分类加载结果的回调
    private final List<SoftReference<LoadCallback>> globalChannelCallbacks = new ArrayList<>();

    // 全局视频列表
    private NewsTabBean globalVideo;

    // 等待全局视频列表加载结果的回调
    private final List<SoftReference<LoadCallback>> globalVideoCallbacks = new ArrayList<>();

    /**
     * Set only in the constructor, so getActivities returns this same list and never null.
     */
    private List<ActiviesDataWrapper> activities; // 活动数据

    private P2pConfig p2pConfig;

    /**
     * Stays null until a config load succeeds, and is set back to null when a later load fails, so
     * callers of getOrangeConfig must handle null even after an earlier success.
     */
    private volatile OrangeConfig orangeConfig = null; // 配置文件数据

    /**
     * Never reset, so requestHomeAdverts does its work at most once for the life of the instance.
     */
    private volatile boolean homeAdvertRequested; // 是否已经发起过插屏广告请求

    /**
     * Each loader is created on first use and then reused, except childExitLoader, which
     * loadChildExitData replaces on every call.
     */
    private JsonLoader dataLoader, guessDataLoader, childExitLoader, globalChannelLoader,
            orangeConfigLoader, p2pConfigLoader, globalVideoLoader;

    // 获取当前缓存的配置文件数据
    public OrangeConfig getOrangeConfig() {
        return orangeConfig;
    }

    /**
     * Only reachable through InstanceHolder, so there is one instance per class loader.
     */
    private GlobalDataManager() {
        activities = new ArrayList<>();
    }

    /**
     * Callers of the load methods get the data object in onLoadSuccess, or onLoadFail when neither
     * the network nor the saved file gave usable data.
     */
    public static interface LoadCallback {
        void onLoadFail();
        void onLoadSuccess(Object o);
    }

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call; JVM class initialization makes that thread-safe without locking.
     */
    private static class InstanceHolder {
        private static GlobalDataManager instance = new GlobalDataManager();
    }

    public static GlobalDataManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Reads the file saved under jsonName and parses it as cls. Null or empty arguments throw
     * IllegalArgumentException rather than calling onLoadFail.
     */
    private static <T> void loadJsonFromLocal(String jsonName, Class<T> cls, LoadCallback callback) {
        if (TextUtils.isEmpty(jsonName) || cls == null || callback == null) {
            throw new IllegalArgumentException("loadJsonFromLocal invalid arguments!");
        }

        String json = FileUtil.loadJsonFromLocalFile(jsonName);
        // A missing or empty file takes the else branch and reports failure.
        if (!TextUtils.isEmpty(json)) {
            try {
                T t = JSON.parseObject(json, cls);
                // This call sits inside the try, so an exception thrown by the callback's own
                // onLoadSuccess is also caught and is followed by onLoadFail on the same callback.
                callback.onLoadSuccess(t);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onLoadFail();
            }

        } else {
            callback.onLoadFail();
        }
    }

    /**
     * 加载config
     */
    public void requestOrangeConfig() {
        // With no network nothing happens: no event is posted and orangeConfig keeps its current
        // value.
        if (!DeviceUtil.isNetworkAvailable()) {
            return;
        }
        // The observer is bound once; later calls reuse it along with its config field.
        if (orangeConfigLoader == null) {
            orangeConfigLoader = new JsonLoader(new JsonLoadObserver() {
                // Carries the parsed object from OnLoadResult to OnLoadEnd. Because the loader is
                // reused, a parse exception leaves the object from an earlier load here.
                OrangeConfig config = null;

                @Override
                public void OnLoadStart() {

                }

                @Override
                public void OnLoadEnd(StateCode stateCode) {
                    // On success the config is pushed to the player, CommonConfig and PayEntry
                    // before the sticky event, so subscribers that react to ConfigLoadCompleted
                    // see those already applied.
                    if (stateCode == StateCode.SUCCESS) {
                        Log.d(TAG, "OnLoadEnd: orangeConfig suc");
                        orangeConfig = config;
                        PlayInitDataManager.getInstance().updateConfig(getOrangeConfig());
                        CommonConfig.applyConfig(getOrangeConfig().getData());
                        PayEntry.entryMode = config.getData().getVip_receive_enable();
                        ConfigLoadCompleted configLoadCompleted = new ConfigLoadCompleted();
                        configLoadCompleted.setTvConfig(getOrangeConfig().getData());
                        // Sticky, so a subscriber that registers later still receives the last
                        // loaded config.
                        EventBus.getDefault().postSticky(configLoadCompleted);
                    } else {
                        orangeConfig = null;
                    }
                }

                @Override
                public void OnLoadError(String url) {
                }

                @Override
                public boolean OnLoadResult(String url, String jsonStr) {
                    Log.d(TAG, "OnLoadResult: url " + jsonStr);
                    try {
                        config = JSON.parseObject(jsonStr, OrangeConfig.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Accepts the response only when data is present, retCode is "200" and retMsg
                    // is "ok"; any other combination returns false.
                    return config != null && config.getData() != null
                            && TextUtils.equals(config.getRetCode(), "200")
                            && TextUtils.equals(config.getRetMsg(), "ok");
                }
            }, UrlBuilder.getBrandConfigUrl());
        }
        // Skips starting a second request while one is running.
        if (orangeConfigLoader.isLoading()) {
            return;
        }
        orangeConfigLoader.start();
    }

    /**
     * 预拉取首页插屏广告
     */
    public void requestHomeAdverts() {
        if (homeAdvertRequested) {
            return;
        }
        Log.d(TAG, "==request Home Adverts==");
        // The flag is set before the download, so a call made while the download is still running
        // returns at once.
        homeAdvertRequested = true;
        // Runs in the calling thread, so this method takes as long as the advert download.
        HomeInsertAdvertBean data = PlayerAdvertManagerImpl.downloadHomeAd(null);
        // Sticky, so a home screen that subscribes later still gets the result.
        EventBus.getDefault().postSticky(new HomeAdvertDataEvent(data));
    }

    public void requestP2pConfig() {
        Log.d(TAG, "requestP2pConfig");
        if (!DeviceUtil.isNetworkAvailable()) {
            return;
        }
        if (p2pConfigLoader == null) {
            p2pConfigLoader = new JsonLoader(new JsonLoadObserver() {

                @Override
                public void OnLoadStart() {

                }

                @Override
                public void OnLoadEnd(StateCode stateCode) {

                }

                @Override
                public void OnLoadError(String url) {
                }

                @Override
                public boolean OnLoadResult(String url, String jsonStr) {
                    Log.d(TAG, "requestP2pConfig OnLoadResult url:" + url + ", jsonStr:" + jsonStr);
                    P2pConfig p2pConfig = null;
                    try {
                        p2pConfig = JSON.parseObject(jsonStr, P2pConfig.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a response with retCode "200" replaces the stored P2pConfig; otherwise
                    // the previous one is kept.
                    if (p2pConfig != null && "200".equals(p2pConfig.getRetCode())) {
                        GlobalDataManager.this.p2pConfig = p2pConfig;
                        // Upload is stopped only when P2P mode is active and the new config asks
                        // to close upload; P2pState.uploadClosed is set first so other code sees
                        // the closed state.
                        if (PlayModeHelper.getInstance().isP2pMode()
                                && GlobalDataManager.this.p2pConfig.isCloseP2pUpload()) {
                            P2pState.uploadClosed = true;
                            PlayModeHelper.getInstance().stopP2pUpload();
                        }
                    }
                    // Returns true even when parsing failed or retCode was not "200".
                    return true;
                }
            }, UrlBuilder.getBootConfigUrl());
        }
        if (p2pConfigLoader.isLoading()) {
            return;
        }
        p2pConfigLoader.start();
    }

    public List<AdItemBean> getAdItems() {
        return adItems;
    }

    public void setAdItems(List<AdItemBean> adItems) {
        this.adItems = adItems;
    }

    public WaterfallRowObject getGuessData() {
        return guessData;
    }

    public WaterfallRowObject getChildExitData() {
        return childExitData;
    }

    public void setGuessData(WaterfallRowObject guessData) {
        this.guessData = guessData;
    }

    /**
     * The observer passed on the first call is bound to dataLoader for good. Later calls reuse
     * that loader and ignore their own observer, so callers cannot switch observers.
     */
    public void loadDataWithObserver(JsonLoadObserver observer) {
        if (dataLoader == null) {
            dataLoader = new JsonLoader(observer);
        }
        // Unlike the other loaders this one is driven through load with the geolocation URL rather
        // than start, and it is not guarded by isLoading.
        dataLoader.load(UrlBuilder.getGeolocUrl());
    }

    /**
     * title is passed into the URL, so each call builds a new loader for that title.
     */
    public void loadChildExitData(String title) {
        if (!DeviceUtil.isNetworkAvailable()) {
            return;
        }
        // 每次都新建加载器
        childExitLoader = new JsonLoader(new JsonLoadObserver() {
            @Override
            public void OnLoadStart() {
            }

            @Override
            public void OnLoadEnd(StateCode stateCode) {
                if (stateCode == StateCode.SUCCESS) {
                    EventBus.getDefault().post(new GuessDataEvent(getGuessData()));
                }
            }

            @Override
            public void OnLoadError(String url) {
            }

            @Override
            public boolean OnLoadResult(String url, String jsonStr) {
                Log.d(TAG, "load child exit data:" + jsonStr);
                Log.d(TAG, "load child exit url:" + url);
                WaterfallRowObject rowObject = null;
                try {
                    rowObject = JSON.parseObject(jsonStr, WaterfallRowObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a row with a non-empty data list replaces childExitData; an empty or
                // unparsable response leaves the previous value and returns false.
                if (rowObject != null && rowObject.getData() != null && rowObject.getData().size() > 0) {
                    childExitData = rowObject;
                    return true;
                }
                return false;
            }
        }, UrlBuilder.getPleaseStayUrl(title));

        if (childExitLoader.isLoading()) {
            return;
        }
        childExitLoader.start();
    }


    public GlobalChannelObject getGlobalChannel() {
        return globalChannel;
    }

    public NewsTabBean getNewsTab() {
        return globalVideo;
    }

    public List<ActiviesDataWrapper> getActivities() {
        return activities;
    }

    /**
     * Delivers o to every callback that is still reachable; a null o means failure and triggers
     * onLoadFail instead.
     */
    private static void notifyCallbacks(List<SoftReference<LoadCallback>> refs, Object o) {
        for (SoftReference<LoadCallback> ref : refs) {
            LoadCallback callback = ref.get();
            // Callbacks already collected through their SoftReference are skipped without any
            // notice.
            if (callback == null) {
                continue;
            }
            if (o != null) {
                callback.onLoadSuccess(o);
            } else {
                callback.onLoadFail();
            }
        }
    }

    /**
     * 获取全局渠道数据
     */
    public void loadGlobalChannel(final LoadCallback cb) {
        // A null callback throws instead of being ignored.
        if (cb == null) {
            throw new IllegalArgumentException("loadGlobalChannelData callback must not null!");
        }

        // A cached list is returned synchronously in the calling thread, so once a load has
        // succeeded the callback runs before this method returns.
        if (globalChannel != null) {
            cb.onLoadSuccess(globalChannel);
            return;
        }

        // The callback is held through a SoftReference, so the caller may be collected before the
        // load ends, and then the result is silently dropped. The loader is created only once;
        // each call made while globalChannel is still null queues its callbackRef, and the
        // result is delivered to every callback queued before the load ends.
        final SoftReference<LoadCallback> callbackRef = new SoftReference<LoadCallback>(cb);
        if (DeviceUtil.isNetworkAvailable()) {
            if (globalChannelLoader == null) {
                globalChannelLoader = new JsonLoader(new JsonLoadObserver() {

                    @Override
                    public void OnLoadStart() {
                    }

                    @Override
                    public void OnLoadEnd(StateCode stateCode) {
                        // The queue is copied and cleared under the lock before any callback runs.
                        // Callbacks that queue during delivery therefore wait for the next load
                        // and are not notified twice.
                        final List<SoftReference<LoadCallback>> refs;
                        synchronized (globalChannelCallbacks) {
                            refs = new ArrayList<>(globalChannelCallbacks);
                            globalChannelCallbacks.clear();
                        }
                        if (stateCode == StateCode.SUCCESS) {
                            // globalChannel was set in OnLoadResult just before this, so success
                            // delivers the new list.
                            notifyCallbacks(refs, globalChannel);
                        } else {
                            // On failure the list saved by an earlier successful load is tried; if
                            // the file is missing too, every queued callback gets onLoadFail.
                            loadJsonFromLocal(GLOBAL_CHANNEL_LIST_NAME, GlobalChannelObject.class, new LoadCallback() {
                                @Override
                                public void onLoadSuccess(Object o) {
                                    globalChannel = (GlobalChannelObject) o;
                                    notifyCallbacks(refs, o);
                                }

                                @Override
                                public void onLoadFail() {
                                    notifyCallbacks(refs, null);
                                }
                            });
                        }
                    }

                    @Override
                    public void OnLoadError(String url) {
                    }

                    @Override
                    public boolean OnLoadResult(String url, String jsonStr) {
                        Log.d(TAG, "load global channel data:" + jsonStr);
                        GlobalChannelObject globalChannelObject = null;
                        try {
                            globalChannelObject = JSON.parseObject(jsonStr, GlobalChannelObject.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A response must parse, carry retCode "200" and have non-null data. Only
                        // then is it cached and written to disk for later offline use.
                        if (globalChannelObject != null && "200".equals(globalChannelObject.getRetCode())
                                && globalChannelObject.getData() != null) {
                            globalChannel = globalChannelObject;
                            FileUtil.writeInternalFile(GLOBAL_CHANNEL_LIST_NAME, jsonStr);
                            return true;
                        }
                        return false;
                    }
                }, UrlBuilder.getGlobalChannelUrl());
            }

            // A request already in flight is not restarted. Its result is delivered to every
            // callback queued while it runs.
            synchronized (globalChannelCallbacks) {
                // The callback is queued before the isLoading check, so a caller that arrives
                // mid-load is still served by the running request.
                globalChannelCallbacks.add(callbackRef);
            }
            if (globalChannelLoader.isLoading()) {
                return;
            }
            globalChannelLoader.start();
        } else {
            // Offline calls are not queued: the saved file is read at once and only this caller is
            // notified. A successful read also fills globalChannel, so later calls return from the
            // cache.
            loadJsonFromLocal(GLOBAL_CHANNEL_LIST_NAME, GlobalChannelObject.class, new LoadCallback() {
                @Override
                public void onLoadSuccess(Object o) {
                    globalChannel = (GlobalChannelObject) o;
                    if (callbackRef.get() != null) {
                        callbackRef.get().onLoadSuccess(o);
                    }
                }

                @Override
                public void onLoadFail() {
                    if (callbackRef.get() != null) {
                        callbackRef.get().onLoadFail();
                    }
                }
            });
        }
    }

    /**
     * 获取全局视频列表
     */
    public void loadGlobalVideoList(final LoadCallback cb) {
        if (cb == null) {
            throw new IllegalArgumentException("loadGlobalVideoListData callback must not null!");
        }

        // As with the channel list, a cached video list is returned synchronously.
        if (globalVideo != null) {
            cb.onLoadSuccess(globalVideo);
            return;
        }

        // Same rules as loadGlobalChannel: soft-held callback, a loader created once that delivers
        // to every callback queued while it runs, and a fallback to the file saved under
        // GLOBAL_VIDEO_LIST_NAME when the network load fails or the network is unavailable.
        final SoftReference<LoadCallback> callbackRef = new SoftReference<LoadCallback>(cb);
        if (DeviceUtil.isNetworkAvailable()) {
            if (globalVideoLoader == null) {
                globalVideoLoader = new JsonLoader(new JsonLoadObserver() {
                    @Override
                    public void OnLoadStart() {
                    }

                    @Override
                    public void OnLoadEnd(StateCode stateCode) {
                        // Snapshot and clear under the lock, as in loadGlobalChannel, so each
                        // queued callback is notified at most once per load.
                        final List<SoftReference<LoadCallback>> refs;
                        synchronized (globalVideoCallbacks) {
                            refs = new ArrayList<>(globalVideoCallbacks);
                            globalVideoCallbacks.clear();
                        }
                        if (stateCode == StateCode.SUCCESS) {
                            notifyCallbacks(refs, globalVideo);
                        } else {
                            // Falls back to the file written by the last accepted video response.
                            loadJsonFromLocal(GLOBAL_VIDEO_LIST_NAME, NewsTabBean.class, new LoadCallback() {
                                @Override
                                public void onLoadSuccess(Object o) {
                                    globalVideo = (NewsTabBean) o;
                                    notifyCallbacks(refs, o);
                                }

                                @Override
                                public void onLoadFail() {
                                    notifyCallbacks(refs, null);
                                }
                            });
                        }
                    }

                    @Override
                    public void OnLoadError(String url) {
                    }

                    @Override
                    public boolean OnLoadResult(String url, String jsonStr) {
                        NewsTabBean newsTabObject = null;
                        try {
                            newsTabObject = JSON.parseObject(jsonStr, NewsTabBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only responses with retCode "200" and non-null data are cached and
                        // saved; anything else leaves globalVideo unchanged.
                        if (newsTabObject != null && "200".equals(newsTabObject.getRetCode()) && newsTabObject.getData() != null) {
                            globalVideo = newsTabObject;
                            FileUtil.writeInternalFile(GLOBAL_VIDEO_LIST_NAME, jsonStr);
                            return true;
                        }
                        return false;
                    }

                }, UrlBuilder.getTopicGroupUrl());
            }

            // Queued before the isLoading check so that a request already running serves this
            // caller too.
            synchronized (globalVideoCallbacks) {
                globalVideoCallbacks.add(callbackRef);
            }
            if (globalVideoLoader.isLoading()) {
                return;
            }
            globalVideoLoader.start();
        } else {

            // Offline path: reads the saved file directly for this caller alone and fills the
            // cache on success.
            loadJsonFromLocal(GLOBAL_VIDEO_LIST_NAME, NewsTabBean.class, new LoadCallback() {
                @Override
                public void onLoadSuccess(Object o) {
                    globalVideo = (NewsTabBean) o;
                    if (callbackRef.get() != null) {
                        callbackRef.get().onLoadSuccess(o);
                    }
                }

                @Override
                public void onLoadFail() {
                    if (callbackRef.get() != null) {
                        callbackRef.get().onLoadFail();
                    }
                }
            });
        }
    }

    /**
     * Offline calls return without posting anything, so subscribers keep whatever guess data they
     * already have.
     */
    public void loadGuessData() {
        if (!DeviceUtil.isNetworkAvailable()) {
            return;
        }
        if (guessDataLoader == null) {
            guessDataLoader = new JsonLoader(new JsonLoadObserver() {
                @Override
                public void OnLoadStart() {
                }

                @Override
                public void OnLoadEnd(StateCode stateCode) {
                    if (stateCode == StateCode.SUCCESS) {
                        // A plain post, not sticky, so only subscribers registered at this moment
                        // receive the new data.
                        EventBus.getDefault().post(new GuessDataEvent(getGuessData()));
                    }
                }

                @Override
                public void OnLoadError(String url) {
                }

                @Override
                public boolean OnLoadResult(String url, String jsonStr) {
                    Log.d(TAG, "load guess data:" + jsonStr);
                    WaterfallRowObject rowObject = null;
                    try {
                        rowObject = JSON.parseObject(jsonStr, WaterfallRowObject.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A response with a missing or empty data list is rejected, leaving the
                    // earlier guessData in place.
                    if (rowObject != null && rowObject.getData() != null && rowObject.getData().size() > 0) {
                        setGuessData(rowObject);
                        return true;
                    }
                    return false;
                }
            }, UrlBuilder.getGuessUrl());
        }

        if (guessDataLoader.isLoading()) {
            return;
        }
        guessDataLoader.start();
    }
}
