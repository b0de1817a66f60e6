/*
 * Exposes device and build capability flags as static methods, so screens can query them without
 * holding a strategy object. Apart from containsIgnoreCase and isJsyxOrange, each method forwards
 * to the single IStrategy held in the static field, so setStrategy must run before any of them.
 * The later methods are extra names that forward to the earlier checks rather than to the strategy
 * directly. The one setter, setPreloadBeforePlay, changes state on that shared strategy, so its
 * effect is visible to every later caller.
 */
package app.common.device;

import app.core.AppConfig;
import tv.fun.orange.common.customize.IStrategy;

public class StrategyConfig {

    /**
     * Shared by all callers and dereferenced by every forwarding method, so it has to be assigned
     * through setStrategy first. Being public, it can also be replaced directly.
     */
    public static IStrategy strategy;

    /**
     * Returns false for a null base, a null array or an empty array; otherwise the first
     * case-insensitive match wins. For example, base "abc" with {"x", "ABC"} returns true on the
     * second entry, and a null entry in the array never matches.
     */
    public static boolean containsIgnoreCase(String base, String[] model) {
        if (base == null || model == null || model.length <= 0) return false;
        for (String b : model) {
            if (base.equalsIgnoreCase(b)) return true;
        }
        return false;
    }

    /**
     * Reads the brand from AppConfig instead of the strategy, so it works before setStrategy. The
     * literal is on the left, so a null brand yields false.
     */
    public static boolean isJsyxOrange() {
        return "jsyx_orange".equals(AppConfig.brand);
    }

    public static boolean isSupportVideoPauseAd() {
        return strategy.isSupportVideoPauseAd();
    }

    public static boolean isDMBox() {
        return strategy.isDMBox();
    }

    public static boolean checkUseProxyChannel() {
        return strategy.checkUseProxyChannel();
    }

    public static boolean onlyUseP2P() {
        return strategy.onlyUseP2P();
    }

    public static boolean onlyuseP2pLite() {
        return strategy.onlyuseP2pLite();
    }

    public static boolean useSdcardForGlide() {
        return strategy.useSdcardForGlide();
    }

    public static boolean needSeekDelay() {
        return strategy.needSeekDelay();
    }

    public static boolean isDeviceUseTs() {
        return strategy.isDeviceUseTs();
    }

    public static boolean isShowNetToastOsTV() {
        return strategy.isShowNetToastOsTV();
    }

    public static boolean noAdvert() {
        return strategy.noAdvert();
    }

    public static boolean isFullScreenFirst() {
        return strategy.isFullScreenFirst();
    }

    public static boolean isVendorOsTV() {
        return strategy.isFunshionOsTV();
    }

    public static boolean useGlide() {
        return strategy.useGlide();
    }

    public static boolean useLiteImageCache() {
        return strategy.useLiteImageCache();
    }

    public static boolean needMediaPlayerSetRec() {
        return strategy.needMediaPlayerSetRec();
    }

    public static boolean useExtremeMemory() {
        return strategy.useExtremeMemory();
    }

    public static boolean hideFavButton() {
        return strategy.hideFavButton();
    }

    public static boolean hideExitDialog() {
        return strategy.hideExitDialog();
    }

    public static boolean compatTouchMode() {
        return strategy.compatToucnMode();
    }

    public static boolean forbidYoukuMedia() {
        return strategy.forbidYoukuMedia();
    }

    public static boolean isSxBctv() {
        return strategy.isSxBctv();
    }

    public static boolean isNeedWindowPlayer() {
        return strategy.isNeedWindowPlayer();
    }

    public static boolean isLowHardwareDevice() {
        return strategy.isLowHardwareDevice();
    }

    public static boolean isSpecialBox() {
        return strategy.isSpecialBox();
    }

    public static boolean notLauncheWhenBoot() {
        return strategy.notLauncheWhenBoot();
    }

    public static String getP2PDomainPrefix() {
        return strategy.getP2PDomainPrefix();
    }

    public static boolean isSpecial720PDevice() {
        return strategy.isSpecial720PDevice();
    }

    public static boolean isShouldClearLastFrame() {
        return strategy.isShouldClearLastFrame();
    }

    public static boolean isPreloadBeforePlay() {
        return strategy.isPreloadBeforePlay();
    }

    public static void setPreloadBeforePlay(boolean preloadBeforePlay) {
        strategy.setPreloadBeforePlay(preloadBeforePlay);
    }

    public static boolean hideVipRecordEntry() {
        return strategy.hideVipRecordEntry();
    }

    /**
     * The flag is passed straight through; which domain each value picks is decided by the
     * strategy.
     */
    public static String getProxyDomain(boolean isAdLive) {
        return strategy.getProxyDomain(isAdLive);
    }

    public static void setStrategy(IStrategy strategy) {
        StrategyConfig.strategy = strategy;
    }

    public static boolean hideUpgrade() {
        return strategy.hideUpgrade();
    }

    public static boolean needTextureView() {
        return strategy.needTextureView();
    }

    public static boolean needSoftPlayer() {
        return strategy.needSoftPlayer();
    }

    // Names that some screens use for the checks above.

    public static boolean isForceFullScreen() {
        return isFullScreenFirst();
    }

    /**
     * Both full-screen aliases return exactly what isFullScreenFirst does.
     */
    public static boolean isFullScreenOnly() {
        return isFullScreenFirst();
    }

    /**
     * Both window-player names report the same value, so whatever decides isNeedWindowPlayer
     * decides them too.
     */
    public static boolean isWindowPlaySupported() {
        return isNeedWindowPlayer();
    }

    public static boolean supportSmallWindow() {
        return isNeedWindowPlayer();
    }

    public static boolean isAdDisabled() {
        return noAdvert();
    }

    public static boolean useNetworkDisconnectTip() {
        return isShowNetToastOsTV();
    }

    /** Animated pictures are left out where the hardware is low. */
    public static boolean shouldDisableAnimation() {
        return isLowHardwareDevice();
    }
}
