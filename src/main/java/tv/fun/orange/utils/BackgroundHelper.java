/*
 * Picks the background image for screens and caches bitmaps in static references: a common
 * background fetched from the server, a server/config page background and a bundled local one.
 * loadCommonBackground fetches JSON, persists its bg_img URL through OrangePrefs, then on the main
 * thread downloads that image with Glide or Universal Image Loader, as StrategyConfig chooses.
 * refreshCommonBackground stores the result in commonBgBitmap and posts CommonBgEvent.
 * loadBackgroundDrawable prefers that bitmap, then low-memory resources, then the cached local
 * bitmap, and otherwise decodes the local image on a background thread and returns null meanwhile.
 */
package tv.fun.orange.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoaderWrapper;
import app.prefs2.OrangePrefs;
import app.partner.AppType;
import app.net.url.CommonUrls;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.db.R;
import tv.fun.orange.event.CommonBgEvent;

public class BackgroundHelper {
    public interface LoadBgBitmapCallback {
        void onLoadResult(Bitmap bgImgBitmap);
    }

    /**
     * Preference key holding the common background URL written by storeCommonBgUrl and read by
     * getCommonBgUrl.
     */
    public static final String KEY_COMMON_BG_URL = "common_bg_url";
    /**
     * Set only by the Glide success callbacks; loadServerBgImage compares against it to skip a
     * reload and clears it when given an empty URL.
     */
    public static String currentBgUrl = null;
    /**
     * Weak, so it can be collected at any time; getLocalBgBitmap then reports null and
     * loadLocalBgBitmap decodes again.
     */
    public static WeakReference<Bitmap> localBgBitmap;
    /**
     * Filled after a successful server image load; once it still holds a bitmap, loadServerBgImage
     * returns that bitmap for every later URL.
     */
    public static SoftReference<Bitmap> configBgBitmap;
    public static WeakReference<Bitmap> commonBgBitmap;
    /**
     * Created once, on the first loadCommonBackground call, so its observer keeps the callback
     * passed on that first call; later calls only restart the load.
     */
    public static JsonLoader commonBgLoader;

    /**
     * Returns the value just stored.
     */
    public static String setCurrentBgUrl(String currentBgUrl) {
        BackgroundHelper.currentBgUrl = currentBgUrl;
        return currentBgUrl;
    }

    public static SoftReference setConfigBgBitmap(SoftReference configBgBitmap) {
        BackgroundHelper.configBgBitmap = configBgBitmap;
        return configBgBitmap;
    }

    public static WeakReference getCommonBgBitmap() {
        return commonBgBitmap;
    }

    public static WeakReference setCommonBgBitmap(WeakReference commonBgBitmap) {
        BackgroundHelper.commonBgBitmap = commonBgBitmap;
        return commonBgBitmap;
    }

    /**
     * 保存从后台接口获取的背景图路径
     */
    public static void saveCommonBgUrl(String bgImgUrl) {
        storeCommonBgUrl(bgImgUrl);
    }

    /**
     * 重置保存的公共背景图，用于接口采用默认背景图
     */
    public static void resetCommonBgUrl() {
        clearCommonBgUrl();
    }

    /**
     * 获取保存的公共背景图片路径
     */
    public static String getSavedCommonBgUrl() {
        return getCommonBgUrl();
    }

    public static void clearCommonBgUrl() {
        storeCommonBgUrl(null);
    }


