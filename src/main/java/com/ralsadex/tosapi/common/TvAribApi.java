package com.ralsadex.tosapi.common;

import com.ralsadex.tosapi.model.SignalInfo;
import com.ralsadex.tvmanager.TDtvPvrManager;
import com.ralsadex.tvmanager.arib.AribAudioTagInfo;
import com.ralsadex.tvmanager.arib.AribAutoDisplayMessage;
import com.ralsadex.tvmanager.arib.AribAutoDisplayMessageNative;
import com.ralsadex.tvmanager.arib.AribBookRecordInfo;
import com.ralsadex.tvmanager.arib.AribBookRecordInfoNative;
import com.ralsadex.tvmanager.arib.AribCardInfo;
import com.ralsadex.tvmanager.arib.AribCopyControlInfo;
import com.ralsadex.tvmanager.arib.AribCopyControlnfoItem;
import com.ralsadex.tvmanager.arib.AribDeliveryInfo;
import com.ralsadex.tvmanager.arib.AribGenreInfo;
import com.ralsadex.tvmanager.arib.AribMailItem;
import com.ralsadex.tvmanager.arib.AribMailItemNative;
import com.ralsadex.tvmanager.arib.AribMultiviewGroup;
import com.ralsadex.tvmanager.arib.AribPvrAudioStreamInfo;
import com.ralsadex.tvmanager.arib.AribPvrCaptureInfo;
import com.ralsadex.tvmanager.arib.AribPvrClassInfo;
import com.ralsadex.tvmanager.arib.AribPvrClassInfoNative;
import com.ralsadex.tvmanager.arib.AribPvrEventInfo;
import com.ralsadex.tvmanager.arib.AribPvrFileInfo;
import com.ralsadex.tvmanager.arib.AribPvrFileInfoChange;
import com.ralsadex.tvmanager.arib.AribPvrFileInfoNative;
import com.ralsadex.tvmanager.arib.AribPvrRecordStartParams;
import com.ralsadex.tvmanager.arib.AribPvrRecordStartParamsNative;
import com.ralsadex.tvmanager.arib.AribPvrRegisteredDiskInfo;
import com.ralsadex.tvmanager.arib.AribVideoTrackInfo;
import com.ralsadex.tvmanager.arib.EnAribAreaType;
import com.ralsadex.tvmanager.arib.EnAribProgramBroadcastStatus;
import com.ralsadex.tvmanager.arib.EnAutoDisplayDeletionStatus;
import com.ralsadex.tvmanager.arib.EnAutoDisplayMessagePos;
import com.ralsadex.tvmanager.arib.EnCopyControl;
import com.ralsadex.tvmanager.arib.EnMailType;
import com.ralsadex.tvmanager.arib.EnOadUnzipStatus;
import com.ralsadex.tvmanager.arib.EnPvrContentsType;
import com.ralsadex.tvmanager.arib.EnTCLBookingExceptionReasonType;
import com.ralsadex.tvmanager.arib.EnTCLMultiviewIndexType;
import com.ralsadex.tvmanager.arib.EnTCLPvrRecordingState;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.channel.TEnTunerType;

/**
 * this is a class for arib feature
 *
 */
public class TvAribApi {

    public final static String TAG = "TvAribApi";

    public static TvAribApi sInstance = null;

    /**
     * The instance is created lazily. The null check is repeated inside the class lock so that two
     * threads racing on the first call do not both construct one.
     */
    public static TvAribApi getInstance() {
        if (sInstance == null) {
            synchronized (TvAribApi.class) {
                if (sInstance == null) {
                    sInstance = new TvAribApi();
                }
            }
        }
        return sInstance;
    }

    public TvAribApi() {
    }

    /**
     * Set postcode
     */
    public static native boolean setPostcode_native( long postcode );


    /**
     * Get Postcode
     */
    public static native long getPostcode_native();

    /**
     * Get the Board informations title count
     */
    public static native int getBoardInfoTitleCount_native( int index );

    /**
     * Get the Board informations text
     */
    public static native String getBoardInfoText_native( int index, int eventId );

    /**
     * Get the Board informations title
     */
    public static native String getBoardInfoTitle_native( int index, int eventId );

    public static native boolean stopReceiveBoardInfo_native( int index );

    public static native boolean startReceiveBoardInfo_native( int index );

    /**
     * get broadcast status
     *
     */
    public static native int getProgramBroadcastStatus_Native( int channelId );

    /**
     * Set the Satellite Lnb Power Status
     */
    public static native boolean setSatelliteLnbPowerStatus_native( boolean enable );

    /**
     * Get the Satellite Lnb Power Status
     */
    public static native boolean getSatelliteLnbPowerStatus_native();

    /**
     * Check the OAD auto download Status is enabled or disable
     */
    public static native boolean getOadAutoDownloadStatus_native();

    /**
     * Set the OAD auto download status
     */
    public static native boolean setOadAutoDownloadStatus_native( boolean enable );

    /**
     * BCAS test
     */
    public static native boolean BCASTest_native();

    /**
     * get event Genre name
     *
     */
    public static native String getEventGenreName_native( int genreCode );

    /**
     * get event Genre code
     *
     */
    public static native List<AribGenreInfo> getEventGenreCodeList_native();

    /**
     * get AribBookRecordInfoNative
     *
     */
    public static native AribBookRecordInfoNative getBookRecordInfo_Native();

