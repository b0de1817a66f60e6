package app.core.util;

import android.content.Context;
import android.os.Build;

import app.util.DeviceId;

/** The device helper under its shorter name: DeviceUtil2, with the few lookups it lacks. */
public class DeviceUtil extends DeviceUtil2 {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand(Context context) {
        return Build.BRAND;
    }

    public static String getDeviceId() {
        return DeviceId.getDeviceId();
    }
}
