/*
 * Exposes the TV audio settings to Java callers through one lazily created singleton whose methods
 * forward to native code. Most scalar settings go through getAudioCfg and setAudioCfg, which key a
 * native config store by a group-id string such as "grp_audio_volume" and encode booleans as 1 and
 * 0. The remaining calls go to dedicated native methods and pass enum arguments by their ordinal.
 * A few getters unpack packed int results or native structs into the vo types and log what they
 * decode. Besides the singleton and the log tag, no Java-side state is kept, so each setting read
 * reflects what the native layer holds at call time.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.common.AudioStreamInfo;
import com.ralsadex.tvmanager.vo.AudioCapability;
import com.ralsadex.tvmanager.vo.DtsStreamInfo;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAudioAttributeType;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioFunctionType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLAudioType;
import com.ralsadex.tvmanager.vo.EnTCLDoblyMS12SettingType;
import com.ralsadex.tvmanager.vo.EnTCLDtsLogoType;
import com.ralsadex.tvmanager.vo.EnTCLDtsStreamType;
import com.ralsadex.tvmanager.vo.EnTCLSoundEffectType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;
import com.ralsadex.tvmanager.vo.TCLAudioPreSelectionInfo;
import com.ralsadex.tvmanager.vo.TCLAudioStreamInfo;

import tvos.tv.TUtils;

/**
 * 音频模块 API 
 *
 */
public class TvAudioApi {
    /**
     * Log tag passed to TUtils.logd by the decoding getters.
     */
    public static final String TAG = "TvAudioApi";
    /**
     * Filled lazily by getInstance and null until the first call.
     */
    public static TvAudioApi sInstance = null;

