/*
 * A front for favourite and play-history storage. Every method hands its work to a DAO or manager:
 * some run on the caller's thread, and others wrap the work in a Runnable for
 * GlobalApplication.runOnCommonThread and hand any result to a CallBack. Most favourite writes and
 * removals also send ReportUtil.reportFavorite events, and several trigger an ActivityManager2
 * refresh unless AppConfig.skipRefresh is set. Reads that combine two stores collect item times
 * from both result strings into one list, sort it with Media.MediaComparator, then let Media merge
 * the two strings in that order. The short-named methods at the end forward to these core methods.
 */
package tv.fun.orange.storage.db;

import android.text.TextUtils;
import android.util.Log;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.nav.ActivityManager2;
import app.dao.FavoriteDao;
import app.dao.HistoryDao;
import app.storage.history.FavoriteManager;
import app.storage.history.PlayHistoryManager;

import java.util.ArrayList;
import java.util.Collections;

import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.storage.favoritedb.Media;
import tv.fun.orange.storage.favoritedb.PlayFavoriteDao;
import tv.fun.orange.storage.favoritedb.PlayHistoryDao;

public class HandleDbManager {
    public static HandleDbManager instance;
    /**
     * Write methods call it with null once their work is done; query methods pass the String they
     * read. It is called from inside the runnable, so it runs wherever runOnCommonThread runs it,
     * not necessarily on the caller's thread.
     */
    public interface CallBack {
        void call(Object msg);
    }

    /**
     * The class has no per-object state besides this static field, so any object returned works
     * alike; all work goes through the DAOs' and managers' own getInstance calls.
     */
    public static HandleDbManager getInstance() {
        instance = new HandleDbManager();
        synchronized (HandleDbManager.class){
            if (instance == null) {
                instance = new HandleDbManager();
            }
        }
        return instance;
    }

    /**
     * With a null callback the deletion and its report still run; only the notice is dropped.
     */
    public void removeFavoriteMedia(String mediaId,String templeteName) {
        removeFavoriteMediaWithCallback(mediaId, templeteName, null);
    }

