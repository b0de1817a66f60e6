/*
 * Wraps the video and audio API singletons for picture and sound settings, turning this package's
 * enums into the integer codes those APIs take and their integer results into booleans or enums.
 * One shared instance is built lazily by getInstance. Its constructor makes a TManager instance
 * for the context before it fetches the two API singletons, and every later call goes through
 * those two fields.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvAudioApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.model.VideoWindowRect;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputLevelType;
import com.ralsadex.tvmanager.vo.EnTCLEchoMode;
import com.ralsadex.tvmanager.vo.EnTCLMixedDimmingMode;
import com.ralsadex.tvmanager.vo.EnTCLPQDemoMode;
import com.ralsadex.tvmanager.vo.ScreenPixelInfo;

import tvos.tv.TManager;

public class TAppManager {
	public static final String TAG = "TAppManager";
	/**
	 * Set only by getInstance, and only once, because the second null check runs under the class
	 * lock.
	 */
	public static TAppManager sInstance;
	public Context mContext;
	public TvVideoApi mTvVideoApi;
	public TvAudioApi mTvAudioApi = null;
	/**
	 * TManager.getInstance is called before the two APIs are fetched. Its return value is not
	 * kept.
	 */
	public TAppManager(Context context) {
		mContext = context;
		TManager.getInstance(mContext);
		mTvVideoApi = TvVideoApi.getInstance();
		mTvAudioApi = TvAudioApi.getInstance();

	}

	/**
	 * Double-checked lazy creation. Only the context passed on the very first call is stored, and
	 * contexts passed on later calls are ignored.
	 */
	public static TAppManager getInstance(Context context) {
		if (null == sInstance) {
			synchronized (TAppManager.class) {
				if (null == sInstance) {
					sInstance = new TAppManager(context);
				}
			}
		}
		return sInstance;
	}
	
	
	
	public boolean enter4K2KMode(int mode) {
		return mTvVideoApi.set4K2KMode(mode);
	}

	public boolean exit4K2KMode(int mode) {
		return mTvVideoApi.set4K2KMode(mode);
	}

	/**
	 * Turns the API's integer into an enum by its ordinal. A negative or too-large result keeps
	 * the off value set above. For example, with three constants, 2 maps to the third constant,
	 * while 3 or -1 gives off.
	 */
	public EnTCLPQDemoMode getDemoMode() {
		EnTCLPQDemoMode tEnTCLPQDemoMode = EnTCLPQDemoMode.EN_TCL_DEMO_OFF;
		int ret = mTvVideoApi.getPQDemoMode();
		if (ret >= 0
				&& ret < EnTCLPQDemoMode.values().length) {
			tEnTCLPQDemoMode =  EnTCLPQDemoMode.values() [ret];
		}
		return tEnTCLPQDemoMode;
	}

	/**
	 * The MP3 input type maps to channel 0 and the mic input type to 1. Any other type, null
	 * included, stays 0 and so reads the MP3 channel.
	 */
	public int getInputLevel(EnTCLAudioInputLevelType type) {
		int audioInputType = 0;
		int ret=0;
		 if (type == EnTCLAudioInputLevelType.EN_TCL_AUD_PREMIXER_KTV_MP3_IN) {
	            audioInputType = 0;
	        } else if (type == EnTCLAudioInputLevelType.EN_TCL_AUD_PREMIXER_KTV_MIC_IN) {
	            audioInputType = 1;
	        }
		// When the audio API is null the method returns 0 instead of calling it.
		if(mTvAudioApi!=null){
			ret= mTvAudioApi.getKtvVolume(audioInputType);
		}
		return ret;
	}

	/**
	 * Same ordinal mapping as getDemoMode. Out-of-range results fall back to the normal mode.
	 */
	public EnTCLMixedDimmingMode getMixedDimmingMode() {
		EnTCLMixedDimmingMode tEnTCLMixedDimmingMode = EnTCLMixedDimmingMode.EN_TCL_MIXED_DIMMING_MODE_NORMAL;
		int ret = mTvVideoApi.getMixedDimmingMode();
		if (ret >= 0
				&& ret < EnTCLMixedDimmingMode.values().length) {
			tEnTCLMixedDimmingMode =  EnTCLMixedDimmingMode.values()[ret];
		}
		return tEnTCLMixedDimmingMode;
	}

	/**
	 * Packs the four arguments into a VideoWindowRect and copies the API's result field by field
	 * into this package's ScreenPixelInfo. When the API returns null, the caller gets a freshly
	 * constructed object rather than null.
	 */
	public ScreenPixelInfo getPixelInfo(int x, int y, int w, int h) {
		ScreenPixelInfo tScreenPixelInfo = new ScreenPixelInfo();
		VideoWindowRect showRect = new VideoWindowRect();
		showRect.x = x;
		showRect.y = y;
		showRect.width = w;
		showRect.height = h;
		com.ralsadex.tosapi.model.ScreenPixelInfo 
		ScreenPixelInfo = mTvVideoApi.getPixelInfo(showRect);
		if(ScreenPixelInfo!=null){
			tScreenPixelInfo.u32ReportPixelInfo_Version = ScreenPixelInfo.u32ReportPixelInfo_Version;
			tScreenPixelInfo.u16ReportPixelInfo_Length = ScreenPixelInfo.u16ReportPixelInfo_Length;
			// Only the stage's position carries across, so the two stage enums must list their
			// values in the same order. A null source stage becomes ordinal 0.
			tScreenPixelInfo.enStage = com.ralsadex.tvmanager.vo.ScreenPixelInfo.EnTCLPixelRGBStage.values()[ScreenPixelInfo.enStage==null?0:ScreenPixelInfo.enStage.ordinal()];
			tScreenPixelInfo.u16RepWinColor = ScreenPixelInfo.u16RepWinColor;
			tScreenPixelInfo.u16XStart = ScreenPixelInfo.u16XStart;
			tScreenPixelInfo.u16XEnd = ScreenPixelInfo.u16XEnd;
			tScreenPixelInfo.u16YStart = ScreenPixelInfo.u16YStart;
			tScreenPixelInfo.u16YEnd = ScreenPixelInfo.u16YEnd;
			tScreenPixelInfo.u16RCrMin = ScreenPixelInfo.u16RCrMin;
			tScreenPixelInfo.u16RCrMax = ScreenPixelInfo.u16RCrMax;
			tScreenPixelInfo.u16GYMin = ScreenPixelInfo.u16GYMin;
			tScreenPixelInfo.u16GYMax = ScreenPixelInfo.u16GYMax;
			tScreenPixelInfo.u16BCbMin = ScreenPixelInfo.u16BCbMin;
			tScreenPixelInfo.u16BCbMax = ScreenPixelInfo.u16BCbMax;
			tScreenPixelInfo.u32RCrSum = ScreenPixelInfo.u32RCrSum;
			tScreenPixelInfo.u32GYSum = ScreenPixelInfo.u32GYSum;
			tScreenPixelInfo.u32BCbSum = ScreenPixelInfo.u32BCbSum;
			tScreenPixelInfo.bShowRepWin = ScreenPixelInfo.bShowRepWin;
			tScreenPixelInfo.tmpStage = ScreenPixelInfo.tmpStage;
		}
		return tScreenPixelInfo;
	}

	/**
	 * Only -1 counts as failure here, so any other return value, including other negatives, gives
	 * true. The echo, input-level, key-shift, mute and stop methods below follow the same rule.
	 */
	public boolean obtainMicData(String alsaName) {
		boolean res = true;
		int ret = mTvAudioApi.obtainMicData(alsaName);
		if(ret==-1){
			res= false;
		}
		return res;
	}

	/**
	 * Returns the API's raw code. A null mode skips the call and returns -1.
	 */
	public int setDemoMode(EnTCLPQDemoMode mode, int value) {
		int ret= -1;
		if (mode != null) {
			int demoMode = mode.ordinal();
			ret = mTvVideoApi.setPQDemoMode(demoMode);
		}
		return ret;
	}

	/**
	 * Unlike the -1 checks elsewhere, success here requires exactly 0. A null mode yields -1 and
	 * therefore false.
	 */
	public boolean setDemoMode(EnTCLPQDemoMode mode) {
		int ret= -1;
		if (mode != null) {
			int demoMode = mode.ordinal();
			ret = mTvVideoApi.setPQDemoMode(demoMode);
		}
		if(ret==0){
			return true;
		}
		return false;
	}

	/**
	 * The echo mode goes to the API as its ordinal, so the API's numbering has to follow the enum
	 * order.
	 */
	public boolean setEchoMode(boolean echoEnable, EnTCLEchoMode mode) {
		boolean res = true;
		int tvMode=mode.ordinal();
		int ret=mTvAudioApi.setEchoMode(echoEnable, tvMode);
		if(ret==-1){
			res=false;
		}
		return res;
	}

	public int setGPUDDRWeight(int value) {
		int status = 0;

		return status;
	}

	public boolean setInputLevel(EnTCLAudioInputLevelType type, int Level) {
		int audioInputType = 0;
		boolean res = true;
		if (type == EnTCLAudioInputLevelType.EN_TCL_AUD_PREMIXER_KTV_MP3_IN) {
			audioInputType = 0;
		} else if (type == EnTCLAudioInputLevelType.EN_TCL_AUD_PREMIXER_KTV_MIC_IN) {
			audioInputType = 1;
		}
		int ret=mTvAudioApi.setKtvVolume(audioInputType, Level);
		if(ret==-1){
			res= false;
		}
		return res;
	}

	public boolean setKeyShift(boolean bEnable, int value) {
		boolean res = true;
		int ret=mTvAudioApi.setKeyShift(bEnable, value);
		if(ret==-1){
			res= false;
		}

		return res;
	}

	public boolean setMicrophoneMute(boolean bEnable) {
		boolean res = true;
		int ret=mTvAudioApi.setMicrophoneMute(bEnable);
		if(ret==-1){
			res= false;
		}
		return res;
	}

	/**
	 * mode and Ctrl must both be non-null, because switching on a null enum throws
	 * NullPointerException. Mode OFF maps to 0, ON to 1 and any other mode to 2. Ctrl SAVE maps to
	 * 1, EXEC_SAVE to 2 and any other value to 0. For example, (ON, EXEC_SAVE) sends (1, 2).
	 */
	public boolean setMixedDimmingMode(EnTCLMixedDimmingMode mode,
			EnTCLActCtrl Ctrl) {
		boolean res = false;
		int tvMode=0;
		int tvCtrl=0;
		switch (mode) {
		case EN_TCL_MIXED_DIMMING_MODE_OFF:
			tvMode=0;
			break;
		case EN_TCL_MIXED_DIMMING_MODE_ON:
			tvMode=1;
			break;
		default:
			tvMode=2;
			break;
		}
		switch (Ctrl) {
		case EN_TCL_ACT_SAVE:
			tvCtrl=1;
			break;
		case EN_TCL_ACT_EXEC_SAVE:
			tvCtrl=2;
			break;
		default:
			break;
		}
		res=mTvVideoApi.setMixedDimmingMode(tvMode,tvCtrl);
		return res;
	}

	public boolean stopObtainMicData(String alsaName) {
		boolean res = true;
		int ret=mTvAudioApi.stopObtainMicData(alsaName);
		if(ret==-1){
			res= false;
		}
		return res;
	}

}
