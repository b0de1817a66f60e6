/*
 * Callback with one method that takes an event code, info text, a type and raw bytes.
 */
package com.ralsadex.tvmanager;

public interface IDtvCamListener {
    void camNotify(int event, String info, int type, byte[] data);
}
