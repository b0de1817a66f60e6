/*
 * Keeps a network's sort rules in document order; getSortData returns the list itself, not a copy.
 */
package com.ralsadex.custom;

import java.util.ArrayList;

public class SortInfo {
	public final static String TAG_NAME = "SortInfo";
	public ArrayList<SortData> mSortData = null;
	
	public SortInfo() {
		mSortData = new ArrayList<SortData>();
	}
	
	public void addSortData(SortData data) {
		mSortData.add(data);
	}
	
	public ArrayList<SortData> getSortData() {
		return mSortData;
	}
}
