/*
 * Finds, renames, checks and decodes the growth screen's resources (backgrounds, tree levels and
 * animation frames) kept under the download cache's resource directory. Theme-specific paths come
 * from the ResRecords held by the ResourceManager singleton. When no records are loaded or a theme
 * has no entry, the bitmap loaders use the app's own packaged resources instead. Files taken from
 * an archive are renamed to MD5 names by encodeFileNames or buildResItems, and the is*Valid checks
 * later confirm that every recorded path still exists. The directory getters only build paths, so
 * createResDirs must run before anything writes into them.
 */
package app.growth.resource;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;

import app.core.GlobalApplication;
import app.core.util.FileUtil;
import app.core.util.Md5Util;

import growth.download.DownloadCache;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import tv.fun.orange.common.utils.BitMapUtil;
import tv.fun.orange.growth.resource.bean.ResAnim;
import tv.fun.orange.growth.resource.bean.ResAnimTheme;
import tv.fun.orange.growth.resource.bean.ResItem;
import tv.fun.orange.growth.resource.bean.ResItemTheme;
import tv.fun.orange.growth.resource.bean.ResRecords;

/**
 * Holds only static members and constants. The *_DIR constants are paths relative to the download
 * cache's resource directory and are resolved by resolveDataPath.
 */
public final class ResourceStorage {
    public static final String BG_GROWTH_HELP = "icon_growth_help_bg";
    public static final String BG_DAY = "planting_bg_day";
    public static final String BG_NIGHT = "planting_bg_night";
    public static final String TREE_LEVEL_FORMAT = "icon_plant_tree_level_%d";
    public static final String TYPE_DRAWABLE = "drawable";
    public static final String TYPE_RAW = "raw";
    public static final String RES_DIR = "resources";
    public static final String BG_DIR = RES_DIR + File.separator + "bg";
    public static final String BG_THEME_DIR = RES_DIR + File.separator + "bg_theme";
    public static final String TREE_DIR = RES_DIR + File.separator + "tree";
    public static final String TREE_THEME_DIR = RES_DIR + File.separator + "tree_theme";
    public static final String ANIM_DIR = RES_DIR + File.separator + "anim";
    public static final String ANIM_THEME_DIR = RES_DIR + File.separator + "anim_theme";
    public static final String RES_JSON_PATH = "res.json";
    public static final String RES_ZIP_NAME = "resources.zip";
    public static final String ANIM_MANURE = "manure";
    public static final String ANIM_WATERING = "watering";
    public static final String ANIM_HAND = "hand";
    public static final String ANIM_UPGRADE = "upgrade";
    public static final String ANIM_BOX = "box";
    public static final String[] ANIM_NAMES = {ANIM_MANURE, ANIM_WATERING, ANIM_HAND, ANIM_UPGRADE, ANIM_BOX};

    /**
     * Each getter resolves without creating anything, so this is the step that makes all six
     * directories exist on disk; the results of ensureDirectory are ignored here.
     */
    public static void createResDirs() {
        ensureDirectory(getBgDir());
        ensureDirectory(getBgThemeDir());
        ensureDirectory(getTreeDir());
        ensureDirectory(getTreeThemeDir());
        ensureDirectory(getAnimDir());
        ensureDirectory(getAnimThemeDir());
    }

    public static boolean isExistingFile(File file) {
        return null != file && file.exists();
    }

