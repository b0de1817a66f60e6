/*
 * Holds one download's request, state, listener, worker and handler thread, with accessors that
 * fall back to 0, an empty URL or false when no request is set. setState runs side effects for
 * pause and stop, and release stops the task and shuts down its handler thread, after which the
 * handler references are cleared.
 */
package growth.download;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import tv.fun.orange.growth.download.DownloadReq;
import tv.fun.orange.growth.download.OnDownloadListener;

public class DownloadTask {
    public static final int TASK_RUN = 0x0101;
    public static final int TASK_STOP = 0x0102;
    public static final int TASK_PAUSE = 0x0103;
    public static final int TASK_FINISH = 0x0104;

    public static final int MSG_UPDATE = 1;
    public static final int MSG_START = 2;
    public static final int MSG_SUCCESS = 3;
    public static final int MSG_FAILED = 4;
    public static final int MSG_PAUSE = 5;
    public static final int MSG_DOWNLOAD = 6;

    public OnDownloadListener listener;
    public WorkerThread worker;

    public DownloadReq request;
    public int state;
    public String savePath;


    public HandlerThread handlerThread;
    public MessageHandler handler;
    public String fileName;

    public String getSavePath() {
        return savePath;
    }

    public String getFileName() {
        return fileName;
    }

    public int getType() {
        if (request != null) {
            return request.getType();
        }
        return 0;
    }

    /**
     * An empty URL from here makes the pool's removeTask return without changes.
     */
    public String getUrl() {
        if (request != null) {
            return request.getUrl();
        }

        return "";
    }

    public boolean isSelfRes() {
        if (request != null) {
            return request.isSelfRes();
        }

        return false;
    }

    public class MessageHandler extends Handler {

    }

    public class WorkerThread extends Thread {
        private boolean cancel = false;

        public void cancel() {
            this.cancel = true;
        }
    }

    /**
     * Pausing calls the listener's onPause and stopping calls cancel on the worker; any other
     * state only records the value.
     */
    public void setState(int state) {
        this.state = state;

        if (state == TASK_PAUSE && listener != null) {
            listener.onPause(this);
        }else if (state == TASK_STOP && worker != null) {
            worker.cancel();
        }
    }

    /**
     * Pending messages are dropped first; on API 18 and later quitSafely still delivers messages
     * already due, while older versions quit at once. Nulling both fields means a second release
     * only sets the stop state again.
     */
    public void release() {
        setState(TASK_STOP);
        if (handler != null && handlerThread != null) {
            handler.removeCallbacksAndMessages(null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
            handler = null;
            handlerThread = null;
        }
    }
}
