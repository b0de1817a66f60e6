/*
 * Defines and maintains the SQLite schema of the activities database: one table of
 * playback-to-float entries, three dimension tables keyed by media, anchor and channel, and two
 * frequency tables. SQLiteOpenHelper calls onCreate on a fresh database. It calls onUpgrade when
 * the stored version is below the one passed in the constructor. onUpgrade relies on
 * addColumnIfMissing to add the columns that later versions introduced. The public table and
 * column names let other code build queries against the same schema.
 */
package app.common.core.activity.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class ActivityDbHelper extends SQLiteOpenHelper {
    /**
     * The TABLE_* values must match the table names in onCreate, which concatenates these
     * constants into its CREATE statements.
     */
    public static final String TABLE_VPLAYTOMPLAY= "vPlayToMplay" ;    //默认表定义
    public static final String TABLE_VPLAYTOMPLAY_FREQUE = "vPlayToMplayFreque"; //默认表频次定义
    public static final String TABLE_CHANNEL_DIMENSION = "channelDimension";
    public static final String TABLE_VIDEO_DIMENSION = "videoDimension";
    public static final String TABLE_ANCHOR_DIMENSION = "anchorDimension";
    public static final String TABLE_ACTIVITES_FREQUE = "activiesFreque";

    /**
     * onCreate spells most of these column names out as literals, so changing a constant here does
     * not rename the schema column and would desynchronise queries from the table.
     */
    public static final String COLUMN_MEDIAID = "mediaId";
    public static final String COLUMN_PRIORITY = "priority";
    public static final String COLUMN_MPLAYID = "mPlayId";
    public static final String COLUMN_ICON = "icon";
    public static final String COLUMN_FLOATTYPE = "floatType";
    public static final String COLUMN_ACTIONTYPE = "actionType";
    public static final String COLUMN_P1 = "p1";
    public static final String COLUMN_P2 = "p2";
    public static final String COLUMN_P3 = "p3";
    public static final String COLUMN_QR_URL = "imgUrl";
    public static final String COLUMN_QR_TYPE = "qrType";
    public static final String COLUMN_START_URI = "app_start_uri";
    public static final String COLUMN_START_PACKAGE = "package_name";
    public static final String COLUMN_START_CLASS = "app_start_class";
    public static final String COLUMN_START_ACTION = "app_start_action";
    public static final String COLUMN_START_PARAMS = "app_start_params";
    //机型
    public static final String COLUMN_MODEL = "model";
    public static final String COLUMN_CHANNEL = "channelId";
    public static final String COLUMN_ANCHORID = "anchorId";
    public static final String COLUMN_IS_FORCE = "force";
    public static final String COLUMN_APK_URL = "apkUrl";

    /**
     * Unlike most column constants, these three are concatenated directly into both
     * frequency-table CREATE statements, so editing them does change the schema.
     */
    public static final String COLUMN_INTERVAL = "floatInterval";
    public static final String COLUMN_TIMING = "floatTiming";
    public static final String COLUMN_DAILYTIME = "dailyFloatTimes";

    public static final String COLUMN_TAG = "tag";

    public ActivityDbHelper(Context context) {
        // Version 4 is the current schema version; raising it makes SQLiteOpenHelper call
        // onUpgrade with the previously stored version on the next open.
        super(context, "activiesdata.db", null, 4);
    }

    /**
     * 判断 表是否存在某字段，
     * 如不存在，则以给定默认值添加此字段
     */
    public final void addColumnIfMissing(SQLiteDatabase db, String table, String field, String defaultValue) {
        // The check searches sqlite_master for the table's row whose CREATE text contains the
        // field name anywhere; for example, field model gives the pattern %model%. No matching row
        // means the column is treated as missing.
        Cursor cursor = null;
        try {
            String selection = "%" + field + "%";
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[]{table, selection});
            // A null cursor skips the ALTER. If the table itself does not exist there is also no
            // row, so the ALTER runs and throws, and the catch below only prints the error.
            if (cursor != null && !cursor.moveToNext()) {
                // defaultValue is inserted verbatim into the SQL, so callers pass an
                // already-quoted literal such as '' or '0'. The column is always added as varchar.
                db.execSQL("ALTER TABLE " + table + " ADD " + field + " varchar default " + defaultValue);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal path and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All six CREATE statements share one try, so an exception stops the remaining ones and is
        // only printed. IF NOT EXISTS makes rerunning harmless for tables that already exist.
        try {
            // This table already includes model, force and apkUrl, so a database created at
            // version 4 never needs the onUpgrade steps.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_VPLAYTOMPLAY +" (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "mediaId varchar default '', " +
                    "mPlayId varchar default '', " +
                    "icon varchar default '', " +
                    "floatType varchar(15) NOT NULL default '', " +
                    "actionType varchar(15) NOT NULL default '', " +
                    "app_start_uri varchar default '', " +
                    "package_name varchar default '', " +
                    "app_start_class varchar default '', " +
                    "app_start_action varchar default '', " +
                    "app_start_params varchar default ''," +
                    "model varchar default ''," +
                    "force varchar default '0'," +
                    "apkUrl varchar default ''" +
                    ")");
            // The three dimension tables share one layout apart from the key column (mediaId,
            // anchorId or channelId), and priority defaults to -1 when not given.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_VIDEO_DIMENSION +" (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "mediaId varchar default '', " +
                    "priority int default -1, " +
                    "icon varchar default '', " +
                    "floatType varchar(15) NOT NULL default '', " +
                    "actionType varchar(15) NOT NULL default '', " +
                    "p1 varchar default '', " +
                    "p2 varchar default '', " +
                    "p3 varchar default '', " +
                    "imgUrl varchar default '', " +
                    "qrType varchar(2) default '', " +
                    "app_start_uri varchar default '', " +
                    "package_name varchar default '', " +
                    "app_start_class varchar default '', " +
                    "app_start_action varchar default '', " +
                    "app_start_params varchar default ''" +
                    ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ANCHOR_DIMENSION +" (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "anchorId varchar default '', " +
                    "priority int default -1, " +
                    "icon varchar default '', " +
                    "floatType varchar(15) NOT NULL default '', " +
                    "actionType varchar(15) NOT NULL default '', " +
                    "p1 varchar default '', " +
                    "p2 varchar default '', " +
                    "p3 varchar default '', " +
                    "imgUrl varchar default '', " +
                    "qrType varchar(2) default '', " +
                    "app_start_uri varchar default '', " +
                    "package_name varchar default '', " +
                    "app_start_class varchar default '', " +
                    "app_start_action varchar default '', " +
                    "app_start_params varchar default '0'" +
                    ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHANNEL_DIMENSION +" (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "channelId varchar default '', " +
                    "priority int default -1, " +
                    "icon varchar default '', " +
                    "floatType varchar(15) NOT NULL default '', " +
                    "actionType varchar(15) NOT NULL default '', " +
                    "p1 varchar default '', " +
                    "p2 varchar default '', " +
                    "p3 varchar default '', " +
                    "imgUrl varchar default '', " +
                    "qrType varchar(2) default '', " +
                    "app_start_uri varchar default '', " +
                    "package_name varchar default '', " +
                    "app_start_class varchar default '', " +
                    "app_start_action varchar default '', " +
                    "app_start_params varchar default ''" +
                    ")");
            //点播表浮层频次表
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_VPLAYTOMPLAY_FREQUE +" (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_INTERVAL + " int default 0, " +
                    COLUMN_TIMING + " int default 0, " +
                    COLUMN_DAILYTIME + " int default 0"  +
                    ")");
            //泛浮层频次表
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ACTIVITES_FREQUE + " (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_INTERVAL + " int default 0, " +
                    COLUMN_TIMING + " int default 0, " +
                    COLUMN_DAILYTIME + " int default 0"  +
                    ")");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps are cumulative, not else-if. A database at version 1 runs all three steps,
        // while one at version 3 runs only the apkUrl step. newVersion is not consulted.
        if (oldVersion < 2) {
            // Each step needs a matching column in the onCreate statement, because fresh installs
            // skip onUpgrade entirely.
            addColumnIfMissing(db, TABLE_VPLAYTOMPLAY, "model", "''");
        }
        if (oldVersion < 3) {
            addColumnIfMissing(db, TABLE_VPLAYTOMPLAY, "force", "'0'");
        }
        if (oldVersion < 4) {
            addColumnIfMissing(db, TABLE_VPLAYTOMPLAY, "apkUrl", "''");
        }
    }
}
