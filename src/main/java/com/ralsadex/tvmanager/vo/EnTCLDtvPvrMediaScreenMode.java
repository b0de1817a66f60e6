/*
 * Screen fit modes for PVR media; MAX sits at ordinal 3.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDtvPvrMediaScreenMode {
    EN_SCREEN_AUTO,
    EN_SCREEN_NORMAL,
    EN_SCREEN_LETTERBOX,
    EN_SCREEN_MAX
}
