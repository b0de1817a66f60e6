/*
 * TVService holds one broadcast channel's attributes as public mutable fields. Two static
 * factories build it from either a DvbChannelInfo or a ProgramInfoInner, choosing a subclass by
 * delivery type, and a private method converts it back to a ProgramInfoInner. EPG event queries go
 * to TvChannelApi keyed by mChannelId, while audio and video standard and AFT queries are keyed by
 * mNumber, so both ids must be filled in for those calls to reach the right channel. The
 * ARIB-related fields (provider name, special flag, TS name) are copied in each conversion only
 * when TUtils.getAribFlag() is true; otherwise they keep their Java defaults.
 */
package tvos.tv.channel;

import android.text.format.Time;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.util.ArrayList;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.common.ProgramInfoInner;
import tvos.tv.impl.TManagerInner;

public class TVService {

	public static final String FAVORITE = "favorite";

	public static final String KEY = "key";
	public static final String NUMBER = "number";
	public static final String SKIPPED = "skipped";
	public static final String DELETED = "deleted";
	public static final String LOCKED = "locked";
	public static final String IS_CAM = "is_cam";
	public static final String SERVICE_TYPE = "service_type";
	public static final String NAME = "name";
	public static final String DELIVERY_TYPE = "delivery_type";
	public static final String FREQUENCY = "frequency";
	public static final String SCRAMBLED = "scrambled";
	public static final String SERVICE_ID = "service_id";
	public static final String TS_ID = "ts_id";
	public static final String ON_ID = "on_id";
	public static final String CHANNEL_ID = "channel_id";
	public static final String IS_HD = "is_hd";
	public static final String LCN = "lcn";
	public static final String SIMUCAST_LCN = "simu_lcn";
	public static final String IS_NUMERIC = "is_numeric";
	public static final String IS_SPECIAL = "is_special";

	public static final String EDIT_DELETE = "delete";
	public static final String EDIT_SKIP = "skip";

	/**
	 * Obtained once per instance at construction; the cast throws ClassCastException if the shared
	 * TManager instance is not a TManagerInner.
	 */
	public TManagerInner mTManager = ((TManagerInner) TManager.getInstance(null));
	public static final String TAG = "TVService";

	public int mKey;
	/**
	 * Defaults to 0 until a factory or setNumber assigns it; the standard and AFT methods below
	 * pass this number, not mChannelId, to the API.
	 */
	public int mNumber = 0;
	public boolean mSkipped;
	public boolean mDeleted;
	public boolean mLocked;
	public EnTCLMemberServiceType mServiceType;
	public boolean mIsCam;
	public String mName;
	public boolean mFavorite;
	public boolean mIsNumeric;
	public TTransponder mTransponder;
	public boolean mScrambled;
	public int mServiceID;
	public int mTsID;
	public int mOnID;
	public int mChannelId;
	public boolean mIsHD;
	public int mLcn;
	public int mSimucastLcn;

	
	/**
	 * Filled from is_have_unlocked or isUnlocked by the factories and written back as isUnlocked
	 * by innerTTVService2ProgramInner.
	 */
	public boolean mUnlockedTemp; 

	public String mProvideName;
	public boolean mIsSpecial;
	public String mTsName;
	/**
	 * Both PID fields are filled only by innerDvbChannel2TVService; a service built by
	 * innerProgram2Outer keeps them at 0.
	 */
	public int mCurVideoPid;
	public int mCurAudioPid;
	public boolean mIsAppVisible;

	/**
	 * Fetched at construction, so every instance talks to the same API object that getInstance
	 * returns.
	 */
	public TvChannelApi mTvChannelApi = TvChannelApi.getInstance();

