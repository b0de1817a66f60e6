/*
 * Renders text as a QR code bitmap. zxing encodes into the area inside the margin, each pixel is
 * painted black or white from the resulting bit matrix, and an optional logo is scaled onto the
 * centre. generateQrCodeFile builds the same bitmap and saves it as a PNG under the app's files
 * directory. createQrBitmap and createQrCodeFile only forward to these two.
 */
package app.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import app.core.GlobalApplication;

/**
 * QR codes (zxing) as bitmaps or PNG files, with a white edge of the given pixels and an optional
 * logo in the middle.
 */
public class QrCodeUtil {
    public static final String TAG = "QrCodeUtil";

    /** Null for empty content or sizes, or when the content does not fit a QR code. */
    public static Bitmap createQrCodeBitmap(String content, Bitmap logo, int width, int height, int margin) {
        // The size must exceed twice the margin so the code area is at least one pixel: width 300
        // with margin 10 leaves 280.
        if (TextUtils.isEmpty(content) || width <= 2 * margin || height <= 2 * margin) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Level H is the highest QR error-correction level, which leaves room for the logo
            // drawn over the middle.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Turns off zxing's own quiet zone, so the only white edge is the margin painted
            // below.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    width - 2 * margin, height - 2 * margin, hints);
            // One ARGB int per output pixel, row by row: 300 by 300 needs 90,000 entries.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int mx = x - margin;
                    int my = y - margin;
                    // Pixels in the margin or outside the matrix stay white: with margin 10, pixel
                    // (5, 40) gives mx -5 and is white.
                    boolean dark = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                    pixels[y * width + x] = dark ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            if (logo != null) {
                // The logo square is a fifth of the shorter side. For 300 by 400 the size is 60
                // and the rectangle is (120, 170, 180, 230).
                int size = Math.min(width, height) / 5;
                // A bitmap built from a pixel array is immutable, so a mutable copy is needed
                // before a Canvas can draw on it.
                Bitmap mutable = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // A null source rectangle scales the whole logo into the destination square.
                new Canvas(mutable).drawBitmap(logo, null, new Rect((width - size) / 2, (height - size) / 2,
                        (width + size) / 2, (height + size) / 2), null);
                bitmap = mutable;
            }
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "encode failed: " + e);
            return null;
        }
    }

    public static Bitmap createQrBitmap(String content, Bitmap logo, int width, int height, int margin) {
        return createQrCodeBitmap(content, logo, width, height, margin);
    }

    /** Writes the code as a PNG in the app's files folder; its path, or null. */
    public static String generateQrCodeFile(String content, Bitmap logo, String fileName, int width, int height, int margin) {
        Bitmap bitmap = createQrCodeBitmap(content, logo, width, height, margin);
        if (bitmap == null) {
            return null;
        }
        // fileName is taken relative to the files directory, and an existing file of that name is
        // overwritten.
        File file = new File(GlobalApplication.getApplication().getFilesDir(), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "write " + file + " failed: " + e);
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static String createQrCodeFile(String content, Bitmap logo, String fileName, int width, int height, int margin) {
        return generateQrCodeFile(content, logo, fileName, width, height, margin);
    }
}
