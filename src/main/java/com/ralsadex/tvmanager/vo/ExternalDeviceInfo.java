/*
 * Wraps only a nested enum that declares no constants.
 */
package com.ralsadex.tvmanager.vo;

public class ExternalDeviceInfo {
    public static enum ExternalDeviceInfoType {
        ;
    }
}
