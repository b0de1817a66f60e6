/*
 * Runs on the main thread when no QR bitmap was produced, clearing the visible flag and hiding the
 * QR image.
 */
package tv.fun.orange.player.ui;

import android.view.View;

public class QrViewHideRunnable implements Runnable {

    public final QrCodeLoadTask loadTask;

    public QrViewHideRunnable(QrCodeLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        loadTask.advertManager.qrVisible = false;
        PlayerAdvertManagerImpl.getQrImage(loadTask.advertManager).setVisibility(View.GONE);
    }
}
