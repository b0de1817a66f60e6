/*
 * Picks and loads the two native libraries, a codec and a player, that match the device's ARM CPU.
 * getCPUInfos reads /proc/cpuinfo and sets an architecture number, initCPUInfo turns that number
 * plus feature words into a CPU type code, and both load paths branch on that code. loadLibrary()
 * loads by short name through the system search path. loadLibrary(Context) builds full .so file
 * names, looks for them in the app's lib or files/lib directory, unpacks them from the APK when
 * neither has them, and records the directory in mAppPath. All state lives in public static
 * fields, and isLoaded turns true only after both libraries of a pair load.
 */
package com.milavia.player.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class LibraryLoader {
    
    /**
     * Read by GetPath; it is set true only after both libraries load in either overload and is
     * never reset here.
     */
    public static boolean isLoaded = false;
    
    /**
     * Character buffer size for reading /proc/cpuinfo, 8192 chars.
     */
    public static final int FILE_SIZE = 1024 * 8;

    public static final String CPUINFO_PATH = "/proc/cpuinfo";
    
    public static final String TAG = "LibraryLoader";
    
    /**
     * Parent of getFilesDir() plus /lib, set by loadLibrary(Context).
     */
    public static String mAppRootPath;
    
    /**
     * getFilesDir() plus /lib; this is where libraries are unpacked when no copy of the player
     * library is found.
     */
    public static String mAppFilesPath;
    
    /**
     * The directory the libraries were actually loaded from, one of the two above.
     */
    public static String mAppPath;

    /**
     * Short name without the lib prefix or .so suffix, the form System.loadLibrary takes; set by
     * initLibName.
     */
    public static String mCodecLibName;
    
    public static String mFsplayerLibName;
    
    /**
     * Parsed from the cpuinfo architecture line as 5, 6, 7, or 8 for anything else; it stays 6 if
     * no such line is read.
     */
    public static int mCpuArch = 6;
    
    /**
     * Cache of /proc/cpuinfo with all lines joined without separators; empty until a read
     * succeeds.
     */
    public static String mCpuInfo = "";

    //cpu type
    public static int mCpuType = 12;
    
    /**
     * Returns the code initCPUInfo last set, or 12 before any call.
     */
    public static int getCpuType() {
        return mCpuType;
    }
    
    /**
     * Returns null until a load succeeds; after the no-argument loadLibrary it returns mAppPath as
     * it already stood, since that overload never sets it.
     */
    public static String GetPath() {
        if (!isLoaded) {
            return null;
        }
        return mAppPath;
    }
    
    /**
     * Reads the file only while the cache is empty by isEmpty, so a failed read is retried next
     * call and a successful one is reused; mCpuArch changes only during an actual read.
     */
    public static String getCPUInfos(){
        if (isEmpty(mCpuInfo)) {
            StringBuilder builder = new StringBuilder();
            try {
                FileReader file = new FileReader(CPUINFO_PATH);
                BufferedReader bis = new BufferedReader(file, FILE_SIZE);
                while (true) {
                    String line = bis.readLine();
                    if (line == null) {
                        break;
                    }
                    if (line != null && line.contains("CPU architecture")) {
                        // Splits at the first colon only: for "CPU architecture: 7" str[1] is "
                        // 7", and the checks below set mCpuArch to 7.
                        String[] str = line.split(":", 2);
                        Log.d(TAG, "CPU architecture is : " + str[1]);
                        // Digits are tested in the order 5, 6, 7, so the first match wins and a
                        // value with none of them maps to 8.
                        if (str[1].contains("5")) {
                            mCpuArch = 5;
                        } else if (str[1].contains("6")) {
                            mCpuArch = 6;
                        } else if (str[1].contains("7")) {
                            mCpuArch = 7;
                        } else {
                            mCpuArch = 8;
                        }
                    }
                    // Lines are joined with no newline, so the feature searches in initCPUInfo run
                    // over one long string.
                    builder.append(line);
                }
                bis.close();
                mCpuInfo = builder.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mCpuInfo;
    }
    
    /**
     * Example: arch 7 with text holding both vfpv3 and neon gives 15, because neon is tested
     * first.
     */
    public static void initCPUInfo(){
        String cpuInfo = getCPUInfos();
        if (cpuInfo != null) {
            switch (mCpuArch) {
            case 5:
                mCpuType = 10;
                break;
            case 6:
                // A plain substring test, so text naming vfpv3 or vfpv4 also matches.
                if (cpuInfo.contains("vfp")) {
                    mCpuType = 12;
                } else {
                    mCpuType = 11;
                }
                break;
            case 7:
                if (cpuInfo.contains("neon")) {
                    mCpuType = 15;
                } else if (cpuInfo.contains("vfpv3")) {
                    mCpuType = 14;
                } else {
                    mCpuType = 13;
                }
                break;
            case 8:
                mCpuType = 16;
                break;
            default:
                mCpuType = 12;
                break;
            }
        } else {
            mCpuType = 12;
        }
    }
    
    /**
     * Only types 10 and 15 get their own names; 11 to 14 and every other code, including 16 for
     * arch 8, fall back to the armv6vfp pair.
     */
    public static void initLibName() {
        initCPUInfo();
        switch (getCpuType()) {
        case 10:
            Log.d(TAG, "load lib armv5");
            mCodecLibName = "codec_armv5";
            mFsplayerLibName = "fsplayer_armv5";
            break;
        case 11:
        case 12:
        case 13:
        case 14:
            Log.d(TAG, "load lib armv6 vfp");
            mCodecLibName = "codec_armv6vfp";
            mFsplayerLibName = "fsplayer_armv6vfp";
            break;
        case 15:
            Log.d(TAG, "load lib neon");
            mCodecLibName = "codec_armv7neon";
            mFsplayerLibName = "fsplayer_armv7neon";
            break;
        default:
            Log.d(TAG, "load lib armv6 vfp");
            mCodecLibName = "codec_armv6vfp";
            mFsplayerLibName = "fsplayer_armv6vfp";
            break;
        }
    }
    
    /**
     * True for null, empty, whitespace-only and the literal text "null".
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str) || (str != null && "".equals(str.trim()));
    }
 
    /**
     * Catches Exception only; UnsatisfiedLinkError is an Error, so a missing library reaches the
     * caller and isLoaded stays false.
     */
    public static void loadLibrary() {
        try {
            initLibName();
            System.loadLibrary(mCodecLibName);
            System.loadLibrary(mFsplayerLibName);
            isLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
 
    /**
     * The CPU type is refreshed before the context check, so even a call with null context updates
     * mCpuType.
     */
    public static void loadLibrary(Context context) {
        initCPUInfo();
        if (context == null) {
            Log.e(TAG, " in loadLibrary  mContext == null !");
            return;
        }
        
        // With a files dir, /lib is taken both beside it and inside it; otherwise both paths are
        // built under /data/data.
        if (context.getFilesDir() != null) {
            mAppRootPath = context.getFilesDir().getParent()
                    + "/lib";
            mAppFilesPath = context.getFilesDir() + "/lib";
        } else {
            String packageName = context.getPackageName();
            if (packageName != null) {
                mAppRootPath = "/data/data/" + packageName + "/lib";
                mAppFilesPath = "/data/data/" + packageName + "/files" + "/lib";
            } else {
                mAppRootPath = "/data/data/" + "com.funshion.video.mobile" + "/lib";
                mAppFilesPath = "/data/data/" + "com.funshion.video.mobile" + "/files" + "/lib";
            }
        }


        int cpuType = getCpuType();
        // The armv6vfp file names are the default, kept for every type except 10 and 15.
        String codecLibName = "libcodec_armv6vfp.so";
        String fsPlayerLibName = "libfsplayer_armv6vfp.so";

        switch (cpuType) {
        case 10:
            Log.d(TAG, "load lib armv5");
            codecLibName = "libcodec_armv5.so";
            fsPlayerLibName = "libfsplayer_armv5.so";
            break;
        case 11:
        case 12:
        case 13:
        case 14:
            Log.d(TAG, "load lib armv6 vfp");
            break;
        case 15:
            Log.d(TAG, "load lib neon");
            // The neon pair is used only if the neon player library already sits in one of the two
            // directories; a type 15 device with neither file keeps the armv6vfp names.
            File rootDirLib = new File(mAppRootPath, "libfsplayer_armv7neon.so");
            File filesDirLib = new File(mAppFilesPath, "libfsplayer_armv7neon.so");
            if (rootDirLib.exists() || filesDirLib.exists()) {
                codecLibName = "libcodec_armv7neon.so";
                fsPlayerLibName = "libfsplayer_armv7neon.so";
            }
            break;
        default:
            Log.d(TAG, "load lib armv6 vfp");
            break;
        }
        // The player library alone picks the directory, root lib first, then files lib; the codec
        // is loaded from the same directory without its own check.
        File baseLib = new File(mAppRootPath, fsPlayerLibName);
        if (!baseLib.exists()){
            File baseLibf = new File(mAppFilesPath, fsPlayerLibName);
            if (!baseLibf.exists()) {
                try {
                    // After unpacking, the libraries are loaded from the files lib folder.
                    PackageHelper.unpackNativeLibs(context, mAppFilesPath);
                    mAppPath = mAppFilesPath;
                } catch (IOException e) {                    
                    Log.e(TAG, e.getMessage());
                    // An unpack failure is rethrown as UnsatisfiedLinkError and is not caught
                    // below, so it propagates to the caller.
                    throw new UnsatisfiedLinkError(e.getMessage());
                }
            } else {
                mAppPath = mAppFilesPath;
            }
        } else {
            mAppPath = mAppRootPath;
        }
        Log.d(TAG, " This app working path is " + mAppPath);
        
        // A load failure is only logged, and isLoaded then stays false.
        try {
            // System.load needs an absolute path, unlike System.loadLibrary; the codec is loaded
            // before the player.
            System.load(new File(mAppPath, codecLibName).getAbsolutePath());
            System.load(new File(mAppPath, fsPlayerLibName).getAbsolutePath());        
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return;
        }
        isLoaded = true;
    }
}
