package com.ralsadex.tvmanager;

import android.content.Context;
import android.text.format.Time;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.EpgEventPropertyInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.util.ArrayList;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.channel.TChannelManager;
import tvos.tv.channel.TVService;

/**
 * @brief
 *  EPG (Electronic program guide) manager. It is designed to
 *  provide EPG information, such as the information about
 *  present and following events.
 * @attention
 *  Please get the instance of TTvEpgManager by calling function
 * TTvEpgManager.getInstance().\n
 */
public class TTvEpgManager
{
    /**
     * Tag used for every debug log line this class writes.
     */
    public final static String TAG = "TTvEpgManager";
    /**
     * Shared instance. It is set once by getInstance and never cleared.
     */
    public static TTvEpgManager sInstance;
    /**
     * This is static but assigned in the instance constructor. Every construction overwrites it
     * for all instances.
     */
    public static TChannelManager mTChannelManager=null;
    public TvChannelApi mTvChannelApi;
    
    /**
     * Get the singleton instance of TTvEpgManager.
     * @param cxt Context of this application.
     * @return TTvEpgManager
     */        
    public static TTvEpgManager getInstance(Context cxt)
    {
        // Double-checked lazy creation. Unlike the common manager, a failure in the constructor is
        // not caught here and reaches the caller.
        if (sInstance == null) {
            synchronized (TTvEpgManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvEpgManager(cxt);
                }
            }
        }
        return sInstance;
    }

    /**
     * Get EPG update status.
     * @return always true.
     */
    public boolean getEpgUpdateStatus()
    {
         // Constant result. No status is queried.
         return true;
    }

    /**
     * Get event information
     * @param iServiceIndex - Current service index. It MUST be the correct service index. If not, the
     *                    returned result is invalid.
     * @param iStartTime - start time specified.
     * @param iEndTime - end time specified.
     * @return A list of event information start from start time occuring before end time. If the service
     *         is not found, null is returned.
     */
    public ArrayList<EpgEventInfo> getEventInfo (int iServiceIndex, long iStartTime, long iEndTime, int type) {
        // Stays null when no service matches the index, so callers must check for null before use.
        ArrayList<EpgEventInfo> array = null;
        if (TUtils.isDebugEnabled()) {
            // Index 2 of the current stack trace is this method's own frame (0 is getStackTrace, 1
            // is Thread internals), so the log names the entered method.
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        // Looks the service up by index on every call. An invalid index gives null and the method
        // falls back to its default result.
        TVService tvs = mTChannelManager.getService(iServiceIndex);
        if (tvs != null) {
            array =  tvs.getEventInfo(iStartTime, iEndTime, type);
        }
        return array;
    }
    
    /**
     * Get a number of event present in a specified start time and end time.
     * @param iServiceIndex -- Current service index. It MUST be the correct service index. If not, the
     *                    returned result is invalid.
     * @param iStartTime -- Start time specified.
     * @param iEndTime -- end time specified.
     * @return The number of event present in specified start time to end time.
     */
    public int  getEventCount(int iServiceIndex, long iStartTime, long iEndTime) {
        // Zero is returned both for a missing service and for a service with no events in the
        // range.
        int count = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        TVService tvs = mTChannelManager.getService(iServiceIndex);
        if (tvs != null) {
            count = tvs.getEventCount(iStartTime, iEndTime);
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return count;
    }
        
    /**
     * Get present/following event in string format.
     * @param iServiceIndex -- Current service index. It MUST be the correct service index. If not, the
     *                    returned result is invalid.
     * @param enTime -- Present or following time
     * @param eDescriptionType -- Present/following short event descriptive string is interested in. 
     * @return The present/following short event descriptive string.
     */
    public String getEventDescriptor(int iServiceIndex,  Time enTime, EnTCLEpgDescriptionType eDescriptionType) {
        // Stays null when the service index does not resolve.
        String des = null;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        TVService tvs = mTChannelManager.getService(iServiceIndex);
        if (tvs != null) {
            des = tvs.getEventDescriptor(enTime, eDescriptionType);
        }
        return des;
    }
        
    /**
     * Get the present or following event of the specified service.
     * @param iServiceIndex  -- Current service index. It MUST be the correct service index. If not, the
     *                    returned result is invalid.
     * @param bPresent -- Present or following event.
     * @param eDescriptionType -- Description type desired.
     * @return The present/following event information. If the service is not found, null is returned.
     */
    public PresentFollowingEventInfo getPresentFollowingEventInfo(int iServiceIndex,  boolean bPresent, EnTCLEpgDescriptionType eDescriptionType) {
        // Stays null when the service index does not resolve. Otherwise present or following is
        // chosen by bPresent.
        PresentFollowingEventInfo p = null;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        TVService tvs = mTChannelManager.getService(iServiceIndex);
        if (tvs != null) {
            p = tvs.getPFEvent(bPresent, eDescriptionType);
        }
        return p;
    }

        
    /**
     * Get the number of event that fulfill the filter criteria from start time to end time.
     * @param iStartTime -- Start time specified.
     * @param iEndTime -- End time specified.
     * @param iFilterCriteria -- The filter criteria desired.
     * @return The number of event that fulfill the filter criteria start from start time occuring
     *         before end time.
     */
    public  int  getFilterEventCount(long iStartTime, long iEndTime, int iFilterCriteria) {
        // Zero is returned when the channel API is absent, and also when nothing matches the
        // filter.
        int count = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        // Filtered queries go through the channel API directly and do not use a per-service
        // lookup, so no service index is needed.
        if (mTvChannelApi != null) {
            count = mTvChannelApi.getFilterEventCount( iStartTime, iEndTime, iFilterCriteria);
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return count;
    }
        
    /**
     * Get the list of event that fulfill the filter criteria from start time to end time.
     * @param iStartTime -- Start time specified.
     * @param iEndTime -- End time specified.
     * @param iFilterCriteria -- The filter criteria desired.
     * @return A list of event information that fulfill the filter criteria. If not available, null is returned.
     */
    public  ArrayList<EpgEventInfo> getFilterEventInfo(long iStartTime, long iEndTime, int iFilterCriteria, int value) {
        ArrayList<EpgEventInfo> array = null;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        if (mTvChannelApi != null) {
            // The unchecked cast assumes the API returns an ArrayList of EpgEventInfo. Any other
            // list type would throw ClassCastException here.
            array = (ArrayList<EpgEventInfo>) mTvChannelApi.getFilterEventInfo(iStartTime, iEndTime, iFilterCriteria, value);
        }
        return array;
    }

    /**
     * Get event detail descriptor for the event id in specified service id.
     * @param iServiceId -- service id of specified channel.
     * @param iEventId -- event id of the specified event.
     * @return The event detail descriptor of the specified event id.
     */
    public String getEventDetail(int iServiceId, int iEventId){
        // Unlike the filter methods, this does not check mTvChannelApi for null.
        return  mTvChannelApi.getEventDetailDescriptor(iServiceId, iEventId);
     }
        
    /**
     * @see TvChannelApi#getEpgEventProperty(int, int).
     */
    public EpgEventPropertyInfo getEpgEventProperty(int iServiceId, int iEventId) {
        return mTvChannelApi.getEpgEventProperty(iServiceId, iEventId);
    }

    /**
     * Constructor of TTvEpgManager
     * @param cxt Context of this application
     */    
    public TTvEpgManager(Context cxt) {
        // Assigns the shared static channel manager that all instances use.
        mTChannelManager =  TManager.getInstance(cxt).getChannelManager();
        mTvChannelApi = TvChannelApi.getInstance();
    }

}
