/*
 * Three mail types, normal, broadcaster and CAS, at ordinals 0, 1 and 2.
 */
package com.ralsadex.tvmanager.arib;

public enum EnMailType {
    EN_MAIL_TYPE_NORMAL,
    EN_MAIL_TYPE_BROADCASTER,
    EN_MAIL_TYPE_CAS;
}
