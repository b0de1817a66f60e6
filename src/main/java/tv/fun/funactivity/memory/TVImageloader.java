/*
 * Loads an image URL into an ImageView through Glide at low priority with the memory cache
 * skipped, via a lazily created singleton.
 */
package tv.fun.funactivity.memory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import com.bumptech.glide.Priority;

import java.lang.ref.WeakReference;

public class TVImageloader {

    /**
     * The holder's field is created when the holder is first used, that is on the first
     * getInstance call.
     */
    public static class INSTANCE {
        public static TVImageloader instance = new TVImageloader();
    }

    public static TVImageloader getInstance() {
        return INSTANCE.instance;
    }

    @SuppressLint("NewApi")
    public void loadGlideImage(ImageView imageView, String url) {
        WeakReference<ImageView> imageViewWeakReference= new WeakReference<>(imageView);
        Context context = imageViewWeakReference.get().getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Returns early for a destroyed Activity, since Glide.with refuses to start a request
            // for one.
            if (context != null && context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
        }
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.priority(Priority.LOW);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(new DrawableImageViewTarget(imageViewWeakReference.get()));
    }
}
