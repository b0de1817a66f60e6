/*
 * Plain public static booleans with matching getters. The fields can be written directly, and each
 * getter reads its field at call time, so any change is seen by every later check.
 */
package app.core.util;

/**
 * Switches of the debug and test builds; all off in a release run.
 */
public class DebugFlags {
    public static boolean launchTimeTest = false;
    public static boolean playTimeTest = false;
    public static boolean cdnTest = false;
    public static boolean avcDebug = false;
    /**
     * Independent of p2pLiteEnabled; nothing here stops the two flags from being true together.
     */
    public static boolean p2pLiteDisabled = false;
    public static boolean p2pLiteEnabled = false;

    public static boolean isLaunchTimeTestEnabled() {
        return launchTimeTest;
    }

    public static boolean isPlayTimeTestEnabled() {
        return playTimeTest;
    }

    public static boolean isCdnTestEnabled() {
        return cdnTest;
    }

    public static boolean isAvcDebugEnabled() {
        return avcDebug;
    }

    public static boolean isP2PLiteDisabled() {
        return p2pLiteDisabled;
    }

    public static boolean isP2PLiteEnabled() {
        return p2pLiteEnabled;
    }
}
