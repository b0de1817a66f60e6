/*
 * Holds a centre frequency and NIT version as ints, both 0 until set; setCntreFreq writes
 * mCentreFreq.
 */
package com.ralsadex.custom;

public class NitDBInfo {
	public int mCentreFreq;
	public int mNitVersion;
	
	public int getCentreFreq() {
		return mCentreFreq;
	}
	public int getNitVersion() {
		return mNitVersion;
	}
	public void setCntreFreq(int mCntreFreq) {
		mCentreFreq = mCntreFreq;
	}
	public void setNitVersion(int mNitVersion) {
		this.mNitVersion = mNitVersion;
	}
	
}