    /**
     * Returns 0 for an empty or unparsable string, since Color.parseColor throws on unknown input;
     * "#FF0000" gives 0xFFFF0000.
     */
    public static int parseBgColor(final String bgColorStr) {
        int bgColorInt = 0;
        if (TextUtils.isEmpty(bgColorStr)) {
            return bgColorInt;
        }

        try {
            bgColorInt = Color.parseColor(bgColorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bgColorInt;
    }

    /**
     * Returns the cached bitmap when still alive; otherwise picks the raw resource for the child
     * app or the matching brand, or decodes the generic drawable.
     */
    public static Bitmap loadLocalBgBitmap() {
        Bitmap bitmap = getLocalBgBitmap();
        if (null != bitmap) {
            return bitmap;
        }
        InputStream is = null;
        try {
            if (AppType.isOrangeChild()) {
                is = GlobalApplication.getApplication().getResources().openRawResource(R.raw.app_child_bg);
            } else if ("huantvchanghong_orange".equals(AppConfig.brand)) {
                is = GlobalApplication.getApplication().getResources().openRawResource(R.raw.app_bg_changhong);
            } else {
                // This branch returns before localBgBitmap is assigned, so the generic image is
                // decoded again on each call.
                return BitmapFactory.decodeResource(
                        GlobalApplication.getApplication().getResources(), R.drawable.app_bg);
            }
            // decodeStream may return null; the weak reference then holds null and
            // getLocalBgBitmap keeps reporting a miss.
            bitmap = BitmapFactory.decodeStream(is);
        }  catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closes the raw stream both after decoding and after a NotFoundException.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        localBgBitmap = new WeakReference<>(bitmap);
        return bitmap;
    }

    /**
     * When loadBackgroundDrawable returns null (no cached bitmap, asynchronous decode started),
     * the child app falls back to a solid colour and the others to the app_bg drawable.
     */
    public static Drawable getDefaultBackground(Context context) {
        Drawable bgDrawable = loadBackgroundDrawable(context, null);
        if (null == bgDrawable) {
            if (AppType.isOrangeChild()) {
                bgDrawable = new ColorDrawable(Color.parseColor("#212b7c"));
            } else {
                bgDrawable = context.getResources().getDrawable(R.drawable.app_bg);
            }
        }
        return bgDrawable;
    }

    public static Drawable loadBackgroundDrawable(final Context context, final LoadBgBitmapCallback bitmapCallback) {
        final Drawable tempDrawable;
        // Recycled bitmaps are skipped because drawing one throws at render time.
        if (null != commonBgBitmap && null != commonBgBitmap.get() && !commonBgBitmap.get().isRecycled()) {
            return new BitmapDrawable(commonBgBitmap.get());
        }
        // Extreme-memory mode returns plain resources and never starts the asynchronous decode.
        if (StrategyConfig.useExtremeMemory()) {
            if (AppType.isOrangeChild()) {
                return context.getResources().getDrawable(R.drawable.app_child_simple_bg);
            } else {
                return context.getResources().getDrawable(R.drawable.app_bg);
            }
        }
        tempDrawable = null;
        Bitmap bitmap = getLocalBgBitmap();
        if (null != bitmap) {
            return new BitmapDrawable(context.getResources(), bitmap);
        } else {
            //先用默认背景顶替。背景处理、解析是个耗时的过程，所以放在异步运行
            GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
                @Override
                public void run() {
                    Bitmap localBitmap = loadLocalBgBitmap();
                    if(localBitmap != null) {
                        EventBus.getDefault().post(new CommonBgEvent());
                    }
                    if (null != bitmapCallback) {
                        bitmapCallback.onLoadResult(localBitmap);
                    }
                }
            });
        }
        // Still null here, which tells callers the local image is being prepared.
        return tempDrawable;
    }

    public static String getCommonBgUrl() {
        return OrangePrefs.getInstance().getString(KEY_COMMON_BG_URL);
    }

    public static Drawable getConfigBackgroundDrawable(Context context) {
        // Unlike the common bitmap, no isRecycled check is made before wrapping the config bitmap.
        if (null != configBgBitmap && null != configBgBitmap.get()) {
            Log.e("BackgroundHelper", "==优先使用配置表配置的默认背景图==");
            return new BitmapDrawable(configBgBitmap.get());
        }

        return getDefaultBackground(context);
    }

    public static Bitmap getConfigBgBitmapValue() {
        return configBgBitmap == null ? null : configBgBitmap.get();
    }

    /**
     * Null when the reference was never set, has been cleared or points at a recycled bitmap.
     */
    public static Bitmap getLocalBgBitmap() {
        Bitmap bitmap = localBgBitmap != null && localBgBitmap.get() != null && !localBgBitmap.get().isRecycled()
                ? localBgBitmap.get()
                : null;
        return bitmap;
    }