    /**
     * get PVR record status for a specified record id.
     *
     * @return return PVR status, e.g., recording ,play or idle.
     */
    public static native int getPvrRecordingState_Native( int RecordID );

    /**
     * get play event information
     *
     * @return play event info
     */
    public static native AribPvrEventInfo getPvrPlayEventInfo_Native( String path, long nEventID );

    /**
     * get Aud info for MV
     *
     */
    public static native AribAudioTagInfo getMultiviewAudioInfo_Native();

    /**
     * get register disks
     *
     * @return register disks
     */
    public static native List<AribPvrRegisteredDiskInfo> getPvrRegisteredDisks_Native();

    /**
     * Register a new media disk
     *
     */
    public static native boolean pvrRegisterDisk_Native( AribPvrRegisteredDiskInfo stDiskInfo );

    /**
     * delete register disk
     */
    public static native void deletePvrRegisteredDisk_Native( String strDiskID );

    /**
     * Set one disk name
     */
    public static native void changeRegisteredDiskName_Native( String strNewName, String strDiskID );

    /**
     * format Pvr disk
     */
    public static native boolean formatPvrDisk_Native( String stDidkInfo );

    /**
     * select a Pvr disk
     */
    public static native void selectPvrDisk_Native( String strDiskPath, String strDiskName, String strInputFormat );

    /**
     * start Pvr Recording
     */
    public static native void startPvrRecord_Native( int rec, boolean fromBook );

    /**
     * prepare Pvr record
     */
    public static native void preparePvrRecord_Native( AribPvrRecordStartParamsNative stRecInfo );

    /**
     * get pvr files list
     *
     * @return pvr files list
     */
    public static native List<AribPvrFileInfoNative> getPvrFileInfoList_Native( String target_url,
            AribPvrClassInfoNative pstClassInfo );

    /**
     * get pvr child files list
     *
     * @return pvr child files list
     */
    public static native List<AribPvrFileInfoNative> getPvrFileInfoChildrenList_Native(
            String target_url, int childIndex, int nCount );

    /**
     * update pvr file info
     *
     * @param path pvr path
     */
    public static native void updatePvrFileInfo_Native( String path,
            AribPvrFileInfoChange pstInfoChange );

    /**
     * It deletes a number of one pvr file
     *
     * @param path   pvr path
     * @param index  all number of file
     * @param length length of files
     */
    public static native void deletePvrFile_Native( String path, int[] index, int length );

    /**
     * It check if the pvr file is exist.
     *
     * @param path pvr path
     * for the path whether Exists..
     */
    public static native boolean isPvrFileExist_native( String path );

    /**
     * get the pvr capture list.
     *
     * @return pvr capture list
     */
    public static native List<AribPvrCaptureInfo> getPvrCaptureList_Native( String path );

    /**
     * read Mail
     *
     */
    public static native String readMail_Native( int id );

    /**
     * delete Mail by id
     *
     */
    public static native void delMailById_Native( int id );

    /**
     * del All Mail
     *
     */
    public static native void delAllMail_Native();

    /**
     * get pvr class info list
     *
     * @param path pvr path
     * @return pvr class info list
     */
    public static native List<AribPvrClassInfoNative> getPvrClassInfoListByPath_Native( String path );

    /**
     * get pvr disk size
     *
     * @param target_url pvr path
     * @return s32DiskSize pvr size
     */
    public static native int getPvrDiskSize_Native( String target_url );

    /**
     * set pvr disk auto spindown
     *
     * @param bEnable "true" enable pvr spindown, "false" disable
     */
    public static native void setPvrDiskAutoSpindown_Native( boolean bEnable );

    /**
     * get pvr disk auto spindown status
     *
     * @return pvr spindown status, "true" enable, "false" disable
     */
    public static native boolean getPvrDiskAutoSpindown_Native();

    /**
     * get AudioTrackInfo
     *
     */
    public static native List<AribPvrAudioStreamInfo> getAudioTrackInfo_Native();

    /**
     * set PlayVideoTrack
     *
     */
    public static native void setPlayVideoTrack_Native( int audioCodeId);

    /**
     * get CurrentPlayVideoId
     *
     */
    public static native int getCurrentPlayVideoId_Native();

    /**
     * Set Aribarea info
     */
    public static native boolean aribSetAreaInfo_native( int areaType, int areaInfo );

    /**
     * get MultiviewGroupInfo
     *
     */
    public static native AribMultiviewGroup getMultiviewGroupInfo_Native( int status, int length );

    /**
     * should pvr auto capture
     */
    public static native boolean getPvrAutoCapture_Native();

    /**
     * set pvr auto capture status
     */
    public static native void setPvrAutoCapture_Native( boolean bEnable );

    /**
     * get pvr auto delete status
     */
    public static native boolean getPvrAutoDeleteStatus_Native();

    /**
     * set pvr auto delete status
     */
    public static native void setPvrAutoDeleteStatus_Native( boolean status );

    /**
     * get arib area info type
     */
    public static native int aribGetAreaInfo_native( int areaType );

    /**
     * get Video Track Info List
     *
     */
    public static native List<AribVideoTrackInfo> getVideoTrackInfoList_Native();

    /**
     * get Mail Item
     *
     */
    public static native List<AribMailItemNative> getMailItem_Native();

    /**
     * Get the OAD manual download flag
     */
    public static native boolean getOadManualDownloadFlag_native( int index );

