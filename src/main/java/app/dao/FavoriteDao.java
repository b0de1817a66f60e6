/*
 * Stores and reads the current user's favourites in the orange_favorite SQLite table, where each
 * row is identified by user id, object id and action template. Insert and the three delete methods
 * queue their work on the application's common thread and, after writing, post a
 * FavoriteChangeEvent and call FavoriteNotifier, so the UI learns of the change. Reads and the
 * maintenance updates run on the caller's thread. With a known user, deletes only set is_del=1 and
 * ucs_status=0, which keeps the row visible to getAllFavorites; without one, rows are removed. The
 * JSON readers wrap queryFavorites rows under a "data" key, newest operation_time first.
 */
package app.dao;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.account.OrangeDbHelper;
import app.account.UserDao;
import app.core.GlobalApplication;
import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.media.bean.AnchorUpdateObject;
import tv.fun.orange.storage.event.FavoriteChangeEvent;

public class FavoriteDao {

    /**
     * Single-item templates; queryFavorites uses these six to decide which id key (topic_id,
     * anchor_id or media_id) a row gets.
     */
    public static final String TEMPLATE_VTOPIC = "vtopic";
    public static final String TEMPLATE_ANCHOR = "anchor";
    public static final String TEMPLATE_VPLAY = "vplay";
    public static final String TEMPLATE_MPLAY = "mplay";
    public static final String TEMPLATE_MPLAY_BESTV = "mplay_bestv";
    public static final String TEMPLATE_MPLAY_MI = "mplay_mi";

    /**
     * Group names that differ from every single template above, so a row stored under one of them
     * gets no extra id key in queryFavorites.
     */
    public static final String TEMPLATE_ANCHOR_ALL = "favorite_anchor_all";
    public static final String TEMPLATE_VPLAY_VTOPIC = "vplay_vtopic";
    public static FavoriteDao instance;
    /**
     * Filled by getUserId; while it is null or empty, every getUserId call asks UserDao again.
     */
    public String userId;

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards.
     */
    public static FavoriteDao getInstance() {
        if (instance == null) {
            instance = new FavoriteDao();
        }
        return instance;
    }

