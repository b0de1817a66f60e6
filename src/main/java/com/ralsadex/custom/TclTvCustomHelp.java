/*
 * Loads a DVB network configuration from an XML file on the system partition and copies the
 * settings of one chosen network into two database helpers. parseTvConfigXMl fills mTCLNetWorkXML
 * through a SAX parser. It must run before updateDB or getNetWork, because both read from that
 * parsed model. updateDB first works out a priority from the update type and snapshots the NIT
 * rows and version already stored in the channel database. It then clears the config tables and
 * the NIT main frequency table and rewrites operator, NIT, sort, bouquet, config and function data
 * for the given network index.
 */
package com.ralsadex.custom;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

public class TclTvCustomHelp {

	public final static String TCLDTVXML_PATH = "system/etc/tcldtv.xml";

	public final static String UPDB_TYPE_FACTORY = "UpDBByFactory"; // 工厂 根据
																	// XML
	public final static String UPDB_TYPE_SCAN = "UpDBByScan"; // 搜索
																// 更新db 全部更新
	public final static int PRIORITY_FACTORY = 0;
	public final static int PRIORITY_SCAN = 1;

	public TclNetWorkXML mTCLNetWorkXML = null;

	public static TclTvCustomHelp instance = null;

	public static Context mContext = null;

	public String TAG = "TvConfigXMLHelp";

	/**
	 * Stays -1 until updateDB receives one of the two known update types.
	 */
	public int mPriority = -1;

	public TvConfigDBHelper configDB;
	public TvChDBHelper chDB;
	/**
	 * Snapshot of the NIT table taken by updateDB before that table is cleared.
	 */
	public List<NitDBInfo> nitDBInfoList = null;
	/**
	 * NIT version read from the channel database before clearing; upNITMainFreqInfoTbByIdx reuses
	 * it for every new row.
	 */
	public int nitVersionDB = -1;

	/**
	 * Set after the first parse so that repeated calls to parseTvConfigXMl reuse the same model.
	 */
	public boolean isParseXmlOK = false;

	/**
	 * Creates the instance lazily on the first call; the context passed on later calls is ignored.
	 */
	public static TclTvCustomHelp getInstance(Context context) {
		if (instance == null) {
			instance = new TclTvCustomHelp(context);
		}
		return instance;
	}

	/**
	 * Stores the application context in the static field and obtains both database helpers from
	 * it.
	 */
	public TclTvCustomHelp(Context context) {
		mContext = context.getApplicationContext();
		configDB = TvConfigDBHelper.getInstance(mContext);
		chDB = TvChDBHelper.getInstance(mContext);

	}

	/**
	 * Writes one bouquet row per bouquet entry of the chosen network; a bouquet ID that is not a
	 * decimal integer throws NumberFormatException.
	 */
	private void upBouquetInfoTbByIdx(int networkIndex) {

		int count = mTCLNetWorkXML.getNetworks().get(networkIndex)
				.getBouquetInfo().getBouquetData().size();
		for (int i = 0; i < count; i++) {
			int bouquetId = Integer.valueOf(mTCLNetWorkXML.getNetworks()
					.get(networkIndex).getBouquetInfo().getBouquetData().get(i)
					.getBouquetID());
			String bouquetName = mTCLNetWorkXML.getNetworks().get(networkIndex)
					.getBouquetInfo().getBouquetData().get(i).getBouquetName();
			configDB.addBouquetInfoItem(bouquetId, bouquetName);
		}

	}

	/**
	 * Adds one config row per entry, pairing the type string with its value parsed as an int.
	 */
	private void upConfigInfoTbByIdx(int networkIndex) {
		int count = mTCLNetWorkXML.getNetworks().get(networkIndex)
				.getConfigInfo().getConfigData().size();

		for (int i = 0; i < count; i++) {
			String configInfoType = mTCLNetWorkXML.getNetworks()
					.get(networkIndex).getConfigInfo().getConfigData().get(i)
					.getConfigTypeValue();
			int configInfoValue = Integer.valueOf(mTCLNetWorkXML.getNetworks()
					.get(networkIndex).getConfigInfo().getConfigData().get(i)
					.getConfigValueValue());
			configDB.addConfigInfoItem(configInfoType, configInfoValue);
		}
	}

