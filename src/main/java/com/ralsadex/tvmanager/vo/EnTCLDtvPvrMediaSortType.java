/*
 * Sort keys for PVR media, by name or date; MAX is ordinal 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDtvPvrMediaSortType {
    EN_ORDER_NAME,
    EN_ORDER_DATE,

    EN_ORDER_MAX
}
