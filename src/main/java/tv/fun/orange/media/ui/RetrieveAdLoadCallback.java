/*
 * Receives the background ad lookup for one retrieve tab. With an ad, it loads the ad bitmap
 * through BackgroundAdLoader, handing over a BackgroundLoadCallback that keeps this object for its
 * activity and item. With no ad, it sets adState to 3 and loads the tab's own background image.
 */
package tv.fun.orange.media.ui;

import tv.fun.advert.bean.AdItemBean;
import tv.fun.orange.media.bean.RetrieveTabData;
import tv.fun.orange.media.util.BackgroundAdLoader;

public class RetrieveAdLoadCallback
        implements BackgroundAdLoader.AdLoadCallback {


    public final RetrieveTabData.RetrieveTabItem item;
    public final RetrieveActivity activity;

    public RetrieveAdLoadCallback(RetrieveActivity retrieveActivity,
            RetrieveTabData.RetrieveTabItem retrieveTabItem) {
        activity = retrieveActivity;
        item = retrieveTabItem;
    }

    @Override
    public void OnLoadResult(AdItemBean bean) {
        if (bean != null) {
            BackgroundAdLoader.loadAdBitmap(bean, new BackgroundLoadCallback(this));
            return;
        } else {
            activity.adState = 3;
            activity.loadBackgroundImage(item);
        }
    }
}
