/*
 * Returns one upper-case UUID string per process, computed on the first call and cached in a
 * static field. A usable ANDROID_ID yields a name-based UUID that is the same on each run;
 * otherwise, or on any exception, a random UUID is used.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.core.AppContextHolder;

import java.util.UUID;

public class DeviceId {

    public static String deviceId;

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        try {
            Context context = AppContextHolder.context;
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // derive from ANDROID_ID unless it is empty or the excluded value
            if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
                deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
            } else {
                deviceId = UUID.randomUUID().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = UUID.randomUUID().toString();
        } finally {
            // Runs on every path, so the cached value is always upper-case.
            deviceId = deviceId.toUpperCase();
        }
        return deviceId;
    }
}