    /**
    * 获得TvAudioApi对象的实例
    */
    public static TvAudioApi getInstance() {
        // Double-checked creation. The unlocked test skips the lock once the instance exists. The
        // repeated test inside the lock stops a thread that waited on it from replacing an
        // instance another thread created meanwhile.
        if (sInstance == null) {
            synchronized (TvAudioApi.class) {
                if (sInstance == null) {
                    sInstance = new TvAudioApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reads one integer setting from the native config store by group id. Every group-id getter
     * below returns this value unchanged, except getAtmosEnabled, which applies a >0 test.
     */
    private int getAudioCfg(String gid) {
        return getAudioCfg_native(gid);
       }
           
       /**
        * Writes one integer setting by group id and returns the native status. The boolean setters
        * pass 1 for true and 0 for false.
        */
       private int setAudioCfg(String gid, int value) {
           return setAudioCfg_native(gid, value);
       }
       
      // >>>>>>>>>>>>Internal<<<<<<<<<<<<
    /**
	* 获取当前是否是atmos声音,Internal
     */
    public boolean getAtmosEnabled() {
        // Any positive stored value counts as enabled, so 0 and negative values both read as
        // false.
        return getAudioCfg("grp_audio_atmos_enabled")>0;
    }

    /**
     * 获取音频设备输出是否打开, Internal
     */
    public int getAudDeviceOutputEnable(EnTCLAudioDeviceType enDevice) {
        // The enum's ordinal is the device code the native layer receives, so reordering the
        // EnTCLAudioDeviceType constants changes which device is queried. A null argument throws
        // NullPointerException here.
        return getAudDeviceOutputOnOff_native(enDevice.ordinal());
    }

    /**
     * 获取指定音效的状态, Internal
     */
    public boolean getAudSoundEffect(EnTCLSoundEffectType enAudioEffect) {
        return getAudSoundEffect_native(enAudioEffect.ordinal());
    }

    /** 
     * 获取音量能力,包括最大和最小音量延迟度  Internal
     */
    public AudioCapability getAudioCapability() {
        // The native result packs two 16-bit delays into one int. A result of -1 means no
        // capability could be read, and the method then returns null.
        int info = getAudioCapability_native();
        AudioCapability cap = null;
        if (info != -1) {
            cap = new AudioCapability();
            // The high half is masked and shifted down, and the low half is masked; each half is
            // then cast to short. For example, info 0x001401F4 gives audMinDelayTime 20 and
            // audMaxDelayTime 500.
            cap.audMinDelayTime = (short) ((info & 0xffff0000) >> 16);
            cap.audMaxDelayTime = (short) (info & 0x0000ffff);
            TUtils.logd(TAG,"audMinDelayTime=" + cap.audMinDelayTime
                    + ", audMaxDelayTime=" + cap.audMaxDelayTime);
        }
        return cap;
    }

	  /**
	   * 获取音量能力,包括最大和最小音量延迟度 Internal
	   */
	  public AudioCapability getAudioCapabilityEx(EnTCLAudioDeviceType enDevice) {
		// Uses the same packing and -1 failure result as getAudioCapability, but queries one
		// output device chosen by the enum ordinal.
		int info = getAudioCapabilityEx_native(enDevice.ordinal());
		AudioCapability cap = null;
		if (info != -1) {
			cap = new AudioCapability();
			cap.audMinDelayTime = (short) ((info & 0xffff0000) >> 16);
			cap.audMaxDelayTime = (short) (info & 0x0000ffff);
			TUtils.logd(TAG, "getAudioCapabilityEx,audMinDelayTime=" + cap.audMinDelayTime
					+ ", audMaxDelayTime=" + cap.audMaxDelayTime);
		}
		return cap;
	  }

    /**
     * 获取音频描述开关, Internal
     */
    public int getAudioDescriptionEnabled() {
        // Returns the raw int the store holds. setAudioDescriptionEnabled stores 1 or 0 under this
        // same group id.
        return getAudioCfg("grp_audio_description");
    }

    /**
     * 获取音频描述混音级别, Internal
     */
    public int getAudioDescriptionMixLevel() {
        return getAudioCfg("grp_audio_description_mix_level");
    }

    /**
     * 获取音频描述类型, Internal
     */
    public int getAudioDescriptionType(EnTCLAudioDeviceType enDevice) {
        return getAudioDescriptionType_native(enDevice.ordinal());
    }

    /**
     * 获取电视播放DTV通道时的声音模式、立体声或双声道, Internal
     */
    public int getAudioDtvStereoSoundMode() {
        return getAudioCfg("grp_audio_dtv_stereo_sound_mode");
    }

    /**
     * Gets equalizer, ,Internal
     */
    public int getAudioEqualizer(int band) {
        // The band number goes to native unchanged. setAudioEqualizer writes with separate range
        // and channel arguments instead.
        return getAudioEqualizer_native(band);
    }

    /**
     * 获取当前音频格式, Internal
     */
    public TCLAudioFormat getAudioFormat() {
        return getAudioFormat_native();
    }

    /**
     * 获取当前音频语言信息, Internal
     */
    public TCLAudioLanguageInfo getAudioLanguageInfo() {
        return getAudioLanguageInfo_native();
    }

    /**
     * 获取音频模式,, Internal
     */
    public int getAudioMode() {
        return getAudioCfg("grp_audio_audio_mode");
    }

    /**
     * Gets multi-channel audio, Mute/obtain delay/
     * obtain priority/obtain volume ,Internal
     */
    public int getAudioMultiChannel(int speaker, int param) {
        return getAudioMultiChannel_native(speaker, param);
    }

    /**
     * 获取音量是否被静音, Internal
     */
    public int getAudioMuteEnabled() {
        // Pairs with setAudioMuteEnabled, which writes 1 or 0 under the same group id.
        return getAudioCfg("grp_audio_mute");
    }

    /**
     * Gets the preferred audio (alternative) ,Internal
     */
    public TCLAudioPreSelectionInfo getAudioPreselectionInfo(int id) {
        return getAudioPreselectionInfo_native(id);
    }

    /**
     * 获取SPDIF 延迟, Internal
     */
    public int getAudioSpdifDelay() {
        return getAudioCfg("grp_audio_spdif_delay");
    }

    /**
     * 获取扬声器是否打开, Internal
     */
    public int getAudioSpeakerEnabled() {
        return getAudioCfg("grp_audio_speaker");
    }

    /**
     * 获取音频流信息,Internal
     */
    public TCLAudioStreamInfo getAudioStreamInfo() {
        TCLAudioStreamInfo tclinfo = null;
        // The native struct carries raw ints that are mapped onto enums here. A null from native
        // leaves tclinfo null, and null is returned.
        AudioStreamInfo info = getAudioStreamInfo_native();
        if (info != null) {
            tclinfo = new TCLAudioStreamInfo();
            // An audioType outside the enum's index range falls back to NORMAL instead of
            // throwing. For example, a raw value of -1, or one equal to values().length, maps to
            // NORMAL.
            tclinfo.audioType = (info.audioType < EnTCLAudioType
                    .values().length && info.audioType >= 0) ?
                    EnTCLAudioType.values()[info.audioType]
                :EnTCLAudioType.EN_TCL_AUDIO_TYPE_NORMAL;

            // Only the Dolby branch copies isAtmos. The DTS branch fills only dtsLogoType: raw 0
            // selects values()[1], and a negative raw value or one whose +1 reaches
            // values().length falls back to EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS.
            if (tclinfo.audioType == EnTCLAudioType.EN_TCL_AUDIO_TYPE_DOBLY) {
                tclinfo.isAtmos = info.isAtmos;
                tclinfo.audioFormat = info.audioFormat;
            } else if(tclinfo.audioType == EnTCLAudioType.EN_TCL_AUDIO_TYPE_DTS) {
            	// 原生的DTS logo类型比枚举下标小1
            	tclinfo.dtsLogoType = (info.dtsLogoType + 1 < EnTCLDtsLogoType
            			.values().length && info.dtsLogoType >= 0) ?
            					EnTCLDtsLogoType.values()[info.dtsLogoType+1]
            							: EnTCLDtsLogoType.EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS;
            }else{
                // Every other type, including the NORMAL fallback, gets only audioFormat copied.
                tclinfo.audioFormat = info.audioFormat;
            }
            // Logs the raw native values, not the mapped enums.
            TUtils.logd(TAG, "audioFormat=" + info.audioFormat + ", audioType="
                    +info.audioType + ", isAtmos=" + info.isAtmos);
        } else {
            TUtils.logd(TAG, "getAudioStreamInfo_native get audio streaminfo fail.");
        }
        return tclinfo;
    }

    /**
     * 获取声音系统选项, Internal
     */
    public int getAudioSystemOption(int flag) {
        return getAudioSystemOption_native(flag);
    }

    /**
     * 获取AVC 是否打开, Internal
     */
    public int getAvcEnabled() {
        return getAudioCfg("grp_audio_avc_volume");
    }

    /**
     * 读取左右平衡, Internal
     */
    public int getBalance() {
        return getAudioCfg("grp_audio_balance");
    }

    /**
     * 获取DTS音频信息, Internal
     */
    public DtsStreamInfo getDtsStreamInfo() {
        DtsStreamInfo tcl_info = null;
        // Packed like the capability result but with the halves used differently: the low 16 bits
        // index EnTCLDtsLogoType and the high 16 bits index EnTCLDtsStreamType. A result of -1
        // means failure and gives a null return.
        int info = getDtsStreamInfo_native();
        if (info != -1) {
            tcl_info = new DtsStreamInfo();
            // The halves index the enums directly, without the +1 logo offset that
            // getAudioStreamInfo applies. For example, info 0x00020001 selects logo index 1 and
            // stream index 2.
            tcl_info.logoType = EnTCLDtsLogoType.values()[(info & 0x0000ffff)];
            tcl_info.streamType = EnTCLDtsStreamType.values()[(info & 0xffff0000) >> 16];
            TUtils.logd(TAG, "logoType=" + tcl_info.logoType + ", streamType="
                    + tcl_info.streamType);
        }
        return tcl_info;
    }

    /**
     * 读取延迟时间, Internal
     */
    public int getDtvAudioDelay() {
        return getAudioCfg("grp_audio_dtv_audio_delay");
    }

    /**
     * 获取灯光是否打开, Internal
     */
    public boolean getFarFiledVoiceLedEnabled() {
        // The native int is reduced to a boolean, and any positive value means on.
        return getFarFiledVoiceLedEnabled_native() > 0;
    }

    /**
     * 获取耳机是否插入, Internal
     */
    public int getHpPluginFlag() {
        return getHpPluginFlag_native();
    }

    /**
     * 获取Ktv MP3和麦克风音量,volumetype:0=MP3, 1=MIC, Internal
     */
    public int getKtvVolume(int volumetype) {
        // An unknown volumetype matches neither case and returns the initial 0 without calling
        // native.
        int volume = 0;
        switch (volumetype) {
            case 0: /* MP3 */
                volume = getAudioCfg("grp_audio_mp3_volume");
                break;
            case 1: /* MIC */
                volume = getAudioCfg("grp_audio_mic_volume");
                break;
            default:
                break;
        }
        return volume;
    }

    /**
     * Gets MS12 settings, Internal
     */
    public int getMS12Settings(EnTCLDoblyMS12SettingType enMs12SettingType) {
        return getMS12Settings_native(enMs12SettingType.ordinal());
    }

    /**
     * 获取最大音量(用户调整大于此值系统调到此值), Internal
     */
    public int getMaxVolume() {
        return getAudioCfg("grp_audio_max_volume");
    }

    /**
     * 	Gets Mute status ,Internal
     */
    public int getMuteForDevice(EnTCLAudioDeviceType enDevice, String source) {
        return getMuteForDevice_native(enDevice.ordinal(), source);
    }

    /**
     *  Gets Mute status ,Internal
     */
    public int getMuteUi() {
        return getMuteUi_native();
    }

    /**
     * 获取SRS 是否打开, 0 关闭, 1 打开,Internal
     */
    public int getSRSEnabled() {
        return getAudioCfg("grp_audio_srs");
    }

    /**
     * 读取不同频率的Eq值, Internal
     */
    public int getSoundEqType(EnTCLAudioEqType enAudioEqType) {
        // Returns -1 when the band matches none of the five cases, because no group id is chosen
        // and native is not called. A null band throws NullPointerException at the switch.
        int ret = -1;
        String gid = null;
        switch (enAudioEqType) {
          case EN_TCL_100HZ:
            gid="grp_audio_eq_100HZ_type";
            break;
          case EN_TCL_300HZ:
            gid="grp_audio_eq_300HZ_type";
            break;
          case EN_TCL_1KHZ:
            gid="grp_audio_eq_1KHZ_type";
            break;
          case EN_TCL_3KHZ:
            gid="grp_audio_eq_3KHZ_type";
            break;
          case EN_TCL_10KHZ:
            gid="grp_audio_eq_10KHZ_type";
            break;
        }
        if(null!=gid)
            ret = getAudioCfg(gid);
        return ret;
    }

    /**
     * 获取音频场景, Internal
     */
    public int getSoundScene() {
        return getAudioCfg("grp_audio_audio_scene");
    }

    /**
     * Get the stereophonic field (wide angle) value, Internal
     */
    public int getSoundWideStereo() {
        return getAudioCfg("grp_audio_wide_stereo");
    }

    /**
     * Internal
     */
    public boolean getSpdifDdpMode() {
        return getSpdifDdpMode_native();
    }

    /**
     * 获取SPDIF 输出模式, Internal
     */
    public int getSpdifOutMode() {
        return getAudioCfg("grp_audio_spdif_out");
    }

    /**
     * 获取立体声是否5.1通道模式, Internal
     */
    public int getStereoIs5p1Channel() {
        return getStereoIs5p1Channel_native();
    }

    /**
     * 获取durdable_bass 是否打开, Internal
     */
    public int getVirtualBassEnabled() {
        return getAudioCfg("grp_audio_virtual_bass");
    }

    /**
     * 获取音量, Internal
     */
    public int getVolume() {
        return getAudioCfg("grp_audio_volume");
    }

    /**
     * 获取音量, Internal
     */
    public int getVolumeForDevice(EnTCLAudioDeviceType enDevice, EnTCLAudioInputType enInput) {
        // Both enum ordinals are passed as native codes, and the device and input pair selects
        // which stored volume is read.
        return getVolumeForDevice_native(enDevice.ordinal(), enInput.ordinal());
    }

    /**
     * 查询是否支持某个功能 Internal
     */
    public boolean isSupport(EnTCLAudioFunctionType enAudioFunction) {
        // The ordinal of the function enum is the capability code passed to native.
        return isSupport_native(enAudioFunction.ordinal());
    }

    /*
     *  Get mic data ,Internal
     */
    public int obtainMicData(String source) {
        return obtainMicData_native(source);
    }

    /**
     * Resets through a single native call and returns its boolean status. No Java-side setting
     * needs clearing because this class holds none.
     */
    public boolean resetSoundSettings() {
        return resetSoundSettings_native();
    }

    /**
     * 设置atmos声音生效与否, Internal
     */
    public  int setAtmosEnabled(boolean enable) {
        // Writes the same group id that getAtmosEnabled reads, as 1 or 0.
        return setAudioCfg("grp_audio_atmos_enabled",
                enable ? 1 : 0);
    }

    /** Internal
     */
    public  int setAtmosEnabled(boolean enable,EnTCLActCtrl enAct) {
        // Unlike the one-argument overload, this calls a dedicated native method and also passes
        // the EnTCLActCtrl ordinal.
        return setAtmosEnabled_native(enable,enAct.ordinal());
    }

	/**
	 * Sets a device output on or off. bEnable is passed as 1 or 0 and iDelay unchanged; the native
	 * parameter receiving iDelay is named act.
	 */
	public int setAudDeviceOutputEnable(EnTCLAudioDeviceType enDevice, boolean bEnable,
			int iDelay) {
		return setAudDeviceOutputOnOff_native(enDevice.ordinal(), bEnable ? 1
				: 0, iDelay);
	}

    /**
     * 设置音效, Internal 
     */
    public boolean setAudSoundEffect(EnTCLSoundEffectType enAudioEffect, boolean switch_on, EnTCLActCtrl enAct) {
        return setAudSoundEffect_native(enAudioEffect.ordinal(), switch_on, enAct.ordinal());
    }

    /**
     * 设置音频描述开关, Internal 
     */
    public int setAudioDescriptionEnabled(boolean enable) {
        return setAudioCfg("grp_audio_description",
                enable ? 1 : 0);
    }

    /** 设置音频描述混音级别, Internal 
     */
    public int setAudioDescriptionMixLevel(int level) {
        return setAudioCfg("grp_audio_description_mix_level", level);
    }

    /**
     * 设置音频描述类型, Internal 
     */
    public boolean setAudioDescriptionType(EnTCLAudioDeviceType enDevice, int nType, EnTCLActCtrl enAct) {
        return setAudioDescriptionType_native(enDevice.ordinal(), nType, enAct.ordinal());
    }

    /** 设置电视播放DTV通道时的声音模式, Internal
     */
    public int setAudioDtvStereoSoundMode(int mode) {
        return setAudioCfg("grp_audio_dtv_stereo_sound_mode", mode);
    }

    /**Sets equalizer, , Internal 
     */
    public int setAudioEqualizer(int range, int channel, int value, EnTCLActCtrl enAct) {
        return setAudioEqualizer_native(range, channel, value, enAct.ordinal());
    }

    /** 设置音频格式, Internal 
     */
    public int setAudioFormat(int format) {
        // Writes a group id that no getter here reads. getAudioFormat uses its own native struct
        // call instead.
        return setAudioCfg("grp_audio_audio_format", format);
    }

    /**
     * 设置音频语言, RefPid, Internal 
     */
    public int setAudioLanguageInfo(int refPid) {
        // Stores the reference PID under the language-info group id. getAudioLanguageInfo reads a
        // native struct rather than this key.
        return setAudioCfg("grp_audio_language_info", refPid);
    }

    /**
     * 设置首选音频, Internal 
     */
    public int setAudioLanguageInfo(int speaker, int param) {
        // Although it shares the name of the one-argument overload, this forwards speaker and
        // param to the native preselection setter. getAudioPreselectionInfo reads through the
        // matching native getter.
        return setAudioPreselectionInfo_native(speaker, param);
    }

    /**设置音频模式, Internal 
     */
    public int setAudioMode(int mode) {
        return setAudioCfg("grp_audio_audio_mode", mode);
    }

    /**
     * Sets multi-channel audio, Mute/obtain delay/
     * obtain priority/obtain volume, Internal 
     */
    public int setAudioMultiChannel(int speaker, int index, int value, EnTCLActCtrl enAct) {
        return setAudioMultiChannel_native(speaker, index, value, enAct.ordinal());
    }

    /**
     * 设置是否静音, Internal 
     */
    public int setAudioMuteEnabled(boolean enable) {
        return setAudioCfg("grp_audio_mute", enable ? 1 : 0);
    }

    /**
     * 设置SPDIF 延迟, Internal 
     */
    public int setAudioSpdifDelay(int delay) {
        return setAudioCfg("grp_audio_spdif_delay", delay);
    }

    /**
     * 设置是否打开扬声器, Internal 
     */
    public int setAudioSpeakerEnabled(boolean enable) {
        return setAudioCfg("grp_audio_speaker", enable ? 1 : 0);
    }

    /**
     * 设置声音系统选项, Internal 
     */
    public  int setAudioSystemOption(int systemflag, int iEnable,
                               EnTCLActCtrl enAct) {
        // iEnable is passed as given, not reduced to 1 or 0, together with the action ordinal.
        return setAudioSystemOption_native(systemflag, iEnable, enAct.ordinal());
    }

    /**
     * 设置是否打开AVC, Internal 
     */
    public int setAvcEnabled(boolean enable) {
        return setAudioCfg("grp_audio_avc_volume", enable ? 1 : 0);
    }

    /**
     * 设置左右平衡, Internal 
     */
    public int setBalance(int balance) {
        return setAudioCfg("grp_audio_balance", balance);
    }

    /**
     * 设置延迟值、用来弥补声音偏移, Internal 
     */
    public int setDtvAudioDelay(int iDelay) {
        return setAudioCfg("grp_audio_dtv_audio_delay", iDelay);
    }

    /**
     * Sets The Echo module switch and mode, Internal
     */
    public int setEchoMode(boolean on, int mode) {
        return setEchoMode_native(on, mode);
    }

    /**
     * 设置灯光是否打开, Internal 
     */
    public int setFarFiledVoiceLedEnabled(boolean enable, EnTCLActCtrl enAct) {
        return setFarFiledVoiceLedEnabled_native(enable, enAct.ordinal());
    }

    /**设置声调, Internal 
     */
    public int setKeyShift(boolean on, int mode) {
        return setKeyShift_native(on, mode);
    }

    /**设置Ktv MP3和麦克风音量,volumetype		：0=MP3, 1=MIC
     */
    public int setKtvVolume(int volumetype, int volume) {
        // Uses the same mapping as getKtvVolume, but an unknown volumetype returns -1 without
        // calling native.
        int result;
        switch (volumetype) {
            case 0:
                result = setAudioCfg("grp_audio_mp3_volume", volume);
                break;
            case 1:
                result = setAudioCfg("grp_audio_mic_volume", volume);
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }

    /** Sets MS12 settings, Internal 
     */
    public boolean setMS12Settings(EnTCLDoblyMS12SettingType enMs12SettingType
            , int iEnable, EnTCLActCtrl enAct) {
        // The setting type and action control go by ordinal, iEnable passes unchanged, and native
        // reports success as a boolean.
        return setMS12Settings_native(enMs12SettingType.ordinal()
                , iEnable, enAct.ordinal());
    }

    /**
     * 设置最大音量(用户调整大于此值系统调到此值), Internal 
     */
    public int setMaxVolume(int volume) {
        return setAudioCfg("grp_audio_max_volume", volume);
    }

    /**
	 * 设置麦克风静音, Internal
	 */
	public  int setMicrophoneMute(boolean bEnable) {
        return setMicrophoneMute_native(bEnable);
    }

    /** 	Sets Mute ,Internal 
     */
    public void setMuteForDevice(EnTCLAudioDeviceType enDevice, String source, boolean bMute) {
        // The mute flag is converted to 1 or 0. The native call returns nothing, so neither does
        // this method.
        setMuteForDevice_native(enDevice.ordinal(), source, bMute ? 1 : 0);
    }

      /**  Sets mute ,Internal 
       */
	public int setMuteUi(boolean bMutedUI) {
        return setMuteUi_native(bMutedUI);
    }

    /** 设置SRS 是否打开, 0 关闭, 1 打开, Internal 
     */
    public int setSRSEnabled(boolean enable) {
        return setAudioCfg("grp_audio_srs", enable ? 1 : 0);
    }

    /** 设置不同频率的Eq值, Internal 
     */
    public void setSoundEqType(EnTCLAudioEqType enAudioEqType, int value) {
        // Uses the same band-to-group-id mapping as getSoundEqType. An unmatched band writes
        // nothing, and the native status of a write is dropped.
        String gid = null;
        switch (enAudioEqType) {
            case EN_TCL_100HZ:
                gid = "grp_audio_eq_100HZ_type";
                break;
            case EN_TCL_300HZ:
                gid = "grp_audio_eq_300HZ_type";
                break;
            case EN_TCL_1KHZ:
                gid = "grp_audio_eq_1KHZ_type";
                break;
            case EN_TCL_3KHZ:
                gid = "grp_audio_eq_3KHZ_type";
                break;
            case EN_TCL_10KHZ:
                gid = "grp_audio_eq_10KHZ_type";
                break;
        }
        if (null != gid)
            setAudioCfg(gid, value);
    }

    /**
     * 设置音频场景, Internal 
     */
    public int setSoundScene(int scene) {
        return setAudioCfg("grp_audio_audio_scene", scene);
    }

    /**
     * Set the stereophonic field (wide angle) value, Internal 
     */
    public int setSoundWideStereo(int value) {
        return setAudioCfg("grp_audio_wide_stereo", value);
    }

    /** Internal 
     */
    public  boolean setSpdifDdpMode(boolean enable,EnTCLActCtrl enAct) {
        return setSpdifDdpMode_native(enable,enAct.ordinal());
    }

    /**
     * 设置SPDIF 输出模式, Internal 
     */
    public int setSpdifOutMode(int audio_spdif_out) {
        return setAudioCfg("grp_audio_spdif_out", audio_spdif_out);
    }

    /**
     * 设置durdable_bass 是否打开, Internal 
     */
    public int setVirtualBassEnabled(boolean enable) {
        return setAudioCfg("grp_audio_virtual_bass", enable ? 1 : 0);
    }

    /**
     * 设置音量, Internal 
     */
    public int setVolume(int volume) {
        // Writes under the same group id that getVolume reads, with no range check on the Java
        // side.
        return setAudioCfg("grp_audio_volume", volume);
    }

    /**
     * Sets the value of the volume, Internal 
     */
    public void setVolumeForDevice(EnTCLAudioDeviceType enDevice, EnTCLAudioInputType enInput, int index, int format) {
        // index and format pass through unchanged, and index lands in the native parameter named
        // value.
        setVolumeForDevice_native(enDevice.ordinal(), enInput.ordinal(), index, format);
    }

    /**
	 * 停止获取Mic数据, Internal
	 */
	public  int stopObtainMicData(String source) {
        // Takes the same source string that obtainMicData passes to native.
        return stopObtainMicData_native(source);
    }

    /**
     * 更新参数, Internal 
     */
    public int updateAttribute(EnTCLAudioAttributeType enAttribute, int param) {
        // The attribute enum's ordinal selects which native parameter param updates.
        return updateAttribute_native(enAttribute.ordinal(), param);
    }

	// native method
	/** Internal */
	private native int getAudDeviceOutputOnOff_native(int deviceType);

	/** Internal */
	private native int getAudioCapabilityEx_native(int deviceType);

	/** Internal */
	private native int setAudDeviceOutputOnOff_native(int deviceType, int onOff, int act);

	/** Internal */
	private native int setAtmosEnabled_native(boolean atmosEnabled, int act);

	/** Internal */
	private native boolean getAudSoundEffect_native(int iAudioEffect);

	/** Internal */
	private native boolean setAudSoundEffect_native(int iAudioEffect, boolean switch_on, int iAct);

	/** Internal */
	private native int getAudioCfg_native(String gid);

	/** Internal */
	private native int setAudioCfg_native(String gid, int value);

	/** Internal */
	private native int getAudioCapability_native();

	/** Internal */
	private native boolean setAudioDescriptionType_native(int device, int descType, int act);

	/** Internal */
	private native int getAudioDescriptionType_native(int device);

	/** Internal */
	private native int getAudioEqualizer_native(int type);

	/** Internal */
	private native int setAudioEqualizer_native(int type, int channel, int eqvalue, int act);

	/** Internal */
	private native TCLAudioFormat getAudioFormat_native();

	/** Internal */
	private native TCLAudioLanguageInfo getAudioLanguageInfo_native();

	/** Internal */
	private native int getAudioMultiChannel_native(int speaker, int param);

	/** Internal */
	private native int setAudioMultiChannel_native(int speaker, int index, int value, int act);

	/** Internal */
	private native AudioStreamInfo getAudioStreamInfo_native();

	/** Internal */
	private native int getAudioSystemOption_native(int flag);

	/** Internal */
	private native int setAudioSystemOption_native(int systemflag, int value, int act);

	/** Internal */
	private native int getDtsStreamInfo_native();

	/** Internal */
	private native int getFarFiledVoiceLedEnabled_native();

	/** Internal */
	private native int setFarFiledVoiceLedEnabled_native(boolean enable, int act);

	/** Internal */
	private native int getHpPluginFlag_native();

	/** Internal */
	private native int setEchoMode_native(boolean on, int mode);

	/** Internal */
	private native int setKeyShift_native(boolean on, int mode);

	/** Internal */
	private native int getMS12Settings_native(int MS12Type);

	/** Internal */
	private native boolean setMS12Settings_native(int MS12Type, int mode, int act);

	/** Internal */
	private native int obtainMicData_native(String source);

	/** Internal */
	private native int getMuteForDevice_native(int deviceType, String source);

	/** Internal */
	private native int getMuteUi_native();

	/**
	 * Native side of setMuteUi, which returns this int result unchanged.
	 */
	private native int setMuteUi_native(boolean bMutedUI);

	/** Internal */
	private native boolean getSpdifDdpMode_native();

	/** Internal */
	private native boolean setSpdifDdpMode_native(boolean enable, int act);

	/** Internal */
	private native int getStereoIs5p1Channel_native();

	/** Internal */
	private native int getVolumeForDevice_native(int deviceType, int cusType);

	/** Internal */
	private native void setVolumeForDevice_native(int deviceType, int cusType, int value, int format);

	/** Internal */
	private native boolean isSupport_native(int function);

	/** Internal */
	private native int stopObtainMicData_native(String source);

	/** Internal */
	private native int updateAttribute_native(int param, int newValue);

	/** Internal */
	private native boolean resetSoundSettings_native();

	/** Internal */
	private native int closeKtv_native();

	/** Internal */
	private native int openKtv_native();

	/** Internal */
	private native int setAudioPreselectionInfo_native(int speaker, int param);

	/** Internal */
	private native TCLAudioPreSelectionInfo getAudioPreselectionInfo_native(int id);

	/** Internal */
	private native int setMicrophoneMute_native(boolean bEnable);

	/** Internal */
	private native void setMuteForDevice_native(int deviceType, String source, int mute);

}
