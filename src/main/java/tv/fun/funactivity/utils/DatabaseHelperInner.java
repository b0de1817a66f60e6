/*
 * Stores campaign pop-ups in one SQLite table keyed by activity id and picks which one may show
 * next. getOneActivity filters rows by time window, display-count limit and interval since the
 * last show, then takes the highest priority. saveActivityData replaces the whole list inside a
 * transaction. saveData writes one row back in full. values and read map a ProductActivityBean to
 * and from the same columns that onCreate declares.
 */
package tv.fun.funactivity.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import tv.fun.funactivity.bean.ProductActivityBean;

import static tv.fun.funactivity.utils.ActivityDBHelper.*;

/**
 * The local table of campaign pop-ups. A refresh replaces the list but keeps each activity's
 * display count and last display time, so the limits survive it.
 */
public class DatabaseHelperInner extends SQLiteOpenHelper {
    private static final String TABLE = "product_activity";

    public DatabaseHelperInner(Context context) {
        super(context, "fun_activity.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes this safe to run again, which checkTables relies on.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + LABEL_ID_INDB + " TEXT PRIMARY KEY, "
                + LABEL_NAME + " TEXT, " + LABEL_ALREADY_DISPLAYTIMES + " INTEGER, " + LABEL_ACTIONTYPE + " TEXT, "
                + LABEL_DISPLAYTIMES + " INTEGER, " + LABEL_DISPLAYTIMES_DAY + " TEXT, " + LABEL_STARTTIME + " INTEGER, "
                + LABEL_ENDTIME + " INTEGER, " + LABEL_TIMESTAMP + " INTEGER, " + LABEL_LAST_DISPLAYTIME + " INTEGER, "
                + LABEL_DURATION + " INTEGER, " + LABEL_DISPLAYINTERVAL + " INTEGER, " + LABEL_PRIORITY + " INTEGER, "
                + LABEL_ACTION_PARAMS + " TEXT, " + LABEL_IMG + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void checkTables() {
        // Re-runs the create statement on the open database, so a missing table comes back empty
        // and an existing one is left alone.
        onCreate(getWritableDatabase());
    }

    /**
     * The highest-priority activity that may show now: inside its start/end time, under its total
     * display count (0 means no limit) and past its display interval since the last show.
     */
    public ProductActivityBean getOneActivity() {
        // Times are compared in whole seconds, so the start, end and last-display columns must
        // hold seconds too.
        long now = System.currentTimeMillis() / 1000L;
        String n = String.valueOf(now);
        // An end time of 0 or less means no end. The bound values arrive as strings, and the CAST
        // lets SQLite compare the sum numerically. For example, lastDisplayTime 1000 with
        // displayInterval 600 is eligible once now reaches 1600.
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE + " WHERE " + LABEL_STARTTIME + " <= ? AND ("
                + LABEL_ENDTIME + " <= 0 OR " + LABEL_ENDTIME + " >= ?) AND (" + LABEL_DISPLAYTIMES + " <= 0 OR "
                + LABEL_ALREADY_DISPLAYTIMES + " < " + LABEL_DISPLAYTIMES + ") AND " + LABEL_LAST_DISPLAYTIME + " + "
                + LABEL_DISPLAYINTERVAL + " <= CAST(? AS INTEGER) ORDER BY " + LABEL_PRIORITY + " DESC LIMIT 1", new String[]{n, n, n});
        try {
            // moveToFirst is false when no row qualifies, which gives null. The finally closes the
            // cursor on both paths.
            return c.moveToFirst() ? read(c) : null;
        } finally {
            c.close();
        }
    }

    public void clearProductActivityDB() {
        // Drops every row, including the kept display counts, so limits start again from zero.
        getWritableDatabase().delete(TABLE, null, null);
    }

    public void saveActivityData(List<ProductActivityBean> beans) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // First pass: copies the stored count and last display time onto the incoming beans.
            // This changes the caller's objects, and it must happen before the delete below erases
            // them.
            for (ProductActivityBean bean : beans) {
                Cursor c = db.query(TABLE, null, LABEL_ID_INDB + " = ?", new String[]{bean.id}, null, null, null);
                if (c.moveToFirst()) {
                    ProductActivityBean old = read(c);
                    bean.alreadyDisplayTimes = old.alreadyDisplayTimes;
                    bean.lastDisplayTime = old.lastDisplayTime;
                }
                c.close();
            }
            // Activities missing from the new list vanish along with their counts. If any step
            // throws, the transaction ends without success and the old table stays.
            db.delete(TABLE, null, null);
            for (ProductActivityBean bean : beans) {
                // A duplicate id in beans breaks the primary key for the second copy.
                // SQLiteDatabase.insert reports -1 instead of throwing, so the first copy is the
                // one kept.
                db.insert(TABLE, null, values(bean));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveData(ProductActivityBean bean) {
        // Replaces the row that has the same id in full, or adds it if none exists. Every column
        // is taken from the bean.
        getWritableDatabase().replace(TABLE, null, values(bean));
    }

    private static ContentValues values(ProductActivityBean b) {
        ContentValues v = new ContentValues();
        v.put(LABEL_ID_INDB, b.id);
        v.put(LABEL_NAME, b.name);
        v.put(LABEL_ALREADY_DISPLAYTIMES, b.alreadyDisplayTimes);
        v.put(LABEL_ACTIONTYPE, b.actionType);
        v.put(LABEL_DISPLAYTIMES, b.displayTimes);
        v.put(LABEL_DISPLAYTIMES_DAY, b.displayTimesDay);
        v.put(LABEL_STARTTIME, b.startTime);
        v.put(LABEL_ENDTIME, b.endTime);
        v.put(LABEL_TIMESTAMP, b.timeStamp);
        v.put(LABEL_LAST_DISPLAYTIME, b.lastDisplayTime);
        v.put(LABEL_DURATION, b.duration);
        v.put(LABEL_DISPLAYINTERVAL, b.displayInterval);
        v.put(LABEL_PRIORITY, b.priority);
        v.put(LABEL_ACTION_PARAMS, b.actionParams);
        v.put(LABEL_IMG, b.activityImg);
        return v;
    }

    private static ProductActivityBean read(Cursor c) {
        ProductActivityBean b = new ProductActivityBean();
        // Columns are found by name, so their order in the table does not matter, but each name
        // must match a column that onCreate declares.
        b.id = c.getString(c.getColumnIndex(LABEL_ID_INDB));
        b.name = c.getString(c.getColumnIndex(LABEL_NAME));
        b.alreadyDisplayTimes = c.getLong(c.getColumnIndex(LABEL_ALREADY_DISPLAYTIMES));
        b.actionType = c.getString(c.getColumnIndex(LABEL_ACTIONTYPE));
        b.displayTimes = c.getLong(c.getColumnIndex(LABEL_DISPLAYTIMES));
        b.displayTimesDay = c.getString(c.getColumnIndex(LABEL_DISPLAYTIMES_DAY));
        b.startTime = c.getLong(c.getColumnIndex(LABEL_STARTTIME));
        b.endTime = c.getLong(c.getColumnIndex(LABEL_ENDTIME));
        b.timeStamp = c.getLong(c.getColumnIndex(LABEL_TIMESTAMP));
        b.lastDisplayTime = c.getLong(c.getColumnIndex(LABEL_LAST_DISPLAYTIME));
        b.duration = c.getLong(c.getColumnIndex(LABEL_DURATION));
        b.displayInterval = c.getLong(c.getColumnIndex(LABEL_DISPLAYINTERVAL));
        b.priority = c.getInt(c.getColumnIndex(LABEL_PRIORITY));
        b.actionParams = c.getString(c.getColumnIndex(LABEL_ACTION_PARAMS));
        b.activityImg = c.getString(c.getColumnIndex(LABEL_IMG));
        return b;
    }
}
