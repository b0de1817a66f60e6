/*
 * Collects a network's main-frequency entries in document order; the getter returns the live list.
 */
package com.ralsadex.custom;

import java.util.ArrayList;

public class NITMainFreqInfo {
	
	public final static String TAG_NAME = "NITMainFreqInfo";
	public ArrayList<NITMainFreqData> mNITMainFreqData = null;
	
	public NITMainFreqInfo() {
		mNITMainFreqData = new ArrayList<NITMainFreqData>();
	}
	
	public void addNITMainFreqData(NITMainFreqData data) {
		mNITMainFreqData.add(data);
	}
	
	public ArrayList<NITMainFreqData> getNITMainFreqData() {
		return mNITMainFreqData;
	}

}
