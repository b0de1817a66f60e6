/*
 * Glide target with a fixed requested size that puts the loaded drawable on a view as its
 * background. It holds the view only through a weak reference, so the view can be collected while
 * a load is pending; a cleared load puts the placeholder back as the background, and a failure
 * only delegates to the superclass, leaving the background as it was.
 */
package app.common.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 设置view为背景的Target
 */

public class ViewBackgroundTarget extends SimpleTarget<Drawable> {
    public WeakReference<View> viewRef;

    public ViewBackgroundTarget(View view,int width, int height) {
        super(width, height);
        // Once the view is collected, the callbacks below find null and do nothing.
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        if (viewRef != null && viewRef.get() != null)
            viewRef.get().setBackgroundDrawable(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        View view = viewRef != null ? viewRef.get() : null;
        // A null placeholder removes the view's background.
        if (view != null)
            view.setBackgroundDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }
}
