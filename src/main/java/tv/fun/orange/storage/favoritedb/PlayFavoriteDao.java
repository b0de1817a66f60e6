/*
 * Data access for the favorites table orange_favorite_long_v, opened through OrangeDbHelper.
 * Insert, delete-by-id and delete-all run on the application's common thread. They soft-delete by
 * setting is_del and ucs_status, and afterwards both notify the weakly held
 * FavoriteChangeCallbacks and post a FavoriteChangeEvent on EventBus. Existence checks and page
 * queries run on the caller's thread, see only rows with is_del=0, and build JSON for display. The
 * lock field serializes the SQL calls, while the instance monitor guards the callback list between
 * register, unregister and notification.
 */
package tv.fun.orange.storage.favoritedb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import app.core.GlobalApplication;
import app.account.OrangeDbHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.fun.orange.storage.event.FavoriteChangeEvent;

public class PlayFavoriteDao {

    private static final String TAG = "PlayFavoriteDao";
    private static final String DOUBLE_THREAD_TAG = "devlog";
    /**
     * Monitor held while SQL is executed or a query is issued. Read methods iterate their cursor
     * after leaving it.
     */
    public Object lock = null;

    /**
     * Shared instance created lazily by getInstance. The public constructor can still create
     * separate instances, each with its own lock.
     */
    public static PlayFavoriteDao instance;

    /**
     * Listeners are held weakly, so registering does not keep them alive. Cleared references stay
     * in the list and are skipped when notifying.
     */
    public List<WeakReference<FavoriteChangeCallback>> callbacks = new ArrayList();

    /**
     * Every write method here passes FavoriteType.FAVORITE.
     */
    public interface FavoriteChangeCallback {
        public void notifyFavoriteChange(FavoriteConfig.FavoriteType aType);
    }

    public static PlayFavoriteDao getInstance() {
        if (instance == null) {
            instance = new PlayFavoriteDao();
        }

        return instance;
    }

    public PlayFavoriteDao() {
        lock = new Object();
    }

    /**
     * Returns null for null or whitespace-only input; otherwise fastjson parses the text as an
     * array into an Object[].
     */
    public final Object[] parseJsonArray(String json) {
        Object[] jsonArray = null;
        if (json == null) return jsonArray;

        json = json.trim();
        if (json.length() != 0) {
            List<Object> list = JSON.parseArray(json, Object.class);
            jsonArray = new Object[list.size()];
            list.toArray(jsonArray);
        }
        return jsonArray;
    }

    /**
     * Turns a JSON array into strings, keeping null elements as null. For example, "[0,20]"
     * becomes {"0","20"}, and null or blank input falls back to {"0","0"}.
     */
    public final String[] parseStringArray(String json) {
        Object[] arg = parseJsonArray(json);
        if (arg == null) {
            arg = new Object[]{"0", "0"};
        }
        String[] result = new String[arg.length];
        for (int i = 0; i < arg.length; i++) {
            result[i] = arg[i] == null ? null : arg[i].toString();
        }
        return result;
    }

