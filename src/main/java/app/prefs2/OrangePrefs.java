/*
 * Wraps the app's private preference file named "orange" in a lazily created singleton with typed
 * getters and putters. Getters without a default fall back to false, 0 or an empty string. Each
 * put commits its single value synchronously before returning.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.GlobalApplication;

public class OrangePrefs {

    public SharedPreferences preferences;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance, so
     * at most one is created even when threads race.
     */
    public volatile static OrangePrefs instance = null;

    /**
     * Needs the global application to exist, since the preference file is opened here on the first
     * getInstance call.
     */
    public OrangePrefs() {
        preferences = GlobalApplication.getApplication().getSharedPreferences("orange", Context.MODE_PRIVATE);
    }


    public static OrangePrefs getInstance() {
        if (instance == null) {
            synchronized (OrangePrefs.class) {
                if (instance == null) {
                    instance = new OrangePrefs();
                }
            }
        }

        return instance;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getString(String key, String defaultvalue) {
        return preferences.getString(key, defaultvalue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // commit writes to storage on the calling thread. Its success result is not checked, and
        // the other put methods do the same.
        editor.commit();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
