/*
 * ResourceManager is one lazily created manager that keeps the planting and dog resources on local
 * storage in line with what the server reports. The constructor loads the saved ResRecords index
 * and the last dog zip URL, and registers itself as listener of its own DownloadManager. When a
 * type-1 download finishes, the zip is unpacked on a worker thread. afterUnzip builds a fresh
 * index of the default background, tree and animation files, then starts the theme request.
 * ThemeResourcesCallback compares the server's theme list with the index and re-downloads every
 * theme when any part differs, then posts EventLoadThemeRes. The dog-resource and preload-box
 * requests work on their own and only store their results in fields.
 */
package app.growth.resource;

import android.text.TextUtils;
import android.util.Log;

import app.core.GlobalApplication;
import app.net.callback.ApiCallback;
import app.prefs2.OrangePrefs;
import app.core.util.Md5Util;
import app.growth.anim.DogResDownloader;
import app.growth.api.GrowthRequests;
import growth.download.DownloadCache;
import growth.download.DownloadManager;
import growth.download.DownloadTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.growth.bean.PlantingResource;
import tv.fun.orange.growth.download.OnDownloadListener;
import tv.fun.orange.growth.event.EventLoadDefaultRes;
import tv.fun.orange.growth.event.EventLoadThemeRes;
import tv.fun.orange.growth.event.EventPreloadBoxListDone;
import tv.fun.orange.growth.requests.response.PreloadBoxListBean;
import tv.fun.orange.growth.requests.response.ResDogResources;
import tv.fun.orange.growth.requests.response.ResGetResources;
import tv.fun.orange.growth.resource.bean.ResAnim;
import tv.fun.orange.growth.resource.bean.ResAnimTheme;
import tv.fun.orange.growth.resource.bean.ResItem;
import tv.fun.orange.growth.resource.bean.ResItemTheme;
import tv.fun.orange.growth.resource.bean.ResRecords;
import tv.fun.orange.growth.resource.bean.ResTheme;

/**
 * Of the OnDownloadListener callbacks, only onSuccess acts on a task; the others just log the
 * task's URL.
 */
public class ResourceManager implements OnDownloadListener {
    private static final String TAG = "ResourceManager";
    /**
     * Preferences key holding the last non-empty dog zip URL, so getDogResDir can still build a
     * path after a restart, before a new dog response arrives.
     */
    private static final String DOG_ANIM_FILE_LOCATION = "dog_anim_file_location";
    /**
     * Set only by getInstance; there is no other place that assigns or resets it.
     */
    public static ResourceManager instance;

    /**
     * Handles the planting-resource reply; force is not used for any decision here and is only
     * carried into every EventLoadThemeRes this callback posts.
     */
    public class ThemeResourcesCallback extends ApiCallback<Void, ResGetResources> {
        public boolean force;

        public ThemeResourcesCallback(boolean force) {
            this.force = force;
        }

        @Override
        public void onError(int code, String msg) {
            // A failed request leaves resRecords and the files on disk untouched and reports false
            // with the same force flag.
            Log.d(TAG, "OnLoadThemeResourcesListener errCode=" + code + " errMsg=" + (msg == null ? "" : msg));
            EventBus.getDefault().post(new EventLoadThemeRes(false, force));
        }

        @Override
        public void onResponse(ResGetResources resGetResources) {
            boolean themeRes;
            // An empty or missing theme list means the server offers no themes, so stored theme
            // files are deleted and success (true) is posted, since nothing is left to download.
            if (resGetResources.getData() == null || resGetResources.getData().getInfos() == null || resGetResources.getData().getInfos().size() <= 0) {
                setPlantingResources(null);
                clearThemeResources();
                themeRes = true;
                EventBus.getDefault().post(new EventLoadThemeRes(themeRes, force));
                return;
            }
            // The list is stored before checking, so getPlantingResource answers from the latest
            // reply even if downloading later fails.
            setPlantingResources(resGetResources.getData().getInfos());
            // Updating is all or nothing: if one of three themes has a changed icon URL, all theme
            // dirs are deleted and all three themes are downloaded again.
            themeRes = checkThemeResources(resGetResources.getData().getInfos());
            if (!themeRes) {
                clearThemeResources();
                themeRes = updateThemeResources(resGetResources.getData().getInfos());
            }
            EventBus.getDefault().post(new EventLoadThemeRes(themeRes, force));
        }
    }

