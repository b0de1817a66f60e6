/*
 * Static Android helpers over the app's single preferences file, PREFS_NAME, which SharedPrefs
 * opens too. Other helpers copy bundled assets to disk, test whether an asset exists, and send
 * broadcasts or start services aimed at the framework package named in AppContext. Most failures
 * are caught and logged, and the method then returns its default or fallback value instead of
 * throwing.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanvezo.ott.utils.LogUtils;

import app.core.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AndroidUtils {
    public static String logTag = "UI_UTILS";
    public static final String PREFS_NAME = "BesTVPrefsFile";

    /**
     * Returns the number of bytes written, for example 2500 for a 2500-byte asset. It returns 0
     * when an existing file is kept, or when the asset cannot be opened. If an IOException hits
     * mid-copy, the result is the count written so far. fileSrc and fileDest are used only in log
     * text.
     */
    public static int copyAssetToFile(Context context, String destDir, String fileName, boolean overwrite) {
        String fileSrc = "file:///android_asset/" + fileName;
        String fileDest = destDir + "/" + fileName;
        LogUtils.debug(logTag, "enter CopyAssetsToFiles : Context = " + context + ", fileName = " + fileName);
        LogUtils.debug(logTag, "    copy file " + fileSrc + " to " + fileDest);
        int ret = 0;
        try {
            InputStream in = context.getAssets().open(fileName);
            File file = new File(destDir, fileName);

            // An existing but empty file counts as absent and is rewritten. The asset is opened
            // before this check, so a missing asset returns 0 even when the destination exists.
            if (file.exists() && file.length() != 0 && !overwrite) {
                LogUtils.debug(logTag, "leave CopyAssetsToFiles, file " + fileDest + " exists.");
                in.close();
                return ret;
            } else {
                FileOutputStream f = new FileOutputStream(file);

                byte[] buffer = new byte[1024];
                int len1 = 0;
                // Copies in chunks of up to 1024 bytes. ret sums only the bytes actually read, so
                // the last partial chunk is counted exactly.
                while ((len1 = in.read(buffer)) > 0) {
                    f.write(buffer, 0, len1);
                    ret += len1;
                }

                in.close();
                f.close();
            }
        } catch (IOException e) {
            LogUtils.debug(logTag, "Fail to CopyAssetsToFiles, becase of : " + e.toString());
        }
        LogUtils.debug(logTag, "leave CopyAssetsToFiles : ret = " + ret);
        return ret;
    }

    /**
     * Falls back to defaultValue when the key is absent, or when reading throws, for example
     * because the key holds a non-long value.
     */
    public static long getLongPreference(Context context, String sName, long defaultValue) {
        LogUtils.debug(logTag, "enter getPreferenceKeyLongValue(" + context + ", " + sName + ").");
        long longValue = defaultValue;
        try {
            // Mode 0 is Context.MODE_PRIVATE. Every preference helper here and in SharedPrefs uses
            // the same file name, so they share one key space.
            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, 0);
            longValue = preferences.getLong(sName, defaultValue);
        } catch(Throwable e){
            e.printStackTrace();
        }
        LogUtils.debug(logTag, "leave getPreferenceKeyLongValue : ret = " + longValue);
        return longValue;
    }

    public static String getStringPreference(Context context, String sName, String sValue) {
        LogUtils.debug(logTag, "enter getPreferenceKeyValue(" + context + ", " + sName + ").");
        String ret = sValue;

        try {
            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, 0);
            ret = preferences.getString(sName, sValue);
        } catch(Throwable e){
            e.printStackTrace();
        }

        LogUtils.debug(logTag, "leave getPreferenceKeyValue : ret = " + ret);
        return ret;
    }

    /**
     * Returns true only when the asset opens without throwing. Any failure, including a missing
     * asset, gives false.
     */
    public static boolean isAssetExists(Context context, String path) {
        boolean ret = false;
        InputStream in = null;

        try {
            String fileSrc = "file:///android_asset/" + path;
            in = context.getAssets().open(path);
            if (in != null) {
                ret = true;
            }
        } catch(Throwable e){
        }
        LogUtils.debug(logTag, "isAssetsFileExist(" + path + ") return " + ret);
        return ret;
    }

    /**
     * Sends the same Intent object up to three times, changing its package before each send: first
     * the framework package, then the service core for the logined action only, then the app
     * store. The caller's intent keeps the last package afterwards. A throw from any send skips
     * the sends after it.
     */
    public static void sendInternalBroadcast(Context context, Intent intent) {
        try {
            intent.setPackage(AppContext.frameworkPackage);
            context.sendBroadcast(intent);
            if (intent.getAction() != null && intent.getAction().equals("bestv.ott.action.logined")) {
                intent.setPackage("com.lanvezo.ott.bestvServiceCore");
                context.sendBroadcast(intent);
            }
            intent.setPackage("com.lanvezo.ott.appstore");
            context.sendBroadcast(intent);
        } catch (Throwable e){
            LogUtils.debug(logTag, "sendInternalBroadcast fail : " + e.toString());
        }
    }

    /**
     * commit() writes synchronously, so the value is on disk when this returns. SharedPrefs.remove
     * uses apply() instead.
     */
    public static void setStringPreference(Context context, String sName, String sValue) {
        LogUtils.debug(logTag, "enter setPreferenceKeyValue(" + context + ", " + sName + ", " + sValue + ").");
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(sName, sValue);
            editor.commit();
        } catch(Throwable e){
            e.printStackTrace();
        }
        LogUtils.debug(logTag, "leave setPreferenceKeyValue.");
    }

    /**
     * Setting the package makes the intent explicit for the framework package. Failures are only
     * logged.
     */
    public static void startInternalService(Context context, Intent intent) {
        try {
            intent.setPackage(AppContext.frameworkPackage);
            context.startService(intent);
        } catch (Throwable e){
            LogUtils.debug(logTag, "startInternalService fail : " + e.toString());
        }
    }

}
