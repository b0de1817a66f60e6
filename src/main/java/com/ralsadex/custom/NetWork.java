/*
 * Models one network from the XML: ID, name and operator come from the NetWork element, and five
 * optional sections hang off it. Each section field stays null until ParseHandler meets the
 * matching section element and calls its setter; a second element of the same kind replaces the
 * first.
 */
package com.ralsadex.custom;

public class NetWork {
	public static final String TAG_NAME = "NetWork";
	public String NetWorkID = null;
	public String NetWorkName = null;
	public String Operator = null;
	public NITMainFreqInfo mNITMainFreqInfo = null;
	public SortInfo mSortInfo = null;
	public BouquetInfo mBouquetInfo = null;
	public ConfigInfo mConfigInfo = null;
	public FunctionInfo mFunctionInfo = null;
	
	public NetWork(String NetWorkID, String NetWorkName, String Operator) {
		this.NetWorkID = NetWorkID;
		this.NetWorkName = NetWorkName;
		this.Operator = Operator;
	}
	
	/**
	 * Any section getter returns null when the XML had no such section, so callers must check
	 * before reading its list.
	 */
	public BouquetInfo getBouquetInfo() {
		return mBouquetInfo;
	}
	
	public ConfigInfo getConfigInfo() {
		return mConfigInfo;
	}
	
	public FunctionInfo getFunctionInfo() {
		return mFunctionInfo;
	}
	
	public NITMainFreqInfo getNITMainFreqInfo() {
		return mNITMainFreqInfo;
	}
	
	public String getNetWorkID() {
		return NetWorkID;
	}
	
	public String getNetWorkName() {
		return NetWorkName;
	}
	
	public String getOperator() {
		return Operator;
	}
	
	public SortInfo getSortInfo() {
		return mSortInfo;
	}
	
	public void setBouquetInfo(BouquetInfo info) {
		mBouquetInfo = info;
	}
	
	public void setConfigInfo(ConfigInfo info) {
		this.mConfigInfo = info;
	}
	
	public void setFunctionInfo(FunctionInfo info) {
		this.mFunctionInfo = info;
	}
	
	public void setNITMainFreqInfo(NITMainFreqInfo info) {
		this.mNITMainFreqInfo = info;
	}
	
	public void setSortInfo(SortInfo info) {
		this.mSortInfo = info;
	}
}
