/*
 * Exposes MDS program, search, recommendation, app, episode and box-set queries to apps through
 * one process-wide instance. Each public query forwards straight to the MdsApi singleton and
 * returns its result unchanged, with optional debug logging around the call. Events travel the
 * other way: the constructor registers the manager with TManagerInner for the MDS handler index
 * and registers an inner listener with TEventRegister for event type 34. Each type-34 event is
 * repacked into an android.os.Message and posted through TManagerInner to that handler.
 * mListenerId0 records that the listener is registered, so repeated handler-added callbacks do not
 * register it again; MdsNotify only declares integer constants.
 */
package tvos.tv.mds;

import android.content.Context;
import android.os.Message;

import com.ralsadex.tosapi.mds.MdsApi;
import com.ralsadex.tvmanager.TTvUtils;
import com.ralsadex.tvmanager.listener.THandlerAddCallback;

import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;
import tvos.tv.mds.boxset.MdsBoxSetCategoriesGroupInfo;
import tvos.tv.mds.boxset.MdsBoxSetContentProgram;
import tvos.tv.mds.boxset.MdsBoxSetGroupInfo;
import tvos.tv.mds.boxset.MdsBoxSetListsProgram;
import tvos.tv.mds.moreepisodes.MdsMoreEpisodesGroupInfo;
import tvos.tv.mds.moreepisodes.MdsMoreEpisodesProgram;
import tvos.tv.mds.recommendation.MdsRecommendGroupInfo;
import tvos.tv.mds.recommendation.MdsRecommendProgramInfo;
import tvos.tv.mds.search.MdsSearchOndemandInfo;

/**
 * Holds no per-query state. Every query method reads only mMdsApi, and the only fields that change
 * after construction are the lazily fetched event register and the listener id set by
 * onHanderAdded.
 */
public class TMdsManager implements THandlerAddCallback {

    /**
     * Set once by getInstance. The Context from the first call is the one kept, and later calls
     * with other contexts get this same instance back.
     */
    public static TMdsManager sInstance;
    public static final String TAG = "TMdsManager";
    /**
     * Fetched from MdsApi.getInstance() in the constructor. Every wrapper below calls through it,
     * so it must be set before any of them runs.
     */
    public MdsApi mMdsApi = null;

    /**
     * Notify events from TV service.
     */
    public class MdsNotify {
        /** @hide */
        public static final int NOTIFY_MDS_SCH_FINISH = 1301;
        /** @hide */
        public static final int NOTIFY_MDS_DETAILED_SCH_FINISH = 1302;
        /** @hide */
        public static final int NOTIFY_MDS_APPLIST_FINISH = 1303;

        /** @hide */
        public static final int NOTIFY_MDS_RECOMMEND = 1330;
        /** @hide */
        public static final int NOTIFY_MDS_RECOMMEND_BY_GROUPID = 1331;
        /** @hide */
        public static final int NOTIFY_MDS_RECOMMEND_BY_SERVICEID = 1332;
        /** @hide */
        public static final int NOTIFY_MDS_SEARCH_FINISH = 1333;
        /** @hide */
        public static final int NOTIFY_MDS_SEARCH_SUGGESTION = 1345;

        /**
         * which is used to notify the event that image process
         * is finished for the whole layout in a list.
         * @hide
         */
        public static final int NOTIFY_MDS_IMAGE_PROCESS_END = 1344;
        /** @hide */
        public static final int NOTIFY_MDS_NOW_NEXT_FINISH = 2024;

        /** @hide */
        public static final int NOTIFY_MDS_RECOMMENDATION_BY_APPID_FINISH = 2025;

        public static final int NOTIFY_MDS_MORE_EPISODES_FINISH = 2026;

        public static final int NOTIFY_MDS_CP_PLAYER_URL_FINISH = 2027;

        // For Box set.
        public static final int NOTIFY_MDS_BOX_SET_CATEGORIES_UPDATED = 2028;

        // For Box set.
        public static final int NOTIFY_MDS_BOX_SET_LISTS_FINSH = 2029;

        /** @hide */
        public static final int NOTIFY_MDS_BOX_SET_CONTENT_FINSH = 2030;
        
