/*
 * Six list kinds, from ALL_COMPLETE at ordinal 0 to FAVORITES at 5.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLChanelListType {
    EN_CHANNEL_ALL_COMPLETE,
    EN_CHANNEL_ALL,
    EN_CHANNEL_DIGINAL,
    EN_CHANNEL_ANALOGUE,
    EN_CHANNEL_RADIO,
    EN_CHANNEL_FAVORITES;
}