    /**
     * Flow: fetch JSON from CommonUrls.buildBackgroundUrl, save or reset the bg_img URL, then load
     * the saved URL's image and report through loadCallback.
     */
    public static void loadCommonBackground(final LoadBackgroudCallback loadCallback) {
        if (null == commonBgLoader) {
            commonBgLoader = new JsonLoader(new JsonLoadObserver() {
                @Override
                public void OnLoadStart() {
                }

                @Override
                public boolean OnLoadResult(String url, String json) {
                    Log.d("BackgroundHelper", "loadCommonBackground url:" + url + "\n json:" + json);

                    try {
                        if (!TextUtils.isEmpty(json)) {
                            JSONObject jsonObject = new JSONObject(json);
                            // Needs retCode equal to the string "200" and a data object.
                            // {"retCode":"200","data":{"bg_img":""}} resets the saved URL and
                            // returns false; an empty json string changes nothing.
                            if ("200".equals(jsonObject.optString("retCode")) && jsonObject.has("data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");

                                String bgImgUrl = jsonData.optString("bg_img");

                                if (!TextUtils.isEmpty(bgImgUrl)) {
                                    saveCommonBgUrl(bgImgUrl);
                                    return true;
                                }
                            }

                            resetCommonBgUrl();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }

                @Override
                public void OnLoadError(String error) {
                }

                @Override
                public void OnLoadEnd(JsonLoadObserver.StateCode result) {
                    // Runs whatever the result, so a URL saved on an earlier run is still loaded;
                    // loadCommonBgImage returns at once when none is saved.
                    GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            loadCommonBgImage(getSavedCommonBgUrl(), loadCallback);
                        }
                    });
                }
            }, CommonUrls.buildBackgroundUrl());
        }

