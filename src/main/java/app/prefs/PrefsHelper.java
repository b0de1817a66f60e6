/*
 * Reads and writes strings in AppContext.prefs. Reads return an empty string for a missing key or
 * a failed read, and writes commit synchronously.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.core.AppContext;

public class PrefsHelper {

    public static String getString(String key) {
        try {
            return AppContext.prefs.getString(key, "");
        } catch (Exception e) {
            // a failed read falls back to an empty value
        }

        return "";
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = AppContext.prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
