/*
 * Static helpers that describe the device and its environment: chip class, RAM and storage size,
 * MAC and IP addresses, Wi-Fi details, identity strings, system properties and cache folders. Most
 * methods take their Context from GlobalApplication.getApplication(), so the application must be
 * set first. Results are cached in public static fields (sBrandModel, sHwSerial, channel,
 * routerMac with wifiSsid and wifiRssi, gatewayIp, sSystemPropertyMethod, testDeviceMatched), and
 * each is kept only once a non-empty value is found. Nothing is synchronized, so concurrent first
 * calls may each compute the same value. Failures are mostly logged and turned into 0, "", null or
 * a default.
 */
package app.core.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;

public class DeviceUtil {
    /**
     * Returned for unknown values, and the starting value of wifiSsid and wifiRssi.
     */
    public static final String EMPTY = "";
    /**
     * The code getNetworkType returns for Wi-Fi; getIpAddress compares against it to choose the
     * WifiManager path.
     */
    public static final int TYPE_WIFI = 1;
    /**
     * Written only by setDeviceKey; it starts null.
     */
    public static String deviceKey = null;

    /**
     * Pairs of (encoded model, lower-case eth0 MAC) that isTestDevice compares against; the static
     * block below fills it once.
     */
    public static ArrayList<Pair<String, String>> testDevices;

    static {
        testDevices = new ArrayList<>();
        testDevices.add(new Pair<>("PX9", "a8:82:00:e3:e4:6e"));
        testDevices.add(new Pair<>("i71S", "5c:c6:d0:c3:d9:58"));
        testDevices.add(new Pair<>("HiTV-M1", "a4:ca:a0:8b:30:d1"));
        // 列表未被使用
        Arrays.asList("Hi3751V351", "Hi3751V563", "Hi3751V810", "Hi3751V811");
    }

    /**
     * isTestDevice sets this on its first match and nothing here clears it, so later checks skip
     * reading the file.
     */
    public static boolean testDeviceMatched = false;
    public static String sBrandModel;
    /**
     * Reflective handle to SystemProperties.get; getSystemProperty looks it up once and reuses it
     * on every later call.
     */
    public static Method sSystemPropertyMethod;
    /**
     * Holds whatever getChipType or isChipType338 last computed; both overwrite it on every call,
     * so it is not a cache.
     */
    public static String sChipType;
    /**
     * Cache for getHwSerial; it stays null until a non-empty serial has been read.
     */
    public static String sHwSerial;
    /**
     * Cache for getUmengChannel; it stays null while the app has no meta-data bundle.
     */
    public static String channel = null;

    /**
     * Goes through getChipType, so the RAM guess counts. With no property and 2048000 kB of RAM,
     * 2000 MB is at least 1945.6, which gives "938" and true.
     */
    public static boolean isChipType938() {
        String chipType = getChipType();
        return chipType != null && chipType.startsWith("938");
    }

    /**
     * Only the property can produce "358"; the RAM guess yields only "338", "638" or "938".
     */
    public static boolean isChipType338Or358() {
        String chipType = getChipType();
        return chipType != null && (chipType.startsWith("338") || chipType.startsWith("358"));
    }

    public static boolean isChipType338() {
        // Only the property is checked here, with no fallback to RAM. A device without the
        // property therefore reports false here even when getChipType() would guess "338".
        sChipType = getSystemProperty("persist.sys.chiptype", "");
        return !TextUtils.isEmpty(sChipType) && sChipType.startsWith("338");
    }

