/*
 * Resolves the directories for config, data, upgrade, image, power-on and loading files under one
 * root, and seeds the config directory from bundled assets. The singleton's constructor does all
 * the work: it finds the root, checks a stored version flag, creates the config directory and
 * copies bundled assets into it. It then derives each other path by appending a fixed suffix to
 * the root. The getters afterwards only return the stored strings. The root is a folder on
 * external storage when its config subdirectory already exists, otherwise the app's internal files
 * directory.
 */
package app.config.path;

import android.text.TextUtils;

import app.context.OttContext;

import app.utils.AndroidUtils;
import app.utils.SharedPrefs;
import app.utils.StorageUtils;

import com.lanvezo.ott.config.adapter.IPathAdapter;
import com.lanvezo.ott.utils.LogUtils;

import java.io.File;

/**
 * <p>
 * 提供配置、数据、升级、图片等目录的路径
 */
public class SysEnvAdapter implements IPathAdapter {
    public static final String TAG = "SysEnvAdapter";
    /**
     * Cached by getInstance; null until the first call and never reset here.
     */
    public static SysEnvAdapter instance;
    /**
     * Base for every derived path; if findRootPath yields an empty string the defaults start at
     * the filesystem root, e.g. configPath becomes /cus_config.
     */
    public String rootPath = "";
    public String configPath = "";
    public String upgradePath = "";
    public String imagePath = "";
    public String dataPath = "";
    public String powerOnPath = "";
    public String loadingPath = "";

    public static final String KEY_DEF_ROOT_PATH = "BESTV_DEF_ROOT_PATH";
    public static final String BESTV_CONF_PATH = "BESTV_CONF_PATH";
    public static final String BESTV_IMAGE_PATH = "BESTV_IMAGE_PATH";
    public static final String BESTV_UPGRADE_PATH = "BESTV_UPGRADE_PATH";
    public static final String BESTV_DATA_PATH = "BESTV_DATA_PATH";
    public static final String BESTV_POWE_ON_PATH = "BESTV_POWE_ON_PATH";
    public static final String BESTV_LOADING_PATH = "BESTV_LOADING_PATH";
    /**
     * Suffixes appended to rootPath, e.g. a root of /files gives configPath /files/cus_config and
     * powerOnPath /files/rs_data/bootanimation.
     */
    public static final String DEF_CONFIG_PATH = "/cus_config";
    public static final String DEF_IMAGE_PATH = "/image";
    public static final String DEF_UPGRADE_PATH = "/upgrade";
    public static final String DEF_DATA_PATH = "/rs_data/bestv";
    public static final String DEF_POWERON_PATH = "/rs_data/bootanimation";
    public static final String DEF_LOADING_PATH = "/rs_data/poweron";

    /**
     * Asset names passed, together with configPath, to AndroidUtils.copyAssetToFile in the
     * constructor.
     */
    public static final String SYS_PROPERTIES = "sys.properties";
    public static final String OEM_PROPERTIES = "oem.properties";
    public static final String BESTVAUTH_PROPERTIES = "bestvauth.properties";
    public static final String USER_PROPERTIES = "user.properties";
    public static final String APP_FORWARD_CONFIG_JSON = "AppForwardConfig.json";
    public static final String DEF_ERROR_CODE_MAPPING_JSON = "DefErrorCodeMapping.json";
    public static final String DEFAULT_TERMINAL_DATA_JSON = "DefaultTerminalData.json";
    public static final String DEFAULT_CONFIG_PROPERTIES = "defaultConfig.properties";
    public static final String BESTV_CONFIG_PROPERTIES = "bestvConfig.properties";
    public static final String DEF_CITY = "DefaultCity.txt";

