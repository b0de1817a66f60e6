/*
 * One constant, EN_TCL_DEMO_OFF, at ordinal zero; nothing else exists.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPQDemoMode {
    EN_TCL_DEMO_OFF;
}
