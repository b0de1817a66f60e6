/*
 * Collects log records in memory and moves them along three paths. logEvent() appends to a locked
 * list, send() drains that list to LogDataFacade.upload, and stop() drains it into the database
 * beside PageDao's exit snapshot. flush(), meant for the next session's start, reads back and
 * clears what stop() stored and uploads it. Every drain goes through takePending(), so each record
 * leaves memory once.
 */
package app.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import blog.core.AppConfig;
import tv.blog.app.util.JsonUtil;
import tv.blog.app.util.Logger;

/**
 * The log SDK's records: each event becomes a {"logkey": event, "data": json of the common
 * parameters and its own} record, held in memory until sent, kept in the database when the app is
 * hidden, and sent with the previous run's records and exit snapshot at the next session start.
 */
public class LogDispatcher {
    /**
     * Shared by all threads; every read or write of it is done while holding its own lock.
     */
    private static final List<Map<String, String>> pending = new ArrayList<>();

    public static void init(Context context, String channel, String productId, boolean debug) {
        AppConfig.init(context, channel, productId, null, debug);
    }

    public static void logEvent(String eventId, Map<String, String> param) {
        // A TreeMap copy of the common parameters, so the event's own keys override a common key
        // of the same name, and log_time, written last, overrides both.
        Map<String, String> data = new TreeMap<>(AppConfig.getParams());
        if (param != null) {
            data.putAll(param);
        }
        // Seconds, not milliseconds: 12345678 ms gives "12345".
        data.put("log_time", System.currentTimeMillis() / 1000 + "");
        Map<String, String> record = new TreeMap<>();
        record.put(LogDataDao.keyColumn, eventId);
        record.put(LogDataDao.valueColumn, JsonUtil.mapToJson(data));
        synchronized (pending) {
            pending.add(record);
        }
        Logger.log("logEvent " + eventId);
    }

    /** Sends the records of this run; params, when given, go first as a "custom" event. */
    public static void send(Map<String, String> params) {
        if (params != null) {
            // Logged before draining, so the custom record is part of this same upload.
            logEvent("custom", params);
        }
        LogDataFacade.upload(takePending());
    }

    /** Sends what the previous run stored: its records and its exit snapshot. */
    public static void flush() {
        List<Map<String, String>> stored = LogDataFacade.getAll();
        // Cleared right after reading, so a later flush does not read the same records again.
        LogDataFacade.clear();
        Map<String, String> exit = PageDao.load();
        // An empty map means no snapshot was saved; when there is one it is added last, after the
        // records.
        if (!exit.isEmpty()) {
            stored.add(exit);
        }
        if (!stored.isEmpty()) {
            LogDataFacade.upload(stored);
        }
    }

    /** The app is hidden: keeps the exit snapshot and the unsent records for the next session. */
    public static void stop() {
        // The snapshot is saved before the list is drained.
        PageDao.saveOnHide();
        List<Map<String, String>> records = takePending();
        if (!records.isEmpty()) {
            LogDataFacade.save(records);
        }
    }

    private static List<Map<String, String>> takePending() {
        synchronized (pending) {
            // The copy is made and the shared list emptied under one lock, so an event logged
            // concurrently lands either in this copy or in the next drain, never in both or in
            // neither.
            List<Map<String, String>> copy = new ArrayList<>(pending);
            pending.clear();
            return copy;
        }
    }
}
