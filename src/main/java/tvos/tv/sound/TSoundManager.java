/*
 * Exposes the TV platform's audio settings through one shared instance. getInstance builds it
 * lazily under a class lock, and the constructor fetches the audio and video API singletons. Every
 * method forwards to one of those APIs and converts between platform integers and Java types.
 * Getters read a positive status as true. Most setters count anything but -1 as success, while
 * setMuteUiEnabled accepts only 0. Enum settings are read by index into the enum's declaration
 * order, with a fixed default when the platform returns an out-of-range number, and written
 * through explicit switch tables.
 */
package tvos.tv.sound;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvAudioApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;
import com.ralsadex.tvmanager.vo.TCLAudioPreSelection;
import com.ralsadex.tvmanager.vo.TCLAudioPreSelectionInfo;

import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.thal.TDecoderInfo;
import tvos.tv.thal.TDecoderType;

public class TSoundManager {
   public static final String TAG = "TSoundManager";
   /**
    * Stays null until a construction succeeds, so a failed attempt leaves it null and the next
    * getInstance call tries again.
    */
   public static TSoundManager sInstance;

   public Context mContext;
   public TvAudioApi mTvAudioApi;
   public TvVideoApi mTvVideoApi;

   /**
    * Only stores the context; an exception from either API getInstance call propagates, and
    * getInstance turns it into a null result.
    */
   public TSoundManager(Context context) throws Exception {
      mContext = context;
      mTvAudioApi = TvAudioApi.getInstance();
      mTvVideoApi = TvVideoApi.getInstance();
   }

   /**
    * The second null check inside the lock stops two threads that both passed the first check from
    * each building an instance. After the first success the context argument is ignored. The
    * result is null when construction threw, so callers must check it.
    */
   public static TSoundManager getInstance(Context context) {
      if (sInstance == null) {
         synchronized (TSoundManager.class) {
            if (sInstance == null) {
               try {
                  sInstance = new TSoundManager(context);
               } catch (Exception e) {
                  sInstance = null;
               }
            }
         }
      }

      return sInstance;
   }

   public TCLAudioFormat getAudioFormat() {
      return mTvAudioApi.getAudioFormat();
   }

   /**
    * The platform object is returned unchanged; this method only adds logging. Entries are logged
    * when the selection list is non-empty, and only the empty flag otherwise. A null result is
    * returned without any logging.
    */
   public TCLAudioPreSelectionInfo getAudioPreselectionInfo(int info) {
      TCLAudioPreSelectionInfo preselectioninfo = mTvAudioApi.getAudioPreselectionInfo(info);
      if (preselectioninfo != null && !preselectioninfo.stSelectionInfo.isEmpty()) {
         TUtils.logd(TAG, "getAudioPreselectionInfo, preselectioninfo.preselectionCount = " + preselectioninfo.preselectionCount
                 + ", curPreselectionindex = " + preselectioninfo.curPreselectionIndex);
         // The loop runs up to preselectionCount, not the list size, so it relies on the count not
         // exceeding the number of list entries.
         for (int i = 0; i < preselectioninfo.preselectionCount; i++) {
            TCLAudioPreSelection selectioninfo = preselectioninfo.stSelectionInfo.get(i);
            if (selectioninfo != null) {
               TUtils.logd(TAG, "[" + String.valueOf(i) + "]adFlag = " + selectioninfo.adFlag + ",  dialogueEnhancementFlag = " + selectioninfo.dialogueEnhancementFlag + ", interactivity = " + selectioninfo.interactivity + ", languageCode = " + selectioninfo.languageCode + ", messageId = " + selectioninfo.messageId + ", renderingIndication =  " + selectioninfo.renderingIndication + ", subtitleFlag = " + selectioninfo.subtitleFlag);
            }
         }
      } else if (preselectioninfo != null) {
         TUtils.logd(TAG, "stSelectionInfo.isEmpty is " + preselectioninfo.stSelectionInfo.isEmpty());
      }
      return preselectioninfo;
   }

   public int getBalance() {
      return mTvAudioApi.getBalance();
   }

   public int getDescriptionMixLevel() {
      return mTvAudioApi.getAudioDescriptionMixLevel();
   }

   public boolean getDeviceOutputEnable(EnTCLAudioDeviceType audioDev) {
      // The platform returns an integer; a value above zero means enabled, and zero or a negative
      // value means disabled.
      return (mTvAudioApi.getAudDeviceOutputEnable(audioDev) > 0);
   }

   public int getDeviceVolume(EnTCLAudioDeviceType audioDev, EnTCLAudioInputType inputType) {
      return mTvAudioApi.getVolumeForDevice(audioDev, inputType);
   }

   public int getDtvAudioDelay() {
      return mTvAudioApi.getDtvAudioDelay();
   }

   public TCLAudioLanguageInfo getLanguage() {
      return mTvAudioApi.getAudioLanguageInfo();
   }

   public int getMaxVolume() {
      return mTvAudioApi.getMaxVolume();
   }

   public int getSoundEqType(EnTCLAudioEqType eqType) {
      return mTvAudioApi.getSoundEqType(eqType);
   }

