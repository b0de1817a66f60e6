/*
 * Glide request manager that makes every request builder it hands out an AppRequestBuilder, so
 * callers get the app's builder type without casting. The as() override is the one place builders
 * are created; the as* and load overrides call the inherited versions, which Glide routes through
 * as(), and only narrow the return type. setRequestOptions makes sure the default options stored
 * on the manager are always an AppRequestOptions.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide imageLoader, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(imageLoader, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> asDrawable() {
        // The casts hold only because the override of as() below builds AppRequestBuilder; changing
        // that factory breaks every cast here with a ClassCastException.
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    /**
     * Each load overload goes through the inherited load, which Glide builds from asDrawable and
     * thus from as() below, so the returned object is already an AppRequestBuilder for Drawable.
     */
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
        // Catch-all for model types without a dedicated overload; it follows the same asDrawable
        // path as the typed overloads.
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
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Uses the glide and context fields inherited from RequestManager and passes this manager,
        // so the builder takes its defaults and lifecycle from the manager that created it.
        return new AppRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }

    /**
     * Keeps the manager's stored default options of the app's AppRequestOptions type: one already
     * of that type is passed on as is, while a plain RequestOptions is applied onto a fresh
     * AppRequestOptions, which copies its settings over before storing.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }
}
