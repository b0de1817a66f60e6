/*
 * Builds analytics reports for a video app as ContentValues: clicks, exposures, pay, search,
 * favorites, settings changes, boot, and playback first-buffer, drag, stuck, error and play-time
 * data. Most of them end in statisticSend, which adds app_type, appmode and page and then calls
 * StatisticService.c. Context comes from shared singletons: ClickReportInfo for navigation fields,
 * ActivityActionTracker for the pay path, and LaunchTimeRecord for the per-session info holders.
 * initBootSession and initSessionHolders must run first to install the holders that the boot,
 * buffer and play-time methods fill from a PlaybackInfo before sending. Click reports increment
 * the shared counter ReportEvents.sTypeFlag, and play reports read it.
 */
package app.report2;

import android.content.ContentValues;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.funshion.statistic.StatisticService;

import java.util.HashMap;
import java.util.Map;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.core.util.Md5Util;
import app.core.util.StringUtil;
import app.nav.ActivityManager2;
import app.nav.AdMonitor;
import app.partner.AppType;
import app.partner.AnhuiAccount;
import app.util.DeviceId;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.p2p.PlayModeHelper;
import tv.fun.orange.report.R;
import tv.fun.orange.router.bean.IMonitor;

/**
 * Holds only static members and no instance state. Every method works on the shared singletons or
 * on the objects passed in.
 */
public class ReportUtil {
    /**
     * Gates sendBootStart so only one boot report goes out per session. initBootSession sets it to
     * false, and sendBootStart sets it to true after sending.
     */
    public static boolean bootReported;
    /**
     * Fetched once when the class is initialized. reportTopAdShow sends its exposure calls through
     * it.
     */
    public static AdMonitor monitor = ActivityManager2.getInstance();

    static {
        // Runs once on first use of the class, before any report method, and passes the debug flag
        // from AppConfig to StatisticService.e.
        StatisticService.e(AppConfig.debugEnabled);
    }

    public static boolean isBootReported() {
        return bootReported;
    }

    // ---- Click reporting ----

    public static void clickReportByResId(String level1, int level2ResId, String clickType, String floor, String floor1, String floor2) {
        // A resource id of 0 means the caller gave no level-2 text, so the shared ClickReportInfo
        // value is used. clickReportDetail falls back the same way when the text is empty, so an
        // id that resolves to an empty string ends the same way.
        String level2;
        if (level2ResId == 0) {
            level2 = ClickReportInfo.getInstance().getLevel2();
        } else {
            level2 = GlobalApplication.getApplication().getResources().getString(level2ResId);
        }
        clickReportDetail(level1, level2, clickType, floor, floor1, floor2);
    }

    /**
     * Builds a fresh ClickReportInfo so the shared singleton is never changed by a click. Level
     * texts fall back to the singleton when null or empty. For example, level1 "" with a singleton
     * level1 of "home" sends "home". The floors and click type are copied as given, even when they
     * are null.
     */
    public static void clickReportDetail(String level1, String level2, String clickType, String floor, String floor1, String floor2) {
        ClickReportInfo info = new ClickReportInfo();
        info.setIsHp(ClickReportInfo.getInstance().getIsHp());
        info.setLevel1(TextUtils.isEmpty(level1) ? ClickReportInfo.getInstance().getLevel1() : level1);
        info.setLevel2(TextUtils.isEmpty(level2) ? ClickReportInfo.getInstance().getLevel2() : level2);
        info.setFloor(floor);
        info.setFloor1(floor1);
        info.setFloor2(floor2);
        info.setClickType(clickType);
        sendClickReport(info);
    }

    /**
     * Sets only is_hp, the click type and the sub type on a new ClickReportInfo. Every other field
     * keeps whatever a new instance holds.
     */
    public static void reportSimpleClick(String clickType, String subType) {
        ClickReportInfo info = new ClickReportInfo();
        info.setIsHp(ClickReportInfo.getInstance().getIsHp());
        info.setClickType(clickType);
        info.setSubType(subType);
        sendClickReport(info);
    }

    // ---- Umeng event helpers ----

    public static void sendClickEvent(ContentValues values) {
        // Copies each key into a string map. A null value becomes "" through nullToEmpty before
        // String.valueOf, so the map never holds the text "null". Numbers become their decimal
        // text.
        Map<String, String> params = new HashMap<>();
        for (String key : values.keySet()) {
            params.put(key, String.valueOf(nullToEmpty(values.get(key))));
        }
        EventTracker.trackEvent("click_event", params);
    }

    /**
     * Uses the same conversion as sendClickEvent but under the "favorite" event name.
     */
    public static void sendFavoriteEvent(ContentValues values) {
        Map<String, String> params = new HashMap<>();
        for (String key : values.keySet()) {
            params.put(key, String.valueOf(nullToEmpty(values.get(key))));
        }
        EventTracker.trackEvent("favorite", params);
    }

    public static void reportHomepageSelect(String tab) {
        Log.d("ReportUtil", "onUmengPageSelectEvent: " + tab);
        // The tab name is put as given, so a null tab is stored as a null value.
        Map<String, String> params = new HashMap<>();
        params.put("tab_name", tab);
        EventTracker.trackEvent("homepage_select", params);
    }

    public static void reportPlayFailed(PlaybackInfo detail) {
        // A null detail sends nothing. content_id and clarity come from the detail, and every
        // other field comes from the shared ClickReportInfo.
        if (detail == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("video", ClickReportInfo.getInstance().getVideo());
        params.put("sp_id", ClickReportInfo.getInstance().getMediaId());
        params.put("content_id", detail.getContentId());
        params.put("is_hp", ClickReportInfo.getInstance().getIsHp());
        params.put("floor", ClickReportInfo.getInstance().getFloor());
        params.put("clarity", detail.getClarity());
        params.put("addr", ClickReportInfo.getInstance().getAddr());
        EventTracker.trackEvent("play_failed", params);
    }

    public static void sendPlayTimeEvent(ContentValues values, int playTimeSeconds) {
        // Uses the same null-to-empty conversion as the other helpers. playTimeSeconds goes
        // separately as the numeric value of the "play_time" event.
        Map<String, String> params = new HashMap<>();
        for (String key : values.keySet()) {
            params.put(key, String.valueOf(nullToEmpty(values.get(key))));
        }
        EventTracker.trackEventWithValue("play_time", params, playTimeSeconds);
    }

    public static Object nullToEmpty(Object value) {
        // Returns the same object for any non-null value, so the callers' String.valueOf still
        // decides the text form.
        return value == null ? "" : value;
    }

    /** Reports the pay path that ActivityActionTracker holds, as seen on page. */
    public static void reportEvent(String page) {
        // The page is stored on the shared tracker before the report is built.
        ActivityActionTracker.getInstance().setPage(page);
        // ok is "1" only when the tracker's click type equals ACTION_PAY_SUCCESS. Any other value
        // sends "0", and that includes null, because equals is called on the constant.
        reportPay(ActivityActionTracker.ACTION_PAY_SUCCESS.equals(ActivityActionTracker.getInstance().getClickType()) ? "1" : "0");
    }

    public static void reportPay(String paySuccess) {
        // The pay fields come from the ActivityActionTracker singleton and the navigation fields
        // from the ClickReportInfo singleton. integrat_ver is added only when AppConfig.flagH is
        // set.
        ContentValues values = new ContentValues();
        values.put("pay_source", ActivityActionTracker.getInstance().getPaySource());
        values.put("click_type", ActivityActionTracker.getInstance().getClickType());
        values.put("pay_pk_type", ActivityActionTracker.getInstance().getPayPkType());
        values.put("pay_channel", ActivityActionTracker.getInstance().getPayChannel());
        values.put("ok", paySuccess);
        values.put("is_hp", ClickReportInfo.getInstance().getIsHp());
        values.put("floor", ClickReportInfo.getInstance().getFloor());
        values.put("level_1", ClickReportInfo.getInstance().getLevel1());
        values.put("level_2", ClickReportInfo.getInstance().getLevel2());
        values.put("video", ClickReportInfo.getInstance().getVideo());
        values.put("sp_id", ClickReportInfo.getInstance().getMediaId());
        values.put("relevance_id", ClickReportInfo.getInstance().getSceneId());
        values.put("app_ver", DeviceUtil.getAppVersion());
        // Spaces are removed from the device model, so a model "Box 4 Pro" is sent as "Box4Pro".
        // Every builder here that writes h_mode does the same.
        values.put("h_mode", Build.MODEL.replaceAll(" ", ""));
        values.put("source", DeviceUtil.getUmengChannel());
        values.put("user_id", AnhuiAccount.getMobileAccountId());
        values.put("area_code", AnhuiAccount.getMobileAreaInfo());
        if (AppConfig.flagH) {
            values.put("integrat_ver", DeviceUtil.getVersionName());
        }
        // statisticSend also adds app_type, appmode and page to this same values object. The log
        // below reads back the fields put here.
        statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getPayClickEvent(), values);
        Log.d("ReportUtil",
                "付费上报payReport:::pay_source:" + values.get("pay_source")
                        + ",click_type:" + values.get("click_type")
                        + ",pay_pk_type:" + values.get("pay_pk_type")
                        + ",pay_channel:" + values.get("pay_channel")
                        + ",ok:" + values.get("ok")
                        + ",sp_id:" + values.get("sp_id")
                        + ",content_id:" + values.get("content_id")
                        + ",is_hp:" + values.get("is_hp")
                        + ",content_id:" + values.get("content_id")
                        + ",floor:" + values.get("floor")
                        + ",level_1:" + values.get("level_1")
                        + ",level_2:" + values.get("level_2")
                        + ",video:" + values.get("video")
                        + ",source:" + values.get("source")
                        + ",relevance_id:" + values.get("relevance_id")
                        + ",app_ver:" + values.get("app_ver")
                        + ",user_id:" + values.get("user_id")
                        + ",area_code:" + values.get("area_code")
                        + " ,page:" + ClickReportInfo.sharedInfo);
    }

