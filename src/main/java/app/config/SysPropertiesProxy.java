/*
 * Reads a single system property by key from a content provider and falls back to a
 * caller-supplied default. One shared instance is obtained through getInstance and needs
 * setContext before any lookup, because getProperty uses that context's content resolver. Each
 * lookup asks the provider's "/local" path for a projection holding only the requested key and
 * takes the first column of the first row. An empty result, a blank value or any exception all
 * produce the default, and every call is logged with its key, default and returned value.
 */
package app.config;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.constants.AppConstants;

import app.utils.StringUtils;

import com.lanvezo.ott.utils.LogUtils;

/**
 * 通过 ContentProvider 读取系统属性
 */
public class SysPropertiesProxy {

    public static final String TAG = "SysPropertiesProxy";

    public static SysPropertiesProxy instance = null;

    public Context context = null;

    /**
     * Built once per instance from the provider prefix plus "/local"; every query goes to this
     * same URI and only the projection changes.
     */
    public final Uri providerUri = Uri.parse(AppConstants.PROVIDER_SYS_PROPERTIES + "/local");

    /**
     * Creates the instance lazily on first call, then returns that same object on every later
     * call.
     */
    public static SysPropertiesProxy getInstance() {
        if (instance == null) {
            instance = new SysPropertiesProxy();
        }

        return instance;
    }

    /**
     * Must be called before getProperty, or the query throws and the default is returned.
     */
    public void setContext(Context ctx) {
        context = ctx;
    }

    /**
     * 读取属性值，取不到或为空时返回默认值
     *
     * @param propKey 属性名
     * @param propDef 默认值
     * @return 属性值
     */
    public String getProperty(String propKey, String propDef) {

        Cursor cur = null;
        // Starts as the default so every path that fails before a value is read still returns
        // propDef.
        String value = propDef;

        try {
            // The key is passed as the projection, so the provider receives the property name as
            // the only requested column.
            String[] projection = { propKey };

            cur = context.getContentResolver().query(providerUri,
                    projection, null, null, null);

            if (cur != null) {
                // The return of moveToFirst is not checked; on an empty cursor the following
                // getString throws and the catch below returns the default.
                cur.moveToFirst();

                value = cur.getString(0);

                // A value that is null, empty or only whitespace counts as missing; for example "
                // " yields propDef.
                if (StringUtils.isBlank(value)) {
                    value = propDef;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();

            value = propDef;

        } finally {
            // Runs on success and failure alike, so the cursor is closed even when reading it
            // threw.
            if (cur != null) {
                cur.close();
            }
        }

        LogUtils.log(TAG, "getProperty(" + propKey + ", " + propDef + ") return " + value);
        return value;
    }
}
