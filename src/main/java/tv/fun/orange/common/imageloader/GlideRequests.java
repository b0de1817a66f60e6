package tv.fun.orange.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.common.image.AppRequestBuilder;
import app.common.image.AppRequestOptions;

import b.f.a.e_2;
import b.f.a.i;

import b.f.a.q.c_2;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;
import java.net.URL;

/**
 * Request manager whose every builder is narrowed to AppRequestBuilder, so callers get the
 * app-specific options API without casting.
 */
public class GlideRequests extends i {
    public GlideRequests(@NonNull e_2 imageLoader, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(imageLoader, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> c() {
        // The casts hold only because the override of a below builds AppRequestBuilder; changing
        // that factory breaks every cast here with a ClassCastException.
        return (AppRequestBuilder<Drawable>) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<File> d() {
        return (AppRequestBuilder<File>) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<b.f.a.m.g.g.c_2> e() {
        return (AppRequestBuilder<b.f.a.m.g.g.c_2>) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> b() {
        return (AppRequestBuilder<Bitmap>) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Integer id) {
        return (AppRequestBuilder<Drawable>) super.load(id);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable byte[] bytes) {
        return (AppRequestBuilder<Drawable>) super.load(bytes);
    }

    /**
     * Kept deprecated to match the superclass method it overrides.
     */
    @Override
    @CheckResult
    @Deprecated
    public AppRequestBuilder<Drawable> load(@Nullable URL url) {
        return (AppRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Every typed builder in this class comes from this factory.
        return new AppRequestBuilder<ResourceType>(a, this, resourceClass, b_4);
    }

    @Override
    public void u(@NonNull c_2 requestOptions) {
        // Options already of the app type pass through unchanged; any other options are copied
        // onto a fresh AppRequestOptions so the stored options are always of the app type.
        if (requestOptions instanceof AppRequestOptions) {
            super.u(requestOptions);
        } else {
            super.u(new AppRequestOptions().a(requestOptions));
        }
    }
}
