/*
 * Gathers the box's identity strings, such as serial number, device ID, terminal type, firmware
 * and OS versions and OEM name, from the SysEnvAdapter2 singleton, and builds the combined tvId,
 * firmwareProfile and osProfile strings from them. The first getInstance call constructs it; the
 * constructor runs initialize, which resolves the sys file path through PathConfig and then calls
 * loadSysInfo. loadSysInfo also reads the DeviceManager singleton, so building this object loads
 * that one first if it is not yet built. For one fixed OEM name, getSn, getTerminalType and
 * getTvId query the adapter again when values are empty.
 */
package app.config2;

import android.text.TextUtils;

import app.config.path.SysEnvAdapter2;
import app.utils.PropertiesUtils;
import app.utils.StringUtils;

import com.lanvezo.ott.utils.LogUtils;

/**
 * 机顶盒及平台相关的统计值<br>
 */
public class SysConfig {
    public static final String TAG = "SysConfig";
    public static SysConfig instance;
    public String sysConfigPath = null;
    public String sn = "";
    public String terminalType = "";
    public String firmwareVersion = "";
    public String tvId = "";
    public String firmwareProfile = "";
    public String oemName = "";
    public String stbId = "";
    public String osVersion = "";
    public String osProfile = "";
    public String configSwitch = "";
    /**
     * Assigned in loadSysInfo; the lazy getters call it, so they depend on loadSysInfo having run,
     * which the constructor ensures.
     */
    public SysEnvAdapter2 sysEnvAdapter;

    public SysConfig() {
        initialize();
    }

    public static SysConfig getInstance() {
        if (instance == null) {
            instance = new SysConfig();
        }
        return instance;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * @return the osProfile
     */
    public String getOsProfile() {
        return osProfile;
    }

    /**
     * @return the osVersion
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * @return 机顶盒序列号
     */
    public String getSn() {
        // An empty serial is fetched again only for the one OEM name compared here, and the result
        // is kept in sn for later calls.
        if (TextUtils.isEmpty(sn) && "KONKA".equalsIgnoreCase(oemName)) {
            LogUtils.debug(TAG, "mSN is null, go to mSysEnvAdapter.getSN()");
            sn = sysEnvAdapter.getSN();
        }
        return sn;
    }

    /**
     * 取机顶盒设备ID
     */
    public String getStbId() {
        return stbId;
    }

    /**
     * 平台附加信息 TVID<br>
     *
     * @return 平台TVID
     */
    public String getTvId() {
        // For that OEM the ID is rebuilt on every call from the current fields, after any empty
        // terminal type or serial is filled; e.g. name A, type T1 and serial 123 give A$T1$123.
        // Other OEMs get the value built once in loadSysInfo.
        if ("KONKA".equalsIgnoreCase(oemName)) {
            if (TextUtils.isEmpty(terminalType)) {
                terminalType = sysEnvAdapter.getTerminalType();
            }
            if (TextUtils.isEmpty(sn)) {
                sn = sysEnvAdapter.getSN();
            }
            tvId = StringUtils.nullToEmpty(oemName) + "$" + StringUtils.nullToEmpty(terminalType) + "$"
                    + StringUtils.nullToEmpty(sn);
        }
        return tvId;
    }

    /**
     * 平台附加信息 TVPROFILE<br>
     * 如：FirmwareVersion/***
     *
     * @return 平台TVPROFILE
     */
    public String getFirmwareProfile() {
        return firmwareProfile;
    }

    public String getTerminalType() {
        if (TextUtils.isEmpty(terminalType) && "KONKA".equalsIgnoreCase(oemName)) {
            LogUtils.debug(TAG, "mTerminalType is null, go to mSysEnvAdapter.getTerminalType()");
            terminalType = sysEnvAdapter.getTerminalType();
        }
        return terminalType;
    }

    /**
     * 从系统环境适配器加载机顶盒信息
     */
    public final void loadSysInfo() {
        LogUtils.debug(TAG, "enter SysConfig");
        sysEnvAdapter = SysEnvAdapter2.getInstance();
        stbId = sysEnvAdapter.getStbID();
        sn = sysEnvAdapter.getSN();
        String cpCode = sysEnvAdapter.getCpCode();
        String gdSN = sysEnvAdapter.getGdSN();
        String terminalModel = sysEnvAdapter.getProductModel();
        terminalType = sysEnvAdapter.getTerminalType();
        // A set bit of value 4 in DeviceManager's flag forces the switch to 1 without asking the
        // adapter.
        if (DeviceManager.getInstance().isUpgradeFlagSet()) {
            configSwitch = "1";
        } else {
            configSwitch = sysEnvAdapter.getConfigSwitch();
        }
        firmwareVersion = sysEnvAdapter.getFirmwareVersion();
        oemName = sysEnvAdapter.getOEMName();
        // An empty OEM name from the adapter falls back to the one from the configuration file,
        // and this must happen before tvId is built below.
        if (TextUtils.isEmpty(oemName)) {
            oemName = DeviceManager.getInstance().getOemName();
        }
        tvId = StringUtils.nullToEmpty(oemName) + "$" + StringUtils.nullToEmpty(terminalType) + "$" + StringUtils.nullToEmpty(sn);
        // E.g. firmware version V2 gives FirmwareVersion/V2; osProfile below follows the same
        // pattern with OSVersion/.
        firmwareProfile = "FirmwareVersion/" + StringUtils.nullToEmpty(firmwareVersion);
        osVersion = StringUtils.nullToEmpty(sysEnvAdapter.getOSVersion());
        osProfile = "OSVersion/" + osVersion;
        LogUtils.debug(TAG, "leave SysConfig"
                + ", TVID : " + tvId
                + ", TVProfile : " + firmwareProfile
                + ", OSProfile : " + osProfile
                + ", ConfigSwitch : " + configSwitch);
    }

    /**
     * 初始化
     */
    public final void initialize() {
        sysConfigPath = PathConfig.getInstance().getSysConfigFile();
        PropertiesUtils.loadProperties(sysConfigPath);
        loadSysInfo();
    }

}