    /**
     * Copies the holder's fields into report keys and does not change the holder. The caller must
     * have filled the holder first, as reportFirstBuffer does.
     */
    public static ContentValues buildFirstBufferValues(FirstBufferInfo buf) {
        ContentValues values = new ContentValues();
        values.put("ih", buf.getIh());
        values.put("svr", buf.getSvr());
        values.put("ok", buf.getOk());
        values.put("bpos", buf.getBpos());
        values.put("btm", buf.bufferCostMs);
        values.put("drate", buf.getDrate());
        values.put("nrate", buf.getNrate());
        values.put("msok", buf.msOk);
        values.put("ptype", buf.getPtype());
        values.put("cl", buf.getCl());
        // vt decides which id keys carry a value. For vt "1", mid and eid get values and vid is
        // "". For vt "2", vid gets getMid() and mid and eid are "". For vt "3", only mid is
        // filled. Any other vt leaves all three "". getVt() must not be null. A
        // NullPointerException here is caught by reportFirstBuffer, and then nothing is sent.
        values.put("mid", (buf.getVt().equals("1") || buf.getVt().equals("3")) ? buf.getMid() : "");
        values.put("eid", buf.getVt().equals("1") ? buf.getEid() : "");
        values.put("vid", buf.getVt().equals("2") ? buf.getMid() : "");
        values.put("vt", buf.getVt());
        // tid and t_type are added only when the shared media id is non-empty. Otherwise both keys
        // are absent rather than empty.
        if (!TextUtils.isEmpty(ClickReportInfo.getInstance().getMediaId())) {
            values.put("tid", ClickReportInfo.getInstance().getMediaId());
            values.put("t_type", ClickReportInfo.getInstance().getClickType());
        }
        values.put("messageid", buf.getMessageId());
        values.put("type", buf.getType());
        values.put("pver", PlayModeHelper.getInstance().getP2pVersion());
        values.put("lian", buf.getLian());
        values.put("rtm", buf.getRtm());
        // rt is in wall-clock milliseconds here, while buildDragBufferValues writes rt in seconds.
        values.put("rt", System.currentTimeMillis());
        values.put("stype", buf.getStype());
        values.put("apptype", ReportEvents.getTvAppName());
        values.put("rprotocol", buf.getRprotocol());
        // addCommonValues adds dev, nt, source, fudid and ver. integrat_ver and app_tag follow it,
        // and unlike other builders this one always writes integrat_ver.
        addCommonValues(values);
        values.put("integrat_ver", DeviceUtil.getVersionName());
        // app_tag is "sdk" when AppConfig.flagH is set and "apk" otherwise.
        values.put("app_tag", AppConfig.flagH ? "sdk" : "apk");
        return values;
    }

