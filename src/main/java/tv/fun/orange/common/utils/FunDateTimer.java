/*
 * Keeps a clock aligned with a server timestamp and drives periodic time callbacks from one enum
 * singleton. Construction fixes a calendar to DEFAULT_TIME_ZONE, schedules five repeating
 * RefreshTasks on the application's work handler and registers a minute-tick receiver. start()
 * fetches the remote timestamp, and once setCurrentTimeMillis stores it, getCurrentTimeMillis
 * extrapolates from it with elapsedRealtime; the display, day and "today/yesterday" helpers all
 * read that value. A single weakly held TimeObserver receives the formatted time of day on each
 * minute tick and on each sync. RefreshObservers are also weakly held and are notified only by the
 * task whose period equals their interval.
 */
package tv.fun.orange.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.LongSparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.net.util.CommonUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import tv.fun.orange.common.R;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;

public enum FunDateTimer {
	INSTANCE;

	public static final String TAG = "FunDateTimer";

	public static final long TIME_15_SECOND = 15 * 1000;
	public static final long TIME_10_SECOND = 10 * 1000;
	public static final long TIME_10_MINUTE = 10 * 60 * 1000;
	public static final long TIME_20_MINUTE = 20 * 60 * 1000;
	public static final long TIME_30_MINUTE = 30 * 60 * 1000;

	public final String REMOTE_TIME_URL = "http://timeservice.example/config/timestamp/v1";

	public Calendar mCalendar = null;

	/**
	 * Weak, so a registered screen can be collected without unregistering; only one tick observer
	 * exists at a time.
	 */
	public WeakReference<TimeObserver> mTickRefreshObserver;

	public WeakReference<LoadServerTimeObserver> mLoadObserver;

	public static final String DATE_TIME_HMS_FORMAT = "HH:mm:ss";

	public static final String DATE_TIME_FORMAT = "yyyy/MM/dd k:mm";

	public static final String WHITE_SPACE = " ";

	public static final String DEFAULT_TIME_ZONE = "Asia/Shanghai";

	public Context mContext = null;

	public List<WeakReference<RefreshObserver>> mRefreshObservers = new ArrayList<>();

	/**
	 * Keyed by period in milliseconds, so at most one task runs per period.
	 */
	public LongSparseArray<RefreshTask> mRefreshObservables = new LongSparseArray<>();

	/**
	 * Server time and the elapsedRealtime at which it was stored; both stay 0 until the first
	 * sync, and they are written together under the class lock.
	 */
	public static volatile long mRemoteTimeMills = 0;
    public static volatile long mElapsedTimeMills = 0;


	private FunDateTimer() {
		mContext = GlobalApplication.getApplication();
		mCalendar = Calendar.getInstance(TimeZone.getTimeZone(DEFAULT_TIME_ZONE));
		mRefreshObservables.put(TIME_10_SECOND, new RefreshTask(TIME_10_SECOND));
		mRefreshObservables.put(TIME_15_SECOND, new RefreshTask(TIME_15_SECOND));
		mRefreshObservables.put(TIME_10_MINUTE, new RefreshTask(TIME_10_MINUTE));
		mRefreshObservables.put(TIME_20_MINUTE, new RefreshTask(TIME_20_MINUTE));
		mRefreshObservables.put(TIME_30_MINUTE, new RefreshTask(TIME_30_MINUTE));

		// Each task runs first one full period after construction, not immediately.
		for(int i = 0 ; i < mRefreshObservables.size() ; i++){
			mRefreshObservables.valueAt(i).start();
		}

		registerReceiver();

	}

	public class RefreshTask implements Runnable {

		public long period;

		public RefreshTask(long period){
			this.period = period;
		}

		public void start() {
			if (GlobalApplication.getApplication() == null)
				return;
			// Runs on the work handler's thread, so observer callbacks arrive there.
			GlobalApplication.getInstance().getWorkHandler().postDelayed(this, period);
		}

		public void stop() {
			if (GlobalApplication.getApplication() == null)
				return;
			GlobalApplication.getInstance().getWorkHandler().removeCallbacks(this);
		}

		@Override
		public void run() {
			refreshDateTime(period);
			// Reposting after each run repeats the task until stop removes its callbacks; each
			// interval counts from the end of the previous run.
			start();
		}
	}


