/*
 * Glide ImageView target that logs each load callback with the stored url, sets the scale type
 * before delegating (CENTER_INSIDE when a placeholder or error drawable is shown, FIT_XY for a
 * loaded drawable), and afterwards writes the load state tag with the values ImageLoaderWrapper
 * uses: 1 on success, -1 on failure or clear. onLoadStarted leaves the state tag untouched.
 */
package app.common.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import tv.fun.orange.common.R;

public class ImageViewTarget extends DrawableImageViewTarget {
    public String url;

    public ImageViewTarget(ImageView view) {
        // url stays null, so log lines show null until the field is assigned; the corners argument
        // is not stored.
        this(view, null, 0);
    }

    public ImageViewTarget(ImageView view, String url, int corners) {
        super(view);
        this.url = url;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        Log.e("TVImageViewTarget", "glide image load start url is "+ url);
        if (placeholder != null) {
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        super.onLoadStarted(placeholder);

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        Log.d("TVImageViewTarget", "onLoadFailed:" + url);
        if (errorDrawable != null) {
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        super.onLoadFailed(errorDrawable);
        // -1 matches ImageLoaderWrapper.IMAGE_LOAD_FAIL, so getFailedImageUrl reports this view if
        // it also carries a URL tag.
        view.setTag(R.id.tag_image_state, -1);//IMAGE_LOAD_FAIL
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Log.d("TVImageViewTarget", "onResourceReady:" + url);
        if (resource != null) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        super.onResourceReady(resource, transition);
        view.setTag(R.id.tag_image_state, 1);//IMAGE_LOAD_SUCCESS
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        Log.d("TVImageViewTarget", "onLoadCleared:" + url);
        if (placeholder != null) {
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        super.onLoadCleared(placeholder);
        // A cleared load is recorded as failed, the same as onLoadFailed.
        view.setTag(R.id.tag_image_state, -1);//IMAGE_LOAD_FAIL
    }
}