        /** @hide */
        public static final int NOTIFY_MDS_CLIENT_AUTH_END = 2031;        
        /**
         * No constant is declared for 2032 or 2034, so a forwarded what value of either matches
         * nothing in this group.
         */
        public static final int NOTIFY_MDS_AUTH_URL_CHANGED = 2033;
        
        public static final int NOTIFY_MDS_APP_PACKAGE_FINISH = 2035;
    }

    /**
     * The Context passed to the first getInstance call; the same Context is used to look up the
     * TManager singleton.
     */
    public Context mContext;
    /**
     * The cast assumes TManager.getInstance returns a TManagerInner; if it does not, the
     * constructor throws ClassCastException. Used both to register the handler-added callback and
     * to post MDS messages.
     */
    public TManagerInner mTManager;
    /**
     * Zero means no listener is registered yet. onHanderAdded registers only while this is zero
     * and then stores the returned id, so a zero id from registration leaves the next callback
     * free to try again.
     */
    public int mListenerId0 = 0;
    /**
     * Fetched lazily in onHanderAdded. While TEventRegister.getInstance() returns null, this stays
     * null and registration is skipped.
     */
    public TEventRegister mTEventRegister;
    /**
     * Created in the constructor before onHanderAdded runs, because registration passes this exact
     * instance; the same object is reused on every registration attempt.
     */
    public MDSEventListener TCLMdsEventListener;

    /**
     * Order matters here: mMdsApi, the listener and mTManager must all be set before the callback
     * registration and the direct onHanderAdded call that follow.
     */
    public TMdsManager(Context context) {
        mMdsApi = MdsApi.getInstance();
        mContext = context;
        TCLMdsEventListener = new MDSEventListener();
        mTManager = (TManagerInner) TManager.getInstance(context);
        // Asks TManagerInner to call onHanderAdded whenever the MDS handler slot is added, so
        // registration is attempted again at that point.
        mTManager.addHanderAddedCallback(TTvUtils.TV_HANDLER_INDEX_MDS_EVENT, this);
        // Calls the callback once directly, so the event listener is registered at construction
        // without waiting for a handler to be added. The mListenerId0 check then stops a second
        // registration when the callback fires later.
        onHanderAdded(TTvUtils.TV_HANDLER_INDEX_MDS_EVENT);
        TUtils.logd(TAG, "TMdsManager" + " context enter TCLMdsEventListener=" + TCLMdsEventListener);
    }

