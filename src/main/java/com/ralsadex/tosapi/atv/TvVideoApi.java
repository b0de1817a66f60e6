/*
 * A Java facade over a native video and picture-quality layer, where each public method forwards
 * to a native method and at most adapts the arguments or the result. A large group of picture
 * settings is stored by string key: the named getters read through getVideoCfgInt or
 * getVideoCfgBoolean, and the named setters write through the private setVideoCfg overloads.
 * Methods that take enums pass the constant's ordinal, except the video-mute call, which passes
 * the enum's enValue. A few methods reshape native results: flat int arrays become a
 * TPicturePanel, a -1 status becomes null or false, and caller-made objects are filled in place.
 * The class keeps no per-instance state, and getInstance lazily creates the one shared instance.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.ConfigValue;
import com.ralsadex.tosapi.model.ScreenPixelInfo;
import com.ralsadex.tosapi.model.VideoWindowRect;
import com.ralsadex.tvmanager.panel.PanelLocalDimmingControlInfo;
import com.ralsadex.tvmanager.vo.EnPictureQualityFunctionInfo;
import com.ralsadex.tvmanager.vo.EnPictureQualityPanelInfo;
import com.ralsadex.tvmanager.vo.EnTCLColorType;
import com.ralsadex.tvmanager.vo.EnTCLDtvSSMode;
import com.ralsadex.tvmanager.vo.EnTCLMotionClarityMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureReset;
import com.ralsadex.tvmanager.vo.EnTCLPqSpecialEffect;
import com.ralsadex.tvmanager.vo.EnTCLVideoMuteLevel;
import com.ralsadex.tvmanager.vo.EnTCLWindowRequestMode;
import com.ralsadex.tvmanager.vo.PanelProperty;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.picture.TPicturePanel;
import tvos.tv.thal.TDecoderInfo;

/**
 * Has no instance fields, so every instance behaves the same, and the results depend only on the
 * native layer.
 */
