/*
 * Stores and reads play history in the SQLite table orange_history_long and returns the reads as
 * JSON strings. Writes from saveHistory and recordEpisodePlay run on the application's common
 * thread: they update the row for a media if one exists, insert one otherwise, then call the
 * weakly held HistoryChangeCallback listeners. Deletion only sets is_del=1 and posts a
 * HistoryChangeEvent on EventBus, so every list query filters on is_del=0. Each read turns cursor
 * rows into JSONObjects, deriving action_template from the column at index 9. The paged reads take
 * a JSON array [start, size] that parsePageArgs turns into the two LIMIT bind arguments.
 */
package tv.fun.orange.storage.favoritedb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.account.OrangeDbHelper;
import app.storage.history.ContentBundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.storage.event.HistoryChangeEvent;

/**
 * 历史记录接口
 */
public class PlayHistoryDao {
    /**
     * Shared instance that holds the callbacks list; getInstance creates it lazily and takes no
     * lock.
     */
    public static PlayHistoryDao instance;
    /**
     * Listeners called after each write by saveHistory and saveHistoryRecord. Callers add entries
     * to this list directly. An entry whose referent has been collected is skipped during
     * notification but stays in the list.
     */
    public List<WeakReference<HistoryChangeCallback>> callbacks = new ArrayList<>();

    /**
     * Every call after the first returns the same object, so all callers share one callbacks list.
     */
    public static PlayHistoryDao getInstance() {
        if (instance == null) {
            instance = new PlayHistoryDao();
        }
        return instance;
    }

    /**
     * Parses JSON array text with fastjson. Null, empty or whitespace-only input gives null rather
     * than an empty array, for example " [0, 20] " trims to "[0, 20]" and yields {0, 20}. A parse
     * exception from fastjson is not caught here.
     */
    public final Object[] parseJsonArray(String json) {
        if (json == null) {
            return null;
        }
        String jsonStr = json.trim();
        if (jsonStr.length() == 0) {
            return null;
        }
        List<Object> list = JSON.parseArray(jsonStr, Object.class);
        return list.toArray(new Object[list.size()]);
    }

    /**
     * Builds the string bind arguments for LIMIT. Null or blank input falls back to {"0","0"},
     * which as LIMIT 0,0 returns no rows. The output length follows the input array, and the paged
     * callers read indices 0 and 1, so the input must have at least two elements.
     */
    public final String[] parsePageArgs(String json) {
        Object[] objects = parseJsonArray(json);
        if (objects == null) {
            return new String[]{"0", "0"};
        }
        String[] params = new String[objects.length];
        for (int i = 0; i < objects.length; i++) {
            // Null elements stay null, which binds as SQL NULL. Numbers become their text, so 20
            // becomes "20".
            String value = objects[i] == null ? null : objects[i].toString();
            params[i] = value;
        }
        return params;
    }