    /**
     * Returns the "persist.sys.chiptype" property when it is set. Otherwise the value is guessed
     * from total RAM. The property is read again on every call, and sChipType is overwritten each
     * time.
     */
    public static String getChipType() {
        sChipType = getSystemProperty("persist.sys.chiptype", "");
        if (TextUtils.isEmpty(sChipType)) {
            try {
                // A NumberFormatException from getTotalRamMb is caught below. That leaves
                // sChipType at the empty property value, so "" is returned.
                int totalRam = getTotalRamMb(GlobalApplication.getApplication());

                // Below 921.6 MB counts as "338", below 1945.6 MB (1920 + 25.6) as "638", anything
                // larger as "938". For example, a reading of 1900 MB gives "638". A RAM reading of
                // 0 after a failed /proc/meminfo read falls into "338".
                if (totalRam < 921.6) {
                    sChipType = "338";
                } else if (totalRam < (1920 + 25.6)) {
                    sChipType = "638";
                } else {
                    sChipType = "938";
                }
                Log.i("DeviceUtil", "getChipType, totalRam:" + totalRam + ", sChipType:" + sChipType);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return sChipType;
    }

    /**
     * Sums file lengths recursively. A null or unreadable directory makes listFiles() return null.
     * The resulting exception is caught, and whatever was summed so far is returned.
     */
    public static long getFolderSize(File f) {
        // This runs before the try, so a null f throws NullPointerException out of the method;
        // getExternalCacheSize catches that and returns 0.
        Log.d("getFolderSize", "path:" + f.getAbsolutePath());
        long size = 0;
        try {
            File[] files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
                // Each nested call catches its own failure and returns its partial sum, so one
                // unreadable subfolder does not stop the others from being counted.
                size += files[i].isDirectory() ? getFolderSize(files[i])
                        : files[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static long getFirstInstallTime() {
        long firstInstallTime = 0;
        try {
            // PackageInfo.firstInstallTime exists only from API 9, so older systems get 0.
            if (Build.VERSION.SDK_INT >= 9) {
                PackageManager packageManager = GlobalApplication.getApplication().getPackageManager();
                PackageInfo packInfo = packageManager.getPackageInfo(GlobalApplication.getApplication().getPackageName(), 0);
                // firstInstallTime is in milliseconds, so the result is in seconds since the
                // epoch. It stays 0 on failure.
                firstInstallTime = packInfo.firstInstallTime / 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    public static long getCacheSize() {
        // Internal cache only; getExternalCacheSize measures the external cache separately, and
        // nothing here adds the two.
        Context context = GlobalApplication.getApplication();
        final File cacheDir = context.getCacheDir();
        return getFolderSize(cacheDir);
    }

    public static long getExternalCacheSize() {
        try {
            // Measured only while external storage is mounted; otherwise, or on any error, the
            // result is 0.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                final File cacheDir = GlobalApplication.getApplication().getExternalCacheDir();
                return getFolderSize(cacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static double getInternalAvailableMb() {
        // Any argument other than 1 means available space, so 2 is only the convention these
        // wrappers use.
        return getStorageMb(2);
    }

    public static double getInternalTotalMb() {
        return getStorageMb(1);
    }

    /**
     * An argument of 1 returns total MB. Any other value returns MB available to the app. The
     * division truncates, so 4096-byte blocks × 1000 = 3 MB, not 3.9. Returns 0 on any failure.
     */
    public static double getStorageMb(int totalOrAvailable) {
        double sdSize;
        try {
            // 取得内部存储(data)路径
            File pathFile = Environment.getDataDirectory();
            android.os.StatFs statfs = new android.os.StatFs(pathFile.getPath());
            // 获取每个block的SIZE
            long nBlockSize = statfs.getBlockSize();

            // 1: Block总数, 其他: 可供程序使用的Block的数量
            long sizeOrCount = 1 == totalOrAvailable ? statfs.getBlockCount()
                    : statfs.getAvailableBlocks();

            // 计算标准大小使用：1024，当然使用1000也可以 
            long nSdTotalSize = nBlockSize * sizeOrCount / (1024 * 1024);
            // nBlockSize is long, so the product is taken in long arithmetic. For example, 4096 ×
            // 2,000,000 blocks = 8,192,000,000 bytes, which becomes 7812 MB without int overflow.
            sdSize = nSdTotalSize;
        } catch (Exception ex) {
            sdSize = 0;
            ex.printStackTrace();
        }
        return sdSize;
    }

    public static double getExternalAvailableMb() {
        return getExternalStorageMb(2);
    }

    public static double getExternalTotalMb() {
        return getExternalStorageMb(1);
    }

    /**
     * Same rule as getStorageMb, but for external storage. Returns 0 when it is not mounted.
     */
    public static double getExternalStorageMb(int totalOrAvailable) {
        // Starts at 0, so an unmounted card and a caught error both return 0.
        double sdSize = 0;
        try {
            // 判断sdcard上的空间       
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File pathFile = Environment.getExternalStorageDirectory();
                android.os.StatFs statfs = new android.os.StatFs(pathFile.getPath());

                // 获取SDCard上每个block的SIZE
                long nBlockSize = statfs.getBlockSize();

                // 1: Block总数, 其他: 可供程序使用的Block的数量
                long sizeOrCount = 1 == totalOrAvailable ? statfs.getBlockCount()
                        : statfs.getAvailableBlocks();

                // 计算标准大小使用：1024，当然使用1000也可以 
                long nSdTotalSize = nBlockSize * sizeOrCount / (1024 * 1024);
                // Same long arithmetic and truncation to whole MB as getStorageMb.
                sdSize = nSdTotalSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdSize;
    }

    /**
     * Returns 0 when the file cannot be read or parsed. The context argument is never used.
     */
    public static int getTotalRamMb(final Context context) {
        String line = null;
        try {
            FileReader reader = new FileReader(
                    "/proc/meminfo");
            BufferedReader br = new BufferedReader(reader, 8192);
            // Only the first line of /proc/meminfo is used, and its second whitespace-separated
            // field is taken as kB. For example, "MemTotal: 2048000 kB" gives 2048000 / 1024 =
            // 2000 MB, rounded up.
            line = br.readLine().split("\\s+")[1];
            br.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A parse failure in Float.valueOf is not caught here, so it propagates to the caller.
        int totalRam = 0;
        // A failed or missing read leaves line null, which gives 0 instead of an exception.
        if (null != line) {
            Float f = new Float(Float.valueOf(line) / (1024));
            double totalSize = f.doubleValue();
            totalRam = (int) Math.ceil(totalSize);
        }
        return totalRam;
    }

    /**
     * Returns the first non-loopback address whose text has no ':' (so IPv4 only), or null. The
     * inner loop resets ip to null on a rejected address so the outer check sees no match.
     */
    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface
                    .getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    // ip doubles as the loop's result: an address that passes breaks out with ip
                    // still set, while a rejected one is cleared before the next try.
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress()
                            && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }

                if (ip != null) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Test devices always get a fixed MAC. Otherwise eth0 is tried, then Wi-Fi. The result is
     * never null, but it may be empty.
     */
    public static String getDeviceMac() {
        if (isTestDevice()) {
            return "28:76:cd:01:d9:e3"; // 测试设备返回固定mac
        }

        String mac = getEthMac();
        if (TextUtils.isEmpty(mac)) {
            mac = getWifiMac();
        }
        return mac == null ? "" : mac;
    }

    /**
     * Reads the first line of the eth0 address file and trims it, keeping whatever letter case the
     * file has. It returns null when the file is missing, empty or unreadable, and has no fallback
     * of its own.
     */
    public static String getEthMac() {
        BufferedReader reader = null;
        String mac = null;
        try {
            try {
                reader = new BufferedReader(new FileReader("/sys/class/net/eth0/address"));
                mac = reader.readLine();
                // A null first line throws here. It is caught below, so mac stays null.
                mac = mac.trim();
                Log.d("DeviceUtil", "getEthMac by read file:" + mac);
            } catch (Exception ex) {
                Log.e("DeviceUtil", "Couldn't read eth mac address," + ex.getMessage());
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {

                }
            }
        }
        return mac;
    }

    /**
     * Tries four sources in turn until one gives a value: WifiManager, the wlan0 address file, the
     * wlan0 NetworkInterface, then getInterfaceMac. The last step returns "" on failure, so the
     * result is never null but may be empty.
     */
    public static String getWifiMac() {
        Log.i("DeviceUtil", "getWifiMac");
        String mac = null;
        try { // 先尝试用WifiManager获取
            WifiManager wifiManager = (WifiManager) GlobalApplication.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A null connection info throws here; the catch leaves mac null, so the fallbacks run.
            mac = wifiManager.getConnectionInfo().getMacAddress();
            Log.d("DeviceUtil", "getWifiMac by wifimanager:" + mac);
        } catch (Exception ex) {
            Log.e("DeviceUtil", "Couldn't read wifi mac address by wifimanager," + ex.getMessage());
        }

        // "02:00:00:00:00:00" is the placeholder newer Android versions return instead of the real
        // Wi-Fi MAC, so it is treated as unknown.
        if (mac == null || "02:00:00:00:00:00".equals(mac)) {
            // Cleared first, so that if the file cannot be opened the null survives and the
            // interface step below still runs, instead of the placeholder being returned.
            mac = null;
            BufferedReader reader = null;
            try { // 通过读取文件获取
                reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"));
                mac = reader.readLine();
                // An empty file makes readLine return null and trim throw; the catch then leaves
                // mac null.
                mac = mac.trim();
                Log.d("DeviceUtil", "getWifiMac by read file:" + mac);
            } catch (Exception ex) {
                Log.e("DeviceUtil", "Couldn't read wifi mac address by file," + ex.getMessage());
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {

                    }
                }
            }

            Log.i("DeviceUtil", "mac 1111111 :" + mac);
            // The interface fallback only runs when the wlan0 file gave nothing. It stops at the
            // first interface named wlan0, whether or not it has a hardware address.
            if (mac == null) { // 通过NetworkInterface获取
                try {
                    List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                    Log.i("DeviceUtil", "NetworkInterface list:" + all);
                    for (NetworkInterface nif : all) {
                        if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                            continue;
                        }

                        // getHardwareAddress can return null; mac then stays null, and the break
                        // below still ends the search at this interface.
                        byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes != null) {
                            StringBuilder res1 = new StringBuilder();
                            for (byte b : macBytes) {
                                // This path yields upper-case hex, while getInterfaceMac yields
                                // lower-case. Callers comparing MACs must not rely on case.
                                res1.append(String.format("%02X:", b));
                            }
                            if (res1.length() > 0) {
                                // Drops the trailing ':' left by the format; for example, "0A:1B:"
                                // becomes "0A:1B".
                                res1.deleteCharAt(res1.length() - 1);
                            }
                            mac = res1.toString();
                            Log.d("DeviceUtil", "getWifiMac by interface:" + mac);
                        }
                        break;
                    }
                } catch (Exception ex) {
                    Log.e("DeviceUtil", "Couldn't read wifi mac address by interface," + ex.getMessage());
                }

                Log.i("DeviceUtil", "依然未拿到mac :" + mac);
                if (mac == null) {
                    // getInterfaceMac uses the interface that owns the local IPv4 address, which
                    // may be eth0 rather than wlan0.
                    mac = getInterfaceMac();
                }
                Log.i("DeviceUtil", "will return mac:" + mac);
            }
        }
        return mac;
    }

    /**
     * Looks up the interface that owns the local IPv4 address and formats its hardware address as
     * lower-case colon hex. Returns "" when there is no address or an error occurs.
     */
    public static String getInterfaceMac() {
        String mac = "";
        try {
            InetAddress ip = getLocalInetAddress();
            NetworkInterface netInterface = NetworkInterface.getByInetAddress(ip);
            // A null ip or a null hardware address throws in these lines, and the catch then
            // leaves the result as "".
            byte[] macBytes = netInterface.getHardwareAddress();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < macBytes.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                // & 0xFF reads the byte as unsigned: byte -1 gives 255 and so "ff", not
                // "ffffffff".
                String s = Integer.toHexString(macBytes[i] & 0xFF);
                // 0 + s is string concatenation, so single hex digits get padded, e.g. "a" becomes
                // "0a".
                sb.append(s.length() == 1 ? 0 + s : s);

            }
            mac = sb.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mac;
    }

    /**
     * Caches the BSSID upper-cased with its colons removed, e.g. "AA:BB:CC:DD:EE:FF" becomes
     * "AABBCCDDEEFF". The SSID and RSSI are only refreshed alongside it, so after the first
     * success all three stay fixed for the life of the process.
     */
    public static String getRouterMac() {
        if (!TextUtils.isEmpty(routerMac)) {
            return routerMac;
        }
        WifiManager wifiManager = (WifiManager) GlobalApplication.getApplication().getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo wifiInfo;
        // Returning before any assignment leaves routerMac null, so the next call asks the system
        // again.
        if ((wifiInfo = wifiManager.getConnectionInfo()) == null)
            return null;
        // A null or empty BSSID is returned as it is and not cached; wifiSsid and wifiRssi then
        // keep their earlier values.
        routerMac = wifiInfo.getBSSID();
        if (!TextUtils.isEmpty(routerMac)) {
            routerMac = routerMac.toUpperCase();
            routerMac = routerMac.replace(":", "");

            wifiSsid = wifiInfo.getSSID();
            if (!TextUtils.isEmpty(wifiSsid)) {
                // '#' and quote marks are stripped before URL-encoding. getSSID() wraps names in
                // quotes.
                wifiSsid = wifiSsid.replaceAll("#", "");
                wifiSsid = wifiSsid.replaceAll("\"", "");
                try {
                    // For example, a name reported in quotes as My Home loses the quotes, then
                    // encodes to My+Home, because URLEncoder turns spaces into '+'.
                    wifiSsid = URLEncoder.encode(wifiSsid.trim(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Signal strength in dBm as text, for example "-55".
            wifiRssi = String.valueOf(wifiInfo.getRssi());
        }
        Log.d("DeviceUtil", "getRouterMac: " + routerMac + ", wifi ap name:" + wifiSsid + ", wifi rssi:" + wifiRssi);
        return routerMac;
    }

    /**
     * Set only by getRouterMac, so this is EMPTY until that call has succeeded once.
     */
    public static String getWifiSsid() {
        return wifiSsid;
    }

    public static String getWifiRssi() {
        return wifiRssi;
    }

    /**
     * Deletes children depth-first, then the directory itself only if it ended up empty. With
     * deleteSelf false the root is kept but emptied.
     */
    public static void deleteRecursively(String dir, boolean deleteSelf) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        try {
            File root = new File(dir);
            if (root.isDirectory()) {
                File[] files = root.listFiles();
                // An unreadable directory makes listFiles return null. The resulting exception
                // ends this whole call, skipping the remaining children and the root.
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i].getAbsolutePath(), true);
                }
            }
            if (deleteSelf) {
                if (!root.isDirectory()) {// 文件  
                    root.delete();
                } else {
                    // A child that failed to delete keeps this directory non-empty, so the
                    // directory is kept as well.
                    if (root.listFiles().length == 0) {
                        root.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断指定进程是否在前台
     */
    public static boolean isProcessForeground(Context context, String pkgName) {
        try {
            ActivityManager activityManager = (ActivityManager) (context
                    .getSystemService(Context.ACTIVITY_SERVICE));
            // 获得系统里正在运行的所有进程
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessesList = activityManager
                    .getRunningAppProcesses();
            // A null list counts as not in the foreground.
            if (runningAppProcessesList == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessesList) {
                // Only IMPORTANCE_FOREGROUND counts, so visible or service-level processes give
                // false.
                if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // Matches on process name, so a pkgName only matches that package's main
                    // process.
                    if (runningAppProcessInfo.processName.equals(pkgName)) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean isTopActivityPackage(Context context, String pkgName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is inspected. Any failure, such as an empty task list, returns
            // true rather than false.
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            // The package of the top activity must match exactly; an empty pkgName gives false
            // whenever the lookup itself works.
            if (!TextUtils.isEmpty(pkgName) && pkgName.equals(cn.getPackageName())) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            Log.e("DeviceUtil", "Get is wifi connect error!");
            return false;
        }
        // Reads the Wi-Fi entry directly, not the active network, so a connected Wi-Fi counts even
        // when another network is the active one.
        NetworkInfo mWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mWifi != null && mWifi.isConnected());
    }

    /**
     * Cache for getRouterMac, held as upper-case hex without colons; it stays null until a BSSID
     * is read.
     */
    public static String routerMac = null;
    /**
     * URL-encoded SSID, refreshed only together with routerMac, and only while that cache is still
     * empty.
     */
    public static String wifiSsid = EMPTY;
    public static String wifiRssi = EMPTY;

    /**
     * @return int 设备宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Width in pixels of the default display, in its current orientation.
        return dm.widthPixels;
    }

    public static boolean isDebugEnabled() {
        // Always false; it reads neither AppContext.debugMode nor DebugFlags.
        return false;
    }

    /**
     * SystemProperties is reached through reflection. The Method is cached after the first lookup.
     * Any failure returns defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Method getMethod = null;
            if (sSystemPropertyMethod == null) {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                getMethod = cls.getMethod("get", new Class<?>[]{
                        String.class, String.class});
                sSystemPropertyMethod = getMethod;
            }

            // Invoked with a null receiver because get is static; it returns the property value,
            // or defaultValue when the property is unset.
            return (String) sSystemPropertyMethod.invoke(null, key, defaultValue);
        } catch (Exception ex) {
            Log.e("DeviceUtil", "Reflect error: " + ex.toString());
        }
        return defaultValue;
    }

    /**
     * Reads the "hwserial=" line from /tmp/tvinfo and keeps at most its first 5 characters. The
     * value is cached only once it is non-empty, so the file is read again until one is found.
     */
    public static String getHwSerial() {
        if (!TextUtils.isEmpty(sHwSerial)) {
            return sHwSerial;
        }

        FileInputStream in = null;
        InputStreamReader reader = null;
        BufferedReader br = null;
        try {
            in = new FileInputStream(new File("/tmp/tvinfo"));
            reader = new InputStreamReader(in);
            br = new BufferedReader(reader);
            String str = "";
            while ((str = br.readLine()) != null) {
                str = str.trim();
                // Lines are trimmed first, so leading spaces before hwserial= are accepted.
                if (str.startsWith("hwserial=")) {
                    // The cut is made after the first '=', so a value that itself contains '='
                    // stays whole.
                    int endIndex = str.indexOf("=") + 1;
                    String serial = str.substring(endIndex);
                    Log.d("DeviceUtil", "getChanghongDeviceModel serial:" + serial);
                    // substring never returns null, so only an empty value skips this line, and
                    // scanning then continues with later hwserial= lines.
                    if (serial != null && serial.length() > 0) {
                        serial = serial.trim();
                        if (serial.length() >= 5) {
                            // For example, "hwserial=  12345678" trims to "12345678" and keeps
                            // "12345".
                            sHwSerial = serial.substring(0, 5);
                        } else {
                            sHwSerial = serial;
                        }
                        break;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
                if (null != reader) {
                    reader.close();
                }
                if (null != br) {
                    br.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return sHwSerial;
    }

    public static String getBrandModel() {
        if (!TextUtils.isEmpty(sBrandModel)) {
            return sBrandModel;
        }
        final String model = Build.BRAND + "_" + Build.MODEL;
        // For example, brand "b" and model "My TV" give "b_MyTV". The '_' always makes the value
        // non-empty, so it is computed only once per process.
        sBrandModel = model.replaceAll(" ", "");
        return sBrandModel;
    }

    public static String getEncodedModel() {
        String model = "";
        try {
            model = Build.MODEL;
            // Spaces are removed before encoding, so no '+' can appear; other reserved characters
            // are percent-encoded, so "A/B" becomes "A%2FB". Nothing is cached here.
            model = model.replaceAll(" ", "");
            model = URLEncoder.encode(model, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            model = "";
        }
        return model;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The context argument is not used.
     */
    public static String getDeviceBrand(Context context) {
        return Build.BRAND;
    }

    public static String getDeviceId() {
        return app.util.DeviceId.getDeviceId();
    }

    public static String getImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The IMEI is only read on API 26+ with READ_PHONE_STATE granted. Everything else gets
        // EMPTY.
        if (telephonyManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return EMPTY;
            } else {
                return telephonyManager.getImei();
            }
        }

        return EMPTY;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getGatewayIp() {
        if (TextUtils.isEmpty(gatewayIp)) {
            String[] ipConfig = AppConfig.channel.split("\\.");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < ipConfig.length; i++) {
                if (i == 3) {
                    builder.append("1");
                } else {
                    builder.append(ipConfig[i]);
                    builder.append(".");
                }
            }
            gatewayIp = builder.toString();
        }
        return gatewayIp;
    }

    public static String gatewayIp;

    public static boolean hasWriteStoragePermission(Context context) {
        // Uses checkCallingOrSelfPermission, so during an IPC call a grant held by either the
        // calling process or this app counts.
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static File getCacheDirectory(Context context) {
        File appCacheDir = null;
        String externalStorageState;
        try {
            // Any exception from reading the storage state counts as not mounted.
            externalStorageState = Environment.getExternalStorageState();
        } catch (Exception e) {
            externalStorageState = "";
        }

        // The external cache is used only when storage is mounted and the write permission is
        // granted.
        if (Environment.MEDIA_MOUNTED.equals(externalStorageState) && hasWriteStoragePermission(context)) {
            appCacheDir = context.getExternalCacheDir();
        }
        if (appCacheDir == null) {
            // The internal cache is the fallback when the external one is ruled out or
            // getExternalCacheDir returns null.
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            // This is the last resort when neither external nor internal cache directories are
            // available.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            Log.w("DeviceUtil", "Can't define system cache directory! " + cacheDirPath + " will be used.");
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    public static File getCacheFile() {
        // Requires GlobalApplication to be set, since the context comes from it.
        return getCacheDirectory(GlobalApplication.getApplication());
    }

    /**
     * Reads the UMENG_CHANNEL meta-data as an int and caches its text. A missing key gives "0".
     * When no meta-data exists the result is null and the lookup is repeated on the next call.
     */
    public static String getUmengChannel() {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        try {
            PackageManager packageManager = GlobalApplication.getApplication().getPackageManager();
            if (packageManager != null) {
                String packageName = GlobalApplication.getApplication().getPackageName();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // Bundle.getInt also gives 0 when the value is stored as text rather than as
                    // an integer.
                    channel = String.valueOf(applicationInfo.metaData.getInt("UMENG_CHANNEL"));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    public static String getAppLabel(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo;
            // labelRes is 0 when the label is a literal string; getString(0) then throws, and the
            // catch returns null.
            int resId = applicationInfo.labelRes;
            return context.getResources().getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void playClickSound(int effect, View view) {
        if (null == view) {
            return;
        }
        // Defaults to enabled when the setting does not exist. Only an explicit 0 silences the
        // effect.
        int isEnable = 1;
        try {
            isEnable = Settings.System.getInt(GlobalApplication.getApplication().getContentResolver(),
                    Settings.System.SOUND_EFFECTS_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        if (0 == isEnable) {
            return;
        }

        view.playSoundEffect(effect);
    }

    public static String getCurrentYear() {
        // The year in the device's default time zone.
        Calendar C = Calendar.getInstance();
        int year = C.get(Calendar.YEAR);
        return String.valueOf(year);
    }

    /**
     * 判断是否是特殊的测试设备, 仅在打开TestDevice日志开关时检查
     *
     * @return true是测试设备, 需要做特殊处理. 否则返回false
     */
    public static boolean isTestDevice() {
        // The check only runs when the "TestDevice" log tag is enabled at DEBUG. Once a match is
        // found it is remembered for the process.
        if (Log.isLoggable("TestDevice", Log.DEBUG)) {
            if (testDeviceMatched)
                return true;

            String model = DeviceUtil.getEncodedModel();
            String mac = DeviceUtil.getEthMac();
            // The model is the URL-encoded, space-stripped Build.MODEL and the MAC is lower-cased,
            // so the list entries must use the same forms.
            if ((mac != null)) {
                mac = mac.toLowerCase();
                for (Pair<String, String> pair : testDevices) {
                    if (TextUtils.equals(model, pair.first)
                            && TextUtils.equals(mac, pair.second)) {
                        Log.d("DeviceUtil", "isTestDevice model:" + model + ", mac:" + mac);
                        testDeviceMatched = true;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //  判断网络状态
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // Null when no network is active or the lookup fails.
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                return cm.getActiveNetworkInfo();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    // 1: wifi, 2: 有线, 3: 移动网络, -1: 未连接或其他类型
    public static int getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo(GlobalApplication.getApplication());
        // Connected networks of any type other than mobile, Wi-Fi and Ethernet also give -1.
        if (info != null && info.isConnected()) {
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                return 3;
            }
            if (type == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            }
            if (type == ConnectivityManager.TYPE_ETHERNET) {
                return 2;
            }
        }
        return -1;
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo(GlobalApplication.getApplication());
        // Uses isAvailable rather than isConnected, so this can be true while a connection is
        // still being set up.
        return info != null && info.isAvailable();
    }

    public static String getIpAddress() {
        int type = getNetworkType();
        if (TYPE_WIFI == type) {
            WifiManager wifiManager = (WifiManager) GlobalApplication.getApplication().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // The int holds the address low byte first, so 0x0501A8C0 gives 192.168.1.5.
            int ipAddress = wifiInfo.getIpAddress();
            return String.format(Locale.US, "%d.%d.%d.%d",
                    (ipAddress & 0xff), (ipAddress >> 8 & 0xff),
                    (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
        } else {
            // Wired, mobile and offline states all scan the interfaces for the first up,
            // non-loopback IPv4 address; "" is returned when none is found.
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    if (intf.isUp()) {
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()) {
                                String ip = inetAddress.getHostAddress();
                                // for getting IPV4 format
                                if (!ip.contains("::") && !ip.contains(":")) {
                                    return ip;
                                }
                            }
                        }
                    }
                }
            } catch (SocketException ex) {
                Log.e("IpAddress", ex.toString());
            }
        }
        return "";
    }

    public static String getDeviceKey() {
        // String concatenation turns an unset key into the text "null", never a null reference.
        return EMPTY + deviceKey;
    }

    public static void setDeviceKey(String deviceKey) {
        DeviceUtil.deviceKey = deviceKey;
    }

    public static String getEmptyValue() {
        return EMPTY;
    }

    /**
     * 获取应用版本
     */
    public static String getVersionName() {
        String versionName;
        try {
            PackageInfo pinfo = GlobalApplication.getApplication().getPackageManager().getPackageInfo(GlobalApplication.getApplication().getPackageName(), 0);
            if (pinfo != null && !TextUtils.isEmpty(pinfo.versionName)) {
                versionName = pinfo.versionName;
            } else {
                versionName = DeviceUtil.getEmptyValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A lookup failure gives "versionUnknown", while a missing version name gives EMPTY.
            versionName = "versionUnknown";
        }
        return versionName;
    }

    public static double getAvailableStorageMb() {
        double available = -1;
        try {
            available = getInternalAvailableMb();
            double external = getExternalAvailableMb();
            // When internal and external report the same figure, they are taken to be the same
            // volume and counted once. Two distinct volumes that happen to be equal in size are
            // also counted once.
            if (available != external) {
                available += external;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            available = 0;
        }
        return available;
    }

    public static double getTotalStorageMb() {
        // Same rule as getAvailableStorageMb: equal figures are counted once, and a failure gives
        // 0.
        double total = -1;
        try {
            total = getInternalTotalMb();
            double external = getExternalTotalMb();
            if (total != external) {
                total += external;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            total = 0;
        }
        return total;
    }

    public static String getAppVersion() {
        if (StrategyConfig.forbidYoukuMedia()) {
            return "5.1.6.1";
        } else {
            return DeviceUtil.getGatewayIp();
        }
    }

    public static String getUmengChannelName() {
        // getUmengChannelName, getChannel and getChannelId all return the same cached value from
        // getUmengChannel.
        return DeviceUtil.getUmengChannel();
    }

    public static String getChannel() {
        return DeviceUtil.getUmengChannel();
    }

    /** Brand and model without spaces, e.g. "realtek_rtd299x_tv030". */
    public static String getDeviceModel() {
        return getBrandModel();
    }

    public static String getChannelId() {
        return getUmengChannel();
    }

    /** The vendor's own model code (hwserial of /tmp/tvinfo), or null where the device has none. */
    public static String getCustomModel() {
        return getHwSerial();
    }

    public static String getWifiApName() {
        // URL-encoded SSID; it stays EMPTY until getRouterMac has run successfully.
        return getWifiSsid();
    }

    public static boolean isLowEndDevice() {
        return StrategyConfig.isLowHardwareDevice();
    }

    public static boolean isLowMemoryDevice() {
        return StrategyConfig.useExtremeMemory();
    }
}