	/**
	 * Returns null for null input. Otherwise deliveryType and serviceType are used as indexes into
	 * enum values() arrays, so an out-of-range value throws ArrayIndexOutOfBoundsException. DVB-S
	 * yields a TVSatelliteService carrying the satellite id, ATSC or CQAM yields a TVATSCService,
	 * and any other type yields a plain TVService.
	 */
	public static TVService innerDvbChannel2TVService(DvbChannelInfo dc) {
		TVService tvService = null;
		if (dc != null) {

			TEnTunerType type = TEnTunerType.values()[dc.deliveryType];

			if (type == TEnTunerType.TUNER_DVBS) {
				TVSatelliteService tvs = new TVSatelliteService();
				tvs.mSatelliteId = dc.satelliteId;
				tvService = tvs;

			} else if (type == TEnTunerType.TUNER_ATSC || type == TEnTunerType.TUNER_CQAM) {
				tvService = new TVATSCService();
			} else {
				tvService = new TVService();
			}

			tvService.mKey = dc.channelDBPrimaryKey;
			tvService.mNumber = dc.channelNumber;

			tvService.mSkipped = dc.is_skip;

			tvService.mDeleted = dc.is_deleted;
			tvService.mIsCam = dc.is_ci_op;

			tvService.mServiceType = EnTCLMemberServiceType.values()[dc.serviceType];
			tvService.mName = dc.serviceName;

			// The transponder comes from the same tuner type that chose the subclass, and its
			// result is dereferenced at once, so createTransponder must not return null for any
			// type.
			tvService.mTransponder = TTransponder.createTransponder(type);
			tvService.mTransponder.mFrequency = dc.frequency;

			tvService.mFavorite = dc.is_favor;

			tvService.mLocked = dc.is_lock;
			tvService.mScrambled = dc.is_scramble;

			tvService.mServiceID  = dc.serviceID;
			tvService.mTsID  = dc.transportStreamId;
			tvService.mOnID = dc.originalNetworkId;

			tvService.mUnlockedTemp = dc.is_have_unlocked;
			tvService.mChannelId = dc.channelId;
			tvService.mIsHD = dc.is_hd;
			tvService.mLcn = dc.lcn;
			tvService.mSimucastLcn = dc.simuLcn;
			
			// With the ARIB flag off, mProvideName and mTsName stay null and mIsSpecial stays
			// false.
			if (TUtils.getAribFlag()) {
				tvService.mProvideName = dc.provideName;
				
				final int real_service_type = dc.real_service_type;
				
				// Only the raw service types 0xa1, 0xa2 and 0xa3 mark the channel as special; for
				// example 0xa2 gives true and 0x01 gives false.
				tvService.mIsSpecial = (real_service_type == 0xa1 || real_service_type == 0xa2 ||real_service_type == 0xa3);
				
				tvService.mTsName = dc.tsName;

			}
			
			tvService.mCurVideoPid = dc.videoPid;
			tvService.mCurAudioPid = dc.audioPid;
			
			tvService.mIsAppVisible = dc.is_app_visible;
		}
		return tvService;
	}

	/**
	 * Same null rule and subclass choice as innerDvbChannel2TVService, except that ISDB-S also
	 * yields a TVSatelliteService here. The service type arrives as an enum and is assigned
	 * directly, and the special flag is copied as a boolean rather than derived from a raw type.
	 */
	public static TVService innerProgram2Outer(ProgramInfoInner programInner) {
		TVService tvService = null;
		if (programInner != null) {

			TEnTunerType type = TEnTunerType.values()[programInner.deliveryType];

			if (type == TEnTunerType.TUNER_DVBS || type == TEnTunerType.TUNER_ISDB_S) {
				TVSatelliteService tvs = new TVSatelliteService();
				tvs.mSatelliteId = programInner.satelliteId;
				tvService = tvs;

			} else if (type == TEnTunerType.TUNER_ATSC || type == TEnTunerType.TUNER_CQAM) {
				tvService = new TVATSCService();
			} else {
				tvService = new TVService();
			}

			tvService.mKey = programInner.dbPrimaryKey;
			tvService.mNumber = programInner.number;

			tvService.mSkipped = programInner.isSkip;

			tvService.mDeleted = programInner.isDelete;

			tvService.mServiceType = programInner.serviceType;
			tvService.mName = programInner.programName;

			tvService.mTransponder = TTransponder.createTransponder(type);
			tvService.mTransponder.mFrequency = programInner.freq;

			tvService.mFavorite = programInner.isFavorite;
			tvService.mIsNumeric = programInner.isNumeric;

			tvService.mLocked = programInner.isLock;
			tvService.mScrambled = programInner.isScramble;

			tvService.mServiceID  = programInner.serviceID;
			tvService.mTsID  = programInner.transportStreamID;
			tvService.mOnID = programInner.onID;

			tvService.mUnlockedTemp = programInner.isUnlocked;
			tvService.mChannelId = programInner.channelId;

			tvService.mIsCam = programInner.isCiOp;

			tvService.mIsHD = programInner.isHD;
			tvService.mLcn = programInner.lcn;
			tvService.mSimucastLcn = programInner.simuLcn;

			if (TUtils.getAribFlag()) {
				tvService.mProvideName = programInner.provideName;
				tvService.mIsSpecial = programInner.isSpecial;
				tvService.mTsName = programInner.tsName;
			}
			tvService.mIsAppVisible = programInner.isAppVisible;
		}
		return tvService;
	}

