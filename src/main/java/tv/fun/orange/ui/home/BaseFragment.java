/*
 * Drives one home tab page. It fetches the tab's JSON from the URL that TabManager holds for its
 * tab type, parses it with fastjson into the subclass's data class, and passes it to the abstract
 * loadRefreshData through a RefreshRunnable posted on the main handler. mMainLoader's observer
 * keeps a parsed, valid result in mPendingTabObject and its string hash in mLoadedJsonCache.
 * OnLoadEnd applies that result only when the hash differs from mJsonHashCode, and falls back to
 * refreshDefaultData when the load failed with nothing parsed. The atomic flags record how far
 * loading and refreshing got, and tryResumeRefreshData and trySuspendRefreshData use
 * mRefreshFailed to repost an interrupted refresh. Window backgrounds cross-fade through the
 * static layer array TabBackgroundCache.sDefaultDrawables, which every tab shares, and the toolbar
 * colour follows a Palette of the new image.
 */
package tv.fun.orange.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.transition.Transition;

import app.core.GlobalApplication;
import app.core.MainHandler;
import app.common.image.ImageLoadUtils;
import app.prefs2.OrangePrefs;
import app.common.util.DimenUtils;
import app.core.util.DeviceUtil;
import app.home.cache.TabBackgroundCache;
import app.net.url.UrlBuilder;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import tv.fun.funactivity.FunActivity;
import tv.fun.orange.R;
import tv.fun.orange.base.BaseApplication;
import tv.fun.orange.base.bean.HomeTabDataObject;
import tv.fun.orange.base.initdata.HomeInitDataManager;
import tv.fun.orange.base.initdata.TabManager;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.TvScrollLayout;
import tv.fun.orange.event.PullAnimEndEvent;
import tv.fun.orange.media.bean.IJsonDataObject;
import tv.fun.orange.utils.BackgroundHelper;

