/*
 * Exposes one shared instance that wraps a native TV library for signal, HDMI EDID, children mode,
 * input source, AV input and location settings. Loading the class loads the native library, falls
 * back to a second library name if needed, and runs native system initialization. Nearly every
 * method after that passes its arguments straight to a native call. Many wrappers turn native
 * integer results into booleans or enum values, and the rule differs by method, so the same number
 * can mean success in one method and failure in another. setLocation also announces the change
 * through the broadcast proxy after the native write.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.VideoResolution;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvservice.BroadcastProxy;

import tvos.tv.TUtils;

public class TvPlayerApi {
    public static final String TAG = "TvPlayerApi";
    /**
     * Created on first use by getInstance and then reused by every caller.
     */
    public static TvPlayerApi sInstance = null;
    public boolean bInited = false;

    public native static int addCallBack_native(int nCallBackFlag);
    public native static int removeCallBack_native(int nCallBackFlag);
    public native static int systemInit_native();
    public native static int systemFinalize_native();

    //Adv
    public native static int addAdvCallBack_native(int nCallBackFlag, int id, int pid_1, int pid_2);
    public native static int removeAdvCallBack_native(int nCallBackFlag);
    // hdmi
    public native static boolean isHdmiMode_native();
    public native static int getLastServiceType_native();
    public native static void setLastServiceType_native(int type);
    public native static int getSiganlStatus_native();
    public native static int setSignalBridgeTiming_native(int timing);
    // Utils
    public static native int enableSignalForChildrenMode_native(boolean mEnable);
    public native static int setCountry_native(int mMap);
    public native static int isInserted_native(int mMap);
    public native static int getChildrenMode_native();
    public static native int getSupportChildrenMode_native();
    public static native int setChildrenMode_native(boolean enable);
    public native static int sendMessage_native(int msg, int operate, int param);
    // Hdmi edid
    public native static int getHdmiEdidVersionSupport_native(int port);
    public native static int getHdmiEdidVer_native(int port);
    public native static int setHdmiEdidVer_native(int port, int edid);
    // Vedio res
    public native static int getVideoResolution_native(int port, VideoResolution videoResolution);

    /**
     * These natives are per-instance, unlike the static ones above, and are reached only through
     * the public wrappers further down.
     */
    private native int getInputSourceName_native(int type);
    private native void setInputSourceName_native(int type,int name);
    private native int getAvVideoInput_native();
    private native void setAvVideoInput_native(int input);
    private native int getLocation_native();
    private native void setLocation_native(int location);
    //*******************************************************************************
    // JNI functions
    //*******************************************************************************
    static {
        // Runs once at class load. The primary library is tried first, and only an
        // UnsatisfiedLinkError moves on to the fallback name. systemInit_native runs right after
        // whichever load succeeds.
        TUtils.logd(TAG, "Load libcom_tcl_tv_jni.so and init code url=svn.example/svn/branches/delivery/tsdk/tvapi");
        try {
            System.loadLibrary("com_ralsadex_tv_jni");
            TUtils.logd(TAG, "Load libcom_tcl_tv_jni.so  OK ,systemInit start!!");
            systemInit_native();
            TUtils.logd(TAG, "systemInit end!! Load libcom_tcl_tv_jni.so and init end");
        } catch (UnsatisfiedLinkError e) {
            TUtils.logd(TAG, "Load libcom_tcl_tv_jni.so failed, try to load libcom_tcl_tv_jni.tcl.so");
            try {
                System.loadLibrary("com_ralsadex_tv_jni.tcl");
                TUtils.logd(TAG, "Load libcom_tcl_tv_jni.tcl.so  OK ,systemInit start!!");
                systemInit_native();
                TUtils.logd(TAG, "systemInit end!! Load libcom_tcl_tv_jni.tcl.so and init end");
            } catch (UnsatisfiedLinkError e1) {
                TUtils.loge(TAG, "Load libcom_tcl_tv_jni.tcl.so error");
                e1.printStackTrace();
            }
        }
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from creating two objects.
     */
    public static TvPlayerApi getInstance() {
        if(sInstance == null){
            synchronized (TvVideoApi.class) {
                if(sInstance == null){
                    sInstance = new TvPlayerApi();
                }
            }
        }
        return sInstance;
    }

    private int systemInit() {
        return systemInit_native();
    }

    private int systemFinalize() {
        return systemFinalize_native();
    }

    public int sendMessage(int msg, int operate, int param) {
        return sendMessage_native(msg, operate, param);
    }

    //ADV
    public static int addAdvCallBack(int nCallBackFlag, int id, int pid_1, int pid_2) {
        return addAdvCallBack_native(nCallBackFlag, id, pid_1, pid_2);
    }

    public static int removeAdvCallBack(int nCallBackFlag) {
        return removeAdvCallBack_native(nCallBackFlag);
    }

    /**
     * A native code outside 0 to values().length - 1, such as -1, keeps the default constant from
     * the first line. A code of 2, for example, selects values()[2].
     */
    public EnTCLSignalStatus getSignalStatus() {
        EnTCLSignalStatus signalStatus = EnTCLSignalStatus.EN_TCL_NULL;
        int status = getSiganlStatus_native();
        if (status > -1 && status < EnTCLSignalStatus.values().length) {
            signalStatus = EnTCLSignalStatus.values()[status];
        }
        return signalStatus;
    }

    public void setLastServiceType(int type) {
        setLastServiceType_native(type);
    }

    public int getLastServiceType() {
        return getLastServiceType_native();
    }

    public boolean isHdmiMode() {
        return isHdmiMode_native();
    }

    /**
     * Only -1 counts as failure here, so 0, 1 or any other code gives true.
     */
    public boolean enableSignalForChildrenMode(boolean mEnable) {
        boolean ret = false;
        int retVal = enableSignalForChildrenMode_native(mEnable);
        if (retVal != -1) {
            ret = true;
        }
        return ret;
    }

    /**
     * This is stricter than the children-mode signal wrapper: only 0 means success, so a positive
     * native return gives false.
     */
    public boolean setSignalBridgeTiming(int timing) {
        boolean ret = false;
        int retVal = setSignalBridgeTiming_native(timing);
        if (retVal == 0) {
            ret = true;
        }
        return ret;
    }

    public boolean is4k2kMode() {
        return false;
    }

    public int getHdmiEdidVersionSupport(int port) {
        return getHdmiEdidVersionSupport_native(port);
    }

    /**
     * Native codes 0, 1 and 2 become the ordinals of the auto, 1.4 and 2.0 version constants. Any
     * other code, including a negative error, leaves retVal at -1.
     */
    public int getHdmiEdidVer(int port) {
        int ver = getHdmiEdidVer_native(port);
        int retVal = -1;
        switch (ver){
            case 0:
                retVal = EnTCLEdidVersion.EN_TCL_EDID_ATUO.ordinal();
                break;
            case 1:
                retVal = EnTCLEdidVersion.EN_TCL_EDID_1_4.ordinal();
                break;
            case 2:
                retVal = EnTCLEdidVersion.EN_TCL_EDID_2_0.ordinal();
                break;
        }
        TUtils.logd(TAG, "getHdmiEdidVer get version = " + retVal);
        return retVal;
    }

    /**
     * 3 marks a version with no native code, so the native setter is skipped and -1 is returned;
     * the 2.0 constant, for example, sends 2. ver must not be null, because a switch on a null
     * enum throws NullPointerException.
     */
    public int setHdmiEdidVer(int port, EnTCLEdidVersion ver) {
        int retval = -1;
        int version = 3;
        switch (ver){
            case EN_TCL_EDID_ATUO:
                version = 0;
                break;
            case EN_TCL_EDID_1_4:
                version = 1;
                break;
            case EN_TCL_EDID_2_0:
                version = 2;
                break;
            default:
                version = 3;
                break;
        }
        if (version != 3) {
            retval = setHdmiEdidVer_native(port, version);
        }
        return retval;
    }

    public int isCurrentSourceItv(){
        return isCurrentSourceItv_native();
    }
    public static native int isCurrentSourceItv_native();

    public int getAvVideoInput(){
        return getAvVideoInput_native();
    }
    public void setAvVideoInput(int videoinput){
        setAvVideoInput_native(videoinput);
    }
    public void setInputSourceName(int type, int name){
        setInputSourceName_native(type, name);
    }
    public int getInputSourceName(int type){
        return getInputSourceName_native(type);
    }

    public int isInsert(int mMap){
        return isInserted_native(mMap);
    }
    /**
     * The native call fills the passed object in place. It starts at all zeros, so fields the
     * native side leaves unset read as 0, and the object is returned whatever the native status.
     */
    public VideoResolution getVideoResolution(int port){
        VideoResolution videoResolution = new VideoResolution(0,0,0,0);
        getVideoResolution_native(port, videoResolution);
        TUtils.logd(TAG, "getVideoResolution:" + videoResolution);
        return videoResolution;
    }

    /**
     * Only a positive native value means enabled; 0 and negative codes both give false.
     */
    public boolean getChildrenMode(){
        boolean ret = false;
        if(getChildrenMode_native() > 0){
            ret = true;
        }
        return ret;
    }
    /**
     * Here every native result except -1 counts as success.
     */
    public boolean setChildrenMode(boolean enable){
        boolean ret = true;
        if(setChildrenMode_native(enable) == -1){
            TUtils.logd(TAG, "setChildrenMode error!!");
            ret = false;
        }
        return ret;
    }

    /**
     * This follows the same rule as getChildrenMode: support is reported only for a positive
     * native value.
     */
    public boolean getSupportChildrenMode(){
        boolean ret = false;
        if(getSupportChildrenMode_native() > 0){
            ret = true;
        }
        return ret;
    }
    public int getLocation(){
        return getLocation_native();
    }
    /**
     * The native write happens first, then a location-change broadcast is sent if a proxy instance
     * exists. Any exception from the broadcast step is caught and dropped, so the caller never
     * sees it and the native value stays set.
     */
    public void setLocation(int location){
        setLocation_native(location);
        try {
            BroadcastProxy broadcastProxy = BroadcastProxy.getInstance();
            if(broadcastProxy != null){
                broadcastProxy.sendBroadcastForLocationChange(location);
            }
        } catch (Exception e){
        }
    }
}
