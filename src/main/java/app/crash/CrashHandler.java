/*
 * getInstance keeps one handler for the process, remembering the context from the first call only.
 * init must then be called to install it, saving the handler it replaces. uncaughtException passes
 * each crash on to that handler after writing the log file.
 */
package app.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes each uncaught exception to a .log file in the crash folder (InstallHelper uploads them
 * on a later start), then hands it to the handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    public Context context;
    public Thread.UncaughtExceptionHandler previous;

    public static synchronized CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler();
            instance.context = context;
        }
        return instance;
    }

    public void init() {
        // Saving the old default before replacing it keeps the chain, so the previously installed
        // handler still sees every crash.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(InstallHelper.getCrashDir());
            dir.mkdirs();
            // One file per crash, named by the millisecond clock, with the thread name followed by
            // the full stack trace.
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, System.currentTimeMillis() + ".log")));
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            Log.e("OrangeCrashManager", "write crash log failed: " + e);
        }
        // Runs whether or not the log was written, so a failed write never swallows the crash.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
