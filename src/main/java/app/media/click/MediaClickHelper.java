/*
 * Turns a click on a media tile into navigation plus analytics. doMediaClick first refuses media
 * blocked in the child variant. It then resolves the action template, falling back to the style
 * template, and primes the shared ClickReportInfo singleton. Next it walks one if/else-if chain in
 * which the first matching template opens a page through PageRouter, posts an EventBus event or
 * starts another flow, and fills in report fields. After the chain a single click report is sent
 * from whatever the singleton holds, while indexHome tells the branches which screen the click
 * came from and so which report field receives the tile title.
 */
package app.media.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.account.UserDao;
import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.core.util.StringUtil;
import app.nav.PageRouter;
import app.nav.bg.BgImageStore;
import app.partner.AppType;
import app.pay.entry.PayEntry;
import app.report2.ActivityActionTracker;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import e.a.e.upgrade.UpgradeManager;

import org.greenrobot.eventbus.EventBus;

import tv.fun.advert.bean.UrlBean;
import tv.fun.orange.base.R;
import tv.fun.orange.base.event.TabSelectionEvent;
import tv.fun.orange.event.AdH5ClickEvent;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.playerview.uicontroller.dialog.ChildBlackDialog;

/**
 * All members are static and act on process-wide singletons such as ClickReportInfo,
 * GlobalApplication and UserDao; the only state kept here is the blackDialog field.
 */
public class MediaClickHelper {

    /**
     * Origin codes passed as indexHome; doMediaClick compares them to pick where a clicked title
     * is reported, e.g. ACTIVITY_HOME writes level1 and ACTIVITY_ALL_CHANNEL writes videoClass.
     */
    public static final int ACTIVITY_HOME = 1;
    public static final int ACTIVITY_ALL_CHANNEL = 2;
    public static final int ACTIVITY_RETRIEVAL = 3;
    public static final int ACTIVITY_RETRIEVAL_LIST = 5;


    /**
     * Holds the dialog created for the latest blocked child click; each blocked click that takes
     * the dialog path replaces it with a new instance built on the current top context.
     */
    public static ChildBlackDialog blackDialog;

    /**
     * Entry for clicks from the home screen: forwards with indexHome = 1, which matches
     * ACTIVITY_HOME.
     */
    public static void handleMediaClick(Context context, MediaExtend mediaExtend) {
        MediaClickHelper.doMediaClick(context, mediaExtend, 1);

    }

