/*
 * Reports whether the device has an active network connection, optionally limited to given
 * ConnectivityManager types. Both the direct check in isConnectedTo and the one in
 * getActiveNetworkInfo need the ACCESS_NETWORK_STATE permission, and a missing permission reads as
 * not connected rather than as an error. isConnected and isWifiConnected are fixed presets of
 * isConnectedTo.
 */
package net.dalrozo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.support.annotation.NonNull;

import app.device.DeviceInfo;

public final class NetworkUtils {
    /**
     * Returns null when the permission check fails, the service is unavailable, or no network is
     * active.
     */
    public static android.net.NetworkInfo getActiveNetworkInfo(Context context) {
        if (!DeviceInfo.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return null;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    // 判断是否已连接网络；若传入networkType，则当前网络类型还须是其中之一。
    public static boolean isConnectedTo(@NonNull Context context, @NonNull int... networkType) {
        // The check is made for this process and the app's own uid.
        if (context.checkPermission("android.permission.ACCESS_NETWORK_STATE", android.os.Process.myPid(), context.getApplicationInfo().uid) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        android.net.NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.isConnected()) {
            // With no types given, any connected network counts; isConnected relies on this.
            if (networkType.length == 0) {
                return true;
            }

            // For example, on mobile data getType gives TYPE_MOBILE, so isWifiConnected, which
            // passes only TYPE_WIFI, returns false.
            int type = info.getType();
            for (int x : networkType) {
                if (x == type) {
                    return true;
                }
            }

            return false;
        }
        return false;
    }

    public static boolean isConnected(@NonNull Context context) {
        return isConnectedTo(context);
    }

    public static boolean isWifiConnected(@NonNull Context context) {
        return isConnectedTo(context, ConnectivityManager.TYPE_WIFI);
    }
}
