/*
 * Keeps the user's favorites in the orange_favorite_long_s table of the shared OrangeDbHelper
 * database, where removal only marks a row with is_del=1, so reads must filter on is_del=0.
 * saveFavorite hands its lookup and write to GlobalApplication.runOnCommonThread, while the
 * remove, clear and query methods work on the caller's thread. Changes are announced two ways:
 * weakly held callbacks added through registerCallback, and a FavoriteChangeEvent on the default
 * EventBus posted by the remove and clear paths. Paged reads take a JSON string such as "[0,20]",
 * bind it as LIMIT offset,count, and return rows under an "items" key.
 */
package app.storage.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import app.account.OrangeDbHelper;
import app.core.GlobalApplication;
import tv.fun.orange.storage.event.FavoriteChangeEvent;
import tv.fun.orange.storage.favoritedb.FavoriteConfig;
import tv.fun.orange.storage.favoritedb.PlayFavoriteDao;
import tv.fun.orange.storage.favoritedb.PlayHistoryDao;

public class FavoriteManager {

    /**
     * Created lazily on the first getInstance call; every later call returns that same object.
     */
    public static FavoriteManager instance = null;

    public static FavoriteManager getInstance() {
        if (instance == null) {
            instance = new FavoriteManager();
        }
        return instance;
    }

    /**
     * Listeners are held through weak references, so registering does not keep them alive; entries
     * whose listener is gone are skipped when notifying and stay in the list.
     */
    public List<WeakReference<PlayFavoriteDao.FavoriteChangeCallback>> callbacks = new ArrayList<WeakReference<PlayFavoriteDao.FavoriteChangeCallback>>();

    /**
     * Returns null for null or whitespace-only input; otherwise the trimmed text is parsed as a
     * JSON array, so " [0, 20] " yields the two values 0 and 20.
     */
    public final Object[] parseArgs(String args) {
        if (args != null) {
            String temp = args.trim();
            if (temp.length() == 0) {
                return null;
            }
            List<Object> array = JSON.parseArray(temp, Object.class);
            return array.toArray(new Object[array.size()]);
        }
        return null;
    }

    /**
     * Callers read elements 0 and 1 as LIMIT offset,count, so the JSON must hold at least two
     * values. With no usable input the default {"0","0"} becomes LIMIT 0,0, which returns no rows;
     * null elements stay null.
     */
    public final String[] parseStringArgs(String args) {
        Object[] argsTmp = parseArgs(args);
        if (argsTmp == null) {
            return new String[]{"0", "0"};
        }
        String[] argsAll = new String[argsTmp.length];
        for (int i = 0; i < argsTmp.length; i++) {
            argsAll[i] = argsTmp[i] == null ? null : argsTmp[i].toString();
        }
        return argsAll;
    }