   public EnTCLSoundMode getSoundMode() {
      EnTCLSoundMode mode = EnTCLSoundMode.EN_TCL_STANDARD;
      int value = mTvAudioApi.getAudioMode();
      // The platform value is used as an index into declaration order, so the range check guards
      // values(). For example, 2 selects the third declared constant, while -1 or values().length
      // keeps EN_TCL_STANDARD.
      boolean isValidValue = (value > -1) && (value < EnTCLSoundMode.values().length);
      if (isValidValue) {
         mode = EnTCLSoundMode.values()[value];
      }
      return mode;
   }

   public EnTCLSoundScene getSoundScene() {
      EnTCLSoundScene scene = EnTCLSoundScene.EN_TCL_DESKTOP;
      int value = mTvAudioApi.getSoundScene();
      // Same index rule as getSoundMode; any value outside 0 to values().length - 1 yields
      // EN_TCL_DESKTOP.
      boolean isValidValue = (value > -1) && (value < EnTCLSoundScene.values().length);
      if (isValidValue) {
         scene = EnTCLSoundScene.values()[value];
      }
      return scene;
   }

   public int getSoundWideStereo() {
      return mTvAudioApi.getSoundWideStereo();
   }

   public int getSpdifDelay() {
      return mTvAudioApi.getAudioSpdifDelay();
   }

   public EnTCLSpdifType getSpdifOutMode() {
      EnTCLSpdifType type = EnTCLSpdifType.EN_TCL_OFF;
      int value = mTvAudioApi.getSpdifOutMode();
      // Same index rule; an out-of-range value such as -1 reports EN_TCL_OFF.
      boolean isValidValue = (value > -1) && (value < EnTCLSpdifType.values().length);
      if (isValidValue) {
         type = EnTCLSpdifType.values()[value];
      }
      return type;
   }

   public int getStereoSoundMode() {
      return mTvAudioApi.getAudioDtvStereoSoundMode();
   }

   // Returns current volume
   public int getVolume() {
      return mTvAudioApi.getVolume();
   }

   public boolean is5p1ChannelEnabled() {
      return (mTvAudioApi.getStereoIs5p1Channel() > 0);
   }

   public boolean isAudioMuteEnabled() {
      return (mTvAudioApi.getAudioMuteEnabled() > 0);
   }

   public boolean isAvcEnabled() {
      return (mTvAudioApi.getAvcEnabled() > 0);
   }

   public boolean isDescriptionEnabled() {
      return (mTvAudioApi.getAudioDescriptionEnabled() > 0);
   }

   /**
    * The delay string is passed to the platform unchanged, and a positive reply counts as muted.
    */
   public boolean isDeviceMuteEnabled(EnTCLAudioDeviceType audioDev, String DelayTime) {
      return (mTvAudioApi.getMuteForDevice(audioDev, DelayTime) > 0);
   }

   public boolean isHpPluginEnabled() {
      return (mTvAudioApi.getHpPluginFlag() > 0);
   }

   public boolean isMuteUiEnabled() {
      return (mTvAudioApi.getMuteUi() > 0);
   }

   public boolean isSRSEnabled() {
      return mTvAudioApi.getSRSEnabled() > 0;
   }

   public boolean isSpeakerEnabled() {
      return (mTvAudioApi.getAudioSpeakerEnabled() > 0);
   }

   /**
    * Scans the video API's decoder list, logs each entry checked, and returns true at the first
    * audio-description decoder. A null or empty list, or a list with no such decoder, gives false.
    */
   public boolean isSupportAudioDescription() {
      List<TDecoderInfo> decoderList = mTvVideoApi.getDecoderListInfo();
      if (decoderList != null) {
         for (int i = 0; i < decoderList.size(); i++) {
            TUtils.logd(TAG, "decoder[" + i + "]=" + decoderList.get(i));
            if (decoderList.get(i).getType() == TDecoderType.EN_DECODER_AUDIO_DESC) {
               TUtils.logd(TAG, "is SupportAudioDescription");
               return true;
            }
         }
      }
      TUtils.logd(TAG, "is not SupportAudioDescription");
      return false;
   }

   public boolean isVirtualBassEnabled() {
      return (mTvAudioApi.getVirtualBassEnabled() > 0);
   }

   public int setAudioFormat(int audfmt) {
      return mTvAudioApi.setAudioFormat(audfmt);
   }

   public boolean setAudioMuteEnabled(boolean enable) {
      // Only -1 counts as failure; zero and any positive reply are reported as success.
      return (mTvAudioApi.setAudioMuteEnabled(enable) != -1);
   }

   public void setAvcEnabled(boolean isEnabled) {
      mTvAudioApi.setAvcEnabled(isEnabled);
   }

   public void setBalance(int balance) {
      mTvAudioApi.setBalance(balance);
   }

   public boolean setDescriptionEnabled(boolean isEnabled) {
      return (mTvAudioApi.setAudioDescriptionEnabled(isEnabled) != -1);
   }

   public int setDescriptionMixLevel(int level) {
      return mTvAudioApi.setAudioDescriptionMixLevel(level);
   }