public class TvVideoApi {
    public static final String TAG = "TvVideoApi";
    /**
     * Set lazily by getInstance. Because it is public and not final, other code can read it
     * directly or overwrite it.
     */
    public static TvVideoApi sInstance;
    /**
     * Native entry points are implemented outside Java. The library holding them must be loaded
     * before the first call, or the JVM throws UnsatisfiedLinkError.
     */
    private native int checkHdrMode_native();
    private native int checkxvYCCFlag_native();
    private native int freeze_native(int param1, boolean param2);
    private native int getColorGammaEnable_native();
    private native int getColorGammaInterval_native();
    private native int getColorGammaParam_native(int type);
    private native int getColorParamterSupport_native();
    private native int getColorParamter_native();
    private native int getColorSpaceMode_native();
    private native int getColorSpaceParam_native(int type);
    private native int getColorSpaceType_native();
    private native int getCurrentChangeFinishSource_native();
    private native int getCurrentInputSource_native();
    private native int getDtvScreenSaverMode_native();
    private native int getExtraInfo_native(int param);
    private native int getFreezeState_native();
    private native int getLastestSavedSource_native();
    private native int getLedMotionClarity_native();
    private native int getMixedDimmingMode_native();
    private native boolean getMotionModeIsUse_native(int motionModeEn);
    private native int getPanelBacklightMode_native();
    private native int[] getPanelBlockNumAplArrayEx_native();
    private native int[] getPanelBlockNumAplArray_native();
    private native int getPanelDimensions_native();
    private native int getPanelFreq_native();
    private native int[] getPanelLocalDimmingRegion_native();
    private native String getPanelName_native();
    private native int getPanelRefreshRate_native();
    private native String getPanelResolution_native();
    /**
     * Writes the panel size into the PanelProperty passed in. The int status it returns is
     * discarded by getPanelWidthHeight.
     */
    private native int getPanelWidthHeight_native(PanelProperty panelProperty);
    private native boolean getPictureBoostMode_native();
    private native int getPictureQualitySetting_native(int type);
    private native int getPictureSetting_native(int type, int array, boolean flag);
    /**
     * Fills the ScreenPixelInfo that the caller creates; the int status it returns is discarded by
     * getPixelInfo.
     */
    private native int getPixelInfo_native(VideoWindowRect rect, ScreenPixelInfo screenPixelInfo);
    private native int getPqSpecialEffect_native(int effect);
    private native int getScreenModeStatus_native();
    private native int getSingnalColorSpaceType_native();
    private native int getVideoAIpqWorkmode_native();
    private native boolean getVideoCfgBoolean_native(String key);
    private native int getVideoCfgInt_native(String key);
    private native int[] getVideoFunctionInfo_native(int type, int param);
    private native int[] getVideoHardwarePara_native(int type, int param);
    private native int[] getVideoHistogramDistribution_native(int type, int param);
    private native String getVideoPanelPqInfo_native(int type, int param);
    private native int getVideoWindowState_native();
    private native int isMemcSupport_native();
    /**
     * These window natives are public, so callers use them directly without a Java wrapper.
     */
    public native int native_GetActiveWindow();
    public native int native_SetActiveWindow(int winId);
    public native int native_SetMuteWindow(int winId, boolean enable);
    private native int native_createSession(int param);
    private native int native_destorySession(int param);
    /**
     * Appends entries to the caller's list. getDecoderListInfo treats a return of -1 as failure.
     */
    private native int native_getDecoderListInfo(List<TDecoderInfo> decoderList);
    public native int native_getTunerCount();
    private native int native_releaseInputSourceClient(int clientId);
    private native int native_releaseSession(int param);
    public native int native_releaseWindow(int devWindow);
    private native int native_requestInputSourceClient();
    private native int native_requestSession(int param);
    public native int native_requestWindow(int devWindow);
    private native int native_requestWindowByType(int type, int expectedWindow, int mode);
    private native int native_setInputSourceWithSession(int param1, int param2, boolean param3);
    private native int pictureResetEx_native(int reset);
    private native int pictureReset_native();
    private native int sendMsgToDBC_native(int dbcMsg);
    private native int set4K2KMode_native(String param1, int param2);
    private native int setAndUpdatePictureSetting_native(int type, int array, boolean flag);
    private native int setBootInput_native(int input);
    private native boolean setColorGammaEnable_native(int index, int value);
    private native boolean setColorGammaInterval_native(int index, int value);
    private native boolean setColorGammaParam_native(int type, int index, int value);
    private native boolean setColorParamter_native(int param);
    private native boolean setColorSpaceMode_native(int index, int value);
    private native boolean setColorSpaceParam_native(int type, int index, int value);
    private native boolean setColorSpaceType_native(int index, int value);
    private native int setCropWindow_native(int win, int x, int y, int width, int height);
    private native int setDispWindow_native(int win, int x, int y, int width, int height);
    private native int setDisplayWindow_native(int win, int x, int y, int width, int height);
    private native int setInputSource_async_native(int param1, boolean param2);
    private native int setInputSource_native(int source, int clientId, boolean restoreFreeze);
    private native boolean setLedMotionClarity_native(int index, int value);
    private native boolean setMixedDimmingMode_native(int mode, int ctrl);
    private native int setPanelLocalDimmingArray_native(int param1, int param2);
    private native int setPanelLocalDimmingDisplay_native(PanelLocalDimmingControlInfo info);
    private native boolean setPictureBoostMode_native(boolean enable);
    private native boolean setPictureMemcBypassOsd_native(int x, int y, int width, int height, int enable);
    private native int setPictureMode_native(int sourceType, int videoMode, int pictureMode, int ctrl);
    private native int setPictureQualitySetting_native(int type, int param, int ctrl);
    private native boolean setPictureVideoMute_native(int level, boolean state);
    private native boolean setPqSpecialEffect_native(int effect, int index, int value);
    private native int setVideoAIpqWorkmode_native(int aipq, int ctrl);
    private native int setVideoCfgBoolean_native(String key, boolean value);
    private native int setVideoCfgInt_native(String key, int value);
    private native int setVideoMute_native();
    private native int vgaAdjust_native();
    /**
     * An overload with the same name; the no-argument form above is the one autoPc calls.
     */
    private native int vgaAdjust_native(int param1, String param2, ConfigValue param3);

    /**
     * Returns the native status of the no-argument VGA adjust unchanged.
     */
    public int autoPc() {
        return vgaAdjust_native();
    }

    public int checkHdrMode() {
        return checkHdrMode_native();
    }

    public int checkxvYCCFlag() {
        return checkxvYCCFlag_native();
    }

    public int createSession(int param) {
        return native_createSession(param);
    }

    public int destorySession(int param) {
        return native_destorySession(param);
    }

    /**
     * Reads through the string-keyed config store. The key must stay identical to the one
     * setAspectRatio writes, or the getter and the setter would touch different entries.
     */
    public int getAspectRatio() {
        return getVideoCfgInt("grp_video_ratio");
    }

