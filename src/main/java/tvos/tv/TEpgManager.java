/*
 * Serves as a process-wide entry point for electronic programme guide queries on TV channels. Most
 * lookups turn a channel id into a TVService through the channel manager kept in a static field
 * and pass the request on to it, returning 0 or null when that id has no service. The cursor and
 * typed-list range queries go straight to the channel manager instead, and event detail text comes
 * from TvChannelApi. The static channel manager is set only by the constructor, so getInstance
 * must run before any query.
 */
package tvos.tv;

import android.content.Context;
import android.database.Cursor;
import android.text.format.Time;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.util.ArrayList;

import tvos.tv.channel.TVService;
import tvos.tv.impl.TChannelManagerInner;

public class TEpgManager {
    public static final String COL_INT_EventID = "Un16EventID";
    public static final String COL_INT_ServiceID = "ServiceID";
    public static final String COL_INT_TsID = "TsID";
    public static final String COL_INT_OnID = "OnID";
    public static final String COL_STR_EventName = "SZEventName";
    public static final String COL_INT_StartTime = "Un32StartTime";
    public static final String COL_INT_Duration = "Un32Duration";
    public static final String COL_STR_AudioLangCode = "Un8AudioLangCode";
    public static final String COL_STR_AudioLangCode2 = "Un8AudioLangCode2";    
    public static final String COL_INT_ParentalRating = "Un8ParentalRating";
    public static final String COL_INT_RunningStatus = "Un8RunningStatus";
    public static final String COL_INT_Genre = "Un8Genre";    
    public static final String COL_STR_EventShortDescription = "SZEventShortDescription";
    public static final String COL_STR_EventExtendedDescription = "SZEventExtendedDescription";
    public static final String COL_INT_AudiocomponentType = "Un8AudiocomponentType";
    public static final String COL_INT_AudiocomponentTag = "Un8AudiocomponentTag";
    public static final String COL_INT_Component = "Un8Component";

    public static final String COL_STR_Lang_info = "un8_lang_info";
	
    public final static String TAG = "TEpgManager";
    public static TEpgManager sInstance;
    /**
     * Static, so it is shared by every instance; each constructor call overwrites it with the
     * manager for the context passed in.
     */
    public static TChannelManagerInner mTChannelManager;
    public TvChannelApi mTvChannelApi;

    /**
     * Public, so callers can build extra instances outside getInstance, and each such call
     * replaces the shared channel manager.
     */
    public TEpgManager(Context context) {
        mTChannelManager = (TChannelManagerInner) TManager.getInstance(context).getChannelManager();
        mTvChannelApi = TvChannelApi.getInstance();
    }

    /**
     * Get the shared instance of the TEpgManager.
     * 
     * @param context Caller context
     * @return Instance of TEpgManager
     */
    public static TEpgManager getInstance(Context context) {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building one. Once created, the context given to
        // later calls is ignored.
        if (sInstance == null) {
            synchronized (TEpgManager.class) {
                if (sInstance == null) {
                    sInstance = new TEpgManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Always reports the EPG as updated.
     */
    public boolean isEpgUpdated() {
        return true;
    }
    
    /**
     * Unlike the other queries, this one is keyed by service id and event id and skips the channel
     * manager entirely.
     */
    public String getEventDetail(int serviceId, int eventId) {
        return mTvChannelApi.getEventDetailDescriptor(serviceId, eventId);
    }

    /**
     * Get the number of the programs in a channel
     */
    public int getEventCount(int nCid, long mStartTime, long mEndTime) {

        int nCount = 0;

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        // An unknown channel id gives a null service, so the count stays 0 rather than throwing.
        TVService mVc = mTChannelManager.getService(nCid);
        if (mVc != null) {
            nCount = mVc.getEventCount(mStartTime, mEndTime);
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return nCount;
    }

    /**
     * Get the description of the event at the given time in a channel.
     */
    public String getEventDescriptor(int nCid, Time mTime, EnTCLEpgDescriptionType nDescriptionType) {

        // Stays null when the channel has no service, so callers must handle a null description.
        String mValue = null;

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        TVService mVc = mTChannelManager.getService(nCid);
        if (mVc != null) {
            mValue = mVc.getEventDescriptor(mTime, nDescriptionType);
        }

        return mValue;
    }

    /**
     * Get the EPG of the specific channel
     */
    public Cursor getEvents(int nCid, int from, int till, boolean rev) {
        // Passes the channel id and range unchanged to the channel manager, with no service lookup
        // here, and returns its cursor as is.
        return mTChannelManager.getEvents(nCid, from, till, rev);
    }

    /**
     * The extra type argument picks the channel manager overload that returns a list of
     * EpgEventInfo instead of a cursor.
     */
    public ArrayList<EpgEventInfo> getEvents(int nCid, int from, int till, boolean rev, int type) {
        return mTChannelManager.getEvents(nCid, from, till, rev, type);
    }

    /**
     * Told apart from the int-range overloads by its long time arguments. Returns null, not an
     * empty list, when the channel has no service.
     */
    public ArrayList<EpgEventInfo> getEvents(int nCid, long startTime, long endTime, int epgType) {
        ArrayList<EpgEventInfo> result = null;

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        TVService mVc = mTChannelManager.getService(nCid);
        if (mVc != null) {
            result = mVc.getEventInfo(startTime, endTime, epgType);
        }

        return result;
    }

    /**
     * Get the present or following event of the specific channel
     */
    public PresentFollowingEventInfo getPFEvent(int nCid, boolean bPresent, EnTCLEpgDescriptionType nDescriptionType) {
        PresentFollowingEventInfo mPfEvent = null;

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        // bPresent chooses between the present and the following event; with no service for the
        // channel the result stays null.
        TVService mVc = mTChannelManager.getService(nCid);
        if (mVc != null) {
            mPfEvent = mVc.getPFEvent(bPresent, nDescriptionType);
        }

        return mPfEvent;
    }
}
