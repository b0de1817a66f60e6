/*
 * Holds one function entry's Support and ProtoclContent values as the raw attribute strings, null
 * when an attribute was missing.
 */
package com.ralsadex.custom;

public class FunctionData {
	public static final String TAG_NAME = "FunctionData";
	public String mSupport = null;
	public String mProtoclContent = null;
	
	public FunctionData(String Support, String ProtoclContent) {
		this.mSupport = Support;
		this.mProtoclContent = ProtoclContent;
	}

	public String getProtoclContent() {
		return mProtoclContent;
	}

	public String getSupport() {
		return mSupport;
	}
	
}
