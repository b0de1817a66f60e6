/*
 * onCreate sets up the pager adapter, the tab bar and the top entries, then waits on the launch
 * HomeDataTask. Its result, now or later through onTaskFinish, goes to showTabs. showTabs builds
 * pages from TabManager's displayed tabs and calls onPageSelected. After the pager's next layout,
 * that exits the old fragment, marks the new one primary and enters it. getCurrentFragment reads
 * that primary fragment for the key, back, pause and ad paths. A main-looper handler carries the
 * delayed play resumes and the pull-ad restore; onDestroy clears it and the task callback.
 */
package tv.fun.orange.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.device.StrategyConfig;
import app.launch.task.HomeDataTask;
import app.launch.task.LaunchTaskManager;
import app.nav.PageRouter;
import app.partner.AppType;
import app.playback.config.CommonConfig;
import app.rank.tab.HomeTabAdapter;
import app.rank.tab.HomeTopEntryManager;
import app.rank.tab.HomeTopEntryManager2;
import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.bean.HomeTabDataObject;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.base.initdata.GlobalDataManager;
import tv.fun.orange.base.initdata.TabManager;
import tv.fun.orange.base.task.ITask;
import tv.fun.orange.commonres.widget.TvScrollLayout;
import tv.fun.orange.commonres.widget.TvTabIndicator;
import tv.fun.orange.event.PullAnimEndEvent;
import tv.fun.orange.event.TabSelectionChangeEvent;
import tv.fun.orange.ui.dialog.ExitAppDialog;
import tv.fun.orange.ui.home.tab.TabManagerActivity;
import tv.fun.orange.player.ui.PlayerAdvertManagerImpl;

/**
 * The launcher: a tab bar over a pager of tab fragments (HomePageAdapter), built from the tabs of
 * TabManager once the launch task has loaded them. Tells the fragments when they are entered and
 * left, and keeps the state they ask for (boot ad, sleep, spotlight and floating ads).
 */