	public void start() {
		Log.d(TAG, "start");
		getRemoteTimeStamp();
	}

	public void stop() {
        try {
			// The receiver is never registered for one brand, and unregisterReceiver throws
			// IllegalArgumentException for an unregistered receiver, hence the catch.
			mContext.unregisterReceiver(mIntentReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
		mTickRefreshObserver = null;
		// Stopped tasks stay in the array, so a later addRefreshObservables for the same period
		// finds one and starts nothing.
		for(int i = 0 ; i < mRefreshObservables.size() ; i ++){
			mRefreshObservables.valueAt(i).stop();
		}
		mRefreshObservers.clear();
	}

	public static long getCurrentTimeMillis() {
		synchronized (FunDateTimer.class){
            // Extrapolates from the last sync, e.g. remote 1,000,000 stored at elapsed 5,000 and
            // read at elapsed 8,000 gives 1,003,000; elapsedRealtime keeps counting when the wall
            // clock is changed.
            if (mRemoteTimeMills > 0 && mElapsedTimeMills > 0) {
                long elapsedTimeMillis = SystemClock.elapsedRealtime(); // 开机到现在过去多长时间
                return mRemoteTimeMills + (elapsedTimeMillis - mElapsedTimeMills);
            } else {
                // Before any sync, the device wall clock is used.
                return System.currentTimeMillis();
            }
		}
	}

	public void setCurrentTimeMillis(long time) {
		synchronized (FunDateTimer.class) {
			mRemoteTimeMills = Long.valueOf(time);
			mElapsedTimeMills = SystemClock.elapsedRealtime(); // 开机到现在过去多长时间
		}
		// Pushes the new time to the tick observer straight away instead of waiting for the next
		// minute tick.
		refreshDateTime();
	}

	private void getRemoteTimeStamp() {
		Log.d(TAG, "getRemoteTimeStamp");
		// Shows the already synced time at once; the fetch below still runs and replaces the base.
		if(mRemoteTimeMills > 0  && mElapsedTimeMills > 0){ //已经获取到远程时间
			refreshDateTime();
		}
		String url = String.format(REMOTE_TIME_URL, System.currentTimeMillis());

		new JsonLoader(new JsonLoadObserver() {
			@Override
			public boolean OnLoadResult(String url, String str) {

				JSONObject jsObj = null;
				try {
					// A parse failure leaves jsObj null and timeStamp empty, which leads to the
					// device-clock branch.
					jsObj = JSON.parseObject(str);
				} catch (Exception e) {
					e.printStackTrace();
				}
				String timeStamp = "";
				if (jsObj != null) {
					timeStamp = jsObj.getString("time");
				}

				if (!CommonUtil.isBlank(timeStamp)) {
					try {
						long time = Long.valueOf(timeStamp);
						// A 10-digit value is taken as seconds and scaled to milliseconds; any
						// other length is used as milliseconds.
						if(timeStamp.length() == 10) {
							// 10位时间戳换成毫秒为单位的时间
							time = time * 1000;
						}
						// A non-numeric string throws NumberFormatException, which is caught; in
						// that case nothing is stored and the load observer is not called.
						if (time > 0) {
							setCurrentTimeMillis(time);
							if(mLoadObserver != null && mLoadObserver.get() != null) {
								mLoadObserver.get().onLoadSuccess(time);
							}
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				} else {
					// With no usable time field, the device clock is stored as the base so the
					// rest of the class still sees a synced value.
					setCurrentTimeMillis(System.currentTimeMillis());
				}
				return true;
			}

			// On a load error nothing is stored, so the clock keeps its previous base or the
			// device clock.
			@Override
			public void OnLoadError(String url) {
			}

			@Override
			public void OnLoadStart() {
			}

			@Override
			public void OnLoadEnd(StateCode state) {
			}
		}, url);

	}

	// jsyx_orange 品牌不监听系统分钟广播
	private void registerReceiver() {
        if ("jsyx_orange".equals(AppConfig.brand)){
            return;
        }

		IntentFilter mFilter = new IntentFilter();
		// ACTION_TIME_TICK fires once a minute and is delivered only to receivers registered at
		// runtime like this.
		mFilter.addAction(Intent.ACTION_TIME_TICK);
		mContext.registerReceiver(mIntentReceiver, mFilter);

	}

	public synchronized void addRefreshObservables(long refreshCycle){
		if(refreshCycle <= 0)
			return;
		// A period that already has a task is ignored; a new task first fires one period later.
		if(mRefreshObservables.get(refreshCycle) == null){
			RefreshTask task = new RefreshTask(refreshCycle);
			mRefreshObservables.put(refreshCycle,task);
			task.start();
		}

	}

	public final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
            refreshDateTime();
		}
	};

	public void refreshDateTime() {
		// All work is skipped while no tick observer is alive.
		if (mTickRefreshObserver != null && mTickRefreshObserver.get() != null) {
			long currentTimeMills = getCurrentTimeMillis();
			if(currentTimeMills <= 0)
				return;
			mCalendar.setTimeInMillis(currentTimeMills);
			CharSequence rawDataTime = DateFormat.format(DATE_TIME_FORMAT, mCalendar);
			if (rawDataTime != null) {
				try {
					// Splits the formatted date and time on spaces; with two pieces the second,
					// the time of day, is sent, with three pieces the last two are rejoined, and
					// any other count leaves timer empty so nothing is sent.
					String[] strDataTime = rawDataTime.toString().split(WHITE_SPACE);
					if (strDataTime != null) {
						String timer = "";
						if (strDataTime.length == 2) {
							timer = strDataTime[1];
						} else if (strDataTime.length == 3) {
							timer = strDataTime[1] + " " + strDataTime[2];
						}
						synchronized (FunDateTimer.class) {
							// Checked again under the class lock because setTickRefreshObserver,
							// which takes the same lock, may have cleared it since the first
							// check.
							if (mTickRefreshObserver != null && mTickRefreshObserver.get() != null
								&& !CommonUtil.isBlank(timer)) {
								mTickRefreshObserver.get().onTimeRefresh(timer);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void refreshDateTime(long period) {
	    // Locks the same monitor as the synchronized register and unregister methods, so the list
	    // can't change mid-iteration.
	    synchronized(this) {
	        long now = FunDateTimer.getCurrentTimeMillis();
	        if (now > 0) {
                for (WeakReference<RefreshObserver> target : mRefreshObservers) {
                    RefreshObserver ref = target.get();
                    // Intervals must match a task period exactly; an observer whose interval has
                    // no task is never called, and cleared references stay in the list.
                    if (ref != null && ref.getInterval() == period) {
                        ref.onRefresh(period, now);
                    }
                }
            }
       }
	}


	/**
	 * 获取当前时间，时分秒
	 */
	public CharSequence getCurrentTimeHms() {
		long currentTimeMills = getCurrentTimeMillis();
		if(currentTimeMills <= 0)
			return "";
		// Shares mCalendar, and so its fixed time zone, with refreshDateTime.
		mCalendar.setTimeInMillis(currentTimeMills);
		return DateFormat.format(DATE_TIME_HMS_FORMAT, mCalendar);
	}

	public static SimpleDateFormat format;

	public static String getDataFromTimestamp(long stamp) {
		if (format == null)
			format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date(stamp));
	}

	public static String getTimesBefore(String timestamp) {
		try {
			// A non-numeric string ends in the catch and gives "".
			long stamp = Long.parseLong(timestamp);
			return getTimesBefore(stamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取时间差,  如果时间在当天 显示今天， 昨天
	 * @param timestamp 单位：秒
	 */
	public static String getTimesBefore(long timestamp){
		if(timestamp <= 0)
			return "";
		long current_time = getCurrentTimeMillis();

		// Counts whole 24-hour spans since the timestamp, truncated, so these are rolling windows
		// rather than calendar days: 3,000 s ago gives 0 (today), 90,000 s ago gives 1
		// (yesterday).
		int diff = (int)((current_time / 1000 - timestamp)/(3600*24));


		if(diff == 0){
			return GlobalApplication.getApplication().getResources().getString(R.string.today_text);
		}else if(diff == 1){
			return GlobalApplication.getApplication().getResources().getString(R.string.yesterday_text);
		}else{
			// The seconds value is converted to milliseconds for formatting.
			return getDataFromTimestamp(timestamp * 1000);
		}

	}

	public int getDayOfThisYear(){
		Date date = new Date();
		// Reads the device clock in the default zone, not the synced time.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * 是否当天
	 * @param timestamp  单位：毫秒
	 */
	public static boolean isToday(long timestamp){
		if(timestamp <= 0)
			return false;

		// One default-zone calendar is reused for both instants so they are compared in the same
		// zone.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(getCurrentTimeMillis());

		int currentYear = calendar.get(Calendar.YEAR);
		int currentDay = calendar.get(Calendar.DAY_OF_YEAR);

		calendar.setTimeInMillis(timestamp);

		int recodeYear = calendar.get(Calendar.YEAR);
		int recodeDay = calendar.get(Calendar.DAY_OF_YEAR);

		if(currentYear == recodeYear && currentDay == recodeDay){
			return true;
		}else {
			return false;
		}

	}

	/**
	 * 判断是否是当前的一天
	 * @param dayAndYear 年+日期
	 */
	public static boolean isNewDay(String dayAndYear){
		Log.d(TAG, "==isNewDay==" + getCurrentDayYear());
		// An empty value also counts as a new day.
		if(TextUtils.isEmpty(dayAndYear) || !getCurrentDayYear().equals(dayAndYear)){
			return true;
		}else {
			return false;
		}
	}

	public static String getCurrentDayYear(){
		Calendar current = Calendar.getInstance();
		current.setTimeInMillis(getCurrentTimeMillis());
		int year = current.get(Calendar.YEAR);
		int day = current.get(Calendar.DAY_OF_YEAR);
		// The day is not zero-padded, so the result is the year digits followed directly by, for
		// example, "45" for day 45.
		return String.valueOf(year) + day;
	}

	public static abstract class TenSecondRefreshObserver extends RefreshObserver {
		public TenSecondRefreshObserver() {
			// Fixed to the 10-second period, which has a task from construction.
			super(TIME_10_SECOND);
		}
	}

	public static abstract class RefreshObserver {

		public long interval;   //间隔时间

		public RefreshObserver(long interval) {
			this.interval = interval;
		}

		public long getInterval() {
			return interval;
		}

		public abstract void onRefresh(long period, long cur); //更新时间
	}


	public synchronized void registerTimeRefreshObserver(RefreshObserver... observer) {
		for (RefreshObserver obs : observer) {
			boolean isIn = false;
			for(WeakReference<RefreshObserver> target : mRefreshObservers) {
				RefreshObserver ref = target.get();
				// Identity comparison, so an equal but different instance is added again; cleared
				// references are skipped but left in place.
				if(ref != null && ref == obs) {
					isIn = true;
					break;
				}
			}
			if(!isIn) {
				mRefreshObservers.add(new WeakReference<RefreshObserver>(obs));
			}
		}
	}

	public synchronized void unregisterTimeRefreshObserver(RefreshObserver... observer) {
		for (RefreshObserver obs : observer) {
			for(WeakReference<RefreshObserver> target : mRefreshObservers) {
				RefreshObserver ref = target.get();
				if (ref != null && ref == obs) {
					// Breaking right after removal keeps the for-each iterator from touching the
					// changed list, which would throw ConcurrentModificationException.
					mRefreshObservers.remove(target);
					break;
				}
			}
		}
	}

	/**
	 * @param interval 刷新时间间隔
	 */
	public synchronized void removeRefreshObservables(long interval){
		if(interval <= 0)
			return ;

		RefreshTask task =  mRefreshObservables.get(interval);
		if(task != null){
			task.stop();
			// Dropping the entry lets a later addRefreshObservables create and start a new task
			// for this period.
			mRefreshObservables.remove(interval);
		}
	}

	/**
	 * 设置时间刷新的监听
	 */
	public void setTickRefreshObserver(TimeObserver observer) {
		synchronized (FunDateTimer.class) {
			if (observer == null) {
				mTickRefreshObserver = null;
			} else {
				// Replaces any previous tick observer; only one is kept.
				mTickRefreshObserver = new WeakReference<TimeObserver>(observer);
			}
		}
	}

	public interface TimeObserver {
		void onTimeRefresh(String time);
	}

	public interface LoadServerTimeObserver {
		void onLoadSuccess(long timeMillis);
	}

	public void setLoadServerTimeObserver(LoadServerTimeObserver observer) {
		if(observer == null) {
			mLoadObserver = null;
		} else {
			// Notified only after a fetched time parses to a positive value.
			mLoadObserver = new WeakReference<LoadServerTimeObserver>(observer);
		}
	}
}
