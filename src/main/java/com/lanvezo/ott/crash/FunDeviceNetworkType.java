/*
 * The kinds of network connection the device can report, from unknown through Wi-Fi to each mobile
 * generation.
 */
package com.lanvezo.ott.crash;

public enum FunDeviceNetworkType {
	/**
	 * The generic MOBILE value is kept separate from the 2G, 3G and 4G variants, for when the
	 * generation cannot be told.
	 */
	UNKNOWN, WIFI, MOBILE, MOBILE2G, MOBILE3G, MOBILE4G;
	
	private FunDeviceNetworkType() {
	}
}
