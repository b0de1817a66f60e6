/*
 * Final subclass of Glide's RequestOptions that re-declares the chainable setters it covers with
 * AppRequestOptions as the return type, so option chains built from it need no casts where they
 * are used. Every method forwards to the superclass; lock alone ignores super's return value and
 * returns this, while the rest cast what super returns. The casts rely on the superclass handing
 * back this instance or one of the same runtime class. Instances can be passed to
 * AppRequestBuilder.apply, which accepts any RequestOptions.
 */
package app.common.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public final AppRequestOptions lock() {
        // Returns this same instance after super.lock has marked it locked; make changes to a
        // shared preset on a clone.
        super.lock();
        return this;
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions optionalCenterCrop() {
        // Optional variants apply the crop only to resource types that have a matching
        // transformation and skip the rest; centerCrop further down is the required form.
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions override(int overrideWidth, int overrideHeight) {
        // Fixed target size in pixels, used for decoding in place of the size measured from the
        // view.
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions placeholder(@DrawableRes int placeholderId) {
        return (AppRequestOptions) super.placeholder(placeholderId);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions placeholder(@Nullable Drawable placeholderDrawable) {
        return (AppRequestOptions) super.placeholder(placeholderDrawable);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final <T> AppRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        // The generic signature makes the value's type match the Option's type parameter at
        // compile time.
        return (AppRequestOptions) super.set(option, value);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions signature(@NonNull Key signature) {
        // The signature key is mixed into cache keys, so changing it makes the same model a
        // separate cache entry.
        return (AppRequestOptions) super.signature(signature);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Scales the target size by a factor in the annotated 0 to 1 range; for example 0.5 on a
        // 400 by 300 target decodes at 200 by 150.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @NonNull
    @Override
    public final AppRequestOptions apply(@NonNull RequestOptions other) {
        // Merges the settings that other has set into this instance and returns it cast, so a
        // preset can be layered over a base.
        return (AppRequestOptions) super.apply(other);
    }


    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final AppRequestOptions clone() {
        // Use clone to derive a variant of a preset instead of calling setters on the preset
        // itself.
        return (AppRequestOptions) super.clone();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions decode(@NonNull Class<?> decodeClass) {
        return (AppRequestOptions) super.decode(decodeClass);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Chooses which of source data and decoded resource are written to the disk cache, as
        // DiskCacheStrategy defines.
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Required transformation, unlike the optional methods above; a
        // RoundedCornersTransformation can be passed here.
        return (AppRequestOptions) super.transform(transformation);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions format(@NonNull DecodeFormat format) {
        return (AppRequestOptions) super.format(format);
    }

    /**
     * SafeVarargs is permitted because the method is final; the transformations are combined and
     * run in the given order.
     */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transforms(transformations);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions useAnimationPool(boolean flag) {
        // Toggles Glide's separate executor for decoding frames of animated resources such as
        // GIFs.
        return (AppRequestOptions) super.useAnimationPool(flag);
    }


}