    /**
     * Update the OAD manual download flag
     */
    public static native boolean updateOadManualDownloadFlag_Native( int index, boolean enable );

    /**
     * Get the BCAS card id
     */
    public static native List<AribCardInfo> getBCASCardId_Native();

    /**
     * setExceptionReasonByScheduleId
     *
     */
    public static native void setExceptionReasonByScheduleId_native( int scheduleId,
            int reasonType );

    /**
     * getBookingRepeatScheduleId
     *
     */
    public static native int[] getBookingRepeatScheduleId_native( int scheduleId );

    /**
     * get Message
     *
     */
    public static native AribAutoDisplayMessageNative getMessage_Native( int index );

    /**
     * get delivery info
     *
     */
    public static native AribDeliveryInfo getDeliveryInfo_Native();

    /**
     * set DefaultRecordDuration
     */
    public static native void setDefaultRecordDuration_Native( int duration );

    /**
     * get getDefaultRecordDuration
     */
    public static native int getDefaultRecordDuration_Native();

    /**
     * set OneTouchByChannelNum
     */
    public static native void setOneTouchByChannelNum_Native( int eTunerMode, int iChannelNumber,
            int iKeyValue, int ulChId );

    /**
     * get OneTouchByChannel
     */
    public static native int getOneTouchByChannelNum_Native( int eTunerMode, int iKeyValue, int reason );

    /**
     * set OadUnzipStatus
     */
    public static native boolean setOadUnzipStatus_native( int eUnzipStatus );

    /**
     * setAntennaLnaStatus set LNA status
     */
    public static native boolean setAntennaLnaStatus_native( boolean espantennalnastatus );

    /**
     * setAntennaLnaStatus get LNA status
     */
    public static native boolean getAntennaLnaStatus_native();

    /**
     * getChannelIdByOneTouch
     */
    public static native int getChannelIdByOneTouch_Native( int eTunerMode, int iKey, int reason );

    /**
     * getEwbsChannel
     */
    public static native int getEwbsChannel_Native();

    /**
     * getChannelLogoPath
     */
    public static native String getChannelLogoPath_Native( int TunerType, int channelId );

    /**
     * switch Current Program Component
     */
    public static native void switchCurrentProgramComponent_Native( int index, int mMultiViewIndex );

    /**
     * get checkPvrDiskRegister
     */
    public static native int[] checkPvrDiskRegistered_Native( String strMediaPath );

    /**
     * get getAlwaysWarmStatus
     */
    public static native boolean getAlwaysWarmStatus_native();

    /**
     * set setAlwaysWarmStatus
     */
    public static native boolean setAlwaysWarmStatus_native( boolean espantennalnastatus );

    /**
     * get copy control info list
     */
    public static native List<AribCopyControlnfoItem> getCopyControlInfoList_Native(
            int ServiceID, int EventID );

    /**
     * get getChannelEventShareInfoList
     */
    public static native int[] getChannelEventShareInfo_Native( int Channelnumber, int oldTunerMode );

    /**
     * BCAS test
     */
    public boolean BCASTest() {
        return BCASTest_native();
    }

    /**
     * Set the OAD auto download status
     */
    public boolean setOadAutoDownloadStatus( boolean enable ) {
        return setOadAutoDownloadStatus_native( enable );
    }

    /**
     * Check the OAD auto download Status is enabled or disable
     */
    public boolean getOadAutoDownloadStatus() {
        return getOadAutoDownloadStatus_native();
    }

    /**
     * inquires of program broadcast status
     *
     */
    public EnAribProgramBroadcastStatus getProgramBroadcastStatus( int iProgramNumber ) {
        int statusIndex = getProgramBroadcastStatus_Native( iProgramNumber );
        // The native int is used directly as an index into the enum's declaration order, so
        // constant order must match the native numbering. A negative or too-large value throws
        // ArrayIndexOutOfBoundsException instead of returning a status.
        return EnAribProgramBroadcastStatus.values()[statusIndex];
    }

    /**
     * Get the OAD manual download flag
     */
    public boolean getOadManualDownloadFlag( int hwIndex ) {
        return getOadManualDownloadFlag_native( hwIndex );
    }

    /**
     * Set the OAD manual download status
     */
    public boolean updateOadManualDownloadFlag( int hwIndex, boolean enable ) {
        return updateOadManualDownloadFlag_Native( hwIndex, enable );
    }

    /**
     * Get the Board informations title count
     */
    public int getBoardInfoTitleCount( int indexForOpt ) {
        return getBoardInfoTitleCount_native( indexForOpt );
    }

    /**
     * Get the Board informations text
     */
    public String getBoardInfoText( int eventId, int indexForOpt ) {
        // The arguments are forwarded positionally to the native method, whose parameters are
        // declared as (index, eventId).
        return getBoardInfoText_native( eventId, indexForOpt );
    }

    /**
     * Get the Board informations title
     */
    public String getBoardInfoTitle( int eventId, int indexForOpt ) {
        // The arguments are forwarded positionally to the native method, whose parameters are
        // declared as (index, eventId).
        return getBoardInfoTitle_native( eventId, indexForOpt );
    }

    /**
     * startReceiveBoardInfo
     */
    public boolean startReceiveBoardInfo( int msgIndex ) {
        return startReceiveBoardInfo_native( msgIndex );
    }

