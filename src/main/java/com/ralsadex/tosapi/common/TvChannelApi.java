/*
 * Bridges Java code to a native TV middleware through JNI, covering the channel database, EPG
 * event queries, V-chip open rating regions, emergency warning settings, booking reminders and
 * country, audio and video standard settings. Channel records come back as packed little-endian
 * byte buffers, and getChannelByData decodes them using a record width that the constructor asks
 * native code for once. EPG queries let native code fill an EventInfo list, then copy each event
 * into an EpgEventInfo. Several decode and copy paths branch on isSupportArib, which asks native
 * code again on every call. The instance shares the record width and two date formatters between
 * callers.
 */
package com.ralsadex.tosapi.common;

import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.DvbMuxMouleInfo;
import com.ralsadex.tosapi.model.EpgSeriesInfoNative;
import com.ralsadex.tosapi.model.EventInfo;
import com.ralsadex.tosapi.model.EventPropertyInfo;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.EWSInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLCopyControl;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EnTCLProgramPattern;
import com.ralsadex.tvmanager.vo.EnTCLResolutionRatio;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.EpgEventPropertyInfo;
import com.ralsadex.tvmanager.vo.EpgSeriesInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.channel.TBouquet;
import tvos.tv.channel.TEnTunerType;
import tvos.tv.channel.TNetworkInterface;
import tvos.tv.channel.TVService;
import tvos.tv.channel.rating.TCurrentRatingInfo;
import tvos.tv.channel.rating.TEpgRatingInfo;
import tvos.tv.channel.rating.TVChipOpenDimension;
import tvos.tv.channel.rating.TVChipOpenLevel;
import tvos.tv.channel.rating.TVChipOpenRegion;
import tvos.tv.impl.TVChipOpenDimensionInner;
import tvos.tv.impl.TVChipOpenLevelInner;
import tvos.tv.impl.TVChipOpenRegionInner;

/**
 * Usually reached through getInstance, but the public constructor also allows direct creation.
 * Each instance asks native code for the record width once, when it is built.
 */
public class TvChannelApi {

    public static final String TAG = "TvChannelApi";
    
    public static final int E_TOS_SAFETY_VCHIP_TYPE_US_RATING_VALUE = 0;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_US_MOVIE_LEVEL = 1;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_CAN_ENG_RATING_VALUE = 2;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_CAN_FRE_RATING_VALUE = 3;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_BLOCK_UNRATED = 4;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_ENABLE_STATE = 5;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_RTT_RESET = 6;
    
    /**
     * Byte widths of the 32-bit and 16-bit fields in a native channel record, used as the step
     * sizes while decoding.
     */
    public static final int JINT_LENGTH = 4;
    public static final int JSHORT_LENGTH = 2;

    /**
     * Selector passed to native_getChannelInfo. PLAYING and BOOT are sent with channel id -1, and
     * BY_ID is sent with the real channel id.
     */
    public static final int CHANNELINFO_TYPE_PLAYING = 0;
    public static final int CHANNELINFO_TYPE_BOOT = 1;
    public static final int CHANNELINFO_TYPE_BY_ID = 2;

    /**
     * Type code that the constructor passes to getDataTypeLength to learn the byte size of one
     * channel record.
     */
    public static final int DATA_TYPE_jni_channel_info_t = 10;

    public static TvChannelApi sInstance = null;
    /**
     * Shared by every caller of this instance. The full-time pattern formats log output and parses
     * the end-of-day string in getEventDescriptor. The date-only pattern cuts a time down to its
     * calendar day. Both use the default time zone.
     */
    public SimpleDateFormat mDateYMDHMSFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat mDateYMDFormater = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The first null check skips the lock once the instance exists. The second check, made inside
     * the lock, stops two threads that both passed the first check from each creating an instance.
     */
    public static TvChannelApi getInstance() {
        if (sInstance == null) {
            synchronized (TvChannelApi.class) {
                if (sInstance == null)
                    sInstance = new TvChannelApi();
            }
        }
        return sInstance;
    }

    private native int getDataTypeLength(int type);

    private native int playLockProgram_native();

    /**
     * Native code reports success as 0, which becomes true here.
     */
    public boolean playLockProgram() {
        return playLockProgram_native() == 0;
    }

    /**
     * Byte size of one native channel record. getChannelListByData divides buffer lengths by it,
     * so a value of 0 would make that method throw ArithmeticException.
     */
    public int mLength_jni_channel_info_t;

    /**
     * Calls a native method, so the native library must already be loaded when this constructor
     * runs, or JNI throws UnsatisfiedLinkError. The width is logged so it can be checked against
     * the buffers that come back later.
     */
    public TvChannelApi() {
        mLength_jni_channel_info_t = getDataTypeLength(DATA_TYPE_jni_channel_info_t);
        TUtils.logd(TAG, "data type jni_channel_info_t's len=" + mLength_jni_channel_info_t);
    }

    public int getChannelInfoLength() {
        return mLength_jni_channel_info_t;
    }

    public native int native_DtvChannelSortByRules(int rule);

    private native byte[] native_getChannelInfo(int channel_id, int type);

    private native byte[] getChannelList_native(int channel_type);

    /**
     * Returns the raw packed records for one channel type. Pass the result to getChannelListByData
     * to decode it.
     */
    public byte[] getChannelListData(int channal_type) {
        return getChannelList_native(channal_type);
    }

    /**
     * The record count is the integer quotient of the buffer length by the record width, so a
     * trailing partial record is ignored. For example, a width of 200 and a buffer of 1000 bytes
     * give 5 records at offsets 0, 200, 400, 600 and 800. A record that fails to decode is
     * skipped, but the offset still advances, so later records stay aligned. Results are appended
     * to the caller's list without clearing it.
     */
    public void getChannelListByData(byte[] buf, List<DvbChannelInfo> channelInfos) {
        if (buf == null)
            return;
        if (channelInfos == null)
            return;
        int cnt = buf.length / mLength_jni_channel_info_t;
        int index = 0;
        for (int i = 0; i < cnt; i++) {
            DvbChannelInfo ch = getChannelByData(buf, index, mLength_jni_channel_info_t);
            if (ch != null)
                channelInfos.add(ch);
            index += mLength_jni_channel_info_t;
        }
    }

