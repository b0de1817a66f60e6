/*
 * Bridges Java callers to native TV platform functions: serial ports, power and standby, small and
 * extended panels, projector display and keystone, LEDs, the front clock, HbbTV, network state and
 * power suspend. Callers obtain one shared object through getInstance and call its methods. Most
 * public methods forward straight to a private or public native counterpart; some first log
 * through TUtils.logd. Others turn enum arguments into their ordinals, or map the native int
 * result back into an enum, a boolean or an AuthorizedException. Apart from the singleton
 * reference, no Java-side state is kept, so calls need no particular order on this side.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tvmanager.vo.AuthorizedException;
import com.ralsadex.tvmanager.vo.ClockTimeInfo;
import com.ralsadex.tvmanager.vo.EnTCLEnergySaveType;
import com.ralsadex.tvmanager.vo.EnTCLLedIndex;
import com.ralsadex.tvmanager.vo.EnTCLLedPeriod;
import com.ralsadex.tvmanager.vo.EnTCLLedStatus;
import com.ralsadex.tvmanager.vo.EnTCLNetWakeupMode;
import com.ralsadex.tvmanager.vo.EnTCLNetworkNotify;
import com.ralsadex.tvmanager.vo.EnTCLPowerOffType;
import com.ralsadex.tvmanager.vo.EnTCLSuspendSupport;
import com.ralsadex.tvmanager.vo.EnTCLSuspendWorkMode;
import com.ralsadex.tvmanager.vo.ExternalDeviceInfo;

import tvos.tv.TUtils;

public class TvFunctionApi {
	/**
	 * Tag passed as the first argument to every TUtils.logd call in this class.
	 */
	public static final String TAG = "TvFunctionApi";
    
    /**
     * Stays null until the first getInstance call creates the object, then refers to that object
     * for every later call.
     */
    public static TvFunctionApi sInstance;
    
    /**
     * Double-checked creation: the outer null test skips locking once the object exists, and the
     * inner test under the class lock stops two threads that both saw null from each creating an
     * object.
     */
    public static TvFunctionApi getInstance() {
        if (sInstance == null) {
            synchronized (TvFunctionApi.class) {
                if (sInstance == null) {
                    sInstance = new TvFunctionApi();
                }
            }
        }
        return sInstance;
    }
    
    /**
     * The port index chosen at open is the one later passed to serial_close, serial_write and
     * serial_read; the baud rate, data bits, stop bits and check bit are handed to native code
     * unchanged.
     */
    public native int serial_open(int index, int baudrate, int databit, int stopbit, int checkbit);
    public native void serial_close(int index);
    public native int serial_write(int index, byte[] values);
    public native byte[] serial_read(int index);

    private native int cancelPowerOff_native();
    public int cancelPowerOff(){
        return cancelPowerOff_native();
    }
    
    private native int sitaTerminate_native();
    public int sitaTerminate(){
        return sitaTerminate_native();
    }
    
    private native int readyForReboot_native();
    public int readyForReboot(){
        return readyForReboot_native();
    }
    
    /**
     * Public native entry called directly, with no Java wrapper or logging.
     */
    public native int frc_upgrade_native(String filePath);
    
    private native int setNetworkconnectstatus_native(int network_type, int link_status);
    /**
     * Both values are forwarded as raw ints; their meaning is set on the native side.
     */
    public int setNetwork_connect_status(int network_type, int link_status){
    	return setNetworkconnectstatus_native(network_type, link_status);
    }
    
    private native int setNetworkconnecttype_native(int network_type);
    public int setNetwork_connect_type(int network_type){
    	return setNetworkconnecttype_native(network_type);
    }
    
    public static native int setOsdAttribute_native(int type, int value);
    public int setOsdAttribute(int type, int value){
    	return setOsdAttribute_native(type, value);
    }
    
    //Get MenuLanguage Api
    private native int getMenuLanguage_native();
    public int getMenuLanguage(){
    	return getMenuLanguage_native();
    }
    
    private native void setMenuLanguage_native(int menu_language);
    public void setMenuLanguage(int menu_language){
    	setMenuLanguage_native(menu_language);
    }
    
    private native String sendMsgtoLittlePanel_native(int cmd, String filePath);
    public String sendMsgtoLittlePanel(int cmd, String filePath){
    	TUtils.logd(TAG, "Enter sendMsgtoLittlePanel");
        return  sendMsgtoLittlePanel_native(cmd, filePath);
    }
    
    private native int sendMsgtoExtendPanelWithAttachment_native(String msg, int cmd, String filePath);
    public int sendMsgtoExtendPanelWithAttachment(String msg, int cmd, String filePath){
    	TUtils.logd(TAG, "Enter sendMsgtoExtendPanelAsync");
        return  sendMsgtoExtendPanelWithAttachment_native(msg, cmd, filePath);
    }
    private native int startUpgradeLittlePanel_native(String filePath);
    public int startUpgradeLittlePanel(String filePath){
    	TUtils.logd(TAG, "Enter startUpgradeLittlePanel");
        return  startUpgradeLittlePanel_native(filePath);
    }
    
    private native int setNetworkInfo_native(int interface_type, String info);
    public int setNetworkInfo(int interface_type, String ip, String mask, String gw, String dns, String mac){
        StringBuffer sb = new StringBuffer();
        sb.append("ip=").append(ip).append("mask=").append(mask).append("gw=");
        sb.append(gw).append("dns=").append(dns).append("mac=").append(mac);
        return setNetworkInfo_native(interface_type, sb.toString());
    }
    
    private native void setPowerOnBacklight_native(boolean on);
    public void setPowerOnBacklight(boolean on){
        setPowerOnBacklight_native(on);
    }
    
    private native void setPowerBacklight_native(boolean enable);
    public void setPowerBacklight(boolean enable){
    	setPowerBacklight_native(enable);
    }
    
    private native boolean getPowerBacklightSate_native();
    public boolean getPowerBacklightSate(){
    	return getPowerBacklightSate_native();
    }
    
    public native int getProjectorDisplay_native();
    public int getProjectorDisplay(){
    	TUtils.logd(TAG, "Enter getProjectorDisplay");
        return getProjectorDisplay_native();
    }
    
    private native void setProjectorDisplay_native(int type);
    public void setProjectorDisplay(int type){
    	TUtils.logd(TAG, "Enter setProjectorDisplay");
    	setProjectorDisplay_native(type);
        TUtils.logd(TAG, "leave setProjectorDisplay");
    }
    
    public native void projectorKeystoneCorrection_native(int type, int p1, int p2);
    public void projectorKeystoneCorrection(int type, int p1, int p2){
    	TUtils.logd(TAG, "Enter projectorKeystoneCorrection");
    	projectorKeystoneCorrection_native(type, p1, p2);
    }
    
    public native void setProjectorElecFocus_native(int keycode, int value);
    public void setProjectorElecFocus(int keycode, int value){
    	TUtils.logd(TAG, "Enter setProjectorElecFocus");
        setProjectorElecFocus_native(keycode, value);
    }
    
    public native void setProjectorBacklight_native(int value);
    public void setProjectorBacklight(int value){
    	TUtils.logd(TAG, "Enter setProjectorBacklight");
        setProjectorBacklight_native(value);
    }
    
    public native int getProjectorBacklight_native();
    public int getProjectorBacklight(){
    	TUtils.logd(TAG, "Enter getProjectorBacklight");
        return getProjectorBacklight_native();
    }
    
    private native int setLedWorkingMode_native(int colortype, int modetype, int status, int[] extras);
    /**
     * Each enum is sent as its ordinal, so reordering the constants of EnTCLLedIndex,
     * EnTCLLedPeriod or EnTCLLedStatus changes the numbers native code receives; a null enum
     * throws NullPointerException before the native call.
     */
    public int setLedWorkingMode(EnTCLLedIndex colortype, EnTCLLedPeriod modetype, EnTCLLedStatus status, int[] extras){
        return setLedWorkingMode_native(colortype.ordinal(), modetype.ordinal(), status.ordinal(), extras);
    }
    
    private native int[] getLedWorkingMode_native(int colortype, int modetype);
    /**
     * Returns the int array produced by native code as is; its length and layout are decided
     * there.
     */
    public int[] getLedWorkingMode(EnTCLLedIndex colortype, EnTCLLedPeriod modetype){
        return getLedWorkingMode_native(colortype.ordinal(), modetype.ordinal());
    }
    
    private native void setIpepgGuideSwitch_native(boolean on);
    public void setIpepgGuideSwitch(boolean on){
        setIpepgGuideSwitch_native(on);
    }
    
    private native boolean getIpepgGuideSwitch_native();
    public boolean getIpepgGuideSwitch(){
        return getIpepgGuideSwitch_native();
    }
    
    private native int getSystemEnergySave_native(int energesave_type);
    /**
     * The energy-save type reaches native code as its ordinal, so the order of EnTCLEnergySaveType
     * constants matters.
     */
    public int getSystemEnergySave(EnTCLEnergySaveType energySaveType) {
        return getSystemEnergySave_native(energySaveType.ordinal());
    }
    
    public native int tconUpdate_native();
    public int tconUpdate() {
    	TUtils.logd(TAG, "Enter tconUpdate");
        return tconUpdate_native();
    }
    
    private native void setHbbtvOn_native(boolean on);
    public void setHbbtvOn(boolean on){
    	setHbbtvOn_native(on);
    }
    
    private native boolean isHbbtvOn_native();
    public boolean isHbbtvOn(){
    	return isHbbtvOn_native();
    }
    
    private native void setHbbtvCookieOn_native(boolean on);
    public void setHbbtvCookieOn(boolean on){
    	setHbbtvCookieOn_native(on);
    }
    
    private native boolean isHbbtvCookieOn_native();
    public boolean isHbbtvCookieOn(){
    	return isHbbtvCookieOn_native();
    }
    
    private native int networkNotify_native(int type, int status);
    /**
     * Only the notification type is converted to its ordinal; status is passed through as a raw
     * int.
     */
    public int networkNotify(EnTCLNetworkNotify type, int status){
    	return networkNotify_native(type.ordinal(), status);
    }
    
    private native int powerOff_native(int value);
    /**
     * The power-off type is sent as its ordinal, and the native int result is returned
     * unconverted.
     */
    public int powerOff(EnTCLPowerOffType value){
    	return powerOff_native(value.ordinal());
    }
    
    private native boolean getClockBrightState_native();
    public boolean getClockBrightState(){
    	TUtils.logd(TAG, "Enter getClockBrightState");
    	return getClockBrightState_native();
    }
    
    private native void setClockBrightState_native(boolean on);
    public void setClockBrightState(boolean on){
    	TUtils.logd(TAG, "Enter setClockBrightState");
    	setClockBrightState_native(on);
    	TUtils.logd(TAG, "leave setClockState");
    }
    
    private native int getClockState_native();
    public int getClockState(){
    	TUtils.logd(TAG, "Enter getClockState");
    	return getClockState_native();
    }
    
    private native void setClockState_native(int state);
    public void setClockState(int state){
    	TUtils.logd(TAG, "Enter setClockState");
    	setClockState_native(state);
        TUtils.logd(TAG, "leave setClockState");
    }
    
    private native void setClockTime_native(ClockTimeInfo time_info);
    /**
     * The ClockTimeInfo object itself is handed to native code, which reads the time from it; no
     * fields are checked here.
     */
    public void setClockTime(ClockTimeInfo time_info){
    	TUtils.logd(TAG, "Enter setClockTime");
    	setClockTime_native(time_info);
    	TUtils.logd(TAG, "Leave setClockTime ");
    }

    private native int resetDefault_native();
    public int resetDefault(){
    	return resetDefault_native();
    }

    private native String getDivxDeactivecode_native();
    public String getDivxDeactivecode(){
    	return getDivxDeactivecode_native();
    }

    private native String getDivxRegcode_native();
    public String getDivxRegcode(){
    	return getDivxRegcode_native();
    }

    private native String systemCertconfig_native();
    public String systemCertconfig(){
    	TUtils.logd(TAG, "Enter systemCertconfig");
    	return systemCertconfig_native();
    }
    
    /**
     * Any non-zero native result throws AuthorizedException, so a normal return always yields 0.
     */
    public int systemAuthorized(String code) throws AuthorizedException{
        int result = systemAuthorized_native(code);
        if(result != 0){
            throw new AuthorizedException("TV+OS SDK Authorized FAILED");
        }
        return result;
    }
    private native int systemAuthorized_native(String code);
    
    private native int systemLogout_native();
    public int systemLogout(){
    	return systemLogout_native();
    }
    
    private native byte[] getSystemAttribute_native(String key);
    /**
     * The key and the returned byte array cross the native boundary unchanged; no decoding happens
     * here.
     */
    public byte[] getSystemAttribute(String key){
    	TUtils.logd(TAG, "Enter getSystemAttribute");
    	return getSystemAttribute_native(key);
    }
    
    private native int setSystemAttribute_native(String key, byte[] value);
    /**
     * The value bytes are passed as given, and the native status code is returned without
     * interpretation.
     */
    public int setSystemAttribute(String key, byte[] value){
    	TUtils.logd(TAG, "Enter setSystemAttribute");
    	return setSystemAttribute_native(key, value);
    }
    
    private native int setSystemDecoderFlag_native(boolean en);
    public int setSystemDecoderFlag(boolean en){
    	TUtils.logd(TAG, "Enter setSystemDecoderFlag_native");
        return setSystemDecoderFlag_native(en);
    }
    
    /**
     * Logs, then forwards path, value and magic unchanged to the public native method below.
     */
    public int dbCloneSafely(String path, int value, int magic){
    	TUtils.logd(TAG, "Enter dbCloneSafely_native");
    	return dbCloneSafely_native(path, value, magic);
	    }
	    
	    public native int dbCloneSafely_native(String path, int value, int magic); 
	    
    private native int setUserDefinedLogo_native(String type);
    /**
     * The logo type string goes to native code as given; the int result is returned unchanged.
     */
    public int setUserDefinedLogo(String type){
    	return setUserDefinedLogo_native(type);
    }
    
    
    private native int setNetworkWakeupMode_native(int type, boolean value);
    /**
     * The wake-up type is sent as its ordinal, paired with the on or off flag.
     */
    public int setNetworkWakeupMode(EnTCLNetWakeupMode type, boolean value){
    	return setNetworkWakeupMode_native(type.ordinal(), value);
    }
    
    private native boolean getNetworkWakeupMode_native(int type);
    /**
     * Reads the flag for one wake-up type, identified by the ordinal of EnTCLNetWakeupMode.
     */
    public boolean getNetworkWakeupMode(EnTCLNetWakeupMode type){
    	return getNetworkWakeupMode_native(type.ordinal());
    }
    
    private native boolean isClockMount_native();
    /**
     * Logs the native result before returning it, so both entry and outcome show in the log.
     */
    public boolean isClockMount(){
    	TUtils.logd(TAG, "Enter isClockMount");
    	boolean bExist = isClockMount_native();
    	TUtils.logd(TAG, "Leave isClockMount ret: " + bExist);
    	return bExist;
    }
    
    private native boolean getClockAutoNettimeEnable_native();
    public boolean getClockAutoNettimeEnable(){
    	TUtils.logd(TAG, "Enter getClockAutoNettimeEnable");
    	return getClockAutoNettimeEnable_native();
    }
    
    private native void setClockAutoNettimeEnable_native(boolean enable);
    public void setClockAutoNettimeEnable(boolean enable){
    	TUtils.logd(TAG, "Enter setClockAutoNettimeEnable");
    	setClockAutoNettimeEnable_native(enable);
    	TUtils.logd(TAG, "leave setClockAutoNettimeEnable");
    }
    
    public native void setProjectorKeystoneJustFunc_native(int value);
    /**
     * Value forwarded unchanged to the public native setter; the matching getter below returns
     * only the mode.
     */
    public void setProjectorKeystoneJustFunc(int value){
    	TUtils.logd(TAG, "Enter setProjectorKeystoneJustFunc");
    	setProjectorKeystoneJustFunc_native(value);
    }
    
    public native void setProjectorKeystoneJustMode_native(int mode);
    public void setProjectorKeystoneJustMode(int mode){
    	TUtils.logd(TAG, "Enter setProjectorKeystoneJustMode");
    	setProjectorKeystoneJustMode_native(mode);
    }

    public native int getProjectorKeystoneJustMode_native();
    public int getProjectorKeystoneJustMode(){
    	TUtils.logd(TAG, "Enter getProjectorKeystoneJustMode");
    	return getProjectorKeystoneJustMode_native();
    }
    
    /**
     * Index, status and value are forwarded unchanged; the int result is returned as is.
     */
    public int setPanelDisplayExtend(int index, int status,int value){
    	TUtils.logd(TAG, "Enter setPanelDisplayExtend");
    	return setPanelDisplayExtend_native(index, status, value);
    }
    
    private native int setPanelDisplayExtend_native(int index, int status,int value);
    
    /**
     * Reads back the value for the same index used with setPanelDisplayExtend.
     */
    public int getPanelDisplayExtend(int index){
    	TUtils.logd(TAG, "Enter getPanelDisplayExtend");
    	return getPanelDisplayExtend_native(index);
    }
    
    private native int getPanelDisplayExtend_native(int index);
    
    /**
     * Registers with native code using the given value and returns its int result.
     */
    public int addCallbackExtendPanel(int value){
    	TUtils.logd(TAG, "Enter addCallbackExtendPanel");
    	return addCallbackExtendPanel_native(value);
    }
    
    private native int addCallbackExtendPanel_native(int value);
    
	private native int removeCallbackExtendPanel_native();
	
	/**
	 * Returns the ExternalDeviceInfo object built by native code for the given source and port
	 * ids.
	 */
	public ExternalDeviceInfo getExternalDeviceInfo(int sourceId, int portId){
		TUtils.logd(TAG, "Enter getExternalDeviceInfo");
    	return getExternalDeviceInfo_native(sourceId, portId);
    }
	private native ExternalDeviceInfo getExternalDeviceInfo_native(int sourceId, int portId);
	
	/**
	 * The cmd number selects the mode on the native side and is not checked here.
	 */
	public boolean getSpecialMode(int cmd){
		return getSpecialMode_native(cmd);
	}
	private native boolean getSpecialMode_native(int cmd);
	
	/**
	 * Returns the boolean that native code reports for the set request.
	 */
	public boolean setSpecialMode(int cmd, boolean on){
		return setSpecialMode_native(cmd, on);
	}
	private native boolean setSpecialMode_native(int cmd, boolean on);
	
	/**
	 * Same arguments as setSpecialMode, but routed to a separate native update call.
	 */
	public boolean updateSpecialMode(int cmd, boolean on){
		return updateSpecialMode_native(cmd, on);
	}
	private native boolean updateSpecialMode_native(int cmd, boolean on);
	
	private native void setAutoStandbyMode_native(int value);
	/**
	 * The standby value is passed through as a raw int; getAutoStandbyMode reads it back.
	 */
	public void setAutoStandbyMode(int value){
		setAutoStandbyMode_native(value);
	}
	
	private native int getAutoStandbyMode_native();
	public int getAutoStandbyMode(){
		return getAutoStandbyMode_native();
	}
	
	private native int native_PowerSuspendGetMaxCnt();
	/**
	 * Returns the native count unchanged.
	 */
	public int powerSuspendGetMaxCnt(){
		return native_PowerSuspendGetMaxCnt();
	}
	
	private native int native_PowerSuspendSetOnoffStatus(boolean enable);
	/**
	 * Maps the native status code to a boolean: 0 becomes true, any other code becomes false.
	 */
	public boolean powerSuspendSetStatus(boolean enable){
		return (native_PowerSuspendSetOnoffStatus(enable) == 0);
	}
	
	private native int native_PowerSuspendSetOnoffStatus_v2(boolean enable, int mode);
	/**
	 * Unlike powerSuspendSetStatus, returns the raw native code, so callers can tell different
	 * non-zero results apart.
	 */
	public int powerSuspendSetStatus_v2(boolean enable, int mode){
		return native_PowerSuspendSetOnoffStatus_v2(enable, mode);
	}
	
	private native boolean native_PowerSuspendGetOnoffStatus();
	public boolean powerSuspendGetStatus(){
		return native_PowerSuspendGetOnoffStatus();
	}
	
	private native int native_PowerSuspendGetSupportStatus();
	/**
	 * Accepts native results from 0 up to and including the ordinal of
	 * EN_TCL_POWER_SUSPEND_SUPPORT_MAX, so the MAX constant itself can be returned; e.g. -1, or
	 * one past that ordinal, yields null instead of an index error.
	 */
	public EnTCLSuspendSupport powerSuspendGetSupportMode(){
	    int ret = native_PowerSuspendGetSupportStatus();
	    if(ret >= 0 && ret <= EnTCLSuspendSupport.EN_TCL_POWER_SUSPEND_SUPPORT_MAX.ordinal()){
	        return EnTCLSuspendSupport.values()[ret];
	    }
		return null;
	}
	
	private native boolean native_PowerSuspendGetUsbDeviceResumingStatus();
	public boolean powerSuspendGetUsbDeviceStatus(){
		return native_PowerSuspendGetUsbDeviceResumingStatus();
	}
	
	private native int native_PowerSuspendGetCurrentWorkMode();
	/**
	 * Upper bound is exclusive here: EN_WORK_MODE_NUM is never returned, and any result below 0 or
	 * at or above its ordinal yields null.
	 */
	public EnTCLSuspendWorkMode powerSuspendGetCurrentWorkMode(){
	    int ret = native_PowerSuspendGetCurrentWorkMode();
	    if(ret >= 0 && ret < EnTCLSuspendWorkMode.EN_WORK_MODE_NUM.ordinal()){
	        return EnTCLSuspendWorkMode.values()[ret];
	    }
		return null;
	}
}