    /**
     * Soft-deletes every favorite and resets ucs_status to 0. Only the EventBus hears about it,
     * with a null id; the registered callbacks are not called. The event is posted even if the
     * update throws, since the exception is only printed.
     */
    public void clearAllFavorites() {
        Context context = GlobalApplication.getApplication();
        OrangeDbHelper helper = OrangeDbHelper.getInstance(context);

        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.execSQL("UPDATE orange_favorite_long_s SET is_del=1, ucs_status=0");
        } catch (Exception e) {
            e.printStackTrace();

        }
        EventBus.getDefault().post(new FavoriteChangeEvent(null));
    }

    /**
     * Soft-deletes every row for the topic except those whose template is 'vplay'. Callbacks run
     * only when the update succeeds, but the FavoriteChangeEvent carrying the id is posted in
     * either case.
     */
    public void removeFavorite(String id) {
        Context context = GlobalApplication.getApplication();
        OrangeDbHelper helper = OrangeDbHelper.getInstance(context);

        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.execSQL(
                "UPDATE orange_favorite_long_s SET is_del=1, ucs_status=0 where topic_id=? and template <> 'vplay'",
                new String[]{id});

            // 收藏改变，通知
            if (this.callbacks != null) {
                for (WeakReference<PlayFavoriteDao.FavoriteChangeCallback> item : this.callbacks) {
                    PlayFavoriteDao.FavoriteChangeCallback callback = item.get();
                    if (callback != null) {
                        callback.notifyFavoriteChange(FavoriteConfig.FavoriteType.FAVORITE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new FavoriteChangeEvent(id));
    }

    /**
     * Returns true as soon as the cursor yields one non-deleted row; the loop never advances past
     * it. An SQLiteException yields false, while other exceptions reach the caller.
     */
    public boolean hasFavorites() {
        Context context = GlobalApplication.getApplication();
        OrangeDbHelper helper = OrangeDbHelper.getInstance(context);

        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(
                "SELECT * FROM orange_favorite_long_s WHERE  is_del=0 ", null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    return true;
                }
            }
            return false;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The database handle and the timestamp are taken on the calling thread, so operation_time
     * records when the save was requested, not when the deferred work runs. Times are stored in
     * seconds: 12345678 ms becomes 12345.
     */
    public void saveFavorite(final String topicId, final int userType, final String template,
                             final String templateName, final String still, final String poster, final String isChildren,
                             final String duration, final int isSubscribe) {
        final SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication())
            .getWritableDatabase();
        final long createTime = System.currentTimeMillis();
        Log.e("LongSpecial", "SpecialFavoriteDao" + template + "still is" + still + "poster is"
            + poster);
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {

            @Override
            public void run() {

                String userId = PlayHistoryDao.getInstance().getUserId();

                Cursor cursor = null;
                try {
                    // The lookup matches on the pair (topic_id, template), so a row with the same
                    // topic but a different template goes to the insert branch.
                    cursor = db.rawQuery(
                        "SELECT * FROM orange_favorite_long_s WHERE topic_id=? and template=?",
                        new String[]{topicId, template});
                    // An existing row, even a soft-deleted one, is revived with is_del=0 and gets
                    // fresh user_type, time, is_children, is_subscibe and still; its name, poster
                    // and duration keep their stored values.
                    if (cursor == null || cursor.moveToNext()) {
                        // 已收藏时更新状态和时间
                        db.execSQL(
                            "UPDATE orange_favorite_long_s SET is_del=0, ucs_status=0, user_type=?,operation_time=?, is_children=?, is_subscibe=? ,still = ? where topic_id=? and template=?",
                            new Object[]{userType, createTime / 1000, isChildren, isSubscribe,
                                still, topicId, template});
                    } else {
                        // New rows start with an empty commodity_id, is_del and ucs_status both 0,
                        // the current user id, and templateName stored in the name column.
                        db.execSQL(
                            "insert or replace into orange_favorite_long_s"
                                + "(topic_id, user_type,commodity_id, template, name, still, poster, operation_time, "
                                + "user_id, is_del, ucs_status, is_children, duration, "
                                + "is_subscibe)"
                                + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                            new Object[]{topicId, userType, "", template, templateName, still,
                                poster, createTime / 1000, userId, 0, 0, isChildren, duration,
                                isSubscribe});
                    }
                    // 收藏改变，通知
                    if (FavoriteManager.this.callbacks != null) {
                        // Callbacks fire after either branch succeeds; this path posts no EventBus
                        // event.
                        for (WeakReference<PlayFavoriteDao.FavoriteChangeCallback> item : FavoriteManager.this.callbacks) {
                            PlayFavoriteDao.FavoriteChangeCallback callback = item.get();
                            if (callback != null) {
                                callback.notifyFavoriteChange(FavoriteConfig.FavoriteType.FAVORITE);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * Newest first by operation_time; args "[20,10]" returns at most ten rows starting at the
     * 21st. If the put fails the result is "{}" rather than null.
     */
    public String getFavoritesJson(String args) {
        String[] argsAll = parseStringArgs(args);
        JSONArray items = queryToJsonArray("select * from orange_favorite_long_s where is_del=0 " +
            "order by operation_time desc limit ?,?", new String[]{argsAll[0], argsAll[1]});
        JSONObject obj = new JSONObject();
        try {
            obj.put("items", items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Type 1 keeps only rows whose is_children equals "1"; any other type falls through to the
     * unfiltered list.
     */
    public String getFavoritesJsonByType(String args, int type) {
        if (type == 1) {
            String[] argsAll = parseStringArgs(args);
            JSONArray items = queryToJsonArray(
                    "select * from orange_favorite_long_s where is_del=0 and is_children = ? order by operation_time desc limit ?,?",
                    new String[]{"1", argsAll[0], argsAll[1]});
            JSONObject obj = new JSONObject();
            try {
                obj.put("items", items);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return obj.toString();
        } else {
            return getFavoritesJson(args);
        }
    }

    /**
     * Builds one JSON object per row with every value read as a string. Columns are copied by
     * position, so the query must select the table's columns in their stored order, as the select
     * * callers do. Any exception ends the loop and returns the rows gathered so far, so a failed
     * query gives an empty array.
     */
    public final JSONArray queryToJsonArray(String condition, String[] selectionArgs) {

        Context context = GlobalApplication.getApplication();
        OrangeDbHelper helper = OrangeDbHelper.getInstance(context);

        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = null;
        JSONArray array = new JSONArray();
        try {
            cursor = db.rawQuery(condition, selectionArgs);// 查询
            String[] names = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                JSONObject obj = new JSONObject();
                // 只取第1到6列及第10到12列
                for (int i = 1; i < 7; i++) {
                    obj.put(names[i], cursor.getString(i));
                }
                obj.put(names[10], cursor.getString(10));
                obj.put(names[11], cursor.getString(11));
                obj.put(names[12], cursor.getString(12));
                // template is found by name, so this lookup does not depend on column order. The
                // first six names match without regard to case and the two shop names match
                // exactly: "VTopic" becomes "fvtopic" while "Shop_Video" is copied unchanged.
                String temp = cursor.getString(cursor
                    .getColumnIndex("template"));
                if ("paypack".equalsIgnoreCase(temp)) {
                    obj.put("action_template", "fpaypack");
                } else if ("vtopic".equalsIgnoreCase(temp)) {
                    obj.put("action_template", "fvtopic");
                } else if ("mtopic".equalsIgnoreCase(temp)) {
                    obj.put("action_template", "fmtopic");
                } else if ("mextopic".equalsIgnoreCase(temp)) {
                    obj.put("action_template", "fmextopic");
                } else if ("waterfall".equalsIgnoreCase(temp)) {
                    obj.put("action_template", "fwaterfall");
                } else if ("vplay".equalsIgnoreCase(temp)) {
                    obj.put("action_template", "fvplay");
                } else if ("shop_video".equals(temp)) {
                    obj.put("action_template", "fshop_video");
                } else if ("shop_c_video".equals(temp)) {
                    obj.put("action_template", "fshop_c_video");
                } else {
                    obj.put("action_template", temp);
                }
                array.put(obj);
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
     * Ignores 'vplay' and deleted rows, matching the rows removeFavorite marks. A query failure
     * yields an empty array and so reports false.
     */
    public boolean hasFavoriteForTopic(String id) {
        JSONArray array = queryToJsonArray("select * from orange_favorite_long_s where topic_id=?"
                + " and template <> 'vplay' and is_del=0 order by operation_time desc",
            new String[]{id});
        if (array != null && array.length() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Compares by identity against the live listeners, so registering the same object twice keeps
     * a single entry.
     */
    public void registerCallback(PlayFavoriteDao.FavoriteChangeCallback callback) {
        boolean contained = false;
        for (WeakReference<PlayFavoriteDao.FavoriteChangeCallback> item : this.callbacks) {
            PlayFavoriteDao.FavoriteChangeCallback temp = item.get();
            if (temp != null && temp == callback) {
                contained = true;
                break;
            }
        }
        if (!contained) {
            this.callbacks.add(new WeakReference<PlayFavoriteDao.FavoriteChangeCallback>(callback));
        }
    }

    /**
     * Drops only the first entry whose live listener is this exact object; an unregistered or
     * already collected listener leaves the list unchanged.
     */
    public void unregisterCallback(PlayFavoriteDao.FavoriteChangeCallback callback) {
        WeakReference<PlayFavoriteDao.FavoriteChangeCallback> removed = null;
        new PlayFavoriteDao();
        for (WeakReference<PlayFavoriteDao.FavoriteChangeCallback> item : this.callbacks) {
            PlayFavoriteDao.FavoriteChangeCallback temp = item
                    .get();
            if (temp != null && temp == callback) {
                removed = item;
                break;
            }
        }
        if (removed != null) {
            this.callbacks.remove(removed);
        }
    }

}
