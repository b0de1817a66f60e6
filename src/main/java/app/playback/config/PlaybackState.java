/*
 * Shares playback status through static fields: a play-error counter that limits retries, a
 * playing flag, and a quality label.
 */
package app.playback.config;

import app.core.AppConfig;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PlaybackState {
    public static AtomicInteger errorCount = new AtomicInteger(0);
    public static AtomicInteger retryCount = new AtomicInteger(0);
    public static int playCount = 0;

    // 播放异常的最大次数
    public static final int MAX_PLAY_ERROR_COUNT = 3;

    public static String quality = "高清";
    public static AtomicBoolean playing = new AtomicBoolean(true);

    public static boolean isPlaying() {
        return playing.get();
    }

    /**
     * getAndIncrement compares the count from before this call and raises it every time. After
     * resetErrorCount, the first three calls (seeing 0, 1 and 2) return true and later ones return
     * false.
     */
    public static boolean canRetryPlay() {
        return errorCount.getAndIncrement() < MAX_PLAY_ERROR_COUNT;
    }

    /**
     * For the ffalcon_orange brand, the shared field itself is overwritten, so it holds 1080P
     * afterwards.
     */
    public static String getQuality() {
	    if ("ffalcon_orange".equals(AppConfig.brand)){
			quality = "1080P";
	    }
        return quality;
    }

    public static void resetErrorCount() {
        errorCount.set(0);
    }

    public static void setPlaying(boolean play) {
        playing.set(play);
    }
}