    /**
     * Uses the boolean config path, so the key must be one the native store holds as a boolean,
     * matching setAutoVideoFormat.
     */
    public boolean getAutoVideoFormat() {
        return getVideoCfgBoolean("grp_video_autoVideoFormat");
    }

    public int getBacklight() {
        return getVideoCfgInt("grp_video_backlight");
    }

    public boolean getBacklightEnable() {
        return getVideoCfgBoolean("grp_video_backlight_enable");
    }

    public int getBlurLevel() {
        return getVideoCfgInt("grp_video_blurLevel");
    }

    public int getBrightness() {
        return getVideoCfgInt("grp_video_brightness");
    }

    public boolean getColorEnhance() {
        return getVideoCfgBoolean("grp_video_colorEnhance");
    }

    public int getColorGammaEnable() {
        return getColorGammaEnable_native();
    }

    public int getColorGammaInterval() {
        return getColorGammaInterval_native();
    }

    /**
     * Passes type.ordinal(), so reordering the EnTCLColorType constants changes which native index
     * is read. A null type throws NullPointerException before any native call.
     */
    public int getColorGammaParam(EnTCLColorType type) {
        return getColorGammaParam_native(type.ordinal());
    }

    public int getColorParamter() {
        return getColorParamter_native();
    }

    public int getColorParamterSupport() {
        return getColorParamterSupport_native();
    }

    public int getColorSpaceMode() {
        return getColorSpaceMode_native();
    }

    /**
     * Uses the same ordinal mapping as getColorGammaParam, so both depend on the declaration order
     * of EnTCLColorType.
     */
    public int getColorSpaceParam(EnTCLColorType type) {
        return getColorSpaceParam_native(type.ordinal());
    }

    public int getColorSpaceType() {
        return getColorSpaceType_native();
    }

    public int getColorTemperature() {
        return getVideoCfgInt("grp_video_color_temp");
    }

    public int getContrast() {
        return getVideoCfgInt("grp_video_contrast");
    }

    public int getCurrentChangeFinishSource() {
        return getCurrentChangeFinishSource_native();
    }

    public int getCurrentInputSource() {
        return getCurrentInputSource_native();
    }

    public int getDcc() {
        return getVideoCfgInt("grp_video_dcc");
    }

    public List<TDecoderInfo> getDecoderListInfo() {
        // The log tag is written as a literal rather than taken from TAG.
        TUtils.logd("TvVideoApi", "TDecoderInfo.getDecoderListInfo");
        ArrayList<TDecoderInfo> decoderList = new ArrayList<TDecoderInfo>();
        // A native result of -1 yields null. Any other result returns the list, which may be
        // empty, so callers must handle both null and an empty list.
        return native_getDecoderListInfo(decoderList) == -1 ? null : decoderList;
    }

    public EnTCLDtvSSMode getDtvScreenSaverMode() {
        // This default is returned whenever the native value is out of range.
        EnTCLDtvSSMode mode = EnTCLDtvSSMode.EN_TCL_SS_COMMON_VIDEO;
        int value = getDtvScreenSaverMode_native();

        // Only values strictly between 0 and the ordinal of EN_TCL_SS_MAX are mapped by index. If
        // MAX had ordinal 5, a native 3 would give values()[3], while 0, 5 or -1 would give the
        // default.
        return (value > 0) && (value < EnTCLDtvSSMode.EN_TCL_SS_MAX.ordinal()) ? EnTCLDtvSSMode.values()[value] : mode;
    }

    public int getEnergySaving() {
        return getVideoCfgInt("grp_video_energySaving");
    }

    public int getExtraInfo(int param) {
        return getExtraInfo_native(param);
    }

    public int getGamma() {
        return getVideoCfgInt("grp_video_gamma");
    }

    public int getGraphicBacklight() {
        return getVideoCfgInt("grp_video_graphic_backlight");
    }

    public int getHue() {
        return getVideoCfgInt("grp_video_hue");
    }

    public int getJudderLevel() {
        return getVideoCfgInt("grp_video_judderLevel");
    }

    public int getLastestSavedSource() {
        return getLastestSavedSource_native();
    }

    public int getLedMotionClarity() {
        return getLedMotionClarity_native();
    }

    public int getLightSensor() {
        return getVideoCfgInt("grp_video_light_sensor");
    }

    public int getMemc() {
        return getVideoCfgInt("grp_video_memc");
    }

    public int getMixedDimmingMode() {
        return getMixedDimmingMode_native();
    }

