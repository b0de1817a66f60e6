/*
 * Coordinates download requests with two HandlerThreads and two thread pools. startRequest and
 * cancelReqeust change the shared requests list under the scheduler's lock. startRequest sends an
 * init message to the schedule thread, which runs a DownloadInitTask on the schedule pool; once a
 * start message finds block info, one DownloadBlockTask per block goes to the download pool. Block
 * tasks report to the download thread, which keeps the downloaded total, detects completion and
 * turns failures into request-level messages. Every DownloadCallback method is invoked on the
 * schedule thread.
 */
package app.download;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import tv.fun.orange.common.downloader.DownloadException;

public class DownloadScheduler
{
    /**
     * scheduleExecutor runs init tasks on two threads. downloadExecutor runs block tasks on a core
     * of six threads shared by all requests, so blocks beyond the free threads wait in its queue.
     */
    public ExecutorService scheduleExecutor;
    public ExecutorService downloadExecutor;

    public Handler scheduleHandler;
    public Handler downloadHandler;

    /**
     * Null until the first startRequest creates it; every access inside this class goes through a
     * synchronized method.
     */
    public LinkedList<DownloadRequest> requests;

    public HandlerThread scheduleThread;
    public HandlerThread downloadThread;

    /**
     * Codes 10 to 14 are handled by scheduleHandler and 20 to 22 by downloadHandler; a code sent
     * to the other handler matches no case in its switch and is ignored.
     */
    public static final int MSG_SCHEDULE_DOWNLOAD_INIT = 10;
    public static final int MSG_SCHEDULE_DOWNLOAD_START = 11;
    public static final int MSG_SCHEDULE_DOWNLOAD_PROGRESS = 12;
    public static final int MSG_SCHEDULE_DOWNLOAD_SUCCESS = 13;
    public static final int MSG_SCHEDULE_DOWNLOAD_EXCEPTION = 14;

    public static final int MSG_DOWNLOAD_BLOCK_PROGRESS = 20;
    public static final int MSG_DOWNLOAD_BLOCK_SUCCESS = 21;
    public static final int MSG_DOWNLOAD_BLOCK_EXCEPTION = 22;

    /**
     * Both HandlerThreads start in the constructor, so each scheduler owns two running threads
     * from creation. Each handler is built after its thread has started because getLooper needs a
     * started thread.
     */
    public DownloadScheduler()
    {
        scheduleExecutor = Executors.newFixedThreadPool(2, new ThreadFactory()
        {
            @Override
            public Thread newThread(Runnable r)
            {
                Thread t = new Thread(r, "ScheduleExecutor-Thread");
                t.setPriority(Thread.NORM_PRIORITY);
                return t;
            }
        });
        downloadExecutor = Executors.newScheduledThreadPool(6, new ThreadFactory()
        {
            @Override
            public Thread newThread(Runnable r)
            {
                Thread t = new Thread(r, "DownloadExecutor-Thread");
                t.setPriority(Thread.NORM_PRIORITY - 1);
                return t;
            }
        });

        scheduleThread = new HandlerThread("DownloadScheduler-ScheduleThread", Thread.NORM_PRIORITY - 1);
        scheduleThread.start();
        scheduleHandler = new Handler(scheduleThread.getLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                DownloadRequest request = (DownloadRequest) msg.obj;

                switch (msg.what)
                {
                    // State 0 is set before the init task is submitted, and onDownloadInit fires
                    // right after submission, so the init task may already be running when the
                    // callback is made.
                    case MSG_SCHEDULE_DOWNLOAD_INIT:
                        request.setState(0);
                        DownloadInitTask task = new DownloadInitTask(DownloadScheduler.this, request);
                        scheduleExecutor.submit(task);
                        if (request.getCallback() != null)
                        {
                            request.getCallback().onDownloadInit();
                        }
                        break;
                    case MSG_SCHEDULE_DOWNLOAD_START:
                        // With no block info yet, any init task still held is canceled and an INIT
                        // message is queued, which submits a new DownloadInitTask.
                        if (request.getBlockInfo() == null)
                        {
                            AbstractDownloadTask initTask = request.getInitTask();
                            if (initTask != null)
                            {
                                initTask.cancel();
                            }
                            Message initMsg = Message.obtain();
                            initMsg.what = MSG_SCHEDULE_DOWNLOAD_INIT;
                            initMsg.obj = request;
                            postToScheduleThread(initMsg);
                        }
                        else
                        {
                            // A new task list replaces any earlier one before submission, so it
                            // holds only this start's tasks; three blocks give three tasks, all
                            // submitted at once.
                            request.setState(1);
                            DownloadBlocks blocks = request.getBlockInfo();
                            request.setTasks(new ArrayList<>(blocks.getBlocks().size()));
                            for (DownloadBlocks.BlockRange blockRange : blocks.getBlocks())
                            {
                                DownloadBlockTask downloadTask = new DownloadBlockTask(request, blockRange, DownloadScheduler.this);
                                request.getTasks().add(downloadTask);
                                downloadExecutor.submit(downloadTask);
                            }

                            int totalSize = request.getBlockInfo().getTotalSize();
                            int downloadSize = request.getBlockInfo().getDownloaded();

                            Log.d("DownloadScheduler", "ScheduleThread handleMessage download start totalSize:" + totalSize + ", downloadSize:" + downloadSize);
                            if (request.getCallback() != null)
                            {
                                request.getCallback().onDownloadStart(totalSize, downloadSize);
                            }
                        }
                        break;
                    // Progress callbacks are skipped for a canceled or paused request, but the
                    // download thread has already counted the bytes.
                    case MSG_SCHEDULE_DOWNLOAD_PROGRESS:
                        if (!request.isCanceled() && !request.isPaused())
                        {
                            if (request.getCallback() != null)
                            {
                                request.getCallback().onDownloadProgress(request.getBlockInfo().getTotalSize(), request.getBlockInfo().getDownloaded());
                            }
                        }
                        break;
                    case MSG_SCHEDULE_DOWNLOAD_SUCCESS:
                        // State 4 is set and the request leaves the list even when it was canceled
                        // or paused in the meantime; only the callback is skipped then.
                        request.setState(4);
                        List<DownloadBlockTask> tasks = request.getTasks();
                        if (tasks != null)
                        {
                            tasks.clear();
                        }
                        removeRequestByUrl(request);
                        if (!request.isCanceled() && !request.isPaused())
                        {
                            if (request.getCallback() != null)
                            {
                                request.getCallback().onDownloadSuccess(request);
                            }
                        }
                        break;
                    case MSG_SCHEDULE_DOWNLOAD_EXCEPTION:
                        // A canceled or paused request is skipped entirely here, keeping its state
                        // and getting no callback.
                        if (!request.isCanceled() && !request.isPaused())
                        {
                            request.setState(5);
                            DownloadException exception = request.getException();
                            if (request.getCallback() != null)
                            {
                                request.getCallback().onDownloadException(exception);
                            }
                        }
                        break;
                }
            }
        };

