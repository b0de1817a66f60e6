/*
 * Tracks one launch-stage task through a ready, running and finished state, remembers whether it
 * has ever run, and delivers its outcome to a single callback on the main thread. Subclasses call
 * run() to enter the running state and then notifyFinish or finish when their work ends. cancel()
 * returns the task to ready and reports a failure. The callback field is written and checked under
 * the object's monitor, and each posted runnable reads the field again when it runs, so a callback
 * cleared before then is skipped.
 */
package app.launch.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import tv.fun.orange.base.task.ITask;

public abstract class BaseTask<TaskResult> implements ITask<TaskResult> {
    public AtomicInteger state = new AtomicInteger(0); //ready:0 running:1 finish:2
    /**
     * Set by the first run and never reset, not even by cancel, so hasRan stays true after a
     * cancel.
     */
    public boolean ran = false;
    public TaskCallback<TaskResult> callback;
    public TaskResult result;
    public Handler mainHandler;

    public BaseTask() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean run() {
        state.set(1);
        ran = true;
        return true;
    }

    public TaskResult getResult() {
        return result;
    }

    @Override
    public void notifyFinish(final boolean success, final TaskResult result) {
        state.set(2);
        // The result is stored before anything is posted, so getResult returns it even when no
        // callback is set.
        this.result = result;

        synchronized (this) {
            if (callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        TaskCallback<TaskResult> cb = callback;
                        if (cb != null) {
                            cb.onTaskFinish(success, result);
                        }
                    }
                });
            }
        }
    }

    public void finish(boolean success) {
        notifyFinish(success, null);
    }

    public void setCallback(TaskCallback<TaskResult> callback) {
        synchronized (this) {
            this.callback = callback;
        }
    }

    @Override
    public void cancel() {
        state.set(0);

        synchronized (this) {
            if (callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        TaskCallback<TaskResult> cb = callback;
                        if (cb != null) {
                            cb.onTaskFinish(false, null);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean hasRan() {
        return ran;
    }

    @Override
    public boolean isFinished() {
        return state.get() == 2;
    }

    @Override
    public boolean isRunning() {
        return state.get() == 1;
    }
}
