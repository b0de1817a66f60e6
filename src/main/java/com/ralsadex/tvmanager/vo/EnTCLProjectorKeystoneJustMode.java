/*
 * Two constants: EN_TCL_PROJECTOR_KEYSTONE_MODE_4 at 0 and MAX at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLProjectorKeystoneJustMode {
    EN_TCL_PROJECTOR_KEYSTONE_MODE_4,
    EN_TCL_PROJECTOR_KEYSTONE_MODE_MAX;
}
