/*
 * Collects native crash dump files from a log folder on external storage, renames each to a
 * descriptive log name and records that a crash occurred. handleLog drives the process:
 * searchForDumpFiles lists files ending in ".dmp", then logFileName builds each new name from the
 * app version, a device id, a yyyyMMddHHmmss timestamp and an index. The device id comes from
 * getMacAddress, which tries the Wi-Fi MAC, then a value cached in shared preferences, then a
 * generated id derived from getMD5Str and substringAndAddPrefix. The handler keeps mContext for
 * preferences and package lookups and mMacAddress as the last id resolved.
 */
package com.milavia.player.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;

import app.core.util.LogHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NativeCrashHandler {
    public static final String TAG = "NativeCrashHandler";

    public static final String MAK_KEK = "mac_key";

    public static final String MAK_VALUE = "mac_value";

    public static final String CRASH_TYPE = "crash_aphone_";

    public static final String UNKNOWN_VERSION = "versionUnknown";

    /**
     * Read once when the class loads, so a storage change after that is not reflected in the
     * derived paths.
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String SAVE_FILE_PATH_DIRECTORY = SDCARD_PATH + "/funshion";

    public final String LOG_SDCARD_PATH = SAVE_FILE_PATH_DIRECTORY + "/log";

    public Context mContext = null;

    /**
     * Holds the last id taken from Wi-Fi or the cache; getMacAddress returns it on its fallback
     * path, so it may still be null.
     */
    public String mMacAddress;

    public NativeCrashHandler(Context context) {
        this.mContext = context;
    }

    /**
     * Returns -1 only when dir.list gives null; an empty or uncreatable folder yields an empty
     * array, which still returns 0 and still sets the error flag.
     */
    public int handleLog() {
        LogHelper.logError(TAG , "native crash !");
        String [] fileName = searchForDumpFiles();
        if (fileName == null) {
            return -1;
        }
        for(String path : fileName){
        	LogHelper.logError(TAG,"path" + path);
        }
        int i = 0;
        for (String fn : fileName) {
            // The name is rebuilt for every file, and the index i keeps names apart within one
            // second: two dumps give positions 0 and 1.
            CharSequence newfilename = logFileName(CRASH_TYPE, i++);
            File f = new File(LOG_SDCARD_PATH + "/" + newfilename);
            // If a log with the target name already exists, the dump is deleted rather than
            // overwriting it, so that dump's contents are lost.
            if (!f.exists()) {
                File file = new File(LOG_SDCARD_PATH + "/" + fn);
                LogHelper.logError(TAG , "newfile :" + f.getPath() + "oldfile :" + file.getPath());
                file.renameTo(f);
            } else {
                File file = new File(LOG_SDCARD_PATH + "/" + fn);
                LogHelper.logError(TAG , "delete old dmp file :" + fn);
                if (file.isFile())
                    file.delete();
            }
        }
        // The flag is written as true regardless of how many dumps were found; its earlier value
        // is only logged.
        SharedPreferences sharedpreferencce = mContext.getSharedPreferences("reported_error",0);
        boolean flag = sharedpreferencce.getBoolean("error", false);
        LogHelper.logError(TAG , "flag==" + flag);
        LogHelper.logError(TAG , "fileName==" + fileName);
        SharedPreferences.Editor editor  = sharedpreferencce.edit();
        editor.putBoolean("error", true);
        editor.commit();
        LogHelper.logError(TAG , "ok==");

        return 0;
    }

    private String[] searchForDumpFiles() {
        final String REGEX = ".dmp";
        if (LOG_SDCARD_PATH == null) {
            LogHelper.logError(TAG , "Can't search for exception as file path is null.");
            return new String[0];
        }

        boolean mkdirs = false;
        File dir = new File(LOG_SDCARD_PATH + "/");
        // mkdir creates only the last folder level, so a missing parent folder makes this fail and
        // the method returns an empty array.
        mkdirs = dir.mkdir();
        LogHelper.logError(TAG , "created  " + mkdirs);
        if (!mkdirs && !dir.exists()) {
            return new String[0];
        }
        return dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Uses a plain suffix test, not a regular expression, so only names ending in
                // ".dmp" are accepted.
                return name.endsWith(REGEX);
            }
        });
    }

    public String logFileName(String type, int position) {
        String macAddress = getMacAddress(mContext);
        if (macAddress != null)
            macAddress = macAddress.replace(":", "");
        String uniqueCode = getDateByType(type);
        LogHelper.logError(TAG , "适用于崩溃日志的日期-----------" + uniqueCode);
        String versionName = getAppVersionName(mContext);
        // A null id still appears in the name as the text "null" through string concatenation; the
        // result looks like crash_aphone_<version>_<id>_<14 digits>_<index>.log.
        String logName = type + versionName + "_" + macAddress + "_" + uniqueCode + "_" + position
                + ".log";
        return logName;
    }

    private String getCacheMacAddress(Context context) {
        if (context == null)
            return null;

        return context.getSharedPreferences(MAK_KEK, 0).getString(MAK_VALUE, null);

    }

    private void setCacheMacAddress(Context context, String mac) {
        // Empty or null values are never cached, so a blank Wi-Fi address cannot overwrite a good
        // cached id.
        if (context == null || TextUtils.isEmpty(mac))
            return;

        SharedPreferences preferences = context.getSharedPreferences(MAK_KEK, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MAK_VALUE, mac);
        editor.commit();

    }

    /**
     * get version
     */
    public String getAppVersionName(Context context) {
        // Stays at UNKNOWN_VERSION when the lookup throws or the version name is empty.
        String versionName = UNKNOWN_VERSION;
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);

            if (packageInfo != null && !TextUtils.isEmpty(packageInfo.versionName)) {
                versionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * get mac address
     */
    public String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi.getConnectionInfo();
            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getMacAddress())) {
                setCacheMacAddress(context, wifiInfo.getMacAddress());
                mMacAddress = wifiInfo.getMacAddress();
            } else {
                String cacheMacAddress = getCacheMacAddress(context);
                if (!TextUtils.isEmpty(cacheMacAddress)) {
                    mMacAddress = cacheMacAddress;
                } else {
                    String currentTime = String.valueOf(System.currentTimeMillis());
                    String MD5Value = getMD5Str(currentTime);
                    // MD5 hex digits are one byte each, so this keeps the first 10 characters and
                    // adds "AF", giving a 12-character id, the same length as a MAC without
                    // colons.
                    MD5Value = substringAndAddPrefix(MD5Value, 10, "AF");
                    if (!TextUtils.isEmpty(MD5Value)) {
                        setCacheMacAddress(context, MD5Value);
                        // This path returns directly without setting mMacAddress; later calls find
                        // the id in the cache instead.
                        return MD5Value;
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mMacAddress;
    }

    /**
     * generate MD5
     * 
     * @param str
     * @return the middle 16 hex digits of the digest, upper case
     */
    public String getMD5Str(String str) {
        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.reset();

            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            LogHelper.logError(TAG , e.toString());
            return null;
        } catch (UnsupportedEncodingException e) {
            LogHelper.logError(TAG , e.toString());
            return null;
        }

        byte[] byteArray = messageDigest.digest();

        StringBuffer md5StrBuff = new StringBuffer();

        for (int i = 0; i < byteArray.length; i++) {
            // Bytes below 0x10 give a single hex digit, for example 0x0A gives "a", so a leading
            // "0" keeps every byte at two digits and the full digest at 32 characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }

        // Keeps characters 8 to 23 of the 32-character hex string, which is 16 characters, in
        // upper case.
        return md5StrBuff.substring(8, 24).toString().toUpperCase();

    }

    public String substringAndAddPrefix(String info, int num, String prefix) {
        String resultStr = "";
        int currLength = 0;
        if (info == null)
            return "";
        char[] infoArr = info.toCharArray();
        // Counts bytes in the platform default encoding, not characters, and stops once num bytes
        // are reached.
        for (int i = 0; i < infoArr.length && num > currLength; i++) {
            currLength += String.valueOf(infoArr[i]).getBytes().length;
            resultStr = resultStr + infoArr[i];
        }
        // The prefix is added only when the total lands on num or one byte over it, where a
        // multi-byte character overshoots; for "abc" with num 10 the total is 3, so "abc" comes
        // back without a prefix.
        if (num == currLength || num == currLength - 1) {
            return prefix + resultStr;
        }
        return resultStr;
    }

    private String getDateByType(String type) {
        String time = "20130731000000";
        try {
            long nowTime = System.currentTimeMillis();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

            Date date = new Date(nowTime);

            String formatStr = formatter.format(date);

            // The fixed fallback value is kept if formatting throws or the output contains any
            // character that \d does not match.
            if (isStartWithNum(formatStr)) {
                time = formatStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    public static boolean isStartWithNum(String info) {
        boolean result = false;
        try {
            // matches tests the whole string, not just its start, and \d* also accepts an empty
            // string; a null input throws inside the try and gives false.
            result = info.matches("\\d*");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