        downloadThread = new HandlerThread("DownloadScheduler-DownloadThread", Thread.NORM_PRIORITY - 1);
        downloadThread.start();
        downloadHandler = new Handler(downloadThread.getLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                DownloadRequest request = (DownloadRequest) msg.obj;

                int blockIndex = msg.arg1;

                switch (msg.what)
                {
                    case MSG_DOWNLOAD_BLOCK_PROGRESS:
                        int size = msg.arg2;
                        DownloadBlocks downloadBlocks = request.getBlockInfo();
                        // Chunk sizes from all block tasks are added on this one thread; chunks of
                        // 1048576 and 4096 bytes raise the count by 1052672.
                        downloadBlocks.setDownloaded(downloadBlocks.getDownloaded() + size);

                        // Block info is saved once per progress message, that is once per chunk
                        // read by any block task.
                        request.saveBlockInfo();

                        Message pgsMsg = Message.obtain();
                        pgsMsg.what = MSG_SCHEDULE_DOWNLOAD_PROGRESS;
                        pgsMsg.obj = request;
                        postToScheduleThread(pgsMsg);
                        break;
                    case MSG_DOWNLOAD_BLOCK_SUCCESS:
                        // Several blocks each post a success, so a request that is already
                        // finished ignores the later ones.
                        if (request.isFinished())
                        {
                            break;
                        }

                        boolean finished = true;
                        // Completion is judged from every block's position, not from the task that
                        // just succeeded, because blocks finish in any order.
                        for (DownloadBlocks.BlockRange block : request.getBlockInfo().getBlocks())
                        {
                            if (!block.isWithinEndWindow(block.getPosition()))
                            {
                                finished = false;
                            }
                        }
                        if (finished)
                        {
                            File target = new File(request.getFilePath());
                            // An existing target file ends handling here, with no rename, no
                            // success and no error message posted.
                            if (target.exists())
                            {
                                break;
                            }
                            else if (request.hasContent(request.getTempFilePath()))
                            {
                                // The temp file passed hasContent, which for a FileDownloader
                                // request with an MD5 also means the checksum matched; a rejected
                                // file is reported as type 1 below.
                                File tmp = new File(request.getTempFilePath());
                                boolean renamed = tmp.renameTo(target);
                                if (renamed)
                                {
                                    // The blocks file is deleted only after the rename succeeds; a
                                    // failed rename keeps it along with the temp file and reports
                                    // type 2.
                                    File blockFile = request.getBlocksFile();
                                    blockFile.delete();
                                    Message successMsg = Message.obtain();
                                    successMsg.what = MSG_SCHEDULE_DOWNLOAD_SUCCESS;
                                    successMsg.obj = request;
                                    postToScheduleThread(successMsg);
                                }
                                else
                                {
                                    request.setException(new DownloadException(2, request.getTempFilePath()));
                                    Message errMsg = Message.obtain();
                                    errMsg.what = MSG_SCHEDULE_DOWNLOAD_EXCEPTION;
                                    errMsg.obj = request;
                                    postToScheduleThread(errMsg);
                                }
                            }
                            else
                            {
                                request.setException(new DownloadException(1, request.getTempFilePath()));
                                Message errMsg = Message.obtain();
                                errMsg.what = MSG_SCHEDULE_DOWNLOAD_EXCEPTION;
                                errMsg.obj = request;
                                postToScheduleThread(errMsg);
                            }
                        }
                        break;
                    case MSG_DOWNLOAD_BLOCK_EXCEPTION:
                        DownloadException exception = request.getException();

                        // One failed block cancels the whole request, without deleting, so sibling
                        // blocks stop posting; a sibling's error queued before that finds the tasks
                        // dropped. The request then counts as failed, not canceled, so the schedule
                        // thread reports the error.
                        if (request.getTasks() == null)
                        {
                            break;
                        }
                        request.cancel(false);
                        request.setState(DownloadRequest.DOWNLOAD_STATE_EXCEPTION);

                        Message exMsg = Message.obtain();
                        exMsg.what = MSG_SCHEDULE_DOWNLOAD_EXCEPTION;
                        exMsg.obj = request;

                        postToScheduleThread(exMsg);
                        break;
                }

            }
        };
    }

    /**
     * Removes the first request with a matching url and returns at once, so the iterator is not
     * used again on the changed list. TextUtils.equals treats two null urls as equal.
     */
    public final synchronized boolean removeRequestByUrl(DownloadRequest request)
    {
        if (requests != null)
        {
            for (DownloadRequest req : requests)
            {
                if (TextUtils.equals(req.getUrl(), request.getUrl()))
                {
                    requests.remove(req);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false for an invalid request or when the request with the same url is started or
     * finished. A paused request with that url is resumed in place of the new one, which is then
     * not used. An idle one that is not paused is replaced.
     */
    public final synchronized boolean startRequest(DownloadRequest request)
    {
        Log.d("DownloadScheduler", "startReqeust url:" + request.getUrl());
        if (request.isValid() == false)
        {
            return false;
        }

        if (requests != null)
        {
            for (DownloadRequest req : requests)
            {
                if (TextUtils.equals(req.getUrl(), request.getUrl()))
                {
                    if (!req.isStarted() && !req.isFinished())
                    {
                        if (req.isPaused())
                        {
                            // With an init task still recorded, only state 1 is set and no message
                            // is sent. Without one, START is sent, and the schedule thread runs
                            // INIT again if block info is missing.
                            if (req.getInitTask() != null)
                            {
                                req.setState(1);
                            }
                            else
                            {
                                Message msg = Message.obtain();
                                msg.what = MSG_SCHEDULE_DOWNLOAD_START;
                                msg.obj = req;
                                scheduleHandler.sendMessage(msg);
                            }
                            return true;
                        }
                        else
                        {
                            requests.remove(req);
                            // at most one request per url is kept, so stop iterating the modified list
                            break;
                        }
                    }
                    else
                    {
                        return false;
                    }
                }
            }
        }
        else
        {
            requests = new LinkedList<>();
        }

        // Reached when no request shares the url, or after the idle one was removed; the new
        // request is queued and INIT is sent.
        requests.add(request);

        Message msg = Message.obtain();
        msg.what = MSG_SCHEDULE_DOWNLOAD_INIT;
        msg.obj = request;
        scheduleHandler.sendMessage(msg);

        return true;
    }

    /**
     * Returns true when a request with the url exists, and false for an empty url or no match.
     * Messages already queued for it are removed from both handlers before cancel, since
     * removeCallbacksAndMessages drops those whose obj is the request. Without delete the request
     * stays in the list, where startRequest later finds it by url.
     */
    public final synchronized boolean cancelReqeust(String url, boolean delete)
    {
        Log.d("DownloadScheduler", "cancelReqeust url:" + url + ", delete:" + delete);
        if (TextUtils.isEmpty(url))
        {
            return false;
        }

        if (requests != null)
        {
            for (DownloadRequest req : requests)
            {
                if (TextUtils.equals(req.getUrl(), url))
                {
                    scheduleHandler.removeCallbacksAndMessages(req);
                    downloadHandler.removeCallbacksAndMessages(req);

                    req.cancel(delete);

                    if (delete)
                    {
                        requests.remove(req);
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Called from block tasks on pool threads; sendMessage queues the message for the handler's
     * thread and returns at once.
     */
    public synchronized void postToDownloadThread(Message msg)
    {
        downloadHandler.sendMessage(msg);
    }

    public synchronized void postToScheduleThread(Message msg)
    {
        scheduleHandler.sendMessage(msg);
    }
}