    /**
     * stopReceiveBoardInfo
     */
    public boolean stopReceiveBoardInfo( int msgIndex ) {
        return stopReceiveBoardInfo_native( msgIndex );
    }

    /**
     * get the postcode
     *
     * @return long postcode
     */
    public long getPostcode() {
        return getPostcode_native();
    }

    /**
     * set the postcode
     *
     */
    public boolean setPostcode( long key ) {
        return setPostcode_native( key );
    }

    /**
     * Set the Satellite Lnb Power Status
     */
    public boolean setSatelliteLnbPowerStatus( boolean enable ) {
        return setSatelliteLnbPowerStatus_native( enable );
    }

    /**
     * Get the Satellite Lnb Power Status
     */
    public boolean getSatelliteLnbPowerStatus() {
        return getSatelliteLnbPowerStatus_native();
    }

    /**
     * get event Genre name
     *
     * @param genreCode
     */
    public String getEventGenreName( int genreCode ) {
        return getEventGenreName_native( genreCode );
    }

    /**
     * get event Genre code
     *
     */
    public List<AribGenreInfo> getEventGenreCodeList() {
        return getEventGenreCodeList_native();
    }

    /**
     * get BookingInfo
     *
     */
    public AribBookRecordInfo getBookRecordInfo() {

        // A null native record yields null, so callers must handle the case where no booking is
        // available.
        AribBookRecordInfoNative record_native = getBookRecordInfo_Native();
        if (record_native == null) {
            return null;
        } else {
            AribBookRecordInfo record_src = new AribBookRecordInfo();
            record_src.setChannelIndex( record_native.getChannelIndex() );
            // The tuner mode arrives as an ordinal of TEnTunerType; an out-of-range value throws
            // instead of producing a partial record.
            record_src.setTunerMode( TEnTunerType.values()[record_native.getTunerMode()] );
            record_src.setScheduleId( record_native.getScheduleId() );
            return record_src;
        }
    }

    /**
     * get PVR record status for a specified record id.
     *
     * @return PVR status, e.g., recording ,play or idle.
     */
    public EnTCLPvrRecordingState getPvrRecordingState( TDtvPvrManager.EnTCLDtvRecordID RecordID ) {
        // Record IDs and states both cross the native boundary as ordinals. Reordering either enum
        // changes which slot is queried or which state is reported.
        int statusIndex = getPvrRecordingState_Native( RecordID.ordinal() );
        return EnTCLPvrRecordingState.values()[statusIndex];
    }

    /**
     * get play event information
     *
     * @return play event info
     */
    public AribPvrEventInfo getPvrPlayEventInfo( String path, long nEventID ) {
        return getPvrPlayEventInfo_Native( path, nEventID );
    }

    /**
     * get Aud info for MV
     *
     */
    public AribAudioTagInfo getMutiviewAudioInfo() {
        return getMultiviewAudioInfo_Native();
    }

    /**
     * get register disks
     *
     * @return register disks
     */
    public List<AribPvrRegisteredDiskInfo> getPvrRegisteredDisks() {
        return getPvrRegisteredDisks_Native();
    }

    /**
     * Sets the specified parameter value.
     *
     * @param eAreaType
     * @param areaInfo
     * @return true/false
     */
    public boolean aribSetAreaInfo( EnAribAreaType eAreaType, int areaInfo ) {
        // The area type is sent as its ordinal, so EnAribAreaType order must match the native
        // numbering.
        return aribSetAreaInfo_native( eAreaType.ordinal(), areaInfo );
    }

    /**
     * get arib area info
     *
     * @param eAreaType
     */
    public int aribGetAreaInfo( EnAribAreaType eAreaType ) {
        // This uses the same ordinal mapping as aribSetAreaInfo.
        return aribGetAreaInfo_native( eAreaType.ordinal() );
    }

    /**
     * get MultiviewGroupInfo
     *
     */
    public AribMultiviewGroup getMultiviewGroupInfo( int group_index, int vidpid_index ) {
        return getMultiviewGroupInfo_Native( group_index, vidpid_index );
    }

    /**
     * should pvr auto capture
     */
    public boolean getPvrAutoCapture() {
        return getPvrAutoCapture_Native();
    }

    /**
     * set pvr auto capture status
     */
    public void setPvrAutoCapture( boolean bEnable ) {
        setPvrAutoCapture_Native( bEnable );
    }

    /**
     * Register a new media disk
     *
     * @param stDiskInfo [in] media disk info
     */
    public boolean pvrRegisterDisk( AribPvrRegisteredDiskInfo stDiskInfo ) {
        return pvrRegisterDisk_Native( stDiskInfo );
    }

    /**
     * delete register disk
     */
    public void deletePvrRegisteredDisk( String strDiskID ) {
        deletePvrRegisteredDisk_Native( strDiskID );
    }

    /**
     * Set one disk name
     */
    public void changeRegisteredDiskName( String newDiskName,
            String strDiskPath ) {
        changeRegisteredDiskName_Native( newDiskName, strDiskPath );
    }

    /**
     * format Pvr disk Formats a specific Disk
     *
     * @param stDidkInfo [in] Disk info
     * @return whether format success
     */
    public boolean formatPvrDisk( String stDidkInfo ) {
        return formatPvrDisk_Native( stDidkInfo );
    }

    /**
     * select a Pvr disk
     */
    public void selectPvrDisk( String strDiskPath, String strDiskName,
            String strInputFormat ) {
        selectPvrDisk_Native( strDiskPath, strDiskName, strInputFormat );
    }

