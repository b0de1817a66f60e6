/*
 * Keeps an in-memory copy of the receiver's channel table, split into one list per delivery type,
 * and answers filtered channel queries from it. A full reload reads one packed buffer from the
 * channel API, cuts it into fixed-size records and sorts each record into its list by delivery
 * type. Queries are parsed from a selection string, matched against the lists, and stored under a
 * numeric id, so callers can page through them later and then release them. Full reloads that
 * arrive by broadcast run on a private handler thread. While the lists are cleared and waiting for
 * that reload, the mCleared flag makes queries wait. Single-channel updates look up the cached
 * record and push it back through the channel API.
 */
package com.ralsadex.tvservice.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TVServiceQueryParameter;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tvos.tv.TUtils;
import tvos.tv.common.ProgramInfoInner;

/**
 * Process-wide singleton; every public entry point except releaseQuery and updateChannelInfo is
 * synchronized on the instance, so the lists and the query map are guarded by one monitor.
 */
public class TvChannelProxy{
	
	public static final String TAG =  "TvChannelProxy" ;
	public final static String QUERY_TAG = "query";
	public static final  String ACTION_CHANNEL_UPDATE = "com.ralsadex.channelUpdate_by_app";
	public static final int UPDATE_BY_ALL = 0;
	public static final int MESSAGE_INIT_CHANNEL_LISTS = 2;
	public static final int MESSAGE_UPDATE_CHANNEL_LISTS = 3;
	
	/**
	 * Volatile so the double-checked locking in getInstance never publishes a partly built
	 * instance.
	 */
	public static volatile TvChannelProxy sInstance = null;
	/**
	 * Stored query results keyed by QUERY_TAG plus the query id, e.g. "query1"; an entry stays
	 * until releaseQuery removes it.
	 */
	public Map<String, List<ProgramInfoInner>> mServiceQueryMap = new HashMap<String, List<ProgramInfoInner>>();
	  
	public List<DvbChannelInfo> mChannelListDVBC;
	public List<DvbChannelInfo> mChannelListDTMB;
	public List<DvbChannelInfo> mChannelListDVBS;
	public List<DvbChannelInfo> mChannelListDVBT;
	public List<DvbChannelInfo> mChannelListATSC;
	public List<DvbChannelInfo> mChannelListCQAM;
	public List<DvbChannelInfo> mChannelListISDB;
	public List<DvbChannelInfo> mChannelListISDBC;
	public List<DvbChannelInfo> mChannelListISDBS;
	

	/**
	 * Cache of the list for the tuner type last read from the tuner; it points at one of the list
	 * objects above, so clearing and refilling those lists also updates this cache.
	 */
	public List<DvbChannelInfo> mCurrentTunerChannelList=null;

	public Context mContext;
	public HandlerThread mThread;
	public final ChannelProxyHander mHandler;
	
	/**
	 * Id to hand out for the next non-empty query; starts at 1 so that 0 can mean "no result".
	 */
	public int mQueryId;
	
	public IntentFilter mChannelUpdateIntentFilter=new IntentFilter();

	public ChannelUpdateReceiver mChannelUpdateReceiver;
	
