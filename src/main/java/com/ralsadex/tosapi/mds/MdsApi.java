/*
 * Exposes programme guides, application groups, recommendations, box sets, more-episodes lists and
 * search results to Java callers through one shared MdsApi object whose data comes entirely from
 * native methods. Almost every public method has the same shape: it optionally logs entry,
 * allocates an empty ArrayList or info object, passes it to a matching native method that fills it
 * in place, optionally logs exit, and returns the container. Wrappers that return a container drop
 * the native int status, so callers see only what the native side wrote. Box sets, more episodes
 * and search are fetched in three steps: a request method returns an int id, a count method takes
 * that id, and an infos method fetches one page for the same id using prePage.
 */
package com.ralsadex.tosapi.mds;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.mds.MdsAppGroupInfo;
import tvos.tv.mds.MdsAppPackageInfo;
import tvos.tv.mds.MdsApplicationInfo;
import tvos.tv.mds.MdsAuthInfo;
import tvos.tv.mds.MdsDetailInfo;
import tvos.tv.mds.MdsLocationType;
import tvos.tv.mds.MdsOndemandInfo;
import tvos.tv.mds.MdsProgramInfo;
import tvos.tv.mds.MdsRestartInfo;
import tvos.tv.mds.MdsServiceInfo;
import tvos.tv.mds.boxset.MdsBoxSetCategoriesGroupInfo;
import tvos.tv.mds.boxset.MdsBoxSetContentProgram;
import tvos.tv.mds.boxset.MdsBoxSetGroupInfo;
import tvos.tv.mds.boxset.MdsBoxSetListsProgram;
import tvos.tv.mds.moreepisodes.MdsMoreEpisodesGroupInfo;
import tvos.tv.mds.moreepisodes.MdsMoreEpisodesProgram;
import tvos.tv.mds.recommendation.MdsRecommendGroupInfo;
import tvos.tv.mds.recommendation.MdsRecommendProgramInfo;
import tvos.tv.mds.search.MdsSearchOndemandInfo;

public class MdsApi {
    public static final String TAG = "MdsApi";
    /**
     * Holds the object handed out by getInstance; it is null until the first getInstance call
     * creates it.
     */
    public static MdsApi sInstance = null;

    /**
     * Creates the shared instance on first use with double-checked locking. The outer null test
     * skips the lock once the instance exists, and the inner test, made while holding the class
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static MdsApi getInstance() {
        if (sInstance == null) {
            synchronized (MdsApi.class) {
                if (sInstance == null) {
                    sInstance = new MdsApi();
                }
            }
        }

        // Unlike the wrappers below, this log is not guarded by TUtils.isDebugEnabled, so every
        // call builds a full stack trace. The logged name is read from a fixed index into the
        // current thread's stack, and which frame that index points to depends on the runtime.
        TUtils.logd(TAG, "getInstance entering "
                + Thread.currentThread().getStackTrace()[2].getMethodName());
        return sInstance;
    }

    /**
     * The wrappers pass in an empty list and return that same list, so results reach Java only
     * when the native side adds to it. Here hidePkgNames is passed without a separate length,
     * unlike the other native calls that take an int[].
     */
    public native int getAppGroupList_native(String location, int[] hidePkgNames,
            List<MdsAppGroupInfo> list);

    public native int getAppList_native(String location, String groupName,
            List<MdsApplicationInfo> list);

    public native String getAuthUrl_native();

    /**
     * Every native call that takes hidePkgNames together with size receives hidePkgNames.length
     * from its wrapper, so size always matches the array passed.
     */
    public native int getBoxSetCategoriesGroupCount_native(int[] hidePkgNames, int size);

    public native int getBoxSetCategoriesGroupInfos_native(List<MdsBoxSetCategoriesGroupInfo> list, int prePage);

    public native int getBoxSetContentGroup_native(int[] hidePkgNames, int size, String groupId, MdsBoxSetGroupInfo info);

    public native String getBoxSetContentMediumSynopsisDescription_native(String uri);

