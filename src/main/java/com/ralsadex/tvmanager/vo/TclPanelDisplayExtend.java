package com.ralsadex.tvmanager.vo;

public class TclPanelDisplayExtend {
    public int restulte;
    public TclPanelDisplayExtend.ExtendPanelType type;
    public static int ExtendPanelState;
    public TclPanelDisplayExtend.ExtendPanelState state;
    public static enum ExtendPanelType {
        ;
    }
    public static enum ExtendPanelState {
        ;
    }
}
