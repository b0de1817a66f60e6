/*
 * Puts Base64-encoded image data into the shared disk cache under a Glide URL key, and opens
 * cached files as sized, buffered streams.
 */
package app.net.util;

import android.util.Base64;
import android.util.Log;

import api.ApiManager;
import e.a.c.a.cache.CacheEntry;
import e.a.c.a.cache.CacheKey;
import e.a.c.a.cache.SizedInputStream;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ImageCache {
    /**
     * Does nothing when ApiManager has no disk cache; the cache is fetched again for the put.
     */
    public static void cacheBase64Image(String imageUrl, String imgStr) {
        if (ApiManager.getInstance().getDiskCache() == null) {
            return;
        }

        try {
            byte[] bytes = Base64.decode(imgStr, Base64.DEFAULT);

            for (int i = 0; i < bytes.length; ++i) {
                if (bytes[i] < 0) {
                    bytes[i] += 256;
                }
            }

            // The key pairs the image URL with Glide's empty signature, so the same URL always
            // maps to the same entry.
            GlideUrl urlKey = new GlideUrl(imageUrl);
            CacheKey key = new CacheKey(urlKey, EmptySignature.obtain());
            ApiManager.getInstance().getDiskCache().put(key, new CacheEntry(bytes));
        }  catch (Exception e) {
            // Any decoding or cache failure is swallowed and logged with the full encoded string.
            e.printStackTrace();
            Log.d("ImageUtil", "PorxyClient.getInstance().generateImage" + "：" + ",imgStr:" + imgStr);
        }
}

    /**
     * Returns null if the file cannot be opened; the length is cast to int and the buffer is 32
     * KB.
     */
    public static InputStream openCachedFileStream(File file) {
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(file), 32768);
            return new SizedInputStream(in, (int)file.length());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