    public void removeFavoriteMediaWithCallback(final String mediaId, final String templeteName, final CallBack cb) {
        Log.i("HandleDbManager", "removeFavoriteMedia");
        // The delete, the callback and the report run in this order inside one runnable, so a
        // throw from the callback skips the report.
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {

            @Override
            public void run() {
                PlayFavoriteDao.getInstance().deleteByMediaId(mediaId,templeteName);
                if (cb != null) {
                    cb.call(null);
                }
                ReportUtil.reportFavorite("5", "1", mediaId, mediaId);
            }
        });
    }

    public void removeHistoryInfoByMediaId(String mediaId,String templeteName) {
        removeHistoryInfoByMediaIdWithCallback(mediaId, templeteName, null);
    }

    public void removeHistoryInfoByMediaIdWithCallback(final String mediaId, final String templeteName, final CallBack cb) {
        Log.i("HandleDbManager", "removeHistoryInfoByMediaId");
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {

            @Override
            public void run() {
                // This calls markDeleted rather than a delete and, unlike the favourite removal,
                // sends no report.
                PlayHistoryDao.getInstance().markDeleted(mediaId,templeteName);
                if (cb != null) {
                    cb.call(null);
                }
            }
        });
    }

    public void removeSpecialInfo(final String topicId) {
        removeSpecialInfoWithCallback(topicId, null);
    }

    public void removeSpecialInfoWithCallback(final String topicId, final CallBack cb) {
        Log.i("HandleDbManager", "removeSpecialInfo");
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {

            @Override
            public void run() {
                // Topic favourites are held in FavoriteManager, not PlayFavoriteDao, so only that
                // store is touched.
                FavoriteManager.getInstance().removeFavorite(topicId);
                if (cb != null) {
                    cb.call(null);
                }
                ReportUtil.reportFavorite("5", "2", topicId, "");
            }
        });

    }

    /**
     * Runs on the caller's thread: the insert, the report and the optional refresh all happen
     * before this returns. The two empty strings fill the insert's fourth and fifth parameters.
     */
    public void saveFavorite(String mediaId, String name, String picUrl, String tabTemplate, String favoriteType){
        FavoriteDao.getInstance().insertFavoriteSimple(mediaId, name, picUrl, "", "",
                tabTemplate);
        ReportUtil.reportFavorite("1", favoriteType, mediaId, "");
        // The refresh runs only while AppConfig.skipRefresh is false.
        if (!AppConfig.skipRefresh) {
            ActivityManager2.getInstance().refresh();
        }
    }

    public void saveFavoriteMediaWithCallback(final int episodeNum, final int praiseCount, final String mediaId, final String tabTemplate,
                                              final String name, final String viewPoint, final String viewTag, final String picUrl, final String description,
                                              final boolean isBrand, final CallBack cb) {
        Log.i("HandleDbManager", "saveFavoriteMedia");
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {

            @Override
            public void run() {
                // The episode comes from description: "12" gives 12, null or "" gives 1, and "abc"
                // throws NumberFormatException, which is caught and also gives 1.
                int episode = 1;
                try {
                    episode = !TextUtils.isEmpty(description) ? Integer.parseInt(description) : 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    episode = 1;
                }

                // praiseCount is passed through as given; saveFavoriteMedia fixes it at 0.
                PlayFavoriteDao.getInstance().insertFavorite(episodeNum, praiseCount, mediaId, tabTemplate,
                    name, viewPoint, viewTag, picUrl, episode, isBrand);
                if (cb != null) {
                    cb.call(null);
                }
                ReportUtil.reportFavorite("3","1", mediaId,mediaId);
            }
        });
    }

    public void saveFavoriteMedia(final int episodeNum, final String mediaId, final String tabTemplate,
                                  final String name, final String viewPoint, final String viewTag, final String picUrl, final String description,
                                  final boolean isBrand) {
        // The same as the callback form, with praiseCount 0 and no callback.
        saveFavoriteMediaWithCallback(episodeNum, 0, mediaId, tabTemplate, name, viewPoint, viewTag, picUrl, description, isBrand, null);
    }

    /**
     * Runs on the caller's thread and, unlike saveFavorite, never refreshes.
     */
    public void saveFavoriteRecord(String mediaName, String sourceId, String sceneId, String pictureUrl) {
        FavoriteDao.getInstance().insertFavoriteSimple(mediaName, sourceId, sceneId, "", "",
                pictureUrl);
        ReportUtil.reportFavorite("2", "1", mediaName, "");
    }

    /**
     * Runs on the caller's thread and never refreshes, unlike saveFavorite and saveHistoryMedia.
     */
    public void saveFavoriteAnchor(String anchorId, String anchorTag, String recomTemplate, String anchorUrl) {
        FavoriteDao.getInstance().insertFavoriteSimple(anchorId, anchorTag, recomTemplate, "", "",
                anchorUrl);
        ReportUtil.reportFavorite("3", "2", anchorId, anchorId);
    }

    /**
     * Writes through FavoriteDao.insertFavorite on the caller's thread; the report takes its media
     * id from ClickReportInfo, not from the arguments.
     */
    public void saveHistoryMedia(String sceneId, String tabTemplate, String sourceId,
                                 String mediaName, String pictureUrl, int episode, String episodeUrl) {
        FavoriteDao.getInstance().insertFavorite(sceneId, tabTemplate, sourceId,
                mediaName, pictureUrl, episode, episodeUrl);
        ReportUtil.reportFavorite("2", "2", ClickReportInfo.getInstance().getMediaId(), sceneId);
        if (!AppConfig.skipRefresh) {
            ActivityManager2.getInstance().refresh();
        }
    }

    /**
     * Hands the record to PlayHistoryDao.saveHistory, which writes it on the common thread.
     */
    public void saveHistoryRecord(final int userType, final String mediaId, final String name, final String template,
                                  final String carouselId, final String episodeClarity, final String episodeId, final int playTimeInSeconds,
                                  final int playDuration, final String mtype, final String still) {
        //在调用线程中直接写入数据库
        PlayHistoryDao.getInstance().saveHistory(userType, mediaId, name, template, carouselId, episodeClarity,
                episodeId, playTimeInSeconds, playDuration, mtype, still);
    }

    public void saveHistoryRecordSimple(String mediaId, String name, String template, String carouselId, String episodeClarity,
                                        String episodeId, int playTimeInSeconds, int playDuration, String mtype, String still) {
        // The user type is fixed at 0; the other arguments go to saveHistoryRecord in the same order.
        saveHistoryRecord(0, mediaId, name, template, carouselId, episodeClarity,
                episodeId, playTimeInSeconds, playDuration, mtype, still);
    }

    public void saveSpecialMedia(final int episodeNum, final String sceneId, final String topicId, final String sourceId, final String tabTemplate,
                                 final String pictureUrl, final String mediaName) {
        // Both the save and its report are queued, and there is no callback, so callers cannot
        // tell when the row exists.
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {

            @Override
            public void run() {
                //儿童模板标记为"1"，其余为"0"
                String childFlag = "0";
                // The match ignores case, so "Children" also gives "1"; any other template, null
                // included, gives "0".
                if ("children".equalsIgnoreCase(tabTemplate)) {
                    childFlag = "1";
                }

                // episodeNum goes in as the second argument; the trailing "" and 0 are fixed
                // values.
                FavoriteManager.getInstance().saveFavorite(sceneId, episodeNum, topicId, sourceId, pictureUrl, mediaName, childFlag, "", 0);
                ReportUtil.reportFavorite("3", "2", sceneId, "");
            }
        });
    }

    public void saveSpecialMediaInfo(String mediaId,String sourceId,String sceneId,String action_template,String backgroundUrl,String mediaPoster) {//保存视频信息
        Log.e("LongSpecial", "media info is --------------> special id is" + mediaId
                + "action_template is" + sourceId + "still is" + backgroundUrl +
                "poster is" + mediaPoster);

        // Goes through saveSpecialMedia with episode number 0, so the write is queued and this
        // returns before it happens.
        saveSpecialMedia(0, mediaId, sourceId, sceneId, action_template, backgroundUrl, mediaPoster);
    }

    public void clearAllFavorites(){
        // Clears both favourite stores in one runnable, FavoriteManager first and then
        // PlayFavoriteDao; no callback or report follows.
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                FavoriteManager.getInstance().clearAllFavorites();
                PlayFavoriteDao.getInstance().deleteAll();
            }
        });
    }

    public void clearHistoryMedia() {
        clearHistoryMediaWithCallback(null);
    }

    public void clearHistoryMediaWithCallback(final CallBack callBack) {
        Log.i("HandleDbManager", "clearHistoryMedia");
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {

            @Override
            public void run() {
                // Both history stores are handled, PlayHistoryDao first and then
                // PlayHistoryManager, before the callback runs.
                PlayHistoryDao.getInstance().markAllDeleted();

                //清理点播历史
                PlayHistoryManager.getInstance().clearAll();

                if(callBack != null){
                    callBack.call(null);
                }
            }
        });
    }

    public void removeFavoritesByTemplate(String key) {//根据模板移除关注
        // The three templates form one group: a key naming any of them, in any case (for example
        // "VPLAY"), deletes rows of all three. Any other key deletes only its own template. This
        // runs on the caller's thread.
        if ("vtopic".equalsIgnoreCase(key) || "vplay".equalsIgnoreCase(key) || "mplay".equalsIgnoreCase(key)) {
            FavoriteDao.getInstance().deleteByTemplates("vtopic", "vplay", "mplay");
        } else {
            FavoriteDao.getInstance().deleteByTemplate(key);
        }
    }

    public void clearHistoryCache(){
        HistoryDao.getInstance().clearHistory();
    }

    public void deleteById(String sourceId, String tabTemplate) {
        Log.d("HandleDbManager", "deleteById: " + sourceId + ", template" + tabTemplate);
        FavoriteDao.getInstance().deleteById(sourceId, tabTemplate);
        // The report kind follows the template class. Special is tested first, so a template both
        // helpers accept reports as special, and one neither accepts reports "4" with an empty
        // second code.
        if (MediaConstant.isSpecialTemplate(tabTemplate)) {
            ReportUtil.reportFavorite("5", "2", sourceId, "");
        } else if (MediaConstant.isMediaTemplate(tabTemplate)) {
            ReportUtil.reportFavorite("5", "1", sourceId, "");
        } else {
            ReportUtil.reportFavorite("4", "", sourceId, "");
        }
    }

    public void deleteHistoryById(String sourceId, String template) {
        Log.d("HandleDbManager", "deleteById: " + sourceId + ", template:" + template);
        // Unlike deleteById, removing a history row sends no report.
        HistoryDao.getInstance().removeHistory(sourceId, template);
    }

    public String queryHistoryInfo(final String code, final String extWhere) {
        // A synchronous lookup; code and extWhere go to the DAO unchanged.
        return PlayHistoryDao.getInstance().getEpisodeProgress(code,extWhere);
    }

    public void getFavoriteInfo(final CallBack cb, final String user, final int type) {
        Log.i("HandleDbManager", "getFavoriteInfo");
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {

            @Override
            public void run() {
                // A type of 0 reads every favourite of the user; any other value filters both
                // stores by that type.
                String favorite = null;
                String oldFavorite = null;
                if (type != 0) {
                    favorite = PlayFavoriteDao.getInstance().getFavoritePageByType(user, type);
                    oldFavorite = FavoriteManager.getInstance().getFavoritesJsonByType(user, type);
                } else {
                    favorite = PlayFavoriteDao.getInstance().getFavoritePage(user);
                    oldFavorite = FavoriteManager.getInstance().getFavoritesJson(user);
                }

                //两个列表一起排序
                ArrayList times = new ArrayList<>();
                // Times from the new store, then from the old one, go into one list. Sorted with
                // MediaComparator, that list is the shared order matchItemsByTime uses to merge
                // both strings into one result.
                Media.collectItemTimes(favorite, times);
                Media.collectItemTimes(oldFavorite, times);
                Collections.sort(times, new Media.MediaComparator());

                String result = Media.matchItemsByTime(favorite, oldFavorite, times);

                // If cb is null the reads still run and the merged string is dropped.
                if (cb != null) {
                    cb.call(result);
                }
            }
        });
    }

    public String getHistoryInfoString(String code, String extWhere) {
        return PlayHistoryDao.getInstance().getHistoryExtras(code,extWhere);
    }

    //在公共线程中执行，结果通过回调返回
    public void getUserHistoryMediaInfo(final CallBack cb, final String user, final int type) {//获取用户点播历史记录
        Log.i("HandleDbManager", "getUserHistoryMediaInfo");
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {

            @Override
            public void run() {
                // The same shape as getFavoriteInfo, except the merge is done by
                // extractItemsByTime and the PlayHistoryDao page is passed as the first string.
                String oldVod = null;
                String vod = null;
                if (type != 0) {
                    oldVod = PlayHistoryManager.getInstance().getHistoryJsonByUserType(user, type);
                    vod = PlayHistoryDao.getInstance().getHistoryPageByType(user, type);
                } else {
                    oldVod = PlayHistoryManager.getInstance().getHistoryJson(user);
                    vod = PlayHistoryDao.getInstance().getHistoryPage(user);
                }

                //两个列表一起排序
                ArrayList times = new ArrayList<>();
                Media.collectItemTimes(vod, times);
                Media.collectItemTimes(oldVod, times);
                Collections.sort(times, new Media.MediaComparator());

                String result = Media.extractItemsByTime(vod, oldVod, times);

                if (cb != null) {
                    cb.call(result);
                }
            }
        });
    }

    public boolean hasHistory() {
        return PlayHistoryDao.getInstance().hasHistory() ;
    }

    public boolean hasFavorite() {
        return PlayFavoriteDao.getInstance().hasAnyRecord() ||
                FavoriteManager.getInstance().hasFavorites();
    }

    public boolean isSpecialInfoExist(String sceneId) {//判断专题信息是否存在
        if(sceneId == null)
            return false;
        return FavoriteManager.getInstance().hasFavoriteForTopic(sceneId);
    }

    public boolean isFavoriteExist(final String tabTemplate, final String sourceId) {
        return PlayFavoriteDao.getInstance().hasRecord(tabTemplate,sourceId);
    }

    public void queryHistory(final CallBack cb, final int size) {
        Log.i("HandleDbManager", "queryHistory template:" + size);
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                // The range text is built from size: a size of 10 gives "[0-10]" for
                // getHistoryPage, while HistoryDao gets size itself.
                String rang = "[0-" + size + "]";

                String vodInfo = PlayHistoryDao.getInstance().getHistoryPage(rang);

                String bestvReward  = HistoryDao.getInstance().getRecentHistory(size);

                ArrayList times = new ArrayList<>();

                Media.collectItemTimes(vodInfo, times);
                // HistoryDao rows go through collectOperationTimes, with 0 as its first argument,
                // instead of collectItemTimes. Both sets are then sorted together and
                // extractItemsByTimeFromData joins them.
                Media.collectOperationTimes(0, bestvReward, times);
                Collections.sort(times, new Media.MediaComparator());

                String result = Media.extractItemsByTimeFromData(vodInfo, bestvReward, times);

                if (cb != null) {
                    cb.call(result);
                }
            }
        });
    }

    //在公共线程中执行，结果通过回调返回
    public void queryUserHistoryMediaInfo(final CallBack cb, final String user) {//获取用户点播历史记录
        Log.i("HandleDbManager", "getUserHistoryMediaInfo");
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {

            @Override
            public void run() {
                // Differs from getUserHistoryMediaInfo only in taking the new rows from
                // getMplayHistoryPage and applying no type filter.
                String oldVod = PlayHistoryManager.getInstance().getHistoryJson(user);

                String vod = PlayHistoryDao.getInstance().getMplayHistoryPage(user);

                //两个列表一起排序
                ArrayList times = new ArrayList<>();
                Media.collectItemTimes(vod, times);
                Media.collectItemTimes(oldVod, times);
                Collections.sort(times, new Media.MediaComparator());

                String result = Media.extractItemsByTime(vod, oldVod, times);

                if (cb != null) {
                    cb.call(result);
                }
            }
        });
    }

    public void queryFavorite(final CallBack cb, final String template) {
        Log.i("HandleDbManager", "queryFavorite");
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                String newfavList = null;

                // The combined key "vplay_vtopic" reads five templates at once; any other value,
                // null included, is passed on as a single template name.
                if ("vplay_vtopic".equals(template)) {
                    newfavList = FavoriteDao.getInstance().getFavoritesJsonByTemplates("vplay","vtopic","mplay","mplay_bestv","mplay_mi");
                } else {
                    newfavList = FavoriteDao.getInstance().getFavoritesJson(template);
                }

                if (cb != null) {
                    cb.call(newfavList);
                }
            }
        });
    }

    public void queryFavoriteByTemplate(final CallBack cb, final String template, final int size) {
        Log.i("HandleDbManager", "queryFavorite template:" + template);
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                String newfavList = null;

                // Three cases: the combined key reads five templates up to size,
                // "favorite_anchor_all" reads every "anchor" row and ignores size, and any other
                // template is read alone up to size.
                if ("vplay_vtopic".equals(template)) {
                    newfavList = FavoriteDao.getInstance().getFavoritesJsonByTemplatesLimit("vplay", "vtopic", "mplay",
                            "mplay_bestv", "mplay_mi", size);
                } else if ("favorite_anchor_all".equals(template)) {
                    newfavList = FavoriteDao.getInstance().getFavoritesJsonOfTemplate("anchor");
                    Log.d("HandleDbManager", "==获取本地所有关注主播： " + newfavList);
                } else {
                    newfavList = FavoriteDao.getInstance().getFavoritesJsonLimit(template,size);
                }

                if (cb != null) {
                    cb.call(newfavList);
                }
            }
        });
    }

    public boolean hasMediaById(String sourceId, String template) {
        Log.d("HandleDbManager", "queryById: " + sourceId + ", template" + template);
        // A synchronous check; the aliases contains, isExist and isFavorite all end here.
        return FavoriteDao.getInstance().isFavorite(sourceId, template);
    }

    public void queryHistoryCacheInfo(final CallBack cb, final int size) {
        Log.i("HandleDbManager", "queryHistory template:" + size);
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                // Reads only the HistoryDao cache, with no merge against PlayHistoryDao.
                String newVodInfo = HistoryDao.getInstance().getRecentHistory(size);
                if (cb != null) {
                    cb.call(newVodInfo);
                }
            }
        });
    }

    public String getHistoryInfoFromCache(final String sourceId, final String template) {
        return HistoryDao.getInstance().getHistoryJson(sourceId, template);
    }

    public String getHistoryAll() {
        return PlayHistoryDao.getInstance().getLatestHistory();
    }

    /**
     * 更新关注的最后操作时间
     * @param id
     */
    public void deleteFavoriteByKey(String id) {
        // A null or empty id does nothing; no row is removed here, and the DAO only updates the
        // time.
        if(!TextUtils.isEmpty(id))
            FavoriteDao.getInstance().updateOperationTime(id);
    }

    public void clearFavoriteCache() {
        // Updates the operation time of every row in FavoriteDao; no row is removed.
        FavoriteDao.getInstance().updateAllOperationTime();
    }

    // The short names that the play screens call for a favourite, by id and template.

    public boolean contains(String id, String template) {
        // The three checks share hasMediaById, so they log and query the same way.
        return hasMediaById(id, template);
    }

    public boolean isExist(String id, String template) {
        return hasMediaById(id, template);
    }

    public boolean isFavorite(String id, String template) {
        return hasMediaById(id, template);
    }

    public void delete(String id, String template) {
        // Each removal alias ends in deleteById, so each one also sends its report.
        deleteById(id, template);
    }

    public void deleteFavorite(String id, String template) {
        deleteById(id, template);
    }

    public void remove(String id, String template) {
        deleteById(id, template);
    }

    public void removeFavorite(String id, String template) {
        deleteById(id, template);
    }

    public void removeMedia(String id, String template) {
        deleteById(id, template);
    }

    /** An anchor keeps its name and icon; a media keeps its picture as the poster. */
    public void addFavorite(String id, String template, String name, String picture, String source) {
        // Only the exact lowercase "anchor" counts. For ("a1","anchor","Ann","p.png") the insert
        // gets ("a1","anchor","Ann","p.png","Ann",""); with template "vplay" it gets
        // ("a1","vplay","Ann","","","p.png").
        boolean anchor = "anchor".equals(template);
        FavoriteDao.getInstance().insertFavoriteSimple(id, template, name, anchor ? picture : "",
                anchor ? name : "", anchor ? "" : picture);
        // source becomes the report's second code; the overloads without a source send an empty
        // string.
        ReportUtil.reportFavorite("1", source, id, "");
        if (!AppConfig.skipRefresh) {
            ActivityManager2.getInstance().refresh();
        }
    }

    /**
     * The anchor aliases pass the icon as the picture, so it is stored in the icon slot only when
     * template is "anchor".
     */
    public void addAnchor(String id, String template, String name, String icon, String source) {
        addFavorite(id, template, name, icon, source);
    }

    public void addAnchorFavorite(String id, String template, String name, String icon, String source) {
        addFavorite(id, template, name, icon, source);
    }

    public void addMedia(String id, String template, String name, String picture, String source) {
        addFavorite(id, template, name, picture, source);
    }

    /**
     * still is passed as the picture, with an empty source.
     */
    public void addMedia(String id, String template, String name, String still) {
        addFavorite(id, template, name, still, "");
    }

    public void addMediaFavorite(String id, String template, String name, String still) {
        addFavorite(id, template, name, still, "");
    }

    /** A short video, kept with its anchor: the same row as saveHistoryMedia writes. */
    public void addSvideo(String id, String template, String name, String anchorIcon, String anchorName,
                          int anchorId, String still) {
        // Forwards its arguments position by position to saveHistoryMedia, so it runs on the
        // caller's thread, reports, and refreshes unless skipRefresh is set.
        saveHistoryMedia(id, template, name, anchorIcon, anchorName, anchorId, still);
    }

    public void addShortVideo(String id, String template, String name, String anchorIcon, String anchorName,
                              int anchorId, String still) {
        addSvideo(id, template, name, anchorIcon, anchorName, anchorId, still);
    }

    public void addVideoFavorite(String id, String template, String name, String anchorIcon, String anchorName,
                                 int anchorId, String still) {
        addSvideo(id, template, name, anchorIcon, anchorName, anchorId, still);
    }

    // Special topics: their favourite row and their play history.

    public void saveSpecialInfo(String topicId, String type, String title, String mtype, String still, String poster) {
        // Reaches saveSpecialMedia through saveSpecialMediaInfo, so the write is queued and this
        // returns first.
        saveSpecialMediaInfo(topicId, type, title, mtype, still, poster);
    }

    public boolean isSpecialSaved(String topicId) {
        // A null topicId gives false without any query.
        return isSpecialInfoExist(topicId);
    }

    public boolean isSpecialFavorited(String topicId) {
        return isSpecialInfoExist(topicId);
    }

    public void saveSpecialHistory(String topicId, String name, String type, String playId, String playName,
                                   String episodeId, int position, int duration, String mtype, String still) {
        // Goes through saveHistoryRecordSimple, so the record is saved with user type 0.
        saveHistoryRecordSimple(topicId, name, type, playId, playName, episodeId, position, duration, mtype, still);
    }

    public String getSpecialHistory(String topicId, String type) {
        // Reads the stored extras through getHistoryInfoString, with type passed as the extWhere
        // argument.
        return getHistoryInfoString(topicId, type);
    }
}
