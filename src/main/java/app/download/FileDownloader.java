/*
 * Gives callers one shared entry point to the scheduler. It builds a DownloadRequest from the url,
 * file name and directory, attaches the callback and hands it to DownloadScheduler.startRequest.
 * When an MD5 is supplied, the request's hasContent also requires the file's checksum to match,
 * and the scheduler checks this before renaming the temp file. The two cancel calls differ only in
 * the delete flag passed to the scheduler.
 */
package app.download;

import android.text.TextUtils;
import android.util.Log;

import app.core.util.Md5Util;

import java.io.File;
import java.io.IOException;

import tv.fun.orange.common.downloader.DownloadCallback;

public class FileDownloader
{
    public DownloadScheduler scheduler;

    public FileDownloader()
    {
        scheduler = new DownloadScheduler();
    }

    /**
     * The instance is created when SingletonHolder is initialized; it starts its own scheduler and
     * therefore that scheduler's two handler threads.
     */
    public static FileDownloader getInstance()
    {
        return FileDownloader.SingletonHolder.instance;
    }

    public static class SingletonHolder
    {
        public static FileDownloader instance = new FileDownloader();
    }

    public final void download(String url, String fileName, String fileDir, String md5, DownloadCallback callback)
    {
        enqueueDownload(url, fileName, fileDir, md5, false, callback);
    }

    public final void enqueueDownload(String url, String fileName, String fileDir, String md5, boolean multiBlock , DownloadCallback callback)
    {
        Log.d("FileDownloader", "download url:" + url + ", fileName:" + fileName + ", fileDir:" + fileDir);
        DownloadRequest request;
        if (TextUtils.isEmpty(md5))
        {
            request = new DownloadRequest(url, fileName, fileDir);
        }
        else
        {
            // The override keeps the base check and adds the MD5 comparison, so an empty or
            // missing file fails before any checksum is computed.
            request = new DownloadRequest(url, fileName, fileDir)
            {
                @Override
                public boolean hasContent(String path)
                {
                    boolean res = super.hasContent(path);
                    if (res)
                    {
                        String fileMd5 = null;
                        try
                        {
                            fileMd5 = Md5Util.md5File(new File(path));
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        Log.d("FileDownloader", "download checkFile file md5:" + fileMd5 + ", target md5:" + md5);
                        // A failed MD5 computation leaves fileMd5 null, and equalsIgnoreCase then
                        // returns false, so the file is rejected; upper- and lower-case hex
                        // digests compare equal.
                        if (md5.equalsIgnoreCase(fileMd5))
                        {
                            return true;
                        }
                    }
                    return false;
                }
            };
        }
        // The flag is set only when true, so a false argument leaves the request's own default.
        if (multiBlock)
        {
            request.setMultiBlock(multiBlock);
        }
        request.setCallback(callback);

        startDownload(request);
    }

    /**
     * The boolean from startRequest is dropped, so a refused duplicate url looks the same to the
     * caller as a started one.
     */
    public final void startDownload(DownloadRequest request)
    {
        scheduler.startRequest(request);
    }

    public void cancel(String url)
    {
        scheduler.cancelReqeust(url, false);
    }

    public void cancelAndDelete(String url)
    {
        scheduler.cancelReqeust(url, true);
    }
}
