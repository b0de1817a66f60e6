/*
 * Filesystem helpers for downloads: measuring free bytes on a volume, deleting a single file or a
 * whole tree, and building the resource folder under the growth directory, which is created when
 * absent. Every method is static and reports failure through its return value instead of throwing.
 */
package growth.download;

import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

import tv.fun.orange.growth.utils.GrowthUtils;

public class DownloadCache {
    public static final String SUFFIX = ".tmp";
    public static final String APP_GROWTH_RESOURCE_DIR = "GrowthResources";

    /**
     * Returns the free bytes on the filesystem that holds path, or 0 when StatFs cannot be built
     * or queried.
     */
    public static long getAvailableSpace(String path) {
        try {
            StatFs stat = new StatFs(path);
            // API 18 added the long getters; the older branch casts to long before multiplying, so
            // block count times block size cannot overflow int.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            }
            return (long) stat.getBlockSize() * stat.getAvailableBlocks();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns false for an empty path or a thrown exception, true when nothing exists at the path,
     * and otherwise the result of File.delete.
     */
    public static boolean deleteFile(String file) {
        if (TextUtils.isEmpty(file)) {
            return false;
        }

        try {
            File f = new File(file);
            if (f.exists()) {
                return f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Deletes children depth first and stops at the first failed child, then removes the directory
     * itself, which must be empty by then; unlike deleteFile, a missing path returns false here.
     */
    public static boolean deleteRecursively(String fileOrDirectory) {
        if (TextUtils.isEmpty(fileOrDirectory)) {
            return false;
        }

        File f = new File(fileOrDirectory);
        if (!f.exists()) {
            return false;
        }

        boolean suc = true;
        if (f.isFile()) {
            suc = deleteFile(f.getAbsolutePath());
        } else if (f.isDirectory()) {
            File[] children = f.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        suc = deleteRecursively(child.getAbsolutePath());
                    } else if (child.isFile()) {
                        suc = deleteFile(child.getAbsolutePath());
                    }

                    if (!suc) {
                        break;
                    }
                }
            }
        }

        if (suc) {
            suc = deleteFile(fileOrDirectory);
        }
        return suc;
    }

    public static String getResourceDir() {
        StringBuilder dir = new StringBuilder(GrowthUtils.getGrowthDir());
        dir.append(File.separator).append(APP_GROWTH_RESOURCE_DIR);
        File f = new File(dir.toString());
        if (!f.exists()) {
            f.mkdirs();
        }

        return dir.toString();
    }
}
