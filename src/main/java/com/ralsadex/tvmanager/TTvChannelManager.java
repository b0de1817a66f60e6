/*
 * Wraps the platform channel manager, the tuner and a lower-level channel API behind one shared
 * object that TV apps use to query, select, edit and reorder channels, read broadcast standards
 * and signal data, and manage booked reminders. Channel lookups are built as text filters that
 * always begin with the current tuner's delivery type, run through the channel manager, and turned
 * into ProgramInfo objects by one converter. Per-channel edits fetch a service by channel id,
 * change it and save it back. Booking calls copy fields between ScheduleInfo and
 * ScheduleRemindInfo, storing enums as byte ordinals and reading them back, with extra fields only
 * when the ARIB flag is set. Every method relies on handles filled by the constructor, which
 * getInstance runs once.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.ENTCLChannelSelectMode;
import com.ralsadex.tvmanager.vo.EWSInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLBookingMode;
import com.ralsadex.tvmanager.vo.EnTCLBookingRepeatMode;
import com.ralsadex.tvmanager.vo.EnTCLBookingResult;
import com.ralsadex.tvmanager.vo.EnTCLBookingState;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLDtvSSMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.ScheduleInfo;
import com.ralsadex.tvservice.proxy.DtvSatelliteProxy;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TMessageListener;
import tvos.tv.TUtils;
import tvos.tv.channel.TBouquet;
import tvos.tv.channel.TChannelManager;
import tvos.tv.channel.TEnTunerType;
import tvos.tv.channel.TNetworkInterface;
import tvos.tv.channel.TSelection;
import tvos.tv.channel.TVService;
import tvos.tv.channel.utils.TListIterator;
import tvos.tv.common.ProgramInfoInner;
import tvos.tv.impl.TManagerInner;

/**
 * 频道服务管理类
 */
public class TTvChannelManager {
    /**
     * Log tag passed to every TUtils.logd call in this class.
     */
    public static final String TAG = "TTvChannelManager";

    /**
     * Single shared instance, created lazily by getInstance; it is public and writable, so other
     * code can replace or clear it.
     */
    public static TTvChannelManager sInstance;
    /**
     * Groups four booking notification codes as two consecutive pairs, 1057/1058 and 1059/1060,
     * each pair named as a start and an end.
     */
    public class BookNotify {

        public static final int NOTIFY_BOOKING_PLAY_START = 1057;
        public static final int NOTIFY_BOOKING_PLAY_END = 1058;

        public static final int NOTIFY_BOOKING_RECORD_START = 1059;
        public static final int NOTIFY_BOOKING_RECORD_END = 1060;
    }

    /**
     * Lower-level channel API used for settings, power-on channel, EWS, bouquet and booking calls
     * that go around the channel manager.
     */
    public TvChannelApi mTvChannelApi;
    /**
     * Cast from TManager.getInstance, so the object returned there must be a TManagerInner or
     * construction throws ClassCastException.
     */
    public TManagerInner mTManager;
    /**
     * Only checked for null, in the constructor, to decide whether to try creating the player
     * proxy.
     */
    public ITclTvService mService;
    /**
     * Source of TVService records; most channel queries, edits and playback control in this class
     * go through it.
     */
    public TChannelManager mTChannelManager;
    /**
     * Read each time a filter is built, so filters follow the tuner in use at call time rather
     * than at construction.
     */
    public Tuner mTuner;
    /**
     * Created once from the channel manager and reused by selectProgram for every selection.
     */
    public TSelection mTSelection;
    /**
     * Joins filter clauses; the spaces on both sides keep adjacent clauses apart in the built
     * text.
     */
    public String mSelectionAnd = " and ";
    public TMessageListener mChannelMsgLis = null;
    /**
     * May stay null if construction found no TV service or creation threw; both signal info
     * methods retry creating it on demand.
     */
    public TvPlayerProxy tvPlayerProxy;

    /**
     * Context from the first getInstance call, kept so the player proxy can be created later.
     */
    public Context mContext;

