/*
 * Manages adverts for one player view and for the home screen. Static methods fetch spotlight,
 * floating-layer, reward, feed and home deliveries, while each instance runs the pre-roll (adType
 * 1) and post-roll (adType 3) sequences, pause ads and corner ads. Each request builds a query
 * from the user's pay level and presenter data and appends it to a UrlBean config endpoint. It
 * calls UrlBean.requestByGet and parses the response into DeliverBean objects, kept in prDeliver,
 * eprDeliver, psDeliver or corDeliver. playNextAdvertise steps through the chosen delivery's
 * ad_list with adIndex, and the monitor and report methods read item adIndex - 1. initAdViews,
 * setHandler and setPresenter must run first, since most view and countdown methods dereference
 * those fields directly.
 */
package tv.fun.orange.player.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import app.core.GlobalApplication;
import app.download.DownloadRequest;
import app.download.FileDownloader;
import app.download.SimpleDownloadCallback;
import app.common.image.ImageLoadUtils;
import app.common.device.StrategyConfig;
import app.core.util.FileUtil;
import app.core.util.QrCodeUtil;
import app.common.util.DimenUtils;
import app.playback.config.CommonConfig;
import app.playback.config.PlaybackState;
import app.base.core.media.listener.AdPlayListener;
import app.nav.bg.BgImageStore;
import app.player.config.PlayerConfig;
import app.base.core.player.PlayerHandler;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.user.UserManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import tv.fun.advert.bean.AdConfigBean;
import tv.fun.advert.bean.AdItemBean;
import tv.fun.advert.bean.DeliverBean;
import tv.fun.advert.bean.FloatConfigJsonBean;
import tv.fun.advert.bean.HomeInsertAdvertBean;
import tv.fun.advert.bean.MonitorBean;
import tv.fun.advert.bean.UrlBean;
import tv.fun.advert.util.SharePreferenceUtil;
import tv.fun.orange.common.downloader.DownloadException;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.common.utils.BitMapUtil;
import tv.fun.orange.media.bean.EpisodeFsp;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.LiveMediaInfo;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.mediavip.bean.PayLevelBean;
import tv.fun.orange.player.R;
import tv.fun.orange.player.utils.PlayUtil;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.router.bean.IMonitor;

/**
 * Instance state is written by runnables on background and worker threads (the download methods)
 * and read by main-thread runnables (the view updates). The volatile fields make each write
 * visible across those threads. The static fields are shared by every instance in the process.
 */
public class PlayerAdvertManagerImpl {
    private static final String TAG = "PlayerAdvertManager";
    /**
     * Tab key checked in two places: the floating-layer delivery is accepted only when its first
     * item's tab equals it, and loadSpotlightAds marks this tab ready only when both the spotlight
     * and floating ads are present.
     */
    public static final String HOME_TAB_TYPE_RECOMMEND = "orangechildrecommend";
    /**
     * initSpotlightTabs compares against this value ignoring case and never registers it, so
     * isSpotlightTabReady falls through to its default of true for this tab.
     */
    public static final String HOME_TAB_TYPE_SETTING = "my";

    //聚光灯广告
    public static DeliverBean spotlightBean;
    //浮层广告
    public static DeliverBean floatBean;
    //激励广告
    public static DeliverBean encourageBean;
    /**
     * Holds the loader most recently created by loadJsonAds; each call replaces it, so
     * cancelJsonLoader can only reach the last one.
     */
    public static JsonLoader jsonLoader;
    public static volatile boolean spotlightLoaded;
    /**
     * Once initSpotlightTabs has set this, later calls add no tabs, so only the first non-empty
     * tab string seen in the process is registered.
     */
    public static volatile boolean spotlightTabsConfigured; //是否已经配置了聚光灯的tab列表

