/*
 * Configures Glide for the app: memory cache and bitmap pool sizes chosen from strategy flags,
 * default request options, a 100 MB disk cache, and a replacement network loader for GlideUrl. The
 * disk cache folder comes from CacheDirectoryResolver, which prefers an existing internal cache
 * subfolder and otherwise runs a chain of checks before choosing the external cache folder. The
 * static cacheDirGetter and cacheDir are filled lazily by whichever of getDiskCacheDir and
 * applyOptions runs first, and both then share the same resolver and folder.
 */
package tv.fun.orange.common.imageloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

import e.a.c.a.cache.UrlStreamLoader;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.common.device.StrategyConfig;

import java.io.File;
import java.io.InputStream;

import tv.fun.orange.common.R;

public class TvGlideModule extends AppGlideModule {
    /**
     * 1024 * 1024 * 100 is 104,857,600 bytes, computed in int arithmetic and well below the int
     * limit before widening to long.
     */
    public static final long DISK_CACHE_SIZE = 1024 * 1024 * 100; // 100MB
    public static CacheDirectoryResolver cacheDirGetter = null;
    public static File cacheDir = null;

    static {
        GlideExecutor.newSourceExecutor(
                GlideExecutor.calculateBestThreadCount(),
                "glide_executor",
                new GlideExecutor.UncaughtThrowableStrategy() {

                    @Override
                    public void handle(Throwable t) {
                    }
                });
    }

    /**
     * Resolves once and then returns the cached File on every later call, even if storage
     * availability changes afterwards.
     */
    public static File getDiskCacheDir() {
        if (cacheDir == null) {
            if (cacheDirGetter == null) {
                cacheDirGetter = new CacheDirectoryResolver(GlobalApplication.getApplication());
            }
            cacheDir = cacheDirGetter.getCacheDirectory();
        }
        return cacheDir;
    }

    /**
     * RGB_565表示使用两个字节来保存图片对象,这样一个像素上所占的存储只有8888的一半,但是对于不需要透明或不需要精细加工的显示来说,这已经足够.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 3 is the value of android.util.Log.DEBUG.
        builder.setLogLevel(3);//设置日志级别
        // The lite flag is checked first, so if both flags are true the 10 MB cache and 20 MB pool
        // win; if neither is true, Glide keeps its own default sizes.
        if (StrategyConfig.useLiteImageCache()) {
            builder.setMemoryCache(new LruResourceCache(10 * 1024 * 1024));//设置内存缓存大小 10MB
            builder.setBitmapPool(new LruBitmapPool(20 * 1024 * 1024));//设置位图池大小 20MB
        } else if (StrategyConfig.useExtremeMemory()) {
            builder.setMemoryCache(new LruResourceCache(6 * 1024 * 1024));//内存缓存6M
            builder.setBitmapPool(new LruBitmapPool(6 * 1024 * 1024));//位图池大小 6MB
        }
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)//表示图片的解码格式
                .diskCacheStrategy(DiskCacheStrategy.DATA)//只缓存原始图片
                .skipMemoryCache(false)
                .dontAnimate()
                .placeholder(R.drawable.placeholder); //占位符
        
        // Exact, case-sensitive match on one brand string; for that brand alone, the memory cache
        // is skipped by default.
        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
        	requestOptions.skipMemoryCache(true);
        }
        builder.setDefaultRequestOptions(requestOptions);
        // Fills both static fields here as well, so a later getDiskCacheDir returns the folder
        // resolved during Glide setup.
        if (cacheDirGetter == null) {
            cacheDirGetter = new CacheDirectoryResolver(GlobalApplication.getApplication());
        }
        if (cacheDir == null) {
            cacheDir = cacheDirGetter.getCacheDirectory();
        }
        builder.setDiskCache(new DiskLruCacheFactory(cacheDirGetter, DISK_CACHE_SIZE));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Every GlideUrl to InputStream load goes through UrlStreamLoader, replacing whatever
        // loaders were registered for that pair.
        registry.replace(GlideUrl.class, InputStream.class, new UrlStreamLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // With false, Glide does not scan the manifest for legacy module entries, so this
        // annotated module is the only configuration applied.
        return false;
    }

    public static class CacheDirectoryResolver implements DiskLruCacheFactory.CacheDirectoryGetter {

        /**
         * Public and writable; set to null, both the internal and external paths use the bare
         * cache folder.
         */
        public String cacheSubDir = "image_manager_disk_cache";
        public Context context = null;

