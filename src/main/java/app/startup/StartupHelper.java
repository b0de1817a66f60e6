/*
 * Runs startup crash handling in two steps on one lazily made singleton. start() first installs
 * the handler through InstallHelper.init, then queues the upload of stored crash logs on a
 * one-thread scheduler to run ten seconds later.
 */
package app.startup;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.crash.InstallHelper;

/**
 * Main-process startup work: installs the crash log handler, then uploads the crash logs of
 * earlier runs once the launch has settled.
 */
public class StartupHelper {
    public static StartupHelper instance;
    public Context context;
    public ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    /**
     * Synchronized so that concurrent first calls make only one instance; only the application
     * context is kept, so no activity passed here stays referenced.
     */
    public static synchronized StartupHelper getInstance(Context context) {
        if (instance == null) {
            instance = new StartupHelper();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public void start() {
        InstallHelper.init(context);
        // The delay keeps the upload out of the launch itself; it runs on the executor's thread,
        // not the caller's.
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                InstallHelper.uploadCrashLogs(context);
            }
        }, 10, TimeUnit.SECONDS);
    }
}