    /**
     * Chosen once at class load. On API 27 (O_MR1) and older it is the root of external storage;
     * on newer releases it is the app's external files directory. Either way "/orange_float_ads"
     * is appended. GlobalApplication.getApplication() must already return the application when
     * this class is first touched, because the initializer calls it.
     */
    public static final String FLOAT_ADVERT_SAVE_PATH = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 ?
            Environment.getExternalStorageDirectory().getAbsolutePath() : GlobalApplication.getApplication().getExternalFilesDir(null))
            + "/orange_float_ads";

    //配置了聚光灯广告的tab，值为该tab的聚光灯广告是否可以展示
    public static HashMap<String, Boolean> spotlightTabStates = new HashMap<String, Boolean>();
    public static int adRequestCount = 0;

    //是否为网页广告，展示关闭文案时需要对其判断
    public volatile boolean webViewAd;
    /**
     * Set true by playNextAdvertise when an item starts and cleared when the list runs out, by
     * resetAdPlayState, or by skipAdvertise for a pre-roll. updateAdProgress uses it to choose
     * between the countdown path and the corner-ad path.
     */
    public volatile boolean advertising;   //是否正在播放贴片广告
    /**
     * Raised at the start of downloadPsAd's background request and lowered on each of its failure
     * returns and after psDeliver is stored.
     */
    public volatile boolean psAdLoading;
    public volatile boolean corAdLoading;
    /**
     * Set by setPlayerSize and consumed by showCornorAd. It forces a relayout even for the corner
     * index already on screen and stops the exposure report from firing a second time for that
     * relayout.
     */
    public volatile boolean cornorAdPending; //播放器尺寸变化后角标需要重新布局
    public volatile int videoType;            //视频类型
    /**
     * isPrAdType and isEprAdType test it. Every index-based lookup (getAdTime, getRemainingAdTime,
     * the report methods) uses it to choose prDeliver when it is 1 and eprDeliver otherwise.
     */
    public volatile int adType;               //1：前贴片，3：后贴片
    /**
     * After playNextAdvertise starts an item, this points one past that item. That is why the
     * report and monitor methods read adIndex - 1 and return early when that is negative.
     */
    public volatile int adIndex;
    /**
     * Last progress second handled by updateAdProgress. playAdvertise sets it to -1, so the first
     * tick of a new item, even at second 0, always reports its position.
     */
    public volatile int lastAdPosition;
    public volatile String mediaId;
    public volatile String vipType;           //会员类型
    public volatile String pageType; //贴片所在的页面类型
    public volatile String cornorLink;  //固定位的link
    public volatile String gameUrl;   //游戏广告二维码数据
    public volatile String gameOpenType; //游戏广告二维码数据
    public volatile String gameBgUrl; //游戏广告的背景图
    public volatile String adDes;          //缓存贴片广告的标题
    public volatile String fsAdDes;        //缓存全屏状态的贴片广告标题
    public volatile String longMediaDes;   //长视频广告文本
    public volatile String adMark;         //广告标记
    /**
     * Non-null only while the current item allows skipping. It is the item's nskip value, or
     * "skip_ad_no_monitor" when none is given. isSkipAvailable and the skip countdown text both
     * depend on it being non-empty.
     */
    public volatile String nskipKey;    //跳过广告的监测标识
    public volatile String eprUrl;    //引导页图片
    public volatile String gameAdKey;
    public volatile String skipText;
    public volatile String adPageParam;

    public ViewGroup gameAdContainer;           //游戏广告容器（二维码+背景图）
    /**
     * updateAdProgress overwrites it with the current progress second, and it is compared against
     * skipCanTime to decide whether skipping is allowed.
     */
    public volatile int skipAdTime;     //当前广告已播放的秒数
    public RelativeLayout adTimeLayout;   //广告文案
    public volatile int adDuration;     //广告倒计时时长
    public TextView adTimeLabel;
    //贴片广告的倒计时
    public volatile int remainingSeconds;
    public TextView adTimeText;
    public volatile int adCount; //贴片广告重复次数
    public TextView adMarkText;
    public TextView cornorAdText; //全屏模式下的角标文案
    public ImageView prPicImage;                //贴片图片
    public ImageView gameQrImage;               //游戏广告二维码
    public ImageView gameQrBgImage;             //游戏广告二维码的背景图
    public ImageView cornorAdImage;            //角标广告图片
    /**
     * saveCountdown reads it from the handler, and restoreCountdown replays it and then zeroes it.
     */
    public int pausedDuration;                  //跳转落地页时记录的倒计时时长
    public ImageView cornorAdFullscreenImage;  //全屏模式下的角标广告
    public int pausedPosition;                  //跳转落地页时记录的倒计时位置
    public ImageView adQrImage;                 //广告二维码图片
    public boolean released;    //是否停止了，停止了就不再加载广告数据
    public PlayerHandler handler;
    public int playerWidth;   //播放器宽度
    public Resources resources;
    public int playerHeight;
    public OnPlayerAdvertPlayCallback callback;
    public PlayerAdvertPresenter presenter;
    //上一次播放到的贴片广告位置信息
    public AbsPlayerFrameLayout.AdPositionInfo adLayoutInfo;
    /**
     * Pre-roll delivery, used when adType is 1. eprDeliver below is the post-roll one.
     * downloadPrAd and downloadEprAd store them only after filtering the list to playable picture
     * or video items.
     */
    public DeliverBean prDeliver;
    public DeliverBean eprDeliver;
    /**
     * Pause-ad delivery, filled by downloadPsAd on a background thread. It is set to null before
     * each request and by resetAdPlayState, so readers see null while a request is running.
     */
    public DeliverBean psDeliver;
    /**
     * Corner-ad delivery. After it is stored, downloadCorAd computes each item's show window and
     * sorts the list in place, and updateAdProgress takes the first item whose window contains the
     * current second.
     */
    public DeliverBean corDeliver;
    public volatile boolean hideAdTitle;   //是否隐藏广告标题
    public volatile boolean gameAd; //是否是游戏广告
    public volatile boolean needShowPic; //视频贴片开始播放后需要上报曝光
    public volatile boolean qrVisible;
    /**
     * While true, loadPrAd skips the request on the "home" page and showCornorAd shows nothing.
     */
    public volatile boolean firstPlay = true; //是否是第一次播放
    public volatile boolean vipBrand = true;
    /**
     * Default 5, replaced for each skippable item by its skiptime when 0 < skiptime < item time.
     * For example, skiptime 3 with time 15 gives 3, and skiptime 20 with time 15 falls back to 5.
     */
    public volatile int skipCanTime = 5;       //多少秒后可以跳过
    /**
     * -1 means no corner ad is on screen. setPlayerSize relies on this to skip relayout, and
     * hideCornorAd resets it.
     */
    public volatile int corIndex = -1;  //当前展示的角标序号
    public volatile int gameVideoType = 5; //游戏广告的视频类型
    /**
     * Set only for corner items whose open_type is "1", and cleared otherwise. showCornorFullAd
     * reports these each time the full image is shown.
     */
    public IMonitor[] clickMonitors = null; //角标的点击监播
    /**
     * A single shared object returned by getAdProgress and updated in place, so holders of the
     * reference see later changes. updateAdProgress stores position in milliseconds (seconds *
     * 1000).
     */
    public AbsPlayerFrameLayout.AdPositionInfo progressInfo = new AbsPlayerFrameLayout.AdPositionInfo();
    /**
     * Posted 60 s ahead by postFeedCompleteTask and removed by adjustAdLayout when leaving full
     * screen. It reads callback when it runs, so a callback cleared by resetAdState turns it into
     * a no-op.
     */
    public Runnable feedPlayCompleteTask = new Runnable() {
        @Override
        public void run() {
            OnPlayerAdvertPlayCallback cb = callback;
            if (cb != null) cb.onFeedPlayComplete();
        }
    };

    /**
     * Fetches the reward delivery on a worker thread, passing null as the first argument and
     * videoTag as the second. The result is assigned to the static encourageBean even when it is
     * null, so a failed load erases the previous one. The listener is told only on success, and it
     * is called on that worker thread.
     */
    public static void loadEncourageAd(final String videoTag, final OnAdLoadedCallBack listener) {
        GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if ((encourageBean = downloadEncourageAd(null, videoTag)) != null) {
                    OnAdLoadedCallBack cb = listener;
                    if (cb != null) {
                        cb.onAdLoadedSuccess("encourage");
                    }
                }
            }
        });
    }

    /**
     * Cancels only while the loader reports it is still loading; a finished or never-created
     * loader is left alone.
     */
    public static void cancelJsonLoader() {
        JsonLoader loader = jsonLoader;
        if (loader != null && loader.isLoading()) {
            jsonLoader.cancel();
        }
    }

    //拉取聚光灯广告和浮层广告，浮层广告的物料需要下载到本地
    public static void loadSpotlightAds() {
        // Runs on a worker thread. It sorts each returned delivery by its ap value into spotlight
        // or floating layer and downloads the floating material if needed. It then updates tab
        // readiness or falls back to the background-image activity check.
        GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // A null home title is passed, so the request carries no title in that parameter
                // slot.
                ArrayList<DeliverBean> deliverList = downloadSpotlightAd(null);
                if (deliverList != null && deliverList.size() > 0) {
                    for (int i = 0; i < deliverList.size(); i++) {
                        final DeliverBean deliverBean = deliverList.get(i);
                        if (deliverBean != null && deliverBean.getAd_list() != null && deliverBean.getAd_list().size() > 0) {
                            // A spotlight delivery is taken only while spotlightBean is still
                            // null, so the first matching delivery in the process wins. Every item
                            // with both a tab and material is offered to initSpotlightTabs, but
                            // only the first of those calls registers anything.
                            if (spotlightBean == null && deliverBean.getAp().equals("ftv_child_tips")) {
                                for (AdItemBean item : deliverBean.getAd_list()) {
                                    if (!TextUtils.isEmpty(item.getTab()) && !TextUtils.isEmpty(item.getMaterial())) {
                                        initSpotlightTabs(item.getTab());
                                    }
                                }
                                spotlightBean = deliverBean;
                                Log.d(TAG, "==\u62c9\u53d6\u5230\u805a\u5149\u706f\u5e7f\u544a==");
                            } else if (floatBean == null && deliverBean.getAp().equals("ftv_child_fullscreen")
                                    && !TextUtils.isEmpty(deliverBean.getAd_list().get(0).getTab())
                                    && HOME_TAB_TYPE_RECOMMEND.equals(deliverBean.getAd_list().get(0).getTab())
                                    && !TextUtils.isEmpty(deliverBean.getAd_list().get(0).getMaterial())) {
                                // Reached only when the first item's tab is exactly the recommend
                                // tab and it has material. Any exception in the file or preference
                                // work below is caught and the delivery is skipped.
                                try {
                                    Log.d(TAG, "==\u62c9\u53d6\u5230\u6d6e\u5c42\u5e7f\u544a,\u68c0\u67e5\u662f\u5426\u9700\u8981\u4e0b\u8f7d==");
                                    AdItemBean item = deliverBean.getAd_list().get(0);
                                    File dir = new File(FLOAT_ADVERT_SAVE_PATH);
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    // The local name is the checksum plus the format, with "mp4"
                                    // used when the format is empty. For example, checksum "abc"
                                    // with no format becomes "abc.mp4", so a change of checksum
                                    // produces a new file.
                                    final String fileName = item.getChecksum() + "."
                                            + (TextUtils.isEmpty(item.getFormat()) ? "mp4" : item.getFormat());
                                    final SharePreferenceUtil preferences = SharePreferenceUtil.getInstance(GlobalApplication.getApplication());
                                    String lastSaveName = preferences.getShareString("float_last_save_name");
                                    // The download is reused only when the saved preference name
                                    // matches and the file still exists. A deleted file forces a
                                    // new download even if the preference is unchanged.
                                    if (fileName.equals(lastSaveName) && new File(FLOAT_ADVERT_SAVE_PATH, fileName).exists()) {
                                        Log.d(TAG, "==\u76f8\u540c\u5e7f\u544a,\u5e76\u4e14\u5e7f\u544a\u6587\u4ef6\u5b58\u5728\uff0c\u4e0d\u7528\u91cd\u590d\u4e0b\u8f7d==");
                                        floatBean = deliverBean;
                                    } else {
                                        Log.d(TAG, "==\u5f00\u59cb\u4e0b\u8f7d\u65b0\u5e7f\u544a,\u5e76\u5220\u9664\u65e7\u5e7f\u544a\uff0c\u8fd8\u539f\u6d6e\u5c42\u5e7f\u544a\u6807\u5fd7\u4f4d=="
                                                + item.toString());
                                        // The previous file is deleted by its saved name before
                                        // the new download starts, so at most one floating
                                        // material file is kept.
                                        if (!TextUtils.isEmpty(lastSaveName)) {
                                            FileUtil.deleteFile(FLOAT_ADVERT_SAVE_PATH + File.separator + lastSaveName);
                                        }
                                        // The saved name is cleared before downloading, so
                                        // getFloatAdItem returns null until onDownloadSuccess
                                        // records the new name; a failed download leaves it empty.
                                        preferences.saveShareString("float_last_save_name", "");
                                        FileDownloader.getInstance().download(item.getMaterial(), fileName, FLOAT_ADVERT_SAVE_PATH,
                                                item.getChecksum(), new SimpleDownloadCallback(TAG) {
                                                    @Override
                                                    public void onDownloadException(DownloadException e) {
                                                        super.onDownloadException(e);
                                                        Log.e(TAG, "==\u4e0b\u8f7d\u6d6e\u5c42\u5e7f\u544a\u5f02\u5e38==");
                                                    }

                                                    @Override
                                                    public void onDownloadSuccess(DownloadRequest info) {
                                                        super.onDownloadSuccess(info);
                                                        // Both screen entries point at the same downloaded
                                                        // file and differ only in the integer given to each
                                                        // ScreenBean.
                                                        FloatConfigJsonBean.ScreenBean fullScreen = new FloatConfigJsonBean.ScreenBean(fileName, 8);
                                                        FloatConfigJsonBean.ScreenBean smallScreen = new FloatConfigJsonBean.ScreenBean(fileName, 2);
                                                        FloatConfigJsonBean config = new FloatConfigJsonBean(fullScreen, smallScreen);
                                                        Log.d(TAG, "==\u5199\u5165\u65b0\u7684\u6d6e\u5c42\u5e7f\u544a\u914d\u7f6e\u6587\u4ef6=="
                                                                + JSON.toJSONString(config));
                                                        File configFile = new File(FLOAT_ADVERT_SAVE_PATH, "config.json");
                                                        // Order matters: config.json is written first, then
                                                        // floatBean, then the saved name. getFloatAdItem
                                                        // needs both floatBean and a non-empty name, so the
                                                        // ad only becomes visible after the file and config
                                                        // exist.
                                                        FileUtil.writeFile(JSON.toJSONString(config), configFile);
                                                        floatBean = deliverBean;
                                                        Log.d(TAG, "==\u4e0b\u8f7d\u6d6e\u5c42\u5e7f\u544a\u6210\u529f\uff0c\u8bbe\u7f6e\u6807\u8bb0\u4f4d==");
                                                        preferences.saveShareString("float_last_save_name", fileName);
                                                    }
                                                });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Any other delivery with a non-empty list lands here, including a
                                // second spotlight delivery after one is already held or a
                                // floating one aimed at another tab.
                                Log.e(TAG, "==\u6d6e\u5c42\u5e7f\u544a\u914d\u7f6e\u9519\u8bef==" + deliverBean.toString());
                            }
                        }
                    }
                    // The recommend tab becomes ready only when both ads are held. A fresh
                    // floating download sets floatBean later in its callback, so in that case the
                    // tab is not marked in this pass.
                    if (spotlightBean != null && floatBean != null
                            && spotlightBean.isNotNull() && floatBean.isNotNull()
                            && spotlightBean.getTabAdItem(HOME_TAB_TYPE_RECOMMEND) != null) {
                        markSpotlightTabReady(HOME_TAB_TYPE_RECOMMEND);
                    }
                    // When neither ad was accepted, the saved floating name is cleared and the
                    // background-image activity check runs instead.
                    if (spotlightBean == null && floatBean == null) {
                        resetFloatAd();
                        BgImageStore.getInstance().checkAndShowActivity();
                    }
                    return;
                }
                // Reached when the request returned nothing usable (ads disabled, no config, empty
                // or unparsable response); only the saved floating name is reset.
                resetFloatAd();
            }
        });
    }

    /**
     * With the name empty, getFloatAdItem returns null even when floatBean is still set.
     */
    public static void clearFloatSaveName() {
        SharePreferenceUtil.getInstance(GlobalApplication.getApplication()).saveShareString("float_last_save_name", "");
    }

    /**
     * Makes the request on the caller's thread and returns the first delivery only if its ad_list
     * is non-empty; every other outcome returns null. loadEncourageAd runs it on a worker thread.
     * A null result from parsing throws inside the try and ends in the catch, which also returns
     * null.
     */
    public static DeliverBean downloadEncourageAd(String videoTag, String extra) {
        if (!CommonConfig.isShowAd()) {
            return null;
        }
        // A missing pay level is treated as non-VIP ("0") with no free channels.
        String isHp = ClickReportInfo.getInstance().getIsHp();
        PayLevelBean payLevelBean = UserManager.getInstance().getPayLevel();
        String freeChannels;
        String vip;
        if (payLevelBean != null) {
            vip = payLevelBean.getData().getIsvip();
            payLevelBean.getData().getAdfree();
            freeChannels = payLevelBean.getFreeChannelsForReport();
        } else {
            vip = "0";
            freeChannels = "";
        }
        AdConfigBean adConfig = UrlBean.getAdConfig();
        if (adConfig != null) {
            // The parameter string starts with "&" and is appended directly to the configured
            // endpoint. The two caller arguments fill the second and third slots of
            // getDeliverParamsMap.
            String deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), videoTag, extra, null, null, vip, null, null, null, null, null, freeChannels, isHp);
            String adDeliverUrl = adConfig.getFtv_child_jl() + deliverParams;
            Log.i(TAG, "===downloadEncourageAdverts, adDeliverUrl:" + adDeliverUrl);
            String deliverJson = UrlBean.requestByGet(adDeliverUrl);
            if (!TextUtils.isEmpty(deliverJson)) {
                try {
                    JSONArray jsonArray = new JSONArray(deliverJson);
                    if (jsonArray.length() <= 0) {
                        Log.e(TAG, "downloadEncourageAdverts, deliverData size is 0");
                        return null;
                    }
                    // Only the first element of the response array is used; later deliveries are
                    // ignored.
                    DeliverBean deliverBean = JSON.parseObject(jsonArray.get(0).toString(), DeliverBean.class);
                    if (deliverBean.getAd_list() != null && deliverBean.getAd_list().size() != 0) {
                        return deliverBean;
                    }
                    Log.d(TAG, "===downloadEncourageAdverts null");
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "===downloadEncourageAdverts parseJson error:" + e.getLocalizedMessage());
                    return null;
                }
            }
            Log.d(TAG, "===downloadEncourageAdverts deliverJson is Empty");
            return null;
        }
        Log.d(TAG, "===downloadEncourageAdverts, mAdConfig is null");
        return null;
    }

    /**
     * Returns the ad_list of the first delivery rather than the delivery itself, or null when ads
     * are off, there is no config, or the response is empty, unparsable or has no items. It uses
     * the six-argument getDeliverParamsMap form with the channel, tag and expand ids.
     */
    public static List<AdItemBean> downloadFeedAd(String channelId, String videoTag, String expand_ids) {
        if (!CommonConfig.isShowAd()) {
            return null;
        }
        String isHp = ClickReportInfo.getInstance().getIsHp();
        PayLevelBean payLevelBean = UserManager.getInstance().getPayLevel();
        // A missing pay level means "0", and no free-channel value is sent by this request.
        String vip = payLevelBean != null ? payLevelBean.getData().getIsvip() : "0";
        Log.i(TAG, "==\u5e7f\u544a \u4fe1\u606f\u6d41 downloadFeedAd, isVip:" + vip);
        AdConfigBean adConfig = UrlBean.getAdConfig();
        if (adConfig != null) {
            String deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), channelId, videoTag, expand_ids, vip, isHp);
            String adDeliverUrl = adConfig.getFtv_child_feed() + deliverParams;
            Log.i(TAG, "==downloadFeedAd, adDeliverUrl:" + adDeliverUrl);
            String deliverJson = UrlBean.requestByGet(adDeliverUrl);
            if (!TextUtils.isEmpty(deliverJson)) {
                DeliverBean deliverBean;
                try {
                    JSONArray jsonArray = new JSONArray(deliverJson);
                    if (jsonArray.length() > 0) {
                        deliverBean = JSON.parseObject(jsonArray.get(0).toString(), DeliverBean.class);
                    } else {
                        Log.e(TAG, "downloadFeedAd size is 0");
                        return null;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "downloadFeedAd parseJson error:" + e);
                    return null;
                }
                if (deliverBean == null || deliverBean.getAd_list() == null || deliverBean.getAd_list().size() == 0) {
                    Log.e(TAG, "on downloadFeedAd list size is 0");
                    return null;
                } else {
                    return deliverBean.getAd_list();
                }
            } else {
                Log.e(TAG, "deliverJson is Empty");
                return null;
            }
        } else {
            Log.i(TAG, "==downloadFeedAd, mAdConfig is null");
            return null;
        }
    }

    /**
     * Does nothing for an empty url or when ads are disabled. Otherwise it replaces the static
     * jsonLoader, so an earlier load can no longer be cancelled through cancelJsonLoader.
     */
    public static void loadJsonAds(String url, JsonLoadObserver observer) {
        if (!TextUtils.isEmpty(url) && CommonConfig.isShowAd()) {
            jsonLoader = new JsonLoader(observer);
            jsonLoader.load(url, null, false);
        }
    }

    /**
     * Unlike the single-delivery requests, this parses the whole response array into a
     * HomeInsertAdvertBean and returns null when that bean's data is empty or parsing throws.
     */
    public static HomeInsertAdvertBean downloadHomeAd(String homeTitle) {
        if (!CommonConfig.isShowAd()) {
            return null;
        }
        String isHp = ClickReportInfo.getInstance().getIsHp();
        PayLevelBean payLevelBean = UserManager.getInstance().getPayLevel();
        String freeChannels;
        String vip;
        if (payLevelBean != null) {
            vip = payLevelBean.getData().getIsvip();
            payLevelBean.getData().getAdfree();
            freeChannels = payLevelBean.getFreeChannelsForReport();
        } else {
            vip = "0";
            freeChannels = "";
        }
        AdConfigBean adConfig = UrlBean.getAdConfig();
        if (adConfig != null) {
            String deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), homeTitle, null, null, null, vip, null, null, null, null, null, freeChannels, isHp);
            String adDeliverUrl = adConfig.getFtv_child_home_ad() + deliverParams;
            Log.i(TAG, "===downloadHomeAdverts, adDeliverUrl:" + adDeliverUrl);
            String deliverJson = UrlBean.requestByGet(adDeliverUrl);
            if (!TextUtils.isEmpty(deliverJson)) {
                try {
                    ArrayList<DeliverBean> dataList = (ArrayList<DeliverBean>) JSON.parseArray(deliverJson, DeliverBean.class);
                    HomeInsertAdvertBean homeInsertAdvertBean = new HomeInsertAdvertBean(dataList);
                    if (homeInsertAdvertBean.getData().size() <= 0) {
                        Log.d(TAG, "===downloadHomeAdverts null");
                        homeInsertAdvertBean = null;
                    }
                    return homeInsertAdvertBean;
                } catch (Exception e) {
                    Log.d(TAG, "===downloadHomeAdverts parseJson error:" + e.getLocalizedMessage());
                    return null;
                }
            } else {
                Log.d(TAG, "===downloadHomeAdverts deliverJson is Empty");
                return null;
            }
        } else {
            Log.d(TAG, "===downloadHomeAdverts, mAdConfig is null");
            return null;
        }
    }

    /**
     * Returns every delivery in the response, not just the first, because loadSpotlightAds picks
     * spotlight and floating deliveries out of the same list by their ap values. An empty array
     * gives null.
     */
    public static ArrayList<DeliverBean> downloadSpotlightAd(String homeTitle) {
        if (!CommonConfig.isShowAd()) {
            return null;
        }
        String isHp = ClickReportInfo.getInstance().getIsHp();
        PayLevelBean payLevelBean = UserManager.getInstance().getPayLevel();
        String freeChannels;
        String vip;
        if (payLevelBean != null) {
            vip = payLevelBean.getData().getIsvip();
            payLevelBean.getData().getAdfree();
            freeChannels = payLevelBean.getFreeChannelsForReport();
        } else {
            vip = "0";
            freeChannels = "";
        }
        AdConfigBean adConfig = UrlBean.getAdConfig();
        if (adConfig != null) {
            String deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), homeTitle, null, null, null, vip, null, null, null, null, null, freeChannels, isHp);
            String adDeliverUrl = adConfig.getFtv_child_homevideo() + deliverParams;
            Log.i(TAG, "===downloadSpotlightAdverts, adDeliverUrl:" + adDeliverUrl);
            String deliverJson = UrlBean.requestByGet(adDeliverUrl);
            if (!TextUtils.isEmpty(deliverJson)) {
                try {
                    ArrayList<DeliverBean> dataList = (ArrayList<DeliverBean>) JSON.parseArray(deliverJson, DeliverBean.class);
                    if (dataList.size() <= 0) {
                        Log.d(TAG, "===downloadSpotlightAdverts null");
                        return null;
                    }
                    return dataList;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "===downloadSpotlightAdverts parseJson error:" + e.getLocalizedMessage());
                    return null;
                }
            }
            Log.d(TAG, "===downloadSpotlightAdverts deliverJson is Empty");
            return null;
        }
        Log.d(TAG, "===downloadSpotlightAdverts, mAdConfig is null");
        return null;
    }

    /**
     * Sums item times from index to the end of the list, skipping null items. For example, with
     * times [5, 10, 15], index 1 gives 25 and index 3 gives 0. A null or empty delivery gives 0,
     * and a negative index makes the list lookup throw.
     */
    public static int sumAdTimeFrom(int index, DeliverBean deliverBean) {
        int allTime = 0;
        if (deliverBean != null && deliverBean.getAd_list() != null && deliverBean.getAd_list().size() != 0) {
            List<AdItemBean> adList = deliverBean.getAd_list();
            for (; index < adList.size(); index++) {
                if (adList.get(index) != null) {
                    allTime += adList.get(index).getTime();
                }
            }
        }
        return allTime;
    }

    public static DeliverBean getEncourageBean() {
        return encourageBean;
    }

    /**
     * Returns the first floating item only when floatBean is set, the saved file name is non-empty
     * and the list has at least one item; otherwise null.
     */
    public static AdItemBean getFloatAdItem() {
        if (floatBean != null
                && !TextUtils.isEmpty(SharePreferenceUtil.getInstance(GlobalApplication.getApplication()).getShareString("float_last_save_name"))
                && floatBean.getAd_list().size() > 0) {
            return floatBean.getAd_list().get(0);
        }
        return null;
    }

    /**
     * Returns null for a null or empty tab, when no spotlight delivery is held, or when that
     * delivery has no item for the tab.
     */
    public static AdItemBean getSpotlightAdItem(String tab) {
        if (spotlightBean != null && !TextUtils.isEmpty(tab)) {
            AdItemBean tabAdItem = spotlightBean.getTabAdItem(tab);
            if (tabAdItem == null) {
                return null;
            }
            return tabAdItem;
        }
        return null;
    }

    /**
     * Only the saved file name is cleared; floatBean stays set, but getFloatAdItem already treats
     * an empty name as no ad.
     */
    public static void resetFloatAd() {
        clearFloatSaveName();
    }

    /**
     * Only tabs already registered by initSpotlightTabs can be marked; an unknown or empty tab is
     * ignored rather than added.
     */
    public static void markSpotlightTabReady(String tab) {
        if (!TextUtils.isEmpty(tab) && spotlightTabStates.containsKey(tab)) {
            spotlightTabStates.put(tab, Boolean.TRUE);
        }
    }

    /**
     * Splits a comma list and registers each tab as not ready. For example, "a,MY,,b" registers
     * "a" and "b": "MY" matches the excluded tab ignoring case, and the empty entry is dropped.
     * After the first non-empty call sets the flag, every later call is a no-op.
     */
    public static void initSpotlightTabs(String tabs) {
        if (!TextUtils.isEmpty(tabs) && !spotlightTabsConfigured) {
            spotlightTabsConfigured = true;
            String[] tabArray = tabs.split(",");
            for (int i = 0; i < tabArray.length; i++) {
                if (!HOME_TAB_TYPE_SETTING.equalsIgnoreCase(tabArray[i]) && !TextUtils.isEmpty(tabArray[i])) {
                    spotlightTabStates.put(tabArray[i], Boolean.FALSE);
                    Log.d(TAG, "==\u914d\u7f6e\u4e86\u805a\u5149\u706f\u7684tab==" + tabArray[i]);
                }
            }
        }
    }

    /**
     * Tabs that were never registered, and empty tab names, count as ready, so only configured
     * spotlight tabs wait for markSpotlightTabReady.
     */
    public static boolean isSpotlightTabReady(String tab) {
        if (!TextUtils.isEmpty(tab) && spotlightTabStates.containsKey(tab)) {
            return spotlightTabStates.get(tab).booleanValue();
        }
        return true;
    }

    /**
     * Clears per-video advert state before a new playback. The static encourageBean is cleared
     * too, which affects every instance. Detaching callback and presenter makes the
     * presenter-guarded loaders return early until setPresenter is called again.
     */
    public void resetAdState() {
        eprDeliver = null;
        encourageBean = null;
        prDeliver = null;
        gameUrl = null;
        gameOpenType = null;
        gameAd = false;
        gameAdKey = null;
        gameBgUrl = null;
        adCount = 1;
        eprUrl = null;
        mediaId = "";

        callback = null;
        presenter = null;
    }

    public void loadEprAdConfig(String channel_id, String extra, int brandType) {
        if (released) {
            return;
        }
        // downloadEprAd also stores a successful result in eprDeliver; assigning here as well
        // means a failed request sets eprDeliver to null before the fallback is considered.
        if ((this.eprDeliver = downloadEprAd(videoType, mediaId, vipType, channel_id, null, extra)) == null) {
            // The brand fallback applies only when this is not a game ad, the video type is
            // neither 5 nor 6, and the page is not "prilaria". It also needs a positive brandType
            // and ads enabled.
            if (!gameAd && 5 != videoType && videoType != 6 && !"prilaria".equals(pageType)) {
                if (brandType > 0 && CommonConfig.isShowAd()) {
                    this.eprDeliver = UrlBean.createEprBrandAd(brandType, PlayUtil.getEprBrandDuration(brandType), PlayUtil.getEprBrandUrl(brandType));
                }
            } else {
                Log.d(TAG, "loadEprAdConfig not need show epr brand ad");
            }
        }
    }

    /**
     * Downloads on the caller's thread. The first play on the "home" page is skipped, leaving
     * prDeliver as it was.
     */
    public void loadPrAd(String channel_id, String title_ids, String extra) {
        if (released) {
            return;
        }
        if (!firstPlay || !"home".equals(pageType)) {
            prDeliver = downloadPrAd(videoType, mediaId, vipType, channel_id, title_ids, extra);
        }
    }

    public void loadPrAd(String channel_id, String title_ids, String extra, int position) {
        if (released) {
            return;
        }
        // Besides the first-play home check, it requests only when playback starts at position 0
        // and no saved ad position exists; otherwise prDeliver is left unchanged for resuming.
        if ((!firstPlay || !"home".equals(pageType)) && position == 0 && adLayoutInfo == null) {
            prDeliver = downloadPrAd(videoType, mediaId, vipType, channel_id, title_ids, extra);
        }
    }

    /**
     * Does nothing once released; otherwise it starts the background pause-ad request for the
     * current video type.
     */
    public void loadPsAd() {
        if (released) return;
        downloadPsAd(videoType);
    }

    /**
     * Switches the countdown bar, its texts and the QR image between two size sets: index 1 of the
     * presenter's static arrays for full screen, index 0 otherwise. The non-fullscreen branch
     * needs handler to be set, and every branch needs initAdViews to have run.
     */
    public void adjustAdLayout(boolean isfullScreen) {
        if (presenter == null) return;
        // Text content is refreshed for every video type except 5 and 6.
        if (videoType != 5 && videoType != 6) {
            updateAdViews();
        }
        if (isfullScreen) {
            FrameLayout.LayoutParams adParam = (FrameLayout.LayoutParams) adTimeLayout.getLayoutParams();
            adParam.height = PlayerAdvertPresenter.mAdLayoutHeight[1];
            adTimeLayout.setLayoutParams(adParam);
            adTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, PlayerAdvertPresenter.mAdTextSize[1]);
            adTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, PlayerAdvertPresenter.mAdTextSize[1]);
            adMarkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, PlayerAdvertPresenter.mAdMarkTextSize[1]);

            if (qrVisible) {
                FrameLayout.LayoutParams qrParam = (FrameLayout.LayoutParams) adQrImage.getLayoutParams();
                qrParam.width = PlayerAdvertPresenter.mQrcodeSize[1];
                qrParam.height = PlayerAdvertPresenter.mQrcodeSize[1];
                adQrImage.setLayoutParams(qrParam);
            }
        } else {
            // Leaving full screen cancels any pending feed-complete callback posted by
            // postFeedCompleteTask.
            handler.removeCallbacks(feedPlayCompleteTask);
            FrameLayout.LayoutParams adlayoutParam = (FrameLayout.LayoutParams) adTimeLayout.getLayoutParams();
            adlayoutParam.height = PlayerAdvertPresenter.mAdLayoutHeight[0];
            adTimeLayout.setLayoutParams(adlayoutParam);
            adTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, PlayerAdvertPresenter.mAdTextSize[0]);
            adTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, PlayerAdvertPresenter.mAdTextSize[0]);
            adMarkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, PlayerAdvertPresenter.mAdMarkTextSize[0]);

            if (qrVisible) {
                FrameLayout.LayoutParams qrParam = (FrameLayout.LayoutParams) adQrImage.getLayoutParams();
                qrParam.width = PlayerAdvertPresenter.mQrcodeSize[0];
                qrParam.height = PlayerAdvertPresenter.mQrcodeSize[0];
                adQrImage.setLayoutParams(qrParam);
            }
        }
    }

    /**
     * For a web ad, the countdown label is hidden and the text shows the back-to-exit message with
     * a left margin. Otherwise the label is shown and the text is the media description, or the
     * default ad text when no media is given.
     */
    public void updateWebViewAdText(MediaExtend mediaExtend) {
        Log.d(TAG, "==changeWebViewAdText==" + webViewAd);
        if (webViewAd) {
            adTimeLabel.setVisibility(View.GONE);
            adTimeText.setText(R.string.back_exit_fullscreen);
            ((ViewGroup.MarginLayoutParams) adTimeText.getLayoutParams()).leftMargin = DimenUtils.getDimenPixel(R.dimen.player_ad_time_margin_right);
        } else {
            adTimeLabel.setVisibility(View.VISIBLE);
            if (mediaExtend != null) {
                String video_des = mediaExtend.getVideo_des();
                //判断是否有文案，否则显示默认文案
                boolean hasDesc = !TextUtils.isEmpty(video_des) && (!TextUtils.isEmpty(mediaExtend.getUrl()) || !TextUtils.isEmpty(mediaExtend.getMedia_id()));
                adTimeText.setText(hasDesc ? video_des : GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));
            } else {
                adTimeText.setText(R.string.player_ad_time_text1);
            }
            ((ViewGroup.MarginLayoutParams) adTimeText.getLayoutParams()).leftMargin = 0;
        }
    }

    /**
     * Starts, continues or ends the post-roll. While adIndex is inside eprDeliver's list, it plays
     * the next item and returns true. Once the list is used up, it optionally sends the last
     * item's exposure, publishes progress, resets play state and drops eprDeliver, then returns
     * false. A null eprDeliver or a missing presenter also returns false.
     */
    public boolean onCompletePlayEpr(boolean needReportExp) {
        Log.d(TAG, "==onCompletePlayEpr==" + needReportExp + "==adIndex:" + adIndex);
        DeliverBean deliverBean = this.eprDeliver;
        if (deliverBean != null) {
            if (adIndex < this.eprDeliver.getAd_list().size()) {
                if (presenter == null) {
                    return false;
                }
                Log.d(TAG, "==\u64ad\u653e\u540e\u8d34\u7247==");
                // On the first post-roll item, adType becomes 3 so the lookups switch to
                // eprDeliver. For videoType 0 the presenter saves history with argument 2, and
                // then the presenter is reset.
                if (adIndex == 0) {
                    adType = 3;
                    if (videoType == 0) {
                        presenter.saveHistory(2);
                    }
                    presenter.reset(false);
                }
                // A guide-image post-roll (eprUrl set) also reports that the guide image was
                // shown.
                if (!TextUtils.isEmpty(eprUrl)) {
                    ReportUtil.reportUserGuideImageShow();
                }
                presenter.playNextAdvertise(adIndex == 0, true);
                return true;
            }
            if (needReportExp) {
                sendExposeMonitors();
            }
            // progressInfo is filled from adType and adIndex before resetAdPlayState sets them
            // back to 1 and 0. Swapping these steps would publish the reset values.
            progressInfo.setAdType(getAdType());
            progressInfo.setIndex(getAdIndex());
            progressInfo.setPosition(0);
            OnPlayerAdvertPlayCallback cb = this.callback;
            if (cb != null) {
                cb.playerAdPosition();
            }
            resetAdPlayState();
            this.eprDeliver = null;
            adDes = null;
            fsAdDes = null;
        }
        return false;
    }

    /**
     * True only for videoType 5 with media that UrlBean classes as a feed image or H5 ad.
     */
    public boolean isFeedImageAd(MediaExtend mediaExtend) {
        return videoType == 5 && mediaExtend != null &&
                (UrlBean.isFeedImageAdMedia(mediaExtend) || UrlBean.isFeedH5AdMedia(mediaExtend));
    }

    /**
     * For a game ad with open type "1", it reports the click and shows the game QR again. Game ads
     * with other open types do nothing, and non-game playback reloads both the corner and pause
     * ads.
     */
    public void resumeAd() {
        if (gameAd) {
            if ("1".equals(gameOpenType)) {
                ReportUtil.reportClickByTag(gameAdKey);
                setGameAdQrView(gameUrl, gameBgUrl, gameOpenType);
            }
        } else {
            loadCorAd();
            loadPsAd();
        }
    }

    /**
     * Builds a local post-roll without a network request and returns whether eprDeliver was
     * replaced. A game ad with open type "2" takes precedence over the guide image in eprUrl.
     */
    public boolean prepareEprAd() {
        if (gameAd && "2".equals(gameOpenType)) {
            eprDeliver = UrlBean.createEprAdForGame(gameUrl, gameBgUrl, gameVideoType);
            return true;
        }
        if (!TextUtils.isEmpty(eprUrl)) {
            //app播放用户指导页
            eprDeliver = UrlBean.createEprAd(eprUrl);
            return true;
        }
        return false;
    }

    /**
     * Prepares a fresh pre-roll: the type goes back to 1 (pre-roll), the index to the first item,
     * and skip and exposure state are cleared.
     */
    public void resetAdIndex() {
        adIndex = 0;
        adDes = null;
        adType = 1;
        nskipKey = null;
        skipAdTime = 0;
        needShowPic = false;
    }

    public void resetRemainingSeconds() {
        remainingSeconds = 0;
    }

    /**
     * Order of steps: report a game post-roll click, show the countdown unless the home activity
     * is current, set up the QR, reset lastAdPosition, then hand off to the callback. Picture
     * formats are shown here and start their own countdown in showPrPicAd; video formats go to the
     * callback. A format that is neither does nothing further, and without a callback nothing is
     * played.
     */
    public void playAdvertise(String url, String link, String adOpenType, String format, int position, String md5) {
        if (gameAd && isEprAdType()) {
            ReportUtil.reportClickByTag(gameAdKey);
        }

        //首页不显示剩余时间
        if (!BgImageStore.getInstance().isCurrentHomeActivity()) {
            showRemainingTime(adDuration);
        }

        // Game ads show the generated game QR from the item link with no background; other ads use
        // the regular QR view with the item's open type.
        if (gameAd) {
            setGameAdQrView(link, null, adOpenType);
        } else {
            setAdQrView(link, adOpenType);
        }

        lastAdPosition = -1;
        OnPlayerAdvertPlayCallback cb = this.callback;
        if (cb != null) {
            //增加钩子用于控制UI的变化
            cb.beforePlayAdvert();
            Log.i(TAG, "==playAdvertise,url:" + url + "==format:" + format);
            if (UrlBean.isPicAd(format)) {
                showPrPicAd(url);
            } else if (UrlBean.isVideoAd(format)) {
                hidePrPic();
                this.callback.startPlayAdvert(url, format, position);
            }
        } else {
            Log.e(TAG, "==\u64ad\u653e\u5668\u5f31\u5f15\u7528\u4e3a\u7a7a==");
        }
    }

    /**
     * Clears corner and game state but not corDeliver, so updateAdProgress can show corner items
     * again on the next tick.
     */
    public void resetCornorAd() {
        gameAd = false;
        gameBgUrl = null;
        cornorLink = "";
        clickMonitors = null;
        nskipKey = null;
        skipAdTime = 0;
        corIndex = -1;
        hideAdTitle = false;
    }

    /**
     * Ends the current sequence without touching prDeliver or eprDeliver. The pause and corner
     * deliveries are dropped, so they must be downloaded again.
     */
    public void resetAdPlayState() {
        advertising = false;
        adIndex = 0;
        adType = 1;
        psDeliver = null;
        psAdLoading = false;
        corDeliver = null;
    }

    /**
     * Posts a task to the main thread that plays the item at adIndex in the delivery for the
     * current type, or reports the end of the sequence. It advances adIndex after starting an
     * item, publishes the remaining sequence time through adDuration, and tells the listener
     * through onAdStart and onAdFinished.
     */
    public void playNextAdvertise(final boolean isFirst, final boolean needReportExp, final AdPlayListener listener) {
        Runnable playTask = new Runnable() {
            @Override
            public void run() {
                // A saved position from setAdInfo overrides adType, so a resume continues the
                // pre-roll or post-roll it was in.
                if (adLayoutInfo != null) {
                    adType = adLayoutInfo.getAdType();
                }
                Log.i(TAG, "playNextAdvertise, mAdType:" + adType);
                DeliverBean deliverBean;
                // Any adType other than 1, including values set by a saved position, falls to
                // eprDeliver.
                if (isPrAdType()) {
                    deliverBean = prDeliver;
                } else {
                    deliverBean = eprDeliver;
                }
                if (deliverBean == null) {
                    return;
                }
                if (isFirst) {
                    adIndex = 0;
                }
                PlayerHandler playerHandler = handler;
                // Message 10 is cancelled before MSG_AD_PROGRESS is scheduled 1 s ahead, so only
                // one progress tick is pending.
                if (playerHandler != null) {
                    playerHandler.cancelMessage(10);
                    handler.sendEmptyDelayed(PlayerFrameLayout.MSG_AD_PROGRESS, 1000L);
                }
                // When advancing past the first item, the item that just finished sits at adIndex
                // - 1, so its exposure monitors fire before adIndex moves on.
                if (adIndex > 0 && needReportExp) {
                    sendExposeMonitors();
                }
                int position;
                //从上一次播放到的广告继续播放
                if (adIndex == 0 && adLayoutInfo != null) {
                    adIndex = adLayoutInfo.getIndex();
                    position = adLayoutInfo.getPosition();
                    Log.i(TAG, "playNextAdvertise, mLastAd:" + adLayoutInfo);
                    if (adIndex < 0) {
                        adIndex = 0;
                        position = 0;
                    }
                } else {
                    position = 0;
                }
                // The saved position is cleared so it is used at most once.
                adLayoutInfo = null;
                // An index at or past the list size, including a saved index beyond it, ends the
                // sequence in the else branch.
                if (adIndex < deliverBean.getAd_list().size()) {
                    Log.i(TAG, "playNextAdvertise, play next advertise");
                    AdPlayListener playListener = listener;
                    if (playListener != null) {
                        playListener.onAdStart();
                    }
                    advertising = true;
                    AdItemBean adItem = deliverBean.getAd_list().get(adIndex);
                    String material = adItem.getMaterial();
                    String link = adItem.getLink();
                    // Adds the current epoch seconds as localTime, joined with "&" when the link
                    // already has a query and "?" otherwise. For example, "a?b=1" becomes
                    // "a?b=1&localTime=" followed by the seconds.
                    if (!TextUtils.isEmpty(link)) {
                        StringBuilder builder = new StringBuilder(link);
                        if (link.contains("?")) {
                            builder.append("&localTime=");
                        } else {
                            builder.append("?localTime=");
                        }
                        link = builder.append(System.currentTimeMillis() / 1000L).toString();
                    }
                    String open_type = adItem.getOpen_type();
                    String format = adItem.getFormat();
                    String checksum = adItem.getChecksum();
                    adDes = adItem.getDes();
                    fsAdDes = adItem.getFs_desnew();
                    longMediaDes = adItem.getLvideo_des();
                    adMark = adItem.getAd_mark();
                    // Only items with skip "1" get a skip key and a per-item skipCanTime; other
                    // items clear nskipKey, so isSkipAvailable stays false for them.
                    if ("1".equalsIgnoreCase(adItem.getSkip())) {
                        String nskip = adItem.getNskip();
                        if (TextUtils.isEmpty(nskip)) {
                            nskipKey = "skip_ad_no_monitor";
                        } else {
                            nskipKey = nskip;
                        }
                        int skiptime = adItem.getSkiptime();
                        if (skiptime > 0 && skiptime < adItem.getTime()) {
                            skipCanTime = skiptime;
                        } else {
                            skipCanTime = 5;
                        }
                    } else {
                        nskipKey = null;
                    }
                    // Computed while adIndex still points at this item, so the countdown covers
                    // this item and all later ones. With times [5, 10, 15] at index 1 it starts at
                    // 25.
                    adDuration = getRemainingAdTime(adIndex);
                    skipAdTime = 0;
                    hideAdTitle = adItem.isHide_ad_title();
                    Log.i(TAG, "playNextAdvertise, adPosition:" + position + " ,mAdDes:" + adDes
                            + " ,mFsAdDes:" + fsAdDes + " ,mLongMediaDes:" + longMediaDes);
                    playAdvertise(material, link, open_type, format, position, checksum);
                    // Incremented only after playAdvertise, so showPrPicAd's getAdTime reads this
                    // item at adIndex. Everything afterwards reads it at adIndex - 1.
                    adIndex++;
                    // On a fresh start, picture ads report their start immediately, while video
                    // ads wait for onAdRenderStart through needShowPic. A resumed item reports no
                    // start.
                    if (position == 0) {
                        if (UrlBean.isPicAd(format)) {
                            reportAdPlayStart(prPicImage);
                        } else {
                            needShowPic = true;
                        }
                    } else {
                        needShowPic = false;
                    }
                } else {
                    Log.i(TAG, "playNextAdvertise, advertise is finish");
                    advertising = false;
                    progressInfo.setAdType(adType);
                    progressInfo.setIndex(adIndex);
                    progressInfo.setPosition(0);
                    AdPlayListener playListener = listener;
                    if (playListener != null) {
                        playListener.onAdFinished();
                    }
                }
            }
        };
        // The first pre-roll item goes to the front of the main queue so it runs before other
        // pending main-thread work; everything else is posted normally.
        if (isFirst && isPrAdType()) {
            GlobalApplication.getInstance().getMainHandler().postAtFrontOfQueue(playTask);
        } else {
            GlobalApplication.getInstance().runOnMainThread(playTask);
        }
    }

    /**
     * Requests corner ads on a background thread for every video type except 5 and 6, and skips
     * the request when there is no presenter or the page is "prilaria". Query parameters come from
     * short-video data (type 2), episode page data (type 0) or live data (type 1); other types
     * give up. On success corDeliver is set, images are preloaded on the main thread and the list
     * is sorted.
     */
    public void downloadCorAd(final int videoType) {
        Log.i(TAG, "==\u5e7f\u544a \u89d2\u6807 downLoadCorAd, videoType:" + videoType);
        if (CommonConfig.isShowAd() && 5 != videoType && 6 != videoType) {
            GlobalApplication.getInstance().runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null && !"prilaria".equals(pageType)) {
                        corDeliver = null;
                        corAdLoading = true;
                        String isHp = ClickReportInfo.getInstance().getIsHp();
                        PayLevelBean payLevelBean = UserManager.getInstance().getPayLevel();
                        String freeChannels;
                        String vip;
                        String adfree;
                        if (payLevelBean != null) {
                            vip = payLevelBean.getData().getIsvip();
                            adfree = payLevelBean.getData().getAdfree();
                            freeChannels = payLevelBean.getFreeChannelsForReport();
                        } else {
                            vip = "0";
                            adfree = "";
                            freeChannels = "";
                        }
                        SvideoInfo.SvideoData svideoData = null;
                        EpisodesPageInfo pageInfo = null;
                        int currentPos = 0;
                        boolean watchTitbits = false;
                        EpisodeFsp.EpisodeFspData fspData = null;
                        LiveMediaInfo.LiveMediaData liveData = null;
                        // Presenter getters are guarded, so a failure leaves the defaults. With
                        // null data the type-specific branches below usually fall through to the
                        // give-up branch.
                        try {
                            svideoData = presenter.getmSvideoData();
                            pageInfo = presenter.getmEpisodesPageInfo();
                            currentPos = presenter.getmCurrentPos();
                            watchTitbits = presenter.isWatchTitbits();
                            fspData = presenter.getmEpisodeFsp();
                            liveData = presenter.getmLiveMediaData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AdConfigBean adConfig = UrlBean.getAdConfig();
                        if (adConfig != null) {
                            String page;
                            // A web ad sends an empty page, and the page parameter is sent only
                            // when the page is non-empty.
                            if (webViewAd) {
                                page = "";
                            } else {
                                page = pageType;
                            }
                            String pageParam;
                            if (TextUtils.isEmpty(page)) {
                                pageParam = "";
                            } else {
                                pageParam = adPageParam;
                            }
                            String deliverParams;
                            if (videoType == 2 && presenter != null && svideoData != null) {
                                deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), svideoData.getChannel_id(), null,
                                        mediaId, null, vip, null, null, adfree, page, pageParam, freeChannels, isHp);
                            } else if (videoType == 0 && presenter != null && pageInfo != null
                                    && pageInfo.getData() != null && pageInfo.getData().getItem() != null
                                    && pageInfo.getData().getItem().size() > currentPos) {
                                String channelId;
                                String episodeId;
                                // Because && binds tighter than ||, watchTitbits alone selects
                                // this branch whatever the current item's template. The "vplay"
                                // template path needs a presenter and a non-null item at
                                // currentPos.
                                if (presenter != null && pageInfo.getData().getItem() != null
                                        && pageInfo.getData().getItem().get(currentPos) != null
                                        && "vplay".equals(pageInfo.getData().getItem().get(currentPos).getAction_template()) || watchTitbits) {
                                    if (svideoData != null) {
                                        channelId = svideoData.getChannel_id();
                                    } else if (fspData != null) {
                                        channelId = fspData.getChannel_id();
                                    } else {
                                        channelId = "";
                                    }
                                    episodeId = null;
                                } else if (presenter != null && fspData != null) {
                                    channelId = fspData.getChannel_id();
                                    episodeId = fspData.getEpisode_id();
                                } else {
                                    channelId = "";
                                    episodeId = null;
                                }
                                deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), channelId,
                                        mediaId, null, null, vip, null, episodeId, adfree, page, pageParam, freeChannels, isHp);
                            } else {
                                // Any type other than 2, 0 or 1, or missing data for those, clears
                                // the loading flag and ends without a request.
                                if (videoType != 1 || presenter == null || liveData == null) {
                                    Log.e(TAG, "downLoadCorAd, do not need, videoType:" + videoType);
                                    corAdLoading = false;
                                    return;
                                }
                                deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), liveData.getChannel_id(), null,
                                        null, liveData.getMedia_id(), vip, liveData.getLive_id(), null, adfree, page, pageParam, freeChannels, isHp);
                            }
                            String adDeliverUrl = adConfig.getFtv_child_cor() + deliverParams;
                            Log.i(TAG, "==downLoadCorAd, adDeliverUrl:" + adDeliverUrl);
                            // The request runs synchronously on this background thread, and every
                            // failure below clears corAdLoading before returning.
                            String deliverJson = UrlBean.requestByGet(adDeliverUrl);
                            if (TextUtils.isEmpty(deliverJson)) {
                                Log.e(TAG, "deliverJson is Empty");
                                corAdLoading = false;
                                return;
                            }
                            DeliverBean deliverBean;
                            try {
                                JSONArray jsonArray = new JSONArray(deliverJson);
                                if (jsonArray.length() <= 0) {
                                    Log.e(TAG, "downLoadCorAd size is 0");
                                    corAdLoading = false;
                                    return;
                                }
                                deliverBean = JSON.parseObject(jsonArray.get(0).toString(), DeliverBean.class);
                            } catch (Exception e) {
                                Log.e(TAG, "downLoadCorAd parseJson error:" + e);
                                corAdLoading = false;
                                return;
                            }
                            if (deliverBean == null || deliverBean.getAd_list() == null || deliverBean.getAd_list().size() == 0) {
                                Log.e(TAG, "on downLoadCorAd list size is 0");
                                corAdLoading = false;
                                return;
                            }
                            // Only the first item is checked for material; later items are stored
                            // even without it.
                            if (deliverBean.getAd_list().get(0) == null
                                    || TextUtils.isEmpty(deliverBean.getAd_list().get(0).getMaterial())) {
                                Log.e(TAG, "downLoadCorAd Material is null");
                                corAdLoading = false;
                                return;
                            }
                            // corDeliver is assigned before the show windows are computed and the
                            // list sorted, and both happen in place on this same list object.
                            corDeliver = deliverBean;
                            //计算角标展示时间并预加载角标图片
                            for (int i = 0; i < deliverBean.getAd_list().size(); i++) {
                                deliverBean.getAd_list().get(i).initCorShowTime();
                                final String material = deliverBean.getAd_list().get(i).getMaterial();
                                GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImageLoadUtils.preloadImage(GlobalApplication.getApplication(), material);
                                    }
                                });
                                final String link = deliverBean.getAd_list().get(i).getLink();
                                // For open type "1", the link is also preloaded as an image,
                                // because showCornorFullAd later loads cornorLink into the
                                // full-screen view.
                                if (!TextUtils.isEmpty(link)
                                        && "1".equals(deliverBean.getAd_list().get(i).getOpen_type())) {
                                    GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImageLoadUtils.preloadImage(GlobalApplication.getApplication(), link);
                                        }
                                    });
                                }
                            }
                            // Sorted by AdItemBean's own ordering; updateAdProgress takes the
                            // first item whose window matches, so this order decides which item
                            // wins when windows overlap.
                            Collections.sort(deliverBean.getAd_list());
                            corAdLoading = false;
                        }
                    }
                }
            });
        }
    }

    /**
     * Restarts the countdown saved by saveCountdown one second later. It uses the sequence
     * countdown while advertising and the single countdown otherwise, with arg1 = duration and
     * arg2 = position.
     */
    public void restoreCountdown() {
        Log.d(TAG, "==\u843d\u5730\u9875\u8fd4\u56de\uff0c\u6062\u590d\u5012\u8ba1\u65f6==pos: " + pausedPosition + "=dur: " + pausedDuration);
        PlayerHandler playerHandler = this.handler;
        // Both saved values must be positive. Clearing them afterwards means a second call does
        // nothing until saveCountdown runs again.
        if (playerHandler != null && pausedPosition > 0 && pausedDuration > 0) {
            Message msg = playerHandler.obtainMessage(advertising ? PlayerHandler.MSG_AD_COUNTDOWN : PlayerHandler.MSG_SINGLE_AD_COUNTDOWN, pausedDuration, pausedPosition);
            this.handler.sendDelayed(msg, 1000L);
            pausedDuration = 0;
            pausedPosition = 0;
        }
    }

    /**
     * Same request flow as downloadCorAd, but for the pause-ad endpoint. The result goes into
     * psDeliver with no image preload or sorting.
     */
    public void downloadPsAd(final int videoType) {
        Log.i(TAG, "==\u5e7f\u544a\u6682\u505c downLoadPsAd, videoType:" + videoType);
        if (CommonConfig.isShowAd() && 5 != videoType && 6 != videoType) {
            GlobalApplication.getInstance().runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    // With no presenter, or on the "prilaria" page, nothing happens and psDeliver
                    // keeps its previous value.
                    if (presenter != null && !"prilaria".equals(pageType)) {
                        psDeliver = null;
                        psAdLoading = true;
                        String isHp = ClickReportInfo.getInstance().getIsHp();
                        PayLevelBean payLevelBean = UserManager.getInstance().getPayLevel();
                        String freeChannels;
                        String vip;
                        String adfree;
                        if (payLevelBean != null) {
                            vip = payLevelBean.getData().getIsvip();
                            adfree = payLevelBean.getData().getAdfree();
                            freeChannels = payLevelBean.getFreeChannelsForReport();
                        } else {
                            vip = "0";
                            adfree = "";
                            freeChannels = "";
                        }
                        SvideoInfo.SvideoData svideoData = null;
                        EpisodesPageInfo pageInfo = null;
                        int currentPos = 0;
                        boolean watchTitbits = false;
                        EpisodeFsp.EpisodeFspData fspData = null;
                        LiveMediaInfo.LiveMediaData liveData = null;
                        try {
                            svideoData = presenter.getmSvideoData();
                            pageInfo = presenter.getmEpisodesPageInfo();
                            currentPos = presenter.getmCurrentPos();
                            watchTitbits = presenter.isWatchTitbits();
                            fspData = presenter.getmEpisodeFsp();
                            liveData = presenter.getmLiveMediaData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AdConfigBean adConfig = UrlBean.getAdConfig();
                        if (adConfig != null) {
                            String page;
                            if (webViewAd) {
                                page = "";
                            } else {
                                page = pageType;
                            }
                            String pageParam;
                            if (TextUtils.isEmpty(page)) {
                                pageParam = "";
                            } else {
                                pageParam = adPageParam;
                            }
                            String deliverParams;
                            // Parameters are chosen by the same video-type rules as the corner
                            // request: channel and media id for type 2, page data for type 0, live
                            // ids for type 1.
                            if (videoType == 2 && presenter != null && svideoData != null) {
                                deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), svideoData.getChannel_id(), null,
                                        mediaId, null, vip, null, null, adfree, page, pageParam, freeChannels, isHp);
                            } else if (videoType == 0 && presenter != null && pageInfo != null) {
                                Log.i(TAG, "info.mCurrentPos:" + currentPos);
                                String channelId;
                                String episodeId;
                                // Like the corner request, this branch checks that currentPos is
                                // inside the item list before reading it.
                                if (presenter != null && pageInfo.getData() != null && pageInfo.getData().getItem() != null
                                        && pageInfo.getData().getItem().size() > currentPos
                                        && pageInfo.getData().getItem().get(currentPos) != null
                                        && "vplay".equals(pageInfo.getData().getItem().get(currentPos).getAction_template()) || watchTitbits) {
                                    if (svideoData != null) {
                                        channelId = svideoData.getChannel_id();
                                    } else if (fspData != null) {
                                        channelId = fspData.getChannel_id();
                                    } else {
                                        channelId = "";
                                    }
                                    episodeId = null;
                                } else if (presenter != null && fspData != null) {
                                    channelId = fspData.getChannel_id();
                                    episodeId = fspData.getEpisode_id();
                                } else {
                                    channelId = "";
                                    episodeId = null;
                                }
                                deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), channelId,
                                        mediaId, null, null, vip, null, episodeId, adfree, page, pageParam, freeChannels, isHp);
                            } else {
                                // Types other than 2, 0 and 1, or missing data for them, clear the
                                // loading flag and skip the request.
                                if (videoType != 1 || presenter == null || liveData == null) {
                                    Log.e(TAG, "downLoadPsAd, do not need, videoType:" + videoType);
                                    psAdLoading = false;
                                    return;
                                }
                                deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), liveData.getChannel_id(), null, null,
                                        liveData.getMedia_id(), vip, liveData.getLive_id(), null, adfree, page, pageParam, freeChannels, isHp);
                            }
                            String adDeliverUrl = adConfig.getFtv_child_ps() + deliverParams;
                            Log.i(TAG, "==downLoadPsAd, adDeliverUrl:" + adDeliverUrl);
                            String deliverJson = UrlBean.requestByGet(adDeliverUrl);
                            if (TextUtils.isEmpty(deliverJson)) {
                                Log.e(TAG, "deliverJson is Empty");
                                psAdLoading = false;
                                return;
                            }
                            DeliverBean deliverBean;
                            try {
                                JSONArray jsonArray = new JSONArray(deliverJson);
                                if (jsonArray.length() <= 0) {
                                    Log.e(TAG, "downLoadPsAd size is 0");
                                    psAdLoading = false;
                                    return;
                                }
                                deliverBean = JSON.parseObject(jsonArray.get(0).toString(), DeliverBean.class);
                            } catch (Exception e) {
                                Log.e(TAG, "downLoadPsAd parseJson error:" + e);
                                psAdLoading = false;
                                return;
                            }
                            if (deliverBean == null || deliverBean.getAd_list() == null || deliverBean.getAd_list().size() == 0) {
                                Log.e(TAG, "on downLoadPsAd list size is 0");
                                psAdLoading = false;
                                return;
                            }
                            if (deliverBean.getAd_list().get(0) == null
                                    || TextUtils.isEmpty(deliverBean.getAd_list().get(0).getMaterial())) {
                                Log.e(TAG, "downLoadPsAd Material == null");
                                psAdLoading = false;
                                return;
                            }
                            // psDeliver is set before psAdLoading is cleared, so a reader that
                            // sees the flag drop also sees the new delivery.
                            psDeliver = deliverBean;
                            psAdLoading = false;
                        } else {
                            Log.i(TAG, "==downLoadPsAd, mAdConfig is null");
                        }
                    }
                }
            });
        }
    }

    /**
     * position is in seconds. Feed image ads and videoType 7 only update the countdown. A playing
     * pre-roll or post-roll updates the countdown and skip text and reports each new second.
     * Otherwise it shows or hides the corner ad whose window contains the position.
     */
    public void updateAdProgress(int position, MediaExtend mediaExtend) {
        if (mediaExtend != null && (isFeedImageAd(mediaExtend) || videoType == 7)) {
            // An H5 feed ad shown as a web ad gets no countdown; every other feed case shows
            // adDuration - position.
            if (!UrlBean.isFeedH5AdMedia(mediaExtend) || !webViewAd) {
                showRemainingTime(adDuration - position);
            }
            return;
        }
        // For example, adDuration 25 at position 4 shows 21, and skipAdTime becomes 4 for the skip
        // check.
        if (advertising) {
            showRemainingTime(adDuration - position);
            this.skipAdTime = position;
            updateSkipRemainTime();
            // Reports and progress updates fire once per distinct second, even if the player calls
            // this several times within it.
            if (lastAdPosition != position) {
                reportAdPosition(position);
                // adIndex - 1 is the item playing, because playNextAdvertise has already advanced
                // adIndex; the position is stored in milliseconds.
                progressInfo.setIndex(adIndex - 1);
                progressInfo.setPosition(position * 1000);
                OnPlayerAdvertPlayCallback cb = this.callback;
                if (cb != null) {
                    cb.playerAdPosition();
                }
            }
            lastAdPosition = position;
        } else {
            DeliverBean deliverBean = this.corDeliver;
            // Live video (type 1) never shows corner ads through this path.
            if (deliverBean != null && deliverBean.getAd_list() != null && videoType != 1) {
                //查找当前进度需要展示的角标
                int index = -1;
                // A linear scan that takes the first item whose inclusive begin/end window
                // contains the position.
                for (int i = 0; i < this.corDeliver.getAd_list().size(); i++) {
                    AdItemBean item = this.corDeliver.getAd_list().get(i);
                    if (item != null && position >= item.getCorBeginTime() && position <= item.getCorEndTime()) {
                        index = i;
                        break;
                    }
                }
                // No matching window hides any corner ad on screen, which also resets corIndex and
                // the link.
                if (index == -1) {
                    hideCornorAd();
                    return;
                }
                showCornorAd(index);
            }
        }
    }

    /**
     * Removing before posting keeps at most one pending feed-complete task, which fires 60 s after
     * the latest call.
     */
    public void postFeedCompleteTask() {
        PlayerHandler playerHandler = this.handler;
        if (playerHandler != null) {
            playerHandler.removeCallbacks(feedPlayCompleteTask);
            this.handler.postDelayed(feedPlayCompleteTask, 60000L);
        }
    }

    /**
     * Requests the post-roll on the caller's thread, and only when ads are on, the type is not 5
     * or 6, a presenter exists and the page is not "prilaria". The result keeps only items with
     * material, a positive time and a picture or video format. A successful result is also stored
     * in eprDeliver; a failure returns null and leaves eprDeliver as it was.
     */
    public DeliverBean downloadEprAd(int videoType, String id, String vip, String channel_id, String title_ids, String extra) {
        Log.i(TAG, "==\u5e7f\u544a\u540e\u8d34\u7247downloadEprAd, mediaid:" + id + ", videoType:" + videoType + ", vip_type:" + vip);
        if (CommonConfig.isShowAd() && 5 != videoType && 6 != videoType && presenter != null && !"prilaria".equals(pageType)) {
            String isHp = ClickReportInfo.getInstance().getIsHp();
            PayLevelBean payLevelBean = UserManager.getInstance().getPayLevel();
            String freeChannels;
            String isvip;
            String adfree;
            if (payLevelBean != null) {
                isvip = payLevelBean.getData().getIsvip();
                adfree = payLevelBean.getData().getAdfree();
                freeChannels = payLevelBean.getFreeChannelsForReport();
            } else {
                isvip = "0";
                freeChannels = "";
                adfree = "";
            }
            AdConfigBean adConfig = UrlBean.getAdConfig();
            DeliverBean deliverBean;
            if (adConfig != null) {
                String page;
                if (webViewAd) {
                    page = "";
                } else {
                    page = pageType;
                }
                String pageParam = !TextUtils.isEmpty(page) ? adPageParam : "";
                String deliverParams;
                // The media id goes into a different parameter slot per type: the fourth for short
                // video (2), the fifth for live (1) with title_ids, and the third otherwise with
                // extra.
                if (videoType == 2) {
                    deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), channel_id, null, id, null, isvip, null, null, adfree, page,
                            pageParam, freeChannels, isHp);
                } else if (videoType == 1) {
                    deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), channel_id, null, null, id, isvip, title_ids, null, adfree, page, pageParam,
                            freeChannels, isHp);
                } else {
                    // Type 4 gets no post-roll request.
                    if (videoType == 4) {
                        Log.i(TAG, "downloadEprAd, videoType:" + videoType);
                        return null;
                    }
                    deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), channel_id, id, null, null, isvip, null, extra, adfree, page, pageParam,
                            freeChannels, isHp);
                }
                String adDeliverUrl = adConfig.getFtv_child_epr() + deliverParams;
                Log.i(TAG, "==downloadEprAd, adDeliverUrl:" + adDeliverUrl);
                String deliverJson = UrlBean.requestByGet(adDeliverUrl);
                if (TextUtils.isEmpty(deliverJson)) {
                    Log.e(TAG, "downloadEprAd deliverJson is empty");
                    return null;
                }
                try {
                    JSONArray jsonArray = new JSONArray(deliverJson);
                    if (jsonArray.length() <= 0) {
                        Log.e(TAG, "downloadEprAd, deliverData size is 0");
                        return null;
                    }
                    deliverBean = JSON.parseObject(jsonArray.get(0).toString(), DeliverBean.class);
                } catch (Exception e) {
                    Log.e(TAG, "downloadEprAd parseJson error:" + e);
                    return null;
                }
                if (deliverBean == null || deliverBean.getAd_list() == null || deliverBean.getAd_list().size() == 0) {
                    Log.e(TAG, "on downloadEprAd list size is 0");
                    return null;
                }
                //只保留支持的图片和视频广告
                List<AdItemBean> list = new ArrayList<>();
                // Items that are null, have no material, have a non-positive time or have an
                // unsupported format are dropped, so every kept item can be timed and played.
                for (int i = 0; i < deliverBean.getAd_list().size(); i++) {
                    AdItemBean item = deliverBean.getAd_list().get(i);
                    if (item != null && !TextUtils.isEmpty(item.getMaterial()) && item.getTime() > 0) {
                        if (UrlBean.isPicAd(item.getFormat())) {
                            list.add(item);
                        } else if (UrlBean.isVideoAd(item.getFormat())) {
                            list.add(item);
                        } else {
                            Log.e(TAG, "downloadEprAd, ad format:" + item.getFormat() + ", isnt support");
                        }
                    }
                }
                // If filtering removes everything, the result is null rather than an empty
                // delivery.
                if (list.size() <= 0) {
                    return null;
                }
                deliverBean.setAd_list(list);
            } else {
                deliverBean = null;
            }
            if (deliverBean != null) {
                this.eprDeliver = deliverBean;
            }
            return deliverBean;
        }
        return null;
    }

    /**
     * Freezes the countdown: the handler's current duration and position are saved and both
     * countdown messages cancelled, so restoreCountdown can resume them. The handler must be set.
     */
    public void saveCountdown() {
        Log.d(TAG, "==\u4fe1\u606f\u6d41\u56fe\u7247\u5e7f\u544a\u8df3\u8f6c\u843d\u5730\u9875\uff0c\u8bb0\u5f55\u5012\u8ba1\u65f6==");
        pausedDuration = handler.getCountdownDuration();
        pausedPosition = handler.getCountdownPosition();
        handler.cancelMessage(PlayerHandler.MSG_SINGLE_AD_COUNTDOWN);
        handler.cancelMessage(PlayerHandler.MSG_AD_COUNTDOWN);
    }

    /**
     * Reports an error for the item at adIndex - 1 of the current type's delivery. When that index
     * is outside the list, empty ap, ad id and material id are sent. skipAdvertise passes "31" for
     * a normal skip.
     */
    public void reportAdError(String error) {
        int index = adIndex - 1;
        if (index < 0) {
            return;
        }
        DeliverBean deliverBean;
        if (isPrAdType()) {
            deliverBean = this.prDeliver;
        } else {
            deliverBean = this.eprDeliver;
        }
        String ap = "";
        String adId;
        String matId;
        if (deliverBean != null && deliverBean.getAd_list() != null && deliverBean.getAd_list().size() > index) {
            ap = deliverBean.getAp();
            AdItemBean item = deliverBean.getAd_list().get(index);
            adId = "" + item.getAdId();
            matId = "" + item.getMatId();
        } else {
            matId = "";
            adId = "";
        }
        UrlBean.reportAdError(ap, adId, matId, "3", error);
    }

    /**
     * Fires the exposure URLs of the item just played (adIndex - 1), but only its view monitors
     * whose point is -1.
     */
    public void sendExposeMonitors() {
        int index = adIndex - 1;
        if (index < 0) {
            return;
        }
        DeliverBean deliverBean;
        if (isPrAdType()) {
            deliverBean = this.prDeliver;
        } else {
            deliverBean = eprDeliver;
        }
        if (deliverBean != null && deliverBean.getAd_list() != null && deliverBean.getAd_list().size() > index) {
            MonitorBean monitor = deliverBean.getAd_list().get(index).getMonitor();
            if (monitor != null && monitor.getView() != null) {
                for (int i = 0; i < monitor.getView().length; i++) {
                    IMonitor viewMonitor = monitor.getView()[i];
                    // Each view monitor in the array is dereferenced; the array must not hold null
                    // entries.
                    if (-1 == viewMonitor.getPoint()) {
                        String provider = viewMonitor.getProvider();
                        String url = viewMonitor.getUrl();
                        if (!TextUtils.isEmpty(provider) && !TextUtils.isEmpty(url)) {
                            // For one provider value, the item time in seconds is sent as
                            // milliseconds by appending "000", so time 15 becomes t=15000.
                            if ("funshion".equals(provider)) {
                                url = url + "&t=" + deliverBean.getAd_list().get(index).getTime() + "000";
                            }
                            UrlBean.sendAdExposeReport(GlobalApplication.getApplication(), provider, url);
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the current second to UrlBean together with all view monitors of the item playing.
     */
    public void reportAdPosition(int position) {
        int index = adIndex - 1;
        if (index < 0) {
            return;
        }
        DeliverBean deliverBean;
        if (isPrAdType()) {
            deliverBean = this.prDeliver;
        } else {
            deliverBean = eprDeliver;
        }
        if (deliverBean != null && deliverBean.getAd_list() != null && deliverBean.getAd_list().size() > index) {
            MonitorBean monitor = deliverBean.getAd_list().get(index).getMonitor();
            if (monitor != null && monitor.getView() != null) {
                UrlBean.reportAdWithPosition(monitor.getView(), position);
            }
        }
    }

    /**
     * Requests the pre-roll on the caller's thread. The checks run in order: the global no-advert
     * strategy, the ads switch, video types 5 and 6, a config, a presenter, the page, and the
     * play-count interval. The result is filtered the same way as downloadEprAd and stored in
     * prDeliver only on success.
     */
    public DeliverBean downloadPrAd(int videoType, String id, String vip, String channel_id, String title_ids, String extra) {
        Log.i(TAG, "==\u5e7f\u544a\u524d\u8d34\u7247downloadprAd, mediaid:" + id + ", videoType:" + videoType + ", vip_type:" + vip
                + " ,isShowAd:" + CommonConfig.isShowAd());
        // The strategy check comes before everything else, including the ads switch and config
        // lookup.
        if (StrategyConfig.noAdvert()) {
            return null;
        }
        if (CommonConfig.isShowAd() && 5 != videoType && 6 != videoType) {
            AdConfigBean adConfig = UrlBean.getAdConfig();
            if (adConfig == null) {
                return null;
            }
            if (presenter != null && !"prilaria".equals(pageType)) {
                int playCount = PlaybackState.retryCount.get();
                // A request is allowed only when the PlaybackState.retryCount value is a multiple
                // of interval + 1. With an interval of 2, counts 0, 3 and 6 request while 1, 2, 4
                // and 5 return null; an interval of 0 or less requests every time.
                int prInterval = adConfig.getPr_interval();
                Log.d(TAG, "==downloadPrAd, vv:" + playCount + ", ad_interval:" + prInterval);
                //按播放次数间隔请求前贴片
                if (prInterval > 0 && playCount % (prInterval + 1) != 0) {
                    return null;
                }
                String isHp = ClickReportInfo.getInstance().getIsHp();
                PayLevelBean payLevelBean = UserManager.getInstance().getPayLevel();
                String freeChannels;
                String isvip;
                String adfree;
                if (payLevelBean != null) {
                    isvip = payLevelBean.getData().getIsvip();
                    adfree = payLevelBean.getData().getAdfree();
                    freeChannels = payLevelBean.getFreeChannelsForReport();
                } else {
                    isvip = "0";
                    adfree = "";
                    freeChannels = "";
                }
                DeliverBean deliverBean;
                if (adConfig != null) {
                    // A positive configured timeout in seconds sets the global
                    // PlayerConfig.prAdTimeout in milliseconds; otherwise the existing value is
                    // kept.
                    int timeOut = adConfig.getFtv_pr_ad_time_out();
                    if (timeOut > 0) {
                        PlayerConfig.prAdTimeout = timeOut * 1000;
                    }
                    String page;
                    if (webViewAd) {
                        page = "";
                    } else {
                        page = pageType;
                    }
                    String pageParam;
                    if (TextUtils.isEmpty(page)) {
                        pageParam = "";
                    } else {
                        pageParam = adPageParam;
                    }
                    String deliverParams;
                    // Parameter slots follow the same per-type layout as downloadEprAd, and type 4
                    // again gets no request.
                    if (videoType == 2) {
                        deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), channel_id, null, id, null, isvip, null, null, adfree,
                                page, pageParam, freeChannels, isHp);
                    } else if (videoType == 1) {
                        deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), channel_id, null, null, id, isvip, title_ids, null, adfree, page,
                                pageParam, freeChannels, isHp);
                    } else {
                        if (videoType == 4) {
                            Log.i(TAG, "downloadprAd, videoType:" + videoType);
                            return null;
                        }
                        deliverParams = "&" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), channel_id, id, null, null, isvip, null, extra, adfree, page,
                                pageParam, freeChannels, isHp);
                    }
                    String adDeliverUrl = adConfig.getFtv_child_pr() + deliverParams;
                    Log.i(TAG, "==downloadprAd, adDeliverUrl:" + adDeliverUrl);
                    String deliverJson = UrlBean.requestByGet(adDeliverUrl);
                    if (TextUtils.isEmpty(deliverJson)) {
                        Log.e(TAG, "downloadprAd deliverJson is empty");
                        return null;
                    }
                    try {
                        JSONArray jsonArray = new JSONArray(deliverJson);
                        if (jsonArray.length() <= 0) {
                            Log.e(TAG, "downloadprAd, deliverData size is 0");
                            return null;
                        }
                        deliverBean = JSON.parseObject(jsonArray.get(0).toString(), DeliverBean.class);
                    } catch (Exception e) {
                        Log.e(TAG, "downloadprAd parseJson error:" + e);
                        return null;
                    }
                    if (deliverBean == null || deliverBean.getAd_list() == null || deliverBean.getAd_list().size() == 0) {
                        Log.e(TAG, "downloadprAd on getDeliver list size is 0");
                        return null;
                    }
                    //只保留支持的图片和视频广告
                    List<AdItemBean> list = new ArrayList<>();
                    // Keeps only playable picture or video items with material and a positive
                    // time, so the countdown sums in getRemainingAdTime never include unusable
                    // entries.
                    for (int i = 0; i < deliverBean.getAd_list().size(); i++) {
                        AdItemBean item = deliverBean.getAd_list().get(i);
                        if (item != null && !TextUtils.isEmpty(item.getMaterial()) && item.getTime() > 0) {
                            if (UrlBean.isPicAd(item.getFormat())) {
                                list.add(item);
                            } else if (UrlBean.isVideoAd(item.getFormat())) {
                                list.add(item);
                            } else {
                                Log.e(TAG, "downloadprAd, ad format:" + item.getFormat() + ", isnt support");
                            }
                        }
                    }
                    if (list.size() <= 0) {
                        return null;
                    }
                    deliverBean.setAd_list(list);
                } else {
                    deliverBean = null;
                }
                // prDeliver changes only on success, so a failed request here leaves any previous
                // pre-roll in place.
                if (deliverBean != null) {
                    prDeliver = deliverBean;
                }
                return deliverBean;
            }
        }
        return null;
    }

    /**
     * Reports play start for the item at adIndex - 1 using its view monitors. checkView is the
     * view to check, or null from onAdRenderStart for video ads.
     */
    public void reportAdPlayStart(View checkView) {
        int index = adIndex - 1;
        if (index < 0) {
            return;
        }
        DeliverBean deliverBean;
        if (isPrAdType()) {
            deliverBean = this.prDeliver;
        } else {
            deliverBean = eprDeliver;
        }
        if (deliverBean != null && deliverBean.getAd_list() != null && deliverBean.getAd_list().size() > index) {
            MonitorBean monitor = deliverBean.getAd_list().get(index).getMonitor();
            if (monitor != null && monitor.getView() != null) {
                UrlBean.reportAdPlayStart(monitor.getView(), checkView);
            }
        }
    }

    /**
     * Chooses the texts and visibility of the countdown bar from the current ad's flags. The
     * presenter flags are read on the caller's thread and the views updated on the main thread.
     * Priority order: hidden title, not advertising, then separate rule chains for web and non-web
     * ads.
     */
    public void updateAdViews() {
        PlayerAdvertPresenter advertPresenter = this.presenter;
        if (advertPresenter == null) {
            return;
        }
        // Read before posting, so the main-thread runnable works from a snapshot and does not
        // touch presenter after a later resetAdState.
        final boolean isLanding = advertPresenter.checkCurrentAdIsLanding();
        final boolean isLongMedia = this.presenter.isCurrentLongMedia();
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A hidden title hides the mark and bar. A skippable web ad with a description
                // then shows only that description with a left margin, and the countdown number
                // stays hidden.
                boolean hide = hideAdTitle;
                if (hide) {
                    if (!webViewAd) {
                        adMarkText.setVisibility(View.GONE);
                        adTimeLayout.setVisibility(View.GONE);
                    } else {
                        adMarkText.setVisibility(View.GONE);
                        adTimeLayout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(nskipKey) && !TextUtils.isEmpty(adDes)) {
                            ((ViewGroup.MarginLayoutParams) adTimeText.getLayoutParams()).leftMargin = DimenUtils.getDimenPixel(R.dimen.player_ad_time_margin_right);
                            adTimeText.setText(adDes);
                            adTimeLayout.setVisibility(View.VISIBLE);
                            adTimeText.setVisibility(View.VISIBLE);
                            adTimeLabel.setVisibility(View.GONE);
                        }
                    }
                    return;
                }
                ((ViewGroup.MarginLayoutParams) adTimeText.getLayoutParams()).leftMargin = 0;
                // Outside a sequence the countdown views are hidden entirely.
                if (!advertising) {
                    hideAdTimeViews();
                    return;
                }
                if (!webViewAd) {
                    Log.i(TAG, "==\u975e\u5168\u5c4f\u5c55\u793a\u5e7f\u544a\u65f6====" + fsAdDes
                            + "==" + adDes + "==" + adMark + "==" + qrVisible);
                    // On the "home" page only the default text is shown; elsewhere a landing ad
                    // wins, then long-media, then no QR, then an empty full-screen description,
                    // and finally the ad description.
                    if (!"home".equalsIgnoreCase(pageType)) {
                        // Landing ads show the full-screen description or the landing fallback
                        // string, and show the mark only when adMark is "1".
                        if (isLanding) {
                            adTimeText.setText(!TextUtils.isEmpty(fsAdDes) ? fsAdDes : resources.getString(R.string.enter_show_detail_advert));
                            adTimeText.setVisibility(View.VISIBLE);
                            adMarkText.setVisibility("1".equalsIgnoreCase(adMark) ? View.VISIBLE : View.GONE);
                            adMarkText.setText(GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));
                        } else if (isLongMedia && !TextUtils.isEmpty(longMediaDes)) {
                            adMarkText.setVisibility(View.GONE);
                            adTimeText.setVisibility(View.VISIBLE);
                            adTimeText.setText(GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));
                        } else if (!qrVisible) {
                            adMarkText.setVisibility(View.GONE);
                            adTimeText.setVisibility(View.VISIBLE);
                            adTimeText.setText(GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));
                        } else if (TextUtils.isEmpty(fsAdDes)) {
                            adMarkText.setVisibility(View.GONE);
                            adTimeText.setVisibility(View.VISIBLE);
                            adTimeText.setText(GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));
                        } else {
                            adTimeText.setVisibility(View.VISIBLE);
                            adTimeText.setText(TextUtils.isEmpty(adDes)
                                    ? GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1)
                                    : adDes);
                            adMarkText.setVisibility("1".equalsIgnoreCase(adMark) ? View.VISIBLE : View.GONE);
                            adMarkText.setText(GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));
                        }
                    } else {
                        adMarkText.setVisibility(View.GONE);
                        adTimeText.setVisibility(View.VISIBLE);
                        adTimeText.setText(GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));
                    }
                } else {
                    Log.i(TAG, "==\u5168\u5c4f\u5c55\u793a\u5e7f\u544a\u65f6====mFsAdDes:" + fsAdDes
                            + "==mAdDes:" + adDes + "==adMark:" + adMark + "==isVipTypeBrand:" + vipBrand
                            + "==mNskip:" + nskipKey + "==mSkipText:" + skipText + "==mCanSkipAdTime:" + skipCanTime
                            + "==mLongMediaDes:" + longMediaDes);
                    // For web ads the priority is landing, then long-media description, then skip
                    // countdown, then full-screen description, then a VIP brand ad with a
                    // description, then the default text.
                    if (isLanding) {
                        adTimeText.setText(!TextUtils.isEmpty(fsAdDes) ? fsAdDes : resources.getString(R.string.enter_show_detail_advert));
                        adMarkText.setVisibility("1".equalsIgnoreCase(adMark) ? View.VISIBLE : View.GONE);
                        adMarkText.setText(GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));
                    } else if (isLongMedia && !TextUtils.isEmpty(longMediaDes)) {
                        adTimeText.setText(longMediaDes);
                        adTimeText.setVisibility(View.VISIBLE);
                        adMarkText.setVisibility("1".equalsIgnoreCase(adMark) ? View.VISIBLE : View.GONE);
                        adMarkText.setText(GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));
                    } else if (!TextUtils.isEmpty(nskipKey)) {
                        // Counts down to the skip point. For example, skipCanTime 5 and skipAdTime
                        // 2 format skipText with 3; once skipping is allowed the ad description is
                        // shown instead, if there is one.
                        if (skipCanTime > skipAdTime) {
                            adTimeText.setText(String.format(skipText, Integer.valueOf(skipCanTime - skipAdTime)));
                        } else if (!TextUtils.isEmpty(adDes)) {
                            adTimeText.setText(adDes);
                        }
                        adMarkText.setText(GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));
                        adMarkText.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(fsAdDes)) {
                        adTimeText.setText(fsAdDes);
                        adMarkText.setText(GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));
                        adMarkText.setVisibility(View.VISIBLE);
                    } else if (vipBrand && !TextUtils.isEmpty(adDes)) {
                        adTimeText.setText(adDes);
                        adMarkText.setText(GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));
                        adMarkText.setVisibility(View.VISIBLE);
                    } else {
                        adTimeText.setText(GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));
                        adMarkText.setVisibility(View.GONE);
                    }
                    adTimeText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * When a post-roll brand delivery is playing, reports its first item as type 2 for "mp4" and 1
     * otherwise. For video items it also sends the play-start report that playNextAdvertise
     * deferred through needShowPic, and only once.
     */
    public void onAdRenderStart() {
        if (isEprBrandAdPlaying() && eprDeliver.getAd_list() != null && eprDeliver.getAd_list().size() > 0) {
            AdItemBean item = eprDeliver.getAd_list().get(0);
            ReportUtil.reportBrandAdShow("mp4".equals(item.getFormat()) ? 2 : 1, item.getMaterial());
        }
        if (advertising) {
            if (needShowPic) {
                reportAdPlayStart((View) null);
            }
            needShowPic = false;
        }
    }

    /**
     * An empty url hides the QR and clears qrVisible. Open type "1" builds the QR off the main
     * thread through QrCodeLoadTask. Open type "2" loads the url as an image and marks the QR
     * visible. Any other type hides it.
     */
    public void setAdQrView(String qrUrl, String openType) {
        Log.i(TAG, "setAdQrView, url:" + qrUrl + ", openType:" + openType);
        if (TextUtils.isEmpty(qrUrl)) {
            adQrImage.setVisibility(View.GONE);
            qrVisible = false;
            return;
        }
        if ("1".equals(openType)) {
            GlobalApplication.getInstance().runOnThread(new QrCodeLoadTask(this, qrUrl));
        } else if ("2".equals(openType)) {
            Log.d(TAG, "setAdQrView AD_QR_DOWNLOAD");
            ImageLoadUtils.loadImageDefault(GlobalApplication.getApplication(), adQrImage, qrUrl);
            // qrVisible is set even on the "home" page, where the view stays hidden and nothing is
            // reported; updateAdViews still reads the flag.
            qrVisible = true;
            if (!"home".equalsIgnoreCase(pageType)) {
                adQrImage.setVisibility(View.VISIBLE);
                ReportUtil.reportAdQrShow(qrUrl, getCurrentAdItem() != null ? String.valueOf(getCurrentAdItem().getAdId())
                        : "\u4e0b\u8f7d\u672a\u77e5\u4e8c\u7ef4\u7801\u5e7f\u544a\u5c55\u793a");
            }
        } else {
            Log.d(TAG, "setAdQrView unknown type");
            qrVisible = false;
            adQrImage.setVisibility(View.GONE);
        }
    }

    public int getAdIndex() {
        return adIndex;
    }

    /**
     * The value is stored even when it is zero or negative, but the views change only for positive
     * values, so a zero leaves the last number on screen.
     */
    public void showRemainingTime(final int time) {
        remainingSeconds = time;
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (time > 0) {
                    adTimeLabel.setText("" + time);
                    adTimeLabel.setVisibility(View.VISIBLE);
                    adTimeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public AbsPlayerFrameLayout.AdPositionInfo getAdProgress() {
        return progressInfo;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    /**
     * Reads the item at adIndex, not adIndex - 1. It gives the current item's time only when
     * called before playNextAdvertise advances the index, as showPrPicAd does, and 0 when the
     * index is outside the list.
     */
    public int getAdTime() {
        DeliverBean deliverBean;
        if (isPrAdType()) {
            deliverBean = this.prDeliver;
        } else {
            deliverBean = eprDeliver;
        }
        if (deliverBean != null && deliverBean.getAd_list() != null && deliverBean.getAd_list().size() > adIndex) {
            return deliverBean.getAd_list().get(adIndex).getTime();
        }
        return 0;
    }

    /**
     * Starts a single countdown for a feed or focus ad and updates its texts. The media must not
     * be null. The handler path needs handler to be set, and H5 feed media also asks the callback
     * to size the web view.
     */
    public void setFeedAdText(MediaExtend mediaExtend) {
        if (mediaExtend == null) {
            return;
        }
        Log.d(TAG, "==setFeedAndFocusAdText==");
        updateAdText(mediaExtend);
        if (handler != null) {
            // The media time is the first choice, but a positive parsed duration (milliseconds /
            // 1000) overrides it, and 5 s is the last resort. For example, time 10 with duration
            // 15000 ms gives 15, and zero for both gives 5.
            adDuration = mediaExtend.getTime();
            int durationSeconds = PlayUtil.parseDurationMillis(mediaExtend.getDuration()) / 1000;
            if (durationSeconds > 0) {
                adDuration = durationSeconds;
            }
            if (adDuration <= 0) {
                adDuration = 5;
            }
            Log.d(TAG, "==\u5e7f\u544a\u5012\u8ba1\u65f6\u65f6\u957f==" + adDuration);
            handler.cancelMessage(PlayerHandler.MSG_AD_COUNTDOWN);
            handler.cancelMessage(PlayerHandler.MSG_SINGLE_AD_COUNTDOWN);
            // Both countdown message types are cancelled first; the single countdown then starts
            // after 500 ms with arg1 = duration and arg2 = 0.
            Message msg = handler.obtainMessage(PlayerHandler.MSG_SINGLE_AD_COUNTDOWN, adDuration, 0);
            handler.sendDelayed(msg, 500L);
        }
        if (UrlBean.isFeedH5AdMedia(mediaExtend)) {
            OnPlayerAdvertPlayCallback cb = this.callback;
            if (cb != null) {
                cb.onSetWebScreenSize();
            }
        }
    }

    /**
     * Returns the item at adIndex - 1 of the pre-roll or post-roll delivery; any other adType
     * gives null.
     */
    public AdItemBean getCurrentAdItem() {
        int type = adType;
        if (type != 1) {
            if (type != 3) {
                return null;
            }
            return UrlBean.getAdItem(eprDeliver, adIndex - 1);
        }
        return UrlBean.getAdItem(prDeliver, adIndex - 1);
    }

    public void setWebViewAd(boolean isWebAd) {
        webViewAd = isWebAd;
    }

    /**
     * Shows a game QR over the player. An empty url hides the container. Otherwise the optional
     * background image is loaded, and on a worker thread the QR is rendered to a fixed file name,
     * decoded and posted to the main thread. The container is shown on success and hidden on
     * failure. initAdViews must have inflated the container first.
     */
    public void setGameAdQrView(final String sUrl, String sBgUrl, String openType) {
        Log.i(TAG, "setGameAdQrView, url:" + sUrl + ", bgurl:" + sBgUrl + ", openType:" + openType);
        if (TextUtils.isEmpty(sUrl)) {
            ViewGroup container = this.gameAdContainer;
            if (container != null) {
                container.setVisibility(View.GONE);
            }
            return;
        }
        // The QR size and margins are the same for pre-roll and post-roll.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) gameQrImage.getLayoutParams();
        if (isEprAdType()) {
            layoutParams.width = DimenUtils.getDimenPixel(R.dimen.dimen_180px);
            layoutParams.height = DimenUtils.getDimenPixel(R.dimen.dimen_180px);
            layoutParams.rightMargin = DimenUtils.getDimenPixel(R.dimen.dimen_8px);
            layoutParams.bottomMargin = DimenUtils.getDimenPixel(R.dimen.dimen_7px);
        } else {
            layoutParams.width = DimenUtils.getDimenPixel(R.dimen.dimen_180px);
            layoutParams.height = DimenUtils.getDimenPixel(R.dimen.dimen_180px);
            layoutParams.rightMargin = DimenUtils.getDimenPixel(R.dimen.dimen_8px);
            layoutParams.bottomMargin = DimenUtils.getDimenPixel(R.dimen.dimen_7px);
        }
        if (!TextUtils.isEmpty(sBgUrl)) {
            gameQrBgImage.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageDefault(this.gameAdContainer.getContext(), gameQrBgImage, sBgUrl);
        } else {
            gameQrBgImage.setVisibility(View.GONE);
        }
        GlobalApplication.getInstance().runOnThread(new Runnable() {
            @Override
            public void run() {
                // The QR is rendered to a file and then decoded with BitMapUtil options. Every
                // call writes the same file name, so the latest call's content replaces the
                // earlier file.
                int qrSize = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_180px);
                int edgeWidth = GlobalApplication.getApplication().getResources()
                        .getDimensionPixelSize(R.dimen.player_ad_qr_white_edge_width);
                //生成二维码图片文件后再解码显示
                String savePath = QrCodeUtil.createQrCodeFile(sUrl, null, "player_game_ad_qrcode.png", qrSize, qrSize, edgeWidth);
                Log.i(TAG, "setGameAdQrView AD_QR_GENERAL, savePath:" + savePath);
                Bitmap bitmap = null;
                if (savePath != null && savePath.length() != 0) {
                    File file = new File(savePath);
                    if (file.exists()) {
                        InputStream stream = null;
                        try {
                            stream = new FileInputStream(file);
                            bitmap = BitmapFactory.decodeStream(stream, null, BitMapUtil.getBitmapOptions(file));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // A missing file, a failed render or a failed decode all lead to hiding the
                // container rather than showing a stale QR.
                if (bitmap != null) {
                    final Bitmap qrBitmap = bitmap;
                    GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            gameQrImage.setImageBitmap(qrBitmap);
                            gameAdContainer.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    Log.d(TAG, "setGameAdQrView AD_QR_GENERAL bitmap == null");
                    GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            gameAdContainer.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    public void setFirstPlay(boolean first) {
        firstPlay = first;
    }

    //设置退出时记录的游戏跳转标记
    public void setGameAdKey(String sValue) {
        gameAdKey = sValue;
    }

    /** The advert QR image view that QrCodeLoadTask fills. */
    public static ImageView getQrImage(PlayerAdvertManagerImpl manager) {
        return manager.adQrImage;
    }

    public OnPlayerAdvertPlayCallback getCallback() {
        return callback;
    }

    /**
     * Copies the episode's advert settings. The saved last-ad position becomes adLayoutInfo, which
     * the next playNextAdvertise consumes to resume.
     */
    public void setAdInfo(AbsPlayerFrameLayout.PlayEpisodeBuilder params) {
        vipType = params.getVipType();
        adLayoutInfo = params.getLastAd();
        gameUrl = params.getQrcodeUrl();
        gameOpenType = params.getOpenType();
        eprUrl = params.getGuildAdImg();
        adCount = params.getRepeatCount();
    }

    public PlayerAdvertPresenter getPresenter() {
        return presenter;
    }

    public void setCallback(OnPlayerAdvertPlayCallback con) {
        callback = con;
    }

    /**
     * Sums the times of items from currentIndex to the end of the current type's delivery,
     * skipping null items and non-positive times. For example, times [5, 10, 15] give 25 at index
     * 1, 30 at index 0 and 0 at index 3. A null or empty delivery also gives 0.
     */
    public int getRemainingAdTime(int currentIndex) {
        DeliverBean deliverBean;
        if (isPrAdType()) {
            deliverBean = this.prDeliver;
        } else {
            deliverBean = eprDeliver;
        }
        int allTime = 0;
        if (deliverBean != null && deliverBean.getAd_list() != null && deliverBean.getAd_list().size() != 0) {
            List<AdItemBean> adList = deliverBean.getAd_list();
            if (currentIndex >= adList.size()) {
                return 0;
            }
            for (int i = adList.size() - 1; i >= currentIndex; i--) {
                AdItemBean item = adList.get(i);
                if (item != null && item.getTime() > 0) {
                    allTime += item.getTime();
                }
            }
        }
        return allTime;
    }

    public void setPresenter(PlayerAdvertPresenter prenter) {
        presenter = prenter;
    }

    /**
     * Ignores unchanged or non-positive sizes. With a corner ad on screen, it marks
     * cornorAdPending and re-shows that index so position and size are recomputed without a second
     * exposure report.
     */
    public void setPlayerSize(int width, int height) {
        if ((width == playerWidth && height == playerHeight) || width <= 0 || height <= 0)
            return;
        Log.d(TAG, "==setPlayerParams==w:" + width + " , h:" + height + " ,corIndex:" + corIndex);
        playerWidth = width;
        playerHeight = height;
        if (corIndex < 0) {
            //没有角标广告，后面有新的角标广告会重新调整位置
            return;
        }
        cornorAdPending = true;
        showCornorAd(corIndex);
    }

    public int getAdType() {
        return adType;
    }

    public void setAdPageParam(String sParam) {
        adPageParam = sParam;
    }

    /**
     * Unlike hideAdTimeViews, this also hides the QR image and game container and clears
     * qrVisible, so updateAdViews afterwards treats the ad as having no QR.
     */
    public void hideAdRemainTime() {
        Log.d(TAG, "==hideAdRemainTime: ");
        qrVisible = false;
        adTimeLayout.setVisibility(View.GONE);
        adTimeLabel.setVisibility(View.GONE);
        adTimeText.setVisibility(View.GONE);
        adMarkText.setVisibility(View.GONE);
        adQrImage.setVisibility(View.GONE);
        ViewGroup container = gameAdContainer;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Hides only the countdown bar and its texts; QR and game views stay as they are.
     */
    public final void hideAdTimeViews() {
        adMarkText.setVisibility(View.GONE);
        adTimeText.setVisibility(View.GONE);
        adTimeLayout.setVisibility(View.GONE);
        adTimeLabel.setVisibility(View.GONE);
    }

    /**
     * Binds every advert view on the main thread, so the view fields stay null until this runnable
     * has run, and the other methods dereference them without checks. The game QR ViewStub is
     * inflated here, and a ViewStub can be inflated only once, so this should run once per parent.
     */
    public void initAdViews(final View parent) {
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                resources = parent.getResources();
                prPicImage = (ImageView) parent.findViewById(R.id.advertise_pr_pic);

                adTimeLayout = (RelativeLayout) parent.findViewById(R.id.player_ad_time_layout);
                adTimeLabel = (TextView) parent.findViewById(R.id.player_ad_time);
                adTimeText = (TextView) parent.findViewById(R.id.player_ad_time_text2);
                adMarkText = (TextView) parent.findViewById(R.id.player_ad_text);

                adQrImage = (ImageView) parent.findViewById(R.id.advertise_qr_image);
                cornorAdImage = (ImageView) parent.findViewById(R.id.cornor_ad_image);
                cornorAdFullscreenImage = (ImageView) parent.findViewById(R.id.cornor_ad_fullscrren_image);
                cornorAdText = (TextView) parent.findViewById(R.id.cornor_ad_text);

                gameAdContainer = (ViewGroup) ((ViewStub) parent.findViewById(R.id.game_ad_qrcode)).inflate();
                gameQrImage = (ImageView) gameAdContainer.findViewById(R.id.game_ad_qrcode_img);
                gameQrBgImage = (ImageView) gameAdContainer.findViewById(R.id.game_ad_qrcode_bg);

                // skipText is a format string taking one integer, the seconds left until skipping
                // is allowed.
                skipText = resources.getString(R.string.player_skip_ad_time);
            }
        });
    }

    /**
     * Acts only while the corner image is showing. The index, link and click monitors are cleared
     * at once, and the image is hidden on the main thread.
     */
    public void hideCornorAd() {
        if (cornorAdImage.isShown()) {
            corIndex = -1;
            cornorLink = "";
            clickMonitors = null;
            GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    cornorAdImage.clearAnimation();
                    cornorAdImage.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Only a skippable web ad with a visible title updates its text here. For example, skipCanTime
     * 5 and skipAdTime 3 show the skip text with 2, and from second 5 onwards the ad description
     * if present.
     */
    public void updateSkipRemainTime() {
        if (hideAdTitle) return;
        if (webViewAd && !TextUtils.isEmpty(nskipKey)) {
            Log.i(TAG, "setSkipAdRemainTime, mSkipAdTime:" + skipAdTime);
            GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (skipCanTime > skipAdTime) {
                        adTimeText.setText(String.format(skipText, Integer.valueOf(skipCanTime - skipAdTime)));
                    } else if (!TextUtils.isEmpty(adDes)) {
                        adTimeText.setText(adDes);
                    }
                }
            });
        }
    }

    /**
     * Hides the full-screen corner image and its text; the small corner image shown by
     * showCornorAd is left alone.
     */
    public void hideBottomAds() {
        cornorAdFullscreenImage.setVisibility(View.GONE);
        cornorAdText.setVisibility(View.GONE);
    }

    public void hidePrPic() {
        prPicImage.setVisibility(View.GONE);
    }

    public void setVipBrand(boolean vipBrand) {
        this.vipBrand = vipBrand;
    }

    /**
     * Sets the countdown bar texts for feed, focus and type 7 media. Type 7 shows fixed texts.
     * Type 6 gets a left margin, no countdown label, and the ad mark only when adMark is "1" and a
     * description exists. A null media does nothing.
     */
    public void updateAdText(MediaExtend mediaExtend) {
        if (null == mediaExtend) return;
        if (videoType == 7) {
            adTimeLayout.setVisibility(View.VISIBLE);
            adTimeText.setVisibility(View.VISIBLE);
            adTimeText.setText(R.string.back_hide_ps_advert);
            adMarkText.setVisibility(View.VISIBLE);
            adMarkText.setText(R.string.player_ad_time_text1);
            return;
        }
        String video_des = mediaExtend.getVideo_des();
        Log.d(TAG, "==\u663e\u793a\u7126\u70b9\u4f4d\u6216\u8005\u4fe1\u606f\u6d41\u5e7f\u544a\u6587\u6848:" + video_des + " =adMark:" + mediaExtend.getAdMark() + " =Url:" + mediaExtend.getUrl() + " =mediaID:" + mediaExtend.getMedia_id());
        ((ViewGroup.MarginLayoutParams) adTimeText.getLayoutParams()).leftMargin = videoType == 6 ? DimenUtils.getDimenPixel(R.dimen.player_ad_time_margin_right) : 0;
        // The countdown label shows only for feed image ads or type 7, never for type 6, and
        // starts empty until showRemainingTime fills it.
        adTimeLabel.setVisibility(videoType != 6 && (isFeedImageAd(mediaExtend) || videoType == 7) ? View.VISIBLE : View.GONE);
        adTimeLabel.setText("");

        adTimeLayout.setVisibility(View.VISIBLE);
        adTimeText.setVisibility(View.VISIBLE);
        //判断是否有文案，否则显示默认文案
        boolean hasDesc = !TextUtils.isEmpty(video_des) && (!TextUtils.isEmpty(mediaExtend.getUrl()) || !TextUtils.isEmpty(mediaExtend.getMedia_id()));
        // The same description rule as updateWebViewAdText: non-empty text plus a url or media id,
        // otherwise the default string.
        adTimeText.setText(hasDesc ? video_des : GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));

        adMarkText.setVisibility("1".equalsIgnoreCase(mediaExtend.getAdMark()) && hasDesc && videoType == 6 ? View.VISIBLE : View.GONE);
        adMarkText.setText(GlobalApplication.getApplication().getResources().getString(R.string.player_ad_time_text1));
    }

    public void setGameVideoType(int adType) {
        gameVideoType = adType;
    }

    public void setGameAd(boolean isGameAd) {
        gameAd = isGameAd;
    }

    /**
     * True once the skippable item has played at least skipCanTime seconds. For example,
     * skipCanTime 5 with skipAdTime 5 is true, and with 4 it is false.
     */
    public boolean isSkipAvailable() {
        return !TextUtils.isEmpty(nskipKey) && skipAdTime >= skipCanTime;
    }

    //播放中记录之前播放的媒资id
    public void setMediaId(String media_id) {
        mediaId = media_id;
    }

    /**
     * Needs a visible corner image and a non-empty link, and only open type "1" items set a link,
     * so other corner ads report false.
     */
    public boolean isCornorAdShown() {
        ImageView image = cornorAdImage;
        Log.i(TAG, "mCorAdImage.isShown:" + (image != null && image.isShown()) + ", mCorLink:" + cornorLink);
        return image != null && image.isShown() && !TextUtils.isEmpty(cornorLink);
    }

    public void setHandler(PlayerHandler playerHandler) {
        handler = playerHandler;
    }

    public boolean isFullAdShown() {
        ImageView image = cornorAdFullscreenImage;
        return image != null && image.getVisibility() == View.VISIBLE;
    }

    //设置二维码的背景图片
    public void setGameBgUrl(String sValue) {
        gameBgUrl = sValue;
    }

    public boolean isEprAdType() {
        return 3 == adType;
    }

    public void setGameOpenType(String sValue) {
        gameOpenType = sValue;
    }

    /**
     * True only while a sequence is playing and eprDeliver's ap is "epr_brand".
     */
    public boolean isEprBrandAdPlaying() {
        if (advertising) {
            DeliverBean deliverBean = this.eprDeliver;
            if (deliverBean != null && "epr_brand".equals(deliverBean.getAp())) {
                return true;
            }
        }
        return false;
    }

    //设置游戏的url
    public void setGameUrl(String sValue) {
        gameUrl = sValue;
    }

    public boolean isPrAdType() {
        return 1 == adType;
    }

    public void setVideoType(int type) {
        videoType = type;
    }

    /**
     * True when there is no pre-roll delivery, no list, or an empty list.
     */
    public boolean isPrDeliverEmpty() {
        DeliverBean deliverBean = this.prDeliver;
        return deliverBean == null || deliverBean.getAd_list() == null || this.prDeliver.getAd_list().size() == 0;
    }

    //角标的固定图
    public void showCornorFullAd() {
        // Loads the corner item's link as an image into the full-screen view and reports the
        // stored click monitors on each call.
        Log.i(TAG, "showCornorFullAd");
        ImageLoadUtils.loadImageWithFadeOnly(GlobalApplication.getApplication(), cornorAdFullscreenImage, cornorLink);

        cornorAdFullscreenImage.setVisibility(View.VISIBLE);
        cornorAdText.setVisibility(View.VISIBLE);

        //角标广告点击监播
        UrlBean.reportAdClick(clickMonitors);
    }

    public boolean isPrPicVisible() {
        return prPicImage.getVisibility() == View.VISIBLE;
    }

    /**
     * The media must be non-null, because its image is read for logging before updateAdText's null
     * check.
     */
    public void showPicAd(MediaExtend mediaExtend) {
        Log.d(TAG, "==\u5c55\u793a\u56fe\u7247\u7c7b\u4fe1\u606f\u6d41\u5e7f\u544a" + mediaExtend.getImg());
        updateAdText(mediaExtend);
        prPicImage.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadImageWithFadeOnly(GlobalApplication.getApplication(), prPicImage, mediaExtend.getImg());
    }

    /**
     * True only strictly between 0 and adDuration. For example, with adDuration 25, a value of 21
     * is true, while 25 (not yet counted down) and 0 are false.
     */
    public boolean isAdTimeRemaining() {
        return (remainingSeconds < adDuration && remainingSeconds > 0);
    }

    /**
     * Places and shows corner item index from its position string "x,y", whose parts are fractions
     * of the player size, and scales its pixel width and height from 1920x1080. It returns early
     * when that index is already shown and no relayout is pending, when corDeliver is null or too
     * short, on first play, or on the "home" page. The exposure is reported only for a first
     * showing, not a relayout.
     */
    public void showCornorAd(int index) {
        if (index == corIndex && cornorAdImage.isShown() && !cornorAdPending) {
            //角标广告已经显示过了，不需要重新设置位置
            return;
        }
        DeliverBean deliverBean = this.corDeliver;
        if (null == deliverBean || deliverBean.getAd_list().size() <= index || firstPlay || "home".equals(pageType)) {
            return;
        }

        // The pending flag is read and cleared before the checks below, so a malformed position
        // still consumes the relayout request.
        boolean relayout = cornorAdPending;
        cornorAdPending = false;
        corIndex = index;
        // corIndex has already been updated, so an empty position, or one with no comma or a comma
        // at index 0, leaves this index recorded but not drawn.
        String postion = this.corDeliver.getAd_list().get(index).getPosition();
        if (TextUtils.isEmpty(postion)) {
            return;
        }
        int commaIndex = postion.indexOf(",");
        if (commaIndex <= 0) {
            return;
        }

        final String material = this.corDeliver.getAd_list().get(index).getMaterial();
        Log.i(TAG, "showNewCornorAd, Material:" + material);
        final String open_type = this.corDeliver.getAd_list().get(index).getOpen_type();
        String link = this.corDeliver.getAd_list().get(index).getLink();
        final String fsDesc = this.corDeliver.getAd_list().get(index).getFs_desc();
        //角标广告的点击监播
        final IMonitor[] click = this.corDeliver.getAd_list().get(index).getMonitor() != null
                ? this.corDeliver.getAd_list().get(index).getMonitor().getClick() : null;
        // Only open type "1" keeps a link, description text and click monitors for the full-screen
        // view; other types clear them.
        if ("1".equals(open_type)) {
            cornorLink = link;
            GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    cornorAdText.setText(fsDesc);
                }
            });
            clickMonitors = click;
        } else {
            cornorLink = "";
            clickMonitors = null;
        }

        //位置为相对播放器的比例，尺寸按1920x1080换算
        final int topMargin = (int) (Float.parseFloat(postion.substring(commaIndex + 1)) * playerHeight);
        // For example, "0.8,0.1" on a 1280x720 player gives left 1024 and top 72, and an item
        // 300x150 becomes 200x100. A part that is not a number makes Float.parseFloat throw.
        final int leftMargin = (int) (Float.parseFloat(postion.substring(0, commaIndex)) * playerWidth);
        final int imageWidth = (int) (((double) playerWidth + 0.0) / 1920.0 * (double) this.corDeliver.getAd_list().get(index).getWidth());
        final int imageHeight = (int) (((double) playerHeight + 0.0) / 1080.0 * (double) this.corDeliver.getAd_list().get(index).getHeight());
        Log.i(TAG, "showNewCornorAd, topMargin:" + topMargin + ", leftMargin:" + leftMargin + ", imageWidth:" + imageWidth + ", imageHeight:" + imageHeight);
        // For web ads the image is drawn only when its scaled width equals the player width; that
        // happens only for items 1920 wide.
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                //网页广告时，角标宽度需与播放器宽度一致才显示
                if (webViewAd && imageWidth != playerWidth) {
                    return;
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                layoutParams.topMargin = topMargin;
                layoutParams.leftMargin = leftMargin;
                cornorAdImage.setLayoutParams(layoutParams);
                // The old drawable is cleared before the fade load, so the previous item's image
                // does not show in the new frame.
                cornorAdImage.setImageDrawable(null);
                ImageLoadUtils.loadImageWithFadeOnly(GlobalApplication.getApplication(), cornorAdImage, material);
                cornorAdImage.setVisibility(View.VISIBLE);
            }
        });
        // A relayout from setPlayerSize skips this, so one corner showing produces one exposure
        // report however often the player resizes.
        if (!relayout) {
            MonitorBean monitor = this.corDeliver.getAd_list().get(index).getMonitor();
            if (monitor != null && monitor.getView() != null) {
                UrlBean.reportAdPlayStart(monitor.getView(), cornorAdImage);
            }
        }
    }

    /**
     * Shows a picture item and starts the sequence countdown 500 ms later from getAdTime. It is
     * called before adIndex advances, so that is the current item's time. Both countdown types are
     * cancelled first so only this one runs.
     */
    public void showPrPicAd(String sURL) {
        Log.i(TAG, "==showPrPicAd, url:" + sURL);
        ImageLoadUtils.loadImageWithFadeOnly(GlobalApplication.getApplication(), prPicImage, sURL);
        prPicImage.setVisibility(View.VISIBLE);

        if (null != handler) {
            handler.cancelMessage(PlayerHandler.MSG_AD_COUNTDOWN);
            handler.cancelMessage(PlayerHandler.MSG_SINGLE_AD_COUNTDOWN);
            Message msg = handler.obtainMessage(PlayerHandler.MSG_AD_COUNTDOWN, getAdTime(), 0);
            handler.sendDelayed(msg, 500L);
        }
    }

    /**
     * Does nothing once released or while no ad config is loaded.
     */
    public void loadCorAd() {
        if (released) return;
        if (UrlBean.getAdConfig() != null) {
            downloadCorAd(videoType);
        }
    }

    /**
     * Ends the current item early. A normal skip reports error "31", and the exposure of the item
     * playing is sent. For a pre-roll, advertising is turned off. For a post-roll, adIndex moves
     * to the list end, so the next onCompletePlayEpr finishes the sequence; eprDeliver must be set
     * in that case.
     */
    public void skipAdvertise(boolean isNormalSkip) {
        Log.i(TAG, "skipAdvertise");
        PlayerHandler playerHandler = this.handler;
        if (playerHandler != null) {
            // Same handler step as playNextAdvertise: message 10 is cancelled and one progress
            // tick scheduled 1 s ahead.
            playerHandler.cancelMessage(10);
            this.handler.sendEmptyDelayed(PlayerFrameLayout.MSG_AD_PROGRESS, 1000L);
        }
        if (isNormalSkip) {
            reportAdError("31");
        }
        if (adIndex > 0) {
            sendExposeMonitors();
        }
        // adIndex is zeroed after the exposure call, because that call reads adIndex - 1 to find
        // the skipped item.
        adIndex = 0;
        if (isPrAdType()) {
            advertising = false;
        } else {
            adIndex = eprDeliver.getAd_list().size();
        }
    }

    /**
     * loadEncourageAd calls this on its worker thread with the type "encourage", so
     * implementations must move to the main thread before touching views.
     */
    public interface OnAdLoadedCallBack {
        void onAdLoadedSuccess(String type);   //广告加载完成
    }
}
