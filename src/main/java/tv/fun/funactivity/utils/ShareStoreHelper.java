/*
 * Reads and writes string values in one private SharedPreferences file named fun_activity.
 */
package tv.fun.funactivity.utils;

import android.content.Context;
import android.content.SharedPreferences;

import tv.fun.funactivity.FunActivity;

/** Small string store of the campaign module (display counts of the day, cached image names). */
public enum ShareStoreHelper {
    INSTANCE;

    private SharedPreferences prefs() {
        // Looked up on every call, so FunActivity's instance and context must exist before first
        // use.
        return FunActivity.getInstance().getContext().getSharedPreferences("fun_activity", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        // null when the key was never set.
        return prefs().getString(key, null);
    }

    public void setStringValue(String key, String value) {
        // apply saves in the background, but later reads through this object see the new value at
        // once.
        prefs().edit().putString(key, value).apply();
    }
}
