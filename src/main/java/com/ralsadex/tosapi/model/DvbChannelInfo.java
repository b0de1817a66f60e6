/*
 * A public-field record of one DVB channel: its numbering, identifiers, tuning data, stream PIDs
 * and status flags, set and read directly with no accessors.
 */
package com.ralsadex.tosapi.model;

public class DvbChannelInfo {
    public int serviceType;
    public boolean is_deleted;
    public boolean is_favor;
    public boolean is_hd;
    public boolean is_skip;
    public int channelNumber;
    public int lcn;
    /**
     * channelDBPrimaryKey, channelId and serviceID are three separate identifiers, and nothing
     * here keeps them consistent.
     */
    public int channelDBPrimaryKey;
    public int channelId;
    public int satelliteId;
    public int frequency;
    public boolean is_numeric;
    public boolean is_lock;
    public boolean is_scramble;
    public String serviceName;
    public boolean is_have_unlocked;
    public boolean is_ci_op;
    public int deliveryType;
    public int serviceID;
    public int transportStreamId;
    public int originalNetworkId;
    public int simuLcn;
    public String provideName;
    public int real_service_type;
    public String tsName;
    public int audioPid;
    public int videoPid;
    public int muxInfoId;
    public boolean is_subtitle_on;
    public boolean is_teletext_on;
    public int colorSystem;
    public int soundSystem;
    public boolean is_app_visible;
}
