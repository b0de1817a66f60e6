/*
 * Keeps process-wide player settings in static fields and reads and writes a first-play CDN flag
 * in preferences. When debug play-time testing is enabled, it overrides that stored flag.
 */
package app.player.config;

import app.prefs2.OrangePrefs;
import app.core.util.DebugFlags;

public class PlayerConfig {
    public static int index;
    public static boolean cdnEnabled;
    /** Pre-roll advert load timeout in milliseconds, from the advert config. */
    public static int prAdTimeout;
    public static final String KEY_FIRST_PLAY_USE_CDN = "key_first_play_use_cdn";

    public static int getIndex() {
        return index;
    }

    public static void setIndex(int index) {
        PlayerConfig.index = index;
    }

    /**
     * With play-time testing on, only the CDN test flag decides and the preference is ignored;
     * otherwise the stored value is read, defaulting to false when never set.
     */
    public static boolean isFirstPlayUseCdn() {
        if (DebugFlags.isPlayTimeTestEnabled()) {
            if (DebugFlags.isCdnTestEnabled()) {
                return true;
            } else {
                return false;
            }
        } else {
            return OrangePrefs.getInstance().getBoolean(KEY_FIRST_PLAY_USE_CDN, false);
        }
    }

    public static void setFirstPlayUseCdn(boolean isCdn) {
        OrangePrefs.getInstance().putBoolean(KEY_FIRST_PLAY_USE_CDN, isCdn);
    }
}
