/*
 * Four teletext display states as ints: cycle subpage, news flash, reveal and alarm page.
 */
package com.ralsadex.tvmanager.vo;

public class DtvTeletextShowState {
    public int cycleSubPageState;
    public int newsFlashState;
    public int reVealState;
    public int alarmpageState;
}
