/*
 * Listener through which one download reports its lifecycle, from initialization and progress
 * counts to success with its request, failure as a DownloadException, and moves between numeric
 * states.
 */
package tv.fun.orange.common.downloader;

import app.download.DownloadRequest;

public interface DownloadCallback {

    void onDownloadInit();

    void onDownloadStart(int videoId, int videoSize);

    void onDownloadProgress(int downloaded, int totalsize);

    void onDownloadSuccess(DownloadRequest request);

    void onDownloadException(DownloadException e);

    void onDownloadStateChange(int fromState, int toState);
}
