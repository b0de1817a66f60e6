/*
 * Forwards each call to a service looked up through ARouter at that call, so nothing from the
 * campaign or advert module is held here. When a service is missing, lists come back empty,
 * lookups return null and reports are dropped. It keeps three pieces of local state: the chosen
 * campaign, a weak reference to the front screen and the last rewarded-advert result. Because it
 * is itself an AdMonitor, its advert calls go through monitor(), which refuses to return this
 * instance.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.GlobalApplication;
import app.router.provider.GrowthPresenterProvider;
import app.router.service.ActivitiesService;
import app.user.UserManager;
import tv.fun.funactivity.FunActivity;
import tv.fun.orange.media.bean.MediaAuthBean;
import tv.fun.orange.router.bean.IActivitiesBean;
import tv.fun.orange.router.bean.IAdPlayCompleteEvent;
import tv.fun.orange.router.bean.IMediaAuthBean;
import tv.fun.orange.router.bean.IMonitor;
import tv.fun.orange.router.bean.IRequestParams;

/**
 * One door to the campaign and advert modules, which the screens reach through the router: the
 * campaign lists and clicks (ActivitiesService) and the advert monitor (AdMonitor), plus the
 * screen in front that campaign pop-ups attach to.
 */
public class ActivityManager2 extends AdMonitor {
    public static final String TAG = "ActivityManager2";
    public static final String PATH_ACTIVITIES = "/business/act_utils";
    public static final String PATH_AD_MONITOR = "/advert/url_bean";
    public static final String PATH_GROWTH_PRESENTER = "/growth/growth_presenter";

    /**
     * volatile, so the double-checked getInstance publishes a fully built instance.
     */
    public static volatile ActivityManager2 instance;

    /**
     * Set by setActivity and cleared by refresh; used when startActivity gets null, and also read
     * by BgImageStore.checkAndShowActivity.
     */
    public IActivitiesBean currentActivity;
    /**
     * Weak, so a closed screen can be collected while still recorded here; null after
     * unregistActivityInfoReceiver.
     */
    public WeakReference<Activity> frontActivity;
    public IAdPlayCompleteEvent lastAdPlayEvent;

