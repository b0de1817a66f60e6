/*
 * Gathers a network's function entries in the order ParseHandler adds them; getFunctionData hands
 * back the list itself.
 */
package com.ralsadex.custom;

import java.util.ArrayList;

public class FunctionInfo {
	public final static String TAG_NAME = "FunctionInfo";
	public ArrayList<FunctionData> mFunctionData = null;
	
	public FunctionInfo() {
		mFunctionData = new ArrayList<FunctionData>();
	}
	
	public void addFunctionData(FunctionData data) {
		mFunctionData.add(data);
	}
	
	public ArrayList<FunctionData> getFunctionData() {
		return mFunctionData;
	}
}
