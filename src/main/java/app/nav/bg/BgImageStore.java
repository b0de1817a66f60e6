/*
 * A single store, built by getInstance, that tracks the resumed screen through lifecycle callbacks
 * registered in init and keeps flags other modules set and read. Its screen checks compare the
 * last resumed activity's simple class name, so they need init to have run with a non-null
 * context.
 */
package app.nav.bg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.nav.ActivityManager2;
import tv.fun.orange.router.provider.IMainProvider;

/**
 * The main module's state that other modules ask about (IMainProvider): which screen is in front,
 * whether the spot floating advert shows, the home background image info, the network.
 */
public class BgImageStore implements IMainProvider {
    public static volatile BgImageStore instance;

    /**
     * Simple name of the last resumed activity; pausing does not clear it, and it stays null until
     * an activity resumes after init.
     */
    public volatile String resumedActivity;
    public volatile boolean spotFloatingAdShowing;
    public volatile Object bgImgInfo;

    public static BgImageStore getInstance() {
        if (instance == null) {
            synchronized (BgImageStore.class) {
                if (instance == null) {
                    // init runs before the instance is published to the volatile field, so no
                    // caller sees a store without its callbacks.
                    BgImageStore store = new BgImageStore();
                    store.init(GlobalApplication.getApplication());
                    instance = store;
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        // With no context nothing is tracked, and the home and history checks stay false. Each
        // call with a context registers another set of callbacks on the application.
        if (context == null) {
            return;
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity.getClass().getSimpleName();
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Shows the campaign pop-up that is waiting for the home screen, once it is in front. */
    @Override
    public void checkAndShowActivity() {
        ActivityManager2 manager = ActivityManager2.getInstance();
        // The stored campaign is not cleared here, so each call while home is in front opens it
        // again.
        if (isCurrentHomeActivity() && manager.currentActivity != null) {
            manager.startActivity(manager.currentActivity);
        }
    }

    @Override
    public boolean isCurrentHomeActivity() {
        // Matches by simple name only, so any class named HomeActivity counts.
        return "HomeActivity".equals(resumedActivity);
    }

    @Override
    public boolean isOrangeChildHistoryActivity() {
        String name = resumedActivity;
        // True for any resumed class whose simple name contains History.
        return name != null && name.contains("History");
    }

    @Override
    public boolean isSpotFloatingAdShowing() {
        return spotFloatingAdShowing;
    }

    @Override
    public void setSpotFloatingAdShowState(boolean isShow) {
        spotFloatingAdShowing = isShow;
    }

    @Override
    public void saveBgImgInfo(Object object) {
        bgImgInfo = object;
    }

    @Override
    public boolean checkNetwork() {
        if (DeviceUtil.isNetworkAvailable()) {
            return true;
        }
        // The toast shows on each failed check; callers just get false.
        GlobalApplication.getInstance().showNetworkDisconnectedToast();
        return false;
    }
}
