/*
 * Works on four tables in the SQLite file ChDB.db (DVB multiplex, NIT main frequency, program and
 * current program) and offers insert, query, update and delete calls for them. Every data method
 * is synchronized on the helper and follows one pattern: open the database, do a single job, then
 * close it. No connection is therefore held between calls. Each NIT main frequency row carries a
 * version and a changed flag. addNITMainFreqInfoItem writes the flag as 0, updateNitVerChanged
 * sets it on every row, and isNitVerChanged and getNITVersion read these columns back.
 */
package com.ralsadex.custom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

public class TvChDBHelper extends TvSQLiteOpenHelper {

    public static final String TAG = "TvChDBHelper";

    /**
     * Passed to the parent open helper; onUpgrade does nothing, so raising this number runs no
     * migration.
     */
    public static final int VERSION = 1;

    public static final String CHDB_NAME = "ChDB.db";

    /**
     * Holds whatever context was passed on the first getInstance call.
     */
    public final Context mContext;

    public static TvChDBHelper mInstance = null;

    public File databasePath;


    /** database table. */
    public final static String DVBMUXINFO_TABLE = "DVBMuxInfo";
    public final static String NITMAINFREQINFO_TABLE = "NITMainFreqInfo";
    public final static String PROGRAMERINFO_TABLE = "ProgramerInfo";
    public final static String CURPROGRAMINFO_TABLE = "CurProgramInfo";

    /** DVBMuxInfo table column. */
    public final static String DVBMUX_INFO_ID = "DVBMuxInfoID";
    public final static String TRANSPORT_STREAM_ID = "TransportStreamID";
    public final static String ORIGINAL_NETWORK_ID = "OriginalNetWorkID";
    public final static String NETWORK_ID = "NetWorkID";
    public final static String FREQUENCY = "Frequency";
    public final static String SYMBRATE = "SymbRate";
    public final static String MODULATION_MODE = "ModulationMode";
    public final static String NET_WORK_NAME = "NetWorkName";

    /** NITMainFreqInfo table column. */
    public final static String CENTRE_FREQ = "u32CentreFreq";
    public final static String SYMBOL_RATE = "u32Symbol_rate";
    public final static String MODULATION = "u8Modulation";
    public final static String NIT_VERSION = "u8NitVersion";
    public final static String NITVER_CHANGED = "bIsNitVerChanged";

    /** programerInfo table column. */
    public final static String FK_MUXINFO_ID = "FK_MuxInfoID";
    public final static String PROGRAM_ID = "ProgramID";
    public final static String PCR_ID = "PCR_PID";
    public final static String VIDEO_ID = "Video_PID";
    public final static String NUMBER = "Number";
    public final static String LCN = "LCN";
    public final static String SERVICE_ID = "ServiceID";
    public final static String CHANNEL_ATTR = "ChannelAttr";
    public final static String CURRENT_AUDIO_ID = "CurrentAudio_ID";
    public final static String AUDIO_INFO = "AudioInfo";
    public final static String SERVICE_NAME = "ServiceName";

    /** CurProgramInfo table column. */
    public final static String CUR_PROGRAM_ID = "CurProgramID";

    /**
     * Synchronized on the class so two threads cannot each create a helper; later calls ignore
     * their context argument.
     */
    public static synchronized TvChDBHelper getInstance(Context context) {
        if(mInstance == null) {
            mInstance = new TvChDBHelper(context);
        }
        return mInstance;
    }

    public TvChDBHelper(Context context) {
        super(context, CHDB_NAME, null, VERSION);
        mContext = context;
        databasePath = super.getDatabasePath(CHDB_NAME);
    }

    /**
     * Overridden as synchronized so that opening the database uses the same lock as the data
     * methods.
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public synchronized void close() {
        super.close();

    }

    /**
     * Scans rows in query order and returns the first positive version. Rows with versions 0, 0, 3
     * give 3, an empty table gives 0, and if no row is positive the result is the last row's
     * value.
     */
    public synchronized int getNITVersion() {
        int value = 0;
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query(NITMAINFREQINFO_TABLE, null, null, null, null,
                null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            value = cursor.getInt(cursor.getColumnIndex(NIT_VERSION));
            TUtils.loge(TAG, "getNITVersion.nitVersion:" + value);
            if (value > 0) {
                break;
            }
            cursor.moveToNext();
        }

        cursor.close();
        // Every method closes the database after its work, so the next call opens it again.
        db.close();
        return value;
    }

    /**
     * Builds one NitDBInfo per row holding only the frequency and the version; an empty table
     * yields an empty list.
     */
    public synchronized List<NitDBInfo> getNitDBInfoList() {
        List<NitDBInfo> infoList = new ArrayList<NitDBInfo>();
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query(NITMAINFREQINFO_TABLE, null, null, null, null,
                null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int centreFreq = cursor.getInt(cursor.getColumnIndex(CENTRE_FREQ));
            int nitVersion = cursor.getInt(cursor.getColumnIndex(NIT_VERSION));
            TUtils.loge(TAG, "getNitDBInfoList.centreFreq:" + centreFreq + "--"
                    + nitVersion);
            NitDBInfo nitDBInfo = new NitDBInfo();
            nitDBInfo.setCntreFreq(centreFreq);
            nitDBInfo.setNitVersion(nitVersion);
            infoList.add(nitDBInfo);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return infoList;
    }

    /**
     * Inserts one multiplex row; the caller supplies the DVBMuxInfoID value itself.
     */
    public synchronized void addDVBMuxInfoItem(int nMuxInfoID, int nTransportStreamID,
            int nOriginalNetWorkID, int nNetWorkID, int nFrequency,
            int nSymbRate, int nModulationMode, String nStrNetWorkName) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues value = new ContentValues();
        value.put(DVBMUX_INFO_ID, nMuxInfoID);
        value.put(TRANSPORT_STREAM_ID, nTransportStreamID);
        value.put(ORIGINAL_NETWORK_ID, nOriginalNetWorkID);
        value.put(NETWORK_ID, nNetWorkID);
        value.put(FREQUENCY, nFrequency);
        value.put(SYMBRATE, nSymbRate);
        value.put(MODULATION_MODE, nModulationMode);
        value.put(NET_WORK_NAME, nStrNetWorkName);

        db.insert(DVBMUXINFO_TABLE, null, value);
        db.close();

    }