    // Cached once a non-empty user id has been read.
    public final String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = UserDao.getInstance().getUserId();
        }
        return userId;
    }

    /**
     * Queues the insert and returns at once, so the row may not exist yet when this returns.
     * anchorVipLevel is written to the anchor_id column.
     */
    public void insertFavorite(final String id, final String templateStr, final String name, final String anchorIcon, final String anchorName, final int anchorVipLevel, final String poster) {
        Log.i("FavoriteDao", "insert id:" + id + ",name:" + name + ", template:" + templateStr);
        // Taken on the caller's thread before queuing, so operation_time reflects the call and not
        // when the task runs.
        final long nowTime = System.currentTimeMillis();
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase sqLiteDatabase = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
                // ucs_status is 0 for a known user and 1 when no user id is available;
                // getAllFavorites only returns rows with 0.
                int ucs_status = 0;
                String userId = getUserId();
                if (TextUtils.isEmpty(userId)) {
                    ucs_status = 1;
                }

                Cursor cursor = null;
                try {
                    String sql = "SELECT * FROM orange_favorite WHERE user_id=? and id=? and action_template=? and is_del=0";
                    cursor = sqLiteDatabase.rawQuery(sql, new String[]{userId, id, templateStr});

                    // The insert only happens when no live row exists for this user, id and
                    // template; a soft-deleted one (is_del=1) is removed first, as the table has
                    // no key for the REPLACE to act on. If a live row already exists, the table is
                    // left unchanged and no change notification is sent.
                    if (cursor != null && !cursor.moveToNext()) {
                        sqLiteDatabase.execSQL("DELETE FROM orange_favorite WHERE user_id=? and id=? and action_template=?",
                                new Object[]{userId, id, templateStr});
                        sql = "INSERT OR REPLACE INTO orange_favorite(user_id, ucs_status, is_del, id, action_template, "
                                + "anchor_icon, anchor_name, anchor_id, operation_time, name, still"
                                + ")VALUES(?,?,?,?,?,?,?,?,?,?,?)";

                        // The time is stored in whole seconds, e.g. 12345678 ms becomes 12345.
                        sqLiteDatabase.execSQL(sql, new Object[]{userId, ucs_status, 0, id, templateStr,
                                anchorIcon, anchorName, anchorVipLevel, nowTime / 1000, name, poster});

                        // Both notifications sit inside the try after the SQL, so a failed delete
                        // or insert skips them.
                        EventBus.getDefault().post(new FavoriteChangeEvent(templateStr));
                        FavoriteNotifier.getInstance().notifyFavoriteChanged();
                    }
                } catch (Exception e) {
                    // Errors are only printed; the caller is not told and no change event is
                    // posted.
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
     * Same as insertFavorite with an anchorVipLevel of 0.
     */
    public void insertFavoriteSimple(final String id, final String templateStr, final String name, final String anchorIcon, final String anchorName, final String poster) {
        insertFavorite(id, templateStr, name, anchorIcon, anchorName, 0, poster);
    }

    /**
     * Matches up to three templates in one statement. The change event is posted with template1 only,
     * so listeners keyed on template2 or template3 get just the general notifier call.
     */
    public void deleteByTemplates(final String template1, final String template2, final String template3) {
        // The runnable has no try block, so an SQL error propagates out of it and neither
        // notification is sent.
        Log.i("FavoriteDao", "deleteAllMovie");
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase sqLiteDatabase = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
                String sql;

                String userId = getUserId();
                // With no user id, soft-deleting would leave rows nobody reports, so rows for that
                // empty id are removed outright.
                if (TextUtils.isEmpty(userId)) {
                    sql = "delete from orange_favorite where user_id=? and (action_template=? or action_template=? or action_template=?)";
                    sqLiteDatabase.execSQL(sql, new String[]{userId,template1,template2,template3});
                } else {
                    // Setting ucs_status back to 0 makes the deleted row show up again in
                    // getAllFavorites with is_del=1.
                    sql = "UPDATE orange_favorite SET is_del=1, ucs_status=0 where user_id=? and (action_template=? or action_template=? or action_template=?)";
                    sqLiteDatabase.execSQL(sql, new String[]{userId,template1,template2,template3});
                }

                EventBus.getDefault().post(new FavoriteChangeEvent(template1));
                FavoriteNotifier.getInstance().notifyFavoriteChanged();
            }
        });
    }

    /**
     * Queued on the common thread. It clears every favourite of one template for the current user,
     * with the same event and notifier calls as deleteByTemplates.
     */
    public void deleteByTemplate(final String actionTemplate) {
        Log.i("FavoriteDao", "deleteAllMovie");
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase sqLiteDatabase = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
                String str;

                String userId = getUserId();
                // Without a user id rows are removed; otherwise they are only flagged as deleted.
                if (TextUtils.isEmpty(userId)) {
                    str = "delete from orange_favorite where user_id=? and action_template=?";
                    sqLiteDatabase.execSQL(str, new String[]{userId,actionTemplate});
                } else {
                    str = "UPDATE orange_favorite SET is_del=1, ucs_status=0 where user_id=? and action_template=?";
                    sqLiteDatabase.execSQL(str, new String[]{userId,actionTemplate});
                }

                EventBus.getDefault().post(new FavoriteChangeEvent(actionTemplate));
                FavoriteNotifier.getInstance().notifyFavoriteChanged();
            }
        });
    }

    /**
     * Targets the single entry for this object id and template. Like the other deletes, a known
     * user gets is_del=1 and ucs_status=0 rather than removal.
     */
    public void deleteById(final String id, final String actionTemplate) {
        Log.i("FavoriteDao", "deleteWithColumnDel id:" + id + ", action_template:" + actionTemplate);
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase sqLiteDatabase = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
                String str;

                String userId = getUserId();
                if (TextUtils.isEmpty(userId)) {
                    str = "delete from orange_favorite where user_id=? and id=? and action_template=?";
                    sqLiteDatabase.execSQL(str, new Object[]{userId,id,actionTemplate});
                } else {
                    str = "UPDATE orange_favorite SET is_del=1, ucs_status=0 where user_id=? and id=? and action_template=?";
                    sqLiteDatabase.execSQL(str, new String[]{userId,id,actionTemplate});
                }

                EventBus.getDefault().post(new FavoriteChangeEvent(actionTemplate));
                FavoriteNotifier.getInstance().notifyFavoriteChanged();
            }
        });
    }

    /**
     * Returns text shaped like {"data":[...]}. The array is empty when there are no live rows or
     * when the query fails, because queryFavorites swallows errors.
     */
    public String getFavoritesJsonOfTemplate(String actionTemplate) {
        String sql = "select * from orange_favorite where user_id=? and is_del=0 and action_template=? order by operation_time desc";
        JSONArray jsonArray = queryFavorites(sql, new String[]{getUserId(), actionTemplate});
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", jsonArray);
        return jsonObject.toString();
    }

    /**
     * Runs the same query and builds the same output as getFavoritesJsonOfTemplate.
     */
    public String getFavoritesJson(String actionTemplate) {
        String sql = "select * from orange_favorite where user_id=? and is_del=0 and action_template=? order by operation_time desc";
        JSONArray jsonArray = queryFavorites(sql, new String[]{getUserId(), actionTemplate});
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", jsonArray);
        return jsonObject.toString();
    }

    /**
     * The offset is fixed at 0, so limit 10 returns the ten newest live entries of the template.
     * Both LIMIT values are bound as strings.
     */
    public String getFavoritesJsonLimit(String actionTemplate, int limit) {
        String sql = "select * from orange_favorite where user_id=? and is_del=0 and action_template=? order by operation_time desc limit ?,?";
        JSONArray jsonArray = queryFavorites(sql, new String[]{getUserId(), actionTemplate, "0", String.valueOf(limit)});
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", jsonArray);
        return jsonObject.toString();
    }

    /**
     * Matches up to five templates in one query; a caller needing fewer can repeat one of them in
     * the spare slots.
     */
    public String getFavoritesJsonByTemplates(String template1, String template2, String template3, String template4, String template5) {
        String sql = "select * from orange_favorite where user_id=? and is_del=0 and " +
                "(action_template=? or action_template=? or action_template=? or action_template=? or action_template=?) " +
                "order by operation_time desc";


        JSONArray jsonArray = queryFavorites(sql, new String[]{getUserId(), template1, template2, template3, template4, template5});
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", jsonArray);
        return jsonObject.toString();
    }

    /**
     * Combines the five-template filter with the fixed-offset limit, e.g. limit 3 yields at most
     * the three newest matches across all five templates.
     */
    public String getFavoritesJsonByTemplatesLimit(String template1, String template2, String template3, String template4, String template5, int limit) {
        String sql = "select * from orange_favorite where user_id=? and is_del=0 and " +
                "(action_template=? or action_template=? or action_template=? or action_template=? or action_template=?) " +
                "order by operation_time desc limit ?,?";


        JSONArray jsonArray = queryFavorites(sql, new String[]{getUserId(), template1, template2, template3, template4, template5, "0", String.valueOf(limit)});
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", jsonArray);
        return jsonObject.toString();
    }

    /**
     * Builds one JSON object per row with every value read as a string. On an exception it prints
     * the error and returns the rows gathered so far, possibly none.
     */
    public final JSONArray queryFavorites(String sql, String[] selectionArgs) {
        JSONArray jsonArray = new JSONArray();
        Cursor cursor = null;
        try {
            // Opened inside the try, so a failure opening the database also ends in an empty array
            // rather than an exception.
            SQLiteDatabase sqLiteDatabase = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
            cursor = sqLiteDatabase.rawQuery(sql, selectionArgs);
            String[] columnNames = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                JSONObject jsonObject = new JSONObject();
                // Columns before index 5 are not copied by name. Index 5 holds the template read
                // below, so the template itself is included under its column name.
                for (int i=5; i < columnNames.length; ++i) {
                    jsonObject.put(columnNames[i], cursor.getString(i));
                }
                // Expose the stored object id under the key expected for its template.
                String actionTemplate = cursor.getString(5);
                // Column 4 holds the object id; it appears in the output only under the
                // template-specific key chosen below.
                String objectID = cursor.getString(4);
                if (FavoriteDao.TEMPLATE_VTOPIC.equals(actionTemplate)) {
                    jsonObject.put("topic_id", objectID);
                } else if (FavoriteDao.TEMPLATE_ANCHOR.equals(actionTemplate)) {
                    jsonObject.put("anchor_id", objectID);
                } else if (FavoriteDao.TEMPLATE_VPLAY.equals(actionTemplate)) {
                    jsonObject.put("media_id", objectID);
                } else if (FavoriteDao.TEMPLATE_MPLAY.equals(actionTemplate)) {
                    jsonObject.put("media_id", objectID);
                } else if (FavoriteDao.TEMPLATE_MPLAY_BESTV.equals(actionTemplate)) {
                    jsonObject.put("media_id", objectID);
                } else if (FavoriteDao.TEMPLATE_MPLAY_MI.equals(actionTemplate)) {
                    jsonObject.put("media_id", objectID);
                }
                jsonArray.add(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return jsonArray;
    }

    /**
     * Runs on the caller's thread; a soft-deleted row (is_del=1) does not count as a favourite.
     * Errors are logged and reported as false.
     */
    public boolean isFavorite(String id, String actionTemplate) {
        // Opened outside the try, so an error getting the database propagates to the caller
        // instead of becoming false.
        SQLiteDatabase sqLiteDatabase = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        String userId = getUserId();
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM orange_favorite WHERE user_id=? and id=? and action_template=? and is_del=0";
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{userId, id, actionTemplate});
            if (cursor == null) {
                return false;
            }
            return cursor.moveToNext();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * An empty user id returns null, not an empty array, so callers must tell the two cases apart.
     * Unlike queryFavorites, user_id, is_del and object_id are added from columns 1, 3 and 4;
     * column 2 is not included.
     */
    public JSONArray getAllFavorites(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        SQLiteDatabase sqLiteDatabase = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        Cursor cursor = null;
        JSONArray jsonArray = new JSONArray();
        try {
            // No is_del filter, so soft-deleted rows with ucs_status=0 are returned as well,
            // carrying is_del=1.
            String sql = "SELECT * FROM orange_favorite WHERE user_id=? and ucs_status=0";
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{userId});
            String[] columnNames = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", cursor.getString(1));
                jsonObject.put("is_del", cursor.getString(3));
                jsonObject.put("object_id", cursor.getString(4));
                for (int i=5; i < columnNames.length; ++i) {
                    jsonObject.put(columnNames[i], cursor.getString(i));
                }
                jsonArray.add(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return jsonArray;
    }

    /**
     * Runs on the caller's thread and posts no change event. After it runs, getAllFavorites
     * returns nothing until an insert by a known user or a delete sets ucs_status back to 0.
     */
    public void purgeDeleted() {
        SQLiteDatabase sqLiteDatabase = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();

        try {
            // Removes soft-deleted rows for all users at once, so after this they can no longer be
            // reported.
            String sql = "delete from orange_favorite where is_del=?";
            sqLiteDatabase.execSQL(sql, new Object[]{1});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In its own try, so this update still runs if the delete above fails; the two steps are
        // not in one transaction.
        try {
            String sql = "UPDATE orange_favorite SET ucs_status=? where is_del=0";
            sqLiteDatabase.execSQL(sql, new Object[]{1});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Touches every row of every user and template, so all favourites share one operation_time and
     * lose their previous newest-first order.
     */
    public void updateAllOperationTime() {
        long nowTime = FunDateTimer.getCurrentTimeMillis();
        SQLiteDatabase sqLiteDatabase = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        try {
            String sql = "UPDATE orange_favorite SET operation_time=?";
            // The time comes from FunDateTimer rather than System.currentTimeMillis and is stored
            // in seconds, like the insert path.
            sqLiteDatabase.execSQL(sql, new Object[]{nowTime/1000});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on id alone, so the same id under several templates or users is updated everywhere.
     */
    public void updateOperationTime(String id) {
        long nowTime = FunDateTimer.getCurrentTimeMillis();
        SQLiteDatabase sqLiteDatabase = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        try {
            String sql = "UPDATE orange_favorite SET operation_time=? where id=?";
            sqLiteDatabase.execSQL(sql, new Object[]{nowTime/1000, id});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a quoted IN list; anchor ids 12 and 34 give ('12','34'). An empty list produces just
     * ().
     */
    public void markAnchorsUpdated(List<AnchorUpdateObject.Data> list) {
        StringBuilder stringBuilder = new StringBuilder("(");
        for (int i = 0, count = list.size(); i < count; ++i) {
            // sqlEscapeString wraps each id in single quotes and doubles any quote inside, so ids
            // cannot break out of the literal built here.
            stringBuilder.append(DatabaseUtils.sqlEscapeString(String.valueOf(list.get(i).getAnchor_id())));
            if (i != count - 1) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append(")");

        SQLiteDatabase sqLiteDatabase = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        try {
            String sql = "UPDATE orange_favorite SET anchor_has_update=? where id in " + stringBuilder.toString() + " and action_template=?";
            // Only anchor rows are flagged; ids in the list that belong to other templates are
            // left alone.
            sqLiteDatabase.execSQL(sql, new Object[]{1, TEMPLATE_ANCHOR});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Clears the update flag and bumps operation_time to the current second, which moves the
     * anchor to the front of newest-first lists.
     */
    public void resetAnchorUpdate(int id) {
        SQLiteDatabase sqLiteDatabase = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        try {
            String sql = "UPDATE orange_favorite SET anchor_has_update=0, operation_time=? where id=? and action_template=?";
            sqLiteDatabase.execSQL(sql, new Object[]{System.currentTimeMillis()/1000, id, TEMPLATE_ANCHOR});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
