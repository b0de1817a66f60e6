/*
 * No constants are declared, and enValue always returns 0.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLVideoMuteLevel {
    ;
    public int enValue() { return 0; }
}
