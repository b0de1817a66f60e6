/*
 * Gives Java callers one shared object whose public methods reach native device and factory
 * functions: USB updates and backups, version and ID queries, picture patterns, channel-list
 * cloning, serial output and similar settings. Most wrappers pass their arguments through
 * unchanged and return the native result as is. Apart from getInstance, doUSBUpdate is the only
 * method with its own logic: it turns an update enum value into one of the integer USB_* codes
 * before calling native code. A few wrappers catch Exception from the native call and return a
 * fallback (null, 0 or false) instead of passing it on.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.factory.EnTCLUSBUpdate;

import tvos.tv.TUtils;

public class TFactoryApi {

    /**
     * Log tag that doUSBUpdate passes to TUtils.logd.
     */
    public final static String TAG = "TFactoryApi";

    /**
     * Holds the shared instance that getInstance returns; it stays null until the first
     * getInstance call creates it.
     */
    public static TFactoryApi sInstance;

    /**
     * Creates the instance on first use and returns the same object on later calls. The outer null
     * check skips locking once the instance exists. The inner check runs while holding the class
     * lock, so two threads that both saw null do not each create an instance.
     */
    public static TFactoryApi getInstance() {
        if (sInstance == null) {
            synchronized (TFactoryApi.class) {
                if (sInstance == null) {
                    sInstance = new TFactoryApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * USB_* codes 0 to 20 are the integer update types that doUSBUpdate passes to
     * native_doUSBUpdate. Changing a value changes the number sent to native code for the matching
     * enum case.
     */
    public final static int USB_MAIN_UPDATE = 0;

    public final static int USB_MEMC_UPDATE = 1;

    public final static int USB_HDCP_UPDATE = 2;

    public final static int USB_MBOOT_UPDATE = 3;

    public final static int USB_CI_PLUS_KEY_UPDATE = 4;

    public final static int USB_NVM_UPDATE = 5;

    /**
     * Backup codes such as this one and USB_CH_LIST_BACKUP (8) go through the same doUSBUpdate
     * path as the update codes.
     */
    public final static int USB_NVM_BACKUP = 6;

    public final static int USB_CH_LIST_UPDATE = 7;

    public final static int USB_CH_LIST_BACKUP = 8;

    public final static int USB_FRC_IMAGE_UPDATE = 9;

    public final static int USB_LOCAL_DIMMING_UPDATE = 10;

    public final static int USB_HDCP2_UPDATE = 11;

    public final static int USB_WIDEVINE_KEY_UPDATE = 12;

    public final static int USB_VB1_LVDS_UPDATE = 13;

    public final static int USB_DSP_DRIVER_UPGRADE = 14;

    public final static int USB_HDMI_SWITCH_UPGRADE = 15;

    public final static int USB_HDMI_RELAY_UPGRADE = 16;

    public final static int USB_NETFLIX_MGK_UPGRADE = 17;

    public final static int USB_CLIENT_TYPE_UPGRADE = 18;

    public final static int USB_RTBOOT_TYPE_UPGRADE = 19;

    public final static int USB_RTIMG_TYPE_UPGRADE = 20;

    public boolean doMacAddrUpgrade() {
        return native_doMacAddrUpgrade();
    }

    /**
     * Returns the native project ID array as is, or null if the native call throws an Exception,
     * so callers must handle null.
     */
    public int[] doGetProjectIDArray() {
        try {
            return native_doGetProjectIDArray();
        } catch (Exception e) {
        }

        return null;
    }

    public int doGetGammaOffset() {
        // Starts at 0, so if the native call throws, the method returns 0, and callers cannot tell
        // that apart from a real offset of 0.
        int nRet = 0;

        try {
            nRet = native_doGetGammaOffset();
        } catch (Exception e) {
        }
        return nRet;
    }

    /**
     * Forwards the channel number, service name, frequency, bandwidth and mode in the same order
     * and returns the native int unchanged, with no range checks here.
     */
    public int doPalPreSetChannel(int nPreChNo, String sPreServiceName,
            int nPreFrequencyKHz, int nPreBandwidthHz, int nPreFreeCAMode) {
        return native_doPalPreSetChannel(nPreChNo, sPreServiceName, nPreFrequencyKHz,
                nPreBandwidthHz, nPreFreeCAMode);
    }

    public boolean doOpenHbbtvPortal(String sUrl) {
        return native_doOpenHbbtvPortal(sUrl);
    }

    public boolean doGetUartStatus() {
        return native_doGetUartStatus();
    }

    /**
     * The DVB-T2 mode is passed as a plain int with no checks in Java; doGetDVBT2Mode returns it
     * the same way.
     */
    public boolean doSetDVBT2Mode(int nDVBT2Mode) {
        return native_doSetDVBT2Mode(nDVBT2Mode);
    }

    public int doGetDVBT2Mode() {
        return native_doGetDVBT2Mode();
    }

    public boolean doGetBGM() {
        return native_doGetBGM();
    }

    public boolean doSetBGM(boolean bBGM) {
        return native_doSetBGM(bBGM);
    }

    public String doGetProjectName() {
        return native_doGetProjectName();
    }

    public boolean doGetDRMStatus() {
        return native_doGetDRMStatus();
    }

    public String doGetDrmKeyCode() {
        return native_doGetDrmKeyCode();
    }

    public boolean doSetNMR(boolean bNMR) {
        return native_doSetNMR(bNMR);
    }

    public boolean doSetHbbTVMode(boolean nStatus) {
        return native_doSetHbbTVMode(nStatus);
    }

    public boolean doGetHbbTVMode() {
        return native_doGetHbbTVMode();
    }

    /**
     * The HDMI index goes to native code unchecked; the boolean result comes straight back from
     * native code.
     */
    public boolean doGetHDCPStatus(int nHdmiIndex) {
        return native_doGetHDCPStatus(nHdmiIndex);
    }

    public boolean doSetBluetooth3dWorkStatus(int nBt3DWorkStatus) {
        return native_doSetBluetooth3dWorkStatus(nBt3DWorkStatus);
    }

    public boolean doSetBluetooth3dSyncStatus(int nSync3DStatus) {
        return native_doSetBluetooth3dSyncStatus(nSync3DStatus);
    }

    public boolean doStartRecordTS(String sFileName) {
        return native_doStartRecordTS(sFileName);
    }

    public boolean doStopRecordTS() {
        return native_doStopRecordTS();
    }

    public boolean doCleanChannelList() {
        return native_doCleanChannelList();
    }

    /**
     * Turns the update enum into a USB_* code and starts that update through native code. It
     * returns false if the native call throws. A null eType throws NullPointerException at the
     * switch, before the try block, so it is not turned into false.
     */
    public boolean doUSBUpdate(EnTCLUSBUpdate eType) {
        // Stays false unless native_doUSBUpdate returns normally, so an Exception from native code
        // yields false.
        boolean bRet = false;
        int nType = 0;

        // Each enum case maps to one USB_* code, and some names differ between the two sides. For
        // example, the DSP driver update case becomes USB_DSP_DRIVER_UPGRADE (14), and the
        // boot-type upgrade case becomes USB_RTBOOT_TYPE_UPGRADE (19).
        switch (eType) {
            case EN_TCL_USB_MAIN_UPDATE:
                nType = USB_MAIN_UPDATE;
                break;
            case EN_TCL_CH_LIST_BACKUP:
                nType = USB_CH_LIST_BACKUP;
                break;
            case EN_TCL_CH_LIST_UPDATE:
                nType = USB_CH_LIST_UPDATE;
                break;
            case EN_TCL_USB_HDCP_UPDATE:
                nType = USB_HDCP_UPDATE;
                break;
            case EN_TCL_USB_HDCP2_UPDATE:
                nType = USB_HDCP2_UPDATE;
                break;
            case EN_TCL_USB_MBOOT_UPDATE:
                nType = USB_MBOOT_UPDATE;
                break;
            case EN_TCL_USB_MEMC_UPDATE:
                nType = USB_MEMC_UPDATE;
                break;
            case EN_TCL_USB_CI_PLUS_KEY_UPDATE:
                nType = USB_CI_PLUS_KEY_UPDATE;
                break;
            case EN_TCL_USB_NVM_BACKUP:
                nType = USB_NVM_BACKUP;
                break;
            case EN_TCL_USB_NVM_UPDATE:
                nType = USB_NVM_UPDATE;
                break;
            case EN_TCL_USB_FRC_IMAGE_UPDATE:
                nType = USB_FRC_IMAGE_UPDATE;
                break;
            case EN_TCL_LOCAL_DIMMING_UPDATE:
                nType = USB_LOCAL_DIMMING_UPDATE;
                break;
            case EN_TCL_USB_WIDEVINE_KEY_UPDATE:
                nType = USB_WIDEVINE_KEY_UPDATE;
                break;
            case EN_TCL_USB_VB1_LVDS_UPDATE:
                nType = USB_VB1_LVDS_UPDATE;
                break;
            case EN_TCL_USB_DSP_DRIVER_UPDATE:
                nType = USB_DSP_DRIVER_UPGRADE;
                break;
            case EN_TCL_USB_HDMI_SWITCH_UPGRADE:
                nType = USB_HDMI_SWITCH_UPGRADE;
                break;
            case EN_TCL_USB_HDMI_RELAY_UPGRADE:
                nType = USB_HDMI_RELAY_UPGRADE;
                break;
            case EN_TCL_USB_NETFLIX_MGK_UPGRADE:
                nType = USB_NETFLIX_MGK_UPGRADE;
                break;
            case EN_TCL_USB_CLIENT_TYPE_UPGRADE:
                nType = USB_CLIENT_TYPE_UPGRADE;
                break;
            case EN_TCL_USB_BOOT_TYPE_UPGRADE:
                nType = USB_RTBOOT_TYPE_UPGRADE;
                break;
            case EN_TCL_USB_IMG_TYPE_UPGRADE:
            	nType = USB_RTIMG_TYPE_UPGRADE;
            	break;
            // Any enum value without a case above is sent as USB_MAIN_UPDATE (0), the same code as
            // the main update case.
            default:
                nType = USB_MAIN_UPDATE;
                break;
        }
        try {
            // Logs the enum value, not the mapped number. The log line is written before the
            // native call, so it appears even if that call then throws.
            TUtils.logd(TAG, "doUSBUpdate " + eType);
            bRet = native_doUSBUpdate(nType);
        } catch (Exception e) {
        }

        return bRet;
    }

    /**
     * The method fixes the clone direction (USB to TV here, TV to USB in doCloneTV2USB); both pass
     * nCloneAllCH through unchanged.
     */
    public boolean doCloneUSB2TV(int nCloneAllCH) {
        return native_doCloneUSB2TV(nCloneAllCH);
    }

    public boolean doCloneTV2USB(int nCloneAllCH) {
        return native_doCloneTV2USB(nCloneAllCH);
    }

    public boolean doSetSupportChildMode(boolean nStatus) {
        return native_doSetSupportChildMode(nStatus);
    }

    public boolean doGetSupportChildMode() {
        return native_doGetSupportChildMode();
    }

    public boolean doResetUserSettings() {
        return native_doResetUserSettings();
    }

    public boolean doSetAutoADCColor() {
        return native_doSetAutoADCColor();
    }

    /**
     * Native declarations. Each public wrapper in this class calls the matching native_ method and
     * returns its result without changing it.
     */
    private native int[] native_doGetPanelPixel(int nPercentage, int nTimes, int nIndex);

    private native String native_doGetPanelName();

    private native void native_doSetOperator(boolean bUserSetHour);

    private native String native_doGetOperatorName();

    private native boolean native_doSetWatchDog(boolean bOpen);

    /**
     * Public, and no wrapper calls it, so callers invoke this native method and
     * native_doGetAutoShopMode directly on the instance.
     */
    public native boolean native_doSetAutoShopMode(boolean nAutoShopMode);

    public native boolean native_doGetAutoShopMode();

    private native boolean native_doSetAttribute(int nAttr, int nValue);

    private native int native_doGetAttribute(int nAttr);

    private native boolean native_doSetPatternRGB(int nPatternR,
                                             int nPatternG, int nPatternB);

    private native String native_doGetUserID();

    private native boolean native_doGetGetUserIDStatus();

    private native String native_doGetSnCode();

    private native String native_doGetRegisterCode();

    private native boolean native_doGetDRMStatus();

    private native String native_doGetDrmKeyCode();

    private native boolean native_doSetAutoADCColor();

    private native String native_doGetBootCodeVersion();

    private native String native_doGetDSPDriverVersion();

    private native String native_doGetBuildCodeVersion();

    private native String native_doGetConfigPackVersion();

    private native String native_doGetTconVersion();

    private native String native_doGetHotelInfo(int nAddress);

    private native String native_doGetLaserInfo(int nAddress);

    private native boolean native_doSetHotelInfo(int nAddress, String sData);

    private native boolean native_doGetNMR();

    private native int native_doReadData(int nAddress, int nValue);

    private native int native_doWriteData(int nAddress, int nOffset, byte[] src, int nSize);

    private native boolean native_doWriteData(int nAddress, int nSize, int nValue);

    private native String native_doReadData(String sFileName, String sTagName);

    private native boolean native_doWriteData(String sFileName, String sTagName, String sData);

    private native boolean native_doGetBGM();

    private native boolean native_doSetBGM(boolean bBGM);

    private native boolean native_doSetDVBT2Mode(int nDVBT2Mode);

    private native int native_doGetDVBT2Mode();

    private native boolean native_doGetUartStatus();

    private native boolean native_doOpenHbbtvPortal(String sUrl);

    private native boolean native_doGetPVRStatus();

    private native boolean native_doSetPVRStatus(boolean bOn);

    private native void native_doSetCurve(int nPercent, int nPrimaryNum, int nNum);

    private native int native_doGetCurve(int nCurveType, int nCurveNum);

    private native boolean native_removeCallBack(int cmd);

    private native boolean native_addCallBack(int cmd);

    private native boolean native_doStartRecordTS(String sFileName);

    private native boolean native_doStopRecordTS();

    private native int native_doPalPreSetChannel(int nPreChNo, String sPreServiceName,
                                                int nPreFrequencyKHz, int nPreBandwidthHz, int nPreFreeCAMode);

    private native int native_doReadData(int nAddress, int nSize, byte[] pBuffer, int nInNvmRam);

    private native boolean native_doSetBluetooth3dWorkStatus(int nBt3DWorkStatus);

    private native boolean native_doSetBluetooth3dSyncStatus(int nSync3DStatus);

    private native boolean native_doCleanChannelList();

    private native boolean native_doUSBUpdate(int nType);

    private native boolean native_doCloneUSB2TV(int nCloneAllCH);

    private native boolean native_doCloneTV2USB(int nCloneAllCH);

    private native void native_doOpenSerialPort();

    private native void native_doOutSerialData(byte[] data);

    private native void native_doShellExecute(String sCmd);

    private native void native_doCloseSerialPort();

    private native String native_doGetDeviceID();

    private native String native_doGetStbcCodeVersion();

    private native String native_doGetFrcCodeVersion();

    private native String native_doGetLocalDimmingVersion();

    private native String native_doGetSitasCodeVersion();

    private native String native_doGetRunningTimeString();

    private native String native_doGetProjectName();

    private native String native_doGetMacAddress();

    private native boolean native_doSetRunningTime(int nMinute);

    private native boolean native_doMacAddrUpgrade();

    private native int[] native_doGetProjectIDArray();

    private native int native_doGetGammaOffset();

    private native boolean native_doGetWatchDog();

    private native String native_doGetTvModelName();

    private native boolean native_doResetUserSettings();

    private native String native_doGetClientTypeFromFile();

    private native boolean native_doSetSupportChildMode(boolean bEnabled);

    private native boolean native_doGetSupportChildMode();

    private native boolean native_doSetNMR(boolean bNMR);

    private native boolean native_doSetHbbTVMode(boolean bHbbTVmode);

    private native boolean native_doGetHbbTVMode();

    private native boolean native_doGetHDCPStatus(int nHdmiIndex);

    private native boolean native_doSetGetUserIDStatus(boolean bOpen);

    private native boolean native_facCmdsConfirm(int CmdIndex, int TvIdx, int SubTvIdx);

    private native boolean native_hasWideVineKey();

    private native boolean native_hasNetflixMGKKey();

    private native boolean native_hasCIKey();

    /**
     * Forwards the three ints in order and returns the native int array as is; no null check or
     * copy is made here.
     */
    public int[] doGetPanelPixel(int nPercentage, int nTimes, int nIndex) {
        return native_doGetPanelPixel(nPercentage, nTimes, nIndex);
    }

    public String doGetPanelName() {
        return native_doGetPanelName();
    }

    public void doSetOperator(boolean bUserSetHour) {
        native_doSetOperator(bUserSetHour);
    }

    public String doGetOperatorName() {
        return native_doGetOperatorName();
    }

    public boolean doSetWatchDog(boolean bOpen) {
        return native_doSetWatchDog(bOpen);
    }

    /**
     * Attribute IDs and values are plain ints that are not checked here; doGetAttribute reads back
     * by the same ID.
     */
    public boolean doSetAttribute(int nAttr, int nValue) {
        return native_doSetAttribute(nAttr, nValue);
    }

    public int doGetAttribute(int nAttr) {
        return native_doGetAttribute(nAttr);
    }

    /**
     * Each colour component goes to native code exactly as given; nothing in Java clamps the
     * values.
     */
    public boolean doSetPatternRGB(int nPatternR, int nPatternG, int nPatternB) {
        return native_doSetPatternRGB(nPatternR, nPatternG, nPatternB);
    }

    public String doGetUserID() {
        return native_doGetUserID();
    }

    public boolean doGetGetUserIDStatus() {
        return native_doGetGetUserIDStatus();
    }

    public boolean doSetGetUserIDStatus(boolean bOpen) {
        return native_doSetGetUserIDStatus(bOpen);
    }

    public String doGetSnCode() {
        return native_doGetSnCode();
    }

    public String doGetRegisterCode() {
        return native_doGetRegisterCode();
    }

    /**
     * Reads hotel data at an int address; setHotelInfo writes sData at an address, and
     * getLaserInfo reads by address in the same way.
     */
    public String getHotelInfo(int nAddress) {
        return native_doGetHotelInfo(nAddress);
    }

    public String getLaserInfo(int nAddress) {
        return native_doGetLaserInfo(nAddress);
    }

    public boolean setHotelInfo(int nAddress, String sData) {
        return native_doSetHotelInfo(nAddress, sData);
    }

    public boolean doGetNMR() {
        return native_doGetNMR();
    }

    public String doGetBootCodeVersion() {
        return native_doGetBootCodeVersion();
    }

    public String doGetDSPDriverVersion() {
        return native_doGetDSPDriverVersion();
    }

    public String doGetBuildCodeVersion() {
        return native_doGetBuildCodeVersion();
    }

    public String doGetConfigPackVersion() {
        return native_doGetConfigPackVersion();
    }

    public String doGetTconVersion() {
        return native_doGetTconVersion();
    }

    public String doGetSitasCodeVersion() {
        return native_doGetSitasCodeVersion();
    }

    public String doGetFrcCodeVersion() {
        return native_doGetFrcCodeVersion();
    }

    public String doGetLocalDimmingVersion() {
        return native_doGetLocalDimmingVersion();
    }

    public String doGetStbcCodeVersion() {
        return native_doGetStbcCodeVersion();
    }

    public String doGetRunningTimeString() {
        return native_doGetRunningTimeString();
    }

    public String doGetMacAddress() {
        return native_doGetMacAddress();
    }

    public String doGetDeviceID() {
        return native_doGetDeviceID();
    }

    public String doGetTvModelName() {
        return native_doGetTvModelName();
    }

    public int doGetCurve(int nCurveType, int nCurveNum){
        return native_doGetCurve(nCurveType, nCurveNum);
    }

    /**
     * Returns void, so callers get no success signal; doGetCurve reads back a single int for a
     * curve type and number.
     */
    public void doSetCurve(int nPercent, int nPrimaryNum, int nNum) {
        native_doSetCurve(nPercent, nPrimaryNum, nNum);
    }


    /**
     * Takes the running time as minutes in an int; doGetRunningTimeString returns the running time
     * as a string, not a number.
     */
    public boolean doSetRunningTime(int nMinute) {
        return native_doSetRunningTime(nMinute);
    }

    /**
     * Serial helpers return void, so a failure only reaches Java callers if the native call
     * throws.
     */
    public void doOpenSerialPort() {
        native_doOpenSerialPort();
    }

    public void doOutSerialData(byte[] data) {
        native_doOutSerialData(data);
    }

    public void doShellExecute(String sCmd) {
        native_doShellExecute(sCmd);
    }

    public void doCloseSerialPort() {
        native_doCloseSerialPort();
    }

    public String doGetClientTypeFromFile() {
        return native_doGetClientTypeFromFile();
    }

    public boolean doGetWatchDog() {
        return native_doGetWatchDog();
    }

    public boolean doGetPVRStatus() {
        return native_doGetPVRStatus();
    }

    public boolean doSetPVRStatus(boolean bOn) {
        return native_doSetPVRStatus(bOn);
    }

    /**
     * Drops the boolean returned by native_facCmdsConfirm, so callers cannot see whether the
     * confirmation succeeded.
     */
    public void facCmdsConfirm(int CmdIndex, int TvIdx, int SubTvIdx){
        native_facCmdsConfirm(CmdIndex, TvIdx, SubTvIdx);
    }

    /**
     * Returns false both when the key is absent and when the native call throws, so false alone
     * does not tell the two apart.
     */
    public boolean hasWideVineKey(){
        try {
            return native_hasWideVineKey();

        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Uses the same fallback as hasWideVineKey: an Exception from native code yields false.
     */
    public boolean hasNetflixMGKKey(){
        try {
            return native_hasNetflixMGKKey();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * An Exception from the native check is swallowed and reported as false, as in the other key
     * checks.
     */
    public boolean hasCIKey(){
        try {
            return native_hasCIKey();
        } catch (Exception e) {
        }
        return false;
    }
}