    /**
     * prepare Pvr record
     */
    public void preparePvrRecord( AribPvrRecordStartParams stRecInfo ) {
        // The caller's parameters are rebuilt into the native form, with the record ID sent as its
        // ordinal. A null stRecInfo or a null record ID throws NullPointerException.
        AribPvrRecordStartParamsNative recordStart_native = new AribPvrRecordStartParamsNative();
        recordStart_native.setBookId( stRecInfo.getBookId() );
        recordStart_native.setChannelId( stRecInfo.getChannelId() );
        recordStart_native.setDefaultDuration( stRecInfo.getDefaultDuration() );
        recordStart_native.seteRecordID( stRecInfo.geteRecordID().ordinal() );
        recordStart_native.setFromBook( stRecInfo.isFromBook() );
        preparePvrRecord_Native( recordStart_native );
    }

    /**
     * start Pvr Recording
     */
    public void startPvrRecord( TDtvPvrManager.EnTCLDtvRecordID id, boolean fromBook ) {
        // The record ID crosses to native as its ordinal, so the enum order must match the native
        // numbering.
        startPvrRecord_Native( id.ordinal(), fromBook );
    }

    /**
     * get pvr files list
     *
     * @return pvr files list
     */
    public List<AribPvrFileInfo> getPvrFileInfoList(
            String path, AribPvrClassInfo pstClassInfo ) {
        // A class with length 0 returns null before any native call, so callers get the same null
        // for "nothing requested" as for a native failure.
        if (pstClassInfo.getLength() == 0) {
            return null;
        }
        AribPvrClassInfoNative classInfo_native = new AribPvrClassInfoNative();
        classInfo_native.setLength( pstClassInfo.getLength() );
        // The contents type is narrowed to a byte ordinal, which only works while
        // EnPvrContentsType has at most 128 constants.
        classInfo_native.setType( (byte) pstClassInfo.getType().ordinal() );

        // A null result from the native layer is passed on as null; an empty native list gives an
        // empty, non-null list.
        List<AribPvrFileInfoNative> fileInfoList = getPvrFileInfoList_Native( path, classInfo_native );
        if (fileInfoList == null) {
            return null;
        }
        List<AribPvrFileInfo> fileinfo_src = new ArrayList<AribPvrFileInfo>();
        // Each native entry is copied field by field into a new Java object, so the returned list
        // keeps the native order and size. A field added to the file info classes must be added
        // here and in getPvrFileInfoChildrenList.
        for (int i = 0; i < fileInfoList.size(); i++) {
            AribPvrFileInfo fileinfo = new AribPvrFileInfo();

            // Tuner type and contents type are decoded from ordinals. One out-of-range entry
            // throws and discards the whole list.
            fileinfo.setTunerType( TEnTunerType.values()[fileInfoList.get( i )
                    .getTunerType()] );
            fileinfo.setChannelNum( fileInfoList.get( i ).getChannelNum() );
            fileinfo.setChildrenCount( fileInfoList.get( i )
                    .getChildrenCount() );
            fileinfo.setContentsType( EnPvrContentsType.values()[fileInfoList
                    .get( i ).getContentsType()] );
            fileinfo.setIndex( fileInfoList.get( i ).getIndex() );
            fileinfo.setInvalid( fileInfoList.get( i ).isInvalid() );
            fileinfo.setLengthInSeconds( fileInfoList.get( i )
                    .getLengthInSeconds() );
            fileinfo.setNew( fileInfoList.get( i ).isNew() );
            fileinfo.setProtected( fileInfoList.get( i ).isProtected() );
            fileinfo.setFolder( fileInfoList.get( i ).isFolder() );
            fileinfo.setPstrChannelName( fileInfoList.get( i )
                    .getPstrChannelName() );
            fileinfo
                    .setPstrTitleName( fileInfoList.get( i ).getPstrTitleName() );
            fileinfo.setPstrFilePathAndName( fileInfoList.get( i )
                    .getPstrFilePathAndName() );
            fileinfo.setRecordFinished( fileInfoList.get( i )
                    .isRecordFinished() );
            fileinfo.setSatelliteId( fileInfoList.get( i ).getSatelliteId() );
            fileinfo.setStartDate( fileInfoList.get( i ).getStartDate() );
            fileinfo.setStartHour( fileInfoList.get( i ).getStartHour() );
            fileinfo.setStartMinute( fileInfoList.get( i ).getStartMinute() );
            fileinfo.setStartMonth( fileInfoList.get( i ).getStartMonth() );
            fileinfo.setStartSecond( fileInfoList.get( i ).getStartSecond() );
            fileinfo.setStartYear( fileInfoList.get( i ).getStartYear() );
            fileinfo.setRating( fileInfoList.get( i ).getRating() );

            fileinfo_src.add( fileinfo );
        }
        return fileinfo_src;
    }

