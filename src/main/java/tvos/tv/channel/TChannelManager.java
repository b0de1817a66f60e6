/*
 * Bundles the tuner, channel, lock and CI service singletons into one manager for tuner selection,
 * channel list edits and parental rating blocks. Rating state lives in two native stores: numbered
 * rating slots read and written with native_getRating/native_setRating, and one parental level
 * plus one content lock level in the lock API, which all the DVB-style systems share.
 * getBlockedRatings decodes these stores into TContentRating objects, and editBlockedRating
 * encodes such objects back through the String2Int and ObjectToInt helpers. Channel edits go to
 * the channel API first and, on success, notify a lazily fetched channel proxy through
 * updateChannelInfo. Service queries page through that proxy by query id and then release the id.
 */
package tvos.tv.channel;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvLockApi;
import com.ralsadex.tosapi.common.TVServiceQueryParameter;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvCiApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvservice.proxy.TvChannelProxy;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.channel.caption.TClosedCaption;
import tvos.tv.channel.rating.TContentRating;
import tvos.tv.channel.rating.TCurrentRatingInfo;
import tvos.tv.channel.rating.TEpgRatingInfo;
import tvos.tv.channel.utils.TArrayList;
import tvos.tv.channel.utils.TListIterator;
import tvos.tv.common.ProgramInfoInner;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TClosedCaptionInner;
import tvos.tv.impl.TManagerInner;

/**
 * Keeps no cached rating values: each rating getter asks the native stores on every call, so
 * separate instances observe the same settings.
 */
public class TChannelManager {
	public static final String TAG = "TChannelManager";

	/**
	 * Source of the numbered rating slots, channel list edits and playback control.
	 */
	public TvChannelApi mTvChannelApi;
	/**
	 * Holds the single parental level and the content lock level used by ES_DVB, DVB, FR_DVB,
	 * BR_TV, AU_TV, NZ_TV and ISDB_S.
	 */
	public TvLockApi mTvLockApi;
	/**
	 * Set by the constructor; getCurrentTunerType and setCurrentTunerType depend on it being
	 * non-null.
	 */
	public Tuner mTuner = null;
	public Context mContext;
    /**
     * Obtained by casting the result of TManager.getInstance, so the constructor throws
     * ClassCastException if that result is not a TManagerInner.
     */
    public TManagerInner mTManager;
	/**
	 * Remembers the selection most recently returned by createSelection; each call replaces it.
	 */
	public TSelection mTSelection = null;
	/**
	 * Static counter shared by all instances; each getBlockedRatings entry point post-increments
	 * it to tag its log lines, and it takes part in no other logic.
	 */
	public static int ratingGetTime;

	public TEventRegister mTEventRegister;

	/**
	 * Null until getChannelProxy runs; every method that uses it calls getChannelProxy first
	 * inside a try block, so a lookup failure is caught and logged there.
	 */
	public TvChannelProxy mIChannelProxy;

	/**
	 * Used only by editTVServices, to clear the CAM channel list.
	 */
	public DtvCiApi mDtvCiApi;
	
    /**
     * Australian values of the shared parental level. auRatingLevelInt2String also accepts unnamed
     * values: 4 to 6 decode to AU_TV_P, 7 and 8 to AU_TV_C, and each even value from 10 to 16 to
     * the band named by the odd value just below it, so 12 decodes to AU_TV_PG.
     */
    public static final int LEVEL_AU_TV_ALL = 3;
    public static final int LEVEL_AU_TV_NONE = 19;
    public static final int LEVEL_AU_TV_G = 9;
    public static final int LEVEL_AU_TV_PG = 11;
    public static final int LEVEL_AU_TV_M = 13;
    public static final int LEVEL_AU_TV_MA = 15;
    public static final int LEVEL_AU_TV_AV = 17;
    public static final int LEVEL_AU_TV_R = 18;
    
    /**
     * Values for rating slot 2. CA_TV_EN_OFF is what removal writes; getBlockedRatings only
     * decodes 0 to 6, so the off value never becomes a reported rating.
     */
    public static final int CA_TV_EN_EXEMPT = 0;
    public static final int CA_TV_EN_C = 1;
    public static final int CA_TV_EN_C8 = 2;
    public static final int CA_TV_EN_G = 3;
    public static final int CA_TV_EN_PG = 4;
    public static final int CA_TV_EN_14 = 5;
    public static final int CA_TV_EN_18 = 6;
    public static final int CA_TV_EN_OFF = 7;
    
    /**
     * Values for rating slot 3; CA_TV_FR_OFF is written on removal and, lying outside 0 to 5, is
     * never reported as blocked.
     */
    public static final int CA_TV_FR_E = 0;
    public static final int CA_TV_FR_G = 1;
    public static final int CA_TV_FR_8 = 2;
    public static final int CA_TV_FR_13 = 3;
    public static final int CA_TV_FR_16 = 4;
    public static final int CA_TV_FR_18 = 5;
    public static final int CA_TV_FR_OFF = 6;
    
    /**
     * New Zealand values of the shared parental level. The decoder also accepts the values between
     * them: 5 to 9 read as NZ_TV_G, 11 as NZ_TV_PGR and 13 to 18 as NZ_TV_OA.
     */
    public static final int LEVEL_NZ_BLOCK_NONE = 0;
    public static final int LEVEL_NZ_BLOCK_ALL = 3;
    public static final int LEVEL_NZ_BLOCK_G = 4;
    public static final int LEVEL_NZ_BLOCK_PGR = 10;
    public static final int LEVEL_NZ_BLOCK_OA = 12;

    /**
     * Brazilian age values of the shared parental level. Value 1 has no name, so
     * BRAgeRatingIntToString returns null for it and getBlockedRatings reports nothing, not even
     * the content sub-ratings.
     */
    public static final int INT_BR_TV_L = 0;
    public static final int INT_BR_TV_10 = 2;
    public static final int INT_BR_TV_12 = 3;
    public static final int INT_BR_TV_14 = 4;
    public static final int INT_BR_TV_16 = 5;
    public static final int INT_BR_TV_18 = 6;
    
    /**
     * Values for rating slot 1; US_MV_OFF is written on removal and is excluded from decoding by
     * the 0 to 5 range checks.
     */
    public static final int US_MV_G = 0;
    public static final int US_MV_PG = 1;
    public static final int US_MV_PG13 = 2;
    public static final int US_MV_R = 3;
    public static final int US_MV_NC17 = 4;
    public static final int US_MV_X = 5;
    public static final int US_MV_OFF = 6;

    /**
     * Plain age values of the shared parental level. DVBRatingIntToString and
     * ESDVBRatingIntToString spell each out as a string using literal case numbers rather than
     * these constants.
     */
    public static final int DVB_AGE_NONE = 0;
    public static final int DVB_AGE_4 = 4;
    public static final int DVB_AGE_5 = 5;
    public static final int DVB_AGE_6 = 6;
    public static final int DVB_AGE_7 = 7;
    public static final int DVB_AGE_8 = 8;
    public static final int DVB_AGE_9 = 9;
    public static final int DVB_AGE_10 = 10;
    public static final int DVB_AGE_11 = 11;
    public static final int DVB_AGE_12 = 12;
    public static final int DVB_AGE_13 = 13;
    public static final int DVB_AGE_14 = 14;
    public static final int DVB_AGE_15 = 15;
    public static final int DVB_AGE_16 = 16;
    public static final int DVB_AGE_17 = 17;
    public static final int DVB_AGE_18 = 18;
    public static final int DVB_AGE_19 = 19;
    public static final int DVB_AGE_20 = 20;
    public static final int DVB_AGE_21 = 21;

    /**
     * Same numbering for the FR_DVB system; FR_DVBRatingIntToString turns any value outside 4 to
     * 18, including FR_DVB_AGE_NONE, into FR_DVB_U.
     */
    public static final int FR_DVB_AGE_NONE = 0;
    public static final int FR_DVB_AGE_4 = 4;
    public static final int FR_DVB_AGE_5 = 5;
    public static final int FR_DVB_AGE_6 = 6;
    public static final int FR_DVB_AGE_7 = 7;
    public static final int FR_DVB_AGE_8 = 8;
    public static final int FR_DVB_AGE_9 = 9;
    public static final int FR_DVB_AGE_10 = 10;
    public static final int FR_DVB_AGE_11 = 11;
    public static final int FR_DVB_AGE_12 = 12;
    public static final int FR_DVB_AGE_13 = 13;
    public static final int FR_DVB_AGE_14 = 14;
    public static final int FR_DVB_AGE_15 = 15;
    public static final int FR_DVB_AGE_16 = 16;
    public static final int FR_DVB_AGE_17 = 17;
    public static final int FR_DVB_AGE_18 = 18;
	
	
	/**
	 * Fetches the proxy once and reuses it; there is no locking, so two threads that arrive
	 * together may both call getInstance.
	 */
	private void getChannelProxy(){
		if( this.mIChannelProxy==null ){
			this.mIChannelProxy=TvChannelProxy.getInstance(mContext);
		}
	}
	
	/**
	 * Caches the singleton handles at construction; only the channel proxy is looked up later, on
	 * first use.
	 */
	public TChannelManager(Context context) {
        mContext = context;
        mTManager = (TManagerInner) TManager.getInstance(mContext);
		this.mTvChannelApi=TvChannelApi.getInstance();
		mTuner = Tuner.getInstance();
		this.mTvLockApi=TvLockApi.getInstance();
		this.mDtvCiApi=DtvCiApi.getInstance();
	}
	/**
	 * Maps the native tuner index to the enum by ordinal, so the TEnTunerType declaration order
	 * must match the native numbering. For example, a native index of 2 returns values()[2]; a
	 * negative index, or one equal to or beyond TUNER_MAX's ordinal, returns null.
	 */
	public TEnTunerType getCurrentTunerType() {
		int i=mTuner.getTuner();
        if (i >= 0 && i < TEnTunerType.TUNER_MAX.ordinal()) {
            return TEnTunerType.values()[i];
        } else {
            return null;
        }
		
	}

	/**
	 * Sends the enum ordinal to the tuner; a native result of 0 means success and any other code
	 * gives false. A null type throws NullPointerException.
	 */
	public boolean setCurrentTunerType(TEnTunerType type) {
		int ret=mTuner.setTuner(type.ordinal());
		if(ret==0)
			return true;
		else
			return false;
	}

