/*
 * Holds the resource catalogue stored as JSON: tree images, background images and animations, each
 * as a default list plus per-theme lists. fromJson parses the file with fastjson and then calls
 * initMap, which rebuilds six transient lookup maps from those lists. The path lookups read only
 * the maps, so initMap must run again after any list is replaced through a setter. Each lookup
 * tries the theme map under a (themeId, name) Pair first and falls back to the default map by
 * name. saveToLocal writes the lists back to the same JSON path that fromJson reads.
 */
package tv.fun.orange.growth.resource.bean;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;

import app.core.util.FileUtil;
import app.growth.resource.ResourceStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ResRecords implements Serializable {

    /**
     * Default tree items; initMap maps each item's name to its path in treeMap.
     */
    public List<ResItem> treeRes;
    public List<ResItem> bgRes;
    public List<ResAnim> animRes;

    /**
     * Per-theme variants; initMap flattens them into the Pair-keyed maps below.
     */
    public List<ResItemTheme> treeThemeRes;
    public List<ResItemTheme> bgThemeRes;
    public List<ResAnimTheme> animThemeRes;

    /**
     * Derived caches, not loaded from JSON: initMap clears and refills them, so they are never
     * replaced and always start out empty.
     */
    public transient Map<String, String> bgMap = new HashMap<>();
    /**
     * Keyed by Pair(themeId, name); Pair compares both members by equals, so a new Pair built at
     * lookup time finds the stored entry.
     */
    public transient Map<Pair<String, String>, ResItem> bgThemeMap = new HashMap<>();

    public transient Map<String, String> treeMap = new HashMap<>();
    public transient Map<Pair<String, String>, ResItem> treeThemeMap = new HashMap<>();

    public transient Map<String, List<String>> animMap = new HashMap<>();
    public transient Map<Pair<String, String>, ResAnim> animThemeMap = new HashMap<>();

    public List<ResItem> getTreeRes() {
        return treeRes;
    }

    public List<ResItem> getBgRes() {
        return bgRes;
    }

    public List<ResAnim> getAnimRes() {
        return animRes;
    }

    public void setTreeRes(List<ResItem> treeRes) {
        this.treeRes = treeRes;
    }

    public void setBgRes(List<ResItem> bgRes) {
        this.bgRes = bgRes;
    }

    public void setAnimRes(List<ResAnim> animRes) {
        this.animRes = animRes;
    }

    public List<ResItemTheme> getTreeThemeRes() {
        return treeThemeRes;
    }

    public List<ResItemTheme> getBgThemeRes() {
        return bgThemeRes;
    }

    public List<ResAnimTheme> getAnimThemeRes() {
        return animThemeRes;
    }

    public void setTreeThemeRes(List<ResItemTheme> treeThemeRes) {
        this.treeThemeRes = treeThemeRes;
    }

    public void setBgThemeRes(List<ResItemTheme> bgThemeRes) {
        this.bgThemeRes = bgThemeRes;
    }

    public void setAnimThemeRes(List<ResAnimTheme> animThemeRes) {
        this.animThemeRes = animThemeRes;
    }

    /**
     * Theme lookup uses the exact level, while the fallback caps it at 7. For example, level 9
     * with theme "x" tries ("x", "icon_plant_tree_level_9") and then the default
     * "icon_plant_tree_level_7". A themed item with an empty path also falls back. Returns null
     * when the default map has no such name.
     */
    public String getTreePathByLevel(String theme, int level) {
        String path = "";

        if (!TextUtils.isEmpty(theme)) {
            ResItem resItem = getThemeTreeByLevel(theme, level);
            if (resItem != null)
                path = resItem.getPath();
        }

        if (TextUtils.isEmpty(path)) {
            String name = String.format(Locale.getDefault(), "icon_plant_tree_level_%d", Math.min(level, 7));
            path = treeMap.get(name);
        }
        return path;
    }

    /**
     * Same theme-then-default order as the tree lookup; an empty theme skips straight to bgMap,
     * and the result is null when neither map has the name.
     */
    public String getBgPathByName(String theme, String name) {
        String path = "";

        if (!TextUtils.isEmpty(theme)) {
            ResItem resItem = getThemeBgByName(theme, name);
            if (resItem != null)
                path = resItem.getPath();
        }

        if (TextUtils.isEmpty(path)) {
            path = bgMap.get(name);
        }
        return path;
    }

    /**
     * Falls back only when the theme lookup gives null: a themed animation whose frame list is
     * empty is returned as is, without falling back to animMap.
     */
    public List<String> getAnimFramePathsByName(String theme, String name) {
        List<String> paths = null;

        if (!TextUtils.isEmpty(theme)) {
            ResAnim resAnim = getThemeAnimByName(theme, name);
            if (resAnim != null)
                paths = resAnim.getAnimFrames();
        }

        if (paths == null) {
            paths = animMap.get(name);
        }
        return paths;
    }

    /**
     * Clears every map first, so repeated calls do not keep stale entries. Null lists and themes
     * without items are skipped. A duplicate key keeps the last entry, because put overwrites.
     */
    public void initMap() {
        treeMap.clear();
        treeThemeMap.clear();
        bgMap.clear();
        bgThemeMap.clear();
        animMap.clear();
        animThemeMap.clear();

        if (treeThemeRes != null && treeThemeRes.size() > 0) {
            for (ResItemTheme resTheme : treeThemeRes) {
                if (resTheme.getResItems() != null) {
                    for (ResItem resItem : resTheme.getResItems()) {
                        Pair<String, String> path = new Pair<>(resTheme.getThemeId(), resItem.getName());
                        treeThemeMap.put(path, resItem);
                    }
                }
            }
        }

        if (treeRes != null && treeRes.size() > 0) {
            for (ResItem resItem : treeRes) {
                treeMap.put(resItem.getName(), resItem.getPath());
            }
        }

        if (bgThemeRes != null && bgThemeRes.size() > 0) {
            for (ResItemTheme resTheme : bgThemeRes) {
                if (resTheme.getResItems() != null) {
                    for (ResItem resItem : resTheme.getResItems()) {
                        Pair<String, String> path = new Pair<>(resTheme.getThemeId(), resItem.getName());
                        bgThemeMap.put(path, resItem);
                    }
                }
            }
        }

        if (bgRes != null && bgRes.size() > 0) {
            for (ResItem resItem : bgRes) {
                bgMap.put(resItem.getName(), resItem.getPath());
            }
        }

        if (animRes != null && animRes.size() > 0) {
            for (ResAnim resAnim : animRes) {
                animMap.put(resAnim.getAnimName(), resAnim.getAnimFrames());
            }
        }

        if (animThemeRes != null && animThemeRes.size() > 0) {
            for (ResAnimTheme resTheme : animThemeRes) {
                if (resTheme.getResAnims() != null) {
                    for (ResAnim resAnim : resTheme.getResAnims()) {
                        Pair<String, String> path = new Pair<>(resTheme.getThemeId(), resAnim.getAnimName());
                        animThemeMap.put(path, resAnim);
                    }
                }
            }
        }

    }

    /**
     * Returns null when the path is empty, the file is missing or its content is empty. Exceptions
     * are printed, not thrown; if the JSON parses to null, initMap throws and null is returned.
     */
    public static ResRecords fromJson() {
        String jsonFilePath = ResourceStorage.getResJsonPath();
        if (TextUtils.isEmpty(jsonFilePath)) return null;
        ResRecords resRecords = null;
        FileInputStream is = null;
        File file = new File(jsonFilePath);
        if (!file.exists()) {
            return null;
        }
        try {
            is = new FileInputStream(file);
            String content = FileUtil.readStreamToString(is);

            if (!TextUtils.isEmpty(content)) {
                resRecords = JSON.parseObject(content, ResRecords.class);
                // The parser fills only the lists, so the maps stay empty until this call.
                resRecords.initMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both the success and the exception path, so the stream is released either
            // way.
            FileUtil.closeInputStream(is);
        }
        return resRecords;
    }

    /**
     * Serializes this object with fastjson; on failure it logs the message and returns an empty
     * string.
     */
    public String toJson() {
        try {
            return JSON.toJSONString(this);
        } catch (Exception e) {
            Log.d("ResRecords", e.getMessage());
            return "";
        }
    }

    /**
     * Overwrites the file (append is false). If toJson returned "", the file becomes empty, and
     * fromJson then returns null for it. Only FileNotFoundException is caught here.
     */
    public void saveToLocal() {
        try {
            String json = this.toJson();
            String filePath = ResourceStorage.getResJsonPath();
            FileOutputStream os = new FileOutputStream(filePath, false);
            FileUtil.writeStringToStream(json, os);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the raw list rather than the maps, so it works before initMap. Returns the first theme
     * whose id equals the argument; a null argument never matches.
     */
    public ResItemTheme getThemeBg(String theme) {
        if (bgThemeRes != null) {
            for (ResItemTheme resTheme : bgThemeRes) {
                if (resTheme.getThemeId() != null && resTheme.getThemeId().equals(theme)) {
                    return resTheme;
                }
            }
        }

        return null;
    }

    /**
     * Linear search like getThemeBg, over animThemeRes.
     */
    public ResAnimTheme getThemeAnim(String theme) {
        if (animThemeRes != null) {
            for (ResAnimTheme resTheme : animThemeRes) {
                if (resTheme.getThemeId() != null && resTheme.getThemeId().equals(theme)) {
                    return resTheme;
                }
            }
        }

        return null;
    }

    /**
     * Linear search like getThemeBg, over treeThemeRes.
     */
    public ResItemTheme getThemeTree(String theme) {
        if (treeThemeRes != null) {
            for (ResItemTheme resTheme : treeThemeRes) {
                if (resTheme.getThemeId() != null && resTheme.getThemeId().equals(theme)) {
                    return resTheme;
                }
            }
        }

        return null;
    }

    /**
     * Builds the key without capping the level: level 3 gives ("x", "icon_plant_tree_level_3").
     * Returns null until initMap has filled treeThemeMap.
     */
    public ResItem getThemeTreeByLevel(String theme, int level) {
        String name = String.format(Locale.getDefault(), "icon_plant_tree_level_%d", level);
        Pair<String, String> path = new Pair<>(theme, name);
        return treeThemeMap.get(path);
    }

    /**
     * Exact (theme, name) match in bgThemeMap; null when absent or before initMap.
     */
    public ResItem getThemeBgByName(String theme, String name) {
        Pair<String, String> path = new Pair<>(theme, name);
        return bgThemeMap.get(path);
    }

    /**
     * Exact (theme, name) match in animThemeMap; null when absent or before initMap.
     */
    public ResAnim getThemeAnimByName(String theme, String name) {
        Pair<String, String> path = new Pair<>(theme, name);
        return animThemeMap.get(path);
    }
}
