/*
 * Enforces viewing-time limits from a bound service by counting watched seconds in preferences,
 * with one handler tick per second. A client starts or stops the tick chain through the binder.
 * Each tick applies either the teenager rules (viewing only from 6:00 to 22:00, with a 40-minute
 * limit) or the configured time lock. When a limit is reached, the tick sets a timeout flag in
 * preferences and opens the matching blocking screen. On creation, refreshState reads those flags
 * again so a timeout that was already reached is shown once more.
 */
package tv.fun.orangeLock.timeLock;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import java.lang.ref.WeakReference;

import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;
import app.lock.LockState;
import tv.fun.orange.common.utils.FunDateTimer;

public class TimeLockService extends Service {

	/**
	 * Holds the value of key_set_time_lock as read in refreshState.
	 */
	private boolean teenagerTimeOut = false;
	private boolean timeLockOut = false;
	/**
	 * Holds the value of key_teenager_time_out; the loop sets it to true when the teenager limit
	 * is reached.
	 */
	private boolean teenagerTimeOutFlag = false;
	private LocalBinder binder = new LocalBinder();
	private LoopHandler loopHandler = null;

	public class LocalBinder extends Binder{

		/**
		 * Runs once from onCreate. It reopens the teenager timeout page if the teenager lock is on
		 * and flagged, and then the locked page if a time lock is set and has run out; both checks
		 * can fire.
		 */
		private void refreshState() {
			teenagerTimeOutFlag = OrangePrefs.getInstance().getBoolean("key_teenager_time_out");
			Log.i("TimeLockService","mSetTimeLock:"+teenagerTimeOut+"---mTimeLockOut:"+timeLockOut);
			if (LockState.getInstance().isTeenagerLockOn() && teenagerTimeOutFlag) {
				showTeenagerTimeOutPage(true);
			}
			teenagerTimeOut = OrangePrefs.getInstance().getBoolean("key_set_time_lock");
			timeLockOut = OrangePrefs.getInstance().getBoolean("key_time_out");
			Log.i("TimeLockService","mSetTimeLock:"+teenagerTimeOut+"---mTimeLockOut:"+timeLockOut);
			if (teenagerTimeOut && timeLockOut) {
				showLockedPage();
			}
		}

		private void showLockedPage () {
			Log.i("TimeLockService", "showLockedPage time lock service");
			// Does nothing if the current context is already TimeLockedActivity, so repeated
			// triggers do not stack copies of that screen.
			if(GlobalApplication.getInstance().getContext() instanceof TimeLockedActivity) {
				Log.i("TimeLockService", "Locked show return");
				return;
			}
			Intent i = new Intent(getApplicationContext(), TimeLockedActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
			// context rather than from an activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(i);
		}

		//flag 为 false 表示当前处于禁止观看时段
		private void showTeenagerTimeOutPage(boolean flag) {
			Log.i("TimeLockService", "showLockedPage time lock service");
			if(GlobalApplication.getInstance().getContext() instanceof TimeLockedActivity) {
				Log.i("TimeLockService", "Locked show return");
				return;
			}
			Intent i = new Intent(getApplicationContext(), TeenagerTimeOutActivity.class);
			// exit_type 1 marks the outside-viewing-hours case; reaching the daily limit sends no
			// extra.
			if (!flag){
				i.putExtra("exit_type", 1);
			}
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}

		public void startLoopTime() {
			Log.i("TimeLockService", "startLoopTime");
			// Removes any pending tick before queuing a new one, so repeated calls keep a single
			// chain of one-second ticks. It does nothing until onCreate has created the handler.
			if (loopHandler != null) {
				loopHandler.removeMessages(LoopHandler.MSG_TIME_LOOP);
				loopHandler.sendEmptyMessageDelayed(LoopHandler.MSG_TIME_LOOP, LoopHandler.TIME_DELAY);
			}
		}

		public void stopLoopTime() {
			Log.i("TimeLockService", "stopLoopTime");
			if (loopHandler != null) {
				loopHandler.removeMessages(LoopHandler.MSG_TIME_LOOP);
			}
		}
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		Log.i("TimeLockService", "onBind time lock service");
		return binder;
	}

