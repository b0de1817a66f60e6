/*
 * A list of preselections, with a count and a current index kept separately from it.
 */
package com.ralsadex.tvmanager.vo;

import java.util.List;

public class TCLAudioPreSelectionInfo {
    public List<TCLAudioPreSelection> stSelectionInfo;
    public int preselectionCount;
    public int curPreselectionIndex;
}
