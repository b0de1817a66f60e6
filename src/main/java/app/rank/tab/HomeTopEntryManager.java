/*
 * Runs the home screen's top bar through one shared instance: the search and setting entries widen
 * when focused and narrow when they lose focus, a clock shows hours and minutes, and a message
 * switcher is refreshed by EventBus events. initViews must be called first, since it binds the
 * view fields, creates topMessageManager and registers the instance for events delivered on the
 * main thread. The clock is drawn from server time at start and when FunDateTimer reports a loaded
 * time, and from device time on each minute tick broadcast. Clicks open search or the account and
 * password pages and send click reports.
 */
package app.rank.tab;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import tv.fun.advert.bean.AdItemBean;
import tv.fun.orange.R;
import tv.fun.orange.base.initdata.GlobalDataManager;
import tv.fun.orange.businessActivies.event.HomeActionDataEvent;
import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.event.HomeTopAdvertEvent;
import tv.fun.orange.event.MessageReadEvent;
import tv.fun.orange.event.MessageUpdateEvent;
import tv.fun.orange.ui.home.TopMessageManager;
import tv.fun.orange.ui.search.NewSearchActivity;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.report2.ReportUtil;
import app.user.UserManager;
import app.account.UserDao;
import app.prefs2.OrangePrefs;
import app.nav.PageRouter;

public class HomeTopEntryManager implements View.OnClickListener, FunDateTimer.LoadServerTimeObserver, View.OnFocusChangeListener {
    public View searchEntry;
    public TextView searchEntryText;
    public View settingEntry;
    public TextView settingEntryText;
    /**
     * Kept so that a new expand or collapse cancels the running one of the same kind; expand and
     * collapse use separate animators, so one entry can widen while the other narrows as focus
     * moves between them.
     */
    public ValueAnimator expandAnimator, shrinkAnimator;
    public TopMessageManager topMessageManager = null;
    public ViewSwitcher topMessageSwitcher;
    public TextView systemTimeView;

    public HomeTopEntryManager() {
    }

    /**
     * Holder class: INSTANCE is created when getInstance first touches this class, under the JVM's
     * class initialization lock.
     */
    public static class InstanceHolder {
        public static HomeTopEntryManager INSTANCE = new HomeTopEntryManager();

    }

    public static HomeTopEntryManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Left-pads hours and minutes for the clock: 7 gives "07", 12 gives "12".
     */
    public final String padTwoDigits(int value) {
        return value < 10 ? ("0" + value) : String.valueOf(value);
    }

