/*
 * Gathers device identity values (MAC, serial numbers, terminal type, firmware and OS versions,
 * product model) once, when the singleton is built, and caches them in public fields that the
 * interface getters return unchanged. The constructor takes the config directory from the path
 * adapter and then calls loadConfig, which reads fallback values from sys.properties in that
 * directory before running each resolve method. Each resolver tries the BSP hardware layer when
 * DeviceManager reports ready, then a JVM system property under the same key in debug mode, then
 * the file value or a derived default. The MAC is resolved before the SN, and the SN before the
 * terminal type, because each later value can be built from the earlier one.
 */
package app.config.path;

import android.os.Build;
import android.text.TextUtils;

import app.core.AppContext;
import app.config2.DeviceManager;
import app.utils.NetworkUtils;
import app.utils.PropertiesUtils;
import app.utils.StringUtils;
import app.context.OttContext;

import com.lanvezo.ott.config.adapter.ISysEnvAdapter;
import com.lanvezo.ott.hal.BSPSystem;
import com.lanvezo.ott.utils.LogUtils;

import java.util.Properties;

public class SysEnvAdapter2  implements ISysEnvAdapter {

    public static final String TAG = "SysEnvAdapter";
    public static final String SYS_DEF_CONFIG_FILE = "sys.properties";
    public static final String SYS_BUILD_CONFIG_FILE = "build.properties";

    public static final String KEY_SN = "BESTV_OEM_SN";
    public static final String KEY_GD_SN = "BESTV_GD_SN";
    public static final String KEY_TERMINAL_TYPE = "BESTV_TERMINAL_TYPE";
    public static final String KEY_MAC = "BESTV_MAC";
    public static final String KEY_FIRMWARE_VERSION = "BESTV_FIRMWARE_VERSION";
    public static final String KEY_OEM_NAME = "BESTV_OEM_NAME";
    public static final String KEY_BUILD_ID = "id";
    public static final String KEY_SN_PREFIX = "BESTV_OEM_SN_PREFIX";

    /**
     * getInstance checks and assigns this without synchronization.
     */
    public static SysEnvAdapter2 instance;

    /**
     * Set in the constructor before loadConfig runs, because loadConfig builds the sys.properties
     * path from it.
     */
    public String configPath = "";

    public String sn = "";
    public String productModel = "";
    public String gdSn = "";
    public String terminalType = "";
    public String mac = "";
    public String firmwareVersion = "";
    public String oemName = "";
    public String stbId = "";
    public String osVersion = "";

    /**
     * Default SN prefix. It is kept when sys.properties cannot be read, and loadConfig restores it
     * if the file supplies an empty value.
     */
    public String insideSnPrefix = "AC01FF";
    /**
     * Terminal type from sys.properties, passed to resolveTerminalType as its file-level fallback.
     * loadConfig overwrites it with whatever getProperty returns, so a missing key makes it null
     * and the SN-derived default applies.
     */
    public String terminalTypeConfig = "AC01FF_BESTVINSIDE";

    public SysEnvAdapter2() {
        configPath = PathAdapterProvider.getAdapter().getConfigPath();
        loadConfig();
    }

    /**
     * Returns the shared adapter; only the first call builds it and runs the full lookup in
     * loadConfig.
     */
    public static SysEnvAdapter2 getInstance() {
        if (instance == null) {
            instance = new SysEnvAdapter2();
        }

        return instance;
    }

