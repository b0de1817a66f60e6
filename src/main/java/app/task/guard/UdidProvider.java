/*
 * Returns a random device id, creating and storing it on first use. The shared and per-channel ids
 * sit under separate keys of the same preferences file, so each one is made once.
 */
package app.task.guard;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** A device id made once and kept in the app's preferences; shared between channels when told so. */
public class UdidProvider {
    public static final String PREFS = "udid";

    /**
     * Synchronized so that two threads in this process can't both see null and store different
     * ids.
     */
    public static synchronized String getOrCreateUdid(Context context, boolean shared) {
        String key = shared ? "udid_shared" : "udid";
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String udid = prefs.getString(key, null);
        if (udid == null) {
            // A UUID without hyphens is 32 hex characters; apply() writes in the background, but
            // the value is returned at once.
            udid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, udid).apply();
        }
        return udid;
    }
}