    public boolean getMotionModeIsUse(EnTCLMotionClarityMode mode) {
        // The mode ordinal is the native index, so reordering EnTCLMotionClarityMode changes which
        // mode is queried.
        return getMotionModeIsUse_native(mode.ordinal());
    }

    public int getNatureLight() {
        return getVideoCfgInt("grp_video_nature_light");
    }

    public int getPQDemoMode() {
        return getVideoCfgInt("grp_video_pqdemo_mode");
    }

    public int getPanelBacklightMode() {
        return getPanelBacklightMode_native();
    }

    public TPicturePanel getPanelBlockNumAplArray() {
        // Both native arrays must be non-null, or the method returns null and no TPicturePanel is
        // built.
        int[] blockNumAplArray = getPanelBlockNumAplArray_native();
        int[] aplRegion = getPanelLocalDimmingRegion_native();
        TPicturePanel tPicturePanel = null;
        if ((blockNumAplArray != null) && (aplRegion != null)) {
            tPicturePanel = new TPicturePanel();
            // Layout: [row, col, apl values...]
            tPicturePanel.row = blockNumAplArray[0];
            // The entry count is row times col. For row 2 and col 3 the size is 6, and indices 2
            // to 7 of the native array are copied to aplarray[0..5].
            tPicturePanel.col = blockNumAplArray[1];
            int size = tPicturePanel.row * tPicturePanel.col;
            tPicturePanel.aplarray = new int[size];
            for (int i = 0; i < size; ++i) {
                // The native array must hold at least row*col+2 ints, or this loop throws
                // ArrayIndexOutOfBoundsException.
                tPicturePanel.aplarray[i] = blockNumAplArray[i + 2];
            }
            // Only the first two entries of the local-dimming region array are read, and both must
            // exist.
            tPicturePanel.localdimmingrow = aplRegion[0];
            tPicturePanel.localdimmingcow = aplRegion[1];
        }
        return tPicturePanel;
    }

    /**
     * Follows the same unpacking steps as getPanelBlockNumAplArray but reads the Ex native array,
     * so a layout change must be made in both methods.
     */
    public TPicturePanel getPanelBlockNumAplArrayEx() {
        int[] blockNumAplArrayEx = getPanelBlockNumAplArrayEx_native();
        int[] aplRegion = getPanelLocalDimmingRegion_native();
        TPicturePanel tPicturePanel = null;
        if ((blockNumAplArrayEx != null) && (aplRegion != null)) {
            tPicturePanel = new TPicturePanel();
            tPicturePanel.row = blockNumAplArrayEx[0];
            tPicturePanel.col = blockNumAplArrayEx[1];
            // Uses the same row*col sizing and offset of 2 as the non-Ex version. For example, row
            // 4 and col 4 copy 16 values starting at index 2.
            int size = tPicturePanel.row * tPicturePanel.col;
            tPicturePanel.aplarray = new int[size];
            for (int i = 0; i < size; ++i) {
                tPicturePanel.aplarray[i] = blockNumAplArrayEx[i + 2];
            }
            tPicturePanel.localdimmingrow = aplRegion[0];
            tPicturePanel.localdimmingcow = aplRegion[1];
        }
        return tPicturePanel;
    }

    public int getPanelDimensions() {
        return getPanelDimensions_native();
    }

    public int getPanelFreq() {
        return getPanelFreq_native();
    }

    public int getPanelMode() {
        return getVideoCfgInt("grp_video_panel_mode");
    }

    public String getPanelNameDescription() {
        return getPanelName_native();
    }

    public int getPanelRefreshRate() {
        return getPanelRefreshRate_native();
    }

    public String getPanelResolution() {
        return getPanelResolution_native();
    }

    public PanelProperty getPanelWidthHeight() {
        // The returned object is always new and is returned whatever the native status, so after a
        // native failure its fields keep their default values.
        PanelProperty panelProperty = new PanelProperty();
        getPanelWidthHeight_native(panelProperty);
        return panelProperty;
    }

    public int getPcClock() {
        return getVideoCfgInt("grp_video_pc_clock");
    }

    public int getPcHPos() {
        return getVideoCfgInt("grp_video_pc_hpos");
    }

    public int getPcPhase() {
        return getVideoCfgInt("grp_video_pc_phase");
    }

    public int getPcVPos() {
        return getVideoCfgInt("grp_video_pc_vpos");
    }

    public int getPictureBlackStretch() {
        return getVideoCfgInt("grp_video_blackStretchMode");
    }