    public class DogResourcesCallback extends ApiCallback<Void, ResDogResources> {
        /**
         * The force argument is accepted but not kept or used.
         */
        public DogResourcesCallback(boolean force) {
        }

        @Override
        public void onError(int code, String msg) {
            Log.d(TAG, "OnLoadThemeResourcesListener errCode=" + code + " errMsg=" + (msg == null ? "" : msg));
        }

        @Override
        public void onResponse(ResDogResources resDogResources) {
            // For a non-empty reply, the zip URL is saved first and then handed to
            // DogResDownloader on a worker thread with its MD5, the same hash getDogResDir uses as
            // the directory name.
            if (resDogResources.getData() != null && resDogResources.getData().getInfos() != null && resDogResources.getData().getInfos().size() > 0) {
                setDogResourcesInfo(resDogResources.getData());
                if (!TextUtils.isEmpty(resDogResources.getData().getResourceZip())) {
                    String md5 = Md5Util.md5String(resDogResources.getData().getResourceZip());
                    String location = resDogResources.getData().getResourceZip();
                    DogResDownloader runnable = new DogResDownloader(md5, location);
                    GlobalApplication.getInstance().runOnWorkThread(runnable);
                }

            } else {
                // An empty reply clears only the in-memory info; dogResZip and the saved
                // preference keep the last URL, because setDogResourcesInfo writes them only for a
                // non-empty zip.
                setDogResourcesInfo(null);
            }
        }
    }

    public class PreloadBoxCallback extends ApiCallback<Void, PreloadBoxListBean> {
        @Override
        public void onError(int code, String msg) {
            Log.d(TAG, "pre load box info" + " errCode=" + code + " errMsg=" + (msg == null ? "" : msg));
        }

        @Override
        public void onResponse(PreloadBoxListBean listBean) {
            // The list is stored before the success event is posted, so subscribers that call
            // getPreloadBoxInfos see the new data.
            if (listBean.getData() != null && listBean.getData().size() > 0) {
                preloadBoxInfos = listBean.getData();
                EventBus.getDefault().post(new EventPreloadBoxListDone(true));
            } else {
                // An empty or missing list reports false to subscribers and drops any list kept
                // from an earlier reply.
                EventBus.getDefault().post(new EventPreloadBoxListDone(false));
                preloadBoxInfos = null;
            }
        }
    }

    /**
     * Index of the files on disk, saved by saveToLocal and read back by ResRecords.fromJson; every
     * change in this class calls saveToLocal and then initMap.
     */
    public ResRecords resRecords;
    /**
     * Latest theme list from the server; null before the first reply or after an empty one.
     */
    public List<PlantingResource> plantingResources;
    public ResDogResources.DogResourcesInfo dogResourcesInfo;
    public DownloadManager downloadManager;
    public List<PreloadBoxListBean.PreloadBoxInfo> preloadBoxInfos;
    /**
     * Used by getDogResDir as a fallback URL when dogResourcesInfo is null.
     */
    public String dogResZip; //狗的资源压缩包
    /**
     * Written only through setReady; this class never reads it except in isReady.
     */
    public boolean ready;

    public boolean isReady() {
        return ready;
    }

    /**
     * Double-checked creation, so the constructor's disk and preferences work runs at most once
     * per set of concurrent first callers.
     */
    public static ResourceManager getInstance() {
        if (instance == null) {
            synchronized (ResourceManager.class) {
                if (instance == null) {
                    instance = new ResourceManager();
                }
            }
        }
        return instance;
    }