    /**
     * get pvr child files list
     *
     * @return pvr child files list
     */
    public List<AribPvrFileInfo> getPvrFileInfoChildrenList(
            String target_url, int childIndex, int nCount ) {
        // A requested count of 0 returns null without calling the native layer. Other values,
        // including negative ones, are passed through unchecked.
        if (nCount == 0) {
            return null;
        }
        List<AribPvrFileInfoNative> fileInfoList = getPvrFileInfoChildrenList_Native(
                target_url, childIndex, nCount );
        if (fileInfoList == null) {
            return null;
        }
        List<AribPvrFileInfo> fileinfo_src = new ArrayList<AribPvrFileInfo>();
        for (int i = 0; i < fileInfoList.size(); i++) {
            AribPvrFileInfo fileinfo = new AribPvrFileInfo();

            // This uses the same ordinal decoding as getPvrFileInfoList, so both copies must
            // change together if the enum order changes.
            fileinfo.setTunerType( TEnTunerType.values()[fileInfoList.get( i )
                    .getTunerType()] );
            fileinfo.setChannelNum( fileInfoList.get( i ).getChannelNum() );
            fileinfo.setChildrenCount( fileInfoList.get( i )
                    .getChildrenCount() );
            fileinfo.setContentsType( EnPvrContentsType.values()[fileInfoList
                    .get( i ).getContentsType()] );
            fileinfo.setIndex( fileInfoList.get( i ).getIndex() );
            fileinfo.setInvalid( fileInfoList.get( i ).isInvalid() );
            fileinfo.setLengthInSeconds( fileInfoList.get( i )
                    .getLengthInSeconds() );
            fileinfo.setNew( fileInfoList.get( i ).isNew() );
            fileinfo.setProtected( fileInfoList.get( i ).isProtected() );
            fileinfo.setFolder( fileInfoList.get( i ).isFolder() );
            fileinfo.setPstrChannelName( fileInfoList.get( i )
                    .getPstrChannelName() );
            fileinfo
                    .setPstrTitleName( fileInfoList.get( i ).getPstrTitleName() );
            fileinfo.setPstrFilePathAndName( fileInfoList.get( i )
                    .getPstrFilePathAndName() );
            fileinfo.setRecordFinished( fileInfoList.get( i )
                    .isRecordFinished() );
            fileinfo.setSatelliteId( fileInfoList.get( i ).getSatelliteId() );
            fileinfo.setStartDate( fileInfoList.get( i ).getStartDate() );
            fileinfo.setStartHour( fileInfoList.get( i ).getStartHour() );
            fileinfo.setStartMinute( fileInfoList.get( i ).getStartMinute() );
            fileinfo.setStartMonth( fileInfoList.get( i ).getStartMonth() );
            fileinfo.setStartSecond( fileInfoList.get( i ).getStartSecond() );
            fileinfo.setStartYear( fileInfoList.get( i ).getStartYear() );
            fileinfo.setRating( fileInfoList.get( i ).getRating() );

            fileinfo_src.add( fileinfo );
        }
        return fileinfo_src;
    }

    /**
     * update pvr file info
     *
     * @param path pvr path
     */
    public void updatePvrFileInfo(
        String path, AribPvrFileInfoChange pstInfoChange ) {
        updatePvrFileInfo_Native( path, pstInfoChange );
    }

    /**
     * It deletes a nummber of pvr file
     *
     * @param path   pvr path
     * @param index  all number of file
     */
    public void deletePvrFile( String path, int[] index ) {
        // The length is taken from the array itself, so the native side receives exactly the
        // number of indexes given. A null array throws here.
        deletePvrFile_Native( path, index, index.length );
    }

    /**
     * It check if the pvr file is exist.
     *
     * @param path pvr path
     * for the path whether Exists..
     */
    public boolean isPvrFileExist( String path ) {
        return isPvrFileExist_native( path );
    }

    /**
     * get the pvr capture list.
     *
     * @return pvr capture list
     */
    public List<AribPvrCaptureInfo> getPvrCaptureList( String path ) {
        return getPvrCaptureList_Native( path );
    }

    /**
     * get pvr class info list
     *
     * @param path pvr path
     * @return pvr class info list
     */
    public List<AribPvrClassInfo> getPvrClassInfoListByPath( String path ) {
        // A null result maps to null. Otherwise each class entry's type ordinal is decoded, and an
        // out-of-range type throws.
        List<AribPvrClassInfoNative> classInfoList = getPvrClassInfoListByPath_Native( path );
        if (classInfoList == null) {
            return null;
        }
        List<AribPvrClassInfo> classInfo_src = new ArrayList<AribPvrClassInfo>();
        for (int i = 0; i < classInfoList.size(); i++) {
            AribPvrClassInfo classinfo = new AribPvrClassInfo();

            classinfo.setLength( classInfoList.get( i ).getLength() );
            classinfo.setType( EnPvrContentsType.values()[classInfoList
                    .get( i ).getType()] );
            classInfo_src.add( classinfo );
        }
        return classInfo_src;
    }

    /**
     * switch Current Program Component
     *
     */
    public void switchCurrentProgramComponent( EnTCLMultiviewIndexType muxiIndex,
            int gropuIndex ) {
        // The multiview index is sent as an ordinal of EnTCLMultiviewIndexType.
        switchCurrentProgramComponent_Native( muxiIndex.ordinal(), gropuIndex );
    }

    /**
     * get pvr disk size
     *
     * @param path pvr path
     * @return s32DiskSize pvr size
     */
    public int getPvrDiskSize( String path ) {
        return getPvrDiskSize_Native( path );
    }

    /**
     * set pvr disk auto spindown
     *
     * @param bEnable "true" enable pvr spindown, "false" disable
     */
    public void setPvrDiskAutoSpindown( boolean bEnable ) {
        setPvrDiskAutoSpindown_Native( bEnable );
    }