    public boolean getPictureBoostMode() {
        return getPictureBoostMode_native();
    }

    public boolean getPictureFilmModeEnable() {
        return getVideoCfgBoolean("grp_video_filmModeEnable");
    }

    public boolean getPictureFleshTone() {
        return getVideoCfgBoolean("grp_video_fleshTone");
    }

    public boolean getPictureFreezeState() {
        // Reports frozen only when the native layer returns exactly 1; 0, 2 or a negative value
        // all read as false.
        return getFreezeState_native() == 1;
    }

    public boolean getPictureGameMode() {
        return getVideoCfgBoolean("grp_video_gameMode");
    }

    /**
     * Declared public, so callers can skip the wrapper just below; both paths pass hdrType through
     * unchanged.
     */
    public native int getPictureHdrmodeSupport_native(int hdrType);
    public int getPictureHdrmodeSupport(int hdrType) {
        return getPictureHdrmodeSupport_native(hdrType);
    }

    public int getPictureMode() {
        return getVideoCfgInt("grp_video_pic_mode");
    }

    public int getPictureMpegNR() {
        return getVideoCfgInt("grp_video_mpegNRMode");
    }

    public int getPictureNoiseReduction() {
        return getVideoCfgInt("grp_video_noiseReductionMode");
    }

    public boolean getPictureOverScanEnable() {
        return getVideoCfgBoolean("grp_video_overScanEnable");
    }

    public int getPictureQualitySetting(int type) {
        return getPictureQualitySetting_native(type);
    }

    public int getPictureRGBMode() {
        return getVideoCfgInt("grp_video_rgbMode");
    }

    public int getPictureSetting(int type, int array, boolean flag) {
        return getPictureSetting_native(type, array, flag);
    }

    public int getPictureType() {
        return getVideoCfgInt("grp_video_pic_type");
    }

    public int getPictureView() {
        return getVideoCfgInt("grp_video_pic_view");
    }

    public int getPictureWhiteBalanceB() {
        return getVideoCfgInt("grp_video_whiteBalanceB");
    }

    public int getPictureWhiteBalanceG() {
        return getVideoCfgInt("grp_video_whiteBalanceG");
    }

    public int getPictureWhiteBalanceOffsetB() {
        return getVideoCfgInt("grp_video_whiteBalanceBOffset");
    }

    public int getPictureWhiteBalanceOffsetG() {
        return getVideoCfgInt("grp_video_whiteBalanceGOffset");
    }

    public int getPictureWhiteBalanceOffsetR() {
        return getVideoCfgInt("grp_video_whiteBalanceROffset");
    }

    public int getPictureWhiteBalanceR() {
        return getVideoCfgInt("grp_video_whiteBalanceR");
    }

    public ScreenPixelInfo getPixelInfo(VideoWindowRect rect) {
        ScreenPixelInfo screenPixelInfo = new ScreenPixelInfo();
        // With a null rect the native call is skipped, and an unfilled ScreenPixelInfo comes back
        // instead of an error.
        if (rect != null) {
            getPixelInfo_native(rect, screenPixelInfo);
        }
        return screenPixelInfo;
    }

    public int getPqSpecialEffect(EnTCLPqSpecialEffect effect) {
        // Uses the ordinal of EnTCLPqSpecialEffect, matching the index that setPqSpecialEffect
        // passes for the same effect.
        return getPqSpecialEffect_native(effect.ordinal());
    }

    public int getSaturation() {
        return getVideoCfgInt("grp_video_saturation");
    }

    public int getScreenModeStatus() {
        return getScreenModeStatus_native();
    }

    public int getSharpness() {
        return getVideoCfgInt("grp_video_sharpness");
    }

    public int getSingnalColorSpaceType() {
        return getSingnalColorSpaceType_native();
    }

    public int getVideoAIpqWorkmode() {
        return getVideoAIpqWorkmode_native();
    }

    /**
     * The single boolean read path: every named boolean getter funnels through here with its fixed
     * key.
     */
    public boolean getVideoCfgBoolean(String key) {
        return getVideoCfgBoolean_native(key);
    }

    /**
     * The single int read path for the named getters. Adding a new setting means using the same
     * key string here and in setVideoCfg.
     */
    public int getVideoCfgInt(String key) {
        return getVideoCfgInt_native(key);
    }

    public int getVideoDeContourLevel() {
        return getVideoCfgInt("grp_video_deContourLevel");
    }