    /**
     * Treats the whole buffer as one record. A null buffer gives null without any decoding.
     */
    public DvbChannelInfo getChannelByData(byte[] buf) {
        if (buf == null)
            return null;
        return getChannelByData(buf, 0, buf.length);
    }

    /**
     * Each int field is read in little-endian order: byte i is shifted left by 8*i and added with
     * +=, so the decoded value is right only if a fresh DvbChannelInfo starts those fields at
     * zero. For example, bytes 34 12 00 00 (hex) decode to 0x1234, which is 4660. Relative to
     * offset, 13 int slots fill bytes 0 to 51, the single-byte fields fill bytes 52 to 63, then
     * come three ints, two shorts and the name at byte 80.
     */
    public DvbChannelInfo getChannelByData(byte[] buf, int offset, int len) {
        DvbChannelInfo ci = null;
        try {
            int index = offset;
            ci = new DvbChannelInfo();
            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.serviceType += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.deliveryType += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.channelId += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JINT_LENGTH;
            // skip one int field that is not read
            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.channelNumber += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.frequency += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.satelliteId += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.audioPid += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.videoPid += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.muxInfoId += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.originalNetworkId += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.transportStreamId += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.serviceID += (buf[index + i] & 0xFF) << (i * 8);
            }

            index += JINT_LENGTH;
            // Byte 52 of the record, read unsigned. The 11 bytes that follow are flags, where any
            // non-zero value means true.
            ci.real_service_type = buf[index] & 0xFF;
            index++;
            ci.is_ci_op = (buf[index] != 0);
            index++;
            ci.is_favor = (buf[index] != 0);
            index++;
            ci.is_skip = (buf[index] != 0);
            index++;

            ci.is_lock = (buf[index] != 0);
            index++;
            ci.is_hd = (buf[index] != 0);
            index++;
            ci.is_have_unlocked = (buf[index] != 0);
            index++;
            ci.is_deleted = (buf[index] != 0);
            index++;

            ci.is_scramble = (buf[index] != 0);
            index++;
            ci.is_numeric = (buf[index] != 0);
            index++;
            ci.is_subtitle_on = (buf[index] != 0);
            index++;
            ci.is_teletext_on = (buf[index] != 0);
            index++;

            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.colorSystem += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.soundSystem += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                ci.channelDBPrimaryKey += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JINT_LENGTH;

            // The two 16-bit fields sit at bytes 76 to 77 and 78 to 79 of the record, and are
            // decoded little-endian like the ints.
            for (int i = 0; i < JSHORT_LENGTH; i++) {
                ci.lcn += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JSHORT_LENGTH;
            for (int i = 0; i < JSHORT_LENGTH; i++) {
                ci.simuLcn += (buf[index + i] & 0xFF) << (i * 8);
            }
            index += JSHORT_LENGTH;

            // Finds the length of the zero-terminated name. li starts at -1, gains 1 per non-zero
            // byte, and gains 1 more after the loop, so it ends up equal to the number of non-zero
            // bytes. For example, "ABC" followed by a zero byte gives li = 3, and a leading zero
            // byte gives li = 0, which sets an empty name.
            int li = -1;
            int maxInfoLen = 0;
            if (isSupportArib()) {
                maxInfoLen = 64;
            } else {
                // Without ARIB, the scan may run to the end of the record rather than stopping at
                // 64 bytes. For example, len 200, offset 0 and index 80 allow up to 120 bytes.
                maxInfoLen = len + offset - index;
            }

            for (int i = 0; i < maxInfoLen; i++) {
                if (buf[index + i] == 0)
                    break;
                li++;
            }
            li++;
            if (li > 0) {
                ci.serviceName = new String(buf, index, li, "UTF-8");
            } else {
                ci.serviceName = "";
            }
            // name fields are 64 bytes wide
            index += 64;

            // Only ARIB records carry the provider name and transport stream name, at bytes 144 to
            // 207 and 208 to 271. Here li starts at 0 with no extra increment, which gives the
            // same count as the name scan above.
            if (isSupportArib()) {
                li = 0;
                maxInfoLen = 64;
                for (int i = 0; i < maxInfoLen; i++) {
                    if (buf[index + i] == 0)
                        break;
                    li++;
                }
                if (li > 0) {
                    ci.provideName = new String(buf, index, li, "UTF-8");
                } else {
                    ci.provideName = "";
                }
                index += 64;

                li = 0;
                maxInfoLen = 64;
                for (int i = 0; i < maxInfoLen; i++) {
                    if (buf[index + i] == 0)
                        break;
                    li++;
                }
                if (li > 0) {
                    ci.tsName = new String(buf, index, li, "UTF-8");
                } else {
                    ci.tsName = "";
                }
                index += 64;
            }

            // The final byte sits at 144 from the record start without ARIB, or at 272 with ARIB.
            // If the layout reported by isSupportArib does not match the buffer, every field after
            // the name is read from the wrong place.
            ci.is_app_visible = (buf[index] != 0);

        } catch (Exception e) {
            ci = null;
            e.printStackTrace();
        }
        return ci;
    }

