/*
 * Every lookup goes through the application's Resources from GlobalApplication. The dimension
 * aliases all end in getPixelSize, the painter aliases in getStateDrawablePainter, the bitmap
 * aliases in getBitmap and the typeface aliases in getIconTypeface. The lighting bitmap is built
 * lazily, once, and shared by all callers.
 */
package app.common.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.core.GlobalApplication;
import app.ui.drawable.StateDrawablePainter;
import tv.fun.orange.R;

/**
 * App-wide resource helper: dimension pixel sizes, drawables, bitmaps and typefaces read from the
 * application's resources. The callers use several names for the same lookups.
 */
public class DimenUtils {

    public static Resources getResources() {
        return GlobalApplication.getApplication().getResources();
    }

    public static int getPixelSize(int resId) {
        // getDimensionPixelSize rounds to whole pixels and keeps a nonzero size at least 1.
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getDimenPx(int resId) {
        return getPixelSize(resId);
    }

    public static int getDimen(int resId) {
        return getPixelSize(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getPixelSize(resId);
    }

    public static int getDimension(int resId) {
        return getPixelSize(resId);
    }

    public static int getDimenPixel(int resId) {
        return getPixelSize(resId);
    }

    public static int getPx(int resId) {
        return getPixelSize(resId);
    }

    public static int getDimenPixelSize(int resId) {
        return getPixelSize(resId);
    }

    public static int getDimensionPx(int resId) {
        return getPixelSize(resId);
    }

    /** Corner radius of the content cards. */
    public static int getCornerRadius() {
        return getPixelSize(R.dimen.card_corner_radius);
    }

    public static int getDefaultCornerRadius() {
        return getCornerRadius();
    }

    public static Drawable getDrawable(int resId) {
        // Loaded without a theme.
        return getResources().getDrawable(resId);
    }

    /** Painter of a focus drawable whose states follow the view it is drawn for. */
    public static StateDrawablePainter getStateDrawablePainter(int resId) {
        // Each call builds a new painter around the drawable it loads.
        return new StateDrawablePainter(getDrawable(resId));
    }

    public static StateDrawablePainter getStateDrawable(int resId) {
        return getStateDrawablePainter(resId);
    }

    public static StateDrawablePainter createPainter(int resId) {
        return getStateDrawablePainter(resId);
    }

    public static StateDrawablePainter createFocusPainter(int resId) {
        return getStateDrawablePainter(resId);
    }

    /** Bitmap of a drawable resource; a drawable that is not a bitmap is drawn at its own size. */
    public static Bitmap getBitmap(int resId) {
        Drawable drawable = getDrawable(resId);
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned, not a copy, so callers share it.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
        // such a drawable (a ColorDrawable, for example) becomes a 1x1 bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap decodeBitmap(int resId) {
        return getBitmap(resId);
    }

    public static Bitmap loadBitmap(int resId) {
        return getBitmap(resId);
    }

    public static Bitmap getBitmapRes(int resId) {
        return getBitmap(resId);
    }

    private static Bitmap lightingBitmap;

    /** The light band that LightingView sweeps across a selected view: a translucent white square. */
    public static synchronized Bitmap getLightingBitmap() {
        // The method is synchronized so two threads cannot each build a bitmap; the one bitmap is
        // 64x64 white at alpha 72 of 255 and is shared by every caller.
        if (lightingBitmap == null) {
            lightingBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            lightingBitmap.eraseColor(Color.argb(72, 255, 255, 255));
        }
        return lightingBitmap;
    }

    /** Typeface of the icon glyphs; the app ships no icon font, so the default one. */
    public static Typeface getIconTypeface() {
        // Always Typeface.DEFAULT.
        return Typeface.DEFAULT;
    }

    public static Typeface getIconFont() {
        return getIconTypeface();
    }

    public static Typeface getTypeface() {
        return getIconTypeface();
    }
}
