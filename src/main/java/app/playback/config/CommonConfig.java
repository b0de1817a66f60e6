/*
 * Holds the app's online settings as static fields and applies them from one config record.
 * applyConfig is the entry point. It copies each value of an OrangeConfig.DetailData into these
 * fields or into OrangePrefs, and it parses the autoplay-forbid and pause-window strings into
 * minute-of-day ranges. Last, it posts a CommonConfigEvent on the default EventBus so listeners
 * can read the new values. isInPausePeriod and isAutoPlayEnabled depend on state set by the
 * parsers that applyConfig calls. The home-pop settings and the home refresh delay are stored in
 * OrangePrefs, so they outlast the process.
 */
package app.playback.config;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.common.device.StrategyConfig;
import app.p2p.P2pConfig;
import app.prefs2.OrangePrefs;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.config.bean.OrangeConfig;
import tv.fun.orange.event.CommonConfigEvent;

/**
 * 处理在线配置，并更新本地SP
 */
public class CommonConfig {

	// 从直播到回看临界判断的毫秒数
	public static final long LIVE_TO_LOOKBACK = 5 * 60 * 1000;
	// 回看有效期（2天，毫秒）
	public static final long LOOKBACK_LIFECYCLE = 2 * 24 * 60 * 60 * 1000;
    public final static String PLAY_PAUSE = "1";

    // 首页刷新间隔时间ms
    public static final String KEY_HOME_REFRESH_DELAY = "key_home_refresh_delay";
    // 需要暂停播放的时间区间
    public static final String KEY_NEED_PAUSE_REGION = "key_need_pause_region";
    // 暂停模式
    public static final String KEY_PAUSE_MODE = "key_pause_mode";
    // 暂停时间
    public static final String KEY_PAUSE_TIME = "key_pause_time";
    // 广告刷新间隔
    public static final String KEY_AD_REFRESH_TIME = "key_ad_refresh_time";
    /**
     * Same string as the literal key that applyConfig writes the float message time under.
     */
    public static final String KEY_FLOAT_MSG_TIME = "key_float_msg_time";

    /**
     * Pause windows are in minutes since midnight and are filled by applyPauseRegion. A window
     * counts only when both its start and end are above 0, so 0 switches it off. Example: 480 and
     * 540 mean 08:00 to 09:00.
     */
    public static long morningStartTime = 0;
    public static long morningEndTime = 0;
    public static long nightStartTime = 0;
    public static long nightEndTime = 0;

    /**
     * Raw pause_time text from config, kept here even when it does not parse as a number.
     */
    public static String pauseTime;

    /**
     * -1 means not loaded yet; getHomeRefreshDelay then reads the saved value from OrangePrefs.
     */
    public static long homeRefreshDelay = -1;
    public static boolean showAd = true;
    public static boolean qrcodeEnabled = false;
    public static String qrcodeUrl;
    // 广告刷新开关
    public static boolean adRefreshEnabled = true;
    // 广告刷新间隔
    public static String adRefreshTime;

	// 是否可购买VIP
    public static boolean vipBuyable = false;

    // 视频通话开关
    public static boolean mediaPhoneEnabled = false;
    // 视频通话URL
    public static String mediaPhoneUrl;

    // APP logo是否展示广告
    public static boolean logoAdEnabled = false;



    // 媒资会员开关
	public static boolean mediaVipEnabled = false;

    // 自动全屏时间
    public static int autoFullScreenTime;

    /**
     * Stays true until applyConfig sets it from avc_enable == 1.
     */
    public static boolean avcEnabled = true;

    // 服务热线
    public static String servicePhone;

    // 广告推广游戏的视频开关
    public static void setAdGameVideo( int mode) {
        // do nothing
    }
    // 是否可购买VIP
    public static void setVipBuyable( boolean buyable) {
        vipBuyable = buyable;
    }
    // 视频通话开关
    public static void setMediaPhoneEnabled( boolean mediaPhoneEnabled) {
        CommonConfig.mediaPhoneEnabled = mediaPhoneEnabled;
    }

