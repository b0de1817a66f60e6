/*
 * Prepares the boot ad image before the splash dialog needs it. run() decodes the cached ad file
 * on a common background thread, keeps the bitmap behind a soft reference and reports success or
 * failure through the BaseTask callback. getBitmap returns that bitmap if it is still held and not
 * recycled, and loadBitmap decodes the same file again synchronously as a fallback. Because hasRan
 * is never reset, one instance runs at most once.
 */
package app.launch.task;

import android.graphics.Bitmap;
import android.util.Log;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.core.util.DebugFlags;

import java.io.File;
import java.lang.ref.SoftReference;

import tv.fun.advert.api.AdvertApi;
import tv.fun.orange.common.utils.BitMapUtil;

public class LaunchAdTask extends BaseTask {
    /**
     * Soft, so the decoded image can be reclaimed under memory pressure; readers must handle null.
     */
    public SoftReference<Bitmap> bitmapRef = null;

    public Bitmap getBitmap() {
        if (bitmapRef != null && bitmapRef.get() != null && ! bitmapRef.get().isRecycled()) {
            return bitmapRef.get();
        }

        return null;
    }

    /**
     * Unlike loadAdAsync, this ignores the launch-time test flag, does not store the bitmap and
     * does not finish the task.
     */
    public Bitmap loadBitmap() {
        long curTimeMillis = System.currentTimeMillis();
        String advertImgUrl = AdvertApi.getCacheAdvertImgUrl(GlobalApplication.getApplication(), curTimeMillis);
        Log.d("LaunchAdTask", "loadAdverBitmap advertImgUrl:" + advertImgUrl);

        Bitmap bitmap = null;
        if (advertImgUrl != null) {
            File f = ImageLoadUtils.getCachedFile(advertImgUrl);
            if (f != null && f.exists()) {
                bitmap = BitMapUtil.decodeFile(f.getAbsolutePath(), true);
            }
        }

        return bitmap;
    }

    public void loadAdAsync() {
        long curTimeMillis = System.currentTimeMillis();
        String advertImgUrl = AdvertApi.getCacheAdvertImgUrl(GlobalApplication.getApplication(), curTimeMillis);
        Log.d("LaunchAdTask", "loadAdverBitmap advertImgUrl:" + advertImgUrl);
        // With the launch-time test flag on, the ad is skipped and the task finishes as failed.
        if (DebugFlags.isLaunchTimeTestEnabled() || advertImgUrl == null) {
            finish(false);
            return;
        }

        File f = ImageLoadUtils.getCachedFile(advertImgUrl);
        if (f != null && f.exists()) {
            Bitmap bitmap = BitMapUtil.decodeFile(f.getAbsolutePath(), true);
            Log.d("LaunchAdTask", "loadAdverBitmap bitmap:" + bitmap);
            if (bitmap != null) {
                bitmapRef = new SoftReference<Bitmap>(bitmap);
                finish(true);
            } else {
                if (bitmapRef != null) {
                    bitmapRef.clear();
                }
                bitmapRef = null;
                finish(false);
            }
        } else {
            finish(false);
        }
    }

    @Override
    public boolean run() {
        if (isRunning() || hasRan()) {
            return false;
        }

        super.run();

        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                loadAdAsync();
            }
        });

        return true;
    }
}
