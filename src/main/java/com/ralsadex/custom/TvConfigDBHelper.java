/*
 * Reads and writes the ConfigDB.db configuration database through a single helper kept in a static
 * field and handed out by getInstance. Each query or insert method opens the database, does one
 * operation and closes the handle before returning, so the methods need no particular call order.
 * Reads return -1, null or false when a table has no rows. hasLockMainFreq combines two reads: the
 * OperatorInfo network name and the FunctionInfo support flag. clearAllTableData empties every
 * table this class writes, plus DTMBTag.
 */
package com.ralsadex.custom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import tvos.tv.TUtils;

public class TvConfigDBHelper extends TvSQLiteOpenHelper {
    public static final String BOUQUETINFO_TABLE = "BouquetInfo";
    public static final String BOUQUET_ID = "BouquetID";
    public static final String BOUQUET_NAME = "BouquetName";
    public static final String CITY_ID = "CityID";
    public static final String CONFIGDB_NAME = "ConfigDB.db";
    public static final String CONFIGINFO_TABLE = "ConfigInfo";
    public static final String CONFIG_TYPE = "ConfigType";
    public static final String CONFIG_VALUE = "ConfigValue";
    public static final String DESC_TAG = "desctag";
    public static final String DTMBTAG_TABLE = "DTMBTag";
    public static final String DTMB_SUPPORT = "DtmbSupport";
    public static final String FUNCTIONINFO_TABLE = "FunctionInfo";
    public static final String LCNABLE = "LCNable";
    public static final String LCNBIT_LEN = "lcnBitLen";
    public static final String LCNBIT_START = "lcnBitStart";
    /**
     * Value matched against the ProtoclContent column to find the FunctionInfo row whose Support
     * flag getLockCenterFreqSupportValue reads.
     */
    public static final String LOCK_CENTREFREQ = "锁定主频点";
    public static final String LOOPBIT_LEN = "loopBitLen";
    public static final String LOOPBIT_START = "loopBitStart";
    public static final String NETWORK_ID = "NetWorkID";
    public static final String NETWORK_NAME = "NetWorkName";
    public static final String OPERATORINFO_TABLE = "OperatorInfo";
    public static final String PRIORITY = "Priority";
    public static final String PROTOCL_CONTENT = "ProtoclContent";
    public static final String SORTINFO_TABLE = "SortInfo";
    public static final String SORT_MODE = "sortMode";
    public static final String SORT_TABLE = "SortTable";
    public static final String SUPPORT = "Support";
    public static final String SVRIDBIT_LEN = "svrIDBitLen";
    public static final String SVRIDBIT_START = "svrIDBitStart";
    public static final String TAG = "TvConfigDatabaseMethod";
    /**
     * Network name that hasLockMainFreq treats as meaning the main frequency is not locked,
     * whatever the FunctionInfo flag says.
     */
    public static final String UNLOCK_CENTREFREQ_FLAG = "\u012c\ufffd\ufffd";
    public static final int VERSION = 1;
    /**
     * Created lazily by getInstance and never reset here, so it lives as long as the class.
     */
    public static TvConfigDBHelper mInstance;
    public final Context mContext;
    /**
     * Location of ConfigDB.db, resolved through the superclass at construction; this class only
     * stores it.
     */
    public File databasePath;

    public TvConfigDBHelper(Context context) {
        super(context, CONFIGDB_NAME, null, 1);
        this.mContext = context;
        this.databasePath = super.getDatabasePath(CONFIGDB_NAME);
    }

    /**
     * The first caller's Context is the one kept; later calls return the same helper and ignore
     * their argument. Both the method and the inner block lock the class, so two threads cannot
     * build two helpers.
     */
    public static synchronized TvConfigDBHelper getInstance(Context context) {
        TvConfigDBHelper tvConfigDBHelper;
        synchronized (TvConfigDBHelper.class) {
            if (mInstance == null) {
                mInstance = new TvConfigDBHelper(context);
            }
            tvConfigDBHelper = mInstance;
        }
        return tvConfigDBHelper;
    }

    /**
     * Both lifecycle hooks are empty, so the tables queried and filled below are not created or
     * migrated by these hooks.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Reads DtmbSupport from the first DTMBTag row only, in whatever order the unsorted query
     * returns; an empty table gives -1.
     */
    public int getDtmbSupportValue() {
        int dtmbSupport;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(DTMBTAG_TABLE, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            dtmbSupport = cursor.getInt(cursor.getColumnIndex(DTMB_SUPPORT));
            TUtils.logd(TAG, "getDtmbSupportValue--->" + dtmbSupport);
        } else {
            dtmbSupport = -1;
        }
        cursor.close();
        db.close();
        return dtmbSupport;
    }