	/**
	 * Inverse of innerProgram2Outer: deliveryType is written as the ordinal of the transponder's
	 * tuner type, so feeding the result back through innerProgram2Outer picks the same subclass.
	 * Satellite id and the PIDs are not written. mTransponder must be non-null or this throws
	 * NullPointerException.
	 */
	private ProgramInfoInner innerTTVService2ProgramInner() {
		ProgramInfoInner dc = new ProgramInfoInner();

		dc.dbPrimaryKey = mKey;
		dc.number = mNumber;

		dc.isSkip = mSkipped;
		dc.isDelete = mDeleted;

		dc.serviceType = mServiceType;
		dc.programName = mName;

		dc.freq = mTransponder.mFrequency;
		dc.deliveryType = mTransponder.mTunerType.ordinal();
		dc.isFavorite = mFavorite;
		dc.isNumeric = mIsNumeric;

		dc.isLock = mLocked;
		dc.isScramble = mScrambled;

		dc.serviceID  = mServiceID;
		dc.transportStreamID  = mTsID;
		dc.onID = mOnID;

		dc.isUnlocked = mUnlockedTemp;

		dc.isCiOp = mIsCam;
		dc.channelId = mChannelId;
		dc.isHD = mIsHD;
		dc.lcn = mLcn;
		dc.simuLcn = mSimucastLcn;

		if (TUtils.getAribFlag()) {
			dc.isSpecial = mIsSpecial;
			dc.provideName = mProvideName;
			dc.tsName = mTsName;
		}
		dc.isAppVisible = mIsAppVisible;

		return dc;
	}

	public EnTCLAudioStandard getAudioStandard() {
		return mTvChannelApi.getAudioStandard(mNumber);
	}

	public int getChannelId() {
		return mChannelId;
	}

	public int getCurAudioPid() {
		return mCurAudioPid;
	}

	public int getCurVideoPid() {
		return mCurVideoPid;
	}

	/**
	 * Counts events for this channel within the given begin and end times, logging the arguments
	 * and the result.
	 */
	public int getEventCount(long beginTime, long endTime) {
		int count = mTvChannelApi.getEventCount(mChannelId, beginTime, endTime);
		TUtils.logd(TAG, "getEventCount("+mChannelId+","+beginTime+ "," + endTime +")="+count );
		return count;
	}

	public String getEventDescriptor(Time eventTime, EnTCLEpgDescriptionType descType) {
		// Converts the Time to epoch milliseconds with toMillis(true), which ignores the Time's
		// daylight-saving flag. The descriptor type is then sent to the API as its enum ordinal.
		long eventTimeMs = eventTime.toMillis(true);
		String dec = mTvChannelApi.getEventDescriptor(mChannelId, eventTimeMs, descType.ordinal());
		TUtils.logd(TAG, "getEventDescriptor("+mChannelId+","+eventTime+ "," + descType +")="+dec );
		return dec;
	}

	public String getEventDetail(int index) {
		return mTvChannelApi.getEventDetailDescriptor(mChannelId, index);
	}