    /**
     * get pvr disk auto spindown status
     *
     * @return pvr spindown status, "true" enable, "false" disable
     */
    public boolean getPvrDiskAutoSpindown() {
        return getPvrDiskAutoSpindown_Native();
    }

    /**
     * set pvr auto delete status
     *
     * @param status
     */
    public void setPvrAutoDeleteStatus( boolean status ) {
        setPvrAutoDeleteStatus_Native( status );
    }

    /**
     * get pvr auto delete status
     *
     */
    public boolean getPvrAutoDeleteStatus() {
        return getPvrAutoDeleteStatus_Native();
    }

    /**
     * get CurrentPlayVideoId
     *
     */
    public int getCurrentPlayVideoId() {
        return getCurrentPlayVideoId_Native();
    }

    /**
     * get AudioTrackInfo
     *
     */
    public List<AribPvrAudioStreamInfo> getAudioTrackInfo() {
        return getAudioTrackInfo_Native();
    }

    /**
     * set PlayVideoTrack
     *
     * @param PlayVideoTrackId
     */
    public void setPlayVideoTrack( int PlayVideoTrackId ) {
        setPlayVideoTrack_Native( PlayVideoTrackId );
    }

    /**
     * get VideoTrackInfoList
     *
     */
    public List<AribVideoTrackInfo> getVideoTrackInfoList() {
        return getVideoTrackInfoList_Native();
    }

    /**
     * read Mail
     *
     */
    public String readMail( int stMessageItem ) {
        return readMail_Native( stMessageItem );
    }

    /**
     * delete Mail by id
     *
     */
    public void delMailById( int miID ) {
        delMailById_Native( miID );
    }

    /**
     * get MailItem
     *
     */
    public List<AribMailItem> getMailItem() {
        // A null native list returns null. An empty list returns an empty list.
        List<AribMailItemNative> itemList = getMailItem_Native();
        if (itemList == null) {
            return null;
        } else {
            List<AribMailItem> item_list_src = new ArrayList<AribMailItem>();
            for (AribMailItemNative item : itemList) {
                AribMailItem item_src = new AribMailItem();
                item_src.setId( item.getId() );
                // The mail type is an ordinal into EnMailType, so its declaration order must match
                // the native numbering.
                item_src.setMailType( EnMailType.values()[item.getMailType()] );
                item_src.setTitle( item.getTitle() );
                item_src.setTime( item.getTime() );
                item_src.setButton( item.isButton() );
                item_src.setIcon( item.isIcon() );
                item_src.setRead( item.isRead() );
                item_src.setDel( item.isDel() );
                item_list_src.add( item_src );
            }
            return item_list_src;
        }
    }

    /**
     * delete all mail
     *
     */
    public void delAllMail() {
        delAllMail_Native();
    }

    /**
     * Get the BCAS card id
     *
     */
    public List<AribCardInfo> getBCASCardId() {
        return getBCASCardId_Native();
    }

    /**
     * set ExceptionReason
     *
     * @param scheduleId
     */
    public void setExceptionReasonByScheduleId( int scheduleId,
            EnTCLBookingExceptionReasonType reasonType ) {
        // The reason type is sent as its ordinal.
        setExceptionReasonByScheduleId_native( scheduleId, reasonType.ordinal() );
    }

    /**
     * get BookingRepeatSchedulId
     *
     * @param scheduleId
     */
    public int[] getBookingRepeatScheduleId( int scheduleId ) {
        // The native array is returned as is, including null.
        return getBookingRepeatScheduleId_native( scheduleId );
    }

    /**
     * get Message
     *
     */
    public AribAutoDisplayMessage getMessage( int msgId ) {
        // A null native message returns null. Otherwise both enum fields are decoded from
        // ordinals, and an out-of-range value throws.
        AribAutoDisplayMessageNative message_native = getMessage_Native( msgId );
        if (message_native == null) {
            return null;
        } else {
            AribAutoDisplayMessage message_src = new AribAutoDisplayMessage();
            message_src.setEmmMsgPos( EnAutoDisplayMessagePos.values()[message_native
                    .getEmmMsgPos()] );
            message_src
                    .setDeletionStatus( EnAutoDisplayDeletionStatus.values()[message_native
                            .getDeletionStatus()] );
            message_src.setDisplayDuration1( message_native
                    .getDisplayDuration1() );
            message_src.setDisplayDuration2( message_native
                    .getDisplayDuration2() );
            message_src.setDisplayDuration3( message_native
                    .getDisplayDuration3() );
            message_src.setDisplayCycle( message_native.getDisplayCycle() );
            message_src.setMsg( message_native.getMsg() );
            return message_src;
        }
    }

    /**
     * get delivery info
     *
     */
    public AribDeliveryInfo getDeliveryInfo() {
        return getDeliveryInfo_Native();
    }

    /**
     * set DefaultRecordDuration
     *
     */
    public void setDefaultRecordDuration( int DefaultRecordDuration ) {
        setDefaultRecordDuration_Native( DefaultRecordDuration );
    }

    /**
     * get getDefaultRecordDuration
     *
     */
    public int getDefaultRecordDuration() {
        return getDefaultRecordDuration_Native();
    }

