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

import b.f.a.m.e.DiskCacheStrategy;
import b.f.a.q.RequestOptions;

/**
 * Typed wrapper over RequestOptions. Each override calls the parent and casts the result, so
 * chained calls keep the AppRequestOptions type.
 */
public final class AppRequestOptions extends b.f.a.q.RequestOptions implements Cloneable {

    /**
     * Unlike the others, this returns this instead of the parent's result, so it always changes
     * this instance.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public final AppRequestOptions P() {
        super.P();
        return this;
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions Q() {
        // The cast depends on the parent returning this object or a clone of it; anything else
        // would throw ClassCastException here.
        return (AppRequestOptions) super.Q();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions S() {
        return (AppRequestOptions) super.S();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions V(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.V(overrideWidth, overrideHeight);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions W(@DrawableRes int placeholderId) {
        return (AppRequestOptions) super.W(placeholderId);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions X(@Nullable Drawable placeholderDrawable) {
        return (AppRequestOptions) super.X(placeholderDrawable);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions Y(@NonNull Priority priority) {
        return (AppRequestOptions) super.Y(priority);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final <T> AppRequestOptions b0(@NonNull Option<T> option, @NonNull T value) {
        return (AppRequestOptions) super.b0(option, value);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions c0(@NonNull Key signature) {
        return (AppRequestOptions) super.c0(signature);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions e0(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // The size multiplier is annotated to the range 0 to 1.
        return (AppRequestOptions) super.e0(sizeMultiplier);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions f0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.f0(skipMemoryCache);
    }

    /**
     * Merges the settings of other into these options; its result is allowed to go unchecked.
     */
    @SuppressWarnings({"unchecked", "CheckResult"})
    @NonNull
    @Override
    public final AppRequestOptions a(@NonNull RequestOptions other) {
        return (AppRequestOptions) super.a(other);
    }


    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions e(@NonNull Class<?> decodeClass) {
        return (AppRequestOptions) super.e(decodeClass);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions g(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.g(diskCacheStrategy);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions h0(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.h0(transformation);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions i() {
        return (AppRequestOptions) super.i();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions j(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.j(strategy);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions k(@NonNull DecodeFormat format) {
        return (AppRequestOptions) super.k(format);
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions l0(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.l0(transformations);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public final AppRequestOptions m0(boolean flag) {
        return (AppRequestOptions) super.m0(flag);
    }


}
