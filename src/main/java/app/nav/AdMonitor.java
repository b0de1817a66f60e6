/*
 * Base class of the advert monitor: subclasses supply the request parameters and the click and
 * play-start reports, and both exposure calls are built from the play-start report.
 */
package app.nav;

import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

import tv.fun.orange.router.bean.IMonitor;
import tv.fun.orange.router.bean.IRequestParams;

/**
 * The advert module's monitor service (routed at /advert/url_bean): request parameters of advert
 * calls and the third-party monitor reports of an advert's exposure, click and play.
 */
public abstract class AdMonitor implements IProvider {

    public abstract IRequestParams getRequestParams();

    public abstract void reportClick(IMonitor[] match);

    public abstract void reportPlayStart(IMonitor[] match, View view);

    /** An exposure is reported like the start of play, with no view to measure. */
    public void reportExposure(IMonitor[] match) {
        reportPlayStart(match, null);
    }

    /**
     * Same as reportPlayStart(match, view), so overriding reportPlayStart changes both exposure
     * calls too.
     */
    public void reportExposureWithListener(IMonitor[] match, View view) {
        reportPlayStart(match, view);
    }
}