	public ArrayList<EpgEventInfo> getEventInfo(long beginTime, long endTime, int type) {
		// The API result is cast to ArrayList, so a different List implementation would throw
		// ClassCastException. mScrambled is passed along with the channel id and time window.
		ArrayList<EpgEventInfo> ebentinfo = (ArrayList<EpgEventInfo>) mTvChannelApi.getEventInfo(mChannelId, beginTime, endTime, type, mScrambled);
		TUtils.logd(TAG, "getEventInfo("+mChannelId+","+beginTime+ "," + endTime +")="+ebentinfo );
		return ebentinfo;
	}

	public int getKey() {
		return mKey;
	}

	public int getLcn() {
		return mLcn;
	}

	public String getName() {
		return mName;
	}

	public int getNumber() {
		return mNumber;
	}

	public int getOnID() {
		return mOnID;
	}
	/**
	 * Passes the flag and the descriptor type's ordinal through unchanged, together with this
	 * channel's id and scramble state.
	 */
	public PresentFollowingEventInfo getPFEvent(boolean presentFollowFlag, EnTCLEpgDescriptionType descType) {
		return mTvChannelApi.getPresentFollowingEventInfo(mChannelId, presentFollowFlag, descType.ordinal(), mScrambled);
	}

	public String getProvideName() {
		return mProvideName;
	}

	public int getServiceID() {
		return mServiceID;
	}

	public EnTCLMemberServiceType getServiceType() {
		return mServiceType;
	}

	public int getSimucastLcn() {
		return mSimucastLcn;
	}

	public TTransponder getTransponder() {
		return mTransponder;
	}

	public int getTransportStreamID() {
		return mTsID;
	}

	public String getTsName() {
		return mTsName;
	}

	public EnTCLVideoStandard getVideoStandard() {
		return mTvChannelApi.getVideoStandard(mNumber);
	}
	
	public boolean isAftEnabled() {
		return mTvChannelApi.isAftEnabled(mNumber);
	}

	public boolean isAppVisible() {
		return mIsAppVisible;
	}

	public boolean isCam() {
		return mIsCam;
	}

	public boolean isDeleted() {
		return mDeleted;
	}

	public boolean isFavorite() {
		return mFavorite;
	}

	public boolean isHD() {
		return mIsHD;
	}

	public boolean isLocked() {
		return mLocked;
	}

	public boolean isNumeric() {
		return mIsNumeric;
	}

	public boolean isScrambled() {
		return mScrambled;
	}

	public boolean isSkipped() {
		return mSkipped;
	}

	public boolean isSpecial() {
		return mIsSpecial;
	}

	public boolean isUnlockedTemp() {
		return mUnlockedTemp;
	}

	/**
	 * Returns true even when the API call throws; the exception is only printed, so callers cannot
	 * detect a failed set from the return value.
	 */
	public boolean setAudioStandard(EnTCLAudioStandard audioStandard) {
		try {
			mTvChannelApi.setAudioStandard(mNumber, audioStandard.ordinal());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	/**
	 * These setters change only this object's field and make no TvChannelApi call.
	 */
	public void setDeleted(boolean deleted) {
		mDeleted = deleted;
	}

	public void setFavorite(boolean isFavorite) {
		mFavorite = isFavorite;
	}

	public void setLocked(boolean isLocked) {
		
		mLocked = isLocked;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setNumber(int channelNumber) {
		this.mNumber = channelNumber;
	}

	public void setProvideName(String mProvideName) {
		this.mProvideName = mProvideName;
	}

	public void setSkipped(boolean skipped) {
		mSkipped = skipped;
	}

	public void setTsName(String mTsName) {
		this.mTsName = mTsName;
	}

	/**
	 * Same contract as setAudioStandard: always true, failures are only printed.
	 */
	public boolean setVideoStandard(EnTCLVideoStandard videoStandard) {
		try {
			mTvChannelApi.setVideoStandard(mNumber, videoStandard.ordinal());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Delegates to Object.toString, so the output is the class name and hash code rather than any
	 * channel field.
	 */
	@Override
	public String toString() {
		return super.toString();
	}
}
