/*
 * Holds one configuration type and value pair from the network XML as raw strings; toString shows
 * the type only.
 */
package com.ralsadex.custom;

public class ConfigData {
	public static final String TAG_NAME = "ConfigData";
	public String mConfigType = null;
	public String mConfigValue= null;
	
	public ConfigData(String ConfigType, String ConfigValue) {
		this.mConfigType = ConfigType;
		this.mConfigValue = ConfigValue;
	}
	
	public String getConfigTypeValue() {
		return mConfigType;
	}
	
	public String getConfigValueValue() {
		return mConfigValue;
	}
	
	@Override
	public String toString() {
		return getConfigTypeValue();
	}
}
