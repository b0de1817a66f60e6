/*
 * Receives download callbacks as an OnDownloadListener and fans them out to registered listeners
 * on the main thread. Each callback forwards itself to dispatch with its own code, and dispatch
 * switches on that code back to the same callback on every live listener. Success, failure and
 * file-existed first drop the task's entry from the shared DownloadTaskPool before listeners hear
 * of it, and failure also deletes the task's file.
 */
package growth.download;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.GlobalApplication;
import tv.fun.orange.growth.download.OnDownloadListener;

public class DownloadManager implements OnDownloadListener {
    /**
     * Listeners are held weakly, so registering does not keep them alive; cleared references stay
     * in the list and are skipped at dispatch.
     */
    public List<WeakReference<OnDownloadListener>> listeners = new ArrayList<>();

    private List<DownloadTask> waitingTasks = new ArrayList<>();

    public DownloadTaskPool taskPool;

    public DownloadManager() {
        initPool();
    }

    /**
     * Compares by identity against still-live references, so adding the same object twice
     * registers it once.
     */
    public void addListener(OnDownloadListener listener) {
        boolean exsit = false;
        for (WeakReference<OnDownloadListener> dl : listeners) {
            if (dl.get() == listener) {
                exsit = true;
                break;
            }
        }

        if (!exsit) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Creates the pool only once and hands it this manager as its listener; later calls keep the
     * existing pool.
     */
    public final void initPool() {
        if (taskPool == null) {
            taskPool = new DownloadTaskPool(this);
        }
    }

    /**
     * Switches to the main thread before notifying. objs[0] must be a String for the failure code
     * and a Float for the update code; the other codes ignore objs, and an unknown code notifies
     * no one.
     */
    public void dispatch(final int type, final DownloadTask task, final Object... objs) {
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (WeakReference<OnDownloadListener> dl : listeners) {
                    OnDownloadListener listener = dl.get();
                    if (listener != null) {
                        switch (type) {
                            case 515:
                                listener.onSuccess(task);
                                break;
                            case 516:
                                listener.onFailed(task, (String) objs[0]);
                                break;
                            case 513:
                                listener.onStart(task);
                                break;
                            case 519:
                                listener.onToDownload(task);
                                break;
                            case 514:
                                listener.onUpdate(task, (float) objs[0]);
                                break;
                            case 518:
                                listener.onIsDownloading(task);
                                break;
                            case 520:
                                listener.onFileExisted(task);
                                break;
                            case 517:
                                listener.onPause(task);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    public void releaseTask(String url) {
        if (taskPool != null) {
            taskPool.removeTask(url);

        }
    }

    @Override
    public void onStart(DownloadTask dt) {
        dispatch(513, dt);
    }

    @Override
    public void onToDownload(DownloadTask dt) {
        dispatch(519, dt);
    }

    @Override
    public void onSuccess(DownloadTask dt) {
        releaseTask(dt.getUrl());
        dispatch(515, dt);
    }

    /**
     * A null or empty file name makes the delete return false without touching the disk.
     */
    @Override
    public void onFailed(DownloadTask dt, String msg) {
        releaseTask(dt.getUrl());
        DownloadCache.deleteFile(dt.getFileName());
        dispatch(516, dt, msg);
    }

    @Override
    public void onFileExisted(DownloadTask dt) {
        releaseTask(dt.getUrl());
        dispatch(520, dt);
    }

    @Override
    public void onPause(DownloadTask dt) {
        dispatch(517, dt);
    }

    @Override
    public void onUpdate(DownloadTask dt, float percent) {
        dispatch(514, dt, percent);
    }

    @Override
    public void onIsDownloading(DownloadTask dt) {
        dispatch(518, dt);
    }
}
