/*
 * Shows the user's watch history and favorites as a waterfall grid under a top tab bar, with a
 * second long/short-video tab bar that appears only under the history tab. onCreate reads the
 * intent extras, builds the views in initUI, then setupTabs builds the tab titles and calls
 * loadData. loadData records the selected tab pair and sends an asynchronous HandleDbManager query
 * with a DataLoadCallback bound to that pair. The callback parses the JSON result into FavData,
 * drops it if the user has since moved to another tab, and otherwise fills the adapter or shows
 * the empty-state layout. Scrolling the grid hides the tab bar and collapses the second bar
 * through the fade-view animation; the back key or scrolling back to the top restores them, and
 * EventBus change events reload the current tab.
 */
package tv.fun.orange.ui.favorite;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import app.media.click.MediaClickHelper;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.partner.AppType;
import app.ui.waterfall.TextListAdapter;
import app.ui.waterfall.WaterfallAdapter;
import app.rank.tab.HomeWaterfallLayoutManager;
import app.waterfall.holder.MediaCardViewHolder;
import app.waterfall.holder.MediaViewHolder;
import app.report2.ClickReportInfo;
import app.report2.SettingsStore;
import app.nav.PageRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.bean.FavData;
import tv.fun.orange.commonres.widget.TvScrollLayout;
import tv.fun.orange.commonres.widget.TvTabIndicator;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.menu.FunMenuConstant;
import tv.fun.orange.menu.MenuActivity;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.storage.event.FavoriteChangeEvent;
import tv.fun.orange.storage.event.HistoryChangeEvent;
import tv.fun.orange.ui.home.BaseListFragment;
import tv.fun.orange.utils.BackgroundHelper;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

/**
 * Registers the activity with ARouter under this path so other pages can open it by route instead
 * of by class.
 */
@Route(path = "/media/favorite")
public class FavoriteActivity extends BaseUMActivity implements TvTabIndicator.OnItemSelectedListener, View.OnClickListener {
    /**
     * 标签定位
     */
    public static final String TAB_INDEX = "tab_index";

    /**
     * 二级标签定位
     */
    public static final String SECOND_TAB_INDEX = "second_tab_index";

    /**
     * 历史记录
     */
    public static final int TAB_HISTORY_INDEX = 0;

    /**
     * 收藏
     */
    public static final int TAB_FAV_INDEX = 1;

    /**
     * 长期收藏
     */
    public static final int TAB_LONG_FAV_INDEX = 2;

    /**
     * The long-video second tab's index depends on the app type and matches the order built in
     * initSecondTabs: the movie app lists long first (0), every other app lists short first, so
     * long is 1.
     */
    public static final int TAB_SECOND_HISTORY_LONG = AppType.isOrangeMovie() ? 0 : 1;

    /**
     * Mirror of TAB_SECOND_HISTORY_LONG; the two values always differ, so exactly one second tab
     * is "short".
     */
    public static final int TAB_SECOND_HISTORY_SHORT = AppType.isOrangeMovie() ? 1 : 0;

    /**
     * 长期收藏与会员
     */
    public static final int TAB_ANCHOR_INDEX = 2;

    /**
     * Mode passed to animateFadeView. fadeOutMode runs the value 255→0, which slides the fade view
     * down into place and grows the second tab bar to full size; fadeInMode runs 0→255 and
     * collapses it.
     */
    private int fadeOutMode = 0; // 用于遮罩层的淡出模式
    private int fadeInMode = 1; // 用于遮罩层的淡入模式

    /**
     * Set in onCreate before initUI, because the adapter constructor and the item click handler
     * read the activity through it.
     */
    private WeakReference<FavoriteActivity> activityRef = null;

    private View rootView;
    private View fadeView;
    private TvScrollLayout scrollLayout;

    private TvTabIndicator tabIndicator;
    private TvScrollLayout historySecondScrollLayout;
    private TvTabIndicator historySecondIndicator;

    private LinearLayout noDataLayout;
    private TextView noDataTitle;
    private LinearLayout childSettingEntry;

    private RecyclerViewExt innerRecyclerView;
    private WaterfallAdapter mediaAdapter;
    private WaterfallLayoutManager layoutManager;
    private BaseListFragment.ItemOffsetDecoration itemDecoration;

