/*
 * Stores and reads the signed-in user, per-phone child passwords and a child blacklist of media
 * entries in SQLite tables reached through OrangeDbHelper, behind one lazily created shared
 * instance. The user id and token are cached in volatile fields after the first read; saveUser
 * clears both caches so the next getter call reads the new row. Blacklist changes post a
 * ChildBlackChangeEvent on the default EventBus after the SQL runs. Every method opens the
 * writable database, runs a query or statement, and closes its cursor in a finally block.
 */
package app.account;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import app.core.GlobalApplication;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import tv.fun.orange.event.ChildBlackChangeEvent;

public class UserDao {
    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    public static volatile UserDao instance;
    /**
     * Cache for getUserId, cleared by saveUser. Together with token, it is the only in-memory
     * state; every other getter queries the database each time.
     */
    public volatile String userId = null;
    public volatile String token = null;

    public static UserDao getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (UserDao.class) {
                if (instance == null) {
                    instance = new UserDao();
                }
            }
        }
        return instance;
    }

    public String getUserId() {
        // An empty cache, null or "", falls through to the query, so only a non-empty id is served
        // from memory.
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }
        Cursor cursor = null;
        try {
            // 获取数据库对象
            SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication())
                    .getWritableDatabase();
            // 查询所有数据
            cursor = db.rawQuery("select * from orange_user", null);
            // Only the first row is read, because the loop body always returns.
            while (cursor != null && cursor.moveToNext()) {
                userId = cursor.getString(1);
                // A stored "0" is turned into null. That null is returned but leaves the cache
                // empty, so every later call queries the table again.
                if (TextUtils.equals("0", userId)) {
                    userId = null;
                }
                return userId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reached when the table has no rows or the query throws. Callers get "" here, while
        // getToken and getUserName return null in the same case.
        return "";
    }

    public String getUserName() {
        Cursor cursor = null;
        try {
            // 获取数据库对象
            SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication())
                    .getWritableDatabase();
            // 查询所有数据
            cursor = db.rawQuery("select * from orange_user", null);
            while (cursor != null && cursor.moveToNext()) {
                // Column 3 of the first row is the name; an empty value is returned as null.
                // Nothing is cached, so each call hits the database.
                String userName = cursor.getString(3);
                if (TextUtils.isEmpty(userName)) {
                    return null;
                } else {
                    return userName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public String getToken() {
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        Cursor cursor = null;
        try {
            // 获取数据库对象
            SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication())
                    .getWritableDatabase();
            // 查询所有数据
            cursor = db.rawQuery("select * from orange_user", null);
            while (cursor != null && cursor.moveToNext()) {
                // Same pattern as getUserId, but with column 2. A token of "0" returns null and is
                // not cached.
                token = cursor.getString(2);
                if (TextUtils.equals("0", token)) {
                    token = null;
                }
                return token;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public String getChildPwd(String phone) {
        // An empty or null phone is logged and answered with "" without touching the database.
        if (TextUtils.isEmpty(phone)) {
            Log.e("UserDao", "phone is null");
            return "";
        }
        SQLiteDatabase sqLiteDatabase =
            OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM orange_child_pwd WHERE phone=? ",
                    new String[]{phone});
            if (cursor != null) {
                // Only the first matching row counts; its column 1 is returned as the password.
                // With no match the method ends with "".
                if (cursor.moveToNext()) {
                    return cursor.getString(1);
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 保存用户，去除之前所有存储的用户
     */
    public void saveUser(String userId, String token, String userName, String openId) {
        Cursor cursor = null;
        try {
            // The caches are cleared first so getUserId and getToken reload from the table even if
            // the write below fails.
            this.userId = null;
            this.token = null;
            // 获取数据库对象
            SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication())
                    .getWritableDatabase();
            cursor = db.rawQuery("select * from orange_user", null);
            // If any row exists, the UPDATE has no WHERE clause and overwrites every row, so the
            // table keeps one user. With no rows, a fresh row is inserted.
            if (cursor != null && cursor.moveToFirst()) {
                db.execSQL("UPDATE orange_user SET user_id=?, token=?, user_name=?,open_id=?",
                    new Object[]{userId, token, userName, openId});
            } else {
                db.execSQL("INSERT OR REPLACE INTO orange_user(user_id, token, user_name,open_id)VALUES(?, ?, ?,?)",
                    new Object[]{userId, token, userName, openId});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    public void saveChildPwd(String phone, String pwd){
        Cursor cursor = null;
        try {
            // 获取数据库对象
            SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication())
                    .getWritableDatabase();
            cursor = db.rawQuery("select * from orange_child_pwd WHERE phone=?",
                    new String[]{phone});
            // Checks for an existing row with this phone to choose between updating it and
            // inserting a new one. Any exception in this method is dropped without logging.
            if (cursor != null && cursor.moveToFirst()) {
                db.execSQL("UPDATE orange_child_pwd SET phone=?,pwd=? WHERE phone=?",
                    new Object[]{phone, pwd, phone});
            } else {
                db.execSQL("INSERT OR REPLACE INTO orange_child_pwd(phone, pwd)VALUES(?, ?)",
                    new Object[]{phone, pwd});
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void saveChildBlack(String mediaId, String name, String still, String poster){
        Cursor cursor = null;
        try {
            // 获取数据库对象
            SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication())
                    .getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM orange_child_black WHERE media_id=?",
                    new String[]{mediaId});
            // Same update-or-insert choice, keyed by media_id.
            if (cursor != null && cursor.moveToFirst()) {
                db.execSQL("UPDATE orange_child_black SET media_id=?,name=?,still=?,poster=? WHERE media_id=?",
                    new Object[]{mediaId,name,still,poster,mediaId});
            } else {
                db.execSQL("INSERT OR REPLACE INTO orange_child_black(media_id, name,still,poster)VALUES(?, ?,?,?)",
                    new Object[]{mediaId,name,still,poster});
            }

            // The event is posted only after the write succeeds; if the write throws, listeners
            // are not told.
            EventBus.getDefault().post(new ChildBlackChangeEvent());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    public JSONArray getChildBlackList() {
        Cursor cursor = null;
        try {
            // 获取数据库对象
            SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication())
                    .getWritableDatabase();
            JSONArray jsonArray = new JSONArray();
            cursor = db.rawQuery("select * from orange_child_black", null);
            // Every row becomes one JSON object. Columns 1 to 4 are read by position as mediaId,
            // still, poster and mediaName, in that order.
            while (cursor != null && cursor.moveToNext()) {
                JSONObject object = new JSONObject();
                object.put("mediaId", cursor.getString(1));
                object.put("still", cursor.getString(2));
                object.put("poster", cursor.getString(3));
                object.put("mediaName", cursor.getString(4));
                jsonArray.put(object);
            }
            // An empty table gives an empty array; only an exception leads to the null below.
            return jsonArray;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public boolean isChildBlack(String mediaId){
        // An empty or null id is logged and treated as not blacklisted.
        if (TextUtils.isEmpty(mediaId)) {
            Log.e("UserDao", "mediaId is null");
            return false;
        }
        SQLiteDatabase sqLiteDatabase =
                OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM orange_child_black WHERE media_id=? ",
                    new String[]{mediaId});
            if (cursor != null) {
                // Any matching row is enough; none of its columns are read.
                if (cursor.moveToNext()) {
                    return true;
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public void removeChildBlack(final String mediaId) {

        // The delete runs later on the app's common thread, so this method returns before the row
        // is gone, and an isChildBlack call made right after may still return true.
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase sqLiteDatabase =
                        OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
                try {
                    String sql = "DELETE from orange_child_black where media_id=?";
                    sqLiteDatabase.execSQL(sql, new String[] { mediaId });
                    // Posted after the delete, so listeners that reload the list see the row
                    // removed. If the delete throws, no event is sent.
                    EventBus.getDefault().post(new ChildBlackChangeEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                } 
            }
        });
        
    }

    // Always returns an empty string.
    public String getEmptyValue() {
        return "";
    }

}