    /**
     * Dispatches on the resolved template. Early returns skip the final click report: blocked
     * child media, and no network in the mplay, mplay_youku, vplay_youku and mtopic_youku
     * branches. A template that matches no branch still sends it.
     */
    public static void doMediaClick(Context context, MediaExtend mediaExtend, int indexHome) {
        // The blocked-media check runs before any report field is touched, so a blocked click
        // sends neither the recommend-show report nor the click report.
        if (AppType.isOrangeChild() && UserDao.getInstance().isChildBlack(mediaExtend.getMedia_id())) {
            Context top = GlobalApplication.getInstance().getContext();
            // With no top context, or when the top activity's simple class name is SchemeActivity
            // (compared ignoring case), a toast saying the media is on the blocked list is shown
            // instead of a dialog; the name check is only reached when top is non-null.
            if (top == null || (top instanceof Activity)
                    && "SchemeActivity".equalsIgnoreCase(((Activity) top).getClass().getSimpleName())) {
                GlobalApplication.getInstance().showToastText("~该媒体已加入“宝宝不爱看”名单~");
            } else {
                blackDialog = new ChildBlackDialog(top);
                blackDialog.showCannotPlay();
            }
            return;
        }

        String action_template = mediaExtend.getAction_template();
        String action_data = mediaExtend.getAction_data();
        // The display title prefers title and falls back to name; the channel and album branches
        // report it as level1, videoClass or tag.
        String title = TextUtils.isEmpty(mediaExtend.getTitle()) ? mediaExtend.getName() : mediaExtend.getTitle();
        // An empty action template falls back to the style template, e.g. action "" with style
        // "vplay" routes to the vplay branch. If both are null no string branch matches, because
        // each comparison is called on a literal and returns false for null.
        action_template = TextUtils.isEmpty(action_template) ? mediaExtend.getStyle_template() : action_template;

        Log.d("MediaClickHelper" , "=="+ "doMediaClick" + "==" + mediaExtend.toString());

        // Fields shared by all branches are set before dispatch; branches then overwrite
        // contentId, video and others as their page needs.
        ClickReportInfo.getInstance().setPlayFlag(mediaExtend.getSource());

        // The video flag is computed from the raw action template, not the style-template fallback
        // resolved above. Several branches later replace it with "1" or "2".
        ClickReportInfo.getInstance().setVideo(MediaConstant.isMediaTemplate(mediaExtend.getAction_template()) ? "1" : "2");

        ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
        // Reset on every click before branching; only the Youku branches set it back to true.
        ClickReportInfo.getInstance().setYoukuPlay(false);
        // A recommend-show report is sent only when the tile carries an stp value. The payload is
        // colon-joined, e.g. template vplay, report id 42, stp s1 and mtype tv give
        // "vplay:42:s1:tv".
        if(!TextUtils.isEmpty(mediaExtend.getStp())) {
            StringBuffer sb = new StringBuffer();
            // The first segment uses the raw action template, while the report id is looked up
            // with the resolved one.
            sb.append(mediaExtend.getAction_template()).append(":" + MediaConstant.getReportId(action_template,mediaExtend))
                                            .append(":"+mediaExtend.getStp())
                                            .append(":" + mediaExtend.getMtype());
            ReportUtil.sendRecommendShow(ClickReportInfo.getInstance(), "1", ClickReportInfo.getInstance().getFloor() ,sb.toString());
        }

        // The chain stops at the first match, and the checks mix equalsIgnoreCase with
        // case-sensitive equals, so e.g. "Baby_Info" does not match the baby_info branch while its
        // letter case would not matter for vtopic.
        if ("myupgrade".equalsIgnoreCase(action_template)) {
            UpgradeManager.getInstance().start(context, 2);
            ClickReportInfo.getInstance().setLevel1("版本升级");
        } else if ("vtopic".equalsIgnoreCase(action_template)) {        //跳转到专辑列表专辑
            Intent intent = new Intent();
            // is_vertical == 1 selects the vertical page; any other value, including 0, opens the
            // horizontal special player. The vplay branch uses the same split.
            if (mediaExtend.getIs_vertical() == 1) {
                PageRouter.openPrilaRia(context, MediaConstant.buildPageUrl(action_data, 1, 60), mediaExtend.getTopic_id());
            } else {
                PageRouter.openSpecialPlayerWithTopic(context, MediaConstant.buildPageUrl(action_data, 1, 60), mediaExtend.getTopic_id());
            }
            ClickReportInfo.getInstance().setClickType("1");
            ClickReportInfo.getInstance().setMediaId(mediaExtend.getTopic_id());
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());


        } else if (MediaConstant.isTopicTemplate(action_template)) {        //跳转到专辑列表专辑
            PageRouter.openSpecialByUrl(context, MediaConstant.buildPageUrl(action_data, 1, 60));

            // payType defaults to "1" and becomes "2" only when vip_type is non-blank and
            // MediaConstant accepts it as a VIP type; the same rule is repeated in the playback
            // branches below.
            String payType = "1";
            if (!StringUtil.isBlankOrNull(mediaExtend.getVip_type()) && MediaConstant.isVipType(mediaExtend.getVip_type())) {
                payType = "2";
            }

            ClickReportInfo.getInstance().setPayType(payType);
            ClickReportInfo.getInstance().setRefer("1");
            ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
            ClickReportInfo.getInstance().setPageName("1");
            ClickReportInfo.getInstance().setVideo("1");
            ClickReportInfo.getInstance().setClickType("1");
            ClickReportInfo.getInstance().setMediaId(mediaExtend.getTopic_id());
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());


        } else if (MediaConstant.isRetrievalTemplate(action_template)) {//跳转至独立的检索页
            // Retrieval templates open the retrieve page with the last argument false, while the
            // channel branch passes true to the same call; this branch sets no report fields.
            PageRouter.openRetrieve(context, mediaExtend.getUrl(), mediaExtend.getDefault_index(), false);
        } else if ("tagtopic".equalsIgnoreCase(action_template)) {//标签专题
            // The whole MediaExtend is passed along with its tag id and name, and the tag id is
            // also reported as the media id.
            PageRouter.openSpecialPlayerTag(context, MediaConstant.buildPageUrl(action_data, 1, 60), mediaExtend.getTag_id(), mediaExtend.getTag_name(), mediaExtend);
            ClickReportInfo.getInstance().setClickType("1");
            ClickReportInfo.getInstance().setMediaId(mediaExtend.getTag_id());
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());


        } else if ("vplay".equalsIgnoreCase(action_template)) {     // 单个视频页
            // The cover image falls back to the still frame when img is empty.
            String img = mediaExtend.getImg();
            if (TextUtils.isEmpty(img)) {
                img = mediaExtend.getStill();
            }

            Intent intent = new Intent();
            // Vertical tiles go to the vertical player, which takes the action template as an
            // extra argument; both calls pass the same fixed "5" argument.
            if (mediaExtend.getIs_vertical() == 1) {
                PageRouter.openPrilaRiaByUrl(context, mediaExtend.getMedia_id(), mediaExtend.getChannel_id(), img,
                        mediaExtend.getPoster(), mediaExtend.getName(), mediaExtend.getAword(), mediaExtend.getCreate_time(), mediaExtend.getDuration(),
                        mediaExtend.getAnchor_name(), mediaExtend.getAnchor_id(), mediaExtend.getAnchor_icon(), mediaExtend.getMtype(),
                        mediaExtend.getPayment_info(), mediaExtend.getIs_vertical(), "5", action_template);
            } else {
                PageRouter.openVideoPlayFull(context, mediaExtend.getMedia_id(), mediaExtend.getChannel_id(), img,
                        mediaExtend.getPoster(), mediaExtend.getName(), mediaExtend.getAword(), mediaExtend.getCreate_time(), mediaExtend.getDuration(),
                        mediaExtend.getAnchor_name(), mediaExtend.getAnchor_id(), mediaExtend.getAnchor_icon(), mediaExtend.getMtype(),
                        mediaExtend.getPayment_info(), mediaExtend.getIs_vertical(), "5");
            }

            String payType = "1";
            if (!StringUtil.isBlankOrNull(mediaExtend.getVip_type()) && MediaConstant.isVipType(mediaExtend.getVip_type())) {
                payType = "2";
            }

            ClickReportInfo.getInstance().setPayType(payType);
            ClickReportInfo.getInstance().setRefer("1");
            ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
            ClickReportInfo.getInstance().setPageName("4");
            ClickReportInfo.getInstance().setVideo("2");
            ClickReportInfo.getInstance().setClickType("4");
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());



        } else if ("topicgroup".equalsIgnoreCase(action_template) || "channeltopicgroup".equalsIgnoreCase(action_template)) {             //横屏成长模块
            // topicgroup and channeltopicgroup share this group page, which is opened with the
            // tile's url, name, media id and default index.
            PageRouter.openNewsHome(context, mediaExtend.getUrl(), mediaExtend.getName(), mediaExtend.getMedia_id(), mediaExtend.getDefault_index());
            ClickReportInfo.getInstance().setClickType("2");
            String floor1 = TextUtils.isEmpty(mediaExtend.getTitle()) ? mediaExtend.getName() : mediaExtend.getTitle();

            // The title goes to level1 for home and to videoClass for all-channel; other origins
            // set neither field.
            switch (indexHome) {
                case ACTIVITY_HOME:
                    ClickReportInfo.getInstance().setLevel1(floor1);
                    break;
                case ACTIVITY_ALL_CHANNEL:
                    ClickReportInfo.getInstance().setVideoClass(floor1);
                    break;
                case 3:
                    ClickReportInfo.getInstance().getFloor1();
                    break;
            }
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());


        } else if ("anchor".equalsIgnoreCase(action_template)) {            // 主播
            // The anchor id is made a string by concatenation for routing and by String.valueOf
            // for reporting, which give the same text.
            PageRouter.openAnchorPlayDefault(context, mediaExtend.getAnchor_id() + "");
            ClickReportInfo.getInstance().setClickType("3");
            ClickReportInfo.getInstance().setMediaId(String.valueOf(mediaExtend.getAnchor_id()));
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());

        } else if ("channel".equalsIgnoreCase(action_template)) {           // 频道首页
            PageRouter.openRetrieve(context, mediaExtend.getUrl(), mediaExtend.getDefault_index(), true);
            // For home and all-channel origins the resolved title is reported; the retrieval
            // origin and any other value add nothing.
            switch (indexHome) {
                case ACTIVITY_HOME:
                    ClickReportInfo.getInstance().setLevel1(title);
                    break;
                case ACTIVITY_ALL_CHANNEL:
                    ClickReportInfo.getInstance().setVideoClass(title);
                    break;
                case ACTIVITY_RETRIEVAL:
                    break;
            }

            // contentId is overwritten with the tile name rather than the media id set before
            // dispatch.
            ClickReportInfo.getInstance().setClickType("106");
            ClickReportInfo.getInstance().setContentId(mediaExtend.getName());
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());


        } else if ("second_channel".equalsIgnoreCase(action_template)) {
            PageRouter.openSecondChannel(context, mediaExtend.getUrl());
            ClickReportInfo.getInstance().setClickType("6");
            ClickReportInfo.getInstance().setContentId(mediaExtend.getName());
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());

        } else if ("viprecord".equalsIgnoreCase(action_template)) {
            PageRouter.openOrderList(context);

        } else if ("mplay".equalsIgnoreCase(action_template)) {
            // Without network this shows a toast and returns, so no click report is sent; any
            // recommend-show report has already gone out.
            if (!DeviceUtil.isNetworkAvailable()) {
                GlobalApplication.getInstance().showToast(R.string.networkdisconnect);
                return;
            }
            // mtype "knowledge" (any case) opens the knowledge detail page; other types use the
            // default detail page.
            if ("knowledge".equalsIgnoreCase(mediaExtend.getMtype())) {
                PageRouter.openDetailKnowledge(context, mediaExtend.getMedia_id(), false);
            } else {
                PageRouter.openDetailDefault(context, mediaExtend.getMedia_id());
            }

            String payType = "1";
            if (!StringUtil.isBlankOrNull(mediaExtend.getVip_type()) && MediaConstant.isVipType(mediaExtend.getVip_type())) {
                payType = "2";
            }

            ClickReportInfo.getInstance().setPayType(payType);
            ClickReportInfo.getInstance().setRefer("1");
            ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
            ClickReportInfo.getInstance().setPageName("1");
            ClickReportInfo.getInstance().setVideo("1");
            ClickReportInfo.getInstance().setClickType("16");
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());


        } else if ("mplay_youku".equalsIgnoreCase(action_template)) {
            if (!DeviceUtil.isNetworkAvailable()) {
                GlobalApplication.getInstance().showToast(R.string.networkdisconnect);
                return;
            }
            PageRouter.openDetail(context, mediaExtend.getMedia_id(), null, true);

            String payType = "1";
            if (!StringUtil.isBlankOrNull(mediaExtend.getVip_type()) && MediaConstant.isVipType(mediaExtend.getVip_type())) {
                payType = "2";
            }

            // The youku flag is set on the shared singleton. It is cleared again before branching
            // on the next click.
            ClickReportInfo.getInstance().setYoukuPlay(true);
            ClickReportInfo.getInstance().setPayType(payType);
            ClickReportInfo.getInstance().setRefer("1");
            ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
            ClickReportInfo.getInstance().setPageName("1");
            ClickReportInfo.getInstance().setVideo("1");
            ClickReportInfo.getInstance().setClickType("16");
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());

        } else if ("vplay_youku".equalsIgnoreCase(action_template)) {
            if (!DeviceUtil.isNetworkAvailable()) {
                GlobalApplication.getInstance().showToast(R.string.networkdisconnect);
                return;
            }
            // The whole MediaExtend is handed to the Youku player together with its media id.
            PageRouter.openYoukuVideoPlay(context, mediaExtend.getMedia_id(), mediaExtend);

            String payType = "1";
            if (!StringUtil.isBlankOrNull(mediaExtend.getVip_type()) && MediaConstant.isVipType(mediaExtend.getVip_type())) {
                payType = "2";
            }

            ClickReportInfo.getInstance().setYoukuPlay(true);
            ClickReportInfo.getInstance().setPayType(payType);
            ClickReportInfo.getInstance().setRefer("1");
            ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
            ClickReportInfo.getInstance().setPageName("4");
            ClickReportInfo.getInstance().setVideo("2");
            ClickReportInfo.getInstance().setClickType("4");
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());


        } else if ("mtopic_youku".equalsIgnoreCase(action_template)) {
            if (!DeviceUtil.isNetworkAvailable()) {
                GlobalApplication.getInstance().showToast(R.string.networkdisconnect);
                return;
            }
            // The topic id drives both the page and the reported media id; this branch computes no
            // payType.
            PageRouter.openTagTopic(context, mediaExtend.getTopic_id());

            ClickReportInfo.getInstance().setYoukuPlay(true);
            ClickReportInfo.getInstance().setMediaId(mediaExtend.getTopic_id());
            ClickReportInfo.getInstance().setRefer("1");
            ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
            ClickReportInfo.getInstance().setPageName("4");
            ClickReportInfo.getInstance().setVideo("2");
            ClickReportInfo.getInstance().setClickType("4");
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());

        } else if ("mplay_bestv".equalsIgnoreCase(action_template)) {
            // Unlike the other detail branches above it, no network check precedes this call.
            PageRouter.openDetailBestv(context, mediaExtend.getMedia_id(), false);

            String payType = "1";
            if (!StringUtil.isBlankOrNull(mediaExtend.getVip_type()) && MediaConstant.isVipType(mediaExtend.getVip_type())) {
                payType = "2";
            }

            ClickReportInfo.getInstance().setPayType(payType);
            ClickReportInfo.getInstance().setRefer("1");
            ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
            ClickReportInfo.getInstance().setPageName("1");
            ClickReportInfo.getInstance().setVideo("1");
            ClickReportInfo.getInstance().setClickType("16");
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());
        } else if ("allchannel".equalsIgnoreCase(action_template)) {    //全部频道页
            PageRouter.openAllChannelByUrl(context, mediaExtend.getUrl());
            ClickReportInfo.getInstance().setClickType("6");
            ClickReportInfo.getInstance().setLevel1(mediaExtend.getTitle());

        } else if ("jumptab".equalsIgnoreCase(action_template)) { //跳转到指定tab
            // An empty tab type only logs; otherwise the tab change is delegated to a
            // TabSelectionEvent subscriber. In both cases the click report is still sent
            // afterwards.
            if (!TextUtils.isEmpty(mediaExtend.getType())) {
                EventBus.getDefault().post(new TabSelectionEvent(mediaExtend.getType()));
            } else {
                Log.d("MediaClickHelper", "doMediaClick: jumptab type is invalid");
            }
        } else if ("landing_ad".equalsIgnoreCase(action_template)){
            Log.d("MediaClickHelper", "==" + "推荐位点击跳转落地页或者活动页" + "==url:" + mediaExtend.getUrl()+"==mt:"+mediaExtend.getFs_material_type());
            // No page is opened here. When UrlBean recognises the tile as a landing-page ad, an
            // AdH5ClickEvent carrying the ad id is posted; otherwise only the log line and the
            // click report remain.
            if (UrlBean.isLandAdvertMedia(mediaExtend)){
                EventBus.getDefault().post(new AdH5ClickEvent(mediaExtend.getAd_id(), "ftv_child_remd"));

            }

        } else if ("albumsearch".equalsIgnoreCase(action_template) || "albumblock".equalsIgnoreCase(action_template) || "waterfalltemplate".equalsIgnoreCase(action_template)) {
            // Album search, block and waterfall tiles share the retrieve list page. Unlike the
            // group branches, any origin other than home or all-channel reports the title as a
            // tag.
            PageRouter.openRetrieveListDefault(context, mediaExtend.getUrl(),mediaExtend.getName(), mediaExtend.getTitle(), false, mediaExtend.getMtype());
            ClickReportInfo.getInstance().setClickType("106");
            switch (indexHome) {
                case ACTIVITY_HOME:
                    ClickReportInfo.getInstance().setLevel1(title);
                    break;
                case ACTIVITY_ALL_CHANNEL:
                    ClickReportInfo.getInstance().setVideoClass(title);
                    break;
                default:
                    ClickReportInfo.getInstance().setTag(title);
                    break;
            }


        } else if ("mplay".equalsIgnoreCase(action_template) || "hmedia".equalsIgnoreCase(action_template)) {
            PageRouter.openDetail(context, action_data, mediaExtend.getEpisode_id(), false);
            ClickReportInfo.getInstance().setClickType("1");
            ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
            String payType = "1";
            if (!StringUtil.isBlankOrNull(mediaExtend.getVip_type()) && MediaConstant.isVipType(mediaExtend.getVip_type())) {
                payType = "2";
            }
            ClickReportInfo.getInstance().setPayType(payType);
            ClickReportInfo.getInstance().setVideo("1");

        } else if ("mplay_youku".equalsIgnoreCase(action_template)) {
            PageRouter.openDetail(context, action_data, mediaExtend.getEpisode_id(), true);
            ClickReportInfo.getInstance().setClickType("1");
            ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
            String payType = "1";
            if (!StringUtil.isBlankOrNull(mediaExtend.getVip_type()) && MediaConstant.isVipType(mediaExtend.getVip_type())) {
                payType = "2";
            }
            ClickReportInfo.getInstance().setPayType(payType);
            ClickReportInfo.getInstance().setVideo("1");

        } else if ("baby_info".equals(action_template)) {   // 儿童设置
            PageRouter.openChildSetting(context);
        } else if ("collect".equals(action_template) || "history".equals(action_template)) {   // 我的收藏 历史记录

            ClickReportInfo.getInstance().setClickType("114");
            // In the child variant without the history-activity flag, both collect and history go
            // to the login-gated history page. Otherwise favourites open with 0 in the first and
            // last arguments for the movie variant and 1 for others.
            if (AppType.isOrangeChild() && !BgImageStore.getInstance().isOrangeChildHistoryActivity()) {
                PageRouter.openHistoryWithLogin(context);
            } else {
                PageRouter.openFavorite(context,
                        AppType.isOrangeMovie() ? 0 : 1 , 0, AppType.isOrangeMovie() ? 0 : 1);
            }
        } else if ("fmedia".equals(action_template)) {
            Log.d("MediaClickHelper" , "go to @media_detail_page");
            // The page is opened with action_data as the detail id, while the report carries
            // media_id.
            PageRouter.openDetailDefault(context, action_data);
            ClickReportInfo.getInstance().setClickType("16");
            ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
            String payType = "1";
            if (!StringUtil.isBlankOrNull(mediaExtend.getVip_type()) && MediaConstant.isVipType(mediaExtend.getVip_type())) {
                payType = "2";
            }
            ClickReportInfo.getInstance().setPayType(payType);
            ClickReportInfo.getInstance().setVideo("1");

        } else if ("vippay".equals(action_template) || "child_app_member".equals(action_template)) {       // VIP
            // Only child_app_member sets a click type here; both templates then record the media
            // id and the child-member page action on ActivityActionTracker before the purchase
            // screen starts.
            if ("child_app_member".equals(action_template)) {
                ClickReportInfo.getInstance().setClickType("200007");

            }
            ActivityActionTracker.getInstance().setMediaId(mediaExtend.getMedia_id());
            ActivityActionTracker.getInstance().setAction(ActivityActionTracker.PAGE_CHILD_MEMBER);
            PayEntry.startVipBuyActivity(context);
        } else if ("baby_search".equals(action_template)) {
            // The two search entry points differ only in the second argument: 1 for baby_search, 0
            // for movie_search.
            PageRouter.openLongSearch(context, 1);
        } else if ("movie_search".equals(action_template)) {
            PageRouter.openLongSearch(context, 0);
        } else if ("recipe".equals(action_template)) {  //菜谱
            Log.d("MediaClickHelper" , "==" + "跳转菜谱" + "==" + mediaExtend.getDefault_index()+"=="+mediaExtend.getMedia_id());
            // The default index and media id are logged and then passed to the recipe page.
            PageRouter.openFoods(context, mediaExtend.getDefault_index(),mediaExtend.getMedia_id());
        } else if ("long_media_rank".equals(action_template)) {  //长媒体榜单
            PageRouter.openRank(context,mediaExtend.getUrl());
        } else if ("verticaltopicgroup".equals(action_template)) {
            PageRouter.openVerticalGroup(context, mediaExtend.getUrl());
        } else if ("fulltopicgroup".equalsIgnoreCase(action_template)) {   //横屏全屏模板
            // Mirrors the topicgroup branch with a full-screen group page, including the same
            // origin-based choice of level1 or videoClass.
            PageRouter.openFullscreenGroup(context, mediaExtend.getUrl(), mediaExtend.getName(), mediaExtend.getMedia_id(), mediaExtend.getDefault_index());
            ClickReportInfo.getInstance().setClickType("2");
            String floor1 = TextUtils.isEmpty(mediaExtend.getTitle()) ? mediaExtend.getName() : mediaExtend.getTitle();
            switch (indexHome) {
                case ACTIVITY_HOME:
                    ClickReportInfo.getInstance().setLevel1(floor1);
                    break;
                case ACTIVITY_ALL_CHANNEL:
                    ClickReportInfo.getInstance().setVideoClass(floor1);
                    break;
                case ACTIVITY_RETRIEVAL:
                    ClickReportInfo.getInstance().getFloor1();
                    break;
            }
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());


        } else if ("star".equalsIgnoreCase(action_template)) {          //明星详情页
            // The actor id is turned into a string by concatenation before routing.
            PageRouter.openActor(context, mediaExtend.getActor_id() + "");

        } else if ("html".equalsIgnoreCase(action_template)) { //直接跳转html地址
            PageRouter.openWebview(context, mediaExtend.getUrl());

        } else if ("child_more_history".equalsIgnoreCase(action_template) || "child_more_collect".equalsIgnoreCase(action_template)) {
            // Both child "more" templates go through openChildMoreList, which picks history or
            // collect and may divert to login; level1 is reported from the name.
            openChildMoreList(context, action_template);
            ClickReportInfo.getInstance().setLevel1(mediaExtend.getName());
            ClickReportInfo.getInstance().setClickType("6");


        }

        // Sent after every branch, including when no template matched; only the early returns
        // above skip it.
        ReportUtil.sendClickReport(ClickReportInfo.getInstance());
    }


    /**
     * Maps a list template to a favourites type: 1 for more_video and child_more_collect, 0 for
     * the history templates and for any unknown template, since type starts at 0. In the child
     * variant without the history-activity flag, every template, collect included, ends at the
     * login-gated history page.
     */
    public static void openChildMoreList(Context context, String template) {
        int type = 0;
        if ("more_video".equalsIgnoreCase(template) || "child_more_collect".equalsIgnoreCase(template)) {
            type = 1;
        } else if ("more_history".equalsIgnoreCase(template)) {
            type = 0;
        } else if ("child_more_history".equalsIgnoreCase(template)) {
            type = 0;
        }

        // 儿童模式下历史记录走登录
        if (AppType.isOrangeChild() && !BgImageStore.getInstance().isOrangeChildHistoryActivity()) {
            PageRouter.openHistoryWithLogin(context);
            return;
        }
        // e.g. child_more_collect outside the child variant opens favourites with type 1, and
        // child_more_history opens them with type 0.
        PageRouter.openFavoriteDefault(context, type, 0);
    }
}
