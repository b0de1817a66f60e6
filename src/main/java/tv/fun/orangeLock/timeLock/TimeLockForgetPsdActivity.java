/*
 * Shows the screen for resetting a forgotten time-lock password and clears the lock by one of two
 * routes. In the child app it fetches a QR code URL, draws it, and then polls a status endpoint
 * every 3 seconds through the handler until the server confirms the reset. Outside the child app,
 * or once the QR path fails, it watches the remote for an eight-key sequence that must be
 * completed within 5 seconds. Both routes end in resetPassword, which wipes the stored lock
 * settings and hands over to the password manager screen.
 */
package tv.fun.orangeLock.timeLock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.prefs2.OrangePrefs;
import app.core.util.DeviceUtil;
import app.core.util.QrCodeUtil;
import app.nav.PageRouter;
import app.partner.AppType;
import app.shared.lock.state.event.LockResetEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.utils.BackgroundHelper;
import tv.fun.orangeLock.R;
import tv.fun.orangeLock.timeLock.bean.ResetPsdPollResult;
import tv.fun.orangeLock.timeLock.bean.ResetPsdQrcode;

public class TimeLockForgetPsdActivity extends BaseUMActivity {


	/**
	 * MSG_EGG ends a key-sequence attempt when its delay runs out; MSG_POLL triggers one status
	 * request. DELAY_EGG is in milliseconds and is timed from the first up press, so it covers the
	 * whole sequence.
	 */
	public static final int MSG_EGG = 0x01;
	public static final int MSG_POLL = 0x02;
	public static final int DELAY_EGG = 5000;
	/**
	 * Holds how many keys of the up, up, down, down, left, left, right, right sequence have
	 * matched so far, from 0 to 7; a right press while it is 7 completes the sequence.
	 */
	private int mOpRightCount = 0;//按键"上上下下左左右右"
	/**
	 * Becomes true on the first up press and stays true until resetEggState. While it is false,
	 * down, left and right presses are ignored, so only up can start a sequence.
	 */
	private boolean mStartRecord = false;
	private LinearLayout forgetLayout;
	private RelativeLayout child_forgetLayout;
	private ResetPsdQrcode qrcodeInfo;
	private ResetPsdPollResult pollResult;
	private ImageView qrcodeView;
	private JsonLoader qrcodeLoader;
	private JsonLoader statusLoader;
	private ForgetPsdHandler mHandler;
	/**
	 * Set when the QR code cannot be fetched or drawn, which turns on the key-sequence fallback
	 * inside the child app.
	 */
	private boolean qrcodeLoadFailed;

    /**
     * Holds the activity through a weak reference so queued delayed messages do not keep a
     * destroyed activity alive; a message that arrives after the activity is collected is dropped.
     */
    private static class ForgetPsdHandler extends Handler {

        private WeakReference<TimeLockForgetPsdActivity> activityRef = null;

        ForgetPsdHandler( TimeLockForgetPsdActivity activity ) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TimeLockForgetPsdActivity activity = activityRef.get();
            if ( activity == null ) {
                return;
            }

