/*
 * Turns the network XML into a TclNetWorkXML model by reacting only to SAX start tags. A NetWork
 * element creates a network and appends it to the model at once. Each section element creates an
 * empty list, attaches it to the current network and becomes the target for its data elements. The
 * mCur fields carry this state between callbacks, so elements must arrive in the order network,
 * section, then data entries.
 */
package com.ralsadex.custom;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import tvos.tv.TUtils;

public class ParseHandler extends DefaultHandler {
	
	public String TAG = "zzzzzzzzzz";
	public TclNetWorkXML mTCLNetWorkXML = null;
	
	/**
	 * Only the next NetWork start tag replaces this, and nothing clears it, so a section that
	 * follows a closing NetWork tag still attaches to the last network.
	 */
	public NetWork mCurNetWork = null;

	// For child element
	public NITMainFreqInfo mCurNITMainFreqInfo = null;
	public SortInfo mCurSortInfo = null;
	public BouquetInfo mCurBouquetInfo = null;
	public ConfigInfo mCurConfigInfo = null;
	public FunctionInfo mCurFunctionInfo = null;
	
	/**
	 * Every network is added to this model during parsing, so it must be non-null.
	 */
	public ParseHandler(TclNetWorkXML tCLNetWorkXML) {
		super();
		this.mTCLNetWorkXML = tCLNetWorkXML;
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		
		super.startElement(uri, localName, name, attributes);
		TUtils.logd(ParseHandler.class.getName(), "localName=" + localName);
		TUtils.logd(ParseHandler.class.getName(), "name=" + name);
		// Only NetWork ignores case; every other tag must match exactly, so "bouquetinfo" in lower
		// case is skipped without notice.
		if (localName.equalsIgnoreCase("NetWork")) {
			// NetWork parent node: ID, name and operator
			String netWorkID = attributes.getValue("NetWorkID");
			String netWorkName = attributes.getValue("NetWorkName");
			String operator = attributes.getValue("Operator");
			
			NetWork curNetWork = new NetWork(netWorkID, netWorkName, operator);
			// Added before any children are read, so the model lists networks in the order of
			// their start tags.
			mTCLNetWorkXML.addNetwork(curNetWork);
			mCurNetWork = curNetWork;
		} else if (localName.equals("NITMainFreqInfo")) {
			String mainFreq = attributes.getValue("MainFreq");
			String symbolRate = attributes.getValue("SymbolRate");
			String qam = attributes.getValue("QAM");
			
			NITMainFreqInfo info = new NITMainFreqInfo();

			// A section met before any NetWork still becomes current, so its data entries are
			// collected but reach no network.
			if (mCurNetWork != null)
				mCurNetWork.setNITMainFreqInfo(info);
			mCurNITMainFreqInfo = info;
		} else if (localName.equals("NITMainFreqData")) {
			String mainFreq = attributes.getValue("MainFreq");
			String symbolRate = attributes.getValue("SymbolRate");
			String qam = attributes.getValue("QAM");
			
			// Data entries seen before any section of their kind are dropped; otherwise they go to
			// the latest section, so two NITMainFreqData tags after one NITMainFreqInfo give a
			// list of two.
			if (mCurNITMainFreqInfo != null) {
				NITMainFreqData data = new NITMainFreqData(mainFreq, symbolRate, qam);
				mCurNITMainFreqInfo.addNITMainFreqData(data);
			}
		} else if (localName.equals("SortInfo")) {
			SortInfo info = new SortInfo();

			if (mCurNetWork != null)
				mCurNetWork.setSortInfo(info);
			mCurSortInfo = info;
		} else if (localName.equals("SortData")) {
			String sortMode = attributes.getValue("sortMode");
			String sortTable = attributes.getValue("sortTable");
			String desctag = attributes.getValue("desctag");
			String loopBitStart = attributes.getValue("loopBitStart");
			String loopBitLen = attributes.getValue("loopBitLen");
			String lcnBitStart = attributes.getValue("lcnBitStart");
			String lcnBitLen = attributes.getValue("lcnBitLen");
			String svrIDBitStart = attributes.getValue("svrIDBitStart");
			String svrIDBitLen = attributes.getValue("svrIDBitLen");
			String LCNable = attributes.getValue("LCNable");
			if (mCurSortInfo != null) {
				// Passes all ten attributes as raw strings in constructor order; any missing
				// attribute becomes null.
				SortData data = new SortData(sortMode, sortTable, desctag,
						loopBitStart, loopBitLen, lcnBitStart, lcnBitLen,
						svrIDBitStart, svrIDBitLen, LCNable);
				mCurSortInfo.addSortData(data);
			}
		} else if (localName.equals("BouquetInfo")) {
			BouquetInfo info = new BouquetInfo();

			if (mCurNetWork != null)
				mCurNetWork.setBouquetInfo(info);
			mCurBouquetInfo = info;
		} else if (localName.equals("BouquetData")) {
			String bouquetID = attributes.getValue("BouquetID");
			String bouquetName = attributes.getValue("BouquetName");
			if (mCurBouquetInfo != null) {
				BouquetData data = new BouquetData(bouquetID, bouquetName);
				mCurBouquetInfo.addBouquetData(data);
			}
		} else if (localName.equals("ConfigInfo")) {
			ConfigInfo info = new ConfigInfo();

			if (mCurNetWork != null)
				mCurNetWork.setConfigInfo(info);
			mCurConfigInfo = info;
		} else if (localName.equals("ConfigData")) {
			String configType = attributes.getValue("ConfigType");
			String configValue = attributes.getValue("ConfigValue");
			if (mCurConfigInfo != null) {
				ConfigData data = new ConfigData(configType, configValue);
				mCurConfigInfo.addConfigData(data);
			}
		} else if (localName.equals("FunctionInfo")) {
			FunctionInfo info = new FunctionInfo();

			if (mCurNetWork != null)
				mCurNetWork.setFunctionInfo(info);
			mCurFunctionInfo = info;
		} else if (localName.equals("FunctionData")) {
			String support = attributes.getValue("Support");
			String protoclContent = attributes.getValue("ProtoclContent");
			if (mCurFunctionInfo != null) {
				FunctionData data = new FunctionData(support, protoclContent);
				mCurFunctionInfo.addFunctionData(data);
			}
		}
	}
}
