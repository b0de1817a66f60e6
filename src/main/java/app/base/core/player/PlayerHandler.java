/*
 * Thin Handler wrapper. cancelMessage and sendEmptyDelayed pass straight through, while
 * sendDelayed also saves arg1 and arg2 of countdown messages before queuing them.
 */
package app.base.core.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The player's message handler. It remembers the last advert countdown message sent (1007 for the
 * advert break, 1010 for a single advert: arg1 duration, arg2 position) so that a countdown can be
 * saved and resumed later.
 */
public class PlayerHandler extends Handler {
    public static final int MSG_AD_COUNTDOWN = 1007;
    public static final int MSG_SINGLE_AD_COUNTDOWN = 1010;
    /**
     * Both start at 0 and hold the values of whichever countdown type was sent last.
     */
    private int countdownDuration;
    private int countdownPosition;

    public PlayerHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    public void cancelMessage(int what) {
        // Removes every queued message with that what, but leaves the saved countdown values as
        // they are.
        removeMessages(what);
    }

    public void sendEmptyDelayed(int what, long delayMs) {
        sendEmptyMessageDelayed(what, delayMs);
    }

    public void sendDelayed(Message msg, long delayMs) {
        // Values are saved when the message is sent, not when it is handled, so a countdown later
        // removed by cancelMessage still leaves its values.
        if (msg.what == MSG_AD_COUNTDOWN || msg.what == MSG_SINGLE_AD_COUNTDOWN) {
            countdownDuration = msg.arg1;
            countdownPosition = msg.arg2;
        }
        sendMessageDelayed(msg, delayMs);
    }

    public int getCountdownDuration() {
        return countdownDuration;
    }

    public int getCountdownPosition() {
        return countdownPosition;
    }
}
