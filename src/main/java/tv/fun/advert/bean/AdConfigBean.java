/*
 * Holds advert configuration: string constants naming ad positions, integer codes for the kind of
 * video being played, and public fields with accessors for per-position settings and timing
 * values. getVideoTypeByAp is the only method with logic, mapping a position name to a video-type
 * code by comparing it, ignoring case, against the constants. Every instance field is public, so
 * it can be written directly as well as through a setter. Several fields, such as the carousel
 * timings, the launch page image and the error log, have getters only.
 */
package tv.fun.advert.bean;

import android.text.TextUtils;

/**
 * 描述:广告配置
 */
public class AdConfigBean {

    /**
     * 开屏位
     */
    public static final transient String AD_TYPE_LAUNCH = "ftv_child_lp";

    /**
     * 前贴
     */
    public static final transient String AD_INSERT_TYPE_PRE = "ftv_child_pr";
    /**
     * getVideoTypeByAp maps ftv_child_f and ftv_child_remd, together with the inlet position, to
     * the focus-advert code 6.
     */
    public static final transient String AD_INSERT_TYPE_F = "ftv_child_f";
    /**
     * This value matches the name of the ftv_child_epr field below, but getVideoTypeByAp never
     * tests it, so it maps to the unknown code.
     */
    public static final transient String AD_INSERT_TYPE_EPR = "ftv_child_epr";
    public static final transient String AD_INSERT_TYPE_REMD = "ftv_child_remd";

    /**
     * 广告联盟广告位
     */
    public static final transient String AD_INSERT_TYPE_JILI = "ftv_child_jl";

    /**
     * 定向推广广告位：热点、top漂浮、全屏
     */
    public static final transient String AD_INSERT_TYPE_SPOTLIGHT = "ftv_child_tips";
    /**
     * The inlet position maps to the focus-advert code, while the tips and fullscreen positions of
     * the same group map to the home-spotlight code 7.
     */
    public static final transient String AD_INSERT_TYPE_INTEL = "ftv_child_inlet";
    public static final transient String AD_INSERT_TYPE_FLOAT_SCREEN = "ftv_child_fullscreen";

    /**
     * 猜你喜欢广告位
     */
    public static final transient String AD_INSERT_TYPE_FEED = "ftv_child_feed";

    /**
     * 按照正片、直播、微视频分开.
     */
    public static final int USER_PLAY_VIDEO_TYPE_UNKNOW = -1;
    /**
     * Codes run from -1 for unknown up to 8. getVideoTypeByAp returns only -1, 5, 6, 7 or 8, so
     * codes 0 to 4 never come from it.
     */
    public static final int USER_PLAY_VIDEO_TYPE_FORMAL = 0;
    public static final int USER_PLAY_VIDEO_TYPE_LIVE = 1;
    public static final int USER_PLAY_VIDEO_TYPE_SVIDEO = 2;
    public static final int USER_PLAY_VIDEO_TYPE_TRY_WATCH = 3;
    public static final int USER_PLAY_VIDEO_TYPE_CAROUSEL = 4;
    public static final int USER_PLAY_VIDEO_TYPE_FEEDAD = 5;
    public static final int USER_PLAY_VIDEO_TYPE_FOCUS_ADVERT = 6;
    public static final int USER_PLAY_VIDEO_TYPE_HOME_SPOTLIGHT = 7;
    public static final int USER_PLAY_VIDEO_TYPE_JILI = 8;

    /**
     * Starts at 5, unlike the other numeric fields, which start at zero, and keeps that value
     * until setFtv_pr_ad_time_out replaces it.
     */
    public int ftv_pr_ad_time_out = 5;// 广告播放超时时间

    public int pr_interval = 0;// 独播轮询广告间隔

    public int lp_subpage_playtimes;// 开屏播放次数

    // 返回的ap类型
    public String ftv_page_lp;// 开屏广告图片，包括有应急广告和独播广告

    public String ftv_midpr;//  中插

    /**
     * This field name equals the value of AD_TYPE_LAUNCH, just as ftv_child_pr, ftv_child_epr,
     * ftv_child_jl and ftv_child_feed equal the pre-roll, epr, jili and feed constants.
     */
    public String ftv_child_lp;// 开屏广告位

    /**
     * cor_firsttime, cor_interval and cor_maxcount have getters but no setters, so they can only
     * be written through the public fields.
     */
    public long cor_firsttime;// 轮播广告首次请求时间

    public long cor_interval;// 轮播广告间隔

    public int cor_maxcount;// 轮播广告最大次数

    public String ftv_timetips_ad;// 暂停广告

    public String ftv_child_cor;// 轮播广告

    public String ftv_tips_ad;// 非动漫首页漂浮广告

    public String ftv_child_pr;// 前贴

    public String ftv_child_epr;// 后贴

    public String ftv_child_home_ad;// 首页漂浮广告

    public String ftv_child_feedban;// 首页猜你喜欢广告

    public String ftv_child_feed;// 盖楼猜你喜欢 feed ad

    public String ftv_child_jl;// 首页聚力广告

    public String ftv_child_homevideo;// 首页视频广告

    public String ftv_child_ps;// 轮播广告，联播

    /**
     * Getter-only as well, like ftv_page_lp and ftv_tips_ad.
     */
    public String ftv_ad_errorlog;// 记录客户端展示的日志

    public String getFtv_ad_errorlog() {
        return ftv_ad_errorlog;
    }

