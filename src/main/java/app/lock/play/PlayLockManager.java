/*
 * Enforces a daily child play limit, counted either in episodes started or in accumulated play
 * time, and keeps the counters in OrangePrefs. The stored selection value picks the limit type
 * through lockTypeOf. startTimer runs when playback starts or resumes. It resets the counters on a
 * new day, then either counts an episode or starts a poll on a background HandlerThread that adds
 * 10 seconds every 10 seconds. Reaching the limit marks today locked, posts ChildPlayLockEvent and
 * shows PlayLockDialog. stopTimer cancels the pending poll.
 */
package app.lock.play;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;
import app.user.UserManager;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.event.ChildPlayLockEvent;

public class PlayLockManager implements Handler.Callback {
    /**
     * The first four keys hold today's counters and are reset by clearData; the last four hold the
     * chosen setting and are reset only by clearLock.
     */
    public final static String KEY_TODAY_START_LOCK_TIME = "key_today_start_lock_time";
    public final static String KEY_TODAY_PLAY_EPISODE = "key_today_play_episode";
    public final static String KEY_TODAY_PLAY_DURATION = "key_today_play_duration";
    public final static String KEY_TODAY_PLAY_IS_LOCKED = "key_today_play_is_locked";
    public final static String KEY_HAS_SET_PLAY_LOCK = "key_has_set_play_lock";
    public final static String KEY_LAST_SELECT_LOCK_INDEX = "key_last_select_lock_index";
    public final static String KEY_LAST_SELECT_LOCK_TEXT = "key_last_select_lock_text";
    public final static String KEY_LAST_SELECT_LOCK_TIME = "key_last_select_lock_time";

    public final static int LOCK_TYPE_NONE = 0;
    public final static int LOCK_TYPE_EPISODE = 1;
    public final static int LOCK_TYPE_DURATION = 2;

    private final static int MSG_POLL_PLAY_TIMES = 1;

    public static PlayLockManager instance;

    /**
     * lockType is one of the LOCK_TYPE constants, and lockValue is an episode count or a number of
     * seconds, matching it.
     */
    public int lockType;
    public int lockValue;
    /**
     * Set by startTimer(true) and cleared by stopTimer(true); while false, startTimer(false)
     * returns at once.
     */
    public boolean playing;
    public HandlerThread handlerThread;
    public Handler handler;

    public static PlayLockManager getInstance() {
        if (instance == null) {
            synchronized (PlayLockManager.class) {
                if (instance == null) {
                    instance = new PlayLockManager();
                }
            }
        }
        return instance;
    }

    /**
     * stopTimer(false) cancels the poll but keeps the playing state.
     */
    public final void clearData() {
        Log.d("PlayLockManager", "clearData");
        stopTimer(false);
        OrangePrefs.getInstance().putLong(KEY_TODAY_START_LOCK_TIME, 0);
        OrangePrefs.getInstance().putInt(KEY_TODAY_PLAY_EPISODE, 0);
        OrangePrefs.getInstance().putLong(KEY_TODAY_PLAY_DURATION, 0);
        OrangePrefs.getInstance().putBoolean(KEY_TODAY_PLAY_IS_LOCKED, false);
    }

    public void clearLock() {
        Log.d("PlayLockManager", "clearLock");
        clearData();
        OrangePrefs.getInstance().putBoolean(KEY_HAS_SET_PLAY_LOCK, false);
        OrangePrefs.getInstance().putInt(KEY_LAST_SELECT_LOCK_INDEX, 0);
        OrangePrefs.getInstance().putString(KEY_LAST_SELECT_LOCK_TEXT, null);
        OrangePrefs.getInstance().putInt(KEY_LAST_SELECT_LOCK_TIME, 0);
    }

