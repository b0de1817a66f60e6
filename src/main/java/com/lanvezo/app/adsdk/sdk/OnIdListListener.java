/*
 * Callback that hands back id information as a map of strings.
 */
package com.lanvezo.app.adsdk.sdk;

import java.util.Map;

public interface OnIdListListener {

	/**
	 * 返回Id信息的监听
	 * @param idList
	 */
	void onIdList(Map<String, String> idList);
}
