/*
 * Routes the ad bitmap result. A null bitmap falls back to the fragment's server background, using
 * the url and listener stored in outer. A loaded bitmap is passed on unchanged to that listener,
 * if one exists.
 */
package tv.fun.orange.media.ui;

import android.graphics.Bitmap;

import tv.fun.orange.utils.BackgroundHelper;

public class AdBitmapCallback implements BackgroundHelper.LoadBackgroudCallback {
    public final AdBackgroundLoadCallback outer;

    public AdBitmapCallback(AdBackgroundLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onLoadResult(String imageUrl, Bitmap loadedBitmap, int edgeType) {
        if (loadedBitmap == null) {
            outer.fragment.loadServerBgImage(outer.bgImageUrl, outer.callback);
        } else if (outer.callback != null) {
            outer.callback.onLoadResult(imageUrl, loadedBitmap, edgeType);
        }
    }

    @Override
    public void onResetDefaultBackground() {
    }
}
