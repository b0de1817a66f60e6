/*
 * Drives the home screen's top bar: init looks up the search, subscription and child-lock buttons
 * and the clock inside a given home layout, makes this object their click listener and registers
 * it with the default EventBus. Clicks launch activities through the application context. Bus
 * events, delivered on the main thread, refresh the rotating top message area or show the
 * subscription update marker. The clock is drawn from server time when init runs and again when
 * FunDateTimer reports a loaded server time, and from device time on each minute tick. Every view
 * field stays null until init has run, and the hide and show helpers check for that.
 */
package app.rank.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import tv.fun.advert.bean.AdItemBean;
import tv.fun.orange.R;
import tv.fun.orange.base.bean.ActionResultBean;
import tv.fun.orange.base.event.AnchorUpdateEvent;
import tv.fun.orange.base.initdata.GlobalDataManager;
import tv.fun.orange.businessActivies.event.HomeActionDataEvent;
import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.event.HomeTopAdvertEvent;
import tv.fun.orange.event.MessageReadEvent;
import tv.fun.orange.event.MessageUpdateEvent;
import tv.fun.orange.media.bean.AnchorUpdateObject;
import tv.fun.orange.ui.follow.FollowAnchorActivity;
import tv.fun.orange.ui.home.TopMessageManager;
import tv.fun.orange.ui.search.NewSearchActivity;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.report2.ReportUtil;
import app.nav.PageRouter;

/**
 * 首页上方快捷按钮控制类，单例模式；
 * 包括以下功能：搜索、收藏和童锁；
 * 时钟：从FunDateTimer取得时间；
 */
public class HomeTopEntryManager2 implements View.OnClickListener, FunDateTimer.LoadServerTimeObserver {
    /**
     * Holder idiom: the JVM builds instance the first time getInstance touches SingletonHolder, so
     * construction is lazy and happens once, guarded by class initialization.
     */
    public static class SingletonHolder {
        public static HomeTopEntryManager2 instance = new HomeTopEntryManager2();
    }
    public HomeTopEntryManager2() {
    }
    public static HomeTopEntryManager2 getInstance() {
        return SingletonHolder.instance;
    }

    public TextView systemTime;
    public View searchEntry;
    public View subscribeEntry;
    public View subscribeUpdateTag;
    public View subscribeText;
    public View childLockEntry;

    public ViewSwitcher topMessageSwitcher;
    public TopMessageManager topMessageManager = null;
    /**
     * Set through setAnchorList; onClick hands it to the follow screen only when it is non-empty.
     */
    public ArrayList<AnchorUpdateObject.Data> anchorUpdateList;