    /**
     * Stores the allowed number of home toasts and their text for showHomePopIfNeeded. The
     * shown-count key is not touched here, so earlier displays still count against a new limit.
     */
    public static void setHomePop(int times, String title) {
        OrangePrefs.getInstance().putInt("key_home_pop_times", times);
        OrangePrefs.getInstance().putString("key_home_pop_title", title);
    }

    /**
     * Writes OrangePrefs only when the value differs from the cached one, so repeated identical
     * configs skip the write. The value is in milliseconds; applyConfig converts it from seconds.
     */
    public static void setHomeRefreshDelay(long delay) {
        if (delay != homeRefreshDelay) {
            homeRefreshDelay = delay;
            OrangePrefs.getInstance().putLong(KEY_HOME_REFRESH_DELAY, delay);
        }
    }

    public static void setBrandId(int brandId) {
        // do nothing
    }

    public static void setBrandName(String brandName) {
        // do nothing
    }

    public static void setBrandType( int brandType) {
        // do nothing
    }

    public static void setBrandIdentify( String identify) {
        // do nothing
    }
    public static void setBrandSn( int brandSn) {
        // do nothing
    }



    public static void setPauseMode( String playPauseMode) {
        // do nothing
    }

	public static void setAdRefreshEnabled(boolean enable) {
		adRefreshEnabled = enable;
	}
    public static void setQrcodeEnabled(boolean enable) {
        qrcodeEnabled = enable;
    }
    public static void setLogoAdEnabled(boolean logoAdEnabled) {
        CommonConfig.logoAdEnabled = logoAdEnabled;
    }
	public static void setMediaVipEnabled(boolean mediaVipEnabled) {
        CommonConfig.mediaVipEnabled = mediaVipEnabled;
    }
	public static void setVipReceiveEnabled(boolean vipReceiveEnabled) {
        // do nothing
    }
    public static void setPauseTime(String pauseTime) {
        CommonConfig.pauseTime = pauseTime;
    }

    public static void setViewPathEnabled( boolean viewPathEnabled) {
        // do nothing
    }
    public static void setViewPathText( String viewPathText) {
        // do nothing
    }
    public static void setViewPathImage( String viewPathImage) {
        // do nothing
    }
    public static void setBgColor( String bgColor) {
        // do nothing
    }
    public static void setBgImg( String bgImg) {
        // do nothing
    }
    public static void setSearchAdImg( String searchAdImg) {
        // do nothing
    }
    public static void setHomeAdImg( String homeAdImg) {
        // do nothing
    }
	public static void setVipFunshionUrl( String vipFunshionUrl) {
        // do nothing
    }
    public static void setShowMiniappAd( int showMiniappAd) {
        // do nothing
    }
    public static void setFloatMsgTime( int floatMsgTime) {
        // do nothing
    }

    public static void setQrcodeUrl(String url) {
        qrcodeUrl = url;
    }
    public static void setServicePhone(String phone) {
        servicePhone = phone;
    }

    // 是否展示广告
    public static void setShowAd(boolean show) {
        showAd = show;
    }

    public static void setMediaPhoneUrl(String mediaPhoneUrl) {
        CommonConfig.mediaPhoneUrl = mediaPhoneUrl;
    }

