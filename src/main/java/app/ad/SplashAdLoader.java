/*
 * Preloads the splash advert image when the common config allows adverts. The advert URL is
 * fetched on the common thread, then passed to the image preloader on the main thread; nothing is
 * loaded when no request parameters exist.
 */
package app.ad;

import android.util.Log;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.nav.ActivityManager2;
import app.playback.config.CommonConfig;

import tv.fun.advert.api.AdvertApi;
import tv.fun.orange.router.bean.IRequestParams;

public class SplashAdLoader {

    public static void loadSplashAd() {
        if (!CommonConfig.isShowAd()) {
            Log.d("AdManager", "loadAdvertSplash return, config not show advert");
            return;
        }

        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                IRequestParams params = ActivityManager2.getInstance().getAdvertRequestParams();
                if (params == null) return;

                // The network lookup stays on the common thread; only the preload call is posted
                // back to the main thread.
                String advertUrl = AdvertApi.loadAdvert(GlobalApplication.getApplication(), "ftv_child_lp", params);
                GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoadUtils.preloadImageApp(advertUrl);
                    }
                });
            }
        });
    }

}
