/*
 * Shows a remote-controlled category page. It fetches a tab list from the URL in the launching
 * intent, builds the tab bar, then loads the selected tab's content either as a paged poster grid
 * or as a waterfall of floors, chosen by the tab's action template. Page requests go through
 * loadPageData, whose JsonLoader observer parses results into dataObject and a shared LRU cache;
 * refreshPageData then binds them to the single RecyclerView, swapping adapter, layout manager and
 * decoration as needed. Tab changes are debounced, neighbouring tabs are preloaded into the same
 * cache, and background images fade in per tab. initViews must run before any refresh, and flags
 * such as selectedTabIndex, currentPage, lastItemCount, adState and filterTabActive are shared by
 * loader callbacks, key handling and focus listeners.
 */
package tv.fun.orange.media.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.funsupport.v7.widget.GridLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.Subscribe;

import app.waterfall.holder.CyclePosterHolder;
import app.waterfall.holder.MediaCardViewHolder;
import app.waterfall.holder.MediaViewHolder;
import app.home.section.SectionRecyclerAdapter;
import app.home.section.TemplateFilterHelper;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import app.prefs2.OrangePrefs;
import app.core.util.DeviceUtil;
import app.media.adapter.RetrieveTabAdapter2;
import app.media.adapter.EducationHistoryAdapter;
import app.media.adapter.EduFilterData;
import app.floor.loader.FloorJsonLoadObserver;
import app.url.util.PageUrlHelper;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.report2.ClickReportInfo;
import app.media.list.MediaListAdapter;
import app.common.focus.ScaleAnimators;
import app.client.shared.listener.ImageLoadListenerAdapter;
import app.net.url.UrlBuilder;
import app.media.click.MediaClickHelper;
import app.partner.AppType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.bean.IRetrieveDataObject;
import tv.fun.orange.base.bean.RecommendFloorData;
import tv.fun.orange.base.bean.RetrieveListObject;
import tv.fun.orange.base.bean.WaterfallDataObject;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.TabTextView;
import tv.fun.orange.commonres.widget.TvFocusListener;
import tv.fun.orange.commonres.widget.TvTabIndicator;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.commonres.widget.recyclerview.IGridLayoutManager;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.media.bean.EduFilterObject;
import tv.fun.orange.media.bean.FavHistoryInfo;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.RetrieveTabData;
import tv.fun.orange.media.bean.RetrieveTabObject;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.media.event.ShowFilterPageEvent;
import tv.fun.orange.media.util.BackgroundAdLoader;
import tv.fun.orange.media.wdiget.FilterLayout;
import tv.fun.orange.media.wdiget.FilterPage;
import tv.fun.orange.storage.favoritedb.PlayHistoryDao;
import tv.fun.orange.ui.secondChannel.RetrieveGridLayoutManager;
import tv.fun.orange.utils.BackgroundHelper;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

/**
 * 检索栏目页
 * <des>1、拉取TAB数据， {@link #loadTabData(boolean)}
 *      2、拉取第一项TAB对应的页面数据，{@link #loadPageData(String, int, boolean, boolean)}
 *      3、根据TAB和栏目内容更新UI，{@link #refreshPageData(IRetrieveDataObject, int)}
 *      4、TAB数据解析后根据配置显示筛选、搜索按钮等 {@link #showTabs(RetrieveTabObject)}
 *      5、TAB切换时，拉取影视列表{@link #loadPageData(String, int, boolean, boolean)} 同时后台预加载后两个及前一个TAB、更换背景图片等 {@link #loadBackgroundImage(RetrieveTabData.RetrieveTabItem)} {@link #preloadAdjacentTabs(int)}
 *
 */
@Route(path = "/media/retrieve")
public class RetrieveActivity extends BaseUMActivity implements TvTabIndicator.OnItemSelectedListener, BaseViewHolder.OnItemClickListener, BaseViewHolder.OnFocusChangeListener{

    public static final String TAG = "RetrieveActivity";

    // 网络结果单页影视数
    public static final int RETRIEVE_NET_PAGE_SIZE = 120;

    /**
     * Values compared against each tab's action_template. Waterfall and education-history tabs are
     * loaded without a page number and parsed as WaterfallDataObject; every other template, the
     * education-filter one included, is fetched page by page as a RetrieveListObject.
     */
    public static final String TEMPLATE_WATERFALL = "waterfalltemplate";
    public static final String TEMPLATE_EDUCATION_FILTER = "edurconds";
    public static final String TEMPLATE_EDUCATION_PERSON = "eduhistory";

    /* 从父页面传递过来的参数 */
    // 父页面TAB对应的URL
    public String tabUrl;
    // 父页面默认选择TAB
    public String defaultTabId;
    /**
     * Index of the tab matched by defaultTabId; it stays 0, the first tab, when the id is empty or
     * matches no tab.
     */
    public int defaultTabIndex = 0;

    /* 网络结果 */
    public RetrieveTabObject tabObject;
    /**
     * The page currently bound to the list. For list templates, later pages are appended into its
     * data, so it grows by up to RETRIEVE_NET_PAGE_SIZE items per page instead of being replaced.
     */
    public IRetrieveDataObject dataObject;
    /**
     * Parsed pages keyed by the full request URL, common parameters included. onCreate sizes it to
     * 8 entries, or 4 in low-performance mode, because sizeOf counts each entry as 1. Only first
     * list pages and whole waterfall pages are put here; loadPageData and preloadTabPage look
     * pages up with URLs built the same way.
     */
    public LruCache<String, IRetrieveDataObject> dataCache;
    /**
     * Floor list results keyed by floor URL; loadFloorData fills rows from it and hands it to
     * FloorJsonLoadObserver as its result cache.
     */
    public LinkedHashMap<String, RetrieveListObject> listCache = new LinkedHashMap<>();
    /**
     * showSearch comes from the intent's show_search extra and is forced off by showTabs when the
     * tab data carries a commodity id; searchVisible decides whether showTabs shows the filter
     * button.
     */
    public boolean showSearch = false;
    public boolean searchVisible = false;
    /**
     * Tab list from the last successful tab response; switchToTab and preloadTabPage index
     * straight into it.
     */
    public List<RetrieveTabData.RetrieveTabItem> tabItems;
    /**
     * Set when any tab uses the education-filter template. It switches showTabs, refreshPageData,
     * back-key handling and the error view to their filter-layout behaviour.
     */
    public boolean filterTabActive;
    /**
     * Static, so it is shared by every instance of this activity; applyFilterData hands it to
     * filterLayout only when it is non-null.
     */
    public static EduFilterObject.FilterData filterData;
    // 教育筛选栏目对应的TAB索引
    public int filterTabIndex = -1;
    // 教育筛选栏目对应的URL
    public String filterTabUrl;
    // 当前选中的TAB索引
    public int selectedTabIndex = 0;
    // 当前选中的TAB
    public RetrieveTabData.RetrieveTabItem currentTabItem;
    // 当前选中TAB的URL，分页时在此基础上拼接页码
    public String pageUrl;

    /**
     * URL of the background image now shown. loadBackgroundImage returns early for the same URL,
     * and resetBackground clears it.
     */
    public String loadedBackgroundUrl;
    /**
     * Used as the outgoing layer of the cross-fade when no image has been loaded yet.
     */
    public BitmapDrawable originalBackground;
    public BitmapDrawable loadedBackground;
    /**
     * Reused two-slot array for each TransitionDrawable: slot 0 holds the outgoing background,
     * slot 1 the incoming one.
     */
    public Drawable[] transitionLayers = new Drawable[2];
    /**
     * True while showBackTip has pinned the back-to-top tip; refreshPageData, page scrolls and key
     * handling hide it again.
     */
    public boolean backTipShown = false;

    public View indicatorContainer;
    public View scrollLayout;
    public ImageView scrollBackground;
    public ImageView separatorLine;
    public ViewGroup rootView;

    public String currentLanguage;

    // logo
    public View bestvLogo;
    public View funshionLogo;
    // 自定义的TAB指示器
    public TvTabIndicator tabIndicator;
    // 筛选按钮
    public TabTextView filterButton;
    // 搜索按钮
    public View searchView;
    // 筛选页面容器
    public FilterPage filterPage;
    // 筛选页面标题
    public TextView filterTitle;
    // 列表
    public RecyclerViewExt recyclerView;
    // tab指示器适配器
    public RetrieveTabAdapter2 tabAdapter;
    // 列表适配器
    public MediaListAdapter listAdapter;
    /**
     * Adapters, layout managers and decorations are created lazily by refreshPageData and then
     * kept, so moving between waterfall and list tabs swaps them rather than rebuilding them.
     */
    public EducationHistoryAdapter waterfallAdapter;
    public RetrieveGridLayoutManager gridLayoutManager;
    public WaterfallLayoutManager waterfallLayoutManager;
    public GridItemDecoration gridDecoration;
    public WaterfallItemDecoration waterfallDecoration;
    /**
     * True while the waterfall adapter is bound; onItemClick and the scroll listener use it to
     * pick waterfall reporting and bottom detection.
     */
    public boolean waterfallShown;
    /**
     * Item layout type handed to MediaListAdapter when it is first created.
     */
    public int listItemType = 2;

    /* 异步请求相关*/
    // TAB数据加载
    public JsonLoader tabLoader;
    // 页面数据加载
    public PageLoader pageLoader;

    /**
     * Outcome of the last load. INTERCEPT marks a response that failed to parse, and
     * showLoadErrorView turns it into the intercept message and a tab reload without the front
     * loading bar.
     */
    public LoadingBar.LoadingState loadingState;
    public ImageView backToTopView;
    // 页或者列表栏目当前页数
    public int currentPage;
    /**
     * Item count seen at the last bottom-out. onBottomOut ignores repeated reports with the same
     * count, so each growth of the list leads to at most one page request.
     */
    public int lastItemCount = 0;

    /**
     * Set on chips matched by DeviceUtil.isChipType338Or358. It halves the page cache and turns
     * off background images, background ads and neighbour preloading.
     */
    public boolean lowPerformanceMode = false;
    /**
     * Background ad state. It is 0 when no ad is involved and 1 while loadBackgroundAd waits on
     * the ad loader. The value 2 is only compared here: switchToTab leaves the background alone
     * for 1 and 2, and resetBackground restores the default for 2.
     */
    public int adState = 0;

    /**
     * Holds the activity through a WeakReference, so queued messages do not keep it reachable.
     * Message 1001, scheduled by sendDelayedMessage 120 seconds after the last key press or
     * resume, puts the RecyclerView into sleep mode.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<RetrieveActivity> activityRef = null;

        public ActivityHandler(RetrieveActivity activity) {
            activityRef = new WeakReference<RetrieveActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            final RetrieveActivity activity = activityRef.get();
            // Messages that arrive after the activity is collected or finishing are dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (msg.what == 1001) {
                activity.setRecyclerSleepMode(true);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Created at the end of onCreate; until then sendDelayedMessage returns without scheduling
     * anything.
     */
    public ActivityHandler handler;

    /**
     * showScrollTip starts true and is cleared once the stored count reaches 5. The count is
     * persisted each time the tip is shown on a fling, so the tip appears in at most five
     * sessions. listPaddingTop is the layout's own top padding, to which refreshPageData adds the
     * filter layout height.
     */
    public boolean showScrollTip = true;
    public int scrollTipCount;
    public int listPaddingTop;

