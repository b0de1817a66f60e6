/*
 * Wraps one guide event object, which is null until a caller sets it.
 */
package com.ralsadex.tvmanager.vo;

public class PresentFollowingEventInfo {
    public EpgEventInfo epgEventInfo;
}