    /**
     * The wrappers name the results of the request*_native calls requestId and pass such a value
     * back here as eSetRequestId. The same pairing holds for box-set lists, more episodes and
     * search.
     */
    public native int getBoxSetContentResultsCount_native(int requestId);

    public native int getBoxSetContentResultsInfos_native(int requestId, List<MdsBoxSetContentProgram> list, int prePage);

    public native int getBoxSetListsGroup_native(int[] hidePkgNames, int size, String groupId, MdsBoxSetGroupInfo info);

    public native int getBoxSetListsResultsCount_native(int requestId);

    public native int getBoxSetListsResultsInfos_native(int requestId, List<MdsBoxSetListsProgram> list, int prePage);

    public native String getChannelLogoByProgramid_native(String uri);

    public native int getDetailProgram_native(String uri, MdsDetailInfo detail);

    public native String getImage_native(String uri, int imgSize);

    public native String getLaucherUrl_native(String type, String groupName);

    public native int getMoreEpisodesGroup_native(String groupId, int[] hidePkgNames, int size, MdsMoreEpisodesGroupInfo info);

    public native int getMoreEpisodesResultsCount_native(int requestId);

    public native int getMoreEpisodesResultsInfos_native(int requestId, List<MdsMoreEpisodesProgram> list, int prePage);

    public native int getNowAndNextProgramCount_native(int Id, int Type);

    public native int getNowAndNextProgramList_native(int Id, int Type,
            List<MdsProgramInfo> list, int prePage);

    public native String getProgramLongSynopsisDescription_native(String uri);

    /**
     * startTime and endTime are longs, and keyword is an int here rather than a String as in
     * requestSearch_native.
     */
    public native int getProgramCount_native(int dvbId, long startTime, long endTime,
            int keyword);

    public native int getProgramList_native(int dvbId, long startTime, long endTime, int keyword,
            List<MdsProgramInfo> list, int prePage);

    public native String getProgramMediumSynopsisDescription_native(String uri);

    public native int getProgramOndemand_native(String uri, MdsOndemandInfo info);

    public native String getProgramShortSynopsisDescription_native(String uri);

    public native int getQuicklaunchApp_native(MdsApplicationInfo info);

    public native int getRecommendGroupCount_native();

    public native int getRecommendGroupInfos_native(List<MdsRecommendGroupInfo> list, int prePage);

    public native int getRecommendProgramCntByAppId_native(String uri);

    public native int getRecommendProgramCntByChannel_native(int chNum);

    public native int getRecommendProgramCntByGroupId_native(String groupId);

    public native int getRecommendProgramInfosByAppId_native(String uri,
            List<MdsRecommendProgramInfo> list, int prePage);

    public native int getRecommendProgramInfosByChannel_native(int chNum,
            List<MdsRecommendProgramInfo> list, int prePage);

    public native int getRecommendProgramInfosByGroupId_native(String groupId,
            List<MdsRecommendProgramInfo> list, int prePage);

    public native int getRestartInfo_native(String uri, MdsRestartInfo info);

    public native int getSearchResultsCount_native(int requestId);

    public native int getSearchResultsInfos_native(int requestId, List<MdsSearchOndemandInfo> list, int prePage);

    public native int getService_native(int dvbId, MdsServiceInfo info);

    /**
     * This call is read by get_mode, and setMode_native is written by set_mode.
     */
    public native boolean getMode_native();

    /**
     * Fills auth_info in place. mds_client_auth passes ua_append through unchanged and does not
     * look at the int status.
     */
    public native int mdsClientAuth_native(String ua_append, MdsAuthInfo auth_info);

    public native int requestBoxSetContent_native(int[] hidePkgNames, int size, String groupId);

    public native int requestBoxSetLists_native(int[] hidePkgNames, int size, String groupId);

    public native int requestMoreEpisodes_native(String groupId, int[] hidePkgNames, int size);

    public native int requestSearch_native(String keyword, int[] hidePkgNames, int size);

    public native int setMode_native(boolean bval);

    /**
     * Fills the supplied list with plain strings rather than info objects.
     */
    public native int requestSearchSuggestions_native(String keyword, List<String> suggestions);

