/*
 * QR encoding runs on the common worker thread, and the bitmap is posted back to the main thread.
 * Callers on the UI thread therefore never wait on encoding and get the result later through the
 * listener.
 */
package tv.fun.orange.common.utils;

import android.graphics.Bitmap;

import app.core.GlobalApplication;
import app.core.util.QrCodeUtil;

/**
 * Makes QR code bitmaps off the main thread (QrCodeUtil) and hands each to its listener on the main
 * thread; a content that cannot be encoded gives null.
 */
public class BarcodeEncoder {

    public interface OnEncodeListener {
        void onEncodeComplete(Bitmap bitmap);
    }

    public static void encode(final String content, final Bitmap logo, final int width, final int height,
                              final int margin, final OnEncodeListener listener) {
        // Returns at once, and the listener runs later, after any UI changes made in between.
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = QrCodeUtil.createQrCodeBitmap(content, logo, width, height, margin);
                // With a null listener the bitmap is still made and then dropped.
                if (listener != null) {
                    GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEncodeComplete(bitmap);
                        }
                    });
                }
            }
        });
    }

    public static void encodeWithLogo(String content, Bitmap logo, int width, int height, int margin,
                                      OnEncodeListener listener) {
        // The same as encode, with the logo passed through to QrCodeUtil.
        encode(content, logo, width, height, margin, listener);
    }
}