    /**
     * New rows always start with the changed flag at 0; only updateNitVerChanged changes it later.
     */
    public synchronized void addNITMainFreqInfoItem(int u32CentreFreq, int u32Symbol_rate,
            int u8Modulation, int u8NitVersion) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues value = new ContentValues();

        value.put(CENTRE_FREQ, u32CentreFreq);
        value.put(SYMBOL_RATE, u32Symbol_rate);
        value.put(MODULATION, u8Modulation);
        value.put(NIT_VERSION, u8NitVersion);
        value.put(NITVER_CHANGED, 0);

        db.insert(NITMAINFREQINFO_TABLE, null, value);

        db.close();

    }

    /**
     * Inserts one program row with all eleven column values supplied by the caller.
     */
    public synchronized void addProgramerInfoItem(int nFK_MuxInfoID, int nProgramID,
            int nPCR_PID, int nVideo_PID, int nNumber, int nLCN, int nServiceID,
            String nStrChannelAttr, int nCurrentAudio_ID, String nStrAudioInfo,
            String nStrServiceName) {

        SQLiteDatabase db = getWritableDatabase();

        ContentValues value = new ContentValues();

        value.put(FK_MUXINFO_ID, nFK_MuxInfoID);
        value.put(PROGRAM_ID, nProgramID);
        value.put(PCR_ID, nPCR_PID);
        value.put(VIDEO_ID, nVideo_PID);
        value.put(NUMBER, nNumber);
        value.put(LCN, nLCN);
        value.put(SERVICE_ID, nServiceID);
        value.put(CHANNEL_ATTR, nStrChannelAttr);
        value.put(CURRENT_AUDIO_ID, nCurrentAudio_ID);
        value.put(AUDIO_INFO, nStrAudioInfo);
        value.put(SERVICE_NAME, nStrServiceName);

        db.insert(PROGRAMERINFO_TABLE, null, value);
        db.close();
    }

    /**
     * Appends a current-program row without removing earlier ones; clearCurrrenChannelTable
     * empties the table.
     */
    public synchronized void addCurProgramInfoItem(int curProgramID) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues value = new ContentValues();
        value.put(CUR_PROGRAM_ID, curProgramID);
        db.insert(CURPROGRAMINFO_TABLE, null, value);
        db.close();
    }

    // sets the NIT version changed flag on every NITMainFreqInfo row
    public synchronized void updateNitVerChanged(int unChanged) {
        ContentValues value = new ContentValues();
        value.put(NITVER_CHANGED, unChanged);
        SQLiteDatabase db = getWritableDatabase();
        db.update(NITMAINFREQINFO_TABLE, value, null, null);
        db.close();
    }

    /**
     * Returns the frequency of the first row in query order, with no ordering applied, or -1 when
     * the table is empty.
     */
    public synchronized int getCenterFreqValue() {
        int cntreFreq = -1;
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query(NITMAINFREQINFO_TABLE, null, null, null, null,
                null, null);
        if (cursor.moveToFirst()) {
            cntreFreq = cursor
                    .getInt(cursor.getColumnIndex(CENTRE_FREQ));
        }

        cursor.close();
        db.close();
        return cntreFreq;
    }

    /**
     * True as soon as any row's flag equals exactly 1; other non-zero values do not count as
     * changed.
     */
    public synchronized boolean isNitVerChanged() {
        SQLiteDatabase db = getReadableDatabase();
        boolean changed = false;

        Cursor cursor = db.query(NITMAINFREQINFO_TABLE, null, null, null, null,
                null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            if (cursor.getInt(cursor.getColumnIndex(NITVER_CHANGED)) == 1) {
                changed = true;
                break;
            }
            cursor.moveToNext();

        }
        cursor.moveToFirst();
        cursor.close();
        db.close();
        return changed;
    }

    /**
     * Only the row count is checked: zero rows gives false, one or more gives true.
     */
    public synchronized boolean hasNitTableData() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(NITMAINFREQINFO_TABLE, null, null, null, null,
                null, null);
        if ((cursor.getCount()) < 1) {
            cursor.close();
            db.close();
            return false;
        }
        cursor.close();
        db.close();
        return true;

    }

    public synchronized void clearCurrrenChannelTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + CURPROGRAMINFO_TABLE);
        db.close();
    }

    public synchronized void clearDVBMuxInfoTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + DVBMUXINFO_TABLE);
        db.close();
    }

    public synchronized void clearNITMainFreqInfoTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + NITMAINFREQINFO_TABLE);
        db.close();
    }

    public synchronized void clearProgramerInfoTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + PROGRAMERINFO_TABLE);
        db.close();
    }

    /**
     * Empties all four tables using a single open database instead of four separate open and close
     * cycles.
     */
    public synchronized void clearAllTableData() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + CURPROGRAMINFO_TABLE);
        db.execSQL("delete from " + DVBMUXINFO_TABLE);
        db.execSQL("delete from " + NITMAINFREQINFO_TABLE);
        db.execSQL("delete from " + PROGRAMERINFO_TABLE);
        db.close();

    }

    /**
     * Does nothing when the database file is first created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Does nothing for any version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