    /**
     * Runs in two guarded stages. A failure reading sys.properties is only logged and leaves the
     * file defaults null, so the resolvers fall through to their other sources. A failure in the
     * second stage skips the remaining assignments, and those fields keep their earlier values.
     */
    public void loadConfig() {
        String defConfMac = null;
        String defConfSN = null;
        String defConfGdSn = null;
        String defConfTerType = null;
        String defConfVersion = null;

        String defInsideSNPrefix = null;

        try {
            // read config from sys.properties
            String incfgpath = configPath + "/" + SYS_DEF_CONFIG_FILE;
            Properties sysparm = PropertiesUtils.load(incfgpath);

            defConfSN = sysparm.getProperty(KEY_SN);
            defConfGdSn = sysparm.getProperty(KEY_GD_SN);
            defConfVersion = sysparm.getProperty(KEY_FIRMWARE_VERSION);
            defConfMac = sysparm.getProperty(KEY_MAC);

            // A missing key yields the default prefix. A key that is present with an empty value
            // yields an empty string, which is handled further down.
            defInsideSNPrefix = sysparm.getProperty(KEY_SN_PREFIX, "AC01FF");

            defConfTerType = sysparm.getProperty(KEY_TERMINAL_TYPE);

            insideSnPrefix = defInsideSNPrefix;

            terminalTypeConfig = defConfTerType;

            LogUtils.debug(TAG, "defConfSN is " + defConfSN
                            + ", defConfTerType is " + defConfTerType
                            + ", defInsideSNPrefix is " + defInsideSNPrefix
            );
        } catch (Throwable e) {
            LogUtils.debug(TAG, "fail to read sys.properties, because of " + e.toString());
        }

        try {
            // Must run before resolveSn, which appends the MAC to getInsideSnPrefix when no other
            // SN source gives a value.
            if(TextUtils.isEmpty(insideSnPrefix)) {
                insideSnPrefix = "AC01FF";
            }

            // The MAC comes first because resolveSn uses it to build a fallback SN.
            mac = resolveMac(defConfMac);
            sn = resolveSn(defConfSN, mac);

            gdSn = resolveGdSn(defConfGdSn);
            productModel = readProductModel();

            // Takes the resolved SN so that, with no BSP or configured value, the type can be
            // derived from the SN's first four characters.
            terminalType = resolveTerminalType(sn, terminalTypeConfig);
            firmwareVersion = resolveFirmwareVersion(defConfVersion);
            oemName = resolveOemName();

            // stbId is the sn as is; the result of checkSn is not used
            checkSn(sn, mac);
            stbId = sn;

            osVersion = resolveOsVersion();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The finally block applies the fallbacks whether the BSP call returned, was skipped or threw:
     * first the debug-mode system property KEY_FIRMWARE_VERSION, then Build.ID.
     */
    public String resolveOsVersion() {
        String ver = "";
        try {
            if (isBspReady()) {
                BSPSystem systemApi = BSPSystem.getInstance(null, null);
                String version = systemApi.getFirmwareVersion();
                ver = StringUtils.nullToEmpty(version);
            }
        } catch (Throwable e) {
            LogUtils.debug(TAG, "fail to getFirmwareVersion from BSPSystem, because of " + e.toString());
        } finally {
            if (TextUtils.isEmpty(ver) && AppContext.debugMode) {
                ver = System.getProperty(KEY_FIRMWARE_VERSION);
            }
            if (TextUtils.isEmpty(ver)) {
                ver = Build.ID;
            }
        }

        LogUtils.debug(TAG, "os_version is " + ver);
        return ver;
    }

    /**
     * Every BSP query in the resolvers is skipped unless this is true, so a device that is not
     * ready goes straight to the fallbacks.
     */
    public boolean isBspReady() {
        return DeviceManager.getInstance().isReady();
    }

    /**
     * Tries sources in this order until one gives a non-blank value: BSP, debug-mode system
     * property, Ethernet MAC, Wi-Fi MAC, then the sys.properties value.
     */
    public String resolveMac(String defConfMac) {
        String mac = "";
        try {
            if (isBspReady()) {
                BSPSystem systemApi = BSPSystem.getInstance(null, null);
                mac = StringUtils.nullToEmpty(systemApi.getMacAddress());
            }
        } catch (Throwable e) {
            LogUtils.debug(TAG, "fail to getMac for BSPSystem, because of " + e.toString());
        } finally {
            if (TextUtils.isEmpty(mac) && AppContext.debugMode) {
                mac = System.getProperty(KEY_MAC);
            }

            if (StringUtils.isBlank(mac)) {
                mac = NetworkUtils.getEthernetMac();
            }

            if (StringUtils.isBlank(mac)) {
                mac = NetworkUtils.getWifiMacAddress(OttContext.getInstance().getContext());
            }

            if (StringUtils.isBlank(mac)) {
                mac = defConfMac;
            }

            LogUtils.debug(TAG, "before format : mac is " + mac);
            // Normalizes only values that StringUtils.isValidMac accepts; for example,
            // aa:bb:cc:dd:ee:ff becomes AABBCCDDEEFF. Other values are returned as found.
            if (StringUtils.isValidMac(mac)) {
                mac = mac.replaceAll(":", "").toUpperCase();
            }
        }

        LogUtils.debug(TAG, "mac is " + mac);
        return mac;
    }

    /**
     * Falls back through the BSP user data ID, the debug-mode property and the sys.properties
     * value. As a last step it uses the prefix plus the MAC, for example the default prefix
     * followed by AABBCCDDEEFF.
     */
    public String resolveSn(String defConfSN, String mac) {
        String sn = "";
        try {
            if (isBspReady()) {
                BSPSystem systemApi = BSPSystem.getInstance(null, null);
                sn = StringUtils.nullToEmpty(systemApi.getUserDataId());
            }
        } catch (Throwable e) {
            LogUtils.debug(TAG, "fail to getSN from BSPSystem, because of " + e.toString());
        } finally {
            if (TextUtils.isEmpty(sn) && AppContext.debugMode) {
                sn = System.getProperty(KEY_SN);
            }
            if (TextUtils.isEmpty(sn)) {
                sn = defConfSN;
            }
            if (TextUtils.isEmpty(sn)) {
                sn = getInsideSnPrefix() + mac;
            }
        }

        LogUtils.debug(TAG, "sn is " + sn);
        return sn;
    }

    /**
     * Follows the same chain as resolveSn but reads the BSP serial number. Its last step
     * substitutes an empty string, so it never returns null.
     */
    public final String resolveGdSn(String defConfGdSn) {
        String gdSn = "";
        try {
            if (isBspReady()) {
                BSPSystem systemApi = BSPSystem.getInstance(null, null);
                gdSn = StringUtils.nullToEmpty(systemApi.getSerialNumber());
            }
        } catch (Throwable e) {
            LogUtils.debug(TAG, "fail to getSN from BSPSystem, because of " + e.toString());
        } finally {
            if (TextUtils.isEmpty(gdSn) && AppContext.debugMode) {
                gdSn = System.getProperty(KEY_GD_SN);
            }
            if (TextUtils.isEmpty(gdSn)) {
                gdSn = defConfGdSn;
            }
            if (TextUtils.isEmpty(gdSn)) {
                gdSn = "";
            }
        }

        LogUtils.debug(TAG, "gd_sn is " + gdSn);
        return gdSn;
    }

    /**
     * After the BSP, the debug property and the configured value, derives the type from the SN: an
     * SN of ABCD1234 gives ABCD plus a fixed suffix. An SN of four characters or fewer leaves the
     * result empty or null.
     */
    public String resolveTerminalType(String sn, String defConfTerType) {
        String ter_type = "";
        try {
            if (isBspReady()) {
                BSPSystem systemApi = BSPSystem.getInstance(null, null);
                ter_type = StringUtils.nullToEmpty(systemApi.getDeviceType());
            }
        } catch (Throwable e) {
            LogUtils.debug(TAG, "fail to getTerminalType from BSPSystem, because of " + e.toString());
        } finally {
            if (TextUtils.isEmpty(ter_type) && AppContext.debugMode) {
                ter_type = System.getProperty(KEY_TERMINAL_TYPE);
            }
            if (TextUtils.isEmpty(ter_type)) {
                ter_type = defConfTerType;
            }
            if (TextUtils.isEmpty(ter_type) && !TextUtils.isEmpty(sn) && sn.length() > 4) {
                ter_type = sn.substring(0, 4) + "_BESTVINSIDE";
            }
        }

        LogUtils.debug(TAG, "terminal_type is " + ter_type);
        return ter_type;
    }

    /**
     * Uses the sys.properties value, or the app's version name when that is empty. Unlike the
     * other resolvers, it never queries the BSP.
     */
    public String resolveFirmwareVersion(String defConfVersion) {
        String firmware_version = defConfVersion;
        if (TextUtils.isEmpty(firmware_version)) {
            firmware_version = OttContext.getInstance().getAppVersionName();
        }

        LogUtils.debug(TAG, "firmware_version is " + firmware_version);
        return firmware_version;
    }

    public String resolveOemName() {
        return "";
    }

    public String checkSn(String sn, String mac) {
        return sn;
    }

    @Override
    public String getConfigSwitch() {
        return "1";
    }

    @Override
    public String getCpCode() {
        return null;
    }

    public String readProductModel() {
        return Build.MODEL;
    }

    /**
     * The getters below return the values cached by loadConfig and do not query the device again.
     */
    @Override
    public String getProductModel() {
        return productModel;
    }

    @Override
    public String getSN() {
        return sn;
    }

    @Override
    public String getGdSN() {
        return gdSn;
    }

    @Override
    public String getTerminalType() { return terminalType; }

    @Override
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public String getOEMName() {
        return oemName;
    }

    @Override
    public String getIPAddress() {
        return "";
    }

    /**
     * Queries the BSP on every call, without the readiness check the resolvers use. Any failure is
     * logged and yields an empty string.
     */
    @Override
    public String getBIPAddress() {
        String ip_addr = "";
        try {
            BSPSystem systemApi = BSPSystem.getInstance(null, null);
            ip_addr = StringUtils.nullToEmpty(systemApi.getIpAddress(OttContext.getInstance().getContext()));
        } catch (Throwable e) {
            LogUtils.debug(TAG, "fail to getBIPAddress for BSPSystem, because of " + e.toString());
        }

        return ip_addr;
    }

    @Override
    public String getStbID() {
        return stbId;
    }

    @Override
    public String getMac() {
        return mac;
    }

    @Override
    public String getOSVersion() {
        return osVersion;
    }

    public String getInsideSnPrefix() {
        return insideSnPrefix;
    }

}
