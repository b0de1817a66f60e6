/*
 * Four auto power-on and standby settings held as public ints.
 */
package com.ralsadex.tvmanager.vo;

public class CecConfigInfo {
    public int autoPowerOn;
    public int autoStandby;
    public int deviceAutoPowerOn;
    public int tvAutoStandby;
}