    public static void sendFirstBuffer(ContentValues values) {
        // These reads serve only the log text. nt goes through String.valueOf, so a missing key
        // shows as "null".
        String ok = values.getAsString("ok");
        String ih = values.getAsString("ih");
        String svr = values.getAsString("svr");
        String bpos = values.getAsString("bpos");
        String btm = values.getAsString("btm");
        String stype = values.getAsString("stype");
        String drate = values.getAsString("drate");
        String nrate = values.getAsString("nrate");
        String msok = values.getAsString("msok");
        String ptype = values.getAsString("ptype");
        String cl = values.getAsString("cl");
        String mid = values.getAsString("mid");
        String eid = values.getAsString("eid");
        String vid = values.getAsString("vid");
        String vt = values.getAsString("vt");
        String nt = String.valueOf(values.get("nt"));
        String type = values.getAsString("type");
        String pver = values.getAsString("pver");
        String rtm = values.getAsString("rtm");
        String lian = values.getAsString("lian");
        String msg = "firstBuffer:::ok:" + ok
                + ", ih:" + ih
                + ", svr:" + svr
                + ", bpos:" + bpos
                + ", btm:" + btm
                + ", stype:" + stype
                + ", drate:" + drate
                + ", nrate:" + nrate
                + ", msok:" + msok
                + ", ptype:" + ptype
                + ", cl:" + cl
                + ", mid:" + mid
                + ", eid:" + eid
                + ", vid:" + vid
                + ", vt:" + vt
                + ", nt:" + nt
                + ", type:" + type
                + ", pver:" + pver
                + ", rtm:" + rtm
                + ", lian:" + lian
                + " ,page:" + ClickReportInfo.sharedInfo;
        Log.d("ReportUtil", msg);
        // The same text is also handed to the P2P helper with a fixed prefix.
        PlayModeHelper.getInstance().sendP2pMessage("handleMessage(Message msg) The player first buffer, firstBuffer:" + msg);
        // uploadReport runs before statisticSend. Its query string therefore lacks app_type,
        // appmode and page, which statisticSend then adds to this same values object.
        uploadReport("fun_ott", ReportEvents.getFbufferEvent(), values);
        statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getFbufferEvent(), values);
    }

    /**
     * Called by both play-time reporters. cSource overrides the referrer in opera_way, and extra
     * carries optional timing strings that switch the target event.
     */
    public static void sendPlayReport(PlayTimeInfo info, String cSource, String... extra) {
        ContentValues values = new ContentValues();
        values.put("video", ClickReportInfo.getInstance().getVideo());
        values.put("level_1", ClickReportInfo.getInstance().getLevel1());
        values.put("level_2", ClickReportInfo.getInstance().getLevel2());
        values.put("motif", ClickReportInfo.getInstance().getTag());
        values.put("video_class", ClickReportInfo.getInstance().getVideoClass());
        values.put("sp_id", ClickReportInfo.getInstance().getMediaId());
        values.put("pgc_id", info.getType());
        values.put("content_id", info.getMid());
        values.put("is_hp", ClickReportInfo.getInstance().getIsHp());
        values.put("floor", ClickReportInfo.getInstance().getFloor());
        values.put("floor1", ClickReportInfo.getInstance().getFloor1());
        values.put("floor2", ClickReportInfo.getInstance().getFloor2());
        values.put("play_start", info.getSpos());
        values.put("play_end", info.getEpos());
        values.put("media_time", info.getMediaTime());
        values.put("clarity", info.getCl());
        values.put("addr", ClickReportInfo.getInstance().getAddr());
        // The tracker event is sent part way through, so it carries only the keys put so far, from
        // video through addr. The cast applies to getVtm() before the integer division, so a vtm
        // of 125400 ms gives 125 seconds.
        sendPlayTimeEvent(values, (int) info.getVtm() / 1000);
        // is_sp is "6" for a play where info.isSp() is true. Otherwise it takes the shared play
        // type.
        values.put("is_sp", info.isSp() ? "6" : ClickReportInfo.getInstance().getPlayType());
        values.put("play_type", ClickReportInfo.getInstance().getPageName());
        // reportPlayTimeWithCost passes "1" here. reportPlayTimeAndEnd passes null, which falls
        // back to the shared refer value.
        values.put("opera_way", TextUtils.isEmpty(cSource) ? ClickReportInfo.getInstance().getRefer() : cSource);
        values.put("pay_type", ClickReportInfo.getInstance().getPayType());
        values.put("pay_pk_type", ClickReportInfo.getInstance().getPayPkType());
        values.put("diversity_id", ClickReportInfo.getInstance().getSource());
        values.put("play_time", info.getVtm());
        values.put("r_id", ClickReportInfo.getInstance().getExtra());
        values.put("app_ver", DeviceUtil.getAppVersion());
        values.put("net_type", DeviceUtil.getNetworkType());
        values.put("h_mode", Build.MODEL.replaceAll(" ", ""));
        values.put("source", DeviceUtil.getUmengChannel());
        // A single timestamp is taken so that the value stored here and the one fed to buildHashId
        // on the next line match.
        long now = System.currentTimeMillis();
        values.put("net_type", now);
        values.put("h_sn", buildHashId(now));
        // The counter is read without incrementing, so a play report carries the number of the
        // most recent click report. sendClickReport is the one that increments it.
        values.put("order", ReportEvents.sTypeFlag);
        values.put("user_id", AnhuiAccount.getMobileAccountId());
        values.put("area_code", AnhuiAccount.getMobileAreaInfo());
        values.put("integrat_ver", DeviceUtil.getVersionName());
        values.put("app_tag", AppConfig.flagH ? "sdk" : "apk");
        values.put("column_1", ClickReportInfo.getInstance().getSubType());
        values.put("c_source", info.getCSource());
        // With at least three extra strings, the timing text is added as "time" and the event
        // becomes the universal event. For example, extra {"120","80","300"} gives
        // "getFspUrl_use_time:120|getP2pUrl_use_time:80|p2pLite_buffer_time:300". Items after the
        // third are ignored. Fewer items, including an empty varargs array, send the plain play
        // event with no time key.
        if (extra != null && extra.length >= 3) {
            StringBuffer sb = new StringBuffer();
            sb.append("getFspUrl_use_time:").append(extra[0]).append("|")
                    .append("getP2pUrl_use_time:").append(extra[1]).append("|")
                    .append("p2pLite_buffer_time:").append(extra[2]);
            values.put("time", sb.toString());
            statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getUniversalEvent(), values);
        } else {
            statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getPlayEvent(), values);
        }
        Log.d("ReportUtil",
                "播放上报playReport:::content_id:" + values.get("content_id")
                        + ", c_source:" + values.get("c_source")
                        + ", video:" + values.get("video")
                        + ", diversity_id:" + values.get("diversity_id")
                        + ", play_start:" + values.get("play_start")
                        + ", play_end:" + values.get("play_end")
                        + ", media_time:" + values.get("media_time")
                        + ", play_time:" + values.get("play_time")
                        + ", is_hp:" + values.get("is_hp")
                        + ", level_1:" + values.get("level_1")
                        + ", level_2:" + values.get("level_2")
                        + ",sp_id:" + values.get("sp_id")
                        + ", video_class:" + values.get("video_class")
                        + ",is_sp:" + values.get("is_sp")
                        + ",play_type:" + values.get("play_type")
                        + ",pay_type:" + values.get("pay_type")
                        + ",floor:" + values.get("floor")
                        + ",floor1:" + values.get("floor1")
                        + ",pay_pk_type:" + values.get("pay_pk_type")
                        + ",opera_way:" + values.get("opera_way")
                        + ", motif:" + values.get("motif")
                        + ",clarity:" + values.get("clarity")
                        + ",addr:" + values.get("addr")
                        + ",r_id:" + values.get("r_id")
                        + ",pgc_id:" + values.get("pgc_id")
                        + ",source:" + values.get("source")
                        + ",app_ver:" + values.get("app_ver")
                        + ",net_type:" + values.get("net_type")
                        + ",h_sn:" + values.get("h_sn")
                        + ",order:" + values.get("order")
                        + ",user_id:" + values.get("user_id")
                        + ",area_code:" + values.get("area_code")
                        + " ,page:" + ClickReportInfo.sharedInfo);
    }

    public static void sendTimingEvent(String sc, String no, long lc, long ln) {
        // Passes its four arguments unchanged to SwitchHelper.recordTiming.
        SwitchHelper.recordTiming(sc, no, lc, ln);
    }

    public static void sendPlayTimeReport(ContentValues values, LaunchTimeRecord record) {
        // Each value goes through String.valueOf only for the log, so absent keys print as "null".
        // The values object itself is sent unchanged apart from what statisticSend adds.
        String mid = String.valueOf(values.get("mid"));
        String vid = String.valueOf(values.get("vid"));
        String eid = String.valueOf(values.get("eid"));
        String cSource = String.valueOf(values.get("c_source"));
        String vt = String.valueOf(values.get("vt"));
        String spos = String.valueOf(values.get("spos"));
        String epos = String.valueOf(values.get("epos"));
        String vtm = String.valueOf(values.get("vtm"));
        String type = String.valueOf(values.get("type"));
        String tu = String.valueOf(values.get("tu"));
        String ptype = String.valueOf(values.get("ptype"));
        String pver = String.valueOf(values.get("pver"));
        String pn = String.valueOf(values.get("pn"));
        String nt = String.valueOf(values.get("nt"));
        String sn = String.valueOf(values.get("sn"));
        String st = String.valueOf(values.get("st"));
        String pbre = String.valueOf(values.get("pbre"));
        String cl = String.valueOf(values.get("cl"));
        String msg = "播放时长playTime:::mid:" + mid
                + ", vid:" + vid
                + ", eid:" + eid
                + ", c_source:" + cSource
                + ", vt:" + vt
                + ", spos:" + spos
                + ", epos:" + epos
                + ", vtm:" + vtm
                + ", type:" + type
                + ", tu:" + tu
                + ", ptype:" + ptype
                + ", pver:" + pver
                + ", pn:" + pn
                + ", nt:" + nt
                + ", sn:" + sn
                + ", st:" + st
                + ", pbre:" + pbre
                + ", cl:" + cl
                + " ,page:" + ClickReportInfo.sharedInfo;
        Log.d("ReportUtil", msg);
        statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getPlayTimeEvent(), values);
    }

    public static void reportRecommendShow(MediaExtend extend) {
        // Uses the shared level2 and tag, together with the shared video class that
        // reportRecommendShowWithIds adds.
        reportRecommendShowWithIds(extend, ClickReportInfo.getInstance().getLevel2(), ClickReportInfo.getInstance().getTag());
    }

    public static void reportRecommendShowWithTag(MediaExtend extend, String videoClass) {
        // Sends empty level2 and tag, with the given video class.
        reportRecommendShowFull(extend, "", "", videoClass);
    }

    public static void reportRecommendShowWithIds(MediaExtend extend, String level2, String tag) {
        // Takes the video class from the shared ClickReportInfo.
        reportRecommendShowFull(extend, level2, tag, ClickReportInfo.getInstance().getVideoClass());
    }

    public static void reportRecommendShowFull(MediaExtend extend, String level2, String tag, String videoClass) {
        // User-guide ad items are reported under the fixed action "userGuideAd". All other items
        // use their action template, which becomes the first segment of show_id.
        String template = extend.isUserGuideAd() ? "userGuideAd" : extend.getAction_template();
        reportRecommendShowOnce(extend, level2, tag, videoClass, template);
    }

    public static void reportRecommendShowOnce(MediaExtend extend, String level2, String tag, String videoClass, String action) {
        // Reports each MediaExtend at most once. The flag is set only after sendRecommendShow
        // returns, so if sending throws, the flag stays false and a later call tries again.
        if (extend.isRecommendShow()) {
            return;
        }
        // show_id is "action:reportId:stp:mtype", for example "userGuideAd:123:2:1". The report id
        // is always derived from the item's action template, even when the action text was
        // replaced.
        StringBuffer showIdBuffer = new StringBuffer();
        showIdBuffer.append(action);
        showIdBuffer.append(":" + MediaConstant.getReportId(extend.getAction_template(), extend));
        showIdBuffer.append(":" + extend.getStp());
        showIdBuffer.append(":" + extend.getMtype());
        ClickReportInfo info = new ClickReportInfo();
        // The play flag taken from the item's source is what sendRecommendShow writes as c_source.
        info.setPlayFlag(extend.getSource());
        info.setIsHp(ClickReportInfo.getInstance().getIsHp());
        info.setContentId(ClickReportInfo.getInstance().getContentId());
        info.setLevel1(ClickReportInfo.getInstance().getLevel1());
        info.setFloor(ClickReportInfo.getInstance().getFloor());
        info.setVideoClass(videoClass);
        info.setLevel2(level2);
        info.setTag(tag);
        info.setSceneId(ClickReportInfo.getInstance().getSceneId());
        // rType "0" means no r_id is created for item exposures.
        sendRecommendShow(info, "0", ClickReportInfo.getInstance().getFloor(), showIdBuffer.toString());
        extend.setRecommendShow(true);
    }

    /**
     * Shared by item exposures, the user-guide image and sendStpReport. Only rType "1" also
     * creates an r_id.
     */
    public static void sendRecommendShow(ClickReportInfo info, String rType, String floor, String showId) {
        ContentValues values = new ContentValues();
        values.put("is_hp", info.getIsHp());
        values.put("r_type", rType);
        // For rType "1", the current time in milliseconds becomes the r_id, for example "1234567".
        // It is also stored as the shared extra, which sendPlayReport later sends as r_id, linking
        // the play to this exposure. Any other rType adds no r_id key.
        if ("1".equals(rType)) {
            long now = System.currentTimeMillis();
            String rId = null;
            try {
                rId = String.valueOf(now);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ClickReportInfo.getInstance().setExtra(rId);
            values.put("r_id", rId);
        }
        values.put("floor", floor);
        values.put("level_1", info.getLevel1());
        values.put("level_2", info.getLevel2());
        values.put("motif", info.getTag());
        values.put("video_class", info.getVideoClass());
        values.put("relevance_id", info.getSceneId());
        values.put("content_id", info.getContentId());
        values.put("show_id", showId);
        values.put("app_ver", DeviceUtil.getAppVersion());
        values.put("net_type", DeviceUtil.getNetworkType());
        values.put("h_mode", Build.MODEL.replaceAll(" ", ""));
        values.put("source", DeviceUtil.getUmengChannel());
        values.put("user_id", AnhuiAccount.getMobileAccountId());
        values.put("area_code", AnhuiAccount.getMobileAreaInfo());
        // media_type is "4" when the shared video field equals "1" in any case. Otherwise it is
        // "2" when the shared play type is valid and "1" when it is not.
        if ("1".equalsIgnoreCase(ClickReportInfo.getInstance().getVideo())) {
            values.put("media_type", "4");
        } else {
            values.put("media_type", ClickReportInfo.getInstance().isPlayTypeValid() ? "2" : "1");
        }
        if (AppConfig.flagH) {
            values.put("integrat_ver", DeviceUtil.getVersionName());
        }
        values.put("c_source", info.getPlayFlag());
        statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getRelateEvent(), values);
        Log.d("ReportUtil",
                "推荐/曝光上报recommendShowReport:::content_id:" + values.get("content_id")
                        + ", c_source:" + values.get("c_source")
                        + ", media_type:" + values.get("media_type")
                        + ",is_hp:" + values.get("is_hp")
                        + ",floor:" + values.get("floor")
                        + ",level_1:" + values.get("level_1")
                        + ",level_2:" + values.get("level_2")
                        + ",motif:" + values.get("motif")
                        + ", video_class:" + values.get("video_class")
                        + ",relevance_id:" + values.get("relevance_id")
                        + ",show_id:" + values.get("show_id")
                        + ",app_ver:" + values.get("app_ver")
                        + ",net_type:" + values.get("net_type")
                        + ", r_type:" + values.get("r_type")
                        + ",r_id:" + values.get("r_id")
                        + " ,page:" + ClickReportInfo.sharedInfo);
    }

    public static void reportClickByTag(String tag) {
        // Changes the shared singleton itself. Click type "70" and the sub type stay set for every
        // later report that reads them.
        ClickReportInfo.getInstance().setClickType("70");
        ClickReportInfo.getInstance().setSubType(tag);
        sendClickReport(ClickReportInfo.getInstance());
    }

    /**
     * Has no once-only guard, so each call sends an exposure with the fixed show id
     * "userGuideImageAd:0:0:_" and the shared context.
     */
    public static void reportUserGuideImageShow() {
        StringBuffer showIdBuffer = new StringBuffer();
        showIdBuffer.append("userGuideImageAd");
        showIdBuffer.append(":0");
        showIdBuffer.append(":0");
        showIdBuffer.append(":_");
        sendRecommendShow(ClickReportInfo.getInstance(), "0", ClickReportInfo.getInstance().getFloor(), showIdBuffer.toString());
    }

    public static void reportAdQrShow(String contentId, String video) {
        Log.d("ReportUtil", "==广告二维码曝光上报==");
        // A fresh info carries the given content and video ids. Level 2 is a fixed string
        // resource, and the click type is "66".
        ClickReportInfo info = new ClickReportInfo();
        info.setIsHp(ClickReportInfo.getInstance().getIsHp());
        info.setContentId(contentId);
        info.setVideo(video);
        info.setLevel1(ClickReportInfo.getInstance().getLevel1());
        info.setLevel2(GlobalApplication.getApplication().getResources().getString(R.string.player_advert_qr_show_report));
        info.setClickType("66");
        sendClickReport(info);
    }

    public static void reportSearch(SearchInfo searchInfo) {
        // A null search info sends nothing. All fields come from toContentValues.
        if (searchInfo == null) return;
        ContentValues values = searchInfo.toContentValues();
        statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getSearchEvent(), values);
        Log.d("ReportUtil",
                "搜索上报searchReport:::content_id:" + searchInfo.getContentId()
                        + ", c_source:" + searchInfo.getCSource()
                        + ", key:" + searchInfo.getKey()
                        + ", input:" + searchInfo.getInput()
                        + ", word:" + searchInfo.getWord()
                        + ", ok:" + searchInfo.getOk()
                        + ", valid_oper:" + searchInfo.getValidOper()
                        + ", floor:" + searchInfo.getFloor()
                        + ", addr:" + searchInfo.getAddr()
                        + ", content_id:" + searchInfo.getContentId()
                        + ", anchor_id:" + searchInfo.getAnchorId()
                        + ", content_type:" + searchInfo.getContentType()
                        + ", stime:" + searchInfo.getStime()
                        + ", source:" + searchInfo.getSource()
                        + ", integrat_ver:" + searchInfo.getIntegratVer()
                        + " ,page:" + ClickReportInfo.sharedInfo);
    }

    /**
     * Builds "base/type/event?k1=v1&k2=v2" in keySet iteration order. Values are not escaped, and
     * nulls become "". For example, type "fun_ott", event e and values {ok=1, ih=x} end in
     * "/fun_ott/e?ok=1&ih=x". The string is only logged and passed to the P2P helper.
     */
    public static void uploadReport(String type, String event, ContentValues values) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://stat.example");
        sb.append("/");
        sb.append(type);
        sb.append("/");
        sb.append(event);
        sb.append("?");
        // The flag puts "&" only between pairs. An empty values object leaves the string ending in
        // "?".
        boolean isFirst = true;
        for (String key : values.keySet()) {
            Object value = values.get(key);
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append("&");
            }
            sb.append(key + "=" + nullToEmpty(value));
        }
        String result = sb.toString();
        Log.d("ReportUtil", "uploadReport:" + result);
        PlayModeHelper.getInstance().sendP2pMessage(result);
    }

    /**
     * Changes the caller's values: app_type, appmode and page are added or overwritten before the
     * whole object is handed to StatisticService.c.
     */
    public static void statisticSend(Context context, String type, String event, ContentValues values) {
        values.put("app_type", getAppType());
        values.put("appmode", getAppMode());
        values.put("page", ClickReportInfo.getInstance().getSharedInfo());
        StatisticService.c(context, type, event, values);
    }

    public static void reportTopAdShow(IMonitor[] monitors, boolean onlyShowWithListeners, boolean alsoShowOnly) {
        Log.d("ReportUtil", "==顶部入口广告曝光上报==");
        // A null or empty array sends nothing but the log line. The two flags act on their own, so
        // both true makes both calls and both false makes neither.
        if (monitors != null && monitors.length > 0) {
            if (onlyShowWithListeners) {
                monitor.reportExposureWithListener(monitors, null);
            }
            if (alsoShowOnly) {
                monitor.reportExposure(monitors);
            }
        }
    }

    // ---- Boot lifecycle ----

    public static void initBootInfo(LaunchTimeRecord record) {
        // The record must already hold a BootInfo from initBootSession. This method has no catch,
        // so a missing one throws to the caller.
        BootInfo bootInfo = record.getBootInfo();
        bootInfo.setOk("1");
        bootInfo.setBroken("1");
        bootInfo.setRprotocol(ReportEvents.getDefaultCode());
        // The resolution is width, then "*", then height, for example "1920*1080".
        bootInfo.setScreenRes(GlobalApplication.screenWidth + "*" + GlobalApplication.screenHeight);
    }

    /**
     * Reads the BootInfo fields and device storage and memory figures into one values object.
     * sendBootStart sends it.
     */
    public static ContentValues buildBootValues(BootInfo bootInfo) {
        ContentValues values = new ContentValues();
        values.put("btype", bootInfo.getBootType());
        // isui is "no" when bootInfo.isUi() is true and "yes" otherwise.
        values.put("isui", bootInfo.isUi() ? "no" : "yes");
        values.put("btime", bootInfo.getBootTime());
        values.put("ok", bootInfo.getOk());
        values.put("sr", bootInfo.getScreenRes());
        values.put("mem", DeviceUtil.getInternalTotalMb());
        values.put("tdisk", DeviceUtil.getTotalStorageMb());
        values.put("fdisk", DeviceUtil.getAvailableStorageMb());
        values.put("broken", bootInfo.getBroken());
        values.put("installt", DeviceUtil.getFirstInstallTime());
        values.put("messageid", bootInfo.getMessageId());
        values.put("apptype", ReportEvents.getTvAppName());
        values.put("rprotocol", bootInfo.getRprotocol());
        values.put("user_id", AnhuiAccount.getMobileAccountId());
        values.put("area_code", AnhuiAccount.getMobileAreaInfo());
        values.put("device_mode", DeviceUtil.getBrandModel());
        // addCommonValues writes nt as the network type. It is put before the timestamp below, so
        // that timestamp replaces it.
        addCommonValues(values);
        if (AppConfig.flagH) {
            values.put("integrat_ver", DeviceUtil.getVersionName());
        }
        // One timestamp serves both as nt and as the leading part of the text that is scrambled
        // into imei, so the two stay consistent.
        long nt = System.currentTimeMillis();
        values.put("nt", nt);
        values.put("imei", text.scramble.TextScrambler.scramble(String.valueOf(nt) + DeviceId.getDeviceId()));
        return values;
    }

    public static void setBootReported(boolean reported) {
        bootReported = reported;
    }

    /**
     * Sends one click report. Only the keys put up to sendClickEvent reach the Umeng click event.
     * pgc_id and later keys go only to the statistic service.
     */
    // Names that some screens use for the reports of this class.

    public static void reportClick(String level1, String level2, String clickType, String floor, String floor1, String floor2) {
        // Same as clickReportDetail, including the fallbacks to the shared level texts.
        clickReportDetail(level1, level2, clickType, floor, floor1, floor2);
    }

    public static void reportItemShow(MediaExtend extend, String level2) {
        // A null tag reaches sendRecommendShow as a null motif.
        reportItemShow(extend, level2, null);
    }

    public static void reportItemShow(MediaExtend extend, String level2, String tag) {
        reportRecommendShowWithIds(extend, level2, tag);
    }

    public static void sendStpReport(ClickReportInfo info, String rType, String floor, String showId) {
        sendRecommendShow(info, rType, floor, showId);
    }

    public static void reportClick(ClickReportInfo info) {
        sendClickReport(info);
    }

    /**
     * Called by every click path here. The info may be a fresh object or the shared singleton
     * itself, as in reportClickByTag and reportDefaultClick.
     */
    public static void sendClickReport(ClickReportInfo info) {
        ContentValues values = new ContentValues();
        values.put("click_type", info.getClickType());
        values.put("video", info.getVideo());
        values.put("o_type", info.getCategory());
        values.put("pay_type", info.getPayType());
        values.put("sp_id", info.getMediaId());
        values.put("content_id", info.getContentId());
        values.put("is_hp", info.getIsHp());
        values.put("floor", info.getFloor());
        values.put("floor1", info.getFloor1());
        values.put("level_1", info.getLevel1());
        values.put("level_2", info.getLevel2());
        values.put("motif", info.getTag());
        values.put("video_class", info.getVideoClass());
        // relevance_id always comes from the shared singleton, not from the info passed in.
        values.put("relevance_id", ClickReportInfo.getInstance().getSceneId());
        values.put("addr", info.getAddr());
        sendClickEvent(values);
        values.put("pgc_id", info.getChannel());
        values.put("app_ver", DeviceUtil.getAppVersion());
        values.put("net_type", DeviceUtil.getNetworkType());
        values.put("h_mode", Build.MODEL.replaceAll(" ", ""));
        values.put("source", DeviceUtil.getUmengChannel());
        // Pre-increments the shared counter, so consecutive click reports send n+1, n+2 and so on.
        // sendPlayReport reads the same counter without changing it.
        values.put("order", ++ReportEvents.sTypeFlag);
        values.put("user_id", AnhuiAccount.getMobileAccountId());
        values.put("area_code", AnhuiAccount.getMobileAreaInfo());
        values.put("c_source", info.getPlayFlag());
        if (AppConfig.flagH) {
            values.put("integrat_ver", DeviceUtil.getVersionName());
        }
        statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getClickEvent(), values);
        Log.d("ReportUtil",
                "点击上报clickReport:::content_id:" + values.get("content_id")
                        + ", c_source:" + values.get("c_source")
                        + ", click_type:" + values.get("click_type")
                        + ",is_hp:" + values.get("is_hp")
                        + ",floor:" + values.get("floor")
                        + ",floor1:" + values.get("floor1")
                        + ",level_1:" + values.get("level_1")
                        + ",level_2:" + values.get("level_2")
                        + ", motif:" + values.get("motif")
                        + ", video_class:" + values.get("video_class")
                        + ",addr:" + values.get("addr")
                        + ",source:" + values.get("source")
                        + ",o_type:" + values.get("o_type")
                        + ",video:" + values.get("video")
                        + ",pay_type:" + values.get("pay_type")
                        + ",sp_id:" + values.get("sp_id")
                        + ",relevance_id:" + values.get("relevance_id")
                        + ",pgc_id:" + values.get("pgc_id")
                        + ",app_ver:" + values.get("app_ver")
                        + ",net_type:" + values.get("net_type")
                        + ",order:" + values.get("order")
                        + ",user_id:" + values.get("user_id")
                        + ",area_code:" + values.get("area_code")
                        + " ,page:" + ClickReportInfo.sharedInfo);
    }

    /**
     * Stuck reports use the key "srv" where first-buffer and drag reports use "svr". No vt-based
     * id keys or integrat_ver are added.
     */
    public static ContentValues buildStuckBufferValues(StuckBufferInfo buf) {
        ContentValues values = new ContentValues();
        values.put("ih", buf.getIh());
        values.put("srv", buf.getSrv());
        values.put("ok", buf.getOk());
        values.put("stkpos", buf.getStkpos());
        values.put("stktm", buf.getStktm());
        values.put("drate", buf.getDrate());
        values.put("stkres", buf.getStkres());
        values.put("ptype", buf.getPtype());
        values.put("pver", PlayModeHelper.getInstance().getP2pVersion());
        values.put("cl", buf.getCl());
        values.put("stype", buf.getStype());
        values.put("apptype", ReportEvents.getTvAppName());
        values.put("rprotocol", buf.getRprotocol());
        addCommonValues(values);
        return values;
    }

    public static void reportDefaultClick() {
        // Sends the shared singleton as it stands, so any click type or sub type set earlier is
        // reused.
        ClickReportInfo info = ClickReportInfo.getInstance();
        sendClickReport(info);
    }

    /**
     * Follows the same order as sendFirstBuffer: log, P2P message, uploadReport, then
     * statisticSend. The query string therefore lacks the keys that statisticSend adds.
     */
    public static void sendStuckBuffer(ContentValues values) {
        String cSource = "c_source:" + values.get("c_source");
        String ih = String.valueOf(values.get("ih"));
        String srv = String.valueOf(values.get("srv"));
        String ok = String.valueOf(values.get("ok"));
        String stkpos = String.valueOf(values.get("stkpos"));
        String stktm = String.valueOf(values.get("stktm"));
        String drate = String.valueOf(values.get("drate"));
        String stkres = String.valueOf(values.get("stkres"));
        String pver = String.valueOf(values.get("pver"));
        String cl = String.valueOf(values.get("cl"));
        String ptype = String.valueOf(values.get("ptype"));
        String stype = String.valueOf(values.get("stype"));
        String msg = cSource
                + ", ih:" + ih
                + ", srv:" + srv
                + ", ok:" + ok
                + ", stkpos:" + stkpos
                + ", stktm:" + stktm
                + ", drate:" + drate
                + ", stkres:" + stkres
                + ", pver:" + pver
                + ", cl:" + cl
                + ", ptype:" + ptype
                + ", stype:" + stype
                + " ,page:" + ClickReportInfo.sharedInfo;
        Log.d("ReportUtil", "stuckBufferReport:::" + msg);
        PlayModeHelper.getInstance().sendP2pMessage("handleMessage(Message msg) The player Stuck buffer error, stuck:" + msg);
        uploadReport("fun_ott", ReportEvents.getStuckEvent(), values);
        statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getStuckEvent(), values);
    }

    public static void sendBootStart(ContentValues values) {
        // Only the first call after initBootSession sends. The flag is set after statisticSend
        // returns, so if sending throws, a later call can still report.
        if (isBootReported()) {
            return;
        }
        String imei = values.getAsString("imei");
        String nt = values.getAsString("nt");
        Log.d("ReportUtil", "bootStartReport:::imei:" + imei + ", nt:" + nt);
        statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getBootstrapEvent(), values);
        setBootReported(true);
    }

    public static void reportOperation(ChannelInfo info) {
        // Maps ChannelInfo title, author, subtitle, file name and file path onto the oper_type,
        // oper_way, oper_value, oper_add and oper_del keys.
        ContentValues values = new ContentValues();
        values.put("oper_type", info.getTitle());
        values.put("oper_way", info.getAuthor());
        values.put("oper_value", info.getSubtitle());
        values.put("oper_add", info.getFileName());
        values.put("oper_del", info.getFilePath());
        values.put("h_mode", Build.MODEL.replaceAll(" ", ""));
        statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getSettingEvent(), values);
        Log.d("ReportUtil",
                "oper_type:" + values.get("oper_type")
                        + ",oper_way:" + values.get("oper_way")
                        + ",oper_value:" + values.get("oper_value")
                        + ",oper_add:" + values.get("oper_add")
                        + ",oper_del:" + values.get("oper_del")
                        + " ,page:" + ClickReportInfo.sharedInfo);
    }

    public static void reportDragBuffer(PlaybackInfo info, LaunchTimeRecord record) {
        // Fills the record's DragBufferInfo with ok "-1". Any exception, including one from a
        // missing holder, is printed and swallowed.
        try {
            DragBufferInfo data = record.getDragBufferInfo();
            data.setIh(info.getIh());
            data.setSvr(info.getSvr());
            data.setDpos(String.valueOf(info.getDragPos()));
            data.setSpos(String.valueOf(info.getDragStartPos()));
            data.setBpos(String.valueOf(info.getBufferPos()));
            data.setOk("-1");
            data.setPtype(info.getPtype());
            // This rt is stored on the holder, but buildDragBufferValues writes its own rt in
            // seconds.
            data.setRt(System.currentTimeMillis());
            data.setCl(String.valueOf(info.getClarity()));
            data.setStreamType(info.streamType);
            data.setRprotocol(ReportEvents.getDefaultCode());
            sendDragBuffer(buildDragBufferValues(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The buffer timing fields are cleared after every attempt, whether it sent or failed, so
        // the next drag buffer is measured from zero.
        info.bufferStartMs = 0L;
        info.bufferEndMs = 0L;
        info.bufferTime = 0L;
    }

    /**
     * Synchronized on the class, and sends at most once per FirstBufferInfo holder. The reported
     * flag is set before any work, so a concurrent second call returns. A failure after this point
     * is not retried until initSessionHolders installs a new holder.
     */
    public static synchronized void reportFirstBuffer(LaunchTimeRecord record, PlaybackInfo info) {
        try {
            FirstBufferInfo bufInfo = record.getFirstBufferInfo();
            if (bufInfo.isReported()) {
                return;
            }
            bufInfo.setReported(true);
            long bufferCostMs = 0;
            // A start mark of 0 or less gives a cost of 0. Otherwise the cost is elapsed real time
            // minus the mark, so a start of 5000 and a now of 7300 give 2300 ms. The marks must
            // come from SystemClock.elapsedRealtime.
            if (bufInfo.getStartMs() > 0) {
                bufferCostMs = SystemClock.elapsedRealtime() - bufInfo.getStartMs();
            }
            long resumeCostMs = 0;
            if (bufInfo.getResumeMs() > 0) {
                resumeCostMs = SystemClock.elapsedRealtime() - bufInfo.getResumeMs();
            }
            bufInfo.setBufferCostMs(bufferCostMs);
            bufInfo.setIh(info.getIh());
            bufInfo.setSvr(info.getSvr());
            bufInfo.setStartPos(info.getStartPos());
            bufInfo.setClarity(info.getClarity());
            bufInfo.setVideoTime(String.valueOf(info.getVideoTime()));
            bufInfo.setRecommendType(mapRecommendType(info.getRecommendType()));
            bufInfo.setContentId(info.getContentId());
            bufInfo.setPtype(info.getPtype());
            bufInfo.setResumeCostMs(String.valueOf(resumeCostMs));
            bufInfo.setMsOk(info.isMsOk() ? "1" : "0");
            bufInfo.setPbre(info.getPbre());
            // Integer division turns bytes per second into thousands. For example, 1,250,000 bytes
            // per second gives "1250", and the -1 failure value becomes "0".
            bufInfo.setNetSpeed(String.valueOf(calculateNetSpeed(info.getRxBytesBase(), info.getStartMs()) / 1000));
            bufInfo.setRetry("-1");
            bufInfo.setDragCount("0");
            bufInfo.setMessageType(ReportEvents.getDefaultCode());
            bufInfo.setStreamType(info.streamType);
            sendFirstBuffer(buildFirstBufferValues(bufInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a send or a caught failure, but not after the early return for an already
        // reported holder.
        info.setFirstBufferPending(false);
    }

    public static void reportPlayError(PlaybackInfo info) {
        // A null info sends nothing. err is always "0", and the same failure is also sent to
        // EventTracker through reportPlayFailed.
        if (info == null) return;
        ContentValues values = new ContentValues();
        values.put("ih", info.getIh());
        values.put("svr", info.getSvr());
        values.put("pos", String.valueOf(info.getBufferPos()));
        values.put("err", "0");
        values.put("ptype", info.getPtype());
        values.put("cl", info.getClarity());
        values.put("stype", info.streamType);
        values.put("apptype", ReportEvents.getTvAppName());
        values.put("rprotocol", ReportEvents.getDefaultCode());
        values.put("h_mode", Build.MODEL.replaceAll(" ", ""));
        values.put("c_source", info.getCSourceText());
        addCommonValues(values);
        statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getPlayFailedEvent(), values);
        reportPlayFailed(info);
        Log.d("ReportUtil",
                "playErrorReport:::c_source:" + values.get("c_source")
                        + ", ih:" + values.get("ih")
                        + ",svr:" + values.get("svr")
                        + ",pos:" + values.get("pos")
                        + "nt:" + values.get("nt")
                        + ",err:" + values.get("err")
                        + ",ptype:" + values.get("ptype")
                        + ",cl:" + values.get("cl")
                        + ",stype:" + values.get("stype")
                        + " ,page:" + ClickReportInfo.sharedInfo);
    }

    /**
     * Shares the once-per-holder guard with reportPlayTimeAndEnd through PlayTimeInfo's reported
     * flag, so only the first of the two to run sends. It sends only the play report, using
     * cSource "1" and the cost strings. It sends no play-time event or timing, and it does not
     * reset the pause and stuck counters.
     */
    public static synchronized void reportPlayTimeWithCost(LaunchTimeRecord record, PlaybackInfo info, String... costInfo) {
        try {
            PlayTimeInfo data = record.getPlayTimeInfo();
            if (data.isReported()) {
                return;
            }
            data.setReported(true);
            data.setIh(info.getIh());
            data.setVideoTime(String.valueOf(info.getVideoTime()));
            data.setEpos(String.valueOf(info.getEndPos()));
            // Before this line vtm holds the elapsed-real-time start mark, and after it vtm holds
            // the watched duration. A start of 10000 and a now of 70000 give 60000 ms. A missing
            // mark of 0 gives 300000 ms.
            data.setVtm(data.getVtm() > 0 ? SystemClock.elapsedRealtime() - data.getVtm() : 300000L);
            data.setSn(String.valueOf(info.pauseCount));
            data.setStuckCostMs(info.stuckCostMs);
            data.setPtype(info.getPtype());
            data.setCl(info.getClarity());
            data.setType(mapRecommendType(info.getRecommendType()));
            data.setContentId(info.getContentId());
            data.setTu(info.getPlayTimeCost());
            data.setSpos(info.getStartPos());
            data.setPbre(info.getPbre());
            data.setStuckCount(String.valueOf(info.stuckCount));
            data.setPauseTime(info.pauseTime);
            data.setStreamType(info.streamType);
            data.setRprotocol(ReportEvents.getDefaultCode());
            data.setBufferCostMs(String.valueOf(info.getBufferCostMs()));
            data.setIsSp(info.isSp());
            data.setCSource(info.getCSource());
            sendPlayReport(data, "1", costInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends three reports in order: the play-time event, the play report with a null cSource so
     * opera_way falls back to the referrer, and the timing record.
     */
    public static synchronized void reportPlayTimeAndEnd(LaunchTimeRecord record, PlaybackInfo detail) {
        try {
            PlayTimeInfo info = record.getPlayTimeInfo();
            if (info.isReported()) {
                return;
            }
            info.setReported(true);
            info.setIh(detail.getIh());
            info.setVideoTime(String.valueOf(detail.getVideoTime()));
            info.setEpos(String.valueOf(detail.getEndPos()));
            info.setVtm(info.getVtm() > 0 ? SystemClock.elapsedRealtime() - info.getVtm() : 300000L);
            info.setSn(String.valueOf(detail.pauseCount));
            info.setStuckCostMs(detail.stuckCostMs);
            info.setPtype(detail.getPtype());
            info.setCl(detail.getClarity());
            info.setType(mapRecommendType(detail.getRecommendType()));
            info.setContentId(detail.getContentId());
            info.setTu(detail.getPlayTimeCost());
            info.setSpos(detail.getStartPos());
            info.setPbre(detail.getPbre());
            info.setStuckCount(String.valueOf(detail.stuckCount));
            info.setPauseTime(detail.pauseTime);
            info.setStreamType(detail.streamType);
            info.setRprotocol(ReportEvents.getDefaultCode());
            info.setBufferCostMs(String.valueOf(detail.getBufferCostMs()));
            info.setIsSp(detail.isSp());
            info.setCSource(detail.getCSource());
            sendPlayTimeReport(buildPlayTimeValues(info), record);
            sendPlayReport(info, null);
            // Long division turns milliseconds into whole seconds, so 2300 ms becomes 2.
            sendTimingEvent(detail.getTimingTag(), detail.getStartPos(), detail.getBufferCostMs() / 1000, detail.getStartMs() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block clears the counters on every exit, including the early return for
            // an already reported holder.
            detail.pauseCount = 0;
            detail.stuckCount = 0;
            detail.pauseTime = 0L;
            detail.stuckCostMs = 0L;
        }
    }

    /**
     * Fills the record's StuckBufferInfo with ok "-1" and stkres "0". stktm is the current
     * bufferTime, and drate is the clarity text.
     */
    public static void reportStuckBuffer(PlaybackInfo info, LaunchTimeRecord record) {
        try {
            StuckBufferInfo data = record.getStuckBufferInfo();
            data.setIh(info.getIh());
            data.setSrv(info.getSvr());
            data.setStkpos(String.valueOf(info.getBufferPos()));
            data.setStktm(String.valueOf(info.bufferTime));
            data.setOk("-1");
            data.setStkres("0");
            data.setDrate(String.valueOf(info.getClarity()));
            data.setPtype(info.getPtype());
            data.setRprotocol(ReportEvents.getDefaultCode());
            data.setStreamType(info.streamType);
            sendStuckBuffer(buildStuckBufferValues(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in reportDragBuffer, the timing fields reset after every attempt so the next stall
        // starts from zero.
        info.bufferStartMs = 0L;
        info.bufferEndMs = 0L;
        info.bufferTime = 0L;
    }

    public static ContentValues buildDragBufferValues(DragBufferInfo dbf) {
        ContentValues values = new ContentValues();
        values.put("ih", dbf.getIh());
        values.put("svr", dbf.getSvr());
        values.put("ok", dbf.getOk());
        values.put("dpos", dbf.getDpos());
        values.put("spos", dbf.getSpos());
        values.put("bpos", dbf.getBpos());
        values.put("btm", dbf.getBtm());
        values.put("drate", dbf.getDrate());
        values.put("ptype", dbf.getPtype());
        // rt is in seconds here, unlike the milliseconds that buildFirstBufferValues writes.
        values.put("rt", System.currentTimeMillis() / 1000);
        values.put("cl", dbf.getCl());
        values.put("pver", PlayModeHelper.getInstance().getP2pVersion());
        values.put("stype", dbf.getStype());
        values.put("apptype", ReportEvents.getTvAppName());
        values.put("rprotocol", dbf.getRprotocol());
        addCommonValues(values);
        return values;
    }

    /**
     * Follows the same log, P2P, uploadReport, statisticSend order as the other buffer senders.
     */
    public static void sendDragBuffer(ContentValues values) {
        String cSource = "c_source:" + values.get("c_source");
        String ih = String.valueOf(values.get("ih"));
        String svr = String.valueOf(values.get("svr"));
        String ok = String.valueOf(values.get("ok"));
        String dpos = String.valueOf(values.get("dpos"));
        String spos = String.valueOf(values.get("spos"));
        String bpos = String.valueOf(values.get("bpos"));
        String btm = String.valueOf(values.get("btm"));
        String drate = String.valueOf(values.get("drate"));
        String ptype = String.valueOf(values.get("ptype"));
        String pver = String.valueOf(values.get("pver"));
        String cl = String.valueOf(values.get("cl"));
        String stype = String.valueOf(values.get("stype"));
        String msg = cSource
                + "ih:" + ih
                + ", svr:" + svr
                + ", ok:" + ok
                + ", dpos:" + dpos
                + ", spos:" + spos
                + ", bpos:" + bpos
                + ", btm:" + btm
                + ", drate:" + drate
                + ", ptype:" + ptype
                + ", pver:" + pver
                + ", cl:" + cl
                + ", stype:" + stype
                + " ,page:" + ClickReportInfo.sharedInfo;
        Log.d("ReportUtil", "dragBufferReport:::" + msg);
        PlayModeHelper.getInstance().sendP2pMessage("handleMessage(Message msg) The player drag buffer error,drag:" + msg);
        uploadReport("fun_ott", ReportEvents.getDbufferEvent(), values);
        statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getDbufferEvent(), values);
    }

    public static void reportBrandAdShow(int displayStyle, String advIds) {
        ContentValues values = new ContentValues();
        // Goes to the same relate event as item exposures. media_type "3" tells it apart from the
        // "1", "2" and "4" that sendRecommendShow writes.
        values.put("media_type", "3");
        // Style and ids are joined with "|", so style 2 and ids "a,b" give "2|a,b".
        values.put("media_ad_info", displayStyle + "|" + advIds);
        values.put("app_ver", DeviceUtil.getAppVersion());
        values.put("net_type", DeviceUtil.getNetworkType());
        values.put("h_mode", Build.MODEL.replaceAll(" ", ""));
        values.put("source", DeviceUtil.getUmengChannel());
        values.put("integrat_ver", DeviceUtil.getVersionName());
        Log.d("ReportUtil", "==serviceReport eprBrandShowReport 品牌后贴广告上报==");
        statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getRelateEvent(), values);
    }

    /**
     * As with click reports, EventTracker receives only the keys put before sendFavoriteEvent. The
     * device, account and c_source keys go only to statisticSend.
     */
    public static void reportFavorite(String operWay, String syncState, String mediaId, String contentId) {
        ContentValues values = new ContentValues();
        values.put("opera_way", operWay);
        values.put("video_type", ClickReportInfo.getInstance().getVideo());
        values.put("collect_type", syncState);
        values.put("pay_type", ClickReportInfo.getInstance().getPayType());
        values.put("sp_id", mediaId);
        values.put("content_id", contentId);
        values.put("is_hp", ClickReportInfo.getInstance().getIsHp());
        values.put("level_1", ClickReportInfo.getInstance().getLevel1());
        values.put("level_2", ClickReportInfo.getInstance().getLevel2());
        values.put("video_class", ClickReportInfo.getInstance().getVideoClass());
        values.put("floor", ClickReportInfo.getInstance().getFloor());
        values.put("addr", ClickReportInfo.getInstance().getAddr());
        sendFavoriteEvent(values);
        values.put("app_ver", DeviceUtil.getAppVersion());
        values.put("net_type", DeviceUtil.getNetworkType());
        values.put("h_mode", Build.MODEL.replaceAll(" ", ""));
        values.put("source", DeviceUtil.getUmengChannel());
        values.put("user_id", AnhuiAccount.getMobileAccountId());
        values.put("area_code", AnhuiAccount.getMobileAreaInfo());
        if (AppConfig.flagH) {
            values.put("integrat_ver", DeviceUtil.getVersionName());
        }
        values.put("c_source", ClickReportInfo.getInstance().getPlayFlag());
        statisticSend(GlobalApplication.getApplication(), "fun_ott", ReportEvents.getCollectEvent(), values);
        Log.d("ReportUtil",
                "收藏上报favoriteReport:::c_source:" + values.get("c_source")
                        + ", opera_way:" + values.get("opera_way")
                        + ",video_type:" + values.get("video_type")
                        + ",collect_type:" + values.get("collect_type")
                        + ",pay_type:" + values.get("pay_type")
                        + ",sp_id:" + values.get("sp_id")
                        + ",content_id:" + values.get("content_id")
                        + ",is_hp:" + values.get("is_hp")
                        + ",level_1:" + values.get("level_1")
                        + ",level_2:" + values.get("level_2")
                        + ",video_class:" + values.get("video_class")
                        + ",addr:" + values.get("addr")
                        + ",floor:" + values.get("floor")
                        + ",app_ver:" + values.get("app_ver")
                        + ",net_type:" + values.get("net_type")
                        + " ,page:" + ClickReportInfo.sharedInfo);
    }

    // ---- Helpers ----

    public static String getAppMode() {
        // The movie check runs first, so it wins if both movie and child report true.
        if (AppType.isOrangeMovie()) {
            return "orange_movie";
        }
        return AppType.isOrangeChild() ? "orange_child" : "orange";
    }

    /**
     * Uses the same precedence as getAppMode: 8 for movie, 10 for child, and 1 otherwise.
     */
    public static int getAppType() {
        if (AppType.isOrangeMovie()) {
            return 8;
        }
        return AppType.isOrangeChild() ? 10 : 1;
    }

    // Bytes received per second since startMs, or -1 if traffic stats are unavailable.
    public static long calculateNetSpeed(long rxBytesBefore, long startMs) {
        int bytesPerSecond;
        try {
            long rxDelta = TrafficStats.getTotalRxBytes() - rxBytesBefore;
            double elapsedMs = (double) (System.currentTimeMillis() - startMs);
            double rxDelta2 = (double) rxDelta;
            // Scales the received bytes to one second. For example, 3,000,000 bytes over 1500 ms
            // gives 2,000,000. The cast to int drops any fraction.
            bytesPerSecond = (int) (rxDelta2 * 1000.0d / elapsedMs);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            return -1L;
        } catch (Exception e2) {
            e2.printStackTrace();
            return -1L;
        }
        return bytesPerSecond;
    }

    public static String getVideoRateCode(String clarity) {
        // Blank input and any clarity that matches none of the first six array entries both return
        // "".
        if (StringUtil.isBlankOrNull(clarity)) {
            return "";
        }
        String code = "";
        String[] rates = GlobalApplication.getApplication().getApplicationContext().getResources().getStringArray(R.array.video_rate);
        // Positions 0 to 5 of the video_rate array map to codes "6" down to "1". The first two
        // compare ignoring case, and the rest must match exactly.
        if (clarity.equalsIgnoreCase(rates[0])) {
            code = "6";
        } else if (clarity.equalsIgnoreCase(rates[1])) {
            code = "5";
        } else if (clarity.equals(rates[2])) {
            code = "4";
        } else if (clarity.equals(rates[3])) {
            code = "3";
        } else if (clarity.equals(rates[4])) {
            code = "2";
        } else if (clarity.equals(rates[5])) {
            code = "1";
        }
        return code;
    }

    /**
     * Returns the same object so it can be chained. It overwrites any nt or source already
     * present, and builders that need a different nt put it afterwards.
     */
    public static ContentValues addCommonValues(ContentValues values) {
        values.put("dev", Build.VERSION.INCREMENTAL);
        values.put("nt", DeviceUtil.getNetworkType());
        values.put("source", DeviceUtil.getUmengChannel());
        values.put("fudid", DeviceUtil.getEmptyValue());
        values.put("ver", DeviceUtil.getAppVersion());
        return values;
    }

    /**
     * The timestamp and device id are concatenated and scrambled, then MD5-hashed through Md5Util,
     * and the first 16 characters are kept. Any exception yields "".
     */
    public static String buildHashId(long timestamp) {
        try {
            String deviceId = DeviceId.getDeviceId();
            String hash = text.scramble.TextScrambler.scramble(String.valueOf(timestamp) + deviceId);
            return Md5Util.md5String(hash).substring(0, 16);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Blank input gives "". Known kinds map as "vfilm" to "2", "live" to "3", "carouselplay" to
     * "4", "look back" to "5" and "shoppingmall" to "6". Every other non-blank value gives "1",
     * for example "movie" to "1".
     */
    public static String mapRecommendType(String raw) {
        if (StringUtil.isBlankOrNull(raw)) {
            return "";
        }
        if (raw.equals("vfilm")) {
            return "2";
        }
        if (raw.equals("live")) {
            return "3";
        }
        if (raw.equals("look back")) {
            return "5";
        }
        if (raw.equals("carouselplay")) {
            return "4";
        }
        return raw.equals("shoppingmall") ? "6" : "1";
    }

    /**
     * Copies a filled PlayTimeInfo into the keys of the play-time event.
     */
    public static ContentValues buildPlayTimeValues(PlayTimeInfo info) {
        ContentValues values = new ContentValues();
        values.put("ih", info.getIh());
        values.put("spos", info.getSpos());
        values.put("epos", info.getEpos());
        values.put("vtm", info.getVtm());
        values.put("pn", info.getPn());
        values.put("tu", info.getTu());
        values.put("ptype", info.getPtype());
        values.put("pbre", info.getPbre());
        values.put("cl", info.getCl());
        values.put("vt", info.getVt());
        values.put("type", info.getType());
        values.put("pver", PlayModeHelper.getInstance().getP2pVersion());
        // Unlike the first-buffer builder, vt "3" does not fill mid here. Only vt "1" fills mid
        // and eid, and only vt "2" fills vid. A null vt throws, and reportPlayTimeAndEnd catches
        // it.
        values.put("mid", info.getVt().equals("1") ? info.getMid() : "");
        values.put("eid", info.getVt().equals("1") ? info.getEid() : "");
        values.put("vid", info.getVt().equals("2") ? info.getMid() : "");
        values.put("sn", info.getSn());
        values.put("st", info.getSt());
        values.put("stype", info.getStype());
        values.put("apptype", ReportEvents.getTvAppName());
        values.put("rprotocol", info.getRprotocol());
        values.put("pay_type", ClickReportInfo.getInstance().getPayType());
        values.put("pay_pk_type", ClickReportInfo.getInstance().getPayPkType());
        values.put("c_source", info.getCSource());
        addCommonValues(values);
        if (AppConfig.flagH) {
            values.put("integrat_ver", DeviceUtil.getVersionName());
        }
        return values;
    }

    // ---- Session initialization ----

    public static LaunchTimeRecord initBootSession() {
        // Clearing the flag lets sendBootStart send once more. A new BootInfo replaces any
        // previous one in the shared record, and its start is marked on the elapsed-real-time
        // clock. This must run before initBootInfo and buildBootValues.
        setBootReported(false);
        LaunchTimeRecord record = LaunchTimeRecord.getInstance();
        BootInfo bootInfo = new BootInfo();
        record.setBootInfo(bootInfo);
        bootInfo.markStartTime(SystemClock.elapsedRealtime());
        return record;
    }

    /**
     * Replaces all four holders with new ones, which clears their reported flags. The next
     * first-buffer and play-time reports can then send again. Returns the shared record.
     */
    public static LaunchTimeRecord initSessionHolders() {
        LaunchTimeRecord record = LaunchTimeRecord.getInstance();
        record.setFirstBufferInfo(new FirstBufferInfo());
        record.setPlayTimeInfo(new PlayTimeInfo());
        record.setDragBufferInfo(new DragBufferInfo());
        record.setStuckBufferInfo(new StuckBufferInfo());
        return record;
    }
}
