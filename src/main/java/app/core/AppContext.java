/*
 * Static values shared across modules. packageName takes AppConfig.packageName once, when this
 * class first loads, and does not follow later changes to it.
 */
package app.core;

import android.content.SharedPreferences;

/**
 * App-wide values of the OTT modules; GlobalApplication.setApplication sets prefs.
 */
public class AppContext {
    public static String packageName = AppConfig.packageName;
    public static String frameworkPackage = "com.lanvezo.ott.framework";
    public static boolean debugMode = false;
    public static SharedPreferences prefs;
}
