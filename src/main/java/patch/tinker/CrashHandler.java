/*
 * Logs every uncaught exception with the thread's name, then passes it on to whatever default
 * handler existed when this object was built.
 */
package patch.tinker;

import android.util.Log;

/**
 * Default uncaught-exception handler installed with the hot-fix engine: logs the crash, then hands
 * it to the handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler() {
        // Captured once here, so the handler must be built before it is installed; if there was
        // none, crashes are only logged.
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("Tinker.CrashHandler", "uncaught exception in " + thread.getName(), ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
