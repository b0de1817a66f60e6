/*
 * Pixel report held as public fields: a window given by X and Y start and end, per-channel min,
 * max and sum values, a stage enum and a separate int tmpStage.
 */
package com.ralsadex.tosapi.model;

public class ScreenPixelInfo {
    public int u32ReportPixelInfo_Version;
    public int u16ReportPixelInfo_Length;
    public EnTCLPixelRGBStage enStage;
    public int u16RepWinColor;
    public int u16XStart;
    public int u16XEnd;
    public int u16YStart;
    public int u16YEnd;
    public int u16RCrMin;
    public int u16RCrMax;
    public int u16GYMin;
    public int u16GYMax;
    public int u16BCbMin;
    public int u16BCbMax;
    public int u32RCrSum;
    public int u32GYSum;
    public int u32BCbSum;
    public boolean bShowRepWin;
    /**
     * A plain int kept beside enStage; no code here converts between the two, so they match only
     * if the caller keeps them in step.
     */
    public int tmpStage;
    /**
     * Three stages followed by a MAX constant, ordinals 0 to 3.
     */
    public static enum EnTCLPixelRGBStage {
        EN_TCL_PIXEL_STAGE_AFTER_DLC,
        EN_TCL_PIXEL_STAGE_PRE_GAMMA,
        EN_TCL_PIXEL_STAGE_AFTER_OSD,
        EN_TCL_PIXEL_STAGE_MAX;
    }
}
