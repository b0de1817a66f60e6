/*
 * Keeps an in-memory start index per channel id for the life of the process, and reads a row's
 * channel id from its url.
 */
package app;

import java.util.HashMap;
import java.util.Map;

import app.urlsign.UrlSigner;

/** Where each home-page recommendation row (by channel id) starts its rotation, for this run. */
public class ChannelRotation {
    public static final Map<String, Integer> INDEXES = new HashMap<>();

    /** The channel_id parameter of a row url, "" when it has none. */
    public static String getChannelId(String url) {
        String id = UrlSigner.getQueryParameter(url, "channel_id");
        // Rows whose url has no channel_id all share the "" entry.
        return id == null ? "" : id;
    }

    public static synchronized int getRotationIndex(String channelId) {
        Integer index = INDEXES.get(channelId);
        // A channel never set starts at 0.
        return index == null ? 0 : index;
    }

    public static synchronized void setRotationIndex(String channelId, int index) {
        INDEXES.put(channelId, index);
    }
}
