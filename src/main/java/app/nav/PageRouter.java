/*
 * Centralizes page navigation over ARouter: each open method builds a postcard for one route path,
 * puts its arguments in as extras under the shared key constants, and navigates with the given
 * Context. Paths join a group prefix with a page name, so "/media/" + "detail" becomes
 * "/media/detail". A static block registers the routes through RouteTable with the application
 * object before any method here can run. Short overloads fill in defaults and delegate to a fuller
 * method. The two lock services are looked up lazily and cached in static fields, and opening
 * account detail is gated on a network check.
 */
package app.nav;

import android.content.Context;
import android.os.Parcelable;

import com.alibaba.android.arouter.launcher.ARouter;

import app.core.GlobalApplication;

import java.io.Serializable;
import java.util.ArrayList;

import app.nav.bg.BgImageStore;
import tv.fun.orange.router.timelock.PlayLockService;
import tv.fun.orange.router.timelock.TimeLockWrapService;

/**
 * Every member is static, and nothing is kept between calls except the two cached services.
 * Reading one of the String or int constants does not run the static block, because Java inlines
 * compile-time constants into the caller. Calling any method, or touching the two service fields,
 * does run it, so routes are registered by the first real navigation through this class.
 */
public class PageRouter {

    static {
        // the routes reach ARouter before the first page is opened through it
        RouteTable.init(GlobalApplication.getApplication());
    }

    //公共 PageRouter----------------
    //路由组标识
    public static final String GROUP_VIP = "/vip/";//支付
    /**
     * Prefix for the media pages; most PAGE_PATH_* values below append a page name to it, and
     * ARouter takes the default group from the first path segment, here "media".
     */
    public static final String GROUP_MEDIA = "/media/";//媒资
    /**
     * Within this class it prefixes only PAGE_PATH_VIP_DETAIL, which openAccountDetail opens.
     */
    public static final String GROUP_MEDIA_VIP = "/mediavip/";//媒资支付
    /**
     * Has two segments, so for "/orange/main/home_activity" ARouter's default group is "orange"
     * while "main" stays part of the path.
     */
    public static final String GROUP_ORANGE_MAIN = "/orange/main/";//桔子启动
    public static final String GROUP_ORANGE_FUN_ACTIVITY = "/funActivity/";//桔子启动运营页
    public static final String GROUP_ADVERT = "/advert/";//banner广告
    public static final String GROUP_GAME = "/game/";//游戏
    /**
     * Prefixes the lock pages: lock setting, play lock setting, during-lock setting, password
     * entry and health entry.
     */
    public static final String GROUP_LOCK = "/lock/";//护眼锁
    /**
     * Prefixes the webview, red packet and sign pages; PAGE_PATH_ACT_TREASURE is built on
     * GROUP_GROWTH, not on this prefix.
     */
    public static final String GROUP_ACT = "/act/";//活动
    public static final String GROUP_GROWTH = "/growth/";//成长模式
    public static final String GROUP_BUSINESS = "/business/";//业务模块

    //-----------------公共页面key----------------
    public static final String PAGE_COMMON_KEY_URL = "url";
    /**
     * Holds an int in openFavorite, openSpecial, openSpecialPlayer and the two list routes, but a
     * String in openFoods, so each target page must read it with the getter matching what its
     * opener put.
     */
    public static final String PAGE_COMMON_KEY_INDEX = "index";
    /**
     * Only openFavorite writes this key, and it carries that method's last argument.
     */
    public static final String PAGE_COMMON_SECOND_KEY_INDEX = "second_index";
    /**
     * Paired with PAGE_COMMON_KEY_INDEX in the special and player routes; both travel as ints with
     * no range check.
     */
    public static final String PAGE_COMMON_KEY_POSITION = "position";
    public static final String PAGE_COMMON_KEY_DEFAULT_TABID = "default_tabid";
    public static final String PAGE_COMMON_KEY_CHANNEL_ID = "channel_id";
    public static final String PAGE_COMMON_KEY_TOPIC_ID = "topic_id";
    public static final String PAGE_COMMON_KEY_IS_SP = "is_sp";
    public static final String PAGE_COMMON_KEY_TITLE = "title";
    public static final String PAGE_COMMON_KEY_NAME = "name";
    /**
     * Written by openFavorite, openLongSearch and openRetrieveList; in the last one it carries the
     * argument named index.
     */
    public static final String PAGE_COMMON_KEY_USER_MODE = "user_mode";
    public static final String PAGE_COMMON_KEY_EPISODE_ID = "episode_id";

    //-------------------专场播放------------------------
    public static final String PAGE_PATH_MEDIA_SPECIAL = GROUP_MEDIA + "special";//专场播放
    /**
     * Target of openSpecialPlayer and openSpecialPlayerList; they share list_data, is_from_home,
     * index and position, while only the list form sends is_sp.
     */
    public static final String PAGE_PATH_MEDIA_SPECIAL_PLAYER = GROUP_MEDIA + "special_player";//专场播放
    public static final String PAGE_PATH_MEDIA_LONG_SEARCH = GROUP_MEDIA + "long_search ";//长桔列的搜索页面
    /**
     * openRecipeList sends the recipe id and name here; openRecipeDetail sends only the id, under
     * the same recipe_id key.
     */
    public static final String PAGE_PATH_MEDIA_RECIPE_LIST = GROUP_MEDIA + "recipe_list";//美食列表
    public static final String PAGE_PATH_MEDIA_RECIPE_DETAIL = GROUP_MEDIA + "recipe_detail";//美食详情