	/**
	 * Adds one function row per entry, using the parsed support value and the protocol content
	 * string as the name.
	 */
	private void upFunctionInfoTbByIdx(int networkIndex) {
		int count = mTCLNetWorkXML.getNetworks().get(networkIndex)
				.getFunctionInfo().getFunctionData().size();
		for (int i = 0; i < count; i++) {
			int functionInfoSupport = Integer
					.valueOf(mTCLNetWorkXML.getNetworks().get(networkIndex)
							.getFunctionInfo().getFunctionData().get(i)
							.getSupport());
			String functionInfoName = mTCLNetWorkXML.getNetworks()
					.get(networkIndex).getFunctionInfo().getFunctionData()
					.get(i).getProtoclContent();
			configDB.addFunctionInfoItem(functionInfoSupport, functionInfoName);
		}
	}

	/**
	 * Each entry needs frequency, symbol rate and QAM as integer strings, and all rows get the
	 * same version taken from the earlier snapshot.
	 */
	private void upNITMainFreqInfoTbByIdx(int networkIndex) {
		int count = mTCLNetWorkXML.getNetworks().get(networkIndex)
				.getNITMainFreqInfo().getNITMainFreqData().size();
		for (int i = 0; i < count; i++) {
			String nitMainFreq = mTCLNetWorkXML.getNetworks().get(networkIndex)
					.getNITMainFreqInfo().getNITMainFreqData().get(i)
					.getMainFreq();
			String nitSymbolRate = mTCLNetWorkXML.getNetworks()
					.get(networkIndex).getNITMainFreqInfo()
					.getNITMainFreqData().get(i).getSymbolRate();
			String nitQam = mTCLNetWorkXML.getNetworks().get(networkIndex)
					.getNITMainFreqInfo().getNITMainFreqData().get(i).getQAM();

			// an incomplete entry invalidates the whole NIT main frequency table
			if (nitMainFreq == null || nitSymbolRate == null || nitQam == null) {
				chDB.clearNITMainFreqInfoTable();
				return;
			}

			int nitCntreFreq = Integer.parseInt(nitMainFreq);
			int nitSymbRate = Integer.parseInt(nitSymbolRate);
			int nitQam_ = Integer.parseInt(nitQam);

			// The stored version is clamped to zero or above, so a snapshot of 5 gives 5 on every
			// row, and a snapshot of 0 or -1 gives 0.
			int nitVersion = nitVersionDB > 0 ? nitVersionDB : 0;

			TUtils.logd(TAG, "upNITMainFreqInfoTbByIdx mNitVersion: "
					+ nitVersion);
			chDB.addNITMainFreqInfoItem(nitCntreFreq, nitSymbRate, nitQam_,
					nitVersion);
		}
	}

	/**
	 * Adds exactly one operator row, holding the priority chosen in updateDB, the network index,
	 * the parsed network ID and the network name.
	 */
	private void upOpInfoTbByIdx(int networkIndex) {

		String opInfoName = mTCLNetWorkXML.getNetworks().get(networkIndex)
				.getNetWorkName();
		int netWorkID = Integer.valueOf(mTCLNetWorkXML.getNetworks()
				.get(networkIndex).getNetWorkID());
		configDB.addOperatorInfoItem(mPriority, networkIndex, netWorkID,
				opInfoName);

	}