    public SysEnvAdapter() {
        try {
            rootPath = findRootPath();
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            // This work sits in finally, so the paths are still set when root discovery throws.
            // The version check runs once; when it returns true the version is saved under the
            // same key, and the flag is passed to every asset copy below.
            boolean isLastVersion = SharedPrefs.getInstance().isVersionChanged(OttContext.getInstance().getContext(), "LastVersion");
            if (isLastVersion) {
                SharedPrefs.getInstance().saveVersion(OttContext.getInstance().getContext(), "LastVersion");
            }
            // configPath starts empty, so this branch runs on construction; an error while
            // creating the directory or copying is printed, and the remaining copies in this block
            // are skipped.
            if (configPath == null || configPath.isEmpty()) {
                configPath = rootPath + DEF_CONFIG_PATH;
                try {
                    File conf = new File(this.configPath);
                    if (!conf.exists()) {
                        conf.mkdirs();
                    }
                    // The auth file needs both a version change and the bundled asset
                    // force_update_auth.tmp; user.properties is copied only in that case.
                    boolean updateAuth = isLastVersion && AndroidUtils.isAssetExists(OttContext.getInstance().getContext(), "force_update_auth.tmp");
                    AndroidUtils.copyAssetToFile(OttContext.getInstance().getContext(),
                            configPath, BESTVAUTH_PROPERTIES, updateAuth);
                    if (updateAuth) {
                        AndroidUtils.copyAssetToFile(OttContext.getInstance().getContext(),
                                configPath, USER_PROPERTIES, updateAuth);
                    }

                    AndroidUtils.copyAssetToFile(OttContext.getInstance().getContext(),
                            configPath, SYS_PROPERTIES, isLastVersion);
                    AndroidUtils.copyAssetToFile(OttContext.getInstance().getContext(),
                            configPath, OEM_PROPERTIES, isLastVersion);
                    AndroidUtils.copyAssetToFile(OttContext.getInstance().getContext(),
                            configPath, BESTV_CONFIG_PROPERTIES, isLastVersion);
                    AndroidUtils.copyAssetToFile(OttContext.getInstance().getContext(),
                            configPath, APP_FORWARD_CONFIG_JSON, isLastVersion);
                    AndroidUtils.copyAssetToFile(OttContext.getInstance().getContext(),
                            configPath, DEF_ERROR_CODE_MAPPING_JSON, isLastVersion);
                    AndroidUtils.copyAssetToFile(OttContext.getInstance().getContext(),
                            configPath, DEFAULT_TERMINAL_DATA_JSON, isLastVersion);
                    AndroidUtils.copyAssetToFile(OttContext.getInstance().getContext(),
                            configPath, DEF_CITY, isLastVersion);
                } catch (Throwable ex2) {
                    ex2.printStackTrace();
                }

            }
            // This copy sits outside the inner try, so it runs on every construction. An exception
            // from it leaves the constructor, and getInstance then keeps instance null and builds
            // again on the next call.
            AndroidUtils.copyAssetToFile(OttContext.getInstance().getContext(),
                    configPath, DEFAULT_CONFIG_PROPERTIES, isLastVersion);

            // Each remaining path is filled only while still empty, by appending its fixed suffix
            // to rootPath.
            if (dataPath == null || dataPath.isEmpty()) {
                dataPath = rootPath + DEF_DATA_PATH;
            }
            if (upgradePath == null || upgradePath.isEmpty()) {
                upgradePath = rootPath + DEF_UPGRADE_PATH;
            }
            if (imagePath == null || imagePath.isEmpty()) {
                imagePath = rootPath + DEF_IMAGE_PATH;
            }
            if (powerOnPath == null || powerOnPath.isEmpty()) {
                powerOnPath = rootPath + DEF_POWERON_PATH;
            }
            if (loadingPath == null || loadingPath.isEmpty()) {
                loadingPath = rootPath + DEF_LOADING_PATH;
            }
        }
        LogUtils.debug(TAG, "config path : " + configPath + "data path : " + dataPath);
    }

    /**
     * Builds the single instance on the first call, running all directory and asset work then;
     * later calls return the cached object.
     */
    public static SysEnvAdapter getInstance() {
        if (instance == null) {
            instance = new SysEnvAdapter();
        }
        return instance;
    }

    @Override
    public String getConfigPath() {
        return configPath;
    }

    @Override
    public String getImagePath() {
        return imagePath;
    }

    @Override
    public String getUpgradePath() {
        return upgradePath;
    }

    @Override
    public String getDataPath() {
        return dataPath;
    }

    @Override
    public String getPowerOnPath() {
        return powerOnPath;
    }

    @Override
    public String getLoadingPath() {
        return loadingPath;
    }

    /**
     * Uses the external candidate only when its cus_config subfolder is an existing directory;
     * otherwise falls back to the app's internal files directory.
     */
    public static String findRootPath() {
        String root = "";
        try {
            if (!TextUtils.isEmpty(root)) {
                return root;
            }
            // An empty external storage path skips straight to the internal fallback.
            String sdPath = StorageUtils.getExternalStoragePath();
            if (!TextUtils.isEmpty(sdPath)) {
                root = sdPath + "/bestv";
                File file = new File(root + DEF_CONFIG_PATH);
                if (file.exists() && file.isDirectory()) {
                    // external config directory exists, use it as root
                } else {
                    root = "";
                }
            }
            // Reached with an empty root both when no external path exists and when the candidate
            // was rejected above.
            if (TextUtils.isEmpty(root)) {
                root = OttContext.getInstance().getContext()
                        .getFilesDir().getAbsolutePath();
            }
        } catch (Throwable ex3) {
            ex3.printStackTrace();
        }
        return root;
    }


}