    public ResourceManager() {
        // The download manager is set up first so the listener is registered before any download
        // could report. Then the index and the dog URL are loaded, and the resource directories
        // are created.
        initDownloadManager();
        initRecords();
        ResourceStorage.createResDirs();
    }

    /**
     * Only starts the theme request; the default resource pack is handled through the download
     * listener.
     */
    public void loadResources(boolean force) {
        Log.d(TAG, "loadResources");
        loadThemeResources(force);
    }

    // ************************************************************
    // Dog resources
    public void requestDogResources() {
        GrowthRequests.getDogResources(new DogResourcesCallback(false));
    }

    /**
     * The stored info is always replaced, even with null, but the saved zip URL changes only when
     * the new info has a non-empty zip.
     */
    public void setDogResourcesInfo(ResDogResources.DogResourcesInfo dogResourcesInfo) {
        //如果存在，保持不变动
        if (dogResourcesInfo != null && !TextUtils.isEmpty(dogResourcesInfo.getResourceZip())) {
            dogResZip = dogResourcesInfo.getResourceZip();
            OrangePrefs.getInstance().putString(DOG_ANIM_FILE_LOCATION, dogResZip);

        }

        this.dogResourcesInfo = dogResourcesInfo;
    }
    /**
     * Result arrives in PreloadBoxCallback, which stores the list and posts
     * EventPreloadBoxListDone.
     */
    public void loadPreloadBoxList() {
        GrowthRequests.getPreloadBoxList(new PreloadBoxCallback());
    }

