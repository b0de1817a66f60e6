/*
 * Keeps a network's configuration entries in insertion order; the getter returns the live list,
 * not a copy.
 */
package com.ralsadex.custom;

import java.util.ArrayList;

public class ConfigInfo {
	public final static String TAG_NAME = "ConfigInfo";
	public ArrayList<ConfigData> mConfigData = null;
	
	public ConfigInfo() {
		mConfigData = new ArrayList<ConfigData>();
	}
	
	public void addConfigData(ConfigData data) {
		mConfigData.add(data);
	}
	
	public ArrayList<ConfigData> getConfigData() {
		return mConfigData;
	}
}
