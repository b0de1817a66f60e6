/*
 * Holds one public int index, which is zero until a caller sets it.
 */
package com.ralsadex.tvmanager.vo;

public class TCLAudioFormat {
    public int audioformat_set_idx;
}
