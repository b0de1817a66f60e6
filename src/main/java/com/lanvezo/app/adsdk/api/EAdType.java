/*
 * Maps each ad type's short wire code to its enum constant and numeric index, with lookups from
 * code to constant and from index to code.
 */
package com.lanvezo.app.adsdk.api;

import android.text.TextUtils;

public enum EAdType {

	TXT("txt",1),  //文字定向游窗广告
	BANNER("ban",2), //Banner定向广告
	FS("fs",3),    //全屏定向广告
	ITST("itst",4),//互斥推荐广告（只针对包名）
	ADO("ado",5),// 音频类型广告
	PRVD("prvd",6),//序号定向视频广告
	FCSP("fcsp",7),//全屏码播
	VDO("vdo",8);//视频码播
	
	
	
	public String name;
	public int index;

	private EAdType(String name, int index) {

		this.name = name;
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns null for a null or empty code, or when no constant's code matches exactly; matching
	 * is case-sensitive, so "TXT" finds nothing.
	 */
	public static EAdType getAdType(String eadType) {
		if (TextUtils.isEmpty(eadType))
			return null;
		for (EAdType ad : EAdType.values()) {
			if (ad.getName().equals(eadType)) {
				return ad;
			}
		}
		return null;
	}

	public static String getName(int index) {
		for (EAdType ad : EAdType.values()) {
			if (ad.getIndex() == index) {
				return ad.name;
			}
		}
		return null;
	}
}