    // ************************************************************
    // Theme resources
    public void loadThemeResources(boolean force) {
        Log.d(TAG, "loadThemeResources");
        GrowthRequests.getPlantingResources(new ThemeResourcesCallback(force));
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setPlantingResources(List<PlantingResource> plantingResources) {
        this.plantingResources = plantingResources;
    }

    /**
     * Returns true only if every server theme matches the index. Each theme is checked in this
     * order: background files, tree files, animation, level count, per-level icon URLs, and day
     * and night background URLs. The first mismatch returns false; a null index or an empty list
     * also returns false. Example: the server says totalLevel 5 and the stored tree theme has
     * resNum 4, so the result is false.
     */
    public final boolean checkThemeResources(List<PlantingResource> plantingResources) {
        Log.d(TAG, "checkThemeResources");
        if (resRecords == null || plantingResources == null || plantingResources.size() <= 0) {
            return false;
        }

        for (PlantingResource plantingResource : plantingResources) {
            String themeId = plantingResource.getId();
            int totalLevel = plantingResource.getTotalLevel();

            if (!isBgResValid(themeId)) {
                Log.d(TAG, "checkThemeResources bgRes is different");
                return false;
            }

            if (!isTreeResValid(themeId)) {
                Log.d(TAG, "checkThemeResources treeRes is different");
                return false;
            }

            // A theme with no zip URL and no stored animation passes this check; see
            // isAnimResValid.
            if (!isAnimResValid(themeId, plantingResource.getResourceZip())) {
                Log.d(TAG, "checkThemeResources animRes is different");
                return false;
            }

            ResTheme resTheme = resRecords.getThemeTree(themeId);

            // updateThemeResources sets resNum from totalLevel, so a difference here means the
            // server changed the number of levels.
            if (resTheme == null || resTheme.getResNum() != totalLevel) {
                Log.d(TAG, "theme is null or totalLevel is not equal to resNum");
                return false;
            } else {
                List<PlantingResource.TreeResource> details = plantingResource.getDetails();
                // Each server level must have a stored item whose URL equals the server icon URL;
                // a changed icon URL forces a full update.
                for (PlantingResource.TreeResource detail : details) {
                    ResItem resItem = resRecords.getThemeTreeByLevel(themeId, detail.getLevel());
                    if (resItem == null || TextUtils.isEmpty(resItem.getUrl()) || !resItem.getUrl().equals(detail.getIcon())) {
                        Log.d(TAG, "checkThemeResources TreeResource and ResItem are different");
                        return false;
                    }
                }

                String dayBgUrl = plantingResource.getBgImg();
                // Backgrounds are compared only when the server sends a URL; a background the
                // server dropped but the index still holds does not cause a mismatch.
                if (!TextUtils.isEmpty(dayBgUrl)) {
                    ResItem resItem = resRecords.getThemeBgByName(themeId, "planting_bg_day");
                    if (resItem == null || TextUtils.isEmpty(resItem.getUrl()) || !resItem.getUrl().equals(plantingResource.getBgImg())) {
                        Log.d(TAG, "checkThemeResources dayBgUrl and ResItem are different");
                        return false;
                    }
                }

                String nightBgUrl = plantingResource.getNightBgImg();
                if (!TextUtils.isEmpty(nightBgUrl)) {
                    ResItem resItem = resRecords.getThemeBgByName(themeId, "planting_bg_night");
                    if (resItem == null || TextUtils.isEmpty(resItem.getUrl()) || !resItem.getUrl().equals(plantingResource.getNightBgImg())) {
                        Log.d(TAG, "checkThemeResources nightBgUrl and ResItem are different");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Deletes the directories of the three theme lists, nulls the lists, saves the index and
     * rebuilds its map. The default background, tree and animation entries are kept.
     */
    public final void clearThemeResources() {
        if (resRecords != null) {
            deleteThemeDirs(resRecords.getTreeThemeRes());
            resRecords.setTreeThemeRes(null);
            deleteThemeDirs(resRecords.getBgThemeRes());
            resRecords.setBgThemeRes(null);
            deleteThemeDirs(resRecords.getAnimThemeRes());
            resRecords.setAnimThemeRes(null);
            resRecords.saveToLocal();
            resRecords.initMap();
        }
    }

    /**
     * Downloads each theme into its own themeId subdirectory and records what arrived. Files are
     * named by the MD5 of a fixed logical name; for example, level 3 is stored under the MD5 of
     * "icon_plant_tree_level_3". A failed file is skipped on its own. A theme is kept in a list if
     * at least one of its items downloaded.
     */
    public final boolean updateThemeResources(List<PlantingResource> plantingResources) {
        Log.d(TAG, "updateThemeRes");
        if (plantingResources == null || plantingResources.size() <= 0) {
            return false;
        }

        List<ResItemTheme> treeThemeRes = new ArrayList<>();
        List<ResItemTheme> bgThemeRes = new ArrayList<>();
        List<ResAnimTheme> animThemeRes = new ArrayList<>();

        for (PlantingResource plantingResource : plantingResources) {
            String themeId = plantingResource.getId();
            int totalLevel = plantingResource.getTotalLevel();

            String treeDirPath = ResourceStorage.getTreeDir() + File.separator + themeId;
            ResourceStorage.ensureDirectory(treeDirPath);

            ResItemTheme resItemTheme = new ResItemTheme();
            // resNum is the server's level count, not the number of icons that downloaded, so
            // checkThemeResources compares it against totalLevel on the next load.
            resItemTheme.setResNum(totalLevel);
            resItemTheme.setThemeId(themeId);
            resItemTheme.setThemeDirPath(treeDirPath);

            List<ResItem> treeRes = new ArrayList<>();
            List<PlantingResource.TreeResource> details = plantingResource.getDetails();
            for (PlantingResource.TreeResource treeResource : details) {
                String iconName = String.format(Locale.getDefault(), "icon_plant_tree_level_%d", treeResource.getLevel());
                String iconNameMd5 = Md5Util.md5String(iconName);
                String iconPath = resItemTheme.getThemeDirPath() + File.separator + iconNameMd5;

                if (UrlDownloader.download(treeResource.getIcon(), iconPath)) {
                    ResItem resItem = new ResItem();
                    resItem.setName(iconName);
                    resItem.setUrl(treeResource.getIcon());
                    resItem.setPath(iconPath);
                    treeRes.add(resItem);
                }
            }

            // A theme whose icons all failed is left out of the tree list, but its background and
            // animation may still be recorded.
            if (treeRes.size() > 0) {
                resItemTheme.setResItems(treeRes);
                treeThemeRes.add(resItemTheme);
            }

            String dayBgUrl = plantingResource.getBgImg();
            String nightBgUrl = plantingResource.getNightBgImg();
            // Counts the background URLs the server sent (0 to 2); as with trees, resNum records
            // this count rather than the downloads that succeeded.
            int bgCount = 0;

            if (!TextUtils.isEmpty(dayBgUrl)) {
                ++bgCount;
            }

            if (!TextUtils.isEmpty(nightBgUrl)) {
                ++bgCount;
            }

            if (bgCount > 0) {
                String bgDirPath = ResourceStorage.getBgDir() + File.separator + themeId;
                ResourceStorage.ensureDirectory(bgDirPath);

                ResItemTheme bgItemTheme = new ResItemTheme();
                bgItemTheme.setThemeId(themeId);
                bgItemTheme.setThemeDirPath(bgDirPath);
                bgItemTheme.setResNum(bgCount);

                List<ResItem> bgRes = new ArrayList<>();

                if (!TextUtils.isEmpty(dayBgUrl)) {
                    // Fixed logical names keep day and night files apart inside one theme
                    // directory and match the names checkThemeResources looks up.
                    String dayBgNameMd5 = Md5Util.md5String("planting_bg_day");
                    String dayBgPath = bgItemTheme.getThemeDirPath() + File.separator + dayBgNameMd5;

                    if (UrlDownloader.download(dayBgUrl, dayBgPath)) {
                        ResItem resItem = new ResItem();
                        resItem.setName("planting_bg_day");
                        resItem.setPath(dayBgPath);
                        resItem.setUrl(dayBgUrl);
                        bgRes.add(resItem);
                    }
                }

                if (!TextUtils.isEmpty(nightBgUrl)) {
                    String nightBgNameMd5 = Md5Util.md5String("planting_bg_night");
                    String nightBgPath = bgItemTheme.getThemeDirPath() + File.separator + nightBgNameMd5;

                    if (UrlDownloader.download(nightBgUrl, nightBgPath)) {
                        ResItem resItem = new ResItem();
                        resItem.setName("planting_bg_night");
                        resItem.setPath(nightBgPath);
                        resItem.setUrl(nightBgUrl);
                        bgRes.add(resItem);
                    }
                }

                if (bgRes.size() > 0) {
                    bgItemTheme.setResItems(bgRes);
                    bgThemeRes.add(bgItemTheme);
                }
            }



            // The animation zip is saved as resources.zip, unpacked into the same directory and
            // then deleted. The frames found for each name in ANIM_NAMES become a ResAnimTheme;
            // its URL is what isAnimResValid compares later.
            String animRes = plantingResource.getResourceZip();
            if (!TextUtils.isEmpty(animRes)) {//动画资源
                String animResDir = ResourceStorage.getAnimThemeDir() + File.separator + themeId;
                ResourceStorage.ensureDirectory(animResDir);

                String animResPath = animResDir + File.separator + "resources.zip";
                if (UrlDownloader.download(animRes, animResPath)) {
                    try {
                        ZipUtils.unzip(animResPath, animResDir);
                        DownloadCache.deleteFile(animResPath);

                        List<ResAnim> resAnims = loadAnimResources(animResDir, ResourceStorage.ANIM_NAMES);

                        if (resAnims != null && resAnims.size() > 0) {
                            ResAnimTheme resAnimTheme = new ResAnimTheme();
                            resAnimTheme.setResAnims(resAnims);
                            resAnimTheme.setUrl(animRes);
                            resAnimTheme.setResNum(resAnims.size());
                            resAnimTheme.setThemeDirPath(animResDir);
                            resAnimTheme.setThemeId(themeId);
                            animThemeRes.add(resAnimTheme);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // The index changes only if at least one tree theme and one background theme downloaded;
        // animation is optional. Otherwise false is returned and the index stays as
        // clearThemeResources left it, with no theme lists.
        if (bgThemeRes.size() > 0 && treeThemeRes.size() > 0) {
            if (resRecords == null) {
                resRecords = new ResRecords();
            }

            resRecords.setTreeThemeRes(treeThemeRes);
            resRecords.setBgThemeRes(bgThemeRes);

            if (animThemeRes.size() > 0) {
                resRecords.setAnimThemeRes(animThemeRes);
            }

            resRecords.saveToLocal();
            resRecords.initMap();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Generic over ResTheme so the tree, background and animation lists share one deletion
     * routine; a null or empty list does nothing.
     */
    public final <T extends ResTheme> void deleteThemeDirs(List<T> list) {
        if (list == null || list.size() <= 0) {
            return;
        }

        for (T resTheme : list) {
            DownloadCache.deleteRecursively(resTheme.getThemeDirPath());
        }
    }

    /**
     * With a themeId, that theme's stored background set is checked. With an empty id, the default
     * background list must be non-empty and its files must exist. A null index is always invalid.
     */
    public final boolean isBgResValid(String themeId) {
        boolean isBgResValid;

        if (resRecords != null) {
            if (!TextUtils.isEmpty(themeId)) {
                isBgResValid = ResourceStorage.isResItemThemeValid(resRecords.getThemeBg(themeId));
            } else {
                if (resRecords.getBgRes() == null || resRecords.getBgRes().size() <= 0) {
                    isBgResValid = false;
                } else {
                    isBgResValid = ResourceStorage.resItemsExist(resRecords.getBgRes());
                }
            }
        } else {
            isBgResValid = false;
        }

        return isBgResValid;
    }

    /**
     * Same rules as isBgResValid, applied to the tree theme and the default tree list.
     */
    public final boolean isTreeResValid(String themeId) {
        boolean isTreeResValid;

        if (resRecords != null) {
            if (!TextUtils.isEmpty(themeId)) {
                isTreeResValid = ResourceStorage.isResItemThemeValid(resRecords.getThemeTree(themeId));
            } else {
                if (resRecords.getTreeRes() == null || resRecords.getTreeRes().size() <= 0) {
                    isTreeResValid = false;
                } else {
                    isTreeResValid = ResourceStorage.resItemsExist(resRecords.getTreeRes());
                }
            }
        } else {
            isTreeResValid = false;
        }

        return isTreeResValid;
    }

    /**
     * No stored animation and no server URL counts as valid, because the theme has no animation.
     * Otherwise a stored entry must exist with a non-empty URL equal to the server's, and must
     * pass the storage check. Example: stored URL a, server URL b gives false.
     */
    public final boolean isAnimResValid(String themeId, String url) {
        boolean isResValid = false;

        if (resRecords != null) {
            ResAnimTheme resAnimTheme = resRecords.getThemeAnim(themeId);

            if (resAnimTheme == null && TextUtils.isEmpty(url)) {
                isResValid = true;
                return isResValid;
            }

            if (resAnimTheme != null && !TextUtils.isEmpty(resAnimTheme.getUrl()) && resAnimTheme.getUrl().equals(url)) {
                isResValid = ResourceStorage.isAnimThemeValid(resAnimTheme);
            }
        }

        return isResValid;
    }

    /**
     * The null guard keeps repeated calls from creating a second manager or registering this
     * listener twice.
     */
    public final void initDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager();
            downloadManager.addListener(this);
        }
    }

    /**
     * The index is read from JSON only once, but dogResZip is read again from preferences on every
     * call.
     */
    public final void initRecords() {
        if (resRecords == null) {
            resRecords = ResRecords.fromJson();
        }
        dogResZip = OrangePrefs.getInstance().getString(DOG_ANIM_FILE_LOCATION);
    }

    /**
     * Lists the files under the resolved data path and turns them into ResItems.
     */
    public final List<ResItem> loadResItems(String resPath) {
        List<String> resList = ResourceStorage.listFilePaths(ResourceStorage.resolveDataPath(resPath, false));
        return ResourceStorage.buildResItems(resList);
    }

    /**
     * Returns null for a null or empty names array. Otherwise the list holds one entry per name
     * that has at least one frame. afterUnzip uses its size to tell whether every animation is
     * present.
     */
    public final List<ResAnim> loadAnimResources(String resPath, String[] anims) {
        if (anims != null && anims.length > 0) {
            List<ResAnim> resAnims = new ArrayList<>();
            for (int i = 0; i < anims.length; ++i) {
                List<String> frames = ResourceStorage.listDirFrames(resPath, anims[i]);

                if (frames != null && frames.size() > 0) {
                    ResAnim resAnim = new ResAnim();
                    resAnim.setAnimName(anims[i]);
                    resAnim.setAnimFrames(frames);
                    resAnims.add(resAnim);
                }
            }
            return resAnims;
        }
        return null;
    }

    @Override
    public void onSuccess(DownloadTask task) {
        Log.d(TAG, "onSuccess url=" + task.getUrl());
        // Only type-1 tasks are treated as the resource zip; other successful tasks are only
        // logged.
        if (1 == task.getType()) {
            handleZipFile(task);
        }
    }

    public final void handleZipFile(final DownloadTask task) {
        Log.d(TAG, "handleZipFile");
        // Unpacking runs on the worker thread; an IOException reports the default resource load as
        // failed.
        GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZipUtils.unzip(task.getSavePath(), DownloadCache.getResourceDir());
                    // task.isSelfRes() is passed on as the force flag of the following theme load.
                    afterUnzip(task.isSelfRes(), task.getSavePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new EventLoadDefaultRes(false));
                }
            }
        });
    }

    /**
     * Builds a new index from the unpacked directories. It succeeds only if backgrounds and trees
     * are non-empty and every name in ANIM_NAMES has frames. On success it replaces the index,
     * saves it, deletes the zip, posts true and starts the theme load with the given force flag.
     * On any failure it posts false and leaves the zip and the old index in place.
     */
    public final void afterUnzip(boolean force, String zipPath) {
        Log.d(TAG, "afterUnzipResZip");

        String unzipDir = ResourceStorage.getResDir();
        File dir = new File(unzipDir);

        if (dir.exists() && dir.isDirectory()) {
            boolean bgRes = false, treeRes = false, animRes = false;
            // A fresh ResRecords, so theme entries held by the previous index are not copied into
            // the new one.
            ResRecords resRecords = new ResRecords();

            List<ResItem> bgResItems = loadResItems(ResourceStorage.BG_DIR);
            if (bgResItems != null && bgResItems.size() > 0) {
                resRecords.setBgRes(bgResItems);
                bgRes = true;
            } else {
                bgRes = false;
            }

            List<ResItem> treeResItems = loadResItems(ResourceStorage.TREE_DIR);
            if(treeResItems != null && treeResItems.size() > 0) {
                resRecords.setTreeRes(treeResItems);
                treeRes = true;
            } else {
                treeRes = false;
            }

            String animDir = ResourceStorage.getAnimDir();
            List<ResAnim> resAnims = loadAnimResources(animDir, ResourceStorage.ANIM_NAMES);

            if (resAnims != null && resAnims.size() > 0) {
                resRecords.setAnimRes(resAnims);
                // Animation counts as present only when every name has frames; if one name has
                // none, the whole pack is reported as failed.
                if (resAnims.size() == ResourceStorage.ANIM_NAMES.length) {
                    animRes = true;
                } else {
                    animRes = false;
                }
            } else {
                animRes = false;
            }

            boolean res = bgRes && treeRes && animRes;

            Log.d(TAG, "afterUnzipResZip res=" + res);

            if (res) {
                this.resRecords = resRecords;
                this.resRecords.saveToLocal();
                this.resRecords.initMap();
                // 下载成功清除压缩包
                DownloadCache.deleteFile(zipPath);
                EventBus.getDefault().post(new EventLoadDefaultRes(true));
                // The theme load starts only after the new index is in place, so it is checked
                // against the new index.
                loadThemeResources(force);

            } else {
                EventBus.getDefault().post(new EventLoadDefaultRes(false));
            }
        } else {
            EventBus.getDefault().post(new EventLoadDefaultRes(false));
        }

    }

    @Override
    public void onFailed(DownloadTask task, String errMsg) {
        Log.d(TAG, "onFailed url=" + task.getUrl() + " errMsg=" + errMsg);
    }

    @Override
    public void onToDownload(DownloadTask task) {
        Log.d(TAG, "onToDownload url=" + task.getUrl());
    }

    @Override
    public void onIsDownloading(DownloadTask task) {
        Log.d(TAG, "onIsDownloading url=" + task.getUrl());
    }

    @Override
    public void onFileExisted(DownloadTask task) {
        Log.d(TAG, "onFileExisted url=" + task.getUrl());
    }

    @Override
    public void onPause(DownloadTask task) {
        Log.d(TAG, "onPause url=" + task.getUrl());
    }

    @Override
    public void onUpdate(DownloadTask task, float progress) {
        Log.d(TAG, "onUpdate url=" + task.getUrl() + " progress=" + progress);
    }

    @Override
    public void onStart(DownloadTask task) {
        Log.d(TAG, "onStart url=" + task.getUrl() + " path=" + task.getSavePath());
    }

    public ResRecords getResRecords() {
        return resRecords;
    }

    /**
     * Matches theme ids case-insensitively and returns the first match; returns null for an empty
     * id, no stored list or no match.
     */
    public PlantingResource getPlantingResource(String themeId) {
        if (!TextUtils.isEmpty(themeId) && plantingResources != null) {
            for (PlantingResource plantingResource : plantingResources) {
                if (themeId.equalsIgnoreCase(plantingResource.getId())) {
                    return plantingResource;
                }
            }
        }

        return null;
    }

    public List<PlantingResource> getPlantingResources() {
        return plantingResources;
    }

    public List<PreloadBoxListBean.PreloadBoxInfo> getPreloadBoxInfos() {
        return preloadBoxInfos;
    }

    public ResDogResources.DogResourcesInfo getDogResourcesInfo() {
        return dogResourcesInfo;
    }

    /**
     * Returns filesDir/dogRes/<MD5 of the zip URL>. The current info is preferred over the saved
     * dogResZip, and the result is null when neither has a URL.
     */
    public String getDogResDir() {
        String url = getDogResourcesInfo() != null ? getDogResourcesInfo().getResourceZip() : dogResZip;
        if (!TextUtils.isEmpty(url)) {
            String urlMd5 = Md5Util.md5String(url);
            return GlobalApplication.getApplication().getFilesDir() + File.separator + "dogRes" + File.separator + urlMd5;
        }
        return null;
    }

    /**
     * Returns the remark of the first entry with the given level, or an empty string when there is
     * no info or no entry matches.
     */
    public String getDogRemark(int level) {
        if (dogResourcesInfo != null && dogResourcesInfo.getInfos() != null) {
            for (ResDogResources.DogResourcesInfo.DogLevelInfo in : dogResourcesInfo.getInfos()) {
                if (in.getLevel() == level) {
                    return in.getRemark();
                }
            }
        }

        return "";
    }

}
