/*
 * Declares only a MAX constant, so values() has length one.
 */
package com.ralsadex.tvmanager.vo;

public enum EnPictureQualityAIpq {
    EN_TCL_VIDEO_AIPQ_MAX;
}
