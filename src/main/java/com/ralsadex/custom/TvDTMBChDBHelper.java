/*
 * Stores DTMB channel-scan results in DTMB_ChDB.db: NIT main-frequency rows with their version and
 * changed flag, multiplex rows, program rows and the current program id. A single helper is shared
 * through getInstance, and every method opens the database, runs one statement or query, and
 * closes it before returning. The NIT rows carry the most state. addNITMainFreqInfoItem inserts
 * them with the changed flag cleared, and updateNitVerChanged sets that flag on all of them.
 * isNitVerChanged, getNITVersion, getNitDBInfoList and getCenterFreqValue read the rows back. The
 * clear methods empty a single table, or all four at once.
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

public class TvDTMBChDBHelper extends TvSQLiteOpenHelper {
    public static final String AUDIO_INFO = "AudioInfo";
    public static final String CENTRE_FREQ = "u32CentreFreq";
    public static final String CHANNEL_ATTR = "ChannelAttr";
    public static final String CHDB_NAME = "DTMB_ChDB.db";
    public static final String CURPROGRAMINFO_TABLE = "CurProgramInfo";
    public static final String CURRENT_AUDIO_ID = "CurrentAudio_ID";
    public static final String CUR_PROGRAM_ID = "CurProgramID";
    public static final String DVBMUXINFO_TABLE = "DVBMuxInfo";
    public static final String DVBMUX_INFO_ID = "DVBMuxInfoID";
    public static final String FK_MUXINFO_ID = "FK_MuxInfoID";
    public static final String FREQUENCY = "Frequency";
    public static final String LCN = "LCN";
    public static final String MODULATION = "u8Modulation";
    public static final String MODULATION_MODE = "ModulationMode";
    public static final String NETWORK_ID = "NetWorkID";
    public static final String NET_WORK_NAME = "NetWorkName";
    public static final String NITMAINFREQINFO_TABLE = "NITMainFreqInfo";
    public static final String NITVER_CHANGED = "bIsNitVerChanged";
    public static final String NIT_VERSION = "u8NitVersion";
    public static final String NUMBER = "Number";
    public static final String ORIGINAL_NETWORK_ID = "OriginalNetWorkID";
    public static final String PCR_ID = "PCR_PID";
    public static final String PROGRAMERINFO_TABLE = "ProgramerInfo";
    public static final String PROGRAM_ID = "ProgramID";
    public static final String SERVICE_ID = "ServiceID";
    public static final String SERVICE_NAME = "ServiceName";
    public static final String SYMBOL_RATE = "u32Symbol_rate";
    public static final String SYMBRATE = "SymbRate";
    public static final String TAG = "TvDTMBChDBHelper";
    public static final String TRANSPORT_STREAM_ID = "TransportStreamID";
    public static final int VERSION = 1;
    public static final String VIDEO_ID = "Video_PID";
    /**
     * Created lazily by getInstance and never reset here.
     */
    public static TvDTMBChDBHelper mInstance;
    public final Context mContext;
    public File databasePath;

    /**
     * Version 1 with no cursor factory; onCreate and onUpgrade below are empty, so no tables are
     * made or migrated through them.
     */
    public TvDTMBChDBHelper(Context context) {
        super(context, CHDB_NAME, null, 1);
        this.mContext = context;
        this.databasePath = super.getDatabasePath(CHDB_NAME);
    }

    /**
     * The first Context wins; later callers get the same helper whatever Context they pass.
     */
    public static synchronized TvDTMBChDBHelper getInstance(Context context) {
        TvDTMBChDBHelper tvDTMBChDBHelper;
        synchronized (TvDTMBChDBHelper.class) {
            if (mInstance == null) {
                mInstance = new TvDTMBChDBHelper(context);
            }
            tvDTMBChDBHelper = mInstance;
        }
        return tvDTMBChDBHelper;
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Returns false only when NITMainFreqInfo has no rows at all.
     */
    public boolean hasNitTableData() {
        boolean hasData = true;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(NITMAINFREQINFO_TABLE, null, null, null, null, null, null);
        if (cursor.getCount() < 1) {
            hasData = false;
        }
        cursor.close();
        db.close();
        return hasData;
    }

    /**
     * New NIT rows always start with bIsNitVerChanged set to 0, and only updateNitVerChanged
     * raises it. Rows for the same frequency accumulate until clearNITMainFreqInfoTable or
     * clearAllTableData runs.
     */
    public void addNITMainFreqInfoItem(int centreFreq, int symbolRate, int modulation, int nitVersion) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CENTRE_FREQ, Integer.valueOf(centreFreq));
        values.put(SYMBOL_RATE, Integer.valueOf(symbolRate));
        values.put(MODULATION, Integer.valueOf(modulation));
        values.put(NIT_VERSION, Integer.valueOf(nitVersion));
        values.put(NITVER_CHANGED, Integer.valueOf(0));
        db.insert(NITMAINFREQINFO_TABLE, null, values);
        db.close();
    }

    public void clearNITMainFreqInfoTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + NITMAINFREQINFO_TABLE);
        db.close();
    }

    /**
     * Appends a row rather than updating one, so any earlier CurProgramInfo row stays until
     * clearCurrrenChannelTable or clearAllTableData removes it.
     */
    public void addCurProgramInfoItem(int curProgramID) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CUR_PROGRAM_ID, Integer.valueOf(curProgramID));
        db.insert(CURPROGRAMINFO_TABLE, null, values);
        db.close();
    }

    /**
     * Stores one program row. FK_MuxInfoID is written as passed, with no check that a DVBMuxInfo
     * row with that id exists.
     */
    public void addProgramerInfoItem(int fkMuxInfoID, int programID, int PCR_PID, int video_PID, int number, int lcn, int serviceID, String channelAttr, int currentAudio_ID, String audioInfo, String serviceName) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FK_MUXINFO_ID, Integer.valueOf(fkMuxInfoID));
        values.put(PROGRAM_ID, Integer.valueOf(programID));
        values.put(PCR_ID, Integer.valueOf(PCR_PID));
        values.put(VIDEO_ID, Integer.valueOf(video_PID));
        values.put(NUMBER, Integer.valueOf(number));
        values.put(LCN, Integer.valueOf(lcn));
        values.put(SERVICE_ID, Integer.valueOf(serviceID));
        values.put(CHANNEL_ATTR, channelAttr);
        values.put(CURRENT_AUDIO_ID, Integer.valueOf(currentAudio_ID));
        values.put(AUDIO_INFO, audioInfo);
        values.put(SERVICE_NAME, serviceName);
        db.insert(PROGRAMERINFO_TABLE, null, values);
        db.close();
    }

    /**
     * The mux id is taken from the caller rather than generated here, so duplicates are possible
     * unless the table rejects them.
     */
    public void addDVBMuxInfoItem(int dvbMuxInfoID, int transportStreamID, int originalNetWorkID, int networkID, int frequency, int symbRate, int modulationMode, String netWorkName) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DVBMUX_INFO_ID, Integer.valueOf(dvbMuxInfoID));
        values.put(TRANSPORT_STREAM_ID, Integer.valueOf(transportStreamID));
        values.put(ORIGINAL_NETWORK_ID, Integer.valueOf(originalNetWorkID));
        values.put(NETWORK_ID, Integer.valueOf(networkID));
        values.put(FREQUENCY, Integer.valueOf(frequency));
        values.put(SYMBRATE, Integer.valueOf(symbRate));
        values.put(MODULATION_MODE, Integer.valueOf(modulationMode));
        values.put(NET_WORK_NAME, netWorkName);
        db.insert(DVBMUXINFO_TABLE, null, values);
        db.close();
    }

    /**
     * A null where clause updates every NIT row, so the flag is set or cleared for all frequencies
     * at once; with no rows, nothing changes.
     */
    public void updateNitVerChanged(int value) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NITVER_CHANGED, Integer.valueOf(value));
        db.update(NITMAINFREQINFO_TABLE, values, null, null);
        db.close();
    }

    /**
     * Walks rows in query order and stops at the first positive version. If no version is
     * positive, the last row's value is kept, and an empty table leaves 0. Example: versions 0, 3,
     * 5 give 3; versions 0, 0 give 0.
     */
    public int getNITVersion() {
        int nitVersion = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(NITMAINFREQINFO_TABLE, null, null, null, null, null, null);
        cursor.moveToFirst();
        // On an empty cursor, moveToFirst fails and leaves the cursor after the last row, so the
        // loop body never runs.
        while (!cursor.isAfterLast()) {
            nitVersion = cursor.getInt(cursor.getColumnIndex(NIT_VERSION));
            TUtils.loge(TAG, "getNITVersion.nitVersion:" + nitVersion);
            if (nitVersion > 0) {
                break;
            }
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return nitVersion;
    }

    /**
     * True as soon as any NIT row holds exactly 1 in bIsNitVerChanged. Other values such as 2
     * count as unchanged, and an empty table gives false.
     */
    public boolean isNitVerChanged() {
        boolean changed = false;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(NITMAINFREQINFO_TABLE, null, null, null, null, null, null);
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
     * Builds one NitDBInfo per NIT row in query order, carrying only the centre frequency and the
     * version. An empty table yields an empty list, never null.
     */
    public List<NitDBInfo> getNitDBInfoList() {
        List<NitDBInfo> mNitDBInfo = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(NITMAINFREQINFO_TABLE, null, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int centreFreq = cursor.getInt(cursor.getColumnIndex(CENTRE_FREQ));
            int nitVersion = cursor.getInt(cursor.getColumnIndex(NIT_VERSION));
            TUtils.loge(TAG, "getNitDBInfoList.centreFreq:" + centreFreq + "--" + nitVersion);
            NitDBInfo nitDBInfo = new NitDBInfo();
            nitDBInfo.setCntreFreq(centreFreq);
            nitDBInfo.setNitVersion(nitVersion);
            mNitDBInfo.add(nitDBInfo);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return mNitDBInfo;
    }

    public void clearDVBMuxInfoTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + DVBMUXINFO_TABLE);
        db.close();
    }

    public void clearProgramerInfoTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + PROGRAMERINFO_TABLE);
        db.close();
    }

    public void clearCurrrenChannelTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + CURPROGRAMINFO_TABLE);
        db.close();
    }

    /**
     * Clears the four channel tables one statement at a time without a transaction. NIT data goes
     * too, so hasNitTableData returns false afterwards.
     */
    public void clearAllTableData() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + CURPROGRAMINFO_TABLE);
        db.execSQL("delete from " + DVBMUXINFO_TABLE);
        db.execSQL("delete from " + NITMAINFREQINFO_TABLE);
        db.execSQL("delete from " + PROGRAMERINFO_TABLE);
        db.close();
    }

    /**
     * Centre frequency of the first NIT row returned, or -1 when the table is empty. With several
     * rows, which one comes first depends on the unsorted query.
     */
    public int getCenterFreqValue() {
        int centerFreqValue = -1;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(NITMAINFREQINFO_TABLE, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            centerFreqValue = cursor.getInt(cursor.getColumnIndex(CENTRE_FREQ));
        }
        cursor.close();
        db.close();
        return centerFreqValue;
    }

    /**
     * Synchronized on this helper so that opening and closing the shared connection from different
     * threads do not interleave.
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
