/*
 * Stores and reads point records in the orange_points SQLite table through one shared instance
 * that holds a writable database. Inserts are keyed on idx: a row is written only if no row with
 * that idx exists yet. Deletion removes rows older than a cutoff given in seconds. Queries run on
 * a worker thread, build PointInfo objects with formatted times, and hand the list to the callback
 * on the main thread.
 */
package app.growth;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.account.OrangeDbHelper;
import app.core.GlobalApplication;
import tv.fun.orange.common.requests.callback.OnComCallback;
import tv.fun.orange.growth.bean.PointInfo;

public class PointsDao {

    /**
     * Opened once in the constructor and used by every method for the life of the instance.
     */
    public SQLiteDatabase database;

    public static PointsDao instance;

    /**
     * The first call creates the instance inside the class lock; the second null check stops two
     * racing threads from both constructing it.
     */
    public static PointsDao getInstance() {
        if (instance == null) {
            synchronized (PointsDao.class) {
                if (instance == null) {
                    instance = new PointsDao();
                }
            }
        }
        return instance;
    }

    public PointsDao() {
        OrangeDbHelper dbHelper = OrangeDbHelper.getInstance(GlobalApplication.getApplication());
        // The database is opened eagerly, so constructing this class on the main thread may block
        // on disk I/O.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * 删除截止时间戳之前的历史数据
     * @param deadlineStamp  10位时间戳（单位：秒）
     */
    public void deleteBefore(long deadlineStamp) {
        // Zero or negative cutoffs delete nothing.
        if (deadlineStamp <= 0) {
            return;
        }
        try {
            // The comparison is strict, so a row whose time equals the cutoff is kept. The cutoff
            // is a long formatted with %d, and any SQL error is printed and swallowed.
            String sql = String.format(Locale.getDefault(), "DELETE FROM %s WHERE time < %d", "orange_points", deadlineStamp);
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入一条积分线索
     * @param accountId 用户ID
     * @param index  线索索引
     * @param name  线索名称
     * @param points  积分数
     * @param createTime  创建时间（单位：秒）
     */
    public synchronized void insertPoints(String accountId, int index, String name, int points, long createTime) {
        Log.d("OrangePointsDao", "index=" + index + " name=" + name + " points=" + points + " createTime=" + createTime +" accountId=" + accountId);
        try {
            // 根据ID查询数据是否存在，如果存在就不需要再插入了
            Cursor cursor = database.rawQuery(
                    "SELECT * FROM orange_points WHERE idx=? ",
                    new String[]{"" + index});
            // A row is written only when no row with this idx exists, whatever its account; a null
            // cursor also skips the insert. The cursor is closed before any insert.
            boolean skip;
            try {
                skip = cursor == null || cursor.moveToNext();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (!skip) {
                // The prior check already ensures no row with this idx exists. Values are bound as
                // arguments rather than concatenated into the statement.
                String sql = "INSERT OR REPLACE INTO orange_points(idx, name, points, time, account_id) VALUES(?,?,?,?,?)";
                database.execSQL(sql, new Object[]{index, name, points, createTime, accountId});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询积分
     * @param accountId 用户ID
     * @param callback  回调
     */
    public void queryPoints(final String accountId, final OnComCallback<List<PointInfo>> callback) {
        // Without a callback there is nowhere to deliver results, so no query runs.
        if (callback == null) {
            return;
        }
        GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                final List<PointInfo> pointInfos = new ArrayList<>();
                Cursor cursor = null;
                try {
                    //查询wherecluse
                    String selection = "";
                    //查询wherecluse值
                    String[] selectionArgs = {};
                    //Sql排序
                    String orderBy = " ORDER BY time DESC ";

                    // Both branches filter on account_id. An empty or null accountId binds "", so
                    // it matches only rows stored with an empty account id, not every row.
                    if (TextUtils.isEmpty(accountId)) {
                        selection += "account_id=?";
                        selectionArgs = new String[]{ "" };
                    } else {
                        selection += "account_id=?";
                        selectionArgs = new String[]{ accountId };
                    }

                    cursor = database.rawQuery(
                            "SELECT * FROM orange_points where " + selection + orderBy,
                            selectionArgs);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            PointInfo pointInfo = new PointInfo();
                            // Columns are read by position 1 to 4 as idx, name, points and time,
                            // skipping column 0. The mapping depends on the table's column order.
                            pointInfo.setId(cursor.getInt(1));
                            pointInfo.setName(cursor.getString(2));
                            pointInfo.setPoints(cursor.getInt(3));
                            long createTimeStamp = cursor.getLong(4);
                            // time is stored in seconds and Date expects milliseconds, so it is
                            // multiplied by 1000; 60 becomes 60000. The string uses the device's
                            // default locale and time zone.
                            String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(createTimeStamp * 1000));
                            pointInfo.setCreateTime(createTime);
                            pointInfos.add(pointInfo);
                        }
                    }
                } catch (Exception e) {
                    // On failure the list keeps whatever rows were read before the error, and it
                    // is still delivered below.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // onSuccess is always called, on the main thread, with a list that may be empty;
                // onFail is never invoked from here.
                GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(pointInfos);
                    }
                });
            }
        });
    }
}
