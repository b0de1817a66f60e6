/*
 * Implements DownloadCallback with empty init, start, progress and state-change handlers. It logs
 * only success and failure at error level under the given tag, printing the exception's stack
 * trace first on failure.
 */
package app.download;

import android.util.Log;

import tv.fun.orange.common.downloader.DownloadCallback;
import tv.fun.orange.common.downloader.DownloadException;

public class SimpleDownloadCallback implements DownloadCallback
{
    /**
     * The constructor always overwrites this initial value, even with null.
     */
    public String tag = "SimpleDownloadCallBack";
    public SimpleDownloadCallback(String tag)
    {
        this.tag = tag;
    }
    @Override
    public void onDownloadInit()
    {

    }

    @Override
    public void onDownloadStart(int totalLength, int currentLength)
    {

    }

    @Override
    public void onDownloadProgress(int totalLength, int currentLength)
    {

    }

    @Override
    public void onDownloadStateChange(int preState, int curState)
    {

    }

    @Override
    public void onDownloadSuccess(DownloadRequest request)
    {
        Log.e(tag, "==onDownloadSuccess==");
    }

    @Override
    public void onDownloadException(DownloadException e)
    {
        e.printStackTrace();
        Log.e(tag, "==onDownloadException==");
    }
}
