/*
 * Public-field result holder: an int in restulte plus a type and a state from two nested enums,
 * one of which has no constants.
 */
package com.ralsadex.tvmanager.vo;

public class TclPanelDisplayExtend {
    public int restulte;
    public TclPanelDisplayExtend.ExtendPanelType type;
    public TclPanelDisplayExtend.ExtendPanelState state;
    public static enum ExtendPanelType {
        ;
    }
    public static enum ExtendPanelState {
        EN_TCL_EXTEND_PANEL_MAX;
    }
}
