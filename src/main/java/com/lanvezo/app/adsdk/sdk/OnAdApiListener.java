package com.lanvezo.app.adsdk.sdk;

public interface OnAdApiListener {

	/**
	 * 拉取广告成功
	 * @param response
	 */
	void onAdApiSuccess(String response);
	
	/**
	 * 拉取广告失败
	 */
	void onAdApiFailed();
}
