/*
 * Holds one shared cached thread pool, created once under the class lock and handed out through
 * getInstance.
 */
package sdk.core;

import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 执行器管理
 */
public final class ExecutorHolder {
    public static ExecutorHolder instance = null;


    @NonNull
    public final ExecutorService executor;

    public ExecutorHolder() {
        super();
        // A cached pool starts threads as tasks arrive and reuses idle ones.
        executor = Executors.newCachedThreadPool();
    }

    @NonNull
    public static ExecutorHolder getInstance() {
        synchronized (ExecutorHolder.class) {
            if (null == instance) {
                instance = new ExecutorHolder();
            }
            return instance;
        }
    }
}
