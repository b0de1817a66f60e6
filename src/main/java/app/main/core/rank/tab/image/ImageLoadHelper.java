/*
 * Loads an advert image with Glide, as a bitmap or as a GIF depending on the ad type, and reports
 * to the advert listener when the image arrives. Both request kinds skip the memory cache and the
 * disk cache. A bitmap request goes into the image view when one is given and is otherwise
 * submitted with no view, so the listener still gets the bitmap. A GIF request is started only
 * when a view is given. Each callback returns false, so Glide still hands the resource or the
 * failure on to its target.
 */
package app.main.core.rank.tab.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import tv.fun.advert.bean.UrlBean;
import tv.fun.orange.base.BaseUMActivity;

public class ImageLoadHelper {

    public static void load(Context context, String url, final BaseUMActivity.AdvertListener listener, String adType, ImageView iv) {

        // An empty URL or a null context returns at once: no request is started and the listener
        // is not called.
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        if (UrlBean.isPicAd(adType)) {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                    // Failures are not reported to the listener; returning false lets Glide's
                    // normal failure handling run.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                    if (listener != null) {
                        listener.onAdvertReady(resource);
                        // The listener gets the bitmap and then onAdvertClosed, one after the
                        // other within the same callback.
                        listener.onAdvertClosed();
                    }
                    return false;
                }
            }).load(url).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE));
            if (iv != null) {
                requestBuilder.into(iv);
            }else {
                // submit() starts the load with no view, so onResourceReady still fires and the
                // listener still gets the bitmap.
                requestBuilder.submit();
            }
        } else {
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(context).asGif().listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<GifDrawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object o, Target<GifDrawable> target, DataSource dataSource, boolean b) {
                    if (listener != null) {
                        // The GIF path only reports onAdvertClosed; the drawable itself is not
                        // passed to the listener.
                        listener.onAdvertClosed();
                    }
                    return false;
                }
            }).load(url).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE));

            // With no view, this request is never started, so the listener is not called for GIF
            // ads.
            if (iv != null) {
                requestBuilder.into(iv);
            }
        }
    }
}
