/*
 * Static helpers for the upgrade flow, each a small wrapper that turns a failure into a fallback
 * value instead of an exception. It covers network state through ConnectivityManager, version code
 * and name through PackageManager, storage through StatFs, version comparison, file checks and
 * moves, MD5 checks, and running a command. Network and package lookups share private helpers that
 * return null on any error, and the public methods map that null to false, -1, 0 or "".
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import log.util.Utils;

/** Package, network, storage and file helpers of the app upgrade. */
public class SystemUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Connected, not just present: an active network that is still connecting gives false.
        return info != null && info.isConnected();
    }

    /** ConnectivityManager type of the active network (1 wifi, 9 ethernet, 0 mobile), -1 without one. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? -1 : info.getType();
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            // Any error, such as a missing permission, is treated as no network.
            return null;
        }
    }

    /**
     * Flags 0 asks only for basic fields, such as versionCode and versionName.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** The wired MAC address, or "" when it cannot be read. */
    public static String getMacAddress() {
        String mac = Utils.readEthMac();
        return mac == null ? "" : mac;
    }

    /**
     * Compares dotted version names part by part as numbers: "6.0.0.10" is after "6.0.0.6". A null
     * or empty name sorts first; a part that is not a number counts as 0.
     */
    public static int compareVersion(String v1, String v2) {
        if (TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2)) {
            // Both empty gives 0; only v1 empty gives -1; only v2 empty gives 1.
            return TextUtils.isEmpty(v1) ? (TextUtils.isEmpty(v2) ? 0 : -1) : 1;
        }
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0" and "1.2.1" comes after "1.2".
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? toLong(a[i]) : 0;
            long y = i < b.length ? toLong(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long toLong(String s) {
        try {
            // Trimmed first, so " 3" reads as 3; "3a" is not a number and counts as 0.
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }

    public static long getTotalSize(String path) {
        StatFs fs = new StatFs(path);
        // The size in bytes is block count times block size, kept in longs so that large volumes
        // do not overflow int.
        return fs.getBlockCountLong() * fs.getBlockSizeLong();
    }

    public static long getAvailableSize(String path) {
        StatFs fs = new StatFs(path);
        return fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
    }

    /** Whether the cache directory, where packages are saved, has room for a file of fileSize bytes. */
    public static boolean checkFreeStorage(Context context, long fileSize, boolean isPatch) {
        try {
            // Needs strictly more room than the file; any error, such as an unreadable path,
            // answers false.
            return getAvailableSize(getCacheDirectory(context).getAbsolutePath()) > fileSize;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        // Checked first, so a missing file or an empty path gives false without calling delete.
        return fileExists(path) && new File(path).delete();
    }

    public static boolean renameFile(String from, String to) {
        if (!fileExists(from)) {
            return false;
        }
        // The destination is deleted before renaming, so if renameTo then fails, nothing remains
        // at to.
        deleteFile(to);
        return new File(from).renameTo(new File(to));
    }

    /** Whether the file's MD5 equals md5 (hex, either case). */
    public static boolean checkMd5(String md5, String path) {
        if (TextUtils.isEmpty(md5) || !fileExists(path)) {
            return false;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            // Read in 8 KB chunks, so large packages are hashed without loading them whole.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
            // Compared ignoring case, so the expected hash may be in upper or lower case hex.
            return md5.equalsIgnoreCase(Utils.toHexString(digest.digest()));
        } catch (Exception e) {
            return false;
        } finally {
            Utils.closeQuietly(in);
        }
    }

    /** Runs a shell command and waits for it; false when it cannot run or exits non-zero. */
    public static boolean execCommand(String command) {
        try {
            // Runtime.exec splits the command on whitespace with no shell, and waitFor blocks the
            // calling thread until the process ends.
            return Runtime.getRuntime().exec(command).waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
