/*
 * Runs on the main thread after a QR bitmap has been decoded and puts it into the advert manager's
 * QR image.
 */
package tv.fun.orange.player.ui;

import android.graphics.Bitmap;
import android.view.View;

import app.report2.ReportUtil;

public class QrBitmapShowRunnable implements Runnable {

    public final QrCodeLoadTask loadTask;
    public final Bitmap qrBitmap;

    public QrBitmapShowRunnable(QrCodeLoadTask loadTask, Bitmap qrBitmap) {
        this.loadTask = loadTask;
        this.qrBitmap = qrBitmap;
    }

    @Override
    public void run() {
        PlayerAdvertManagerImpl.getQrImage(loadTask.advertManager).setImageBitmap(qrBitmap);
        // Marked visible even on the home page, where the image itself is not shown.
        loadTask.advertManager.qrVisible = true;
        // On any page other than "home" (in any letter case), the image is shown and the display
        // is reported.
        if (!"home".equalsIgnoreCase(loadTask.advertManager.pageType)) {
            PlayerAdvertManagerImpl.getQrImage(loadTask.advertManager).setVisibility(View.VISIBLE);
            // Reports the ad id when a current ad exists, otherwise a fixed placeholder label.
            ReportUtil.reportAdQrShow(loadTask.qrContent, loadTask.advertManager.getCurrentAdItem() != null ?
                    "" + loadTask.advertManager.getCurrentAdItem().getAdId() : "未知二维码广告展示");
        }
    }
}