    public int[] getVideoFunctionInfo(EnPictureQualityFunctionInfo type, int param) {
        // Converts the enum to its ordinal, while the native side returns an int array of whatever
        // length it chooses, possibly null.
        return getVideoFunctionInfo_native(type.ordinal(), param);
    }

    public int[] getVideoHardwarePara(int type, int param) {
        return getVideoHardwarePara_native(type, param);
    }

    public int[] getVideoHistogramDistribution(int type, int param) {
        return getVideoHistogramDistribution_native(type, param);
    }

    public String getVideoPanelPqInfo(EnPictureQualityPanelInfo type, int param) {
        // Maps EnPictureQualityPanelInfo by ordinal, and the string comes straight from native
        // code.
        return getVideoPanelPqInfo_native(type.ordinal(), param);
    }

    public int getVideoWindowState() {
        return getVideoWindowState_native();
    }

    public int isMemcSupport() {
        return isMemcSupport_native();
    }

    public void releaseInputSourceClient(int clientId) {
        // The native status is dropped, so a failed release is not visible to the caller.
        native_releaseInputSourceClient(clientId);
    }

    public int releaseSession(int param) {
        return native_releaseSession(param);
    }

    public int requestInputSourceClient() {
        return native_requestInputSourceClient();
    }

    public int requestSession(int param) {
        return native_requestSession(param);
    }

    public int requestWindowByType(int type, int expectedWindow, EnTCLWindowRequestMode mode) {
        // Only mode is converted (to its ordinal); type and expectedWindow pass through unchanged.
        return native_requestWindowByType(type, expectedWindow, mode.ordinal());
    }

    public int scaleVideoWindow(int win, int x, int y, int width, int height) {
        // Calls setDisplayWindow_native, while setDisplayWindow below calls setDispWindow_native,
        // so the two methods reach different native entries with the same arguments.
        return setDisplayWindow_native(win, x, y, width, height);
    }

    public boolean sendMsgToDBC(int dbcMsg) {
        // Only -1 maps to false. Any other status, including -2, is reported as success.
        return sendMsgToDBC_native(dbcMsg) != -1;
    }

    public boolean set4K2KMode(int mode) {
        // Passes a fixed string with the mode and applies the same rule as sendMsgToDBC: only -1
        // becomes false.
        return set4K2KMode_native("", mode) != -1;
    }

    public int setAndUpdatePictureSetting(int type, int array, boolean flag) {
        return setAndUpdatePictureSetting_native(type, array, flag);
    }

    public void setAspectRatio(int value) {
        // The void setters drop the native status of the config write, while the int-returning
        // setters hand it back to the caller.
        setVideoCfg("grp_video_ratio", value);
    }

    public int setAutoVideoFormat(boolean value) {
        // Chooses the boolean setVideoCfg overload because value is declared boolean.
        return setVideoCfg("grp_video_autoVideoFormat", value);
    }

    public int setAvSyncTimeOut(int value) {
        // Writes the config key without any range check; any int reaches the native store as
        // given.
        return setVideoCfg("grp_video_avSyncTimeout", value);
    }

    public void setBacklight(int value) {
        setVideoCfg("grp_video_backlight", value);
    }

    public int setBacklightEnable(boolean value) {
        return setVideoCfg("grp_video_backlight_enable", value);
    }

    public void setBacklightEx(int value) {
        // Writes the key grp_video_backlight_ex, separate from the one setBacklight writes.
        setVideoCfg("grp_video_backlight_ex", value);
    }

    public int setBlurLevel(int value) {
        return setVideoCfg("grp_video_blurLevel", value);
    }

    public int setBootInput(int input) {
        return setBootInput_native(input);
    }

    public void setBrightness(int value) {
        setVideoCfg("grp_video_brightness", value);
    }

    public int setColorEnhance(boolean value) {
        return setVideoCfg("grp_video_colorEnhance", value);
    }

    public boolean setColorGammaEnable(int index, int value) {
        return setColorGammaEnable_native(index, value);
    }

    public boolean setColorGammaInterval(int index, int value) {
        return setColorGammaInterval_native(index, value);
    }

    public boolean setColorGammaParam(EnTCLColorType type, int index, int value) {
        // Pairs with getColorGammaParam through the ordinal of type; index and value pass through
        // unchanged.
        return setColorGammaParam_native(type.ordinal(), index, value);
    }

    public boolean setColorParamter(int param) {
        return setColorParamter_native(param);
    }