    /**
     * Set by openSpecialPlayer; openSpecialPlayerTag passes true and openSpecialPlayerWithTopic
     * passes false.
     */
    public static final String PAGE_SPECIAL_KEY_IS_TAG_TOPIC = "is_tag_topic";
    /**
     * Carries a single Parcelable via withParcelable; openSpecialPlayerWithTopic passes null for
     * it.
     */
    public static final String PAGE_SPECIAL_KEY_TAG_MEDIA = "tag_media";
    public static final String PAGE_SPECIAL_KEY_TAG_NAME = "tag_name";


    //-----------------业务模块页面key-------------------
    public static final String PAGE_ACT_FULL_IMAGE = GROUP_BUSINESS + "full_image";//全屏显示图片

    //------------------------media--------------------------------
    public static final String PAGE_PATH_MEDIA_SECOND_CHANNEL = GROUP_MEDIA + "second_channel";//直播二级页面
    public static final String PAGE_PATH_MEDIA_VERTICAL_PLAY = GROUP_MEDIA + "vertical_play";//竖屏短视频播放
    public static final String PAGE_PATH_VERTICAL_GROUP = GROUP_MEDIA + "vertical_group";
    public static final String PAGE_PATH_MEDIA_RETRIEVE = GROUP_MEDIA + "retrieve";
    public static final String PAGE_PATH_MEDIA_RETRIEVE_LIST = GROUP_MEDIA + "retrieve_list";
    public static final String PAGE_PATH_MEDIA_FAVORITE = GROUP_MEDIA + "favorite";//新订购收藏.足迹界面
    public static final String PAGE_PATH_MEDIA_HISTORY_WH_LOGIN = GROUP_MEDIA + "history_with_login";//新订购历史
    public static final String PAGE_PATH_FULLSCREEN_GROUP = GROUP_MEDIA + "fullscreen_group";//筛选容器
    public static final String PAGE_PATH_RANK = GROUP_MEDIA + "rank";//排行榜
    /**
     * openDetail and openDetailDefault open this path; the two other detail paths below take only
     * the media id and the backhome flag.
     */
    public static final String PAGE_PATH_MEDIA_DETAIL = GROUP_MEDIA + "detail";//新媒资详情
    public static final String PAGE_PATH_MEDIA_DETAIL_KNOWLEDGE = GROUP_MEDIA + "detail_knowledge";//新媒资详情
    public static final String PAGE_PATH_MEDIA_DETAIL_BESTV = GROUP_MEDIA + "detail_bestv";//新媒资详情
    public static final String PAGE_PATH_MEDIA_ALL_CHANNEL = GROUP_MEDIA + "all_channel";//全部直播
    /**
     * Reached from openVideoPlay, openVideoPlayFull and openVideoPlayList, each sending a
     * different set of extras to the same path.
     */
    public static final String PAGE_PATH_MEDIA_VIDEO_PLAY = GROUP_MEDIA + "video_play";//视频播放
    public static final String PAGE_PATH_ANCHOR_PLAY = GROUP_MEDIA + "anchor_play";//视频播放
    public static final String PAGE_PATH_ACTOR = GROUP_MEDIA + "actor";//主播
    public static final String PAGE_PATH_MEDIA_YOUKU_VIDEO_PLAY = GROUP_MEDIA + "youku_video_play";//优酷视频播放
    public static final String PAGE_PATH_NEWSHOME = GROUP_MEDIA + "newshome";//新闻页面
    public static final String PAGE_CHILD_SETTING = GROUP_MEDIA + "child_setting";//宝宝设置页面
    public static final String PAGE_PATH_MEDIA_FOODS = GROUP_MEDIA + "foods";//美食
    /**
     * Built on GROUP_VIP, so its group differs from the account detail page, which uses
     * GROUP_MEDIA_VIP.
     */
    public static final String PAGE_PATH_VIP_ORDER_LIST = GROUP_VIP + "order_list";//新订单
    public static final String PAGE_PATH_VIP_DETAIL = GROUP_MEDIA_VIP + "account_detail";//媒资版交易详情页面
    /**
     * Both webview openers target this path; only the monitor form adds adType and the
     * Serializable monitor.
     */
    public static final String PAGE_PATH_ACT_WEBVIEW = GROUP_ACT + "webview";//活动-Webview
    public static final String PAGE_PATH_ACT_ORANGE_HOME = GROUP_ORANGE_MAIN + "home_activity";//桔子主页
    public static final String PAGE_PATH_ACT_ORANGE_PARENTSCENTER = GROUP_ORANGE_MAIN + "parents_centers_activity";//家长中心
    public static final String PAGE_PATH_ACT_REDPACKET = GROUP_ACT + "redpacket";//积分红包
    public static final String PAGE_PATH_ACT_SIGN = GROUP_ACT + "sign";//签到
    public static final String PAGE_PATH_ACT_TREASURE = GROUP_GROWTH + "treasure";//寻宝
    /**
     * Opened by openGrowthHome with an int under PAGE_GROWTH_KEY_FROM.
     */
    public static final String PAGE_GROWTH_HOME = GROUP_GROWTH + "growth_home";//成长模式首页
    public static final String PAGE_GROWTH_PLANT = GROUP_GROWTH + "planting";//种植园

    //-----------------成长模式页面key-------------------

    public static final int PAGE_GROWTH_FROM_ACTION_ENTRY = 1;
    /**
     * Together with PAGE_GROWTH_FROM_ACTION_ENTRY, these are the values meant for
     * PAGE_GROWTH_KEY_FROM; openGrowthHomeDefault uses 1, and openGrowthHome forwards any int
     * unchecked.
     */
    public static final int PAGE_GROWTH_FROM_OTHERS = 2;


    public static final String PAGE_GROWTH_KEY_FROM = "from";

