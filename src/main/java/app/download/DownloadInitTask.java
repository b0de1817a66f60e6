/*
 * Prepares one download before its block transfers begin. It checks for a finished file or a
 * resumable partial one, asks the server for the size, and then either reloads the saved block
 * layout or builds a new one and preallocates the temp file. Results reach the DownloadScheduler
 * only as messages posted to its schedule thread: success, start or exception. The task registers
 * itself on the request so DownloadRequest.cancel can stop it, checks isCancelled between stages,
 * and clears that registration when run ends.
 */
package app.download;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.core.util.FileUtil;
import tv.fun.com.funnet.proxy.ProxyHost;
import tv.fun.orange.common.downloader.DownloadException;

public class DownloadInitTask extends AbstractDownloadTask {
    public DownloadScheduler handler;

    public DownloadRequest request;

    public DownloadInitTask(DownloadScheduler handler, DownloadRequest request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void execute() throws DownloadException {
        // Lets DownloadRequest.cancel find and cancel this task; run clears it again once execute
        // or onException returns.
        request.setInitTask(this);
        boolean valid = false;
        DownloadBlocks blocks = null;
        HttpURLConnection conn = null;
        File blockFile = request.getBlocksFile();
        File tmpFile = new File(request.getTempFilePath());
        File targetFile = new File(request.getFilePath());
        boolean needsInitBlock = false;
        if (targetFile.exists()) {
            // An empty target counts as unfinished and is deleted along with the blocks file, so
            // the download starts over.
            if (request.hasContent(request.getFilePath())) {
                // target already downloaded
                Message msg = Message.obtain();
                msg.what = DownloadScheduler.MSG_SCHEDULE_DOWNLOAD_SUCCESS;
                msg.obj = request;
                handler.postToScheduleThread(msg);
                if (blockFile.exists()) {
                    blockFile.delete();
                }
                return;
            } else {
                targetFile.delete();
                if (blockFile.exists()) {
                    blockFile.delete();
                }
            }
        }
        // The saved layout is only worth reading when multi-block mode is on and the temp file
        // still exists. A temp file without a blocks file cannot be resumed and is removed. When
        // neither file exists, needsInitBlock stays false but nothing gets loaded, so valid
        // remains false and a fresh layout is built below.
        if (blockFile.exists()) {
            needsInitBlock = request.isMultiBlock() && tmpFile.exists() ? false : true;
            if (needsInitBlock) {
                blockFile.delete();
            }
        } else if (tmpFile.exists()) {
            needsInitBlock = true;
            tmpFile.delete();
        }
        if (isCancelled()) {
            return;
        }
        String decodedUrl = null;
        int responseCode = 0;
        int contentSize = 0;
        try {
            // The URL is used as given, so callers pass it encoded.
            decodedUrl = request.getUrl();
            URL url = new URL(decodedUrl);
            if (ProxyHost.isProxyEnabled()) {
                conn = ProxyHost.getProxyConnection(decodedUrl);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            // Sends an open-ended range request. A 206 answer marks the request as range-capable,
            // which the block split further down depends on, while a 200 answer still supplies the
            // length.
            conn.setRequestProperty("Range", "bytes=0-");
            responseCode = conn.getResponseCode();
            if (responseCode == 200 || responseCode == 206) {
                contentSize = conn.getContentLength();
                if (responseCode == 206) {
                    request.setRangeSupported(true);
                }
            }
        } catch (Exception e) {
            // Any failure while connecting, including a malformed URL, becomes a DownloadException
            // that run hands to onException.
            throw new DownloadException(3, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (isCancelled()) {
            return;
        }
        if (responseCode != 200 && responseCode != 206) {
            throw new DownloadException(4, String.valueOf(responseCode));
        }
        if (contentSize <= 0) {
            throw new DownloadException(9);
        }
        if (!needsInitBlock) {
            String fileContent = null;
            if (blockFile.exists()) {
                fileContent = FileUtil.readFileToString(blockFile);
                if (!TextUtils.isEmpty(fileContent)) {
                    blocks = JSON.parseObject(fileContent, DownloadBlocks.class);
                    // A saved layout is reused only if its total matches the server's current
                    // length; otherwise both it and the temp file are discarded.
                    if (blocks != null && blocks.getTotalSize() > 0 && contentSize == blocks.getTotalSize()) {
                        request.setBlockInfo(blocks);
                        valid = true;
                    }
                }
                if (!valid) {
                    blockFile.delete();
                    tmpFile.delete();
                }
            }
        }
        if (valid) {
            // All bytes were recorded as written. A nonempty temp file is renamed into place and
            // reported as success; otherwise both files are removed and the flow goes on to post a
            // start message.
            if (blocks.getDownloaded() >= blocks.getTotalSize()) {
                if (request.hasContent(request.getTempFilePath())) {
                    boolean success = tmpFile.renameTo(targetFile);
                    if (!success) {
                        throw new DownloadException(2, request.getTempFilePath());
                    }
                    if (isCancelled()) {
                        return;
                    }
                    Message msg = Message.obtain();
                    msg.what = DownloadScheduler.MSG_SCHEDULE_DOWNLOAD_SUCCESS;
                    msg.obj = request;
                    handler.postToScheduleThread(msg);
                    blockFile.delete();
                    return;
                }
                blockFile.delete();
                tmpFile.delete();
            }
        } else {
            blocks = new DownloadBlocks();
            int blockCount = 1;
            int partialSize = contentSize;
            // split files of at least 3 MB into three blocks, when the server answers ranges
            if (request.isMultiBlock() && request.isRangeSupported() && contentSize >= 3145728) {
                blockCount = 3;
                partialSize = contentSize / blockCount;
            }
            blocks.setTotalSize(contentSize);
            blocks.setDownloaded(0);
            List<DownloadBlocks.BlockRange> bs = new ArrayList<>(blockCount);
            for (int i = 0; i < blockCount; i++) {
                DownloadBlocks.BlockRange b = new DownloadBlocks.BlockRange();
                b.setIndex(i);
                b.setStart(i * partialSize);
                b.setPosition(b.getStart());
                if (i == blockCount - 1) {
                    b.setEnd(contentSize);
                } else {
                    b.setEnd(b.getStart() + partialSize - 1);
                }
                bs.add(b);
            }
            blocks.setBlocks(bs);
            request.setBlockInfo(blocks);
            try {
                // Sizing the temp file to the full length up front lets each block write at its
                // own offset. The blocks file is written only when createNewFile actually created
                // it.
                RandomAccessFile raf = new RandomAccessFile(tmpFile, "rwd");
                raf.setLength(contentSize);
                raf.close();
                if (blockFile.createNewFile()) {
                    FileUtil.writeStringToFile(JSON.toJSONString(blocks), blockFile);
                }
            } catch (Exception e) {
                throw new DownloadException(5, request.getTempFilePath(), e);
            }
        }
        if (isCancelled()) {
            return;
        }
        // A request paused during initialization gets no start message.
        if (!request.isPaused()) {
            // initialization done
            Message msg = Message.obtain();
            msg.what = DownloadScheduler.MSG_SCHEDULE_DOWNLOAD_START;
            msg.obj = request;
            handler.postToScheduleThread(msg);
        }
    }

    @Override
    public void onException(DownloadException ex) {
        // Failures after a cancel are dropped. Otherwise the exception is stored on the request so
        // the scheduler can read it from the posted message.
        if (isCancelled()) {
            return;
        }
        Log.d("DownloadInitTask", "handleException type:" + ex.getType() + ", msg:" + ex.getMessage());
        if (ex.getCause() != null) {
            ex.getCause().printStackTrace();
        }
        request.setException(ex);
        Message msg = Message.obtain();
        msg.what = DownloadScheduler.MSG_SCHEDULE_DOWNLOAD_EXCEPTION;
        msg.obj = request;
        handler.postToScheduleThread(msg);
    }

    @Override
    public void run() {
        super.run();
        request.setInitTask(null);
    }
}
