/*
 * Single constant EN_TCL_MAX at ordinal 0, so values() has length one.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioStandard {
    EN_TCL_MAX;
}