    /**
     * The thread is started before getLooper, which returns null for a thread that has not
     * started. handleMessage therefore runs on this thread.
     */
    public final void ensureHandler() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("play-lock-service");
            handlerThread.start();
        }
        if (handler == null) {
            handler = new Handler(handlerThread.getLooper(), this);
        }
    }

    /**
     * Besides answering, this resets today's counters on a new day and stamps the current time,
     * then reports not locked.
     */
    public boolean isPlayLocked() {
        Log.d("PlayLockManager", "isPlayLocked");
        if (!UserManager.getInstance().isPlayLockEnabled()) {
            return false;
        }
        if (!OrangePrefs.getInstance().getBoolean(KEY_HAS_SET_PLAY_LOCK)) {
            return false;
        }
        long lastLockTime = OrangePrefs.getInstance().getLong(KEY_TODAY_START_LOCK_TIME);
        Log.d("PlayLockManager", "startTimer last lock time:" + lastLockTime);
        if (!FunDateTimer.isToday(lastLockTime)) {
            Log.d("PlayLockManager", "startTimer last lock is not today");
            clearData();
            OrangePrefs.getInstance().putLong(KEY_TODAY_START_LOCK_TIME, FunDateTimer.getCurrentTimeMillis());
            return false;
        }
        return OrangePrefs.getInstance().getBoolean(KEY_TODAY_PLAY_IS_LOCKED);
    }

    public void onLockSettingChange(int oldSelect, int newSelect) {
        Log.d("PlayLockManager", "onLockSettingChange oldSelect:" + oldSelect + ", newSelect:" + newSelect + ", isPlaying:" + playing);
        lockTypeOf(oldSelect);
        lockType = lockTypeOf(newSelect);
        lockValue = newSelect;
        // Only a different selection resets the counters. startTimer re-reads the selection from
        // KEY_LAST_SELECT_LOCK_TIME, so the caller must store newSelect there first. For example,
        // choosing 3 while playing zeroes the episodes, and startTimer(true) then stores 1 for the
        // current play.
        if (newSelect != oldSelect) {
            clearData();
            if (lockType != LOCK_TYPE_NONE && playing) {
                startTimer(true);
            }
        }
    }

    public final void showLockDialog() {
        // Persisted first so that isPlayLocked reports true for the rest of the day.
        OrangePrefs.getInstance().putBoolean(KEY_TODAY_PLAY_IS_LOCKED, true);
        EventBus.getDefault().post(new ChildPlayLockEvent());
        new PlayLockDialog(GlobalApplication.getInstance().getContext()).show();
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == MSG_POLL_PLAY_TIMES) {
            long playDuration = (long) message.obj;
            playDuration += 10 * 1000;
            if (lockType != LOCK_TYPE_DURATION) {
                return true;
            }
            OrangePrefs.getInstance().putLong(KEY_TODAY_PLAY_DURATION, playDuration);
            // Converts the seconds setting to milliseconds to match the stored duration.
            long durationLimit = (long) lockValue * 1000;
            if (playDuration >= durationLimit) {
                showLockDialog();
                return true;
            } else {
                // Re-posting chains the poll, so only one message is in flight at a time.
                Message msg = Message.obtain();
                msg.what = MSG_POLL_PLAY_TIMES;
                msg.obj = playDuration;
                handler.sendMessageDelayed(msg, 10 * 1000);
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the limit is already reached and the dialog is shown. isNewPlay false
     * means a resume, which never counts an episode. With a limit of 2 episodes, the first play
     * stores 1, the second stores 2, and the third sees 2 >= 2 and locks.
     */
    public boolean startTimer(boolean isNewPlay) {
        Log.d("PlayLockManager", "startTimer isNewPlay:" + isNewPlay);
        if (isNewPlay) {
            playing = true;
        } else {
            if (!playing) {
                Log.d("PlayLockManager", "startTimer not playing, return");
                return false;
            }
        }
        if (!UserManager.getInstance().isPlayLockEnabled()) {
            return false;
        }
        if (!OrangePrefs.getInstance().getBoolean(KEY_HAS_SET_PLAY_LOCK)) {
            return false;
        }
        // A missing setting reads -1, which lockTypeOf maps to LOCK_TYPE_NONE, so nothing is
        // counted.
        int curLockTime = OrangePrefs.getInstance().getInt(KEY_LAST_SELECT_LOCK_TIME, -1);
        lockValue = curLockTime;
        int curLockType = lockTypeOf(curLockTime);
        lockType = curLockType;
        Log.d("PlayLockManager", "startTimer curLockTime:" + curLockTime + ", curLockType:" + curLockType);
        long lastLockTime = OrangePrefs.getInstance().getLong(KEY_TODAY_START_LOCK_TIME);
        Log.d("PlayLockManager", "startTimer last lock time:" + lastLockTime);
        if (!FunDateTimer.isToday(lastLockTime)) {
            Log.d("PlayLockManager", "startTimer last lock is not today");
            clearData();
            OrangePrefs.getInstance().putLong(KEY_TODAY_START_LOCK_TIME, FunDateTimer.getCurrentTimeMillis());
        }
        if (curLockType == LOCK_TYPE_EPISODE) {
            if (isNewPlay) {
                int maxEpisodes = curLockTime;
                int curEpisodes = OrangePrefs.getInstance().getInt(KEY_TODAY_PLAY_EPISODE);
                if (curEpisodes >= maxEpisodes) {
                    showLockDialog();
                    return true;
                } else {
                    OrangePrefs.getInstance().putInt(KEY_TODAY_PLAY_EPISODE, curEpisodes + 1);
                }
            }
        } else if (curLockType == LOCK_TYPE_DURATION) {
            long durationLimit = (long) curLockTime * 1000;
            long playDuration = OrangePrefs.getInstance().getLong(KEY_TODAY_PLAY_DURATION);
            if (playDuration >= durationLimit) {
                showLockDialog();
                return true;
            } else {
                ensureHandler();
                // Without this check a second chain would run and add 20 s per 10 s.
                if (!handler.hasMessages(MSG_POLL_PLAY_TIMES)) {
                    Message msg = Message.obtain();
                    msg.what = MSG_POLL_PLAY_TIMES;
                    // The poll resumes from today's stored duration, so play time adds up across
                    // plays in a day.
                    msg.obj = playDuration;
                    handler.sendMessageDelayed(msg, 10 * 1000);
                    Log.d("PlayLockManager", "start poll");
                }
            }
        }
        return false;
    }

    /**
     * clearData passes false so that cancelling the poll keeps the playing state.
     */
    public void stopTimer(boolean stopPlay) {
        Log.d("PlayLockManager", "stopTimer stopPlay:" + stopPlay);
        if (stopPlay) playing = false;
        if (handler != null && handler.hasMessages(MSG_POLL_PLAY_TIMES)) {
            handler.removeMessages(MSG_POLL_PLAY_TIMES);
        }
    }

    // values below 10 are episode counts, values above 10 are durations in seconds
    public final int lockTypeOf(int lockValue) {
        // Zero, negative values and exactly 10 map to LOCK_TYPE_NONE; 3 means three episodes and
        // 1800 means 1800 seconds.
        if (lockValue > 0 && lockValue < 10) {
            return LOCK_TYPE_EPISODE;
        } else if (lockValue > 10) {
            return LOCK_TYPE_DURATION;
        } else {
            return LOCK_TYPE_NONE;
        }
    }
}
