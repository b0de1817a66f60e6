package com.ralsadex.tosapi.model;

import java.util.List;

public class DtvSubtitleInfo {
    public int getCurrentSubtitleIndex() { return 0; }
    public int getSubtitleOn() { return 0; }
    public int getSubtitleServiceNumber() { return 0; }
    public int getTtxstate() { return 0; }
    public List<com.ralsadex.tosapi.model.DtvSubtitleMenuService> getSubtitleServices() { return null; }
}
