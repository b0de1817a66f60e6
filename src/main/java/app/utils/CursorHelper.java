/*
 * Reads cursor columns by name as text and converts them with StringUtils. A missing column or
 * failed read becomes null, which callers turn into 0 or the given default.
 */
package app.utils;

import android.database.Cursor;

import com.lanvezo.ott.utils.LogUtils;

public class CursorHelper {

    public static final String TAG = "DBUtils";

    public static String getString(Cursor c, String name) {
        String s = null;
        try {
            // An unknown column name gives index -1. Reading at that index fails, the failure is
            // caught, and null is returned.
            int index = c.getColumnIndex(name);
            s = c.getString(index);
        } catch(Throwable e){
            LogUtils.debug(TAG, "getString("+ name + ") failed, because of "+ e.toString());
        }
        return s;
    }

    public static boolean getBoolean(Cursor c, String name, boolean defaultValue) {
        return StringUtils.parseBoolean(getString(c, name),defaultValue);
    }

    /**
     * A null or blank value gives 0.
     */
    public static int getInt(Cursor c, String name) {
        return StringUtils.parseInt(getString(c, name));
    }
}