    /**
     * Logs the first cnt bytes in lines of 16, each byte in hex without zero padding and followed
     * by a comma. For example, 0x05 prints as "5". With cnt 40, three lines of 16, 16 and 8 bytes
     * are logged. cnt must not exceed buf.length.
     */
    public void printHextString(String preStr, byte[] buf, int cnt) {
        String tmp;

        int index = 0;
        int count = 0;
        while (true) {
            if (index >= cnt) {
                break;
            }

            count = cnt - index;
            if (count > 16) {
                count = 16;
            }

            tmp = "";
            for (int i = 0; i < count; i++) {
                tmp += Integer.toHexString((buf[index + i] & 0xFF));
                tmp += ",";
            }

            TUtils.logd(TAG, preStr + ":" + tmp);
            index += count;
        }
    }

    /**
     * Returns null when native code returns no buffer or the buffer fails to decode.
     */
    public DvbChannelInfo getCurrentProgramInfo() {
        return getChannelByData(native_getChannelInfo(-1, CHANNELINFO_TYPE_PLAYING));
    }

    public DvbChannelInfo getPowerOnChannel() {
        return getChannelByData(native_getChannelInfo(-1, CHANNELINFO_TYPE_BOOT));
    }

    public DvbChannelInfo getProgramByChannelId(int pi) {
        return getChannelByData(native_getChannelInfo(pi, CHANNELINFO_TYPE_BY_ID));
    }

    private native int getDvbMuxInfo_native(int muxInfoId, DvbMuxMouleInfo muxInfo);

    /**
     * The native status is not checked. The object is returned even if native code reports a
     * failure, in which case its fields keep whatever the constructor set.
     */
    private DvbMuxMouleInfo getDvbMuxInfo(int muxInfoId) {
        DvbMuxMouleInfo muxInfo = new DvbMuxMouleInfo();
        getDvbMuxInfo_native(muxInfoId, muxInfo);
        return muxInfo;
    }

    /**
     * Follows the current channel's muxInfoId to its mux record, then copies that record field by
     * field into a DvbMuxInfo. Returns null when there is no current channel.
     */
    public DvbMuxInfo getCurrentMuxInfo() {
        DvbChannelInfo ci = getCurrentProgramInfo();
        if (ci != null) {
            DvbMuxMouleInfo muxModule = getDvbMuxInfo(ci.muxInfoId);
            if (muxModule != null) {
                DvbMuxInfo muxInfo = new DvbMuxInfo();
                muxInfo.freq = muxModule.getFrequency();
                muxInfo.mod = muxModule.getMod();
                muxInfo.symRate = muxModule.getSymRate();
                muxInfo.networkName = muxModule.getNetworkName();
                muxInfo.networkId = muxModule.getNetworkId();
                muxInfo.originalNetworkId = muxModule.getOriginalNetworkId();
                muxInfo.transportStreamId = muxModule.getTransportStreamId();
                muxInfo.bandWidth = muxModule.getBandWidth();
                muxInfo.antennaType = muxModule.getAntennaType();
                TUtils.logd(TAG, "getCurrentMuxInfo:" + muxInfo.networkName + ", " + muxInfo.networkId);
                return muxInfo;
            }
        }
        return null;
    }

    private native int getChannelListVersion_native();

    public int getChannelListVersion() {
        return getChannelListVersion_native();
    }

    private native int setChannelListType_native(int type);

    /**
     * Sends the enum ordinal, so reordering the constants of EnTCLChanelListType changes the value
     * native code receives. A native result of 0 means success.
     */
    public boolean setChannelListType(EnTCLChanelListType type, boolean flag) {
        return setChannelListType_native(type.ordinal()) == 0;
    }

    public native int native_channelDbUpdate();
    
    private native int getChannelListType_native();
    
    public int getCurChannelListType() {
        return getChannelListType_native();
    }
    
    private native int native_updateChannelInfo(int target, boolean byChannelId, DvbChannelInfo ci,
            boolean show_text);

    /**
     * byChannelId is true and show_text is false, so the source channel id chooses which stored
     * record is overwritten with targetChannel.
     */
    public int updateChannelInfo(int sourceChannelId, DvbChannelInfo targetChannel) {
        return native_updateChannelInfo(sourceChannelId, true, targetChannel, false);
    }

    /**
     * Copies a TVService into a DvbChannelInfo, but only the listed fields. PIDs, muxInfoId,
     * satelliteId and flags such as is_ci_op keep their default values. The channel number is
     * narrowed to short, and the service type is stored as its enum ordinal narrowed to byte.
     */
    private DvbChannelInfo innerDvbChannel2TVService(TVService service) {
        if (service == null)
            return null;
        DvbChannelInfo ci = new DvbChannelInfo();
        ci.channelDBPrimaryKey = service.getKey();
        ci.channelNumber = (short) service.getNumber();
        ci.is_skip = service.isSkipped();
        ci.is_deleted = service.isDeleted();
        ci.serviceType = (byte) service.getServiceType().ordinal();
        ci.serviceName = service.getName();
        ci.frequency = service.getTransponder().getFrquency();
        ci.is_favor = service.isFavorite();
        ci.is_numeric = service.isNumeric();
        ci.is_lock = service.isLocked();
        ci.is_scramble = service.isScrambled();
        ci.serviceID = service.getServiceID();
        ci.transportStreamId = service.getTransportStreamID();
        ci.originalNetworkId = service.getOnID();
        ci.is_have_unlocked = service.isUnlockedTemp();
        ci.channelId = service.getChannelId();
        ci.is_hd = service.isHD();
        ci.lcn = service.getLcn();
        ci.simuLcn = service.getSimucastLcn();
        return ci;
    }

    /**
     * Returns -1 without calling native code when service is null. Otherwise the converted
     * record's own channelId is passed as the target with byChannelId false.
     */
    public int saveProgram(TVService service, boolean show_text) {
        TUtils.logd(TAG, "entering saveProgram(" + service + ")");
        DvbChannelInfo ci = innerDvbChannel2TVService(service);
        int ret = -1;
        if (ci != null) {
            ret = native_updateChannelInfo(ci.channelId, false, ci, show_text);
            TUtils.logd(TAG, "leaving saveProgram()=" + ret);
        }
        return ret;
    }

