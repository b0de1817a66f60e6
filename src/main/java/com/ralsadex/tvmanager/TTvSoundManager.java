/*
 * Puts two platform audio back ends behind one shared object: a TSoundManager taken from TManager
 * and the TvAudioApi singleton. getInstance builds the single instance lazily. After that, each
 * public method forwards its arguments unchanged to one of the two back ends and returns that back
 * end's result. The class keeps no cache, does no range checks and holds no state of its own.
 * Every call that takes an EnTCLActCtrl goes to TvAudioApi, while volume, mute, balance, sound
 * mode, delays, language and the SPDIF output type go to TSoundManager. Callers must get the
 * instance through getInstance and check it for null first.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvAudioApi;
import com.ralsadex.tvmanager.vo.AudioCapability;
import com.ralsadex.tvmanager.vo.DtsStreamInfo;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAudioAttributeType;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioFunctionType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLDoblyMS12SettingType;
import com.ralsadex.tvmanager.vo.EnTCLSoundEffectType;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;
import com.ralsadex.tvmanager.vo.TCLAudioPreSelectionInfo;
import com.ralsadex.tvmanager.vo.TCLAudioStreamInfo;

import tvos.tv.TManager;
import tvos.tv.sound.TSoundManager;

public class TTvSoundManager {
    /**
     * Set once by the constructor from the TManager singleton; every method that does not use
     * TvAudioApi reads it.
     */
    public TSoundManager mSoundManager = null;
    /**
     * volatile so that the unlocked first read in getInstance sees a fully constructed object, not
     * a reference published before the constructor's writes are visible.
     */
    public static volatile TTvSoundManager sInstance;
    public TvAudioApi mTvAudioApi;

    /**
     * Throws if either platform lookup fails, and getInstance catches that exception; the Context
     * goes only to TManager, since TvAudioApi is obtained without one.
     */
    public TTvSoundManager(Context context) throws Exception {
        mSoundManager = TManager.getInstance(context).getSoundManager();
        mTvAudioApi = TvAudioApi.getInstance();
    }

    /**
     * Double-checked locking: the unlocked null test keeps later calls free of the lock, and the
     * second test inside the lock stops two threads that both saw null from each building an
     * instance. Only the context of the call that succeeds in constructing is used; contexts
     * passed later are ignored.
     */
    public static TTvSoundManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvSoundManager.class) {
                if (sInstance == null) {

                    try {
                        // If construction throws, the empty catch leaves sInstance null, so this
                        // call returns null and the next call tries to construct again.
                        sInstance = new TTvSoundManager(context);
                    } catch (Exception e) {
                    }

                }
            }
        }
        return sInstance;
    }
    public int getAudioSpdifDelay() {
        return this.mSoundManager.getSpdifDelay();
    }

    public int setAudioSpdifDelay(int delay) {
        return this.mSoundManager.setSpdifDelay(delay);
    }

    public boolean getAudioSpeakerEnabled() {
        return this.mSoundManager.isSpeakerEnabled();
    }

    public void setAudioSpeakerEnabled(boolean enabled) {
        this.mSoundManager.setSpeakerEnabled(enabled);
    }

    public int getAudioDtvStereoSoundMode() {
        return this.mSoundManager.getStereoSoundMode();
    }

    public int setAudioDtvStereoSoundMode(int mode) {
        return mSoundManager.setStereoSoundMode(mode);
    }

    public TCLAudioFormat getAudioFormat() {
        return this.mSoundManager.getAudioFormat();
    }

    /**
     * The getter returns a TCLAudioFormat object, but the setter takes a plain int that is passed
     * straight through.
     */
    public int setAudioFormat(int volType) {
        return mSoundManager.setAudioFormat(volType);
    }

    public void setSoundEqType(EnTCLAudioEqType eqType, int value) {
        this.mSoundManager.setSoundEqType(eqType, value);
    }

    public int getSoundEqType(EnTCLAudioEqType eqType) {
        return mSoundManager.getSoundEqType(eqType);
    }

    public int getVolume() {
        return this.mSoundManager.getVolume();
    }

    public void setVolume(int volume) {
        this.mSoundManager.setVolume(volume);
    }

    /**
     * The device type and input type pair picks which volume is written, together with volGain and
     * index; getVolumeForDevice reads back with the same pair but no index.
     */
    public void setVolumeForDevice(EnTCLAudioDeviceType deviceType, EnTCLAudioInputType audioInputType, int volGain, int index) {
        this.mSoundManager.setDeviceVolume(deviceType, audioInputType, volGain, index);
    }

    public int getVolumeForDevice(EnTCLAudioDeviceType deviceType, EnTCLAudioInputType audioInputType) {
        return mSoundManager.getDeviceVolume(deviceType, audioInputType);
    }

    public void setBalance(int balance) {
        this.mSoundManager.setBalance(balance);
    }

    public int getBalance() {
        return this.mSoundManager.getBalance();
    }

    public EnTCLSoundMode getSoundMode() {
        return this.mSoundManager.getSoundMode();
    }

    public void setSoundMode(EnTCLSoundMode soundMode) {
        this.mSoundManager.setSoundMode(soundMode);
    }

    /**
     * Unlike getSpdifOutMode and setSpdifOutMode, which use TSoundManager, the DDP mode is written
     * and read through TvAudioApi, and the write also carries an EnTCLActCtrl.
     */
    public boolean setSpdifDdpMode(boolean on, EnTCLActCtrl type) {
        return this.mTvAudioApi.setSpdifDdpMode(on, type);
    }

    public boolean getSpdifDdpMode() {
        return this.mTvAudioApi.getSpdifDdpMode();
    }

    /**
     * UI mute and audio mute are two separate TSoundManager flags with their own getters, and this
     * class keeps no link between them, so setting one leaves the other as it was.
     */
    public boolean setMuteUi(boolean enabled) {
        return this.mSoundManager.setMuteUiEnabled(enabled);
    }

    public boolean getMuteUi() {
        return this.mSoundManager.isMuteUiEnabled();
    }

    public boolean setAudioMuteEnabled(boolean enabled) {
        return this.mSoundManager.setAudioMuteEnabled(enabled);
    }

    public boolean getAudioMuteEnabled() {
        return this.mSoundManager.isAudioMuteEnabled();
    }

    public boolean setSRSEnabled(boolean enabled) {
        return mSoundManager.setSRSEnabled(enabled);
    }

    public boolean getSRSEnabled() {
        return mSoundManager.isSRSEnabled();
    }

    public int setSoundWideStereo(int width) {
        return mSoundManager.setSoundWideStereo(width);
    }

    public int getSoundWideStereo() {
        return mSoundManager.getSoundWideStereo();
    }

    public boolean setVirtualBassEnabled(boolean enabled) {
        return mSoundManager.setVirtualBassEnabled(enabled);
    }

    public boolean getVirtualBassEnabled() {
        return mSoundManager.isVirtualBassEnabled();
    }

    public void setMaxVolume(int maxVolume) {
        this.mSoundManager.setMaxVolume(maxVolume);
    }

    public int getMaxVolume() {
        return this.mSoundManager.getMaxVolume();
    }

    public boolean setSoundScene(EnTCLSoundScene mSoundScene) {
        return this.mSoundManager.setSoundScene(mSoundScene);
    }

    public EnTCLSoundScene getSoundScene() {
        return mSoundManager.getSoundScene();
    }

    /**
     * Each effect type is switched on its own, so getSoundEffect must be asked with the same type
     * that was set.
     */
    public boolean setSoundEffect(EnTCLSoundEffectType soundEffecttype, boolean enable, EnTCLActCtrl ctrl) {
        return mTvAudioApi.setAudSoundEffect(soundEffecttype, enable, ctrl);
    }

    public boolean getSoundEffect(EnTCLSoundEffectType soundEffecttype) {
        return mTvAudioApi.getAudSoundEffect(soundEffecttype);
    }

    /**
     * The reset goes only through TvAudioApi; this class holds no copy of any setting, so it has
     * nothing local to clear afterwards.
     */
    public boolean resetSoundSettings() {
        return mTvAudioApi.resetSoundSettings();
    }

    public boolean isSupport(EnTCLAudioFunctionType functionType) {
        return mTvAudioApi.isSupport(functionType);
    }

    /**
     * A device is picked by both its type and its name string, and the name is forwarded as given.
     */
    public boolean getMuteForDevice(EnTCLAudioDeviceType deviceType, String deviceName) {
        return mSoundManager.isDeviceMuteEnabled(deviceType, deviceName);
    }

    public void setMuteForDevice(EnTCLAudioDeviceType deviceType, String deviceName, boolean mute) {
        this.mSoundManager.setDeviceMuteEnabled(deviceType, deviceName, mute);
    }

    /**
     * The description type is read and written per device through TvAudioApi, while the enable
     * flag and mix level go to TSoundManager, so a full audio description setup touches both back
     * ends.
     */
    public int getAudioDescriptionType(EnTCLAudioDeviceType tclAudioDeviceType) {
        return mTvAudioApi.getAudioDescriptionType(tclAudioDeviceType);
    }

    public boolean getAudioDescriptionEnabled() {
        return this.mSoundManager.isDescriptionEnabled();
    }

    public boolean setAudioDescriptionEnabled(boolean enabled) {
        return this.mSoundManager.setDescriptionEnabled(enabled);
    }

    public int getAudioDescriptionMixLevel() {
        return this.mSoundManager.getDescriptionMixLevel();
    }

    public int setAudioDescriptionMixLevel(int level) {
        return this.mSoundManager.setDescriptionMixLevel(level);
    }

    public boolean setAudioDescriptionType(EnTCLAudioDeviceType deviceType, int activeType, EnTCLActCtrl enTCLActCtrl) {
        return mTvAudioApi.setAudioDescriptionType(deviceType, activeType, enTCLActCtrl);
    }

    //Atmos
    public boolean getAtmosEnabled() {
        return this.mTvAudioApi.getAtmosEnabled();
    }

    /**
     * This overload forwards to TvAudioApi's one-argument form and supplies no EnTCLActCtrl of its
     * own, so TvAudioApi decides which control applies.
     */
    public int setAtmosEnabled(boolean enable) {
        return this.mTvAudioApi.setAtmosEnabled(enable);
    }

    public int setAtmosEnabled(boolean enable, EnTCLActCtrl enTCLActCtrl) {
        return this.mTvAudioApi.setAtmosEnabled(enable, enTCLActCtrl);
    }

    public boolean getAvcEnabled() {
        return mSoundManager.isAvcEnabled();
    }

    public void setAvcEnabled(boolean enable) {
        mSoundManager.setAvcEnabled(enable);
    }

    /**
     * Separate from the SPDIF delay: each delay has its own TSoundManager getter and setter.
     */
    public int getDtvAudioDelay() {
        return mSoundManager.getDtvAudioDelay();
    }

    public int setDtvAudioDelay(int audioDelay) {
        return mSoundManager.setDtvAudioDelay(audioDelay);
    }

    public DtsStreamInfo getDtsStreamInfo() {
        return mTvAudioApi.getDtsStreamInfo();
    }

    public TCLAudioStreamInfo getAudioStreamInfo() {
        return mTvAudioApi.getAudioStreamInfo();
    }

    /**
     * Get TV Audio Language info
     * @return the current audio language info
     */
    public TCLAudioLanguageInfo getAudioLanguageInfo() {
        return mSoundManager.getLanguage();
    }

    /**
     * This function is used for setting audio language.
     */
    public int setAudioLanguageInfo(int en, int i) {
        // Both setAudioLanguageInfo overloads map directly onto the setLanguage overload with the
        // same number of int arguments, keeping the argument order.
        return mSoundManager.setLanguage(en, i);
    }

    /**
     * This function is used for setting audio language.

     * @param language   audio language value
     */
    public int setAudioLanguageInfo(int language) {
        return  mSoundManager.setLanguage(language);
    }

    /**
     * This function is used to get audio preselection information.
     * @param index audio preselection index
     * @return audio preselection information
     */
    public TCLAudioPreSelectionInfo getAudioPreselectionInfo(int index) {
        return mSoundManager.getAudioPreselectionInfo(index);
    }

    public EnTCLSpdifType getSpdifOutMode() {
        return mSoundManager.getSpdifOutMode();
    }

    /**
     * The SPDIF output type is set through TSoundManager, while the SPDIF DDP flag above is set
     * through TvAudioApi.
     */
    public boolean setSpdifOutMode(EnTCLSpdifType spdifOutType) {
        return mSoundManager.setSpdifOutMode(spdifOutType);
    }

    public boolean setMS12Settings(EnTCLDoblyMS12SettingType MS12Type, int value, EnTCLActCtrl status) {
        return mTvAudioApi.setMS12Settings(MS12Type, value, status);
    }

    public int getMS12Settings(EnTCLDoblyMS12SettingType MS12Type) {
        return mTvAudioApi.getMS12Settings(MS12Type);
    }

    /**
     * Returns TSoundManager's 5.1-channel flag; this class has no setter for it.
     */
    public boolean getStereoIs5p1Channel () {
        return this.mSoundManager.is5p1ChannelEnabled();
    }
    /**
     * delayMsc is forwarded with the enable flag, while getDevOutputEnable returns only the
     * boolean state for a device type.
     */
    public int setDevOutputEnable(EnTCLAudioDeviceType audType, boolean enable, int delayMsc) {
        return mSoundManager.setDeviceOutputEnable(audType, enable, delayMsc);
    }
    public boolean getDevOutputEnable(EnTCLAudioDeviceType audType) {
        return mSoundManager.getDeviceOutputEnable(audType);
    }
    public boolean getHpPluginFlag() {
        return mSoundManager.isHpPluginEnabled();
    }
    /**
     * The setter addresses a value by range and channel, but getAudioEqualizer reads by a single
     * index, so TvAudioApi alone maps one to the other.
     */
    public int setAudioEqualizer(int range, int channel, int value, EnTCLActCtrl enTCLActCtrl) {
        return mTvAudioApi.setAudioEqualizer(range, channel, value, enTCLActCtrl);
    }
    public int getAudioEqualizer(int index) {
        return mTvAudioApi.getAudioEqualizer(index);
    }


    /**
    * set audio system option settings

    * @param index is the index of the sound system option.
    * @param value is the setting value.
    * @param enActCtrl is the control type, please reference to {@link EnTCLActCtrl}.
    */
    public int setAudioSystemOption(int index, int value, EnTCLActCtrl enActCtrl) {
        return mTvAudioApi.setAudioSystemOption(index, value, enActCtrl);
    }

    /**
     * get audio system option settings
     *
     * @param index is the index of the sound system option
     *
     * @return
     * Returns current value of specified system option.
     */
    public int getAudioSystemOption(int index) {
        return mTvAudioApi.getAudioSystemOption(index);
    }

    /**
     * Has no matching getter here; the int result from TvAudioApi is returned as is.
     */
    public int updateAttribute(EnTCLAudioAttributeType type, int value){
        return mTvAudioApi.updateAttribute(type,value);
    }

    public int setFarFiledVoiceLedEnabled(boolean enabled, EnTCLActCtrl enTCLActCtrl) {
        return mTvAudioApi.setFarFiledVoiceLedEnabled(enabled, enTCLActCtrl);
    }

    public boolean getFarFiledVoiceLedEnabled() {
        return mTvAudioApi.getFarFiledVoiceLedEnabled();
    }
    /**
     * The key and index pair addresses one value both when writing and when reading; only the
     * write also takes an EnTCLActCtrl.
     */
    public int setAudioMultiChannel(int key, int index, int value, EnTCLActCtrl enTCLActCtrl) {
        return mTvAudioApi.setAudioMultiChannel(key, index, value, enTCLActCtrl);
    }

    public int getAudioMultiChannel(int key, int index) {
        return mTvAudioApi.getAudioMultiChannel(key, index);
    }

    /**
     * get audio capability
     */
    public AudioCapability getAudioCapability(){
        // Takes no device, while getAudioCapabilityEx asks about one device type; both return
        // TvAudioApi's AudioCapability object directly.
        return mTvAudioApi.getAudioCapability();
    }


    /**
     * get the  capability of audio device type
     */
    public AudioCapability getAudioCapabilityEx(EnTCLAudioDeviceType audType){
        return mTvAudioApi.getAudioCapabilityEx(audType);
    }

}
