/*
 * Blurs a bitmap by reading all its pixels into an int array and running three rounds of a
 * horizontal and then a vertical box blur. The passes ping-pong between the array and a buffer of
 * the same size, so each round ends back in the array, which is then written back to the bitmap.
 * Each pass slides a running sum along a line, so its cost does not grow with the radius.
 */
package app.ui.animation;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap (a blurred poster behind a detail page): three box-blur passes of the radius
 * along each axis, which comes close to a gaussian blur.
 */
public final class StackBlur {
    private StackBlur() {
    }

    /**
     * @param canReuseInBitmap whether the source may be blurred in place (it must be mutable);
     *                         otherwise a copy is blurred
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (source == null) {
            return null;
        }
        // An immutable source is always copied, even when reuse is allowed, because setPixels
        // needs a mutable bitmap.
        Bitmap bitmap = canReuseInBitmap && source.isMutable()
                ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius under 1 returns the bitmap unblurred, which is still a copy when one was made;
        // a failed copy returns null.
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each pixel with the radius pixels on both sides along one axis (edges clamped). */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        final int lines = horizontal ? h : w;
        final int length = horizontal ? w : h;
        // The window is 2*radius+1 pixels wide: radius 2 averages 5.
        final int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the sums for position 0. Clamping repeats the edge pixel, so with radius 2 the
            // window reads indexes 0, 0, 0, 1, 2.
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), horizontal, w)];
                // Alpha is taken with an unsigned shift so that its top bit does not sign-extend.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates each channel's average.
                out[index(line, i, horizontal, w)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // After writing position i, the window slides one step: it drops i-radius and adds
                // i+radius+1, both clamped, so with radius 2 at i=0 it drops index 0 and adds
                // index 3.
                int leaving = in[index(line, clamp(i - radius, length), horizontal, w)];
                int entering = in[index(line, clamp(i + radius + 1, length), horizontal, w)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, boolean horizontal, int w) {
        // Horizontal passes walk a row (line is y, i is x); vertical passes walk a column of the
        // row-major array.
        return horizontal ? line * w + i : i * w + line;
    }
}
