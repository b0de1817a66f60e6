/*
 * Three switch settings, off, on and auto, at ordinals 0, 1 and 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCL22KHzSwitch {
    EN_TCL_22KHZ_OFF,
    EN_TCL_22KHZ_ON,
    EN_TCL_22KHZ_AUTO;
}
