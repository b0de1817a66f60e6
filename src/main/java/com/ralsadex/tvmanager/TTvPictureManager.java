/*
 * Wraps the platform TPictureManager, obtained from TManager, in one shared object so that callers
 * reach picture, backlight, colour, PC-signal, motion and video-window controls through a single
 * instance. Most methods pass their arguments straight to that delegate and return its result. A
 * few convert an enum to its ordinal or a boolean to 1 or 0 before forwarding. The
 * setPictureQuality* group sends everything into one setPictureQualitySetting call, keyed by an
 * EnPictureQualitySetting constant and carrying an EnTCLActCtrl. A handful of methods return fixed
 * values without calling the delegate at all.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.vo.EnPictureQualitySetting;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCLColorType;
import com.ralsadex.tvmanager.vo.EnTCLEnergySaving;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemcLevel;
import com.ralsadex.tvmanager.vo.EnTCLMotionClarityMode;
import com.ralsadex.tvmanager.vo.EnTCLMsgToDBC;
import com.ralsadex.tvmanager.vo.EnTCLPanelMode;
import com.ralsadex.tvmanager.vo.EnTCLPicSetting;
import com.ralsadex.tvmanager.vo.EnTCLPictureBlackStretchMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureDeContourLevel;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMpegNRMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureNoiseReductionMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureRGBMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureReset;
import com.ralsadex.tvmanager.vo.EnTCLPictureType;
import com.ralsadex.tvmanager.vo.EnTCLPictureView;
import com.ralsadex.tvmanager.vo.EnTCLPictureWhiteBalanceType;
import com.ralsadex.tvmanager.vo.EnTCLPqSpecialEffect;
import com.ralsadex.tvmanager.vo.EnTCLSourceType;
import com.ralsadex.tvmanager.vo.EnTCLVideoMode;
import com.ralsadex.tvmanager.vo.EnTCLVideoMuteLevel;
import com.ralsadex.tvmanager.vo.EnTCLVideoWindowState;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.picture.TPictureManager;
import tvos.tv.picture.TPicturePanel;

/**
 * TV TCL Picture Manager
 */
public class TTvPictureManager {
    
    /**
     * Log tag; in this class it is used only by the unsupported-feature message in
     * setSourceAndDisplayWindow.
     */
    public final static String TAG = "TTvPictureManager";
    /**
     * The delegate that almost every method here calls. It is null until the constructor runs. It
     * is public and non-final, so assigning it from outside changes where every forwarding call
     * goes.
     */
    public TPictureManager mTPictureManager = null;
    public TvVideoApi mTvVideoApi;
    /**
     * Process-wide instance, created lazily by getInstance and then reused for every later call.
     */
    public static TTvPictureManager sInstance;
    
    /**
     * Both handles are fetched once here and never refreshed, so every later call works through
     * the objects obtained at construction time. The Context is used only to reach TManager.
     */
    public TTvPictureManager(Context context) {
       
        this.mTPictureManager = TManager.getInstance(context).getPictureManager();
        this.mTvVideoApi  = TvVideoApi.getInstance();
    }
    