	@Override
	public void onCreate() {
		Log.i("TimeLockService", "onCreate time lock service");

		if (GlobalApplication.getApplication() == null) {
			Log.e("TimeLockService", "onCreate appliaction has not init!");
			stopSelf();
			return;
		}

		loopHandler = new LoopHandler(this);
		binder.refreshState();

		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("TimeLockService", "onStartCommand time lock service");
		// With START_NOT_STICKY the system does not recreate the service after killing it; the
		// service does its work through binding.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		Log.i("TimeLockService", "onDestroy time lock service");
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i("TimeLockService", "onUnbind time lock service");
		return super.onUnbind(intent);
	}

	private static class LoopHandler extends Handler {

		private static final int MSG_TIME_LOOP = 0x01;
		private static final int TIME_DELAY = 1000;

		private WeakReference<TimeLockService> serviceRef = null;

		LoopHandler(TimeLockService instance) {
			serviceRef = new WeakReference<>(instance);
		}

		@Override
		public void handleMessage(Message msg) {
			TimeLockService service = serviceRef.get();
			if (service == null) {
				return;
			}

			Log.i("TimeLockService", "LoopHandler msg:" + msg.what);
			switch (msg.what) {
				case MSG_TIME_LOOP:
					// When neither lock is on, the chain ends because no next tick is scheduled.
					if (!OrangePrefs.getInstance().getBoolean("key_set_time_lock") && !LockState.getInstance().isTeenagerLockOn()) {
						if (hasMessages(MSG_TIME_LOOP)) {
							removeMessages(MSG_TIME_LOOP);
						}
						return ;
					}
					if (LockState.getInstance().isTeenagerLockOn()) {//全民护眼
						int currSeconds = currentSecondsOfDay();
						//仅在 6:00-22:00 之间计时
						if (currSeconds >= 79200 || currSeconds <= 21600) {
							service.binder.showTeenagerTimeOutPage(false);
							return;
						}
						int currLookTime = OrangePrefs.getInstance().getInt("key_teenager_looked_time", 0);
						// Each tick adds one second toward a limit of 40*60 = 2400. A stored 2399
						// becomes 2400 on the next tick and triggers the timeout.
						int maxLookTime = 40 * 60;
						Log.i("TimeLockService", "currLookTime:" + currLookTime + "---maxLookTime:" + maxLookTime);
						currLookTime++;
						OrangePrefs.getInstance().putInt("key_teenager_looked_time", currLookTime);

						if (currLookTime >= maxLookTime) {
							service.teenagerTimeOutFlag = true;
							OrangePrefs.getInstance().putBoolean("key_teenager_time_out", true);
							service.binder.stopLoopTime();
							service.binder.showTeenagerTimeOutPage(true);
						} else {
							sendEmptyMessageDelayed(MSG_TIME_LOOP, TIME_DELAY);
						}
						return;
					}
					int currLookTime = OrangePrefs.getInstance().getInt("key_looked_time", 0);
					// The default of -1 means no limit is set. That second is still counted, but
					// no next tick is scheduled, so the chain stops here.
					int maxLookTime = OrangePrefs.getInstance().getInt("key_set_looked_time", -1);
					Log.i("TimeLockService", "currLookTime:" + currLookTime + "---maxLookTime:" + maxLookTime);
					currLookTime++;
					OrangePrefs.getInstance().putInt("key_looked_time", currLookTime);
					if(maxLookTime != -1) {
						// For example, with a limit of 1800 a stored 1799 becomes 1800 and the
						// locked page opens.
						if (currLookTime >= maxLookTime) {
							service.timeLockOut = true;
							OrangePrefs.getInstance().putBoolean("key_time_out", true);
							service.binder.stopLoopTime();
							service.binder.showLockedPage();
						} else {
							sendEmptyMessageDelayed(MSG_TIME_LOOP, TIME_DELAY);
						}
					}
					break;
				default:
			}
		}

		/**
		 * Converts an "H:M:S" string into seconds since midnight. For example, "13:05:09" gives
		 * 13*3600 + 5*60 + 9 = 47109. Any field after the third is added without scaling.
		 */
		private int currentSecondsOfDay() {
			Object currTimeHms = FunDateTimer.INSTANCE.getCurrentTimeHms();

			String[] splits = ((String) currTimeHms).split(":");
			int result = 0;
			for (int i=0; i< splits.length; i++) {
				int factor = Integer.parseInt(splits[i]);
				if(i == 0) {
					factor *= 60 * 60;
				}
				if(i == 1) {
					factor *= 60;
				}
				result += factor;
			}
			return result;
		}
	}
}
