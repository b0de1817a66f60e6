/*
 * A thin static entry point. Sending, flushing, startup, stopping and event logging are forwarded
 * to LogDispatcher, while parameters and the debug flag are written straight into AppConfig's
 * shared state.
 */
package blog.core;

import android.content.Context;

import app.store.LogDispatcher;

import java.util.Map;

public class BLogFacade {

    /**
     * Adds a public value to the common parameters.
     */
    public static void putParam(String tag, String content) {
        // Writes into AppConfig's shared map, so init and this method overwrite each other's value
        // for the same key.
        AppConfig.getParams().put(tag, content);
    }

    public static void send(Map<String, String> params) {
        LogDispatcher.send(params);
    }

    public static void flush(Map<String, String> params) {
        LogDispatcher.flush();
    }

    public static void initService(Context context, String channel, String product_id, boolean debug) {
        LogDispatcher.init(context, channel, product_id, debug);
    }

    public static void stop() {
        LogDispatcher.stop();
    }

    public static void logEvent(String eventId, Map<String, String> param) {
        LogDispatcher.logEvent(eventId, param);
    }

    public static void setDebugMode(boolean debug) {
        // A later init call replaces this with its own debug argument.
        AppConfig.debugMode = debug;
    }
}
