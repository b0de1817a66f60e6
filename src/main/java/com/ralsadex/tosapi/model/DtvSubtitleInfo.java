/*
 * The read-only subtitle state of a digital channel: its subtitle services, their count, the
 * current index, the on flag and the teletext state.
 */
package com.ralsadex.tosapi.model;

import java.util.List;

public class DtvSubtitleInfo {
    private List<DtvSubtitleMenuService> mSubtitleServices;
    private int mTtxstate;
    private int mCurrentSubtitleIndex;
    private int mSubtitleOn;
    private int mSubtitleServiceNumber;
    public int getCurrentSubtitleIndex() { return mCurrentSubtitleIndex; }
    public int getSubtitleOn() { return mSubtitleOn; }
    public int getSubtitleServiceNumber() { return mSubtitleServiceNumber; }
    public int getTtxstate() { return mTtxstate; }
    /**
     * Returns the stored list itself; the service count is a separate field that nothing here ties
     * to the list's size.
     */
    public List<DtvSubtitleMenuService> getSubtitleServices() { return mSubtitleServices; }
}