    /**
     * set OneTouchByChannelNum
     *
     */
    public void setOneTouchByChannelNum( TEnTunerType eTunerMode,
        int iChannelNumber, int iKeyValue, int ulChId ) {
        // The tuner mode is sent as its ordinal of TEnTunerType. A null tuner mode throws.
        setOneTouchByChannelNum_Native( eTunerMode.ordinal(),
                iChannelNumber, iKeyValue, ulChId );
    }

    /**
     * get getOneTouchByChannelNum
     *
     */
    public int getOneTouchByChannelNum( TEnTunerType eTunerMode,
        int iKeyValue, int reason ) {
        // This uses the same tuner-mode ordinal mapping as setOneTouchByChannelNum.
        return getOneTouchByChannelNum_Native( eTunerMode.ordinal(), iKeyValue,
                reason );
    }

    /**
     * set OadUnzipStatus
     *
     */
    public boolean setOadUnzipStatus( EnOadUnzipStatus eUnzipStatus ) {
        // The unzip status is sent as its ordinal of EnOadUnzipStatus.
        return setOadUnzipStatus_native( eUnzipStatus.ordinal() );
    }

    /**
     * setAntennaLnaStatus
     *
     * @param espantennalnastatus
     */
    public boolean setAntennaLnaStatus( boolean espantennalnastatus ) {
        return setAntennaLnaStatus_native( espantennalnastatus );
    }

    /**
     * getAntennaLnaStatus
     *
     */
    public boolean getAntennaLnaStatus() {
        return getAntennaLnaStatus_native();
    }

    /**
     * get getChannelIdByOneTouch
     *
     */
    public int getChannelIdByOneTouch( TEnTunerType eTunerMode, int iKey,
        int reason ) {
        // The tuner mode is sent as its ordinal. The result is whatever int the native layer
        // returns.
        return getChannelIdByOneTouch_Native( eTunerMode.ordinal(), iKey,
                reason );
    }

    /**
     * get getEwbsChannel
     *
     */
    public int getEwbsChannel() {
        return getEwbsChannel_Native();
    }

    /**
     * get getChannelLogoPath
     *
     */
    public String getChannelLogoPath( TEnTunerType type, int iKey ) {
        // The tuner type is sent as its ordinal, together with the key value as given.
        return getChannelLogoPath_Native( type.ordinal(), iKey );
    }

    /**
     * get getAlwaysWarmStatus
     *
     */
    public boolean getAlwaysWarmStatus() {
        return getAlwaysWarmStatus_native();
    }

    /**
     * setAlwaysWarmStatus
     *
     * @param espalwayswarmstatus
     */
    public boolean setAlwaysWarmStatus( boolean espalwayswarmstatus ) {
        return setAlwaysWarmStatus_native( espalwayswarmstatus );
    }

    /**
     * getCopyControlInfoList
     *
     */
    public List<AribCopyControlInfo> getCopyControlInfoList( int id, int ExtraData ) {
        // A null native list returns null. Each item's copy-control value is an ordinal into
        // EnCopyControl.
        List<AribCopyControlnfoItem> CopyControlInfoList = getCopyControlInfoList_Native(
                id, ExtraData );

        if (CopyControlInfoList == null) {
            return null;
        } else {
            List<AribCopyControlInfo> CopyControlInfo_list_src = new ArrayList<AribCopyControlInfo>();
            for (int i = 0; i < CopyControlInfoList.size(); i++) {
                AribCopyControlInfo controlinfo = new AribCopyControlInfo();
                controlinfo.setTag( CopyControlInfoList.get( i ).getTag() );
                controlinfo.setCopyControl( EnCopyControl.values()[CopyControlInfoList
                        .get( i ).getCopyControl()] );
                CopyControlInfo_list_src.add( controlinfo );
            }
            return CopyControlInfo_list_src;
        }
    }

    /**
     * getChannelEventShareInfo
     *
     */
    public int[] getChannelEventShareInfo( int id, int ExtraData ) {
        // The native array is returned as is, including null.
        return getChannelEventShareInfo_Native( id, ExtraData );
    }

    /**
     * get signal info of a channel
     *
     */
    public DtvProgramSignalInfo getSignalInfoByChannelId( int id ) {
        // Only quality and strength are copied into the result. A null native answer returns null.
        SignalInfo mSignals = getSignalInfoByChannelId_native( id );
        if (mSignals == null) {
            return null;
        } else {
            DtvProgramSignalInfo eProgramSignalInfo = new DtvProgramSignalInfo();
            eProgramSignalInfo.signalquality = mSignals.getSigQuality();
            eProgramSignalInfo.signalStrength = mSignals.getSigStrength();
            return eProgramSignalInfo;
        }
    }

    /**
     * get whether the disk is registered
     *
     */
    public boolean isAribDiskRegistered( String path ) {
        // Element 0 of the returned array is read as the registration flag; any nonzero value
        // counts as registered. A null or empty array throws here rather than returning false.
        int[] registered = checkPvrDiskRegistered_Native( path );
        if (registered[0] != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * get whether the disk is inuse
     *
     */
    public boolean isAribDiskInUse( String path ) {
        // Element 1 of the same array is read as the in-use flag, so the array must hold at least
        // two entries. Each call queries the native layer again instead of reusing a result from
        // isAribDiskRegistered.
        int[] registered = checkPvrDiskRegistered_Native( path );
        if (registered[1] != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * getSignalInfoByChannelId
     *
     */
    public static native SignalInfo getSignalInfoByChannelId_native( int id );

}