    private native boolean selectProgram_native(int channel_id);

    public boolean selectProgram(int channel_id) {
        boolean ret = selectProgram_native(channel_id);
        TUtils.logd(TAG, "selectProgram(" + channel_id + ")=" + ret);
        return ret;
    }

    public native int native_getScanBouquets(List<TBouquet> blist);
    
    public native int native_setScanBouquet(int bouquetId);
    
    public native int native_getFavoriteNetworkId();
    public native int native_setFavoriteNetworkId(int newNetworkId);
    public native int native_EPGLinkageEnable(boolean bUse);

    private native int cleanAllChannelList_native(int type);
    
    /**
     * Both clear methods synchronize on this instance. Since Java locks are reentrant, the nested
     * call does not block.
     */
    public synchronized boolean clearAllChannelList() {
        return clearChannelListByTuner(TEnTunerType.TUNER_ALL.ordinal());
    }

    public synchronized boolean clearChannelListByTuner(int type) {
        return cleanAllChannelList_native(type)==0;
    }

    private native int setPowerOnChannel_native(int Channelnumber);

    /**
     * Native code reports success as 0.
     */
    public boolean setPowerOnChannel(int Channelnumber) {
        return setPowerOnChannel_native(Channelnumber) == 0;
    }

    private native int getPowerOnChannelNumber_native();

    public int getPowerOnChannelNumber() {
        return getPowerOnChannelNumber_native();
    }

    private native int setPowerOnOhannelSelectMode_native(int mode);

    /**
     * Always returns true, because the native status is discarded.
     */
    public boolean setPowerOnChannelSelectMode(int mode) {
        setPowerOnOhannelSelectMode_native(mode);
        return true;
    }

    private native int getPowerOnOhannelSelectMode_native();

    public int getPowerOnChannelSelectMode() {
        return getPowerOnOhannelSelectMode_native();
    }

    private native int getSchedulEvents_native(int channel_id, long base, long end,
            List<EventInfo> events, int maxCount);

    /**
     * Locks on the class object, the same lock used by getFilterEvents and by instance creation,
     * so schedule and filter queries never run at the same time. Native code appends the found
     * events to the list.
     */
    public int getScheduleEvents(int channel_id, long base, long end, List<EventInfo> events, int maxCount) {
        synchronized (TvChannelApi.class) {
            return getSchedulEvents_native(channel_id, base, end, events, maxCount);
        }
    }

    /**
     * The log line prints the arguments as passed. After that, an endTime of 0 replaces startTime
     * with the current time, and a negative endTime returns an empty list without querying.
     * Entries at indexes 0 through maxCount are copied, so maxCount 5 with 8 native events keeps
     * 6. The end time is computed as start plus duration, and parentalRating is fixed at 1.
     */
    public List<EpgEventInfo> getEventInfo(int channel_id, long startTime, long endTime,
            int maxCount, boolean isScramble) {
        List<EpgEventInfo> epgEs = new ArrayList<EpgEventInfo>();
        TUtils.logd(TAG, "getEventInfo() channel_id=" + channel_id + ",startTime="
                + mDateYMDHMSFormater.format(new Date(startTime)) + ",endTime="
                + mDateYMDHMSFormater.format(new Date(endTime)) + ",maxCount=" + maxCount);
        if (endTime == 0) {
            startTime = System.currentTimeMillis();
        }
        if (endTime >= 0) {
            List<EventInfo> events = new ArrayList<EventInfo>();
            getScheduleEvents(channel_id, startTime, endTime, events, maxCount);
            if (events.size() > 0) {
                EpgEventInfo epgE;
                EventInfo event;
                int size = events.size();
                for (int i = 0; i < size; i++) {
                    event = events.get(i);
                    if (i < maxCount + 1) {
                        epgE = new EpgEventInfo();
                        epgE.startTime = event.startTime;
                        epgE.endTime = event.startTime + event.duration;
                        epgE.durationTime = event.duration;
                        epgE.name = event.eventTitle;
                        epgE.eventId = event.eventId;
                        epgE.isScrambled = isScramble;
                        epgE.parentalRating = 1;
                        epgE.parental_rate = event.parental_rate;
                        epgE.genre = event.genre;
                        epgE.subtitle_state = event.subtitle_state;
                        epgE.teletext_state = event.teletext_state;
                        epgE.hard_hearing_state = event.hard_hearing_state;
                        epgE.channelIndex = channel_id;
                        // ARIB event-share fields, and here also the short description, are copied
                        // only when native code reports ARIB support.
                        if (isSupportArib()) {
                            epgE.IsEventShare = event.IsEventShare;
                            epgE.isEventShareParent = event.isEventShareParent;
                            epgE.eventShareGroup = event.eventShareGroup;
                            epgE.strShortDes=event.strShortDes;
                        }
                        epgEs.add(epgE);
                    }
                }
            }
        }
        TUtils.logd(TAG, "getEventInfo()=" + epgEs.size());
        return epgEs;
    }

    private native int getFilterEventsCount_native(long base, long end, int value);

    public int getFilterEventsCount(long base, long end, int value) {
        return getFilterEventsCount_native(base, end, value);
    }

    public int getFilterEventCount(long base, long end, int value) {
        TUtils.logd(TAG, "getFilterEventCount() genre=" + value + ",baseTime=" + base
                + ",endTime=" + end);
        int ret = 0;
        if (end >= 0) {
            ret = getFilterEventsCount(base, end, value);
        }
        TUtils.logd(TAG, "getFilterEventCount()=" + ret);
        return ret;
    }

    private native int getFilterEvents_native(long base, long end, int value,
            List<EventInfo> events, int maxCount);

