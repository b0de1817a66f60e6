/*
 * Adapts Glide URL models to input streams: each load is served by a FunUrlFetcher built for the
 * URL. The Factory owns one model cache and passes it to every loader it builds, so repeated equal
 * URLs resolve to the same cached GlideUrl instance.
 */
package e.a.c.a.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import tv.fun.com.funnet.imageload.FunUrlFetcher;

public class UrlStreamLoader implements ModelLoader<GlideUrl, InputStream> {
    @Nullable
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public UrlStreamLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl glideUrl,
                                               int width, int height, @NonNull Options options) {
        // Width and height play no part. The cache is queried with 0, 0, so one URL maps to a
        // single cached entry whatever the requested size.
        GlideUrl resultUrl = glideUrl;
        if (modelCache != null) {
            resultUrl = modelCache.get(glideUrl, 0, 0);
            // On a cache miss the incoming URL is stored as its own value, and later equal URLs
            // get this first instance back.
            if (resultUrl == null) {
                modelCache.put(glideUrl, 0, 0, glideUrl);
                resultUrl = glideUrl;
            }
        }

        return new LoadData<InputStream>(resultUrl, new FunUrlFetcher(resultUrl, 10 * 1000));
    }

    @Override
    public boolean handles(@NonNull GlideUrl glideUrl) {
        // Claims every GlideUrl, so once registered this loader is offered all URL models of this
        // type.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Glide's ModelCache counts entries, so it holds up to 500 URLs before evicting the least
         * recently used.
         */
        public final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new UrlStreamLoader(cache);
        }

        @Override
        public void teardown() {
        }
    }
}
