/*
 * Callback telling the caller whether ad initialisation completed or failed.
 */
package com.lanvezo.app.adsdk.sdk;

public interface sdkInitListener {

	/**
	 * Ad初始化成功
	 */
	void onInitComplete();
	/**
	 * Ad初始化失败
	 */
	void onInitFailed();
 }
