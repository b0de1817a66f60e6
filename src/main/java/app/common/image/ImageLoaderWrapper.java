/*
 * Static front end to the Universal Image Loader singleton. init must run first: it configures the
 * loader and builds the five DisplayImageOptions presets in static fields, which are null until
 * then. displayImageFull, reached through displayImage and displayImageRes, picks a preset from
 * the cached, round and forceFade flags, tags the ImageView with its URL and a load state, may
 * rewrite the URL with w and h query parameters sized to the view, and lets its listener move the
 * state tag to success or failure. getFailedImageUrl reads those two tags back, while loadImage
 * and preloadImage load without a view.
 */
package app.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import tv.fun.orange.common.R;

/**
 * 带图片库支持的缓存客户端
 */
public class ImageLoaderWrapper {
    /**
     * 缩放比例
     */
    public static final float IMAGE_SCALE_TO = 0.8F;

    /**
     * Load states kept in the view tag R.id.tag_image_state; ImageViewTarget writes the same 1 and
     * -1 values for Glide loads.
     */
    public static final int IMAGE_LOAD_START = 0; //加载开始

    public static final int IMAGE_LOAD_SUCCESS = 1; //加载成功

    public static final int IMAGE_LOAD_FAIL = -1; //加载失败


    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Connect timeout 2000 ms and read timeout 10000 ms for every download.
        config.imageDownloader(new BaseImageDownloader(context, 2000, 10000));
        // Keeps one decoded size per image URI in memory; loading the same URI at another size
        // replaces the entry.
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.writeDebugLogs();
        ImageLoaderConfiguration loaderConfig = config.build();
        ImageLoader.getInstance().init(loaderConfig);

        // cachedOptions: memory and disk cache with the library's default bitmap config and
        // displayer.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        cachedOptions = builder.build();

        // defaultOptions: disk cache only, so each display decodes again from disk or network.
        builder = new DisplayImageOptions.Builder();
        builder.cacheOnDisk(true);
        defaultOptions = builder.build();

        // for rounded
        builder = new DisplayImageOptions.Builder();
        // roundedOptions: memory and disk cache, RGB_565 (two bytes per pixel, no alpha) and a 300
        // ms fade-in.
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.displayer(new FadeInDisplayer(300));
        roundedOptions = builder.build();

        // noFadeOptions: disk only, RGB_565 and no fade; displayImageFull picks it for round
        // images when caching is off.
        builder = new DisplayImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        noFadeOptions = builder.build();

