/*
 * Glide request builder subclass whose overrides narrow the return type of clone, load, listener
 * and apply to AppRequestBuilder, so a chain started here keeps this type and its own methods.
 * Some overrides cast the value super returns; others call super and return this, so the chain
 * continues on the same instance. getDownloadOnlyRequest derives a File-typed builder from this
 * one and applies the download-only options to it.
 */
package app.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    public AppRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    public AppRequestBuilder(
            @NonNull Glide imageLoader,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(imageLoader, requestManager, transcodeClass, context);
    }




    /**
     * The unchecked cast narrows the copy's static type; TranscodeType cannot be checked at
     * runtime, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> clone() {

        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Builds a second builder typed to File from this one's state and applies the superclass's
     * DOWNLOAD_ONLY_OPTIONS, so the result yields the fetched file rather than a decoded image.
     */
    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<File> getDownloadOnlyRequest() {
        return new AppRequestBuilder<>(File.class, this)
                .apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @CheckResult
    @Deprecated
    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable URL url) {
        // Ignores the value super returns and hands back this, so callers keep chaining on the
        // same builder.
        super.load(url);
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        // Casts super's result instead of returning this; the cast holds only while the superclass
        // returns this builder or an object of the same runtime class.
        return (AppRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        super.load(uri);
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable File file) {
        super.load(file);
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        super.load(model);
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable String string) {
        super.load(string);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        super.listener(requestListener);
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
        // Declared with the subclass return type so getDownloadOnlyRequest can call apply on the
        // new builder and still return AppRequestBuilder<File>.
        super.apply(requestOptions);
        return this;
    }


}
