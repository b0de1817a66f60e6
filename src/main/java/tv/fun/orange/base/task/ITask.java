/*
 * Contract for a runnable task that has a status (none, running, finished), can be cancelled, and
 * passes a typed result to notifyFinish and TaskCallback.
 */
package tv.fun.orange.base.task;

public interface ITask<T> {
    public static final int STAT_NONE = 0;
    public static final int STAT_RUNNING = 1;
    public static final int STAT_FINISHED = 2;

    public boolean run();
    public void notifyFinish(boolean bSuccess, T arg);
    public void cancel();
    public boolean isRunning();
    public boolean isFinished();
    public boolean hasRan();

    public static interface TaskCallback<T> {
        public void onTaskFinish(boolean bSuccess, T arg);
    }
}
