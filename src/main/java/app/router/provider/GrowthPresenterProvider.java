/*
 * Declares the growth presenter's operations and finds its implementation through the router. get
 * looks up PATH_GROWTH_PRESENTER via ActivityManager2 and returns the result only when it is a
 * GrowthPresenterProvider. Callers then drive the growth's lifecycle and advert rewards through
 * the abstract methods, which hold no logic here.
 */
package app.router.provider;

import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.nav.ActivityManager2;

import tv.fun.orange.router.bean.IAdPlayCompleteEvent;

/**
 * The growth module's presenter (routed at /growth/growth_presenter): the planting growth that runs
 * while a video plays, and the orange points a watched advert gives.
 */
public abstract class GrowthPresenterProvider implements IProvider {

    /** The presenter at /growth/growth_presenter (one per process), or null when none is routed there. */
    public static GrowthPresenterProvider get() {
        Object presenter = ActivityManager2.route(ActivityManager2.PATH_GROWTH_PRESENTER);
        // The instanceof check turns both a missing route and an object of another type into null,
        // so callers must null-check the result.
        return presenter instanceof GrowthPresenterProvider ? (GrowthPresenterProvider) presenter : null;
    }

    public abstract void onPrepare();

    public abstract String getTipText(int energy);

    public abstract String getFormattedTip(String scoreName, String value);

    public abstract void stopGrowth();

    public abstract void startGrowth();

    public abstract void resumeGrowth();

    public abstract void pauseGrowth();

    public abstract void finishGrowth();

    public abstract boolean hasRequestedOrangePoint();

    public abstract boolean isTodayMax();

    public abstract void resetOrangeEvent();

    public abstract void giveOrangePoint(String adCode);

    public abstract void onAdPlayComplete(FragmentActivity context, IAdPlayCompleteEvent event);
}