@Route(path = PageRouter.PAGE_PATH_ACT_ORANGE_HOME)
public class HomeActivity extends BaseUMActivity implements ViewPager.OnPageChangeListener,
        ITask.TaskCallback<HomeDataTask.HomeDataResult> {
    public static final String TAG = "HomeActivity";
    /** Sent by the recommend tab when play stops; restarts play of the shown tab. */
    public static final int MSG_RESUME_PLAY = 1001;
    /** How long a spotlight or floating ad keeps the page pulled down. */
    public static final long PULL_AD_SHOW_TIME = 5000;

    public TvScrollLayout scrollLayout;
    public View toolbarLayout;
    public TvTabIndicator tabIndicator;
    public ViewPager viewPager;
    public HomePageAdapter pageAdapter;
    public HomeTabAdapter tabAdapter;
    /**
     * Last state reported to onPageScrollStateChanged.
     */
    public int pageScrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * -1 means no page has been entered yet; showTabs resets it so a rebuilt page is entered
     * again.
     */
    public int currentPosition = -1;
    /** True while the boot ad covers the screen; play does not start then. */
    public boolean playerPaused;
    /**
     * True from onStop until the next onStart, that is, while the activity is not visible.
     */
    public boolean sleepAfterHide;
    /**
     * Set by readIntent on each intent and cleared by takeToPlayMediaId.
     */
    public String toPlayMediaId;
    /**
     * The tab named by the intent's "tab_type". When it is null or empty, showTabs uses
     * TabManager's default focused tab.
     */
    public String focusTabType;
    /**
     * startPullAd adds the shown tab's type here. shouldShowAd and shouldShowChildRecommendAd then
     * refuse that tab, so each tab's pull ad runs at most once per activity instance.
     */
    public final Set<String> shownAdTabs = new HashSet<>();
    /**
     * Created on the first BACK that reaches the exit path, then reused.
     */
    public ExitAppDialog exitDialog;

    /**
     * Runs on the main looper, so fragment calls happen on the UI thread. The fragment is looked
     * up when a message fires, not when it was sent.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Fragment fragment = getCurrentFragment();
            // Only a BasePlayWaterfallFragment resumes; a message that fires after a switch to
            // another kind of tab is dropped.
            if (msg.what == MSG_RESUME_PLAY && fragment instanceof BasePlayWaterfallFragment) {
                ((BasePlayWaterfallFragment) fragment).resumePlay();
            }
        }
    };

    public final Runnable restorePullRunnable = new Runnable() {
        @Override
        public void run() {
            Fragment fragment = getCurrentFragment();
            // Restores only while the shared pullAnimRunning flag is still set; startPullAd clears
            // it when no BaseFragment was shown.
            if (fragment instanceof BaseFragment && BaseFragment.pullAnimRunning) {
                ((BaseFragment) fragment).restorePullAnim();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When super.onCreate has finished the activity, nothing is built. pageAdapter stays null
        // and getCurrentFragment returns null.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_home);
        scrollLayout = (TvScrollLayout) findViewById(R.id.scroll_layout);
        toolbarLayout = findViewById(R.id.top_container);
        tabIndicator = (TvTabIndicator) findViewById(R.id.tab_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        pageAdapter = new HomePageAdapter(getSupportFragmentManager());
        pageAdapter.setScrollLayout(scrollLayout);
        tabAdapter = new HomeTabAdapter();
        // The last tab of the bar opens the tab management screen.
        tabIndicator.setCanModifyTab(true);
        tabIndicator.setModifyTabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, TabManagerActivity.class));
            }
        });
        // Read before the task result is handled, so showTabs can focus the requested tab.
        readIntent();
        // The top bar: search, subscriptions, child lock, messages and the clock; then the account entry.
        HomeTopEntryManager2.getInstance().init((ViewGroup) toolbarLayout);
        HomeTopEntryManager.getInstance().initViews((ViewGroup) findViewById(R.id.top_account_group));
        // The child build's exit dialog shows the media that its please-stay list names.
        if (AppType.isOrangeChild()) {
            GlobalDataManager.getInstance().loadChildExitData(null);
        }

        // The callback is set first, so a task still running reports to onTaskFinish. A finished
        // task is shown at once, and one never run is started here.
        HomeDataTask task = LaunchTaskManager.getInstance().getHomeTask();
        task.setCallback(this);
        if (task.isFinished()) {
            showTabs(task.getResult());
            // A tab list that failed at the start is asked for again.
            if (TabManager.INSTANCE.getDisplayedTabData().isEmpty()) {
                LaunchTaskManager.getInstance().startHomeDataTask(this);
            }
        } else if (!task.hasRan()) {
            task.run();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes readIntent see the new extras instead of the launching intent.
        setIntent(intent);
        readIntent();
        // Switches only when the tabs exist and contain that type. Otherwise the request stays in
        // focusTabType for the next showTabs.
        selectTab(focusTabType);
    }

    public final void readIntent() {
        focusTabType = getIntent().getStringExtra("tab_type");
        toPlayMediaId = getIntent().getStringExtra(PageRouter.PAGE_COMMON_KEY_MEDIA_ID);
        if (!TextUtils.isEmpty(focusTabType)) {
            TabManager.INSTANCE.checkTabAndPullIfNotChosen(focusTabType);
        }
    }

    @Override
    public void onTaskFinish(boolean bSuccess, HomeDataTask.HomeDataResult result) {
        Log.d(TAG, "home data task finish:" + bSuccess + ", result:" + (result == null ? null : result.type));
        // A result that arrives while the activity is finishing is ignored; onDestroy also clears
        // the callback.
        if (!isFinishing()) {
            showTabs(result);
        }
    }

    /**
     * Builds the tab bar and pages from the displayed tabs, on the focused tab. When the launch
     * load fell back to the saved data, the pages start from their saved data too.
     */
    public final void showTabs(HomeDataTask.HomeDataResult result) {
        List<HomeTabDataObject.TabData> tabs = TabManager.INSTANCE.getDisplayedTabData();
        if (tabs.isEmpty()) {
            Log.e(TAG, "no home tab to show");
            return;
        }
        String type = TextUtils.isEmpty(focusTabType) ? TabManager.INSTANCE.getDefaultFocusedTab() : focusTabType;
        // A type not in the list gives -1, which is clamped to the first tab.
        int position = Math.max(0, indexOfTab(tabs, type));
        boolean changed = tabAdapter.replaceTabs(tabs);
        // If the pager already has its adapter and the tab list is unchanged, the pages and
        // position are left as they are. Only the first call or a changed list rebuilds.
        if (viewPager.getAdapter() != null && !changed) {
            return;
        }
        // setUserVisible is true only for a RESULT_REFRESH_DEFAULT result; a null result, as from
        // onTabSelectionChange, passes false.
        pageAdapter.setUserVisible(result != null && result.type == HomeDataTask.RESULT_REFRESH_DEFAULT);
        pageAdapter.setTabs(tabs);
        // The adapter is attached once; later rebuilds notify it instead of attaching it again.
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(pageAdapter);
        } else {
            pageAdapter.notifyDataSetChanged();
        }
        tabIndicator.setViewPager(viewPager, tabAdapter, position);
        tabIndicator.setOnPageChangeListener(this);
        // ViewPager reports no selection when the index is unchanged, so the selection is also
        // driven by the explicit call below.
        viewPager.setCurrentItem(position, false);
        // The pages are new, so the focused one is entered even when its position is unchanged.
        currentPosition = -1;
        onPageSelected(position);
    }

    /**
     * Linear scan that skips null entries and returns the first match, or -1. For example, types
     * [a, b, a] searched for "a" give 0.
     */
    public static int indexOfTab(List<HomeTabDataObject.TabData> tabs, String type) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i) != null && TextUtils.equals(tabs.get(i).getType(), type)) {
                return i;
            }
        }
        return -1;
    }

    public final void selectTab(String type) {
        // A request made before showTabs has given the adapter its tabs is ignored here.
        if (pageAdapter.tabs == null || TextUtils.isEmpty(type)) {
            return;
        }
        int position = indexOfTab(pageAdapter.tabs, type);
        if (position >= 0) {
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        // Selecting the same page again does nothing, so a page is never entered twice in a row.
        if (position == currentPosition) {
            return;
        }
        // Backward means moving to a lower index; from -1, every page counts as forward.
        final boolean backward = position < currentPosition;
        // The old fragment is taken before currentPosition changes, because fragments are looked
        // up by position.
        final Fragment last = fragmentAt(currentPosition);
        currentPosition = position;
        // Fragments are told after the pager has laid out the new page.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                Fragment current = fragmentAt(position);
                // The old page is skipped when it is the same fragment as the new one. Otherwise
                // it runs onBeforeExit and then onExit, which is told true when moving forward.
                if (last instanceof BaseFragment && last != current) {
                    ((BaseFragment) last).onBeforeExit();
                    ((BaseFragment) last).onExit(!backward);
                }
                // A fragment not yet added is neither marked primary nor entered. onEnter's last
                // argument is always false here.
                if (current instanceof BaseFragment && current.isAdded()) {
                    // Marked primary first, so getCurrentFragment already returns it during its
                    // own onEnter and onAfterEnter.
                    pageAdapter.setPrimaryFragment(current);
                    ((BaseFragment) current).onEnter(backward, last instanceof BaseFragment ? (BaseFragment) last : null, false);
                    ((BaseFragment) current).onAfterEnter();
                }
            }
        });
    }

    public final Fragment fragmentAt(int position) {
        // Negative positions, including -1, positions past the count, and an adapter without tabs
        // all give null.
        if (position < 0 || pageAdapter.tabs == null || position >= pageAdapter.getCount()) {
            return null;
        }
        Fragment fragment = pageAdapter.findFragmentAt(position);
        // When the adapter has no fragment for the position, the primary fragment stands in, but
        // only for the pager's current item.
        return fragment != null ? fragment : (position == viewPager.getCurrentItem() ? pageAdapter.getPrimaryFragment() : null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        pageScrollState = state;
        // The shown page resumes its refresh only once a swipe has settled, not while pages are
        // moving.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).tryResumeRefreshData();
            }
        }
    }

    public Fragment getCurrentFragment() {
        return pageAdapter == null ? null : pageAdapter.getPrimaryFragment();
    }

    public String getSelectedTabType() {
        // Returns null before tabs exist, or when the current item lies past the list.
        if (pageAdapter == null || pageAdapter.tabs == null || viewPager.getCurrentItem() >= pageAdapter.tabs.size()) {
            return null;
        }
        return pageAdapter.tabs.get(viewPager.getCurrentItem()).getType();
    }

    public View getTabView() {
        return tabIndicator;
    }

    public int getPageScrollState() {
        return pageScrollState;
    }

    /** The player went full screen: the tab bar and toolbar are hidden. */
    public void hideScrollLayout() {
        // Order matters here: beforeHide, then the visibility change, then onHide.
        // showToolbarLayout has no before-step.
        scrollLayout.beforeHide();
        scrollLayout.setVisibility(View.INVISIBLE);
        scrollLayout.onHide();
    }

    /** The player is back in its window: the tab bar and toolbar show again. */
    public void showToolbarLayout() {
        scrollLayout.setVisibility(View.VISIBLE);
        scrollLayout.onShow();
    }

    public void setToolbarBackgroundColor(int color) {
        toolbarLayout.setBackgroundColor(color);
    }

    /** The boot ad is showing: the tabs wait with their autoplay. */
    public boolean isLockedTabMode() {
        return showAdvert;
    }

    public boolean isSleepAfterHide() {
        return sleepAfterHide;
    }

    /** The media that the intent asked to play, handed out once. */
    public String takeToPlayMediaId() {
        // Reading clears the id, so a second call returns null until readIntent sets it again from
        // a new intent.
        String mediaId = toPlayMediaId;
        toPlayMediaId = null;
        return mediaId;
    }

    public void sendDelayedMessage(int what, long delay) {
        // Any pending message of the same kind is removed first, so a repeat call moves the
        // deadline instead of queueing a second one. For example, calls at 0 and 2 s with a 3 s
        // delay fire once, at 5 s.
        messageHandler.removeMessages(what);
        messageHandler.sendEmptyMessageDelayed(what, delay);
    }

    public void removeDelayedMessage(int what) {
        messageHandler.removeMessages(what);
    }

    /** A spotlight ad is configured and ready for the tab and was not shown yet. */
    public boolean shouldShowAd(String tabType) {
        // A null or empty type, or one already recorded by startPullAd, returns false before the
        // ad manager is asked.
        return !TextUtils.isEmpty(tabType) && !shownAdTabs.contains(tabType)
                && PlayerAdvertManagerImpl.getSpotlightAdItem(tabType) != null
                && PlayerAdvertManagerImpl.isSpotlightTabReady(tabType);
    }

    /** The floating ad over the recommend tab is downloaded and was not shown yet. */
    public boolean shouldShowChildRecommendAd() {
        // Only on the recommend tab, and only until startPullAd has recorded that tab type.
        return PlayerAdvertManagerImpl.HOME_TAB_TYPE_RECOMMEND.equals(getSelectedTabType())
                && !shownAdTabs.contains(PlayerAdvertManagerImpl.HOME_TAB_TYPE_RECOMMEND)
                && PlayerAdvertManagerImpl.getFloatAdItem() != null;
    }

    /**
     * Spotlight and floating ads share the same pull path.
     */
    public void playSpotAnim() {
        startPullAd();
    }

    public void playFloatingAdAnim() {
        startPullAd();
    }

    /** Pulls the shown page down to uncover the ad; it comes back after PULL_AD_SHOW_TIME. */
    public final void startPullAd() {
        Fragment fragment = getCurrentFragment();
        // With no BaseFragment shown, the flag is cleared and no pull starts, so
        // restorePullRunnable will do nothing.
        if (!(fragment instanceof BaseFragment)) {
            BaseFragment.pullAnimRunning = false;
            return;
        }
        // Recorded before the animation starts, so the ad checks turn false for this tab at once.
        shownAdTabs.add(((BaseFragment) fragment).getTabType());
        BaseFragment.pullAnimRunning = true;
        ((BaseFragment) fragment).startBasePullAnim();
    }

    /** The user changed the shown tabs on the tab management screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelectionChange(TabSelectionChangeEvent event) {
        // A null result passes false to setUserVisible; the pages are rebuilt only if the tab list
        // changed.
        showTabs(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPullAnimEnd(PullAnimEndEvent event) {
        // The restore is timed from the end of the pull, not its start. A repeated end event
        // replaces the pending restore instead of adding another one.
        messageHandler.removeCallbacks(restorePullRunnable);
        messageHandler.postDelayed(restorePullRunnable, PULL_AD_SHOW_TIME);
    }

    /** The menu key goes to the shown tab. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Fragment fragment = getCurrentFragment();
        // Handled on key up; other keys, or a tab that is not a BaseFragment, fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onMenuKey();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * BACK in the shown tab runs its back step (isCacheEnabled: it resets its list, and may keep the
     * key); unless kept, the focus goes back to the tab strip. BACK on the strip asks before leaving,
     * or leaves at once where the brand hides the exit dialog.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        // Away from the strip, isCacheEnabled is asked first; requestFocus is tried only when it
        // returns false. The exit path runs only when the strip already has focus or refuses it.
        if (!tabIndicator.hasFocus() && (fragment instanceof BaseFragment && ((BaseFragment) fragment).isCacheEnabled()
                || tabIndicator.requestFocus())) {
            return;
        }
        if (StrategyConfig.hideExitDialog()) {
            super.onBackPressed();
            return;
        }
        // The dialog and its finish listener are made once and reused on later presses.
        if (exitDialog == null) {
            exitDialog = new ExitAppDialog(this);
            exitDialog.setListener(new ExitAppDialog.ExitAppDialogListener() {
                @Override
                public void exitApp() {
                    finish();
                }
            });
        }
        WaterfallRowObject childExit = GlobalDataManager.getInstance().getChildExitData();
        // The child exit data is read again on every show, so data loaded since onCreate appears;
        // missing data binds null.
        exitDialog.bindMedia(childExit == null ? null : childExit.getData());
        exitDialog.show();
    }

    @Override
    public boolean isHomeActivity() {
        return true;
    }

    @Override
    public boolean doPlayerOnPause() {
        // Stays true until doPlayerOnResume. The shown tab is asked to stop only if it is a
        // BaseFragment, and true is always returned.
        playerPaused = true;
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).stopToPlay();
        }
        return true;
    }

    @Override
    public void doPlayerOnResume() {
        playerPaused = false;
        Fragment fragment = getCurrentFragment();
        // Only a BasePlayWaterfallFragment is asked to resume; resumePlayIfVisible decides whether
        // play actually restarts.
        if (fragment instanceof BasePlayWaterfallFragment) {
            ((BasePlayWaterfallFragment) fragment).resumePlayIfVisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        sleepAfterHide = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        sleepAfterHide = true;
    }

    @Override
    public void onDestroy() {
        // Dropping all pending handler work keeps delayed resumes and pull restores from reaching
        // this activity's fragments after it is destroyed.
        messageHandler.removeCallbacksAndMessages(null);
        // The launch task outlives the activity, so its callback is cleared to stop it from
        // reporting to this destroyed instance.
        LaunchTaskManager.getInstance().getHomeTask().setCallback(null);
        super.onDestroy();
    }
}
