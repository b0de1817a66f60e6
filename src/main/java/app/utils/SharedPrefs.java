/*
 * Tracks the installed app version and edits single keys in the same preferences file AndroidUtils
 * uses.
 */
package app.utils;

import android.content.Context;

public class SharedPrefs {

    public static SharedPrefs instance;

    public static SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }

    /**
     * Stores the current versionName under key. Any failure is silently ignored.
     */
    public void saveVersion(Context context, String key) {
        try {

            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            AndroidUtils.setStringPreference(context, key, versionName);

        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when the stored value differs, case-insensitively, from the current
     * versionName. With nothing stored yet, "" is compared, so the first check normally returns
     * true. Any exception, including a null versionName, gives false.
     */
    public boolean isVersionChanged(Context context, String key) {
        try {
            String oldVersion = AndroidUtils.getStringPreference(context, key,"");
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;

            if (versionName.equalsIgnoreCase(oldVersion)) {
                return false;
            }

            return true;
        } catch(Throwable e){
        }
        return false;
    }

    public boolean contains(Context context, String key) {
        return context.getSharedPreferences(AndroidUtils.PREFS_NAME, 0).contains(key);
    }

    public void remove(Context context, String key) {
        // apply() writes asynchronously, unlike the commit() in AndroidUtils.setStringPreference.
        context.getSharedPreferences(AndroidUtils.PREFS_NAME, 0).edit().remove(key).apply();
    }
}
