/*
 * Callback contract for download tasks. Each method receives the DownloadTask it concerns,
 * onUpdate also gets a float progress, and onFailed gets a message string.
 */
package tv.fun.orange.growth.download;

import growth.download.DownloadTask;

public interface OnDownloadListener {
    void onStart(DownloadTask task);

    void onUpdate(DownloadTask task, float progress);

    void onSuccess(DownloadTask task);

    void onToDownload(DownloadTask task);

    void onIsDownloading(DownloadTask task);

    void onFailed(DownloadTask task, String msg);

    void onPause(DownloadTask task);

    void onFileExisted(DownloadTask task);
}