	/**
	 * Each sort entry carries eight numeric fields parsed with Short.valueOf, so every value must
	 * fit in -32768..32767 or NumberFormatException is thrown.
	 */
	private void upSortInfoTbByIdx(int networkIndex) {

		int count = mTCLNetWorkXML.getNetworks().get(networkIndex)
				.getSortInfo().getSortData().size();
		for (int i = 0; i < count; i++) {
			String sortMode = mTCLNetWorkXML.getNetworks().get(networkIndex)
					.getSortInfo().getSortData().get(i).getSortMode();
			String sortTable = mTCLNetWorkXML.getNetworks().get(networkIndex)
					.getSortInfo().getSortData().get(i).getSortTable();
			short desctag = Short.valueOf(mTCLNetWorkXML.getNetworks()
					.get(networkIndex).getSortInfo().getSortData().get(i)
					.getDesctag());
			short loopBitStart = Short.valueOf(mTCLNetWorkXML.getNetworks()
					.get(networkIndex).getSortInfo().getSortData().get(i)
					.getLoopBitStart());
			short loopBitLen = Short.valueOf(mTCLNetWorkXML.getNetworks()
					.get(networkIndex).getSortInfo().getSortData().get(i)
					.getLoopBitLen());
			short lcnBitStart = Short.valueOf(mTCLNetWorkXML.getNetworks()
					.get(networkIndex).getSortInfo().getSortData().get(i)
					.getLcnBitStart());
			short lcnBitLen = Short.valueOf(mTCLNetWorkXML.getNetworks()
					.get(networkIndex).getSortInfo().getSortData().get(i)
					.getLcnBitLen());
			short svrIDBitStart = Short.valueOf(mTCLNetWorkXML.getNetworks()
					.get(networkIndex).getSortInfo().getSortData().get(i)
					.getSvrIDBitStart());
			short svrIDBitLen = Short.valueOf(mTCLNetWorkXML.getNetworks()
					.get(networkIndex).getSortInfo().getSortData().get(i)
					.getSvrIDBitLen());
			short lcnable = Short.valueOf(mTCLNetWorkXML.getNetworks()
					.get(networkIndex).getSortInfo().getSortData().get(i)
					.getLCNable());
			configDB.addSortInfoItem(sortMode, sortTable, desctag, loopBitStart,
					loopBitLen, lcnBitStart, lcnBitLen, svrIDBitStart,
					svrIDBitLen, lcnable);
		}
	}

	/**
	 * Returns the list held by the parsed model; this requires parseTvConfigXMl to have run, since
	 * mTCLNetWorkXML stays null until then.
	 */
	public ArrayList<NetWork> getNetWork() {
		return mTCLNetWorkXML.getNetworks();
	}

	/**
	 * Parses the tv config xml once; later calls do nothing.
	 */
	public void parseTvConfigXMl() {

		if (isParseXmlOK) {
			return;
		}

		mTCLNetWorkXML = new TclNetWorkXML();
		File file = new File(TCLDTVXML_PATH);
		FileInputStream is = null;
		try {
			is = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			TUtils.logd(TAG, "FileNotFoundException !! " + e.toString());
			e.printStackTrace();
		}
		SAXUtil.getInstance().parse(is, mTCLNetWorkXML);
		isParseXmlOK = true;
	}

	public void updateDB(String upType, int networkIndex) {
		// An unknown update type leaves mPriority at whatever it was before, which is -1 on a
		// fresh instance.
		if (UPDB_TYPE_FACTORY.equals(upType)) {
			mPriority = PRIORITY_FACTORY;
		} else if (UPDB_TYPE_SCAN.equals(upType)) {
			mPriority = PRIORITY_SCAN;
		}

		// Both reads must come before the NIT table is cleared below, otherwise the existing
		// version would be lost and new rows would get 0.
		nitDBInfoList = chDB.getNitDBInfoList();

		nitVersionDB = chDB.getNITVersion();

		// Clearing first makes each call replace the tables rather than append to them; a parse
		// error partway through leaves them only partly rebuilt.
		configDB.clearAllTableData();
		chDB.clearNITMainFreqInfoTable();
		// upNITMainFreqInfoTbByIdx depends on nitVersionDB having been read above during this
		// call.
		upOpInfoTbByIdx(networkIndex);
		upNITMainFreqInfoTbByIdx(networkIndex);
		upSortInfoTbByIdx(networkIndex);
		upBouquetInfoTbByIdx(networkIndex);
		upConfigInfoTbByIdx(networkIndex);
		upFunctionInfoTbByIdx(networkIndex);

	}

}