/**
 * DataObject is the fastjson target type, and mDataClass carries it at runtime so parse results
 * and shared objects from TabManager can be checked with isInstance and cast before use.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public abstract class BaseFragment<DataObject extends IJsonDataObject> extends Fragment{
    private final static String TAG = "BaseFragment";
    // Milliseconds a foreground load's loading bar, or a background load's timeout task, waits
    // before falling back to default data.
    public final static int MAX_LOADING_TIME = 5000;
    // Static, so it is shared by every tab; onExit and restorePullAnim both clear it.
    public static boolean pullAnimRunning;
    // Duration in milliseconds of both the pull-down and the restore animation.
    public static final long HOME_ADVERT_ANIM_DEFAULT_DURATION = 200;

    // Applies data to the page. It is kept as mInitRefreshTask and reused, so removeCallbacks and
    // hasMessages can find the single pending instance. As an inner class, the tabType, flags and
    // loadRefreshData it uses belong to the enclosing fragment.
    public final class RefreshRunnable implements  Runnable{
        /**
         * Held weakly so a queued task does not keep the fragment alive; a cleared reference sends
         * run into the failure branch.
         */
        public WeakReference<BaseFragment<?>> mFragment;
        /**
         * Passed to loadRefreshData; setData replaces it when the same task is posted again, so
         * the newest data wins.
         */
        public Object mRefreshData;

        public RefreshRunnable(BaseFragment<?> param, Object data) {
            mFragment = new WeakReference<BaseFragment<?>>(param);
            mRefreshData = data;
        }

        public void setData(Object data) {
            mRefreshData = data;
        }

        @Override
        public void run() {
            Log.d(TAG, "[TabType:" + tabType + "] RefreshRunnable run");
            // A collected or detached fragment is not refreshed. The refresh is marked failed
            // instead, and mNeedReload is set so the next onCreateView calls loadData.
            if (mFragment != null && mFragment.get() != null && !mFragment.get().isDetached()) {
                View recyclerView = null;
                BaseWaterfallFragment refreshFragment = null;
                boolean hasLastFocus = false;
                BaseFragment<?> param = mFragment.get();
                // Waterfall pages expose their recycler, whose focus is checked and which is reset
                // before reloading; other pages use their root view.
                if (param instanceof BaseWaterfallFragment) {
                    refreshFragment = (BaseWaterfallFragment)param;
                    recyclerView = refreshFragment.getRecyclerView();
                }else {
                    recyclerView = param.getView();
                }

                // Focus is recorded before loadRefreshData rebuilds the content, because the
                // rebuild can take focus away from the view.
                if (recyclerView != null && recyclerView.hasFocus())
                    hasLastFocus = true;
                if (refreshFragment != null)
                    refreshFragment.resetRecycler();

                try {
                    // A false result marks the refresh failed. mRefreshed becomes true only on the
                    // first success and is never cleared here. If loadRefreshData throws,
                    // mRefreshFailed keeps the value set before the call.
                    boolean result = loadRefreshData(mRefreshData);
                    if (result)
                        mRefreshFailed.set(false);
                    else
                        mRefreshFailed.set(true);

                    Log.d(TAG, "[TabType:" + tabType + "] refreshData Refresh Failed:" + mRefreshFailed);
                    if (!mRefreshed.get() && !mRefreshFailed.get())
                        setRefreshed(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // After a successful refresh of a focused page, a waterfall page clears its
                // recycler focus 500 ms later, and any other page re-requests focus on a later
                // pass of the view's message queue. In every other case a waterfall page clears
                // its recycler focus at once.
                if (hasLastFocus && !mRefreshFailed.get()) {
                    if (refreshFragment != null) {
                        final BaseWaterfallFragment target = refreshFragment;
                        GlobalApplication.getInstance().runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                target.clearRecyclerFocus();
                            }
                        }, 500);
                    }else {
                        if (recyclerView != null) {
                            Log.d(TAG, "after onrefresh restore last focus!");
                            final View view = recyclerView;
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    view.requestFocus();
                                }
                            });
                        }
                    }
                } else if (refreshFragment != null)
                    refreshFragment.clearRecyclerFocus();
            }else {
                Log.d(TAG, "[TabType:" + tabType + "] RefreshRunnable break, fragment is invalid!");
                mRefreshFailed.set(true);
                markNeedReload();
            }
        }
    }

    public static final int toolbarHeight = DimenUtils.getDimension(R.dimen.dimen_84px);

    // The single refresh task shared by refreshData and instantRefreshData; it is created lazily
    // on the first refresh.
    public RefreshRunnable mInitRefreshTask;
    public String tabType;
    // Set only when a network response parsed into a valid object; while it is false, onEnter
    // schedules a reload.
    public AtomicBoolean mLoaded = new AtomicBoolean(false);
    // True when the last refresh failed or could not be started; tryResumeRefreshData reposts the
    // refresh in that case.
    public AtomicBoolean mRefreshFailed = new AtomicBoolean(false);
    // True after the first successful refresh. It stops default data from being applied and stops
    // the background timeout from being armed.
    public AtomicBoolean mRefreshed = new AtomicBoolean(false);
    // Set once the default-data path has been taken, so later refreshDefaultData calls return
    // early.
    public AtomicBoolean mDefaultLoaded = new AtomicBoolean(false);
    // Consumed and cleared by onCreateView, which then calls loadData(false).
    public boolean mNeedReload = false;
    public final int pullOffsetLarge = DimenUtils.getDimension(R.dimen.dimen_224px);
    public final int pullOffsetSmall = DimenUtils.getDimension(R.dimen.dimen_140px);

    public JsonLoader mMainLoader;
    // True while the current load shows the loading bar; OnLoadEnd clears it first thing.
    public boolean mInFront;
    public Class<DataObject> mDataClass;
    public DataObject mLoadedTabObject;
    // data parsed by the latest network load, applied as tab data in OnLoadEnd
    public DataObject mPendingTabObject;
    public String mTabUrl;
    public String mUrlParams;
    // Hash of the latest parsed JSON string, or 0 when nothing is pending.
    public int mLoadedJsonCache;
    // Hash of the JSON currently shown; comparing it with mLoadedJsonCache skips responses
    // identical to the current data.
    public int mJsonHashCode;
    // Cancelled together with mMainLoader in onDestroyView.
    public JsonLoader mSecondLoader;
    // Built once and then reused, so every later post runs with the infront value captured when it
    // was created.
    public Runnable mDeferredLoadTask;
    // Background-load watchdog; OnLoadEnd removes it from the main handler.
    public Runnable mBackgroundLoadTimeoutTask;
    // Delay in milliseconds before a posted loadData runs; calls arriving within that window
    // collapse into one load.
    public final static int PAGE_LOAD_DELAY = 400;
    // Delay in milliseconds of a delayed refresh post.
    public final static long PAGE_REFRESH_DELAY = 320;


    public View rootView;
    // Recomputed in every onCreateView by comparing tabType, ignoring case, with TabManager's
    // default focused tab.
    public boolean mIsDefaultPage;
    // True between onEnter (or becoming visible) and onExit (or becoming hidden). Pending
    // background and palette callbacks check it before touching the window.
    public boolean entered;
    // One-shot request, set through setUseDefaultData and cleared by onCreateView when it acts on
    // it.
    public boolean mIsUseDefaultData;
    public TvScrollLayout scrollLayout;
    public View anchorView;

    // The loader observer clears pending state in OnLoadStart, parses and stores a response in
    // OnLoadResult, and decides in OnLoadEnd whether to apply it, keep the current data or fall
    // back to defaults.
    public BaseFragment(String homeTabType, Class<DataObject> dataObjectClass) {
        tabType = homeTabType;
        mDataClass = dataObjectClass;
        mMainLoader = new JsonLoader(new JsonLoadObserver() {
            @Override
            public void OnLoadStart() {
                // Cleared so a failed load cannot apply the result of an earlier response.
                mPendingTabObject = null;
                mLoadedJsonCache = 0;
            }

            @Override
            public void OnLoadError(String msg) {
            }

            @Override
            public void OnLoadEnd(StateCode code) {
                Log.d(TAG, "[TabType:" + tabType + "] OnLoadEnd infront:" + mInFront);
                // Only a foreground load dismisses the loading bar; a background load cancels its
                // timeout task instead.
                if (mInFront) {
                    mInFront = false;
                    LoadingBar.getInstance().dismiss();
                } else {
                    // cancel the background load timeout
                    GlobalApplication.getInstance().getMainHandler().removeCallbacks(mBackgroundLoadTimeoutTask);
                }

                // mInFront has already been cleared above, so the fallback is taken exactly when
                // the code is not SUCCESS and no valid object was parsed. A failure after a valid
                // parse only logs.
                if (code != StateCode.SUCCESS && (mInFront || mPendingTabObject == null)) {
                    Log.d(TAG, "[TabType:" + tabType + "] load tab data fail, load default data!");
                    refreshDefaultData();
                } else {
                    if (code == StateCode.SUCCESS) {
                        // Example: if the response hashes to 12345 and mJsonHashCode is also
                        // 12345, nothing is applied and no refresh is queued. A different hash
                        // replaces mJsonHashCode, resets the cache to 0 and queues a refresh.
                        if (isDataChanged(mPendingTabObject, mLoadedJsonCache, mJsonHashCode)) {
                            setTabData(mPendingTabObject);
                            mJsonHashCode = mLoadedJsonCache;
                            mLoadedJsonCache = 0;
                            prepareRefreshData();
                        }
                    }else
                        Log.e(TAG, "[TabType:" + tabType + "] load tab data fail, infront:" + mInFront);
                }
            }

            @Override
            public boolean OnLoadResult(String url, String jsonString) {
                Log.d(TAG, "[TabType:" + tabType + "] loadTabData OnLoadResult url:" + url + ", jsonStr:" + jsonString);
                DataObject object = null;

                try {
                    // A parse exception is swallowed and handled exactly like a null result.
                    object = JSON.parseObject(jsonString, mDataClass);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (object == null) {
                    Log.e(TAG, "[TabType:" + tabType + "] loadTabData OnLoadResult object is null!");
                    return false;
                }

                // The data object decides its own validity; an invalid object is rejected before
                // any state changes.
                if (!object.isDataValid(null)) {
                    Log.e(TAG, "[TabType:" + tabType + "] loadTabData OnLoadResult object data is invalid!");
                    return false;
                }

                mPendingTabObject = object;
                mLoadedJsonCache = jsonString.hashCode();
                mLoaded.set(true);
                // Saves the JSON, passed through transformJson, with TabManager under this tab
                // type.
                TabManager.INSTANCE.saveTabPageJsonLocal(tabType, transformJson(object, jsonString));
                return true;
            }
        });
    }

    // Hook for what gets saved locally; the base version returns the response string unchanged.
    public String transformJson(DataObject jsonObject, String jsonString) {
        return jsonString;
    }

    // Reports no change for a null object, an object of another class, or equal hashes. Two
    // different strings with the same hashCode therefore also count as unchanged.
    public boolean isDataChanged(DataObject jsonObject, int newObjectKey, int jsonHashCode) {
        Log.d(TAG, "[TabType:" + tabType + "] check data is change...");
        if (jsonObject == null || !mDataClass.isInstance(jsonObject) || newObjectKey == jsonHashCode)
            return false;

        Log.d(TAG, "[TabType:" + tabType + "] isDataChanged data changed!");
        return true;
    }

    public boolean isEntered() {
        return entered;
    }

    // Fetches the tab's JSON. While images are scrolling, it reposts itself through
    // postLoadData(false) and drops the infront argument. The default page may instead use
    // TabManager's init data synchronously. Non-default tabs load only when entered. A missing URL
    // aborts, and no network falls back to default data.
    public void loadData(boolean infront) {
        if (ImageLoadUtils.scrollingFlag) {
            postLoadData(false);
            return;
        }

        ImageLoadUtils.resumeRequests();

        // When the init object is of this page's class, it is cleared whether or not its tab type
        // matches, so it is used at most once. On a match it is applied synchronously through
        // instantRefreshData.
        if (mIsDefaultPage) {
            IJsonDataObject defaultObject = TabManager.INSTANCE.getInitTabPageData();
            if (defaultObject != null && mDataClass.isInstance(defaultObject)) {
                if (defaultObject.isTabTypeMatch(tabType)) {
                    Log.d(TAG, "[TabType:" + tabType + "] default tab page use init data!");
                    setTabData(mDataClass.cast(defaultObject));
                    mJsonHashCode = TabManager.INSTANCE.getInitTabPageDataJsonHashCode();
                    TabManager.INSTANCE.clearInitTabPageData();
                    instantRefreshData(mLoadedTabObject);
                    return;
                }else
                    TabManager.INSTANCE.clearInitTabPageData();
            }
        }

        // Other tabs load only after onEnter or setUserVisibleHint(true) has set entered.
        if (!mIsDefaultPage && !entered)
            return;

        Log.d(TAG, "[TabType:" + tabType + "] loadData infront:" + infront + " mIsDefaultPage:" + mIsDefaultPage);

        HomeTabDataObject.TabData data = TabManager.INSTANCE.getTabDataByType(tabType);

        if (data == null || TextUtils.isEmpty(data.getUrl())) {
            Log.e(TAG, "[TabType:" + tabType + "] loadData tab url is empty!");
            return;
        }

        // When offline, the page goes straight to default data without arming a timeout or
        // touching the loader.
        if (!DeviceUtil.isNetworkAvailable()) {
            refreshDefaultData();
            return;
        }

        mInFront = infront;

        // Example: for tab type recommend, a URL ending in ?a=1 passes through
        // UrlBuilder.appendCommonParamsIfPresent if it has no version=, then gains
        // &tabtype=recommend and &loadtype=0. On first app start it also gains &firstlaunch=true,
        // plus &preference= and the stored user_like_position value when that value is not empty.
        mTabUrl = data.getUrl();
        if (!mTabUrl.contains("version="))
            mTabUrl = UrlBuilder.appendCommonParamsIfPresent(mTabUrl);
        if (!mTabUrl.contains("tabtype="))
            mTabUrl = mTabUrl + "&tabtype=" + data.getType();
        if ("recommend".equals(tabType) && !mTabUrl.contains("loadtype")) {
            mTabUrl = mTabUrl + "&loadtype=0";
        }
        if (BaseApplication.sFirstStartApp) {
            StringBuilder firstUrlBuilder = new StringBuilder(mTabUrl);
            firstUrlBuilder.append("&firstlaunch=true");
            String params = OrangePrefs.getInstance().getString("user_like_position");
            if (!TextUtils.isEmpty(params)) {
                firstUrlBuilder.append("&preference=");
                firstUrlBuilder.append(params);
            }
            mTabUrl = firstUrlBuilder.toString();
        }
        Log.d(TAG, "[TabType:" + tabType + "] loadData infront:" + infront + ", taburl:" + mTabUrl + ", urlparams:" + mUrlParams);

        // A foreground load shows the loading bar for up to 5000 ms. Both a timeout and a user
        // cancel fall back to default data.
        if (infront) {
            LoadingBar.getInstance().show(getContext(), true,
                    new LoadingBar.LoadingDataObserver() {
                        @Override
                        public void onTimeoutListener() {
                            Log.d(TAG, "[TabType:" + tabType + "] loadData loadingbar timeout!");
                            refreshDefaultData();
                        }

                    @Override
                    public void onCancelListener() {
                        refreshDefaultData();
                    }
                }, MAX_LOADING_TIME);
        }else{
            // Before the first successful refresh, a background load arms a 5000 ms timeout that
            // falls back to default data. Removing it first keeps at most one copy queued.
            if (!mRefreshed.get()) {
                if (mBackgroundLoadTimeoutTask == null)
                    mBackgroundLoadTimeoutTask = new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "[TabType:" + tabType + "] loadData background timeout!");
                            refreshDefaultData();
                        }
                    };
                GlobalApplication.getInstance().getMainHandler().removeCallbacks(mBackgroundLoadTimeoutTask);
                GlobalApplication.getInstance().runOnMainThreadDelayed(mBackgroundLoadTimeoutTask, MAX_LOADING_TIME);
            }
        }

        // A load already in flight is not restarted, but the loading bar or timeout armed above
        // still applies to it.
        if (mMainLoader != null && mMainLoader.isRunning()) {
            Log.d(TAG, "[TabType:" + tabType + "] loadData is running, return");
            return;
        }

        if (mMainLoader != null)
            mMainLoader.load(mTabUrl, mUrlParams, true);
    }

    // Debounces loads: each call removes the queued task and posts it again 400 ms later, so a
    // burst of calls ends in one loadData.
    public void postLoadData(boolean inFront) {
        if (mDeferredLoadTask == null) {
            final boolean infront = inFront;
            mDeferredLoadTask = new Runnable() {
                @Override
                public void run() {
                    loadData(infront);
                }
            };
        }
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(mDeferredLoadTask);
        GlobalApplication.getInstance().runOnMainThreadDelayed(mDeferredLoadTask, PAGE_LOAD_DELAY);
    }

    // Runs on the worker thread when started by refreshDefaultData. The refresh itself still
    // reaches the page through the main-handler post in refreshData.
    public final void loadDefaultData() {
        DataObject defaultObject = null;
        String jsonString = TabManager.INSTANCE.getDefaultTabPageData(tabType);
        try {
            defaultObject = JSON.parseObject(jsonString, mDataClass);
        } catch (Exception e) {
            e.printStackTrace();
            jsonString = null;
        }

        // A parse failure or a null result resets TabManager's default page JSON and clears this
        // tab's saved JSON, then reads and parses once more. A second failure returns and leaves
        // the page without data.
        if (defaultObject == null || jsonString == null) {
            TabManager.INSTANCE.resetDefaultPageJson();
            TabManager.INSTANCE.saveTabPageJsonLocal(tabType, null);
            jsonString = TabManager.INSTANCE.getDefaultTabPageData(tabType);
            try {
                defaultObject = JSON.parseObject(jsonString, mDataClass);
            } catch (Exception e) {
                e.printStackTrace();
                jsonString = null;
            }

            if (defaultObject == null || jsonString == null)
                return;
        }

        setTabData(defaultObject);
        mJsonHashCode = jsonString.hashCode();

        // Once a refresh has succeeded, only the data object and hash are swapped and no new
        // refresh is queued.
        if (mRefreshed.get()) {
            Log.d(TAG, "[TabType:" + tabType + "] refreshDefaultData return after loaded local data, has refreshed!");
            return;
        }

        Log.d(TAG, "[TabType:" + tabType + "] prepare refreshDefaultData");
        prepareRefreshData();
    }

    public void markNeedReload() {
        mNeedReload = true;
    }
    
    // Sets entered before posting, so the deferred loadData passes its entered check. Only a
    // non-default page that has no network data yet reloads. The base version always returns true
    // and ignores its arguments.
    public boolean onEnter(boolean isBackward, BaseFragment<DataObject> enterFrom, boolean animType) {
        Log.d(TAG, "onEnter [TabType:" + tabType + "]");
        TabBackgroundCache.getInstance().resumeFragment(this, tabType);
        entered = true;
        if (DeviceUtil.isNetworkAvailable() && !mLoaded.get() && !mIsDefaultPage) {
            Log.d(TAG, "[TabType:" + tabType + "] onEnter LoadedTabObject is null, reload data");
            postLoadData(false);
        }
        return true;
    }
    public void onAfterEnter(){}
    public boolean isAnimating(){
        return false;
    }
    public void onResumeAnim() {}

    // Clearing entered stops new non-default loads, and it makes pending background and palette
    // callbacks return without touching the window.
    public void onExit(boolean isForeword) {
        Log.d(TAG, "[TabType:" + tabType + "] onExit");
        TabBackgroundCache.getInstance().pauseFragment(this, tabType);
        pullAnimRunning = false;
        entered = false;
    }
    public void onBeforeExit(){}

    // The base version only logs; subclasses can react when their background is switched away.
    public void changeBackgroundOut(Object bgObject){
        Log.i(TAG, "changeBackgroundOutCommon tabType:" + tabType);
    }



    // The default page, or a page that has already refreshed, refreshes at once. Any other page
    // refreshes only while it is user-visible and getHomeTabIndex is 0, and then after the 320 ms
    // delay. Otherwise the refresh is marked failed so tryResumeRefreshData can post it later.
    public final void prepareRefreshData() {
        Log.d(TAG, "[TabType:" + tabType + "] prepareRefreshData");

        boolean canRefresh = false;
        boolean delay = false;
        if (mIsDefaultPage || mRefreshed.get()) {
            canRefresh = true;
        }else {
            if (getUserVisibleHint() &&  getHomeTabIndex() == 0) {
                canRefresh = true;
                delay = true;
            }
        }

        if (canRefresh) {
            Log.d(TAG, "[TabType:" + tabType + "] can refresh!");
            refreshData(mLoadedTabObject, false, delay);
        }else {
            Log.d(TAG, "[TabType:" + tabType + "] can not refresh!");
            mRefreshFailed.set(true);
        }
    }

    // When isBlankData is true, mRefreshFailed keeps its current value, so placeholder data does
    // not count as a started refresh.
    public final void refreshData(Object data, boolean isBlankData, boolean isDelayed) {
        Log.d(TAG, "[TabType:" + tabType + "] refreshData data:" + data + ", isBlankData:" + isBlankData + ", refreshDelay:" + isDelayed);
        if (!isBlankData)
            mRefreshFailed.set(false);

        // Reusing one task with setData means a newer call replaces both the data and the queued
        // post of an older call.
        if (mInitRefreshTask == null)
            mInitRefreshTask = new RefreshRunnable(this, data);
        else
            mInitRefreshTask.setData(data);

        // Removing the task first guarantees at most one refresh is queued for this fragment.
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(mInitRefreshTask);
        // Posts under MSG_WHAT_MAIN_RUNNABLE so trySuspendRefreshData can find a pending refresh with
        // hasMessages(MSG_WHAT_MAIN_RUNNABLE, task); the delay is PAGE_REFRESH_DELAY (320 ms) when delayed, else 0.
        GlobalApplication.getInstance().postMainTask(MainHandler.MSG_WHAT_MAIN_RUNNABLE, mInitRefreshTask, isDelayed ? PAGE_REFRESH_DELAY : 0);
    }

    // The guard makes default data apply at most once, and never after a successful refresh. The
    // default page waits for HomeInitDataManager; other tabs parse their stored JSON on a worker
    // thread.
    public void refreshDefaultData() {
        Log.d(TAG, "[TabType:" + tabType + "] refreshDefaultData");
        if(mDefaultLoaded.get() || mRefreshed.get()){
            Log.d(TAG, "[TabType:" + tabType + "] refreshDefaultData return, has refreshed!");
            return;
        }

        if (mIsDefaultPage) {
            // If the init data is already parsed, it is applied and refreshed synchronously on the
            // calling thread. Otherwise a callback re-runs this method on the main thread once
            // parsing finishes, and each call made before then registers another callback.
            if (HomeInitDataManager.getInstance().isDefaultPageLoaded()) {
                Log.d(TAG, "[TabType:" + tabType + "] init data has parsed");
                if (!mDefaultLoaded.get())
                    mDefaultLoaded.set(true);
                setTabData((DataObject) TabManager.INSTANCE.getDefaultTabPageDataObject());
                mJsonHashCode = TabManager.INSTANCE.getDefaultTabPageData(tabType).hashCode();
                if (mRefreshed.get()) {
                    Log.d(TAG, "[TabType:" + tabType + "] refreshDefaultData return after loaded local data, has refreshed!");
                    return;
                }
                Log.d(TAG, "[TabType:" + tabType + "] prepare refreshDefaultData");
                instantRefreshData(mLoadedTabObject);
            }else {
                HomeInitDataManager.getInstance().addPreloadCallback(new HomeInitDataManager.PreloadCallback() {
                    @Override
                    public void onDefaultPageLoadFinish() {
                        Log.d(TAG, "[TabType:" + tabType + "] onDefaultPageLoadFinish");
                        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshDefaultData();
                            }
                        });
                    }

                    @Override
                    public void onTabInitFinish() {
                        Log.d(TAG, "[TabType:" + tabType + "] onTabInitFinish");
                    }
                });
            }
        }else {
            if (!mDefaultLoaded.get())
                mDefaultLoaded.set(true);
            // The flag is set on the calling thread before the worker is started, so a second call
            // returns early instead of starting another parse.
            GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    loadDefaultData();
                }
            });
        }
    }

    // Returns HomeActivity's page scroll state, and 0 when the fragment is attached to any other
    // activity or to none.
    public final int getHomeTabIndex() {
        FragmentActivity activity = getActivity();

        if (activity instanceof HomeActivity)
            return ((HomeActivity)activity).getPageScrollState();
        return 0;
    }

    public boolean isRefreshed() {
        return mRefreshed.get();
    }

    public void setRefreshed(boolean flag) {
        mRefreshed.set(flag);
    }

    // Runs the refresh synchronously on the caller's thread. It does not remove a post of the same
    // task that may already be queued.
    public final void instantRefreshData(Object data) {
        Log.d(TAG, "[TabType:" + tabType + "] instantRefreshData");
        mRefreshFailed.set(false);
        if (mInitRefreshTask == null)
            mInitRefreshTask = new RefreshRunnable(this, data);
        else
            mInitRefreshTask.setData(data);
        mInitRefreshTask.run();
    }

    // Applies data to the page and returns whether that succeeded; the result drives
    // mRefreshFailed and mRefreshed in RefreshRunnable.
    public abstract boolean loadRefreshData(Object data);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "[TabType:" + tabType + "] onCreateView mUseDefaultData:" + mIsUseDefaultData);
        boolean firstCreate = false;
        if (rootView == null) {
            firstCreate = true;
        }
        if (firstCreate) {
            createRootView(inflater);
            mPendingTabObject = null;
            mLoadedJsonCache = 0;
            mLoaded.set(false);
        }

        // Must be computed before the loadData calls below, since loadData branches on it.
        mIsDefaultPage = tabType.equalsIgnoreCase(TabManager.INSTANCE.getDefaultFocusedTab());

        if (firstCreate) {
            if (mIsDefaultPage) {
                // Initial data is posted as blank data with no delay; when there is none, default
                // data is used instead.
                if (mIsUseDefaultData) {
                    mIsUseDefaultData = false;
                    Object initData = getInitialData();
                    if (initData != null)
                        refreshData(initData, true, false);
                    else
                        refreshDefaultData();
                }else
                    loadData(false);
            }else {
                FragmentActivity activity = getActivity();
                // Only the currently selected tab posts a load here; other tabs wait for onEnter
                // or setUserVisibleHint.
                if (activity instanceof HomeActivity && tabType.equals(((HomeActivity)activity).getSelectedTabType())) {
                    postLoadData(false);
                    return rootView;
                }
            }
        }else {
            // On a rebuilt view, the default page reloads from the network, or uses default data
            // once when that was requested.
            if (mIsDefaultPage) {
                if (!mIsUseDefaultData)
                    loadData(false);
                else {
                    mIsUseDefaultData = false;
                    refreshDefaultData();
                }
            }
        }
        if (mNeedReload) {
            mNeedReload = false;
            loadData(false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "[TabType:" + tabType + "] onDestroyView");
        super.onDestroyView();
        if (mMainLoader != null)
            mMainLoader.cancel();
        if (mSecondLoader != null)
            mSecondLoader.cancel();
    }

    public abstract void resetPullState();

    // onCreateView returns rootView right after this call on first creation.
    public abstract void createRootView(LayoutInflater inflater);

    /**
     * 通知后台换图
     * @param jsonData 背景图地址(String)或本地资源id(Integer)
     */
    public void changeBackground(Object jsonData) {
        Log.i(TAG, "changeBackgroundInCommon tabType:" + tabType + " ,object:" + jsonData.toString());
        if(rootView == null) {
            Log.i(TAG, "rootView is null set bg failed");
            return;
        }
        // Layer 0 is the outgoing image: the default background on first use, otherwise the
        // previous layer 1. Because the same static array is handed to each TransitionDrawable,
        // its slots carry over from one tab switch to the next.
        Drawable[] drawables = TabBackgroundCache.sDefaultDrawables;
        if (drawables[0] == null)
            drawables[0] = BackgroundHelper.getDefaultBackground(getContext());
        else if(drawables.length == 2 && drawables[1] != null) {
            drawables[0] = drawables[1];
        }
        if (jsonData instanceof String) {
            // A drawable cached for this tab is reused. Otherwise Glide loads the URL at half
            // size, as RGB_565 on low-memory devices, and the 500 ms transition starts in its
            // callback, which is why this branch returns.
            if (TabBackgroundCache.getInstance().getDrawableCache().containsKey(tabType)) {
                Log.i(TAG, "has inline drawable cache");
                TabBackgroundCache.sDefaultDrawables[1] = TabBackgroundCache.getInstance().getDrawableCache().get(tabType);
            } else {
                String inlineUrl = (String) jsonData;
                if (!TextUtils.isEmpty(inlineUrl)) {
                    RequestOptions options = new RequestOptions();
                    options.sizeMultiplier(0.5f);
                    if(DeviceUtil.isLowMemoryDevice())
                        options.format(DecodeFormat.PREFER_RGB_565);

                    Glide.with(GlobalApplication.getApplication())
                            .load(inlineUrl)
                            .apply(options)
                            .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Log.e(TAG, "==网络背景图加载成功==tabType:" + tabType + " ,isEnter:" + isEntered());
                            // A result that arrives after the tab was exited is dropped and not
                            // cached.
                            if (!isEntered())
                                return;
                            Drawable[] layers = TabBackgroundCache.sDefaultDrawables;
                            layers[1] = resource;
                            updateTopSurfaceColor(layers[1]);
                            TransitionDrawable transitionDrawable = new TransitionDrawable(TabBackgroundCache.sDefaultDrawables);
                            getActivity().getWindow().setBackgroundDrawable(transitionDrawable);
                            transitionDrawable.startTransition(500);
                            TabBackgroundCache.getInstance().putDrawable(tabType, resource);
                        }
                    });
                    return;
                } else {
                    TabBackgroundCache.sDefaultDrawables[1] = BackgroundHelper.getDefaultBackground(getContext());
                }
            }
        } else if (jsonData instanceof Integer) {
            Log.i(TAG, "load local res");
            TabBackgroundCache.sDefaultDrawables[1] = getResources().getDrawable((Integer) jsonData);
        } else {
            TabBackgroundCache.sDefaultDrawables[1] = BackgroundHelper.getDefaultBackground(getContext());
        }
        Log.e(TAG, "==changeBackgroundInCommon==layer0:" + TabBackgroundCache.sDefaultDrawables[0] + " ,layer1:" + TabBackgroundCache.sDefaultDrawables[1] + " ,tabType" + tabType);
        // Only the entered tab changes the window. It cross-fades for 200 ms when both layers
        // exist and differ, and otherwise sets the plain default background.
        if (isEntered()) {
            Drawable[] layers = TabBackgroundCache.sDefaultDrawables;
            if (layers[0] != null
                    && layers[1] != null
                    && (layers[0] != layers[1])) {
                TransitionDrawable transitionDrawable = new TransitionDrawable(TabBackgroundCache.sDefaultDrawables);
                getActivity().getWindow().setBackgroundDrawable(transitionDrawable);
                transitionDrawable.startTransition(200);
                updateTopSurfaceColor(TabBackgroundCache.sDefaultDrawables[1]);
            } else {
                Log.e(TAG,"==当前页面背景色为空，或者两张图相同，不执行背景渐变动画，加载默认背景图==");
                getActivity().getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(getContext()));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d(TAG, "[TabType:" + tabType + "] setUserVisibleHint isVisibleToUser:" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // entered follows visibility, so pager visibility also controls loading.
        entered = isVisibleToUser;
        if (isVisibleToUser && isAdded()) {
            if (mLoadedTabObject == null) {
                if (!mIsDefaultPage)
                    postLoadData(false);
            } else if (mIsDefaultPage && !mRefreshed.get()) {
                refreshData(mLoadedTabObject, false, false);
            }
        }
    }

    // Returns HomeActivity's tab view, or null under any other activity.
    public View getHomeView() {
        View view = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity)
            view = ((HomeActivity) activity).getTabView();
        return view;
    }

    /**
     * 根据绑定的图片来更新顶部的titlebar
     */
    public final void updateTopSurfaceColor(Drawable background) {
        if (background == null) {
            FragmentActivity topActivity = getActivity();
            if (topActivity instanceof HomeActivity) {
                ((HomeActivity) topActivity).setToolbarBackgroundColor(0xffffffff);
            }
            return;
        }
        Bitmap args = null;
        if (background instanceof BitmapDrawable) {
            args = ((BitmapDrawable) background).getBitmap();
        } else {
            int heigh = background.getIntrinsicHeight();
            int wid = background.getIntrinsicWidth();
            if (heigh <= 0 || wid <= 0) {
                FragmentActivity topActivity = getActivity();
                if (topActivity instanceof HomeActivity) {
                    ((HomeActivity) topActivity).setToolbarBackgroundColor(0xffffffff);
                }
                return;
            }
            Log.e("BaseFragment", "reset top surface ");
            args = Bitmap.createBitmap(wid, heigh, Bitmap.Config.RGB_565);
        }
        // Palette works asynchronously, so the result is ignored if the tab was exited meanwhile.
        // getDominantColor(-1) falls back to -1, which as an ARGB int is 0xffffffff, the same
        // white used above.
        Palette.from(args).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                if (!isEntered()) {
                    return;
                }
                if (palette == null) {
                    return;
                }
                try {
                    FragmentActivity topActivity = getActivity();
                    Log.e("COLOR====>", "color 1 is " + palette.getMutedColor(-1) + " " + palette.getDominantColor(-1)
                            + " " + palette.getVibrantColor(-1) + palette.getDarkMutedColor(-1) + palette.getLightVibrantColor(-1));
                    if (topActivity instanceof HomeActivity) {
                        ((HomeActivity) topActivity).setToolbarBackgroundColor(palette.getDominantColor(-1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean shouldDeferLoad() {
        return false;
    }

    // Hook for onCreateView's first default-page creation; null makes it fall back to
    // refreshDefaultData.
    public Object getInitialData() {
        return null;
    }

    public boolean isCacheEnabled() {
        return false;
    }

    public String getTabType() {
        return tabType;
    }

    // With data whose refresh failed, it reposts the refresh with the 320 ms delay. Without data,
    // it runs loadData on the main thread with no delay, reusing mDeferredLoadTask and whatever
    // infront value that task captured.
    public final void tryResumeRefreshData() {
        Log.d(TAG, "[TabType:" + tabType + "] tryResumeRefreshData mRefreshFailed is " + mRefreshFailed.get());
        if (mLoadedTabObject != null && mRefreshFailed.get()) {
            refreshData(mLoadedTabObject, false, true);
        }else if (mLoadedTabObject == null) {
            if (mDeferredLoadTask == null) {
                mDeferredLoadTask = new Runnable() {
                    @Override
                    public void run() {
                        loadData(false);
                    }
                };
            }
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(mDeferredLoadTask);
            GlobalApplication.getInstance().runOnMainThread(mDeferredLoadTask);
        }
    }

    // Removes the queued refresh. If one was still queued, it is marked failed so
    // tryResumeRefreshData will post it again.
    public final void trySuspendRefreshData() {
        Log.d(TAG, "[TabType:" + tabType + "] trySuspendRefreshData");
        if (mInitRefreshTask == null)
            return;
        boolean hasTask = false;
        Handler mainHandler = GlobalApplication.getInstance().getMainHandler();
        // A refresh still queued under MSG_WHAT_MAIN_RUNNABLE counts as interrupted, so it is marked failed and
        // tryResumeRefreshData will post it again.
        hasTask = mainHandler.hasMessages(MainHandler.MSG_WHAT_MAIN_RUNNABLE, mInitRefreshTask);

        Log.d(TAG, "[TabType:" + tabType + "] trySuspendRefreshData has running refresh:" + hasTask);
        if (hasTask) {
            mRefreshFailed.set(true);
        }

        GlobalApplication.getInstance().getMainHandler().removeCallbacks(mInitRefreshTask);
    }

    // Subclasses can override to react to new data; the base version only stores it.
    public void setTabData(DataObject data) {
        mLoadedTabObject = data;
    }

    public void setUseDefaultData(boolean isUseDefaultData) {
        mIsUseDefaultData = isUseDefaultData;
    }

    // Stops playback first, then slides rootView down by the 816px dimension over 200 ms. Cancel
    // is routed to onAnimationEnd, so PullAnimEndEvent is posted either way.
    public void startBasePullAnim() {
        Log.e(TAG, "==startBasePullAnim==" + tabType);
        stopToPlay();
        ObjectAnimator trans = ObjectAnimator.ofFloat(rootView, "translationY", 0.0f, DimenUtils.getDimension(R.dimen.dimen_816px));
        trans.setDuration(HOME_ADVERT_ANIM_DEFAULT_DURATION);

        trans.start();
        trans.setInterpolator(new AccelerateDecelerateInterpolator());
        trans.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                EventBus.getDefault().post(new PullAnimEndEvent());
            }

            @Override
            public void onAnimationCancel(Animator animation) {
               onAnimationEnd(animation);
            }
        });
    }

    public abstract void stopToPlay();

    // Clears the shared pull flag and the subclass's pull state, then slides rootView back from
    // its current offset to 0. Both end and cancel call checkActivityInfo.
    public void restorePullAnim() {
        Log.e(TAG, "==restorePullAnim==" + tabType);
        pullAnimRunning = false;
        resetPullState();
        ObjectAnimator trans = ObjectAnimator.ofFloat(rootView, "translationY", rootView.getTranslationY(), 0.0f);
        trans.setDuration(HOME_ADVERT_ANIM_DEFAULT_DURATION);
        trans.setInterpolator(new AccelerateDecelerateInterpolator());
        trans.start();
        trans.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FunActivity.getInstance().checkActivityInfo();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }
        });
    }

    public void onPageShown() {
        // do nothing
    };

    public void onPageHidden() {

    };



    public void setScrollLayout(TvScrollLayout layout) {
        scrollLayout = layout;
    }

    public void setAnchorView(View topView) {
        anchorView = topView;
    }

    public void onRefreshEnd() {};

    /** The menu key was pressed while this tab is shown. */
    public void onMenuKey() {
    }

    // Hook with no base behaviour; subclasses receive whether the pull has entered its trigger
    // zone.
    public void onPullStateChanged(boolean isInPullZone) {
    };
}