        public CacheDirectoryResolver(Context context) {
            this.context = context;
        }

        /**
         * SDCard需处于挂载状态，并且还需要检查当前应用是否有写SDCard的权限
         */
        public final boolean isExternalStorageUsable() {
            // The empty default makes a thrown error read as not mounted, so the method returns
            // false instead of failing.
            String externalStorageState = "";
            try {
                externalStorageState = Environment.getExternalStorageState();
            } catch (NullPointerException | IncompatibleClassChangeError e) {
            }
            Log.d("TvGlideModule", "externalStorageState:" + externalStorageState);
            return (Environment.MEDIA_MOUNTED.equals(externalStorageState) && hasWritePermission(context));
        }

        @Nullable
        public final File getInternalCacheDir() {
            // On null there is no internal folder, and each fallback in getCacheDirectory then
            // returns that null too.
            File cacheDir = context.getCacheDir();
            if (cacheDir == null) {
                return null;
            }
            if (cacheSubDir != null) {
                return new File(cacheDir, cacheSubDir);
            }
            return cacheDir;
        }

        /**
         * @return true-有写权限，false-没有写权限
         */
        public final boolean hasWritePermission(Context context) {
            int perm = context.checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Log.d("TvGlideModule", "checkCallingOrSelfPermission: " + perm);
            return (perm == PackageManager.PERMISSION_GRANTED);
        }

        public final boolean isSpecialDeviceModel() {
            // Brand and model joined with an underscore and compared, ignoring case, with two
            // fixed model strings.
            String info = Build.BRAND+"_"+ Build.MODEL;
            return "MStar_V43SD160".equalsIgnoreCase(info) || "MStar_C32KD110".equalsIgnoreCase(info);
        }

        /**
         * Returns true only when creating the test file throws; a missing folder, or createNewFile
         * returning false without an exception, counts as writable.
         */
        public boolean isDirReadOnly(File file) {
            if (file.exists()) {
                try {
                    File tmp = new File(file, "write_test.txt");
                    tmp.createNewFile();
                    if (tmp.exists()) {
                        tmp.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
            return false;
        }

        @Override
        public File getCacheDirectory() {
            // The internal subfolder is used only if it already exists; every failed check below
            // still returns this internal path, which may not exist yet or may be null.
            File dir = getInternalCacheDir();
            if (null != dir && dir.exists()) {
                return dir;
            }

            // For this one fixed channel value, external storage is never tried.
            if ("3334".equals(DeviceUtil.getUmengChannel())) {
                Log.w("TvGlideModule", "baofeng sdk mode can not use sdcard!");
                return dir;
            }

            if (!StrategyConfig.useSdcardForGlide()) { // 不能使用SDCard
                Log.w("TvGlideModule", "can not use sdcard for tv.com.bumptech.glide!");
                return dir;
            }

            if (isSpecialDeviceModel()) { //有些已知的设备型号，SDCard不可用
                Log.w("TvGlideModule", "isSpecialDeviceModel!");
                return dir;
            }

            // 检查SD卡状态
            if (!isExternalStorageUsable()) {//判断SD卡是否处于挂载状态并且可以写入
                Log.w("TvGlideModule", "checkExternalStorage fail!");
                return dir;
            }

            File extDir = context.getExternalCacheDir();
            // canWrite alone is not relied on; the next check also creates a real file in the
            // folder.
            if (null == extDir || !extDir.exists() || !extDir.canWrite()) {
                Log.w("TvGlideModule", "External cache dir is null or can't write!");
                return dir;
            }
            if (extDir.exists() && isDirReadOnly(extDir)) {//判断extDir是否可以写入
                Log.w("TvGlideModule", "External cache dir is read only!");
                return dir;
            }

            Log.i("TvGlideModule", "Use external cache dir:"+extDir);
            // Uses the same subfolder name as the internal path, so both locations share one
            // layout.
            if (cacheSubDir != null) {
                return new File(extDir, cacheSubDir);
            }
            return extDir;
        }
    }
}