    public long getCor_firsttime() {
        return cor_firsttime;
    }

    public long getCor_interval() {
        return cor_interval;
    }

    public int getCor_maxcount() {
        return cor_maxcount;
    }

    public String getFtv_timetips_ad() {
        return ftv_timetips_ad;
    }

    public String getFtv_page_lp() {
        return ftv_page_lp;
    }

    public String getFtv_child_cor() {
        return ftv_child_cor;
    }

    public int getFtv_pr_ad_time_out() {
        return ftv_pr_ad_time_out;
    }

    public int getPr_interval() {
        return pr_interval;
    }

    public int getLp_subpage_playtimes() {
        return lp_subpage_playtimes;
    }

    public String getFtv_child_lp() {
        return ftv_child_lp;
    }

    public String getFtv_tips_ad() {
        return ftv_tips_ad;
    }

    public String getFtv_child_pr() {
        return ftv_child_pr;
    }

    public String getFtv_child_epr() {
        return ftv_child_epr;
    }

    public String getFtv_midpr() {
        return ftv_midpr;
    }

    /**
     * Null or "" gives -1. Because matching ignores case, "FTV_CHILD_F" gives 6.
     * "ftv_child_fullscreen" gives 7 and "ftv_child_jl" gives 8. "ftv_child_pr" and "ftv_child_lp"
     * give -1, since neither the pre-roll constant nor the launch constant is tested.
     */
    public static int getVideoTypeByAp(String ap) {
        if (TextUtils.isEmpty(ap))
            return USER_PLAY_VIDEO_TYPE_UNKNOW;
        // No constant appears in more than one of these checks, so the order of the checks does
        // not change the result.
        if (AD_INSERT_TYPE_F.equalsIgnoreCase(ap) || AD_INSERT_TYPE_REMD.equalsIgnoreCase(ap) || AD_INSERT_TYPE_INTEL.equalsIgnoreCase(ap)) {
            return USER_PLAY_VIDEO_TYPE_FOCUS_ADVERT;
        }
        if (AD_INSERT_TYPE_FEED.equalsIgnoreCase(ap)) {
            return USER_PLAY_VIDEO_TYPE_FEEDAD;
        }
        if (AD_INSERT_TYPE_SPOTLIGHT.equalsIgnoreCase(ap)||AD_INSERT_TYPE_FLOAT_SCREEN.equalsIgnoreCase(ap)) {
            return USER_PLAY_VIDEO_TYPE_HOME_SPOTLIGHT;
        }
        if (AD_INSERT_TYPE_JILI.equalsIgnoreCase(ap)) {
            return USER_PLAY_VIDEO_TYPE_JILI;
        }
        // Any name left unmatched, including the epr, pre-roll and launch positions, falls through
        // to the unknown code.
        return USER_PLAY_VIDEO_TYPE_UNKNOW;
    }

    public String getFtv_child_homevideo() {
        return ftv_child_homevideo;
    }

    public String getFtv_child_home_ad() {
        return ftv_child_home_ad;
    }

    public String getFtv_child_ps() {
        return ftv_child_ps;
    }

    public String getFtv_child_jl() {
        return ftv_child_jl;
    }

    public String getFtv_child_feedban() {
        return ftv_child_feedban;
    }

    public String getFtv_child_feed() {
        return ftv_child_feed;
    }

    public void setFtv_child_feedban(String ftv_child_feedban) {
        this.ftv_child_feedban = ftv_child_feedban;
    }

    public void setFtv_child_jl(String ftv_child_jl) {
        this.ftv_child_jl = ftv_child_jl;
    }

    public void setFtv_child_ps(String ftv_child_ps) {
        this.ftv_child_ps = ftv_child_ps;
    }

    public void setFtv_child_homevideo(String ftv_child_homevideo) {
        this.ftv_child_homevideo = ftv_child_homevideo;
    }

    public void setFtv_child_feed(String ftv_child_feed) {
        this.ftv_child_feed = ftv_child_feed;
    }

    public void setFtv_child_home_ad(String ftv_child_home_ad) {
        this.ftv_child_home_ad = ftv_child_home_ad;
    }

    public void setFtv_child_epr(String ftv_child_epr) {
        this.ftv_child_epr = ftv_child_epr;
    }

    public void setFtv_child_cor(String ftv_child_cor) {
        this.ftv_child_cor = ftv_child_cor;
    }

    public void setFtv_child_pr(String ftv_child_pr) {
        this.ftv_child_pr = ftv_child_pr;
    }

    public void setFtv_timetips_ad(String ftv_timetips_ad) {
        this.ftv_timetips_ad = ftv_timetips_ad;

    }

    public void setFtv_child_lp(String ftv_child_lp) {
        this.ftv_child_lp = ftv_child_lp;
    }

    public void setLp_subpage_playtimes(int lp_subpage_playtimes) {
        this.lp_subpage_playtimes = lp_subpage_playtimes;
    }

    public void setPr_interval(int pr_interval) {
        this.pr_interval = pr_interval;
    }

    /**
     * There is no range check: zero and negative timeouts are stored exactly as given.
     */
    public void setFtv_pr_ad_time_out(int ftv_pr_ad_time_out) {
        this.ftv_pr_ad_time_out = ftv_pr_ad_time_out;
    }

    public void setFtv_midpr(String ftv_midpr) {
        this.ftv_midpr = ftv_midpr;
    }
}
