/*
 * Panel mode choices for PVR media: HD, SD or default.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDtvPvrMediaPanelMode {
    EN_HD_MODE,
    EN_SD_MODE,
    EN_DEFAULT_MODE
}