    /**
     * Order matters: the TManagerInner must be fetched first, because the TV service and the
     * channel manager come from it, and the selection in turn comes from the channel manager.
     */
    public TTvChannelManager(Context context) {
        mTManager = (TManagerInner) TManager.getInstance(context);

        mService = mTManager.getTvService();

        mTuner = Tuner.getInstance();
        mTChannelManager = mTManager.getChannelManager();

        // The player proxy is only attempted when a TV service exists; an exception is printed and
        // leaves the field null instead of failing construction.
        if (null != mService) {
            try {
                tvPlayerProxy = TvPlayerProxy.getInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mContext = context;
        mTvVideoApi = TvVideoApi.getInstance();
        mTvChannelApi = TvChannelApi.getInstance();
        // Depends on mTChannelManager having been set above; a null channel manager would throw
        // here.
        mTSelection = mTChannelManager.createSelection();
        mDtvSatelliteProxy = DtvSatelliteProxy.getInstance();
    }

    /**
     * Declared after the constructor but assigned inside it; used only for the DTV screen saver
     * mode.
     */
    public TvVideoApi mTvVideoApi;
    /**
     * Supplies the user-selected satellite id that narrows satellite channel lookups in
     * selectProgram.
     */
    public DtvSatelliteProxy mDtvSatelliteProxy;

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building a manager. The context
     * only matters on the first call; later contexts are ignored.
     */
    public static TTvChannelManager getInstance(Context context) {
        if (null == sInstance) {
            synchronized (TTvChannelManager.class) {
                if (null == sInstance) {
                    sInstance = new TTvChannelManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the leading clause of channel filters from the current tuner and ends with " and ",
     * so callers must append another condition. Example: tuner 2 gives "delivery_type=2 and ", and
     * selectProgram then adds "number=5".
     */
    private String getCurrentTunerSelection() {
        return "delivery_type" + "=" + mTuner.getTuner() + mSelectionAnd;
    }

    /**
     * Both ids must resolve to services, otherwise the result is false and moveService is not
     * called; the third moveService argument is fixed to true.
     */
    public boolean moveProgram(int fromChannelId, int toChannelId) {
        boolean ret = false;
        TVService fromService = mTChannelManager.getService(fromChannelId);
        TVService toService = mTChannelManager.getService(toChannelId);

        if (toService != null && fromService != null) {
            ret = mTChannelManager.moveService(fromService, toService, true);
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return ret;
    }

    /**
     * The isAtv flag is ignored, so analog and digital moves take the same path.
     */
    public boolean moveProgram(int fromChannelId, int toChannelId, boolean isAtv) {
        return moveProgram(fromChannelId, toChannelId);
    }

    /**
     * Unlocking and replaying the current service are done by the channel manager in one call; the
     * result is passed straight back.
     */
    public boolean playLockProgram() {
        boolean ret = false;

        ret = mTChannelManager.unlockAndPlayCurrentService();

        return ret;
    }

    /**
     * Returns false and does nothing; programDown and programReturn below behave the same way.
     */
    public boolean programUp() {
        return false;
    }

    public boolean programDown() {
        return false;
    }

    public boolean programReturn() {
        return false;
    }

    // 按频道号及服务类型选台
    public boolean selectProgram(int channelId, EnTCLMemberServiceType serviceType) {

        // Logs entry with the number and service type only when debug logging is on.
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ",number=" + channelId + ",serviceType=" + serviceType);
        // Starts from the tuner clause and adds the channel number, for example "delivery_type=2
        // and number=5".
        String where = getCurrentTunerSelection();
        where += "number" + "=" + channelId;

        // A null serviceType leaves the service type out, so any service with that number on the
        // current tuner can match.
        if (null != serviceType) {
            int index = mTuner.getTuner();// 当前制式
            // The tuner value is used directly as a TEnTunerType ordinal, so it must lie inside
            // that enum's range or values() throws.
            TEnTunerType curType = TEnTunerType.values()[index];
            // With ARIB on and a satellite tuner, the filter also pins the user's satellite, e.g.
            // "delivery_type=2 and number=5 and service_type=1 and satellite_id=3", so the same
            // number on another satellite is not picked.
            if (TUtils.getAribFlag()
                    && (curType == TEnTunerType.TUNER_ISDB_S || curType == TEnTunerType.TUNER_DVBS)) {// 卫星制式需按所选卫星过滤
                where = where + mSelectionAnd + "service_type" + "="
                        + serviceType.ordinal() + mSelectionAnd + "satellite_id" + "="
                        + mDtvSatelliteProxy.getUserSelectedSatelliteId();
            } else {

                where = where + mSelectionAnd + "service_type" + "=" + serviceType.ordinal();
            }
        }
        boolean ret = false;
        TListIterator<TVService> iterator =  mTChannelManager.queryTVServices(where, null, null);
        // Only the first match is selected; a null or empty result returns false without touching
        // the selection.
        if(iterator !=null  && iterator.hasNext()){
            TVService service = iterator.next();
            ret = mTSelection.selectService(service);

        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return ret;
    }

    /**
     * Returns the channel manager's status code unchanged; nothing here interprets it.
     */
    public int stopPlay() {
        return mTChannelManager.stopPlay();
    }

    /**
     * Reads the stored power-on channel number from the lower API, unlike getPowerOnChannel, which
     * asks the channel manager for the boot service.
     */
    public int getPowerOnChannelNumber() {
        return mTvChannelApi.getPowerOnChannelNumber();
    }

    /**
     * Returns the boot service's channel id, or 0 when the channel manager has no boot channel.
     */
    public int getPowerOnChannel() {
        TVService volatileService = mTChannelManager.getBootChannel();
        int volatileChannelId = volatileService!=null?volatileService.getChannelId():0;

        TUtils.logd(TAG, "TTvChannelManager,getPowerOnChannel,ret=" + volatileChannelId);

        return volatileChannelId;
    }

    // 编辑频道
    public boolean editTVServices(String where, String[] paras, String fav) {
        // The filter, its parameters and fav are passed on unchanged; no tuner clause is added
        // here.
        return mTChannelManager.editTVServices(where, paras, fav);
    }

    /**
     * Always returns false; channelId is not used.
     */
    public boolean saveAtvProgram(int channelId) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        boolean ret = false;

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);

        return ret;
    }

    public boolean clearAllChannelList() {
        // Passes the channel manager's result straight back.
        return mTChannelManager.clearAllServices();
    }

    public boolean clearDtvChannelList() {
        // Always returns false; no digital-only clearing is done here.
        return false;
    }

    /**
     * Fetches the service, sets the one flag the action names and saves only when a flag was set;
     * an unknown action or a missing service returns false with nothing saved. Hide writes the
     * same skipped flag as skip, and the converter reads both isSkip and isHide from it.
     */
    public boolean setProgramAttribute(EnTCLProgramAtrribute action, int channelId, boolean param) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ",action:" + action + "(" + channelId + "," + param + ")");
        boolean ret = false;
        boolean needSave = false;
        TVService service = mTChannelManager.getService(channelId);

        if (service != null) {
            if (EnTCLProgramAtrribute.EN_TCL_FAVORITE == action) {
                service.setFavorite(param);
                needSave = true;
            }

            if (EnTCLProgramAtrribute.EN_TCL_LOCK == action) {
                service.setLocked(param);
                needSave = true;
            }

            if (EnTCLProgramAtrribute.EN_TCL_SKIP == action) {
                service.setSkipped(param);
                needSave = true;
            }

            if (EnTCLProgramAtrribute.EN_TCL_DELETE == action) {
                service.setDeleted(param);
                needSave = true;
            }

            if (EnTCLProgramAtrribute.EN_TCL_HIDE == action) {
               service.setSkipped(param);
                needSave = true;
            }

            // The save result is the only way the method returns true; setting a flag without
            // saving leaves ret false.
            if (needSave) {
                ret = mTChannelManager.saveService(service);
            }
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return ret;
    }

    // 设置频道名称
    public boolean setProgramName(EnTCLMemberServiceType serviceType, int channelId, String newProgramName) {
        boolean ret = false;

        // serviceType is ignored; the channel is found by id alone, renamed and saved, and the
        // save result is returned.
        TVService service = mTChannelManager.getService(channelId);
        if (service != null) {
            service.setName(newProgramName);
            ret = mTChannelManager.saveService(service);
        }

        return ret;
    }

    // 设置频道切台时静屏模式
    public boolean setChannelChangeFreezeMode(boolean status) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Always returns true; status is not passed anywhere.
        boolean ret = true;

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return ret;
    }

    /**
     * Both ids must resolve to services before swapService runs; otherwise the result is false.
     */
    public boolean swapProgram(int channelId1, int channelId2) {
        boolean ret = false;
        TVService service1 = mTChannelManager.getService(channelId1);
        TVService service2 = mTChannelManager.getService(channelId2);

        if (service2 != null && service1 != null) {
            ret = mTChannelManager.swapService(service1, service2);
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return ret;
    }

    /**
     * The isAtv flag is ignored; both overloads swap the same way.
     */
    public boolean swapProgram(int channelId1, int channelId2, boolean isAtv) {
        return swapProgram(channelId1, channelId2);
    }

    // 获取频道列表
    public List<ProgramInfo> getChannelList(EnTCLChanelListType chanelListType) {
        // Only EN_CHANNEL_ALL_COMPLETE includes skipped channels by default; every other list type
        // leaves them out.
        return getChannelList(chanelListType, (chanelListType == EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE));
    }

    // 获取频道列表
    public List<ProgramInfo> getChannelList(EnTCLChanelListType chanelListType, final boolean skipped) {
        List<ProgramInfo> list = new ArrayList<ProgramInfo>();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",type="
                    + chanelListType + ",hasSkipped=" + skipped);

        // Local copies let the complete type be rewritten: EN_CHANNEL_ALL_COMPLETE becomes
        // EN_CHANNEL_ALL with skipped forced on, whatever the caller passed.
        boolean _skipped = skipped;
        EnTCLChanelListType _type = chanelListType;
        if(_type ==EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE){
            _type = EnTCLChanelListType.EN_CHANNEL_ALL;
            _skipped = true;
        }

        // The placeholder is filled from paras by queryTVServices; paras lists the service type
        // values each list type accepts, for example "0" only for analogue and "2" only for radio.
        String where = getCurrentTunerSelection() + "service_type" + "=?";
        String[] paras = null;
        // Favorites replace the whole filter with a favorite test and keep paras null, so no
        // service type applies to that list.
        if (EnTCLChanelListType.EN_CHANNEL_ALL == _type) {
            paras = new String[]{"0", "1", "2", "3"};
        } else if (EnTCLChanelListType.EN_CHANNEL_DIGINAL == _type) {
            paras = new String[]{"1", "2", "3"};
        } else if (EnTCLChanelListType.EN_CHANNEL_ANALOGUE == _type) {
            paras = new String[]{"0"};
        } else if (EnTCLChanelListType.EN_CHANNEL_RADIO == _type) {
            paras = new String[]{"2"};
        } else if (_type == EnTCLChanelListType.EN_CHANNEL_FAVORITES) {
            where = getCurrentTunerSelection() + "favorite" + "=true";
        }

        // Unless skipped channels are wanted, one more clause is added, e.g. "delivery_type=2 and
        // service_type=? and skipped=false".
        if (!_skipped) {
            where += mSelectionAnd + "skipped" + "=false" ;
        }

        // No sort argument is given, so entries keep the order the query returns.
        TListIterator<TVService> iterator= mTChannelManager.queryTVServices(where, paras, null);

        // A null iterator leaves the list empty; this method never returns null.
        if(iterator !=null ){
            while (iterator.hasNext()){
                TVService vService = iterator.next();
                list.add(innerService2Outer(vService));
            }
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return list;
    }

    /**
     * Always returns null after logging; callers must handle null here, unlike the list-type
     * overloads.
     */
    public List<ProgramInfo> getChannelList(EnTCLInputSource inputSource) {
        TUtils.logd(TAG, "getChannelList(" + inputSource + "),by input source not implemented");
        return null;
    }


    // 获取频道列表类型
    public EnTCLChanelListType getChannelListType() {
        // Default used when the stored value is out of range.
        EnTCLChanelListType enRet = EnTCLChanelListType.EN_CHANNEL_ALL;

        int type = mTvChannelApi.getCurChannelListType();

        // Values from 0 up to and including the ordinal of EN_CHANNEL_ALL_COMPLETE index the enum
        // directly; anything else, such as -1, falls back to EN_CHANNEL_ALL.
        if (type < 0 || type > EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE.ordinal()) {
            enRet = EnTCLChanelListType.EN_CHANNEL_ALL;
        } else {
            enRet = EnTCLChanelListType.values()[type];
        }

        return enRet;
    }

    public boolean setChannelListType(EnTCLChanelListType chanelListType, boolean flag) {
        // Passes the enum itself rather than its ordinal, unlike most setters in this class.
        return mTvChannelApi.setChannelListType(chanelListType, flag);
    }

    // 获取节目列表数量
    public int getProgramCount(EnTCLMemberServiceType serviceType) {
        // Logs without checking the debug flag, unlike most methods here.
        TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()
                + ",serviceType=" + serviceType);
        // serviceType must not be null, since its ordinal is appended, giving for example
        // "delivery_type=2 and service_type=1".
        String where = getCurrentTunerSelection();
        int count = 0;

        where += "service_type" + "=" + serviceType.ordinal();

        // No skipped clause is added, so skipped channels are counted too.
        count = mTChannelManager.queryTVServiceCount(where, null);

            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret="
                    + count);

        return count;
    }

    /**
     * Looks up by channelId only and ignores name; returns null when no service has that id.
     */
    public ProgramInfo getProgramInfoByIndex(int channelId, String name) {
        return innerService2Outer(mTChannelManager.getService(channelId));
    }

    // 获取彩色制式
    public EnTCLVideoStandard getVideoStandard() {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        EnTCLVideoStandard ret;

        // Uses the current service when one exists, otherwise asks the lower API with -1 as the
        // channel argument.
        TVService service = mTChannelManager.getCurrentService();
        if (service != null) {
            ret = service.getVideoStandard();
        } else {
            ret = mTvChannelApi.getVideoStandard(-1);
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);

        return ret;
    }

    // 设置彩色制式
    public boolean setVideoStandard(EnTCLVideoStandard eVideoStd) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        boolean ret = false;

        TVService service = mTChannelManager.getCurrentService();
        if (service != null) {
            ret = service.setVideoStandard(eVideoStd);
        } else {
            // On the lower API path, success means a return of 0; the enum is passed as its
            // ordinal.
            ret = (0 == mTvChannelApi.setVideoStandard(-1, eVideoStd.ordinal()));
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return ret;
    }

    // 获取音频制式
    public EnTCLAudioStandard getAudioStandard() {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        EnTCLAudioStandard ret;

        // Same fallback as the video standard: current service first, otherwise the lower API with
        // -1.
        TVService service = mTChannelManager.getCurrentService();
        if (service != null) {
            ret = service.getAudioStandard();
        } else {
            ret = mTvChannelApi.getAudioStandard(-1);
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);

        return ret;
    }

    // 设置音频制式
    public boolean setAudioStandard(EnTCLAudioStandard eAudioStd) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Always true; neither setter's outcome is checked.
        boolean ret = true;

        TVService service = mTChannelManager.getCurrentService();
        if (service != null) {
            service.setAudioStandard(eAudioStd);
        } else {
            mTvChannelApi.setAudioStandard(-1, eAudioStd.ordinal());
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return ret;
    }

    public boolean isAftEnabled() {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        boolean ret = false;
        // With no current service the result stays false.
        TVService service = mTChannelManager.getCurrentService();
        if (service != null) {
            ret = service.isAftEnabled();
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);

        return ret;
    }

    public boolean updatePrograms() {
        // Passes the channel manager's database update result straight back.
        return mTChannelManager.updateServicesDb();
    }

    public int getCurrentChannelNumber() {
        TVService service = mTChannelManager.getCurrentService();

        // -1 signals that no service is current.
        return service != null ? service.getNumber() : -1;
    }

    public DvbMuxInfo getCurrentMuxInfo() {

        return mTvChannelApi.getCurrentMuxInfo();
    }

    public boolean setPowerOnOhannelSelectMode(ENTCLChannelSelectMode channelSelectMode) {
        // The mode is stored as its enum ordinal.
        return mTvChannelApi.setPowerOnChannelSelectMode(channelSelectMode.ordinal());
    }


    public boolean setPowerOnChannel(int channel) {
        return mTvChannelApi.setPowerOnChannel(channel);
    }


    public ENTCLChannelSelectMode getPowerOnChannelSelectMode() {
        ENTCLChannelSelectMode enmode = ENTCLChannelSelectMode.E_TCL_LAST_STATUS;
        int channelSelectMode = mTvChannelApi.getPowerOnChannelSelectMode();
        // Accepts 0 through the ordinal of E_TCL_MAX inclusive; anything outside falls back to
        // E_TCL_LAST_STATUS.
        if (channelSelectMode < 0 || channelSelectMode > ENTCLChannelSelectMode.E_TCL_MAX.ordinal()) {
            enmode = ENTCLChannelSelectMode.E_TCL_LAST_STATUS;
        } else {
            enmode = ENTCLChannelSelectMode.values()[channelSelectMode];
        }

        return enmode;
    }

    /**
     * Creates the proxy on demand if the constructor could not; any exception, including one from
     * that creation, is printed and replaced by placeholder signal data.
     */
    public DtvProgramSignalInfo getCurrentSignalInfo() {
        DtvProgramSignalInfo dtvProgramSignalInfo = null;
        try {
            if (null == tvPlayerProxy) {
                tvPlayerProxy = TvPlayerProxy.getInstance(mContext);
            }
            dtvProgramSignalInfo = tvPlayerProxy.getCurrentSignalInfo();
        } catch (Exception e) {
            e.printStackTrace();
            // 获取失败时返回默认信号信息
            dtvProgramSignalInfo = new DtvProgramSignalInfo();
            // Placeholder values: quality and strength 50, subtitle, teletext and error rate 0, so
            // the catch path never returns null.
            dtvProgramSignalInfo.signalquality = 50;
            dtvProgramSignalInfo.signalStrength = 50;
            dtvProgramSignalInfo.is_subtitle_on = 0;
            dtvProgramSignalInfo.is_teletext_on = 0;
            dtvProgramSignalInfo.signalBer = 0;
        }
        return dtvProgramSignalInfo;
    }

    /**
     * Same on-demand proxy and fallback as the no-argument form, with signalCN also set to 0; the
     * stream id goes to the ARIB-specific proxy call.
     */
    public DtvProgramSignalInfo getCurrentSignalInfo(int streamId) {
        DtvProgramSignalInfo dtvProgramSignalInfo = null;
        try {
            if (null == tvPlayerProxy) {
                tvPlayerProxy = TvPlayerProxy.getInstance(mContext);
            }

            dtvProgramSignalInfo = tvPlayerProxy.getCurrentSignalInfoForArib(streamId);
        } catch (Exception e) {
            e.printStackTrace();
            // 获取失败时返回默认信号信息
            dtvProgramSignalInfo = new DtvProgramSignalInfo();
            dtvProgramSignalInfo.signalquality = 50;
            dtvProgramSignalInfo.signalStrength = 50;
            dtvProgramSignalInfo.is_subtitle_on = 0;
            dtvProgramSignalInfo.is_teletext_on = 0;
            dtvProgramSignalInfo.signalBer = 0;
            dtvProgramSignalInfo.signalCN = 0;

        }
        return dtvProgramSignalInfo;
    }

    public ProgramInfo getCurrentProgramInfo() {
        if (TUtils.isDebugEnabled()) {
          TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // Null when no service is current.
        ProgramInfo programInfo = innerService2Outer(mTChannelManager.getCurrentService());
        if (TUtils.isDebugEnabled()) {
          TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret="
                  + programInfo);
        }
        return programInfo;
    }

    /**
     * 获得系统区域码
     *
     * @return int
     */
    public int getSystemAreaCode() {
        return mTvChannelApi.getSystemAreaCode();
    }

    /**
     * 设置系统区域码
     *
     * @return boolean
     */
    public boolean setSystemAreaCode(int areaCode) {
        return mTvChannelApi.setSystemAreaCode(areaCode);
    }

    /**
     * 获得系统国家
     *
     * @return EnTCLCountry
     */
    public EnTCLCountry getSystemCountry() {
        return mTvChannelApi.getSystemCountry();
    }

    /**
     * 设置系统国家
     *
     * @return boolean
     */
    public boolean setSystemCountry(EnTCLCountry country) {
        // The country is stored as its enum ordinal.
        return mTvChannelApi.setSystemCountry(country.ordinal());
    }

    /**
     * 获得系统国家码
     *
     * @return String
     */
    public String getSystemCountryCode() {
        return mTvChannelApi.getSystemCountryCode();
    }

    public boolean setSystemCountryCode(String countryCode) {
        return mTvChannelApi.setSystemCountryCode(countryCode);
    }

    /**
     * 获得系统BGM状态
     *
     * @return boolean
     */
    public boolean getSystemBGMStatus() {
        return mTvChannelApi.getSystemBGMStatus();
    }

    /**
     * 获取频道列表版本
     *
     * @return int
     */
    public int getChannelListVersion() {
        return mTvChannelApi.getChannelListVersion();
    };

    /**
     * 获取模拟频率
     *
     * @return int
     */
    public int atvGetCurrentFrequency() {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Reads the analog frequency straight from the lower API; only the logging depends on the
        // debug flag.
        int ret = mTvChannelApi.getAtvFrequcy();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);

        return ret;
    };

    /**
     * 获取数字频率
     *
     * @return int
     */
    public int dtvGetCurrentFrequency() {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Stays 0 when the lower API has no current mux info.
        int ret = 0;
        DvbMuxInfo dvbMuxInfo = mTvChannelApi.getCurrentMuxInfo();
        if (dvbMuxInfo != null) {
            ret = dvbMuxInfo.freq;
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);

        return ret;
    };

    /**
     * Always returns false after logging that the call is not supported.
     */
    public boolean changeToFirstService() {
        TUtils.logd(TAG, "!!!!!!!!!!!!!!!!!!!!!! changeToFirstService. do not supported");
        return false;
    }

    public int stopPlayStream() {
        // Passes the channel manager's status code straight back.
        return mTChannelManager.stopPlayStream();
    }

    /**
     * 设置EWS区域码
     */
    public void setEwsAreaCode(int epgSrcId) {
        mTvChannelApi.setEwsAreaCode(epgSrcId);
    }

    /**
     * 获取EWS区域码
     */
    public int getEwsAreaCode() {
        return mTvChannelApi.getEwsAreaCode();
    }

    /**
     * 设置EWS状态
     */
    public void setEwsEnable(int ewsEnable) {
        mTvChannelApi.setEwsEnable(ewsEnable);
    }

    public void setEwbsAreaCode(int epgSrcId) {
        // The EWBS calls use the native_ methods directly, unlike the EWS calls above.
        mTvChannelApi.native_setEwbsAreaCode(epgSrcId);
    }

    public int getEwbsAreaCode() {
        return mTvChannelApi.native_getEwbsAreaCode();
    }

    public int getEwbsChannelId() {
        return mTvChannelApi.native_getEwbsChannelIndex();
    }

    /**
     * Copies each ScheduleInfo field into a new ScheduleRemindInfo for the lower API. Enum fields
     * become byte ordinals, so bookingMode, bookingRepeatMode, serviceType and tunerMode must be
     * non-null.
     */
    public int replaceBookingRemindItem(ScheduleInfo pScheduleRemind) {
        ScheduleRemindInfo pRemindInfo = new ScheduleRemindInfo();
        pRemindInfo.setBookingMode((byte) pScheduleRemind.bookingMode.ordinal());
        pRemindInfo.setBookingRepeatMode((byte) pScheduleRemind.bookingRepeatMode.ordinal());
        pRemindInfo.setChannelName(pScheduleRemind.channelName);
        pRemindInfo.setChannelNum(pScheduleRemind.channelNum);
        pRemindInfo.setDuration(pScheduleRemind.duration);
        pRemindInfo.setProgramTitle(pScheduleRemind.programTitle);
        pRemindInfo.setScheduleId(pScheduleRemind.scheduleId);
        pRemindInfo.setServiceType((byte) pScheduleRemind.serviceType.ordinal());
        pRemindInfo.setStartTimeDay(pScheduleRemind.startTimeDay);
        pRemindInfo.setStartTimeHour(pScheduleRemind.startTimeHour);
        pRemindInfo.setStartTimeMinute(pScheduleRemind.startTimeMinute);
        pRemindInfo.setStartTimeMonth(pScheduleRemind.startTimeMonth);
        pRemindInfo.setStartTimeSecond(pScheduleRemind.startTimeSecond);
        pRemindInfo.setWeekDay(pScheduleRemind.weekday);
        pRemindInfo.setStartTimeYear(pScheduleRemind.startTimeYear);
        pRemindInfo.setTunerMode((byte) pScheduleRemind.tunerMode.ordinal());
        pRemindInfo.setChannelIndex(pScheduleRemind.channelIndex);

        // With ARIB on, state, event id, registration time, repeat, protect flag and booking
        // result are copied too, so state and bookingResult must then be non-null.
        if (TUtils.getAribFlag()) {
            pRemindInfo.setState((byte) pScheduleRemind.state.ordinal());
            pRemindInfo.setEventId(pScheduleRemind.eventId);
            pRemindInfo.setRegisterTimeYear(pScheduleRemind.registerTimeYear);
            pRemindInfo.setRegisterTimeMonth(pScheduleRemind.registerTimeMonth);
            pRemindInfo.setRegisterTimeDay(pScheduleRemind.registerTimeDay);
            pRemindInfo.setRegisterTimeHour(pScheduleRemind.registerTimeHour);
            pRemindInfo.setRegisterTimeMinute(pScheduleRemind.registerTimeMinute);
            pRemindInfo.setRegisterTimeSecond(pScheduleRemind.registerTimeSecond);
            pRemindInfo.setRegisterWeekday(pScheduleRemind.registerWeekday);
            pRemindInfo.setRepeat(pScheduleRemind.isRepeat);
            pRemindInfo.setProtectFlag(pScheduleRemind.protectFlag);
            pRemindInfo.setBookingResult((byte) pScheduleRemind.bookingResult.ordinal());
        }

        return mTvChannelApi.replaceBookingRemindItem(pRemindInfo);
    }

    /**
     * 获得预约提醒节目列表
     *
     * @return List<ScheduleInfo>
     */
    public List<ScheduleInfo> getBookingRemindList() {
        List<ScheduleInfo> Schedulelist = null;
        // This call sits outside the try, so an exception it throws reaches the caller.
        List<ScheduleRemindInfo> list = mTvChannelApi.getScheduleList();
        // A null list or a stored ordinal outside an enum's range throws inside the try; it is
        // printed and the method returns what it had: null if the failure came before the first
        // item, otherwise a list holding only the earlier items.
        try {
            int length = list.size();
            // An empty list also gives null, never an empty list.
            if (length > 0) {
                Schedulelist = new ArrayList<ScheduleInfo>();
                for (int i = 0; i < length; i++) {
                    ScheduleInfo pSchedule = new ScheduleInfo();
                    ScheduleRemindInfo pRemindInfo = list.get(i);
                    // Each stored byte indexes its enum's values(); for example a stored booking
                    // mode of 1 becomes the second EnTCLBookingMode constant.
                    pSchedule.bookingMode = EnTCLBookingMode.values()[pRemindInfo
                            .getBookingMode()];
                    pSchedule.bookingRepeatMode = EnTCLBookingRepeatMode
                            .values()[pRemindInfo.getBookingRepeatMode()];
                    pSchedule.channelName = pRemindInfo.getChannelName();
                    pSchedule.channelNum = pRemindInfo.getChannelNum();
                    pSchedule.duration = pRemindInfo.getDuration();
                    pSchedule.programTitle = pRemindInfo.getProgramTitle();
                    pSchedule.scheduleId = pRemindInfo.getScheduleId();
                    pSchedule.serviceType = EnTCLMemberServiceType
                            .values()[pRemindInfo.getServiceType()];
                    pSchedule.startTimeYear = pRemindInfo.getStartTimeYear();
                    pSchedule.startTimeMonth = pRemindInfo.getStartTimeMonth();
                    pSchedule.startTimeDay = pRemindInfo.getStartTimeDay();
                    pSchedule.startTimeHour = pRemindInfo.getStartTimeHour();
                    pSchedule.startTimeMinute = pRemindInfo.getStartTimeMinute();
                    pSchedule.startTimeSecond = pRemindInfo.getStartTimeSecond();
                    pSchedule.weekday = pRemindInfo.getWeekDay();
                    pSchedule.tunerMode = EnTCLDtvType.values()[pRemindInfo
                            .getTunerMode()];
                    pSchedule.channelIndex = pRemindInfo.getChannelIndex();

                    // ARIB-only fields are mapped back the same way, and each such item is logged.
                    if (TUtils.getAribFlag()) {
                        pSchedule.state = EnTCLBookingState.values()[pRemindInfo
                                .getState()];
                        pSchedule.eventId = pRemindInfo.getEventId();
                        pSchedule.registerTimeYear = pRemindInfo
                                .getRegisterTimeYear();
                        pSchedule.registerTimeMonth = pRemindInfo
                                .getRegisterTimeMonth();
                        pSchedule.registerTimeDay = pRemindInfo
                                .getRegisterTimeDay();
                        pSchedule.registerTimeHour = pRemindInfo
                                .getRegisterTimeHour();
                        pSchedule.registerTimeMinute = pRemindInfo
                                .getRegisterTimeMinute();
                        pSchedule.registerTimeSecond = pRemindInfo
                                .getRegisterTimeSecond();
                        pSchedule.registerWeekday = pRemindInfo
                                .getRegisterWeekday();
                        pSchedule.isRepeat = pRemindInfo.isRepeat();
                        pSchedule.protectFlag = pRemindInfo.protectFlag();
                        pSchedule.bookingResult = EnTCLBookingResult
                                .values()[pRemindInfo.getBookingResult()];
                        TUtils.logd(
                                TAG,
                                "==getBookingRemindEvents() the repeatmode is"
                                        + pSchedule.bookingRepeatMode + "time"
                                        + pSchedule.startTimeMonth + "/"
                                        + pSchedule.startTimeDay + "/"
                                        + pSchedule.startTimeHour + "/"
                                        + pSchedule.startTimeMinute);
                    }
                    Schedulelist.add(pSchedule);
                }
            } else {
                TUtils.logd(TAG, "==getBookingRemindEvents() fail=======");
                Schedulelist = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Schedulelist;
    }

    /**
     * 删除预约提醒节目列表中的一个节目项
     *
     * @return Boolean 结果
     */
    public boolean deleteBookingRemindItem(int index) {
        // The index is passed to the lower API unchanged.
        return mTvChannelApi.deleteBookingRemindItem(index);
    }

    public boolean bookingStart(boolean startflag) {
        return mTvChannelApi.bookingStart(startflag);
    }

    public int getBookingAheadSecond() {
        return mTvChannelApi.getBookingAheadSecond();
    }

    /**
     * Builds a probe with only channel number, service type, start time, weekday, duration and
     * channel index; booking mode, names, title and schedule id stay unset, so the lower API can
     * only match on these fields.
     */
    public boolean isItemBookingReminded(ScheduleInfo pScheduleRemind) {
        ScheduleRemindInfo pRemindInfo = new ScheduleRemindInfo();
        pRemindInfo.setChannelNum(pScheduleRemind.channelNum);
        pRemindInfo.setServiceType((byte) pScheduleRemind.serviceType.ordinal());
        pRemindInfo.setStartTimeDay(pScheduleRemind.startTimeDay);
        pRemindInfo.setStartTimeHour(pScheduleRemind.startTimeHour);
        pRemindInfo.setStartTimeMinute(pScheduleRemind.startTimeMinute);
        pRemindInfo.setStartTimeMonth(pScheduleRemind.startTimeMonth);
        pRemindInfo.setStartTimeSecond(pScheduleRemind.startTimeSecond);
        pRemindInfo.setStartTimeYear(pScheduleRemind.startTimeYear);
        pRemindInfo.setWeekDay(pScheduleRemind.weekday);
        pRemindInfo.setDuration(pScheduleRemind.duration);
        pRemindInfo.setChannelIndex(pScheduleRemind.channelIndex);

        return mTvChannelApi.isItemBookingReminded(pRemindInfo);
    }

    /**
     * Uses the same field mapping and the same non-null needs as replaceBookingRemindItem; only
     * the final API call differs, and its int result is returned as is.
     */
    public int addBookingRemindItem(ScheduleInfo pScheduleRemind) {
        ScheduleRemindInfo pRemindInfo = new ScheduleRemindInfo();
        pRemindInfo.setBookingMode((byte) pScheduleRemind.bookingMode.ordinal());
        pRemindInfo.setBookingRepeatMode((byte) pScheduleRemind.bookingRepeatMode.ordinal());
        pRemindInfo.setChannelName(pScheduleRemind.channelName);
        pRemindInfo.setChannelNum(pScheduleRemind.channelNum);
        pRemindInfo.setDuration(pScheduleRemind.duration);
        pRemindInfo.setProgramTitle(pScheduleRemind.programTitle);
        pRemindInfo.setScheduleId(pScheduleRemind.scheduleId);
        pRemindInfo.setServiceType((byte) pScheduleRemind.serviceType.ordinal());
        pRemindInfo.setStartTimeDay(pScheduleRemind.startTimeDay);
        pRemindInfo.setStartTimeHour(pScheduleRemind.startTimeHour);
        pRemindInfo.setStartTimeMinute(pScheduleRemind.startTimeMinute);
        pRemindInfo.setStartTimeMonth(pScheduleRemind.startTimeMonth);
        pRemindInfo.setStartTimeSecond(pScheduleRemind.startTimeSecond);
        pRemindInfo.setWeekDay(pScheduleRemind.weekday);
        pRemindInfo.setStartTimeYear(pScheduleRemind.startTimeYear);
        pRemindInfo.setTunerMode((byte) pScheduleRemind.tunerMode.ordinal());
        pRemindInfo.setChannelIndex(pScheduleRemind.channelIndex);

        if (TUtils.getAribFlag()) {
            pRemindInfo.setState((byte) pScheduleRemind.state.ordinal());
            pRemindInfo.setEventId(pScheduleRemind.eventId);
            pRemindInfo.setRegisterTimeYear(pScheduleRemind.registerTimeYear);
            pRemindInfo.setRegisterTimeMonth(pScheduleRemind.registerTimeMonth);
            pRemindInfo.setRegisterTimeDay(pScheduleRemind.registerTimeDay);
            pRemindInfo.setRegisterTimeHour(pScheduleRemind.registerTimeHour);
            pRemindInfo.setRegisterTimeMinute(pScheduleRemind.registerTimeMinute);
            pRemindInfo.setRegisterTimeSecond(pScheduleRemind.registerTimeSecond);
            pRemindInfo.setRegisterWeekday(pScheduleRemind.registerWeekday);
            pRemindInfo.setRepeat(pScheduleRemind.isRepeat);
            pRemindInfo.setProtectFlag(pScheduleRemind.protectFlag);
            pRemindInfo.setBookingResult((byte) pScheduleRemind.bookingResult.ordinal());
        }

        return mTvChannelApi.addBookingRemindItem(pRemindInfo);
    }

    /**
     * There is no try here, so a null API result or an out-of-range stored ordinal throws to the
     * caller instead of producing null.
     */
    public ScheduleInfo getBookedItemBySchedule(int SchedulleId) {
        ScheduleInfo pSchedule = new ScheduleInfo();
        ScheduleRemindInfo pRemindInfo = new ScheduleRemindInfo();

        // The ScheduleRemindInfo created above is replaced at once by the API result.
        pRemindInfo = mTvChannelApi.getBookedItemBySchedule(SchedulleId);

        pSchedule.bookingMode = EnTCLBookingMode.values()[pRemindInfo
                .getBookingMode()];
        pSchedule.bookingRepeatMode = EnTCLBookingRepeatMode
                .values()[pRemindInfo.getBookingRepeatMode()];
        pSchedule.channelName = pRemindInfo.getChannelName();
        pSchedule.channelNum = pRemindInfo.getChannelNum();
        pSchedule.duration = pRemindInfo.getDuration();
        pSchedule.programTitle = pRemindInfo.getProgramTitle();
        pSchedule.scheduleId = pRemindInfo.getScheduleId();
        pSchedule.serviceType = EnTCLMemberServiceType.values()[pRemindInfo
                .getServiceType()];
        pSchedule.startTimeDay = pRemindInfo.getStartTimeDay();
        pSchedule.startTimeHour = pRemindInfo.getStartTimeHour();
        pSchedule.startTimeMinute = pRemindInfo.getStartTimeMinute();
        pSchedule.startTimeMonth = pRemindInfo.getStartTimeMonth();
        pSchedule.startTimeSecond = pRemindInfo.getStartTimeSecond();
        pSchedule.startTimeYear = pRemindInfo.getStartTimeYear();
        pSchedule.weekday = pRemindInfo.getWeekDay();
        pSchedule.tunerMode = EnTCLDtvType.values()[pRemindInfo.getTunerMode()];
        pSchedule.channelIndex = pRemindInfo.getChannelIndex();

        // ARIB-only fields are mapped back only when the flag is on; otherwise they keep
        // ScheduleInfo's defaults.
        if (TUtils.getAribFlag()) {
            pSchedule.state = EnTCLBookingState.values()[pRemindInfo.getState()];
            pSchedule.eventId = pRemindInfo.getEventId();
            pSchedule.registerTimeYear = pRemindInfo.getRegisterTimeYear();
            pSchedule.registerTimeMonth = pRemindInfo.getRegisterTimeMonth();
            pSchedule.registerTimeDay = pRemindInfo.getRegisterTimeDay();
            pSchedule.registerTimeHour = pRemindInfo.getRegisterTimeHour();
            pSchedule.registerTimeMinute = pRemindInfo.getRegisterTimeMinute();
            pSchedule.registerTimeSecond = pRemindInfo.getRegisterTimeSecond();
            pSchedule.registerWeekday = pRemindInfo.getRegisterWeekday();
            pSchedule.isRepeat = pRemindInfo.isRepeat();
            pSchedule.protectFlag = pRemindInfo.protectFlag();
            pSchedule.bookingResult = EnTCLBookingResult.values()[pRemindInfo
                    .getBookingResult()];
        }
        return pSchedule;
    }

    public EWSInfo getDtvEWSInfo() {
        return mTvChannelApi.getDtvEWSInfo();
    }

    public EnTCLDtvSSMode getDtvScreenSaverMode() {
        // Screen saver mode comes from the video API, not the channel API.
        return mTvVideoApi.getDtvScreenSaverMode();
    }

    /**
     * Each of the eight deprecated add methods below ignores its arguments and returns false.
     */
    @Deprecated
    public boolean addDtvProgramerInfoItem(int serviceId, int tsId, int onId, int serviceIndex, int number,
            int serviceType, int program_num, String strchName, int CodeId, String strSurName, String strServiceName) {
        return false;
    }

    @Deprecated
    public boolean addDtvCurProgramInfoItem(int serviceIndex) {
        return false;
    }

    @Deprecated
    public boolean addDtvDVBMuxInfoItem(int muxIndex, int freq, int symbolRate, int modulation, int bandwidth,
            int tsId, int onId, String strNetworkName) {
        return false;
    }

    @Deprecated
    public boolean addDtvNITMainFreqInfoItem(int networkId, int freq, int symbolRate, int modulation) {
        return false;
    }

    @Deprecated
    public boolean addDTMBProgramerInfoItem(int serviceId, int tsId, int onId, int serviceIndex, int lcn, int program_num,
            int program_type, String strServiceName, int auTime, String strGuideMsg, String strSurName) {
        return false;
    }

    @Deprecated
    public boolean addDTMBCurProgramInfoItem(int serviceIndex) {
        return false;
    }

    @Deprecated
    public boolean addDTMBDVBMuxInfoItem(int muxIndex, int freq, int symbolRate, int modulation, int bandwidth,
            int tsId, int onId, String strNetworkName) {
        return false;
    }

    @Deprecated
    public boolean addDTMBNITMainFreqInfoItem(int networkId, int freq, int symbolRate, int modulation) {
        return false;
    }

    public int getFavoriteNetworkId() {
        return mTvChannelApi.native_getFavoriteNetworkId();
    }

    public int setFavoriteNetworkId(int nNetworkId) {
        return mTvChannelApi.native_setFavoriteNetworkId(nNetworkId);
    }

    public int setEPGLinkageEnable(boolean bUse) {
        // The enable flag goes straight to the native call; its int status is returned unchanged.
        return mTvChannelApi.native_EPGLinkageEnable(bUse);
    }

    public int setDtvChannelSortByRules(int rules) {
        return mTvChannelApi.native_DtvChannelSortByRules(rules);
    }

    /**
     * Converts a TVService to ProgramInfo, returning null for a null service. index and channelId
     * both receive the channel id, and isSkip and isHide both read the skipped flag. The service
     * must have a transponder, which supplies frequency and delivery type.
     */
    private ProgramInfo innerService2Outer(TVService service) {
        ProgramInfo pInfo = null;

        if (service != null) {
            pInfo = new ProgramInfo();
            pInfo.dbPrimaryKey = service.getKey();
            pInfo.number = service.getNumber();
            pInfo.isSkip = service.isSkipped();
            pInfo.isDelete = service.isDeleted();
            pInfo.isHide = service.isSkipped();
            pInfo.serviceType = service.getServiceType();
            pInfo.index = service.getChannelId();
            pInfo.programName = service.getName();
            pInfo.freq = service.getTransponder().getFrquency();
            // The delivery type is stored as its enum ordinal.
            pInfo.antennaType = service.getTransponder().getDeliveryType().ordinal();
            pInfo.isFavorite = service.isFavorite();
            pInfo.isNumeric = service.isNumeric();
            pInfo.isLock = service.isLocked();
            pInfo.isScramble = service.isScrambled();
            pInfo.serviceID = service.getServiceID();
            pInfo.transportStreamID = service.getTransportStreamID();
            pInfo.onID = service.getOnID();
            pInfo.isUnlocked = service.isUnlockedTemp();
            pInfo.channelId = service.getChannelId();
            pInfo.isCam = service.isCam();
            pInfo.isHD = service.isHD();
            pInfo.lcn = service.getLcn();
            pInfo.simucastLcn = service.getSimucastLcn();
            pInfo.videopid = service.getCurVideoPid();
            pInfo.audiopid = service.getCurAudioPid();
            // pcrpid is copied from the video pid rather than read from the service.
            pInfo.pcrpid = pInfo.videopid;

            // Provider name, special flag and transport stream name are filled only with ARIB on;
            // otherwise they keep ProgramInfo's defaults.
            if (TUtils.getAribFlag()) {
                pInfo.provideName = service.getProvideName();
                pInfo.isSpecial = service.isSpecial();
                pInfo.tsName = service.getTsName();
            }

            pInfo.isAppVisible = service.isAppVisible();
        }

        return pInfo;
    }

    /**
     * Maps a ProgramInfoInner to the same ProgramInfo layout field by field, null in and null out.
     * Here isHide has its own source, and no pids, provider name or stream name are set.
     */
    private ProgramInfo innerProgram2Outer(ProgramInfoInner inner) {
        ProgramInfo pInfo = null;

        if (inner != null) {
            pInfo = new ProgramInfo();

            pInfo.dbPrimaryKey = inner.dbPrimaryKey;
            pInfo.number = inner.number;
            pInfo.isSkip = inner.isSkip;
            pInfo.isDelete = inner.isDelete;
            pInfo.isHide = inner.isHide;
            pInfo.serviceType = inner.serviceType;
            pInfo.index = inner.channelId;
            pInfo.programName = inner.programName;
            pInfo.freq = inner.freq;
            pInfo.antennaType = inner.deliveryType;
            pInfo.isFavorite = inner.isFavorite;
            pInfo.isNumeric = inner.isNumeric;
            pInfo.isLock = inner.isLock;
            pInfo.isScramble = inner.isScramble;
            pInfo.serviceID = inner.serviceID;
            pInfo.transportStreamID = inner.transportStreamID;
            pInfo.onID = inner.onID;
            pInfo.isUnlocked = inner.isUnlocked;
            pInfo.channelId = inner.channelId;
            // The CAM flag is taken from isCiOp, and index repeats channelId as in the service
            // converter.
            pInfo.isCam = inner.isCiOp;
            pInfo.isHD = inner.isHD;
            pInfo.lcn = inner.lcn;
            pInfo.simucastLcn = inner.simuLcn;

            if (TUtils.getAribFlag()) {
                pInfo.isSpecial = inner.isSpecial;
            }

            pInfo.isAppVisible = inner.isAppVisible;
        }

        return pInfo;
    }

    public List<TNetworkInterface> getNetworks(TEnTunerType tunertype, int searchMode) {
        return mTvChannelApi.getNetworks(tunertype, searchMode);
    }

    public List<TBouquet> getScanBouquets() {
        int ret = 0;

        // The native call fills this list in place and returns a status.
        ArrayList<TBouquet> vs = new ArrayList<TBouquet>();
        ret = mTvChannelApi.native_getScanBouquets(vs);

        // A negative status gives null rather than a possibly partial list.
        if (ret < 0)
            return null;
        return vs;
    }

    public int setScanBouquetId(int bouquetId) {
        return mTvChannelApi.native_setScanBouquet(bouquetId);
    }

    public int getChannelIdByTriplet(int currentOnId, int currentTsId, int serviceId) {
        // The original network, transport stream and service ids are passed in that order.
        return mTvChannelApi.getChannelIdByTriplet(currentOnId, currentTsId, serviceId);
    }

    public int getCIOPChannelListType() {
        return mTvChannelApi.getCIOPChannelListType();
    }

    public boolean setCIOPChannelListType(int listType) {
        // The list type is passed as a raw int.
        return mTvChannelApi.setCIOPChannelListType(listType);
    }

}