        // for fade in.
        builder = new DisplayImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        // Forced fades use a 500 ms fade-in displayer.
        builder.displayer(new FadeInDisplayer(500));
        fadeOptions = builder.build();
    }

    private static final AtomicInteger prefetchCount = new AtomicInteger(0);
    private static final ArrayList<String> prefetchErrorList = new ArrayList<>(10);
    private static final AtomicInteger iprefetchHit = new AtomicInteger(0);
    private static final AtomicInteger iprefetchTotal = new AtomicInteger(0);

    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until init runs; displayImageFull passes whichever preset it selects straight to the
     * loader.
     */
    public static DisplayImageOptions cachedOptions;
    public static DisplayImageOptions defaultOptions;
    public static DisplayImageOptions roundedOptions;
    public static DisplayImageOptions noFadeOptions;
    public static DisplayImageOptions fadeOptions;

    /**
     * 返回加载失败的图片地址，否则返回null
     */
    public static String getFailedImageUrl(View view) {
        // A URL is returned only when the state tag equals IMAGE_LOAD_FAIL; a view still at
        // IMAGE_LOAD_START or at IMAGE_LOAD_SUCCESS, or with no URL tag, gives null.
        if (view != null) {
            Object url = view.getTag(R.id.tag_cell_url);
            Object state = view.getTag(R.id.tag_image_state);
            if (url != null && url instanceof String && state != null && state instanceof Integer
                    && ((Integer) state).intValue() == IMAGE_LOAD_FAIL) {
                return (String) url;
            }
        }
        return null;
    }

    /**
     * 清楚内存
     */
    public static void clearMemory() {
        // Clears only the memory cache; files in the disk cache remain.
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * 显示图片
     *
     * @param imageUrl   图片地址
     * @param imageView  图片视图
     * @param cached     是否需要缓存
     * @param round      是否圆角
     */
    public static void displayImage(String imageUrl, ImageView imageView, boolean cached, boolean round, boolean simpleSize, int placeholderResId) {
        // Always resizes the URL to the view, never forces the fade, and passes shuji as true.
        displayImageFull(imageUrl, imageView, cached, round, simpleSize, placeholderResId, false, true, true);
    }

    /**
     * 显示图片
     *
     * @param imageUrl    图片地址
     * @param imageView   图片视图
     * @param cached      是否需要缓存
     * @param round       是否圆角
     * @param forceFade   是否指定显示动画
     * @param resizeImage 改变图片的尺寸
     */
    public static void displayImageFull(String imageUrl, ImageView imageView, boolean cached, boolean round, boolean simpleSize, int placeholderResId, boolean forceFade, boolean resizeImage, boolean shuji) {
        if (imageView == null) {
            return;
        }

        // Empty URL: cancel any pending load for this view so a late result cannot overwrite it,
        // drop the URL tag so getFailedImageUrl returns null, then show the placeholder if its id
        // is above 0, otherwise clear the image.
        if (TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setTag(R.id.tag_cell_url, null);
            if (placeholderResId > 0) {
                imageView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(placeholderResId));
            } else {
                imageView.setImageDrawable(null);
            }
            return;
        }
        // On low-end devices caching is turned off, which moves selection to the disk-only presets
        // and also changes how ImageViewAware is built below.
        boolean lowHardware = StrategyConfig.isLowHardwareDevice();
        if (lowHardware) {
            cached = false;
        }

        DisplayImageOptions options;
        // Preset table: round and cached gives roundedOptions, round without caching gives
        // noFadeOptions, cached alone gives cachedOptions, neither gives defaultOptions.
        if (round) {
            options = cached ? roundedOptions : noFadeOptions;
        } else {
            options = cached ? cachedOptions : defaultOptions;
        }

        // 强制指定显示动画
        if (forceFade) {
            // forceFade overrides every preset above, including the low-end and round choices.
            options = fadeOptions;
        }

        // The URL and a START state are tagged before loading, so a failure recorded for an
        // earlier URL is not reported for this one.
        imageView.setTag(R.id.tag_cell_url, imageUrl);

        imageView.setTag(R.id.tag_image_state, IMAGE_LOAD_START);

        ImageViewAware iva;
        // With false, UIL reports width and height from layout params rather than the view's drawn
        // size, which feeds the resize below.
        if (cached) {
            iva = new ImageViewAware(imageView, false);
        } else {
            iva = new ImageViewAware(imageView);
        }

        // Resize cases for a 400 by 300 view: a low-end device with shuji asks for 320 by 240 (0.8
        // times); otherwise a non-round view wider or taller than dimen_300px asks for 360 by 270
        // (0.9 times); otherwise 400 by 300. A zero dimension leaves the URL unchanged, because
        // resizeUrl needs both above 0.
        if (resizeImage) {
            if (lowHardware && shuji) {
                imageUrl = resizeUrl(imageUrl, (int) (IMAGE_SCALE_TO * iva.getWidth()), (int) (IMAGE_SCALE_TO * iva.getHeight()));
            } else if (!round && (iva.getWidth() > GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_300px) || iva.getHeight() > GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_300px))) {
                imageUrl = resizeUrl(imageUrl, (int) (0.9f * iva.getWidth()), (int) (0.9f * iva.getHeight()));
            } else {
                imageUrl = resizeUrl(imageUrl, iva.getWidth(), iva.getHeight());
            }
        }

        // The anonymous listener captures imageView and placeholderResId, so every callback
        // updates the view this call was made for.
        ImageLoader.getInstance().displayImage(imageUrl, iva, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String s, View view) {
                // If the view carries a memory-cache key whose bitmap is still cached and not
                // recycled, the current image is kept instead of being replaced by the
                // placeholder.
                if (view != null && view.getTag(R.integer.image_mem_key) != null) {
                    String key = (String) view.getTag(R.integer.image_mem_key);

                    Bitmap bitmap = ImageLoader.getInstance().getMemoryCache().get(key);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        return;
                    }
                }
                if (placeholderResId > 0) {
                    imageView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(placeholderResId));
                } else {
                    imageView.setImageDrawable(null);
                }

            }

            @Override
            public void onLoadingFailed(String imageUrl, View view, FailReason failReason) {

                // Marks the view as failed so getFailedImageUrl returns its URL.
                imageView.setTag(R.id.tag_image_state, IMAGE_LOAD_FAIL);

                Object tag = imageView.getTag(R.id.tag_need_asset_img);
                if (tag != null && tag instanceof Boolean && !(Boolean) tag) {
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                // Success switches the view to CENTER_CROP whatever scale type it had before.
                imageView.setTag(R.id.tag_image_state, IMAGE_LOAD_SUCCESS);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                // A cancelled load is recorded as failed, the same as a load error.
                imageView.setTag(R.id.tag_image_state, IMAGE_LOAD_FAIL);
            }
        });
    }

    /**
     * 显示图片
     *
     * @param imageUrl       图片地址
     * @param imageView      图片视图
     * @param placeholderRes 占位图片
     */
    public static void displayImageRes(String imageUrl, final ImageView imageView, final int placeholderRes) {
        // No caching, no rounding, no forced fade and no URL resizing.
        displayImageFull(imageUrl, imageView, false, false, false, placeholderRes, false, false, true);
    }

    /**
     * 加载图片
     *
     * @param imageUrl  图片地址
     * @param listener  图片监听
     * @param imgOption 图片样式
     */
    public static void loadImage(String imageUrl, DisplayImageOptions imgOption, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(imageUrl, imgOption, listener);
    }

    /**
     * 预加载图片
     *
     * @param imageUrl 图片地址
     */
    public static void preloadImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // No target view and null options, so the loader's configured defaults apply; the outcome
        // is only logged.
        ImageLoader.getInstance().loadImage(imageUrl, null, null, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                Log.d("ImageLoaderWrapper", "preloadImage onLoadingFailed imageUri:" + s);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                Log.d("ImageLoaderWrapper", "preloadImage onLoadingComplete imageUri:" + s);

            }
        });
    }

    /**
     * 将字符串拼成可以调整尺寸的图片
     *
     * @param url 图片地址
     * @return 图片地址
     */
    public static String resizeUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // Example with 200 by 100: "a.jpg?x=1&w=5" splits at "?", keeps "x=1&", drops "w=5", then
        // appends "w=200&h=100", giving "a.jpg?x=1&w=200&h=100"; "a.jpg" with no query gives
        // "a.jpg?w=200&h=100". Only the text between the first and second "?" is kept as the
        // query.
        if (width > 0 && height > 0) {
            StringBuilder sb = new StringBuilder();
            String[] params = url.split("[?]");
            if (params.length > 1 && !TextUtils.isEmpty(params[1])) {
                sb.append(params[0]);
                sb.append("?");
                params = params[1].split("[&]");
                for (String tmp : params) {
                    if (!TextUtils.isEmpty(tmp) && !tmp.startsWith("w=") && !tmp.startsWith("h=")) {
                        sb.append(tmp);
                        sb.append("&");
                    }
                }
                sb.append("w=" + width);
                sb.append("&h=" + height);
            } else {
                sb.append(params[0]);
                sb.append("?");
                sb.append("w=" + width);
                sb.append("&h=" + height);
            }
            url = sb.toString();
        }
        return url;
    }
}