	/**
	 * The service id is passed to the channel API as a channel id, and the returned channel info
	 * is converted to a TVService.
	 */
	public TVService getService(int serviceId) {
		return TVService.innerDvbChannel2TVService(mTvChannelApi.getProgramByChannelId(serviceId));
	}

	public TVService getCurrentService() {
		return TVService.innerDvbChannel2TVService(mTvChannelApi.getCurrentProgramInfo());
	}
	
	/**
	 * Rating slot 4 holds the unrated-content switch; only the stored value 1 counts as blocked.
	 */
	public boolean getUnratedRatingBlock(){
		return mTvChannelApi.native_getRating(4)==1;
	}
	
	/**
	 * Writes 1 or 0 to slot 4 and returns the native result code unchanged.
	 */
	public int setUnratedRatingBlock(boolean block){
		return mTvChannelApi.native_setRating(4, block?1:0);
	}
	
	/**
	 * Reads the stored value for the system through getRatingValue and decodes it with the public
	 * two-argument overload. For BR_TV this yields the parental level alone, so a stored level of
	 * 4 splits into age 4, decoded as BR_TV_14, and content (4>>4)&0xf = 0, decoded as a BR_TV_N
	 * sub-rating.
	 */
	public List<TContentRating> getBlockedRatings(String ratingSystem) {
		return this.getBlockedRatings(ratingSystem, this.getRatingValue(ratingSystem));
	}
	/**
	 * Gathers blocked ratings from every store in one list: the four numbered slots first, then
	 * the shared parental level under the single system chosen by the configured country. Each
	 * slot is decoded only when it holds an in-range level, so the off values 6, 7 and 6 written
	 * on removal produce no entries.
	 */
	public List<TContentRating> getBlockedRatings(){
		// Post-increment: the first call tags its logs all0, the next all1, and so on.
		int cnt=ratingGetTime++;
		String querystr="all"+cnt;
        List<TContentRating> list=new ArrayList<TContentRating>();
        int value;
		// For US_TV only -1 is skipped, because every other value is treated as a bitmask and
		// always decodes to six entries.
		value=mTvChannelApi.native_getRating(0);
		if(value!=-1)
			list.addAll(getBlockedRatings("US_TV", value,-1, querystr));
		value=mTvChannelApi.native_getRating(1);
		if(value>=0&&value<6)
			list.addAll(getBlockedRatings("US_MV", value,-1, querystr));
		value=mTvChannelApi.native_getRating(2);
		if(value>=0&&value<7)
			list.addAll(getBlockedRatings("CA_TV_EN", value,-1, querystr));
		value=mTvChannelApi.native_getRating(3);
		if(value>=0&&value<6)
			list.addAll(getBlockedRatings("CA_TV_FR", value,-1, querystr));
		// All the DVB-style systems share one parental level, so only the system matching the
		// country is decoded; reporting several would present the same stored number in several
		// spellings.
		EnTCLCountry country=mTvChannelApi.getSystemCountry();
		value=mTvLockApi.getParentalControlRating();
        // Read for every country, but passed on only in the BR_TV branch; the other systems
        // receive -1.
        int contentValue = mTvLockApi.getContentLockLevel();
		if(country==EnTCLCountry.EN_TCL_SPAIN){
			list.addAll(getBlockedRatings("ES_DVB", value,-1, querystr));
		}else if(country==EnTCLCountry.EN_TCL_BRAZIL
				||country==EnTCLCountry.EN_TCL_URUGUAY
				||country==EnTCLCountry.EN_TCL_PERU
				||country==EnTCLCountry.EN_TCL_ARGENTINA
				||country==EnTCLCountry.EN_TCL_CHILE
				||country==EnTCLCountry.EN_TCL_VENEZUELA
				||country==EnTCLCountry.EN_TCL_ECUADOR
				||country==EnTCLCountry.EN_TCL_COSTARICA
				||country==EnTCLCountry.EN_TCL_PARAGUAY
				||country==EnTCLCountry.EN_TCL_BOLIVIA
				||country==EnTCLCountry.EN_TCL_BELIZE
				||country==EnTCLCountry.EN_TCL_NICARAGUA
				||country==EnTCLCountry.EN_TCL_GUATEMALA
				||country==EnTCLCountry.EN_TCL_SALVADO
				||country==EnTCLCountry.EN_TCL_PHILIPPINES
		        ){
			// For these countries the content lock level travels with the age level, so a content
			// level of 3 adds BR_TV_V and BR_TV_D sub-ratings to the age entry.
			list.addAll(getBlockedRatings("BR_TV", value,contentValue, querystr));
		}else if(country==EnTCLCountry.EN_TCL_AUSTRALIA){
			list.addAll(getBlockedRatings("AU_TV", value,-1, querystr));
		}else if(country==EnTCLCountry.EN_TCL_FRANCE){
			// France decodes the shared level as DVB, not FR_DVB; DVB has no range check here, so
			// a stored 0 produces a DVB_ALL entry.
			list.addAll(getBlockedRatings("DVB", value,-1, querystr));
		}else if(country==EnTCLCountry.EN_TCL_NEWZEALAND){
			list.addAll(getBlockedRatings("NZ_TV", value,-1, querystr));
		}else{
			// 0x4 to 0x15 is 4 to 21 decimal, so for other countries a stored 0 through 3 produces
			// no entry at all, while in France the same 0 produces DVB_ALL.
			if(value>=0x4&& value<=0x15)
				list.addAll(getBlockedRatings("DVB", value,-1, querystr));
		}
		return list;
	}

