/*
 * Reads device facts from Android system services: Android ID, permission state, Wi-Fi connection
 * info, IPv4 and MAC addresses, screen size, hidden system properties and the time zone offset.
 * Wi-Fi lookups go through getWifiInfo, which returns null unless Wi-Fi is connected,
 * ACCESS_WIFI_STATE is granted and a WifiManager is available. getIpAddress and getWifiMacAddress
 * turn that null into an empty string, and most other lookups likewise return empty or fallback
 * strings instead of throwing.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import android.support.annotation.NonNull;

import net.dalrozo.NetworkUtils;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DeviceInfo {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
    }

    /**
     * Checks the permission for this process's pid and the app's uid, so the answer reflects what
     * this app itself was granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        int uid = context.getApplicationInfo().uid;
        int pid = android.os.Process.myPid();

        return context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_GRANTED;
    }

    public static String formatIpv4(int ip) {
        return String.format(
                Locale.US, "%d.%d.%d.%d",
                (ip & 0xff), (ip >> 8 & 0xff),
                (ip >> 16 & 0xff), (ip >> 24 & 0xff)
        );
    }

    public static WifiInfo getWifiInfo(Context context) {
        if (!NetworkUtils.isWifiConnected(context)) {
            return null;
        }

        if (!hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            return null; // no permission to acquire wifi state
        }

        WifiManager wm = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return null;
        }

        // Reached only after the connection, permission and service checks above have all passed.
        return wm.getConnectionInfo();
    }

    // IPv4 address of the device, empty when not on wifi
    public static String getIpAddress(Context context) {
        // Any state other than a Wi-Fi connection returns here, before any address lookup.
        if (!NetworkUtils.isWifiConnected(context)) {
            return "";
        }

        if (NetworkUtils.isWifiConnected(context)) {
            WifiInfo wifiInfo = getWifiInfo(context);
            if (wifiInfo == null) {
                return "";
            }
            // The WifiInfo int holds the address low byte first, which is the order formatIpv4
            // decodes.
            return formatIpv4(wifiInfo.getIpAddress());
        } else {
            try {
                if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                    return "";
                }

                Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
                if (enumeration == null) {
                    return "";
                }

                while (enumeration.hasMoreElements()) {
                    NetworkInterface network = enumeration.nextElement();
                    Enumeration<InetAddress> addrs = network.getInetAddresses();
                    if (addrs == null) {
                        continue;
                    }

                    while (addrs.hasMoreElements()) {
                        InetAddress inetAddress = addrs.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            if (inetAddress instanceof Inet4Address) {
                                return ((Inet4Address) inetAddress).getHostAddress();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Returns empty string when Wi-Fi is not connected, no WifiInfo is available, or the reported
     * value equals either of the two constants below, which are treated as no usable address.
     */
    public static String getWifiMacAddress(Context context) {
        if (!NetworkUtils.isWifiConnected(context)) {
            return "";
        }

        WifiInfo wifiInfo = getWifiInfo(context);
        if (wifiInfo == null) {
            return "";
        }
        String mac = wifiInfo.getMacAddress();
        if (mac.equalsIgnoreCase("02:00:00:00:00:00")
                || mac.equalsIgnoreCase("00:00:00:00:00:00")) {
            return "";
        }

        return mac;
    }

    /**
     * On Wi-Fi this delegates to getWifiMacAddress, which signals absence with an empty string;
     * otherwise it scans interfaces for the one named wlan0 and formats its hardware address. Any
     * exception, or no wlan0 with a hardware address, falls through to the all-zero string.
     */
    public static String getMacAddress(Context context) {
        try {
            if (NetworkUtils.isWifiConnected(context)) {
                return getWifiMacAddress(context);
            } else {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();

                while (networkInterfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = networkInterfaces.nextElement();
                    if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = networkInterface.getHardwareAddress();
                        if (macBytes == null || macBytes.length == 0) {
                            continue;
                        }

                        StringBuilder stringBuilder = new StringBuilder();
                        for (byte b : macBytes) {
                            // Each byte becomes two uppercase hex digits plus a colon, e.g. bytes
                            // 0A and 1B give "0A:1B:"; ArpTable, by contrast, stores lowercase.
                            stringBuilder.append(String.format("%02X:", b));
                        }

                        if (stringBuilder.length() > 0) {
                            // Removes the trailing colon the loop leaves after the last byte.
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        }

                        return stringBuilder.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "00:00:00:00:00:00";
    }

    /**
     * Returns the default display's size in pixels as width*height, e.g. "1080*1920"; empty string
     * when no WindowManager is returned.
     */
    public static String getScreenSize(@NonNull Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return "";
        }

        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);

        return displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
    }

    /**
     * Calls the static get(String) of the hidden android.os.SystemProperties class by reflection;
     * the receiver passed to invoke is ignored for a static method. An empty name, a missing class
     * or method, or any other failure yields empty string.
     */
    public static String getSystemProperty(String property) {
        if (TextUtils.isEmpty(property)) {
            return "";
        }

        try {
            Class<?> spClass = Class.forName("android.os.SystemProperties");
            Method method = spClass.getDeclaredMethod("get", String.class);

            return (String) method.invoke(spClass, property);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Offset of the default time zone from UTC in milliseconds at the current instant, daylight
     * saving included; a zone at UTC+8 without DST gives 28800000.
     */
    public static int getTimeZoneOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        Calendar c = GregorianCalendar.getInstance(timeZone);

        return timeZone.getOffset(c.getTimeInMillis());
    }
}
