/*
 * Downloads one byte range of a request's file into the shared temp file on a worker thread and
 * reports the outcome to the scheduler. execute opens the temp file and an HTTP connection, which
 * goes through ProxyHost when a proxy is enabled. It sends a Range header for the block, copies
 * the body to the block's offset and moves the block's position forward after each chunk.
 * Progress, success and failure each go to the scheduler's download thread as a Message that
 * carries the request and the block index, and nothing is posted once the task is canceled.
 */
package app.download;

import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import tv.fun.com.funnet.proxy.ProxyHost;
import tv.fun.orange.common.downloader.DownloadException;

public class DownloadBlockTask extends AbstractDownloadTask
{
    public DownloadBlocks.BlockRange block;
    public DownloadRequest request;
    public DownloadScheduler scheduler;

    public DownloadBlockTask(DownloadRequest request, DownloadBlocks.BlockRange block, DownloadScheduler scheduler)
    {
        this.request = request;
        this.block = block;
        this.scheduler = scheduler;
    }

    @Override
    public void execute() throws DownloadException
    {
        // A block that an earlier run finished has nothing left to fetch: its Range would start
        // past its end, which a server refuses.
        if (block.isWithinEndWindow(block.getPosition()))
        {
            postSuccess();
            return;
        }
        HttpURLConnection connection = null;
        RandomAccessFile saveFile = null;
        InputStream is = null;
        try
        {
            try
            {
                // Mode rwd makes each write reach storage before write returns. Every block task
                // opens its own handle on the same temp file, and a failure to open it becomes
                // type 5 with the path.
                saveFile = new RandomAccessFile(request.getTempFilePath(), "rwd");
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                throw new DownloadException(5, request.getTempFilePath(), ex);
            }

            // The url is used as given, so an encoded url keeps its escapes.
            String decodeUrl = request.getUrl();
            URL url = new URL(decodeUrl);

            if (ProxyHost.isProxyEnabled())
            {
                connection = ProxyHost.getProxyConnection(decodeUrl);
            }
            else
            {
                connection = (HttpURLConnection) url.openConnection();
            }
            // Both timeouts are in milliseconds, 5 s to connect and 10 s without data during a
            // read; a timeout surfaces as an exception that is wrapped as type 8 below.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");

            if (request.isRangeSupported())
            {
                // Without range support no Range header is sent; init then makes a single block,
                // which takes the server's whole body from byte 0.
                connection.setRequestProperty("Range", "bytes=" + block.getPosition() + "-" + block.getEnd());
            }

            int code = connection.getResponseCode();
            // A 200 carries the whole body from byte 0, also when the server ignored the Range
            // header, so only a block at position 0 takes it; any other block fails with type 7.
            if ((code == HttpURLConnection.HTTP_OK && block.getPosition() == 0) || code == HttpURLConnection.HTTP_PARTIAL)
            {
                // A cancel that arrives while waiting for the response returns without posting
                // anything; the finally block still closes the connection and the file.
                if (isCancelled())
                {
                    return;
                }
                is = connection.getInputStream();

                // Block tasks of one request write to the same file through separate handles, and
                // the lock on the request keeps their seeks and writes from interleaving.
                synchronized (request)
                {
                    saveFile.seek(block.getPosition());
                }
                int curPos = block.getPosition();

                byte[] buf = new byte[1048576];
                int len = -1;
                while ((len = is.read(buf)) != -1)
                {
                    if (isCancelled())
                    {
                        return;
                    }
                    synchronized (request)
                    {
                        saveFile.write(buf, 0, len);
                        curPos = curPos + len;
                    }

                    // A body longer than the block asked for is caught after the write: once
                    // curPos passes the block end the task fails with type 6, and the block
                    // position is not moved.
                    if (block.isBeyondEnd(curPos))
                    {
                        Log.w("DownloadTask", "read stream curpos:" + curPos + ", endpos:" + block.getEnd());
                        throw  new DownloadException(6);
                    }

                    block.setPosition(curPos);

                    // The position moves before the progress message is posted, so when the
                    // download thread handles it, the block already covers these len bytes. The
                    // message carries only the byte count, which the scheduler adds to the request
                    // total.
                    postProgress(len);
                }

                // A body shorter than the requested range leaves curPos short of the end window
                // and fails with type 6 instead of reporting success.
                if (! block.isWithinEndWindow(curPos))
                {
                    Log.w("DownloadTask", "read stream end curpos:" + curPos + ", endpos:" + block.getEnd());
                    throw  new DownloadException(6);
                }

                postSuccess();
            }
            else
            {
                throw new DownloadException(7, String.valueOf(code));
            }
        }
        catch (DownloadException ex)
        {
            // A DownloadException from the steps above passes through unchanged, while any other
            // exception, such as a malformed url or an I/O error, is wrapped as type 8.
            throw ex;
        }
        catch (Exception ex)
        {
            throw new DownloadException(8, ex);
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (connection != null)
            {
                connection.disconnect();
            }
            if (saveFile != null)
            {
                try
                {
                    saveFile.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onException(DownloadException e)
    {
        Log.d("DownloadTask", "handleException type:" + e.getType() + ", msg:" + e.getMessage());
        if (e.getCause() != null)
        {
            e.getCause().printStackTrace();
        }

        postException(e);
    }

    /**
     * The exception is stored on the request before posting because the download thread reads it
     * back through getException; the message itself carries only the block index in arg1.
     */
    public final void postException(DownloadException e)
    {
        if (isCancelled())
        {
            return;
        }

        request.setException(e);
        Message msg = Message.obtain();
        msg.what = DownloadScheduler.MSG_DOWNLOAD_BLOCK_EXCEPTION;
        msg.obj = request;
        msg.arg1 = block.getIndex();
        scheduler.postToDownloadThread(msg);
    }

    public final void postProgress(int size)
    {
        if (isCancelled())
        {
            return;
        }

        Message msg = Message.obtain();
        msg.what = DownloadScheduler.MSG_DOWNLOAD_BLOCK_PROGRESS;
        msg.obj = request;
        msg.arg1 = block.getIndex();
        msg.arg2 = size;
        scheduler.postToDownloadThread(msg);
    }

    /**
     * Sent both after a full copy and when execute finds the block already complete. The download
     * thread then checks every block, so one success message starts a completion check but does
     * not finish the request by itself.
     */
    public final void postSuccess()
    {
        if (isCancelled())
        {
            return;
        }

        Message msg = Message.obtain();
        msg.what = DownloadScheduler.MSG_DOWNLOAD_BLOCK_SUCCESS;
        msg.obj = request;
        msg.arg1 = block.getIndex();
        scheduler.postToDownloadThread(msg);
    }
}
