/*
 * Subtitle state: current index, on flag, service count, a ttx state and the service list, which
 * starts null.
 */
package com.ralsadex.tvmanager.vo;

import java.util.List;

public class DtvSubtitleInfo {
    public int currentSubtitleIndex;
    public int subtitleOn;
    public int subtitleServiceNumber;
    public int ttxstate;
    public List<DtvSubtitleMenuService> subtitleServices;
}