        // Avoids starting a second request while one is in flight.
        if (!commonBgLoader.isLoading()) {
            commonBgLoader.startLoad();
        }
    }

    public static void refreshCommonBackground() {
        // A success keeps a weak reference to the bitmap and notifies subscribers; a failure
        // clears and drops the reference so loadBackgroundDrawable moves on to its other sources.
        BackgroundHelper.loadCommonBackground(new LoadBackgroudCallback() {
            @Override
            public void onResetDefaultBackground() {

            }
            @Override
            public void onLoadResult(String bgImgUrl, final Bitmap bgImgBitmap, int bgColorInt) {
                Log.d("BackgroundHelper", "loadCommonBg bgImgBitmap:" + bgImgBitmap);
                if (null != bgImgBitmap) {
                    BackgroundHelper.setCommonBgBitmap(new WeakReference<>(bgImgBitmap));
                    EventBus.getDefault().post(new CommonBgEvent());
                } else {
                    if (getCommonBgBitmap() != null) {
                        getCommonBgBitmap().clear();
                    }
                    BackgroundHelper.setCommonBgBitmap(null);
                }
            }
        });

    }


    /**
     * An empty URL returns without invoking the callback at all.
     */
    public static void loadCommonBgImage(String commonBgUrl, final LoadBackgroudCallback loadCallback) {
        Log.d("BackgroundHelper", "loadCommonBgImg url:" + commonBgUrl);
        if (TextUtils.isEmpty(commonBgUrl)) {
            return;
        }
        if (StrategyConfig.useGlide()) {
            RequestOptions requestOptions = new RequestOptions();
                // Requests that Glide's memory cache be bypassed for this bitmap.
                requestOptions.skipMemoryCache(true);
            Glide.with(GlobalApplication.getApplication()).asBitmap().load(commonBgUrl).apply(requestOptions).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                    Log.d("BackgroundHelper", "loadCommonBgImg onLoadingFailed");
                    if (loadCallback != null) {
                        // The model object is the URL string passed to load(), which makes the
                        // cast hold.
                        loadCallback.onLoadResult((String) o, null, 0);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                    Log.d("BackgroundHelper", "loadCommonBgImg onLoadingComplete");
                    String bgImgUrl = (String) o;
                    // Only the Glide path records currentBgUrl; the Universal Image Loader path
                    // below leaves it unchanged.
                    BackgroundHelper.setCurrentBgUrl(bgImgUrl);

                    if (null != loadCallback) {
                        loadCallback.onLoadResult(bgImgUrl, resource, 0);
                    }
                    return false;
                }
            }).submit();
        } else {
            // Callbacks fire on success or failure only; start and cancel do nothing, so a
            // cancelled load never reaches loadCallback.
            ImageLoader.getInstance().loadImage(commonBgUrl, ImageLoaderWrapper.defaultOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    Log.d("BackgroundHelper", "loadCommonBgImg onLoadingFailed failReason:" + failReason.getType() + "  " + failReason.getCause());
                    if (loadCallback != null) {
                        loadCallback.onLoadResult(s, null, 0);
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    Log.d("BackgroundHelper", "loadCommonBgImg onLoadingComplete");
                    if (loadCallback != null) {
                        loadCallback.onLoadResult(s, bitmap, 0);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
    }


    /**
     * Order: cached config bitmap, then empty URL reset, then same-URL skip, then download.
     */
    public static void loadServerBgImage(String bgImgUrl,
                                         String bgColor, final LoadBackgroudCallback loadCallback) {
        // Parsed first so that the cached-bitmap shortcut also passes the page colour.
        int bgColorInt = BackgroundHelper.parseBgColor(bgColor);
        // A live config bitmap takes priority over any URL passed in.
        if(null != getConfigBgBitmapValue()){
            if (null != loadCallback) {
                loadCallback.onLoadResult(bgImgUrl, getConfigBgBitmapValue(), bgColorInt);
            }
            return;
        }
        Log.d("BackgroundHelper", "loadServerBgImage page bgImg:" + bgImgUrl + ", bgColorInt:" + bgColorInt);
        // Clearing currentBgUrl lets the next non-empty URL load even if it matches the previous
        // one.
        if (TextUtils.isEmpty(bgImgUrl)) {
            currentBgUrl = null;
            if (null != loadCallback) {
                loadCallback.onResetDefaultBackground();
            }
            return;
        }

        // Same URL as the last Glide success: returns with no callback.
        if (TextUtils.equals(currentBgUrl, bgImgUrl)) {
            Log.d("BackgroundHelper", "loadServerBgImage bg image is show currently, return");
            return;
        }
        if (StrategyConfig.useGlide()) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.skipMemoryCache(true);
            Glide.with(GlobalApplication.getApplication()).asBitmap().load(bgImgUrl).apply(requestOptions).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                    Log.d("BackgroundHelper", "loadServerBgImage onLoadingFailed");
                    if (loadCallback != null) {
                        // Failures report colour 0 instead of the parsed colour.
                        loadCallback.onLoadResult((String) o, null, 0);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                    Log.d("BackgroundHelper", "loadServerBgImage onLoadingComplete");
                    String imageurl = (String) o;
                    BackgroundHelper.setCurrentBgUrl(imageurl);

                    if (null != loadCallback) {
                        // The config bitmap is cached only when a callback is present.
                        BackgroundHelper.setConfigBgBitmap(new SoftReference<Bitmap>(resource));
                        loadCallback.onLoadResult(imageurl, resource, bgColorInt);
                    }
                    return false;
                }
            }).submit();
        } else {
            ImageLoader.getInstance().loadImage(bgImgUrl, ImageLoaderWrapper.defaultOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    Log.d("BackgroundHelper", "loadBackgroundImage onLoadingFailed failReason:" + failReason.getType() + "  " + failReason.getCause());
                    if (loadCallback != null) {
                        loadCallback.onLoadResult(s, null, 0);
                    }
                }


                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    Log.d("BackgroundHelper", "loadBackgroundImage onLoadingComplete");
                    if (loadCallback != null) {
                        BackgroundHelper.setConfigBgBitmap(new SoftReference<Bitmap>(bitmap));
                        loadCallback.onLoadResult(s, bitmap, bgColorInt);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
    }


    /**
     * 存入通用背景图的url至磁盘
     */
    public static void storeCommonBgUrl(String bgImgUrl) {
        // clearCommonBgUrl passes null here to reset the stored URL.
        OrangePrefs.getInstance().putString(KEY_COMMON_BG_URL, bgImgUrl);
    }

    /**
     * onLoadResult gets a null bitmap on failure; onResetDefaultBackground is called only by
     * loadServerBgImage for an empty URL.
     */
    public interface LoadBackgroudCallback {
        void onLoadResult(String bgImgUrl, Bitmap bgImgBitmap, int bgColorInt);

        void onResetDefaultBackground();
    }
}
