/*
 * Holds process-wide static settings and a shared, name-sorted map of common log parameters. init
 * records the context, start time and debug flag, works out a device id, then fills the map with
 * app, channel and device fields. Callers read or extend that map through getParams.
 */
package blog.core;

import android.content.Context;
import android.text.TextUtils;

import app.device2.AppInfo;
import app.device2.DeviceInfo;
import tv.blog.app.util.Logger;
import app.device2.MacAddress;

import java.util.Map;
import java.util.TreeMap;

public class AppConfig {

    /**
     * Returns the live shared map, not a copy, so entries added by callers stay in it.
     */
    public static Map<String, String> getParams() {
        return params;
    }

    public static boolean initialized = true;

    public static Context appContext;

    public static long initTime;

    public static final String TAG = "BLogSDk";

    public static boolean debugMode = false;

    public static String uploadUrl = "";

    public static String appVersion = "";

    public static String sdkVersion = "111";

    /** The app's name, which names the log databases and preferences. */
    public static String appName = "";

    /** The product id that UserPrefs sets. */
    public static String appId = "";

    public static class DbConfig {

        //table table_name
        public static final String tab_name = "bLogdata";

        //字段 action_name
        public static final String action_name = "logkey";

        //属于action_name字段的值
        public static final String action_value = "data";

        public static int dbVersion = 1;

        public static final String base_db_name = "_examplecorp.db";

    }

    /**
     * TreeMap keeps the keys in alphabetical order, and a put with an existing key replaces its
     * value, so a later init overwrites same-named entries.
     */
    public static Map<String, String> params = new TreeMap<String, String>();

    /**
     * A device id is derived only when deviceId is empty. It becomes the MAC address with
     * punctuation removed, or DeviceInfo's id if that result is empty. For example,
     * "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
     */
    public static void init(Context context, String channel, String product_id, String deviceId, boolean debug) {

        initialized = true;
        appContext = context;
        initTime = System.currentTimeMillis();
        AppConfig.debugMode = debug;
        String tmpmacAd = "";
        if (TextUtils.isEmpty(deviceId)) {
            Logger.logError("sss init macAd=" + tmpmacAd);
            tmpmacAd = MacAddress.getMacAddress(context);
            Logger.logError("sss init tmpmacAd=" + tmpmacAd);
            if (!TextUtils.isEmpty(tmpmacAd)) {
                deviceId = tmpmacAd.replaceAll("\\p{Punct}", "");
            } else {
                deviceId = "";
            }

            // no usable MAC address: fall back to a device id
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DeviceInfo.getDeviceId();
            }
        }

        Logger.logError("sss init macAd final=" + deviceId);

        params.put("app_id", product_id);
        params.put("channel_id", channel);
        params.put("devices_id", deviceId);
        // The same resolved id is stored under both devices_id and mac.
        params.put("mac", deviceId);
        params.put("sdk_ver", sdkVersion);
        appName = AppInfo.getAppName(context);
        params.put("app_name", appName);
        params.put("app_package_name", AppInfo.getPackageName(context));
        params.put("app_ver", AppInfo.getVersionCode(context) + "");

        params.put("phone_os", DeviceInfo.getOsVersion());

        params.put("phone_brand", DeviceInfo.getBrand());

        params.put("phone_model", DeviceInfo.getModel());

        // Start time is in whole seconds, while the session id keeps the full milliseconds. For
        // example, an initTime of 12345678 gives "12345" here.
        params.put("app_start_time", (initTime / 1000) + "");

        params.put("app_session_id", initTime + "");
    }
}