    public int getFilterEvents(long base, long end, int value, List<EventInfo> events, int maxCount) {
        synchronized (TvChannelApi.class) {
            return getFilterEvents_native(base, end, value, events, maxCount);
        }
    }

    /**
     * Same conversion as getEventInfo, but filtered by value instead of channel. Up to maxCount + 1
     * events are kept. An end of 0 means start from now, and a
     * negative end returns an empty list.
     */
    public List<EpgEventInfo> getFilterEventInfo(long base, long end, int maxCount, int value) {
        List<EpgEventInfo> epgEs = new ArrayList<EpgEventInfo>();
        TUtils.logd(TAG, "getFilterEventInfo() genre=" + value + ",startTime="
                + mDateYMDHMSFormater.format(new Date(base)) + ",endTime="
                + mDateYMDHMSFormater.format(new Date(end)) + ",maxCount=" + maxCount);
        if (end == 0) {
            base = System.currentTimeMillis();
        }
        if (end >= 0) {
            List<EventInfo> events = new ArrayList<EventInfo>();
            getFilterEvents(base, end, value, events, maxCount);

            if (events.size() > 0) {
                EpgEventInfo epgE;
                EventInfo event;
                int size = events.size();
                for (int i = 0; i < size; i++) {
                    event = events.get(i);
                    if (i < maxCount + 1) {
                        epgE = new EpgEventInfo();
                        epgE.startTime = event.startTime;
                        epgE.endTime = event.startTime + event.duration;
                        epgE.durationTime = event.duration;
                        epgE.name = event.eventTitle;
                        epgE.eventId = event.eventId;
                        epgE.parentalRating = 1;
                        epgE.parental_rate = event.parental_rate;
                        epgE.genre = event.genre;
                        epgE.subtitle_state = event.subtitle_state;
                        epgE.teletext_state = event.teletext_state;
                        epgE.hard_hearing_state = event.hard_hearing_state;
                        // Unlike getEventInfo, the event-share fields are copied whether or not
                        // ARIB is supported, and isScrambled and channelIndex are left unset.
                        epgE.IsEventShare = event.IsEventShare;
                        epgE.isEventShareParent = event.isEventShareParent;
                        epgE.eventShareGroup = event.eventShareGroup;
                        // A null tripletInfo from native code leaves the EpgEventInfo's own
                        // default in place.
                        if(event.tripletInfo!=null)
                        	epgE.tripletInfo = event.tripletInfo;
                        epgEs.add(epgE);
                    }
                }
            }
        }
        TUtils.logd(TAG, "getFilterEventInfo()=" + epgEs.size());
        return epgEs;
    }

    /**
     * The present/following list holds the present event at index 0 and the following event at
     * index 1. Asking for the following event therefore needs at least two entries. A non-null
     * wrapper is always returned, with epgEventInfo left unset when there are too few entries.
     * epgType is used only for logging, but an out-of-range value still throws
     * ArrayIndexOutOfBoundsException there.
     */
    public PresentFollowingEventInfo getPresentFollowingEventInfo(int channel_id, boolean present,
            int epgType, boolean isScramble) {
        PresentFollowingEventInfo ret = new PresentFollowingEventInfo();
        EpgEventInfo epgE = new EpgEventInfo();
        List<EventInfo> events = new ArrayList<EventInfo>();
        EventInfo event = null;
        getPFEvents(channel_id, events);
        int count = events.size();
        TUtils.logd(TAG, "getPresentFollowingEventInfo() channel_id=" + channel_id + ",present="
                + present + ",epgType=" + EnTCLEpgDescriptionType.values()[epgType]
                + ",event_count=" + count);
        if (present ? count > 0 : count > 1) {
            event = (present ? events.get(0) : events.get(1));
            epgE.startTime = event.startTime;
            epgE.endTime = event.startTime + event.duration;
            epgE.durationTime = event.duration;
            epgE.name = event.eventTitle;
            epgE.eventId = event.eventId;
            epgE.isScrambled = isScramble;
            epgE.parentalRating = 1;
            epgE.parental_rate = event.parental_rate;
            epgE.genre = event.genre;
            epgE.subtitle_state = event.subtitle_state;
            epgE.teletext_state = event.teletext_state;
            epgE.hard_hearing_state = event.hard_hearing_state;
            epgE.channelIndex = channel_id;
            if (isSupportArib()) {
                epgE.IsEventShare = event.IsEventShare;
                epgE.isEventShareParent = event.isEventShareParent;
                epgE.eventShareGroup = event.eventShareGroup;
            }
            ret.epgEventInfo = epgE;
        }
        TUtils.logd(TAG, "getPresentFollowingEventInfo()=" + ret.epgEventInfo);
        return ret;
    }

    private native int getEventsCount_native(int channel_id, long base, long end);

    /**
     * A negative end returns 0 without calling native code.
     */
    public int getEventCount(int channel_id, long base, long end) {
        TUtils.logd(TAG, "getEventCount() channel_id=" + channel_id + ",baseTime=" + base
                + ",endTime=" + end);
        int ret = 0;
        if (end >= 0) {
            ret = getEventsCount(channel_id, base, end);
        }
        TUtils.logd(TAG, "getEventCount()=" + ret);
        return ret;
    }

    public int getEventsCount(int channel_id, long base, long end) {
        return getEventsCount_native(channel_id, base, end);
    }

    private native int getPFEvents_native(int channel_id, List<EventInfo> events);

    public int getPFEvents(int channel_id, List<EventInfo> events) {
        return getPFEvents_native(channel_id, events);
    }

    private native String getEventDetailDescriptor_native(int channel_id, int event_id);

    public String getEventDetailDescriptor(int channel_id, int event_id) {
        return getEventDetailDescriptor_native(channel_id, event_id);
    }