    public native int deleteCookie_native();

    /**
     * Maps the location enum to a lowercase string and returns the groups the native side adds to
     * a fresh list. hidePkgNames is forwarded as given. A null location throws
     * NullPointerException at the switch, before any native call is made.
     */
    public List<MdsAppGroupInfo> getAppGroupList(MdsLocationType location, int[] hidePkgNames) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // The value stays "other" for any MdsLocationType constant that has no case below.
        String strLocation = "other";
        // This is the same nine-case mapping used in getAppList and getLaucherUrl. For example,
        // EN_MDS_LOCATION_EPG becomes "epg" and EN_MDS_LOCATION_COMPANIONSCREEN becomes
        // "companionscreen". A change here has to be repeated in those two methods to keep the
        // strings the same.
        switch (location) {
        case EN_MDS_LOCATION_HOMEPAGE:
            strLocation = "homepage";
            break;
        case EN_MDS_LOCATION_PLAYERPAGE:
            strLocation = "playerpage";
            break;
        case EN_MDS_LOCATION_EPG:
            strLocation = "epg";
            break;
        case EN_MDS_LOCATION_MINIGUIDE:
            strLocation = "miniguide";
            break;
        case EN_MDS_LOCATION_SEARCH:
            strLocation = "search";
            break;
        case EN_MDS_LOCATION_RECOMMENDATIONS:
            strLocation = "recommendations";
            break;
        case EN_MDS_LOCATION_BROWSE:
            strLocation = "browse";
            break;
        case EN_MDS_LOCATION_COMPANIONSCREEN:
            strLocation = "companionscreen";
            break;
        case EN_MDS_LOCATION_SPEECH:
            strLocation = "speech";
            break;
        default:
            break;
        }

        List<MdsAppGroupInfo> list = new ArrayList<MdsAppGroupInfo>();
        // The int status is ignored. If the native call adds nothing, the caller gets an empty
        // list, never null.
        getAppGroupList_native(strLocation, hidePkgNames, list);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * Lists the applications for groupName at a location. The list is allocated before the
     * location mapping, but only getAppList_native adds to it.
     */
    public List<MdsApplicationInfo> getAppList(MdsLocationType location, String groupName) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        List<MdsApplicationInfo> list = new ArrayList<MdsApplicationInfo>();
        String strLocation = "other";
        switch (location) {
        case EN_MDS_LOCATION_HOMEPAGE:
            strLocation = "homepage";
            break;
        case EN_MDS_LOCATION_PLAYERPAGE:
            strLocation = "playerpage";
            break;
        case EN_MDS_LOCATION_EPG:
            strLocation = "epg";
            break;
        case EN_MDS_LOCATION_MINIGUIDE:
            strLocation = "miniguide";
            break;
        case EN_MDS_LOCATION_SEARCH:
            strLocation = "search";
            break;
        case EN_MDS_LOCATION_RECOMMENDATIONS:
            strLocation = "recommendations";
            break;
        case EN_MDS_LOCATION_BROWSE:
            strLocation = "browse";
            break;
        case EN_MDS_LOCATION_COMPANIONSCREEN:
            strLocation = "companionscreen";
            break;
        case EN_MDS_LOCATION_SPEECH:
            strLocation = "speech";
            break;
        default:
            break;
        }