	/**
	 * Dispatches on the system string and returns a new list, empty for an unknown system or an
	 * out-of-range value. querystr only labels the log output of each returned entry.
	 */
	private List<TContentRating> getBlockedRatings(String ratingSystem, int value,int contentValue, String querystr) {
		List<TContentRating> list=new ArrayList<TContentRating>();
		TContentRating contentfativ;
		if(ratingSystem.equals("US_TV")){
			// A value of -1 returns the empty list before the bitmask is decoded.
			if(value==-1)
				return list;
			ArrayList<String> subActList;
			// US_TV always yields six entries, one per age band, even when nothing is blocked.
			// Each entry's sub-rating list holds the band's own name when its age bit is set, plus
			// the names of its set content bits. For example, 520 (8 plus 512) gives US_TV_PG with
			// US_TV_PG and US_TV_D, and the other five entries with empty lists.
			RatingBlockInfoUsTv blInfo=RatingBlockInfoUsTv.intValueToRatingBlockInfo(value);
			if(true){
				subActList=new ArrayList<String>();
				if(blInfo.b_TV_Y_block_age)
					subActList.add("US_TV_Y");
				boolean bl=blInfo.b_TV_Y_block_content;
				
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, "US_TV_Y", subActList);
				list.add(contentfativ);
			}
			if(true){
				subActList=new ArrayList<String>();
				if(blInfo.b_TV_Y7_block_age)
					subActList.add("US_TV_Y7");
				boolean bl=blInfo.b_TV_Y7_block_content;
				// The Y7 entry lists US_TV_FV when the fantasy-violence content bit is set;
				// objValuetoRatingBlockInfo reads that same name back into the FV flag.
				if(blInfo.b_TV_Y7_FV_block_content){
					subActList.add("US_TV_FV");
				}
					
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, "US_TV_Y7", subActList);
				list.add(contentfativ);
			}
			if(true){
				subActList=new ArrayList<String>();
				if(blInfo.b_TV_G_block_age)
					subActList.add("US_TV_G");
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, "US_TV_G", subActList);
				list.add(contentfativ);
			}
			if(true){
				subActList=new ArrayList<String>();
				if(blInfo.b_TV_PG_block_age)
					subActList.add("US_TV_PG");
				if(blInfo.b_TV_PG_D_block_content)
				{
					subActList.add("US_TV_D");
				}
				if(blInfo.b_TV_PG_L_block_content)
				{
					subActList.add("US_TV_L");
				}
				if(blInfo.b_TV_PG_S_block_content)
				{
					subActList.add("US_TV_S");
				}
				if(blInfo.b_TV_PG_V_block_content)
				{
					subActList.add("US_TV_V");
				}
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, "US_TV_PG", subActList);
				list.add(contentfativ);
			}
			if(true){
				subActList=new ArrayList<String>();
				if(blInfo.b_TV_14_block_age)
					subActList.add("US_TV_14");
				if(blInfo.b_TV_14_D_block_content)
				{
					subActList.add("US_TV_D");
				}
				if(blInfo.b_TV_14_L_block_content)
				{
					subActList.add("US_TV_L");
				}
				if(blInfo.b_TV_14_S_block_content)
				{
					subActList.add("US_TV_S");
				}
				if(blInfo.b_TV_14_V_block_content)
				{
					subActList.add("US_TV_V");
				}
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, "US_TV_14", subActList);
				list.add(contentfativ);
			}
			if(true){
				subActList=new ArrayList<String>();
				if(blInfo.b_TV_MA_block_age)
					subActList.add("US_TV_MA");
				if(blInfo.b_TV_MA_L_block_content)
				{
					subActList.add("US_TV_L");
				}
				if(blInfo.b_TV_MA_S_block_content)
				{
					subActList.add("US_TV_S");
				}
				if(blInfo.b_TV_MA_V_block_content)
				{
					subActList.add("US_TV_V");
				}
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, "US_TV_MA", subActList);
				list.add(contentfativ);
			}

		}else if(ratingSystem.equals("US_MV")){
			// Only 0 to 5 decode; the bound matches the range check in the no-argument overload,
			// so US_MV_OFF is never reported.
			if(value>=0&&value<6){
				String mainRating=usMVRatingLevelInt2String(value);
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, mainRating, null);
				list.add(contentfativ);
			}
		}else if(ratingSystem.equals("CA_TV_EN")){
			// 0 to 6 decode; 7, the removal value, does not.
			if(value>=0&&value<7){
			String mainRating=caTVENRatingLevelInt2String(value);
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, mainRating, null);
				list.add(contentfativ);
			}
		}else if(ratingSystem.equals("CA_TV_FR")){
			// 0 to 5 decode; 6, the removal value, does not.
			if(value>=0&&value<6){
				String mainRating=caTVFRRatingLevelInt2String(value);
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, mainRating, null);
				list.add(contentfativ);
			}
		}else if(ratingSystem.equals("ES_DVB")){
			// ESDVBRatingIntToString returns null for 1 to 3 and for anything above 19, and a null
			// main rating adds no entry.
			String mainRating=ESDVBRatingIntToString(value);
			if(mainRating!=null){
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, mainRating, null);
				list.add(contentfativ);
			}
		}else if(ratingSystem.equals("BR_TV")){
			// The age level gates the whole entry: with an unnamed age such as 1, even a set
			// content level is not reported. A content level of -1 or above 7 gives an empty
			// sub-rating list.
			String mainRating=BRAgeRatingIntToString(value);
			if(mainRating!=null){
				List<String> subRatings=BRContentRatingIntToString(contentValue);
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, mainRating, subRatings);
				list.add(contentfativ);
			}
		}else if(ratingSystem.equals("AU_TV")){
			// Values below 3 or above 19 give null and no entry.
			String mainRating=auRatingLevelInt2String(value);
			if(mainRating!=null){
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, mainRating, null);
				list.add(contentfativ);
			}
		}else if(ratingSystem.equals("NZ_TV")){
			// Values below 3 and above 18 give null and no entry.
			String mainRating=nzRatingLevelInt2String(value);
			if(mainRating!=null){
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, mainRating, null);
				list.add(contentfativ);				
			}
		}else if(ratingSystem.equals("FR_DVB")){
			// Values 0 to 3 pass this check and then decode to FR_DVB_U through the converter's
			// default case.
			if(value>=0&&value<=18){
				String mainRating=FR_DVBRatingIntToString(value);
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, mainRating, null);
				list.add(contentfativ);				
			}
		}else if(ratingSystem.equals("DVB")){
			// Values 0 to 3 pass this check and decode to DVB_ALL through the converter's initial
			// value.
			if(value>=0&&value<=21){
				String mainRating=DVBRatingIntToString(value);
				contentfativ=TContentRating.createRating("tvos.tv", ratingSystem, mainRating, null);
				list.add(contentfativ);
			}
		}
		// Logs each entry with the system, the raw value, the content value and the query tag so
		// one call can be traced through the log.
		for (int i = 0; i < list.size(); i++) {
			TUtils.logd(TAG,"in getBlockedRatings("+ratingSystem+","+value+","+contentValue+","+querystr+"),ret["+i+"]="+list.get(i));			
		}
        return list;
	}
	/**
	 * Public form for a value the caller already holds; a null system returns null, not an empty
	 * list. The BR_TV split turns 0x34 into age 4 (BR_TV_14) and content 3 (BR_TV_V and BR_TV_D).
	 */
	public List<TContentRating> getBlockedRatings(String ratingSystem, int value) {
		int cnt=ratingGetTime++;
		String querystr="bySystem"+cnt;
		if(ratingSystem!=null){
			// BR_TV packs the age level in the low nibble and the content level in the next one
			if(ratingSystem.equals("BR_TV"))
				return this.getBlockedRatings(ratingSystem, value&0xf,(value>>4)&0xf, querystr);
			else
				return this.getBlockedRatings(ratingSystem, value, -1, querystr);
		}
		else
			return null;
	}
	
	/**
	 * Inverse of BRContentRatingIntToString. The sub-ratings act as bit flags, D as 1, V as 2 and
	 * S as 4, summed; for example, V with D gives 3. BR_TV_N overrides all of them and gives 0,
	 * and no recognised sub-rating, or a null list, gives -1, which editBlockedRating takes as
	 * "leave the content lock alone". Order and repeats do not matter.
	 */
	private int BRContentRatingObjectToInt(TContentRating contentRating) {
		List<String> subRatings=contentRating.getSubRatings();
		boolean vBlocked=false,sBlocked=false,dBlocked=false,nBlocked=false;
		if(subRatings!=null){
			for(int i=0;i<subRatings.size(); i++){
				String subRating=subRatings.get(i);
				if("BR_TV_D".equals(subRating)){
					dBlocked=true;
				}else if("BR_TV_V".equals(subRating)){
					vBlocked=true;
				}else if("BR_TV_S".equals(subRating)){
					sBlocked=true;
				}else if("BR_TV_N".equals(subRating)){
					nBlocked=true;
				}
			}
		}
		// N is tested first, so a list holding both BR_TV_N and BR_TV_D still encodes as 0.
		if(nBlocked)
			return 0;
		else if(dBlocked){
			if(sBlocked){
				if(vBlocked)
					return 7;
				else
					return 5;
			}else{
				if(vBlocked)
					return 3;
				else
					return 1;
			}
		}else{
			if(vBlocked){
				if(sBlocked)
					return 6;
				else
					return 2;
			}else{
				if(sBlocked)
					return 4;
				else
					return -1;
			}
		}
	}

	/**
	 * Decodes the same D=1, V=2, S=4 flag sum; names may appear in a different order from the one
	 * BRContentRatingObjectToInt expects, but that method ignores order. Values outside 0 to 7,
	 * including -1, give an empty list.
	 */
	private List<String> BRContentRatingIntToString(int rating) {
		List<String> list=new ArrayList<String>();
		switch(rating){
		case 0:
			list.add("BR_TV_N");
			break;
		case 1:
			list.add("BR_TV_D");
			break;
		case 2:
			list.add("BR_TV_V");
			break;
		case 3:
			list.add("BR_TV_V");
			list.add("BR_TV_D");
			break;
		case 4:
			list.add("BR_TV_S");
			break;
		case 5:
			list.add("BR_TV_S");
			list.add("BR_TV_D");
			break;
		case 6:
			list.add("BR_TV_S");
			list.add("BR_TV_V");
			break;
		case 7:
			list.add("BR_TV_V");
			list.add("BR_TV_S");
			list.add("BR_TV_D");
			break;
			default:
				break;
		}
		return list;
	}

	/**
	 * Age levels map one-to-one with BRAgeRatingObjectToInt; 1 and anything else give null.
	 */
	private String BRAgeRatingIntToString(int rating) {
		switch(rating){
		case 0:
			return "BR_TV_L";
		case 2:
			return "BR_TV_10";
		case 3:
			return "BR_TV_12";
		case 4:
			return "BR_TV_14";
		case 5:
			return "BR_TV_16";
		case 6:
			return "BR_TV_18";
			default:
				return null;
		}
	}

	/**
	 * A null or unknown main rating gives -1, which editBlockedRating treats as no age change.
	 */
	private int BRAgeRatingObjectToInt(TContentRating contentRating) {
		String rating=contentRating.getMainRating();
		if (rating != null) {
			if ("BR_TV_L".equals(rating))
				return 0;
			else if ("BR_TV_10".equals(rating))
				return 2;
			else if ("BR_TV_12".equals(rating))
				return 3;
			else if ("BR_TV_14".equals(rating))
				return 4;
			else if ("BR_TV_16".equals(rating))
				return 5;
			else if ("BR_TV_18".equals(rating))
				return 6;
		}
		return -1;
		
	}

	/**
	 * Starts from DVB_ALL, so any value not in 4 to 21, negative ones included, decodes as
	 * DVB_ALL. DVBRatingObjectToInt maps DVB_ALL back to 0, so a stored 1 to 3 would be written
	 * back as 0.
	 */
	private String DVBRatingIntToString(int ratingInt){
		String mainRating="DVB_ALL";
		switch(ratingInt){
			case 4:
				mainRating="DVB_4";
				break;
			case 5:
				mainRating="DVB_5";
				break;
				case 6:
					mainRating="DVB_6";
					break;
				case 7:
					mainRating="DVB_7";
					break;
					case 8:
						mainRating="DVB_8";
						break;
					case 9:
						mainRating="DVB_9";
						break;
					case 10:
						mainRating="DVB_10";
						break;
						case 11:
							mainRating="DVB_11";
							break;
						case 12:
							mainRating="DVB_12";
							break;
							case 13:
								mainRating="DVB_13";
								break;
							case 14:
								mainRating="DVB_14";
								break;
								case 15:
									mainRating="DVB_15";
									break;
								case 16:
									mainRating="DVB_16";
									break;
								case 17:
									mainRating="DVB_17";
									break;
								case 18:
									mainRating="DVB_18";
									break;
		case 19:
			mainRating="DVB_19";
			break;
		case 20:
			mainRating="DVB_20";
			break;
		case 21:
			mainRating="DVB_21";
			break;
		}
		return mainRating;
	}

	/**
	 * 0 decodes as ES_DVB_ALL and 19 as ES_DVB_X; 1 to 3 and everything above 19 give null, which
	 * callers take as no entry.
	 */
	private String ESDVBRatingIntToString(int ratingInt){
		String mainRating;
		switch(ratingInt){
		case 0:
			mainRating="ES_DVB_ALL";
			break;
			case 4:
				mainRating="ES_DVB_4";
				break;
			case 5:
				mainRating="ES_DVB_5";
				break;
				case 6:
					mainRating="ES_DVB_6";
					break;
				case 7:
					mainRating="ES_DVB_7";
					break;
					case 8:
						mainRating="ES_DVB_8";
						break;
					case 9:
						mainRating="ES_DVB_9";
						break;
					case 10:
						mainRating="ES_DVB_10";
						break;
						case 11:
							mainRating="ES_DVB_11";
							break;
						case 12:
							mainRating="ES_DVB_12";
							break;
							case 13:
								mainRating="ES_DVB_13";
								break;
							case 14:
								mainRating="ES_DVB_14";
								break;
								case 15:
									mainRating="ES_DVB_15";
									break;
								case 16:
									mainRating="ES_DVB_16";
									break;
								case 17:
									mainRating="ES_DVB_17";
									break;
								case 18:
									mainRating="ES_DVB_18";
									break;
		case 19:
			mainRating="ES_DVB_X";
			break;
			default:
				mainRating=null;
		}
		return mainRating;
	}

	/**
	 * Any value outside 4 to 18 decodes as FR_DVB_U, which FR_DVBRatingObjectToInt maps back to 0.
	 */
	private String FR_DVBRatingIntToString(int ratingInt){
		String mainRating;
		switch(ratingInt){
			case 4:
				mainRating="FR_DVB_4";
				break;
			case 5:
				mainRating="FR_DVB_5";
				break;
				case 6:
					mainRating="FR_DVB_6";
					break;
				case 7:
					mainRating="FR_DVB_7";
					break;
					case 8:
						mainRating="FR_DVB_8";
						break;
					case 9:
						mainRating="FR_DVB_9";
						break;
					case 10:
						mainRating="FR_DVB_10";
						break;
						case 11:
							mainRating="FR_DVB_11";
							break;
						case 12:
							mainRating="FR_DVB_12";
							break;
							case 13:
								mainRating="FR_DVB_13";
								break;
							case 14:
								mainRating="FR_DVB_14";
								break;
								case 15:
									mainRating="FR_DVB_15";
									break;
								case 16:
									mainRating="FR_DVB_16";
									break;
								case 17:
									mainRating="FR_DVB_17";
									break;
								case 18:
									mainRating="FR_DVB_18";
									break;
		default:
			mainRating="FR_DVB_U";
	}
		return mainRating;
	}

	/**
	 * Compares with the literal on the left, so a null main rating is handled and, like DVB_ALL or
	 * any unknown name, returns 0.
	 */
	private int DVBRatingObjectToInt(TContentRating contentRating){
		String mainRating=contentRating.getMainRating();
		if("DVB_4".equals(mainRating))
			return 4;
		else if("DVB_5".equals(mainRating))
			return 5;
		else if("DVB_6".equals(mainRating))
			return 6;
		else if("DVB_7".equals(mainRating))
			return 7;
		else if("DVB_8".equals(mainRating))
			return 8;
		else if("DVB_9".equals(mainRating))
			return 9;
		else if("DVB_10".equals(mainRating))
			return 10;
		else if("DVB_11".equals(mainRating))
			return 11;
		else if("DVB_12".equals(mainRating))
			return 12;
		else if("DVB_13".equals(mainRating))
			return 13;
		else if("DVB_14".equals(mainRating))
			return 14;
		else if("DVB_15".equals(mainRating))
			return 15;
		else if("DVB_16".equals(mainRating))
			return 16;
		else if("DVB_17".equals(mainRating))
			return 17;
		else if("DVB_18".equals(mainRating))
			return 18;
		else if("DVB_19".equals(mainRating))
			return 19;
		else if("DVB_20".equals(mainRating))
			return 20;
		else if("DVB_21".equals(mainRating))
			return 21;
		else
			return 0;

	}

	/**
	 * ES_DVB_X encodes as 19; ES_DVB_ALL, unknown names and a null main rating fall through to 0.
	 */
	private int ESDVBRatingObjectToInt(TContentRating contentRating){
		String mainRating=contentRating.getMainRating();
		if("ES_DVB_4".equals(mainRating))
			return 4;
		else if("ES_DVB_5".equals(mainRating))
			return 5;
		else if("ES_DVB_6".equals(mainRating))
			return 6;
		else if("ES_DVB_7".equals(mainRating))
			return 7;
		else if("ES_DVB_8".equals(mainRating))
			return 8;
		else if("ES_DVB_9".equals(mainRating))
			return 9;
		else if("ES_DVB_10".equals(mainRating))
			return 10;
		else if("ES_DVB_11".equals(mainRating))
			return 11;
		else if("ES_DVB_12".equals(mainRating))
			return 12;
		else if("ES_DVB_13".equals(mainRating))
			return 13;
		else if("ES_DVB_14".equals(mainRating))
			return 14;
		else if("ES_DVB_15".equals(mainRating))
			return 15;
		else if("ES_DVB_16".equals(mainRating))
			return 16;
		else if("ES_DVB_17".equals(mainRating))
			return 17;
		else if("ES_DVB_18".equals(mainRating))
			return 18;
		else if("ES_DVB_X".equals(mainRating))
			return 19;
		else
			return 0;

	}

	/**
	 * FR_DVB_U, unknown names and null all fall through to 0.
	 */
	private int FR_DVBRatingObjectToInt(TContentRating contentRating){
		String mainRating=contentRating.getMainRating();
		if("FR_DVB_4".equals(mainRating))
			return 4;
		else if("FR_DVB_5".equals(mainRating))
			return 5;
		else if("FR_DVB_6".equals(mainRating))
			return 6;
		else if("FR_DVB_7".equals(mainRating))
			return 7;
		else if("FR_DVB_8".equals(mainRating))
			return 8;
		else if("FR_DVB_9".equals(mainRating))
			return 9;
		else if("FR_DVB_10".equals(mainRating))
			return 10;
		else if("FR_DVB_11".equals(mainRating))
			return 11;
		else if("FR_DVB_12".equals(mainRating))
			return 12;
		else if("FR_DVB_13".equals(mainRating))
			return 13;
		else if("FR_DVB_14".equals(mainRating))
			return 14;
		else if("FR_DVB_15".equals(mainRating))
			return 15;
		else if("FR_DVB_16".equals(mainRating))
			return 16;
		else if("FR_DVB_17".equals(mainRating))
			return 17;
		else if("FR_DVB_18".equals(mainRating))
			return 18;
		else
			return 0;

	}

	/**
	 * Adding writes the rating's level into its store; for single-level systems this replaces
	 * whatever level was stored before.
	 */
	public void addBlockedRating(TContentRating contentRating) {
		this.editBlockedRating(contentRating, true);
	}

	/**
	 * Translates one rating into a write to the right store. A null rating, system or main rating,
	 * or an unknown system, changes nothing. Removal does not consult which rating was given for
	 * the single-level systems: removing any US_MV rating writes the off value 6, and removing any
	 * DVB-style rating writes 0, or 19 for AU_TV.
	 */
	private void editBlockedRating(TContentRating contentRating, boolean add) {
		TUtils.logd(TAG,"in editBlockedRating("+contentRating+"),add="+add);
     int value;
	    // Logging happens before this check, so a null rating still appears in the log as null.
	    if (contentRating == null) {
	    	return;
	    }
	    String ratingSystem=contentRating.getRatingSystem();
	    String rating=contentRating.getMainRating();
	    if (ratingSystem != null) {
	     if (rating != null) {
	    if(ratingSystem.equals("US_TV")){
			// Read-modify-write of the US_TV bitmask, so only the bits named by the rating change.
			// For example, a stored 8 plus US_TV_14 with sub-ratings US_TV_14 and US_TV_V becomes
			// 8 | 16 | 65536 = 65560.
			int blockValue=mTvChannelApi.native_getRating(0);
			RatingBlockInfoUsTv newBlockInfoUsTv=RatingBlockInfoUsTv.objValuetoRatingBlockInfo(contentRating);
			if(newBlockInfoUsTv!=null){
				// An unknown US_TV main rating makes newBlockInfoUsTv null and skips the write,
				// leaving the stored mask unchanged.
				int param=RatingBlockInfoUsTv.blockInfoToInt(blockValue, newBlockInfoUsTv, add);
				mTvChannelApi.native_setRating(0, param);
			}
			
		}else if(ratingSystem.equals("US_MV")){
			// Unknown names encode as US_MV_OFF, so adding an unrecognised rating has the same
			// effect as removal.
			if(add)
			    value=usMVRatingLevelString2Int(rating);
			else
				value=6; 
			mTvChannelApi.native_setRating(1, value);
			
		}else if(ratingSystem.equals("CA_TV_EN")){
			if(add)
			    value=this.caTVENRatingLevelString2Int(rating);
			else
				value=7;
			mTvChannelApi.native_setRating(2, value);
			
		}else if(ratingSystem.equals("CA_TV_FR")){
			if(add)
			    value=this.caTVFRRatingLevelString2Int(rating);
			else
				value=6;
			mTvChannelApi.native_setRating(3, value);
			
		}else if(ratingSystem.equals("ES_DVB")){
			// ES_DVB, DVB, FR_DVB, BR_TV, AU_TV and NZ_TV all write the same parental level, so a
			// write under one system replaces a level set under another.
			if(add)
			    value=this.ESDVBRatingObjectToInt(contentRating);
			else
				value=0;
            // Adding ES_DVB_ALL or an unknown name encodes as 0, the same value removal writes.
            mTvLockApi.setParentalControlRating(value);
		}else if(ratingSystem.equals("DVB")){
			if(add)
			    value=this.DVBRatingObjectToInt(contentRating);
			else
				value=0;
            mTvLockApi.setParentalControlRating(value);
		}else if(ratingSystem.equals("FR_DVB")){
			if(add)
			    value=this.FR_DVBRatingObjectToInt(contentRating);
			else
				value=0;
            mTvLockApi.setParentalControlRating(value);
		}else if(ratingSystem.equals("BR_TV")){
			// Both halves are computed before branching; a rating with only content sub-ratings
			// gives age -1 and touches only the content lock, and one with no recognised
			// sub-ratings touches only the age level.
			int ageLevel=this.BRAgeRatingObjectToInt(contentRating);
			int contentLevel=this.BRContentRatingObjectToInt(contentRating);
			// Age and content are written independently, so adding BR_TV_14 with no sub-ratings
			// leaves any existing content lock in place.
			if(add){
				if(ageLevel>=0){
					mTvLockApi.setParentalControlRating(ageLevel);
				}
				if(contentLevel>=0){
					mTvLockApi.setContentLockLevel(contentLevel);
				}
			}else{
				// On removal the stored levels are read first and compared. A matching age level
				// resets the parental rating to 0. A matching content level resets the content
				// lock to 0.
				int oldAgeLevel=mTvLockApi.getParentalControlRating();
				int oldContentLevel=mTvLockApi.getContentLockLevel();
				if(ageLevel>=0){
					if(ageLevel==oldAgeLevel){
						mTvLockApi.setParentalControlRating(0);
					}
				}
				if(contentLevel>=0){
					if(contentLevel==oldContentLevel){
						mTvLockApi.setContentLockLevel(0);
					}
				}
					
			}
		}else if(ratingSystem.equals("AU_TV")){
			// Unknown names, and the decoder's AU_TV_P and AU_TV_C, have no case in
			// auRatingLevelString2Int and encode as LEVEL_AU_TV_NONE, the value removal writes.
			if(add)
			    value=this.auRatingLevelString2Int(rating);
			else
				value=19;
            mTvLockApi.setParentalControlRating(value);
		}else if(ratingSystem.equals("NZ_TV")){
			// Unknown names encode as LEVEL_NZ_BLOCK_NONE, the same 0 removal writes.
			if(add)
			    value=this.nzRatingLevelString2Int(rating);
			else
				value=0;
            mTvLockApi.setParentalControlRating(value);
		}
		}
	    }
	}

	/**
	 * Calls equals on the argument, so it needs a non-null rating; editBlockedRating has already
	 * checked that. Any name not listed, including AU_TV_NONE itself, yields LEVEL_AU_TV_NONE.
	 */
	private int auRatingLevelString2Int(String rating){
		int value;
        if(rating.equals("AU_TV_G"))
            value=LEVEL_AU_TV_G;
        else if(rating.equals("AU_TV_PG"))
            value=LEVEL_AU_TV_PG;
        else if(rating.equals("AU_TV_M"))
            value=LEVEL_AU_TV_M;
        else if(rating.equals("AU_TV_MA"))
            value=LEVEL_AU_TV_MA;
        else if(rating.equals("AU_TV_AV"))
            value=LEVEL_AU_TV_AV;
        else if(rating.equals("AU_TV_R"))
            value=LEVEL_AU_TV_R;
        else if(rating.equals("AU_TV_ALL"))
            value=LEVEL_AU_TV_ALL;
        else if(rating.equals("AU_TV_NONE"))
            value=LEVEL_AU_TV_NONE;
        else
        	value=LEVEL_AU_TV_NONE;
		return value;
	}

	/**
	 * Several values share a name, so decoding loses the exact level: 9 and 10 both give AU_TV_G,
	 * and encoding AU_TV_G back gives 9.
	 */
	private String auRatingLevelInt2String(int rating) {
		switch(rating){
		case 3:
			return "AU_TV_ALL";
		case 4:
		case 5:
		case 6:
			return "AU_TV_P";
		case 7:
		case 8:
			return "AU_TV_C";
		case 9:
		case 10:
			return "AU_TV_G";
		case 11:
		case 12:
			return "AU_TV_PG";
		case 13:
		case 14:
			return "AU_TV_M";
		case 15:
		case 16:
			return "AU_TV_MA";
		case 17:
			return "AU_TV_AV";
			
		case 18:
			return "AU_TV_R";
		case 19:
		    return "AU_TV_NONE";
			default:
				return null;
		}
	}

	/**
	 * Literal-first comparisons make a null rating safe; it, like any unknown name, gives
	 * LEVEL_NZ_BLOCK_NONE.
	 */
	private int nzRatingLevelString2Int(String rating){
		int value;
        if("NZ_TV_OA".equals(rating)){
        	value=LEVEL_NZ_BLOCK_OA;
        }
        else if("NZ_TV_PGR".equals(rating)){
    		value=LEVEL_NZ_BLOCK_PGR;
        }else if("NZ_TV_G".equals(rating)){
    		value=LEVEL_NZ_BLOCK_G;
        }
        else if("NZ_TV_ALL".equals(rating)){
    		value=LEVEL_NZ_BLOCK_ALL;
        }else{
        	value=LEVEL_NZ_BLOCK_NONE;
        }
		return value;
	}


    /**
     * Bands by range: 3 gives ALL, 4 to 9 G, 10 and 11 PGR, 12 to 18 OA. Anything else, including
     * 0, gives null, so a stored 0 is not reported.
     */
    private String nzRatingLevelInt2String(int value){
    	switch (value) {
		case LEVEL_NZ_BLOCK_OA:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
			return "NZ_TV_OA";
		case LEVEL_NZ_BLOCK_PGR:
		case 11:
			return "NZ_TV_PGR";
		case LEVEL_NZ_BLOCK_G:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			return "NZ_TV_G";
		case LEVEL_NZ_BLOCK_ALL:
			return "NZ_TV_ALL";
			default: 
				return null;
		}
    }

	/**
	 * Unknown names encode as CA_TV_FR_OFF, so adding one clears the block.
	 */
	private int caTVFRRatingLevelString2Int(String rating){
		int value;
        if(rating.equals("CA_TV_FR_E")){
        	value=CA_TV_FR_E;
        }
        else if(rating.equals("CA_TV_FR_G")){
    		value=CA_TV_FR_G;
        }else if(rating.equals("CA_TV_FR_8")){
    		value=CA_TV_FR_8;
        }
        else if(rating.equals("CA_TV_FR_13")){
    		value=CA_TV_FR_13;
        }else if(rating.equals("CA_TV_FR_16")){
    		value=CA_TV_FR_16;
        }else if(rating.equals("CA_TV_FR_18")){
    		value=CA_TV_FR_18;
        }else{
        	value=CA_TV_FR_OFF;
        }
		return value;
	}


    /**
     * Only 0 to 5 have names; the off value 6 and anything else give null.
     */
    private String caTVFRRatingLevelInt2String(int value) {
		switch(value){
		case 0:
			return "CA_TV_FR_E";
		case 1:
			return "CA_TV_FR_G";
		case 2:
			return "CA_TV_FR_8";
		case 3:
			return "CA_TV_FR_13";
		case 4:
			return "CA_TV_FR_16";
		case 5:
			return "CA_TV_FR_18";
		default: 
			return null;
		}
	}

	/**
	 * Unknown names encode as CA_TV_EN_OFF, 7.
	 */
	private int caTVENRatingLevelString2Int(String rating){
		int value;
        if(rating.equals("CA_TV_EN_EXEMPT")){
        	value=CA_TV_EN_EXEMPT;
        }
        else if(rating.equals("CA_TV_EN_C")){
    		value=CA_TV_EN_C;
        }else if(rating.equals("CA_TV_EN_C8")){
    		value=CA_TV_EN_C8;
        }
        else if(rating.equals("CA_TV_EN_G")){
    		value=CA_TV_EN_G;
        }else if(rating.equals("CA_TV_EN_PG")){
    		value=CA_TV_EN_PG;
        }else if(rating.equals("CA_TV_EN_14")){
    		value=CA_TV_EN_14;
        }else if(rating.equals("CA_TV_EN_18")){
    		value=CA_TV_EN_18;
        }else{
        	value=CA_TV_EN_OFF;
        }
		return value;
	}


    /**
     * Case 7 and the default both return null, so the off value and any out-of-range level decode
     * the same way.
     */
    private String caTVENRatingLevelInt2String(int value) {
		switch(value){
		case CA_TV_EN_EXEMPT:
			return "CA_TV_EN_EXEMPT";
		case CA_TV_EN_C:
			return "CA_TV_EN_C";
		case CA_TV_EN_C8:
			return "CA_TV_EN_C8";
		case CA_TV_EN_G:
			return "CA_TV_EN_G";
		case CA_TV_EN_PG:
			return "CA_TV_EN_PG";
		case CA_TV_EN_14:
			return "CA_TV_EN_14";
		case CA_TV_EN_18:
			return "CA_TV_EN_18";
		case 7:
			return null;
		default: 
			return null;
		}
	}

	/**
	 * Unknown names encode as US_MV_OFF, 6.
	 */
	private int usMVRatingLevelString2Int(String rating){
		int value;
        if(rating.equals("US_MV_G")){
        	value=US_MV_G;
        }
        else if(rating.equals("US_MV_PG")){
    		value=US_MV_PG;
        }else if(rating.equals("US_MV_PG13")){
    		value=US_MV_PG13;
        }
        else if(rating.equals("US_MV_R")){
    		value=US_MV_R;
        }else if(rating.equals("US_MV_NC17")){
    		value=US_MV_NC17;
        }else if(rating.equals("US_MV_X")){
    		value=US_MV_X;
        }else{
        	value=US_MV_OFF;
        }
		return value;
	}
	/**
	 * Only 0 to 5 have names; 6 and anything else give null.
	 */
	private String usMVRatingLevelInt2String(int value){
		switch(value){
		case 0:
			return "US_MV_G";
		case 1:
			return "US_MV_PG";
		case 2:
			return "US_MV_PG13";
		case 3:
			return "US_MV_R";
		case 4:
			return "US_MV_NC17";
		case 5:
			return "US_MV_X";
			default: 
				return null;
		}
	}

	public boolean isRRTAvailable() {
		return mTvChannelApi.native_isRRTAvailable();
	}

	/**
	 * Needs a non-null rating and rating system; a null system throws NullPointerException.
	 * Systems other than the four numbered-slot ones always give false, so DVB-style ratings are
	 * never reported as blocked here.
	 */
	public boolean isRatingBlocked(TContentRating contentRating) {
		boolean ret=false;
		String ratingSystem=contentRating.getRatingSystem();
		// A subset test on the bitmask; when objValuetoRatingBlockInfo returns null for an unknown
		// main rating, contains yields true.
		if(ratingSystem.equals("US_TV")){
			int blockValue=mTvChannelApi.native_getRating(0);
			RatingBlockInfoUsTv blockInfoUsTv=RatingBlockInfoUsTv.intValueToRatingBlockInfo(blockValue);
			RatingBlockInfoUsTv newBlockInfoUsTv=RatingBlockInfoUsTv.objValuetoRatingBlockInfo(contentRating);
			ret=RatingBlockInfoUsTv.contains(blockInfoUsTv, newBlockInfoUsTv);
			
		}else if(ratingSystem.equals("US_MV")){
			
			// Single-level systems need an exact match: with slot 1 holding 2 (US_MV_PG13),
			// querying US_MV_R, which encodes as 3, returns false.
			int value=mTvChannelApi.native_getRating(1); 
			ret=value==usMVRatingLevelString2Int(contentRating.getMainRating());
			
		}else if(ratingSystem.equals("CA_TV_EN")){

			int value=mTvChannelApi.native_getRating(2); 
			ret=value==caTVENRatingLevelString2Int(contentRating.getMainRating());
			
		}else if(ratingSystem.equals("CA_TV_FR")){
			int value=mTvChannelApi.native_getRating(3); 
			ret=value==caTVFRRatingLevelString2Int(contentRating.getMainRating());
		}
		return ret;
	}

	/**
	 * Counts matching services by opening a proxy query, reading its count and releasing it. The
	 * result is 0 when the query id is not positive or when any exception is caught and logged.
	 */
	public int queryTVServiceCount(String selection, String[] projection) {
		int ret = 0;
		if (TUtils.isDebugEnabled()) {
			// Stack element 2 names the method that called this one, since element 0 is
			// getStackTrace and element 1 is this method.
			TUtils.logd(TAG, " "
					+ Thread.currentThread().getStackTrace()[2].getMethodName()
					+ ",selection=\"" + selection + "\"");
		}
		try{
			this.getChannelProxy();
			// The sort order is irrelevant to a count, so null is passed; only a positive id is a
			// usable query.
			int queryId=mIChannelProxy.queryTVServices(selection, projection, null);
			TUtils.logd(TAG,"in queryTVServiceCount(),queryId="+queryId);
			// The id is released right after counting, so it cannot be reused for fetching.
			if(queryId>0){
				ret=mIChannelProxy.getTVServiceCount(queryId);
				mIChannelProxy.releaseQuery(queryId);
			}
			else
				TUtils.logd(TAG,"in queryTVServiceCount(),queryId is zero");
		}catch(Exception e){
		TUtils.logd(TAG,"in queryTVServiceCount(),e="+e);
		e.printStackTrace();
	}
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, " "
					+ Thread.currentThread().getStackTrace()[2].getMethodName()
					+ ",ret=" + ret);
		}

		return ret;
	}
	

	/**
	 * Returns null when the query id is not positive, when the count is 0, or when an exception is
	 * caught; otherwise it returns an iterator over every matching service, fetched in chunks.
	 */
	public TListIterator<TVService> queryTVServices(String selection,
			String[] projection, String sortOrder) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, " "
					+ Thread.currentThread().getStackTrace()[2].getMethodName()
					+ ",selection=\"" + selection + "\"");
		}
		TListIterator<TVService> list=null;
		try{
			this.getChannelProxy();
	    	// When the ARIB flag is set and sortOrder is exactly force_update=true, the proxy is
	    	// told to refresh with event 5 before the query; the same string is still passed on as
	    	// the sort order.
	    	if(TUtils.getAribFlag()){
	    		if(sortOrder!=null){
	    			if(sortOrder.equals("force_update=true")){
	    	    		TUtils.logd(TAG,"in queryTVServices(),force_update");
	    	    		mIChannelProxy.updateByEvent(5);
	    			}
	    		}
	    	}
			// An id of 0 or below skips fetching and releasing, and the method logs and returns
			// null.
			int queryId=mIChannelProxy.queryTVServices(selection, projection, sortOrder);
			if(queryId>0){
				int total=mIChannelProxy.getTVServiceCount(queryId);
				int tmp=0,remain=total,len;
				if(total>0){
                TArrayList<TVService> arr=new TArrayList<TVService>();
                	// fetch the services in chunks of at most 4096
                	while(remain>0){
                		if(remain>4096)
                			len=4096;
                		else
                			len=remain;
                	
			        // The elements come back as a raw List and each is cast to ProgramInfoInner;
			        // the cast throws ClassCastException for any other type, which the catch block
			        // logs. For example, a total of 9000 is fetched as (0,4096), (4096,4096) and
			        // (8192,808).
			        List appList=mIChannelProxy.getTVServices(queryId,tmp,len);
			        TUtils.logd(TAG,"in queryTVServices(),getTVServices("+queryId+","+tmp+","+len+")="+appList.size());
					for(int i=0; i <appList.size(); i++){
						arr.add(TVService.innerProgram2Outer((ProgramInfoInner) appList.get(i)));
					}
					// The offset and the remainder advance by the requested length, not by the
					// size returned, so a short chunk is not requested again and the list may then
					// hold fewer than total items.
					remain-=len;
					tmp+=len;
                	}
                	// Unchecked cast from the list iterator of TArrayList to TListIterator, which
                	// supplies getCount for the debug log.
                	list=(TListIterator)arr.listIterator();
				}
				mIChannelProxy.releaseQuery(queryId);
			}
			else
				TUtils.logd(TAG,"in queryTVServices(),queryId is zero");
			
		}catch(Exception e){
			TUtils.logd(TAG,"in queryTVServices(),e="+e);
			e.printStackTrace();
		}

		if (TUtils.isDebugEnabled()) {
			TUtils.logd(
					TAG,
					" "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",count="
							+ (list != null ? list.getCount() : -1));
		}
		
		return list;
	}
	/**
	 * Runs the native database update first, then always asks the proxy for a full refresh with
	 * (-1, -1, true). A failure in the proxy step is only printed; the return value reflects the
	 * native result alone, where 0 means success.
	 */
	public boolean updateServicesDb() {
		int result=mTvChannelApi.native_channelDbUpdate();
		try{
		this.getChannelProxy();
		mIChannelProxy.updateChannelInfo(-1, -1, true);
		}catch(Exception e){
		e.printStackTrace();
	}
		// Any native code other than 0 returns false, even though the proxy refresh has already
		// been requested.
		if(result==0){
			return true;
		}
		else
			return false;
	}

	/**
	 * Saves through the channel API and then notifies the proxy according to the result code. An
	 * exception from the save or from the proxy lookup returns false without notifying.
	 */
	public boolean saveService(TVService service, boolean bLeaveGroup) {
		int result=0;
		try{
		result=mTvChannelApi.saveProgram(service,bLeaveGroup);
		this.getChannelProxy();
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		try{
		// Result 1 triggers a full refresh, result 0 refreshes only this service's channel id, and
		// any other code returns false. A failure while notifying is printed and the method still
		// returns true.
		if(result==1){
			mIChannelProxy.updateChannelInfo(-1, -1, true);
		}else if(result==0)
		{
			mIChannelProxy.updateChannelInfo(service.getChannelId(), -1, false);
		}else{
			return false;
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		return true;
	}

	public void removeBlockedRating(TContentRating contentRating) {
		this.editBlockedRating(contentRating, false);
	}

	/**
	 * Writes a raw stored value, with no name conversion. Slot keys return the native result code;
	 * DVB-style keys write the shared parental level. A null or unrecognised key returns 1 and
	 * writes nothing.
	 */
	public int setRatingValue(String key, int value) {
		int result = 1;
		
		if (key != null) {
			if(key.equals("US_TV")){
			   result=mTvChannelApi.native_setRating(0, value);
			}else if(key.equals("US_MV")){
			   result=mTvChannelApi.native_setRating(1, value);
			}else if(key.equals("CA_TV_EN")){
			   result=mTvChannelApi.native_setRating(2, value);
			}else if(key.equals("CA_TV_FR")){
			   result=mTvChannelApi.native_setRating(3, value);
			}else if(key.equals("ES_DVB")){
				mTvLockApi.setParentalControlRating(value);
			}else if(key.equals("DVB")){
				result=mTvLockApi.setParentalControlRating(value);
			}else if(key.equals("BR_TV")){
				result=mTvLockApi.setParentalControlRating(value);
			}else if(key.equals("AU_TV")){
				result=mTvLockApi.setParentalControlRating(value);
			}else if(key.equals("NZ_TV")){
				result=mTvLockApi.setParentalControlRating(value);
			}else if(key.equals("ISDB_S")){
				result=mTvLockApi.setParentalControlRating(value);
			}
		}
			
		
		return result;
	}
	
	

	/**
	 * Reads the raw stored value. Every DVB-style key, ISDB_S included, returns the same parental
	 * level; a null or unknown key returns -1.
	 */
	public int getRatingValue(String key) {

		int ret = -1;
		if (key != null) {
			if(key.equals("US_TV")){
				ret=mTvChannelApi.native_getRating(0);
			}else if(key.equals("US_MV")){
				ret=mTvChannelApi.native_getRating(1);
			}else if(key.equals("CA_TV_EN")){
				ret=mTvChannelApi.native_getRating(2);
			}else if(key.equals("CA_TV_FR")){
				ret=mTvChannelApi.native_getRating(3);
			}else if(key.equals("ES_DVB")){
				ret=mTvLockApi.getParentalControlRating();
			}else if(key.equals("DVB")){
				ret=mTvLockApi.getParentalControlRating();
			}else if(key.equals("BR_TV")){
				ret=mTvLockApi.getParentalControlRating();
			}else if(key.equals("AU_TV")){
				ret=mTvLockApi.getParentalControlRating();
			}else if(key.equals("NZ_TV")){
				ret=mTvLockApi.getParentalControlRating();
			}else if(key.equals("ISDB_S")){
				ret=mTvLockApi.getParentalControlRating();
			}
		}
		return ret;
	}


	/**
	 * Moves the source channel to the target's position; the final false argument distinguishes a
	 * move from swapService, which passes true. The proxy is notified with both channel ids only
	 * when the move succeeds.
	 */
	public boolean moveService(TVService srcService, TVService targetService,
			boolean bLeaveGroup) {
		boolean result=false;
		// With either service null the move is skipped, result stays false and no proxy call is
		// made.
		if((srcService!=null)&&(targetService!=null))
	    result=mTvChannelApi.moveProgram(srcService.getChannelId(),targetService.getChannelId(),bLeaveGroup,false);
	    	if(result){
	    		try{
	    		this.getChannelProxy();
				mIChannelProxy.updateChannelInfo(srcService.getChannelId(), targetService.getChannelId(), false);
	    		}catch(Exception e){
	    			e.printStackTrace();
	    	    }
	    	}
	    return result;	
	}
	
	/**
	 * Swaps two channels by calling moveProgram with its last argument true and bLeaveGroup false,
	 * then refreshes both channel ids in the proxy on success. A null service returns false.
	 */
	public boolean swapService(TVService service1, TVService service2) {
		boolean result=false;
		if(service1!=null&&service2!=null){
		result=mTvChannelApi.moveProgram(service1.getChannelId(),service2.getChannelId(),false,true);
	    	if(result){
	    		try{
	    		this.getChannelProxy();
				mIChannelProxy.updateChannelInfo(service1.getChannelId(), service2.getChannelId(), false);
	    		}catch(Exception e){
	    			e.printStackTrace();
	    	    }
	    	}
		}

	    return result;
	}
	

	/**
	 * Builds a fresh scanner for the requested tuner family on each call. Any other tuner type, or
	 * null, returns null, so callers must check the result.
	 */
	public TScanner createScanner(TEnTunerType dvbType) {
		TScanner scanner = null;
		if(dvbType == TEnTunerType.TUNER_DVBS)
			scanner = new TDVBSScanner();
		else if(dvbType == TEnTunerType.TUNER_DVBT)
			scanner = new TDVBTScanner();
		else if(dvbType == TEnTunerType.TUNER_DVBC)
			scanner = new TDVBCScanner();
		else if(dvbType == TEnTunerType.TUNER_ISDB)
			scanner=new TISDBScanner();
		else if(dvbType == TEnTunerType.TUNER_ISDB_C)
			scanner=new TISDBCScanner();
		else if(dvbType == TEnTunerType.TUNER_ISDB_S)
			scanner=new TISDBSScanner();
		else if(dvbType == TEnTunerType.TUNER_DTMB)
			scanner=new TDTMBScanner();
		else if(dvbType == TEnTunerType.TUNER_ATSC)
			scanner=new TATSCScanner();
		else if(dvbType == TEnTunerType.TUNER_CQAM)
			scanner=new TCQAMScanner();
		
		return scanner;
	}

	/**
	 * Each call returns a new TSelection and stores it in mTSelection, replacing the one stored
	 * before.
	 */
	public TSelection createSelection() {
		return this.mTSelection=new TSelection();
	}

	/**
	 * Returns null when the channel API reports no power-on channel.
	 */
	public TVService getBootChannel() {
		TVService ret=null;
		DvbChannelInfo bootChannel=mTvChannelApi.getPowerOnChannel();
		
		if(bootChannel!=null){
			ret=TVService.innerDvbChannel2TVService(bootChannel);
		}
		return ret;
	}

	public int stopPlayStream() {
		return this.mTvChannelApi.native_stopPlayStream();
	}

	public int stopPlay() {
		return this.mTvChannelApi.native_stopPlay();
	}

	/**
	 * Clears every channel list, and on success asks the proxy for a full refresh; a refresh
	 * failure is printed and does not change the returned value.
	 */
	public boolean clearAllServices() {
		boolean result=mTvChannelApi.clearAllChannelList();
			if(result){
				try{
				this.getChannelProxy();
				mIChannelProxy.updateChannelInfo(-1, -1, true);
				} catch(Exception e){
					e.printStackTrace();
				}
			}
		return result;
	}

	/**
	 * Plays the locked current program and, on success, refreshes that program's channel in the
	 * proxy. The current service is looked up only after playback starts, so the refresh applies
	 * to whatever the channel API now reports as current.
	 */
	public boolean unlockAndPlayCurrentService() {
		boolean result=false;
		result=mTvChannelApi.playLockProgram();
		if(result){
			try{
			this.getChannelProxy();
			// A null current service skips the refresh but still leaves the method returning true.
			TVService curSvc=getCurrentService();
			if(curSvc!=null)
			{	
				mIChannelProxy.updateChannelInfo(curSvc.getChannelId(), -1, false);
			}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Writes 0 into rating slot 6 and returns the native result code.
	 */
	public int resetRRT() {
		return mTvChannelApi.native_setRating(6, 0);
	}

	public TClosedCaption getClosedCaption(int lang) {
		return TClosedCaptionInner.getInstance(lang);
	}

	/**
	 * Convenience form that saves with bLeaveGroup set to true.
	 */
	public boolean saveService(TVService service) {
		return saveService(service,true);
	}

	public TCurrentRatingInfo getCurrentRatingInfo() {
		return mTvChannelApi.getCurrentRatingInfo();
	}

	public TEpgRatingInfo getEpgRatingInfo(int serviceId, int eventId) {
		return mTvChannelApi.getEpgRatingInfo(serviceId,eventId);
	}

	/**
	 * Only the edit value delete has any effect, and only for selections the query parser
	 * recognises. A null edit value, an unparsable selection or any other edit returns false.
	 */
	public boolean editTVServices(String selection, String[] selectValues,
			String editValue) {
		boolean result=false;
		if(editValue!=null){
		// The values array fills the placeholders of the selection; no sort order applies, so null
		// is passed.
		TVServiceQueryParameter tsqp= TVServiceQueryParameter.parseQueryParameter(selection, selectValues, null);
		if(tsqp!=null){
		   // A CAM selection takes precedence over a delivery-type selection; when the CAM field
		   // is present but isCam is false, the delivery-type branch is tried instead.
		   if(tsqp.camField&&tsqp.isCam){
			if(editValue.equals("delete")){
			    result=mDtvCiApi.clearOPChannels();
			}
			}else if(tsqp.deliveryTypeField){
				if(editValue.equals("delete")){
					// Clears each listed delivery type in turn; the result is only that of the
					// last call, so if the first clear fails and the second succeeds, true is
					// returned.
					for(int i=0;i<tsqp.deliveryTypeValueCount;i++){
						result=mTvChannelApi.clearChannelListByTuner(tsqp.deliveryTypeValues[i]);
					}
				}
			}
		}
		}
		
		TUtils.logd(TAG,"editTVServices("+selection+","+selectValues+","+editValue+")="+result);
		return result;
	}

	/**
	 * Unpacks the US_TV rating slot into one boolean per bit so ratings can be compared and merged
	 * flag by flag. Bits 0 to 5 are age blocks, one per band, and bits 6 to 19 are content blocks
	 * tied to a band.
	 */
	public static class RatingBlockInfoUsTv {
		/**
		 * Each mask is a single bit, 1 shifted left by 0 up to 19, so flags can be combined with
		 * OR and tested independently.
		 */
		public static final int TV_Y_BLOCK_AGE_MASK = 1;
		public static final int TV_Y7_BLOCK_AGE_MASK = 2;
		public static final int TV_G_BLOCK_AGE_MASK = 4;
		public static final int TV_PG_BLOCK_AGE_MASK = 8;
		public static final int TV_14_BLOCK_AGE_MASK = 16;
		public static final int TV_MA_BLOCK_AGE_MASK = 32;
		public static final int TV_Y_BLOCK_CONTENT_MASK = 64;
		public static final int TV_Y7_BLOCK_CONTENT_MASK = 128;
		public static final int TV_Y7_FV_BLOCK_CONTENT_MASK = 256;
		public static final int TV_PG_D_BLOCK_CONTENT_MASK = 512;
		public static final int TV_PG_L_BLOCK_CONTENT_MASK = 1024;
		public static final int TV_PG_S_BLOCK_CONTENT_MASK = 2048;
		public static final int TV_PG_V_BLOCK_CONTENT_MASK = 4096;
		public static final int TV_14_D_BLOCK_CONTENT_MASK = 8192;
		public static final int TV_14_L_BLOCK_CONTENT_MASK = 16384;
		public static final int TV_14_S_BLOCK_CONTENT_MASK = 32768;
		public static final int TV_14_V_BLOCK_CONTENT_MASK = 65536;
		public static final int TV_MA_L_BLOCK_CONTENT_MASK = 131072;
		public static final int TV_MA_S_BLOCK_CONTENT_MASK = 262144;
		public static final int TV_MA_V_BLOCK_CONTENT_MASK = 524288;
		/**
		 * The fields mirror the masks one-to-one; a new instance starts with every flag false,
		 * which means nothing blocked.
		 */
		public boolean b_TV_Y_block_age = false;
		public boolean b_TV_Y7_block_age = false;
		public boolean b_TV_G_block_age = false;
		public boolean b_TV_PG_block_age = false;
		public boolean b_TV_14_block_age = false;
		public boolean b_TV_MA_block_age = false;
		public boolean b_TV_Y_block_content = false;
		public boolean b_TV_Y7_block_content = false;
		public boolean b_TV_Y7_FV_block_content = false;
		public boolean b_TV_PG_D_block_content = false;
		public boolean b_TV_PG_L_block_content = false;
		public boolean b_TV_PG_S_block_content = false;
		public boolean b_TV_PG_V_block_content = false;
		public boolean b_TV_14_D_block_content = false;
		public boolean b_TV_14_L_block_content = false;
		public boolean b_TV_14_S_block_content = false;
		public boolean b_TV_14_V_block_content = false;
		public boolean b_TV_MA_L_block_content = false;
		public boolean b_TV_MA_S_block_content = false;
		public boolean b_TV_MA_V_block_content = false;

		// sets (add) or clears the mask bits of every flag set in blockInfo
		public static final int blockInfoToInt(int value, RatingBlockInfoUsTv blockInfo, boolean add) {
			// Flags that are false leave their bits untouched, and bits above 19 pass through
			// unchanged. For example, value 9 (Y and PG age) with only the PG age flag set and add
			// false gives 9 & ~8 = 1.
			if(add){
				if(blockInfo.b_TV_Y_block_age)
					value|=TV_Y_BLOCK_AGE_MASK;
				if(blockInfo.b_TV_Y7_block_age)
					value|=TV_Y7_BLOCK_AGE_MASK;
				if(blockInfo.b_TV_G_block_age)
					value|=TV_G_BLOCK_AGE_MASK;
				if(blockInfo.b_TV_PG_block_age)
					value|=TV_PG_BLOCK_AGE_MASK;
				if(blockInfo.b_TV_14_block_age)
					value|=TV_14_BLOCK_AGE_MASK;
				if(blockInfo.b_TV_MA_block_age)
					value|=TV_MA_BLOCK_AGE_MASK;
				if(blockInfo.b_TV_Y_block_content)
					value|=TV_Y_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_Y7_block_content)
					value|=TV_Y7_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_Y7_FV_block_content)
					value|=TV_Y7_FV_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_PG_D_block_content)
					value|=TV_PG_D_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_PG_L_block_content)
					value|=TV_PG_L_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_PG_S_block_content)
					value|=TV_PG_S_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_PG_V_block_content)
					value|=TV_PG_V_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_14_D_block_content)
					value|=TV_14_D_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_14_L_block_content)
					value|=TV_14_L_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_14_S_block_content)
					value|=TV_14_S_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_14_V_block_content)
					value|=TV_14_V_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_MA_L_block_content)
					value|=TV_MA_L_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_MA_S_block_content)
					value|=TV_MA_S_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_MA_V_block_content)
					value|=TV_MA_V_BLOCK_CONTENT_MASK;
			}else{
				if(blockInfo.b_TV_Y_block_age)
					value&=~TV_Y_BLOCK_AGE_MASK;
				if(blockInfo.b_TV_Y7_block_age)
					value&=~TV_Y7_BLOCK_AGE_MASK;
				if(blockInfo.b_TV_G_block_age)
					value&=~TV_G_BLOCK_AGE_MASK;
				if(blockInfo.b_TV_PG_block_age)
					value&=~TV_PG_BLOCK_AGE_MASK;
				if(blockInfo.b_TV_14_block_age)
					value&=~TV_14_BLOCK_AGE_MASK;
				if(blockInfo.b_TV_MA_block_age)
					value&=~TV_MA_BLOCK_AGE_MASK;
				if(blockInfo.b_TV_Y_block_content)
					value&=~TV_Y_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_Y7_block_content)
					value&=~TV_Y7_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_Y7_FV_block_content)
					value&=~TV_Y7_FV_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_PG_D_block_content)
					value&=~TV_PG_D_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_PG_L_block_content)
					value&=~TV_PG_L_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_PG_S_block_content)
					value&=~TV_PG_S_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_PG_V_block_content)
					value&=~TV_PG_V_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_14_D_block_content)
					value&=~TV_14_D_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_14_L_block_content)
					value&=~TV_14_L_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_14_S_block_content)
					value&=~TV_14_S_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_14_V_block_content)
					value&=~TV_14_V_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_MA_L_block_content)
					value&=~TV_MA_L_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_MA_S_block_content)
					value&=~TV_MA_S_BLOCK_CONTENT_MASK;
				if(blockInfo.b_TV_MA_V_block_content)
					value&=~TV_MA_V_BLOCK_CONTENT_MASK;
			}
			return value;
		}

		// true if every flag set in rating is also set in blocked, or if either is null
		public static final boolean contains(RatingBlockInfoUsTv blocked, RatingBlockInfoUsTv rating) {
			// Starts at true, so a rating with no flags set counts as contained. For example,
			// blocked PG age and PG_D against a rating with PG age and PG_V gives false, because
			// PG_V is not blocked.
			boolean ret=true;
			if(blocked!=null&&rating!=null){
				if(rating.b_TV_Y_block_age)
					ret&=blocked.b_TV_Y_block_age;
				if(rating.b_TV_Y7_block_age)
					ret&=blocked.b_TV_Y7_block_age;
				if(rating.b_TV_G_block_age)
					ret&=blocked.b_TV_G_block_age;
				if(rating.b_TV_PG_block_age)
					ret&=blocked.b_TV_PG_block_age;
				if(rating.b_TV_14_block_age)
					ret&=blocked.b_TV_14_block_age;
				if(rating.b_TV_MA_block_age)
					ret&=blocked.b_TV_MA_block_age;
				if(rating.b_TV_Y_block_content)
					ret&=blocked.b_TV_Y_block_content;
				if(rating.b_TV_Y7_block_content)
					ret&=blocked.b_TV_Y7_block_content;
				if(rating.b_TV_Y7_FV_block_content)
					ret&=blocked.b_TV_Y7_FV_block_content;
				if(rating.b_TV_PG_D_block_content)
					ret&=blocked.b_TV_PG_D_block_content;
				if(rating.b_TV_PG_L_block_content)
					ret&=blocked.b_TV_PG_L_block_content;
				if(rating.b_TV_PG_S_block_content)
					ret&=blocked.b_TV_PG_S_block_content;
				if(rating.b_TV_PG_V_block_content)
					ret&=blocked.b_TV_PG_V_block_content;
				if(rating.b_TV_14_D_block_content)
					ret&=blocked.b_TV_14_D_block_content;
				if(rating.b_TV_14_L_block_content)
					ret&=blocked.b_TV_14_L_block_content;
				if(rating.b_TV_14_S_block_content)
					ret&=blocked.b_TV_14_S_block_content;
				if(rating.b_TV_14_V_block_content)
					ret&=blocked.b_TV_14_V_block_content;
				if(rating.b_TV_MA_L_block_content)
					ret&=blocked.b_TV_MA_L_block_content;
				if(rating.b_TV_MA_S_block_content)
					ret&=blocked.b_TV_MA_S_block_content;
				if(rating.b_TV_MA_V_block_content)
					ret&=blocked.b_TV_MA_V_block_content;
			}
			return ret;
		}

		/**
		 * Each flag is set when its bit is non-zero; bits above 19 are ignored. A value of 65560
		 * (8 | 16 | 65536) sets PG age, 14 age and 14_V, and -1 sets every flag because all its
		 * bits are one.
		 */
		public static final RatingBlockInfoUsTv intValueToRatingBlockInfo(int value) {
			RatingBlockInfoUsTv blockInfo=new RatingBlockInfoUsTv();
			blockInfo.b_TV_Y_block_age=(value&TV_Y_BLOCK_AGE_MASK)>0;
			blockInfo.b_TV_Y7_block_age=(value&TV_Y7_BLOCK_AGE_MASK)>0;
			blockInfo.b_TV_G_block_age=(value&TV_G_BLOCK_AGE_MASK)>0;
			blockInfo.b_TV_PG_block_age=(value&TV_PG_BLOCK_AGE_MASK)>0;
			blockInfo.b_TV_14_block_age=(value&TV_14_BLOCK_AGE_MASK)>0;
			blockInfo.b_TV_MA_block_age=(value&TV_MA_BLOCK_AGE_MASK)>0;
			blockInfo.b_TV_Y_block_content=(value&TV_Y_BLOCK_CONTENT_MASK)>0;
			blockInfo.b_TV_Y7_block_content=(value&TV_Y7_BLOCK_CONTENT_MASK)>0;
			blockInfo.b_TV_Y7_FV_block_content=(value&TV_Y7_FV_BLOCK_CONTENT_MASK)>0;
			blockInfo.b_TV_PG_D_block_content=(value&TV_PG_D_BLOCK_CONTENT_MASK)>0;
			blockInfo.b_TV_PG_L_block_content=(value&TV_PG_L_BLOCK_CONTENT_MASK)>0;
			blockInfo.b_TV_PG_S_block_content=(value&TV_PG_S_BLOCK_CONTENT_MASK)>0;
			blockInfo.b_TV_PG_V_block_content=(value&TV_PG_V_BLOCK_CONTENT_MASK)>0;
			blockInfo.b_TV_14_D_block_content=(value&TV_14_D_BLOCK_CONTENT_MASK)>0;
			blockInfo.b_TV_14_L_block_content=(value&TV_14_L_BLOCK_CONTENT_MASK)>0;
			blockInfo.b_TV_14_S_block_content=(value&TV_14_S_BLOCK_CONTENT_MASK)>0;
			blockInfo.b_TV_14_V_block_content=(value&TV_14_V_BLOCK_CONTENT_MASK)>0;
			blockInfo.b_TV_MA_L_block_content=(value&TV_MA_L_BLOCK_CONTENT_MASK)>0;
			blockInfo.b_TV_MA_S_block_content=(value&TV_MA_S_BLOCK_CONTENT_MASK)>0;
			blockInfo.b_TV_MA_V_block_content=(value&TV_MA_V_BLOCK_CONTENT_MASK)>0;
			return blockInfo;
		}

		// returns null when the main rating is not a known US_TV rating
		public static final RatingBlockInfoUsTv objValuetoRatingBlockInfo(TContentRating contentRating) {
			// A null main rating throws NullPointerException; editBlockedRating has already ruled
			// that out, but isRatingBlocked does not check for it. The age flag for each band
			// other than US_TV_Y is set only when the sub-rating list contains the band's own
			// name, matching how getBlockedRatings encodes it.
			RatingBlockInfoUsTv blockInfo=new RatingBlockInfoUsTv();
			contentRating.getRatingSystem();
			String mainRating=contentRating.getMainRating();
			List<String> subRatings=contentRating.getSubRatings();
			boolean found=false;
			// US_TV_Y sets its age flag unconditionally and ignores any sub-ratings, so removing
			// any US_TV_Y rating clears that age bit.
			if(mainRating.equals("US_TV_Y")){
				blockInfo.b_TV_Y_block_age=true;
				found=true;
			}else if(mainRating.equals("US_TV_Y7")){
				// A null sub-rating list leaves every flag false but still counts as found, so
				// adding such a rating writes the mask back unchanged.
				if(subRatings!=null){
					for(int i=0;i<subRatings.size();i++){
						String subRating=subRatings.get(i);
						if(subRating.equals("US_TV_FV")){
							blockInfo.b_TV_Y7_FV_block_content=true;
						}else if(subRating.equals("US_TV_Y7")){
							blockInfo.b_TV_Y7_block_age=true;
						}
					}
				}
				found=true;
			}else if(mainRating.equals("US_TV_G")){
				if(subRatings!=null){
					for(int i=0;i<subRatings.size();i++){
						if(subRatings.get(i).equals("US_TV_G")){
							blockInfo.b_TV_G_block_age=true;
						}
					}
				}
				found=true;
			}else if(mainRating.equals("US_TV_PG")){
				if(subRatings!=null){
					for(int i=0;i<subRatings.size();i++){
						String subRating=subRatings.get(i);
						if(subRating.equals("US_TV_D")){
							blockInfo.b_TV_PG_D_block_content=true;
						}else if(subRating.equals("US_TV_L")){
							blockInfo.b_TV_PG_L_block_content=true;
						}else if(subRating.equals("US_TV_S")){
							blockInfo.b_TV_PG_S_block_content=true;
						}else if(subRating.equals("US_TV_V")){
							blockInfo.b_TV_PG_V_block_content=true;
						}else if(subRating.equals("US_TV_PG")){
							blockInfo.b_TV_PG_block_age=true;
						}
					}
				}
				found=true;
			}else if(mainRating.equals("US_TV_14")){
				if(subRatings!=null){
					for(int i=0;i<subRatings.size();i++){
						String subRating=subRatings.get(i);
						if(subRating.equals("US_TV_D")){
							blockInfo.b_TV_14_D_block_content=true;
						}else if(subRating.equals("US_TV_L")){
							blockInfo.b_TV_14_L_block_content=true;
						}else if(subRating.equals("US_TV_S")){
							blockInfo.b_TV_14_S_block_content=true;
						}else if(subRating.equals("US_TV_V")){
							blockInfo.b_TV_14_V_block_content=true;
						}else if(subRating.equals("US_TV_14")){
							blockInfo.b_TV_14_block_age=true;
						}
					}
				}
				found=true;
			}else if(mainRating.equals("US_TV_MA")){
				if(subRatings!=null){
					for(int i=0;i<subRatings.size();i++){
						String subRating=subRatings.get(i);
						if(subRating.equals("US_TV_L")){
							blockInfo.b_TV_MA_L_block_content=true;
						}else if(subRating.equals("US_TV_S")){
							blockInfo.b_TV_MA_S_block_content=true;
						}else if(subRating.equals("US_TV_V")){
							blockInfo.b_TV_MA_V_block_content=true;
						}else if(subRating.equals("US_TV_MA")){
							blockInfo.b_TV_MA_block_age=true;
						}
					}
				}
				found=true;
			}
			return found?blockInfo:null;
		}
	}

}