    //-----------------活动页面key-------------------
    public static final String PAGE_TREASURE_KEY_AUCTIONID = "auctionId";
    /**
     * The webview openers put the url under this key, not under PAGE_COMMON_KEY_URL, so a page
     * reading "url" would find nothing there.
     */
    public static final String PAGE_WEBVIEW_KEY_URL = "webviewUrl";//webview加载url的key

    //---------------------------ROUTER-----------------------------
    public static final String WEBVIEW_ADVERT_TYPE = "adType";
    /**
     * openWebviewWithMonitor bounds its type parameter to Serializable so that any value placed
     * under this key can go into the Bundle.
     */
    public static final String WEBVIEW_MONITOR = "webview_monitor";//SERIALIZABLE

    //-----------------公共页面key----------------
    public static final String PAGE_COMMON_KEY_VIP_TYPE = "vip_type";
    /**
     * Int set only by openAccountDetail; openAccountDetailDefault sends 1.
     */
    public static final String KEY_FROM_TYPE = "from_type";//付费入口类型
    /**
     * Sent by openHomeActivity; openOrangeHome omits it entirely, so the home page sees it absent
     * rather than false.
     */
    public static final String PAGE_COMMON_KEY_RESET = "key_reset";//页面是否重置
    public static final String PAGE_COMMON_KEY_TAB_URL = "tab_url";//tab url
    public static final String PAGE_COMMON_KEY_SHOW_SEARCH = "show_search";//显示搜索
    public static final String PAGE_COMMON_KEY_MEDIA_ID = "media_id";
    public static final String PAGE_COMMON_KEY_MEDIA_IMG = "media_img";
    public static final String PAGE_COMMON_KEY_MEDIA_POSTER = "media_poster";
    public static final String PAGE_COMMON_KEY_MEDIA_AWORD = "media_aword";
    public static final String PAGE_COMMON_KEY_MEDIA_DURATION = "media_duration";
    public static final String PAGE_COMMON_KEY_IS_JSYX_YH = "is_jsyx_yh";
    public static final String PAGE_COMMON_KEY_JSYX_YH_PARAMS = "jsyx_yh_params";
    public static final String PAGE_COMMON_KEY_MEDIA_ANCHOR_NAME = "anchor_name";
    public static final String PAGE_COMMON_KEY_MEDIA_ANCHOR_ID = "anchor_id";
    public static final String PAGE_COMMON_KEY_MEDIA_ANCHOR_ICON = "anchor_icon";
    public static final String PAGE_COMMON_KEY_MEDIA_MTYPE = "media_mtype";//媒体类型
    public static final String PAGE_COMMON_KEY_PAYMENT_INFO = "payment_info";//付费信息
    /**
     * Sent as an int by openPrilaRiaByUrl and openVideoPlayFull, passed through as given rather
     * than as a boolean.
     */
    public static final String PAGE_COMMON_KEY_IS_VERTICAL = "is_vertical";//竖屏标识
    public static final String PAGE_COMMON_KEY_ACTION_TEMPLATE = "action_template ";//详情模板
    public static final String PAGE_COMMON_KEY_MEDIA_CREATE_TIME = "media_create_time";
    public static final String PAGE_COMMON_KEY_IS_FROM_HOME = "is_from_home";
    public static final String PAGE_COMMON_KEY_IS_YOUKU = "is_youku";
    /**
     * Boolean set by several openers; their Default and ByUrl overloads here pass false.
     */
    public static final String PAGE_COMMON_KEY_BACK_TO_HOME = "backhome";
    public static final String PAGE_COMMON_KEY_MEDIA_DATA = "media_data";
    /**
     * Carries an ArrayList of Parcelable via withParcelableArrayList; openSpecialPlayerTag and
     * openSpecialPlayerWithTopic pass null for it.
     */
    public static final String PAGE_COMMON_KEY_MEDIA_LIST_DATA = "list_data";//通用的一个list对象数据

    public static final String PAGE_LOCK_SETTING = GROUP_LOCK + "lock_setting";//护眼锁
    public static final String PAGE_PLAY_LOCK_SETTING = GROUP_LOCK + "play_lock_setting";//编辑锁定列表
    public static final String PAGE_PLAY_DURING_LOCK_SETTING = GROUP_LOCK + "play_during_lock_setting";//设定时段锁定
    /**
     * openPwdEntry and openPwdEntryWithDisplayType both target this path; the latter adds
     * PAGE_DISPLAY_ENTRY_KEY_TYPE.
     */
    public static final String PAGE_PSD_MANAGER_ENTRY = GROUP_LOCK + "pwd_entry_activity";//密码holer入口
    public static final String PAGE_KEY_TIME_LOCK_TYPE = "key_time_lock_type";


    /**
     * Int chosen by the caller of either password opener and passed through unchecked.
     */
    public static final String PAGE_PSD_ENTRY_KEY_TYPE = "intent_psd_type";//密码holer入口
    public static final String PAGE_DISPLAY_ENTRY_KEY_TYPE = "intent_display_type";//密码holer入口

    public static final String PAGE_HEALTH_ENTRY = GROUP_LOCK + "health_entry";//护眼锁

    /**
     * Looked up by getTimeLockService with a context-free navigation() whose result is cast, so
     * the string must match, character for character, the path the service is registered under.
     */
    public static final String TIME_LOCK_SERVICE = "/lock/" + "/time_lock_service";
    /**
     * Used the same way by getPlayLockService.
     */
    public static final String PLAY_LOCK_SERVICE = "/lock/" + "/play_lock_service";

    //----------------------美食key-------------------------//
    public static final String PAGE_FOODS_KEY_RECIPE_INDEX = "recipe_index";

