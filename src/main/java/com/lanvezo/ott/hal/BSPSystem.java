/*
 * Reads hardware identity for a set-top box: a CPU id parsed from /proc/cpuinfo, the MAC address,
 * user data derived from a serial, a device type and the firmware version. The CPU id is computed
 * once at class load and picks the source for later reads: system properties when it contains
 * "AMLS8", security sysfs files when they exist, otherwise efuse sysfs files. The constructor and
 * getInstance fill the static configMap, whose MODE entry getMacAddress, getUserDataId and
 * getDeviceType read. With MODE 1, values from a test properties file replace the hardware reads.
 */
package com.lanvezo.ott.hal;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.SystemProperties;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class BSPSystem {

    // ------------------------------------------------------------------------
    // CONSTANTS
    // ------------------------------------------------------------------------
    public static final boolean DEBUG = true;
    public static final String TAG = "BSPSystem";
    public static final String CONFIG_PATH = "BESTV_CONF_PATH";
    /**
     * MODE, MAC and USERDATA are the keys loadConfig writes into configMap and the identity
     * getters read back.
     */
    public static final Integer MODE      = 0;
    public static final Integer MAC       = 1;
    public static final Integer USERDATA  = 2;
    public static final Integer BUILD_ID  = 0;
    public static final Integer KERNEL_ID = 1;
    public static final Integer RECOVERY_ID = 2;
    public static final Integer UBOOT_ID  = 3;
    public static final String ACTION_HDMI_HW_PLUGGED = "android.intent.action.HDMI_HW_PLUGGED";
    public static final String EXTRA_HDMI_PLUGGED_STATE = "state";

    public static final int TOTAL_SIZE = 0;
    public static final int AVAILABLE_SIZE = 1;

    public ArrayList<StoragePath> storagePaths = null;

    public static File upgradeDir = new File("/rs_data/upgrade");
    public static File recoveryDir = new File("/cache/recovery");

    public static BSPSystem instance = null;
    /**
     * Static, so shared by all instances; each loadConfig call replaces it, and once loaded it
     * always holds MODE, plus MAC and USERDATA only when MODE is 1.
     */
    public static Map<Integer, Object> configMap = null;

    /**
     * Set once at class load by readCpuId; null when no id could be built.
     */
    public static final String mCpuId;

    static {
        new File(upgradeDir, "command");
        new File(recoveryDir, "command");
        new File("/sys/class/hwinfo/need_reboot");
        new File("/sys/class/shutdown/need_reboot");
        // The CPU id is read first because it decides whether the native secure_apijni library is
        // loaded, which happens only for ids containing "AMLS8".
        mCpuId = readCpuId();
        Log.d(TAG, "init mCpuId is " + mCpuId);
        if(mCpuId != null && mCpuId.contains("AMLS8")) {
            System.loadLibrary("secure_apijni");
        }
    }

    public BSPSystem() {
        new Configuration();
        initStoragePaths();
        loadConfig();
    }

    /**
     * Scans the first cpuinfo line starting with "Hardware", lowercased and split on single
     * spaces, for a word starting with "amlogic". The next word picks the id: "meson8" gives
     * AMLS812 or AMLS802, "meson8b" gives AMLS805, anything else needs one more word for a generic
     * id. Returns null when no such line or word exists or too few words follow.
     */
    public static String readCpuId() {
        String cpuid = null;
        String cpuInfo = readCpuInfo();
        if (cpuInfo != null) {
            String [] info = cpuInfo.split("\n");
            for (int i = 0; i < info.length; i++) {
                String line = info[i];
                if (DEBUG) Log.d(TAG, "getCpuId line" + i + ": " + line);
                if (line.startsWith("Hardware")) {
                    String [] values = line.toLowerCase().split(" ");
                    for (int j = 0; j < values.length; j++) {
                        String value = values[j];
                        if (DEBUG) Log.d(TAG, "getCpuId line" + j + ": " + value);
                        if (value.startsWith("amlogic")) {
                            // If "amlogic" is the last word on the line, no id can be built.
                            if (j + 1 >= values.length) {
                                return cpuid;
                            }
                            if (values[j + 1].equals("meson8")) {
                                // The aml_dt boot variable tells the two meson8 variants apart: a
                                // value containing "m8m2" gives AMLS812, anything else AMLS802.
                                String dt = SystemProperties.get("ubootenv.var.aml_dt");
                                return ((dt != null && dt.contains("m8m2")) ? "AMLS812" : "AMLS802");
                            } else if (values[j + 1].equals("meson8b")) {
                                return "AMLS805";
                            } else {
                                // Generic case: j moves to the second word after the match, so the
                                // id is "AML", that word, then the last character of the first
                                // word; the words "amlogic soc7 abc" yield "AMLabc7", lower case
                                // apart from the prefix.
                                j = j + 2;
                                if (j >= values.length) {
                                    return cpuid;
                                }
                                // the word right after "amlogic"
                                String socName = values[j - 1];
                                int len = -1;
                                // An empty first word, left by two spaces in a row, keeps len at
                                // -1 and the id null.
                                if (socName.length() > 0) {
                                    len = socName.length() - 1;
                                }
                                if (len >= 0) {
                                    cpuid = "AML" + values[j] + socName.charAt(len);
                                } else {
                                    cpuid = null;
                                }
                                return cpuid;
                            }
                        }
                    }
                    // Only the first Hardware line is examined; without a matching word the search
                    // ends here with null.
                    return cpuid;
                }
            }
        }
        return cpuid;
    }

    /**
     * Runs cat on /proc/cpuinfo through CommandRunner from /system/bin/, so stderr is merged into
     * the text; runCommand never returns null, so a failed run gives an empty or partial string
     * rather than null.
     */
    public static String readCpuInfo() {
        String cpuInfo = null;
        CommandRunner executor = new CommandRunner();
        cpuInfo = executor.runCommand(
                new String[] {"/system/bin/cat", "/proc/cpuinfo"}, "/system/bin/");
        if (DEBUG) Log.d(TAG, cpuInfo);
        return cpuInfo;
    }
    // ------------------------------------------------------------------------
    // METHODS
    // ------------------------------------------------------------------------

    public static BSPSystem getInstance(String name,String password) {
        // Later calls rebuild storage paths and config only when configMap has been cleared;
        // otherwise the same instance is returned unchanged.
        if (instance == null) {
            instance = new BSPSystem();
        } else if (configMap == null) {
            instance.initStoragePaths();
            instance.loadConfig();
        }
        return instance;
    }

    /**
     * The reflected result is cast to String inside the try, so a missing service, a missing
     * method, a failed call or a non-String result all end in null.
     */
    public String getIpAddress(Context context) {
        String IpAddress = null;
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // getBPlaneIpAddr exists only on the vendor's own ConnectivityManager, not on stock
            // Android, so it is looked up at run time; elsewhere the address stays null.
            try {
                IpAddress = (String) cm.getClass().getMethod("getBPlaneIpAddr").invoke(cm);
            } catch (Exception e) {
                IpAddress = null;
            }
        }
        return IpAddress;
    }

    /**
     * Prefers the id property from build.properties in the config directory; when the directory,
     * file or property is missing, readBuildProp returns null and the platform's Build.ID is used.
     */
    public String getFirmwareVersion() {
        HashMap<Integer, Object> versionMap = readBuildProp("id", BUILD_ID);
        String version;
        if (versionMap == null) {
            version = Build.ID;
        } else {
            version = (String)versionMap.get(BUILD_ID);
        }
        Log.d(TAG, "getFirmwareVersion, version is "+version);
        return version;
    }

    public String getSerialNumber() {
        return SystemProperties.get("ro.gd_serialno");
    }

    public final String getMacProperty() {
        return SystemProperties.get("ro.mac");
    }

    /**
     * configMap must be loaded first, since the MODE value is unboxed without a null check. In
     * test mode the configured MAC is returned, "0" when the file omits it. Otherwise the source
     * follows the CPU: ro.mac for ids containing "AMLS8", else the security MAC file's first line
     * when it exists, else the efuse MAC file's first line. A read failure is logged and leaves
     * null.
     */
    public String getMacAddress() {
        int mode = ((Integer)configMap.get(MODE)).intValue();
        if (mode == 1) {
            return (String)configMap.get(MAC);
        }

        String mac = null;
        File secMacFs = new File("/sys/class/security_class/security_device/security_mac");
        if (DEBUG) Log.d(TAG, "getUserData mCpuId is " + mCpuId);
        if(mCpuId != null && mCpuId.contains("AMLS8")) {
            try {
                mac = getMacProperty();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (secMacFs.exists()) {
            if (DEBUG) Log.d(TAG, secMacFs.getName() + " file is exist!!!");
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(secMacFs));
                try {
                    // readLine returns null for an empty file, so the debug log below checks mac
                    // before calling mac.length().
                    mac = reader.readLine();
                } finally {
                    reader.close();
                }
                if (DEBUG && mac != null) Log.d(TAG, "security mac: "+mac+", len: "+mac.length());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            File macFs = new File("/sys/class/efuse/mac");
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(macFs));
                try {
                    mac = reader.readLine();
                } finally {
                    reader.close();
                }
                if (DEBUG && mac != null) Log.d(TAG, "mac: "+mac+", len: "+mac.length());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mac;
    }

    /**
     * Chooses the source by CPU the same way as getMacAddress, and each branch trims differently;
     * a file with no lines returns null at once, and a failed read is logged and leaves null.
     */
    public final String readUserData() {
        String userdata = null;
        String userDataPath = "/sys/class/efuse/userdata";
        File secUserdataFs = new File("/sys/class/security_class/security_device/security_sn");
        if (DEBUG) Log.d(TAG, "getUserData mCpuId is " + mCpuId);
        if(mCpuId != null && mCpuId.contains("AMLS8")) {
            try {
                userdata = getSerialProperty();
                // A serial starting with six zeros loses them and keeps at most 18 following
                // characters, so "000000" plus 20 characters gives the first 18 of those 20; other
                // serials are returned whole.
                if (userdata.length() > 6 && userdata.startsWith("000000")) {
                    userdata = userdata.substring(6, Math.min(userdata.length(), 18+6));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (secUserdataFs.exists()) {
            if (DEBUG) Log.d(TAG, secUserdataFs.getName() + " file is exist!!!");
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(secUserdataFs));
                try {
                    userdata = reader.readLine();
                } finally {
                    reader.close();
                }
                if (userdata == null) {
                    return null;
                }

                // The security value skips its first 6 characters and keeps up to 18 more: a
                // 30-character line becomes characters 6 to 23, while a line of 6 characters or
                // fewer is kept as read.
                int maxLen = 18+6;
                maxLen = Math.min(userdata.length(), maxLen);
                if (maxLen > 6) {
                    userdata = userdata.substring(6, maxLen);
                }
                if (DEBUG) Log.d(TAG, "security userdata: "+userdata+", len: "+userdata.length());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            File userdataFs = new File(userDataPath);
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(userdataFs));
                try {
                    userdata = reader.readLine();
                } finally {
                    reader.close();
                }
                if (userdata == null) {
                    return null;
                }

                // The efuse value keeps its first 18 characters, so a 20-character line loses its
                // last two; an empty line stays empty.
                int maxLen = 18;
                maxLen = Math.min(userdata.length(), maxLen);
                if (maxLen > 0) {
                    userdata = userdata.substring(0, maxLen);
                }
                if (DEBUG) Log.d(TAG, "userdata: " + userdata + ", len: " + userdata.length() + ", getlen: " + maxLen);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return userdata;
    }

    /**
     * Test mode returns the configured USERDATA, "0" by default; otherwise the trimmed hardware
     * value from readUserData.
     */
    public String getUserDataId() {
        int mode = ((Integer)configMap.get(MODE)).intValue();
        if (mode == 1) {
            return (String)configMap.get(USERDATA);
        }

        return readUserData();
    }

    /**
     * Joins a factory id with the CPU id: user data "abcd1234" and CPU id AMLS805 give
     * "ABCD_AMLS805". With only one of the two, that one is returned alone; with neither, null. In
     * test mode the default USERDATA "0" is under 4 characters, so no factory id is taken.
     */
    public String getDeviceType() {
        String cpuidStr = mCpuId;
        String useridStr = null;
        String model = null;
        int mode = ((Integer)configMap.get(MODE)).intValue();
        if (mode == 1) {
            useridStr = (String) configMap.get(USERDATA);
        } else {
            useridStr = readUserData();
        }
        // the first 4 characters are the factory id
        if (useridStr != null && useridStr.length() >= 4) {
            model = useridStr.substring(0, 4);
            if (DEBUG) Log.d(TAG, "factoryid: " + model);
            model = model.toUpperCase();
        }
        String type = null;
        if (cpuidStr != null && model != null) {
            type = model + "_" + cpuidStr;
        } else if (cpuidStr != null) {
            type = cpuidStr;
        } else if (model != null) {
            type = model;
        }
        if (DEBUG) Log.d(TAG, "type: " + type);
        return type;
    }

    public final String getSerialProperty() {
        return SystemProperties.get("ro.serialno");
    }

    public class StoragePath{
        public StoragePath(String lpath, String dpath) {
        }
    }

    /**
     * Each call builds a fresh list of eight entries, each given a prefix such as /sdcard/ and one
     * candidate mount directory; a prefix repeats once per candidate.
     */
    public final void initStoragePaths() {
        storagePaths = new ArrayList<StoragePath>();

        storagePaths.add(new StoragePath("/sdcard/", "/storage/external_storage/sdcard1"));
        storagePaths.add(new StoragePath("/sdcard/", "/mnt/sdcard/external_sdcard/"));
        storagePaths.add(new StoragePath("/sdcard/", "/sdcard/external_sdcard/"));
        storagePaths.add(new StoragePath("/media/", "/sdcard/"));
        storagePaths.add(new StoragePath("/media/", "/mnt/sdcard/"));
        storagePaths.add(new StoragePath("/udisk/", "/storage/external_storage/sda1/"));
        storagePaths.add(new StoragePath("/udisk/", "/mnt/sda1/"));
        storagePaths.add(new StoragePath("/rs_data/", "/rs_data/"));
    }

    /**
     * Returns an empty Properties object when the file cannot be opened; the exception is only
     * logged, so callers cannot tell a failed load from an empty file.
     */
    public final Properties loadProperties(File file) {
        Properties props = new Properties();
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            props.load(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return props;
    }

    public final File getDirectory(String item, String dir) {
        String path = System.getenv(item);
        if (DEBUG) Log.d(TAG, "getDirectory, path: "+path);
        if (path == null) {
            return new File(dir);
        }
        return new File(path);
    }

    /**
     * Returns a one-entry map keyed by version, or null when the directory, file or property is
     * missing. For example, id "id" and version BUILD_ID with a line id=ABC give {0=ABC}.
     */
    public final HashMap<Integer, Object> readBuildProp(String id, int version) {
        HashMap<Integer, Object> map = new HashMap<Integer, Object>();
        File configDir = getDirectory(CONFIG_PATH, "/cus_config");
        if (configDir.exists()) {
            File buildFile = new File(configDir, "build.properties");
            if (buildFile.exists()) {
                Properties props = loadProperties(buildFile);
                String ver = props.getProperty(id, null);
                if (DEBUG) Log.d(TAG, "getBuildProp, "+id+": "+ver);
                if (ver != null) {
                    map.put(version, ver);
                    return map;
                }
            } else {
                Log.w(TAG, buildFile.getAbsolutePath() + " is not exist!!!");
            }
        } else {
            Log.w(TAG, configDir.getAbsolutePath() + " is not exist!!!");
        }
        return null;
    }

    /* just for test*/
    public final void loadConfig() {
        // Test mode is on only when test-bspconfig.properties exists and its MODE is exactly "1";
        // then MAC and USERDATA are stored, each "0" when absent. MODE is stored last in every
        // case, 0 by default, which the identity getters depend on.
        configMap = new HashMap<Integer, Object>();
        File configDir = getDirectory(CONFIG_PATH, "/cus_config");
        int mode = 0;
        if (configDir.exists()) {
            File cf = new File(configDir, "test-bspconfig.properties");
            if (cf.exists()) {
                Properties props = loadProperties(cf);
                String modeStr = props.getProperty("MODE", "0");
                String macStr = props.getProperty("MAC", "0");
                String useridStr = props.getProperty("USERDATA", "0");
                if (DEBUG) Log.d(TAG, "getProp, modeStr: "+modeStr);
                if (DEBUG) Log.d(TAG, "getProp, macStr: "+macStr);
                if (DEBUG) Log.d(TAG, "getProp, useridStr: "+useridStr);

                mode = modeStr.equals("1") ? 1 : 0;
                if (mode == 1) {
                    configMap.put(MAC, macStr);
                    configMap.put(USERDATA, useridStr);
                }
            } else {
                Log.w(TAG, cf.getAbsolutePath() + " is not exist!!!");
            }
        } else {
            Log.w(TAG, configDir.getAbsolutePath() + " is not exist!!!");
        }
        configMap.put(MODE, mode);
    }

    /**
     * Runs an external command and returns its output as one string; the method is synchronized,
     * so calls on one runner do not overlap.
     */
    public static class CommandRunner {

        /**
         * Output is gathered only when a working directory is given; with null the process is
         * never started and an empty string is returned. Errors are logged and whatever was read
         * so far comes back, never null.
         */
        public synchronized String runCommand(String[] args, String directory) {
            String stdoutString = "";
            try {
                ProcessBuilder builder = new ProcessBuilder(args);
                InputStream in = null;
                if (directory != null) {
                    builder.directory(new File(directory));
                    // this causes the process stdout and stderr stream to be merged
                    builder.redirectErrorStream(true);
                    in = builder.start().getInputStream();
                    byte[] buffer = new byte[1024];
                    int numRead = 0;
                    while ((numRead = in.read(buffer)) != -1) {
                        stdoutString += new String(buffer, 0, numRead);
                    }
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return stdoutString;
        }
    }
}
