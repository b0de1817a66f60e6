/*
 * Stores the queue of files waiting for upload in an SQLite table named "upload", and exposes it
 * through a ContentProvider whose URI lives in the static contentUri. Insert stamps each row with
 * its creation time and a false success flag, then starts UploadService, so every new row triggers
 * a drain pass. Query, update and delete ignore the URI and pass the selection directly to the
 * table. UploadService reads contentUri and the COL_ constants to find rows, retry them and remove
 * them.
 */
package tv.fun.logreporter.upload;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import tv.fun.logreporter.service.UploadService;

/**
 * This Provider is mainly maintain the upload files list.
 */
public class UploadProvider extends ContentProvider {
    public static String TAG = UploadProvider.class.getSimpleName();
    /**
     * ContentProvider Uri
     */
    public static Uri contentUri = Uri.parse("content://tv.fun.orange.logreporter.upload");
    /**
     * upload table column IDs
     * 0. `_id`		: to be retained
     * 1. `path`		: the log file to be uploaded (note.: this should be unique)
     * 2. `url`		: the upload url
     * 3. `createdate` : to get rid of submission failures permanently
     * 4. `success`	: retained field
     */
    public static final String COL_ID = "_id";
    /**
     * Declared UNIQUE, so inserting a path already queued fails, and insert returns null without
     * starting the service.
     */
    public static final String COL_PATH = "path";
    public static final String COL_URL = "url";
    /**
     * Set by prepareValues on insert; UploadService measures row age from it and may reset it.
     */
    public static final String COL_CREATE_DATE = "createdate";
    public static final String COL_SUCCESS = "success";
    public Context context;
    public SQLiteOpenHelper dbHelper;

    public static String getTag() {
        return TAG;
    }

    /**
     * Changes the caller's ContentValues. Dropping _id lets AUTOINCREMENT assign it, and any
     * createdate or success supplied by the caller is overwritten.
     */
    public final void prepareValues(ContentValues values) {
        values.remove(COL_ID); // remove useless column
        values.put(COL_CREATE_DATE, System.currentTimeMillis());
        values.put(COL_SUCCESS, false);
    }

    /**
     * Called after every successful insert; IntentService queues these starts and handles them one
     * at a time.
     */
    public final void notifyUploadService() {
        context.startService(new Intent(context, UploadService.class));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return db.delete("upload", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.funshion.cursor/upload";
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        prepareValues(contentValues);
        long rowId = db.insert("upload", null, contentValues);
        // A return of -1 means the insert failed, for example because of a duplicate path or
        // missing columns.
        if (rowId == -1) {
            Log.d(UploadProvider.getTag(), "could not insert.");
            return null;
        }

        notifyUploadService();
        return ContentUris.withAppendedId(contentUri, rowId);
    }

    @Override
    public boolean onCreate() {
        context = getContext();
        // Replaces the static URI with one based on the package name. Providers are created at
        // process start, before services run, so UploadService sees this value.
        contentUri = Uri.parse("content://" + context.getPackageName() + ".logreporter.upload");
        dbHelper = new DbHelper(context);

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Sort order and projection come from the caller; UploadService passes null for both, so
        // row order is left to SQLite.
        Cursor c = db.query("upload", projection, selection, selectionArgs, null, null, sortOrder);
        if (c == null)
            Log.e(UploadProvider.getTag(), "Query: get null cursor.");
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.update("upload", values, selection, selectionArgs);
    }

    public class DbHelper extends SQLiteOpenHelper {

        public DbHelper(Context context) {
            // Database file "upload" at version 1; onUpgrade is empty, so raising the version
            // changes no schema.
            super(context, "upload", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // A failed CREATE is only logged, leaving the table missing, so later inserts return
            // null and queries fail.
            try {
                final String createSql;
                createSql = "CREATE TABLE upload("
                        + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + COL_PATH + " TEXT NOT NULL UNIQUE,"
                        + COL_URL + " TEXT NOT NULL,"
                        + COL_CREATE_DATE + " INTEGER,"
                        + COL_SUCCESS + " BOOLEAN"
                        + ");";

                sqLiteDatabase.execSQL(createSql);
            } catch (SQLException e) {
                Log.e(UploadProvider.getTag(), "create database failed:" + e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        }
    }
}