    /**
     * Narrows an entry from its full width to the 120px dimension in 200 ms: the full width is
     * 216px for search and 280px for setting, and any other view starts at 216px. The label is
     * hidden at once so it is not clipped while the width shrinks. The view's layout params must
     * be LinearLayout.LayoutParams, as each frame casts them.
     */
    public final void animateCollapse(final View view) {
        int start = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_216px);
        final int end = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_120px);

        if (view.getId() == R.id.search_entry) {
            searchEntryText.setVisibility(View.INVISIBLE);
            start = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_216px);
        }

        if (view.getId() == R.id.setting_entry) {
            settingEntryText.setVisibility(View.INVISIBLE);
            start = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_280px);
        }

        if (shrinkAnimator != null) {
            shrinkAnimator.cancel();
        }
        shrinkAnimator = ValueAnimator.ofInt(start, end);
        shrinkAnimator.setDuration(200);
        shrinkAnimator.setInterpolator(new DecelerateInterpolator());

        shrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = val;
                view.setLayoutParams(layoutParams);
            }
        });
        shrinkAnimator.start();
    }

    /**
     * Reverse of animateCollapse: widens from 120px to 216px for search or 280px for setting, and
     * shows the label before the width grows.
     */
    public final void animateExpand(final View view) {
        final int start = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_120px);
        int end = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_216px);

        if (view.getId() == R.id.search_entry) {
            searchEntryText.setVisibility(View.VISIBLE);
            end = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_216px);
        }

        if (view.getId() == R.id.setting_entry) {
            settingEntryText.setVisibility(View.VISIBLE);
            end = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_280px);
        }

        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
        expandAnimator = ValueAnimator.ofInt(start, end);
        expandAnimator.setDuration(200);
        expandAnimator.setInterpolator(new DecelerateInterpolator());

        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = val;
                view.setLayoutParams(layoutParams);
            }
        });
        expandAnimator.start();
    }


    public void initViews(ViewGroup viewGroup) {
        synchronized (this) {
            // Checked under the lock so repeated initViews calls register once; EventBus rejects a
            // second registration of the same subscriber.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        if ("huantvchanghong_orange".equals(AppConfig.brand) || "guizhougd_orange".equals(AppConfig.brand)) {
            viewGroup.findViewById(R.id.bestvlogo).setVisibility(View.GONE);
        }
        searchEntry = viewGroup.findViewById(R.id.search_entry);
        searchEntryText = (TextView) viewGroup.findViewById(R.id.text_search_entry);
        searchEntry.setOnClickListener(this);
        searchEntry.setOnFocusChangeListener(this);

        settingEntry = viewGroup.findViewById(R.id.setting_entry);
        settingEntryText = (TextView) viewGroup.findViewById(R.id.text_setting_entry);
        settingEntry.setOnClickListener(this);
        settingEntry.setOnFocusChangeListener(this);

        // An unfocusable search entry never receives focus, so it never expands.
        if (AppConfig.disableSearchFocus) {
            searchEntry.setFocusable(false);
            searchEntry.setFocusableInTouchMode(false);
        }

        topMessageSwitcher = (ViewSwitcher) viewGroup.findViewById(R.id.top_message_switcher);
        topMessageManager = TopMessageManager.createInstance(topMessageSwitcher);

        systemTimeView = (TextView) viewGroup.findViewById(R.id.system_time);
        // The observer receives onLoadSuccess, which redraws the clock from server time.
        FunDateTimer.INSTANCE.start();
        FunDateTimer.INSTANCE.setLoadServerTimeObserver(this);

        // For this one brand the clock is hidden and no tick receiver is registered; otherwise
        // ACTION_TIME_TICK arrives once a minute and redraws from device time.
        if (!"jsyx_orange".equals(AppConfig.brand)) {
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
            BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equalsIgnoreCase(Intent.ACTION_TIME_TICK)) {
                        updateTimeText(false);
                    }
                }
            };
            GlobalApplication.getApplication().registerReceiver(broadcastReceiver, intentFilter);
            // The first draw uses FunDateTimer's time rather than waiting for the next tick.
            updateTimeText(true);
        } else {
            systemTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * With useServerTime the calendar is set to FunDateTimer's current millis, otherwise it keeps
     * the device's current time; hours are 0 to 23 in the default time zone, so 9:05 shows as
     * "09:05".
     */
    public final void updateTimeText(boolean useServerTime) {
        Calendar calendar = Calendar.getInstance();
        if (useServerTime) {
            calendar.setTimeInMillis(FunDateTimer.getCurrentTimeMillis());
        }
        Date date = calendar.getTime();
        int hour = date.getHours();
        int minute = date.getMinutes();
        systemTimeView.setText(padTwoDigits(hour) + ":" + padTwoDigits(minute));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_entry) {
            // The application context is not an Activity, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start from it.
            Intent intent = new Intent(GlobalApplication.getApplication(), NewSearchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalApplication.getApplication().startActivity(intent);
            ReportUtil.clickReportByResId(null, R.string.search, "7", null, null, null);
        }

        if (id == R.id.setting_entry) {
            ReportUtil.reportSimpleClick("200008", null);
            // Guests go to the account page with source 3; logged-in users get the password entry
            // page, after the stored time lock password is filled from the account's child
            // password when it is empty.
            if (!UserManager.getInstance().isLogin()) {
                PageRouter.openAccountDetailFrom(GlobalApplication.getApplication(), 3);
            } else {
                if (TextUtils.isEmpty(OrangePrefs.getInstance().getString("key_time_lock_psd"))) {
                    String pwd = UserDao.getInstance().getChildPwd(UserManager.getInstance().getUserVipData().getData().getAccountName());
                    OrangePrefs.getInstance().putString("key_time_lock_psd", pwd);
                }
                PageRouter.openPwdEntryWithDisplayType(GlobalApplication.getApplication(), 0, 0);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Shared by both entries: focus gain expands the view, focus loss collapses it.
        if (hasFocus) {
            animateExpand(v);
        } else {
            animateCollapse(v);
        }

    }

    @Override
    public void onLoadSuccess(long baseTime) {
        // Redraws from FunDateTimer's current time once the server time has loaded.
        updateTimeText(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRead(MessageReadEvent messageEvent) {
    }

    /**
     * Message changes and home action data both redraw the switcher through the same manager call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUpdate(MessageUpdateEvent messageEvent) {
        topMessageManager.refreshMsg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshActionState(HomeActionDataEvent event) {
        topMessageManager.refreshMsg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshActionState(HomeTopAdvertEvent event) {
        // Sticky delivery hands this event to a subscriber even if it was posted before
        // registration; removing it stops later registrations from receiving it again. The ad list
        // is stored globally before refreshMsg runs.
        EventBus.getDefault().removeStickyEvent(event);
        Log.d("HomeTopEntryManager", "refreshActionState: HomeTopAdvertEvent");
        List<AdItemBean> adBean = event.getAdItemBean();
        GlobalDataManager.getInstance().setAdItems(adBean);
        topMessageManager.refreshMsg();
    }

}
