/*
 * Glide target that sets a loaded drawable as a window's background. It holds the window weakly,
 * so a pending load does not keep it alive; once the window is gone, results are dropped.
 */
package app.common.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Window;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

/** Sets a loaded image as a window's background. */
public class WindowBackgroundCallback extends SimpleTarget<Drawable> {
    public final WeakReference<Window> windowRef;

    public WindowBackgroundCallback(Window window) {
        windowRef = new WeakReference<>(window);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Window window = windowRef.get();
        if (window != null) {
            // Does nothing if the window has already been collected.
            window.setBackgroundDrawable(resource);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        Window window = windowRef.get();
        if (window != null) {
            // Glide may reuse a cleared drawable, so the background is switched to the
            // placeholder, which may be null.
            window.setBackgroundDrawable(placeholder);
        }
    }
}
