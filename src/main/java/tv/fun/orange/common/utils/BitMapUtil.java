/*
 * Decodes images in two ways of fitting the screen. decodeFile reads the file's size first and
 * decodes with a power-of-two sample size, while decodeStream decodes at full size and then scales
 * the bitmap down. Both take the screen size from GlobalApplication and skip fitting while it is
 * unknown (0 or less). Errors, running out of memory included, are printed and give null.
 */
package tv.fun.orange.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;

import app.core.GlobalApplication;

/** Decodes bitmaps from files and resources, sampled down to the screen when asked. */
public class BitMapUtil {

    public interface DecodeCallback {
        void OnDecode(Bitmap bitmap);
    }

    /** The power of two that scales an image by about ratio: 0.5 gives 2, 0.2 gives 4, 1 or more gives 1. */
    public static int calculateInSampleSize(float ratio) {
        int sample = 1;
        // Doubling stops once the next step would make the image smaller than ratio asks, so the
        // result never shrinks below the target. A ratio of 0 or less gives 1.
        while (ratio > 0 && sample * 2 * ratio <= 1f) {
            sample *= 2;
        }
        return sample;
    }

    /** Options that decode the file no larger than needed for the screen. */
    public static BitmapFactory.Options getDecodeOptions(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled, and no pixels are
        // allocated. An unreadable file leaves them unset, and the plain options come back.
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int screenW = GlobalApplication.screenWidth;
        int screenH = GlobalApplication.screenHeight;
        if (bounds.outWidth > 0 && bounds.outHeight > 0 && screenW > 0 && screenH > 0) {
            // The smaller ratio fits both sides: a 3840x2160 image on a 1920x1080 screen gives
            // ratio 0.5 and sample size 2.
            options.inSampleSize = calculateInSampleSize(Math.min((float) screenW / bounds.outWidth,
                    (float) screenH / bounds.outHeight));
        }
        return options;
    }

    public static BitmapFactory.Options getBitmapOptions(File file) {
        return getDecodeOptions(file);
    }

    /** The file's bitmap, sampled to the screen when fitScreen is set; null when it cannot be read. */
    public static Bitmap decodeFile(String path, boolean fitScreen) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            // null options decode at full size.
            return BitmapFactory.decodeFile(path, fitScreen ? getDecodeOptions(file) : null);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decodes a resource on the calling thread and hands the bitmap (null on failure) to callback. */
    public static void decodeResource(int resId, BitmapFactory.Options options, DecodeCallback callback) {
        Bitmap bitmap = null;
        try {
            // Runs on the caller's thread, so a large resource blocks that thread.
            bitmap = BitmapFactory.decodeResource(GlobalApplication.getApplication().getResources(), resId, options);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            // The callback runs even when decoding failed, and then gets null.
            callback.OnDecode(bitmap);
        }
    }

    /** The stream's bitmap, scaled down to fit the screen when fitScreen is set; null when it cannot be read. */
    public static Bitmap decodeStream(InputStream in, boolean fitScreen) {
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int screenW = GlobalApplication.screenWidth;
            int screenH = GlobalApplication.screenHeight;
            if (bitmap != null && fitScreen && screenW > 0 && screenH > 0
                    && (bitmap.getWidth() > screenW || bitmap.getHeight() > screenH)) {
                float ratio = Math.min((float) screenW / bitmap.getWidth(), (float) screenH / bitmap.getHeight());
                // For example, 2560x1440 on a 1920x1080 screen gives ratio 0.75 and a 1920x1080
                // bitmap. Math.max keeps each side at least 1 pixel.
                return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * ratio)),
                        Math.max(1, (int) (bitmap.getHeight() * ratio)), true);
            }
            return bitmap;
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
