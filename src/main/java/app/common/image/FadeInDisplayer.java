/*
 * Universal Image Loader displayer that sets the bitmap on its target and then fades the wrapped
 * view from 20 percent to full opacity over durationMillis. The static fadeIn does the animation
 * and can be called on any view.
 */
package app.common.image;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class FadeInDisplayer implements BitmapDisplayer {

    public final int durationMillis;

    public FadeInDisplayer(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    public static void fadeIn(View view, int durationMillis) {
        // The wrapped view can be null, in which case there is nothing to animate.
        if (view == null)
            return;

        view.setAlpha(0.2f);

        final ViewPropertyAnimator animator = view.animate();
        // Cancels a fade still running on this view, so a new load restarts from 0.2 instead of
        // competing with the old animation.
        animator.cancel();
        animator.setDuration(durationMillis);
        animator.alpha(1f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.start();
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);

        // Only these three sources fade; any other LoadedFrom value shows the bitmap at once.
        if (loadedFrom == LoadedFrom.MEMORY_CACHE || loadedFrom == LoadedFrom.NETWORK || loadedFrom == LoadedFrom.DISC_CACHE)
            fadeIn(imageAware.getWrappedView(), durationMillis);
    }
}
