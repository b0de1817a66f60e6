/*
 * Three content types, TV, radio and data, at ordinals 0, 1 and 2.
 */
package com.ralsadex.tvmanager.arib;

public enum EnPvrContentsType {
    EN_PVR_CONTENTS_TYPE_TV,
    EN_PVR_CONTENTS_TYPE_RADIO,
    EN_PVR_CONTENTS_TYPE_DATA;
}
