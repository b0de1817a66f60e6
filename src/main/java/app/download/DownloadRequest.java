/*
 * Describes one download and carries its state across threads: the URL and target location, the
 * block layout, the init task and block tasks working on it, and a state code whose changes are
 * reported to an optional callback. Target, temp and blocks paths are built lazily from fileDir
 * and fileName, so DownloadInitTask and cancel agree on the same three files. Reads and writes of
 * state and of the init task, and saving of block info, share this object's lock.
 */
package app.download;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.List;

import app.core.util.FileUtil;
import tv.fun.orange.common.downloader.DownloadCallback;
import tv.fun.orange.common.downloader.DownloadException;

public class DownloadRequest {
    /**
     * State codes passed to setState and reported to the callback as old and new values.
     */
    public static final int DOWNLOAD_STATE_INIT = 0;
    public static final int DOWNLOAD_STATE_STARTED = 1;
    public static final int DOWNLOAD_STATE_PAUSED = 2;
    public static final int DOWNLOAD_STATE_CANCELED = 3;
    public static final int DOWNLOAD_STATE_FINISHED = 4;
    public static final int DOWNLOAD_STATE_EXCEPTION = 5;

    public String url;
    public String fileDir;
    public String fileName;
    public String filePath;
    public String tempFilePath;

    public boolean multiBlock;
    public boolean rangeSupported;

    public DownloadBlocks blockInfo;
    public File blocksFile;

    public int state;

    public DownloadException exception;

    public DownloadCallback callback;
    public List<DownloadBlockTask> tasks;
    public DownloadInitTask initTask;

    /**
     * fileName and fileDir must be nonempty or this throws; the URL is not checked here, only by
     * isValid.
     */
    public DownloadRequest(String url, String fileName, String fileDir) {
        this.url = url;
        this.fileName = fileName;
        this.fileDir = fileDir;
        if (TextUtils.isEmpty(fileName)) {
            throw new IllegalArgumentException("DownloadRequest fileName is null!");
        }
        if (TextUtils.isEmpty(fileDir)) {
            throw new IllegalArgumentException("DownloadRequest fileDir is null!");
        }
    }

    /**
     * Overwrites the blocks file with the current layout as JSON. Being synchronized, concurrent
     * calls through this method run one at a time.
     */
    public synchronized void saveBlockInfo() {
        FileUtil.writeStringToFile(JSON.toJSONString(blockInfo), getBlocksFile());
    }

    /**
     * Setting the current state again does nothing, so the callback sees only real transitions,
     * for example STARTED to PAUSED as (1, 2). The callback runs while this object's lock is held.
     */
    public synchronized void setState(int state) {
        if (this.state != state) {
            int oldState = this.state;
            this.state = state;
            if (callback != null) {
                callback.onDownloadStateChange(oldState, state);
            }
        }
    }

    /**
     * Cancels the init task and every block task, drops both references, and reports CANCELED.
     * With deleteFile set, it also removes the target, temp and blocks files, printing rather than
     * throwing any failure.
     */
    public synchronized void cancel(boolean deleteFile) {
        if (initTask != null) {
            initTask.cancel();
            initTask = null;
        }
        if (tasks != null) {
            for (DownloadBlockTask task : tasks) {
                task.cancel();
            }
            tasks.clear();
            tasks = null;
        }
        setState(DOWNLOAD_STATE_CANCELED);
        if (deleteFile) {
            try {
                File file = new File(getFilePath());
                if (file.exists()) {
                    file.delete();
                }
                file = new File(getTempFilePath());
                if (file.exists()) {
                    file.delete();
                }
                getBlocksFile().delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only for an existing file with at least one byte, so a zero-length leftover counts as
     * absent.
     */
    public boolean hasContent(String path) {
        File file = new File(path);
        return file.exists() && file.length() > 0;
    }

    public DownloadBlocks getBlockInfo() {
        return blockInfo;
    }

    /**
     * Cached on first use, like the two paths below. Because they are derived once, changing
     * fileDir or fileName afterwards does not move them.
     */
    public File getBlocksFile() {
        if (blocksFile == null) {
            blocksFile = new File(getBlocksFilePath());
        }
        return blocksFile;
    }

    /**
     * For fileDir /d and fileName a.mp4 this gives /d/a.mp4.blocks, beside /d/a.mp4 and
     * /d/a.mp4.tmp.
     */
    public String getBlocksFilePath() {
        return getFilePath() + ".blocks";
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public DownloadException getException() {
        return exception;
    }

    public synchronized DownloadInitTask getInitTask() {
        return initTask;
    }

    public List<DownloadBlockTask> getTasks() {
        return tasks;
    }

    public String getFilePath() {
        if (filePath == null) {
            filePath = fileDir + File.separator + fileName;
        }
        return filePath;
    }

    public String getTempFilePath() {
        if (tempFilePath == null) {
            tempFilePath = fileDir + File.separator + fileName + ".tmp";
        }
        return tempFilePath;
    }

    public String getUrl() {
        return url;
    }

    public synchronized boolean isCanceled() {
        return state == DOWNLOAD_STATE_CANCELED;
    }

    public synchronized boolean isFinished() {
        return state == DOWNLOAD_STATE_FINISHED;
    }

    public synchronized boolean isPaused() {
        return state == DOWNLOAD_STATE_PAUSED;
    }

    public synchronized boolean isStarted() {
        return state == DOWNLOAD_STATE_STARTED;
    }

    public boolean isMultiBlock() {
        return multiBlock;
    }

    public boolean isRangeSupported() {
        return rangeSupported;
    }

    /**
     * Unlike the constructor, this also requires a nonempty URL, and it logs which field is
     * missing.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(url)) {
            Log.e("DownloadRequest", "url is empty!");
            return false;
        }
        if (TextUtils.isEmpty(fileDir)) {
            Log.e("DownloadRequest", "fileDir is empty!");
            return false;
        }
        if (TextUtils.isEmpty(fileName)) {
            Log.e("DownloadRequest", "fileName is empty!");
            return false;
        }
        return true;
    }

    public void setBlockInfo(DownloadBlocks blockInfo) {
        this.blockInfo = blockInfo;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void setException(DownloadException exception) {
        this.exception = exception;
    }

    public synchronized void setInitTask(DownloadInitTask initTask) {
        this.initTask = initTask;
    }

    public void setTasks(List<DownloadBlockTask> tasks) {
        this.tasks = tasks;
    }

    public void setMultiBlock(boolean multiBlock) {
        this.multiBlock = multiBlock;
    }

    public void setRangeSupported(boolean rangeSupported) {
        this.rangeSupported = rangeSupported;
    }
}
