/*
 * Declares the device and build switches the program queries, mostly yes/no questions about
 * playback, ads, image caching, P2P, proxies and which UI entries to hide, plus string getters for
 * P2P and proxy addresses. Only setPreloadBeforePlay and setDeviceOnlyUseP2pLite change anything,
 * so an implementation must keep at least those two answers as state that can be set at run time.
 */
package tv.fun.orange.common.customize;

public interface IStrategy {
    boolean isFunshionOsTV();
    
    boolean needSoftPlayer();

    boolean needMediaPlayerSetRec();

    boolean noAdvert();

    boolean onlyUseP2P();

    boolean useGlide();

    boolean useLiteImageCache();

    boolean useExtremeMemory();

    boolean hideFavButton();

    boolean isFullScreenFirst();

    boolean isNeedWindowPlayer();

    boolean needTextureView();

    boolean isPreloadBeforePlay();

    /**
     * Pairs with isPreloadBeforePlay above, the only boolean switch here with both a getter and a
     * setter.
     */
    void setPreloadBeforePlay(boolean preloadBeforePlay);

    boolean useSdcardForGlide();

    boolean isSupportVideoPauseAd();

    boolean needSeekDelay();

    boolean onlyuseP2pLite();

    boolean isLowHardwareDevice();

    void setDeviceOnlyUseP2pLite();

    String getP2PDomainPrefix();

    /**
     * The force flag is passed through to the implementation, which decides what it changes in the
     * returned domain.
     */
    String getProxyDomain(boolean force);
    String getDefaultProxyIp();

    /**
     * 获取Ts直播的能力
     */
    boolean isDeviceUseTs();

    boolean compatToucnMode();

    boolean checkUseProxyChannel();

    boolean forbidYoukuMedia();

    boolean isSpecialBox();

    boolean isSpecial720PDevice();

    boolean isSxBctv();

    boolean isDMBox();

    boolean isShowNetToastOsTV();

    boolean notLauncheWhenBoot();

    boolean hideVipRecordEntry();

    boolean isShouldClearLastFrame();

    boolean hideUpgrade();

    boolean hideExitDialog();
}
