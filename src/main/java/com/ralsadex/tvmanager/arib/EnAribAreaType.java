package com.ralsadex.tvmanager.arib;

/**
 * Lists the area kinds; EN_AREA_TYPE_INVALID comes last, with ordinal 3.
 */
public enum EnAribAreaType {
    EN_AREA_TYPE_PREFECTURE,
    EN_AREA_TYPE_REGIONCODE,
    EN_AREA_TYPE_POSTCODE,
    EN_AREA_TYPE_INVALID
}
