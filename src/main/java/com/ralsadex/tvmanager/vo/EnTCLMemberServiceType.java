/*
 * The four service types take ordinals 0 to 3, and EN_TCL_MAX follows at 4.
 */
package com.ralsadex.tvmanager.vo;

/** Service types by the device's numbers: 0 analogue, 1 digital TV, 2 radio, 3 data. */
public enum EnTCLMemberServiceType {
    EN_TCL_ATV,
    EN_TCL_DTV,
    EN_TCL_RADIO,
    EN_TCL_DATA,
    EN_TCL_MAX;
}
