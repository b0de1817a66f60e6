/*
 * Receives the loaded ad bitmap for a retrieve tab. If no bitmap arrived, it falls back to the
 * tab's regular background image; otherwise it posts a BackgroundImageApplier to the main thread
 * to show it. The activity and tab item are reached through the wrapped RetrieveAdLoadCallback.
 */
package tv.fun.orange.media.ui;

import android.graphics.Bitmap;
import android.util.Log;

import app.core.GlobalApplication;

import tv.fun.orange.utils.BackgroundHelper;

public class BackgroundLoadCallback
        implements BackgroundHelper.LoadBackgroudCallback {

    @Override
    public void onResetDefaultBackground() {
    }

    @Override
    public void onLoadResult(String imageUrl, Bitmap bgImgBitmap, int bgColor) {
        Log.d("RetrieveActivity",
                "loadBackgroundAd onLoadResult bgImgBitmap:" + bgImgBitmap
                        + ", bgColor:" + bgColor);
        // A null bitmap sets adState to 3, the same value RetrieveAdLoadCallback sets when no ad
        // comes back, and loadBackgroundImage takes over.
        if (bgImgBitmap == null) {
            adLoadCallback.activity.adState = 3;
            adLoadCallback.activity.loadBackgroundImage(adLoadCallback.item);
        } else {
            adLoadCallback.activity.adState = 2;
            GlobalApplication.getInstance().postMain(new BackgroundImageApplier(this, bgImgBitmap, bgColor));
        }
    }

    public final RetrieveAdLoadCallback adLoadCallback;

    public BackgroundLoadCallback(RetrieveAdLoadCallback callback) {
        adLoadCallback = callback;
    }
}
