/*
 * Chooses where a topic page's background comes from. When the ad lookup returns an item, its
 * bitmap is fetched through an AdBitmapCallback that holds this object. With no item, the fragment
 * loads the server image at bgImageUrl, reporting to the same callback.
 */
package tv.fun.orange.media.ui;

import tv.fun.advert.bean.AdItemBean;
import tv.fun.orange.media.util.BackgroundAdLoader;
import tv.fun.orange.utils.BackgroundHelper;

public class AdBackgroundLoadCallback implements BackgroundAdLoader.AdLoadCallback {
    public final String bgImageUrl;
    public final BackgroundHelper.LoadBackgroudCallback callback;
    public final SpecialNormalFragment fragment;

    public AdBackgroundLoadCallback(SpecialNormalFragment fragment, String bgImageUrl, BackgroundHelper.LoadBackgroudCallback callback) {
        this.fragment = fragment;
        this.bgImageUrl = bgImageUrl;
        this.callback = callback;
    }

    /**
     * A null item means no ad is available, so the server background is used instead.
     */
    @Override
    public void OnLoadResult(final AdItemBean adItemBean) {
        if (adItemBean != null) {
            BackgroundAdLoader.loadAdBitmap(adItemBean, new AdBitmapCallback(this));
        } else {
            fragment.loadServerBgImage(bgImageUrl, callback);
        }
    }
}
