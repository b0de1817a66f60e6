package tv.fun.funactivity.memory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import b.f.a.e_2;
import b.f.a.q.c_2;

import com.bumptech.glide.Priority;

import java.lang.ref.WeakReference;

public class TVImageloader {

    public static class INSTANCE {
        public static TVImageloader instance = new TVImageloader();
    }

    public static TVImageloader getInstance() {
        return INSTANCE.instance;
    }

    @SuppressLint("NewApi")
    public void loadGlideImage(ImageView imageView, String url) {
        // The view is read back from the weak reference at once, so a null imageView throws here.
        WeakReference<ImageView> imageViewWeakReference= new WeakReference<>(imageView);
        Context context = imageViewWeakReference.get().getContext();
        // Activity.isDestroyed exists only from API 17; loading into a destroyed activity's
        // context is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context != null && context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
        }
        c_2 options = new c_2();
        // Options are applied with low priority before loading the url into the target built
        // around the image view.
        options.f0(true);
        options.Y(Priority.LOW);
        e_2.v(context)
                .load(url)
                .a(options)
                .j(new b.f.a.q.e.c_2(imageViewWeakReference.get()));
    }
}
