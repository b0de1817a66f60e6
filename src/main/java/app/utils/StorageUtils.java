/*
 * Finds mounted removable storage by reading /proc/mounts through CommandUtils and filtering lines
 * by keyword, and also exposes the primary external storage path.
 */
package app.utils;

import android.os.Environment;

import com.lanvezo.ott.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class StorageUtils {

    public static final String TAG = "StorageUtils";

    public static final String KEY_WORD_VOLD = "vold";
    public static final String KEY_WORD_EMULATED = "emulated";
    public static final String KEY_WORD_USB_1 = "sd";
    public static final String KEY_WORD_SDCARD = "sdcard";
    public static final String KEY_WORD_USB_2 = "usb";
    public static final String KEY_WORD_MEDIA = "storage";
    public static final String KEY_WORD_FUSE = "fuse";

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Returns null when no path is found, because get(0) on an empty list throws and the exception
     * is caught.
     */
    public static String getFirstUsbPath() {
        String uPath = null;
        try {
            List<String> paths = listUsbPaths();
            uPath = paths.get(0);
        } catch (Throwable e) {
        }
        return uPath;
    }

    public static List<String> listUsbPaths() {
        // cat /proc/mounts
        String commandResult = CommandUtils.exec("cat /proc/mounts");

        List<String> paths = new ArrayList<String>();

        String[] lines = commandResult.split("\n");
        String uPath = null;
        for (String line : lines) {
            // A line matches in two cases. First: it mentions vold but not emulated, and has
            // "usb", or "sd" without "sdcard". Example: "/dev/block/vold/8:1 /mnt/usb/sda1 vfat rw
            // 0 0". Second: it has fuse and storage but not emulated. Example: "/dev/fuse
            // /storage/ABCD-1234 fuse rw 0 0". These are plain substring tests anywhere in the
            // line.
            if (
                    (line.contains(KEY_WORD_VOLD) && !line.contains(KEY_WORD_EMULATED)
                            && ((line.contains(KEY_WORD_USB_1) && !line.contains(KEY_WORD_SDCARD)) || line.contains(KEY_WORD_USB_2)))
                            || (line.contains(KEY_WORD_FUSE) && line.contains(KEY_WORD_MEDIA) && !line.contains(KEY_WORD_EMULATED))
                    ) {
                // Takes the second space-separated field, the mount point. For the first example
                // above that is "/mnt/usb/sda1".
                String prefix = line.substring(line.indexOf(" ") + 1);
                uPath = prefix.substring(0, prefix.indexOf(" "));
                if (uPath != null && !uPath.trim().equals("")) {
                    LogUtils.debug(TAG, "uPath : " + uPath);
                    paths.add(uPath);
                }
            }
        }

        return paths;
    }
}
