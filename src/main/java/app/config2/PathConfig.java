/*
 * Works out the directories the configuration code uses and the full path of the default
 * configuration file. The constructor asks the adapter from PathAdapterProvider for six paths; if
 * any step throws, all six are reset to the fixed defaults, so the set never mixes adapter and
 * default values. getInstance shares one object, which DeviceManager reads through
 * getDefaultConfigFile and SysConfig through getSysConfigFile.
 */
package app.config2;

import app.config.path.PathAdapterProvider;

import com.lanvezo.ott.config.adapter.IPathAdapter;
import com.lanvezo.ott.utils.LogUtils;

public class PathConfig {
    public static final String TAG = "ConfigPath";
    public static final String DEF_DATA_PATH = "/rs_data/bestv";
    public static final String DEF_IMAGE_PATH = "/rs_data/bestv/image";
    public static final String DEF_UPGRADE_PATH = "/rs_data/bestv/upgrade";
    public static final String DEF_POWERON_PATH = "/";
    public static final String DEF_LOADING_PATH = "/";
    public static final String DEF_CONFIG_PATH = "/cus_config";
    public static final String DEFAULT_CONFIG_FILE_NAME = "defaultConfig.properties";
    public static final String UPDATED_CONFIG_FILE_NAME = "updatedConfig.properties";
    public static final String BESTV_AUTH_FILE_NAME = "bestvauth.properties";
    public static final String USER_FILE_NAME = "user.properties";
    public static final String DEFAULT_TERMINAL_DATA_FILE_NAME = "DefaultTerminalData.json";
    public static final String DEFAULT_APP_PROFILE_FILE_NAME = "DefaultAppProfile.json";
    public static final String DEFAULT_CITY_FILE_NAME = "DefaultCity.txt";

    public static final String DEFAULT_SYS_FILE_NAME = "sys.properties";
    /**
     * Static and not final: getSysConfigFile uses its value at call time, while defaultConfigFile
     * keeps the value it had during construction.
     */
    public static String separator = "/";

    public String configPath = "";
    public String upgradePath = "";
    public String imagePath = "";
    public String dataPath = "";
    public String powerOnPath = "";
    public String loadingPath = "";
    public String defaultConfigFile = "";
    public IPathAdapter pathAdapter = null;

    public static PathConfig instance;

    public static PathConfig getInstance() {
        if (instance == null) {
            instance = new PathConfig();
        }
        return instance;
    }

    public PathConfig() {
        // Catching Throwable covers the provider or any getter failing, with errors as well as
        // exceptions.
        try {
            pathAdapter = PathAdapterProvider.getAdapter();
            configPath = pathAdapter.getConfigPath();
            upgradePath = pathAdapter.getUpgradePath();
            imagePath = pathAdapter.getImagePath();
            dataPath = pathAdapter.getDataPath();
            powerOnPath = pathAdapter.getPowerOnPath();
            loadingPath = pathAdapter.getLoadingPath();
        } catch (Throwable e) {
            e.printStackTrace();
            configPath = DEF_CONFIG_PATH;
            dataPath = DEF_DATA_PATH;
            upgradePath = DEF_UPGRADE_PATH;
            imagePath = DEF_IMAGE_PATH;
            powerOnPath = DEF_POWERON_PATH;
            loadingPath = DEF_LOADING_PATH;
        }
        String updatedConfigFile = configPath + separator + UPDATED_CONFIG_FILE_NAME;
        // With the default config path this gives /cus_config/defaultConfig.properties; a null
        // configPath from the adapter would be joined in as the text null.
        defaultConfigFile = configPath + separator + DEFAULT_CONFIG_FILE_NAME;
        String AuthFile = configPath + separator + BESTV_AUTH_FILE_NAME;
        String userFile = configPath + separator + USER_FILE_NAME;
        LogUtils.debug(TAG, "ConfigPath:" + configPath + ", DataPath:" + dataPath + ", ImagePath:" + imagePath
                + ", UpgradePath:" + upgradePath + ", PowerOnPath:" + powerOnPath + ", LoadingPath:" + loadingPath);

    }

    /**
     * 取默认配置文件路径
     */
    public String getDefaultConfigFile() {
        return defaultConfigFile;
    }

    /**
     * 取系统配置文件路径
     */
    public String getSysConfigFile() {
        // Built on each call rather than stored, e.g. /cus_config/sys.properties with the default
        // path.
        return configPath + separator + DEFAULT_SYS_FILE_NAME;
    }

}