    public View noDataView;
    public ImageView noDataIcon;
    public TextView noDataTitle;
    public TextView reloadButton;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public FilterLayout filterLayout;
    public boolean noDataShown = false;

    /**
     * preloadedTabs holds tab positions whose first page is already cached. loadingUrls holds URLs
     * with a request in flight, so a page load and a preload for the same URL are not both
     * started.
     */
    public List<Integer> preloadedTabs = new ArrayList<>();
    public List<String> loadingUrls = new ArrayList<>();

    /**
     * Forwards each ten-second tick from FunDateTimer to onTimeRefresh on the main thread through
     * the application's postMain. It is registered in onCreate and onResume and unregistered in
     * onPause and onDestroy.
     */
    public FunDateTimer.TenSecondRefreshObserver timeObserver = new FunDateTimer.TenSecondRefreshObserver(){
        @Override
        public void onRefresh(long statusTime, final long fFunTime) {
            try {
                GlobalApplication.getInstance().postMain(new Runnable() {
                    @Override
                    public void run() {
                        RetrieveActivity.this.onTimeRefresh(fFunTime);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posted 300 ms after each tab selection and removed on the next one, so quick D-pad moves
     * across several tabs only load the tab where focus comes to rest.
     */
    public Runnable switchTabRunnable = new Runnable() {
        @Override
        public void run() {
            switchToTab(selectedTabIndex);
        }
    };

    /**
     * Scheduled by showBackTipWithDelay to hide the back-to-top tip once the delay has passed.
     */
    public Runnable hideTipRunnable = new Runnable() {

        @Override
        public void run() {
            hideBackTip();
        }
    };

    /**
     * Static entry point that forwards to loadBackgroundImage for code holding only an activity
     * reference.
     */
    public static void accessLoadBackgroundImage(RetrieveActivity activity, RetrieveTabData.RetrieveTabItem tabItem) {
        activity.loadBackgroundImage(tabItem);
    }

    /**
     * JsonLoader that also remembers the template and page number of the current request. Its
     * observer uses them to choose the parser and to decide between replacing and appending.
     * setIgnoreCache is overridden to do nothing.
     */
    public static class PageLoader extends JsonLoader {
        public String pageTemplate;
        // 栏目当前页数
        public int pageIndex = 0;

        public PageLoader(JsonLoadObserver observer) {
            super(observer);
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageTemplate(String pageTemplate) {
            this.pageTemplate = pageTemplate;
        }

        public String getPageTemplate() {
            return pageTemplate;
        }

        @Override
        public void setIgnoreCache(boolean ignoreCache) {

        }
    }

    /**
     * The server-reported total for a list page, not the number of items loaded so far; 0 for
     * waterfalls or before any page has arrived.
     */
    public int getTotalItemCount(){
        if(dataObject!=null && dataObject instanceof RetrieveListObject) {
            return ((RetrieveListObject)dataObject).getTotalnum();
        }
        return 0;
    }

    /**
     * Pages needed at 120 items each, rounded up. A total of 250 gives (249 / 120) + 1 = 3 and 240
     * gives 2. A total of 0 gives (-1 / 120) + 1 = 1, because Java integer division truncates
     * toward zero.
     */
    public int getTotalPageCount(){
        if(dataObject!=null && dataObject instanceof RetrieveListObject) {
            return (((RetrieveListObject)dataObject).getTotalnum() - 1) / RETRIEVE_NET_PAGE_SIZE + 1;
        }
        return 0;
    }

    public void showContent(){
        updateContentVisibility(true);
    }
    
    /**
     * Hides the no-data view when there is one. The list is made visible only when state is true;
     * false leaves the list as it was.
     */
    public void updateContentVisibility(boolean state){
        if(noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if(state && recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the tab URL, default tab id and search flag from the intent, sizes the page cache,
     * then starts the tab request. The views are not built here: initViews builds them once the
     * tab data arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "RetrieveActivity onCreate");
        Intent intent = getIntent();

        if(intent!=null) {
            tabUrl = intent.getStringExtra("tab_url");
            defaultTabId = intent.getStringExtra("default_tabid");
            //是否显示品牌搜索按钮
            showSearch = intent.getBooleanExtra("show_search", false);
            // A launch with this intent action records search results as the click-report source.
            if("com.lanvezo.ott.mretrievetabs".equals(intent.getAction())){
                ClickReportInfo.getInstance().setIsHp("搜索结果");
            }
            tabUrl = UrlBuilder.appendCommonParamsIfPresent(tabUrl);
        }
        Log.e(TAG, "==onCreate=="+tabUrl);

        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        // Capacity counts entries, not bytes, because sizeOf below returns 1 for every entry.
        int cacheSize = 8;
        if (DeviceUtil.isChipType338Or358()){
            lowPerformanceMode = true;
            cacheSize = 4;
        }
        dataCache = new LruCache<String, IRetrieveDataObject>(cacheSize){

            @Override
            public int sizeOf(String key, IRetrieveDataObject dataObject) {
                return 1;
            }

            @Override
            public void entryRemoved(boolean evicted, String key, IRetrieveDataObject oldValue, IRetrieveDataObject newValue) {
            }
        };
        // The scroll tip is suppressed once it has been shown five times across launches.
        scrollTipCount = OrangePrefs.getInstance().getInt("key_retrieve_scroll_tip_count");

        if (scrollTipCount >= 5) {
            showScrollTip = false;
        }

        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        loadTabData(true);

        FunDateTimer.INSTANCE.registerTimeRefreshObserver(timeObserver);
        SettingsStore.getInstance().loadDefaultSettings();
        currentLanguage = Locale.getDefault().getLanguage();
        // The handler is created after loadTabData has started; key presses before this point skip
        // the sleep timer.
        handler = new ActivityHandler(this);
    }

    /**
     * Reuses the activity for a new launch. If both the tab URL (after the common parameters are
     * appended) and the default tab id are unchanged, the current page is kept; otherwise all
     * state and views are reset and the tabs are fetched again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");
        if (intent != null) {
            String newTabUrl = UrlBuilder.appendCommonParamsIfPresent(intent.getStringExtra("tab_url"));
            String newTabId = intent.getStringExtra("default_tabid");
            if (TextUtils.equals(tabUrl, newTabUrl) && TextUtils.equals(defaultTabId, newTabId)) {
                Log.d(TAG, "onNewIntent taburl and default tab id not change!");
                return;
            }
            tabUrl = newTabUrl;
            defaultTabId = newTabId;
            showSearch = intent.getBooleanExtra("show_search", false);
            boolean mediaSearchTab = "com.lanvezo.ott.mretrievetabs".equals(intent.getAction());
            // resetState runs before loadTabData so the new response is not matched against old
            // tab indices, cache entries or the old filter tab.
            resetState();
            resetViews();
            loadTabData(true);
            SettingsStore.getInstance().loadDefaultSettings();
        }
    }

    /**
     * Clears the page cache and every tab, page and paging index. listCache, preloadedTabs and
     * loadingUrls are left as they are.
     */
    public final void resetState() {
        dataCache.evictAll();
        defaultTabIndex = 0;
        selectedTabIndex = 0;
        tabObject = null;
        dataObject = null;
        pageUrl = null;
        currentTabItem = null;

        lastItemCount = 0;
        currentPage = 0;
        
        filterTabActive = false;
        filterTabIndex = -1;
    }

    /**
     * Hides the tab bar, buttons, list and logos and resets the background, so the next tab
     * response starts from a blank screen. Any exception is printed and swallowed.
     */
    public final void resetViews(){
        try{
            tabAdapter = null;

            if (tabIndicator != null) {
                tabIndicator.setCurrentItem(0);
            }
           resetBackground();
            
            if (bestvLogo != null){
                bestvLogo.setVisibility(View.GONE);
            }
            if (funshionLogo != null){
                funshionLogo.setVisibility(View.GONE);
            }
            if (indicatorContainer != null) {
                indicatorContainer.setVisibility(View.GONE);
            }
            if (searchView != null) {
                searchView.setVisibility(View.GONE);
            }
            if (filterButton != null) {
                filterButton.setVisibility(View.GONE);
            }
            if (tabIndicator != null){
                tabIndicator.setVisibility(View.INVISIBLE);
            }
            if(recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            // If the filter page was open, its focus and the tab bar are restored the same way the
            // back key does in dispatchKeyEvent before the page is emptied.
            if (filterPage != null) {
                if (filterPage.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.VISIBLE);
                    final View focus = filterPage.getFocusView();
                    if(focus != null) {
                        focus.setBackgroundDrawable(null);
                    }
                    filterPage.setVisibility(View.GONE);
                    filterButton.setFocusable(true);
                    searchView.setFocusable(true);
                    filterButton.requestFocus();
                    if (filterTitle.getVisibility() == View.VISIBLE) {
                        filterTitle.setVisibility(View.GONE);
                        tabIndicator.setVisibility(View.VISIBLE);
                    }
                }
                filterPage.removeAllViews();
            }
            if (filterLayout != null) {
                filterLayout.reset();
                filterLayout.setVisibility(View.INVISIBLE);
            }
            if(emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Goes through runOnUiThread, so callers on any thread can use it. The default window
     * background is restored only when a loaded image or ad state 2 had replaced it. The scrolling
     * background layer is cleared and hidden.
     */
    public final void resetBackground() {
        // 在主线程恢复默认背景
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadedBackgroundUrl = null;
                if (loadedBackground != null || adState == 2) {
                    loadedBackground = null;
                    adState = 0;
                    getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(RetrieveActivity.this));
                }
                if (scrollBackground != null && scrollBackground.getVisibility() == View.VISIBLE) {
                    scrollBackground.setImageDrawable(null);
                    scrollBackground.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Releases what onCreate and refreshPageData set up: the cache, both loaders, pending sleep
     * messages, the EventBus and timer registrations, the window background and the waterfall's
     * item-show reporting.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dataCache.evictAll();
        if (tabLoader != null) {
            tabLoader.cancel();
        }
        if(pageLoader!=null){
            pageLoader.cancel();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        FunDateTimer.INSTANCE.unregisterTimeRefreshObserver(timeObserver);
        getWindow().setBackgroundDrawable(null);
        if (waterfallLayoutManager != null){
            waterfallLayoutManager.stopItemShowReport();
        }
    }


    /**
     * Shows the loading bar and fetches the tab list from tabUrl. Cancelling the bar finishes the
     * activity; a timeout shows the error view. infront goes straight to JsonLoader.load, and on
     * success it also becomes the clearCache argument of the first loadPageData call.
     */
    public final void loadTabData(final boolean infront) {
        Log.d(TAG, "loadTabData");
        adState = 0;
        LoadingBar.getInstance().show(this, true, new LoadingBar.LoadingDataObserver() {
            @Override
            public void onCancelListener() {
                if (tabLoader != null) {
                    tabLoader.cancel();
                }
                if (pageLoader != null){
                    pageLoader.cancel();
                }
                finish();
            }

            @Override
            public void onTimeoutListener() {
                if (tabLoader != null) {
                    tabLoader.cancel();
                }
                if (pageLoader != null){
                    pageLoader.cancel();
                }
                Log.d(TAG, "loadTabData onTimeoutListener");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadError(loadingState);
                    }
                });
            }
        });

        // The loader and its observer are created once and reused; a reload cancels any running
        // request first.
        if (tabLoader == null) {
            tabLoader = new JsonLoader(new JsonLoadObserver() {

                @Override
                public void OnLoadError(String retCode) {

                }

                @Override
                public void OnLoadStart() {
                    Log.d(TAG, "loadTabData OnLoadStart");
                    loadingState = LoadingBar.LoadingState.INIT;
                }

                @Override
                public void OnLoadEnd(JsonLoadObserver.StateCode stateCode) {
                    Log.d(TAG, "loader OnLoadEnd stateCode:" + stateCode);
                    if (stateCode == JsonLoadObserver.StateCode.SUCCESS) {
                        tabItems = tabObject.getData().getItems();
                        // The first tab with the education-filter template is taken as the filter
                        // tab; its index and URL are kept for filter handling.
                        for(int index = 0; index < tabItems.size(); index++) {
                            if(TEMPLATE_EDUCATION_FILTER.equals(tabItems.get(index).getAction_template())) {
                                filterTabIndex = index;
                                filterTabActive = true;
                                filterTabUrl = tabItems.get(index).getUrl();
                                break;
                            }
                        }

                        // initViews is queued through runOnUiThread ahead of showTabs, so the tab
                        // indicator and buttons exist when showTabs runs.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                               initViews();
                            }
                        });

                        // The default tab id from the intent is matched against each tab's
                        // content_id; with no match the index stays 0.
                        if (!TextUtils.isEmpty(defaultTabId)) {
                            for (int i = 0; i < tabItems.size(); i++) {
                                if (defaultTabId.equals(tabItems.get(i).getContent_id())) {
                                    defaultTabIndex = i;
                                    selectedTabIndex = i;
                                    break;
                                }
                            }
                        }
                        currentTabItem = tabItems.get(defaultTabIndex);
                        pageUrl = currentTabItem.getUrl();
                        // A URL that already contains version= is left unchanged. The same check
                        // guards every appendCommonParamsIfPresent call, which keeps cache keys
                        // built by different paths identical.
                        if(!pageUrl.contains("version=")) {
                            pageUrl = UrlBuilder.appendCommonParamsIfPresent(pageUrl);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTabs(tabObject);
                                // When a filter tab exists, the filter layout receives the stored
                                // filter data.
                                if (filterTabActive) {
                                    applyFilterData();
                                } else {
                                    onNonFilterTabLoaded();
                                    onTabDataReady();
                                }
                            }
                        });
                        // Blocks the thread delivering OnLoadEnd for 500 ms before the first page
                        // request.
                        try {
                            Thread.sleep(500);
                        }catch (InterruptedException e){
                            e.printStackTrace();
                        }
                        // The default tab's first page is requested without the front loading bar
                        // (inFront false). The background and the neighbouring tabs are started
                        // after it.
                        loadPageData(currentTabItem.getAction_template(), 0, false, infront);

                        loadBackgroundAd(tabObject.getData().getAd_id(), currentTabItem);
                        preloadAdjacentTabs(defaultTabIndex);
                    }
                }

                // A parse failure sets INTERCEPT so the error view shows the intercept message;
                // false is returned for any response isTabDataInvalid rejects.
                @Override
                public boolean OnLoadResult(String url, String jsonStr) {
                    Log.d(TAG, "loadTabData OnLoadResult url:" + url + ", jsonStr:" + jsonStr);
                    try {
                        tabObject = JSON.parseObject(jsonStr, RetrieveTabObject.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadingState = LoadingBar.LoadingState.INTERCEPT;
                    }
                    if (isTabDataInvalid(tabObject)) {
                        Log.e(TAG, "loadTabData OnLoadResult mTabJsonObj is invalid!");
                        return false;
                    }
                    return true;
                }
            });
        }
        if (tabLoader.isLoading()) {
            tabLoader.cancel();
        }
        tabLoader.load(tabUrl, infront);
    }

    public final void onTabDataReady(){}

    public final void onNonFilterTabLoaded(){}

    /**
     * Invalid means null, a retCode other than "200", or no data or an empty item list.
     * showLoadErrorView also uses it to choose between reloading the tabs and reloading the page.
     */
    public final boolean isTabDataInvalid(RetrieveTabObject mTabJsonObj) {
        if (mTabJsonObj == null){
            return true;
        }
        if ((! "200".equals(mTabJsonObj.getRetCode()))
                || mTabJsonObj.getData() == null || mTabJsonObj.getData().getItems() == null
                || mTabJsonObj.getData().getItems().size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * A non-empty ap starts an ad request and sets adState to 1. An empty one falls back to the
     * tab's own background image. The whole method is skipped in low-performance mode.
     */
    public final void loadBackgroundAd(String ap, RetrieveTabData.RetrieveTabItem tabItem) {
        if (lowPerformanceMode){
            return;
        }
        Log.d(TAG, "loadBackgroundAd ap:" + ap);
        if (!TextUtils.isEmpty(ap)) {
            adState = 1;
            BackgroundAdLoader.loadAd(ap, new RetrieveAdLoadCallback(this, tabItem));
        } else {
            adState = 0;
            loadBackgroundImage(tabItem);
        }
    }

    /**
     * Uses the tab's own image and colour; if either is absent, it falls back to the page-level
     * pair from the tab response. If neither pair is complete, it resets to the default
     * background. A colour of 0, whether unparseable or fully transparent black, counts as absent.
     */
    public final void loadBackgroundImage(RetrieveTabData.RetrieveTabItem tabItem) {
        if (lowPerformanceMode){
            return;
        }
        String bgImg = tabItem.getBg_img();
        int bgColor = parseBackgroundColor(tabItem.getBg_color());
        Log.d(TAG, "loadBackgroundImage page bgImg:" + bgImg + ", bgColorInt:" + bgColor);
        if (TextUtils.isEmpty(bgImg) || bgColor == 0) {
            bgImg = tabObject.getData().getBg_img();
            bgColor = parseBackgroundColor(tabObject.getData().getBg_color());
            Log.d(TAG, "loadBackgroundImage tab bgImg:" + bgImg + ", bgColorInt:" + bgColor);
            if (TextUtils.isEmpty(bgImg) || bgColor == 0) {
                resetBackground();
                return;
            }
        }
        // The same image is already on screen, so there is nothing to do.
        if(TextUtils.equals(loadedBackgroundUrl, bgImg)) {
            Log.d(TAG, "bg image is show currently, return");
            return;
        }

        // Copied into a final local so the anonymous listener can read it.
        final int backgroundColor = bgColor;
        ImageLoadUtils.loadBitmapWithListener(bgImg, new ImageLoadListenerAdapter() {
            @Override
            public void onImageLoadFailed(final String imageUrl) {
                super.onImageLoadFailed(imageUrl);
                resetBackground();
            }

            @Override
            public void onLoadingComplete(String imageUrl, View view, final Bitmap bitmap) {
                Log.d(TAG, "loadServerBgImage onLoadingComplete");
                // Recorded before the post, so a second request for the same URL that arrives
                // meanwhile is skipped.
                loadedBackgroundUrl = imageUrl;

                // The cross-fade runs on the main thread. The previous image, or
                // originalBackground before the first one, fades into the new bitmap over 500 ms
                // on scrollBackground, and the window is set to the solid colour behind it.
                GlobalApplication.getInstance().postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (loadedBackground != null) {
                            transitionLayers[0] = loadedBackground;
                        } else {
                            transitionLayers[0] = originalBackground;
                        }
                        loadedBackground = new BitmapDrawable(getResources(), bitmap);
                        transitionLayers[1] = loadedBackground;
                        TransitionDrawable transitionDrawable = new TransitionDrawable(transitionLayers);
                        scrollBackground.setVisibility(View.VISIBLE);
                        scrollBackground.setImageDrawable(transitionDrawable);
                        transitionDrawable.startTransition(500);
                        getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
                    }
                });
            }
        });
    }

    /**
     * Returns 0 for empty or unparseable strings, which callers treat as no colour.
     * Color.parseColor throws IllegalArgumentException on bad input, and that is caught here.
     */
    public final int parseBackgroundColor(String bgColorStr) {
        if (TextUtils.isEmpty(bgColorStr)) {
            return 0;
        }
        try {
            return Color.parseColor(bgColorStr);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Prepares a waterfall page's floors. Rows with a URL but no items are filled from listCache
     * when possible; otherwise they are removed from the row list and queued, and one JsonLoader
     * fetches all queued URLs through FloorJsonLoadObserver. With sync set, the calling thread
     * waits up to 8 seconds on a latch handed to the observer; without it, the method returns at
     * once.
     */
    public final void loadFloorData(WaterfallDataObject waterfallData, boolean sync, boolean ignoreCache) {
        Log.d(TAG, "loadFloorData sync:" + sync);
        ArrayList<WaterfallRowObject> loadRows = new ArrayList<>();
        ArrayList<String> loadFloorUrls = new ArrayList<>();
        if (waterfallData.getData() != null && waterfallData.getData().getRows() != null) {
            // 收集没有数据、需要单独拉取的楼层
            Iterator<WaterfallRowObject> iterator = waterfallData.getData().getRows().iterator();
            if (iterator != null) {
                // Rows without a floor index get consecutive indices in list order, counting only
                // those rows: indices -1, 5, -1 become 0, 5, 1.
                int floorIndex = 0;
                while (iterator.hasNext()) {
                    WaterfallRowObject row = iterator.next();
                    if (row.getFlooridx() < 0) {
                        row.setFlooridx(floorIndex);
                        floorIndex++;
                    }
                    // Only rows that need their own request are touched; rows that already carry
                    // items stay as they are.
                    if (!TextUtils.isEmpty(row.getUrl())
                            && (row.getData() == null || row.getData().size() <= 0)) {
                        String url = row.getUrl();
                        // 猜你喜欢楼层，修正url中的分页大小
                        if (-111 == row.getBlock_id()) {
                            url = PageUrlHelper.withPageSize(url);
                            row.setUrl(url);
                            Log.d(TAG, "like fix page size url:" + url);
                        }
                        // Adding the common parameters here makes the listCache key match the URL
                        // the floor loader is asked for.
                        if (!url.contains("version=")) {
                            url = UrlBuilder.appendCommonParamsIfPresent(url);
                        }
                        // A cached floor result is copied into the row, and the row stays in
                        // place.
                        RetrieveListObject cachedList = listCache.get(url);
                        if (cachedList != null) {
                            Log.d(TAG, "loadFloorData in cache");
                            row.setData(cachedList.getData());
                            continue;
                        }
                        // Rows still to be fetched are removed from the page's row list and queued
                        // once per URL. A later row with an already queued URL is removed but not
                        // queued, so only the first row for each URL reaches the observer.
                        iterator.remove();
                        if (!loadFloorUrls.contains(url)) {
                            loadFloorUrls.add(url);
                            loadRows.add(row);
                        }
                    }
                }
            }
            // Nothing to fetch, so the method returns before any latch or request is created.
            if (loadFloorUrls.size() <= 0) {
                Log.d(TAG, "loadFloorData no floor need load data!");
                return;
            }
            CountDownLatch latch = null;
            if (sync) {
                latch = new CountDownLatch(1);
            }
            // The observer receives the page's full row list, the rows to fetch and the latch;
            // listCache is set as its result cache before loading starts.
            FloorJsonLoadObserver floorObserver = new FloorJsonLoadObserver(waterfallData.getData().getRows(), loadRows, latch);
            floorObserver.resultCache = listCache;
            new JsonLoader(floorObserver).loadUrls(loadFloorUrls.toArray(new String[loadFloorUrls.size()]), ignoreCache);
            if (sync) {
                try {
                    // The wait ends after 8 seconds even if the latch has not reached zero;
                    // exceptions are printed and ignored.
                    latch.await(8L, TimeUnit.SECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads one page of the current tab; pageUrl and currentTabItem must already point at it.
     * Waterfall and education-history tabs use pageUrl as it is, while other templates get the
     * page number through PageUrlHelper.pageUrl. A cache hit is applied at once and posted to
     * refreshPageData. A miss optionally shows the front loading bar and starts pageLoader, whose
     * observer parses, caches and refreshes. A pageIndex above 0 appends to the current list.
     */
    public final void loadPageData(final String template, final int pageIndex, final boolean inFront, boolean clearCache) {
        Log.d(TAG, "==loadPageData pageUrl:" + pageUrl + ", template:" + template + ", netPageIndex:" + pageIndex + ", infront:" + inFront);
        // clearCache is passed to pageLoader.load and, for waterfalls, to loadFloorData as its
        // ignoreCache flag.
        final boolean realloadData = clearCache;
        String newUrl = pageUrl;
        if (!(TEMPLATE_WATERFALL.equals(template) || TEMPLATE_EDUCATION_PERSON.equals(template))) {
            newUrl = PageUrlHelper.pageUrl(pageUrl, pageIndex);
            Log.d(TAG, "==loadPageData newUrl:" + newUrl);
            if (!TextUtils.isEmpty(newUrl) && !newUrl.contains("version=")) {
                newUrl = UrlBuilder.appendCommonParamsIfPresent(newUrl);
            }
        }else {
            if (!TextUtils.isEmpty(newUrl) && !newUrl.contains("version=")) {
                newUrl = UrlBuilder.appendCommonParamsIfPresent(newUrl);
            }
        }
        final String loadUrl = newUrl;
        IRetrieveDataObject dataObj = dataCache.get(loadUrl);
        if (dataObj != null) {
            Log.d(TAG, "==loadPageData pageUrl:" + loadUrl + ", in cache!");
            // For a list page after the first, the cached items are appended to the bound list;
            // with 120 items shown, a cached page 1 brings it up to 240.
            if (!(TEMPLATE_WATERFALL.equals(template) || TEMPLATE_EDUCATION_PERSON.equals(template))) {
                if (pageIndex > 0) {
                    ((RetrieveListObject) dataObject).getData().addAll(((RetrieveListObject) dataObj).getData());
                } else {
                    dataObject = dataObj;
                }
            } else {
                dataObject = dataObj;
            }

            // A running request is cancelled here; its OnLoadEnd then skips the refresh because it
            // checks isCanceled.
            if(pageLoader!=null){
                if (pageLoader.isLoading()) {
                    pageLoader.cancel();
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPageData(dataObject, pageIndex);
                }
            });
            return;
        }
        // The front loading bar is shown only when inFront is set, which holds for tab switches
        // and error-view retries. Bottom-out page loads and the first page after the tab response
        // pass false.
        if (inFront) {
            LoadingBar.getInstance().show(this, true, new LoadingBar.LoadingDataObserver() {
                @Override
                public void onCancelListener() {
                    Log.d(TAG, "loadPageData onCancelListener");
                    if (pageLoader != null){
                        pageLoader.cancel();
                    }
                    // For the education-filter template, cancelling does nothing further here.
                    if (TEMPLATE_EDUCATION_FILTER.equals(template)) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failure on the first page shows the error view. A failure on a
                            // later page resets currentPage and lastItemCount, so the next
                            // bottom-out with the same count, say 120 items, computes page 1 again
                            // and retries it.
                            if (currentPage <= 0) {
                                showLoadError(loadingState);
                            }else{
                                currentPage = 0;
                                lastItemCount= 0;
                            }
                        }
                    });

                }

                @Override
                public void onTimeoutListener() {
                    Log.d(TAG, "loadPageData onTimeoutListener");
                    if (pageLoader != null){
                        pageLoader.cancel();
                    }
                    if (TEMPLATE_EDUCATION_FILTER.equals(template)) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentPage <= 0) {
                                showLoadError(loadingState);
                            }else{
                                currentPage = 0;
                                lastItemCount= 0;
                            }
                        }
                    });

                }
            });
        }
        // The URL is marked as loading so preloadTabPage does not request it in parallel;
        // OnLoadResult removes the mark after a successful parse.
        if (!loadingUrls.contains(loadUrl)) {
            loadingUrls.add(loadUrl);
        }
        if (pageLoader == null) {
            pageLoader = new PageLoader(new JsonLoadObserver() {
                @Override
                public void OnLoadError(String retCode) {

                }

                @Override
                public void OnLoadStart() {
                    loadingState = LoadingBar.LoadingState.INIT;
                }

                @Override
                public void OnLoadEnd(final JsonLoadObserver.StateCode stateCode) {
                    Log.d(TAG, "loadPageData OnLoadEnd stateCode:" + stateCode);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingBar.getInstance().dismiss();
                            // Refreshes only after a successful request that was not cancelled. A
                            // failed education-filter request still refreshes with null, which
                            // takes refreshPageData's error path.
                            if (stateCode == JsonLoadObserver.StateCode.SUCCESS && !pageLoader.isCanceled()) {
                                refreshPageData(dataObject, pageLoader.getPageIndex());
                            }else if(TEMPLATE_EDUCATION_FILTER.equals(pageLoader.getPageTemplate())){
                                refreshPageData(null, 0);
                            }
                        }
                    });
                }

                @Override
                public boolean OnLoadResult(String url, String jsonStr) {
                    Log.d(TAG, "loadPageData OnLoadResult url:" + url + ", jsonStr:" + jsonStr);
                    try {
                        if(TEMPLATE_WATERFALL.equals(pageLoader.getPageTemplate())) {
                            WaterfallDataObject waterfallDataObject = null;
                            try {
                                waterfallDataObject = JSON.parseObject(jsonStr, WaterfallDataObject.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loadingState = LoadingBar.LoadingState.INTERCEPT;
                            }
                            if(waterfallDataObject == null || !waterfallDataObject.isDataValid(null)) {
                                Log.e(TAG, "OnLoadResult RetrieveWaterfallObject is invalid!");
                                return false;
                            }
                            dataObject = waterfallDataObject;
                            // Floors are fetched synchronously, waiting up to 8 seconds, before
                            // the page is cached and shown.
                            loadFloorData(waterfallDataObject, true, realloadData);
                            dataCache.put(url, waterfallDataObject);
                        }else if(TEMPLATE_EDUCATION_PERSON.equals(pageLoader.getPageTemplate())) {
                            WaterfallDataObject waterfallDataObject = null;
                            try {
                                waterfallDataObject = JSON.parseObject(jsonStr, WaterfallDataObject.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loadingState = LoadingBar.LoadingState.INTERCEPT;
                            }
                            if(waterfallDataObject == null || !waterfallDataObject.isDataValid(null)) {
                                Log.e(TAG, "OnLoadResult RetrieveWaterfallObject is invalid!");
                                return false;
                            }
                            // Education-history pages get the locally stored play history merged
                            // in and are not cached, so each visit rereads the history.
                            injectPlayHistory(waterfallDataObject);
                        }else {
                            RetrieveListObject dataObj = null;
                            try {
                                dataObj = JSON.parseObject(jsonStr, RetrieveListObject.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loadingState = LoadingBar.LoadingState.INTERCEPT;
                            }
                            if(dataObj == null || !dataObj.isDataValid(null)) {
                                Log.e(TAG, "OnLoadResult RetrieveListObject is invalid!");
                                // An invalid list is still accepted for the education-filter
                                // template when retCode is "200" and data is present.
                                // refreshPageData then shows the no-result text, because
                                // isDataValid fails.
                                if (TEMPLATE_EDUCATION_FILTER.equals(pageLoader.getPageTemplate()) && dataObj != null
                                        && "200".equals(dataObj.getRetCode()) && dataObj.getData() != null) {
                                    dataObject = dataObj;
                                    return true;
                                }
                                return false;
                            }
                            // Later pages are appended to the bound list and not cached; only page
                            // 0 is put into dataCache under the request URL.
                            if (pageLoader.getPageIndex() > 0) {
                                ((RetrieveListObject) dataObject).getData().addAll(dataObj.getData());
                            } else {
                                dataObject = dataObj;
                                dataCache.put(url, dataObj);
                            }
                        }
                        loadingUrls.remove(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    return true;
                }
            });
        }
        if (pageLoader.isLoading()) {
            pageLoader.cancel();
        }
        // Template and page number are set on the loader before load, so the observer reads this
        // request's values and not those of a previous call.
        pageLoader.setPageTemplate(currentTabItem.getAction_template());
        pageLoader.setPageIndex(pageIndex);
        pageLoader.load(loadUrl, realloadData);
    }

    /**
     * Reads the stored education history JSON; an absent or unparseable value becomes an empty
     * list. The first row whose style template is education_history receives it as local data, and
     * the page becomes dataObject. data must be a WaterfallDataObject.
     */
    public final void injectPlayHistory(IRetrieveDataObject data) {
        String favHistoryInfoJson = PlayHistoryDao.getInstance().getEducationHistory();
        FavHistoryInfo favHistoryInfo=null;
        if(!TextUtils.isEmpty(favHistoryInfoJson)) {
            try {
                favHistoryInfo = JSON.toJavaObject(JSON.parseObject(favHistoryInfoJson), FavHistoryInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<RecommendFloorData.MediaData> favHistoryData = new ArrayList<>();
        if(favHistoryInfo!=null && favHistoryInfo.getData()!=null){
            favHistoryData = favHistoryInfo.getData();
        }
        WaterfallDataObject waterfallDataObject = ((WaterfallDataObject) data);
        for(int h=0; h<waterfallDataObject.getRowCount(); h++){
            if("education_history".equals(waterfallDataObject.getData().getRows().get(h).getStyle_template())){
                waterfallDataObject.getData().getRows().get(h).setLocalData(favHistoryData);
                break;
            }
        }
        dataObject = waterfallDataObject;
    }


    /**
     * Binds the tab adapter with defaultTabIndex preselected. The post moves focus and button
     * visibility to a later main-thread turn. When a filter tab exists, the buttons and indicator
     * container are left untouched.
     */
    public final void showTabs(RetrieveTabObject jsonData) {
        if(!TextUtils.isEmpty(jsonData.getData().getCommodity_id())) {
            showSearch = false;
        }
        tabIndicator.setVisibility(View.VISIBLE);
        tabAdapter = new RetrieveTabAdapter2();
        tabAdapter.setData(jsonData);
        tabIndicator.setAdapter(tabAdapter, defaultTabIndex);
        tabIndicator.post(new Runnable() {
            @Override
            public void run() {
                tabIndicator.requestFocus();
                if(!filterTabActive) {
                    if (searchVisible) {
                        filterButton.setVisibility(View.VISIBLE);
                    } else {
                        filterButton.setVisibility(View.GONE);
                    }
                    if (showSearch) {
                        searchView.setVisibility(View.VISIBLE);
                        separatorLine.setVisibility(View.VISIBLE);
                    } else {
                        searchView.setVisibility(View.GONE);
                        separatorLine.setVisibility(View.GONE);
                    }
                    indicatorContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The local EduFilterData shadows the static field, so this.filterData is the expression that
     * reads the static value.
     */
    public final void applyFilterData(){
        if(filterData != null && filterLayout != null) {
            EduFilterData filterData = new EduFilterData();
            filterData.setData(this.filterData);
            filterLayout.setAdapter(filterData);
        }
    }

    /**
     * Preloads the first page of up to two tabs after the current one and one tab before it. From
     * tab 3 of 10 that is tabs 4, 5 and 2; from tab 0, only tabs 1 and 2; from the last tab, only
     * the one before it.
     */
    public final void preloadAdjacentTabs(int currentTabPos) {
        if(lowPerformanceMode){
            return;
        }
        if(tabItems != null && tabItems.size() > 0) {
            int count = 0;
            for (int start = currentTabPos + 1; start < tabItems.size() && count < 2; start++, count++) {
                preloadTabPage(start);
            }
            int previous = currentTabPos - 1;
            if(previous >= 0) {
                preloadTabPage(previous);
            }
        }
    }

    /**
     * Returns true only when a request was started. The URL is built exactly as loadPageData
     * builds it for page 0, so a later tab switch finds the preloaded result under the same cache
     * key. Education-history tabs are never preloaded.
     */
    public final boolean preloadTabPage(int tabPos) {
        Log.d(TAG, "doPreloadPageData tabPos:" + tabPos);
        if(preloadedTabs.contains(tabPos)) {
            Log.d(TAG, "doPreloadPageData tabPos:" + tabPos + " has cached!");
            return false;
        }
        RetrieveTabData.RetrieveTabItem tab = tabItems.get(tabPos);
        if (tab != null) {
            String newUrl = tab.getUrl();
            if(TEMPLATE_WATERFALL.equals(tab.getAction_template())) {
                if (!TextUtils.isEmpty(newUrl) && !newUrl.contains("version=")) {
                    newUrl = UrlBuilder.appendCommonParamsIfPresent(newUrl);
                }
            }else if(TEMPLATE_EDUCATION_PERSON.equals(tab.getAction_template())) {
                return false;
            } else {
                newUrl = PageUrlHelper.pageUrl(newUrl, 0);
                Log.d(TAG, "doPreloadPageData tabPos:"+tabPos +" newUrl:"+newUrl);
                if (!TextUtils.isEmpty(newUrl) && !newUrl.contains("version=")) {
                    newUrl = UrlBuilder.appendCommonParamsIfPresent(newUrl);
                }
            }
            IRetrieveDataObject cacheData = dataCache.get(newUrl);
            //如果当前的列表影视缓存状态是已处于缓存，则不需要再次拉取数据
            if(cacheData != null) {
                Log.d(TAG, "doPreloadPageData tabPos:" + tabPos + " is cached, pageurl:" + newUrl);
                // Already cached, so the tab is marked as preloaded and later calls return before
                // building the URL.
                preloadedTabs.add(tabPos);
                return false;
            }
            // A request for this URL is already in flight, from loadPageData or another preload,
            // so it is not started twice.
            if(loadingUrls.contains(newUrl)) {
                Log.d(TAG, "doPreloadPageData tabPos:" + tabPos + " is loading, pageurl:" + newUrl);
                return false;
            }
            loadingUrls.add(newUrl);
            JsonLoader.loadAsync(newUrl, new PreloadObserver(tabPos, tab.getAction_template()));
            return true;
        }
        return false;
    }

    /**
     * Observer for one preload request. It only fills dataCache, preloadedTabs and loadingUrls and
     * never touches dataObject or the views, although a parse failure does set loadingState to
     * INTERCEPT.
     */
    public class PreloadObserver implements JsonLoadObserver {
        public int tabPosition;
        public String tabTemplate;

        public PreloadObserver(int tabPosition, String tabTemplate) {
            this.tabPosition = tabPosition;
            this.tabTemplate = tabTemplate;
        }

        @Override
        public void OnLoadStart() {
        }

        @Override
        public void OnLoadError(String result) {
        }

        @Override
        public void OnLoadEnd(JsonLoadObserver.StateCode stateCode) {
        }

        @Override
        public boolean OnLoadResult(String requestUrl, String result) {
            Log.d(TAG, "onDataLoadFinished tabPos:" + tabPosition + ", url:");
            if(TEMPLATE_WATERFALL.equals(tabTemplate)) {
                WaterfallDataObject retrieveWaterfallObject = null;
                try {
                    retrieveWaterfallObject = JSON.parseObject(result, WaterfallDataObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingState = LoadingBar.LoadingState.INTERCEPT;
                }
                if(retrieveWaterfallObject == null || !retrieveWaterfallObject.isDataValid(null)) {
                    Log.e(TAG, "onDataLoadFinished RetrieveWaterfallObject is invalid!");
                    return false;
                }
                // Floor data is requested without waiting and with its cache ignored; the page
                // object is cached without waiting for the floors.
                loadFloorData(retrieveWaterfallObject, false, true);
                // 不覆盖已有缓存
                if(dataCache.get(requestUrl) == null) {
                    dataCache.put(requestUrl, retrieveWaterfallObject);
                }
            } else {
                RetrieveListObject retrieveListObject = null;
                try {
                    retrieveListObject = JSON.parseObject(result, RetrieveListObject.class);
                }catch (Exception e){
                    e.printStackTrace();
                    loadingState = LoadingBar.LoadingState.INTERCEPT;
                }
                if(retrieveListObject == null || !retrieveListObject.isDataValid(null)){
                    Log.e(TAG, "onDataLoadFinished RetrieveListObject is invalid!");
                    return false;
                }
                // 不覆盖已有缓存
                if(dataCache.get(requestUrl) == null) {
                    dataCache.put(requestUrl, retrieveListObject);
                }
            }
            // Only a parsed, valid result marks the tab as preloaded and releases its URL from
            // loadingUrls.
            preloadedTabs.add(tabPosition);
            loadingUrls.remove(requestUrl);
            return true;
        }
    }

    /**
     * Binds data to the list for pageIndex. It does nothing while the filter page is open, and
     * shows the empty layout or error view for null or invalid data. Otherwise it installs the
     * waterfall or grid adapter with its layout manager and decoration, reusing whichever is
     * already set. Every caller here posts it to the main thread.
     */
    public final void refreshPageData(IRetrieveDataObject data, final int pageIndex) {
        Log.d(TAG, "refreshPageData");
        if (filterPage != null && filterPage.getVisibility() == View.VISIBLE) {
            return;
        }
        if (backTipShown) {
            hideBackTip();
        }
        // For the first page of a filter tab, descendant focus is blocked and the list scrolled to
        // the top while rebinding; the delayed runnable at the end unblocks focus 500 ms later.
        if (filterTabActive && pageIndex == 0) {
            rootView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            resetScrollPosition();
        }
        // If the no-data view is still showing and the tab bar lacks focus, focus returns to the
        // tab bar.
        if (!tabIndicator.hasFocus()) {
            if (noDataView != null && noDataView.getVisibility() == View.VISIBLE) {
                tabIndicator.requestFocus();
            }
        }
        // The top padding makes room for the filter layout on the filter tab: a 200 px filter
        // layout over a base padding of 40 px gives 240 px.
        int paddingTop = listPaddingTop;
        if (filterTabActive && filterLayout != null) {
            if (selectedTabIndex == filterTabIndex && filterLayout.hasValidData()) {
                filterLayout.setVisibility(View.VISIBLE);
                paddingTop = filterLayout.getHeight() + listPaddingTop;
            } else {
                filterLayout.setVisibility(View.INVISIBLE);
            }
        }
        if (emptyLayout != null) {
            // null means the request failed and gets the error text; a non-null but invalid page
            // gets the no-result text. The empty layout takes focus only when the filter layout is
            // showing, does not hold focus, and has a selection.
            if (data == null || !data.isDataValid(null)) {
                if (data == null) {
                    emptyText.setText(getResources().getString(R.string.retrieval_error));
                } else {
                    emptyText.setText(getResources().getString(R.string.retrieval_no_result));
                }
                recyclerView.setVisibility(View.INVISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                rootView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                if (filterLayout.getVisibility() == View.VISIBLE && !filterLayout.hasFocus() && filterLayout.getSelectedItemCount() > 0) {
                    emptyLayout.requestFocus();
                }
                return;
            }
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            // Without an empty layout, a null page shows the load error view instead.
            if (data == null) {
                rootView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                showLoadError(loadingState);
                return;
            }
            recyclerView.setVisibility(View.VISIBLE);
        }
        showContent();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // If there is no empty layout, this point is reached even when data is invalid.
        if (data.isWatefall()) {
            // The waterfall adapter is created once, with item click and focus callbacks pointing
            // back at this activity. Its layout manager uses 12 spans with section-based span
            // sizes.
            waterfallShown = true;
            WaterfallDataObject waterfallDataObject = (WaterfallDataObject) data;
            if (waterfallAdapter == null) {
                waterfallAdapter = new EducationHistoryAdapter(this, WaterfallDataObject.class, MediaExtend.class);
                waterfallAdapter.setWaterfallPageType(MediaConstant.PageType.CHANNEL);
                waterfallAdapter.setOnItemClickListener(this);
                waterfallAdapter.setOnFocusChangeListener(this);
            }
            if (waterfallLayoutManager == null) {
                waterfallLayoutManager = new WaterfallLayoutManager(this, 12);
                waterfallLayoutManager.setAnimationDuration(500);
                waterfallLayoutManager.setSpanSizeLookup(new SectionRecyclerAdapter.SectionSpanSizeLookup(waterfallAdapter, waterfallLayoutManager));
                waterfallLayoutManager.setScrollTopPadding(DimenUtils.getDimen(R.dimen.dimen_80px));
                // Reports recommended items as they become visible. Positions from fromPosition to
                // endPosition are walked, section headers skipped, and each item with a non-empty
                // stp is recorded once as template:id:stp_, with topic templates using the topic
                // id. The buffer is sent when the section title changes and once more at the end:
                // items A and B in section X, then C in Y, send X with A and B, then Y with C. A
                // row that lacks an item at some position ends the pass without sending the
                // pending buffer.
                waterfallLayoutManager.setOnItemShowListener(new WaterfallLayoutManager.OnItemShowListener() {
                    @Override
                    public void itemShowPosition(int fromPosition, int endPosition) {
                        if (isFinishing()) {
                            return;
                        }
                        StringBuffer buf = new StringBuffer();
                        String curSectionTitle = null;
                        Log.d("xiaoming", "fromPosition:" + fromPosition + ", endPosition:" + endPosition);
                        for (int i = fromPosition; i <= endPosition; i++) {
                            if (!waterfallAdapter.isSectionHeaderPosition(i)) {
                                int section = waterfallAdapter.getSectionForPosition(i);
                                int positionInSection = waterfallAdapter.getPositionWithInSection(i);
                                WaterfallRowObject header = waterfallAdapter.getDataForSection(section);
                                if (header == null || header.getData() == null || positionInSection >= header.getData().size()) {
                                    return;
                                }
                                MediaExtend mediaData = header.getData().get(positionInSection);
                                if (!TextUtils.isEmpty(mediaData.getStp())) {
                                    if (curSectionTitle != null && !curSectionTitle.equals(header.getTitle())) {
                                        String record = buf.toString();
                                        if (!TextUtils.isEmpty(record)) {
                                            ClickReportInfo.getInstance().setTabName(getCurTabName());
                                            ReportUtil.sendRecommendShow(ClickReportInfo.getInstance(), "0", curSectionTitle, record);
                                        }
                                        buf = new StringBuffer();
                                    }
                                    ClickReportInfo.getInstance().setPlayFlag(mediaData.getSource());
                                    curSectionTitle = header.getTitle();
                                    // isRecommendShow marks items already reported, so scrolling
                                    // back over them adds nothing.
                                    if (!mediaData.isRecommendShow()) {
                                        buf.append(mediaData.getAction_template());
                                        buf.append(":" + (MediaConstant.isTopicTemplate(mediaData.getAction_template())
                                                ? mediaData.getTopic_id() : mediaData.getMedia_id()));
                                        buf.append(":" + mediaData.getStp() + "_");
                                        mediaData.setRecommendShow(true);
                                    }
                                }
                            }
                        }
                        String record = buf.toString();
                        if (!TextUtils.isEmpty(record)) {
                            ClickReportInfo.getInstance().setTabName(getCurTabName());
                            ReportUtil.sendRecommendShow(ClickReportInfo.getInstance(), "0", curSectionTitle, record);
                        }
                    }
                });
            }
            if (waterfallDecoration == null) {
                waterfallDecoration = new WaterfallItemDecoration();
            }
            // Waterfalls get a fixed bottom padding on top of the top padding computed above.
            recyclerView.setPadding(recyclerView.getPaddingLeft(), paddingTop, recyclerView.getPaddingRight(), DimenUtils.getDimen(R.dimen.dimen_120px));
            waterfallAdapter.setData(waterfallDataObject);
            waterfallAdapter.setTabTitle(getCurTabName());
            TemplateFilterHelper.addTemplateFilters(waterfallAdapter, waterfallLayoutManager);
            // Three cases. On the first bind, manager, decoration and adapter are installed. If
            // the same adapter is already bound, notifyDataSetChanged is enough. Coming from the
            // grid, its decoration is replaced and swapAdapter is used.
            if (adapter == null) {
                recyclerView.setLayoutManager(waterfallLayoutManager);
                recyclerView.removeItemDecoration(gridDecoration);
                recyclerView.addItemDecoration(waterfallDecoration);
                recyclerView.setAdapter(waterfallAdapter);
            } else if (adapter == waterfallAdapter) {
                waterfallAdapter.notifyDataSetChanged();
            } else {
                recyclerView.setLayoutManager(waterfallLayoutManager);
                recyclerView.removeItemDecoration(gridDecoration);
                recyclerView.addItemDecoration(waterfallDecoration);
                recyclerView.swapAdapter(waterfallAdapter, false);
            }
            // Item-show reporting restarts on every bind; switchToTab stops it before the next tab
            // loads.
            waterfallLayoutManager.startItemShowReport();
        } else {
            waterfallShown = false;
            RetrieveListObject listObject = (RetrieveListObject) data;
            if (listAdapter == null) {
                listAdapter = new MediaListAdapter(this, -1, listItemType);
                listAdapter.setOnItemClickListener(this);
                listAdapter.setOnFocusChangeListener(this);
            }
            if (gridLayoutManager == null) {
                // Horizontal posters use 4 columns and 8 items per page with a larger bottom
                // padding; vertical ones use 6 columns and 12 per page. The manager is created for
                // the first list and resized for later ones.
                if (listObject.isHorizontal()) {
                    gridLayoutManager = new RetrieveGridLayoutManager(this, 4, 8);
                    recyclerView.setPadding(recyclerView.getPaddingLeft(), paddingTop, recyclerView.getPaddingRight(), DimenUtils.getDimen(R.dimen.dimen_180px));
                } else {
                    gridLayoutManager = new RetrieveGridLayoutManager(this, 6, 12);
                    recyclerView.setPadding(recyclerView.getPaddingLeft(), paddingTop, recyclerView.getPaddingRight(), DimenUtils.getDimen(R.dimen.dimen_20px));
                }
                // Fires when focus tries to leave the bottom of the grid. nextPage equals the
                // number of pages already loaded: 120 items give (119 / 120) + 1 = 1 and 240 give
                // 2. A request starts only when the count changed, the page is new and it is below
                // getTotalPageCount. With a total of 250, counts 120 and 240 request pages 1 and
                // 2, and a bottom-out at 250 stops because 3 is not below 3.
                gridLayoutManager.setOnBottomOutListener(new IGridLayoutManager.OnBottomOut() {
                    @Override
                    public void onBottomOut(View focused, int itemCount) {
                        Log.d(TAG, "onBottomOut focused:" + focused + ", itemCount:" + itemCount);
                        if (itemCount != lastItemCount) {
                            lastItemCount = itemCount;
                            int nextPage = (itemCount - 1) / RETRIEVE_NET_PAGE_SIZE + 1;
                            if (nextPage != currentPage && nextPage < getTotalPageCount()) {
                                currentPage = nextPage;
                                loadPageData(currentTabItem.getAction_template(), nextPage, false, true);
                            }
                        }
                    }
                });
            } else if (listObject.isHorizontal()) {
                gridLayoutManager.setSpanCount(4);
                gridLayoutManager.setItemCountPerPage(8);
                recyclerView.setPadding(recyclerView.getPaddingLeft(), paddingTop, recyclerView.getPaddingRight(), DimenUtils.getDimen(R.dimen.dimen_180px));
            } else {
                gridLayoutManager.setSpanCount(6);
                gridLayoutManager.setItemCountPerPage(12);
                recyclerView.setPadding(recyclerView.getPaddingLeft(), paddingTop, recyclerView.getPaddingRight(), DimenUtils.getDimen(R.dimen.dimen_20px));
            }
            if (gridDecoration == null) {
                gridDecoration = new GridItemDecoration();
            }
            listAdapter.setData(listObject);
            if (adapter == null) {
                // A fresh bind starts paging over from page 0.
                lastItemCount = 0;
                currentPage = 0;
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.removeItemDecoration(waterfallDecoration);
                recyclerView.addItemDecoration(gridDecoration);
                recyclerView.setAdapter(listAdapter);
            } else if (adapter == listAdapter) {
                if (pageIndex > 0) {
                    // The rows appended after the old count are announced, so a last page
                    // shorter than 120 announces only the rows it holds.
                    listAdapter.notifyItemRangeInserted(lastItemCount, listAdapter.getItemCount() - lastItemCount);
                } else {
                    // A new first page replaces the list, so the paging counters restart.
                    lastItemCount = 0;
                    currentPage = 0;
                    listAdapter.notifyDataSetChanged();
                }
            } else {
                lastItemCount = 0;
                currentPage = 0;
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.removeItemDecoration(waterfallDecoration);
                recyclerView.addItemDecoration(gridDecoration);
                recyclerView.swapAdapter(listAdapter, false);
            }
        }
        // Both layout managers are cast to IGridLayoutManager here; any page scroll hides the
        // back-to-top tip.
        IGridLayoutManager layoutManager = (IGridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.setOnPageScrollListener(new IGridLayoutManager.OnPageScrollListener() {
                @Override
                public void onPageScroll(int fromPage, int toPage) {
                    if (backTipShown) {
                        hideBackTip();
                    }
                }
            });
        }
        // Runs 500 ms after every bind that got this far. For the first page of a filter tab, it
        // re-enables descendant focus. When the filter layout also shows a selection but lacks
        // focus, it moves focus down into the list.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (filterTabActive && pageIndex == 0) {
                    rootView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    if (filterLayout != null && filterLayout.getVisibility() == View.VISIBLE
                            && !filterLayout.hasFocus()
                            && filterLayout.getSelectedItemCount() > 0) {
                        recyclerView.requestFocus(View.FOCUS_DOWN);
                    }
                }
            }
        }, 500);
    }

    /**
     * Tab bar selection callback. It is ignored before tab data exists or when the tab is already
     * selected. Otherwise it plays the click sound and switches at once from the filter state
     * (-1), or else through the 300 ms debounce.
     */
    @Override
    public void onItemSelected(View view, int oldposition, int newposition) {
        Log.d(TAG, "onItemSelected oldpos:" + oldposition + ", newpos=" + newposition);
        if (tabObject == null) {
            Log.d(TAG, "mTabJsonObj is null");
            return;
        }
        if(newposition == selectedTabIndex) {
            return;
        }
        DeviceUtil.playClickSound(2, tabIndicator);

        if(selectedTabIndex == -1) {
            selectedTabIndex = newposition;
            switchToTab(newposition);
            return;
        }
        selectedTabIndex = newposition;
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(switchTabRunnable);
        GlobalApplication.getInstance().getMainHandler().postDelayed(switchTabRunnable, 300);
    }

    /**
     * Loads page 0 of the tab with the front loading bar and clearCache set, preloads its
     * neighbours, and changes the background unless an ad background is pending or shown. Negative
     * positions are ignored, and so is any call while the filter page is open.
     */
    public void switchToTab(int newposition) {
        Log.d(TAG, "doTabSwitch newpos:" + newposition);
        if (newposition < 0) {
            return;
        }
        if(filterPage!=null && filterPage.getVisibility() == View.VISIBLE) {
            Log.d(TAG, "doTabSwitch mFilterPage is visible");
            return;
        }

        RetrieveTabData.RetrieveTabItem tab = tabItems.get(newposition);
        if (tab == null) {
            Log.e(TAG, "doTabSwitch tabData is null!");
            return;
        }
        currentTabItem = tab;
        pageUrl = tab.getUrl();
        lastItemCount = 0;
        currentPage = 0;
        loadPageData(currentTabItem.getAction_template(), 0, true,true);
        preloadAdjacentTabs(newposition);
        if (adState == 1 || adState == 2) {
            // 等待广告加载结束更新
        } else {
            loadBackgroundImage(currentTabItem);
        }
        if (waterfallLayoutManager != null){
            waterfallLayoutManager.stopItemShowReport();
        }
    }

    /**
     * Holders whose view type is 5001 or 5003 are cast to MediaCardViewHolder and told their focus
     * state; other holders are left alone.
     */
    @Override
    public void onFocusChange(View view, BaseViewHolder holder, boolean hasFocus) {
        Log.d(TAG, "onFocusChange view:" + view + ", hasFocus:" + hasFocus);
        if (holder.getItemViewType() == 5001 || holder.getItemViewType() == 5003) {
            ((MediaCardViewHolder) holder).updateFocusState(hasFocus);
        }
    }

    /**
     * Needs a network connection; without one, a toast is shown and nothing else happens. The
     * method fills the shared click report, then opens the bound item. A MediaExtend opens
     * directly. A RecommendFloorData.MediaData is converted to a MediaExtend with template, media
     * id, topic id and mtype copied. A list bound to a CyclePosterHolder opens through that
     * holder's current item.
     */
    @Override
    public void onItemClick(View v, BaseViewHolder holder, int position) {
        Log.d(TAG, "onItemClick view:" + v + ", position:" + position);
        if (!DeviceUtil.isNetworkAvailable()){
            GlobalApplication.getInstance().showToast(R.string.networkdisconnect);
            return;
        }
        SettingsStore.getInstance().saveFullSettings();
        ClickReportInfo.getInstance().setCategory("1");
        ClickReportInfo.getInstance().setTabName(getCurTabName());
        ClickReportInfo.getInstance().setAddr(String.valueOf(position));
        ClickReportInfo.getInstance().setPlayType("7");
        ClickReportInfo.getInstance().setVideo(null);
        ClickReportInfo.getInstance().setPayType(null);
        ClickReportInfo.getInstance().setExtra(null);
        if (holder instanceof MediaViewHolder) {
            // In a waterfall, the reported address is the position inside the section rather than
            // the adapter position, and floor1 is the holder's page name.
            if (this.waterfallShown){
                ClickReportInfo.getInstance().setFloor1((((MediaViewHolder) holder).getPageName()));
                ClickReportInfo.getInstance().setAddr(""+waterfallAdapter.getPositionWithInSection(position));
            }
            Object data = ((MediaViewHolder) holder).getBoundData();
            if(data instanceof MediaExtend) {
                MediaClickHelper.doMediaClick(this, (MediaExtend) data, 3);
            }else if(data instanceof RecommendFloorData.MediaData) {
                RecommendFloorData.MediaData mediaData = (RecommendFloorData.MediaData) data;
                MediaExtend movie = new MediaExtend();
                movie.setAction_template(mediaData.getAction_template());
                movie.setMedia_id(mediaData.getMedia_id());
                movie.setTopic_id(mediaData.getTopic_id());
                movie.setMtype(mediaData.getMtype());
                MediaClickHelper.doMediaClick(this, movie, 3);
            }else if(data instanceof List && holder instanceof CyclePosterHolder) {
                CyclePosterHolder cutPosterHolder = (CyclePosterHolder) holder;
                cutPosterHolder.openCurrentItem(this);
            }
        }
    }

    public void onTimeRefresh(final long fFunTime) {
        if (recyclerView == null) {
            return;
        }
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            Object viewTag = recyclerView.getChildAt(i).getTag();
            if (viewTag != null && viewTag instanceof MediaViewHolder){
                MediaViewHolder holder = (MediaViewHolder) viewTag;
            }
        }
    }

    /**
     * true puts the list to sleep after 120 seconds without key presses; every key down and every
     * resume passes false.
     */
    public final void setRecyclerSleepMode(boolean timeout) {
        if (recyclerView != null){
            recyclerView.setSleepMode(timeout);
        }
    }

    /**
     * Removes any pending message with the same what, so the delay counts from the latest call;
     * does nothing before onCreate creates the handler.
     */
    public void sendDelayedMessage(int what, long delay) {
        if(handler == null) {
            return;
        }
        if(handler.hasMessages(what)) {
            handler.removeMessages(what);
        }
        handler.sendEmptyMessageDelayed(what, delay);
    }

    /**
     * Key handling in order. Every key down restarts the 120-second sleep timer and wakes the
     * list. Back is handled here while the tab bar is visible. Up and down go first to a visible
     * filter layout. While the filter page is open, keys move between the buttons, the page and
     * the tab bar. Everything else goes to the default dispatch, and a key nobody handled shakes
     * the root view unless the tab bar has focus or the list is settling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result;
        int keyCode = event.getKeyCode();
        int keyAction = event.getAction();
        if (keyAction == KeyEvent.ACTION_DOWN) {
            sendDelayedMessage(1001, 120 * 1000);
            setRecyclerSleepMode(false);
        }
        // Back with the tab bar visible resets the scroll and the tip and returns before the
        // filter-page branch below. With focus on the tab bar, tabIndicator.reset() may consume
        // the key; otherwise normal back handling runs and can close the activity. From anywhere
        // else, back only moves focus to the tab bar, clearing the filter layout or filter page on
        // the way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && tabIndicator != null && tabIndicator.getVisibility() == View.VISIBLE) {
            resetScrollPosition();
            hideBackTip();
            if (tabIndicator.hasFocus()) {
                if(tabIndicator.reset()) {
                    return true;
                }
                return super.dispatchKeyEvent(event);
            } else if(filterTabActive) {
                Log.d(TAG, "dispatchKeyEvent back press");
                if(filterLayout != null && filterLayout.getVisibility() == View.VISIBLE) {
                    // While the filter layout animates its scroll, back is swallowed.
                    if(filterLayout.isRunScrollAnimator()){
                        return true;
                    }
                    filterLayout.reset();
                }
                tabIndicator.requestFocus();
            }else if (searchView.hasFocus() || filterButton.hasFocus()) {
                if(filterPage.getVisibility() == View.VISIBLE) {
                    filterPage.setVisibility(View.INVISIBLE);
                }
                tabIndicator.reset();
                tabIndicator.requestFocus();
            } else {
                tabIndicator.requestFocus();
            }
            return true;
        }
        if((keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) && filterLayout != null && filterLayout.getVisibility() == View.VISIBLE) {
            // markKeyEvent may consume up and down while the filter layout is visible.
            if(filterLayout.markKeyEvent()){
                return true;
            }
        }
        // With the filter page open, down from the filter or search button enters the page and
        // replaces the tab bar with the filter title. Back returns focus to the filter button and
        // restores the tab bar. Right from the filter button moves to the tab bar.
        if (keyAction == KeyEvent.ACTION_DOWN && filterPage != null && filterPage.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && (filterButton.isFocused() || searchView.isFocused())) {
                tabIndicator.setVisibility(View.INVISIBLE);
                filterTitle.setVisibility(View.VISIBLE);
                filterPage.requestFocus();
                View view = filterPage.getFocusView();
                if(view != null){
                    view.setSelected(true);
                }
                DeviceUtil.playClickSound(2, filterPage);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                View view = filterPage.getFocusView();
                if(view != null) {
                    view.setBackgroundDrawable(null);
                }
                filterButton.setFocusable(true);
                searchView.setFocusable(true);
                filterButton.requestFocus();
                if (filterTitle.getVisibility() == View.VISIBLE) {
                    filterTitle.setVisibility(View.GONE);
                    tabIndicator.setVisibility(View.VISIBLE);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && filterButton.isFocused()) {
                tabIndicator.requestFocus();
                return true;
            }
        }
        boolean dispatchKeyEvent;
        if (keyAction == KeyEvent.ACTION_DOWN) {
            dispatchKeyEvent = super.dispatchKeyEvent(event);
            result = dispatchKeyEvent;
        } else {
            dispatchKeyEvent = super.dispatchKeyEvent(event);
            result = dispatchKeyEvent;
        }
        // Keys during a fling, when the list is settling, do not trigger the shake.
        if (!dispatchKeyEvent && (tabIndicator == null || !tabIndicator.hasFocus()) && (recyclerView == null || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING)) {
            ScaleAnimators.shakeOnKey(rootView, event);
        }
        result = dispatchKeyEvent;
        return result;
    }

    /**
     * Name of the selected tab. It is null when tab data is absent or selectedTabIndex is out of
     * range, including -1 after leaving the tab bar to the left.
     */
    public String getCurTabName() {
        String name;
        try {
            name = tabObject.getData().getItems().get(selectedTabIndex).getName();
        } catch (Exception e) {
            e.printStackTrace();
            name = null;
        }
        return name;
    }


    public void showLoadError(LoadingBar.LoadingState state) {
        showLoadErrorView(state, false);
    }

    /**
     * Shows the no-data view with a retry button. Before initViews there is no layout, so a
     * standalone no-data layout becomes the whole content. Afterwards, the ViewStub in the main
     * layout is inflated on the first call and only shown on later ones; initViews clears
     * noDataView for each new layout, which makes the stub inflate again.
     */
    public void showLoadErrorView(final LoadingBar.LoadingState state, final boolean filterAction) {
        if (rootView == null) {
            noDataView = LayoutInflater.from(this).inflate(R.layout.no_load_data_layout, null);
            setContentView(noDataView);
            noDataIcon = (ImageView) noDataView.findViewById(R.id.no_data_icon);
            noDataTitle = (TextView) noDataView.findViewById(R.id.no_data_title);
            reloadButton = (TextView) noDataView.findViewById(R.id.reload);
        }
        if(recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (noDataView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.stub);
            noDataView = viewStub.inflate();
            noDataIcon = (ImageView) noDataView.findViewById(R.id.no_data_icon);
            noDataTitle = (TextView) noDataView.findViewById(R.id.no_data_title);
            reloadButton = (TextView) noDataView.findViewById(R.id.reload);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }

        if (filterAction) {
            // filterAction makes retry call reloadFilterPage. Otherwise retry reloads the tabs
            // when the tab data is invalid, or page 0 of the current tab with the front loading
            // bar.
            reloadButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d(TAG, "reload filter page data");
                    reloadFilterPage();
                }
            });
        } else {
            reloadButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d(TAG, "reload data");
                    if (isTabDataInvalid(tabObject)) {
                        // After an intercept the tabs are reloaded with infront false; otherwise
                        // it is true.
                        if (state == LoadingBar.LoadingState.INTERCEPT) {
                            loadTabData(false);
                        }else{
                            loadTabData(true);
                        }
                    }else {
                        loadPageData(currentTabItem.getAction_template(), 0, true, false);
                    }
                }
            });
        }

        // The message gives the intercept reason first, then an absent network, then a timeout.
        if(state == LoadingBar.LoadingState.INTERCEPT) {
            noDataTitle.setText(getResources().getString(R.string.net_intercept));
        }else if(!DeviceUtil.isNetworkAvailable()) {
            noDataTitle.setText(getResources().getString(R.string.networkdisable));
        }else {
            noDataTitle.setText(getResources().getString(R.string.connecttimeout));
        }
        reloadButton.requestFocus();
        // The icon sits lower when the top bar is visible. The top bar is the indicator container
        // normally and the tab indicator itself when a filter tab exists.
        View topView = indicatorContainer;
        if (this.filterTabActive) {
            topView = tabIndicator;
        }
        if (topView != null && topView.getVisibility() == View.VISIBLE) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) noDataIcon.getLayoutParams();
            layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dimen_314px), 0, 0);
            noDataIcon.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) noDataIcon.getLayoutParams();
            layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dimen_240px), 0, 0);
            noDataIcon.setLayoutParams(layoutParams);
        }
        if (!noDataShown) {
            noDataShown = true;
        }
    }

    public final void reloadFilterPage() {}

    /**
     * Re-registers the timer observer removed in onPause and restarts the sleep countdown.
     */
    @Override
    public void onResume() {
        super.onResume();
        FunDateTimer.INSTANCE.registerTimeRefreshObserver(timeObserver);

        sendDelayedMessage(1001, 120 * 1000);
        setRecyclerSleepMode(false);

        SettingsStore.getInstance().saveFullSettings();

    }


    @Override
    public void onPause() {
        super.onPause();
        FunDateTimer.INSTANCE.unregisterTimeRefreshObserver(timeObserver);
    }


    /**
     * Only records the new language; nothing is reloaded.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, "onConfigurationChanged, newConfig:" + newConfig);
        final String newLanguage = Locale.getDefault().getLanguage();
        if(!TextUtils.isEmpty(newLanguage) && !newLanguage.equals(currentLanguage)) {
            Log.i(TAG, "onConfigurationChanged, change language");
            currentLanguage = newLanguage;
        }
    }

    /**
     * Offsets each child by the right and bottom of its holder's bounds, so every child must be a
     * MediaViewHolder. When AppType.isOrangeChild() is true, the bottom also gets the dimen_10px
     * dimension.
     */
    public static class GridItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            MediaViewHolder holder = (MediaViewHolder) parent.getChildViewHolder(view);
            outRect.right = holder.getBounds().right;
            outRect.bottom = holder.getBounds().bottom;
            if (AppType.isOrangeChild()){
                outRect.bottom += DimenUtils.getDimen(R.dimen.dimen_10px);
            }
        }
    }

    /**
     * The same offsets as the grid decoration, without the extra bottom space.
     */
    public static class WaterfallItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            MediaViewHolder holder = (MediaViewHolder) parent.getChildViewHolder(view);
            outRect.right = holder.getBounds().right;
            outRect.bottom = holder.getBounds().bottom;
        }
    }

    /**
     * Opens the filter page on request, only when no filter tab exists and the filter button is
     * visible. Focus moves to the filter button, and the list is hidden before reloadFilterPage
     * runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowFilterPageEvent event){
        Log.d(TAG, "ShowFilterPageEvent called");
        if(filterTabActive) return;
        if(filterButton == null || filterButton.getVisibility() != View.VISIBLE) {
            return;
        }
        resetScrollPosition();

        filterButton.setFocusable(true);
        searchView.setFocusable(true);
        filterButton.setSelected(true);
        filterButton.requestFocus();
        if (filterButton.getVisibility() == View.VISIBLE && filterPage.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            updateContentVisibility(false);
            reloadFilterPage();
        }
        hideBackTip();
    }

    /**
     * Inflates the main layout as the content view and looks up every view the other methods use.
     * noDataView is cleared because the old one belonged to the replaced content. It must run
     * before showTabs or refreshPageData.
     */
    public final void initViews() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.retrieve_activity_layout, null);
        setContentView(rootView);
        noDataView = null;

        bestvLogo = findViewById(R.id.bestv_logo);

        funshionLogo = findViewById(R.id.funshion_logo);

        scrollLayout = findViewById(R.id.scroll_layout);
        scrollBackground = (ImageView) findViewById(R.id.scroll_bg);
        separatorLine = (ImageView) findViewById(R.id.list_tab_separate_line);
        indicatorContainer = findViewById(R.id.indicator_container);

        searchView = findViewById(R.id.search);
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    searchView.setSelected(true);
                }else{
                    searchView.setSelected(false);
                }
            }
        });
        filterButton = (TabTextView) findViewById(R.id.filter);
        filterButton.setTypeface(DimenUtils.getIconFont());
        filterButton.setText("\ue829筛选");
        filterButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    filterButton.setSelected(true);
                }else{
                    filterButton.setSelected(false);
                }
            }
        });
        tabIndicator = (TvTabIndicator) findViewById(R.id.indicator);
        tabIndicator.setOnItemSelectedListener(this);
        // Decides what happens when focus leaves the tab bar. Down makes the filter and search
        // buttons unfocusable so focus lands in the list. Left enters the filter state
        // (selectedTabIndex -1) and hides the list when the filter button is showing. Right shakes
        // the focused tab and returns it, so focus stays in the bar.
        tabIndicator.setOnFocusLostListener(new TvFocusListener.OnFocusLostListener() {
            @Override
            public View onFocusLost(int direction) {
                Log.d(TAG, "onFocusLost direction:" + direction);
                if (direction == View.FOCUS_DOWN) {
                    filterButton.setFocusable(false);
                    searchView.setFocusable(false);
                } else if (direction == View.FOCUS_LEFT) {
                    tabIndicator.resetSelectTabIndex();
                    if (filterButton.getVisibility() == View.VISIBLE && filterPage.getVisibility() != View.VISIBLE) {
                        selectedTabIndex = -1;
                        recyclerView.setVisibility(View.GONE);
                        updateContentVisibility(false);
                        reloadFilterPage();
                    }
                } else if (direction == View.FOCUS_RIGHT) {
                    View view = tabIndicator.findFocus();
                    if(view != null) {
                        ScaleAnimators.shakeView(view);
                    }
                    return view;
                }
                return null;
            }
        });
        // Back on the tab bar, the filter page is hidden and the list is shown unless the no-data
        // view is up. The buttons become focusable again, and a scrolled list returns to the top.
        tabIndicator.setOnFocusGainListener(new TvFocusListener.OnFocusGainListener() {
            @Override
            public void onFocusGain(int direction) {
                Log.d(TAG, "onFocusGain");
                if (filterPage != null && filterPage.getVisibility() == View.VISIBLE) {
                    filterPage.setVisibility(View.INVISIBLE);
                }
                if (recyclerView != null && (noDataView == null || noDataView.getVisibility() != View.VISIBLE)) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                filterButton.setFocusable(true);
                searchView.setFocusable(true);

                if (recyclerView != null && recyclerView.getScrolledY() > 0){
                    resetScrollPosition();
                }
            }
        });
        // Boundary presses: left is passed on, right shakes the current tab, up is consumed, and
        // down moves focus into the list with the buttons made unfocusable.
        tabIndicator.setOnTriggerBoundaryListener(new TvFocusListener.OnTriggerBoundaryListener() {
            @Override
            public boolean onTriggerBoundary(int direction) {
                Log.d(TAG, "onTriggerBoundary direction:" + direction);
                if (direction == View.FOCUS_LEFT) {
                    // 让容器处理
                    return false;
                }else if(direction == View.FOCUS_RIGHT) {
                    View view = tabIndicator.findFocus();
                    if(view != null) {
                        ScaleAnimators.shakeView(view);
                    }
                } else if (direction == View.FOCUS_UP) {
                    return true;
                } else if (direction == View.FOCUS_DOWN) {
                    Log.d(TAG, "onTriggerBoundary FOCUS_DOWN");
                    if (recyclerView != null) {
                        recyclerView.requestFocus();
                    }
                    filterButton.setFocusable(false);
                    searchView.setFocusable(false);
                }
                return true;
            }
        });
        recyclerView = (RecyclerViewExt) findViewById(R.id.inner_recyclerview);
        // The layout's own top padding is kept as the base that refreshPageData adds to.
        listPaddingTop = recyclerView.getPaddingTop();
        // Without an item animator, appended and swapped items appear without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setBlockFocusOutDirections(View.FOCUS_RIGHT);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While the list settles, image loading is paused. The first settle of a session
                // shows the back tip for 3 seconds and persists the increased tip count.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (showScrollTip) {
                        showScrollTip = false;

                        showBackTipWithDelay(3000);

                        scrollTipCount++;
                        OrangePrefs.getInstance().putInt("key_retrieve_scroll_tip_count", scrollTipCount);
                    }
                    ImageLoadUtils.pauseAll();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Idle within 50 px of the bottom. A waterfall always shows the tip. A grid
                    // shows it only when the last visible position reaches the server's total,
                    // such as position 249 of 250, so a grid with more pages to load does not.
                    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange() - 50) {
                        if (waterfallShown) {
                            showBackTip();
                        } else {
                            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                            int position = layoutManager.findLastVisibleItemPosition();
                            int itemCount = getTotalItemCount();
                            if (itemCount > 0 && position >= itemCount - 1) {
                                showBackTip();
                            }
                        }
                    }
                    // Image loading resumes 500 ms later, and only if no new scroll has started in
                    // the meantime.
                    GlobalApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (RetrieveActivity.this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                ImageLoadUtils.resumeAll();
                            }
                        }
                    }, 500);
                }
            }

            // Keeps the background layer in step with the list, clamped at the top: at scrollY 30,
            // a dy of -50 would give -20, so the layer snaps to 0 instead.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 列表滚动时同步滚动背景布局
                if (dy == 0) {
                    return;
                }
                int scrollY = scrollLayout.getScrollY();
                if (scrollY + dy < 0) {
                    scrollLayout.scrollTo(0,0);
                } else {
                    scrollLayout.scrollBy(0, dy);
                }
            }
        });
        recyclerView.setScrollChangeListener(new RecyclerViewExt.ScrollChangeListener(){
            @Override
            public void scrollChangeByItemsChanged(int firstVisiblePos, int itemCount, int firstVisiblePosAfter, int itemCountAfter) {

            }

            @Override
            public void scrollChangeByItemsInserted(int firstVisiblePos, int itemCount, int firstVisiblePosAfter, int itemCountAfter) {

            }

            @Override
            public void scrollChangeByItemsRemoved(int firstVisiblePos, int itemCount, int firstVisiblePosAfter, int itemCountAfter) {

            }
        });
        filterTitle = (TextView) findViewById(R.id.filter_title);
        filterPage = (FilterPage) findViewById(R.id.filterpage);

        backToTopView = (ImageView) findViewById(R.id.back_to_top);
    }

    /**
     * Returns both the background layer and the list to the top.
     */
    public final void resetScrollPosition(){
        int scrollY = scrollLayout.getScrollY();
        if(scrollY!=0){
            scrollLayout.scrollTo(0, 0);
        }
        if(recyclerView != null){
            recyclerView.resetScrollState();
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Pins the tip: any pending hide is removed, and no new one is scheduled because -1 is not
     * positive.
     */
    public void showBackTip() {
        backTipShown = true;
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(hideTipRunnable);
        showBackTipWithDelay(-1);
    }

    /**
     * Shows the tip and, for a positive delay, schedules hideTipRunnable; it does not cancel an
     * earlier scheduled hide.
     */
    public void showBackTipWithDelay(long delayMillis) {
        if (this.backToTopView.getVisibility() != View.VISIBLE) {
            this.backToTopView.setVisibility(View.VISIBLE);
        }

        if (delayMillis > 0) {
            GlobalApplication.getInstance().getMainHandler().postDelayed(this.hideTipRunnable, delayMillis);
        }
    }

    /**
     * Clears the pinned flag as well as hiding the view.
     */
    public void hideBackTip() {
        backTipShown = false;
        if (this.backToTopView.getVisibility() != View.GONE) {
            this.backToTopView.setVisibility(View.GONE);
        }
    }


    /**
     * An IllegalStateException from the default back handling is caught, and the activity is
     * finished directly.
     */
    @Override
    public void onBackPressed() {

        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            finish();
        }
    }

    /**
     * Menu key releases are only logged before default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.i(TAG, "KEYCODE_MENU onKeyUp");
        }

        return super.onKeyUp(keyCode, event);
    }


}
