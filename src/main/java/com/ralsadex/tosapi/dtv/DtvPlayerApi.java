/*
 * Wraps the DTV player's native audio, SI/PSI network-update and signal-information functions
 * behind a lazily created singleton. Public methods forward to static native calls, most of them
 * logging on entry and exit through TUtils and returning the native int status unchanged. Audio
 * language settings cross the native boundary as EnTCLLanguage ordinals, while AudioInfo,
 * AudioLanguageInfo and SignalInfo objects are handed to the native calls, and getDtvAudioLangInfo
 * returns the object it handed over.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.AudioInfo;
import com.ralsadex.tosapi.model.AudioLanguageInfo;
import com.ralsadex.tosapi.model.SignalInfo;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;

import tvos.tv.TUtils;

public class DtvPlayerApi {

    public static final String TAG = "DtvPlayerApi";

    public static DtvPlayerApi sInstance = null;

    /**
     * The second null check inside the class lock keeps two first callers from both constructing
     * an instance.
     */
    public static DtvPlayerApi getInstance() {
        if (sInstance == null) {
            synchronized (DtvPlayerApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvPlayerApi();
                }
            }
        }

        return sInstance;
    }

    public static native void setSipsiNetworkUpdate_native(boolean isUpdateSipsiNetwork);

    public static native boolean getSipsiNetworkUpdate_native();

    public static native int getMTS_native(int receiveModeMTS, AudioInfo audioInfo);

    public static native int getDolbyAudioInfo_native();

    public static native int setMTS_native(int receiveModeMTS, int saveModeMTS);

    public static native int getDtvAudioLangInfo_native(AudioLanguageInfo audioLangInfo);

    public static native int setDtvAudioLangByIndex_native(int lang1Index, int lang2Index);

    public static native void setFirstAudioLanguage_native(int primary);

    public static native int getFirstAudioLanguage_native();

    public static native void setSecondAudioLanguage_native(int secondary);

    public static native int getSecondAudioLanguage_native();

    public static native int getSignalInfo_native(SignalInfo pSignalInfo);

    public static native int getSignalInfo_v2_native(SignalInfo pSignalInfo, int arib_signal_l);

    public void setDtvSipsiNetworkUpdateStatus(boolean isUpdateSipsiNetwork) {
        setSipsiNetworkUpdate_native(isUpdateSipsiNetwork);
    }

    public boolean getDtvSipsiNetworkUpdateStatus() {
        return getSipsiNetworkUpdate_native();
    }

    /**
     * mode is passed as the receive MTS mode and mtsInfo goes straight to the native call; the
     * result is the native status, logged on the way out.
     */
    public int getAudioInfo(int mode, AudioInfo mtsInfo) {
        TUtils.logd(TAG, "Enter getAudioInfo");
        int ret = getMTS_native(mode, mtsInfo);

        TUtils.logd(TAG, "Leave getAudioInfo ret: " + ret);
        return ret;
    }

    public int setMTS(int receiveModeMTS, int saveModeMTS) {
        TUtils.logd(TAG, "Enter setMTS");
        int ret = setMTS_native(receiveModeMTS, saveModeMTS);

        TUtils.logd(TAG, "Leave setMTS ret: " + ret);
        return ret;
    }

    /**
     * Returns the new AudioLanguageInfo it handed to the native call, so the result is never null;
     * the native status is only written to the log, not returned.
     */
    public AudioLanguageInfo getDtvAudioLangInfo() {
        TUtils.logd(TAG, "Enter getDtvAudioInfo");
        AudioLanguageInfo audioLanguageInfo = new AudioLanguageInfo();
        int ret = getDtvAudioLangInfo_native(audioLanguageInfo);
        TUtils.logd(TAG, "Leave getDtvAudioInfo ret: " + ret);
        return audioLanguageInfo;
    }

    public int setDtvAudioLangByIndex(int lang1Index, int lang2Index) {
        TUtils.logd(TAG, "Enter setDtvAudioLangByIndex");
        int ret = setDtvAudioLangByIndex_native(lang1Index, lang2Index);

        TUtils.logd(TAG, "Leave setDtvAudioLangByIndex ret: " + ret);
        return ret;
    }

    /**
     * The enum's ordinal is what reaches native code; a null primary is logged and then throws
     * NullPointerException at ordinal(), before any native call.
     */
    public void setFirstAudioLanguage(EnTCLLanguage primary) {
        TUtils.logd(TAG, "Enter setFirstAudioLanguage:" + primary);
        setFirstAudioLanguage_native(primary.ordinal());
        TUtils.logd(TAG, "Leave setFirstAudioLanguage!");
    }

    /**
     * Maps the native int back by ordinal, so 0 gives the first EnTCLLanguage constant; a value
     * outside the constant range throws ArrayIndexOutOfBoundsException.
     */
    public EnTCLLanguage getFirstAudioLanguage() {
        TUtils.logd(TAG, "Enter getFirstAudioLanguage!");
        int primary = getFirstAudioLanguage_native();
        EnTCLLanguage nPrimary = EnTCLLanguage.values()[primary];
        TUtils.logd(TAG, "Leave getFirstAudioLanguage:" + nPrimary);
        return nPrimary;
    }

    /**
     * Same ordinal conversion and null behaviour as setFirstAudioLanguage, using the secondary
     * native setter.
     */
    public void setSecondAudioLanguage(EnTCLLanguage secondary) {
        TUtils.logd(TAG, "Enter setSecondAudioLanguage:" + secondary);
        setSecondAudioLanguage_native(secondary.ordinal());
        TUtils.logd(TAG, "Leave setSecondAudioLanguage!");
    }

    public EnTCLLanguage getSecondAudioLanguage() {
        TUtils.logd(TAG, "Enter getSecondAudioLanguage!");
        int secondary = getSecondAudioLanguage_native();
        EnTCLLanguage nSecondary = EnTCLLanguage.values()[secondary];
        TUtils.logd(TAG, "Leave getSecondAudioLanguage:" + nSecondary);
        return nSecondary;
    }

    public int getSignalInfo(SignalInfo pSignalInfo) {
        return getSignalInfo_native(pSignalInfo);
    }

    /**
     * Same as getSignalInfo but through the second native variant, which also receives the
     * caller's ARIB signal level unchanged.
     */
    public int getSignalInfoForArib(SignalInfo pSignalInfo, int arib_signal_level) {
        return getSignalInfo_v2_native(pSignalInfo, arib_signal_level);
    }

    /**
     * Returns the native Dolby audio identifier as is, logging it before returning.
     */
    public int getDolbyAudioInfo() {
        TUtils.logd(TAG, "Enter getDolbyAudioInfo");
        int dolbyId = getDolbyAudioInfo_native();
        TUtils.logd(TAG, "Leave getDolbyAudioInfo dolbyId == " + dolbyId);
        return dolbyId;
    }
}
