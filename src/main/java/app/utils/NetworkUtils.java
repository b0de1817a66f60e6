/*
 * Looks up MAC addresses by interface name, caching each non-empty result in a static map. Wifi
 * addresses come from NetworkInterface on API 23 and above, and from WifiManager below that. The
 * WifiManager path may briefly switch wifi on.
 */
package app.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.lanvezo.ott.utils.LogUtils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class NetworkUtils {

    public static final String TAG = "NetworkUtils";

    public static final int TYPE_DISCONNECT = 0;

    public static final int TYPE_PPPOE = 14;

    /**
     * Keyed by interface name. null or empty results are stored too but fail the isEmpty check, so
     * those lookups are repeated on the next call.
     */
    public static Map<String, String> macCache = new HashMap<String, String>();

    public static String getEthernetMac() {
        return getMacAddress("eth0");
    }

    public static String getMacAddress(String interfaceName) {

        String mac = macCache.get(interfaceName);
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                // Returns the cached null or empty value without caching anything new.
                return mac;
            }
            byte[] hardwareAddress = findHardwareAddress(interfaces, interfaceName);
            if (hardwareAddress != null) {
                // Lower-case hex with no separators, for example bytes 00 1A 2B 3C 4D 5E become
                // "001a2b3c4d5e".
                mac = StringUtils.toHexString(hardwareAddress, 0, hardwareAddress.length);
            }
        } catch (Throwable e) {
            LogUtils.error(TAG, e);
        }

        LogUtils.debug(TAG, "getMacAddress : " + mac);
        macCache.put(interfaceName, mac);

        return mac;
    }

    public static byte[] findHardwareAddress(Enumeration<NetworkInterface> interfaces, String interfaceName) throws SocketException {
        // A null or blank name matches the first non-null interface.
        boolean hasInterfaceName = interfaceName != null && interfaceName.trim().length() > 0;
        byte[] hardwareAddress = null;

        while (interfaces.hasMoreElements()) {
            NetworkInterface networkInterface = interfaces.nextElement();
            // Stops at the first name match, case-insensitive, even if that interface reports no
            // hardware address.
            if (networkInterface != null && (!hasInterfaceName || networkInterface.getName().equalsIgnoreCase(interfaceName))) {
                hardwareAddress = networkInterface.getHardwareAddress();
                break;
            }
        }

        return hardwareAddress;
    }

    public static String getWifiMacAddress(Context context) {

        String mac = "";
        // The two branches give different formats: this one is lower-case hex without colons,
        // while the other strips colons from the WifiManager string.
        if (Build.VERSION.SDK_INT >= 23) { // 6.0及以上
            mac = getMacAddress("wlan0");
        } else { // 6.0以下
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                        Context.WIFI_SERVICE);
                mac = wifiManager.getConnectionInfo().getMacAddress();
                if ((TextUtils.isEmpty(mac) || mac.equals("00:00:00:00:00:00"))
                        && (!wifiManager.isWifiEnabled())) {
                    // wifi disabled: enable it temporarily to get the mac address.
                    wifiManager.setWifiEnabled(true);
                    int count = 0;
                    // Polls up to 10 times, 1 s apart, so the calling thread can block for about
                    // ten seconds.
                    while (count < 10) {
                        LogUtils.debug(TAG, "try to get wifi mac " + count);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mac = wifiManager.getConnectionInfo().getMacAddress();
                        if(mac == null || (mac.equals("00:00:00:00:00:00"))){
                            count++;
                            continue;
                        } else {
                            break;
                        }
                    }
                    // Wifi is switched back off whether or not an address was found.
                    wifiManager.setWifiEnabled(false);
                }
                // If mac is still null, this throws. The catch below then leaves null as the
                // result.
                mac = mac.replaceAll(":", "");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        LogUtils.debug(TAG, "getWifiMacAddress : " + mac);
        return mac;

    }

}
