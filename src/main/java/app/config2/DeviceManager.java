/*
 * Reads a properties file, whose path PathConfig supplies, into public fields that describe the
 * box: OEM name and target, an OEM flag mask, an OTT mode number and some period and switch
 * values. The first getInstance call builds the one shared object, and its constructor loads the
 * file at once. Every reader therefore sees the values as they were at that moment, unless
 * loadConfig is called again. The predicate methods derive their answers only from ottMode and
 * targetOemFlag.
 */
package app.config2;

import app.utils.PropertiesUtils;
import app.utils.StringUtils;

import com.lanvezo.ott.utils.LogUtils;

import java.util.Properties;

/**
 * 设备管理<br>
 * 加载defaultConfig.properties 盒子软件配置文件
 */
public class DeviceManager {

    public static final int FLAG_OFF = 0;
    public static final String TAG = "DefaultConfig";
    public static DeviceManager instance;
    public Properties properties = null;
    public String filePath = null;
    public String targetOem = "B2C";
    /**
     * Bit mask read from TARGET_OEM_FLAG; the only bit tested here is the one of value 4.
     */
    public long targetOemFlag = FLAG_OFF;
    public int ottMode = 0;
    public String weatherPeriod = "7200000";
    public String messagePeriod = "1800000";
    public int mediaProxySwitch = 0;
    public String oemName = "BESTVOEM";

    /**
     * Creating the instance runs loadConfig in the constructor, so the first caller pays for the
     * file read and later callers get the same loaded object.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * 取OEM名称
     */
    public String getOemName() {
        return oemName;
    }

    public int getOttMode() {
        return ottMode;
    }
    public String getTargetOem() {
        return targetOem;
    }

    public long getTargetOemFlag() {
        return targetOemFlag;
    }

    public final void loadValues() {
        // A plain getProperty returns null for a missing key, so an absent TARGET_OEM replaces the
        // B2C default with null; the same holds for weatherPeriod, messagePeriod and oemName
        // below.
        targetOem = properties.getProperty("TARGET_OEM");
        // The field's current value is passed as the second argument, so on a first load FLAG_OFF,
        // which is 0, goes in; ottMode and mediaProxySwitch are read the same way with their
        // current values.
        targetOemFlag = StringUtils.parseTrimmedHexLong(properties.getProperty("TARGET_OEM_FLAG")
                , targetOemFlag);
        String mode = properties.getProperty("MODE");
        ottMode = StringUtils.parseTrimmedInt(properties.getProperty("OTT_MODE"), ottMode);
        String delayTime = properties.getProperty("TM_INSIDE_UPGRADE_DELAY");
        String upgradePeriod = properties.getProperty("TM_INSIDE_UPGRADE_PERIOD");
        LogUtils.info(TAG, "getConfigValue,configName=TM_RNPLUGIN_UPGRADE_DELAY,value="
                + properties.getProperty("TM_RNPLUGIN_UPGRADE_DELAY"));
        LogUtils.info(TAG, "getConfigValue,configName=TM_RNPLUGIN_UPGRADE_PERIOD,value="
                + properties.getProperty("TM_RNPLUGIN_UPGRADE_PERIOD"));
        weatherPeriod = properties.getProperty("TM_WEATHER_PERIOD");
        messagePeriod = properties.getProperty("TM_MESSAGE_PERIOD");
        String messageCount = properties.getProperty("TM_MSG_MAX_COUNT");
        String bookmarkCount = properties.getProperty("TM_USER_BOOKMARK_COUNT");
        String favoriteCount = properties.getProperty("TM_USER_FAVORITE_COUNT");
        String apkAction = properties.getProperty("TM_APK_ACTION_BEFORE_LAUNCHER");
        String videoSuffix = properties.getProperty("TM_OFFLINE_VIDEO_SUFFIX");
        String erroCodePreFix = properties.getProperty("TM_ERR_CODE_PREFIX");
        mediaProxySwitch = StringUtils.parseTrimmedInt(properties.getProperty("TM_MEDIAPROXY_SWITCH"), mediaProxySwitch);
        oemName = properties.getProperty("OEM_NAME");
    }

    public boolean isOttModeOff(){
        return getOttMode() == 0;
    }

    public boolean isPlatformMode(){
        return 10 == getOttMode();
    }

    public boolean isUpgradeFlagSet(){
        // True when the bit of value 4 is set: a flag of 6 gives 6 & 4 = 4, so true; a flag of 3
        // gives 0, so false.
        return (targetOemFlag & 4L) > 0;
    }

    public DeviceManager() {
        loadConfig();
    }

    /**
     * The path must be resolved before the file is read, and loadValues reads the properties field
     * that the previous step assigns.
     */
    public final void loadConfig() {
        System.out.println("Test Start loadConfig 1");
        filePath = PathConfig.getInstance().getDefaultConfigFile();
        System.out.println("Test Start loadConfig 2");
        properties = PropertiesUtils.loadProperties(filePath);
        System.out.println("Test Start loadConfig 3");
        loadValues();
        System.out.println("Test Start loadConfig 4");
    }

    /** The vendor's own boxes run in platform mode; any other box is a third-party set-top box. */
    public boolean isThirdPartyStb() {
        return !isPlatformMode();
    }

    /** The board's system API (BSP) is there only on the vendor's own boxes. */
    public boolean isReady() {
        return isPlatformMode();
    }
}