    /**
     * tab页选中位置
     */
    private int tabPosition = 0;
    /**
     * tab二级页选中位置
     */
    private int secondPosition = 0;
    private TextListAdapter favoriteTabAdapter;
    private TextListAdapter historySecondTabAdapter;
    List<String> tabTitles;
    List<String> secondTabTitles;
    /**
     * Filled once in onCreate by loadChildModeFlag from HandleDbManager.hasHistory(); together
     * with child mode it decides whether the second history bar is ever shown.
     */
    private boolean historyEnabled = false;//是否有历史记录
    /**
     * Taken from the "user_mode" intent extra; the value 1 means child mode (see isChildMode).
     */
    private int userMode = 0;
    private TvTabIndicator.OnItemSelectedListener tabSelectListener;

    /**
     * Rebuilt by every animateFadeView call that returns true; the previous animator is cancelled
     * first, so two animations never drive the margin at once.
     */
    ValueAnimator fadeAnimator; // 遮罩层动画

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is handled on ACTION_DOWN so it can be consumed before the default back
        // handling closes the page.
        int action = event.getAction();
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            if (tabIndicator == null)
                return super.dispatchKeyEvent(event);
            // In direct-click mode, back never returns focus to the tabs and always falls through
            // to the default handling.
            if (AppConfig.directTabClick) {
                return super.dispatchKeyEvent(event);
            }
            // 如果tab聚焦，则按返回建触发关闭页面
            if (!tabIndicator.hasFocus()) {
                // When focus is in the grid, back scrolls the list to the top, brings back a
                // hidden tab bar and moves focus to the tabs, consuming the key; only a second
                // back press with the tabs focused closes the page.
                if (innerRecyclerView != null) {
                    innerRecyclerView.resetLayout();
                    innerRecyclerView.scrollToPosition(0);
                }
                if (scrollLayout != null && scrollLayout.getVisibility() != View.VISIBLE) {
                    scrollLayout.setVisibility(View.VISIBLE);
                    scrollLayout.onShow();
                    if (tabPosition == TAB_HISTORY_INDEX) { //返回展开
                       showHistorySecondAndFadeOut();
                    }
                }
                tabIndicator.requestFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * True when the second bar must stay hidden: child mode, or no history existed when the page
     * opened.
     */
    private boolean isSecondHistoryHidden() {
        return isChildMode() || !historyEnabled;
    }

    /**
     * 初始化tab，若无数据则显示背景图
     *
     * @param position tabIndicator选中位置
     */
    private void setupTabs(int position, int secondPosition) {
        // Titles are rebuilt on every call. The third tab exists only outside child mode and only
        // when favorites are present.
        initTabTitles();
        // Example: the intent asks for index 2 but no favorites exist, so only two titles are
        // built and position falls back to 0.
        if (position >= tabTitles.size()) {
            // 如果给的位置超出范围的话，重置到第一个tab
            position = 0;
        }
        if (favoriteTabAdapter == null) {
            favoriteTabAdapter = new TextListAdapter();
        }
        favoriteTabAdapter.setItems(tabTitles);
        tabIndicator.setOnItemSelectedListener(this);
        // In direct-click mode a tab click selects the tab and loads it with second index 0, in
        // addition to the normal selection listener.
        if (AppConfig.directTabClick) {
            tabIndicator.setOnTabItemClickListener(new TvTabIndicator.OnTabItemClickListener() {
                @Override
                public void onTabItemClick(int position) {
                    getTabIndicator().setCurrentItem(position);
                    ClickReportInfo.getInstance().setTabName(getTabTitles().get(position));
                    SettingsStore.getInstance().setHotkey(getTabTitles().get(position));
                    loadData(position, 0);
                }
            });
        }
        tabIndicator.setAdapter(favoriteTabAdapter, position);

        // The history branch of loadData picks its query from the second indicator's selected
        // item, so setCurrentItem must run before loadData for a nonzero second index to take
        // effect.
        if (historySecondScrollLayout.getVisibility() == View.VISIBLE && secondPosition != 0) {
            historySecondIndicator.setCurrentItem(secondPosition, true);
            loadData(position, secondPosition);
        } else {
            loadData(position, 0);
        }

        // Uses the clamped position, so the reported tab name matches the tab actually shown.
        ClickReportInfo.getInstance().setTabName(tabTitles.get(position));
    }


    /**
     * 展开标签页，淡入
     */
    private void showHistorySecondAndFadeOut() {

        // Does nothing when the second bar is hidden for this user or in the child app; otherwise
        // makes the bar visible and plays the reveal animation.
        if (isSecondHistoryHidden() || AppType.isOrangeChild()) {
            return;
        }
        historySecondScrollLayout.setVisibility(View.VISIBLE);
        fadeOutFadeView();
    }

    private void initUI() {
        fadeView = findViewById(R.id.fade_view);
        scrollLayout = (TvScrollLayout) findViewById(R.id.scrollLayout);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        noDataTitle = (TextView) findViewById(R.id.no_data_title);
        tabIndicator = (TvTabIndicator) findViewById(R.id.indicator);
        historySecondScrollLayout = (TvScrollLayout) findViewById((R.id.scroll_history_second));
        historySecondIndicator = (TvTabIndicator) findViewById(R.id.history_second_indicator);

        // The child settings entry is found and shown only in child mode, so childSettingEntry
        // stays null otherwise.
        if (isChildMode()) {
            childSettingEntry = (LinearLayout) findViewById(R.id.child_setting_entry);
            childSettingEntry.setVisibility(View.VISIBLE);
            childSettingEntry.setOnClickListener(this);
        }

        innerRecyclerView = (RecyclerViewExt) findViewById(R.id.inner_recyclerview);
        innerRecyclerView.setHasFixedSize(true);
        innerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // On a fling, image loading is paused and the tab bar is hidden so the grid gets
                // the full screen; the second bar collapses with it.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoadUtils.pauseAll();
                    if (getScrollLayout() != null && getScrollLayout().getVisibility() == View.VISIBLE) {
                        getScrollLayout().setVisibility(View.INVISIBLE);
                        getScrollLayout().onHide();
                        hideSecondLayoutAndFade();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads resume after 500 ms only if the list is still idle, so a new scroll
                    // that starts within that delay keeps image loading paused.
                    GlobalApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getInnerRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                ImageLoadUtils.resumeAll();
                            }
                        }
                    }, 500);
                    // The tab bar comes back only after the list has been scrolled all the way to
                    // the top, meaning the first item is fully visible.
                    if (getScrollLayout() != null &&
                            (getScrollLayout().getVisibility() != View.VISIBLE && layoutManager.findFirstCompletelyVisibleItemPosition() == 0)) {
                        getScrollLayout().setVisibility(View.VISIBLE);
                        if (getTabPosition() == TAB_HISTORY_INDEX) {
                            showHistorySecondAndFadeOut();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The adapter gets the activity from the weak reference, which onCreate sets before
        // calling initUI.
        mediaAdapter = new WaterfallAdapter(activityRef.get());
        mediaAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                // A click records the item position as the report address, saves the overlay
                // settings, clears the report source, then hands the item to MediaClickHelper.
                MediaExtend mediaItem = mediaAdapter.getMediaItem(position);
                ClickReportInfo.getInstance().setAddr(String.valueOf(position));
                SettingsStore.getInstance().saveOverlaySettings();
                ClickReportInfo.getInstance().setSource(null);
                MediaClickHelper.handleMediaClick(activityRef.get(), mediaItem);
            }
        });
        mediaAdapter.setOnFocusChangeListener(new BaseViewHolder.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, BaseViewHolder holder, boolean hasFocus) {
                // View type 5001 is the card layout that the data callback uses for favorites and
                // short history; only those holders are cast to MediaCardViewHolder and get focus
                // updates.
                if (holder.getItemViewType() == 5001) {
                    MediaCardViewHolder cardHolder = (MediaCardViewHolder) holder;
                    cardHolder.updateFocusState(hasFocus);
                }
            }
        });
        layoutManager = new HomeWaterfallLayoutManager(this, 12);
        layoutManager.setAnimationDuration(500);
        // The span size lookup asks the adapter how many spans each item takes, based on the
        // spanSize passed to setData.
        layoutManager.setSpanSizeLookup(new WaterfallAdapter.SpanSizeLookup(mediaAdapter));

        // 设置向上滚动时的顶部空间，以预留出标签栏的位置
        layoutManager.setScrollTopPadding(DimenUtils.getPixelSize(R.dimen.dimen_80px));
        // The top padding keeps items from scrolling under the tab bar when the list scrolls up.
        itemDecoration = new BaseListFragment.ItemOffsetDecoration();

        innerRecyclerView.setLayoutManager(layoutManager);
        innerRecyclerView.addItemDecoration(itemDecoration);


        // The second bar starts visible with its tabs built, except in the child app, where it is
        // removed and no second tabs are created.
        if (AppType.isOrangeChild()) {
            historySecondScrollLayout.setVisibility(View.GONE);
        } else {
            historySecondScrollLayout.setVisibility(View.VISIBLE);
            initSecondTabs();
        }
        tabIndicator.requestFocus();
        // Hiding the fade view also turns both fade animations into no-ops, because they run only
        // when the fade view is visible.
        if (isSecondHistoryHidden()) {
            historySecondScrollLayout.setVisibility(View.GONE);
            fadeView.setVisibility(View.GONE);
        }
    }

    /**
     * Any favorite change reloads the current tab pair; the callback then re-renders only if that
     * pair is still the one selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteChangeEvent event) {
        loadData(tabPosition, secondPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HistoryChangeEvent event) {
        loadData(tabPosition, secondPosition);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.child_setting_entry) {
            PageRouter.openChildSetting(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Read before initUI and setupTabs, because both branch on isChildMode().
        userMode = intent.getIntExtra("user_mode", 0);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_favorite, null);
        setContentView(rootView);
        // Must exist before initUI, which builds the adapter from activityRef.get().
        activityRef = new WeakReference<>(this);

        // 设置背景图片
        if (isChildMode()) {
            getWindow().setBackgroundDrawableResource(R.drawable.bg_child_mode);
        } else {
            getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        }

        // 设置页面半透明显示
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Must run before initUI, since isSecondHistoryHidden reads historyEnabled while the views
        // are set up.
        loadChildModeFlag();

        // 初始化UI
        initUI();

        //二级tab监听事件
        initSecondTabListener();

        // 显示页面
        int position = intent.getIntExtra("index", 0);
        int second_position = intent.getIntExtra("second_index", 0);
        setupTabs(position, second_position);

        // Guarded so a repeated onCreate path does not register the same subscriber twice; it is
        // unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SettingsStore.getInstance().loadHotkeyDefaults();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemSelected(View view, int viewPosition, int position) {
        // Switching the top tab keeps the last second index, so returning to history restores the
        // previously chosen sub tab.
        ClickReportInfo.getInstance().setTabName(tabTitles.get(position));
        SettingsStore.getInstance().setHotkey(tabTitles.get(position));
        loadData(position, secondPosition);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key is always consumed, even when the grid is not focused; a menu opens only
        // for a focused grid item that carries a MediaViewHolder tag.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (innerRecyclerView.hasFocus()) {
                View focused = innerRecyclerView.getFocusedChild();
                if (focused == null) {
                    return true;
                }
                MediaViewHolder holder = (MediaViewHolder) focused.getTag();
                if (holder == null) return true;
                ClickReportInfo.getInstance().reset();
                SettingsStore.getInstance().saveOverlaySettings();
                ClickReportInfo.getInstance().setFloor(holder.getPageName());
                MediaExtend item = (MediaExtend) holder.getBoundData();
                int optionFlag = 5;
                String mediaType = item.getAction_template();
                // Reads the indicator's current selection rather than tabPosition. History maps to
                // menu type 5 for long history or any child mode and 2 for short history; the
                // other tabs use 1, and only for play-action items.
                int position = tabIndicator.getSeletedTabIndex();
                if (position == TAB_HISTORY_INDEX) {
                    if (secondPosition == TAB_SECOND_HISTORY_LONG || AppType.isOrangeChild() || isChildMode()) {
                        optionFlag = 5;
                    } else {
                        optionFlag = 2;
                    }
                } else {
                    if (!MediaConstant.isPlayAction(mediaType)) {
                        return true;
                    }
                    optionFlag = 1;
                }
                // The item is converted to a parcelable so it can travel to MenuActivity in the
                // intent along with the menu type.
                FunMenuConstant.MediaExtendLimtParcelable parcelableData = FunMenuConstant.toParcelable(item);
                Intent intent = new Intent(this, MenuActivity.class);
                intent.putExtra("fun_menu_type", optionFlag);
                intent.putExtra("fun_media_data", parcelableData);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void initTabTitles() {
        tabTitles = new ArrayList<>();
        // Child mode and the child app get exactly two tabs, so in those modes index 1 is the
        // long-term favorites tab.
        if (isChildMode() || AppType.isOrangeChild()) {
            tabTitles.add(getResources().getString(R.string.favorite_history_tab));
            tabTitles.add(getResources().getString(R.string.favorite_long_tab));
        } else {
            tabTitles.add(getResources().getString(R.string.favorite_history_tab));
            tabTitles.add(getResources().getString(R.string.favorite_media_tab));
            if (HandleDbManager.getInstance().hasFavorite()) {
                tabTitles.add(getResources().getString(R.string.favorite_long_tab));
            }
        }

    }

    /**
     * 渐变遮罩层
     */
    private void fadeOutFadeView() {
        // Runs only on API 11+ and while the fade view is visible; animateFadeView returns false
        // when the view already sits in the target state, and nothing then starts.
        if (Build.VERSION.SDK_INT >= 11 && fadeView.getVisibility() == View.VISIBLE) {
            if (animateFadeView(fadeOutMode))
                fadeAnimator.start();
        }
    }

    private void fadeInFadeView() {
        if (Build.VERSION.SDK_INT >= 11 && fadeView.getVisibility() == View.VISIBLE) {
            if (animateFadeView(fadeInMode))
                fadeAnimator.start();
        }
    }

    private void hideSecondLayoutAndFade() {
        // Collapses the second bar when another tab is chosen or the list scrolls; it is skipped
        // in the same cases where showHistorySecondAndFadeOut is.
        if (isSecondHistoryHidden() || AppType.isOrangeChild()) {
            return;
        }
        historySecondScrollLayout.setVisibility(View.INVISIBLE);
        fadeInFadeView();
    }

    private void loadChildModeFlag() {
        // Despite the method name, this records only whether any history exists; the value is read
        // once and is not refreshed by later change events.
        historyEnabled = HandleDbManager.getInstance().hasHistory();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private boolean animateFadeView(int mode) {
        // The fade view's top margin serves as its state: negative means collapsed, zero or
        // positive means shown.
        RelativeLayout.LayoutParams fadeParams = (RelativeLayout.LayoutParams) fadeView.getLayoutParams();
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        // The target value does not correspond to the layout, ignore
        if (mode == fadeOutMode) {
            // Example with a fade view 60 px tall: a reveal starts only at a margin such as -60,
            // and the animation moves it from -60 to 0.
            if (fadeParams.topMargin >= 0) return false;
            fadeAnimator = ValueAnimator.ofFloat(255, 0);
        } else {
            if (fadeParams.topMargin < 0) return false;
            fadeAnimator = ValueAnimator.ofFloat(0, 255);
        }
        // 设置Alpha动画参数
        fadeAnimator.setDuration(140);
        fadeAnimator.setStartDelay(100);
        fadeAnimator.removeAllUpdateListeners();

        // 遮罩层消失时，tab页同步消失
        historySecondScrollLayout.setPivotY(0);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                // Example: with an animated value of 127.5 and a measured height of 80, the margin
                // becomes -40 and the second bar's scaleY becomes 0.5.
                float alpha = (float) animation.getAnimatedValue();
                float distance = -(getFadeView().getMeasuredHeight() * alpha) / 255;
                RelativeLayout.LayoutParams fadeParams = (RelativeLayout.LayoutParams) getFadeView().getLayoutParams();
                fadeParams.setMargins(0, (int) distance, 0, 0);
                getHistorySecondScrollLayout().setScaleY((255 - alpha) / 255);
                getHistorySecondScrollLayout().setAlpha(255 - alpha);
                getFadeView().setLayoutParams(fadeParams);
            }
        });
        return true;
    }


    /**
     * Choosing a second tab reloads the current top tab with that second index.
     */
    private void initSecondTabListener() {
        tabSelectListener = new TvTabIndicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int viewPosition, int position) {
                ClickReportInfo.getInstance().setTabName(tabTitles.get(position));
                SettingsStore.getInstance().setHotkey(tabTitles.get(position));
                loadData(getTabPosition(), position);
            }
        };
        historySecondIndicator.setOnItemSelectedListener(tabSelectListener);
    }

    /**
     * The order depends on the app type and must stay in step with TAB_SECOND_HISTORY_LONG and
     * TAB_SECOND_HISTORY_SHORT.
     */
    private void initSecondTabs() {
        secondTabTitles = new ArrayList<>();
        if (AppType.isOrangeMovie()) {
            secondTabTitles.add("长视频");
            secondTabTitles.add("短视频");
        } else {
            secondTabTitles.add("短视频");
            secondTabTitles.add("长视频");
        }
        historySecondTabAdapter = new TextListAdapter();
        historySecondTabAdapter.setItems(secondTabTitles);
        historySecondIndicator.setAdapter(historySecondTabAdapter);
    }


    private boolean isChildMode() {
        return userMode == 1;
    }

    /**
     * The selected pair is stored before the query is sent, because the callback compares its
     * captured pair against these fields to drop stale results.
     */
    private void loadData(int position, int secondPosition) {
        Log.i("FavoriteActivity", "loadData position:" + position + " second position:" + secondPosition);
        tabPosition = position;
        FavoriteActivity.this.secondPosition = secondPosition;

        FavoriteActivity.DataLoadCallback callBack = new FavoriteActivity.DataLoadCallback(position, secondPosition);
        // In child mode and the child app, only history (0) and favorites (1) send a query; the
        // last argument is 0 for the child app and 1 for child mode.
        if (isChildMode() || AppType.isOrangeChild()) {
            switch (position) {
                case TAB_HISTORY_INDEX:
                    HandleDbManager.getInstance().getUserHistoryMediaInfo(callBack, "[0,100]", AppType.isOrangeChild() ? 0 : 1);
                    break;
                case TAB_FAV_INDEX:
                    HandleDbManager.getInstance().getFavoriteInfo(callBack, "[0,50]", AppType.isOrangeChild() ? 0 : 1);
                    break;
            }
        } else {
            switch (position) {
                case TAB_HISTORY_INDEX:

                    // When the second bar is hidden, the query is forced to short history no
                    // matter what the indicator shows.
                    int subSeletcedPos = historySecondIndicator.getSeletedTabIndex();
                    if (!isSecondHistoryHidden()) {
                        showHistorySecondAndFadeOut();
                    } else {
                        subSeletcedPos = TAB_SECOND_HISTORY_SHORT;
                    }
                    if (subSeletcedPos == TAB_SECOND_HISTORY_SHORT) {
                        HandleDbManager.getInstance().queryHistoryCacheInfo(callBack, 100);
                    } else if (subSeletcedPos == TAB_SECOND_HISTORY_LONG) {
                        HandleDbManager.getInstance().getUserHistoryMediaInfo(callBack, "[0,100]", 0);
                    }
                    break;
                case TAB_FAV_INDEX:
                    // The favorites tab queries by the "vplay_vtopic" type and collapses the
                    // second bar, which belongs only to history.
                    HandleDbManager.getInstance().queryFavorite(callBack, "vplay_vtopic");
                    hideSecondLayoutAndFade();
                    break;
                case TAB_ANCHOR_INDEX:
                    HandleDbManager.getInstance().getFavoriteInfo(callBack, "[0,100]", 0);
                    hideSecondLayoutAndFade();
                    break;
            }
        }

    }

    /**
     * Captures the tab pair at request time, so results that arrive out of order can be matched
     * against the current selection.
     */
    public class DataLoadCallback implements HandleDbManager.CallBack {
        private int position;
        private int secondPosition;
        private FavData favData;

        public DataLoadCallback(int position, int secondPosition) {
            this.position = position;
            this.secondPosition = secondPosition;
        }

        @Override
        public void call(Object o) {
            // A null or empty result, or JSON that fails to parse, leaves favData null, and the
            // page then shows its empty state.
            String result = (String) o;
            favData = null;
            if (!TextUtils.isEmpty(result)) {
                try {
                    favData = JSON.parseObject(result, FavData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The query may report back off the main thread, so all view work is posted to the UI
            // thread.
            FavoriteActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 只处理当前选中tab的结果
                    if (FavoriteActivity.this.getTabPosition() != position || secondPosition != FavoriteActivity.this.secondPosition) {
                        return;
                    }

                    // In the empty state the grid is reset and hidden and the tab bar is restored,
                    // so focus has somewhere to go.
                    if (favData == null || favData.getData() == null || favData.getData().size() == 0) {
                        if (getInnerRecyclerView() != null) {
                            getInnerRecyclerView().resetLayout();
                            getInnerRecyclerView().scrollToPosition(0);
                        }
                        if (getScrollLayout() != null && getScrollLayout().getVisibility() != View.VISIBLE) {
                            getScrollLayout().setVisibility(View.VISIBLE);
                            getScrollLayout().onShow();
                        }
                        getInnerRecyclerView().setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        // The message depends on the tab: history uses the long or short text
                        // based on the second index; index 2 and favorites in child mode use the
                        // long-favorite text.
                        if (position == TAB_HISTORY_INDEX) {
                            if (secondPosition == TAB_SECOND_HISTORY_LONG) {
                                getNoDataTitle().setText(getResources().getString(R.string.history_no_long_data));
                            } else {
                                getNoDataTitle().setText(getResources().getString(R.string.history_no_short_data));
                            }
                        } else if (position == TAB_ANCHOR_INDEX) {
                            getNoDataTitle().setText(getResources().getString(R.string.favorite_no_long_favorite_data));
                        } else {
                            if (getUserMode() == 1 || AppType.isOrangeChild()) {
                                getNoDataTitle().setText(getResources().getString(R.string.favorite_no_long_favorite_data));
                            } else {
                                getNoDataTitle().setText(getResources().getString(R.string.app_favorite_no_data));
                            }
                        }
                        // Keeps the indicator on the tab this result belongs to.
                        getTabIndicator().setCurrentItem(position);
                        return;
                    }

                    getInnerRecyclerView().setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    // View type 5008 is used for long history and for history in any child mode;
                    // 5001 is used for short history and both favorite tabs. Any other position
                    // gets type 0 with span size 0.
                    int viewType = 0;
                    int spanSize = 3;
                    switch (position) {
                        case TAB_HISTORY_INDEX:
                            if (isChildMode() || secondPosition == TAB_SECOND_HISTORY_LONG || AppType.isOrangeChild()) {
                                viewType = 5008;
                            } else {
                                viewType = 5001;
                            }
                            break;
                        case TAB_FAV_INDEX:
                        case TAB_ANCHOR_INDEX:
                            viewType = 5001;
                            break;
                        default:
                            spanSize = 0;
                            break;
                    }
                    mediaAdapter.setData(favData.getData(), viewType, spanSize);
                    // The first data set attaches the adapter; later loads only notify, so the
                    // adapter is never attached twice.
                    if (getInnerRecyclerView().getAdapter() == null) {
                        getInnerRecyclerView().setAdapter(mediaAdapter);
                    } else {
                        mediaAdapter.notifyDataSetChanged();
                    }
                    // Posted so the reset and scroll to the top run after the new data has been
                    // laid out.
                    getInnerRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {

                            if (getInnerRecyclerView() != null) {
                                getInnerRecyclerView().resetLayout();
                                getInnerRecyclerView().scrollToPosition(0);
                            }
                            if (getScrollLayout() != null && (getScrollLayout().getVisibility() != View.VISIBLE)) {
                                getScrollLayout().setVisibility(View.VISIBLE);
                                getScrollLayout().onShow();
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * Accessors used by the anonymous listeners and the inner callback to read current state and
     * views.
     */
    public int getTabPosition() {
        return tabPosition;
    }


    public TvScrollLayout getScrollLayout() {
        return scrollLayout;
    }

    public int getUserMode() {
        return userMode;
    }

    public RecyclerViewExt getInnerRecyclerView() {
        return innerRecyclerView;
    }

    public TvScrollLayout getHistorySecondScrollLayout() {
        return historySecondScrollLayout;
    }

    public View getFadeView() {
        return fadeView;
    }

    public TvTabIndicator getTabIndicator() {
        return tabIndicator;
    }

    public List<String> getTabTitles() {
        return tabTitles;
    }

    public TextView getNoDataTitle() {
        return noDataTitle;
    }

}
