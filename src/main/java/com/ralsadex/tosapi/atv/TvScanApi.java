/*
 * Wraps native channel-scan functions for analog and digital tuning behind one shared instance.
 * Digital scans are driven by sending ScanCommon command codes, with optional parameters, through
 * a single native entry point. Analog scans, fine tuning, saving and transponder locking each have
 * their own native call. Status queries turn native integer codes, listed as the E_SCAN_STATUS
 * constants, into TEnScanStatus values. List queries have native code fill a new ArrayList and
 * return null when the native result signals failure. Success rules differ from method to method.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.common.ScanCommon;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tvmanager.vo.EnTCLCountry;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.channel.TCQAMTransponder;
import tvos.tv.channel.TDVBCTransponder;
import tvos.tv.channel.TEnScanStatus;
import tvos.tv.channel.TEnTunerType;
import tvos.tv.channel.TTargetRegion;

//JNI functions
public class TvScanApi {
	private native int CancelSaveAtvScanedChannel_native();
    private native int fineTune_native(int frequency, int fineOffset);
    private native int atvAutoUpdateSan_native();
    private native int native_getTartgetRegionList(List<TTargetRegion> trs);
    private native int native_setPreferredRegion(int region0,int region1,int region2,int region3);
    private native int getDtvOperatorCount_native(int satlite_id);
    private native int getDtvOperatorList_native(int satlite_id, List<SatelliteOperatorInfo> operatorList);
    private native int native_lockCQAMTransponder(int frq, int sybl, int modulation);
    private native int native_lockATSCTransponder(int phyChannel,int frq,int modulation);
    private native int native_lockDVBCTransponder(int frq, int sybl, int modulation);
    private native int native_lockDVBTTransponder(int phyChannel,int frq,int bandwidth);
    private native int native_startAtvUpdateScan();
    private native int native_startAtvAutoScan();
    private native int native_startAtvManualScan(int startFrq,int endFrq);
    private native int native_stopAtvScan();
    private native int native_getAtvScanStatus();
    private native int native_getDtvScanStatus();
    private native int setAtvManualScanSave_native(boolean isSaveSource);
    private native int setAtvManualScanReplace_native();
    private native int sendCommandToDtvScan_native(int command,ScanParams scanParams);

    //*******************************************************************************
    //Define
    //*******************************************************************************
    public static final String TAG = "TvScanApi";

    /**
     * These are the native scan status codes. E_SCAN_STATUS_NUM is the count of the five codes 0
     * to 4, not a status itself.
     */
    public static final int E_SCAN_STATUS_NONE = 0;
    public static final int E_SCAN_STATUS_PROGRESS = 1;
    public static final int E_SCAN_STATUS_PAUSED = 2;
    public static final int E_SCAN_STATUS_COMPLETED = 3;
    public static final int E_SCAN_STATUS_ERROR = 4;
    public static final int E_SCAN_STATUS_NUM = 5;



    //*******************************************************************************
    //Public function
    //*******************************************************************************

    //ATV Part
    public static TvScanApi sInstance = null;
    /**
     * Locks on TvScanApi.class only while the instance is still null. The inner check keeps two
     * threads that arrive together on first use from creating two objects.
     */
    public static TvScanApi getInstance() {
    	if (sInstance == null){
    		synchronized (TvScanApi.class){
    			if (sInstance == null) {
    				sInstance = new TvScanApi();
    			}
    		}
    	}
        return sInstance;
    }

    /**
     * The two arguments go to the native call as its frequency and fine-offset parameters, in that
     * order. Its return code is discarded.
     */
    public void startAtvFineTune(int startFrq,int endFrq) {
        fineTune_native(startFrq,endFrq);
    }

    public boolean atvAutoUpdateSan() {
        TUtils.logd(TAG, "Enter atvAutoUpdateSan");
        return (atvAutoUpdateSan_native()==0);
    }

    //DTV Part
    public boolean startDtvScan(ScanParams dtvScanParams) {
        TUtils.logd(TAG,"in startDtvScan(),dtvScanParams="+dtvScanParams);
        int val = sendCommandToDtvScan_native(ScanCommon.SCAN_START, dtvScanParams);
        return (val > 0) ? true : false;
    }
    public boolean stopDtvScan() {
        return (sendCommandToDtvScan_native(ScanCommon.SCAN_STOP, null) == 0) ? true : false;
    }

    /**
     * Resume dtv scan
     */
    public int resumeDtvScan(){
        // Returns the raw native code, unlike the start and stop wrappers, which turn it into a
        // boolean.
        return sendCommandToDtvScan_native(ScanCommon.SCAN_RESUME, null);
    }

    /**
     * Pause dtv scan
     */
    public int pauseDtvScan() {
        return sendCommandToDtvScan_native(ScanCommon.SCAN_PAUSE, null);
    }

    /**
     * Get satellite operator count
     */
    public int getDtvOperatorCount(int satlite_id) {
        return getDtvOperatorCount_native(satlite_id);
    }

    /**
     * Get the operator list, or null if the native call returns no entries
     */
    public List<SatelliteOperatorInfo> getDtvOperatorList(int satlite_id) {
        // Native code fills the list in place. A return of 0 or less throws the list away, so
        // callers must check for null rather than for an empty list.
        List<SatelliteOperatorInfo> operatorList = new ArrayList<SatelliteOperatorInfo>();
        int ret = getDtvOperatorList_native(satlite_id, operatorList);
        if(ret <= 0){
            operatorList = null;
        }
        return operatorList;
    }
    
    /**
     * Starting from STOPPED means E_SCAN_STATUS_NONE and any unknown code, such as 7 or -1, report
     * stopped. Codes 1, 2, 3 and 4 map to scanning, paused, completed and error.
     */
    public TEnScanStatus getDtvScanStatus() {
    	TEnScanStatus  scanstatus = TEnScanStatus.STATUS_STOPPED;
    	int ret = native_getDtvScanStatus();
        if(ret==E_SCAN_STATUS_PROGRESS)
        	scanstatus= TEnScanStatus.STATUS_SCANNING;
        else if (ret== E_SCAN_STATUS_COMPLETED)
        	scanstatus = TEnScanStatus.STATUS_COMPLEMTED;
        else if (ret== E_SCAN_STATUS_PAUSED)
        	scanstatus = TEnScanStatus.STATUS_PAUSED;
        else if(ret == E_SCAN_STATUS_ERROR)
        	scanstatus= TEnScanStatus.STATUS_ERROR;
        return scanstatus;
    }
    /**
     * Get target region list
     */
    public List<TTargetRegion> getTargetRegionList() {
        // Here 0 is success, and any other native return, positive or negative, gives null.
        List<TTargetRegion>  trs = new ArrayList<TTargetRegion>();
        if(native_getTartgetRegionList(trs)!=0){
        	trs = null;
        	TUtils.logd(TAG," TargetRegionlist null");
        }
        return trs;
    }

    /**
     * The country's ordinal is passed as the fourth native region argument, so reordering the
     * country enum changes what the native call receives.
     */
    public int setPreferredRegion(int region0,int region1,int region2,EnTCLCountry country) {
        return native_setPreferredRegion(region0,region1,region2,country.ordinal());
    }

    /**
     * Enum arguments reach native code as ordinals, here the QAM type, so changing the order of
     * that enum changes the value sent.
     */
    public int lockDVBC(TDVBCTransponder dvbcTP) {
        return native_lockDVBCTransponder(dvbcTP.getFrquency(),dvbcTP.getSymbolRate(),dvbcTP.getQAMType().ordinal());
    }

    /**
     * The tuner type's ordinal fills the native phyChannel parameter, followed by the frequency
     * and bandwidth.
     */
    public int lockDVBT(TEnTunerType type, int frequency,int bandwidth) {
       return native_lockDVBTTransponder(type.ordinal(),frequency,bandwidth);
    }

    public int lockCQAM(TCQAMTransponder cqamTP) {
        return native_lockCQAMTransponder(cqamTP.getFrquency(),cqamTP.getSymbolRate(),cqamTP.getQAMType().ordinal());
    }

    /**
     * Like lockDVBT, this sends the tuner type ordinal as the physical channel argument, with the
     * modulation passed through unchanged.
     */
    public int lockATSC(TEnTunerType type,int frequency ,int modulation) {
        return native_lockATSCTransponder(type.ordinal(), frequency, modulation);
    }

    public int startAtvAutoScan() {
        return native_startAtvAutoScan();
    }

    public int startAtvManualScan(int start,int end){
		 return native_startAtvManualScan(start,end);
    }

    public int startAtvUpdateScan() {
        return native_startAtvUpdateScan();
    }

    /**
     * Only a positive native return counts as stopped; 0 gives false.
     */
    public boolean stopAtvScan() {
        return  (native_stopAtvScan() > 0) ? true:false;
    }

    /**
     * Saves through the manual-scan save call with true, and only a 0 return counts as success.
     */
    public boolean atvSaveProgram(){
        TUtils.logd(TAG, "Enter atvSaveProgram");
        return (setAtvManualScanSave_native(true) == 0);
    }

    public boolean atvCancelSaveProgram(){
        TUtils.logd(TAG, "Enter atvCancelSaveProgram");
        return (CancelSaveAtvScanedChannel_native() == 0);
    }

    public boolean atvReplaceProgram() {
        TUtils.logd(TAG, "Enter atvReplaceProgram");
        return (setAtvManualScanReplace_native() == 0);
    }

    /**
     * Uses the same code-to-status mapping as getDtvScanStatus, applied to the analog status code.
     */
    public TEnScanStatus getAtvScanStatus() {
    	TEnScanStatus  scanstatus = TEnScanStatus.STATUS_STOPPED;
    	int ret = native_getAtvScanStatus();
        if(ret==E_SCAN_STATUS_PROGRESS)
        	scanstatus= TEnScanStatus.STATUS_SCANNING;
        else if (ret== E_SCAN_STATUS_COMPLETED)
        	scanstatus = TEnScanStatus.STATUS_COMPLEMTED;
        else if (ret== E_SCAN_STATUS_PAUSED)
        	scanstatus = TEnScanStatus.STATUS_PAUSED;
        else if(ret == E_SCAN_STATUS_ERROR)
        	scanstatus= TEnScanStatus.STATUS_ERROR;
        return scanstatus;
    }
}