    /**
     * The search window runs from time to 23:59:59 on that day in local time, plus 518,400,000 ms.
     * For example, a time at 10:00 gives an end of 23:59:59 six days later. The date is formatted
     * and parsed back so the day is cut in the formatter's time zone. An out-of-range epgType
     * throws in the log call before any query.
     */
    public String getEventDescriptor(int channel_id, long time, int epgType) {
        TUtils.logd(TAG, "getEventDescriptor() channel_id=" + channel_id + ",baseTime=" + time
                + ",type=" + EnTCLEpgDescriptionType.values()[epgType]);
        Date firstDate = new Date(time);
        String firstDateString = mDateYMDFormater.format(firstDate);
        firstDateString = firstDateString + " 23:59:59";
        long epglength = 24 * 60 * 60 * 1000 * 6;// 6 days;
        long maxEpgTimelastDay = 0;
        try {
            maxEpgTimelastDay = mDateYMDHMSFormater.parse(firstDateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long maxEpgTime = maxEpgTimelastDay + epglength;

        // A single space is returned when the type is not SHORT or when no event covers time.
        String ret = " ";
        if (maxEpgTime >= 0) {
            List<EventInfo> desevents = new ArrayList<EventInfo>();
            // A maxCount of 0 is passed on to native code as the query limit.
            getScheduleEvents(channel_id, time, maxEpgTime, desevents, 0);
            TUtils.logd(TAG, "in getEventDescriptor desevents.size()=" + desevents.size());
            if (epgType == EnTCLEpgDescriptionType.EN_TCL_SHORT.ordinal() && desevents.size() > 0) {
                for (int i = 0; i < desevents.size(); i++) {
                    EventInfo event = desevents.get(i);
                    // Takes the first event whose span covers time, with the start included and
                    // the end excluded, and fetches its detail descriptor.
                    if ((event.startTime <= time) && ((event.startTime + event.duration) > time)) {
                        ret = getEventDetailDescriptor(channel_id, event.eventId);
                        break;
                    }
                }
            }
        }
        TUtils.logd(TAG, "getEventDescriptor()=\"" + ret + "\"");
        return ret;

    }

    private native String getEventShortDescriptor_native(int channel_id, int event_id);

    public String getEventShortDescriptor(int channel_id, int event_id) {
        String ret = getEventShortDescriptor_native(channel_id, event_id);
        TUtils.logd(TAG, "getEventShortDescriptor(channel_id=" + channel_id + ",eventId="
                + event_id + ")=" + ret);
        return ret;
    }

    private native EventPropertyInfo getEpgEventProperty_native(int channel_id, int event_id);

    /**
     * Returns null, without a native call, when ARIB is not supported. Native int codes are used
     * directly as enum indexes, so a value outside EnTCLResolutionRatio, EnTCLCopyControl or
     * EnTCLProgramPattern throws ArrayIndexOutOfBoundsException. A null property from native code
     * throws NullPointerException at the first field access.
     */
    public EpgEventPropertyInfo getEpgEventProperty(int channel_id, int event_id) {
        if (!isSupportArib()) {
            return null;
        }
        EpgEventPropertyInfo epgProperty = new EpgEventPropertyInfo();
        EventPropertyInfo property = getEpgEventProperty_native(channel_id, event_id);
        epgProperty.parental_rate = property.parental_rate;
        epgProperty.genre = property.genre;
        epgProperty.userContentType = property.userContentType;
        epgProperty.resolutionRatio = EnTCLResolutionRatio.values()[property.resolutionRatio];
        epgProperty.independentFlag = property.independentFlag;
        epgProperty.associatedContentsFlag = property.associatedContentsFlag;
        epgProperty.subtitleContent = property.subtitleContent;
        epgProperty.dataContent = property.dataContent;
        epgProperty.eventRealyInfo = property.eventRealyInfo;
        epgProperty.isMutiview = property.isMutiview;
        epgProperty.epgMutiviewList = property.epgMutiviewList;
        epgProperty.audioComTypeList = property.audioComTypeList;
        epgProperty.flexibleItemChar = property.flexibleItemChar;
        epgProperty.epgUserContentType = property.epgUserContentType;
        epgProperty.isMultiUserContentType = property.isMultiUserContentType;
        epgProperty.epgUserContentTypeCS = property.epgUserContentTypeCS;
        epgProperty.copyControlType = EnTCLCopyControl.values()[property.copyControlType];
        epgProperty.epgGenre = property.epgGenre;
        epgProperty.isMultiGenre = property.isMultiGenre;
        // The series block is copied only when native code provides one, so epgSeries otherwise
        // keeps its default.
        if (property.epgSeries != null) {
            EpgSeriesInfoNative series = property.epgSeries;
            epgProperty.epgSeries = new EpgSeriesInfo();
            epgProperty.epgSeries.programPattern = EnTCLProgramPattern.values()[series.programPattern];
            epgProperty.epgSeries.expireDateValidFlag = series.expireDateValidFlag;
            epgProperty.epgSeries.expireDate = series.expireDate;
            epgProperty.epgSeries.episodeNumber = series.episodeNumber;
            epgProperty.epgSeries.lastEpisodeNumber = series.lastEpisodeNumber;
        }
        return epgProperty;
    }

    /**
     * Returns null, not an empty list, when native code reports no regions. Each region is filled
     * by index and then asked how many dimensions it has. Each dimension is added only when native
     * code returns 0. A region is added whatever native_getRegion returned.
     */
    public List<TVChipOpenRegion> getOpenChipRegions() {
        List<TVChipOpenRegion> regions = null;
        int regionNum = native_getRegionCount();
        if (regionNum <= 0) {
            return regions;
        }
        regions = new ArrayList<TVChipOpenRegion>();

        TVChipOpenRegionInner region;
        TVChipOpenDimensionInner dimension;
        int rc = 0;
        int dimCount = 0;
        for (int i = 0; i < regionNum; i++) {
            region = new TVChipOpenRegionInner(i);
            rc = native_getRegion(i, region);
            dimCount = region.getDimensionCount();
            for (int j = 0; j < dimCount; j++) {
                dimension = new TVChipOpenDimensionInner(region, j);
                rc = native_getDimension(i, j, dimension);
                if (rc == 0) {
                    region.addDimension(dimension);
                }
            }
            regions.add(region);
        }
        return regions;
    }

    /**
     * Sends the level's region, dimension and level indexes with its block flag. Native code
     * returns the block state of every level in that dimension. These states are copied by
     * position back onto the local level objects, so the array must hold at least as many entries
     * as dimension.getLevels(). A null array returns false and changes nothing locally.
     */
    public boolean updateLevelBlockStatus(TVChipOpenLevelInner level) {
        TVChipOpenDimensionInner dimension = level.getDimension();
        int regionIndex = dimension.getRegion().getIndex();
        int dimensionIndex = dimension.getIndex();
        int levelIndex = level.getIndex();

        boolean[] updateBlockList = native_updateLevelBlock(regionIndex, dimensionIndex,
                levelIndex, level.isBlock());
        boolean ret = false;
        if (updateBlockList != null) {
            ret = true;
            List<TVChipOpenLevel> levels = dimension.getLevels();
            TVChipOpenLevelInner currentLevel;
            for (int i = 0; i < levels.size(); i++) {
                currentLevel = (TVChipOpenLevelInner) levels.get(i);
                currentLevel.setBlockWithNoUpdate(updateBlockList[i]);
            }
        }
        return ret;
    };

    public native boolean native_isSupportArib();

    private native int native_getRegionCount();

    private native int native_getRegion(int regionIndex, TVChipOpenRegion region);

    private native int native_getDimension(int regionIndex, int dimensionIndex,
            TVChipOpenDimension dimension);

    private native boolean[] native_updateLevelBlock(int regionIndex, int dimensionIndex,
            int levelIndex, boolean block);

    public native int native_getRating(int type);

    public native int native_setRating(int type, int value);
    
    private native int native_getEpgRatingInfo(int programNo, int tableType,
            TEpgRatingInfo epgRatingInfo);

    /**
     * A non-zero native status gives null rather than a partly filled object.
     */
    public TEpgRatingInfo getEpgRatingInfo(int programNo, int tableType) {
        TEpgRatingInfo epgRatingInfo = new TEpgRatingInfo();
        if (native_getEpgRatingInfo(programNo, tableType, epgRatingInfo) != 0) {
            return null;
        }
        return epgRatingInfo;
    }

    private native int native_getCurrentRatingInfo(TCurrentRatingInfo currentRatingInfo);

    public TCurrentRatingInfo getCurrentRatingInfo() {
        TCurrentRatingInfo currentRatingInfo = new TCurrentRatingInfo();
        if (native_getCurrentRatingInfo(currentRatingInfo) != 0) {
            return null;
        }
        return currentRatingInfo;
    }

    /**
     * Not cached: every call reaches native code, and getChannelByData calls it twice per ARIB
     * record.
     */
    public boolean isSupportArib() {
        return native_isSupportArib();
    }

    public void setEwsEnable(int enable) {
        native_setEwsEnable(enable);
    }

    private native void native_setEwsEnable(int enable);

    private native int native_getEwsAreaCode();

    public int getEwsAreaCode() {
        return native_getEwsAreaCode();
    }

    private native void native_setEwsAreaCode(int areaCode);

    public void setEwsAreaCode(int areaCode) {
        native_setEwsAreaCode(areaCode);
    }

    private native int native_getDtvEWSInfo(EWSInfo ewsinfo);

    /**
     * The native status is only logged, and the object is returned whether or not it was filled.
     */
    public EWSInfo getDtvEWSInfo() {
        TUtils.logd(TAG, "Enter getDtvEWSInfo");
        EWSInfo emg = new EWSInfo();

        TUtils.logd(TAG, "Leave getDtvEWSInfo ret: " + native_getDtvEWSInfo(emg));
        return emg;
    }

    public native String native_get_eas_string();

    public String getEasString() {
        return native_get_eas_string();
    }

    /**
     * Only a native result of 1 means reminded. Every other value means false.
     */
    public boolean isItemBookingReminded(ScheduleRemindInfo mBookInfo) {
        if (isItemBookingReminded_native(mBookInfo) == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Native code fills a fresh list, and its returned count is discarded.
     */
    public List<ScheduleRemindInfo> getScheduleList() {
        List<ScheduleRemindInfo> ScheduleRemindInfo = new ArrayList<ScheduleRemindInfo>();
        getScheduleList_native(ScheduleRemindInfo);
        TUtils.logd("TvChannelApi", "== getScheduleList == getBookingRemindEvents == size is "
                + ScheduleRemindInfo.size() + "===========");
        return ScheduleRemindInfo;
    }

    private native boolean moveProgram_native(int from, int to, boolean ition_down);
    public boolean moveProgram(int from, int to, boolean bDTVType, boolean ition_down) {
        TUtils.logd(TAG, "moveProgram(" + from +"," + to + ")");
        return moveProgram_native(from, to, ition_down);
    };

    private native int getAtvFrequency_native();

    public int getAtvFrequcy() {
        return getAtvFrequency_native();

    };

    private native String getSystemCountryCode_native();
    public String getSystemCountryCode() {
        return getSystemCountryCode_native();

    };

    private native int setSystemCountryCode_native(String countryCode);
    /**
     * Always returns true, because the native status is discarded.
     */
    public boolean setSystemCountryCode(String countryCode) {
        setSystemCountryCode_native(countryCode);
        return true;
    };

    private native int getSystemAreaCode_native();
    public int getSystemAreaCode() {
        return getSystemAreaCode_native();

    };

    private native int setSystemAreaCode_native(int areaCode);
    public boolean setSystemAreaCode(int areaCode) {
        // Native code reports success as 0.
        return setSystemAreaCode_native(areaCode) == 0;
    };

    private native void setSystemCountry_native(int country);
    /**
     * Always returns true, because the native call returns nothing.
     */
    public boolean setSystemCountry(int country) {
        setSystemCountry_native(country);
        return true;
    }
    
    private native int getSystemCountry_native();
    /**
     * Native ids from 0 up to, but not including, the ordinal of EN_TCL_COUNTRY_NUM map to the
     * enum constant at that position. Any other id, such as -1, gives EN_TCL_ARAB.
     */
    public EnTCLCountry getSystemCountry() {
        EnTCLCountry ret = EnTCLCountry.EN_TCL_ARAB;
        int country_id = getSystemCountry_native();
        if (country_id >= 0 && country_id < EnTCLCountry.EN_TCL_COUNTRY_NUM.ordinal()) {
            ret = EnTCLCountry.values()[country_id];
        }
        return ret;

    }

    private native int getChannelIdByTriplet_native(int networkId, int tsId, int srvId);
    public int getChannelIdByTriplet(int originalNetworkId, int transportStreamId, int serviceId) {
        return getChannelIdByTriplet_native(originalNetworkId, transportStreamId, serviceId);
    }

    /**
     * A native code outside the enum range throws ArrayIndexOutOfBoundsException, which is caught,
     * leaving EN_TCL_MAX as the result.
     */
    public EnTCLAudioStandard getAudioStandard(int paType) {
        EnTCLAudioStandard ret = EnTCLAudioStandard.EN_TCL_MAX;
        try {
            ret = EnTCLAudioStandard.values()[getAudioStandard_native(paType)];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private native int native_getNetworks(int type, int networkType, List<TNetworkInterface> networkInterfaces);
    /**
     * Returns null when native code reports zero or fewer networks, and otherwise returns the list
     * it filled. The tuner type is sent as its ordinal.
     */
    public List<TNetworkInterface> getNetworks(TEnTunerType type, int networkType) {
        List<TNetworkInterface> list = new ArrayList<TNetworkInterface>();
        if(native_getNetworks(type.ordinal(), networkType, list)<=0)
            return null;
        return list;
    }
    private native int getAudioStandard_native(int type);

    private native int setAudioStandard_native(int audioType, int standard);
    public int setAudioStandard(int paType, int index) {
        return setAudioStandard_native(paType, index);
    }

    /**
     * Out-of-range native codes fall back to EN_TCL_MAX, as in getAudioStandard.
     */
    public EnTCLVideoStandard getVideoStandard(int paType) {
        EnTCLVideoStandard ret = EnTCLVideoStandard.EN_TCL_MAX;
        try {
            ret = EnTCLVideoStandard.values()[getVideoStandard_native(paType)];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private native int getVideoStandard_native(int type);

    private native int setVideoStandard_native(int paType, int standard);
    public int setVideoStandard(int paType, int index) {
        return setVideoStandard_native(paType, index);
    }

    /**
     * Any positive native result means enabled.
     */
    public boolean isAftEnabled(int inputSrc) {
        int inputSrcType = getAftEnabled_native(inputSrc);
        return (inputSrcType > 0) ? true : false;
    }

    private native int getAftEnabled_native(int paType);

    private native int getSystemBGMStatus_native();

    /**
     * Returns false without a native call when ARIB is not supported. Otherwise only a native
     * result of 1 means true.
     */
    public boolean getSystemBGMStatus() {
        if (isSupportArib()) {
            if (getSystemBGMStatus_native() == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private native void ciOPSetChannelListType_native(int listType);

    /**
     * Always returns true, because the native call returns nothing.
     */
    public boolean setCIOPChannelListType(int listType) {
        ciOPSetChannelListType_native(listType);
        return true;
    }

    private native int ciOPGetChannelListType_native();

    public int getCIOPChannelListType() {
        return ciOPGetChannelListType_native();
    }

    private native void bookingStart_native(boolean start);

    /**
     * Always returns true, because the native call returns nothing.
     */
    public boolean bookingStart(boolean start) {
        bookingStart_native(start);
        return true;
    }

    private native int getBookingAheadSecond_native();

    public int getBookingAheadSecond() {
        return getBookingAheadSecond_native();
    }

    private native int addBookingRemindItem_native(ScheduleRemindInfo info);

    /**
     * Returns the native result unchanged, with no mapping to success or failure.
     */
    public int addBookingRemindItem(ScheduleRemindInfo info) {
        return addBookingRemindItem_native(info);
    }

    public int replaceBookingRemindItem(ScheduleRemindInfo info) {

        return replaceBookingRemindItem_native(info);
    }

    private native int replaceBookingRemindItem_native(ScheduleRemindInfo info);

    private native int isItemBookingReminded_native(ScheduleRemindInfo mBookInfo);

    private native int deleteBookingRemindItem_native(int index);

    /**
     * Native code reports success as 0.
     */
    public boolean deleteBookingRemindItem(int index) {
        return deleteBookingRemindItem_native(index) == 0;
    }

    private native int getScheduleList_native(List<ScheduleRemindInfo> list);

    private native ScheduleRemindInfo getBookedItemBySchedule_native(int eventId);

    public ScheduleRemindInfo getBookedItemBySchedule(int eventId) {
        return getBookedItemBySchedule_native(eventId);
    }

    public native int native_getEwbsAreaCode();

    public int getEwbsAreaCode() {
        return native_getEwbsAreaCode();
    }

    public void setEwbsAreaCode(int areaCode) {
        native_setEwbsAreaCode(areaCode);
    }

    public native void native_setEwbsAreaCode(int areaCode);

    public native int native_getEwbsChannelIndex();

    public native int native_stopPlayStream();
    public native int native_stopPlay();
    
    public native boolean native_isRRTAvailable();
}
