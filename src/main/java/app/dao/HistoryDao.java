/*
 * Stores and reads each user's playback history in the orange_history table of the database that
 * OrangeDbHelper provides. The two save methods queue work on the application's common thread and
 * hold the instance's lock object while running. Each save updates the row that matches user,
 * media id and action template if one exists, and inserts one otherwise. Saves and removals post a
 * HistoryChangeEvent on the default EventBus after they write. Reads go through queryHistory,
 * which turns rows into JSON objects of string values, and the user id comes from UserDao and is
 * cached in this object.
 */
package app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;

import app.account.OrangeDbHelper;
import app.account.UserDao;
import app.core.GlobalApplication;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.storage.event.HistoryChangeEvent;

public class HistoryDao {

    /**
     * Created on the first getInstance call; the check and the assignment run without any locking.
     */
    public static HistoryDao instance;
    /**
     * Cached by getUserId; once it holds a non-empty value, UserDao is not asked again.
     */
    public String userId;
    /**
     * Held by the background tasks of both save methods so their select-then-write steps do not
     * interleave; the synchronized methods lock the HistoryDao object itself, which is a different
     * monitor.
     */
    public Object lock = new Object();

    public static HistoryDao getInstance() {
        if(instance == null) {
            instance = new HistoryDao();
        }
        return instance;
    }