    public boolean setColorSpaceMode(int index, int value) {
        return setColorSpaceMode_native(index, value);
    }

    public boolean setColorSpaceParam(EnTCLColorType type, int index, int value) {
        return setColorSpaceParam_native(type.ordinal(), index, value);
    }

    public boolean setColorSpaceType(int index, int value) {
        return setColorSpaceType_native(index, value);
    }

    public void setColorTemperature(int value) {
        setVideoCfg("grp_video_color_temp", value);
    }

    public void setContrast(int value) {
        setVideoCfg("grp_video_contrast", value);
    }

    public int setCropWindow(int win, int x, int y, int width, int height) {
        return setCropWindow_native(win, x, y, width, height);
    }

    public void setDcc(int value) {
        setVideoCfg("grp_video_dcc", value);
    }

    public int setDisplayWindow(int win, int x, int y, int width, int height) {
        // Reaches setDispWindow_native, unlike scaleVideoWindow, which reaches
        // setDisplayWindow_native.
        return setDispWindow_native(win, x, y, width, height);
    }

    public int setEnergySaving(int value) {
        return setVideoCfg("grp_video_energySaving", value);
    }

    public int setGamma(int value) {
        return setVideoCfg("grp_video_gamma", value);
    }

    public int setGraphicBacklight(int value) {
        return setVideoCfg("grp_video_graphic_backlight", value);
    }

    public void setHue(int value) {
        setVideoCfg("grp_video_hue", value);
    }

    public int setInputSource(int source, int clientId, boolean restoreFreeze) {
        // The three arguments go straight to native code; restoreFreeze is not checked against
        // getPictureFreezeState here.
        return setInputSource_native(source, clientId, restoreFreeze);
    }

    public int setInputSourceWithSession(int param1, int param2, boolean param3) {
        return native_setInputSourceWithSession(param1, param2, param3);
    }

    public int setJudderLevel(int value) {
        return setVideoCfg("grp_video_judderLevel", value);
    }

    public boolean setLedMotionClarity(int index, int value) {
        return setLedMotionClarity_native(index, value);
    }

    public void setLightSensor(int value) {
        setVideoCfg("grp_video_light_sensor", value);
    }

    public int setMemc(int value) {
        return setVideoCfg("grp_video_memc", value);
    }

    public boolean setMixedDimmingMode(int mode, int ctrl) {
        // Returns the native boolean as is; unlike the int-status calls, no -1 mapping applies.
        return setMixedDimmingMode_native(mode, ctrl);
    }

    public void setNatureLight(int value) {
        setVideoCfg("grp_video_nature_light", value);
    }

    public int setPQDemoMode(int value) {
        return setVideoCfg("grp_video_pqdemo_mode", value);
    }

    public int setPanelLocalDimmingArray(int param1, int param2) {
        return setPanelLocalDimmingArray_native(param1, param2);
    }

    public int setPanelLocalDimmingDisplay(PanelLocalDimmingControlInfo info) {
        // The info object is handed to native code as is, with no null check on the Java side.
        return setPanelLocalDimmingDisplay_native(info);
    }

    public int setPanelMode(int value) {
        return setVideoCfg("grp_video_panel_mode", value);
    }

    public int setPcClock(int value) {
        return setVideoCfg("grp_video_pc_clock", value);
    }

    public void setPcHPos(int value) {
        setVideoCfg("grp_video_pc_hpos", value);
    }

    public int setPcPhase(int value) {
        return setVideoCfg("grp_video_pc_phase", value);
    }

    public void setPcVPos(int value) {
        setVideoCfg("grp_video_pc_vpos", value);
    }

    public int setPictureBlackStretch(int value) {
        return setVideoCfg("grp_video_blackStretchMode", value);
    }

    public boolean setPictureBoostMode(boolean enable) {
        return setPictureBoostMode_native(enable);
    }

    public int setPictureFilmModeEnable(boolean value) {
        return setVideoCfg("grp_video_filmModeEnable", value);
    }

    public int setPictureFleshTone(boolean value) {
        return setVideoCfg("grp_video_fleshTone", value);
    }

    public int setPictureFreeze(boolean freeze) {
        // Always passes 0 as the first native argument; only the freeze flag varies.
        return freeze_native(0, freeze);
    }

    public int setPictureGameMode(boolean value) {
        return setVideoCfg("grp_video_gameMode", value);
    }

    public boolean setPictureMemcBypassOsd(int x, int y, int width, int height, int enable) {
        return setPictureMemcBypassOsd_native(x, y, width, height, enable);
    }

