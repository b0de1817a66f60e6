/*
 * Holds process-wide build and device settings as mutable public statics, read by other classes;
 * GlobalApplication, for example, checks brand during init.
 */
package app.core;

public class AppConfig {
    // 除 philips 与 FUNUIstore 之外的品牌
    public static boolean isStandardBrand() {
        // With brand left at its empty default this returns true; only those two exact,
        // case-sensitive strings make it false.
        return !"philips".equals(brand) && !"FUNUIstore".equals(brand);
    }

    public static boolean isLegacyMode() {
        // Constant false, regardless of any field in this class.
        return false;
    }


    public static String packageName = "tv.fun.orange";

    public static String buildVariant = "debug";

    /**
     * Empty until assigned. GlobalApplication.init compares it with ffalcon_orange to decide
     * whether to swap screen width and height.
     */
    public static String brand = "";

    public static String channel = "";
    public static int mode = 0;

    public static String flavor = "orange";
    public static String extraK = "";
    public static String extraL = "";
    public static String extraM = "";
    public static boolean flagG = false;
    public static boolean flagH = false;
    public static boolean flagJ = false;

    public static boolean debugEnabled = false;

    /** Build flags of this TV (remote-control, full) build; all off. */
    public static boolean DEBUG = false;
    public static boolean autoSelectCenter = false;
    public static boolean clickMode = false;
    public static boolean directTabClick = false;
    public static boolean disableFocusEffect = false;
    public static boolean disableItemFocus = false;
    public static boolean disableSearchFocus = false;
    public static boolean focusDisabled = false;
    public static boolean fullScreenBackEnabled = false;
    public static boolean hideFullscreenTip = false;
    public static boolean hideGrowthFloating = false;
    public static boolean hideShare = false;
    public static boolean isAltPlatform = false;
    public static boolean keepChildClipping = false;
    public static boolean liteVersion = false;
    public static boolean markCurrentTab = false;
    public static boolean noDefaultFocus = false;
    public static boolean noFocusMode = false;
    public static boolean restrictedMode = false;
    public static boolean retrieveTabClickable = false;
    public static boolean separateCellClick = false;
    public static boolean skipAutoSelect = false;
    public static boolean skipRefresh = false;
    public static boolean tabClickEnabled = false;
    public static boolean tabClickMode = false;
    public static boolean touchEnabled = false;
    public static boolean touchMode = false;
}
