/*
 * Base for download steps run as Runnables. run skips execute when the task is already cancelled
 * or its thread is interrupted, and it hands any DownloadException thrown by execute to
 * onException instead of letting it escape.
 */
package app.download;

import tv.fun.orange.common.downloader.DownloadException;

public abstract class AbstractDownloadTask implements Runnable {

    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled || Thread.currentThread().isInterrupted();
    }

    public abstract void execute() throws DownloadException;

    public abstract void onException(DownloadException ex);

    @Override
    public void run() {
        if (isCancelled()) {
            return;
        }
        try {
            execute();
        } catch (DownloadException e) {
            onException(e);
        }
    }
}