    public int setPictureMode(int value) {
        // The one-argument form writes the grp_video_pic_mode config key, the same key
        // getPictureMode reads.
        return setVideoCfg("grp_video_pic_mode", value);
    }

    public int setPictureMode(int sourceType, int videoMode, int pictureMode, int ctrl) {
        // The four-argument overload skips the config store and calls the picture-mode native
        // directly.
        return setPictureMode_native(sourceType, videoMode, pictureMode, ctrl);
    }

    public int setPictureMpegNR(int value) {
        return setVideoCfg("grp_video_mpegNRMode", value);
    }

    public int setPictureNoiseReduction(int value) {
        return setVideoCfg("grp_video_noiseReductionMode", value);
    }

    public int setPictureOverScanEnable(boolean value) {
        return setVideoCfg("grp_video_overScanEnable", value);
    }

    public int setPictureQualitySetting(int type, int param, int ctrl) {
        return setPictureQualitySetting_native(type, param, ctrl);
    }

    public int setPictureRGBMode(int value) {
        return setVideoCfg("grp_video_rgbMode", value);
    }

    public int setPictureReset() {
        // Calls the no-argument reset native, while setPictureResetEx passes an enum ordinal to a
        // separate native entry.
        return pictureReset_native();
    }

    public int setPictureResetEx(EnTCLPictureReset reset) {
        return pictureResetEx_native(reset.ordinal());
    }

    public int setPictureType(int value) {
        return setVideoCfg("grp_video_pic_type", value);
    }

    public boolean setPictureVideoMute(EnTCLVideoMuteLevel level, boolean state) {
        // Uses level.enValue() instead of ordinal(), so the native value comes from the enum's own
        // mapping and is not affected by declaration order.
        return setPictureVideoMute_native(level.enValue(), state);
    }

    public int setPictureView(int value) {
        return setVideoCfg("grp_video_pic_view", value);
    }

    public int setPictureWhiteBalanceB(int value) {
        return setVideoCfg("grp_video_whiteBalanceB", value);
    }

    public int setPictureWhiteBalanceG(int value) {
        return setVideoCfg("grp_video_whiteBalanceG", value);
    }

    public int setPictureWhiteBalanceOffsetB(int value) {
        return setVideoCfg("grp_video_whiteBalanceBOffset", value);
    }

    public int setPictureWhiteBalanceOffsetG(int value) {
        return setVideoCfg("grp_video_whiteBalanceGOffset", value);
    }

    public int setPictureWhiteBalanceOffsetR(int value) {
        return setVideoCfg("grp_video_whiteBalanceROffset", value);
    }

    public int setPictureWhiteBalanceR(int value) {
        return setVideoCfg("grp_video_whiteBalanceR", value);
    }

    public boolean setPqSpecialEffect(EnTCLPqSpecialEffect effect, int index, int value) {
        // Uses effect.ordinal(), which keeps the index the same as in getPqSpecialEffect.
        return setPqSpecialEffect_native(effect.ordinal(), index, value);
    }

    public void setSaturation(int value) {
        setVideoCfg("grp_video_saturation", value);
    }

    public void setSharpness(int value) {
        setVideoCfg("grp_video_sharpness", value);
    }

    public int setVideoAIpqWorkmode(int aipq, int ctrl) {
        // Both arguments are forwarded without conversion, unlike the enum-taking color and effect
        // setters.
        return setVideoAIpqWorkmode_native(aipq, ctrl);
    }

    public int setVideoDeContourLevel(int value) {
        return setVideoCfg("grp_video_deContourLevel", value);
    }

    /**
     * Overload resolution uses the static type of value: a boolean argument comes here and goes to
     * setVideoCfgBoolean_native.
     */
    private int setVideoCfg(String key, boolean value) {
        return setVideoCfgBoolean_native(key, value);
    }

    /**
     * An int argument comes here. For example, setGamma(3) calls setVideoCfgInt_native with the
     * key grp_video_gamma and the value 3.
     */
    private int setVideoCfg(String key, int value) {
        return setVideoCfgInt_native(key, value);
    }

    public static TvVideoApi getInstance() {
        // The unlocked first check skips synchronization once the instance exists.
        if (sInstance == null) {
            synchronized (TvVideoApi.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (sInstance == null) {
                    sInstance = new TvVideoApi();
                }
            }
        }

        // Because the class still has its implicit public constructor, this is the shared
        // instance, not the only instance that can exist.
        return sInstance;
    }
}
