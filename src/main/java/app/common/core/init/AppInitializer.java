/*
 * Static entry points that pass the application's start steps to TinkerManager and Initializer,
 * plus a debug flag.
 */
package app.common.core.init;

import com.tencent.tinker.entry.ApplicationLike;

import app.core.GlobalApplication;
import app.startup.Initializer;
import patch.tinker.TinkerManager;

/**
 * The app's start sequence around the hot-fix engine, run by BaseApplication: attach, init and
 * initAfterAttach while the base context is attached, start in the main process's onCreate.
 */
public class AppInitializer {
    /**
     * Only setDebugMode writes this, and nothing in this class reads it.
     */
    public static boolean debugMode;

    public static void attach(ApplicationLike applicationLike) {
        TinkerManager.setApplicationLike(applicationLike);
    }

    public static void init() {
        TinkerManager.installCrashHandler();
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void initAfterAttach(ApplicationLike applicationLike) {
        TinkerManager.installTinker(applicationLike);
    }

    public static void start() {
        // The Initializer is not kept; constructing it is the whole start step.
        new Initializer(GlobalApplication.getApplication());
    }
}