   public void setDeviceMuteEnabled(EnTCLAudioDeviceType audioDev, String DelayTime, boolean isEnabled) {
      mTvAudioApi.setMuteForDevice(audioDev, DelayTime, isEnabled);
   }

   public int setDeviceOutputEnable(EnTCLAudioDeviceType audioDev, boolean isEnabled, int delay) {
      return mTvAudioApi.setAudDeviceOutputEnable(audioDev, isEnabled, delay);
   }

   public void setDeviceVolume(EnTCLAudioDeviceType audioDev, EnTCLAudioInputType inputType, int volume, int delay) {
      mTvAudioApi.setVolumeForDevice(audioDev, inputType, volume, delay);
   }

   public int setDtvAudioDelay(int delay) {
      return mTvAudioApi.setDtvAudioDelay(delay);
   }

   public int setLanguage(int language) {
      return mTvAudioApi.setAudioLanguageInfo(language);
   }

   public int setLanguage(int firstlang, int firstlang2) {
      return mTvAudioApi.setAudioLanguageInfo(firstlang, firstlang2);
   }

   public void setMaxVolume(int streamType) {
      mTvAudioApi.setMaxVolume(streamType);
   }

   public boolean setMuteUiEnabled(boolean enable) {
      // Unlike the other boolean setters, only an exact 0 reply counts as success here.
      return (mTvAudioApi.setMuteUi(enable) == 0);
   }

   public boolean setSRSEnabled(boolean enable) {
      return mTvAudioApi.setSRSEnabled(enable) != -1;
   }

   public void setSoundEqType(EnTCLAudioEqType eqType, int value) {
      mTvAudioApi.setSoundEqType(eqType, value);
   }

   public void setSoundMode(EnTCLSoundMode soundMode) {
      int value = 0;
      // Each listed mode maps to a fixed code from 0 to 9. getSoundMode reads codes back by
      // declaration index, so the two agree only while the enum declares these constants in this
      // order.
      switch (soundMode) {
         case EN_TCL_STANDARD:
            value = 0;
            break;
         case EN_TCL_MUSIC:
            value = 1;
            break;
         case EN_TCL_MOVIE:
            value = 2;
            break;
         case EN_TCL_NEWS:
            value = 3;
            break;
         case EN_TCL_USER:
            value = 4;
            break;
         case EN_TCL_SUBWOOFER:
            value = 5;
            break;
         case EN_TCL_STADIUM:
            value = 6;
            break;
         case EN_TCL_GAME:
            value = 7;
            break;
         case EN_TCL_SPORT:
            value = 8;
            break;
         case EN_TCL_SMART:
            value = 9;
            break;
         // Any constant not listed keeps value 0, so the platform receives the same code as
         // EN_TCL_STANDARD.
         default:
            break;
      }
      mTvAudioApi.setAudioMode(value);
   }

   public boolean setSoundScene(EnTCLSoundScene scene) {
      int value = 0;
      // Maps the three listed scenes to codes 0 to 2; any other constant sends 0, the same code as
      // EN_TCL_DESKTOP. As with sound mode, getSoundScene reads these codes back by declaration
      // index.
      switch (scene) {
         case EN_TCL_DESKTOP:
            value = 0;
            break;
         case EN_TCL_HANGUP:
            value = 1;
            break;
         case EN_TCL_USER:
            value = 2;
            break;
         default:
            break;
      }

      // False only when the platform returns -1; any other reply means success.
      return mTvAudioApi.setSoundScene(value) == -1 ? false : true;
   }

   public int setSoundWideStereo(int level) {
      return mTvAudioApi.setSoundWideStereo(level);
   }

   public int setSpdifDelay(int delay) {
      return mTvAudioApi.setAudioSpdifDelay(delay);
   }

   public boolean setSpdifOutMode(EnTCLSpdifType spdif) {
      int value = 0;
      // Codes 0 to 3 follow the order OFF, PCM, AUTO, PASSTHROUGH. An unlisted constant sends 0,
      // which is the same as OFF. getSpdifOutMode reads the code back by declaration index.
      switch (spdif) {
         case EN_TCL_OFF:
            value = 0;
            break;
         case EN_TCL_PCM:
            value = 1;
            break;
         case EN_TCL_AUTO:
            value = 2;
            break;
         case EN_TCL_PASSTHROUGH:
            value = 3;
            break;
         default:
            break;
      }

      // Same success rule as setSoundScene: only -1 gives false.
      return mTvAudioApi.setSpdifOutMode(value) == -1 ? false : true;
   }

   public void setSpeakerEnabled(boolean isOn) {
      mTvAudioApi.setAudioSpeakerEnabled(isOn);
   }

   public int setStereoSoundMode(int Mode) {
      return mTvAudioApi.setAudioDtvStereoSoundMode(Mode);
   }

   public boolean setVirtualBassEnabled(boolean flag) {
      // Reported as success unless the platform returns -1.
      return (mTvAudioApi.setVirtualBassEnabled(flag) != -1);
   }

   // set new volume
   public void setVolume(int newVolume) {
      mTvAudioApi.setVolume(newVolume);
   }
}
