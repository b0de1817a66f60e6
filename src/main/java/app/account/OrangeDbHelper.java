/*
 * Manages the SQLite file orange.db at schema version 12 through Android's SQLiteOpenHelper.
 * onCreate builds every table in one pass for a new file, and onUpgrade walks a chain of version
 * steps that create missing tables and add missing columns. Before any open, the constructor
 * checks whether the file on disk carries a newer version and removes it, so the helper then
 * rebuilds it. The column helpers first look in sqlite_master, so re-running them is harmless. A
 * shared instance comes from getInstance, and its Context argument also becomes the static
 * appContext that the constructor relies on.
 */
package app.account;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import app.core.GlobalApplication;
import app.partner.AppType;

public class OrangeDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the old number on the next open.
     * Each new value needs a matching "oldVersion < N" block in onUpgrade and the same schema in
     * onCreate, because a new file gets only onCreate and never runs the upgrade chain.
     */
    private static final int DATABASE_VERSION = 12;

    /**
     * Set on every getInstance call, even when the instance already exists, and read by the
     * constructor. A direct "new OrangeDbHelper" without getInstance sees whatever was stored
     * last, or null, and with null the version check is skipped.
     */
    public static Context appContext;
    public static OrangeDbHelper instance;
    public static final String POINTS_TABLE_NAME = "orange_points";

    /**
     * Uses double-checked creation under the class lock: the context from the call that creates
     * the helper is the one passed to SQLiteOpenHelper, and later calls only replace appContext.
     */
    public static OrangeDbHelper getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (OrangeDbHelper.class) {
                if (instance == null) {
                    instance = new OrangeDbHelper(context);
                }
            }
        }
        return instance;
    }

    public OrangeDbHelper(Context context) {
        super(context, "orange.db", null, DATABASE_VERSION);
        // super only records the name and version and opens nothing until getWritableDatabase or
        // getReadableDatabase, so this check sees the file before the helper touches it. The
        // lookup uses appContext, not the context parameter, and gets null when the file is
        // absent, so a first install goes straight to the normal create path.
        SQLiteDatabase sourceDB = openExistingDb(appContext, "orange.db");
        if (sourceDB == null) {
            return;
        }
        int sourceDbVer = sourceDB.getVersion();
        Log.i("FuntvSQLiteHelper", "sourceDB.getVersion() :" + sourceDbVer);
        Log.i("FuntvSQLiteHelper", "DATABASE_VERSION :" + DATABASE_VERSION);
        // Example: a file stamped 13 against DATABASE_VERSION 12 is removed, and the next
        // getWritableDatabase creates an empty file, runs onCreate and stamps it 12. Without this,
        // SQLiteOpenHelper would call onDowngrade, whose default throws. A file stamped 12 or
        // lower is kept, and a lower one goes through onUpgrade.
        if (sourceDbVer > DATABASE_VERSION) {
            // The database on disk is newer than this schema: delete it.
            deleteDb(appContext, "orange.db");
        }
    }

    // Adds the column only when the table's schema does not mention it yet.
    public final void addIntColumn(SQLiteDatabase db, String tableName, String colName, String defValue) {
        Cursor c = null;
        try {
            // The probe is a LIKE substring match against the table's whole CREATE statement,
            // case-insensitive for ASCII letters, so the column counts as present whenever its
            // name appears anywhere in that text. tableName, colName and defValue go straight into
            // the SQL text, so defValue must already be a literal such as "'0'".
            c = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[]{tableName, "%" + colName + "%"});
            // No matching row means either the column is missing or the table does not exist. In
            // the second case the ALTER fails, and the SQLiteException is printed and swallowed,
            // so the caller never sees an error.
            if (c != null && !c.moveToNext()) {
                // Example: addIntColumn(db, "orange_history", "is_vertical", "'0'") issues ALTER
                // TABLE orange_history ADD is_vertical int default '0', and existing rows then
                // read 0 for the new column.
                db.execSQL("ALTER TABLE " + tableName + " ADD " + colName + " int default " + defValue);
            }
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }
    }

    // Adds the column only when the table's schema does not mention it yet.
    public final void addVarcharColumn(SQLiteDatabase db, String tableName, String colName, String defValue) {
        Cursor c = null;
        try {
            // Same probe and error handling as addIntColumn; only the declared type differs. In
            // SQLite, varchar gives the column TEXT affinity, so a default of "''" leaves empty
            // strings in existing rows.
            c = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[]{tableName, "%" + colName + "%"});
            if (c != null && !c.moveToNext()) {
                db.execSQL("ALTER TABLE " + tableName + " ADD " + colName + " varchar default " + defValue);
            }
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }
    }

    /**
     * Returns false without deleting when context is null or dbName is empty; otherwise returns
     * the result of Context.deleteDatabase.
     */
    public final boolean deleteDb(Context context, String dbName) {
        if (context != null && !TextUtils.isEmpty(dbName)) {
            return context.deleteDatabase(dbName);
        }

        return false;
    }

    /**
     * Looks the name up in Context.databaseList first, because openOrCreateDatabase alone would
     * create an empty file. Returns null when context is null, when the name is not listed or when
     * any exception is thrown; otherwise returns an open handle.
     */
    public final SQLiteDatabase openExistingDb(Context context, String dbName) {
        if (context == null) return null;

        SQLiteDatabase db = null;

        try {
            String[] dbList = context.databaseList();
            boolean isExist = false;
            for (String s : dbList) {
                if (!TextUtils.isEmpty(s) && s.equals(dbName)) {
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
                Log.i("FuntvSQLiteHelper", "database/" + dbName + " exist");
            } else {
                Log.w("FuntvSQLiteHelper", "database/" + dbName + " not exist");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("FuntvSQLiteHelper", "database/" + dbName + " not exist");
        }

        return db;
    }

    public final void updateOrangePointsAccount() {
        // The work is queued on the application's work handler for 2000 ms later instead of
        // running now. When called from onUpgrade, this keeps its getWritableDatabase call out of
        // the upgrade that scheduled it.
        GlobalApplication.getInstance().getWorkHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The id is read from AccountFacade when the task runs. An empty or null id leaves
                // the table untouched, and nothing reschedules the task.
                String accountId = AccountFacade.getAccountId();
                Log.d("FuntvSQLiteHelper", "updateOrangePointsAtVersion11 accountId=" + accountId);
                if (TextUtils.isEmpty(accountId)) {
                    return;
                }
                SQLiteDatabase db = OrangeDbHelper.this.getWritableDatabase();
                boolean hasData = false;
                Cursor c = null;
                try {
                    // Selects the whole table only to learn whether any row exists: hasData
                    // becomes true when moveToNext finds a first row, and a query failure is
                    // printed and counts as no data.
                    c = db.rawQuery(String.format("select * from %s ", POINTS_TABLE_NAME), null);
                    if (c != null && c.moveToNext()) {
                        hasData = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
                if (hasData) {
                    try {
                        // There is no WHERE clause, so every row in orange_points gets the current
                        // id whatever it held before; for example, three rows with account_id ''
                        // all take the fetched id. The id is bound as a parameter, while the table
                        // name is formatted into the text.
                        String sql = String.format("update %s set account_id=? ", POINTS_TABLE_NAME);
                        db.execSQL(sql, new Object[]{accountId});
                        Log.d("FuntvSQLiteHelper", "update success sql=" + sql);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("FuntvSQLiteHelper", "update e: " + e.getMessage());
                    }
                }
                Log.d("FuntvSQLiteHelper", "update success hasData=" + hasData);
            }
        }, 2 * 1000);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Runs only for a brand-new file, after which SQLiteOpenHelper stamps it with
        // DATABASE_VERSION, so it must produce the final schema by itself. All statements share
        // one try block: if one throws, the exception is printed and not rethrown, the statements
        // after it are skipped, and the version is still stamped.
        try {

            // orange用户
            db.execSQL("CREATE TABLE IF NOT EXISTS orange_user ( "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`user_id` int(11) NOT NULL default '0', "
                    + "`token` int(11) NOT NULL default '0', "
                    + "`user_name` varchar default '',"
                    + "`open_id` varchar default ''"
                    + ")");

            // orange收藏
            db.execSQL("CREATE TABLE IF NOT EXISTS orange_favorite ( "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`user_id` int(11) NOT NULL default '0', "
                    + "`ucs_status` tinyint(4) NOT NULL default '0', "
                    + "`is_del` int NOT NULL default '0', "
                    + "`id` varchar(15) NOT NULL default '', "
                    + "`action_template` varchar NOT NULL default '', "
                    + "`anchor_icon` varchar default '', "
                    + "`anchor_name` varchar default '', "
                    + "`operation_time` int(11) NOT NULL, "
                    + "`name` varchar default '', "
                    + "`aword` varchar default '', "
                    + "`still` varchar default '', "
                    + "`poster` varchar default '', "
                    + "`anchor_id` varchar default '',"
                    + "`user_type` tinyint(4) NOT NULL default '0', "
                    + "`anchor_has_update` int NOT NULL default '0'"
                    + ")");
            // orange历史
            db.execSQL("CREATE TABLE IF NOT EXISTS orange_history ( "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`user_id` int(11) NOT NULL default '0', "
                    + "`ucs_status` tinyint(4) NOT NULL default '0', "
                    + "`is_del` int NOT NULL default '0', "
                    + "`media_id` varchar(15) NOT NULL default '', "
                    + "`action_template` varchar NOT NULL default '', "
                    + "`anchor_id` varchar default '', "
                    + "`anchor_icon` varchar default '', "
                    + "`anchor_name` varchar default '', "
                    + "`operation_time` int(11) NOT NULL, "
                    + "`name` varchar default '', "
                    + "`aword` varchar default '', "
                    + "`watch_time` int default '0', "
                    + "`play_duration` int default '0', "
                    + "`clarity` varchar default '', "
                    + "`still` varchar default '', "
                    + "`poster` varchar default '', "
                    + "`episode_id` varchar default '', "
                    + "`user_type` tinyint(4) NOT NULL default '0',"
                    + "`is_vertical` int default '0'"
                    + ")");

            // Declared types such as int(11), tinyint(4) and varchar(15) only choose SQLite's
            // INTEGER or TEXT affinity; the lengths in parentheses are not enforced.
            db.execSQL("CREATE TABLE IF NOT EXISTS orange_content_id ( "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`operation_time` int(11) NOT NULL, "
                    + "`type` varchar default '', "
                    + "`media_id` varchar default '', "
                    + "`type_id` varchar default '', "
                    + "`update_time` int default '0'"
                    + ")");

            // orange_points already has account_id here, so a fresh install never runs the
            // version-11 column add or the delayed account backfill.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + POINTS_TABLE_NAME
                    + " ( `_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`idx` INTEGER NOT NULL, " + "`name` varchar NOT NULL default '', " + "`points` int default '0', " + "`time` int(11) default '0', " + "`account_id` varchar default ''" + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS orange_message ( "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`msg_id` int(11) NOT NULL default '0',"
                    + "`status` int(11) NOT NULL default '0',"
                    + "`action_param` varchar default '',"
                    + "`action_type` varchar default '',"
                    + "`message` varchar default '',"
                    + "`show_time` varchar default '',"
                    + "`end_time` varchar default ''"
                    + ")");

            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS orange_history_long (" 
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`user_id` varchar(15) NOT NULL default '0', "
                    + "`is_del` int NOT NULL default '0', "
                    + "`ucs_status` tinyint(4) NOT NULL default '0', "
                    + "`last_episode_index` tinyint(4) NOT NULL default '0', "
                    + "`corner` varchar(15) NOT NULL default '', "
                    + "`media_id` varchar(15) NOT NULL default '', "
                    + "`carousel_id` varchar NOT NULL default '', "
                    + "`name` varchar(128) NOT NULL default '', "
                    + "`template` varchar NOT NULL default '', " + "`mtype` varchar(15) NOT NULL default '', " + "`operation_time` int(11) NOT NULL default '0', "
                    + "`play_time_in_seconds` int(11) NOT NULL default '0', " + "`play_end` int(11) NOT NULL default '0', " + "`episode_id` int(11) NOT NULL default '0', " + "`episode_index` int(11) NOT NULL default '0', " + "`episode_clarity` varchar(15) NOT NULL default '', "
                    + "`max_watched` int NOT NULL default '0', " + "`secondmax_watched` int NOT NULL default '0', "
                    + "`still` varchar NOT NULL default '', " + "`source` varchar NOT NULL default '', "
                    + "`poster` varchar NOT NULL default '', " + "`is_single` int default '0', " + "`play_duration` int default '0', " + "`is_end` int default '0', "
                    + "`is_edu` int default '0', "
                    + "`user_type` tinyint(4) NOT NULL default '0',"
                    + "`floor_block_id` int default '0'"
                    + ")"
            );
            db.execSQL("CREATE TABLE IF NOT EXISTS orange_favorite_long_v ( "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`user_id` int(11) NOT NULL default '0', "
                    + "`ucs_status` tinyint(4) NOT NULL default '0', "
                    + "`is_del` int NOT NULL default '0', "
                    + "`media_id` varchar(15) NOT NULL, "
                    + "`operation_time` int(11) NOT NULL, "
                    + "`name` varchar(128) NOT NULL, "
                    + "`mtype` varchar(15) NOT NULL, "
                    + "`still` varchar NOT NULL default '', "
                    + "`source` varchar NOT NULL default '', "
                    + "`last_episode_index` int NOT NULL default '0', "
                    + "`update_index` varchar NOT NULL default '', "
                    + "`relate_id` varchar NOT NULL default '', "
                    + "`is_subscibe` int NOT NULL default '0', "
                    + "`poster` varchar NOT NULL default '', "
                    + "`user_type` tinyint(4) NOT NULL default '0',"
                    + "`floor_block_id` int default '0'"
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS orange_favorite_long_s ( "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`topic_id` varchar(15) NOT NULL, "
                    + "`commodity_id` varchar(15) NOT NULL, "
                    + "`name` varchar NOT NULL, "
                    + "`still` varchar NOT NULL, "
                    + "`operation_time` int NOT NULL, "
                    + "`template` int NOT NULL, "
                    + "`user_id` int(11) NOT NULL default '0', "
                    + "`ucs_status` tinyint(4) NOT NULL default '0', "
                    + "`is_del` int NOT NULL default '0', "
                    + "`poster` varchar NOT NULL default '', "
                    + "`is_children` varchar NOT NULL default '0', "
                    + "`duration` varchar default '', "
                    + "`relate_id` varchar default '', "
                    + "`user_type` tinyint(4) NOT NULL default '0',"
                    + "`is_subscibe` int default '0'"
                    + ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS orange_child_black ( "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`media_id` varchar(15) NOT NULL, "
                    + "`still` varchar default '', "
                    + "`poster` varchar default '', "
                    + "`name` varchar(128) NOT NULL"
                    + ")");

            // Both child tables are created for every new file, whereas onUpgrade adds them only
            // for the child app type, so an upgraded install of another type does not have them.
            db.execSQL(" CREATE TABLE IF NOT EXISTS orange_child_pwd ( "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`pwd` varchar default '', "
                    + "`phone` varchar default ''"
                    + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The steps are separate ifs, not else-ifs, so an old file runs every step above its
        // version in ascending order: oldVersion 9 runs the <10, <11 and <12 blocks, and
        // oldVersion 1 runs all eleven. newVersion is only logged.
        Log.i("FuntvSQLiteHelper", "oldVersion:" + oldVersion + ", newVersion:" + newVersion);

        if (oldVersion < 2) {
            addIntColumn(db, "orange_favorite", "anchor_id", "'0'");
        }

        // Uses CREATE TABLE IF NOT EXISTS with the latest orange_history layout. A file upgraded
        // from version 1 or 2 gets episode_id, is_vertical and user_type here, and the later steps
        // that add those columns find them in the CREATE text and do nothing.
        if (oldVersion < 3) {

            // orange历史
            db.execSQL("CREATE TABLE IF NOT EXISTS orange_history ( "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`user_id` int(11) NOT NULL default '0', "
                    + "`ucs_status` tinyint(4) NOT NULL default '0', "
                    + "`is_del` int NOT NULL default '0', "
                    + "`media_id` varchar(15) NOT NULL default '', "
                    + "`action_template` varchar NOT NULL default '', "
                    + "`anchor_id` varchar default '', "
                    + "`anchor_icon` varchar default '', "
                    + "`anchor_name` varchar default '', "
                    + "`operation_time` int(11) NOT NULL, "
                    + "`name` varchar default '', "
                    + "`aword` varchar default '', "
                    + "`watch_time` int default '0', "
                    + "`play_duration` int default '0', "
                    + "`clarity` varchar default '', "
                    + "`still` varchar default '', "
                    + "`poster` varchar default '', "
                    + "`episode_id` varchar default '', "
                    + "`user_type` tinyint(4) NOT NULL default '0',"
                    + "`is_vertical` int default '0'"
                    + ")");

            addIntColumn(db, "orange_favorite", "anchor_has_update", "'0'");
        }

        if (oldVersion < 4) {
            // orange用户
            addVarcharColumn(db, "orange_user", "user_name", "''");
        }

        if (oldVersion < 5) {
            // orange历史
            addVarcharColumn(db, "orange_history", "episode_id", "''");
        }

        if (oldVersion < 6) {
            db.execSQL("CREATE TABLE IF NOT EXISTS orange_content_id ( "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`operation_time` int(11) NOT NULL, "
                    + "`type` varchar default '', "
                    + "`media_id` varchar default '', "
                    + "`type_id` varchar default '', "
                    + "`update_time` int default '0'"
                    + ")");
        }

        if (oldVersion < 7) {
            // orange历史
            addIntColumn(db, "orange_history", "is_vertical", "'0'");
        }

        if (oldVersion < 8) {
            // The table is created with account_id already present, so for files older than 8 the
            // account_id add in the <11 step finds the column and does nothing.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + POINTS_TABLE_NAME
                    + " ( `_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`idx` INTEGER NOT NULL, " + "`name` varchar NOT NULL default '', " + "`points` int default '0', " + "`time` int(11) default '0', " + "`account_id` varchar default ''" + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS orange_message ( "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`msg_id` int(11) NOT NULL default '0',"
                    + "`status` int(11) NOT NULL default '0',"
                    + "`action_param` varchar default '',"
                    + "`action_type` varchar default '',"
                    + "`message` varchar default '',"
                    + "`show_time` varchar default '',"
                    + "`end_time` varchar default ''"
                    + ")");
        }

        if (oldVersion < 9) {
            addIntColumn(db, "orange_history", "update_time", "'0'");
        }

        if (oldVersion < 10) {
            addVarcharColumn(db, "orange_user", "open_id", "''");
            addVarcharColumn(db, "orange_content_id", "type_id", "''");
            addIntColumn(db, "orange_content_id", "update_time", "'0'");
        }
        if (oldVersion < 11) {
            // Creates the three long-form tables with their full layouts, adds user_type to the
            // favorite and history tables, and then backfills orange_points, which is only
            // scheduled here, not run.
            db.execSQL("CREATE TABLE IF NOT EXISTS orange_history_long (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`user_id` varchar(15) NOT NULL default '0', " +
                    "`is_del` int NOT NULL default '0', " + "`ucs_status` tinyint(4) NOT NULL default '0', " +
                    "`last_episode_index` tinyint(4) NOT NULL default '0', " +
                    "`corner` varchar(15) NOT NULL default '', " +
                    "`media_id` varchar(15) NOT NULL default '', " +
                    "`carousel_id` varchar NOT NULL default '', " +
                    "`name` varchar(128) NOT NULL default '', " +
                    "`template` varchar NOT NULL default '', " +
                    "`mtype` varchar(15) NOT NULL default '', " +
                    "`operation_time` int(11) NOT NULL default '0', " +
                    "`play_time_in_seconds` int(11) NOT NULL default '0', " +
                    "`play_end` int(11) NOT NULL default '0', " +
                    "`episode_id` int(11) NOT NULL default '0', " +
                    "`episode_index` int(11) NOT NULL default '0', " +
                    "`episode_clarity` varchar(15) NOT NULL default '', " +
                    "`max_watched` int NOT NULL default '0', " +
                    "`secondmax_watched` int NOT NULL default '0', " +
                    "`still` varchar NOT NULL default '', " +
                    "`source` varchar NOT NULL default '', " +
                    "`poster` varchar NOT NULL default '', " +
                    "`is_single` int default '0', " +
                    "`play_duration` int default '0', " +
                    "`is_end` int default '0', " +
                    "`is_edu` int default '0', " +
                    "`user_type` tinyint(4) NOT NULL default '0',"
                    + "`floor_block_id` int default '0'" +
                    ")"
            );
            db.execSQL("CREATE TABLE IF NOT EXISTS orange_favorite_long_v ( "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`user_id` int(11) NOT NULL default '0', "
                    + "`ucs_status` tinyint(4) NOT NULL default '0', "
                    + "`is_del` int NOT NULL default '0', "
                    + "`media_id` varchar(15) NOT NULL, "
                    + "`operation_time` int(11) NOT NULL, "
                    + "`name` varchar(128) NOT NULL, "
                    + "`mtype` varchar(15) NOT NULL, "
                    + "`still` varchar NOT NULL default '', "
                    + "`source` varchar NOT NULL default '', "
                    + "`last_episode_index` int NOT NULL default '0', "
                    + "`update_index` varchar NOT NULL default '', "
                    + "`relate_id` varchar NOT NULL default '', "
                    + "`is_subscibe` int NOT NULL default '0', "
                    + "`poster` varchar NOT NULL default '', "
                    + "`user_type` tinyint(4) NOT NULL default '0',"
                    + "`floor_block_id` int default '0'"
                    + ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS orange_favorite_long_s ( "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`topic_id` varchar(15) NOT NULL, "
                    + "`commodity_id` varchar(15) NOT NULL, "
                    + "`name` varchar NOT NULL, "
                    + "`still` varchar NOT NULL, "
                    + "`operation_time` int NOT NULL, "
                    + "`template` int NOT NULL, "
                    + "`user_id` int(11) NOT NULL default '0', "
                    + "`ucs_status` tinyint(4) NOT NULL default '0', "
                    + "`is_del` int NOT NULL default '0', "
                    + "`poster` varchar NOT NULL default '', "
                    + "`is_children` varchar NOT NULL default '0', "
                    + "`duration` varchar default '', "
                    + "`relate_id` varchar default '', "
                    + "`user_type` tinyint(4) NOT NULL default '0',"
                    + "`is_subscibe` int default '0'"
                    + ")");

            addIntColumn(db, "orange_favorite", "user_type", "'0'");
            addIntColumn(db, "orange_history", "user_type", "'0'");

            addVarcharColumn(db, POINTS_TABLE_NAME, "account_id", "''");
            // Queued after the column step above. The delayed task later writes the then-current
            // account id into every orange_points row, if the table has any rows.
            updateOrangePointsAccount();
        }

        if (oldVersion < 12) {
            // The child tables are created only when AppType.isOrangeChild() is true during the
            // upgrade. The version is stamped 12 either way, so a file upgraded under another app
            // type never enters this block again.
            if (AppType.isOrangeChild()) {
                Log.i("FuntvSQLiteHelper", "create child_black");
                db.execSQL("CREATE TABLE IF NOT EXISTS orange_child_black ( "
                        + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "`media_id` varchar(15) NOT NULL, "
                        + "`still` varchar default '', "
                        + "`poster` varchar default '', "
                        + "`name` varchar(128) NOT NULL"
                        + ")");

                db.execSQL(" CREATE TABLE IF NOT EXISTS orange_child_pwd ( "
                        + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "`pwd` varchar default '', "
                        + "`phone` varchar default ''"
                        + ")");
            }

        }

    }

}