            int msgId = msg.what;
            switch ( msgId ) {

                case MSG_EGG:
                    activity.resetEggState();
                    break;
                case MSG_POLL:
                    activity.loadPollStatus();
                    break;
                default:
            }

        }
    }


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The sequence is tracked only outside the child app or after the QR path has failed. In
		// both branches the event still goes to super, so normal focus navigation is unaffected.
		if (!AppType.isOrangeChild() || qrcodeLoadFailed) {
			int action = event.getAction();
			if (action == KeyEvent.ACTION_DOWN) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {//上
					Log.i("egg","up--mStartRecord:"+mStartRecord+"---mOpRightCount:"+mOpRightCount);
					// The first up press starts the timed window; if the sequence is not finished
					// before MSG_EGG fires, resetEggState discards the progress.
					if (!mStartRecord) {
						mStartRecord = true;
						mOpRightCount++;
						mHandler.sendEmptyMessageDelayed(MSG_EGG, DELAY_EGG);
					} else {
						// A third up press finds the count past 1 and clears everything; the next
						// up press then starts a new attempt.
						if (mOpRightCount == 1) {//第二个上
							mOpRightCount++;
						} else {
							resetEggState();
						}
					}
				} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {//下
					Log.i("egg","down--mStartRecord:"+mStartRecord+"---mOpRightCount:"+mOpRightCount);
					if (mStartRecord) {
						// Full trace: up gives 1, up 2, down 3, down 4, left 5, left 6, right 7,
						// and a second right calls resetPassword. Any key pressed out of place
						// resets the count to 0.
						if (mOpRightCount == 2 || mOpRightCount == 3) {
							mOpRightCount++;
						} else {
							resetEggState();
						}
					}
				} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {//左
					Log.i("egg","left--mStartRecord:"+mStartRecord+"---mOpRightCount:"+mOpRightCount);
					if (mStartRecord) {
						if (mOpRightCount == 4 || mOpRightCount == 5) {
							mOpRightCount++;
						} else {
							resetEggState();
						}
					}
				} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {//右
					Log.i("egg","right--mStartRecord:"+mStartRecord+"---mOpRightCount:"+mOpRightCount);
					if (mStartRecord) {
						if (mOpRightCount == 6) {
							mOpRightCount++;
						} else if (mOpRightCount == 7) {
							Log.i("egg", "egg来了");
							resetPassword();
						} else {
							resetEggState();
						}
					}
				}
			}
			return super.dispatchKeyEvent(event);
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * Only the child app looks up qrcodeView, and that is also the only case in which loadQrcode
	 * runs. The handler is created here, so it stays null until onCreate reaches initUI.
	 */
	private void initUI() {
		forgetLayout= (LinearLayout) findViewById(R.id.forget_layout);
		child_forgetLayout= (RelativeLayout) findViewById(R.id.child_forget_layout);
		if(AppType.isOrangeChild()){
			child_forgetLayout.setVisibility(View.VISIBLE);
			forgetLayout.setVisibility(View.GONE);
			qrcodeView = (ImageView) findViewById(R.id.qrcode);
		}else{
			forgetLayout.setVisibility(View.VISIBLE);
			child_forgetLayout.setVisibility(View.GONE);
		}
		mHandler = new ForgetPsdHandler(this);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_lock_forget_psd);
		if (AppType.isOrangeChild()) {
			loadQrcode();
		}
		getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
		initUI();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (qrcodeLoader != null) {
			qrcodeLoader.cancel();
		}
		if (statusLoader != null) {
			statusLoader.cancel();
		}
		// Clearing every queued message stops pending polls and sequence timeouts. Together with
		// cancelling both loaders, nothing can restart polling after destroy.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	private void loadQrcode() {
		// The loader and its request URL are built only once per activity; later calls reuse them.
		if (qrcodeLoader == null) {
			qrcodeLoader = new JsonLoader(new JsonLoadObserver() {
				@Override
				public void OnLoadStart() {

				}

				@Override
				public void OnLoadError(String msg) {

				}

				@Override
				public boolean OnLoadResult(String url, String result) {
					Log.d("ForgetPsdActivity", "requestqr OnLoadResult url:" + url + ", json:" + result);
					try {
						qrcodeInfo = JSON.parseObject(result, ResetPsdQrcode.class);
					} catch (Exception e) {
						e.printStackTrace();
						qrcodeInfo = null;
					}
					// A response is accepted only when it carries a non-empty URL. Otherwise
					// qrcodeInfo is cleared and false is returned.
					if(qrcodeInfo == null || qrcodeInfo.getData() == null || TextUtils.isEmpty(qrcodeInfo.getData().getUrl())) {
						qrcodeInfo = null;
						return false;
					}
					return true;
				}

				@Override
				public void OnLoadEnd(StateCode code) {
					Log.d("ForgetPsdActivity", "OnLoadEnd state:"+code);
					if (code == StateCode.SUCCESS) {
						final Bitmap finalBitmap;
						Bitmap tempBitmap;
						// Any exception here, including one from a null qrcodeInfo, is treated as
						// a missing bitmap, which leads to the help image and the key fallback.
						try {
							tempBitmap = QrCodeUtil.createQrCodeBitmap(qrcodeInfo.getData().getUrl(), null,
									DimenUtils.getPixelSize(R.dimen.dimen_417px),
									DimenUtils.getPixelSize(R.dimen.dimen_417px),
									DimenUtils.getPixelSize(R.dimen.dimen_16px));
						} catch (Exception e) {
							tempBitmap = null;
							e.printStackTrace();
						}
						finalBitmap = tempBitmap;

						GlobalApplication.getInstance().runOnMainThread(new Runnable() {
							@Override
							public void run() {
								Log.d("ForgetPsdActivity", "finalBitmap:"+finalBitmap);
								if (finalBitmap != null) {
									qrcodeView.setImageBitmap(finalBitmap);
									// The first status poll runs 3 seconds after the code is
									// shown, so polling begins only after a successful draw.
									mHandler.sendEmptyMessageDelayed(MSG_POLL, 3000);
								}
								else {
									qrcodeLoadFailed = true;
									qrcodeView.setImageResource(R.drawable.time_lock_help);
								}
							}
						});

					} else {
						// Any result other than SUCCESS shows the help image and lets the key
						// sequence work in the child app.
						qrcodeLoadFailed = true;
						GlobalApplication.getInstance().runOnMainThread(new Runnable() {
							@Override
							public void run() {
								qrcodeView.setImageResource(R.drawable.time_lock_help);
							}
						});
					}
				}
			}, "http://service.example/study/password/reset/url?version=" + AppConfig.channel + "&mac=" + DeviceUtil.getDeviceMac() + "&appType=" + AppType.getAppType());
		}
		qrcodeLoader.load();
	}

	private void loadPollStatus() {
		// Built once, using the id in qrcodeInfo at that moment, so every later poll sends the
		// same id. It needs qrcodeInfo to be set, which holds because MSG_POLL is only sent after
		// a QR code has been drawn.
		if (statusLoader == null) {
			statusLoader = new JsonLoader(new JsonLoadObserver() {
				@Override
				public void OnLoadStart() {

				}

				@Override
				public void OnLoadError(String msg) {

				}

				@Override
				public boolean OnLoadResult(String url, String result) {
					Log.d("ForgetPsdActivity", "pollreset OnLoadResult url:" + url + ", json:" + result);
					try {
						pollResult = JSON.parseObject(result, ResetPsdPollResult.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A confirmed status triggers the reset straight away from inside the result
					// callback.
					if (pollResult != null && pollResult.getData() != null && pollResult.getData().isStatus()) {
						resetPassword();
						return true;
					}
					return false;
				}

				@Override
				public void OnLoadEnd(StateCode code) {
					// The next poll is scheduled, 3 seconds later, only when the load does not end
					// in SUCCESS; an end in SUCCESS schedules no further poll.
					if (code != StateCode.SUCCESS) {
						mHandler.sendEmptyMessageDelayed(MSG_POLL, 3000);
					}
				}
			}, "http://service.example/study/password/reset/status?version=" + AppConfig.channel + "&mac=" + DeviceUtil.getDeviceMac() + "&id=" + qrcodeInfo.getData().getId() + "&appType=" + AppType.getAppType());
		}
		// Skips the request while an earlier one is still running, so overlapping MSG_POLL
		// messages do not stack requests.
		if (!statusLoader.isLoading()) {
			statusLoader.load();
		}
	}

	/**
	 * Cancels the pending sequence timeout and returns to idle. It is called when the timeout
	 * fires, on a wrong key, and after a reset.
	 */
	public void resetEggState() {
		Log.i("egg","reset");
		if (mHandler != null && mHandler.hasMessages(MSG_EGG)) {
			mHandler.removeMessages(MSG_EGG);
		}
		mStartRecord = false;
		mOpRightCount = 0;
	}

	/**
	 * Clears the lock service and writes default values (false, -1, 0, empty) back over the stored
	 * time-lock settings and password. It then shows a toast, posts LockResetEvent, and replaces
	 * this screen with the password manager, passing type 2 in the child app and 1 otherwise.
	 */
	private void resetPassword() {
		Log.d("ForgetPsdActivity", "resetPassword");
		PageRouter.getPlayLockService().clearLock();
		OrangePrefs.getInstance().putBoolean("key_set_time_lock", false);
		OrangePrefs.getInstance().putBoolean("key_time_out", false);
		OrangePrefs.getInstance().putInt("key_time_lock_type", -1);
		OrangePrefs.getInstance().putInt("key_looked_time", 0);
		OrangePrefs.getInstance().putInt("key_set_looked_time", 0);
		OrangePrefs.getInstance().putInt("key_set_looked_time_index_daily", -1);
		OrangePrefs.getInstance().putInt("key_set_looked_time_index_frequency", -1);
		OrangePrefs.getInstance().putString("key_set_looked_time_text", "");
		OrangePrefs.getInstance().putString("key_time_lock_psd", "");
		GlobalApplication.getInstance().showToastText(getResources().getString(R.string.time_lock_reset));
		EventBus.getDefault().post(new LockResetEvent());
		resetEggState();
		Intent intent = new Intent(TimeLockForgetPsdActivity.this, TimeLockPsdManagerActivity.class);
		if (AppType.isOrangeChild()) {
			intent.putExtra("intent_psd_type", 2);
		} else {
			intent.putExtra("intent_psd_type", 1);
		}
		startActivity(intent);
		finish();
	}
}
