/*
 * Wraps one SharedPreferences file named "advert" behind a lazily created shared instance, with
 * int, long and string reads and synchronous writes by key. Callers pass the key constants
 * declared here. When a key is absent, reads return 0 or an empty string, so an unset value cannot
 * be told apart from a stored zero or empty string.
 */
package tv.fun.advert.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {

    public final static String ADVERT_CONFIG = "advert_config";
    public final static String SPLASH_AD_CONFIG_GET_TIME = "splash_advert_request_time";
    public final static String SPLASH_AD_REMAIN = "splash_advert_remain";
    public final static String ADVERT_JSON = "advert_json";
    public final static String START_DATE = "start_date";
    public final static String END_DATE = "end_date";
    public final static String FLOAT_ADVERT_SAVED_LAST_NAME = "float_last_save_name";
    public final static String AD_TIME = "ad_time";
    public final static String ADVERT_IMG_URL = "advert_img_url";

    public static SharePreferenceUtil instance;
    public SharedPreferences mSharedPreferences;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app only.
     */
    public SharePreferenceUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences("advert", 0);
    }

    /**
     * Uses double-checked creation under the class lock. The context given on the first call opens
     * the file, and contexts passed on later calls are ignored.
     */
    public static SharePreferenceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharePreferenceUtil.class) {
                if (instance == null) {
                    instance = new SharePreferenceUtil(context);
                }
            }
        }

        return instance;
    }

    public int getShareInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    /**
     * Each save uses commit(), which writes synchronously and blocks the calling thread until the
     * write finishes. Its boolean result is dropped here, so a failed write goes unnoticed by
     * callers.
     */
    public void saveShareInt(String key, int val) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public long getShareLong(String key) {
        return mSharedPreferences.getLong(key, 0);
    }

    public void saveShareLong(String key, long val) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(key, val);
        editor.commit();
    }

    public String getShareString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void saveShareString(String key, String val) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, val);
        editor.commit();
    }

}
