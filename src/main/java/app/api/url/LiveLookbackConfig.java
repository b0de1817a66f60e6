/*
 * Holds two durations in milliseconds, five minutes and two days, and reads the score-display
 * preference with true as the default.
 */
package app.api.url;

import app.prefs2.OrangePrefs;

/**
 * description：配置类
 */
public class LiveLookbackConfig {
    public static final long LIVE_TO_LOOKBACK = 5 * 60 * 1000;
    public static final long LOOKBACK_LIFECYCLE = 2 * 24 * 3600 * 1000;

    public static boolean isScoreShown() {
        return OrangePrefs.getInstance().getBoolean("isShowScore", true);
    }
}