    /**
     * True only when both checks pass: the first OperatorInfo network name is not the unlock flag,
     * and the lock-centre-frequency Support value is exactly 1. A missing operator row gives null,
     * which never equals the flag, so the decision falls to the Support value; a missing function
     * row gives -1 and therefore false. Each check opens and closes the database on its own.
     */
    public boolean hasLockMainFreq() {
        boolean hasLock = true;
        if (UNLOCK_CENTREFREQ_FLAG.equals(getNetWorkNameValue())) {
            hasLock = false;
        } else if (getLockCenterFreqSupportValue() != 1) {
            hasLock = false;
        }
        return hasLock;
    }

    public int getLockCenterFreqSupportValue() {
        int intValue = -1;
        SQLiteDatabase db = getReadableDatabase();
        // Only the Support column is projected, so its value sits at column index 0; if several
        // rows match, the first one returned is used.
        Cursor cursor = db.query(FUNCTIONINFO_TABLE, new String[]{SUPPORT}, "ProtoclContent = ?", new String[]{LOCK_CENTREFREQ}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            intValue = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return intValue;
    }

    /**
     * Returns the NetWorkName of the first OperatorInfo row, or null when the table is empty.
     */
    public String getNetWorkNameValue() {
        String netWorkName;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(OPERATORINFO_TABLE, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            netWorkName = cursor.getString(cursor.getColumnIndex(NETWORK_NAME));
        } else {
            netWorkName = null;
        }
        cursor.close();
        db.close();
        return netWorkName;
    }

    /**
     * Counts all OperatorInfo rows only to tell zero rows from some rows.
     */
    public boolean hasOperaterTableData() {
        boolean hasData = true;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(OPERATORINFO_TABLE, null, null, null, null, null, null);
        if (cursor.getCount() < 1) {
            hasData = false;
        }
        cursor.close();
        db.close();
        return hasData;
    }

    /**
     * Each add method appends one row and does not look for an existing row with the same values.
     * Calling it twice stores duplicates unless the table's own constraints reject them.
     */
    public void addConfigInfoItem(String configType, int configValue) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CONFIG_TYPE, configType);
        values.put(CONFIG_VALUE, Integer.valueOf(configValue));
        db.insert(CONFIGINFO_TABLE, null, values);
        db.close();
    }

    public void addBouquetInfoItem(int bouquetId, String bouquetName) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BOUQUET_ID, Integer.valueOf(bouquetId));
        values.put(BOUQUET_NAME, bouquetName);
        db.insert(BOUQUETINFO_TABLE, null, values);
        db.close();
    }

    public void addFunctionInfoItem(int support, String protoclContent) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SUPPORT, Integer.valueOf(support));
        values.put(PROTOCL_CONTENT, protoclContent);
        db.insert(FUNCTIONINFO_TABLE, null, values);
        db.close();
    }

    public void addOperatorInfoItem(int priority, int cityId, int netWorkId, String netWorkName) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PRIORITY, Integer.valueOf(priority));
        values.put(CITY_ID, Integer.valueOf(cityId));
        values.put(NETWORK_ID, Integer.valueOf(netWorkId));
        values.put(NETWORK_NAME, netWorkName);
        db.insert(OPERATORINFO_TABLE, null, values);
        db.close();
    }

    /**
     * The shorts are boxed and stored as given; the bit start and length pairs are not checked
     * against each other or against any range.
     */
    public void addSortInfoItem(String sortMode, String sortTable, short descTag, short loopBitStart, short loopBitLen, short lcnBitStart, short lcnBitLen, short svrIDBitStart, short svrIDBitLen, short lcnable) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SORT_MODE, sortMode);
        values.put(SORT_TABLE, sortTable);
        values.put(DESC_TAG, Short.valueOf(descTag));
        values.put(LOOPBIT_START, Short.valueOf(loopBitStart));
        values.put(LOOPBIT_LEN, Short.valueOf(loopBitLen));
        values.put(LCNBIT_START, Short.valueOf(lcnBitStart));
        values.put(LCNBIT_LEN, Short.valueOf(lcnBitLen));
        values.put(SVRIDBIT_START, Short.valueOf(svrIDBitStart));
        values.put(SVRIDBIT_LEN, Short.valueOf(svrIDBitLen));
        values.put(LCNABLE, Short.valueOf(lcnable));
        db.insert(SORTINFO_TABLE, null, values);
        db.close();
    }

    /**
     * Deletes rows with six separate statements outside a transaction, so a failure part way
     * through leaves the earlier tables already empty.
     */
    public void clearAllTableData() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + OPERATORINFO_TABLE);
        db.execSQL("delete from " + SORTINFO_TABLE);
        db.execSQL("delete from " + CONFIGINFO_TABLE);
        db.execSQL("delete from " + FUNCTIONINFO_TABLE);
        db.execSQL("delete from " + BOUQUETINFO_TABLE);
        db.execSQL("delete from " + DTMBTAG_TABLE);
        db.close();
    }

    /**
     * All three overrides lock on this helper, so threads take turns opening and closing the
     * shared connection.
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    public synchronized void close() {
        super.close();
    }
}
