/*
 * Shows a vertical strip of tabs and, for the selected tab, fills one shared RecyclerView with
 * either a sectioned waterfall page or a flat list that is fetched 120 items at a time.
 * loadRefreshData takes the tab object and fills the strip through initTabs. requestPageData and
 * loadPageData then build the page URL and render from pageCache, or start the single PageLoader,
 * whose observer parses the JSON, caches first pages and renders on the main thread. Selecting a
 * tab posts tabSwitchTask after a 300 ms delay to doTabSwitch, and preloadAdjacentTabs fills the
 * cache for nearby tabs. The fields dataObject, pageCache, loadingUrls, currentTabPos and the
 * paging counters are shared by all of these callbacks, and handler-posted tasks pause and resume
 * image work.
 */
package tv.fun.orange.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import app.prefs2.OrangePrefs;
import app.media.list.MediaLinearLayoutManager;
import app.media.list.MediaListAdapter;
import app.media.list.PagedUrlBuilder;
import app.rank.tab.HomeWaterfallLayoutManager;
import app.rank.tab.MediaItemClickListener;
import app.rank.tab.WaterfallSectionAdapter;
import app.net.url.UrlBuilder;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.home.section.SectionRecyclerAdapter;
import app.home.section.TemplateFilterHelper;
import app.waterfall.holder.MediaCardViewHolder;
import app.waterfall.holder.MediaViewHolder;
import app.waterfall.holder.WaterfallGridHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.IRetrieveDataObject;
import tv.fun.orange.base.bean.RetrieveListObject;
import tv.fun.orange.base.bean.WaterfallDataObject;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.TvTabIndicator;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.commonres.widget.recyclerview.IGridLayoutManager;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.RetrieveTabData.RetrieveTabItem;
import tv.fun.orange.media.bean.RetrieveTabObject;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.menu.FunMenuConstant;
import tv.fun.orange.menu.MenuActivity;
import tv.fun.orange.ui.dialog.RetrieveTopTabDialog;
import tv.fun.orange.waterfall.WaterfallLayoutManager;
import tv.fun.orange.widget.TabTopTipImage;
import tv.fun.orange.widget.tab.TvTabScroller;