    /**
     * Double-checked locking. The unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * building a manager.
     */
    public static TMdsManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TMdsManager.class) {
                if (sInstance == null) {
                    // Each construction registers its own callback and its own listener, so
                    // building a second manager would register a second set.
                    sInstance = new TMdsManager(context);
                }
            }
        }
        return sInstance;
    }
    
    /**
     * Turns raw TEventRegister events into Messages for the MDS handler slot of TManagerInner, so
     * the code handling them gets them through that handler rather than inside this callback.
     */
    public class MDSEventListener implements ITypedEventListener {
        /**
         * Private constructor, so only TMdsManager can create the listener; it does so once, in
         * its own constructor.
         */
        private MDSEventListener() {}

        /**
         * Only param0 to param2 reach the Message. param3 is neither logged nor forwarded.
         */
        @Override
        public void onEvent(int eventType, int param0, int param1, int param2,
                int param3) {
            TUtils.logd(TAG, " onEvent (eventType is "
                    + eventType
                    + ", param0 is "
                    + param0 + ", param1 is "
                    + param1 + ", param2 is "
                    + param2 + ")");
            // 34 is the MDS event type
            if (34 == eventType) {
                // Message.obtain reuses a Message from the shared pool instead of allocating a new
                // one for every event.
                Message message = Message.obtain();
                // Example: the event (34, 1333, 5, 0, 0) becomes a Message with what 1333, arg1 5
                // and arg2 0. NOTIFY_MDS_SEARCH_FINISH is also 1333, so a receiver can compare
                // what against the MdsNotify constants.
                message.what = param0;
                message.arg1 = param1;
                message.arg2 = param2;
                // Events of any other type are dropped without a Message. Only type 34, the type
                // onHanderAdded registers for, is posted.
                mTManager.sendMessage(TTvUtils.TV_HANDLER_INDEX_MDS_EVENT, message);
            }
        }
    }

    /**
     * In this and every wrapper below, the logging blocks run only when TUtils.isDebugEnabled() is
     * true, so the stack walk costs nothing otherwise. The logged name is read from the stack
     * trace at index 2, and which frame that is depends on how the runtime lays out the trace.
     */
    public int setMode(boolean mode) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        // Forwards to set_mode and returns its int status as is; nothing in this class interprets
        // the value.
        int result = mMdsApi.set_mode(mode);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return result;
    }

    /**
     * Reads the flag back through get_mode. Unlike setMode, the leaving log here includes the
     * value returned.
     */
    public boolean getMode() {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        // If the MdsApi call throws, the exception reaches the caller and no leaving line is
        // logged; no wrapper in this class catches anything.
        boolean ret = mMdsApi.get_mode();
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName() + ", ret:" + ret);
        }
        return ret;
    }

    /**
     * channelNum and flag pass through unchanged, and the count appears in the leaving log.
     */
    public int getNowAndNextProgramCount(int channelNum, int flag) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        int count = mMdsApi.getNowAndNextProgramCount(channelNum, flag);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName() + ", count = " + count);
        }
        return count;
    }

    /**
     * Returns the list object MdsApi returns. This class does not copy, filter or null-check it.
     */
    public List<MdsProgramInfo> getNowAndNextProgramList(int channelNum, int id, int flag) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        List<MdsProgramInfo> listProgram = mMdsApi.getNowAndNextProgramList(channelNum, id, flag);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return listProgram;
    }

    /**
     * Forwards to get_program_count. channelId, start, duration and flag are not range-checked
     * here, so their units and limits are whatever MdsApi expects.
     */
    public int getProgramCount(int channelId, long start, long duration, int flag) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        int count = mMdsApi.get_program_count(channelId, start, duration, flag);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName() + ", count=" + count);
        }
        return count;
    }

    /**
     * Takes the same four window arguments as getProgramCount plus scale, and passes all five to
     * get_program_list in the same order.
     */
    public List<MdsProgramInfo> getProgramList(int channelId, long start, long duration, int flag,
            int scale) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        List<MdsProgramInfo> listProgram = mMdsApi.get_program_list(channelId, start, duration,
                flag, scale);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return listProgram;
    }

    /**
     * Forwards the country code to mds_client_auth and returns the resulting MdsAuthInfo
     * unchanged, whether or not it is null.
     */
    public MdsAuthInfo mdsClientLogin(String countryCode) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        MdsAuthInfo authInfo = mMdsApi.mds_client_auth(countryCode);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return authInfo;
    }

    /**
     * A single lookup by int id through get_service. Nothing is cached here, so each call goes to
     * MdsApi again.
     */
    public MdsServiceInfo getService(int id) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        MdsServiceInfo service = mMdsApi.get_service(id);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return service;
    }

    /**
     * detailId is passed to MdsApi exactly as given; it is not parsed or validated here.
     */
    public MdsDetailInfo getDetailProgram(String detailId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        MdsDetailInfo detail = mMdsApi.getDetailProgram(detailId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return detail;
    }

    /**
     * The three synopsis getters differ only in which MdsApi method they call. Each takes a
     * service id string and returns the text as MdsApi gives it.
     */
    public String getProgramLongSynopsisDescription(String serviceId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        String descLong = mMdsApi.getProgramLongSynopsisDescription(serviceId);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return descLong;
    }

    /**
     * Medium-length variant; the same service id string can be passed to the long and short
     * getters.
     */
    public String getProgramMediumSynopsisDescription(String serviceId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        String descMedium = mMdsApi.getProgramMediumSynopsisDescription(serviceId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return descMedium;
    }

    /**
     * Short variant. Like the other two, it logs no part of the returned text.
     */
    public String getProgramShortSynopsisDescription(String serviceId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        String descShort = mMdsApi.getProgramShortSynopsisDescription(serviceId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return descShort;
    }

    /**
     * Looks the logo up by program id, not by channel id, through getChannelLogoByProgramid.
     */
    public String getChannelLogoByProgramid(String programId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        String logo = mMdsApi.getChannelLogoByProgramid(programId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return logo;
    }

    /**
     * Fetches the on-demand record for an id string through getProgramOndemand; no null check is
     * made before returning it.
     */
    public MdsOndemandInfo getProgramOndemand(String id) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        MdsOndemandInfo ondemandInfo = mMdsApi.getProgramOndemand(id);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return ondemandInfo;
    }

    /**
     * Takes no argument. The URL is fetched from MdsApi on every call and is not stored in this
     * class.
     */
    public String getAuthUrl() {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        String authUrl = mMdsApi.getAuthUrl();

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return authUrl;
    }

    /**
     * Starts a search and returns MdsApi's int result. getSearchResultsCount takes a request id,
     * while getSearchResultsInfos reads results by start index and count.
     */
    public int requestSearch(String key, int[] typeIds) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        int result = mMdsApi.requestSearch(key, typeIds);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return result;
    }

    /**
     * Count for one request id; the count appears in the leaving log.
     */
    public int getSearchResultsCount(int requestId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        int count = mMdsApi.getSearchResultsCount(requestId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName()
                    + ", count=" + count);
        }
        return count;
    }

    /**
     * Pages through results by start and count only; no request id is passed on this call.
     */
    public List<MdsSearchOndemandInfo> getSearchResultsInfos(int start, int count) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        List<MdsSearchOndemandInfo> infos = mMdsApi.getSearchResultsInfos(start, count);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName()
                    + ", infoslist=" + infos.size());
        }
        return infos;
    }

    /**
     * Returns the suggestion strings for the prefix directly from the call, whereas requestSearch
     * returns only an int.
     */
    public List<String> requestSearchSuggestions(String prefixKey) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        List<String> suggestions = mMdsApi.requestSearchSuggestions(prefixKey);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return suggestions;
    }

    /**
     * Get the recommend programs group count.
     * @return
     * the count of recommend programs array
     */
    public int getRecommendGroupCount() {
        // Nothing is cached: every call asks MdsApi again, so a count and a later list call can
        // differ if the data changes between them.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        int recommendGroupCount = mMdsApi.getRecommendGroupCount();

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return recommendGroupCount;
    }

    /**
     * Get MdsRecommendGroupInfo array, each group has it's own group name.
     * @param count
     * the count of Group.
     * @return
     * The recommend group infomation list
     */
    public List<MdsRecommendGroupInfo> getRecommendGroupInfos(int count) {
        // count goes to MdsApi unchecked. A zero or negative value is not rejected in this class.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        List<MdsRecommendGroupInfo> list = mMdsApi.getRecommendGroupInfos(count);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * Get the number of MdsRecommendProgramInfo by group ID.
     * @param groupId
     * Ths ID of group.
     * @return
     * The count of MdsRecommendProgramInfo.
     */
    public int getRecommendProgramCntByGroupId(String groupId) {
        // groupId is a String here, while channel-based lookups take an int. The result is
        // returned without being logged.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        int recommendProgramCntByGroupId = mMdsApi.getRecommendProgramCntByGroupId(groupId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return recommendProgramCntByGroupId;
    }

    /**
     * Get the recommend programs information list by group ID.
     * @param groupId
     * The ID of group.
     * @param count
     * The number you want to get.
     * @return
     * The MdsRecommendProgramInfo information list
     */
    public List<MdsRecommendProgramInfo> getRecommendProgramInfosByGroupId(String groupId, int count) {
        // groupId and count are forwarded in the same order to getRecommendProgramInfosByGroupId,
        // and the list comes back unchanged.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        List<MdsRecommendProgramInfo> list = mMdsApi.getRecommendProgramInfosByGroupId(groupId, count);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * get the number of the recommend programs of an app.
     * @param appId
     * the recommend app id.
     * @return
     * the number of the recommend programs list.
     */
    public int getRecommendProgramCntByAppId(String appId) {
        // Counterpart of getRecommendProgramCntByGroupId, keyed by app id instead of group id.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        int count = mMdsApi.getRecommendProgramCntByAppId(appId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return count;
    }

    /**
     * Get the recommend program list under one recommend App Id.
     * @param appId
     * the recommend app id.
     * @param count
     * this is the access number of recommend program list.
     * @return recommend program list array.
     */
    public List<MdsRecommendProgramInfo> getRecommendProgramInfosByAppId(
            String appId, int count) {
        // appId and count go straight to getRecommendProgramInfosByAppId. This class does not
        // check that count matches getRecommendProgramCntByAppId.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        List<MdsRecommendProgramInfo> infos = mMdsApi.getRecommendProgramInfosByAppId(appId, count);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return infos;
    }

    /**
     * Get the count of the recommend program according to
     * the input channel id.
     * After getting the count of recommend program,
     * we can use this count to do getRecommendProgramInfosByChannel().
     * @param channelId
     * @return
     * the count of the recommend program.
     */
    public int getRecommendProgramCntByChannel(int channelId) {
        // channelId is an int channel id. The count is not logged, unlike the search and program
        // counts above.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        int count = mMdsApi.getRecommendProgramCntByChannel(channelId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return count;
    }

    /**
     * Get the recommend program list according to the input channel id.
     * @param channelId
     * @param count
     * the number of results, as got from getRecommendProgramCntByChannel().
     * @return a list of MdsRecommendProgramInfo
     */
    public List<MdsRecommendProgramInfo> getRecommendProgramInfosByChannel(int channelId, int count) {
        // This class does not compare count with the value from getRecommendProgramCntByChannel;
        // any value is forwarded.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        List<MdsRecommendProgramInfo> list = mMdsApi.getRecommendProgramInfosByChannel(channelId, count);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * Takes no parameters and returns the package list straight from getAppPackageLists.
     */
    public List<MdsAppPackageInfo> getAppPackageLists() {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        List<MdsAppPackageInfo> result = mMdsApi.getAppPackageLists();

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return result;
    }

    /**
     * location and typeIds are forwarded together. This class neither copies nor checks the
     * typeIds array.
     */
    public List<MdsAppGroupInfo> getAppGroupList(MdsLocationType location, int[] typeIds) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        List<MdsAppGroupInfo> result = mMdsApi.getAppGroupList(location, typeIds);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return result;
    }

    /**
     * Get the app informations by the location.
     * @param location
     * The location type
     * @param locationId
     * The location id
     * @return
     * The app information list
     */
    public List<MdsApplicationInfo> getAppList(MdsLocationType location, String locationId) {
        // Same location type as getAppGroupList, but with a String location id instead of an int
        // array of type ids.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        List<MdsApplicationInfo> result = mMdsApi.getAppList(location, locationId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return result;
    }

    /**
     * Get the more episodes group for a detail id.
     * @param detailId
     * Format "detailId" = "serviceId_unique_key"
     * @param flag
     * the request flags
     * @return
     * the more episodes group information
     */
    public MdsMoreEpisodesGroupInfo getMoreEpisodesGroup(String detailId, int[] flag) {
        // flag is an int array handed to getMoreEpisodesGroup as is; the group info returned is
        // passed back unchanged.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        MdsMoreEpisodesGroupInfo result = mMdsApi.getMoreEpisodesGroup(detailId, flag);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return result;
    }

    /**
     * get the number of MoreEpisodesResultsCount
     * @param requestId
     * the request ID which get from requestMoreEpisodes().
     * @return
     * the number of MoreEpisodesResultsCount
     */
    public int getMoreEpisodesResultsCount(int requestId) {
        // The count is read per request id, so it refers to one earlier requestMoreEpisodes call.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        int count = mMdsApi.getMoreEpisodesResultsCount(requestId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return count;
    }

    /**
     * Get MoreEpisodesResults by request Id.
     * @param requestId
     * @param count
     * @return a MdsMoreEpisodesProgram list
     */
    public List<MdsMoreEpisodesProgram> getMoreEpisodesResultsInfos(int requestId, int count) {
        // requestId and count go through in that order to getMoreEpisodesResultsInfos.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        List<MdsMoreEpisodesProgram> list = mMdsApi.getMoreEpisodesResultsInfos(requestId, count);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * Get specific LaucherUrl.
     * @param category
     * the app location type
     * @param id
     * the app ID
     * @return
     * The launcher URL
     */
    public String getLaucherUrl(MdsLocationType category, String id) {
        // Forwards to the MdsApi method of the same spelling, getLaucherUrl, with the location
        // type and app id.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        String url = mMdsApi.getLaucherUrl(category, id);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return url;
    }

    /**
     * get the image file path
     * @param pngUrl
     * @param id
     * @return
     * the png file path
     * @hide
     */
    public String getImage(String pngUrl, int id) {
        // pngUrl and id are forwarded to getImage, and the returned path string is passed back as
        // is.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        String url = mMdsApi.getImage(pngUrl, id);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return url;
    }


    /**
     * Forwards to deleteCookies, with a trailing s, and returns its int result unchanged.
     */
    public int deleteCookie() {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        int ret = mMdsApi.deleteCookies();
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * No parameters; returns the single MdsApplicationInfo from getQuicklaunchApp, which may be
     * null as far as this class checks.
     */
    public MdsApplicationInfo getQuicklaunchApp() {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        MdsApplicationInfo info = mMdsApi.getQuicklaunchApp();

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return info;
    }

    /**
     * Passes the URL string to getRestartInfo without parsing it here.
     */
    public MdsRestartInfo getRestartInfo(String mdsUrl) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        MdsRestartInfo restartInfo = mMdsApi.getRestartInfo(mdsUrl);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return restartInfo;
    }

    /**
     * Request the more episodes of a detail id.
     * @param detailId
     * DetailId format, "detailId" = "serviceId_unique_key".
     * @param flag
     * the request flags
     * @return
     * the request result
     */
    public int requestMoreEpisodes(String detailId, int[] flag) {
        // Returns MdsApi's int result. getMoreEpisodesResultsCount and getMoreEpisodesResultsInfos
        // are keyed by an int request id.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        int result = mMdsApi.requestMoreEpisodes(detailId, flag);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return result;
    }

    /**
     * Request the content of a box set.
     * @param boxSetId the box set id.
     * @param flag the request flags.
     * @return the request result.
     */
    public int requestBoxSetContent(String boxSetId, int[] flag) {
        // Argument order is boxSetId then flag, the reverse of requestBoxSetLists just below.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        int result = mMdsApi.requestBoxSetContent(boxSetId, flag);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return result;
    }

    /**
     * Request the box set lists.
     * @param flag
     * the request flags
     * @param boxSetId
     * @return
     * the request result
     */
    public int requestBoxSetLists(int[] flag, String boxSetId) {
        // Argument order is flag then boxSetId, the reverse of requestBoxSetContent above; both
        // are forwarded in this order.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        int result = mMdsApi.requestBoxSetLists(flag, boxSetId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }
        return result;
    }

    /**
     * Get specific data, BoxSet groups information for first level page showing.
     * @param count
     * @param requestId
     * @return a MdsBoxSetGroupInfo object;
     */
    public MdsBoxSetGroupInfo getBoxSetListsGroup(int[] count, String requestId) {
        // Takes the int array first and a String requestId second, while getBoxSetContentGroup
        // takes them the other way round.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        MdsBoxSetGroupInfo info = mMdsApi.getBoxSetListsGroup(count, requestId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return info;
    }

    /**
     * get the number of BoxSetListsResultsCount
     * @param requestId
     * the request ID which get from requestBoxSetLists.
     * @return
     * the number of BoxSetListsResultsCount
     */
    public int getBoxSetListsResultsCount(int requestId) {
        // Takes an int request id, whereas getBoxSetListsGroup takes its request id as a String.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        int count = mMdsApi.getBoxSetListsResultsCount(requestId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return count;
    }

    /**
     * Get MoreResults by request Id,
     * request Id is get from requestBoxSetLists firstly.
     * @param requestId
     * @param count
     * @return a MdsBoxSetListsProgram list
     */
    public List<MdsBoxSetListsProgram> getBoxSetListsResultsInfos(int requestId, int count) {
        // requestId and count are forwarded in that order; the list is returned without a null or
        // size check.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        List<MdsBoxSetListsProgram> list = mMdsApi.getBoxSetListsResultsInfos(requestId, count);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * get the number of BoxSetContentResultsCount
     * @param requestId
     * the request ID which get from requestBoxSetContent().
     * @return
     * the number of BoxSetContentResultsCount
     */
    public int getBoxSetContentResultsCount(int requestId) {
        // Counterpart of getBoxSetListsResultsCount for the content side, also keyed by an int
        // request id.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        int count = mMdsApi.getBoxSetContentResultsCount(requestId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return count;
    }

    /**
     * Get specific data, BoxSet content groups information for first level page showing.
     * @param requestId
     * @param count
     * @return a MdsBoxSetGroupInfo object
     */
    public MdsBoxSetGroupInfo getBoxSetContentGroup(String requestId, int[] count) {
        // requestId comes first here, then the int array, the opposite order from
        // getBoxSetListsGroup.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        MdsBoxSetGroupInfo info = mMdsApi.getBoxSetContentGroup(requestId, count);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return info;
    }

    /**
     * Get MoreResults by request Id,
     * request Id is get from requestBoxSetContent firstly.
     * @param requestId
     * @param count
     * @return a MdsBoxSetContentProgram list
     */
    public List<MdsBoxSetContentProgram> getBoxSetContentResultsInfos(int requestId, int count) {
        // Forwards requestId and count to getBoxSetContentResultsInfos and returns the list
        // unchanged.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        List<MdsBoxSetContentProgram> list = mMdsApi.getBoxSetContentResultsInfos(requestId, count);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * Get the medium synopsis description of box set content.
     * @param serviceId
     * @return the description
     */
    public String getBoxSetContentMediumSynopsisDescription(String serviceId) {
        // Box-set version of getProgramMediumSynopsisDescription; it takes a service id string in
        // the same way.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        String desc = mMdsApi.getBoxSetContentMediumSynopsisDescription(serviceId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return desc;
    }

    /**
     * Get the number of BoxSet categories groups.
     * @param flag
     * the request flags
     * @return the number of BoxSet categories groups
     */
    public int getBoxSetCategoriesGroupCount(int[] flag) {
        // flag is an int array here, while the matching getBoxSetCategoriesGroupInfos takes only
        // an int count.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        int count = mMdsApi.getBoxSetCategoriesGroupCount(flag);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return count;
    }

    /**
     * Get the BoxSet categories group informations.
     * @param count
     * the number of groups to get.
     * @return a MdsBoxSetCategoriesGroupInfo list
     */
    public List<MdsBoxSetCategoriesGroupInfo> getBoxSetCategoriesGroupInfos(int count) {
        // count is forwarded unchecked; pairing it with getBoxSetCategoriesGroupCount is left to
        // the caller.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        List<MdsBoxSetCategoriesGroupInfo> list = mMdsApi.getBoxSetCategoriesGroupInfos(count);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread()
                    .getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * Called by TManagerInner when a handler slot is added, and once from the constructor. It
     * registers the MDS event listener at most once per instance.
     */
    @Override
    public void onHanderAdded(int eventType) {
        // Fetched here rather than in the constructor, so a register that was not available
        // earlier can still be picked up on a later call.
        if (mTEventRegister == null) {
            mTEventRegister = TEventRegister.getInstance();
        }
        if (mTEventRegister == null) {
            // With no register there is nothing to attach to. The method returns and mListenerId0
            // stays 0, so a later call tries again.
            return;
        }
        // Any exception thrown during registration is caught and dropped. mListenerId0 then stays
        // unchanged, so the next callback tries again.
        try {
            // Only the MDS handler index leads to registration; callbacks for any other index do
            // nothing.
            switch (eventType) {
                case TTvUtils.TV_HANDLER_INDEX_MDS_EVENT:
                    // This zero check is what keeps repeated handler-added callbacks from
                    // registering the same listener again.
                    if (mListenerId0 == 0) {
                        // Event type 34 here must match the type onEvent filters on; changing one
                        // without the other stops MDS events from reaching the handler.
                        mListenerId0 = mTEventRegister.registerEventListener(
                                34,
                                TCLMdsEventListener);
                        TUtils.logd(TAG, " EventNotify.FVP_MDS_EVENT"
                                + " TCLMdsEventListener=" + TCLMdsEventListener
                                + ", mListenerId0=" + mListenerId0);
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }
}
