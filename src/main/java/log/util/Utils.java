/*
 * Static helpers around log files and device details: trimming and ageing out files in a
 * directory, quiet close helpers, stream and file copying, exporting a file to a removable volume,
 * toggling a verbose-log system property, and looking up the active network interface, MAC
 * addresses and the external storage path. copyToUsb chains several of them: getExternalStorageDir
 * finds the volume, deleteOlderThan clears old exports, and copyFile moves the bytes through
 * copyStream. getMacAddress tries readEthMac first and getWifiMac second. Most helpers catch their
 * own failures and return null, false or a default instead of throwing.
 */
package log.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class Utils {

    /**
     * Always returns false; no field or setting is consulted.
     */
    public static boolean isEnabled(){
        return false;
    }

    /**
     * Trim dir to max size by delete files from oldest to newest.
     */
    public static void trimDirToSize(final File dir, final long maxSize) {


        // A null from listFiles, when dir is missing or unreadable, throws NullPointerException in
        // the loop; the catch below swallows it, so nothing is deleted.
        try {
            final List<File> files = new ArrayList<>();
            long totalSize = 0;
            // Sizes come from File.length, so a subdirectory adds only its own entry size, not its
            // contents, and deleting a non-empty one fails.
            for (final File file : dir.listFiles()) {
                totalSize += file.length();
                files.add(file);
            }

            // Deletion goes oldest-first by modification time. For example, 30 MB total against a
            // 20 MB cap removes the oldest files until the total is at most 20 MB.
            if (totalSize > maxSize) {
                Collections.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(final File f1, final File f2) {
                        long t1 = f1.lastModified();
                        long t2 = f2.lastModified();
                        // Comparing with == and < instead of subtracting keeps large timestamp
                        // differences from overflowing an int result.
                        return t1 == t2 ? 0 : t1 < t2 ? -1 : 1;
                    }
                });
            }

            // Stops once the running total reaches the cap or the list ends. When no sort ran,
            // totalSize is already within the cap, so the body never runs on unsorted files.
            for (int i = 0; totalSize > maxSize && i < files.size(); i++) {
                File f = files.get(i);
                // The size is subtracted even if delete fails, so the loop can stop while the
                // directory is still over the limit.
                totalSize -= f.length();
                f.delete();
            }
        }  catch (Exception e) {
            // ignore
        }
    }

    /**
     * Delete files older than specified time difference in milliseconds
     */
    public static void deleteOlderThan(File dir, final long diffInMillis) {
        // A null dir returns at once without touching anything.
        if (dir == null) {
            return;
        }

        // The clock is read once, so every file is measured against the same instant.
        final long currentTimeInMillis = System.currentTimeMillis();

        final File[] files = dir.listFiles(new FileFilter() {
            public boolean accept(File f) {
                // Strictly greater than the age, so a file exactly diffInMillis old is kept.
                return (currentTimeInMillis - f.lastModified() > diffInMillis);
            }
        });

        // listFiles returns null when dir is not a directory or cannot be read.
        if (files == null) {
            return;
        }

        for (final File tmp : files) {
            // Each delete result is ignored: a file that cannot be deleted stays, and an old
            // subdirectory is removed only if it is empty.
            tmp.delete();
        }
    }

    /**
     * Null is ignored and any Throwable from close is swallowed, so this never throws.
     */
    public static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Same contract as closeCursor for any Closeable: null is tolerated and failures are silent.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Null is tolerated, and any Throwable from disconnect is swallowed.
     */
    public static void disconnectQuietly(HttpURLConnection conn) {
        try {
            if (conn != null) {
                conn.disconnect();
            }
        } catch (Throwable e) {
        }
    }



    /**
     * Both streams are closed here, whether or not the copy succeeds.
     */
    public static boolean copyFile(File src, File dst) throws IOException {
        // If opening src fails, the exception leaves before anything else is opened; if opening
        // dst fails, the outer finally still closes the input.
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                copyStream(in, out);
            } finally {
                // out is closed directly, so a failure while closing the destination propagates as
                // IOException, unlike the quiet close of the input.
                out.close();
            }
        } finally {
            closeQuietly(in);
        }
        // The result is always true; every failure leaves by exception instead.
        return true;
    }

    public static void copyStream(InputStream inputStream, OutputStream outStream) throws IOException {

        // A fixed 4096-byte buffer bounds memory whatever the stream length.
        byte[] tmp = new byte[4096];
        int length;
        // Copies until end of stream; the caller owns and closes both streams.
        while ((length = inputStream.read(tmp, 0, tmp.length)) >= 0) {
            // Only the bytes actually read are written, so a short final read never repeats stale
            // buffer contents.
            outStream.write(tmp, 0, length);
        }
    }

    /**
     * Copies the file into a log directory on the removable volume, first clearing exported logs
     * older than three days. Returns false when no removable volume is found; other failures throw
     * IOException with a user-facing message.
     */
    public static boolean copyToUsb(Context ctx, String path) throws IOException {
        // Null means neither lookup in getExternalStoragePath found a removable volume path.
        File usb = getExternalStorageDir(ctx);
        File dir;
        if (usb == null) {
            return false;
        }
        dir = new File(usb, "tv_fun_logreporter_log");
        if (!dir.exists() ) {
            // mkdir creates only the last path element; its result alone decides whether the
            // app-specific fallback is tried.
            boolean resultMkdir = dir.mkdir();
            Log.d("Utils", "copyToUsb create root log dir result:" + resultMkdir);
            if (!resultMkdir) {
                // If the top-level directory cannot be created, the app-specific directory is
                // tried instead. mkdir does not create parents, so this only works when they
                // already exist.
                dir = new File(usb,  "/Android/data/" + ctx.getPackageName() + "/files");
                if(!dir.exists()) {
                    resultMkdir =  dir.mkdir();
                    Log.d("Utils", "copyToUsb create Android dir:" + dir.getAbsolutePath() + " result:" + resultMkdir);
                }
            }
        }


        // Reached when no folder exists after the attempts above; the free-space check below picks
        // which message is thrown.
        if(!dir.exists()) {
            StatFs sf = new StatFs(usb.toString());
            // Free bytes are block size times available blocks. The long getters exist from API
            // 18; below that the int block size is widened first, so the product cannot overflow
            // int. Example: 4096-byte blocks with 200 free give 819200 bytes, under 1048576, so
            // the low-space message is thrown.
            long last=Build.VERSION.SDK_INT >= 18 ? sf.getBlockSizeLong() * sf.getAvailableBlocksLong():(long) sf.getBlockSize() * sf.getAvailableBlocks();
            // Under 1 MiB free is reported as low space; any other reason the directory is missing
            // is reported as a volume state error.
            if(last < 1024*1024) {
                throw new IOException("导出日志失败：U盘剩余空间不足!");
            }else {
                throw new IOException("导出日志失败：U盘状态错误，请重启电视后重试。");
            }
        }

        // Cleanup runs on whichever folder was chosen, the top-level one or the app-specific
        // fallback.
        deleteOlderThan(dir, TimeUnit.DAYS.toMillis(3));

        File src = new File(path);
        // The copy keeps the source's file name, so exporting a file with the same name again
        // overwrites the earlier copy.
        File dst  = new File(dir,src.getName());

        // Any failure, including a missing source file, becomes one generic IOException; the
        // original message is only logged.
        try {
            copyFile(src, dst);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            if (!TextUtils.isEmpty(errMsg)) {
                // ENOSPC in the errno text means the device ran out of space; this only changes
                // the logged message, not the thrown one.
                if (errMsg.indexOf("ENOSPC") != -1) {
                    errMsg = "导出日志失败：U盘剩余空间不足!";
                }
            }

            Log.e("Utils", "copyToUsb exception:" + errMsg);
            throw new IOException("导出日志失败：复制文件出错!");
        }
        return true;
    }



    public static void enableVerboseLog(boolean enable) {
        try {
            // Value 0 enables verbose logging and 1 disables it. The getprop read-back only logs
            // the result; setprop may fail silently without permission.
            Runtime.getRuntime().exec("setprop sys.release.logFilter " + (enable ? 0 : 1));
            Process p = Runtime.getRuntime().exec("getprop sys.release.logFilter");
            InputStreamReader reader = new InputStreamReader(p.getInputStream());
            BufferedReader br = new BufferedReader(reader);
            // Only the first output line is read, and readLine gives null when getprop prints
            // nothing.
            String str = br.readLine();
            Log.d("Utils", "enableVerboseLog enable:" + enable + ", logFilter:" + str);
        } catch (Throwable e) {
            // Any failure, including a refused exec, is printed and swallowed, so the method never
            // throws.
            e.printStackTrace();
        }
    }

    /**
     * The lint suppression covers the API 23 calls, which are made inside a try.
     */
    @SuppressLint("NewApi")

    public static String findActiveInterface(Context context, String defaultName) {
        // Stays null until one of the two lookups yields a name.
        String name = null;
        try {

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


            // getActiveNetwork exists from API 23 only; on older versions the Throwable is
            // swallowed and the hidden method below is tried.
            try {
                name = cm.getLinkProperties(cm.getActiveNetwork()).getInterfaceName();
            } catch (Throwable t) {
                // ignore it
            }

            if (TextUtils.isEmpty(name)) {
                // hidden api: getActiveLinkProperties
                Method m = cm.getClass().getMethod("getActiveLinkProperties");
                // A null LinkProperties here throws NullPointerException, which the outer catch
                // takes, leading to the fallback in finally.
                LinkProperties lp = (LinkProperties) m.invoke(cm);
                name = lp.getInterfaceName();
            }

            Log.d("Utils", "findActivityInterface name:" + name);
        } catch (Throwable ig) {
            ig.printStackTrace();
        } finally {
            // A lookup that fails or returns empty falls back to defaultName, then to "wlan0", so
            // the result is never empty.
            if (TextUtils.isEmpty(name)) {
                name = !TextUtils.isEmpty(defaultName) ? defaultName : "wlan0";
            }
        }
        // Example: with no active network and defaultName "eth0" the result is "eth0"; with an
        // empty defaultName it is "wlan0".
        return name;
    }


    /**
     * Reads the wired interface's address from sysfs, and returns null after logging when the file
     * is missing or unreadable.
     */
    public static String readEthMac(){

        BufferedReader bufferedReader = null;
        String mac = null;
        try
        {
            try
            {
                bufferedReader = new BufferedReader(new FileReader("/sys/class/net/eth0/address"));
                mac = bufferedReader.readLine();
                // A file with no lines makes readLine return null; the NullPointerException is
                // caught and null is returned.
                mac = mac.trim();

                Log.d("Utils","getEthMac by read file:"+mac);
            }
            catch (Exception e)
            {
                Log.e("Utils", "Couldn't read eth mac address", e);
            }
        }finally
        {
            // The reader is closed whenever it was opened, and a failing close is ignored.
            if (bufferedReader != null)
            {
                try
                {
                    bufferedReader.close();
                }
                catch (IOException e)
                {
                }
            }
        }

        // A successful read is returned trimmed, in the file's own format.
        return mac;
    }


    /**
     * Two-stage lookup for a removable volume path: first StorageManager's volume list through
     * reflection, then the SECONDARY_STORAGE environment variable. Returns null when both find
     * nothing.
     */
    public static String getExternalStoragePath(Context ctx) {

        String dir = null;
        try {

            StorageManager sm = (StorageManager) ctx.getSystemService(Context.STORAGE_SERVICE);
            // Volumes are read through reflection; any failure falls through to the environment
            // variable lookup.
            Class<?> volumeClass = Class.forName("android.os.storage.StorageVolume");
            Method getPath = volumeClass.getMethod("getPath");
            Method isPrimary = volumeClass.getMethod("isPrimary");
            Method isRemovable = volumeClass.getMethod("isRemovable");
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            getVolumeList.setAccessible(true);
            getPath.setAccessible(true);
            isRemovable.setAccessible(true);
            isPrimary.setAccessible(true);

            // The volume list is handled through java.lang.reflect.Array, so its element type need
            // not be known at compile time.
            Object result = getVolumeList.invoke(sm);

            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                // Unboxing throws if a call returns null; the catch below handles that like any
                // other failure, leaving dir unset.
                boolean primary = (Boolean) isPrimary.invoke(storageVolumeElement);
                // the first removable, non-primary volume is the external storage
                if (!primary && (Boolean) isRemovable.invoke(storageVolumeElement)) {
                    dir = path;
                    Log.d("Utils", "getExternalStoragePath part1 find external storage path:" + dir);
                    break;
                }
            }

        } catch (Throwable e) {

            Log.e("Utils", "getExternalStoragePath part1 exception!" + e);
        }

        // The environment fallback runs when the first stage found nothing or threw partway
        // through.
        if (TextUtils.isEmpty(dir)) {

            try {
                Map<String, String>   stringMap = System.getenv();
                Set<String> keys= stringMap.keySet();
                // Every variable is scanned rather than the key looked up directly;
                // EXTERNAL_STORAGE is only logged and never becomes the result.
                for(String key:keys){
                    String value=stringMap.get(key);
                    if ("SECONDARY_STORAGE".equals(key)) {
                        // SECONDARY_STORAGE may list several paths separated by colons; only the
                        // first one is used.
                        if (!TextUtils.isEmpty(value) && value.contains(":")) {
                            value = value.split(":")[0];
                        }
                        // Example: "/mnt/a:/mnt/b" becomes "/mnt/a". An empty value is stored as
                        // is, and getExternalStorageDir treats empty the same as null.
                        dir = value;
                        Log.d("Utils", "getExternalStoragePath part2 find external storage path:" + dir);
                    } else if ("EXTERNAL_STORAGE".equals(key)) {
                        Log.d("Utils", "getExternalStoragePath part2 find inner storage path:" + value);
                    }
                }
            } catch (Throwable e) {
                Log.e("Utils", "getExternalStoragePath part2 exception!" + e);
            }

        }

        return dir;
    }

    /**
     * Wraps the path in a File, or returns null when no path was found; whether the path exists is
     * not checked.
     */
    public static File getExternalStorageDir(Context ctx) {
        File dir = null;
        String usb = getExternalStoragePath(ctx);
        if(!TextUtils.isEmpty(usb)){
            dir = new File(usb);
        }
        return dir;
    }

    /**
     * The wired MAC is preferred; the Wi-Fi MAC is used only when the wired one cannot be read.
     */
    public static String getMacAddress(Context context) {

        // readEthMac returns null on failure, which isEmpty treats like an empty line, so the
        // Wi-Fi lookup then runs.
        String mac = readEthMac();
        if(TextUtils.isEmpty(mac)){
            mac = getWifiMac(context);
        }
        return mac;

    }

    /**
     * mac address format: xx:xx:xx:xx:xx:xx
     */
    public static String getWifiMac(Context context) {
        String mac=null;
        try {
            // A null service or connection info throws NullPointerException, which is caught,
            // leaving mac null so the fallbacks below run.
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            mac = info.getMacAddress();
            Log.d("Utils","getWifiMac by wifimanager:"+mac);
        } catch (Exception e) {
            //ignore it
            e.printStackTrace();
        }

        // 02:00:00:00:00:00 is the placeholder newer Android versions return instead of the real
        // MAC, so the sysfs file and the interface list are tried next.
        if(mac==null||"02:00:00:00:00:00".equals(mac)) {
            BufferedReader bufferedReader = null;
            String mac1=null;
            try
            {
                try
                {
                    // The same sysfs read as readEthMac, done for wlan0.
                    bufferedReader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"));
                    mac1 = bufferedReader.readLine();
                    mac1 = mac1.trim();

                    Log.d("Utils","getWifiMac by read file:"+mac1);
                }
                catch (Exception e)
                {
                    Log.e("Utils", "Couldn't read wifi mac address", e);
                }
            }finally
            {
                if (bufferedReader != null)
                {
                    try
                    {
                        bufferedReader.close();
                    }
                    catch (IOException e)
                    {
                    }
                }
            }

            // A value read from sysfs wins, and the interface scan is skipped.
            if(mac1!=null)
            {
                return mac1;
            }



            try
            {
                // Only an interface named wlan0, in any letter case, is considered, and the first
                // match returns.
                for(NetworkInterface inf:Collections.list(NetworkInterface.getNetworkInterfaces())){
                    if("wlan0".equalsIgnoreCase(inf.getName()))
                    {
                        byte[] macdata = inf.getHardwareAddress();
                        if (macdata == null)
                        {
                            // mac1 is always null here, since a non-null mac1 returned earlier, so
                            // a missing hardware address yields null.
                            return mac1;
                        }
                        StringBuilder buf = new StringBuilder();
                        // %02X formats a negative byte as its unsigned value, so -1 prints FF. Six
                        // bytes produce 18 characters ending in a colon, and removing it leaves
                        // the 17-character form.
                        for (byte b : macdata)
                        {
                            // Produces uppercase colon-separated pairs, the same format as the
                            // sysfs file; the trailing colon is removed below.
                            buf.append(String.format("%02X:", b));
                        }
                        if (buf.length() > 0)
                        {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        mac = buf.toString();
                        Log.d("Utils","getWifiMac by interface:"+mac);
                        return mac;
                    }
                }
                // With no wlan0 interface, mac1 is returned, and it is null at this point.
                return mac1;
            }catch (Exception e)
            {
                e.printStackTrace();
                return mac1;
            }
        }
        // Reached only when the Wi-Fi manager gave a non-null address other than the placeholder.
        return mac;
    }


    /**
     * Null-safe length: a null array counts as zero elements.
     */
    public static int lengthOf(JSONArray data) {
        int count = 0;
        if (data != null) {
            count = data.length();
        }
        return count;
    }

    /**
     * The parameter is the data to hash, and a new MessageDigest is made on each call, so calls
     * share no digest state.
     */
    public static String md5Hex(final byte[] digest) {
        try {
            // Returns uppercase hex, such as 32 characters for MD5, or an empty string if MD5 is
            // unavailable.
            MessageDigest mDigest = MessageDigest.getInstance("md5");
            mDigest.update(digest);
            byte[] result = mDigest.digest();

            return new String(toHexString(result));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * yyyyMMddkkmmss
     * @return timestamp
     */
    public static String timestamp() {
        // kk is the 1-24 hour field, so midnight shows as 24 rather than 00.
        return DateFormat.format("yyyyMMddkkmmss", new java.util.Date()).toString();
    }




    /**
     * Two characters per byte, so a 16-byte input yields 32; a null array throws
     * NullPointerException at b.length.
     */
    public static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            // The mask stops sign extension. For example, byte -1 becomes "ff", and a single digit
            // gets a leading zero.
            String s = Integer.toHexString(b[i] & 0xFF);
            if (s.length() == 1) {
                s = "0" + s;
            }
            // Uppercasing uses the default locale; for the hex letters a to f this gives A to F.
            buffer.append(s.toUpperCase(Locale.getDefault()));
        }

        return buffer.toString();
    }
}