    /**
     * Returns false when a regular file already sits at dirPath, since it cannot become a
     * directory. mkdirs also creates any missing parent folders.
     */
    public static boolean ensureDirectory(String dirPath) {
        final File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            return true;
        } else if (!dir.exists()) {
            return dir.mkdirs();
        }
        return false;
    }

    /**
     * Returns null for an empty path or a path that is not a directory, but an empty list for a
     * directory holding no regular files. Subdirectories are skipped and not walked.
     */
    public static List<String> listFilePaths(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) return null;
        final File dir = new File(dirPath);
        if (!dir.isDirectory()) return null;
        final List<String> paths = new ArrayList<>();
        final File[] files = dir.listFiles();
        if (null != files && files.length > 0) {
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    // Renames each existing file to the MD5 of its file name and returns the new paths.
    public static List<String> encodeFileNames(List<String> filePaths) {
        if (null == filePaths || filePaths.size() == 0) {
            return null;
        }
        String filePath, encodeName, dir;
        File oldFile;
        int dotIndex;
        List<String> newFilePaths = new ArrayList<>();
        for (int i = 0; i < filePaths.size(); i++) {
            filePath = filePaths.get(i);
            // dotIndex holds the position of the last '/', not a dot. A path with no slash, or
            // with the slash at index 0, is skipped.
            dotIndex = filePath.lastIndexOf("/");
            if (dotIndex > 0) {
                oldFile = new File(filePath);
                if (oldFile.exists()) {
                    // For "/res/bg/a.png" the directory stays "/res/bg" and the new name is the
                    // MD5 of "a.png", extension included. The new path is added to the list
                    // whatever renameTo returns.
                    encodeName = Md5Util.md5String(filePath.substring(dotIndex + 1));
                    dir = filePath.substring(0, dotIndex);
                    String newFilePath = dir + File.separator + encodeName;
                    oldFile.renameTo(new File(newFilePath));
                    newFilePaths.add(newFilePath);
                }
            }
        }
        return newFilePaths;
    }

    // Renames each existing file to the MD5 of its name without extension and records the original name.
    public static List<ResItem> buildResItems(List<String> filePaths) {
        if (null == filePaths || filePaths.size() == 0) return null;
        ResItem item;
        String filePath, fileName, encodeName, dir;
        int dotIndex, extIndex;
        File oldFile;
        List<ResItem> resItemList = new ArrayList<>();
        for (int i = 0; i < filePaths.size(); i++) {
            filePath = filePaths.get(i);
            // As in encodeFileNames, this is the last '/' position, and paths without a slash past
            // index 0 are skipped.
            dotIndex = filePath.lastIndexOf("/");
            if (dotIndex > 0) {
                oldFile = new File(filePath);
                if (oldFile.exists()) {
                    item = new ResItem();
                    fileName = filePath.substring(dotIndex + 1);
                    extIndex = fileName.lastIndexOf(".");
                    // For "a.png" the name "a" is stored and hashed, so the new file has no
                    // extension. A name such as ".x" has its dot at index 0 and keeps the whole
                    // name.
                    if (extIndex > 0) {
                        fileName = fileName.substring(0, extIndex);
                    }
                    item.setName(fileName);
                    encodeName = Md5Util.md5String(fileName);
                    dir = filePath.substring(0, dotIndex);
                    String newFilePath = dir + File.separator + encodeName;
                    oldFile.renameTo(new File(newFilePath));
                    item.setPath(newFilePath);
                    resItemList.add(item);
                }
            }
        }
        return resItemList;
    }

    public static List<String> getAnimFramePaths(String selAnimTheme, String animName) {
        if (TextUtils.isEmpty(animName)) return null;
        ResRecords resRecords = ResourceManager.getInstance().getResRecords();
        // Returns null if no records are loaded; otherwise the records resolve frames for the
        // given theme and animation name.
        return null==resRecords?null:resRecords.getAnimFramePathsByName(selAnimTheme, animName);
    }

    /**
     * getIdentifier returns 0 for an unknown name. openRawResource then throws
     * Resources.NotFoundException, which is caught here, so a missing resource yields null instead
     * of an exception.
     */
    public static Bitmap getRawBitmap(String resName, String resType) {
        InputStream in = null;
        Bitmap bitmap = null;
        try {
            in = GlobalApplication.getApplication().getResources().openRawResource(getResourceId(resName, resType));
            bitmap = BitMapUtil.decodeStream(in, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when opening failed and in is still null.
            FileUtil.closeInputStream(in);
        }
        return bitmap;
    }

    public static Bitmap loadDayBackground(String selBgTheme) {
        return loadBgBitmap(selBgTheme, BG_DAY);
    }

    /**
     * Falls back to the day background when no night image can be decoded. That call may in turn
     * fall back to the packaged raw "planting_bg_day".
     */
    public static Bitmap loadNightBackground(String selBgTheme) {
        Bitmap bitmap = loadBgBitmap(selBgTheme, BG_NIGHT);
        if (null == bitmap) bitmap = loadDayBackground(selBgTheme);
        return bitmap;
    }

    public static Bitmap loadBgBitmap(String selBgTheme, String bgName) {
        String filePath = getBgPath(selBgTheme, bgName);
        Bitmap bitmap;
        // getBgPath returns "" when there are no records, and isEmpty also covers a null path from
        // the records. Either case takes the packaged raw resource named bgName.
        if (!TextUtils.isEmpty(filePath)) {
            bitmap = BitMapUtil.decodeFile(filePath, true);
        } else {
            bitmap = getRawBitmap(bgName, TYPE_RAW);
        }
        return bitmap;
    }

    public static Bitmap loadTreeBitmap(String selTreeTheme, int treeLevel) {
        String filePath = getTreePath(selTreeTheme, treeLevel);
        Bitmap bitmap;
        if (!TextUtils.isEmpty(filePath)) {
            bitmap = BitMapUtil.decodeFile(filePath, true);
        } else {
            // Locale.US keeps the digits ASCII: level 3 becomes "icon_plant_tree_level_3", looked
            // up as a drawable.
            String defaultTreeName = String.format(Locale.US, TREE_LEVEL_FORMAT, treeLevel);
            bitmap = getRawBitmap(defaultTreeName, TYPE_DRAWABLE);
        }
        return bitmap;
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return null!=bitmap?new BitmapDrawable(GlobalApplication.getApplication().getResources(), bitmap):null;
    }

    /**
     * A null or empty list counts as not existing, so a theme with no frames is never reported
     * valid.
     */
    public static boolean allFilesExist(List<String> filePaths) {
        if (null != filePaths && filePaths.size() > 0) {
            for (String filePath : filePaths) {
                if (!isExistingFile(new File(filePath))) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Valid only if the theme has at least one animation and every animation has a non-empty frame
     * list whose files all exist.
     */
    public static boolean isAnimThemeValid(ResAnimTheme theme) {
        if (null != theme && null != theme.getResAnims() && theme.getResAnims().size() > 0) {
            for (ResAnim resAnim : theme.getResAnims()) {
                if (!allFilesExist(resAnim.getAnimFrames())) return false;
            }
            return true;
        }
        return false;
    }

    public static boolean resItemsExist(List<ResItem> items) {
        if (null != items && items.size() > 0) {
            for (ResItem item : items) {
                if (!isExistingFile(new File(item.getPath()))) return false;
            }
            return true;
        }
        return false;
    }

    public static boolean isResItemThemeValid(ResItemTheme theme) {
        // The item count must match the declared resNum exactly: resNum 5 with 4 items fails
        // before any file is checked.
        if (null != theme && null != theme.getResItems() && theme.getResItems().size() == theme.getResNum()) {
            return resItemsExist(theme.getResItems());
        }
        return false;
    }

    public static String getAnimDir() {
        return resolveDataPath(ANIM_DIR, false);
    }

    public static String getTreeDir() {
        return resolveDataPath(TREE_DIR, false);
    }

    public static String getTreeThemeDir() {
        return resolveDataPath(TREE_THEME_DIR, false);
    }

    public static String getBgDir() {
        return resolveDataPath(BG_DIR, false);
    }

    public static String getBgThemeDir() {
        return resolveDataPath(BG_THEME_DIR, false);
    }

    public static String getAnimThemeDir() {
        return resolveDataPath(ANIM_THEME_DIR, false);
    }

    /**
     * Returns "" when no records are loaded, which makes loadTreeBitmap use the packaged drawable.
     */
    public static String getTreePath(String selTreeTheme, int treeLevel) {
        ResRecords resRecords = ResourceManager.getInstance().getResRecords();
        return null==resRecords?"":resRecords.getTreePathByLevel(selTreeTheme, treeLevel);
    }

    public static String getBgPath(String selBgTheme, String bgName) {
        ResRecords resRecords = ResourceManager.getInstance().getResRecords();
        return null==resRecords?"":resRecords.getBgPathByName(selBgTheme, bgName);
    }

    public static String getResJsonPath() {
        return resolveDataPath(RES_JSON_PATH, false);
    }

    public static String getResDir() {
        return resolveDataPath(RES_DIR, false);
    }

    /**
     * folderName is joined to parentDir. This returns null when the folder is missing or holds no
     * numbered frames.
     */
    public static List<String> listDirFrames(String parentDir, String folderName) {
        if (!TextUtils.isEmpty(parentDir)) {
            final String folderPath = parentDir + File.separator + folderName;
            File folderFile = new File(folderPath);
            if (folderFile.exists() && folderFile.isDirectory()) {
                return listSortedFramePaths(folderPath);
            }
        }
        return null;
    }

    // Collects files named like "name_<number>.ext" and returns their paths ordered by that number.
    public static List<String> listSortedFramePaths(String folderPath) {
        final List<Pair<Integer, String>> frames = new ArrayList<>();
        if (!TextUtils.isEmpty(folderPath)) {
            File file = new File(folderPath);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (null != files && files.length > 0) {
                    String fileName, fileNameWithoutExt, parts[];
                    int extIndex;
                    Pair<Integer, String> pair;
                    for (int i = 0; i < files.length; i++) {
                        file = files[i];
                        if (file.isFile()) {
                            fileName = file.getName();
                            extIndex = fileName.lastIndexOf(".");
                            // Files without an extension, or whose only dot is the first
                            // character, are ignored.
                            if (extIndex > 0) {
                                fileNameWithoutExt = fileName.substring(0, extIndex);
                                parts = fileNameWithoutExt.split("_");
                                // The frame number is the text after the last underscore.
                                // "frame.png" yields "frame", which is not all digits, so the file
                                // is skipped.
                                String number = parts[parts.length - 1];
                                if (TextUtils.isDigitsOnly(number)) {
                                    pair = new Pair<>(Integer.valueOf(number), file.getAbsolutePath());
                                    frames.add(pair);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (frames.size() > 0) {
            Collections.sort(frames, new Comparator<Pair<Integer, String>>() {
                @Override
                public int compare(Pair<Integer, String> o1, Pair<Integer, String> o2) {
                    return o1.first - o2.first;
                }
            });
            List<String> framePaths = new ArrayList<>();
            for (int i = 0; i < frames.size(); i++) {
                framePaths.add(frames.get(i).second);
            }
            return framePaths;
        }
        // Returns null, not an empty list, when nothing matched, so callers must check for null.
        return null;
    }

    public static int getResourceId(String resName, String resType) {
        return GlobalApplication.getApplication().getResources().getIdentifier(resName,
                resType, GlobalApplication.getApplication().getPackageName());
    }

    /**
     * With createDirs false the path is only built and the disk is not touched. With true it
     * returns "" when the directory cannot be created, for example when a file occupies that path.
     */
    public static String resolveDataPath(String subPath, boolean createDirs) {
        String targetPath = DownloadCache.getResourceDir() + File.separator + subPath;
        if (!createDirs) return targetPath;
        if (ensureDirectory(targetPath)) {
            return targetPath;
        }
        return "";
    }
}