    /**
     * Returns the result of the last updateAutoplayForbid call, or true before any call.
     */
    public static boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    public static boolean autoPlayEnabled = true;
    /**
     * 按配置的次数弹出首页提示
     */
    public static void showHomePopIfNeeded() {
        // Nothing is shown or counted while the network is unavailable, so offline calls do not
        // use up the allowed count.
        if (DeviceUtil.isNetworkAvailable()) {
            int times = OrangePrefs.getInstance().getInt("key_home_pop_times");
            String title = OrangePrefs.getInstance().getString("key_home_pop_title");
            // Needs both a positive limit and a non-empty title; a times value of 0 turns the
            // toast off.
            if (times > 0 && ! TextUtils.isEmpty(title)) {
                int showedTimes = OrangePrefs.getInstance().getInt("key_home_poped_times");
                // The counter is raised before the toast is shown, and nothing in this class
                // resets it. With times 3, the toast appears on the first three qualifying calls
                // only.
                if (showedTimes < times) {
                    OrangePrefs.getInstance().putInt("key_home_poped_times", showedTimes + 1);
                    Toast.makeText(GlobalApplication.getApplication(), title, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * 当前是否在暂停区域
     * @return true 为需要暂停 false为不需要
     */
    public static boolean isInPausePeriod() {
        // Skips the clock read when neither window is configured.
        if ((morningStartTime > 0 && morningEndTime > 0) || (nightStartTime > 0 && nightEndTime > 0)) {
            long present = FunDateTimer.getCurrentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(present);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            // Counts minutes since local midnight: 22:30 gives 22*60+30 = 1350. Each window is
            // checked with both bounds included, so a night window of 1320-1380 returns true at
            // that time.
            long nowMinute = hour * 60 + minute;
            Log.d("CommonConfig", "checkNeedPausePlay totalMinutes:" + nowMinute);
            if ( (morningStartTime > 0 && morningEndTime > 0 && nowMinute >= morningStartTime && nowMinute <= morningEndTime) || (nightStartTime > 0 && nightEndTime > 0 && nowMinute >= nightStartTime && nowMinute<= nightEndTime)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses a "start-end" minute-of-day range and sets autoplay off only if the current local
     * time is inside it at the moment of the call. The flag does not change as the clock moves
     * until this method runs again. Example: "60-300" at 03:00 (180) gives false, and at 06:00
     * (360) gives true.
     */
    public static void updateAutoplayForbid(String input) {
        if (!TextUtils.isEmpty(input) && input.contains("-")) {
            String valueArray[] = input.split("-");
            if (valueArray != null && valueArray.length == 2) {
                try {
                    long start = Long.parseLong(valueArray[0]);
                    long end = Long.parseLong(valueArray[1]);
                    if (start > 0 && end > 0) {
                        long present = FunDateTimer.getCurrentTimeMillis();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(present);
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);
                        long nowMinute = hour * 60 + minute;
                        if (nowMinute >= start && nowMinute <= end) {
                            autoPlayEnabled = false;
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached by any input that is empty, has no dash, does not split into exactly two parts,
        // is non-numeric, or has a bound of 0 or less. It is also reached when the time lies
        // outside the range.
        autoPlayEnabled = true;
    }

	public static boolean isAdRefreshEnabled() {
		return adRefreshEnabled;
	}

	public static String getAdRefreshTime() {
		return adRefreshTime;
	}
    public static boolean isQrcodeEnabled() {
        return qrcodeEnabled;
    }
    public static boolean isLogoAdEnabled() {
        return logoAdEnabled;
    }
	public static boolean isMediaVipEnabled() {
        return mediaVipEnabled;
    }

    public static boolean isShowAd() {
        return showAd;
    }

    public static boolean isVipBuyable() {
        return vipBuyable;
    }

    public static boolean isMediaPhoneEnabled() {
        return mediaPhoneEnabled;
    }

    /**
     * Expects "morningStart-morningEnd:nightStart-nightEnd" in minutes of day, such as
     * "480-540:1320-1380". Unless splitting on ':' gives exactly two parts, both windows are reset
     * to 0, which turns isInPausePeriod off.
     */
    public static void applyPauseRegion(String input) {
        Log.i("CommonConfig", "updateNeedPausdeStateByConfig pauseRegion:" + input);
        String morningSection = null;
        String nightSection = null;
        if (!TextUtils.isEmpty(input) && input.contains(":")) {
            String value[] = input.split(":");
            if (value != null && value.length == 2) {
                morningSection = value[0];
                nightSection = value[1];
            }
        }
        if (!TextUtils.isEmpty(morningSection) && morningSection.contains("-")) {
            // Only the first two dash-separated numbers are used. A missing end such as "480-"
            // makes time[1] throw, and the catch then clears both bounds as for any parse failure.
            String time[] = morningSection.split("-");
            try {
                morningStartTime = Long.parseLong(time[0]);
                morningEndTime = Long.parseLong(time[1]);
            } catch (Exception e) {
                morningStartTime = 0;
                morningEndTime = 0;
                e.printStackTrace();
            }
            Log.i("CommonConfig", "updateNeedPausdeStateByConfig morningStartTime:" + morningStartTime + ",morningEndTime:" + morningEndTime);
        } else {
            morningStartTime = 0;
            morningEndTime = 0;
        }

        // The night window follows the same rules on its own, so a bad night part leaves a valid
        // morning window in place.
        if (!TextUtils.isEmpty(nightSection)  && nightSection.contains("-")) {
            String time[] = nightSection.split("-");
            try {
                nightStartTime = Long.parseLong(time[0]);
                nightEndTime = Long.parseLong(time[1]);
            } catch (Exception e) {
                nightStartTime = 0;
                nightEndTime = 0;
                e.printStackTrace();
            }
            Log.i("CommonConfig", "updateNeedPausdeStateByConfig nightStartTime:" + nightStartTime + ",nightEndTime:" + nightEndTime);
        } else {
            nightStartTime = 0;
            nightEndTime = 0;
        }
    }
    
    public static int getAutoFullScreenTime() {
        return autoFullScreenTime;
    }

	public static void setAutoFullScreenTime(int autoFullScreenTime) {
        CommonConfig.autoFullScreenTime = autoFullScreenTime;
    }

    public static void setAvcEnabled(boolean avcEnabled) {
        CommonConfig.avcEnabled = avcEnabled;
    }

    /**
     * Loads the saved delay on first use, defaulting to 600000 ms (10 minutes) when nothing is
     * stored. A loaded value is cached unless it is negative.
     */
    public static long getHomeRefreshDelay() {
        if (homeRefreshDelay < 0) {
            homeRefreshDelay = OrangePrefs.getInstance().getLong(KEY_HOME_REFRESH_DELAY, 600000);
        }
        return homeRefreshDelay;
    }

    public static String getPauseTime() {
        return pauseTime;
    }

    public static String getQrcodeUrl() {
        return qrcodeUrl;
    }
    public static String getServicePhone() {
        return servicePhone;
    }

    public static String getMediaPhoneUrl() {
        return mediaPhoneUrl;
    }

    public static boolean isAvcEnabled() {
        return avcEnabled;
    }

    /**
     * Ignores a null record. Each call recomputes the autoplay and pause-window state from the
     * record, so an empty region string switches both off.
     */
    public static void applyConfig(OrangeConfig.DetailData detailData) {
        if (detailData != null) {
            long delay = detailData.getHome_refresh_delay();
            // home_refresh_delay is in seconds, and a value of 0 or less keeps the current delay.
            // Example: 300 becomes 300000 ms.
            if (delay > 0) {
                setHomeRefreshDelay(delay * 1000);
            }
            setHomePop(detailData.getPop_times(), detailData.getPop_title());
            setShowAd(detailData.getShow_ad() == 1);
            updateAutoplayForbid(detailData.getAutoplay_forbid_region());
            applyPauseRegion(detailData.getNeed_pause_region());

            // Writes the region to OrangePrefs only when it is non-empty; an empty one leaves the
            // stored text as it was.
            if (!TextUtils.isEmpty(detailData.getNeed_pause_region())) {
                OrangePrefs.getInstance().putString(KEY_NEED_PAUSE_REGION, detailData.getNeed_pause_region());
            }
            setBrandId(detailData.getBrand_id());
            setBrandName(detailData.getBrand_name());
            setBrandType(detailData.getBrand_type());
            setBrandIdentify(detailData.getBrand_identify());
            setBrandSn(detailData.getBrand_sn());

            setPauseMode(String.valueOf(detailData.getPause_mode()));
            OrangePrefs.getInstance().putInt(KEY_PAUSE_MODE, detailData.getPause_mode());
			P2pConfig.setCacheMode(detailData.getP2p_cache_mode());
            if (!TextUtils.isEmpty(detailData.getPause_time())) {
                setPauseTime(detailData.getPause_time());
                // A non-numeric pause_time is not stored in prefs.
                try {
                    OrangePrefs.getInstance().putLong(KEY_PAUSE_TIME, Long.parseLong(detailData.getPause_time()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            setBgImg(detailData.getBg_img());
            setBgColor(detailData.getBg_color());
            setViewPathEnabled(detailData.getView_path_enable() == 1);
            setViewPathText(detailData.getView_path_text());
            setViewPathImage(detailData.getView_path_image());
            // A non-numeric qrcode_enable keeps the previous qrcodeEnabled value instead of
            // turning it off.
            try {
                int enable = Integer.parseInt(detailData.getQrcode_enable());
                setQrcodeEnabled(enable == 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            setQrcodeUrl(detailData.getQrcode_url());
            setSearchAdImg(detailData.getSearch_ad_img());
            setHomeAdImg(detailData.getHome_ad_img());
            setShowMiniappAd(detailData.getShow_miniapp_ad());
			// These three settings share one try block. If ad_refresh_enable is not an integer,
			// the ad refresh time and the logo-ad flag are skipped too. A non-numeric
			// ad_refresh_time still sets the field, but it skips both its prefs write and the
			// logo-ad flag.
			try {
                int enable = Integer.parseInt(detailData.getAd_refresh_enable());
                setAdRefreshEnabled(enable == 1);
                if (!TextUtils.isEmpty(detailData.getAd_refresh_time())){
                    setAdRefreshTime(detailData.getAd_refresh_time());
                    OrangePrefs.getInstance().putLong(KEY_AD_REFRESH_TIME, Long.parseLong(detailData.getAd_refresh_time()));
                }
                setLogoAdEnabled(Integer.parseInt(detailData.getLogo_ad_enable()) == 1);
			} catch (Exception e) {
                e.printStackTrace();
            }
            setAdGameVideo(detailData.getAd_game_video());
            // A float message time of 0 leaves the stored value unchanged.
            if (detailData.getFloat_msg_time() != 0) {
                setFloatMsgTime(detailData.getFloat_msg_time());
                OrangePrefs.getInstance().putInt("key_float_msg_time", detailData.getFloat_msg_time());
            }
            // VIP purchase is allowed when vip_buy_type is 0, unlike the flags around it, which
            // are on at 1.
            setVipBuyable(detailData.getVip_buy_type() == 0);
            setMediaPhoneUrl(detailData.getMedia_phone_url());
            setMediaPhoneEnabled((detailData.getMedia_phone_enable()==1));
            setVipReceiveEnabled((detailData.getVip_receive_enable()==1));
            setVipFunshionUrl(detailData.getVip_funshion_url());
			setMediaVipEnabled((detailData.getMedia_vip_enable()==1));
            OrangePrefs.getInstance().putInt("home_mode", detailData.getHome_mode());
            setAutoFullScreenTime(detailData.getAuto_full_screen_time());
            // Playback strategy flags go to P2pConfig and StrategyConfig rather than being kept
            // here.
            P2pConfig.setFirstPlayUseCdn(detailData.getFirst_play_use_cdn() == 1);
            StrategyConfig.setPreloadBeforePlay(detailData.getPreload_before_play() == 1);
            setServicePhone(detailData.getService_phone());
            setAvcEnabled(detailData.getAvc_enable() == 1);
            // The event is posted last so subscribers see every field from this record already
            // applied.
            CommonConfigEvent commonConfigEvent = new CommonConfigEvent();
            EventBus.getDefault().post(commonConfigEvent);
        }
    }

    /**
     * Plain setter; the copy under KEY_AD_REFRESH_TIME is written only by applyConfig.
     */
    public static void setAdRefreshTime(String adRefreshTime) {
        CommonConfig.adRefreshTime = adRefreshTime;
    }
}
