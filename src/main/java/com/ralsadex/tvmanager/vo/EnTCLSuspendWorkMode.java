/*
 * Single constant EN_WORK_MODE_NUM, so values() has length one.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSuspendWorkMode {
    EN_WORK_MODE_NUM;
}
