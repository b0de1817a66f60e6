/*
 * Derives every storage path from the external storage root reported by StorageUtils by appending
 * a fixed suffix to each, and sets them once in the constructor of a lazily created singleton. If
 * the root cannot be read or is empty, every path stays empty and offline mode stays false.
 * Offline mode is set only when both the config and data directories already exist under that
 * root.
 */
package app.config.path;

import android.text.TextUtils;

import app.file.FileUtils;
import app.utils.StorageUtils;

import com.lanvezo.ott.config.adapter.IPathAdapter;
import com.lanvezo.ott.utils.LogUtils;

public class UsbPathAdapter implements IPathAdapter {

    public static final String TAG = "UsbPathAdapter";

    public static final String DEF_CONFIG_PATH = "/cus_config";
    public static final String DEF_DATA_PATH = "/rs_data/bestv";
    public static final String DEF_UPGRADE_PATH = "/rs_data/bestv/upgrade";
    public static final String DEF_IMAGE_PATH = "/rs_data/bestv/image";
    public static final String DEF_POWERON_PATH = "/rs_data/bootanimation";
    public static final String DEF_LOADING_PATH = "/rs_data/poweron";

    public static UsbPathAdapter instance;

    public String configPath = "";
    public String upgradePath = "";
    public String imagePath = "";
    public String dataPath = "";
    public String powerOnPath = "";
    public String loadingPath = "";

    public boolean offlineMode = false;

    /**
     * A failure from StorageUtils is printed and treated like an empty root. For example, a root
     * of /mnt/usb gives /mnt/usb/cus_config as the config path and /mnt/usb/rs_data/bestv as the
     * data path.
     */
    public UsbPathAdapter() {
        String storagePath = "";
        try {
            storagePath = StorageUtils.getExternalStoragePath();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(storagePath)) {
            configPath = storagePath + DEF_CONFIG_PATH;
            dataPath = storagePath + DEF_DATA_PATH;
            upgradePath = storagePath + DEF_UPGRADE_PATH;
            imagePath = storagePath + DEF_IMAGE_PATH;
            powerOnPath = storagePath + DEF_POWERON_PATH;
            loadingPath = storagePath + DEF_LOADING_PATH;

            offlineMode = FileUtils.exists(configPath) && FileUtils.exists(dataPath);
        }

        if (offlineMode) {
            LogUtils.debug(TAG, "with offline mode.");
        }
    }

    /**
     * Checks and assigns the shared instance without synchronization, so the paths are computed
     * only on the first call.
     */
    public static UsbPathAdapter getInstance() {
        if (instance == null) {
            instance = new UsbPathAdapter();
        }

        return instance;
    }

    /**
     * 离线模式：存储路径下同时存在配置目录和数据目录
     */
    public boolean isOfflineMode() {
        return offlineMode;
    }

    /**
     * These values are fixed at construction, so storage mounted later is not picked up.
     */
    @Override
    public String getConfigPath() {
        return configPath;
    }

    @Override
    public String getDataPath() {
        return dataPath;
    }

    @Override
    public String getUpgradePath() {
        return upgradePath;
    }

    @Override
    public String getImagePath() {
        return imagePath;
    }

    @Override
    public String getPowerOnPath() {
        return powerOnPath;
    }

    @Override
    public String getLoadingPath() {
        return loadingPath;
    }

}
