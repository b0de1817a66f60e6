package com.ralsadex.tvmanager.vo;

public class TCLAudioPreSelectionInfo {
    public int stSelectionInfo;
    public int preselectionCount;
    public int curPreselectionIndex;
}