    /**
     * Only the Context from the first call that finds sInstance null builds the object; Contexts
     * passed on later calls are ignored.
     */
    public static TTvPictureManager getInstance(Context context) {
        // The unlocked check lets the common case skip the lock. The second check inside the lock
        // stops two threads that both passed the first check from each constructing an instance.
        if (sInstance == null) {
            synchronized (TTvPictureManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvPictureManager(context);
                }
            }
        }
        return sInstance;
    }
    
    /**
     * Forwards the window id and rectangle without checking either, so a null or out-of-range
     * rectangle reaches the delegate as given; scaleVideoWindow and cropVideoWindow below behave
     * the same way.
     */
    public void displayVideoWindow(EnTCLWindow enWindow, VideoWindowRect videoWindowRect){
        this.mTPictureManager.displayVideoWindow(enWindow, videoWindowRect);
    }
     
    public void scaleVideoWindow(EnTCLWindow enWindow, VideoWindowRect videoWindowRect){
        this.mTPictureManager.scaleVideoWindow(enWindow, videoWindowRect);
    }
     
    public void cropVideoWindow(EnTCLWindow enWindow, VideoWindowRect videoWindowRect){
        this.mTPictureManager.cropVideoWindow(enWindow, videoWindowRect);
    }

    public EnTCLVideoWindowState getVideoWindowState(){
        return this.mTPictureManager.getVideoWindowState();    
    }

    /**
     * The setters here differ in return type: some report the delegate's boolean result, others
     * are void. A caller of a void setter such as setBacklight has no result to check.
     */
    public boolean setPanelMode(EnTCLPanelMode panelMode){
        return this.mTPictureManager.setPanelMode(panelMode);
    }

    public EnTCLPanelMode getPanelMode() {
        return this.mTPictureManager.getPanelMode();
    }

    public boolean setEnergySaving(EnTCLEnergySaving energySaving) {
        return this.mTPictureManager.setEnergySaving(energySaving); 
    }

    public EnTCLEnergySaving getEnergySaving() {
        return this.mTPictureManager.getEnergySaving();
    }

    /**
     * Backlight can be changed three ways: this plain setter, setBacklightEnabled, and
     * setPictureQualityBacklight. Only setPictureQualityBacklight carries an EnTCLActCtrl and goes
     * through setPictureQualitySetting.
     */
    public int getBacklight() {
        return this.mTPictureManager.getBacklight();
    }

    public void setBacklight(int backlight) {
        this.mTPictureManager.setBacklight(backlight);
    }

    public boolean setBacklightEnabled(boolean enabled) {
        return this.mTPictureManager.setBacklightEnabled(enabled);
    }

    public int getBrightness() {
        return this.mTPictureManager.getBrightness();
    } 

    public void setBrightness(int brightness) {
        this.mTPictureManager.setBrightness(brightness);
    }

    public boolean getColorEnhance() {
        return this.mTPictureManager.getColorEnhance();
    }

    public boolean setColorEnhance(boolean enabled) {
        return this.mTPictureManager.setColorEnhance(enabled);
    }

    public int getContrast() {
        return this.mTPictureManager.getContrast();
    }
    
    public void setContrast(int contrast) {
        this.mTPictureManager.setContrast(contrast);
    }

    public boolean getDccEnabled() {
        return this.mTPictureManager.getDccEnabled();
    }
     
    public void setDccEnabled(boolean enabled) {
        this.mTPictureManager.setDccEnabled(enabled);
    } 

    public int getGamma() {
        return this.mTPictureManager.getGamma();
    }

    public boolean setGamma(int gamma) {
        return this.mTPictureManager.setGamma(gamma);
    }


    public int getGraphicBacklight() {
        return this.mTPictureManager.getGraphicBacklight();
    }
 
    public boolean setGraphicBacklight(int graphicBacklight) {
        return this.mTPictureManager.setGraphicBacklight(graphicBacklight);
    }

    public int getHue() {
        return this.mTPictureManager.getHue();
    }

    public void setHue(int hue) {
        this.mTPictureManager.setHue(hue);
    }    

    public boolean getLightSensor() {
        return this.mTPictureManager.getLightSensor();
    }

    public void setLightSensor(boolean enabled) {
        this.mTPictureManager.setLightSensor(enabled);
    } 

    public EnTCLMemcLevel getMemcLevel() {
        return this.mTPictureManager.getMemcLevel();
    }

    public boolean setMemcLevel(EnTCLMemcLevel memcMode) {
        return this.mTPictureManager.setMemcLevel(memcMode);
    }

    public boolean getNatureLightEnabled() {
        return this.mTPictureManager.getNatureLightEnabled();
    }

    public void setNatureLightEnabled(boolean enabled) {
        this.mTPictureManager.setNatureLightEnabled(enabled);
    } 

    /**
     * Triggers the delegate's automatic PC adjustment. Clock, phase and positions can also be set
     * one by one through the methods that follow.
     */
    public void autoPc() {
        this.mTPictureManager.autoPc(); 
    }

    public int getPcClock() {
        return this.mTPictureManager.getPcClock(); 
    }

    public boolean setPcClock(int pcClock) {
        return this.mTPictureManager.setPcClock(pcClock); 
    }

    public int getPcHPos() {
        return this.mTPictureManager.getPcHPos(); 
    }

    public void setPcHPos(int pcHpos) {
        this.mTPictureManager.setPcHPos(pcHpos);
    }

    public int getPcPhase() {
        return this.mTPictureManager.getPcPhase();
    }

    public boolean setPcPhase(int pcPhase) {
        return this.mTPictureManager.setPcPhase(pcPhase);
    }

    public int getPcVPos() {
        return this.mTPictureManager.getPcVPos();
    }

    public void setPcVPos(int pcVpos) {
        this.mTPictureManager.setPcVPos(pcVpos);
    }

    public int getSaturation() {
        return this.mTPictureManager.getSaturation();
    }

    public void setSaturation(int saturation) {
        this.mTPictureManager.setSaturation(saturation);
    }

    public int getSharpness() {
        return this.mTPictureManager.getSharpness();
    } 

    public void setSharpness(int sharpness) {
        this.mTPictureManager.setSharpness(sharpness);
    }

    public EnTCLPictureMode getPictureMode() {
        return this.mTPictureManager.getPictureMode();
    }

    public void setPictureMode(EnTCLPictureMode pictureMode) {
        this.mTPictureManager.setPictureMode(pictureMode);
    }

    public boolean isMemcSupport(){
	    return this.mTPictureManager.isMemcSupport();
    }

    /**
     * Unlike the one-argument overload above, this passes source type, video mode, picture mode
     * and action control to the delegate together in a single call.
     */
    public void setPictureMode(EnTCLSourceType tclSourceType,
            EnTCLVideoMode  enVideoMode,
            EnTCLPictureMode tclPictureMode,
            EnTCLActCtrl actCtrl) {
        this.mTPictureManager.setPictureMode(tclSourceType,enVideoMode,tclPictureMode,actCtrl);	
    }

    public boolean setPictureRGBMode(EnTCLPictureRGBMode pictureRGBMode) {
        return this.mTPictureManager.setPictureRGBMode(pictureRGBMode);
    } 

    public EnTCLPictureRGBMode getPictureRGBMode() {
        return this.mTPictureManager.getPictureRGBMode();
    }

    public boolean setPictureBlackStretch(EnTCLPictureBlackStretchMode tclPictureBlackStretchMode) {
        return this.mTPictureManager.setPictureBlackStretch(tclPictureBlackStretchMode);
    }  

    public EnTCLPictureBlackStretchMode getPictureBlackStretch() {
        return this.mTPictureManager.getPictureBlackStretch();
    }

    /**
     * Returns 1 on every call without consulting mTPictureManager, so it does not reflect what the
     * platform reports.
     */
    public int getPictureColorGamutType(){
        return 1;
    }

    public boolean setPictureDeContourLevel(EnTCLPictureDeContourLevel pictureDeContourLevel) {
        return this.mTPictureManager.setPictureDeContourLevel(pictureDeContourLevel);
    } 

    public EnTCLPictureDeContourLevel getPictureDeContourLevel() {
        return this.mTPictureManager.getPictureDeContourLevel();
    } 

    public boolean setPictureFilmModeEnable(boolean filmMode) {
        return this.mTPictureManager.setPictureFilmModeEnable(filmMode);
    }

    public boolean getPictureFilmModeEnable() {
        return this.mTPictureManager.getPictureFilmModeEnable();
    }   

    public boolean setPictureFleshTone(boolean fleshTone) {
        return this.mTPictureManager.setPictureFleshTone(fleshTone);
    }

    public boolean getPictureFleshTone() {
        return this.mTPictureManager.getPictureFleshTone();
    }

    public boolean setPictureFreeze(boolean ifFreeze) {
        return this.mTPictureManager.setPictureFreeze(ifFreeze);
    }

    public boolean getPictureFreezeState() {
        return this.mTPictureManager.getPictureFreezeState();
    }

    public boolean setPictureMpegNR(EnTCLPictureMpegNRMode mpegNR) {
        return this.mTPictureManager.setPictureMpegNR(mpegNR);
    }

    public EnTCLPictureMpegNRMode getPictureMpegNR() {
        return this.mTPictureManager.getPictureMpegNR();
    }

    public boolean setPictureNoiseReduction(EnTCLPictureNoiseReductionMode noiseReduction) {
        return this.mTPictureManager.setPictureNoiseReduction(noiseReduction);    
    } 

    public EnTCLPictureNoiseReductionMode getPictureNoiseReduction() {
        return this.mTPictureManager.getPictureNoiseReduction();   
    }

    public boolean setPictureOverScanEnable(boolean overScan) {
        return this.mTPictureManager.setPictureOverScanEnable(overScan);  
    }

    public boolean getPictureOverScanEnable() {
        return this.mTPictureManager.getPictureOverScanEnable(); 
    }

    /**
     * Despite being a getter, it takes the same value and switchOn arguments as
     * setAndUpdatePictureSetting and forwards all three unchanged.
     */
    public int getPictureSetting(EnTCLPicSetting setting, int value, boolean switchOn) {
        return this.mTPictureManager.getPictureSetting(setting, value, switchOn);  
    }

    public boolean setAndUpdatePictureSetting(EnTCLPicSetting setting, int value, boolean switchOn) {
        return this.mTPictureManager.setAndUpdatePictureSetting(setting, value, switchOn);
    }

    public void setColorTemperature(EnTCLColorTemperature colorTemperature) {
        this.mTPictureManager.setColorTemperature(colorTemperature);
    }

    public EnTCLColorTemperature getColorTemperature() { 
        return this.mTPictureManager.getColorTemperature();
    }

    public int getPictureQualityColorSpaceAlgorithmType() {
        return this.mTPictureManager.getPictureQualityColorSpaceAlgorithmType();
    }
    
    public int getPictureQualityColorGammaPoints() {
        return this.mTPictureManager.getPictureQualityColorGammaPoints();
    }

    /**
     * Sends the enum's ordinal, while getPictureType gets an enum straight back. The integer
     * therefore depends on declaration order: the third constant goes out as 2, and reordering
     * EnTCLPictureType changes what is sent. A null argument throws NullPointerException here
     * before the delegate is reached.
     */
    public boolean setPictureType(EnTCLPictureType pictureType) {
        return this.mTPictureManager.setPictureType(pictureType.ordinal());
    }

    public EnTCLPictureType getPictureType() {
        return this.mTPictureManager.getPictureType();
    }

    public boolean setPictureView(EnTCLPictureView pictureView) {
        return this.mTPictureManager.setPictureView(pictureView);
    }

    public EnTCLPictureView getPictureView() {
        return this.mTPictureManager.getPictureView();
    }

    /**
     * Both the mute level and the on/off flag go through together, so one call both chooses the
     * level and applies or clears the mute.
     */
    public boolean setPictureVideoMute(EnTCLVideoMuteLevel muteLevel,boolean muteVideo) {
        return this.mTPictureManager.setPictureVideoMute(muteLevel, muteVideo); 
    }

    /**
     * Reads and writes address one white-balance component at a time, selected by
     * whiteBalanceType. The value is forwarded without a range check.
     */
    public boolean setPictureWhiteBalance(EnTCLPictureWhiteBalanceType whiteBalanceType, int value) {
        return this.mTPictureManager.setPictureWhiteBalance(whiteBalanceType,value);  
    }

    public int getPictureWhiteBalance(EnTCLPictureWhiteBalanceType whiteBalanceType) {
        return this.mTPictureManager.getPictureWhiteBalance(whiteBalanceType);   
    }

    public boolean isSignalPCMode() {
        return this.mTPictureManager.isSignalPCMode();     
    }

    /**
     * Returns the delegate's int from getPictureQualityAutoNoiseReductionType unchanged instead of
     * a boolean, leaving callers to interpret the number. isSupportdecontour does the same with
     * getPictureQualityIsSupportDecontour.
     */
    public int isSupportAutoNoiseReduction(){
	    return this.mTPictureManager.getPictureQualityAutoNoiseReductionType();  
    }

    public int isSupportdecontour(){
	    return this.mTPictureManager.getPictureQualityIsSupportDecontour();
    }

    public boolean sendMsgToDBC(EnTCLMsgToDBC msg){
	    return this.mTPictureManager.sendMsgToDBC(msg);
    }

    public boolean getPictureGameMode() {
        return this.mTPictureManager.getPictureGameMode();   
    }

    public boolean setPictureGameMode(boolean gameModeEnable){
        return this.mTPictureManager.setPictureGameMode(gameModeEnable);
    }

    /**
     * Maps directly onto the delegate's getPanelSize and returns its PanelProperty as is.
     */
    public PanelProperty getPanelWidthHeight() {
        return this.mTPictureManager.getPanelSize();
    }

    public EnTCLAspectRatio getAspectRatio() {
        return this.mTPictureManager.getAspectRatio();
    }

    public void setAspectRatio(EnTCLAspectRatio aspectRatio){
        this.mTPictureManager.setAspectRatio(aspectRatio);
    }

    public boolean setAutoVideoFormat(boolean enabled) {
        return this.mTPictureManager.setAutoVideoFormat(enabled);
    }

    public boolean getAutoVideoFormat() {
        return this.mTPictureManager.getAutoVideoFormat();
    }

    public int[] getPictureQualityColorGammaPointsAllData(){
       return this.mTPictureManager.getPictureQualityColorGammaPointsAllData();
    }
    /**
     * Resets with no argument. setPictureResetEx below passes an EnTCLPictureReset so the delegate
     * can reset a chosen scope.
     */
    public boolean setPictureReset(){
	    return this.mTPictureManager.setPictureReset();	
    }
    
    public boolean setPictureResetEx(EnTCLPictureReset enPictureSetting){
        return this.mTPictureManager.setPictureResetEx(enPictureSetting);
	
    }

    public boolean setJudderLevel(int juderLevel){
        return  this.mTPictureManager.setJudderLevel(juderLevel);

    }

    public int getJudderLevel(){
        return this.mTPictureManager.getJudderLevel();
    } 

    public int getColorSpaceType() {
        return this.mTPictureManager.getColorSpaceType();
    }

    public int getColorGammaInterval(){
        return this.mTPictureManager.getColorGammaInterval();
    }

    public int getColorSpaceMode() {
        return this.mTPictureManager.getColorSpaceMode();
    }

    public int getColorGammaEnable() {
        return this.mTPictureManager.getColorGammaEnable();
    }

    /**
     * Forwards to getPictureQualitySupportColorSpace3DLUTInfo and returns its int unchanged.
     */
    public int getPictureSupportColorSpace3DLUT(){
        return this.mTPictureManager.getPictureQualitySupportColorSpace3DLUTInfo();
    }

    /**
     * Each setPictureQuality* method calls setPictureQualitySetting with one fixed
     * EnPictureQualitySetting key. Integer levels pass as they are, enums pass as their ordinal,
     * booleans pass as 1 or 0, and actCtrl is forwarded unchanged. The int result comes back from
     * the delegate without interpretation.
     */
    public int setPictureQualityBacklight(int backlight, EnTCLActCtrl actCtrl){
	return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_BACKLIGHT, backlight,actCtrl);
    }
    /**
     * Sends mode.ordinal(), so the integer follows EnTCLPictureBlackStretchMode's declaration
     * order, and a null mode throws NullPointerException before the call.
     */
    public int setPictureQualityBlackStretch(EnTCLPictureBlackStretchMode mode, EnTCLActCtrl actCtrl){
	return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_BLACK_STRETCH, mode.ordinal(),actCtrl);
    }
    public int setPictureQualityBrightness(int brightness, EnTCLActCtrl actCtrl){
	return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_BRIGHTNESS,brightness,actCtrl);
    }
    /**
     * The colour temperature travels as its ordinal under EN_PICTURE_SETTING_COLOR_TEMP, so its
     * meaning depends on EnTCLColorTemperature's declaration order.
     */
    public int setPictureQualityColorTmp(EnTCLColorTemperature temperature,EnTCLActCtrl actCtrl){
	return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_COLOR_TEMP,temperature.ordinal(),actCtrl);						
    }
    public int setPictureQualityContrast(int contrst, EnTCLActCtrl actCtrl){
	return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_CONTRAST,contrst,actCtrl);
    }
    /**
     * Despite the method name, this writes the EN_PICTURE_SETTING_ENERGY_SAVING key using the
     * ordinal of the EnTCLEnergySaving argument.
     */
    public int setPictureQualityDynamicBacklight(EnTCLEnergySaving energySaving, EnTCLActCtrl actCtrl){
	return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_ENERGY_SAVING,energySaving.ordinal(),actCtrl);
    }
    /**
     * Converts the flag to an int: true sends 1, false leaves value at 0 and sends 0.
     */
    public int setPictureQualityDynamicContrast(boolean enable, EnTCLActCtrl actCtrl){
        int value=0;
        if(enable){
            value=1;
        }
        return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_DYNAMIC_CONTRAST,value,actCtrl);
    
    }
    public int setPictureQualityGamma(int gamma, EnTCLActCtrl actCtrl){
	return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_GAMMA,gamma,actCtrl);
    }
    public int setPictureQualityGraphicBacklight(int graphicBacklight, EnTCLActCtrl actCtrl){
	return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_GRAPHIC_BACKLIGHT,graphicBacklight,actCtrl);
    }
    public int setPictureQualityHue(int hue, EnTCLActCtrl actCtrl){
	return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_HUE,hue,actCtrl);
    }
    /**
     * The initial 0x1 is overwritten on both branches, so the value sent depends only on enable:
     * true gives 1, false gives 0.
     */
    public int setPictureQualityLightSensor(boolean enable, EnTCLActCtrl actCtrl){
        int value=0x1;
        if(enable)
            value=0x1;
        else
            value=0x0;
	return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_LIGHT_SENSOR, value,actCtrl);
    }
    /**
     * Picture size is keyed as EN_PICTURE_SETTING_PIC_SIZE but carries the ordinal of an
     * EnTCLAspectRatio.
     */
    public int setPictureQualityPictureSize(EnTCLAspectRatio aspectRatio, EnTCLActCtrl actCtrl){
	return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_PIC_SIZE,aspectRatio.ordinal(),actCtrl);
    }
    /**
     * The picture view ordinal is sent under EN_PICTURE_SETTING_PIC_VIEW. setPictureView above
     * passes the enum itself to a different delegate method instead.
     */
    public int setPictureQualityPictureView(EnTCLPictureView pictureView, EnTCLActCtrl actCtrl){
	    return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_PIC_VIEW,pictureView.ordinal(),actCtrl);

    }
    public int setPictureQualitySaturation(int saturation, EnTCLActCtrl actCtrl){
        return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_SATURATION,saturation,actCtrl);
    }
    public int setPictureQualitySharpness(int sharpness, EnTCLActCtrl actCtrl){
	return this.mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_SHARPNESS,sharpness,actCtrl);
    }

    /**
     * The colour-space and gamma accessors from here down pass plain ints through unchanged.
     * Ranges for space3DLutType, value and the interval or enable ints are left to the delegate.
     */
    public int getColorSpaceParam(EnTCLColorType tclColorType) {
        return this.mTPictureManager.getColorSpaceParam(tclColorType);
    }

    public int getColorGammaParam(EnTCLColorType tclColorType) {
        return this.mTPictureManager.getColorGammaParam(tclColorType);
    }
    public boolean setColorSpaceParam(EnTCLColorType tclColorType, int space3DLutType, int value) {
        return this.mTPictureManager.setColorSpaceParam(tclColorType, space3DLutType, value);
    }

    // the native layer takes the enable flag as 1 or 0
    public boolean setPictureMemcBypassOsd(int x, int y, int width, int height, boolean enable){
        return this.mTPictureManager.setPictureMemcBypassOsd(x, y, width, height, enable ? 1 : 0);
    }
    public boolean setColorGammaParam(EnTCLColorType tclColorType, int space3DLutType, int value) {
        return this.mTPictureManager.setColorGammaParam(tclColorType, space3DLutType, value);
    }

    public boolean setColorGammaInterval(int on_off_enable, int interval_value) {
        return this.mTPictureManager.setColorGammaInterval(on_off_enable, interval_value);
    }

    public boolean setColorGammaEnable(int value, int space3DLutType) {
        return this.mTPictureManager.setColorGammaEnable(value, space3DLutType);
    }

    public boolean setColorSpaceType(int colorSpaceType, int interval_value) {
        return this.mTPictureManager.setColorSpaceType(colorSpaceType, interval_value);
    }

    public boolean setColorSpaceMode(int enable, int interval_value) {
        return this.mTPictureManager.setColorSpaceMode(enable, interval_value);
    }

    public boolean setBlurLevel(int blurLevel) {
        return this.mTPictureManager.setBlurLevel(blurLevel);
    }

    public int getBlurLevel() {
        return this.mTPictureManager.getBlurLevel();
    }
    public int getLedMotionClarity() {
        return this.mTPictureManager.getLedMotionClarity();
    }

    /**
     * Forwards the panel block count together with the level; getLedMotionClarity returns a single
     * int, so reading back does not return the block count.
     */
    public boolean setLedMotionClarity(int panelBlockNum, int blevel) {
        return this.mTPictureManager.setLedMotionClarity(panelBlockNum, blevel);
    }
    /**
     * Asks the delegate whether the given motion-clarity mode is in use and returns its boolean
     * unchanged.
     */
    public boolean getMotionModeUsed(EnTCLMotionClarityMode tclMotionClarityMode) {
        return this.mTPictureManager.getMotionModeUsed(tclMotionClarityMode);
    }
    /**
     * Both variants return the delegate's TPicturePanel object as is, without copying it.
     */
    public TPicturePanel getPanelBlockNumAplArray() {
        return this.mTPictureManager.getPanelBlockNumAplArray();
    }
    public TPicturePanel getPanelBlockNumAplArrayEx() {
        return this.mTPictureManager.getPanelBlockNumAplArrayEx();
    }

    /**
     * Writes one special effect with a value and a type. The getter takes only the effect and
     * returns an int.
     */
    public boolean setPqSpecialEffect(EnTCLPqSpecialEffect enPqSpecialEffect,int value, int type){
        return this.mTPictureManager.setPqSpecialEffect(enPqSpecialEffect,value,type);
    }
    public int getPqSpecialEffect(EnTCLPqSpecialEffect enPqSpecialEffect){
        return this.mTPictureManager.getPqSpecialEffect(enPqSpecialEffect);
    
    }

    /**
     * Always returns false without calling the delegate.
     */
    public boolean is4k2kMode() {  
        return false;
    }
    /**
     * Ignores every argument, logs an error through TUtils.loge under TAG, and returns false on
     * every call.
     */
    public boolean setSourceAndDisplayWindow(EnTCLInputSource enCurrentInputsource,int dualInputSrc,int w,int h, int outputMode) {
        TUtils.loge(TAG, "!!!!!!!!!!!!! setSourceAndDisplayWindow do not supported");
        return false;
    }
}