    /**
     * Runs on the caller's thread and deletes every row for the current user, whatever its is_del
     * flag or template; the change event is posted only if the delete does not throw.
     */
    public void clearHistory() {
        SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        String userId = getUserId();

        try {
            db.execSQL("delete from orange_history where user_id=?",
                    new Object[]{userId});

            EventBus.getDefault().post(new HistoryChangeEvent());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows are matched on template as well, so an "mplay" and an "mplay_bestv" entry for the same
     * media are removed separately; the event is posted even when no row matched.
     */
    public synchronized void removeHistory(String mediaId, String actionTemplate) {
        SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        String userId = getUserId();

        try {
            db.execSQL("delete from orange_history where user_id=? and media_id=? and action_template=?"
                        , new Object[]{userId, mediaId, actionTemplate});
            EventBus.getDefault().post(new HistoryChangeEvent());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the count and the offset subquery ignore user_id, so the limit of 50 counts "vplay"
     * rows from all users, and the outer delete matches on media_id alone, removing any row that
     * shares a dropped media id. With 53 "vplay" rows, LIMIT 53 OFFSET 50 picks the 3 oldest by
     * operation_time. Exceptions are not caught here and go to the caller.
     */
    public final synchronized void  trimHistory() {
        SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();

        // drop "vplay" entries beyond the 50 most recent ones
        db.execSQL("delete from orange_history where (select count(media_id) from orange_history where action_template='vplay') > 50 and media_id in " +
                "(select media_id from orange_history where action_template='vplay'order by operation_time desc limit (select count(media_id) from orange_history where action_template='vplay') offset 50)");
    }

    /**
     * An empty result from UserDao is not kept as final, so while no user id is available every
     * call asks UserDao again.
     */
    public final String getUserId() {
        if(TextUtils.isEmpty(userId)) {
            userId = UserDao.getInstance().getUserId();
        }
        return userId;
    }


    /**
     * Binds offset 0 and the given count, so count 10 gives the 10 newest non-deleted rows of the
     * user; the result is {"data":[...]}, with an empty array when nothing matches or the query
     * fails.
     */
    public String getRecentHistory(int count) {
        JSONArray jSONArray = queryHistory("select * from orange_history where user_id=? and is_del=0 order by operation_time desc limit ?,?", new String[]{getUserId(), "0", String.valueOf(count)});

        JSONObject json = new JSONObject();
        json.put("data", jSONArray);
        return json.toString();
    }

    /**
     * Matches user and media id under any template and ignores is_del; column index 12 is read
     * from the first row, so it depends on the table's column order. It returns 0 when no row
     * matches or on error.
     */
    public int getWatchTime(String mediaId) {
        SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        String userId = getUserId();
        Cursor cursor = null;

        int watchTime=0;
        try {
            cursor = db.rawQuery("SELECT * FROM orange_history WHERE user_id=? and media_id=? "
                    , new String[]{userId, mediaId});

            if (cursor!=null && cursor.moveToNext()) {
                watchTime = cursor.getInt(12);
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return watchTime;

    }


    /**
     * Returns null when no non-deleted row matches; otherwise only episode_id, watch_time and
     * clarity of the first row are copied, as the strings that queryHistory produced.
     */
    public String getHistoryJson(String mediaId, String actionTemplate) {
        JSONArray jSONArray = queryHistory("select * from orange_history where user_id=? and media_id=? and action_template=? and is_del=0", new String[]{getUserId(), mediaId, actionTemplate});

        JSONObject json = new JSONObject();
        if(jSONArray != null && jSONArray.size() == 0) {
            return null;
        }
        JSONObject object = jSONArray.getJSONObject(0);
        try {
            json.put("episode_id", object.get("episode_id"));
            json.put("watch_time", object.get("watch_time"));
            json.put("clarity", object.get("clarity"));
        }catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Columns from index 4 onward are copied, so the first four columns of each row are left out.
     * Every value is read with getString, so numbers come back as strings. On an error the rows
     * collected so far are returned.
     */
    public final JSONArray queryHistory(String sql, String[] args) {
        JSONArray jSONArray = new JSONArray();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();

            cursor = db.rawQuery(sql, args);
            String[] columnNames = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                JSONObject jSONObject = new JSONObject();
                for(int i = 4; i < columnNames.length; i++) {
                    jSONObject.put(columnNames[i], cursor.getString(i));
                }
                jSONArray.add(jSONObject);
            }

        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }

        }

        return jSONArray;
    }

    /**
     * The save runs later on the common thread, so this method returns before the row is written.
     */
    public void saveEpisodeHistory(final EpisodesPageInfo epsinfo, final String clarity, final int episodeIdx, final int playTime,
                                          final boolean isBestv) {
        // Taken on the caller's thread before queuing and stored in seconds: 12345678 ms becomes
        // 12345.
        final long operationTime = System.currentTimeMillis();

        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
                    String userId = getUserId();
                    // This lookup is outside the try block, so an index past the end of the list
                    // throws out of run before any query runs.
                    EpisodesPageInfo.EpisodeData.Episode item = epsinfo.getData().getItem().get(episodeIdx);
                    Cursor cursor = null;

                    // Bestv playback is stored under its own template, so one media id can have
                    // both an "mplay" and an "mplay_bestv" row.
                    String actionTemplate = isBestv ? "mplay_bestv" : "mplay";

                    boolean changed = false;
                    try {
                        cursor = db.rawQuery("SELECT * FROM orange_history WHERE user_id=? and media_id=? and action_template=?", new String[]{userId, epsinfo.getData().getMedia_id(), actionTemplate});

                        if (cursor != null && cursor.moveToNext()) {
                            // An update changes only episode, watch time, clarity and time; name,
                            // still and is_del keep their inserted values.
                            db.execSQL("UPDATE orange_history SET episode_id=?, watch_time=?, clarity=?, operation_time=? WHERE user_id=? and media_id=? and action_template=?", new Object[]{item.getEpisode_id(), playTime, clarity, operationTime / 1000, userId, epsinfo.getData().getMedia_id(), actionTemplate});
                            changed = true;
                        } else {
                            // With no user id the new row gets is_del 1, so getRecentHistory and
                            // getHistoryJson never return it.
                            int is_del=TextUtils.isEmpty(userId) ? 1 : 0;
                            db.execSQL("insert or replace into orange_history(media_id, episode_id, action_template,operation_time, name, watch_time, clarity, still, user_id, ucs_status, is_del)values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                                    new Object[]{epsinfo.getData().getMedia_id()
                                            , item.getEpisode_id()
                                            , actionTemplate
                                            , operationTime / 1000
                                            , epsinfo.getData().getName()
                                            , playTime
                                            , clarity
                                            , epsinfo.getData().getStill()
                                            , userId
                                            , 0
                                            , is_del});

                            changed = true;
                        }
                        // Either branch sets changed, so the event is posted whenever the write
                        // did not throw.
                        if(changed) {
                            EventBus.getDefault().post(new HistoryChangeEvent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores short-video progress under the "vplay" template; totalShots goes into play_duration
     * and poster is always written as an empty string.
     */
    public void saveSvideoHistory(final SvideoInfo.SvideoData data, final int playTime,
                                         final int totalShots, final String clarity) {
        final long operationTime = System.currentTimeMillis();
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
                    String userId = getUserId();
                    // 未登录，本地保存就是删除删除的
                    int is_del = TextUtils.isEmpty(userId) ? 1 : 0;
                    Cursor cursor = null;

                    String actionTemplate = "vplay";

                    boolean changed = false;
                    try {
                        cursor = db.rawQuery("SELECT * FROM orange_history WHERE user_id=? and media_id=? and action_template=?", new String[]{userId, data.getMedia_id(), actionTemplate});
                        if (cursor != null && cursor.moveToNext()) {
                            // An update refreshes watch time, clarity, time and is_vertical, but
                            // keeps the anchor fields, name and is_del from the insert.
                            db.execSQL("UPDATE orange_history SET watch_time=?, clarity=?, operation_time=?, is_vertical=? WHERE user_id=? and media_id=? and action_template=?", new Object[]{playTime, clarity, operationTime / 1000, data.getIs_vertical(), userId, data.getMedia_id(), actionTemplate});

                            changed = true;
                        } else {
                            db.execSQL("insert or replace into orange_history(media_id, action_template, " +
                                            "anchor_id,anchor_icon, anchor_name, operation_time, name, aword, " +
                                            "watch_time, play_duration, clarity, still, poster, is_vertical, user_id, ucs_status, is_del)values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                                    new Object[]{data.getMedia_id()
                                            , actionTemplate
                                            , data.getAnchor_id()
                                            , data.getAnchor_icon()
                                            , data.getAnchor_name()
                                            , operationTime / 1000
                                            , data.getName()
                                            , data.getAword()
                                            , playTime
                                            , totalShots
                                            , clarity
                                            , data.getStill()
                                            , ""
                                            , data.getIs_vertical()
                                            , userId
                                            , 0
                                            , is_del});

                            changed = true;

                            // Trimming follows inserts only, since an update does not add a row.
                            // It runs inside the try, so a failure here skips the change event.
                            trimHistory();
                        }
                        if (changed) {
                            EventBus.getDefault().post(new HistoryChangeEvent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        });

    }




}
