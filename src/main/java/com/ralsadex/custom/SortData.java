/*
 * Holds one sort rule for a network as ten raw attribute strings: mode, table, descriptor tag,
 * three start and length pairs, and the LCNable value. Nothing checks that start and length values
 * are numeric.
 */
package com.ralsadex.custom;

public class SortData {
	
	public static final String TAG_NAME = "SortData";
	public String sortMode = null;
	public String sortTable = null;
	public String desctag = null;
	public String loopBitStart = null;
	public String loopBitLen = null;
	
	public String lcnBitStart = null;
	public String lcnBitLen = null;
	public String svrIDBitStart = null;
	public String svrIDBitLen = null;	
	public String mLCNable = null;
	
	/**
	 * Argument order matters: each start comes before its length and LCNable comes last, matching
	 * the call in ParseHandler.
	 */
	public SortData(String sortMode, String sortTable, String desctag,
	String loopBitStart, String loopBitLen, String lcnBitStart,
	String lcnBitLen, String svrIDBitStart, String svrIDBitLen, String LCNable) {
		this.sortMode = sortMode;
		this.sortTable = sortTable;
		this.desctag = desctag;
		this.loopBitStart = loopBitStart;
		this.loopBitLen = loopBitLen;
		this.lcnBitStart = lcnBitStart;
		this.lcnBitLen = lcnBitLen;
		this.svrIDBitStart = svrIDBitStart;
		this.svrIDBitLen = svrIDBitLen;
		this.mLCNable = LCNable;
	}
		
	public String getDesctag() {
		return desctag;
	}
	
	public String getLCNable(){
		return mLCNable;
	}

	public String getLcnBitLen() {
		return lcnBitLen;
	}
	
	public String getLcnBitStart() {
		return lcnBitStart;
	}
	
	public String getLoopBitLen() {
		return loopBitLen;
	}
	
	public String getLoopBitStart() {
		return loopBitStart;
	}
	
	public String getSortMode() {
		return sortMode;
	}
	
	public String getSortTable() {
		return sortTable;
	}
	
	public String getSvrIDBitLen() {
		return svrIDBitLen;
	}
	
	public String getSvrIDBitStart() {
		return svrIDBitStart;
	}
	
	/**
	 * Shows the sort mode only, which is null when the sortMode attribute was missing.
	 */
	@Override
	public String toString() {
		return getSortMode();
	}
}