    /**
     * Zero-pads a clock field to two digits, e.g. 7 gives "07" and 12 stays "12".
     */
    public final String twoDigits(int value) {
        if(value < 10) {
            return "0" + value;
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * Uses the device clock unless useServerTime is set, in which case the calendar is moved to
     * FunDateTimer's current millis. Hour and minute are read in the default time zone and joined
     * as HH:mm, e.g. 9:05 becomes "09:05". systemTime must already have been set by init.
     */
    public final void updateClock(boolean useServerTime) {
        Calendar cal = Calendar.getInstance();
        if (useServerTime) {
            cal.setTimeInMillis(FunDateTimer.getCurrentTimeMillis());
        }
        Date date = cal.getTime();
        int hour = date.getHours();
        int minute = date.getMinutes();
        String strTime = twoDigits(hour) + ":" + twoDigits(minute);
        systemTime.setText(strTime);
    }

    public static void refreshClock(HomeTopEntryManager2 operator, boolean useServerTime) {
        operator.updateClock(useServerTime);
    }

    /**
     * Needs a layout holding every id looked up below. The isRegistered check under the lock keeps
     * a repeated call from registering this object twice, which EventBus rejects with an
     * exception.
     */
    public void init(ViewGroup homeLayout) {
        synchronized (this) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        // Hides the logo view for two specific brand values.
        if(("huantvchanghong_orange".equals(AppConfig.brand)
                || ("guizhougd_orange".equals(AppConfig.brand)))) {
            View bestv = homeLayout.findViewById(R.id.bestvlogo);
            bestv.setVisibility(View.GONE);
        }

        searchEntry = homeLayout.findViewById(R.id.search_entry);
        searchEntry.setOnClickListener(this);

        childLockEntry = homeLayout.findViewById(R.id.top_child_lock);
        childLockEntry.setOnClickListener(this);

        subscribeEntry = homeLayout.findViewById(R.id.subscribe_entry);
        subscribeEntry.setOnClickListener(this);
        // In no-focus mode none of the three buttons can take focus, so focus navigation skips
        // them.
        if (AppConfig.noFocusMode) {
            searchEntry.setFocusable(false);
            searchEntry.setFocusableInTouchMode(false);

            subscribeEntry.setFocusable(false);
            subscribeEntry.setFocusableInTouchMode(false);

            childLockEntry.setFocusable(false);
            childLockEntry.setFocusableInTouchMode(false);
        }

        subscribeUpdateTag = homeLayout.findViewById(R.id.subscribe_update_tag);
        subscribeText = homeLayout.findViewById(R.id.subscribe_text);

        topMessageSwitcher = (ViewSwitcher) homeLayout.findViewById(R.id.top_message_switcher);
        topMessageManager = TopMessageManager.createInstance(topMessageSwitcher);

        if (StrategyConfig.hideFavButton()) {
            subscribeEntry.setVisibility(View.GONE);
        }

        showFloatingEntry("topFloating", null);
        showFloatingEntry("rightTopFloating", null);

        systemTime = ((TextView) homeLayout.findViewById(R.id.system_time));
        // Starts the server-time loader and subscribes to its result; onLoadSuccess then redraws
        // the clock from server time.
        FunDateTimer.INSTANCE.start();
        FunDateTimer.INSTANCE.setLoadServerTimeObserver(this);
        // For one brand value the clock is hidden and no tick receiver is registered. Otherwise
        // ACTION_TIME_TICK, which the system broadcasts once a minute, redraws the clock from
        // device time, and the call below draws it from server time straight away.
        if (!"jsyx_orange".equals(AppConfig.brand)) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equalsIgnoreCase(Intent.ACTION_TIME_TICK)) {
                        refreshClock(HomeTopEntryManager2.this, false);
                    }
                }
            };
            GlobalApplication.getApplication().registerReceiver(receiver, filter);
            refreshClock(HomeTopEntryManager2.this, true);
        } else {
            systemTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Activities are started from the application
        // context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK is required.
        int id = view.getId();
        if(id == R.id.search_entry) {
            Intent intent = new Intent(GlobalApplication.getApplication(), NewSearchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalApplication.getApplication().startActivity(intent);

            ReportUtil.clickReportByResId(null, R.string.search, "7", null, null, null);
        } else if(id == R.id.subscribe_entry) {
            Intent intent = new Intent(GlobalApplication.getApplication(), FollowAnchorActivity.class);
            // The list and the noData flag are attached only when at least one updated anchor is
            // known; otherwise both extras are absent and only index is sent.
            if(anchorUpdateList != null && anchorUpdateList.size() > 0) {
                intent.putExtra("noData", false);
                intent.putParcelableArrayListExtra("list", anchorUpdateList);
            }

            intent.putExtra("index", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalApplication.getApplication().startActivity(intent);

            // Opening the follow screen hides the update marker until a later AnchorUpdateEvent
            // reports an update.
            subscribeUpdateTag.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) subscribeText.getLayoutParams();
            subscribeText.setLayoutParams(params);
            ReportUtil.clickReportByResId(null, R.string.anchor_favorite, "63", null, null, null);
        } else if (id == R.id.top_child_lock) {
            PageRouter.openPwdEntry(childLockEntry.getContext(), 10);
        }
    }

    public final void showFloatingEntry(String place, List<ActionResultBean.ActionResultData> actionData)
    {
    }

    @Override
    public void onLoadSuccess(long current) {
        refreshClock(this, true);
    }

    public void setAnchorList(ArrayList<AnchorUpdateObject.Data> anchorUpdateList) {
        this.anchorUpdateList = anchorUpdateList;
    }

    /**
     * Handlers run on the main thread because they touch views. They use topMessageManager, which
     * init creates in the same call that registers this object on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshActionState(final HomeActionDataEvent event) {
        topMessageManager.refreshMsg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorHasUpdate(AnchorUpdateEvent event) {
        // Returns early when init has not yet looked up the views. This handler only ever shows
        // the marker; hiding is left to the click handler and hideSubscribeUpdateTag.
        if(subscribeText == null) {
            return;
        }

        if (event.hasUpdate()) {
            subscribeUpdateTag.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRead(MessageReadEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUpdate(MessageUpdateEvent event) {
        topMessageManager.refreshMsg();
    }

    /**
     * Sticky, so an advert event posted before registration still arrives. Removing it at once
     * stops the same event from being redelivered to later subscribers. The ads are then stored in
     * GlobalDataManager before the message switcher is refreshed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshActionState(final HomeTopAdvertEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Log.d("HomeTopEntryManager", "refreshActionState: HomeTopAdvertEvent");
        List<AdItemBean> advert = event.getAdItemBean();
        GlobalDataManager.getInstance().setAdItems(advert);
        topMessageManager.refreshMsg();
    }

    /**
     * The null check covers calls made before init.
     */
    public void hideChildLock() {
        if(childLockEntry != null) {
            childLockEntry.setVisibility(View.GONE);
        }
    }
    public void showChildLock() {
        if(childLockEntry != null) {
            childLockEntry.setVisibility(View.VISIBLE);
        }
    }

    public void hideSubscribeUpdateTag() {
        if(subscribeUpdateTag != null) {
            subscribeUpdateTag.setVisibility(View.GONE);
        }
    }
}
