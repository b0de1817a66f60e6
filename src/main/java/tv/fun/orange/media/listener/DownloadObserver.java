/*
 * Download callbacks: a start notice, then a finish report with flags, URL, error and file.
 */
package tv.fun.orange.media.listener;

import java.io.File;

public interface DownloadObserver {
    void onDownloadFinish(boolean finished, boolean success, String url, String errMsg, File file);

    void onDownloadStart();
}
