/*
 * Ordinal 0 is EN_TCL_FINE_TUNE_UP and ordinal 1 is EN_TCL_FINE_TUNE_DOWN.
 */
package com.ralsadex.tvmanager.vo;

/** Direction of an analogue fine tune; sent to the device by ordinal, as the scan calls send their enums. */
public enum EnTCLFineTuneMode {
    EN_TCL_FINE_TUNE_UP,
    EN_TCL_FINE_TUNE_DOWN;
}
