package tvos.tv.picture;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.TTvUtils;
import com.ralsadex.tvmanager.listener.THandlerAddCallback;
import com.ralsadex.tvmanager.vo.EnPictureQualityAIpq;
import com.ralsadex.tvmanager.vo.EnPictureQualityFunctionInfo;
import com.ralsadex.tvmanager.vo.EnPictureQualityHistogramMode;
import com.ralsadex.tvmanager.vo.EnPictureQualityPanelInfo;
import com.ralsadex.tvmanager.vo.EnPictureQualitySetting;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCLColorType;
import com.ralsadex.tvmanager.vo.EnTCLEnergySaving;
import com.ralsadex.tvmanager.vo.EnTCLMemcLevel;
import com.ralsadex.tvmanager.vo.EnTCLMotionClarityMode;
import com.ralsadex.tvmanager.vo.EnTCLMsgToDBC;
import com.ralsadex.tvmanager.vo.EnTCLPanelMode;
import com.ralsadex.tvmanager.vo.EnTCLPicSetting;
import com.ralsadex.tvmanager.vo.EnTCLPictureBlackStretchMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureDeContourLevel;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMpegNRMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureNoiseReductionMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureRGBMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureReset;
import com.ralsadex.tvmanager.vo.EnTCLPictureType;
import com.ralsadex.tvmanager.vo.EnTCLPictureView;
import com.ralsadex.tvmanager.vo.EnTCLPictureWhiteBalanceType;
import com.ralsadex.tvmanager.vo.EnTCLPqSpecialEffect;
import com.ralsadex.tvmanager.vo.EnTCLSourceType;
import com.ralsadex.tvmanager.vo.EnTCLVgaAutoAdjustResult;
import com.ralsadex.tvmanager.vo.EnTCLVideoMode;
import com.ralsadex.tvmanager.vo.EnTCLVideoMuteLevel;
import com.ralsadex.tvmanager.vo.EnTCLVideoWindowState;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.TCLPictureHdrmodeSupport;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;

public class TPictureManager implements THandlerAddCallback {
	public Context mContext;
	public TvVideoApi mTvVideoApi;
	public static final String TAG = "TPictureManager";
	public HandlerThread mAtvThread;
	public TManagerInner mTManager;
	public TEventRegister mTEventRegister;
	public int mListenerId0 = 0;
	public int mListenerId1 = 0;
	public int mListenerId2 = 0;
	public int mListenerId3 = 0;
	public static final int MESSAGE_VGA_AUTO_ADJUST = 121;
	public static TPictureManager sInstance;
	public final AtvHandler mAtvHandler;
	public PictureEventListener mPictureEventListener;
	public TCLPictureHdrmodeSupport PictureHdrmodeSupport;
	public static final String BUNDLE_SCALE_WINDOW_X = "x";
	public static final String BUNDLE_SCALE_WINDOW_Y = "y";
	public static final String BUNDLE_SCALE_WINDOW_WIDTH = "width";
	public static final String BUNDLE_SCALE_WINDOW_HEIGHT = "height";

