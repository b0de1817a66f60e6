/*
 * Bridges the tvmanager value types to two player backends: a static, shared DtvPlayerApi for
 * digital-TV audio, signal and Dolby queries, and a per-instance TvPlayerApi for input source,
 * children mode and video data. Enum arguments go out as their ordinal(), and integer codes coming
 * back are range-checked against the enum before indexing values(), with a fixed fallback constant
 * otherwise. Signal queries fill a SignalInfo and copy its fields only when the backend returns 0.
 * Callers are expected to obtain the object through getInstance, which builds it once.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.os.RemoteException;
import android.view.Surface;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.dtv.DtvPlayerApi;
import com.ralsadex.tosapi.model.AudioInfo;
import com.ralsadex.tosapi.model.AudioLanguageInfo;
import com.ralsadex.tosapi.model.SignalInfo;
import com.ralsadex.tosapi.model.VideoResolution;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLAvVideoInput;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProjectType;
import com.ralsadex.tvmanager.vo.EnTCLSignalScanType;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLSourceName;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoInfo;

import tvos.tv.TUtils;

public class TvPlayerProxy {

    public static final String TAG = "TvPlayerProxy";
    public static final int HP_PLUG_IN = 1229;
    public static final int HP_PLUG_OUT = 1230;
    public static final int POWER_OFF_TIME = 1056;

    public Context mContext    = null;
    /**
     * Static and reassigned by every constructor call, so all instances share whichever
     * DtvPlayerApi instance was fetched last.
     */
    public static DtvPlayerApi dtvPlayerApi;
    public TvPlayerApi tvPlayerApi;

    public static TvPlayerProxy sInstance = null;

    /**
     * Double-checked creation: only the first caller's context is stored, and later calls return
     * that object whatever context they pass.
     */
    public static TvPlayerProxy getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TvPlayerProxy.class) {
                if (sInstance == null)
                    sInstance = new TvPlayerProxy(context);
            }
        }

        return sInstance;
    }

    /**
     * The constructor is public, so direct construction yields a separate object that is not
     * stored in sInstance but still replaces the shared dtvPlayerApi.
     */
    public TvPlayerProxy(Context context) {
        mContext = context;
        dtvPlayerApi = DtvPlayerApi.getInstance();
        tvPlayerApi = TvPlayerApi.getInstance();
    }

    public void enableSignalForChildrenMode(boolean pEnable) throws RemoteException {
        tvPlayerApi.enableSignalForChildrenMode(pEnable);
    }

    public boolean getChildrenMode() throws RemoteException {
        return tvPlayerApi.getChildrenMode();
    }

    public boolean getSupportChildrenMode() throws RemoteException {
        return tvPlayerApi.getSupportChildrenMode();
    }

    public void setDtvSipsiNetworkUpdateStatus(boolean state) {
        dtvPlayerApi.setDtvSipsiNetworkUpdateStatus(state);
    }

    public boolean getDtvSipsiNetworkUpdateStatus() {
        return dtvPlayerApi.getDtvSipsiNetworkUpdateStatus();
    }

    public boolean facSetDtvTypeAndSelectProgram(EnTCLDtvType dtvType, int programNo) {
        return false;
    }

    /**
     * Never returns null; when getSignalInfo returns anything other than 0, the
     * DtvProgramSignalInfo keeps its default field values.
     */
    public DtvProgramSignalInfo getCurrentSignalInfo() throws RemoteException {

        SignalInfo signalInfo = new SignalInfo();
        DtvProgramSignalInfo captionsinfo = new DtvProgramSignalInfo(); // also carries subtitle info
        if (dtvPlayerApi.getSignalInfo(signalInfo) == 0) {
            captionsinfo.signalquality = signalInfo.getSigQuality();
            captionsinfo.signalStrength = signalInfo.getSigStrength();
            captionsinfo.signalBer = signalInfo.getSigBer();
            captionsinfo.is_subtitle_on = signalInfo.getSubtitleEnable();
            captionsinfo.is_teletext_on = signalInfo.getTeletextEnable();
        }
        return captionsinfo;
    }

    /**
     * Same pattern as getCurrentSignalInfo, but the query targets the given channel number and
     * also copies the carrier-to-noise value into signalCN.
     */
    public DtvProgramSignalInfo getCurrentSignalInfoForArib(int chNum) throws RemoteException {

        SignalInfo signalInfo = new SignalInfo();
        DtvProgramSignalInfo captionsinfo = new DtvProgramSignalInfo(); // also carries subtitle info
        if (dtvPlayerApi.getSignalInfoForArib(signalInfo, chNum) == 0) {
            captionsinfo.signalquality = signalInfo.getSigQuality();
            captionsinfo.signalStrength = signalInfo.getSigStrength();
            captionsinfo.signalBer = signalInfo.getSigBer();
            captionsinfo.signalCN = signalInfo.getSigCN();
            captionsinfo.is_subtitle_on = signalInfo.getSubtitleEnable();
            captionsinfo.is_teletext_on = signalInfo.getTeletextEnable();
        }
        return captionsinfo;
    }

    public boolean middleWareFinalize() {
        return false;
    }


    public EnTCLDolbyAudioInfo getDolbyAudioInfo() throws RemoteException {
        EnTCLDolbyAudioInfo daInfo = EnTCLDolbyAudioInfo.EN_TCL_NONE;
        int value = dtvPlayerApi.getDolbyAudioInfo();

        // The backend code indexes the enum directly; for example -1, or any value equal to or
        // above the constant count, leaves daInfo at EN_TCL_NONE.
        if (value > -1 && value < EnTCLDolbyAudioInfo.values().length) {
            TUtils.logd(TAG, "getDolbyAudioInfo dolbyAudioInfo == " + EnTCLDolbyAudioInfo.values()[value]);
            daInfo = EnTCLDolbyAudioInfo.values()[value];
        }
        TUtils.logd(TAG, "getDolbyAudioInfo " + daInfo);
        return daInfo;
    }

    public EnTCLLanguage getFirstAudioLanguage() throws RemoteException {
        return dtvPlayerApi.getFirstAudioLanguage();
    }

    public EnTCLLanguage getSecondAudioLanguage() throws RemoteException {
        return dtvPlayerApi.getSecondAudioLanguage();
    }

    public void setFirstAudioLanguage(EnTCLLanguage language) throws RemoteException {
        dtvPlayerApi.setFirstAudioLanguage(language);
    }

    public void setSecondAudioLanguage(EnTCLLanguage language) throws RemoteException {
        dtvPlayerApi.setSecondAudioLanguage(language);
    }

    /////////////////  query info APIs  start   ///////////////////////

    public EnTCLSignalStatus getSignalStatus(EnTCLWindow window) {
        // The window argument is not used; the status is the single value reported by tvPlayerApi.
        return tvPlayerApi.getSignalStatus();
    }

    public boolean isInserted(EnTCLInputSource src) {
        int ret;
        ret = src.ordinal();
        // The source is identified to the backend by its enum ordinal, and any positive result
        // counts as inserted while 0 or a negative result counts as not inserted.
        ret = tvPlayerApi.isInsert(ret);
        if(ret > 0)
            return true;
        return false;
    }

    public boolean isSignalStable(EnTCLWindow window) {
        // Only EN_TCL_STABLE counts as stable; every other status returns false.
        return tvPlayerApi.getSignalStatus() == EnTCLSignalStatus.EN_TCL_STABLE;
    }

    /**
     * Returns null when the backend gives no resolution for index 0; otherwise builds a VideoInfo
     * in which a scan-type code outside the enum's range stays EN_TCL_NONE.
     */
    public VideoInfo getVideoInfo() {
        EnTCLSignalScanType scanType = EnTCLSignalScanType.EN_TCL_NONE;
        VideoInfo videoInfo = null;
        VideoResolution videoResolution = tvPlayerApi.getVideoResolution(0);
        if (videoResolution != null) {

            int hres = videoResolution.hResolution;
            int vres = videoResolution.vResolution;
            int frameRate = videoResolution.frameRate;
            int type = videoResolution.scanType;
            if (type > -1 && type < EnTCLSignalScanType.values().length) {
                scanType = EnTCLSignalScanType.values()[type];
            }

            // signal source and colour range are not available here, so null is passed
            videoInfo = new VideoInfo(hres, vres, frameRate, scanType, false, false, null);
        }
        return videoInfo;
    }

    public EnTCLSourceName getInputSourceName(EnTCLInputSource src) throws RemoteException {
        EnTCLSourceName SrcName = EnTCLSourceName.EN_TCL_SOURCE_NAME_OTHER;
        try {
            int value = tvPlayerApi.getInputSourceName(src.ordinal());

            // The upper bound is the ordinal of EN_TCL_SOURCE_NAME_MAX, so that sentinel and any
            // larger code map to EN_TCL_SOURCE_NAME_OTHER, as does any exception thrown by the
            // backend.
            if (value >= 0 && value < EnTCLSourceName.EN_TCL_SOURCE_NAME_MAX.ordinal()) {
                SrcName = EnTCLSourceName.values()[value];
            }
        } catch (Exception e) {
        }
        return SrcName;
    }

    public EnTCLProjectType getProjectType() {
        return null;
    }

    public EnTCLMemberServiceType getLastServiceType() throws RemoteException {
        EnTCLMemberServiceType currServiceType = EnTCLMemberServiceType.EN_TCL_DTV;

        try {
            int value = tvPlayerApi.getLastServiceType();
            // Codes from EN_TCL_MAX's ordinal upward, negative codes and backend exceptions all
            // leave the result at EN_TCL_DTV.
            if (value >= 0 && value < EnTCLMemberServiceType.EN_TCL_MAX.ordinal()) {
                currServiceType = EnTCLMemberServiceType.values()[value];
            }
        } catch (Exception e) {
        }
        TUtils.logd(TAG, "getLastServiceType is:" + currServiceType);
        return currServiceType;
    }

    /////////////////  query info APIs  end   ///////////////////////


    /////////////////  set info APIs  start   ///////////////////////

    public void setAvVideoInput(EnTCLAvVideoInput port) throws RemoteException {
        // The backend receives the ordinal, so reordering EnTCLAvVideoInput constants changes
        // which port code is sent.
        tvPlayerApi.setAvVideoInput(port.ordinal());
    }

    public void setInputSourceName(EnTCLInputSource src, EnTCLSourceName vSource)
            throws RemoteException {
        tvPlayerApi.setInputSourceName(src.ordinal(), vSource.ordinal());
    }

    public void setLastServiceType(EnTCLMemberServiceType serviceType) throws RemoteException {
        tvPlayerApi.setLastServiceType(serviceType.ordinal());
    }

    public boolean setSurface(Surface surface) {
        return false;
    }

    public void setChildrenMode(boolean bEnable) throws RemoteException {
        tvPlayerApi.setChildrenMode(bEnable);
    }
    /////////////////  set info APIs  end   ///////////////////////

    public void setDtvAudioLangInfo(int langInfo) throws RemoteException {
        int ret;
        // The language choice is applied with 0 as the first argument; the return code is only
        // logged, not checked.
        ret = dtvPlayerApi.setDtvAudioLangByIndex(0, langInfo);
        TUtils.logd(TAG, "setDtvAudioLangInfo(" + langInfo + ")=" + ret);
    }

    /**
     * Returns null when the backend has no language info; otherwise only the total count and the
     * current index are carried over.
     */
    public AudioLangInfo getDtvAudioLangInfo() throws RemoteException {
        AudioLanguageInfo al = dtvPlayerApi.getDtvAudioLangInfo();
        AudioLangInfo alinfo = null;
        if (al != null) {
            alinfo = new AudioLangInfo(al.getTotalNumber(), al.getCurrentAudioLangIndex());
        }
        TUtils.logd(TAG, "getDtvAudioLangInfo audioinfo is " + alinfo);
        return alinfo;
    }

    public EnTCLAvVideoInput getAvVideoInput() throws RemoteException {
        EnTCLAvVideoInput avinput = EnTCLAvVideoInput.EN_TCL_AV_AUTO;
        int value = tvPlayerApi.getAvVideoInput();

        // Codes outside 0 up to but not including EN_TCL_AV_MAX's ordinal fall back to
        // EN_TCL_AV_AUTO.
        if (value >= 0 && value < EnTCLAvVideoInput.EN_TCL_AV_MAX.ordinal()) {
            avinput = EnTCLAvVideoInput.values()[value];
        }
        return avinput;
    }

    public boolean isDTMBSupport() {
        return true;
    }

    public void setDtvAudioChannel(EnTCLAudioChannel audioChannel) throws RemoteException {
        int catv = audioChannel.ordinal();
        int ret;
        TUtils.logd(TAG, "setDtvOutputMode mtstype is " + catv);
        // The channel enum's ordinal is passed as the MTS mode, with 0 as the first argument,
        // matching the 0 used when reading it back in getDtvAudioChannel.
        ret = dtvPlayerApi.setMTS(0, catv);
        TUtils.logd(TAG, "set MTS,  ret =" + ret);
    }

    public EnTCLAudioChannel getDtvAudioChannel() throws RemoteException {
        AudioInfo audioinfo = new AudioInfo();
        int mtstype, ret;

        // The return code is logged but not checked, so the MTS value is read from the AudioInfo
        // even when the call reports a non-zero result.
        ret = dtvPlayerApi.getAudioInfo(0, audioinfo);
        mtstype = audioinfo.getMts();
        TUtils.logd(TAG, "getDtvOutputMode mts is " + mtstype);
        TUtils.logd(TAG, "ret = " + ret);
        // An MTS value outside the enum's range falls back to the first channel.
        if (mtstype < 0 || mtstype >= EnTCLAudioChannel.values().length) {
            return EnTCLAudioChannel.values()[0];
        }
        return EnTCLAudioChannel.values()[mtstype];
    }

}
