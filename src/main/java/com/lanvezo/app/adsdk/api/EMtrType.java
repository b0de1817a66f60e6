/*
 * Maps each material file type to a short code and a numeric index, with lookups from code to
 * constant and from index to code.
 */
package com.lanvezo.app.adsdk.api;

import android.text.TextUtils;

public enum EMtrType {

	PNG("png",1),
	GIF("gif",2),
	JPG("jpg",3),
	MP4("mp4",4);
	
	
	public String name;
	public int index;

	private EMtrType(String name, int index) {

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
	 * Null or empty input, or a code with no exact, case-sensitive match such as "PNG", yields
	 * null.
	 */
	public static EMtrType getMtrType(String emtrType) {
		if (TextUtils.isEmpty(emtrType))

			return null;
		for (EMtrType ad : EMtrType.values()) {
			if (ad.getName().equals(emtrType)) {
				return ad;
			}
		}
		return null;
	}

	public static String getName(int index) {
		for (EMtrType ad : EMtrType.values()) {
			if (ad.getIndex() == index) {
				return ad.name;
			}
		}
		return null;
	}
}
