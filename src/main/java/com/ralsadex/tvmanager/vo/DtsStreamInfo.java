/*
 * Pairs a logo-type value with a stream-type value; both start null.
 */
package com.ralsadex.tvmanager.vo;

public class DtsStreamInfo {
    public EnTCLDtsLogoType logoType;
    public EnTCLDtsStreamType streamType;
}