	public class AtvHandler extends Handler {
		public AtvHandler(Looper looper) {
			super(looper);
			TUtils.logd(TAG, "AtvHandler constructor...");
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MESSAGE_VGA_AUTO_ADJUST) {
				// Defaults to the success status, so any result that matches none of the three
				// branches below is still reported as a successful adjust.
				int ordinalSourceStatusCallbackInfo = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_SUCESSED
						.ordinal();
				TUtils.logd(TAG, " received MESSAGE_VGA_AUTO_ADJUST");
				int result = msg.arg1;
				TUtils.logd(TAG, "will mVgaAutoAdjustCallback.onVgaAutoAdjust(), result:" + result);
				Message message = Message.obtain();
				// The result is compared by ordinal because onVgaAutoAdjust packs
				// EnTCLVgaAutoAdjustResult ordinals into arg1. Reordering either enum changes
				// which status is reported.
				if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_SUCESSED.ordinal()) {
					ordinalSourceStatusCallbackInfo = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_SUCESSED
							.ordinal();
				} else if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_FAILED.ordinal()) {
					ordinalSourceStatusCallbackInfo = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_FAILED
							.ordinal();
				} else if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_TIMEOUT.ordinal()) {
					ordinalSourceStatusCallbackInfo = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_TIMEOUT.ordinal();
				}
				message.what = ordinalSourceStatusCallbackInfo;
				// Handler id 0 is the same id this class registers with through
				// addHanderAddedCallback, and the same one PictureEventListener sends to.
				mTManager.sendMessage(TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE, message);

			}
		}
	}

	public TPictureManager(Context context) throws Exception {
		mContext = context;
		mTvVideoApi = TvVideoApi.getInstance();
		// A dedicated looper thread receives the auto-adjust result. The thread is started before
		// getLooper() is called, since getLooper() blocks until the thread has begun looping.
		mAtvThread = new HandlerThread("AtvThread");
		mAtvThread.start();
		mAtvHandler = new AtvHandler(mAtvThread.getLooper());
		mTvVideoApi = TvVideoApi.getInstance();
		mPictureEventListener = new PictureEventListener();
		// Passing null relies on TManager already being set up. The cast assumes the returned
		// instance is a TManagerInner.
		mTManager = (TManagerInner) TManager.getInstance(null);
		// Registers this object so that onHanderAdded is called once the handler for id 0 exists.
		// Event listeners are registered there, not here.
		mTManager.addHanderAddedCallback(TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE, this);
	}

	/**
	 * This is a lazy double-checked singleton. sInstance is not volatile, so the unsynchronized
	 * first check depends on the memory model for safe publication.
	 */
	public static TPictureManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (TPictureManager.class) {
				if (sInstance == null) {
					try {
						// The context passed on the first call is the one kept. Later calls ignore
						// their argument.
						sInstance = new TPictureManager(context);
					} catch (Exception e) {
						// If construction throws, the method returns null, and the next call tries
						// again.
						sInstance = null;
					}
				}
			}
		}
		return sInstance;
	}

	/**
	 * The method can be invoked more than once. Each listener id stays non-zero after its first
	 * successful registration, so repeated calls do not register duplicates.
	 */
	public void onHanderAdded(int Id) {
		// The event register is fetched on every call, even for ids other than 0, so
		// mTEventRegister always reflects the latest value.
		mTEventRegister = mTManager.getEventRegister();
		if (Id == TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE) {
			// With no register available, nothing is registered. A later call to onHanderAdded(0)
			// can still complete the registration.
			if (mTEventRegister == null) {
				return;
			}
			try {
				// 11: light value, 21: HDR type changed, 25: video mute, 26: signal info changed
				if (mListenerId0 == 0) {
					// Registration relies on the returned id being non-zero on success. A zero
					// return leaves the slot open, so the next call retries.
					mListenerId0 = mTEventRegister.registerEventListener(11, mPictureEventListener);
				}
				if (mListenerId1 == 0) {
					mListenerId1 = mTEventRegister.registerEventListener(21, mPictureEventListener);
				}
				if (mListenerId2 == 0) {
					mListenerId2 = mTEventRegister.registerEventListener(25, mPictureEventListener);
				}
				if (mListenerId3 == 0) {
					mListenerId3 = mTEventRegister.registerEventListener(26, mPictureEventListener);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Any value other than -1 counts as success. The native result is reduced to two outcomes
	 * here, so the timeout branch in AtvHandler is never reached from this path.
	 */
	private void onVgaAutoAdjust(int result) {
		Message message = mAtvHandler.obtainMessage(MESSAGE_VGA_AUTO_ADJUST);
		message.arg1 = result == -1 ? EnTCLVgaAutoAdjustResult.EN_TCL_END_FAILED.ordinal()
				: EnTCLVgaAutoAdjustResult.EN_TCL_END_SUCESSED.ordinal();
		message.sendToTarget();
	}

	/**
	 * mTvVideoApi.autoPc() is a blocking call on the caller's thread. Only the result report is
	 * handed to the AtvHandler thread.
	 */
	public void autoPc() {
		System.currentTimeMillis();
		int result = mTvVideoApi.autoPc();
		System.currentTimeMillis();
		onVgaAutoAdjust(result);
	}

	public class PictureEventListener implements ITypedEventListener {
		/**
		 * The event type numbers match those registered in onHanderAdded: 11, 21, 25 and 26.
		 * Unknown types are dropped without sending anything.
		 */
		public void onEvent(int type, int param1, int param2, int param3, int reserve) {
			// A pooled Message is obtained before the type check. On the return path for unknown
			// types it is never sent or recycled.
			Message msg = Message.obtain();
			if (type == 21) {
				msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_HDR_CHANGED.ordinal();
				// For HDR, signal-info and mute events, param1 is not forwarded. The payload
				// starts at param2.
				msg.arg1 = param2;
				msg.arg2 = param3;

			} else if (type == 11) {
				Bundle data = new Bundle();
				msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_LIGHT_SENSOR_PROCESS.ordinal();
				// Light-sensor data goes in a Bundle under the keys "LightVal" and "LightStatus",
				// instead of arg1 and arg2.
				data.putInt("LightVal", param1);
				data.putInt("LightStatus", param2);
				msg.setData(data);
			} else if (type == 26) {
				msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_SIGNAL_INFO_CHANGED.ordinal();
				msg.arg1 = param2;
				msg.arg2 = param3;
				TUtils.logd(TAG, " received EN_TCL_SIGNAL_INFO_CHANGED, param1 = " + param2 + "param2 = " + param3);
			} else if (type == 25) {
				msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_VIDEO_MUTE.ordinal();
				msg.arg1 = param2;
				TUtils.logd(TAG, " received VIDEO_MUTE_EVENT, mute = " + param2);
			} else {
				return;
			}
			mTManager.sendMessage(TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE, msg);
		}
	}

	/**
	 * @brief the function is used to crop video window.
	 *
	 * @param win   the enum of EnTCLWindow.
	 * @param windowRect  the context of VideoWindowRect.
	 * 
	 */
	public void cropVideoWindow(EnTCLWindow win, VideoWindowRect windowRect) {
		TUtils.logd(TAG, "in cropVideoWindow():wind=" + win + ",windowRect=" + windowRect);
		if (windowRect != null) {
			// An all -1 rect or an all 65535 rect means full screen. It is rewritten to all zeros
			// before the native call.
			if ((windowRect.x == -1 && windowRect.y == -1 && windowRect.width == -1 && windowRect.height == -1)
					|| (windowRect.x == 65535 && windowRect.y == 65535 && windowRect.width == 65535 && windowRect.height == 65535)) {
				// This rewrite changes the caller's VideoWindowRect object in place.
				windowRect.x = 0;
				windowRect.y = 0;
				windowRect.width = 0;
				windowRect.height = 0;

				TUtils.logd(TAG, "cropVideoWindow full screen..");
			}
			// Native exceptions are swallowed, so the caller gets no sign that the crop failed.
			try {
				mTvVideoApi.setCropWindow(win.ordinal(), windowRect.x, windowRect.y, windowRect.width, windowRect.height);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * @brief the function is used to display video window.
	 *
	 * @param win   the enum of EnTCLWindow.
	 * @param windowRect  the context of VideoWindowRect.
	 * 
	 */
	public void displayVideoWindow(EnTCLWindow win, VideoWindowRect windowRect) {
		TUtils.logd(TAG, "in displayVideoWindow():wind=" + win + ",windowRect=" + windowRect);
		if (windowRect != null) {
			// Uses the same full-screen rule as cropVideoWindow: all -1 or all 65535 becomes
			// 0,0,0,0, and the caller's rect is changed in place.
			if ((windowRect.x == -1 && windowRect.y == -1 && windowRect.width == -1 && windowRect.height == -1)
				|| (windowRect.x == 65535 && windowRect.y == 65535 && windowRect.width == 65535 && windowRect.height == 65535)) {
				windowRect.x = 0;
				windowRect.y = 0;
				windowRect.width = 0;
				windowRect.height = 0;

				TUtils.logd(TAG, "displayVideoWindow full screen..");
			}
			try {
				mTvVideoApi.setDisplayWindow(win.ordinal(), windowRect.x, windowRect.y, windowRect.width, windowRect.height);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * @brief the function is used to scale video window.
	 *
	 * @param win   the enum of EnTCLWindow.
	 * @param windowRect  the context of VideoWindowRect.
	 * 
	 */
	public void scaleVideoWindow(EnTCLWindow win, VideoWindowRect windowRect) {
		TUtils.logd(TAG, "in scaleVideoWindow():wind=" + win + ",windowRect=" + windowRect);
		if (windowRect != null) {
			// Uses the same full-screen rule as cropVideoWindow: all -1 or all 65535 becomes
			// 0,0,0,0, and the caller's rect is changed in place.
			if ((windowRect.x == -1 && windowRect.y == -1 && windowRect.width == -1 && windowRect.height == -1)
					|| (windowRect.x == 65535 && windowRect.y == 65535 && windowRect.width == 65535 && windowRect.height == 65535)) {
				windowRect.x = 0;
				windowRect.y = 0;
				windowRect.width = 0;
				windowRect.height = 0;

				TUtils.logd(TAG, "scaleVideoWindow full screen..");
			}
			try {
				mTvVideoApi.scaleVideoWindow(win.ordinal(), windowRect.x, windowRect.y, windowRect.width, windowRect.height);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * @brief the function is used to set aspect ratio.
	 *
	 * @param ratio   the enum of EnTCLAspectRatio.
	 * 
	 */
	public void setAspectRatio(EnTCLAspectRatio ratio) {
		if (ratio != null) {
			// Enum values not listed below send native type 0. The native numbering does not
			// follow the enum order: for example, 16X9 is 1 and 4X3 is 2.
			int nativeType = 0;
			switch(ratio) {
				case EN_TCL_SUPERLIVE:
					nativeType = 3;
					break;
				case EN_TCL_4X3:
					nativeType = 2;
					break;
				case EN_TCL_16X9:
					nativeType = 1;
					break;
			    case EN_TCL_CINERAMA:
					nativeType = 4;
					break;
				case EN_TCL_14X9_ZOOM:
					nativeType = 5;
					break;
			    case EN_TCL_16X9_ZOOM:
				    nativeType = 6;
			    	break;
				case EN_TCL_16X9_ZOOMUP:
					nativeType = 7;
					break;
				case EN_TCL_14X9:
					nativeType = 8;
					break;
				case EN_TCL_STRETCH_ZOOM:
					nativeType = 9;
					break;
				case EN_TCL_WIDE_ZOOM:
					nativeType = 10;
					break;
				case EN_TCL_ZOOM_2:
					nativeType = 11;
					break;
				case EN_TCL_WIDE_ZOOM2:
					nativeType = 12;
					break;
				case EN_TCL_NATIVE:
					nativeType = 13;
		        	break;
				case EN_TCL_DOT_BY_DOT:
					nativeType = 14;
		        	break;
				default:
					break;
			}
			mTvVideoApi.setAspectRatio(nativeType);
		}
	}

	/**
	 * @brief the function is used to get aspect ratio.
	 * 
	 *
	 * @return EnTCLAspectRatio    aspect ratio type.
	 * 
	 */
	public EnTCLAspectRatio getAspectRatio() {
		EnTCLAspectRatio ratio = EnTCLAspectRatio.EN_TCL_16X9;
		int nativeRatio = mTvVideoApi.getAspectRatio();
		// The native value is mapped back with the same numbering as setAspectRatio. An unknown
		// value falls back to EN_TCL_16X9.
		switch (nativeRatio) {
			case 1:
				ratio = EnTCLAspectRatio.EN_TCL_16X9;
				break;
			case 2:
				ratio = EnTCLAspectRatio.EN_TCL_4X3;
				break;
			case 3:
				ratio = EnTCLAspectRatio.EN_TCL_SUPERLIVE;
				break;
			case 4:
				ratio = EnTCLAspectRatio.EN_TCL_CINERAMA;
				break;
			case 5:
				ratio = EnTCLAspectRatio.EN_TCL_14X9_ZOOM;
				break;
			case 6:
				ratio = EnTCLAspectRatio.EN_TCL_16X9_ZOOM;
				break;
			case 7:
				ratio = EnTCLAspectRatio.EN_TCL_16X9_ZOOMUP;
				break;
			case 8:
				ratio = EnTCLAspectRatio.EN_TCL_14X9;
				break;
			case 9:
				ratio = EnTCLAspectRatio.EN_TCL_STRETCH_ZOOM;
				break;
			case 10:
				ratio = EnTCLAspectRatio.EN_TCL_WIDE_ZOOM;
				break;
			case 11:
				ratio = EnTCLAspectRatio.EN_TCL_ZOOM_2;
				break;
			case 12:
				ratio = EnTCLAspectRatio.EN_TCL_WIDE_ZOOM2;
				break;
			case 13:
				ratio = EnTCLAspectRatio.EN_TCL_NATIVE;
				break;
			case 14:
				ratio = EnTCLAspectRatio.EN_TCL_DOT_BY_DOT;
				break;
			default:
				break;
		}
		return ratio;
	}

	/**
	 * @brief the function is used to set color temperature.
	 *
	 * @param colorTemperature  the enum of ColorTemperature.
	 * 
	 */
	public void setColorTemperature(EnTCLColorTemperature colorTemperature) {
		if (colorTemperature != null) {
			// The native value is the enum ordinal, both here and in getColorTemperature, so the
			// enum order must match the native order.
			mTvVideoApi.setColorTemperature(colorTemperature.ordinal());
		}
	}

	/**
	 * @brief the function is used to get color temperature.
	 * 
	 *
	 * @return EnTCLColorTemperature    color temperature type.
	 * 
	 */
	public EnTCLColorTemperature getColorTemperature() {
		EnTCLColorTemperature ratio = EnTCLColorTemperature.EN_TCL_STANDARD;
		int nativeRatio = mTvVideoApi.getColorTemperature();
		// Out-of-range native values fall back to EN_TCL_STANDARD.
		if ((nativeRatio >= 0) && (nativeRatio < EnTCLColorTemperature.values().length)) {
			ratio = EnTCLColorTemperature.values()[nativeRatio];
		}
		return ratio;
	}

	/**
	 * @brief the function is used to set backlight.
	 *
	 * @param value  .
	 * 
	 */
	public void setBacklight(int value) {
		mTvVideoApi.setBacklight(value);
	}

	/**
	 * @brief the function is used to get backlight.
	 * 
	 *
	 * @return int   value.
	 * 
	 */
	public int getBacklight() {
		return mTvVideoApi.getBacklight();
	}

	/**
	 * @brief the function is used to set blurLevel.
	 *
	 * @param value  .
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setBlurLevel(int value) {
		// Only -1 is treated as failure. Other negative codes report success.
		return mTvVideoApi.setBlurLevel(value) != -1;
	}

	/**
	 * @brief the function is used to get blurLevel.
	 * 
	 * @return int   value.
	 * 
	 */
	public int getBlurLevel() {
		return mTvVideoApi.getBlurLevel();
	}

	/**
	 * @brief the function is used to set brightness.
	 *
	 * @param value  .
	 * 
	 */
	public void setBrightness(int value) {
		mTvVideoApi.setBrightness(value);
	}

	/**
	 * @brief the function is used to get brightness.
	 *
	 * @return int  value.
	 * 
	 */
	public int getBrightness() {
		return mTvVideoApi.getBrightness();
	}

	/**
	 * @brief the function is used to set 3D color enhance.
	 *
	 * @param value  .
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setColorEnhance(boolean value) {
		return mTvVideoApi.setColorEnhance(value) != -1;
	}

	/**
	 * @brief the function is used to get 3D color enhance.
	 *
	 * @return boolean  value.
	 * 
	 */
	public boolean getColorEnhance() {
		return mTvVideoApi.getColorEnhance();
	}

	/**
	 * @brief the function is used to set color gamma.
	 *
	 * @return boolean  true:success  false:fail.
	 * 
	 */
	public boolean setColorGammaEnable(int index, int value) {
		return mTvVideoApi.setColorGammaEnable(index, value);
	}

	/**
	 * @brief the function is used to get color gamma.
	 *
	 * @return int  value.
	 * 
	 */
	public int getColorGammaEnable() {
		return mTvVideoApi.getColorGammaEnable();
	}

	/**
	 * @brief the function is used to set color gamma interval.
	 *
	 * @param value  .
	 * 
	 */
	public boolean setColorGammaInterval(int index, int value) {
		return mTvVideoApi.setColorGammaInterval(index, value);
	}

	/**
	 * @brief the function is used to get color gamma interval.
	 * 
	 * @return int   value.
	 * 
	 */
	public int getColorGammaInterval() {
		return mTvVideoApi.getColorGammaInterval();
	}

	/**
	 * @brief the function is used to set color gamma param.
	 *
	 * @param value  .
	 * 
	 */
	public boolean setColorGammaParam(EnTCLColorType type, int index, int value) {
		return mTvVideoApi.setColorGammaParam(type, index, value);
	}

	/**
	 * @brief the function is used to get color gamma param.
	 * 
	 * @return int   value.
	 * 
	 */
	public int getColorGammaParam(EnTCLColorType type) {
		return mTvVideoApi.getColorGammaParam(type);
	}

	/**
	 * @brief the function is used to set color space mode.
	 *
	 * @param value  .
	 * 
	 */
	public boolean setColorSpaceMode(int index, int value) {
		return mTvVideoApi.setColorSpaceMode(index, value);
	}

	/**
	 * @brief the function is used to get color space mode.
	 * 
	 * @return int   value.
	 * 
	 */
	public int getColorSpaceMode() {
		return mTvVideoApi.getColorSpaceMode();
	}

	/**
	 * @brief the function is used to set color space param.
	 *
	 * @param value  .
	 * 
	 */
	public boolean setColorSpaceParam(EnTCLColorType type, int index, int value) {
		return mTvVideoApi.setColorSpaceParam(type, index, value);
	}

	/**
	 * @brief the function is used to get color space param.
	 * 
	 * @return int   value.
	 * 
	 */
	public int getColorSpaceParam(EnTCLColorType type) {
		return mTvVideoApi.getColorSpaceParam(type);
	}

	/**
	 * @brief the function is used to set color space type.
	 *
	 * @param value  .
	 * 
	 */
	public boolean setColorSpaceType(int index, int value) {
		return mTvVideoApi.setColorSpaceType(index, value);
	}

	/**
	 * @brief the function is used to get color space type.
	 * 
	 * @return int   value.
	 * 
	 */
	public int getColorSpaceType() {
		return mTvVideoApi.getColorSpaceType();
	}

	/**
	 * @brief the function is used to get color paramter support.
	 * 
	 * @return int   value.
	 * 
	 */
	public int getColorParamterSupport() {
		return mTvVideoApi.getColorParamterSupport();
	}

	/**
	 * @brief the function is used to set contrast.
	 *
	 * @param value  .
	 * 
	 */
	public void setContrast(int value) {
		mTvVideoApi.setContrast(value);
	}

	/**
	 * @brief the function is used to get contrast.
	 * 
	 * @return int   value.
	 * 
	 */
	public int getContrast() {
		return mTvVideoApi.getContrast();
	}

	/**
	 * @brief the function is used to set dcc.
	 *
	 * @param enabled  .
	 * 
	 */
	public void setDccEnabled(boolean enabled) {
		// Booleans are sent as 1 or 0. The matching getter treats any value greater than 0 as
		// enabled.
		mTvVideoApi.setDcc(enabled ? 1 : 0);
	}

	/**
	 * @brief the function is used to get Dcc.
	 * 
	 * @return boolean   value.
	 * 
	 */
	public boolean getDccEnabled() {
		return mTvVideoApi.getDcc() > 0;
	}

	/**
	 * @brief the function is used to set hue.
	 *
	 * @param value  .
	 * 
	 */
	public void setHue(int value) {
		mTvVideoApi.setHue(value);
	}

	/**
	 * @brief the function is used to get hue.
	 * 
	 * @return int   value.
	 * 
	 */
	public int getHue() {
		return mTvVideoApi.getHue();
	}

	/**
	 * @brief the function is used to set light sensor.
	 *
	 * @param enabled  .
	 * 
	 */
	public void setLightSensor(boolean enabled) {
		mTvVideoApi.setLightSensor(enabled ? 1 : 0);
	}

	/**
	 * @brief the function is used to get light sensor.
	 * 
	 * @return boolean   value.
	 * 
	 */
	public boolean getLightSensor() {
		return mTvVideoApi.getLightSensor() > 0;
	}

	/**
	 * @brief the function is used to set nature light.
	 *
	 * @param enabled  .
	 * 
	 */
	public void setNatureLightEnabled(boolean enabled) {
		mTvVideoApi.setNatureLight(enabled ? 1 : 0);
	}

	/**
	 * @brief the function is used to get nature light.
	 * 
	 * @return boolean   value.
	 * 
	 */
	public boolean getNatureLightEnabled() {
		return mTvVideoApi.getNatureLight() > 0;
	}

	/**
	 * @brief the function is used to set energy saving.
	 *
	 * @param energySaving  .
	 * 
	 */
	public boolean setEnergySaving(EnTCLEnergySaving energySaving) {
		// A null argument skips the native call and returns false.
		int result = -1;
		if (energySaving != null) {
			result = mTvVideoApi.setEnergySaving(energySaving.ordinal());
		}
		return result >= 0;
	}

	/**
	 * @brief the function is used to enable or disable backlight.
	 *
	 * @param enabled  .
	 * 
	 */
	public boolean setBacklightEnabled(boolean enabled) {
		int result = mTvVideoApi.setBacklightEnable(enabled);
		// The system property is updated only on an exact 0 result. A positive result still
		// returns true but leaves the property unchanged.
		if (result == 0) {
			SystemProperties.set("sys.tcl.bl.status", enabled ? "on" : "off");
		}
		return result >= 0;
	}
	
	/**
	 * @brief the function is used to get energy saving.
	 * 
	 *
	 * @return EnTCLEnergySaving    energy saving type.
	 * 
	 */
	public EnTCLEnergySaving getEnergySaving() {
		EnTCLEnergySaving energySaving = EnTCLEnergySaving.EN_TCL_ENERGY_SAVING_OFF;
		int nativeSave = mTvVideoApi.getEnergySaving();
		// Out-of-range native values fall back to EN_TCL_ENERGY_SAVING_OFF.
		if ((nativeSave >= 0) && (nativeSave < EnTCLEnergySaving.values().length)) {
			energySaving = EnTCLEnergySaving.values()[nativeSave];
		}
		return energySaving;
	}

	/**
	 * @brief the function is used to set gamma.
	 *
	 * @param value  .
	 * 
	 */
	public boolean setGamma(int value) {
		return mTvVideoApi.setGamma(value) >= 0;
	}

	/**
	 * @brief the function is used to set gDiv of backlight.
	 *
	 * @param value  .
	 * 
	 */
	public boolean setGraphicBacklight(int value) {
		return mTvVideoApi.setGraphicBacklight(value) >= 0;
	}

	/**
	 * @brief the function is used to get gamma.
	 * 
	 *
	 * @return int   value.
	 * 
	 */
	public int getGamma() {
		return mTvVideoApi.getGamma();
	}

	/**
	 * @brief the function is used to set judderLevel.
	 *
	 * @param value  .
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setJudderLevel(int value) {
		return mTvVideoApi.setJudderLevel(value) != -1;
	}
	
	/**
	 * @brief the function is used to get gDiv of backlight.
	 * 
	 *
	 * @return int   value.
	 * 
	 */
	public int getGraphicBacklight() {
		return mTvVideoApi.getGraphicBacklight();
	}

	/**
	 * @brief the function is used to get judderLevel.
	 * 
	 * @return int   value.
	 * 
	 */
	public int getJudderLevel() {
		return mTvVideoApi.getJudderLevel();
	}

	/**
	 * @brief the function is used to set LED motion clarity.
	 *
	 * @param index  .
	 * @param value  .
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setLedMotionClarity(int index, int value) {
		return mTvVideoApi.setLedMotionClarity(index, value);
	}

	/**
	 * @brief the function is used to get LED motion clarity.
	 * 
	 *
	 * @return int   value.
	 * 
	 */
	public int getLedMotionClarity() {
		return mTvVideoApi.getLedMotionClarity();
	}

	/**
	 * @brief the function is used to get motion mode use flag.
	 * 
	 *
	 * @return boolean   true:use, false:unuse.
	 * 
	 */
	public boolean getMotionModeUsed(EnTCLMotionClarityMode motionMode) {
		return mTvVideoApi.getMotionModeIsUse(motionMode);
	}
	
	/**
	 * @brief the function is used to get memc level.
	 * 
	 *
	 * @return EnTCLMemcLevel    memc type.
	 * 
	 */
	public EnTCLMemcLevel getMemcLevel() {
		EnTCLMemcLevel memcLevel = EnTCLMemcLevel.EN_TCL_MEMC_CLOSE;
		int nativeRatio = mTvVideoApi.getMemc();
		// Out-of-range native values, including -1, fall back to EN_TCL_MEMC_CLOSE.
		if (nativeRatio > -1 && nativeRatio < EnTCLMemcLevel.values().length) {
			memcLevel = EnTCLMemcLevel.values()[nativeRatio];
		}
		return memcLevel;
	}

	/**
	 * @brief the function is used to set memc level.
	 *
	 * @param level    the enum of EnTCLMemcLevel.
	 * 
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setMemcLevel(EnTCLMemcLevel level) {
		// The level is not null-checked, so a null level throws from the switch. Unlisted enum
		// values send 0.
		int memc = 4;
		switch (level) {
			case EN_TCL_MEMC_CLOSE :
				memc = 0;
				break;
			case EN_TCL_MEMC_LOW :
				memc = 1;
				break;
			case EN_TCL_MEMC_MID :
				memc = 2;
				break;
			case EN_TCL_MEMC_HIGH :
				memc = 3;
				break;
			case EN_TCL_MEMC_CUSTOMER :
				memc = 4;
				break;
			default:
				memc = 0;
				break;
		}
		return mTvVideoApi.setMemc(memc) != -1;
	}

	public boolean setAndUpdatePictureSetting(EnTCLPicSetting type, int array, boolean flag) {
		// Only -1 counts as failure.
		int api = mTvVideoApi.setAndUpdatePictureSetting(type.ordinal(), array, flag);
		return api != -1;
	}

	/**
	 * @brief the function is used to get memc support.
	 *
	 * 
	 * @return boolean  true:support  false:not support.
	 */
	public boolean isMemcSupport() {
		// Only an exact 1 means supported.
		return mTvVideoApi.isMemcSupport() == 1;
	}

	/**
	 * @brief the function is used to get panel dimensions.
	 *
	 * @return int   value.
	 * 
	 */
	public int getPanelDimensions() {
		return mTvVideoApi.getPanelDimensions();
	}
	
	public String getPanelNameDescription()
	{
       return mTvVideoApi.getPanelNameDescription();
	}
	
	public String getPanelResolution()
	{
       return mTvVideoApi.getPanelResolution();
	}
	
	public PanelProperty getPanelSize()
	{
       return mTvVideoApi.getPanelWidthHeight();
	}
	
	/**
	 * @brief the function is used to set MEMC bypass for the OSD area.
	 *
	 * @return boolean  true:success false:fail.
	 */
	public boolean setPictureMemcBypassOsd(int x, int y, int width, int height, int enable) {
		return mTvVideoApi.setPictureMemcBypassOsd(x, y, width, height, enable);
	}

	/**
	 * @brief the function is used to get panel frequency.
	 * 
	 *
	 * @return int   value.
	 * 
	 */
	public int getPanelFreq() {
		return mTvVideoApi.getPanelFreq();
	}

	/**
	 * @brief the function is used to set picture mode.
	 *
	 * @param pictureMode  the enum of PictureMode.
	 * 
	 */
	public void setPictureMode(EnTCLPictureMode pictureMode) {
		if (pictureMode != null) {
			mTvVideoApi.setPictureMode(pictureMode.ordinal());
		}
	}

	/**
	 * @brief the function is used to set picture mode.
	 *
	 * @param pictureMode  the enum of PictureMode.
	 * @param enSrc  the enum of enSrc.
	 * @param enxcType  the enum of enxcType.
	 * @param ctrl  the enum of Ctrl.
	 * 
	 */
	public void setPictureMode(EnTCLSourceType enSrc,EnTCLVideoMode enxcType,EnTCLPictureMode pictureMode,EnTCLActCtrl ctrl) {
		if (enSrc != null && enxcType != null && pictureMode != null && ctrl != null) {
			mTvVideoApi.setPictureMode(enSrc.ordinal(),enxcType.ordinal(),pictureMode.ordinal(),ctrl.ordinal());
		}
	}

	/**
	 * @brief the function is used to get picture mode.
	 * 
	 *
	 * @return EnTCLPictureMode    picture mode type.
	 * 
	 */
	public EnTCLPictureMode getPictureMode() {
		EnTCLPictureMode pictureMode = EnTCLPictureMode.EN_TCL_STANDARD;
		int nativeMode = mTvVideoApi.getPictureMode();
		if ((nativeMode >= 0) && (nativeMode < EnTCLPictureMode.values().length)) {
			pictureMode = EnTCLPictureMode.values()[nativeMode];
		}
		return pictureMode;
	}

	/**
	 * @brief the function is used to get picture setting.
	 *
	 * @param type  .
	 * @param array  .
	 * @param flag  .
	 * @return int  value.
	 */
	public int getPictureSetting(EnTCLPicSetting type, int array, boolean flag) {
		return mTvVideoApi.getPictureSetting(type.ordinal(), array, flag);
	}

	/**
	 * @brief the function is used to set picture freeze.
	 *
	 * @param flag  .
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setPictureFreeze(boolean flag) {
		// Only an exact 0 counts as success, which is stricter than the >= 0 checks used
		// elsewhere.
		return mTvVideoApi.setPictureFreeze(flag) == 0;
	}

	/**
	 * @brief the function is used to get picture freeze state.
	 *
	 * @return boolean  true:frozen  false:not frozen.
	 */
	public boolean getPictureFreezeState() {
		return mTvVideoApi.getPictureFreezeState();
	}

	/**
	 * @brief the function is used to set color variable.
	 *
	 * @return boolean  true:success  false:fail.
	 * 
	 */
	public boolean setPictureRGBMode(EnTCLPictureRGBMode rgbMode) {
		int result = -1;
		if (rgbMode != null) {
			// Unlisted values send mode 0, which includes the off mode. The getter, by contrast,
			// reads the native value directly as an ordinal.
			int mode = 0;
			switch(rgbMode) {
				case EN_TCL_RGB_RED_ONLY:
					mode = 1;
					break;
				case EN_TCL_RGB_GREEN_ONLY:
					mode = 2;
					break;
				case EN_TCL_RGB_BLUE_ONLY:
					mode = 3;
					break;
				case EN_TCL_RGB_MAX:
					mode = 4;
					break;
			}
			result = mTvVideoApi.setPictureRGBMode(mode);
		}
		return result >= 0;
	}

	/**
	 * @brief the function is used to get color variable state.
	 *
	 * @return EnTCLPictureRGBMode  rgbMode.
	 */
	public EnTCLPictureRGBMode getPictureRGBMode() {
		EnTCLPictureRGBMode rgbMode = EnTCLPictureRGBMode.EN_TCL_RGB_OFF;
		int mode = mTvVideoApi.getPictureRGBMode();
		if ((mode >= 0) && (mode < EnTCLPictureRGBMode.values().length)) {
			rgbMode = EnTCLPictureRGBMode.values()[mode];
		}
		return rgbMode;
	}


	/**
	 * @brief the function is used to set picture view.
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setPictureView(EnTCLPictureView pictureView) {
		int result = -1;
		if (pictureView != null) {
			// Unlisted views, such as EN_TCL_FULL, send type 0.
			int type = 0;
			switch(pictureView) {
				case EN_TCL_NORMAL:
					type = 1;
					break;
				case EN_TCL_MAX:
					type = 2;
					break;
			}
			result = mTvVideoApi.setPictureView(type);
		}
		return result >= 0;
	}

	/**
	 * @brief the function is used to get picture view.
	 *
	 * @return EnTCLPictureView  pictureView.
	 */
	public EnTCLPictureView getPictureView() {
		EnTCLPictureView pictureView = EnTCLPictureView.EN_TCL_FULL;
		int mode = mTvVideoApi.getPictureView();
		if ((mode >= 0) && (mode < EnTCLPictureView.values().length)) {
			pictureView = EnTCLPictureView.values()[mode];
		}
		return pictureView;
	}

	/**
	 * @brief the function is used to set OverScan Enable.
	 *
	 * @param Enable  true;false
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setPictureOverScanEnable(boolean enable) {
		return mTvVideoApi.setPictureOverScanEnable(enable) >= 0;
	}

	/**
	 * @brief the function is used to get OverScan Enable.
	 *
	 * @return boolean  true;false
	 */
	public boolean getPictureOverScanEnable() {
		return mTvVideoApi.getPictureOverScanEnable();
	}

	/**
	 * @brief the function is used to set flesh tone.
	 *
	 * @param Enable  true;false
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setPictureFleshTone(boolean enable) {
		return mTvVideoApi.setPictureFleshTone(enable) >= 0;
	}

	/**
	 * @brief the function is used to get flesh tone.
	 *
	 * @return boolean  true;false
	 */
	public boolean getPictureFleshTone() {
		return mTvVideoApi.getPictureFleshTone();
	}

	/**
	 * @brief the function is used to set boost mode flag.
	 *
	 * @param value  .
	 * @return boolean 
	 */
	public boolean setPictureBoostMode(boolean value) {
		return mTvVideoApi.setPictureBoostMode(value);
	}

	/**
	 * @brief the function is used to get boost mode.
	 *
	 * @return boolean  true;false
	 */
	public boolean getPictureBoostMode() {
		return mTvVideoApi.getPictureBoostMode();
	}

	/**
	 * @brief the function is used to set VideoMute State.
	 *
	 * @param Enable  true;false
	 * @param level  EnTCLVideoMuteLevel
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setPictureVideoMute(EnTCLVideoMuteLevel level, boolean state) {
		return mTvVideoApi.setPictureVideoMute(level, state);
	}

	/**
	 * @brief the function is used to set game mode Enable.
	 *
	 * @param Enable  true;false
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setPictureGameMode(boolean enable) {
		return mTvVideoApi.setPictureGameMode(enable) >= 0;
	}

	/**
	 * @brief the function is used to get game mode  Enable.
	 *
	 * @return boolean  true;false
	 */
	public boolean getPictureGameMode() {
		return mTvVideoApi.getPictureGameMode();
	}

	/**
	 * @brief the function is used to set flimmode  Enable.
	 *
	 * @param Enable  true;false
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setPictureFilmModeEnable(boolean enable) {
		return mTvVideoApi.setPictureFilmModeEnable(enable) >= 0;
	}

	/**
	 * @brief the function is used to get flimmode  Enable.
	 *
	 * @return boolean  true;false
	 */
	public boolean getPictureFilmModeEnable() {
		return mTvVideoApi.getPictureFilmModeEnable();
	}

	/**
	 * @brief the function is used to get auto video format Enable.
	 *
	 * @return boolean  true;false
	 */
	public boolean getAutoVideoFormat() {
		return mTvVideoApi.getAutoVideoFormat();
	}

	/**
	 * @brief the function is used to set auto video format Enable.
	 *
	 * @param enable  true;false
	 */
	public boolean setAutoVideoFormat(boolean enable) {
		return mTvVideoApi.setAutoVideoFormat(enable) != -1;
	}

	/**
	 * @brief the function is used to set noise reduction mode.
	 *
	 * @param noiseReductionMode  the enum of NoiseReductionMode.
	 * 
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setPictureNoiseReduction(EnTCLPictureNoiseReductionMode noiseReductionMode) {
		int result = -1;
		if (noiseReductionMode != null) {
			// Unlisted values, including the off mode, send 0. Native codes 1 to 5 cover LOW
			// through MAX.
			int mode = 0;
			switch (noiseReductionMode) {
				case EN_TCL_NOISE_REDUCTION_LOW :
					mode = 1;
					break;
				case EN_TCL_NOISE_REDUCTION_MIDDLE :
					mode = 2;
					break;
				case EN_TCL_NOISE_REDUCTION_HIGH :
					mode = 3;
					break;
				case EN_TCL_NOISE_REDUCTION_AUTO :
					mode = 4;
					break;
				case EN_TCL_NOISE_REDUCTION_MAX:
					mode = 5;
					break;
			}
			result = mTvVideoApi.setPictureNoiseReduction(mode);
		}
		return result >= 0;
	}

	/**
	 * @brief the function is used to get noise reduction mode.
	 *
	 * @return NoiseReductionMode  noiseReductionMode.
	 */
	public EnTCLPictureNoiseReductionMode getPictureNoiseReduction() {
		EnTCLPictureNoiseReductionMode noiseReductionMode = EnTCLPictureNoiseReductionMode.EN_TCL_NOISE_REDUCTION_OFF;
		int mode = mTvVideoApi.getPictureNoiseReduction();
		if ((mode >= 0) && (mode < EnTCLPictureNoiseReductionMode.values().length)) {
			noiseReductionMode = EnTCLPictureNoiseReductionMode.values()[mode];
		}
		return noiseReductionMode;
	}

	/**
	 * @brief the function is used to set mpeg noise reduction mode.
	 *
	 * @param mpegNoiseReductionMode  the enum of MpegNoiseReductionMode.
	 * 
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setPictureMpegNR(EnTCLPictureMpegNRMode mpegNoiseReductionMode) {
		int result = -1;
		if (mpegNoiseReductionMode != null) {
			// Unlisted values send 0. LOW through MAX map to 1 to 4.
			int noiseReductionMode = 0;
			switch (mpegNoiseReductionMode) {
				case EN_TCL_MPEG_NR_LOW :
					noiseReductionMode = 1;
					break;
				case EN_TCL_MPEG_NR_MIDDLE :
					noiseReductionMode = 2;
					break;
				case EN_TCL_MPEG_NR_HIGH :
					noiseReductionMode = 3;
					break;
				case EN_TCL_MPEG_NR_MAX:
					noiseReductionMode = 4;
					break;
			}
			result = mTvVideoApi.setPictureMpegNR(noiseReductionMode);
		}
		return result >= 0;
	}

	/**
	 * @brief the function is used to get mpeg noise reduction mode.
	 *
	 * @return MpegNoiseReductionMode  noiseReductionMode.
	 */
	public EnTCLPictureMpegNRMode getPictureMpegNR() {
		EnTCLPictureMpegNRMode noiseReductionMode = EnTCLPictureMpegNRMode.EN_TCL_MPEG_NR_OFF;
		int mode = mTvVideoApi.getPictureMpegNR();
		if ((mode >= 0) && (mode < EnTCLPictureMpegNRMode.values().length)) {
			noiseReductionMode = EnTCLPictureMpegNRMode.values()[mode];
		}
		return noiseReductionMode;
	}

	/**
	 * @brief the function is used to set deContour level.
	 *
	 * @param deContourLevel  .
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setPictureDeContourLevel(EnTCLPictureDeContourLevel deContourLevel) {
		int result = -1;
		if (deContourLevel != null) {
			// Unlisted values send 0. LOW, HIGH and MAX map to 1, 2 and 3.
			int level = 0;
			switch (deContourLevel) {
				case EN_TCL_DECONTOUR_LOW :
					level = 1;
					break;
				case EN_TCL_DECONTOUR_HIGH :
					level = 2;
					break;
				case EN_TCL_DECONTOUR_MAX:
					level = 3;
					break;
			}
			result = mTvVideoApi.setVideoDeContourLevel(level);
		}
		return result >= 0;
	}

	/**
	 * @brief the function is used to get deContour level.
	 *
	 * @return PictureDeContourLevel.
	 */
	public EnTCLPictureDeContourLevel getPictureDeContourLevel() {
		EnTCLPictureDeContourLevel deContourLevel = EnTCLPictureDeContourLevel.EN_TCL_DECONTOUR_OFF;
		int level = mTvVideoApi.getVideoDeContourLevel();
		if ((level >= 0) && (level < EnTCLPictureDeContourLevel.values().length)) {
			deContourLevel = EnTCLPictureDeContourLevel.values()[level];
		}
		return deContourLevel;
	}

	/**
	 * @brief the function is used to set black stretch mode.
	 *
	 * @param rsmode  .
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setPictureBlackStretch(EnTCLPictureBlackStretchMode rsmode) {
		int result = -1;
		if (rsmode != null) {
			// Unlisted values send 0. LOW, HIGH and MAX map to 1, 2 and 3.
			int srsmode = 0;
			switch (rsmode) {
				case EN_TCL_BLACK_LOW :
					srsmode = 1;
					break;
				case EN_TCL_BLACK_HIGH :
					srsmode = 2;
					break;
				case EN_TCL_BLACK_MAX:
					srsmode = 3;
					break;
			}
			result = mTvVideoApi.setPictureBlackStretch(srsmode);
		}
		return result >= 0;
	}

	/**
	 * @brief the function is used to get black stretch mode.
	 * @return EnTCLPictureBlackStretchMode    blackStretchMode.
	 */
	public EnTCLPictureBlackStretchMode getPictureBlackStretch() {
		EnTCLPictureBlackStretchMode blackStretchMode = EnTCLPictureBlackStretchMode.EN_TCL_BLACK_OFF;
		int mode = mTvVideoApi.getPictureBlackStretch();
		if ((mode >= 0) && (mode < EnTCLPictureBlackStretchMode.values().length)) {
			blackStretchMode = EnTCLPictureBlackStretchMode.values()[mode];
		}
		return blackStretchMode;
	}

	/**
	 * @brief the function is used to get signal color space type.
	 * 
	 *
	 * @return int    color space type.
	 * 
	 */
	public int getSingnalColorSpaceType() {
		return mTvVideoApi.getSingnalColorSpaceType();

	}

	/**
	 * @brief the function is used to check 4k2k mode.
	 * 
	 *
	 * @return boolean    always false.
	 * 
	 */
	public boolean is4k2kMode() {
		return false;
	}

	/**
	 * @brief the function is used to get sharpness.
	 * 
	 *
	 * @return int   value.
	 * 
	 */
	public int getSharpness() {
		return mTvVideoApi.getSharpness();
	}

	/**
	 * @brief the function is used to set sharpness.
	 *
	 * @param value  .
	 * 
	 */
	public void setSharpness(int value) {
		mTvVideoApi.setSharpness(value);
	}

	/**
	 * @brief the function is used to get saturation.
	 * 
	 *
	 * @return int   value.
	 * 
	 */
	public int getSaturation() {
		return mTvVideoApi.getSaturation();
	}

	/**
	 * @brief the function is used to set saturation.
	 *
	 * @param value  .
	 * 
	 */
	public void setSaturation(int value) {
		mTvVideoApi.setSaturation(value);
	}

	/**
	 * @brief the function is used to get PC clock.
	 * 
	 *
	 * @return int   value.
	 * 
	 */
	public int getPcClock() {
		return mTvVideoApi.getPcClock();
	}

	/**
	 * @brief the function is used to set PC clock.
	 *
	 * @param clock  .
	 * 
	 */
	public boolean setPcClock(int clock) {
		// Unlike most setters here, success requires a strictly positive result, so a 0 return is
		// reported as failure.
		return mTvVideoApi.setPcClock(clock) > 0;
	}

	/**
	 * @brief the function is used to get PC horizontal position.
	 * 
	 *
	 * @return int   value.
	 * 
	 */
	public int getPcHPos() {
		return mTvVideoApi.getPcHPos();
	}

	/**
	 * @brief the function is used to set PC horizontal position.
	 *
	 * @param hpos  .
	 * 
	 */
	public void setPcHPos(int hpos) {
		mTvVideoApi.setPcHPos(hpos);
	}

	/**
	 * @brief the function is used to get PC phase.
	 * 
	 *
	 * @return int   value.
	 * 
	 */
	public int getPcPhase() {
		return mTvVideoApi.getPcPhase();
	}

	/**
	 * @brief the function is used to set PC phase.
	 *
	 * @param phase  .
	 * 
	 */
	public boolean setPcPhase(int phase) {
		// Success requires a result greater than 0, the same rule as setPcClock.
		return mTvVideoApi.setPcPhase(phase) > 0;
	}

	/**
	 * @brief the function is used to get PC vertical position.
	 * 
	 *
	 * @return int   value.
	 * 
	 */
	public int getPcVPos() {
		return mTvVideoApi.getPcVPos();
	}

	/**
	 * @brief the function is used to set PC vertical position.
	 *
	 * @param vpos  .
	 * 
	 */
	public void setPcVPos(int vpos) {
		mTvVideoApi.setPcVPos(vpos);
	}

	/**
	 * @brief the function is used to get picture Type.
	 * 
	 *
	 * @return EnTCLPictureType    picture Type.
	 * 
	 */
	public EnTCLPictureType getPictureType() {
		EnTCLPictureType pictureType = EnTCLPictureType.EN_TCL_AUTO;
		int type = mTvVideoApi.getPictureType();
		if ((type >= 0) && (type < EnTCLPictureType.values().length)) {
			pictureType = EnTCLPictureType.values()[type];
		}
		return pictureType;
	}

	/**
	 * @brief the function is used to set picture Type.
	 *
	 * @param pictureType  the native picture type value.
	 * 
	 */
	public boolean setPictureType(int pictureType) {
		// The value is passed through raw, while getPictureType reads it back as an
		// EnTCLPictureType ordinal.
		return mTvVideoApi.setPictureType(pictureType) >= 0;
	}

	/**
	 * @brief the function is used to set white balance.
	 *
	 * @param type   the enum of EnTCLPictureWhiteBalanceType
	 * @param value  .
	 * 
	 */
	public boolean setPictureWhiteBalance(EnTCLPictureWhiteBalanceType type, int value) {
		// A null type or an unlisted type leaves result at -1, so the method returns false.
		int result = -1;
		if(type != null) {
		    switch (type) {
				case EN_TCL_WHITE_BALANCE_R_GAIN:
					result = mTvVideoApi.setPictureWhiteBalanceR(value);
					break;
				case EN_TCL_WHITE_BALANCE_G_GAIN:
					result = mTvVideoApi.setPictureWhiteBalanceG(value);
					break;
				case EN_TCL_WHITE_BALANCE_B_GAIN:
					result = mTvVideoApi.setPictureWhiteBalanceB(value);
					break;
				case EN_TCL_WHITE_BALANCE_R_OFFSET:
					result = mTvVideoApi.setPictureWhiteBalanceOffsetR(value);
					break;
				case EN_TCL_WHITE_BALANCE_G_OFFSET:
					result = mTvVideoApi.setPictureWhiteBalanceOffsetG(value);
					break;
				case EN_TCL_WHITE_BALANCE_B_OFFSET:
					result = mTvVideoApi.setPictureWhiteBalanceOffsetB(value);
					break;
				default:
					TUtils.logd(TAG, "setPictureWhiteBalance === the wrong balance type : " + type.ordinal());
			}
		}
		return result >= 0;
	}

	/**
	 * @brief the function is used to get white balance.
	 *
	 * @param type   the enum of EnTCLPictureWhiteBalanceType
	 * 
	 */
	public int getPictureWhiteBalance(EnTCLPictureWhiteBalanceType type) {
		// A null type or an unlisted type returns 0, which cannot be told apart from a real 0
		// reading.
		int result  = 0;
		if(type != null) {
		    switch (type) {
				case EN_TCL_WHITE_BALANCE_R_GAIN:
					result = mTvVideoApi.getPictureWhiteBalanceR();
					break;
				case EN_TCL_WHITE_BALANCE_G_GAIN:
					result = mTvVideoApi.getPictureWhiteBalanceG();
					break;
				case EN_TCL_WHITE_BALANCE_B_GAIN:
					result = mTvVideoApi.getPictureWhiteBalanceB();
					break;
				case EN_TCL_WHITE_BALANCE_R_OFFSET:
					result = mTvVideoApi.getPictureWhiteBalanceOffsetR();
					break;
				case EN_TCL_WHITE_BALANCE_G_OFFSET:
					result = mTvVideoApi.getPictureWhiteBalanceOffsetG();
					break;
				case EN_TCL_WHITE_BALANCE_B_OFFSET:
					result = mTvVideoApi.getPictureWhiteBalanceOffsetB();
					break;
				default:
					TUtils.logd(TAG, "setPictureWhiteBalance === the wrong balance type : " + type.ordinal());
			}
		}
		return result;
	}

	/**
	 * @brief the function is used to set picture Reset.
	 * 
	 * @return boolean  true:success  false:fail.
	 */
	public boolean setPictureReset() {
		return mTvVideoApi.setPictureReset() == 0;
	}

	public boolean setPictureResetEx(EnTCLPictureReset type) {
		return mTvVideoApi.setPictureResetEx(type) == 0;
	}

	/**
	 * @brief the function is used to get panel block num apl array.
	 * 
	 *
	 * @return TPicturePanel    panel block num apl array.
	 * 
	 */
	public TPicturePanel getPanelBlockNumAplArray() {
		return mTvVideoApi.getPanelBlockNumAplArray();
	}

	/**
	 * @brief the function is used to get panel block num apl array.
	 * 
	 *
	 * @return TPicturePanel    panel block num apl array.
	 * 
	 */
	public TPicturePanel getPanelBlockNumAplArrayEx() {
		return mTvVideoApi.getPanelBlockNumAplArrayEx();
	}

	/**
	 * @brief the function is used to get panel mode.
	 * 
	 *
	 * @return EnTCLPanelMode    panel mode.
	 * 
	 */
	public EnTCLPanelMode getPanelMode() {
		EnTCLPanelMode panelMode = EnTCLPanelMode.EN_TCL_NORMAL;
		// Out-of-range native values fall back to EN_TCL_NORMAL.
		int mode = mTvVideoApi.getPanelMode();;
		if ((mode >= 0) && (mode < EnTCLPanelMode.values().length)) {
			panelMode = EnTCLPanelMode.values()[mode];
		}
		return panelMode;
	}

	/**
	 * @brief the function is used to set panel mode.
	 * 
	 *
	 * @return boolean    true:success  false  fail.
	 * 
	 */
	public boolean setPanelMode(EnTCLPanelMode panelMode) {
		int result = -1;
		if(panelMode != null) {
			// Unlisted modes send 0. NORMAL is sent as 1, while the getter treats the native value
			// as a raw ordinal.
			int mode = 0;
		    switch(panelMode) {
    			case EN_TCL_NORMAL:
					mode = 1;
					break;
    			case EN_TCL_MAX:
					mode = 2;
					break;
			}
			result = mTvVideoApi.setPanelMode(mode);
		}
		return result >= 0;
	}

	/**
	 * @brief the function is used to get HDR10 mode support.
	 * 
	 *
	 * @return int   hdr mode support.
	 * 
	 */
	public int getPictureHdr10Mode() {
		// Selector values 0 to 3 choose the HDR10, Dolby, HLG and Smartq queries in the following
		// methods.
		return mTvVideoApi.getPictureHdrmodeSupport(0);
	}

	public int getPictureDolbyhdrMode() {
		return mTvVideoApi.getPictureHdrmodeSupport(1);
	}

	public int getPictureHlgMode() {
		return mTvVideoApi.getPictureHdrmodeSupport(2);
	}

	public int getPictureSmartqMode() {
		return mTvVideoApi.getPictureHdrmodeSupport(3);
	}

	/**
	 * @brief the function is used to get video window state.
	 * 
	 *
	 * @return EnTCLVideoWindowState    window state.
	 * 
	 */
	public EnTCLVideoWindowState getVideoWindowState() {
		EnTCLVideoWindowState windState = EnTCLVideoWindowState.EN_TCL_FULL;
		int state = mTvVideoApi.getVideoWindowState();
		if ((state >= 0) && (state < EnTCLVideoWindowState.values().length)) {
			windState = EnTCLVideoWindowState.values()[state];
		}
		return windState;
	}

/**
	 * @brief the function is used to determine whether the signal is in PC mode.
	 * 
	 * @return true false
	 * 
	 */
	public boolean isSignalPCMode() {
		TTvCommonManager tvCommon = TTvCommonManager.getInstance(mContext);
		if (tvCommon != null) {
			// Any source that is not in HDMI mode is reported as PC mode. If the common manager is
			// missing, the method returns false.
			return !tvCommon.isHdmiMode();
		} else {
			return false;
		}
	}

	/**
	 * @brief send Msg to Dbc.
	 * 
	 * @param dbcMsg
	 * 
	 * @return boolean
	 */
	public boolean sendMsgToDBC(EnTCLMsgToDBC dbcMsg) {
		return mTvVideoApi.sendMsgToDBC(dbcMsg.ordinal());
	}

	public String getVideoPanelPqInfo(EnPictureQualityPanelInfo type, int param) {
		return mTvVideoApi.getVideoPanelPqInfo(type, param);
	}

	public EnPictureQualityAIpq getVideoAIpqWorkmode_native() {
		// Returns null for an out-of-range native value, including EN_TCL_VIDEO_AIPQ_MAX itself.
		// Callers must handle null.
		EnPictureQualityAIpq pictureMode = null;
		int nativeMode = mTvVideoApi.getVideoAIpqWorkmode();
		if ((nativeMode >= 0) && (nativeMode < EnPictureQualityAIpq.EN_TCL_VIDEO_AIPQ_MAX.ordinal())) {
				pictureMode = EnPictureQualityAIpq.values()[nativeMode];
		}
		return pictureMode;
	}

	public int[] getVideoHardwarePara(int type, int param) {
		return mTvVideoApi.getVideoHardwarePara(type, param);
	}

	public int setVideoAIpqWorkmode(EnPictureQualityAIpq aipq, EnTCLActCtrl actctrl) {
		// Neither argument is null-checked.
		return mTvVideoApi.setVideoAIpqWorkmode(aipq.ordinal(), actctrl.ordinal());

	}

	public int getPictureQualitySetting(EnPictureQualitySetting type) {
		return mTvVideoApi.getPictureQualitySetting(type.ordinal());
	}

	public int setPictureQualitySetting(EnPictureQualitySetting type, int param, EnTCLActCtrl ctrl) {
		return mTvVideoApi.setPictureQualitySetting(type.ordinal(), param, ctrl.ordinal());
	}

	public int getPictureQualityAutoNoiseReductionType() {
		int[] hdrInfoArray = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_AUTO_NOISE_REDUCTION_TYPE,
				1);
		int result = -1;
		if(hdrInfoArray != null) {
			result = hdrInfoArray[0];
		}
		return result;
	}

	public int getPictureQualityColorGammaPoints() {
		int[] hdrInfoArray = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_COLOR_GAMMA_POINT_SIZE,
				1);
		int result = -1;
		if(hdrInfoArray != null) {
			// The reported size is divided by 3, so a size of 12 gives 4 points. This presumably
			// means three values per point.
			result = hdrInfoArray[0] / 3;
		}
		return result;
	}

	public int[] getPictureQualityColorGammaPointsAllData() {
		int[] hdrInfoArray = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_COLOR_GAMMA_POINT_SIZE,
				1);
		int[] result = null;
		if(hdrInfoArray != null) {
			// The size returned by the first query is used as the length requested in the second
			// query.
			result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_COLOR_GAMMA_POINT_TYPE, hdrInfoArray[0]);
		}
		return result;
	}

	public int getPictureQualityColorSpaceAlgorithmType() {
		int[] hdrInfoArray = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_COLOR_SPACE_TYPE,
				1);
		int result = -1;
		if(hdrInfoArray != null) {
			result = hdrInfoArray[0];
		}
		return result;
	}

	public int getPictureQualityIsSupportDecontour() {
		int[] hdrInfoArray = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_IS_SUPPORT_DECONTOUR,
				1);
		int result = -1;
		if(hdrInfoArray != null) {
			result = hdrInfoArray[0];
		}
		return result;
	}

	public int getPictureQualitySupportColorSpace3DLUTInfo() {
		int[] hdrInfoArray = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_SUPPORT_COLOR_SPACE_3DLUT,
				1);
		int result = -1;
		if(hdrInfoArray != null) {
			result = hdrInfoArray[0];
		}
		return result;
	}

	public boolean getVideoHdrPlusEnable() {
		int[] hdrInfoArray = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_HDR_PLUS_ENABLE,
				1);
		boolean result = false;
		if(hdrInfoArray != null) {
			// Only an exact 1 means enabled. A null array means disabled.
			result = hdrInfoArray[0] == 1 ? true : false;
		}
		return result;
	}

	public TPictureVideoHistogramInfo getVideoHistogramDistribution(EnPictureQualityHistogramMode type, int param) {
		int[] hdrInfoArray = mTvVideoApi.getVideoHistogramDistribution(type.ordinal(), param);
		TPictureVideoHistogramInfo result = null;
		if(hdrInfoArray != null) {
			result = new TPictureVideoHistogramInfo();
			result.aplarray = hdrInfoArray;
			// The element at index param is taken as the real size. This requires the returned
			// array to be longer than param, or it throws ArrayIndexOutOfBoundsException.
			result.realsize = hdrInfoArray[param];
		}
		return result;
	}

	public int getPqSpecialEffect(EnTCLPqSpecialEffect effect) {
		return mTvVideoApi.getPqSpecialEffect(effect);
	}

	public boolean setPqSpecialEffect(EnTCLPqSpecialEffect effect, int index, int value) {
		return mTvVideoApi.setPqSpecialEffect(effect, index, value);
	}
}