    //-----------------列表页面参数key----------------
    public static final String PAGE_RECIPE_LIST_KEY_RECIPE_NAME = "recipe_name";//名称
    /**
     * Shared by openRecipeDetail and openRecipeList, both sending an int.
     */
    public static final String PAGE_RECIPE_DETAIL_KEY_RECIPE_ID = "recipe_id";//id
    /**
     * Boolean set only by openRetrieveList.
     */
    public static final String PAGE_RETRIEVE_LIST_KEY_STAFF = "staff";
    /**
     * Cached result of getTimeLockService, null until the first lookup. Being public and
     * non-final, any caller can replace it, and setting it back to null makes the next getter call
     * look the service up again.
     */
    public static TimeLockWrapService timeLockWrapService = null;
    /**
     * Cache for getPlayLockService, under the same rule that null means not yet fetched.
     */
    public static PlayLockService playLockService = null;

    /**
     * Sends only the anchor id, as a String; openPrilaRiaByUrl and openVideoPlayFull put an anchor
     * id under the same key as an int, so readers differ by route.
     */
    public static void openActor(Context ctx, String anchorId) {
        ARouter.getInstance().build(PAGE_PATH_ACTOR)
                .withString(PAGE_COMMON_KEY_MEDIA_ANCHOR_ID, anchorId)
                .navigation(ctx);
    }

    /**
     * The backhome flag travels as a boolean beside the anchor id; openAnchorPlayDefault passes
     * false.
     */
    public static void openAnchorPlay(Context ctx, String anchorId, boolean backHome) {
        ARouter.getInstance().build(PAGE_PATH_ANCHOR_PLAY)
                .withString(PAGE_COMMON_KEY_MEDIA_ANCHOR_ID, anchorId)
                .withBoolean(PAGE_COMMON_KEY_BACK_TO_HOME, backHome)
                .navigation(ctx);
    }

    public static void openAnchorPlayDefault(Context ctx, String anchorId) {
        openAnchorPlay(ctx, anchorId, false);
    }