/**
 * Fragment for a retrieve-style home tab. It implements the view-holder focus listener so that
 * waterfall cards report focus changes here. It also relies on rootView, scrollLayout, tabType and
 * mLoaded, which are inherited from BaseFragment.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class RetrieveWaterfallFragment extends BaseFragment<RetrieveTabObject> implements BaseViewHolder.OnFocusChangeListener {
    private static final String TAG = "RetrieveWaterfallFragment";

    public RelativeLayout contentLayout;
    public TvTabScroller tabScroller;
    public RetrieveTabAdapter tabAdapter;
    // One RecyclerView serves both display modes. renderPageData attaches or swaps in whichever
    // adapter the current data needs.
    public RecyclerViewExt recyclerView;
    // Error view inflated from a ViewStub the first time showLoadError runs. It stays null until
    // then, so every use checks it first.
    public View stubView;
    public TextView reloadButton;

    // A single layout manager is shared by both modes. renderPageData resets its span count and
    // span-size lookup on every render, so switching modes never keeps the previous mode's spans.
    public WaterfallLayoutManager layoutManager;

    // Created lazily on the first waterfall render and reused afterwards. onFocusChange and
    // item-show reporting read it directly.
    public WaterfallSectionAdapter waterfallAdapter;
    // Created lazily on the first list render and kept for later list pages and for later tabs.
    public MediaListAdapter listAdapter;

    // Set by loadRefreshData. The tab-selected listener ignores events while this is still null,
    // because tabItems would not exist yet.
    public RetrieveTabObject tabObject;
    public List<RetrieveTabItem> tabItems;
    // Item for the tab whose page is shown. The reload button and tab-name reporting read it.
    public RetrieveTabItem currentTabItem;
    // Base URL of the current tab before paging parameters are added. onBottomOut and the reload
    // button both rebuild page URLs from it.
    public String currentUrl;

    // Set by renderPageData to the mode of the last rendered data. Item-show reporting uses it to
    // decide which adapter to query.
    public boolean waterfallMode;
    // Page data currently on screen. For a list, later pages are appended into its data list in
    // place, so page 0 must be loaded first.
    public IRetrieveDataObject dataObject;
    // Default spans. onCreate overwrites them from the arguments. createRootView builds the layout
    // manager with the waterfall span, and renderPageData applies the list spans.
    public int waterfallSpan = 9;
    public int listItemSpan = 1;
    public int listTotalSpan = 3;

    // Index of the selected tab. It changes as soon as a tab is selected, while the page load
    // itself waits for tabSwitchTask.
    public int currentTabPos = 0;
    // Tab indexes whose first page is already in pageCache, either because a preload finished or
    // because a cache hit was found. preloadTabPage returns early for these indexes.
    public List<Integer> preloadedTabs = new ArrayList<>();
    // Item count seen at the last bottom-out. A repeated bottom-out with the same count is
    // ignored, and the count is the insertion start when an appended page is announced.
    public int lastItemCount;
    // Zero-based network page most recently requested for the list. Cancel or timeout on a later
    // page resets it to 0 so that the same page can be requested again.
    public int currentPageIndex;
    // Final URLs with a request in flight. The page loader and the preloads share this list, so a
    // preload never duplicates a URL already being fetched.
    public List<String> loadingUrls = new ArrayList<>();
    // Set to INIT when a page load starts and to INTERCEPT when parsing fails. showLoadError
    // receives it after a cancel or timeout.
    public LoadingBar.LoadingState loadingState;
    // The single loader for on-screen pages, created on the first loadPageData call. Every new
    // request stops whatever this loader is still fetching.
    public PageLoader pageLoader;
    // Raw JSON of the most recently parsed first page. OnLoadEnd compares it with prevJson so that
    // a polled reload with identical content is not rendered again.
    public String latestJson;
    // List item layout type taken from the arguments. Values 3001 and 5006 choose the tip
    // preference key, and 3006 enables restoring and pinning tab order.
    public int listItemType;
    // Parsed pages keyed by the final request URL, including page index and common parameters.
    // Preloads and on-screen loads must therefore build URLs identically to share entries.
    public LruCache<String, IRetrieveDataObject> pageCache;
    // Gates the image pause and resume scheduling in onRefreshEnd and onResumeAnim.
    public boolean pollEnabled = true;
    // JSON of the last accepted first-tab result, used by OnLoadEnd as the baseline for detecting
    // unchanged polled data.
    public String prevJson;

    // Tip bubble created on the first tip display and reused afterwards.
    public TabTopTipImage topTipImage;
    // Limits the tip to one display per visit. onEnter and onExit reset it.
    public boolean tipShown;

    // No-argument form used by newInstance. onCreate later replaces the empty tab type with the
    // tab_type argument.
    public RetrieveWaterfallFragment() {
        this("");
    }

    public RetrieveWaterfallFragment(String tabType) {
        this(tabType, false);
    }

    // Cache capacity is 4 pages on low-end hardware and 8 otherwise. Because sizeOf returns 1, the
    // limit counts entries rather than bytes, and the least recently used page is dropped first.
    public RetrieveWaterfallFragment(String tabType, boolean useCommonBlankData) {
        super(tabType, RetrieveTabObject.class);
        int max = StrategyConfig.isLowHardwareDevice() ? 4 : 8;
        pageCache = new LruCache<String, IRetrieveDataObject>(max) {
            @Override
            public int sizeOf(String key, IRetrieveDataObject value) {
                return 1;
            }

            @Override
            public void entryRemoved(boolean evicted, String key, IRetrieveDataObject oldValue, IRetrieveDataObject newValue) {
            }
        };
    }

    // Packs all configuration into arguments, which onCreate reads back by these exact key names.
    // The arguments survive fragment recreation, unlike constructor fields.
    public static RetrieveWaterfallFragment newInstance(String tabType, int waterfallTotalSpan, int listItemType,
                                                        int listItemSpan, int listTotalSpan, boolean useCommonBlankData) {
        Bundle args = new Bundle();
        args.putString("tab_type", tabType);
        args.putInt("waterfall_total_span", waterfallTotalSpan);
        args.putInt("list_item_type", listItemType);
        args.putInt("list_item_span", listItemSpan);
        args.putInt("list_total_span", listTotalSpan);
        args.putBoolean("use_common_blank_data", useCommonBlankData);
        RetrieveWaterfallFragment fragment = new RetrieveWaterfallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // On a refresh, the whole page cache is cleared so that cached pages cannot satisfy the
    // reload. The first tab is then fetched again, but only when it is the selected tab. isPoll is
    // true so OnLoadEnd can skip rendering identical JSON, and inFront is false so no loading bar
    // appears.
    @Override
    public void loadData(boolean inFront) {
        super.loadData(inFront);
        if (isRefreshed()){
            if(pageCache != null) {
                pageCache.evictAll();
            }
            if (currentTabPos == 0 && tabItems != null && tabItems.size() > 0) {
                RetrieveTabItem tabData = tabItems.get(0);
                loadPageData(tabData.getUrl(), tabData.isWaterfall(), 0, false, true);
            }
        }
    }

    // Defers loading while the list is scrolled away from the top. For example, a first fully
    // visible position of 3 defers the load, while 0 or -1 (nothing fully visible) does not.
    @Override
    public boolean shouldDeferLoad() {
        return (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() > 0);
    }

    // Always scrolls the list back to the top. It returns true and hands focus to the tab strip
    // only when focus was inside the list or the error view. recyclerView must already exist, so
    // this runs after createRootView.
    @Override
    public boolean isCacheEnabled() {
        this.resetRecyclerView();
        if (!recyclerView.hasFocus() && (stubView == null || !stubView.hasFocus())) {
            return false;
        }
        tabScroller.requestFocus();
        return true;
    }

    // Clears the tip flag first so the tip can appear again on this visit. The method only
    // succeeds once some adapter has been attached, meaning a page has been rendered at least
    // once; otherwise it returns false.
    @Override
    public boolean onEnter(boolean isJump, BaseFragment lastFragment, boolean isUser) {
        tipShown=false;
        if (!super.onEnter(isJump, lastFragment, isUser)) {
            return false;
        }
        // Restarts the visit from the top: it shows the floating scroll layout, schedules image
        // resume, records the tab name for reports and restarts item-show reporting.
        if (recyclerView != null && (waterfallAdapter != null || listAdapter != null)) {
            recyclerView.scrollToPosition(0);
            if (scrollLayout != null && scrollLayout.getVisibility() != View.VISIBLE) {
                scrollLayout.setVisibility(View.VISIBLE);
                scrollLayout.onShow();
            }
            onResumeAnim();
            if (currentTabItem != null) {
                SettingsStore.getInstance().setTabName(currentTabItem.getName());
            }
            layoutManager.startItemShowReport();

            // When data is loaded and freshly refreshed, the spotlight ad is started immediately
            // if the hosting HomeActivity has one for this tab type.
            if (mLoaded.get() && isRefreshed()) {
                Log.e(TAG, "==主播页已刷新数据，可立即播放聚光灯广告==");
                if(getActivity() instanceof HomeActivity) {
                    if (isEntered()) {
                        HomeActivity act = (HomeActivity) getActivity();
                        if(act.shouldShowAd(tabType)){
                            Log.d(TAG, "==refreshPageData 检测到有聚光灯广告==");
                            BaseFragment.pullAnimRunning = true;//将吊闪标志置成true
                            act.playSpotAnim();
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    // Leaving returns the list to the top, syncs the pager to the tab strip, schedules image
    // release through onRefreshEnd and stops item-show reporting. recyclerView and layoutManager
    // must already exist.
    @Override
    public void onExit(boolean isJump) {
        tipShown=false;
        super.onExit(isJump);
        if (recyclerView.getScrolledY() != 0) {
            recyclerView.scrollToPosition(0);
        }
        tabScroller.syncViewPagerToTab();
        onRefreshEnd();
        layoutManager.stopItemShowReport();
    }

    // Accepts a new tab object only when the view exists and the data has the expected type. It
    // always restarts at tab 0, so it expects at least one tab item. It then loads that tab's
    // first page and preloads its neighbours.
    @Override
    public boolean loadRefreshData(Object data) {
        Log.d(TAG, "onRefresh");
        if (isDetached()) {
            Log.d(TAG, "onRefresh fragment is detached, return");
            return false;
        }
        if (rootView == null) {
            Log.d(TAG, "onRefresh fragment is not create view, return");
            return false;
        }

        if (!(data instanceof RetrieveTabObject)) {
            Log.e(TAG, "onRefresh data is not instanceof RetrieveTabObject");
            return false;
        }

        tabObject = (RetrieveTabObject) data;
        tabItems = tabObject.getData().getItems();
        currentTabPos = 0;
        initTabs(tabItems);
        currentTabItem = tabItems.get(currentTabPos);
        currentUrl = currentTabItem.getUrl();
        // In click-selection mode the adapter draws the selected tab from the item's selected
        // flag, so the first tab is marked here.
        if (AppConfig.flagG) {
            currentTabItem.setSelected(true);
        }
        // The loading bar is shown only when this fragment is entered, so a background refresh
        // fills the list silently.
        requestPageData(currentUrl, currentTabItem.isWaterfall(), 0, isEntered());
        preloadAdjacentTabs(currentTabPos);
        if (currentTabItem != null) {
            SettingsStore.getInstance().setTabName(currentTabItem.getName());
        }
        return true;
    }

    @Override
    public void onPullStateChanged(boolean isPull) {
    }

    @Override
    public void resetPullState() {
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        // tab栏有焦点时弹出置顶对话框，否则打开播放菜单
        if (tabScroller != null && tabScroller.hasFocus()) {
            showTopTabDialog();
        }else{
            openFocusedItem();
        }
    }

    @Override
    public void stopToPlay() {
    }

    // Holders in the shared recycled pool are marked for image refresh at once. The attached
    // holders are marked 300 ms later through checkImagesTask. Both pending tasks are removed
    // first, so only the latest enter or exit schedule runs.
    @Override
    public void onRefreshEnd() {
        if (pollEnabled && isRefreshed()) {
            recycleScrapImages();
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(recycleImagesTask);
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(checkImagesTask);
            GlobalApplication.getInstance().getMainHandler().postDelayed(checkImagesTask, 300);
        }
    }

    // Shows the tab tip at most once per visit. For list types 3001 and 5006, a stored preference
    // turns it off permanently. The pos argument is not used; only newpos decides whether the tip
    // appears.
    public final void showTopTip(View view, int pos, int newpos) {
        if(tipShown){
            return;
        }
        boolean isShow=false;
        if(listItemType == 3001) {
            isShow = OrangePrefs.getInstance().getBoolean("key_anchor_top_tab_tip_show", false);
        }else if(listItemType == 5006) {
            isShow = OrangePrefs.getInstance().getBoolean("key_rank_top_tab_tip_show", false);
        }
        if (!isShow) {
            // When a tip image already exists but has no shows left, nothing is posted. The 30 ms
            // post lets the newly selected tab view finish its layout before its position is
            // measured.
            if(topTipImage==null || topTipImage.getLeftShowNum()>0) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (topTipImage == null) {
                            topTipImage = new TabTopTipImage(getContext());
                            //动态设置topTipImage可以显示的顶部范围、步长
                            MediaLinearLayoutManager tabLayoutMgr = (MediaLinearLayoutManager) tabScroller.getLayoutManager();
                            if (tabLayoutMgr != null) {
                                int stepLen = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_69px);
                                // Sets the vertical range the tip may occupy. If dimen_69px and
                                // dimen_160px resolve to 69 and 160 pixels, stepLen is 69, maxTop
                                // is the screen height minus 189 (69*11/4 in integer math), and
                                // minTop is 160 minus 23, which is 137.
                                int maxTop = GlobalApplication.screenHeight - (stepLen * 11 / 4);
                                int minTop = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_160px) - stepLen / 3;
                                topTipImage.setMaxTop(maxTop);
                                topTipImage.setMinTop(minTop);
                                topTipImage.setStepLen(stepLen);
                            }
                        }

                        // Only selecting the third tab (index 2) shows the tip, and only when it
                        // is not already visible.
                        if (newpos == 2 && !topTipImage.isShow()) {//选中第三个tab时，弹出提示
                            int[] loc = new int[2];
                            view.getLocationOnScreen(loc);
                            // The tip's left edge is placed three quarters of the way across the
                            // tab view. With the dimensions above, its top is 160 + 46 + 2*69,
                            // which is 344 pixels.
                            int x1 = loc[0] + view.getWidth() * 3 / 4;

                            //提示图片宽度为R.dimen.dimen_384px，高度为R.dimen.dimen_78px
                            int y1 = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_160px) + topTipImage.getStepLen() * 2 / 3 + newpos * topTipImage.getStepLen();
                            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_384px), GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_78px));
                            Params.topMargin = y1;
                            Params.leftMargin = x1;
                            topTipImage.show(contentLayout, Params);
                            tipShown = true;
                        }
                    }
                }, 30);
            }
        }
    }

    // Cancels any pending release and schedules image resume 200 ms later. This undoes the marking
    // done by onRefreshEnd when the page becomes active again.
    @Override
    public void onResumeAnim() {
        if (pollEnabled && isRefreshed()) {
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(checkImagesTask);
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(recycleImagesTask);
            GlobalApplication.getInstance().getMainHandler().postDelayed(recycleImagesTask, 200);
        }
    }

    // Reads currentTabPos when it runs rather than when it is posted. Rapid moves across several
    // tabs within 300 ms therefore load only the last selected tab.
    public Runnable tabSwitchTask = new Runnable() {
        @Override
        public void run() {
            doTabSwitch(currentTabPos);
        }
    };

    // Resumes the image loader's requests, then clears the pending-refresh mark on every attached
    // media holder.
    public Runnable recycleImagesTask = new Runnable() {
        @Override
        public void run() {
            ImageLoadUtils.resumeRequests();
            checkItemsImage();
        }
    };

    // Marks every attached media holder as pending image refresh, releasing their images while the
    // page is inactive.
    public Runnable checkImagesTask = new Runnable() {
        @Override
        public void run() {
            recycleItemsImage();
        }
    };

    // Nothing is preloaded on low-end hardware. Otherwise it preloads up to two following tabs and
    // one preceding tab. For example, at position 3 of 6 it requests tabs 4 and 5 and then tab 2.
    // At position 0 only the following tabs are requested.
    public final void preloadAdjacentTabs(int currentPos) {
        if (StrategyConfig.isLowHardwareDevice()) {
            return;
        }
        if (tabItems != null && tabItems.size() > 0) {
            int nexti = currentPos + 1;
            int c = 0;
            for (int i = nexti; i < tabItems.size(); i++) {
                if (c >= 2) {
                    break;
                }
                preloadTabPage(i);
                c++;
            }
            nexti = currentPos - 1;
            if (nexti >= 0) {
                preloadTabPage(nexti);
            }
        }
    }

    // Returns true only when a new network load was started. The URL is built exactly as
    // loadPageData builds it, with page 0 for lists and common parameters added when no version
    // parameter is present, so the cache key matches a later on-screen load.
    public final boolean preloadTabPage(int tabPos) {
        Log.d(TAG, "doPreloadPageData tabPos:" + tabPos);
        String pageUrl;
        RetrieveTabItem tabData;
        if (preloadedTabs.contains(tabPos)) {
            Log.d(TAG, "doPreloadPageData tabPos:" + tabPos + " has cached!");
            return false;
        }
        tabData = tabItems.get(tabPos);
        if (tabData != null) {
            pageUrl = tabData.getUrl();
            if (!TextUtils.isEmpty(pageUrl)) {
                if (!tabData.isWaterfall()) {
                    pageUrl = PagedUrlBuilder.buildPagedUrl(pageUrl, 0);
                    Log.d(TAG, "doPreloadPageData tabPos:" + tabPos + " newUrl:" + pageUrl);
                }
                // A URL that already carries a version parameter is treated as already having the
                // common parameters and is left unchanged.
                if (!TextUtils.isEmpty(pageUrl) && !pageUrl.contains("version=")) {
                    pageUrl = UrlBuilder.appendCommonParamsIfPresent(pageUrl);
                }
                // A page already in the cache marks the tab as preloaded without any request.
                if (pageCache.get(pageUrl) != null) {
                    Log.d(TAG, "doPreloadPageData tabPos:" + tabPos + " is cached, pageurl:" + pageUrl);
                    preloadedTabs.add(tabPos);
                } else if (loadingUrls.contains(pageUrl)) {
                    Log.d(TAG, "doPreloadPageData tabPos:" + tabPos + " is loading, pageurl:" + pageUrl);
                } else {
                    loadingUrls.add(pageUrl);
                    // Each preload runs on its own loader, so it never stops or replaces the page
                    // loader. Its result goes only into the cache.
                    new JsonLoader(new PreloadObserver(tabPos, tabData.isWaterfall()), pageUrl).startLoad();
                    return true;
                }
            }
        }
        return false;
    }

    // Fills the tab strip. For list type 3006 it first restores the saved order of pinned tab
    // names through reorderTabs and stores the string that reorderTabs returns. It then records
    // the name of whichever tab now comes first.
    public final void initTabs(List<RetrieveTabItem> tabData) {
        tabAdapter.setData(tabData);
        String topNames = "";
        String firstTabName = "";
        if(listItemType == 3006){
            topNames = "key_anchor_top_tab_names";
            firstTabName = "key_anchor_first_tab_name";
        }
        String savedNames = OrangePrefs.getInstance().getString(topNames,"");
        String savedfirstTab = OrangePrefs.getInstance().getString(firstTabName,"");
        if(!TextUtils.isEmpty(savedNames)){
            String[] names = savedNames.split(",");
            String newFirst = tabAdapter.reorderTabs(savedfirstTab, names);
            OrangePrefs.getInstance().putString(topNames, newFirst);
        }
        RetrieveTabItem item = tabAdapter.getItem(0);
        if (item != null) {
            OrangePrefs.getInstance().putString(firstTabName, item.getName());
        }

        // The initial position is applied in a post so the strip has laid out its adapter views
        // before scrolling to the selected tab.
        tabScroller.setVisibility(View.VISIBLE);
        tabScroller.setAdapter(tabAdapter);
        tabScroller.post(new Runnable() {
            @Override
            public void run() {
                tabScroller.setInitialPosition(currentTabPos);
                isEntered();
            }
        });
    }

    // Loads the page for the given tab. The paging counters are reset before the request so
    // onBottomOut starts counting again from the new tab's first page. A negative position is
    // ignored.
    public void doTabSwitch(int newTabPos) {
        String pageUrl;
        Log.d(TAG, "doTabSwitch newpos:" + newTabPos);
        if (newTabPos < 0) {
            return;
        }
        RetrieveTabItem data = tabItems.get(newTabPos);
        if (data == null) {
            Log.e(TAG, "doTabSwitch tabData is null!");
            return;
        }
        currentTabItem = data;
        pageUrl = currentTabItem.getUrl();
        currentUrl = pageUrl;
        lastItemCount = 0;
        currentPageIndex = 0;

        requestPageData(pageUrl, currentTabItem.isWaterfall(), 0, isEntered());
        preloadAdjacentTabs(newTabPos);
    }

    // Entry point for normal, non-polled loads. Only loadData issues polled loads.
    public final void requestPageData(String pageUrl, boolean isWaterfall, int netPageIndex, boolean infront) {
        loadPageData(pageUrl, isWaterfall, netPageIndex, infront, false);
    }

    // Pages hold 120 items. With totalnum 250 this gives (249/120)+1 = 3 pages, and 120 gives 1. A
    // total of 0 also gives 1, because -1/120 truncates to 0. Waterfall data always yields 0.
    public int getPageCount() {
        int pageCount = 0;
        if (dataObject != null && dataObject instanceof RetrieveListObject) {
            int itemCount = ((RetrieveListObject) dataObject).getTotalnum();
            pageCount = (itemCount - 1) / 120 + 1;
        }
        return pageCount;
    }

    // Despite its name, this clears the pending-refresh mark on each attached media holder.
    // recycleImagesTask runs it after resuming requests.
    public void checkItemsImage() {
        Log.d(TAG, "checkItemsImage:" + getTabType());
        if (recyclerView == null || layoutManager == null) {
            return;
        }
        int childs = layoutManager.getChildCount();
        for (int k = 0; k < childs; k++) {
            View v = layoutManager.getChildAt(k);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(v);
            if (viewHolder != null && viewHolder instanceof MediaViewHolder) {
                ((MediaViewHolder) viewHolder).resetPendingRefresh();
            }
        }
    }

    // Marks each currently attached media holder as pending image refresh. Holders of other types
    // are skipped.
    public final void recycleItemsImage() {
        Log.d(TAG, "recycleItemsImage:" + getTabType());
        if (recyclerView == null || layoutManager == null) {
            return;
        }
        int childs = layoutManager.getChildCount();
        for (int k = 0; k < childs; k++) {
            View v = layoutManager.getChildAt(k);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(v);
            if (viewHolder != null && viewHolder instanceof MediaViewHolder) {
                ((MediaViewHolder) viewHolder).markPendingRefresh();
            }
        }
    }

    // The recycled view pool is static and shared with other waterfall fragments, so this marks
    // their scrapped media holders too. In extreme-memory mode the whole pool is emptied
    // afterwards.
    public final void recycleScrapImages() {
        SparseArray<ArrayList<RecyclerView.ViewHolder>> scrap = BaseWaterfallFragment.recycledViewPool.getScrap();
        int size = scrap.size();
        for (int k = 0; k < size; k++) {
            ArrayList<RecyclerView.ViewHolder> scrapList = scrap.valueAt(k);
            if (scrapList != null) {
                for (RecyclerView.ViewHolder holder : scrapList) {
                    if (holder != null && holder instanceof MediaViewHolder) {
                        ((MediaViewHolder) holder).markPendingRefresh();
                    }
                }
            }
        }

        if (StrategyConfig.useExtremeMemory()) {
            BaseWaterfallFragment.recycledViewPool.clear();
        }
    }

    // Builds the final URL (paged for lists, with common parameters) and then either renders a
    // cached page or fetches it. Fetching uses the one reusable PageLoader, whose mode, page index
    // and poll flag tell the shared observer how to treat the result.
    public final void loadPageData(String pageUrl, boolean isWaterfall, final int netPageIndex, final boolean inFront, boolean isPoll) {
        String newUrl;
        Log.d(TAG, "loadPageData pageUrl:" + pageUrl + ", isWaterfall:" + isWaterfall
                + ", netPageIndex:" + netPageIndex + ", infront:" + inFront + ", isPoll:" + isPoll);
        if (!isWaterfall) {
            newUrl = PagedUrlBuilder.buildPagedUrl(pageUrl, netPageIndex);
            Log.d(TAG, "loadPageData newUrl:" + newUrl);
        } else {
            newUrl = pageUrl;
        }
        if (!TextUtils.isEmpty(newUrl) && !newUrl.contains("version=")) {
            newUrl = UrlBuilder.appendCommonParamsIfPresent(newUrl);
        }
        // On a cache hit any running fetch is stopped so its late result cannot replace this page.
        // For a later list page, the cached items are appended to the list already shown, so
        // dataObject must hold that tab's earlier pages.
        IRetrieveDataObject cacheObject = pageCache.get(newUrl);
        if (cacheObject != null) {
            Log.d(TAG, "loadPageData pageUrl:" + newUrl + ", in cache!");
            if (isWaterfall || netPageIndex <= 0) {
                dataObject = cacheObject;
            } else {
                ((RetrieveListObject) dataObject).getData().addAll(((RetrieveListObject) cacheObject).getData());
            }
            if (pageLoader != null && pageLoader.isLoading()) {
                pageLoader.stopLoad();
            }
            final int pageIndex1 = netPageIndex;
            // The render is posted to the main thread because loadPageData may be called from
            // elsewhere. renderPageData reads the dataObject field when the runnable runs.
            GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    renderPageData(dataObject, pageIndex1);
                }
            });
            return;
        }
        // A foreground load shows the loading bar. Cancelling or timing out stops the fetch. On
        // the first page the error view is shown. On a later page the paging counters are reset
        // instead, so the next bottom-out asks for the same page again.
        if (inFront) {
            LoadingBar.getInstance().showLoading(getContext(), true, new LoadingBar.LoadingDataObserver() {
                @Override
                public void onCancelListener() {
                    Log.d(TAG, "loadPageData onCancelListener");
                    if (pageLoader != null) {
                        pageLoader.stopLoad();
                    }
                    GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentPageIndex <= 0) {
                                showLoadError(loadingState);
                            } else {
                                currentPageIndex = 0;
                                lastItemCount = 0;
                            }
                        }
                    });
                }

                @Override
                public void onTimeoutListener() {
                    Log.d(TAG, "loadPageData onTimeoutListener");
                    if (pageLoader != null) {
                        pageLoader.stopLoad();
                    }
                    GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentPageIndex <= 0) {
                                showLoadError(loadingState);
                            } else {
                                currentPageIndex = 0;
                                lastItemCount = 0;
                            }
                        }
                    });
                }
            });
        }
        // The URL is recorded as in flight so preloads skip it. OnLoadResult removes it after a
        // successful parse.
        if (!loadingUrls.contains(newUrl)) {
            loadingUrls.add(newUrl);
        }
        if (pageLoader == null) {
            pageLoader = new PageLoader(new JsonLoadObserver() {
                @Override
                public void OnLoadStart() {
                    loadingState = LoadingBar.LoadingState.INIT;
                }

                @Override
                public boolean OnLoadResult(String url, String jsonStr) {
                    Log.d(TAG, "loadPageData OnLoadResult url:" + url + ", jsonStr:" + jsonStr);
                    try {
                        IRetrieveDataObject realDataObj;
                        // The loader's stored mode, not the data, chooses the parser. A parse
                        // exception or invalid data makes the result rejected by returning false.
                        if (pageLoader.isWaterfall2()) {
                            WaterfallDataObject data = null;
                            try {
                                data = JSON.parseObject(jsonStr, WaterfallDataObject.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loadingState = LoadingBar.LoadingState.INTERCEPT;
                            }
                            if (data == null || !data.isDataValid(null)) {
                                Log.e(TAG, "OnLoadResult RetrieveWaterfallObject is invalid!");
                                return false;
                            } else {
                                realDataObj = data;
                            }
                            // A waterfall result always replaces the shown data. Its raw JSON is
                            // kept for the poll comparison, and the parsed page is cached under
                            // the request URL.
                            dataObject = realDataObj;
                            latestJson = jsonStr;
                            pageCache.put(url, realDataObj);
                        } else {
                            RetrieveListObject lst = null;
                            try {
                                lst = JSON.parseObject(jsonStr, RetrieveListObject.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loadingState = LoadingBar.LoadingState.INTERCEPT;
                            }
                            if (lst == null || !lst.isDataValid(null)) {
                                Log.e(TAG, "OnLoadResult RetrieveListObject is invalid!");
                                return false;
                            } else {
                                realDataObj = lst;
                            }

                            // For list page 1 or later, the new items are appended to the list
                            // already in dataObject, and only first pages are cached and kept for
                            // comparison. For example, page 1 adds items 120 to 239 after the
                            // first 120.
                            if (pageLoader.getPageIndex() > 0) {
                                ((RetrieveListObject) dataObject).getData().addAll(lst.getData());
                            } else {
                                dataObject = realDataObj;
                                latestJson = jsonStr;
                                pageCache.put(url, realDataObj);
                            }
                        }
                        loadingUrls.remove(url);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }

                @Override
                public void OnLoadError(String url) {
                }

                // For the first tab, a successful load that was not stopped updates prevJson. A
                // polled load whose JSON matches the previous one returns early, so the unchanged
                // page is not rebuilt.
                @Override
                public void OnLoadEnd(final StateCode code) {
                    Log.d(TAG, "loadPageData OnLoadEnd stateCode:" + code);
                    if (code == StateCode.SUCCESS && !pageLoader.isStopped() && currentTabPos == 0) {
                        if (pageLoader.isPolled()) {
                            if (TextUtils.equals(prevJson, latestJson)) {
                                Log.d(TAG, "[TabType:" + tabType + "] polled data not changed");
                                return;
                            } else {
                                Log.d(TAG, "[TabType:" + tabType + "] polled data changed");
                            }
                        }
                        prevJson = latestJson;
                    }
                    GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success and the stopped flag are checked again on the main thread
                            // before the loading bar is hidden and the page is rendered with the
                            // index of the request that produced it.
                            if (code == StateCode.SUCCESS && !pageLoader.isStopped()) {
                                LoadingBar.getInstance().hideLoading();
                                renderPageData(dataObject, pageLoader.getPageIndex());
                            }
                        }
                    });
                }
            });
        }

        // Any earlier request is stopped before the shared loader is reconfigured, so a previous
        // tab's result cannot render after the switch.
        if (pageLoader.isLoading()) {
            pageLoader.stopLoad();
        }
        pageLoader.setWaterfall(isWaterfall);
        pageLoader.setPageIndex(netPageIndex);
        pageLoader.setPolled(isPoll);
        pageLoader.load(newUrl, true);
    }

    // Makes the list visible and moves focus from a visible error view to the tab strip. For a
    // first page it resets the list to the top. It then binds the data with the adapter that
    // matches the data's mode.
    public final void renderPageData(IRetrieveDataObject dataObject, int netPageIndex) {
        recyclerView.setVisibility(View.VISIBLE);
        if (isEntered() && !tabScroller.hasFocus() && stubView != null && stubView.getVisibility() == View.VISIBLE) {
            tabScroller.requestFocus();
        }
        showContentView();
        if (netPageIndex <= 0) {
            resetRecyclerView();
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Log.i(TAG, "isWaterFall:" + dataObject.isWatefall());
        // The waterfall branch builds the adapter once, with item clicks and focus callbacks
        // routed here. It applies the waterfall span and a section-based span lookup before
        // handing over the data and template filters.
        if (dataObject.isWatefall()) {
            waterfallMode = true;
            WaterfallDataObject waterfallObject = (WaterfallDataObject) dataObject;
            if (waterfallAdapter == null) {
                waterfallAdapter = new WaterfallSectionAdapter(this, WaterfallDataObject.class, MediaExtend.class);
                waterfallAdapter.setWaterfallPageType(MediaConstant.PageType.HOME);
                waterfallAdapter.setOnItemClickListener(new MediaItemClickListener(getActivity()));
                waterfallAdapter.setOnFocusChangeListener(this);
            }
            layoutManager.setSpanCount(waterfallSpan);
            layoutManager.setSpanSizeLookup(new SectionRecyclerAdapter.SectionSpanSizeLookup(waterfallAdapter, layoutManager));
            waterfallAdapter.setData(waterfallObject);
            TemplateFilterHelper.addTemplateFilters(waterfallAdapter, layoutManager);
            // With no adapter attached, the layout manager and adapter are set. The same adapter
            // only needs a full refresh. A list adapter is replaced with swapAdapter, which
            // discards the old views because the second argument is false.
            if (adapter == null) {
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(waterfallAdapter);
            } else {
                if (adapter == waterfallAdapter) {
                    adapter.notifyDataSetChanged();
                } else {
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.swapAdapter(waterfallAdapter, false);
                }
            }
        } else {
            // The list branch creates its adapter once with the configured item type and span. The
            // span lookup lets that adapter decide each row's width within the total list span.
            waterfallMode = false;
            RetrieveListObject listObject = (RetrieveListObject) dataObject;
            if (listAdapter == null) {
                listAdapter = new MediaListAdapter(getActivity(), listItemType, listItemSpan);
                listAdapter.setOnItemClickListener(new MediaItemClickListener(getActivity()));
            }
            layoutManager.setSpanCount(listTotalSpan);
            layoutManager.setSpanSizeLookup(new MediaListAdapter.MediaSpanSizeLookup(listAdapter));
            listAdapter.setData(listObject);
            "anchor".equals(getTabType());
            // Whenever the list adapter is newly attached or swapped in, or a first page refreshes
            // it, the paging counters go back to 0 so bottom-out paging restarts from page 1.
            if (adapter == null) {
                currentPageIndex = 0;
                lastItemCount = 0;
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(listAdapter);
            } else {
                if (adapter == listAdapter) {
                    // For example, with lastItemCount 120 and 240 items now present, rows 120 to
                    // 239 are announced as inserted and the rows already shown keep their views.
                    if (netPageIndex > 0) {
                        // Appended pages are announced as the rows added since the previous item
                        // count.
                        listAdapter.notifyItemRangeInserted(lastItemCount, listAdapter.getItemCount() - lastItemCount);
                    } else {
                        lastItemCount = 0;
                        currentPageIndex = 0;
                        listAdapter.notifyDataSetChanged();
                    }
                } else {
                    lastItemCount = 0;
                    currentPageIndex = 0;
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.swapAdapter(listAdapter, false);
                }
            }

            // Item-show reporting starts after the next layout pass, and only when the fragment is
            // entered.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (!isEntered()) {
                        return;
                    }
                    layoutManager.startItemShowReport();
                }
            });
        }
        // Each render gives the hosting HomeActivity a chance to start its spotlight ad for this
        // tab type. The shared pull-animation flag is raised first.
        if (getActivity() instanceof HomeActivity) {
            if (isEntered()) {
                HomeActivity act = (HomeActivity) getActivity();
                if(act.shouldShowAd(tabType)){
                    Log.d(TAG, "==refreshPageData 检测到有聚光灯广告==");
                    BaseFragment.pullAnimRunning = true;//将吊闪标志置成true
                    act.playSpotAnim();
                }
            }
        }
    }

    // Clears the list's saved state and returns it to the top. When the fragment is entered, it
    // also shows the floating scroll layout again.
    public final void resetRecyclerView() {

        if (recyclerView != null) {
            recyclerView.clearState();
            recyclerView.scrollToPosition(0);
        }

        if (isEntered()) {
            if (scrollLayout != null && scrollLayout.getVisibility() != View.VISIBLE) {
                scrollLayout.setVisibility(View.VISIBLE);
                scrollLayout.onShow();
            }
        }
    }

    public final void showContentView() {
        if (stubView != null) {
            stubView.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // Hides the list and shows the error view, inflating it on first use. The reload button always
    // requests page 0 of the current tab in the foreground, and it takes focus only when the
    // fragment is entered.
    public final void showLoadError(final LoadingBar.LoadingState status) {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (stubView == null) {
            ViewStub stub = (ViewStub) rootView.findViewById(R.id.stub);
            stubView = stub.inflate();
            reloadButton = (TextView) stubView.findViewById(R.id.reload);
        } else {
            stubView.setVisibility(View.VISIBLE);
        }
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "reload data");
                requestPageData(currentUrl, currentTabItem.isWaterfall(), 0, true);
            }
        });
        if (isEntered()) {
            reloadButton.requestFocus();
        }
    }

    // Horizontal media cards update their own focus styling. In the first tab, focusing any item
    // of section 0 smoothly scrolls back to the top so the header area stays visible.
    @Override
    public void onFocusChange(View view, BaseViewHolder baseViewHolder, boolean hasFocus) {
        if (baseViewHolder.getItemViewType() == MediaViewHolder.ITEM_TYPE_MEDIA_H) {
            MediaCardViewHolder viewHolder = (MediaCardViewHolder) baseViewHolder;
            viewHolder.updateFocusState(hasFocus);
        }
        if (hasFocus) {
            int position = baseViewHolder.getAdapterPosition();
            // 第一个tab中，焦点落到第一段时回到顶部
            if (currentTabPos == 0) {
                int section = waterfallAdapter.getSectionForPosition(position);
                if (section == 0) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }

        }
    }

    // Reports the fragment as busy whenever the list holds focus; otherwise it defers to the base
    // class.
    @Override
    public boolean isAnimating() {
        if (recyclerView != null && recyclerView.hasFocus()) {
            return true;
        }
        return super.isAnimating();
    }

    // When a list item with a play action has focus, opens the menu screen with that media. The
    // "my" tab picks the menu type from the section title or the recommendation flag. Any other
    // case opens the menu with type 4.
    public final void openFocusedItem() {
        if (recyclerView.hasFocus()) {
            View focused = recyclerView.getFocusedChild();
            if (focused == null) {
                return;
            }
            // The focused child's tag is expected to be its view holder. Grid holders report which
            // of their cells is focused, while other holders expose their bound data.
            MediaViewHolder holder = (MediaViewHolder) focused.getTag();
            if (holder == null) {
                return;
            }
            MediaExtend focusedMedia = null;
            if (holder instanceof WaterfallGridHolder) {
                focusedMedia = ((WaterfallGridHolder) holder).getFocusedMedia();
            } else {
                Object data = holder.getBoundData();
                if (data != null && data instanceof MediaExtend) {
                    focusedMedia = (MediaExtend) data;
                }
            }
            if (focusedMedia == null) {
                return;
            }

            // Click-report state is reset and the floor name is taken from the holder's page name
            // before the menu is launched, so the report matches this click.
            ClickReportInfo.getInstance().reset();

            SettingsStore.getInstance().savePlaybackSettings();
            ClickReportInfo.getInstance().setFloor(holder.getPageName());
            if (MediaConstant.isPlayAction(focusedMedia.getAction_template())) {
                FunMenuConstant.MediaExtendLimtParcelable parcelInfo = FunMenuConstant.toParcelable(focusedMedia);
                Intent intent = new Intent(getActivity(), MenuActivity.class);
                if ("my".equals(tabType)) {
                    String titleName = holder.getPageName();
                    if (GlobalApplication.getApplication().getString(R.string.history_video).equals(titleName)) {
                        intent.putExtra("fun_menu_type", 2);
                    } else if (GlobalApplication.getApplication().getString(R.string.guess_title).equals(titleName)) {
                        intent.putExtra("fun_menu_type", -1);
                        intent.putExtra("fun_logcat_data", -1);
                    } else {
                        if (focusedMedia.isRecommendAnchor()) {
                            intent.putExtra("fun_menu_type", 3);
                        } else {
                            intent.putExtra("fun_menu_type", 1);
                        }
                    }
                } else {
                    intent.putExtra("fun_menu_type", -1);
                }
                intent.putExtra("fun_media_data", parcelInfo);
                startActivity(intent);
                return;
            }
        }
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("fun_menu_type", 4);
        intent.putExtra("fun_logcat_data", 1);
        startActivity(intent);
    }

    // Offers the pin dialog only for tabs at index 2 or later. Confirming applies only to list
    // type 3006: it moves the tab to index 1, keeps it selected and remembers the name at the end
    // of the saved pin list.
    public final void showTopTabDialog() {
        if (currentTabPos > 1 && tabItems != null && tabItems.size() > 0) {
            if (currentTabPos < tabItems.size()) {
                final RetrieveTabItem item = tabItems.get(currentTabPos);
                RetrieveTopTabDialog dialog = RetrieveTopTabDialog.newInstance(item.getName());
                dialog.setListener(new RetrieveTopTabDialog.OnRetrieveTopTabListener() {
                    @Override
                    public void onOkClick() {
                        if (listItemType == 3006) {
                            if (topTipImage != null && topTipImage.isShow()) {
                                topTipImage.hide();
                            }
                            tabAdapter.reorderTabs("", new String[]{item.getName()});
                            // The adapter is told about the move from the old index to index 1,
                            // and currentTabPos follows it so the moved tab stays the selected
                            // one.
                            tabAdapter.notifyItemMoved(currentTabPos, 1);
                            currentTabPos = 1;
                            tabScroller.setCurrentItem(currentTabPos);

                            // The strip scrolls to the top after the move is applied, so the
                            // pinned tab comes into view.
                            tabScroller.post(new Runnable() {
                                @Override
                                public void run() {
                                    tabScroller.smoothScrollToPosition(0);
                                }
                            });
                            ClickReportInfo info = new ClickReportInfo();
                            info.setIsHp(getString(R.string.tab_top));
                            info.setClickType("26");
                            //保存为已提示过
                            OrangePrefs.getInstance().putBoolean("key_anchor_top_tab_tip_show", true);
                            // Rebuilds the comma-separated list with this name moved to the end
                            // without duplicates. For example, "A,B" with "A" pinned becomes
                            // "B,A", and an empty list becomes just "A".
                            String topNames = OrangePrefs.getInstance().getString("key_anchor_top_tab_names", "");
                            if (TextUtils.isEmpty(topNames)) {
                                topNames = item.getName();
                            } else {
                                List<String> orginTops = new ArrayList<>(Arrays.asList(topNames.split(",")));
                                if (orginTops.contains(item.getName())) {
                                    orginTops.remove(item.getName());
                                }
                                orginTops.add(item.getName());
                                for (int j = 0; j < orginTops.size(); ++j) {
                                    if (j == 0) {
                                        topNames = orginTops.get(j);
                                    } else {
                                        topNames = topNames + "," + orginTops.get(j);
                                    }
                                }
                            }
                            OrangePrefs.getInstance().putString("key_anchor_top_tab_names", topNames);

                            ReportUtil.sendClickReport(info);
                        }
                    }
                });
                dialog.showDialog(getActivity().getSupportFragmentManager(), "topTabDialog");
            }
        }
    }

    // Restores configuration from the newInstance arguments. Any key that is absent leaves the
    // field's default value in place.
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        Log.d(TAG, "onCreate [TabType:" + tabType + "] args:" + args);
        if (args != null) {
            if (args.containsKey("tab_type")) {
                tabType = args.getString("tab_type");
            }
            if (args.containsKey("waterfall_total_span")) {
                waterfallSpan = args.getInt("waterfall_total_span");
            }
            if (args.containsKey("list_item_type")) {
                listItemType = args.getInt("list_item_type");
            }
            if (args.containsKey("list_item_span")) {
                listItemSpan = args.getInt("list_item_span");
            }
            if (args.containsKey("list_total_span")) {
                listTotalSpan = args.getInt("list_total_span");
            }
            if (args.containsKey("use_common_blank_data")) {
                args.getBoolean("use_common_blank_data", false);
            }
            Log.d(TAG, "onCreate [TabType:" + tabType + "] after set args");
        }
    }

    // Under extreme-memory mode the shared view pool is emptied when the fragment stops, releasing
    // every pooled holder.
    @Override
    public void onStop() {
        super.onStop();
        if (StrategyConfig.useExtremeMemory()) {
            BaseWaterfallFragment.recycledViewPool.clear();
        }
    }

    @Override
    public Object getInitialData() {
        return super.getInitialData();
    }

    // Builds the view tree and wires the tab strip selection, the optional click mode, list
    // scrolling, paging, item-show reporting and item spacing. The methods that use recyclerView,
    // tabScroller and layoutManager depend on this having run.
    @Override
    public void createRootView(LayoutInflater inflater) {
        rootView = inflateContentView(inflater);

        contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_layout);
        tabScroller = (TvTabScroller) rootView.findViewById(R.id.tab_scroller);
        // Focus cannot leave the tab strip downward or to the left, so those key presses stay
        // inside the strip.
        tabScroller.setBlockFocusOutDirections(View.FOCUS_DOWN, View.FOCUS_LEFT);
        tabScroller.setLayoutManager(new MediaLinearLayoutManager(getContext()));
        // Selecting a tab first offers the tip and ignores re-selection of the current tab. It
        // then stops show reporting and records the new position, and schedules the load 300 ms
        // later, replacing any earlier pending switch.
        tabScroller.setOnItemSelectedListener(new TvTabIndicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int oldPos, int newPos) {
                Log.d(TAG, "tab onItemSelected oldpos:" + oldPos + ", newpos:" + newPos);
                if (tabObject == null) {
                    Log.d(TAG, "mTabJsonObj is null");
                    return;
                }
                if (newPos < 0) {
                    return;
                }
                showTopTip(view, oldPos, newPos);
                if (newPos == currentTabPos) {
                    return;
                }
                layoutManager.stopItemShowReport();
                currentTabPos = newPos;
                GlobalApplication.getInstance().getMainHandler().removeCallbacks(tabSwitchTask);
                GlobalApplication.getInstance().getMainHandler().postDelayed(tabSwitchTask, 300);

                if (!isEntered()) {
                    return;
                }
                RetrieveTabItem tabItem = tabItems.get(newPos);
                if (tabItem == null) {
                    return;
                }
                SettingsStore.getInstance().setTabName(tabItem.getName());
            }
        });
        // The rank tab uses a narrower strip with a left margin taken from dimensions.
        if ("rank".equals(getTabType())) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tabScroller.getLayoutParams();
            lp.width = DimenUtils.getPixelSize(R.dimen.dimen_168px);
            lp.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_47px);
        }
        tabAdapter = new RetrieveTabAdapter(getActivity());
        // In click-selection mode the selected flag moves from the old tab to the new one before
        // the deferred load is scheduled, mirroring the focus-based path.
        if (AppConfig.flagG) {
            tabAdapter.setClickListener(new RetrieveTabAdapter.OnRetrieveTabClickListener() {
                @Override
                public void onRetrieveTabClick(int newPos) {
                    layoutManager.stopItemShowReport();
                    tabItems.get(currentTabPos).setSelected(false);
                    currentTabPos = newPos;
                    tabItems.get(currentTabPos).setSelected(true);
                    tabAdapter.notifyDataSetChanged();
                    GlobalApplication.getInstance().getMainHandler().removeCallbacks(tabSwitchTask);
                    GlobalApplication.getInstance().getMainHandler().postDelayed(tabSwitchTask, 300);

                    if (!isEntered()) {
                        return;
                    }
                    RetrieveTabItem tabItem = tabItems.get(newPos);
                    if (tabItem == null) {
                        return;
                    }
                    SettingsStore.getInstance().setTabName(tabItem.getName());
                }
            });
        }

        recyclerView = (RecyclerViewExt) rootView.findViewById(R.id.inner_recyclerview);
        // The pool is shared with the other waterfall fragments, so holders are reused across
        // tabs; recycleScrapImages and onStop act on this same pool.
        recyclerView.setRecycledViewPool(BaseWaterfallFragment.recycledViewPool);
        recyclerView.setHasFixedSize(true);
        // No item animator is used, so appended pages and adapter swaps appear without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setRememberFocus(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            // While a fling settles, image loading is paused and the floating scroll layout is
            // hidden. Once idle, images resume after 120 ms if scrolling has not started again,
            // and the layout returns only when the first item is fully visible.
            @Override
            public void onScrollStateChanged(RecyclerView recView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoadUtils.pauseAll();
                    if (scrollLayout != null && scrollLayout.getVisibility() == View.VISIBLE) {
                        scrollLayout.setVisibility(View.INVISIBLE);
                        scrollLayout.onHide();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GlobalApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                ImageLoadUtils.resumeAll();
                            }
                        }
                    }, 120);
                    if (scrollLayout != null && scrollLayout.getVisibility() != View.VISIBLE) {
                        int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                        if (firstItem == 0) {
                            scrollLayout.setVisibility(View.VISIBLE);
                            scrollLayout.onShow();
                        }
                    }
                }
            }
        });
        if (AppConfig.flagG) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            if (lp != null) {
                lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                recyclerView.setLayoutParams(lp);
            }
        }
        // Built with the span read in onCreate. The 80px scroll padding keeps focused rows clear
        // of the top edge.
        layoutManager = new HomeWaterfallLayoutManager(getContext(), waterfallSpan);
        layoutManager.setAnimationDuration(500);
        layoutManager.setScrollTopPadding(DimenUtils.getPixelSize(R.dimen.dimen_80px));
        // Pages the list as focus reaches the bottom, where position is the item count. With
        // totalnum 250: 120 items give page 1, 240 items give page 2, and 250 items give page 3,
        // which is not below 3 pages, so paging stops. The same count twice is ignored.
        layoutManager.setOnBottomOutListener(new IGridLayoutManager.OnBottomOut() {
            @Override
            public void onBottomOut(View focused, int position) {//position为itemCount
                Log.d(TAG, "onBottomOut focused:" + focused + ", itemCount:" + position);
                if (position != lastItemCount) {
                    lastItemCount = position;
                    int nextIndex = (position - 1) / 120 + 1;
                    if (nextIndex != currentPageIndex) {
                        if (nextIndex < getPageCount()) {
                            currentPageIndex = nextIndex;
                            requestPageData(currentUrl, false, nextIndex, false);
                        }
                    }
                }
            }
        });
        // Reports newly shown items between two positions. Each media whose show flag is still
        // unset adds an entry "template:id:stp:mtype_" and has the flag set. The text is sent once
        // per floor (section name), with any error only printed.
        layoutManager.setOnItemShowListener(new WaterfallLayoutManager.OnItemShowListener() {
            @Override
            public void itemShowPosition(int fromPosition, int endPosition) {
                if (waterfallAdapter == null && listAdapter == null) {
                    return;
                }
                SettingsStore.getInstance().savePlaybackSettings();
                final ClickReportInfo info = new ClickReportInfo();
                info.setIsHp(ClickReportInfo.getInstance().getIsHp());
                info.setVideoClass(ClickReportInfo.getInstance().getVideoClass());
                try {
                    StringBuffer buffer = new StringBuffer();
                    String floor = null;
                    String templates;
                    Log.d(TAG, "fromPosition:" + fromPosition + ", endPosition:" + endPosition);
                    for (int i = fromPosition; i <= endPosition; i++) {
                        if (waterfallMode) {
                            int section = waterfallAdapter.getSectionForPosition(i);
                            WaterfallRowObject sectionData = (WaterfallRowObject) waterfallAdapter.getDataForSection(section);
                            if (sectionData != null && sectionData.getData() != null) {
                                if ("general32".equals(sectionData.getStyle_template())
                                        || !waterfallAdapter.isSectionHeaderPosition(i)) {
                                    // Header positions are skipped except in general32 sections,
                                    // and only positions inside the section's data are used.
                                    int secPos = waterfallAdapter.getPositionWithInSection(i);
                                    if (secPos < sectionData.getData().size()) {
                                        List<MediaExtend> medias = new ArrayList<MediaExtend>();
                                        // Some templates report several items at once: general31
                                        // reports its first four items, and general32 its first
                                        // seven, or its first four at position 2. Every other
                                        // template reports the single item at this position.
                                        if (i == 2 && "general32".equals(sectionData.getStyle_template())) {
                                            medias = sectionData.getData().subList(0, 4);
                                        } else if ("general31".equals(sectionData.getStyle_template())) {
                                            medias = sectionData.getData().subList(0, 4);
                                        } else if ("general32".equals(sectionData.getStyle_template())) {
                                            medias = sectionData.getData().subList(0, 7);
                                        } else {
                                            medias.add(sectionData.getData().get(secPos));
                                        }

                                        for (int k = 0; k < medias.size(); ++k) {
                                            MediaExtend media = medias.get(k);
                                            if (media != null) {
                                                templates = MediaConstant.getReportId(media.getAction_template(), media);
                                                if (!TextUtils.isEmpty(templates)) {
                                                    // When the floor changes, the text collected for the
                                                    // previous floor is sent and a new buffer is
                                                    // started, so each report holds one floor.
                                                    if (floor != null && !floor.equals(sectionData.getName())) {
                                                        String value = buffer.toString();
                                                        if (!TextUtils.isEmpty(value)) {
                                                            ReportUtil.sendRecommendShow(info, "0", floor, value);
                                                        }
                                                        buffer = new StringBuffer();
                                                    }
                                                    info.setPlayFlag(media.getSource());
                                                    floor = sectionData.getName();
                                                    if (!media.isRecommendShow()) {
                                                        buffer.append(media.getAction_template());
                                                        buffer.append(":" + templates);
                                                        buffer.append(":" + media.getStp());
                                                        buffer.append(":" + media.getMtype() + "_");
                                                        media.setRecommendShow(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // In list mode each shown position maps directly to one list item, and
                            // the items are reported under the current floor value.
                            MediaExtend media = listAdapter.getItem(i);
                            if (media == null) {
                                continue;
                            }
                            info.setPlayFlag(media.getSource());
                            templates = MediaConstant.getReportId(media.getAction_template(), media);
                            if (!TextUtils.isEmpty(templates)) {
                                if (!media.isRecommendShow()) {
                                    buffer.append(media.getAction_template());
                                    buffer.append(":" + templates);
                                    buffer.append(":" + media.getStp());
                                    buffer.append(":" + media.getMtype() + "_");
                                    media.setRecommendShow(true);
                                }
                            }
                        }
                    }
                    // The remaining text for the last floor is sent after the loop.
                    String value = buffer.toString();
                    if (!TextUtils.isEmpty(value)) {
                        ReportUtil.sendRecommendShow(info, "0", floor, value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        new BaseWaterfallFragment.ItemOffsetDecoration();
        // Every item gets a bottom offset of the 40px dimension, except the first item in the
        // first tab, which gets no offset at all.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 第一个tab的第一项上方不留间距
                if (parent.getChildLayoutPosition(view) == 0 && currentTabPos == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, DimenUtils.getPixelSize(R.dimen.dimen_40px));
                }
            }
        });
    }

    // Inflates the layout without a parent and also stores it in rootView.
    public View inflateContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.home_retrieve_waterfall_fragment_layout, null);
        return rootView;
    }

    // Receives a preload result for one tab and parses it with the mode recorded when the load
    // started. A valid page is cached unless an entry already exists, and the tab is marked
    // preloaded. It never touches the shown data.
    public class PreloadObserver implements JsonLoadObserver {
        public int tabPos;
        public boolean waterfall;

        public PreloadObserver(int pos, boolean isWaterfall) {
            tabPos = pos;
            waterfall = isWaterfall;
        }

        @Override
        public void OnLoadStart() {
        }

        @Override
        public boolean OnLoadResult(String url, String jsonStr) {
            // On success the URL is also removed from the in-flight list. A parse failure only
            // sets the shared loadingState and rejects the result.
            Log.d(TAG, "onDataLoadFinished tabPos:" + tabPos + ", url:" + url);
            IRetrieveDataObject realDataObj;
            if (waterfall) {
                WaterfallDataObject data = null;
                try {
                    data = JSON.parseObject(jsonStr, WaterfallDataObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingState = LoadingBar.LoadingState.INTERCEPT;
                }
                if (data == null || !data.isDataValid(null)) {
                    Log.e(TAG, "onDataLoadFinished RetrieveWaterfallObject is invalid!");
                    return false;
                }
                realDataObj = data;
                if (pageCache.get(url) == null) {
                    pageCache.put(url, realDataObj);
                }
            } else {
                RetrieveListObject lst = null;
                try {
                    lst = JSON.parseObject(jsonStr, RetrieveListObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingState = LoadingBar.LoadingState.INTERCEPT;
                }
                if (lst == null || !lst.isDataValid(null)) {
                    Log.e(TAG, "onDataLoadFinished RetrieveListObject is invalid!");
                    return false;
                }
                realDataObj = lst;

                if (pageCache.get(url) == null) {
                    pageCache.put(url, realDataObj);
                }
            }
            preloadedTabs.add(tabPos);
            loadingUrls.remove(url);
            return true;
        }

        @Override
        public void OnLoadEnd(StateCode code) {
        }

        @Override
        public void OnLoadError(String url) {
        }
    }

    // Loader reused for every on-screen page. It carries the mode, network page index and poll
    // flag of its current request, which the shared observer in loadPageData reads to parse,
    // append and compare results correctly.
    public class PageLoader extends JsonLoader {
        public boolean waterfall = false;
        public int pageIndex = 0;
        public boolean polled = false;

        public PageLoader(JsonLoadObserver observer) {
            super(observer);
        }

        public void setWaterfall(boolean waterfall) {
            this.waterfall = waterfall;
        }

        public boolean isWaterfall2() {
            return waterfall;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public boolean isPolled() {
            return polled;
        }

        public void setPolled(boolean polled) {
            this.polled = polled;
        }
    }

}