    public static ActivityManager2 getInstance() {
        if (instance == null) {
            synchronized (ActivityManager2.class) {
                if (instance == null) {
                    instance = new ActivityManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing to set up here, since each delegate is looked up at its own call.
     */
    @Override
    public void init(Context context) {
    }

    public static Object route(String path) {
        try {
            // RouteTable.init returns at once after its first run, so the first route call from
            // anywhere starts ARouter. Any exception during lookup gives null.
            RouteTable.init(GlobalApplication.getApplication());
            return ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            Log.w(TAG, "no service at " + path + ": " + e);
            return null;
        }
    }

    public ActivitiesService service() {
        Object o = route(PATH_ACTIVITIES);
        return o instanceof ActivitiesService ? (ActivitiesService) o : null;
    }

    public AdMonitor monitor() {
        Object o = route(PATH_AD_MONITOR);
        // The o != this check stops a route that yields this very object from making
        // getRequestParams and the report calls forward to themselves forever.
        return o instanceof AdMonitor && o != this ? (AdMonitor) o : null;
    }

    private static List<IActivitiesBean> list(List<IActivitiesBean> l) {
        // Callers always get a list, never null; the empty one is new on each call.
        return l != null ? l : new ArrayList<IActivitiesBean>();
    }

    // ---- campaigns ----

    public List<IActivitiesBean> getBanners() {
        ActivitiesService s = service();
        return list(s != null ? s.getBannerListItems() : null);
    }

    public List<IActivitiesBean> getMediaBanners() {
        ActivitiesService s = service();
        return list(s != null ? s.getBigBannerItems() : null);
    }

    public List<IActivitiesBean> getActivities() {
        ActivitiesService s = service();
        return list(s != null ? s.getFirstFloorItems() : null);
    }

    /** The campaigns bound to a page url or media id. */
    public List<IActivitiesBean> getActivities(String url) {
        ActivitiesService s = service();
        return list(s != null ? s.getActivitiesByUrl(url) : null);
    }

    public List<IActivitiesBean> getActivitiesByMediaId(String mediaId) {
        return getActivities(mediaId);
    }

    public IActivitiesBean getFixActivity(List<IActivitiesBean> list) {
        ActivitiesService s = service();
        return s != null ? s.filterFixActivities(list) : null;
    }

    public IActivitiesBean getFloatVToMActivity(List<IActivitiesBean> list) {
        ActivitiesService s = service();
        return s != null ? s.filterTimingActivities(list) : null;
    }

    /** The campaign of the focused slot, opened by the next startActivity(null) or click. */
    public void setActivity(IActivitiesBean bean) {
        currentActivity = bean;
    }

    public boolean startActivity(IActivitiesBean bean) {
        // A null bean falls back to the stored campaign. The result is false when there is no
        // target, no service, or the service does not handle the click.
        IActivitiesBean target = bean != null ? bean : currentActivity;
        ActivitiesService s = service();
        return target != null && s != null && s.handleOnClick(target);
    }

    public boolean onBannerClick(IActivitiesBean bean) {
        return startActivity(bean);
    }

    /** Drops the campaign chosen for the old page, so the next bind picks anew. */
    public void refresh() {
        currentActivity = null;
    }

    /**
     * The screen in front takes the campaign module's announcement, so the stored campaign's dialog
     * shows over it (the one FunActivity instance that the start set up).
     */
    public void registActivityInfoReceiver(Activity activity) {
        frontActivity = new WeakReference<Activity>(activity);
        // Other activities are recorded as the front screen but get no receiver.
        if (activity instanceof FragmentActivity) {
            FunActivity.getInstance().registActivityInfoReceiver((FragmentActivity) activity);
        }
    }

    public void unregistActivityInfoReceiver() {
        frontActivity = null;
        FunActivity.getInstance().unregistActivityInfoReceiver();
    }

    /** The result of a rewarded advert goes to the growth module, which shows the points given. */
    public void onAdPlayComplete(Activity activity, IAdPlayCompleteEvent event) {
        // Stored even when the growth presenter is missing or the activity is not a
        // FragmentActivity; in that case nothing else happens.
        lastAdPlayEvent = event;
        GrowthPresenterProvider presenter = GrowthPresenterProvider.get();
        if (presenter != null && activity instanceof FragmentActivity) {
            presenter.onAdPlayComplete((FragmentActivity) activity, event);
        }
    }

    public void dispatchEvent(Activity activity, IAdPlayCompleteEvent event) {
        onAdPlayComplete(activity, event);
    }

    /** The account's authorisation for mediaId, from the user module's lookup; blocks, so call it off the main thread. */
    public IMediaAuthBean getMediaAuth(String anchorId, String mediaId, String type, Object extra) {
        int anchor = 0;
        try {
            // A null or non-numeric anchorId is logged and sent as 0.
            anchor = Integer.parseInt(anchorId);
        } catch (Exception e) {
            Log.w(TAG, "getMediaAuth, anchorId:" + anchorId);
        }
        // A null extra becomes an empty string and any other is sent as its String.valueOf; a null
        // bean gives null.
        MediaAuthBean bean = UserManager.getInstance().getMediaAuth(anchor, mediaId, type, extra == null ? "" : String.valueOf(extra));
        return bean == null ? null : bean.getData();
    }

    /** 12345 -> "1.2万"; smaller counts as they are. */
    public String formatCount(long count) {
        // Counts below 10000, negatives included, are plain digits. Example: 99999 / 10000f =
        // 9.9999, which %.1f rounds to 10.0.
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Locale.CHINA keeps the decimal separator a '.' whatever the device locale.
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }

    // ---- advert monitor ----

    public IRequestParams getAdvertRequestParams() {
        return getRequestParams();
    }

    @Override
    public IRequestParams getRequestParams() {
        AdMonitor m = monitor();
        // Null when no monitor is routed.
        return m != null ? m.getRequestParams() : null;
    }

    @Override
    public void reportClick(IMonitor[] match) {
        // With no monitor the report is dropped silently.
        AdMonitor m = monitor();
        if (m != null) {
            m.reportClick(match);
        }
    }

    @Override
    public void reportPlayStart(IMonitor[] match, View view) {
        AdMonitor m = monitor();
        if (m != null) {
            m.reportPlayStart(match, view);
        }
    }
}
