/*
 * Builds a QR code image for an advert and hands the result to the UI. run renders qrContent into
 * a PNG file, decodes that file into a bitmap, then posts work to the main thread. A
 * QrBitmapShowRunnable shows the bitmap, or a QrViewHideRunnable hides the QR view if no bitmap
 * could be made.
 */
package tv.fun.orange.player.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import app.core.GlobalApplication;
import app.core.util.QrCodeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.fun.orange.common.utils.BitMapUtil;
import tv.fun.orange.player.R;

public class QrCodeLoadTask implements Runnable {

    public final PlayerAdvertManagerImpl advertManager;
    public final String qrContent;

    public QrCodeLoadTask(PlayerAdvertManagerImpl advertManager, String qrContent) {
        this.advertManager = advertManager;
        this.qrContent = qrContent;
    }

    @Override
    public void run() {
        // The QR image is square: the same dimension sets both width and height, and the white
        // border width comes from a separate dimension.
        int dimenWidth = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.player_ad_qr_width);
        int white = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.player_ad_qr_white_edge_width);
        // Every call writes the same file name, so a newer code replaces the older file.
        String savePath = QrCodeUtil.generateQrCodeFile(qrContent, null, "player_ad_qrcode.png", dimenWidth, dimenWidth, white);

        Log.i("PlayerAdvertManager", "setAdQrView AD_QR_GENERAL, savePath:" + savePath);

        Bitmap qrBitmap = null;
        // An empty path means no file was written, so decoding is skipped and the hide path is
        // taken.
        if (!TextUtils.isEmpty(savePath)) {
            File qrCodeFile = new File(savePath);
            if (qrCodeFile.exists()) {
                InputStream in = null;
                try {
                    in = new FileInputStream(qrCodeFile);
                    // Decode options come from the file itself, so the bitmap may be scaled
                    // relative to the stored PNG.
                    qrBitmap = BitmapFactory.decodeStream(in, null, BitMapUtil.getDecodeOptions(qrCodeFile));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed whether decoding succeeded or not.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // View changes are posted to the main thread rather than made here.
        if (qrBitmap != null) {
            GlobalApplication.getInstance().runOnMainThread(new QrBitmapShowRunnable(this, qrBitmap));
        } else {
            Log.e("PlayerAdvertManager", "setAdQrView AD_QR_GENERAL bitmap == null");
            GlobalApplication.getInstance().runOnMainThread(new QrViewHideRunnable(this));
        }
    }
}