    /**
     * 清空历史记录，所有数据设置删除标记
     */
    public synchronized void markAllDeleted() {
        SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        try {
            // Soft delete of every row: rows stay in the table and ucs_status is reset to 0, as
            // the other writes here also do.
            db.execSQL("UPDATE orange_history_long SET is_del=1, ucs_status=0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted even when the update threw, because the exception is only printed.
        EventBus.getDefault().post(new HistoryChangeEvent());
    }

    /**
     * 将指定剧集的历史记录标记为已删除
     * @param mid 媒体ID
     * @param source 来源
     */
    public void markDeleted(String mid, String source) {
        SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        try {
            // Matches on both media_id and source. A null source compares as SQL NULL, which
            // equals nothing, so no row is marked in that case.
            db.execSQL("UPDATE orange_history_long SET is_del=1, ucs_status=0 where media_id=? and source=?", new Object[] {mid, source});
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new HistoryChangeEvent());
    }

    /**
     * 获取用户ID
     * @return 用户ID，为空时返回空字符串
     */
    public String getUserId(){
        // The device MAC serves as the user id and is written to user_id only when a row is
        // inserted. A null MAC becomes "".
        String userId = DeviceUtil.getDeviceMac();
        if (userId == null) userId = "";
        return userId;
    }

    /**
     * 是否有播放历史
     * @return
     */
    public boolean hasHistory() {
        // Counts rows that are not soft-deleted. Any exception, or a count of 0, gives false.
        SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        Cursor count = null;
        try {
            String sql = "select count(*) from orange_history_long where is_del=0";
            count = db.rawQuery(sql, null);
            if (count != null && count.moveToNext()) {
                if (count.getInt(0) > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (count != null) {
                count.close();
            }
        }
        return false;
    }


    /**
     * 保存历史记录
     * @param userType 用户类型
     * @param mediaId 媒体ID
     * @param name 剧集名称
     * @param template 详情页模板
     * @param carouselId 轮播ID
     * @param episodeClarity 播放的剧集清晰度
     * @param episodeId 剧集ID
     * @param playTimeInSeconds 播放位置
     * @param playDuration 播放总时长
     * @param mtype 剧集类型
     * @param still 海报
     */
    public void saveHistory(final int userType, final String mediaId, final String name, final String template, final String carouselId, final String episodeClarity, final String episodeId, final int playTimeInSeconds, final int playDuration, final String mtype, final String still) {
        // Seconds are taken on the caller's thread before queuing, so operation_time reflects the
        // call time and not when the background task runs.
        final long time = System.currentTimeMillis()/1000;
        // Runs asynchronously, so the method returns before the write happens. Any failure inside
        // is only printed.
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
                Cursor cursor = null;
                String userId = PlayHistoryDao.getInstance().getUserId();
                try {
                    // The lookup uses media_id alone and ignores source. The condition template <>
                    // '' skips rows whose template is empty or NULL, so such rows lead to the
                    // insert path.
                    String selectSql = "SELECT * FROM orange_history_long WHERE media_id=? and template <> ''";
                    cursor = db.rawQuery(selectSql, new String[]{mediaId});
                    if (cursor != null && cursor.moveToNext()) {
                        // Updates every row with this media_id, whatever its template or source.
                        // It revives soft-deleted rows with is_del=0 and leaves name, template,
                        // mtype and user_id unchanged.
                        String updateSql = "UPDATE orange_history_long SET user_type = ?,carousel_id=?, episode_clarity=?, episode_id=?, play_time_in_seconds=?, play_duration=?, still=?, operation_time=?, ucs_status=0, is_del=0 where media_id=?";
                        db.execSQL(updateSql, new Object[]{userType, carouselId, episodeClarity, episodeId, playTimeInSeconds, playDuration, still, time, mediaId});
                    } else {
                        // If the new row conflicts with a table constraint, "insert or replace"
                        // replaces the existing row. Source is not set on this path.
                        String updateSql = "insert or replace into orange_history_long(media_id, name, user_type,carousel_id, episode_clarity, template, mtype, still, episode_id, play_time_in_seconds, play_duration, operation_time, user_id, is_del, ucs_status)values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                        db.execSQL(updateSql, new Object[]{mediaId, name, userType, carouselId, episodeClarity, template, mtype, still, episodeId, playTimeInSeconds, playDuration, time, userId, 0, 0});
                    }
                    // Listeners are called on the common thread, not the caller's. mtype
                    // "education" also triggers the education callback.
                    if (callbacks != null) {
                        for (WeakReference<HistoryChangeCallback> historyChangeCallback : callbacks) {
                            HistoryChangeCallback callback = historyChangeCallback.get();
                            if (callback != null) {
                                callback.notifyHistoryChange();
                                if("education".equals(mtype)){
                                    callback.notifyEduHistoryChange();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
        });
    }


    /**
     * 获取历史记录, 分页
     * @param json [START, PAGE_SIZE]
     * @return 包含items的JSON字符串
     */
    public String getHistoryPage(String json) {
        // Newest first by operation_time. For example "[20,10]" binds LIMIT 20,10 and returns the
        // 21st to 30th rows. The result is {"items":[...]}, and null is returned only if the put
        // throws.
        String[] pageArgs = parsePageArgs(json);
        String sql = "select * from orange_history_long where is_del=0 order by operation_time desc limit ?,?";
        JSONArray araay = queryHistoryJson(sql, new String[] {pageArgs[0], pageArgs[1]});
        JSONObject obj = new JSONObject();
        try {
            obj.put("items", araay);
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
       获取不同type的历史记录
     */
    public String getHistoryPageByType(String json,int excludeType){
        // excludeType 1 restricts the page to mtype "children". Any other value returns the
        // unfiltered page from getHistoryPage.
        if(excludeType == 1) {
            String[] pageArgs = parsePageArgs(json);
            String sql = "select * from orange_history_long where is_del=0 and mtype = ? order by operation_time desc limit ?,?";
            JSONArray araay = queryHistoryJson(sql, new String[]{"children", pageArgs[0], pageArgs[1]});
            JSONObject obj = new JSONObject();
            try {
                obj.put("items", araay);
                return obj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            return getHistoryPage(json);
        }
        return null;
    }



    /*
    根据mediaid查询历史记录
     */
    public String getEpisodeProgress(String mid, String source){

        // Uses queryHistory, which also queues clearing of corner for the matched rows.
        String sql = "SELECT * FROM orange_history_long WHERE media_id=? AND is_del=0 AND source=?";
        JSONArray itemsJson = queryHistory(sql, new String[]{mid, source},mid, source);
        JSONObject obj = new JSONObject();
        // No matching row gives null instead of an object.
        if (itemsJson != null && itemsJson.length() == 0) return null;
        // Only the first matching row is used.
        JSONObject jsonObject = itemsJson.optJSONObject(0);
        // JSONObject.get throws when a key is missing. That happens for a column whose value was
        // NULL, since putting null removes the key. The catch then returns only the fields copied
        // before that key.
        try {
            //剧集ID
            obj.put("episode_id",jsonObject.get("episode_id"));
            //剧集索引
            obj.put("episode_index",jsonObject.get("episode_index"));
            //上次播放的位置 (秒)
            obj.put("play_time_in_seconds",jsonObject.get("play_time_in_seconds"));
            //剧集清晰度
            obj.put("episode_clarity",jsonObject.get("episode_clarity"));
            //来源
            obj.put("source",jsonObject.get("source"));
            //剧集时长
            obj.put("play_duration",jsonObject.get("play_duration"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 获取教育类历史记录（mtype为education或is_edu为1）
     * @return
     */
    public String getEducationHistory(){
        // Takes educational rows by mtype or by the is_edu flag, with no paging. They go under the
        // "data" key, not "items".
        String sql = "select * from orange_history_long where is_del=0 and (mtype='education' or is_edu='1') order by operation_time desc";
        JSONArray araay = queryHistoryJson(sql, null);
        JSONObject obj = new JSONObject();
        try {
            obj.put("data", araay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }


    /**
     * 获取Mplay历史记录, 分页
     * @param json [START, PAGE_SIZE]
     * @return 包含items的JSON字符串
     */
    public String getMplayHistoryPage(String json) {
        String[] pageArgs = parsePageArgs(json);
        // Same paging as getHistoryPage, limited to rows whose template is "mplay".
        String sql = "select * from orange_history_long where is_del=0 and template=? order by operation_time desc limit ?,?";
        JSONArray araay = queryHistoryJson(sql, new String[]{"mplay", pageArgs[0], pageArgs[1]});
        JSONObject obj = new JSONObject();
        try {
            obj.put("items", araay);
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getHistoryExtras(String mid,String template) {

        // Reads three columns from the first matching row by fixed position (7, 14 and 12) in the
        // order SELECT * returns, keyed by their column names. Column 12 is read as an int. With
        // no match the result is "{}".
        SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        Cursor cursor = null;
        JSONObject json = new JSONObject();
        try {
            String sql = "SELECT * FROM orange_history_long WHERE media_id=? and template=? and is_del=0";
            cursor = db.rawQuery(sql, new String[]{mid, template});
            if (cursor.moveToFirst()) {
                String[] columnNames;
                columnNames = cursor.getColumnNames();
                json.put(columnNames[7], cursor.getString(7));
                json.put(columnNames[14], cursor.getString(14));
                json.put(columnNames[12], cursor.getInt(12));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return json.toString();
    }


    /**
     * 获取电影的播放列表，判断条件是：
     * 播放进度大于等于10分钟(600秒)，或者 已经播放完成(play_end==1)
     * @return 电影播放历史的mediaids
     */
    public ArrayList<String> getMovieMediaIds() {
        ArrayList<String> mediaIds = new ArrayList<String>();
        // Unlike the other reads, this one does not filter on is_del, so soft-deleted movie rows
        // are included.
        SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getReadableDatabase();
        Cursor cursor = null;
        try {
            // A movie counts when it was played to the end or played for at least 600 seconds. For
            // example, 599 seconds with play_end 0 is left out and 600 seconds is kept.
            cursor = db.rawQuery("select media_id from orange_history_long where mtype=? and (play_end=? or play_time_in_seconds>=?) ", new String[]{"movie", "1", "600"});
            while(cursor != null && cursor.moveToNext()){
                mediaIds.add(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mediaIds;
    }

    /**
     * 功能:获取最新的一条历史记录
     * @return 包含data的JSON字符串
     */
    public String getLatestHistory() {

        // Takes the single most recent row that is not soft-deleted and whose template is neither
        // "mtopic" nor "mtopic_youku", and returns it in a one-element array under "data".
        String sql = "select * from orange_history_long where is_del=0 and template!= 'mtopic' and template != 'mtopic_youku' order by operation_time desc limit 1";
        JSONArray araay = queryHistoryJson(sql, null);
        JSONObject obj = new JSONObject();
        try {
            obj.put("data", araay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 按条件查询历史记录，并清空对应记录的角标
     * @param sql 查询的sql
     * @param args 条件参数
     * @param mid 媒体ID
     * @param source 来源
     * @return
     */
    public JSONArray queryHistory(String sql, String[] args,final String mid,final String source) {
        // Copies the columns from index 5 onward as strings and skips the first five. The column
        // at index 9 sets action_template: empty gives "hmedia", "carousel" in any case gives
        // "hcarousel", and any other value is copied as-is together with topic_id from column 6.
        SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        Cursor cursor = null;
        JSONArray array = new JSONArray();
        try {
            cursor = db.rawQuery(sql, args);
            String cols[] = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                JSONObject json = new JSONObject();
                for (int i = 5; i < cols.length; i++) {
                    json.put(cols[i], cursor.getString(i));
                }
                if(TextUtils.isEmpty(cursor.getString(9))){
                    json.put("action_template", "hmedia");
                }else if("carousel".equalsIgnoreCase(cursor.getString(9))){
                    json.put("action_template", "hcarousel");
                }else{
                    json.put("action_template",cursor.getString(9));
                    json.put("topic_id",cursor.getString(6));
                }
                array.put(json);
                Log.i("PlayerHistoryDao", "queryWithArgByMediaid id:" + mid);
                final SQLiteDatabase database = db;
                // Queues a reset of corner to "" for this mid and source once per matched row. The
                // returned JSON still holds the corner value read before the reset, and several
                // matched rows queue the same update several times.
                GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
                    @Override
                    public void run() {
                        database.execSQL("UPDATE orange_history_long SET corner=? WHERE media_id = ? AND is_del=0 AND source=?", new Object[] {"", mid, source});
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return array;
    }

    /**
     * 读历史记录数据库
     * @param sql 查询的sql
     * @param args 条件参数
     * @return
     */
    public JSONArray queryHistoryJson(String sql, String[] args) {

        // Copies the columns as strings from index 5 to the end, then replaces the value under
        // column 26's name with its int form. A table with fewer than 27 columns throws on the
        // first row, and the catch then returns an empty array.
        SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        Cursor cursor = null;
        JSONArray array = new JSONArray();
        try {
            cursor = db.rawQuery(sql, args);
            String cols[] = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                JSONObject json = new JSONObject();
                for (int i = 5; i < 9; i++) {
                    json.put(cols[i], cursor.getString(i));
                }
                for (int i = 9; i < cols.length; i++) {
                    json.put(cols[i], cursor.getString(i));
                }
                json.put(cols[26], cursor.getInt(26));
                // Maps the column at index 9 case-insensitively. Empty gives "hmedia" and
                // "carousel" gives "hcarousel", both without topic_id. The topic-like templates
                // get an "h" prefix plus topic_id from column 6, for example "vtopic" becomes
                // "hvtopic". "mtopic_youku" is kept as-is with topic_id. Any other value is copied
                // in its original case without topic_id.
                if(TextUtils.isEmpty(cursor.getString(9))){
                    json.put("action_template", "hmedia");
                }else if("carousel".equalsIgnoreCase(cursor.getString(9))){
                    json.put("action_template", "hcarousel");
                }else if("topicgroup".equalsIgnoreCase(cursor.getString(9))) {
                    json.put("action_template", "htopicgroup");
                    json.put("topic_id",cursor.getString(6));
                }else if("rtopicgroup".equalsIgnoreCase(cursor.getString(9))) {
                    json.put("action_template", "hrtopicgroup");
                    json.put("topic_id",cursor.getString(6));
                }else if("channeltopicgroup".equalsIgnoreCase(cursor.getString(9))) {
                    json.put("action_template", "hchanneltopicgroup");
                    json.put("topic_id", cursor.getString(6));
                }else if("newshall".equalsIgnoreCase(cursor.getString(9))) {
                    json.put("action_template", "hnewshall");
                    json.put("topic_id",cursor.getString(6));
                }else if("vtopic".equalsIgnoreCase(cursor.getString(9))) {
                        json.put("action_template", "hvtopic");
                        json.put("topic_id",cursor.getString(6));
                }else if("mtopic".equalsIgnoreCase(cursor.getString(9))) {
                    json.put("action_template", "hmtopic");
                    json.put("topic_id",cursor.getString(6));
                } else if ("mextopic".equalsIgnoreCase(cursor.getString(9))) {
                    json.put("action_template", "hmextopic");
                    json.put("topic_id", cursor.getString(6));
                }else if("mtopic_youku".equalsIgnoreCase(cursor.getString(9))) {
                    json.put("action_template", "mtopic_youku");
                    json.put("topic_id",cursor.getString(6));
                }else{
                    json.put("action_template",cursor.getString(9));
                }
                array.put(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return array;
    }


    /**
     * 记录剧集播放历史，用户类型为0
     * @param floorBlockId   楼层区块ID
     * @param info           剧集详情
     * @param episodeClarity 剧集清晰度
     * @param episodeIndex   剧集在列表中的索引
     * @param playPosition   播放位置，-1表示已播放完
     * @param playDuration   播放总时长
     * @param extra          附加参数
     */
    public synchronized void recordPlayHistory2(final int floorBlockId,
                                                final EpisodesPageInfo info,
                                                final String episodeClarity,
                                                final int episodeIndex,
                                                final int playPosition,
                                                final int playDuration,
                                                final int extra) {
        // Delegates with userType 0. Being synchronized, it only covers queuing the work, not the
        // write.
        recordEpisodePlay(floorBlockId, info, episodeClarity, episodeIndex, playPosition, playDuration, extra, 0);
    }


    /**
     * 记录剧集播放历史
     * @param floorBlockId 楼层区块ID
     * @param info 剧集详情
     * @param episodeClarity 剧集清晰度
     * @param episodeIndex 剧集在列表中的索引
     * @param playPosition 播放位置，-1表示已播放完
     * @param playDuration 播放总时长
     * @param extra 附加参数
     * @param userType 用户类型
     */
    public synchronized void recordEpisodePlay(final int floorBlockId, final EpisodesPageInfo info,
                                               final String episodeClarity, final int episodeIndex,
                                               final int playPosition, final int playDuration,
                                               final int extra, final int userType){
        // Milliseconds are taken on the caller's thread; saveHistoryRecord later divides them by
        // 1000.
        final long operationTime = System.currentTimeMillis();
        // The log line tolerates a null info, but run() dereferences it. A null info or data
        // throws inside the task, the exception is printed and nothing is saved.
        Log.d("PlayerHistoryDao", "==recordPlayHistory==" + (null != info && null != info.getData() ? info.getData().toString() : "episodeInfo is null"));

        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //是否到片尾
                    int play_end = 0;
                    // Number of the last real episode: the item count minus the pre-length
                    // entries. For example 12 items with preLength 2 gives 10.
                    int lastIndex = info.getData().getItem().size() - info.getData().getPreLength();
                    // One-based position counted from the start for "asc" and from the end
                    // otherwise. With 12 items and episodeIndex 0, "asc" gives 1 and any other
                    // order gives 12.
                    int index = "asc".equals(info.getData().getOrder()) ? episodeIndex + 1 : info.getData().getItem().size() - episodeIndex;
                    // is_single is 0 only when the data is not flagged single-set and has more
                    // than one item; otherwise it is 1.
                    int is_single = 0;

                    //是否是单集视频
                    if (!info.getData().getIs_singleset()
                            && info.getData().getItem().size() > 1) {
                        is_single = 0;
                    } else {
                        is_single = 1;
                    }

                    //是否是非education类型的教育内容
                    int is_edu = 0;
                    // Only edu-flagged media whose mtype is not "education" get is_edu=1.
                    // saveHistoryRecord treats either condition as educational.
                    if (info.getData().isIs_edu()
                            && !"education".equals(info.getData().getMtype())) {
                        is_edu = 1;
                    }

                    //是否已完结
                    int is_end = 0;
                    // play_end is set only for finished series: 1 when the position equals
                    // lastIndex and playPosition is -1. For example, "asc" with 10 items,
                    // preLength 0 and episodeIndex 9 gives index 10, which equals lastIndex, so
                    // play_end is 1. A series that is not finished always gets 0.
                    if (info.getData().isIs_end()) {
                        is_end = 1;
                        if (index == lastIndex
                                && playPosition == -1) {
                            play_end = 1;//最后一集已播放完
                        } else {
                            play_end = 0;
                        }
                    }

                    Log.d("PlayerHistoryDao", "play_end:" + play_end + ":is_end:" + info.getData().isIs_end());
                    // Looks up the episode by the raw episodeIndex whatever the order. An
                    // out-of-range index throws and is caught, so nothing is saved.
                    EpisodesPageInfo.EpisodeData.Episode episode = info.getData().getItem().get(episodeIndex);

                    ContentBundle.Detail detail = new ContentBundle.Detail(
                            info.getData().getMedia_id(), info.getData().getName(), info.getData().getMtype(), info.getData().getStill(),
                            lastIndex, play_end, is_end, is_edu, is_single, info.getData().getLongVideoSource(), info.getData().getAction_template());
                    ContentBundle.Tag tag = new ContentBundle.Tag(episode.getEpisode_id(),
                            episode.getIndex(), episode.getName(), episodeClarity);
                    ContentBundle contentBundle = new ContentBundle(detail, tag, playPosition, playDuration);

                    // Runs on the common thread. saveHistoryRecord is synchronized on this same
                    // instance, so it waits for any other synchronized call in progress.
                    saveHistoryRecord(contentBundle, floorBlockId, operationTime, userType);
                    Log.e("PlayerHistoryDao", "recordPlayHistory() playPosition=" + playPosition);
                    // saveHistoryRecord catches its own exceptions, so this event is posted even
                    // when the write failed.
                    EventBus.getDefault().post(new HistoryChangeEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 将播放历史写入本地数据库
     * @param bundle 播放历史内容捆绑包
     * @param floorBlockId 楼层区块ID
     * @param timestampMs 操作时间(毫秒)
     * @param userType 用户类型
     */
    public synchronized void saveHistoryRecord(ContentBundle bundle, final int floorBlockId, long timestampMs, int userType) {
        // One row per media_id and source pair. Being synchronized, it stops two writers on this
        // instance from both missing the row and both inserting.
        SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        Cursor cursor = null;
        String userId = getUserId();

        try {
            String sql = "SELECT * FROM orange_history_long WHERE media_id=? and source=?";
            cursor = db.rawQuery(sql, new String[]{bundle.detail.mediaId, bundle.detail.source});
            // A found row takes the update path, and a null cursor does too. The update revives
            // soft-deleted rows, clears corner and leaves name, user_id and user_type unchanged.
            if (cursor == null || cursor.moveToNext()) {
                String updateSql = "UPDATE orange_history_long SET template=?, last_episode_index=?, corner=?, mtype=?, episode_id=?, episode_index=?, episode_clarity=?, play_time_in_seconds=?, is_single=?, play_duration=?, play_end=?, is_end=?, is_edu=?, still=?, operation_time=?, ucs_status=?, floor_block_id=?,  is_del=0 where media_id=? and source=?";
                db.execSQL(updateSql, new Object[]{
                        bundle.detail.template, bundle.detail.lastEpisodeIndex, "", bundle.detail.mtype,
                        bundle.tag.episodeId, bundle.tag.episodeIndex, bundle.tag.clarity, bundle.position,
                        bundle.detail.isSingle, bundle.duration, bundle.detail.playEnd, bundle.detail.isEnd,
                        bundle.detail.isEdu, bundle.detail.still,
                        timestampMs/1000, 0, floorBlockId, bundle.detail.mediaId, bundle.detail.source});
            } else {
                // user_id and user_type are written only on insert. The timestamp is stored in
                // seconds, so 12345678 ms becomes 12345. A constraint conflict replaces the
                // existing row.
                String updateSql = "insert or replace into orange_history_long(user_id, is_del, ucs_status, user_type,last_episode_index, corner, media_id, name, mtype, operation_time, play_time_in_seconds, play_end, is_end, is_edu, episode_id, episode_index, episode_clarity, still, source, is_single, play_duration, floor_block_id,template)values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)";
                db.execSQL(updateSql, new Object[]{
                        userId, 0, 0, userType, bundle.detail.lastEpisodeIndex, "", bundle.detail.mediaId,
                        bundle.detail.name, bundle.detail.mtype, timestampMs/1000, bundle.position, bundle.detail.playEnd,
                        bundle.detail.isEnd, bundle.detail.isEdu, bundle.tag.episodeId, bundle.tag.episodeIndex,
                        bundle.tag.clarity, bundle.detail.still, bundle.detail.source, bundle.detail.isSingle,
                        bundle.duration, floorBlockId, bundle.detail.template});
            }
            // Listeners are called on the calling thread, which is the common thread when reached
            // from recordEpisodePlay. Either mtype "education" or isEdu 1 triggers the education
            // callback, a wider test than the one in saveHistory.
            if(callbacks != null) {
                for(WeakReference<HistoryChangeCallback> callbackWeakReference : callbacks) {
                    HistoryChangeCallback callback = callbackWeakReference.get();
                    if(callback != null) {
                        callback.notifyHistoryChange();
                        if("education".equals(bundle.detail.mtype) || bundle.detail.isEdu == 1){
                            callback.notifyEduHistoryChange();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null)
                cursor.close();
        }
    }

    /**
     * Implemented by listeners in the callbacks list. notifyHistoryChange fires for every saved
     * record, and notifyEduHistoryChange fires as well for educational ones. The delete methods
     * post an EventBus event instead of calling these.
     */
    public interface HistoryChangeCallback {
        void notifyHistoryChange();

        void notifyEduHistoryChange();
    }
}
