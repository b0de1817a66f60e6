/*
 * Wraps a single public int time field behind a plain getter.
 */
package com.ralsadex.tvmanager.arib;

public class AribPvrCaptureInfo {
    public int time;

    public int getTime() {
        return this.time;
    }
}