        // groupName is forwarded exactly as the caller gave it.
        getAppList_native(strLocation, groupName, list);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * This is the only wrapper whose exit log also records the list size, which shows in the logs
     * how many package entries the native side added.
     */
    public List<MdsAppPackageInfo> getAppPackageLists() {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        List<MdsAppPackageInfo> list = new ArrayList<MdsAppPackageInfo>();
        getAppPackageList_native(list);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ", size=" + list.size());
        }

        return list;
    }

    /**
     * Declared after its wrapper rather than with the other natives at the top. Declaration order
     * has no effect on how JNI binds the method.
     */
    public native int getAppPackageList_native(List<MdsAppPackageInfo> list);

    /**
     * Returns the native string directly, so whatever the native side returns, including null,
     * reaches the caller unchanged.
     */
    public String getAuthUrl() {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        String ret = getAuthUrl_native();

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return ret;
    }

    /**
     * hidePkgNames.length is read before the native call, so a null array throws
     * NullPointerException here. An empty array is passed with size 0.
     */
    public int getBoxSetCategoriesGroupCount(int[] hidePkgNames) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        // The native count is returned as is; no range check is applied, so a negative value
        // reaches the caller.
        int ret = getBoxSetCategoriesGroupCount_native(hidePkgNames, hidePkgNames.length);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Fetches one page of box-set category groups, forwarding prePage unchanged. Unlike the count
     * call, this method takes no hide list.
     */
    public List<MdsBoxSetCategoriesGroupInfo> getBoxSetCategoriesGroupInfos(int prePage) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsBoxSetCategoriesGroupInfo> list = new ArrayList<MdsBoxSetCategoriesGroupInfo>();
        getBoxSetCategoriesGroupInfos_native(list, prePage);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * Returns a freshly constructed MdsBoxSetGroupInfo whatever the native status is. If nothing
     * is filled, its fields keep whatever the MdsBoxSetGroupInfo constructor set.
     */
    public MdsBoxSetGroupInfo getBoxSetContentGroup(String groupId, int[] hidePkgNames) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsBoxSetGroupInfo boxSetGroupinfo = new MdsBoxSetGroupInfo();
        // The native argument order differs from the Java signature: the hide list and its length
        // come first, and groupId comes after them.
        getBoxSetContentGroup_native(hidePkgNames, hidePkgNames.length, groupId, boxSetGroupinfo);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return boxSetGroupinfo;
    }

    /**
     * Returns the native description string as is, with no caching between calls for the same uri.
     */
    public String getBoxSetContentMediumSynopsisDescription(String uri) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        String description = getBoxSetContentMediumSynopsisDescription_native(uri);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return description;
    }

    /**
     * The id is the value requestBoxSetContent returned. Together these make the sequence
     * requestBoxSetContent, then this count, then getBoxSetContentResultsInfos with the same id.
     */
    public int getBoxSetContentResultsCount(int eSetRequestId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int count = getBoxSetContentResultsCount_native(eSetRequestId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return count;
    }

    /**
     * Each call allocates a new list, so pages are not accumulated across calls. A caller wanting
     * every result must page through them itself, guided by getBoxSetContentResultsCount.
     */
    public List<MdsBoxSetContentProgram> getBoxSetContentResultsInfos(int eSetRequestId, int prePage) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsBoxSetContentProgram> list = new ArrayList<MdsBoxSetContentProgram>();
        getBoxSetContentResultsInfos_native(eSetRequestId, list, prePage);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return list;
    }

    /**
     * Same shape as getBoxSetContentGroup, except the Java signature also puts the hide list
     * before groupId. A null array throws NullPointerException at .length.
     */
    public MdsBoxSetGroupInfo getBoxSetListsGroup(int[] hidePkgNames, String groupId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsBoxSetGroupInfo boxSetGroupinfo = new MdsBoxSetGroupInfo();
        getBoxSetListsGroup_native(hidePkgNames, hidePkgNames.length, groupId, boxSetGroupinfo);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return boxSetGroupinfo;
    }

    /**
     * The id passed here is the one requestBoxSetLists returned. The native count is returned
     * unchanged.
     */
    public int getBoxSetListsResultsCount(int eSetRequestId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int count = getBoxSetListsResultsCount_native(eSetRequestId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return count;
    }

    /**
     * Fetches one page of box-set list programmes for that id into a new list; the native status
     * is discarded.
     */
    public List<MdsBoxSetListsProgram> getBoxSetListsResultsInfos(int eSetRequestId, int prePage) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsBoxSetListsProgram> list = new ArrayList<MdsBoxSetListsProgram>();
        getBoxSetListsResultsInfos_native(eSetRequestId, list, prePage);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return list;
    }

    public String getChannelLogoByProgramid(String uri) {
        // This initial null is always replaced by the native result before the return, so the
        // method returns exactly what the native call gave.
        String retValue = null;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        retValue = getChannelLogoByProgramid_native(uri);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return retValue;
    }

    /**
     * Fills a new detail record for the programme uri. As elsewhere, the status is ignored and the
     * object is returned even when nothing was written.
     */
    public MdsDetailInfo getDetailProgram(String uri) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsDetailInfo info = new MdsDetailInfo();
        getDetailProgram_native(uri, info);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return info;
    }

    /**
     * imgSize is forwarded untouched, and the string result is returned as the native side
     * produced it.
     */
    public String getImage(String uri, int imgSize) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        String image = getImage_native(uri, imgSize);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return image;
    }

    /**
     * Uses the same location-to-string mapping as getAppGroupList, including the "other" fallback,
     * then passes that string and groupName to getLaucherUrl_native.
     */
    public String getLaucherUrl(MdsLocationType location, String groupName) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        String strLocation = "other";
        switch (location) {
        case EN_MDS_LOCATION_HOMEPAGE:
            strLocation = "homepage";
            break;
        case EN_MDS_LOCATION_PLAYERPAGE:
            strLocation = "playerpage";
            break;
        case EN_MDS_LOCATION_EPG:
            strLocation = "epg";
            break;
        case EN_MDS_LOCATION_MINIGUIDE:
            strLocation = "miniguide";
            break;
        case EN_MDS_LOCATION_SEARCH:
            strLocation = "search";
            break;
        case EN_MDS_LOCATION_RECOMMENDATIONS:
            strLocation = "recommendations";
            break;
        case EN_MDS_LOCATION_BROWSE:
            strLocation = "browse";
            break;
        case EN_MDS_LOCATION_COMPANIONSCREEN:
            strLocation = "companionscreen";
            break;
        case EN_MDS_LOCATION_SPEECH:
            strLocation = "speech";
            break;
        default:
            break;
        }
        // A null location never gets this far, because the switch above throws first.
        String url = getLaucherUrl_native(strLocation, groupName);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return url;
    }

    /**
     * The native argument order is groupId, hide list, length, info, which differs from the
     * box-set group calls where the hide list comes first.
     */
    public MdsMoreEpisodesGroupInfo getMoreEpisodesGroup(String groupId, int[] hidePkgNames) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        MdsMoreEpisodesGroupInfo groupinfo = new MdsMoreEpisodesGroupInfo();
        getMoreEpisodesGroup_native(groupId, hidePkgNames, hidePkgNames.length, groupinfo);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return groupinfo;
    }

    /**
     * Takes the id that requestMoreEpisodes returned and returns the native count unchanged.
     */
    public int getMoreEpisodesResultsCount(int eSetRequestId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int count = getMoreEpisodesResultsCount_native(eSetRequestId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return count;
    }

    /**
     * Fetches one page of episodes for that id into a fresh list; prePage is forwarded unchanged.
     */
    public List<MdsMoreEpisodesProgram> getMoreEpisodesResultsInfos(int eSetRequestId, int prePage) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsMoreEpisodesProgram> list = new ArrayList<MdsMoreEpisodesProgram>();
        getMoreEpisodesResultsInfos_native(eSetRequestId, list, prePage);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return list;
    }

    /**
     * The int parameter named uri is forwarded as the native Id, and epgEntryType as Type. Neither
     * is checked on the Java side.
     */
    public int getNowAndNextProgramCount(int uri, int epgEntryType) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int count = getNowAndNextProgramCount_native(uri, epgEntryType);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return count;
    }

    /**
     * Use the same uri and epgEntryType as getNowAndNextProgramCount so the count matches the
     * entries paged here.
     */
    public List<MdsProgramInfo> getNowAndNextProgramList(int uri, int epgEntryType, int prePage) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsProgramInfo> list = new ArrayList<MdsProgramInfo>();
        getNowAndNextProgramList_native(uri, epgEntryType, list, prePage);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return list;
    }

    /**
     * The long, medium and short synopsis wrappers make separate native calls with the same uri,
     * and each returns only its own string.
     */
    public String getProgramLongSynopsisDescription(String uri) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        String description = getProgramLongSynopsisDescription_native(uri);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return description;
    }

    public String getProgramMediumSynopsisDescription(String uri) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        String description = getProgramMediumSynopsisDescription_native(uri);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return description;
    }

    /**
     * Fills a new on-demand record for the uri; the status is ignored.
     */
    public MdsOndemandInfo getProgramOndemand(String uri) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsOndemandInfo info = new MdsOndemandInfo();
        getProgramOndemand_native(uri, info);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return info;
    }

    public String getProgramShortSynopsisDescription(String uri) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        String description = getProgramShortSynopsisDescription_native(uri);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return description;
    }

    /**
     * The native status is logged on exit but not returned, so a failed lookup still yields a
     * constructed MdsApplicationInfo.
     */
    public MdsApplicationInfo getQuicklaunchApp() {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsApplicationInfo info = new MdsApplicationInfo();
        int ret = getQuicklaunchApp_native(info);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ", ret:" + ret);
        }
        return info;
    }

    /**
     * Recommendation groups are counted with no arguments and then paged with
     * getRecommendGroupInfos. There is no request-id step here, unlike box sets and search.
     */
    public int getRecommendGroupCount() {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int count = getRecommendGroupCount_native();

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return count;
    }

    /**
     * One page of recommendation groups is added to a new list per call.
     */
    public List<MdsRecommendGroupInfo> getRecommendGroupInfos(int prePage) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsRecommendGroupInfo> list = new ArrayList<MdsRecommendGroupInfo>();
        getRecommendGroupInfos_native(list, prePage);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return list;
    }

    /**
     * appId is forwarded into the native parameter named uri.
     */
    public int getRecommendProgramCntByAppId(String appId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int count = getRecommendProgramCntByAppId_native(appId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return count;
    }

    /**
     * chNum is an int forwarded unchecked; pair it with getRecommendProgramInfosByChannel for the
     * same channel.
     */
    public int getRecommendProgramCntByChannel(int chNum) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int count = getRecommendProgramCntByChannel_native(chNum);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return count;
    }

    /**
     * Count for groupId, to be paged with getRecommendProgramInfosByGroupId using the same
     * groupId.
     */
    public int getRecommendProgramCntByGroupId(String groupId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int count = getRecommendProgramCntByGroupId_native(groupId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return count;
    }

    /**
     * Each of the three ByAppId/ByChannel/ByGroupId wrappers allocates its own list and returns it
     * regardless of the native status.
     */
    public List<MdsRecommendProgramInfo> getRecommendProgramInfosByAppId(String appId, int prePage) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsRecommendProgramInfo> list = new ArrayList<MdsRecommendProgramInfo>();
        getRecommendProgramInfosByAppId_native(appId, list, prePage);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return list;
    }

    public List<MdsRecommendProgramInfo> getRecommendProgramInfosByChannel(int chNum, int prePage) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsRecommendProgramInfo> list = new ArrayList<MdsRecommendProgramInfo>();
        getRecommendProgramInfosByChannel_native(chNum, list, prePage);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return list;
    }

    public List<MdsRecommendProgramInfo> getRecommendProgramInfosByGroupId(String groupId, int prePage) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsRecommendProgramInfo> list = new ArrayList<MdsRecommendProgramInfo>();
        getRecommendProgramInfosByGroupId_native(groupId, list, prePage);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return list;
    }

    /**
     * Fills a new restart record for the uri and returns it even when the native status signals
     * failure.
     */
    public MdsRestartInfo getRestartInfo(String uri) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsRestartInfo info = new MdsRestartInfo();
        getRestartInfo_native(uri, info);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return info;
    }

    /**
     * The id is the value requestSearch returned, so the sequence is requestSearch, then this
     * count, then getSearchResultsInfos.
     */
    public int getSearchResultsCount(int eSetRequestId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int count = getSearchResultsCount_native(eSetRequestId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return count;
    }

    /**
     * Fetches one page of on-demand search results for the id into a new list.
     */
    public List<MdsSearchOndemandInfo> getSearchResultsInfos(int eSetRequestId, int prePage) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsSearchOndemandInfo> searchlist = new ArrayList<MdsSearchOndemandInfo>();
        getSearchResultsInfos_native(eSetRequestId, searchlist, prePage);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return searchlist;
    }

    /**
     * Fills a new MdsServiceInfo for dvbId. The native status is dropped, so the object comes back
     * even when nothing was found.
     */
    public MdsServiceInfo get_service(int dvbId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsServiceInfo info = new MdsServiceInfo();
        getService_native(dvbId, info);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return info;
    }

    /**
     * Returns the native boolean unchanged.
     */
    public boolean get_mode() {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        boolean ret = getMode_native();

        if (TUtils.isDebugEnabled()) {
            // ret is concatenated straight after the method name with no separator, so the log
            // reads like the name immediately followed by true or false.
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ret);
        }
        return ret;
    }

    /**
     * Counts programmes for dvbId between startTime and endTime with the int keyword. To page
     * them, call get_program_list with the same four values.
     */
    public int get_program_count(int dvbId, long startTime, long endTime, int keyword) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int ret = getProgramCount_native(dvbId, startTime, endTime, keyword);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * The same four filter values as get_program_count are passed, plus prePage, and one page is
     * returned in a fresh list.
     */
    public List<MdsProgramInfo> get_program_list(int dvbId, long startTime, long endTime,
            int keyword, int prePage) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        List<MdsProgramInfo> list = new ArrayList<MdsProgramInfo>();
        getProgramList_native(dvbId, startTime, endTime, keyword, list, prePage);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return list;
    }

    /**
     * Unlike the container wrappers, this returns the native int status directly.
     */
    public int set_mode(boolean bval) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int ret = setMode_native(bval);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Returns the status from deleteCookie_native unchanged.
     */
    public int deleteCookies() {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        int ret = deleteCookie_native();

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    public MdsAuthInfo mds_client_auth(String ua_append) {
        if (TUtils.isDebugEnabled()) {
            // When debugging is enabled, ua_append is written into the log in full.
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ", ua_append=" + ua_append);
        }

        // Filled in place by mdsClientAuth_native and returned whatever its int result.
        MdsAuthInfo auth_info = new MdsAuthInfo();
        mdsClientAuth_native(ua_append, auth_info);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return auth_info;
    }

    /**
     * Starts a box-set content request and returns the native result as the id for the count and
     * infos calls. groupId comes first here but last in the native call, and a null hide list
     * throws NullPointerException at .length.
     */
    public int requestBoxSetContent(String groupId, int[] hidePkgNames) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int requestId = requestBoxSetContent_native(hidePkgNames,
                hidePkgNames.length, groupId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return requestId;
    }

    /**
     * groupName is passed into the native parameter named groupId. The returned id feeds
     * getBoxSetListsResultsCount and getBoxSetListsResultsInfos.
     */
    public int requestBoxSetLists(int[] hidePkgNames, String groupName) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int requestId = requestBoxSetLists_native(hidePkgNames, hidePkgNames.length, groupName);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return requestId;
    }

    /**
     * Returns the id used by getMoreEpisodesResultsCount and getMoreEpisodesResultsInfos. A null
     * hide list throws before the native call.
     */
    public int requestMoreEpisodes(String groupId, int[] hidePkgNames) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int requestSearchId = requestMoreEpisodes_native(groupId, hidePkgNames,
                hidePkgNames.length);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return requestSearchId;
    }

    /**
     * Returns the id used by getSearchResultsCount and getSearchResultsInfos; keyword is passed
     * through unchanged.
     */
    public int requestSearch(String keyword, int[] hidePkgNames) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int requestSearchId = requestSearch_native(keyword, hidePkgNames, hidePkgNames.length);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return requestSearchId;
    }

    /**
     * Unlike requestSearch, this returns the suggestions themselves rather than an id. The native
     * status is ignored, so an empty list is all a caller sees when nothing was added.
     */
    public List<String> requestSearchSuggestions(String keyword) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<String> suggestions = new ArrayList<String>();
        requestSearchSuggestions_native(keyword, suggestions);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return suggestions;
    }

}
