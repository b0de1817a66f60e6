/*
 * The only constant is EN_TCL_ENERGY_SAVING_OFF, at ordinal zero.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLEnergySaving {
    EN_TCL_ENERGY_SAVING_OFF;
}
