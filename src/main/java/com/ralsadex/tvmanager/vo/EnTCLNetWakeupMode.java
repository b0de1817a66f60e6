/*
 * Declares no constants, so a field of this type is always null.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLNetWakeupMode {
    ;
}
