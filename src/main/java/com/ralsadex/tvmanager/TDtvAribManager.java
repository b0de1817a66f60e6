/*
 * Exposes the ARIB broadcast API as one shared instance, and forwards ARIB events from the TV
 * event register into the TManager message handler. Nearly every method hands its arguments to
 * TvAribApi unchanged and returns its result. A few do more: they assemble a list from repeated
 * calls, convert a disk record from the PVR API, or turn exceptions into false. The constructor
 * registers the event listener, and if construction throws, getInstance hands back null.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Message;

import com.ralsadex.tosapi.common.TvAribApi;
import com.ralsadex.tosapi.dtv.DtvPvrApi;
import com.ralsadex.tvmanager.arib.AribAudioTagInfo;
import com.ralsadex.tvmanager.arib.AribAutoDisplayMessage;
import com.ralsadex.tvmanager.arib.AribBookRecordInfo;
import com.ralsadex.tvmanager.arib.AribCardInfo;
import com.ralsadex.tvmanager.arib.AribCopyControlInfo;
import com.ralsadex.tvmanager.arib.AribDeliveryInfo;
import com.ralsadex.tvmanager.arib.AribGenreInfo;
import com.ralsadex.tvmanager.arib.AribMailItem;
import com.ralsadex.tvmanager.arib.AribMultiviewGroup;
import com.ralsadex.tvmanager.arib.AribPvrAudioStreamInfo;
import com.ralsadex.tvmanager.arib.AribPvrCaptureInfo;
import com.ralsadex.tvmanager.arib.AribPvrClassInfo;
import com.ralsadex.tvmanager.arib.AribPvrEventInfo;
import com.ralsadex.tvmanager.arib.AribPvrFileInfo;
import com.ralsadex.tvmanager.arib.AribPvrFileInfoChange;
import com.ralsadex.tvmanager.arib.AribPvrRecordStartParams;
import com.ralsadex.tvmanager.arib.AribPvrRegisteredDiskInfo;
import com.ralsadex.tvmanager.arib.AribVideoTrackInfo;
import com.ralsadex.tvmanager.arib.EnAribAreaType;
import com.ralsadex.tvmanager.arib.EnAribProgramBroadcastStatus;
import com.ralsadex.tvmanager.arib.EnOadUnzipStatus;
import com.ralsadex.tvmanager.arib.EnTCLBookingExceptionReasonType;
import com.ralsadex.tvmanager.arib.EnTCLMultiviewIndexType;
import com.ralsadex.tvmanager.arib.EnTCLPvrRecordingState;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.DtvPvrDiskInfo;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.channel.TEnTunerType;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;

public class TDtvAribManager {
	public static TDtvAribManager sInstance;
	public TvAribApi mTvAribApi =null;
	public TManagerInner mTManager;
	public TEventRegister mTEventRegister;
	/**
	 * Id returned when the listener was registered. It stays 0 if registration threw.
	 */
	public int mListenerId0;

	/**
	 * Inner (non-static) class, so it reaches the outer mTManager. Its private constructor means
	 * only this manager creates one.
	 */
	public class DtvAribListener implements ITypedEventListener {

		private DtvAribListener() {
		}

		/**
		 * Events of any other type are dropped, and obj3 is never copied into the message.
		 */
		@Override
		public void onEvent(int type, int what, int arg1, int arg2, int obj3) {

			// 33: ARIB event type, forwarded to the manager as message 13
			if (33 == type) {
				// Message.obtain takes a message from Android's pool instead of allocating a new
				// one.
				Message msgTmp = Message.obtain();
				msgTmp.what = what;
				msgTmp.arg1 = arg1;
				msgTmp.arg2 = arg2;
				mTManager.sendMessage(TTvUtils.TV_HANDLER_INDEX_DTV_ARIB_EVENT, msgTmp);
			}
		}
	}
	/**
	 * Steps run in order: fetch the ARIB API, cast the TManager to TManagerInner, then register
	 * the listener. A failed cast propagates out, so getInstance stores null. A failed
	 * registration is only printed, so the manager is still built but receives no events.
	 */
	public TDtvAribManager(Context context) throws Exception {
		mTvAribApi = TvAribApi.getInstance();
		mTManager = (TManagerInner) TManager.getInstance(null);
		mTEventRegister = mTManager.getEventRegister();
		try {
			mListenerId0 = mTEventRegister.registerEventListener(
					33, new DtvAribListener());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * If the constructor throws, sInstance stays null and null is returned. The next call tries
	 * construction again.
	 */
	public static TDtvAribManager getInstance(Context context){

		if(null == sInstance){
			synchronized(TDtvAribManager.class) {
				if(null == sInstance){
					try {
						sInstance = new TDtvAribManager(context);
					} catch (Exception e) {
						sInstance =null;
					}
				}
				}
		}
		return sInstance;
	}

	/**
	 * Methods from here on pass straight through to mTvAribApi with arguments unchanged, unless a
	 * comment says otherwise.
	 */
	public  boolean BCASTest(){
		return mTvAribApi.BCASTest();
	}

	public  int aribGetAreaInfo(EnAribAreaType enAribAreaType){
		return mTvAribApi.aribGetAreaInfo(enAribAreaType);
	}

	public  boolean aribSetAreaInfo(EnAribAreaType enAribAreaType, int value){
		return mTvAribApi.aribSetAreaInfo(enAribAreaType,value);
	}

	public  void changeRegisteredDiskName(String oldDiskName, String newDiskName){
		mTvAribApi.changeRegisteredDiskName(oldDiskName,newDiskName);
	}

	public  void delAllMail(){
		mTvAribApi.delAllMail();
	}

	public  void delMailById(int id){
		mTvAribApi.delMailById(id);
	}

	public  void deletePvrFile(String path, int [] Id){
		mTvAribApi.deletePvrFile(path,Id);
	}

	public  void deletePvrRegisteredDisk(String sUUID){
		mTvAribApi.deletePvrRegisteredDisk(sUUID);
	}

	public  boolean formatPvrDisk(String mountPath){
		return mTvAribApi.formatPvrDisk(mountPath);
	}

	public  boolean getAlwaysWarmStatus(){
		return mTvAribApi.getAlwaysWarmStatus();
	}

	public  boolean getAntennaLnaStatus(){
		return mTvAribApi.getAntennaLnaStatus();
	}


	public List<AribPvrAudioStreamInfo> getAudioTrackInfo(){
		return mTvAribApi.getAudioTrackInfo();
	}

	public List<AribCardInfo> getBCASCardId(){
		return mTvAribApi.getBCASCardId();
	}

	public  String getBoardInfoText(int b, int t){
		return mTvAribApi.getBoardInfoText(b,t);
	}

	/**
	 * Reads the title count first, then fetches one title per index. A count of 3 makes calls for
	 * indexes 0, 1 and 2. A count of zero or less returns an empty list, and the result is never
	 * null.
	 */
	public List<String> getBoardInfoTitle(int b){
		int length=getBoardInfoTitleCount(b);
		List<String> mList=new ArrayList<String>();
		for(int i=0;i<length;i++){
			mList.add(mTvAribApi.getBoardInfoTitle(b,i));
		}
		return mList;
	}

	/**
	 * Also supplies the loop bound for getBoardInfoTitle.
	 */
	public  int getBoardInfoTitleCount(int b){
		return mTvAribApi.getBoardInfoTitleCount(b);
	}

	public  AribBookRecordInfo getBookRecordInfo(){
		return mTvAribApi.getBookRecordInfo();
	}

	public int [] getBookingRepeatScheduleId(int originalScheduleId){
		return mTvAribApi.getBookingRepeatScheduleId(originalScheduleId);
	}

	public int [] getChannelEventShareInfo(int channelId, int value){
		return mTvAribApi.getChannelEventShareInfo(channelId,value);
	}

	public  int getChannelIdByOneTouch(TEnTunerType type, int oneTouch,int minorNumber){
		return mTvAribApi.getChannelIdByOneTouch(type,oneTouch,minorNumber);
	}

	public  String getChannelLogoPath(TEnTunerType type, int channelId){
		return mTvAribApi.getChannelLogoPath(type,channelId);
	}

	public List<AribCopyControlInfo> getCopyControlInfoList(int channelId, int eventId){
		return mTvAribApi.getCopyControlInfoList(channelId,eventId);
	}

	public  int getDefaultRecordDuration(){
		return mTvAribApi.getDefaultRecordDuration();
	}

	public  AribDeliveryInfo getDeliveryInfo(){
		return mTvAribApi.getDeliveryInfo();
	}

	public List<AribGenreInfo> getEventGenreCodeList(){
		return mTvAribApi.getEventGenreCodeList();
	}

	public  String getEventGenreName(int value){
		return mTvAribApi.getEventGenreName(value);
	}

	public  int getEwbsChannel(){
		return mTvAribApi.getEwbsChannel();
	}

	public List<AribMailItem> getMailItem(){
		return mTvAribApi.getMailItem();
	}

	public  AribAutoDisplayMessage getMessage(int msgId){
		return mTvAribApi.getMessage(msgId);
	}

	public  AribMultiviewGroup getMultiviewGroupInfo(int channelId, int groupNum){
		return mTvAribApi.getMultiviewGroupInfo(channelId,groupNum);
	}

	public  AribAudioTagInfo getMutiviewAudioInfo(){
		return mTvAribApi.getMutiviewAudioInfo();
	}

	public  boolean getOadAutoDownloadStatus(){
		return mTvAribApi.getOadAutoDownloadStatus();
	}

	public  boolean getOadManualDownloadFlag(int mode){
		return mTvAribApi.getOadManualDownloadFlag(mode);
	}

	public  int getOneTouchByChannelNum(TEnTunerType type, int major,int minor){
		return mTvAribApi.getOneTouchByChannelNum(type,major,minor);
	}

	public  long getPostcode(){
		return mTvAribApi.getPostcode();
	}

	public  EnAribProgramBroadcastStatus getProgramBroadcastStatus(int channelId){
		return mTvAribApi.getProgramBroadcastStatus(channelId);
	}

	public  boolean getPvrAutoCapture(){
		return mTvAribApi.getPvrAutoCapture();
	}

	public  boolean getPvrAutoDeleteStatus(){
		return mTvAribApi.getPvrAutoDeleteStatus();
	}

	public List<AribPvrCaptureInfo> getPvrCaptureList(String devPath){
		return mTvAribApi.getPvrCaptureList(devPath);
	}

	public List<AribPvrClassInfo> getPvrClassInfoListByPath(String devPath){
		return mTvAribApi. getPvrClassInfoListByPath(devPath);
	}

	public  boolean getPvrDiskAutoSpindown(){
		return mTvAribApi.getPvrDiskAutoSpindown();
	}

	/**
	 * Reads from the PVR API rather than the ARIB API, and copies only the device path and mount
	 * path. Returns null when that API reports no disk info.
	 */
	public DtvPvrDiskInfo getPvrDiskInfo(){
		DtvPvrDiskInfo info =null;
		com.ralsadex.tosapi.model.DtvPvrDiskInfo tosDiskInfo = DtvPvrApi.getInstance().getDiskInfo();
        if (tosDiskInfo != null) {
        	info = new DtvPvrDiskInfo();
        	info.devPath = tosDiskInfo.getDevPath();
            info.mountPath = tosDiskInfo.getMountPath();
        }
		return info;
	}

	public  int getPvrDiskSize(String sUUID){
		return mTvAribApi.getPvrDiskSize(sUUID);
	}

	public List<AribPvrFileInfo> getPvrFileInfoChildrenList(String devpath, int pageNo, int pageNum){
		return mTvAribApi.getPvrFileInfoChildrenList(devpath,pageNo,pageNum);
	}

	public List<AribPvrFileInfo> getPvrFileInfoList(String devpath, AribPvrClassInfo classInfo){
		return mTvAribApi.getPvrFileInfoList(devpath,classInfo);
	}

	public  AribPvrEventInfo getPvrPlayEventInfo(String filePath, long eventId){
		return mTvAribApi.getPvrPlayEventInfo(filePath,eventId);
	}

	/**
	 * Reads getCurrentPlayVideoId. The matching setter, setPvrPlayVideoTrack, calls
	 * setPlayVideoTrack.
	 */
	public  int getPvrPlayVideoTrackIndex(){
		return mTvAribApi.getCurrentPlayVideoId();
	}

	/**
	 * Delegates to getVideoTrackInfoList, whose name differs from this method's.
	 */
	public List<AribVideoTrackInfo> getPvrPlayVideoTrackInfo(){
		return mTvAribApi.getVideoTrackInfoList();
	}

	public  EnTCLPvrRecordingState getPvrRecordingState(TDtvPvrManager.EnTCLDtvRecordID enTCLDtvRecordID){
		return mTvAribApi.getPvrRecordingState(enTCLDtvRecordID);
	}

	public List<AribPvrRegisteredDiskInfo> getPvrRegisteredDisks(){
		return mTvAribApi.getPvrRegisteredDisks();
	}

	public  boolean getSatelliteLnbPowerStatus(){
		return mTvAribApi.getSatelliteLnbPowerStatus();
	}

	public  DtvProgramSignalInfo getSignalInfoByChannelId(int val){
		return mTvAribApi.getSignalInfoByChannelId(val);
	}

	public  boolean isAribDiskInUse(String sUUID){
		return mTvAribApi.isAribDiskInUse(sUUID);
	}

	public  boolean isAribDiskRegistered(String sUUID){
		return mTvAribApi.isAribDiskRegistered(sUUID);
	}

	/**
	 * Any exception from the API is reported as false, so a false result can mean either that the
	 * file is absent or that the call failed.
	 */
	public  boolean isPvrFileExist(String startTime){
		boolean isExit= false;
			try {
				isExit= mTvAribApi.isPvrFileExist(startTime);
			} catch (Exception e) {
				isExit= false;
			}
		return isExit;
	}

	public  void preparePvrRecord(AribPvrRecordStartParams stRecInfo){
		mTvAribApi.preparePvrRecord(stRecInfo);
	}

	public  boolean pvrRegisterDisk(AribPvrRegisteredDiskInfo aribPvrRegisteredDiskInfo){
		return mTvAribApi.pvrRegisterDisk(aribPvrRegisteredDiskInfo);
	}

	public  String readMail(int index){
		return mTvAribApi.readMail(index);
	}

	/**
	 * The same path is sent as both the second and the third argument.
	 */
	public  void selectPvrDisk(String sUUID,String path){
		mTvAribApi.selectPvrDisk(sUUID,path,path);
	}

	public  boolean  setAlwaysWarmStatus(boolean enabled){
		return mTvAribApi.setAlwaysWarmStatus(enabled);
	}

	public  boolean  setAntennaLnaStatus(boolean enabled){
		return mTvAribApi.setAntennaLnaStatus(enabled);
	}

	public  void setDefaultRecordDuration(int minutes){
		mTvAribApi.setDefaultRecordDuration(minutes);
	}

	public  void setExceptionReasonByScheduleId(int scheduleId, EnTCLBookingExceptionReasonType bookingExceptionReasonType){
		mTvAribApi.setExceptionReasonByScheduleId(scheduleId,bookingExceptionReasonType);
	}

	public  boolean  setOadAutoDownloadStatus(boolean enabled){
		return mTvAribApi.setOadAutoDownloadStatus(enabled);
	}

	public  boolean setOadUnzipStatus(EnOadUnzipStatus status){
		return mTvAribApi.setOadUnzipStatus(status);
	}

	public  void setOneTouchByChannelNum(TEnTunerType type, int channelNumber, int keyValue, int chId){
		 mTvAribApi.setOneTouchByChannelNum(type,channelNumber,keyValue,chId);
	}

	public  boolean setPostcode(long postcode){
		return mTvAribApi.setPostcode(postcode);
	}

	public  void setPvrAutoCapture(boolean autoCapture){
		mTvAribApi.setPvrAutoCapture(autoCapture);
	}

	public  void setPvrAutoDeleteStatus(boolean enable){
		mTvAribApi.setPvrAutoDeleteStatus(enable);
	}

	public  void setPvrDiskAutoSpindown(boolean enable){
		mTvAribApi.setPvrDiskAutoSpindown(enable);
	}

	/**
	 * Sets the track that getPvrPlayVideoTrackIndex reads back.
	 */
	public  void setPvrPlayVideoTrack(int trackIndex){
		mTvAribApi.setPlayVideoTrack(trackIndex);
	}

	public  boolean  setSatelliteLnbPowerStatus(boolean enabled){
		return mTvAribApi.setSatelliteLnbPowerStatus(enabled);
	}

	public  void startPvrRecord(TDtvPvrManager.EnTCLDtvRecordID recordId, boolean enable){
		mTvAribApi.startPvrRecord(recordId,enable);
	}

	public  boolean  startReceiveBoardInfo(int boardId){
		return mTvAribApi.startReceiveBoardInfo(boardId);
	}

	public  boolean  stopReceiveBoardInfo(int boardId){
		return mTvAribApi.stopReceiveBoardInfo(boardId);
	}

	public  void switchCurrentProgramComponent(EnTCLMultiviewIndexType multiviewIndexType, int index){
		mTvAribApi.switchCurrentProgramComponent(multiviewIndexType,index);
	}

	public  boolean updateOadManualDownloadFlag(int mode, boolean enable){
		return mTvAribApi.updateOadManualDownloadFlag(mode,enable);
	}

	public  void updatePvrFileInfo(String devPath, AribPvrFileInfoChange changeInfo){
		mTvAribApi.updatePvrFileInfo(devPath,changeInfo);
	}
}