    public static TvChannelApi mTvChannelApi;
    public Tuner 			mTuner;
	public TvVideoApi 		mTvVideoApi;
	/**
	 * True from clearChannelLists until the end of the next full reload; queryTVServices waits
	 * while it is set.
	 */
	public boolean 	mCleared = false;
    /**
     * Handles the channel-update broadcast; the constructor registers it on the application
     * context.
     */
    public class ChannelUpdateReceiver extends BroadcastReceiver {
        private ChannelUpdateReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (ACTION_CHANNEL_UPDATE.equals(action)) {
				
				// A broadcast without extras is ignored. Missing keys read as 0 and false.
				Bundle bundleChannelUpdate=intent.getExtras();
				if(bundleChannelUpdate!=null){
					int channelId_0=bundleChannelUpdate.getInt("channelId_0");
					int channelId_1=bundleChannelUpdate.getInt("channelId_1");
					boolean updateAll=bundleChannelUpdate.getBoolean("updateAll");
					updateChannelInfo_from_reciver(channelId_0,channelId_1,updateAll);
				}
            }
        }
    }

	/**
	 * Runs on mThread, so full reloads posted here do not block the thread that delivered the
	 * broadcast.
	 */
	public class ChannelProxyHander extends Handler {

		public ChannelProxyHander(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case MESSAGE_INIT_CHANNEL_LISTS:
					initChannelLists();
					break;
				case MESSAGE_UPDATE_CHANNEL_LISTS:
					{
						// The updateAll flag travels boxed in obj because arg1 and arg2 already
						// hold the two channel ids.
						Boolean updateAll=(Boolean)msg.obj;
						updateChannelInfoInner(msg.arg1,msg.arg2,updateAll);
					}
					break;
			}
		}
	}

	/**
	 * The first full load runs synchronously on the calling thread, so the lists are filled before
	 * the constructor returns.
	 */
	public TvChannelProxy(Context context) {

		mContext=context;
		
		mChannelListDVBC=new ArrayList<DvbChannelInfo>();
		mChannelListDTMB=new ArrayList<DvbChannelInfo>();
		mChannelListDVBS=new ArrayList<DvbChannelInfo>();
		mChannelListDVBT=new ArrayList<DvbChannelInfo>();
		mChannelListATSC=new ArrayList<DvbChannelInfo>();
		mChannelListCQAM=new ArrayList<DvbChannelInfo>();
		mChannelListISDB=new ArrayList<DvbChannelInfo>();
		mChannelListISDBC=new ArrayList<DvbChannelInfo>();
		mChannelListISDBS=new ArrayList<DvbChannelInfo>();

    	mTvChannelApi = TvChannelApi.getInstance();
    	mTuner 		  = Tuner.getInstance();
    	mTvVideoApi   = TvVideoApi.getInstance();
		
		
		// The handler thread must be started before getLooper, which waits for the looper to
		// exist.
		mThread = new HandlerThread("ChannelProxyHander");
		mThread.start();
		mHandler = new ChannelProxyHander(mThread.getLooper());
		mQueryId = 1;
		initChannelLists();
		// Caches the list matching the tuner's current delivery type. This is null when that type
		// maps to no list.
		mCurrentTunerChannelList=getChannelListByTunerType(mTuner.getTuner());

		
		mChannelUpdateReceiver = new ChannelUpdateReceiver();
		mChannelUpdateIntentFilter.addAction(ACTION_CHANNEL_UPDATE);
		
		// With a null context no receiver is registered, so update broadcasts are never handled by
		// this instance.
		if(mContext!=null)
			mContext.getApplicationContext().registerReceiver(mChannelUpdateReceiver, mChannelUpdateIntentFilter);
			
	}
	 
	 /**
	  * Maps a delivery-type ordinal to its list. It returns null for ordinals outside 0 up to the
	  * enum's MAX ordinal, and for in-range types that have no list here.
	  */
	 private List<DvbChannelInfo> getChannelListByTunerType(int tunerType){
	 	List<DvbChannelInfo> list=null;
		
		if((tunerType>=0)&&(tunerType<EnTCLDtvType.EN_TCL_MAX.ordinal())){
			EnTCLDtvType type=EnTCLDtvType.values()[tunerType];
			if(type==EnTCLDtvType.EN_TCL_DVBC){
				list=mChannelListDVBC;
			}else if(type==EnTCLDtvType.EN_TCL_DTMB){
				list=mChannelListDTMB;
			}else if(type==EnTCLDtvType.EN_TCL_DVBT){
				list=mChannelListDVBT;
			}else if(type==EnTCLDtvType.EN_TCL_ATSC){
				list=mChannelListATSC;
			}else if(type==EnTCLDtvType.EN_TCL_CQAM){
				list=mChannelListCQAM;
			}else if(type==EnTCLDtvType.EN_TCL_ISDB){
				list=mChannelListISDB;
			}else if(type==EnTCLDtvType.EN_TCL_ISDB_C){
				list=mChannelListISDBC;
			}else if(type==EnTCLDtvType.EN_TCL_DVBS){
				list=mChannelListDVBS;
			}else if(type==EnTCLDtvType.EN_TCL_ISDB_S){
				list=mChannelListISDBS;
			}
		}
		
		if(list!=null){
			TUtils.logd(TAG,"in getChannelListByTunerType("+tunerType+"),list size="+list.size());
		}
		
		return list;
	}
	 
	 
	/**
	 * Only the first call's context is used; later calls return the existing instance whatever
	 * context they pass.
	 */
	public static TvChannelProxy getInstance(Context context) {

		if (sInstance == null) {
			synchronized (TvChannelProxy.class) {
				if (sInstance == null) {
					sInstance = new TvChannelProxy(context);
				}
			}
		}

		return sInstance;
	}
	
	 /**
	  * Counts the channels that match the selection and, when listService is non-null, appends a
	  * converted copy of each match. Returns 0 when the selection cannot be parsed.
	  */
	 private synchronized int queryTVServices(String selection,
				String[] selectionArgs, String sortOrder,
				List<ProgramInfoInner> listService) {
			int nNumber = 0;
			
			// Blocks here while a broadcast-triggered reload is pending, so a query never reads
			// the emptied lists.
			waitUpdate();

			

			// Built only for the log line. For example, args {"1","2"} give "[1,2,]".
			String parameter=null;
			if(selectionArgs!=null){
				String param="[";
				for(int i=0;i<selectionArgs.length;i++){
					param=param+selectionArgs[i]+",";
				}
				param=param+"]";

				parameter=param;
			}

			TVServiceQueryParameter parsedParam=null;
			parsedParam=TVServiceQueryParameter.parseQueryParameter(selection,selectionArgs,sortOrder);
			if(parsedParam!=null){

				// With a delivery-type filter, only the listed types are scanned. A type listed
				// twice is scanned twice, so its matches are added and counted twice.
				if(parsedParam.deliveryTypeField){
					for(int k=0;k<parsedParam.deliveryTypeValueCount;k++){
						
						List<DvbChannelInfo> list=getChannelListByTunerType(parsedParam.deliveryTypeValues[k]);
			   
						if(list!=null){
					   		for(int j=0;(j<list.size());j++){
								DvbChannelInfo info=list.get(j);
								if(matches(parsedParam,info)){
									if(listService!=null){
										listService.add(toProgramInfo(info));
									}
									
									nNumber++;
								}
								
					   		}
					   }
					}
				}else{
					// Without a delivery-type filter, every ordinal below MAX is scanned. Types
					// with no list return null and are skipped.
					for(int i=0;(i<EnTCLDtvType.EN_TCL_MAX.ordinal());i++){
						List<DvbChannelInfo> list=getChannelListByTunerType(i);
			   
						if(list!=null){
					   		for(int j=0;(j<list.size());j++){
								DvbChannelInfo info=list.get(j);
								if(matches(parsedParam,info)){
									if(listService!=null){
										listService.add(toProgramInfo(info));
									}
									
									nNumber++;
								}
								
					   		}
					   }
					}
				}
			}else{
				TUtils.logd(TAG,"in queryTVServices(),can not parse selection parameter");
			}
	        TUtils.logd(TAG, "queryTVServices("+selection+","+parameter+","+sortOrder+")="+nNumber+",parsed param="+parsedParam);
			return nNumber;
		}

	/**
	 * Applies each filter that the parsed parameter enables and ANDs the results. Each later block
	 * runs only while ret is still true, so the first failing filter decides. With no filter
	 * enabled, every channel matches.
	 */
	private boolean matches(TVServiceQueryParameter parsedParam,DvbChannelInfo info){
		
		boolean ret=true;
		
		 // For the service-type filter, a positive value list wins over a negative list. The
		 // channel passes if its type is in the positive list, or absent from the negative list.
		 // With neither list, it fails.
		 if(parsedParam.serviceTypeField){
		 	ret=false;
			
		 	if(parsedParam.serviceTypeValueCount>0){
				int i=0;
				for(i=0;(i<parsedParam.serviceTypeValueCount);i++){
					if(info.serviceType==(byte)parsedParam.serviceTypeValues[i]){
						break;
					}
				}
				if(i!=parsedParam.serviceTypeValueCount){
					ret=true;
				}
		 	}else if(parsedParam.serviceTypeNegtiveValueCount>0){
				int i=0;
				for(i=0;(i<parsedParam.serviceTypeNegtiveValueCount);i++){
					if(info.serviceType==(byte)parsedParam.serviceTypeNegtiveValues[i]){
						ret=false;
						break;
					}
				}
				if(i==parsedParam.serviceTypeNegtiveValueCount){
					ret=true;
				}
		 	}
		 }

		 // Deleted, favorite, HD and skipped are exact boolean comparisons against the parsed
		 // value.
		 if(ret&&parsedParam.deletedField){
		 	if(info.is_deleted==parsedParam.deleted){
				ret=true;
		 	}else{
				ret=false;
		 	}
		 }

		 if(ret&&parsedParam.favoriteField){
		 	if(info.is_favor==parsedParam.favorite){
				ret=true;
		 	}else{
				ret=false;
		 	}
		 }
		 
		 if(ret&&parsedParam.hdField){
		 	if(info.is_hd==parsedParam.isHD){
				ret=true;
		 	}else{
				ret=false;
		 	}
		 }

		 if(ret&&parsedParam.lockedField){
		 	// the locked state is not compared
		 }

		 if(ret&&parsedParam.scrambledField){	 	
		 	// the scrambled state is not compared
		 }

		 if(ret&&parsedParam.skippedField){
		 	if(info.is_skip==parsedParam.skipped){
				ret=true;
		 	}else{
				ret=false;
		 	}
		 }

		 // The number filter accepts only a positive list. When it is enabled but has no values,
		 // every channel fails.
		 if(ret&&parsedParam.numberField){
		 	ret=false;
		 	if(parsedParam.numberValueCount>0){
				int i=0;
				for(i=0;(i<parsedParam.numberValueCount);i++){
					if(info.channelNumber==(short)parsedParam.numberValues[i]){
						ret= true;
						break;
					}
				}
				if(i==parsedParam.numberValueCount){
					ret= false;
				}
		 	}else{
				ret= false;
		 	}
		 }

		 // LCN filter: a channel passes if its LCN is in the positive list, or missing from the
		 // negative list when there is no positive list. With neither list, it fails.
		 if(ret&&parsedParam.lcnField){
		 	ret=false;
		 	if(parsedParam.lcnValueCount>0){
				int i=0;
				for(i=0;i<parsedParam.lcnValueCount;i++){
					if(info.lcn==parsedParam.lcnValues[i]){
						ret=true;
						break;
					}
				}
				
				if(i==parsedParam.lcnValueCount){
					ret=false;
				}
		 	}else if(parsedParam.lcnNegtiveValueCount>0){
				int i=0;
				for(i=0;i<parsedParam.lcnNegtiveValueCount;i++){
					if(info.lcn==parsedParam.lcnNegtiveValues[i]){
						ret=false;
						break;
					}
				}
				
				if(i==parsedParam.lcnNegtiveValueCount){
					ret=true;
				}
		 	}else{
				ret=false;
		 	}
		 }

		 // The simulcast filter also compares against info.lcn, not a separate simulcast field.
		 if(ret&&parsedParam.simuLcnField){
		 	ret=false;
		 	if(parsedParam.simuLcnValueCount>0){
				int i=0;
				for(i=0;i<parsedParam.simuLcnValueCount;i++){
					if(info.lcn==parsedParam.simuLcnValues[i]){
						ret=true;
						break;
					}
				}
				
				if(i==parsedParam.simuLcnValueCount){
					ret=false;
				}
		 	}else if(parsedParam.simuLcnNegtiveValueCount>0){
				int i=0;
				for(i=0;i<parsedParam.simuLcnNegtiveValueCount;i++){
					if(info.lcn==parsedParam.simuLcnNegtiveValues[i]){
						ret=false;
						break;
					}
				}
				
				if(i==parsedParam.simuLcnNegtiveValueCount){
					ret=true;
				}
		 	}else{
				ret=false;
		 	}
		 }

		 // The key filter matches the channel's database primary key, with the same
		 // positive-then-negative rule as LCN.
		 if(ret&&parsedParam.keyField){
		 	ret=false;
	
		 	if(parsedParam.keyValueCount>0){
				int i=0;
				for(i=0;i<parsedParam.keyValueCount;i++){
					if(info.channelDBPrimaryKey==parsedParam.keyValues[i]){
						ret=true;
						break;
					}
				}
				
				if(i==parsedParam.keyValueCount){
					ret=false;
				}
		 	}else if(parsedParam.keyNegtiveValueCount>0){
				int i=0;
				for(i=0;i<parsedParam.keyNegtiveValueCount;i++){
					if(info.channelDBPrimaryKey==parsedParam.keyNegtiveValues[i]){
						ret=false;
						break;
					}
				}
				
				if(i==parsedParam.keyNegtiveValueCount){
					ret=true;
				}
		 	}else{
				ret=false;
		 	}
		 }

		 // The channel-id and satellite-id filters accept only positive lists. When enabled with
		 // no values, they fail.
		 if(ret&&parsedParam.channelIdField){
		 	ret=false;
		 	if(parsedParam.channelIdValueCount>0){
				int i=0;
				for(i=0;(i<parsedParam.channelIdValueCount);i++){
					if(info.channelId==(short)parsedParam.channelIdValues[i]){
						ret= true;
						break;
					}
				}
				if(i==parsedParam.channelIdValueCount){
					ret= false;
				}
		 	}else{
				ret= false;
		 	}
		 }

		 if(ret&&parsedParam.satelliteIdField){
		 	ret=false;
		 	if(parsedParam.satelliteIdValueCount>0){
				int i=0;
				for(i=0;(i<parsedParam.satelliteIdValueCount);i++){
					if(info.satelliteId==(short)parsedParam.satelliteIdValues[i]){
						ret= true;
						break;
					}
				}
				if(i==parsedParam.satelliteIdValueCount){
					ret= false;
				}
		 	}else{
				ret= false;
		 	}
		 }

		 // The frequency filter first tries an exact match. If that fails, it falls back to the
		 // range sections below.
		 if(ret&&parsedParam.frequencyField){
		 	ret=false;
			
		 	if(parsedParam.frequencyValueCount>0){
				int i=0;
				for(i=0;(i<parsedParam.frequencyValueCount);i++){
					if(info.frequency==(short)parsedParam.frequencyValues[i]){
						ret= true;
						break;
					}
				}
				if(i==parsedParam.frequencyValueCount){
					ret= false;
				}
		 	}else {
				ret= false;
		 	}

			// Every section must hold for a range match. Action 1 needs frequency above the bound,
			// 2 needs it at or above, and 3 and 4 need it below. For example, sections [100,200]
			// with actions [2,3] pass frequency 150 and reject 250.
			if(!ret){
			 	if(parsedParam.frequencySectionCount>0){
					ret=true;
					for(int i=0;i<parsedParam.frequencySectionCount;i++){
						// An action value outside 1 to 4 leaves ret unchanged, so that section is
						// ignored.
						if(parsedParam.frequencyCompareActions[i]==1){
							if(info.frequency<=parsedParam.frequencySections[i]){
								ret &=false;
							}else{
								ret &=true;
							}
						}else if(parsedParam.frequencyCompareActions[i]==2){
							if(info.frequency<parsedParam.frequencySections[i]){
								ret &=false;
							}else{
								ret &=true;
							}
						}else if(parsedParam.frequencyCompareActions[i]==3){
							if(info.frequency>=parsedParam.frequencySections[i]){
								ret &=false;
							}else{
								ret &=true;
							}
						}else if(parsedParam.frequencyCompareActions[i]==4){
							if(info.frequency>=parsedParam.frequencySections[i]){
								ret &=false;
							}else{
								ret &=true;
							}
						}
						
						if(!ret){
							break;
						}
					}
			 	}
			}
		 } 

		 return ret;
	}
	 
	/**
	 * Must be called while holding this object's monitor, as the synchronized callers do, or wait
	 * throws. Any exception is printed and the query goes on with whatever the lists hold.
	 */
	private void waitUpdate(){
		long start = System.currentTimeMillis();
		try {
			while (mCleared) {				  
				  
			  // wait releases the monitor, so the handler thread can enter the synchronized
			  // updateChannelLists and clear the flag. The 100 ms timeout rechecks the flag even
			  // without a notify.
			  wait(100);
			}
		  } catch (Exception e) {
			e.printStackTrace();
		  }
	}
	
	/**
	 * Reloads a single list from that tuner type's own data. The list is cleared first, so if the
	 * API returns no data the list ends up empty.
	 */
	private void updateTunerChannelLists(int tunerType,List<DvbChannelInfo> toList) {
		toList.clear();
		byte[] channelList=mTvChannelApi.getChannelListData(tunerType);
		if(channelList!=null) mTvChannelApi.getChannelListByData(channelList,toList);
	}
	
	/**
	 * Returns 0 for an unknown or released query id.
	 */
	public synchronized int getTVServiceCount(int queryId) {

		List<ProgramInfoInner> serviceList = mServiceQueryMap.get(QUERY_TAG
				+ queryId);
		return (serviceList != null ? serviceList.size() : 0);
	}

	/**
	 * Returns null for an unknown id. It returns an empty list when the requested window does not
	 * fit. For example, with 10 results, start 8 and count 3 gives an empty list, while start 7
	 * and count 3 gives items 7 to 9.
	 */
	public synchronized List<ProgramInfoInner> getTVServices(int queryId, int startIndex,
			int count) {

		List<ProgramInfoInner> serviceList = null;
		List<ProgramInfoInner> serviceListInner = mServiceQueryMap.get(QUERY_TAG + queryId);
		
		if (serviceListInner != null) {
			serviceList = new ArrayList<ProgramInfoInner>();
			// The list holds the same stored result objects, not copies.
			if ((startIndex >= 0) && (count > 0) && (startIndex + count <= serviceListInner.size())) {
				for (int i = 0; i < count; i++) {	

					serviceList.add(serviceListInner.get(i + startIndex));
				}
			}
		}

		return serviceList;
	}
	
	/**
	 * Same as a full reload, but named for the init message that the handler also accepts.
	 */
	public synchronized void initChannelLists() {
		updateChannelLists(UPDATE_BY_ALL);
	}

	

	/**
	 * Runs the match and stores the results under a new id, returning that id. It returns 0 when
	 * nothing matched, and in that case nothing is stored and no id is used up.
	 */
	public synchronized int queryTVServices(String selection,
			String[] selectionArgs, String sortOrder) {

		TUtils.logd(TAG,"in queryTVServices()");
		
		int resultId = 0;
		
		List<ProgramInfoInner> servicesList = new ArrayList<ProgramInfoInner>();
		int nNumber = queryTVServices(selection, selectionArgs, sortOrder,
				servicesList);
		
		// The count and the list size agree whenever a list is passed, so an empty result always
		// takes the 0 path.
		if (nNumber == 0) {
			servicesList = null;
		}
		if (servicesList != null && servicesList.size() > 0) {
			resultId = mQueryId;
			mServiceQueryMap.put(QUERY_TAG + mQueryId, servicesList);
			mQueryId++;
			// After the id passes Integer.MAX_VALUE and wraps negative, numbering restarts at 1.
			// An old entry still stored under a reused id is then overwritten.
			if (mQueryId < 0) {
				mQueryId = 1;
			}
		}
		
		TUtils.logd(TAG,"out queryTVServices(),ret="+resultId);
		return resultId;
	}

	/**
	 * Removing an id that is unknown or already released does nothing.
	 */
	public void releaseQuery(int queryId) {
		mServiceQueryMap.remove(QUERY_TAG + queryId);
	}

	

	/**
	 * Finds a channel by id in three steps. It looks in the cached current-tuner list, then
	 * refreshes that cache from the tuner's current type and looks again, and finally searches
	 * every list. It returns null if no list holds the id.
	 */
	private DvbChannelInfo getProgramFormList(int channelId){
		DvbChannelInfo programInfo = null;

		
		
		
		if(mCurrentTunerChannelList!=null){
			for(int i=0;i<mCurrentTunerChannelList.size();i++){
				DvbChannelInfo info=mCurrentTunerChannelList.get(i);
				
				if(info.channelId==channelId){
					programInfo=info;
					break;
				}
				}
		}
		
		// The tuner may have switched type since the cache was set, so the cache is re-read from
		// the tuner before the wider search.
		if(programInfo==null){
			mCurrentTunerChannelList=getChannelListByTunerType(mTuner.getTuner());
			
			if(mCurrentTunerChannelList!=null){
				for(int i=0;i<mCurrentTunerChannelList.size();i++){
					DvbChannelInfo info=mCurrentTunerChannelList.get(i);
					
					if(info.channelId==channelId){
						programInfo=info;
						break;
					}
				}
			}
		}

		// The first match across all lists wins. A channel id that appears in two lists resolves
		// to the one with the lower delivery-type ordinal.
		if(programInfo==null){
			for(int m=0;m<EnTCLDtvType.EN_TCL_MAX.ordinal();m++){
				
				List<DvbChannelInfo> list=getChannelListByTunerType(m);
				if(list!=null){
					for(int n=0;n<list.size();n++){
						DvbChannelInfo info=list.get(n);
						
						if(info.channelId==channelId){
							programInfo=info;
							return programInfo;
						}
					}
					}
			}
		}

		return programInfo;
	}
	
	/**
	 * Converts a cached channel into the query result type. It returns null for a null input.
	 */
	public ProgramInfoInner toProgramInfo(DvbChannelInfo info ){

    	ProgramInfoInner programInfo = null;

    	if (info != null) {
			programInfo = new ProgramInfoInner();

			programInfo.dbPrimaryKey=info.channelDBPrimaryKey;
			programInfo.channelId = info.channelId;
			programInfo.number = info.channelNumber;
			programInfo.satelliteId = info.satelliteId;					
			// Hidden means skipped or deleted.
			programInfo.isHide = (info.is_skip||info.is_deleted);
			programInfo.isFavorite = info.is_favor;
			programInfo.isNumeric = info.is_numeric;
			programInfo.isLock = info.is_lock;
			programInfo.isScramble = info.is_scramble;
			programInfo.isSkip = info.is_skip;
			programInfo.isDelete = info.is_deleted;
			programInfo.programName = info.serviceName;
			
			programInfo.freq=info.frequency;
			// serviceType is used directly as an index into the member service-type enum, so its
			// value must be below that enum's size.
			programInfo.serviceType=EnTCLMemberServiceType.values()[info.serviceType];

			programInfo.isUnlocked=info.is_have_unlocked;
			programInfo.isCiOp=info.is_ci_op;
			
			programInfo.deliveryType=info.deliveryType;
			
			programInfo.serviceID=info.serviceID;
			programInfo.transportStreamID=info.transportStreamId;
			programInfo.onID=info.originalNetworkId;
			
			programInfo.isHD=info.is_hd;
			
			programInfo.lcn=info.lcn;
			programInfo.simuLcn=info.simuLcn;
			// Provider name, special flag and transport-stream name are filled only when the ARIB
			// flag is on. Otherwise they keep the defaults of a new ProgramInfoInner.
			if(TUtils.getAribFlag()){
				
				programInfo.provideName=info.provideName;
				if((info.real_service_type==161)||
					(info.real_service_type==162)||
					(info.real_service_type==163)){
					programInfo.isSpecial=true;
				}else{
					programInfo.isSpecial=false;
				}
				
				programInfo.tsName=info.tsName;
			} 
		}
		
		return programInfo;
	}
	
	/**
	 * Only event ids 5 and 7 trigger a full reload, and it runs on the caller's thread. Every
	 * other id is only logged.
	 */
	public synchronized void updateByEvent(int eventId){
		TUtils.logd(TAG, "updateByEvent : " + eventId);
		switch(eventId){
			case 5:
			case 7:
				updateChannelLists(UPDATE_BY_ALL);
				break;
			default:
				break;
		
		}
		
	
	}
	
	/**
	 * Handles both the broadcast path and the direct path from updateChannelInfo.
	 */
	private void updateChannelInfo_from_reciver(int channelId_0, int channelId_1, boolean updateAll) {
		TUtils.logd(TAG, "enter updateChannelInfo_from_reciver(" + channelId_0 + "," + channelId_1 + "," + updateAll+")");

		// A full update clears the lists at once on the current thread, then leaves the reload to
		// the handler thread. Queries made in between wait on mCleared.
		if(updateAll){
			Message msg = mHandler.obtainMessage(MESSAGE_UPDATE_CHANNEL_LISTS);

			// The message is obtained before clearing, but it is sent only after the lists are
			// empty and mCleared is set.
			clearChannelLists();
			
			msg.arg1=channelId_0;
			msg.arg2=channelId_1;
			msg.obj=updateAll;
			msg.sendToTarget();
		}else{
			// An id of -1 means "no channel". A channel that is not found in any list is skipped
			// without error.
			if(channelId_0!=-1){
				DvbChannelInfo programInfo0=getProgramFormList(channelId_0);
				if(programInfo0!=null)
					mTvChannelApi.updateChannelInfo(channelId_0, programInfo0);
			}
			
			
			
			if(channelId_1!=-1){
				DvbChannelInfo programInfo1=getProgramFormList(channelId_1);
				if(programInfo1!=null)
					mTvChannelApi.updateChannelInfo(channelId_1, programInfo1);
			}
		}
		
	}


	
	/**
	 * The channel ids are passed along but not used. Only a full reload is done, and only when
	 * updateAll is true.
	 */
	private void updateChannelInfoInner(int channelId_0, int channelId_1, boolean updateAll){
		if(updateAll){						
			updateChannelLists(UPDATE_BY_ALL);
		}
	}

	/**
	 * Announces a channel change to every receiver of ACTION_CHANNEL_UPDATE. A partial update is
	 * applied here at once. A full update is left to this instance's receiver, which handles it if
	 * it receives the broadcast.
	 */
	public void updateChannelInfo(final int channelId_0, final int channelId_1, boolean updateAll) {
		TUtils.logd(TAG, "enter updateChannelInfo(" + channelId_0 + "," + channelId_1 + "," + updateAll+")");
		Intent intent = new Intent(ACTION_CHANNEL_UPDATE);
        Bundle extra=new Bundle();
        extra.putInt("channelId_0", channelId_0);
        extra.putInt("channelId_1", channelId_1);
		extra.putBoolean("updateAll", updateAll);
        intent.putExtras(extra);

		// Partial updates run before the broadcast, so the cached records are written back before
		// any receiver acts on it. When this instance's receiver later gets the same broadcast, it
		// writes them back a second time.
		if(!updateAll){
			
			updateChannelInfo_from_reciver(channelId_0,channelId_1,updateAll);
   		}
		
		if(mContext!=null)
			mContext.sendBroadcast(intent);
	}
	
	/**
	 * Empties every list and sets mCleared. Queries then block until a full reload clears the flag
	 * again.
	 */
	public synchronized void clearChannelLists() {
		mChannelListDVBC.clear();
		mChannelListDTMB.clear();
		mChannelListDVBS.clear();
		mChannelListDVBT.clear();
		mChannelListATSC.clear();
		mChannelListCQAM.clear();
		mChannelListISDB.clear();
		mChannelListISDBC.clear();
		mChannelListISDBS.clear();

		// If no full reload follows, queryTVServices waits for as long as the flag stays set.
		mCleared = true;
	}
	
	/**
	 * Only UPDATE_BY_ALL does anything. Any other value returns without a change.
	 */
	public synchronized void updateChannelLists(int dvbType) {
      if ( dvbType == UPDATE_BY_ALL ) {
      	TUtils.logd(TAG, "in updateChannelLists() mCleared="+mCleared);
		  // When the lists were already cleared by the broadcast path, clearing again is skipped
		  // and mCleared stays true until the refill below finishes.
		  if(mCleared==false)
		  	clearChannelLists();
		  
		  byte[] addr_channel_buffer=mTvChannelApi.getChannelListData(EnTCLDtvType.EN_TCL_ALL.ordinal());
	      if(addr_channel_buffer!=null){
			  
		      int addr_offset=0;
		      // The buffer is a run of fixed-size records. For example, 600 bytes with a 200-byte
		      // record give 3 records, at offsets 0, 200 and 400. Any trailing partial record is
		      // ignored.
		      int totalChannel = addr_channel_buffer.length/mTvChannelApi.getChannelInfoLength();
	
		      for(int i=0;i<totalChannel;i++){
		          DvbChannelInfo channelInfo=mTvChannelApi.getChannelByData(addr_channel_buffer,addr_offset,mTvChannelApi.getChannelInfoLength());
		          // A null record is skipped. A record whose delivery type matches no list is
		          // dropped.
		          if(channelInfo!=null){
					if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_DVBC.ordinal()){
						mChannelListDVBC.add(channelInfo);
					}else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_DTMB.ordinal()){
			               mChannelListDTMB.add(channelInfo);
					}else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_DVBT.ordinal()){
			               mChannelListDVBT.add(channelInfo);
					}else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_DVBS.ordinal()){
			               mChannelListDVBS.add(channelInfo);
					}else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_ATSC.ordinal()){
			               mChannelListATSC.add(channelInfo);
					}else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_CQAM.ordinal()){
			               mChannelListCQAM.add(channelInfo);
					}else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_ISDB.ordinal()){
			               mChannelListISDB.add(channelInfo);
					}else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_ISDB_C.ordinal()){
			               mChannelListISDBC.add(channelInfo);
					}else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_ISDB_S.ordinal()){
			               mChannelListISDBS.add(channelInfo);
					}
		          }
		      	// The offset moves forward for every record, including skipped ones, so later
		      	// records stay aligned.
		      	addr_offset+=mTvChannelApi.getChannelInfoLength();
		      }
	       }
         TUtils.logd(TAG, "in updateChannelLists() mChannelListDVBC.size()=" + mChannelListDVBC.size());
         TUtils.logd(TAG, "in updateChannelLists() mChannelListDTMB.size()=" + mChannelListDTMB.size());
         TUtils.logd(TAG, "in updateChannelLists() mChannelListDVBT.size()=" + mChannelListDVBT.size());
         TUtils.logd(TAG, "in updateChannelLists() mChannelListDVBS.size()=" + mChannelListDVBS.size());
         TUtils.logd(TAG, "in updateChannelLists() mChannelListATSC.size()=" + mChannelListATSC.size());
         TUtils.logd(TAG, "in updateChannelLists() mChannelListCQAM.size()=" + mChannelListCQAM.size());
         TUtils.logd(TAG, "in updateChannelLists() mChannelListISDB.size()=" + mChannelListISDB.size());
		 TUtils.logd(TAG, "in updateChannelLists() mChannelListISDBC.size()=" + mChannelListISDBC.size());
		 TUtils.logd(TAG, "in updateChannelLists() mChannelListISDBS.size()=" + mChannelListISDBS.size());
		 // Cleared even when the API returned no buffer, so waiting queries go on against empty
		 // lists.
		 mCleared = false;
      }

	}
	
}