    /**
     * The title may be null; openAllChannelByUrl passes null for it and false for backhome.
     */
    public static void openAllChannel(Context ctx, String url, String title, boolean backHome) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_ALL_CHANNEL)
                .withString(PAGE_COMMON_KEY_URL, url)
                .withString(PAGE_COMMON_KEY_TITLE, title)
                .withBoolean(PAGE_COMMON_KEY_BACK_TO_HOME, backHome)
                .navigation(ctx);
    }

    public static void openAllChannelByUrl(Context context, String url) {
        openAllChannel(context, url, null, false);
    }

    public static void openChildSetting(Context ctx) {
        ARouter.getInstance().build(PAGE_CHILD_SETTING)
                .navigation(ctx);
    }

    /**
     * episodeId may be null; openDetailDefault passes null for it and false for the last flag.
     */
    public static void openDetail(Context ctx, String mediaId, String episodeId, boolean isYouku) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_DETAIL)
                .withString(PAGE_COMMON_KEY_MEDIA_ID, mediaId)
                .withString(PAGE_COMMON_KEY_EPISODE_ID, episodeId)
                .withBoolean(PAGE_COMMON_KEY_IS_YOUKU, isYouku)
                .navigation(ctx);
    }

    /**
     * Same two extras as openDetailKnowledge; only the path differs.
     */
    public static void openDetailBestv(Context ctx, String mediaId, boolean backHome) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_DETAIL_BESTV)
                .withString(PAGE_COMMON_KEY_MEDIA_ID, mediaId)
                .withBoolean(PAGE_COMMON_KEY_BACK_TO_HOME, backHome)
                .navigation(ctx);
    }

    public static void openDetailKnowledge(Context ctx, String mediaId, boolean backHome) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_DETAIL_KNOWLEDGE)
                .withString(PAGE_COMMON_KEY_MEDIA_ID, mediaId)
                .withBoolean(PAGE_COMMON_KEY_BACK_TO_HOME, backHome)
                .navigation(ctx);
    }


    /**
     * Returns the cached service, or on the first call looks it up by path through ARouter and
     * caches it. If the lookup yields null, nothing is cached and the next call tries again. If it
     * yields an object of another type, the cast throws ClassCastException.
     */
    public static PlayLockService getPlayLockService() {
        if (null == playLockService) {
            playLockService = (PlayLockService) ARouter.getInstance().build(PLAY_LOCK_SERVICE).navigation();
        }
        return playLockService;
    }

    /**
     * Same lazy lookup and caching for the time lock service, kept in timeLockWrapService.
     */
    public static TimeLockWrapService getTimeLockService() {
        if (null == timeLockWrapService) {
            timeLockWrapService = (TimeLockWrapService) ARouter.getInstance().build(TIME_LOCK_SERVICE).navigation();
        }
        return timeLockWrapService;
    }

    public static void openDetailDefault(Context ctx, String mediaId) {
        openDetail(ctx, mediaId, null, false);
    }

    /**
     * Fixes user mode at 0; for example openFavoriteDefault(ctx, 2, 1) sends user_mode 0, index 2
     * and second_index 1.
     */
    public static void openFavoriteDefault(Context ctx, int type, int index) {
        openFavorite(ctx, 0, type, index);
    }

    /**
     * The type argument goes under PAGE_COMMON_KEY_INDEX and the index argument under
     * PAGE_COMMON_SECOND_KEY_INDEX, so type, not index, lands under the "index" key.
     */
    public static void openFavorite(Context ctx, int userMode, int type, int index) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_FAVORITE)
                .withInt(PAGE_COMMON_KEY_USER_MODE, userMode)
                .withInt(PAGE_COMMON_KEY_INDEX, type)
                .withInt(PAGE_COMMON_SECOND_KEY_INDEX, index)
                .navigation(ctx);
    }

    /**
     * The url argument is stored as a String under the "index" key and index under "recipe_index",
     * so the foods page finds the url under "index".
     */
    public static void openFoods(Context ctx, String url, String index) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_FOODS)
                .withString(PAGE_COMMON_KEY_INDEX, url)
                .withString(PAGE_FOODS_KEY_RECIPE_INDEX, index)
                .navigation(ctx);

    }

    /**
     * Takes no Context and calls navigation() without one, so it relies on the context ARouter was
     * initialized with to start the page.
     */
    public static void openFullImage(String url) {
        ARouter.getInstance().build(PAGE_ACT_FULL_IMAGE)
                .withString(PAGE_COMMON_KEY_URL, url)
                .navigation();
    }

    /**
     * All four values are Strings and any may be null; openNewsHome sends the same four keys to
     * the news path.
     */
    public static void openFullscreenGroup(Context ctx, String url, String name, String mediaId, String defaultTabId) {
        ARouter.getInstance().build(PAGE_PATH_FULLSCREEN_GROUP)
                .withString(PAGE_COMMON_KEY_URL, url)
                .withString(PAGE_COMMON_KEY_NAME, name)
                .withString(PAGE_COMMON_KEY_MEDIA_ID, mediaId)
                .withString(PAGE_COMMON_KEY_DEFAULT_TABID, defaultTabId)
                .navigation(ctx);
    }

    public static void openGrowthHomeDefault(Context ctx) {
        openGrowthHome(ctx, PAGE_GROWTH_FROM_ACTION_ENTRY);
    }

    /**
     * from is meant to be PAGE_GROWTH_FROM_ACTION_ENTRY or PAGE_GROWTH_FROM_OTHERS, but any int is
     * forwarded.
     */
    public static void openGrowthHome(Context ctx, int from) {
        ARouter.getInstance().build(PAGE_GROWTH_HOME)
                .withInt(PAGE_GROWTH_KEY_FROM, from)
                .navigation(ctx);
    }

    /**
     * Only the user mode goes along, as an int.
     */
    public static void openLongSearch(Context ctx, int userMode) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_LONG_SEARCH)
                .withInt(PAGE_COMMON_KEY_USER_MODE, userMode)
                .navigation(ctx);
    }

    public static void openNewsHome(Context ctx, String url, String name, String mediaId, String defaultTabId) {
        ARouter.getInstance().build(PAGE_PATH_NEWSHOME)
                .withString(PAGE_COMMON_KEY_URL, url)
                .withString(PAGE_COMMON_KEY_NAME, name)
                .withString(PAGE_COMMON_KEY_MEDIA_ID, mediaId)
                .withString(PAGE_COMMON_KEY_DEFAULT_TABID, defaultTabId)
                .navigation(ctx);

    }

    public static void openHistoryWithLogin(Context ctx) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_HISTORY_WH_LOGIN).navigation(ctx);
    }

    /**
     * The tab type goes under a literal "tab_type" key that has no constant here; openOrangeHome
     * uses the same literal.
     */
    public static void openHomeActivity(Context ctx, boolean isKeyReset, String tabType) {
        ARouter.getInstance().build(PAGE_PATH_ACT_ORANGE_HOME)
                .withBoolean(PAGE_COMMON_KEY_RESET, isKeyReset)
                .withString("tab_type", tabType)
                .navigation(ctx);
    }


    /**
     * Passes a null tab type, which still goes into the extras as a null String.
     */
    public static void openHomeReset(Context ctx, boolean isKeyReset) {
        openHomeActivity(ctx, isKeyReset, null);
    }

    /**
     * Sends only the tab type; the reset flag is absent, not false.
     */
    public static void openOrangeHome(Context ctx, String tabType) {
        ARouter.getInstance().build(PAGE_PATH_ACT_ORANGE_HOME).withString("tab_type", tabType).navigation(ctx);
    }

    public static void openParentsCenter(Context ctx) {
        ARouter.getInstance().build(PAGE_PATH_ACT_ORANGE_PARENTSCENTER).navigation(ctx);
    }

    public static void openPlanting(Context ctx) {
        ARouter.getInstance().build(PAGE_GROWTH_PLANT).navigation(ctx);
    }

    public static void openPlayDuringLockSetting(Context ctx) {
        ARouter.getInstance().build(PAGE_PLAY_DURING_LOCK_SETTING).navigation(ctx);
    }

    public static void openPlayLockSetting(Context ctx) {
        ARouter.getInstance().build(PAGE_PLAY_LOCK_SETTING).navigation(ctx);
    }

    public static void openPwdEntry(Context ctx, int type) {
        ARouter.getInstance().build(PAGE_PSD_MANAGER_ENTRY).withInt(PAGE_PSD_ENTRY_KEY_TYPE, type).navigation(ctx);
    }

    /**
     * Same as openPwdEntry, plus a display type int.
     */
    public static void openPwdEntryWithDisplayType(Context ctx, int type, int displayType) {
        ARouter.getInstance().build(PAGE_PSD_MANAGER_ENTRY).withInt(PAGE_PSD_ENTRY_KEY_TYPE, type).withInt(PAGE_DISPLAY_ENTRY_KEY_TYPE, displayType).navigation(ctx);
    }

    public static void openRank(Context ctx, String url) {
        ARouter.getInstance().build(PAGE_PATH_RANK)
                .withString(PAGE_COMMON_KEY_URL, url)
                .navigation(ctx);
    }

    public static void openRecipeDetail(Context ctx, int recipeId) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_RECIPE_DETAIL)
                .withInt(PAGE_RECIPE_DETAIL_KEY_RECIPE_ID, recipeId)
                .navigation(ctx);
    }

    public static void openRecipeList(Context ctx, int recipeId, String recipeName) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_RECIPE_LIST)
                .withInt(PAGE_RECIPE_DETAIL_KEY_RECIPE_ID, recipeId)
                .withString(PAGE_RECIPE_LIST_KEY_RECIPE_NAME, recipeName)
                .navigation(ctx);
    }

    public static void openRedPacket(Context ctx) {
        ARouter.getInstance().build(PAGE_PATH_ACT_REDPACKET).navigation(ctx);
    }

    /**
     * isShow lands under PAGE_COMMON_KEY_SHOW_SEARCH, and the tab url uses its own key rather than
     * the plain url key.
     */
    public static void openRetrieve(Context ctx, String tabUrl, String defaultTabId, boolean isShow) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_RETRIEVE)
                .withString(PAGE_COMMON_KEY_TAB_URL, tabUrl)
                .withString(PAGE_COMMON_KEY_DEFAULT_TABID, defaultTabId)
                .withBoolean(PAGE_COMMON_KEY_SHOW_SEARCH, isShow)
                .navigation(ctx);
    }

    /**
     * The index argument is stored under PAGE_COMMON_KEY_USER_MODE, not PAGE_COMMON_KEY_INDEX, and
     * mediaType goes under PAGE_COMMON_KEY_MEDIA_MTYPE.
     */
    public static void openRetrieveList(Context ctx, String url, String name, String title, boolean staff, int index, String mediaType) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_RETRIEVE_LIST)
                .withString(PAGE_COMMON_KEY_URL, url)
                .withString(PAGE_COMMON_KEY_NAME, name) //分类名称左上角显示
                .withString(PAGE_COMMON_KEY_TITLE, title) //Tab名称
                .withBoolean(PAGE_RETRIEVE_LIST_KEY_STAFF, staff)
                .withInt(PAGE_COMMON_KEY_USER_MODE, index)
                .withString(PAGE_COMMON_KEY_MEDIA_MTYPE, mediaType)
                .navigation(ctx);
    }

    /**
     * Fixes that user-mode value at 0.
     */
    public static void openRetrieveListDefault(Context ctx, String url, String name, String title, boolean staff, String mediaType) {
        openRetrieveList(ctx, url, name, title, staff, 0, mediaType);
    }

    public static void openSecondChannel(Context ctx, String url) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_SECOND_CHANNEL)
                .withString(PAGE_COMMON_KEY_URL, url)
                .navigation(ctx);
    }

    public static void openSign(Context ctx) {
        ARouter.getInstance().build(PAGE_PATH_ACT_SIGN)
                .navigation(ctx);
    }

    /**
     * index and position are ints passed through without range checks; url and topicId may be
     * null, as the overloads below show.
     */
    public static void openSpecial(Context ctx, String url, int index, int position, String topicId, boolean isYouku) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_SPECIAL)
                .withString(PAGE_COMMON_KEY_URL, url)
                .withInt(PAGE_COMMON_KEY_INDEX, index)
                .withInt(PAGE_COMMON_KEY_POSITION, position)
                .withString(PAGE_COMMON_KEY_TOPIC_ID, topicId)
                .withBoolean(PAGE_COMMON_KEY_IS_YOUKU, isYouku)
                .navigation(ctx);
    }

    /**
     * Url only: index and position 0, a null topic, and false for the last flag.
     */
    public static void openSpecialByUrl(Context ctx, String url) {
        openSpecial(ctx, url, 0, 0, null, false);
    }

    /**
     * Each of the eleven values maps to its own key, with tagMedia sent as a single Parcelable and
     * listData as a Parcelable list. Both overloads below pass 0 for index and position and null
     * for the list.
     */
    public static void openSpecialPlayer(Context ctx, String url, String topicId, boolean isTagTopic, String tagName, Parcelable tagMedia, boolean isJsyxYh, String jsyxYhParams, boolean isFromHome, int index, int position, ArrayList<Parcelable> listData) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_SPECIAL_PLAYER)
                .withString(PAGE_COMMON_KEY_URL, url)
                .withString(PAGE_COMMON_KEY_TOPIC_ID, topicId)
                .withBoolean(PAGE_SPECIAL_KEY_IS_TAG_TOPIC, isTagTopic)
                .withString(PAGE_SPECIAL_KEY_TAG_NAME, tagName)
                .withParcelable(PAGE_SPECIAL_KEY_TAG_MEDIA, tagMedia)
                .withBoolean(PAGE_COMMON_KEY_IS_JSYX_YH, isJsyxYh)
                .withString(PAGE_COMMON_KEY_JSYX_YH_PARAMS, jsyxYhParams)
                .withBoolean(PAGE_COMMON_KEY_IS_FROM_HOME, isFromHome)
                .withInt(PAGE_COMMON_KEY_INDEX, index)
                .withInt(PAGE_COMMON_KEY_POSITION, position)
                .withParcelableArrayList(PAGE_COMMON_KEY_MEDIA_LIST_DATA, listData)
                .navigation(ctx);
    }

    /**
     * List form of the same path: it sends no url or topic, but adds is_sp, which
     * openSpecialPlayer never sends.
     */
    public static void openSpecialPlayerList(Context ctx, ArrayList<? extends Parcelable> listData, boolean isFromHome, String isSp, int index, int position) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_SPECIAL_PLAYER)
                .withParcelableArrayList(PAGE_COMMON_KEY_MEDIA_LIST_DATA, listData)
                .withBoolean(PAGE_COMMON_KEY_IS_FROM_HOME, isFromHome)
                .withString(PAGE_COMMON_KEY_IS_SP, isSp)
                .withInt(PAGE_COMMON_KEY_INDEX, index)
                .withInt(PAGE_COMMON_KEY_POSITION, position)
                .navigation(ctx);
    }

    /**
     * Sets the tag-topic flag to true and passes the tag name and media; every other extra gets
     * its default.
     */
    public static void openSpecialPlayerTag(Context ctx, String url, String topicId, String tagName, Parcelable parcelable) {
        openSpecialPlayer(ctx, url, topicId, true, tagName, parcelable, false, null, false, 0, 0, null);
    }

    /**
     * Topic form, with the tag flag false and no tag data.
     */
    public static void openSpecialPlayerWithTopic(Context ctx, String url, String topicId) {
        openSpecialPlayer(ctx, url, topicId, false, null, null, false, null, false, 0, 0, null);
    }

    /**
     * Goes to PAGE_PATH_MEDIA_SPECIAL, not the player, with a null url, index and position 0, the
     * topic id, and true for openSpecial's last flag.
     */
    public static void openTagTopic(Context ctx, String pTopicId) {
        openSpecial(ctx, null, 0, 0, pTopicId, true);
    }

    /**
     * The auction id is sent as a String under auctionId.
     */
    public static void openTreasure(Context ctx, String auctionId) {
        ARouter.getInstance().build(PAGE_PATH_ACT_TREASURE)
                .withString(PAGE_TREASURE_KEY_AUCTIONID, auctionId)
                .navigation(ctx);
    }

    public static void openVerticalGroup(Context ctx, String url) {
        ARouter.getInstance().build(PAGE_PATH_VERTICAL_GROUP)
                .withString(PAGE_COMMON_KEY_URL, url)
                .navigation(ctx);
    }

    /**
     * Vertical play by url and topic id; openPrilaRiaByUrl sends the record form to the same path.
     */
    public static void openPrilaRia(Context ctx, String url, String topicId) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_VERTICAL_PLAY)
                .withString(PAGE_COMMON_KEY_URL, url)
                .withString(PAGE_COMMON_KEY_TOPIC_ID, topicId)
                .navigation(ctx);
    }

    /**
     * This shares its path with openPrilaRia. This form passes a full media record instead of
     * a url, plus the action template key. The page has to tell the two forms apart by which
     * extras are present.
     */
    public static void openPrilaRiaByUrl(Context ctx, String mediaId, long channelId, String mediaImg, String mediaPoster, String name, String mediaAword, String mediaCreateTime, String mediaDuration, String anchorName, int anchorId, String anchorIcon, String mediaMtype, ArrayList<? extends Parcelable> paymentInfo, int isVertical, String isSp, String actionTemplate) {
        // Sixteen extras go out in one Bundle: channelId is the only long, anchorId and isVertical
        // are ints, and paymentInfo is a Parcelable list.
        ARouter.getInstance().build(PAGE_PATH_MEDIA_VERTICAL_PLAY)
                .withString(PAGE_COMMON_KEY_MEDIA_ID, mediaId)
                .withLong(PAGE_COMMON_KEY_CHANNEL_ID, channelId)
                .withString(PAGE_COMMON_KEY_MEDIA_IMG, mediaImg)
                .withString(PAGE_COMMON_KEY_MEDIA_POSTER, mediaPoster)
                .withString(PAGE_COMMON_KEY_NAME, name)
                .withString(PAGE_COMMON_KEY_MEDIA_AWORD, mediaAword)
                .withString(PAGE_COMMON_KEY_MEDIA_CREATE_TIME, mediaCreateTime)
                .withString(PAGE_COMMON_KEY_MEDIA_DURATION, mediaDuration)
                .withString(PAGE_COMMON_KEY_MEDIA_ANCHOR_NAME, anchorName)
                .withInt(PAGE_COMMON_KEY_MEDIA_ANCHOR_ID, anchorId)
                .withString(PAGE_COMMON_KEY_MEDIA_ANCHOR_ICON, anchorIcon)
                .withString(PAGE_COMMON_KEY_MEDIA_MTYPE, mediaMtype)
                .withParcelableArrayList(PAGE_COMMON_KEY_PAYMENT_INFO, paymentInfo)
                .withInt(PAGE_COMMON_KEY_IS_VERTICAL, isVertical)
                .withString(PAGE_COMMON_KEY_IS_SP, isSp)
                .withString(PAGE_COMMON_KEY_ACTION_TEMPLATE, actionTemplate)
                .navigation(ctx);
    }

    /**
     * Bare form of the video play path: the media id plus the jsyx_yh flag and params, is_sp and
     * backhome; openVideoPlayDefault passes false, null, null and false for those.
     */
    public static void openVideoPlay(Context ctx, String mediaId, boolean isJsyxYh, String jsyxYhParams, String isSp, boolean backHome) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_VIDEO_PLAY)
                .withString(PAGE_COMMON_KEY_MEDIA_ID, mediaId)
                .withBoolean(PAGE_COMMON_KEY_IS_JSYX_YH, isJsyxYh)
                .withString(PAGE_COMMON_KEY_JSYX_YH_PARAMS, jsyxYhParams)
                .withString(PAGE_COMMON_KEY_IS_SP, isSp)
                .withBoolean(PAGE_COMMON_KEY_BACK_TO_HOME, backHome)
                .navigation(ctx);
    }

    public static void openVideoPlayDefault(Context ctx, String mediaId) {
        openVideoPlay(ctx, mediaId, false, null, null, false);
    }

    /**
     * The type parameter only lets any Serializable be passed as the monitor, which
     * withSerializable then puts under WEBVIEW_MONITOR.
     */
    public static <T extends Serializable> void openWebviewWithMonitor(Context ctx, String url, T monitor, String adType) {
        ARouter.getInstance().build(PAGE_PATH_ACT_WEBVIEW)
                .withString(PAGE_WEBVIEW_KEY_URL, url)
                .withString(WEBVIEW_ADVERT_TYPE, adType)
                .withSerializable(WEBVIEW_MONITOR, monitor)
                .navigation(ctx);
    }

    /**
     * Plain form that sends only the url, with no adType or monitor.
     */
    public static void openWebview(Context ctx, String url) {
        ARouter.getInstance().build(PAGE_PATH_ACT_WEBVIEW)
                .withString(PAGE_WEBVIEW_KEY_URL, url)
                .navigation(ctx);
    }

    /**
     * Checks the network first through BgImageStore and returns without navigating if the check
     * fails, giving the caller no signal; otherwise it sends the from type and the media id.
     */
    public static void openAccountDetail(Context ctx, int fromType, String mediaId) {

        if (!BgImageStore.getInstance().checkNetwork()) return;
        ARouter.getInstance().build(PAGE_PATH_VIP_DETAIL)
                .withInt(KEY_FROM_TYPE, fromType)
                .withString(PAGE_COMMON_KEY_MEDIA_ID, mediaId)
                .navigation(ctx);
    }

    /**
     * Sends from type 1 and no media id.
     */
    public static void openAccountDetailDefault(Context ctx) {
        openAccountDetail(ctx, 1, null);
    }

    /**
     * Sends the caller's from type and no media id.
     */
    public static void openAccountDetailFrom(Context ctx, int type) {
        openAccountDetail(ctx, type, null);
    }

    /**
     * Opens the order list with no extras.
     */
    public static void openOrderList(Context ctx) {
        ARouter.getInstance().build(PAGE_PATH_VIP_ORDER_LIST)
                .navigation(ctx);
    }

    /**
     * This shares its path with openVideoPlay and openVideoPlayList. It passes the same media
     * record as openPrilaRiaByUrl but has no action template.
     */
    public static void openVideoPlayFull(Context ctx, String mediaId, long channelId, String mediaImg, String mediaPoster, String name, String mediaAword, String mediaCreateTime, String mediaDuration, String anchorName, int anchorId, String anchorIcon, String mediaMtype, ArrayList<? extends Parcelable> paymentInfo, int isVertical, String isSp) {
        // Sends the same extras as openPrilaRiaByUrl except action_template, so the video play
        // page receives the record fields with no template key.
        ARouter.getInstance().build(PAGE_PATH_MEDIA_VIDEO_PLAY)
                .withString(PAGE_COMMON_KEY_MEDIA_ID, mediaId)
                .withLong(PAGE_COMMON_KEY_CHANNEL_ID, channelId)
                .withString(PAGE_COMMON_KEY_MEDIA_IMG, mediaImg)
                .withString(PAGE_COMMON_KEY_MEDIA_POSTER, mediaPoster)
                .withString(PAGE_COMMON_KEY_NAME, name)
                .withString(PAGE_COMMON_KEY_MEDIA_AWORD, mediaAword)
                .withString(PAGE_COMMON_KEY_MEDIA_CREATE_TIME, mediaCreateTime)
                .withString(PAGE_COMMON_KEY_MEDIA_DURATION, mediaDuration)
                .withString(PAGE_COMMON_KEY_MEDIA_ANCHOR_NAME, anchorName)
                .withInt(PAGE_COMMON_KEY_MEDIA_ANCHOR_ID, anchorId)
                .withString(PAGE_COMMON_KEY_MEDIA_ANCHOR_ICON, anchorIcon)
                .withString(PAGE_COMMON_KEY_MEDIA_MTYPE, mediaMtype)
                .withParcelableArrayList(PAGE_COMMON_KEY_PAYMENT_INFO, paymentInfo)
                .withInt(PAGE_COMMON_KEY_IS_VERTICAL, isVertical)
                .withString(PAGE_COMMON_KEY_IS_SP, isSp)
                .navigation(ctx);
    }

    /**
     * List form of the video play path; it matches openSpecialPlayerList key for key, and only the
     * path differs.
     */
    public static void openVideoPlayList(Context ctx, ArrayList<? extends Parcelable> listData, boolean isFromHome, String isSp, int index, int position) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_VIDEO_PLAY)
                .withParcelableArrayList(PAGE_COMMON_KEY_MEDIA_LIST_DATA, listData)
                .withBoolean(PAGE_COMMON_KEY_IS_FROM_HOME, isFromHome)
                .withString(PAGE_COMMON_KEY_IS_SP, isSp)
                .withInt(PAGE_COMMON_KEY_INDEX, index)
                .withInt(PAGE_COMMON_KEY_POSITION, position)
                .navigation(ctx);
    }

    /**
     * Stores its url argument under PAGE_COMMON_KEY_MEDIA_ID, not under the url key, together with
     * one Parcelable media record under PAGE_COMMON_KEY_MEDIA_DATA.
     */
    public static void openYoukuVideoPlay(Context ctx, String url, Parcelable mediaData) {
        ARouter.getInstance().build(PAGE_PATH_MEDIA_YOUKU_VIDEO_PLAY)
                .withString(PAGE_COMMON_KEY_MEDIA_ID, url)
                .withParcelable(PAGE_COMMON_KEY_MEDIA_DATA, mediaData)
                .navigation(ctx);
    }
}