    /**
     * Soft-deletes every row asynchronously. Callbacks are notified outside the lock, and then an
     * event with a null template is posted.
     */
    public void deleteAll() {
        Log.i(TAG, "deleteAllMovie");
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                OrangeDbHelper dbHelper = OrangeDbHelper.getInstance(GlobalApplication.getApplication());
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                try {
                    synchronized (lock) {

                        String sql = "UPDATE orange_favorite_long_v SET is_del=1, ucs_status=0";
                        db.execSQL(sql);
                    }

                    // Uses the same monitor as registerCallback and unregisterCallback, so the
                    // list cannot change while it is iterated.
                    synchronized (PlayFavoriteDao.this) {
                        if (callbacks != null) {
                            for (WeakReference<FavoriteChangeCallback> weak : callbacks) {
                                FavoriteChangeCallback cb = weak.get();
                                if (cb != null) {
                                    cb.notifyFavoriteChange(FavoriteConfig.FavoriteType.FAVORITE);
                                }
                            }
                        }
                    }

                    EventBus.getDefault().post(new FavoriteChangeEvent(null));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Soft-deletes only the rows that match both media_id and source. Here the "mplay" event is
     * posted inside the lock, before the callbacks run.
     */
    public void deleteByMediaId(final String id, final String source) {
        Log.i(TAG, "deleteWithColumnDel id:" + id);
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                OrangeDbHelper dbHelper = OrangeDbHelper.getInstance(GlobalApplication.getApplication());
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                try {
                    synchronized (lock) {

                        String sql = "UPDATE orange_favorite_long_v SET is_del=1, ucs_status=0 where media_id=? and source=?";

                        db.execSQL(sql, new String[]{id, source});

                        EventBus.getDefault().post(new FavoriteChangeEvent("mplay"));
                    }

                    synchronized (PlayFavoriteDao.this) {
                        if (callbacks != null) {
                            for (WeakReference<FavoriteChangeCallback> weak : callbacks) {
                                FavoriteChangeCallback cb = weak.get();
                                if (cb != null) {
                                    cb.notifyFavoriteChange(FavoriteConfig.FavoriteType.FAVORITE);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Returns false for an empty id or source, or on SQLiteException. It returns true when at
     * least one row that is not deleted matches both values.
     */
    public boolean hasRecord(String id, String source) {

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(source)) {
            Log.e(DOUBLE_THREAD_TAG, "hasCurrentRecord params is null");
            return false;
        }
        OrangeDbHelper dbHelper = OrangeDbHelper.getInstance(GlobalApplication.getApplication());
        SQLiteDatabase db = dbHelper.getWritableDatabase();


        Cursor cursor = null;
        Boolean result = false;


        try {
            synchronized (lock) {
                String sql = "SELECT * FROM orange_favorite_long_v WHERE media_id=? and is_del=0 and source=?";
                String[] selectionArgs = new String[]{id, source,};
                cursor = db.rawQuery(sql, selectionArgs);
            }

            // A successful first moveToNext means the result has at least one row.
            if (null != cursor && cursor.moveToNext()) {
                result = true;
            }

            return result;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return false;
    }

    /**
     * True when any row that is not deleted exists, whatever its media or source.
     */
    public boolean hasAnyRecord() {

        OrangeDbHelper dbHelper = OrangeDbHelper.getInstance(GlobalApplication.getApplication());
        SQLiteDatabase db = dbHelper.getWritableDatabase();


        Cursor cursor = null;
        Boolean result = false;


        try {
            synchronized (lock) {
                String sql = "SELECT * FROM orange_favorite_long_v WHERE  is_del=0 ";
                String[] selectionArgs = null;
                cursor = db.rawQuery(sql, selectionArgs);
            }

            if (null != cursor && cursor.moveToNext()) {
                result = true;
            }

            return result;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return false;
    }

    /**
     * The timestamp is taken on the caller's thread before the work is queued and stored in
     * seconds, so 12345678 ms becomes 12345.
     */
    public void insertFavorite(final int floorBlockId, final int userType,
                               final String id, final String name,
                               final String mtype, final String still,
                               final String poster, final String source,
                               final int lastEpisodeIdx, final boolean isSign) {

        Log.i(TAG, "insert id:" + id + ",name:" + name);
        final long currentTimeMillis = System.currentTimeMillis();

        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {

                OrangeDbHelper dbHelper = OrangeDbHelper.getInstance(GlobalApplication.getApplication());
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                // The user id is used only when a new row is inserted; an update keeps the stored
                // user_id.
                String userId = PlayHistoryDao.getInstance().getUserId();
                // isSign false gives is_subscibe 1, and true gives 0.
                int isSubscibe = 0;
                if (!isSign)
                    isSubscibe = 1;


                Cursor cursor = null;
                try {
                    synchronized (lock) {
                        // The lookup ignores is_del, so a soft-deleted favorite is revived by the
                        // UPDATE below rather than inserted again.
                        String sql = "SELECT * FROM orange_favorite_long_v WHERE media_id=? and source=? ";
                        String[] selectionArgs = new String[]{id, source,};
                        cursor = db.rawQuery(sql, selectionArgs);


                        // A null cursor or an existing row takes the UPDATE path. It sets is_del
                        // back to 0 and refreshes the time, episode index, subscription flag, user
                        // type and block id, but leaves name, mtype, still and poster as stored.
                        if (null == cursor || cursor.moveToNext()) {
                            sql = "UPDATE orange_favorite_long_v SET is_del=0, ucs_status=0, user_type=?," +
                                    "operation_time=?, last_episode_index=?, is_subscibe=?, floor_block_id=? where media_id=? and source=?";
                            db.execSQL(sql, new Object[]{
                                    userType, currentTimeMillis / 1000, lastEpisodeIdx, isSubscibe,
                                     floorBlockId, id, source
                            });

                        } else {
                            // Only a media and source pair with no row at all reaches the insert;
                            // the new row starts with is_del 0 and ucs_status 0.
                            sql = "INSERT OR REPLACE INTO orange_favorite_long_v(" +
                                    "user_id, user_type,ucs_status, is_del, media_id, operation_time, name, mtype, still, source, " +
                                    "last_episode_index, is_subscibe, poster, floor_block_id)" +
                                    "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                            db.execSQL(sql, new Object[]{
                                    userId, userType, 0, 0, id, currentTimeMillis / 1000,
                                    name, mtype, still, source, lastEpisodeIdx,
                                    isSubscibe, poster, floorBlockId
                            });

                        }

                        // Posted while the lock is still held, before the callbacks are notified.
                        EventBus.getDefault().post(new FavoriteChangeEvent("mplay"));

                    }
                    synchronized (PlayFavoriteDao.this) {
                        if (callbacks != null) {
                            for (WeakReference<FavoriteChangeCallback> weak : callbacks) {
                                FavoriteChangeCallback cb = weak.get();
                                if (cb != null) {
                                    cb.notifyFavoriteChange(FavoriteConfig.FavoriteType.FAVORITE);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * page is a JSON array [offset, count] bound to LIMIT ?,?, with rows sorted newest first and
     * wrapped as {"items":[...]}. Null or blank page gives LIMIT 0,0 and no rows. The first two
     * elements are read without a length check.
     */
    public String getFavoritePage(String page) {
        String[] args = parseStringArray(page);


        JSONArray items = queryToJsonArray("select * from orange_favorite_long_v where is_del=0 order by operation_time desc limit ?,?", new String[]{args[0], args[1]});

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("items", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Type 1 restricts results to mtype "children"; any other type returns the unfiltered page.
     */
    public String getFavoritePageByType(String page, int type) {
        if (type == 1) {
            String[] args = parseStringArray(page);
            JSONArray items = queryToJsonArray("select * from orange_favorite_long_v where is_del=0 and mtype =? order by operation_time desc limit ?,?", new String[]{"children", args[0], args[1]});

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("items", items);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
        return getFavoritePage(page);
    }

    /**
     * Builds items by column position, so the result set must have at least 16 columns. Columns 4
     * to 12 and 14 are copied as strings, column 15 as an int, and columns 0 to 3 and 13 are left
     * out. Any exception is caught, and the rows built so far are returned.
     */
    public final JSONArray queryToJsonArray(String sql, String[] args) {
        JSONArray historyItems = new JSONArray();

        Cursor cursor = null;
        try {
            OrangeDbHelper dbHelper = OrangeDbHelper.getInstance(GlobalApplication.getApplication());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            synchronized (lock) {
                cursor = db.rawQuery(sql, args);
            }

            // A null cursor throws here; the exception is caught and an empty array is returned.
            String[] columnNames = cursor.getColumnNames();

            while (cursor.moveToNext()) {
                JSONObject item = new JSONObject();
                for (int i = 4; i < 13; i++) {
                    item.put(columnNames[i], cursor.getString(i));
                }
                item.put(columnNames[14], cursor.getString(14));
                item.put(columnNames[15], cursor.getInt(15));

                // Fixed keys added to every item, so that each favorite opens the media detail
                // page.
                item.put("action_type", "@media_detail_page");
                item.put("item_style", "home_history_favorite");
                item.put("style", "favorite");
                item.put("action_template", "fmedia");
                historyItems.put(item);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return historyItems;
    }


    /**
     * Matching is by identity against live references only, so registering the same object twice
     * adds it once.
     */
    public synchronized void registerCallback(FavoriteChangeCallback callback) {
        boolean isContain = false;
        for (WeakReference<FavoriteChangeCallback> weak : callbacks) {
            FavoriteChangeCallback cb = weak.get();
            if ((cb != null) && (cb == callback)) {
                isContain = true;
                break;
            }
        }

        if (!isContain) {
            callbacks.add(new WeakReference(callback));
        }
    }

    /**
     * Removes the first live reference to the same object; an unknown callback is a no-op.
     */
    public synchronized void unregisterCallback(FavoriteChangeCallback callback) {
        WeakReference<FavoriteChangeCallback> found = null;

        for (WeakReference<FavoriteChangeCallback> weak : callbacks) {
            FavoriteChangeCallback cb = weak.get();
            if ((cb != null) && (cb == callback)) {
                found = weak;
                break;
            }
        }

        if (found != null) {
            callbacks.remove(found);
        }
    }
}
