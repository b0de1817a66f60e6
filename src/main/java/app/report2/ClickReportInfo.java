/*
 * Holds the values sent with click and exposure reports, along with the string codes that callers
 * store in them. One shared object is reached through getInstance, which creates it on first use.
 * Callers fill fields through setters, read them through getters, and clear most of them with
 * reset between reports. copyReportInfo copies the singleton's floor, level and highlight fields
 * into a fresh object, so a report keeps them after the shared object changes. Every code is a
 * String, so callers must compare with equals, and several constant groups reuse the same values.
 */
package app.report2;

import android.text.TextUtils;

/**
 * 点击/曝光上报字段
 */
public class ClickReportInfo {

	public static final String EMPTY = "";

	public static final String MEDIA_TOPIC_SLIDE = "2";
	public static final String MEDIA_TOPIC_GROUP = "3";
	public static final String MEDIA_TOPIC_ANCHOR = "4";
	public static final String MEDIA_TOPIC_VIDEO = "5";

	public static final String MEDIA_IN_SPECIAL = "1";
	public static final String MEDIA_OUT_SPECIAL = "7";
	public static final String MEDIA_USER_GUIDE_AD = "6";

	public static final String MEDIA_SOURCE_FUN = "0";
	public static final String MEDIA_SOURCE_YK = "1";

	/**
	 * These three values ("1", "2", "3") equal VIDEO_TYPE_LONG, VIDEO_TYPE_SHORT and
	 * VIDEO_TYPE_LIVE in ReportEvents, so the two groups can be compared directly.
	 */
	public static final String LONG_VIDEO = "1";
	public static final String SMALL_VIDEO = "2";
	public static final String LIVE = "3";

	/**
	 * playFlag does not use these codes: setPlayFlag(true) stores "1" for a paid video, while FREE
	 * is also "1". Keep the two schemes apart when reading either field.
	 */
	public static final String FREE = "1";
	public static final String NO_FREE = "2";

	/**
	 * Click-type codes are unique within the CLICK_TYPE_ group but are not declared in numeric
	 * order. They fall into two ranges: small numbers up to "116", and six-digit codes from
	 * "200001" to "200016". Before adding a code, search the whole list for its value.
	 */
	public static final String CLICK_TYPE_SPECIAL = "1";// 专题
	public static final String CLICK_TYPE_GROUP = "2";// 章节
	public static final String CLICK_TYPE_ANCHOR = "3"; // 主播
	public static final String CLICK_TYPE_VIDEO = "4";// 视频
	public static final String CLICK_TYPE_SLIDE = "5"; // 滑屏
	public static final String CLICK_TYPE_MORE = "6";// 更多
	public static final String CLICK_TYPE_SEARCH = "7";// 搜索
	public static final String CLICK_TYPE_EXIT_DIALOG_SHOW = "8";// 退出弹窗显示
	public static final String CLICK_TYPE_EXIT_DIALOG_CANCEL = "9";// 退出弹窗关闭
	public static final String CLICK_TYPE_EXIT = "10";// 退出
	public static final String CLICK_TYPE_ACTION = "11";// 活动
	/**
	 * Its description matches CLICK_TYPE_OTHERS_GROWTH_ENTRY, but the two report different codes,
	 * "47" and "28", so receivers see them as separate events.
	 */
	public static final String CLICK_TYPE_ACTION_GROWTH_ENTRY = "47";// 有机天动运营位入口点击
	/**
	 * Belongs to the six-digit range declared further down, where it follows
	 * CLICK_TYPE_PARENT_REMOVE_BLOCK_LIST ("200015").
	 */
	public static final String CLICK_TYPE_ACTION_NORMAL = "200016";// 普通活动点击
	public static final String CLICK_TYPE_STEEP_UP = "12";// 上拉
	public static final String CLICK_TYPE_STEEP_DOWN = "13";// 下拉
	public static final String CLICK_TYPE_TOP_SUBSCRIBE = "14";// 顶部订阅
	public static final String CLICK_TYPE_TOP_MEMBER = "15";// 顶部开通会员
	public static final String CLICK_TYPE_MPLAY = "16";// 上屏
	public static final String CLICK_TYPE_BACKGROUND_DIALOG = "17";// 后台保活弹窗
	public static final String CLICK_TYPE_REQUEST_WAKEUP = "18";// 请求保活
	public static final String CLICK_TYPE_RIGHT_ACTION = "19";// 右侧运营位
	public static final String CLICK_TYPE_PLANTING = "20";// 种树
	public static final String CLICK_TYPE_COLLECT_ENERGY = "21";// 收取能量
	public static final String CLICK_TYPE_WATERING = "22";// 浇水
	public static final String CLICK_TYPE_MANURE = "23";// 施肥
	public static final String CLICK_TYPE_GRAB_PEST = "24";// 抓虫
	public static final String CLICK_TYPE_FRIEND_MENU = "25";// 好友菜单
	public static final String CLICK_TYPE_ANCHOR_TAB_TOP = "26";
	public static final String CLICK_TYPE_RANK_TAB_TOP = "27";
	public static final String CLICK_TYPE_OTHERS_GROWTH_ENTRY = "28";// 有机天动运营位入口点击
	public static final String CLICK_TYPE_SHARE = "29";// 通用分享
	public static final String CLICK_TYPE_V_TO_MEDIA_SHOW = "30";// 短带长提示
	public static final String CLICK_TYPE_V_TO_MEDIA_CLICK = "31";// 短带长点击
	public static final String CLICK_TYPE_TIME_LOCK_EVERY_TIME = "32";// 每次播放前密码输入
	public static final String CLICK_TYPE_TIME_LOCK_EVERY_DAY = "33";// 每日首次播放前密码输入
	public static final String CLICK_TYPE_MESSAGE_DIALOG_SHOW = "34";// 消息弹窗显示
	public static final String CLICK_TYPE_MESSAGE_DIALOG_CLICK = "35";// 消息弹窗点击
	public static final String CLICK_TYPE_MESSAGE_CENTER_CLICK = "36";// 消息中心点击
	public static final String CLICK_TYPE_MESSAGE_CLICK = "37";// 消息点击
	public static final String CLICK_TYPE_OPERATE_ACTION_SHOW = "38";// 运营位活动曝光
	public static final String CLICK_TYPE_OPERATE_ACTION_CLICK = "39";// 运营位活动点击

	/**
	 * Six-digit codes form their own range, so they never clash with the small numeric click
	 * types.
	 */
	public static final String CLICK_TYPE_HIS_LOGIN = "200001";// 绑定手机登录
	public static final String CLICK_TYPE_HIS_VIP_BUY = "200002";// 我的历史记录-会员购买
	public static final String CLICK_TYPE_HIS_BANNER = "200003";//我的历史记录-Banner点击
	public static final String CLICK_TYPE_TRY_BUTTON_CLICK = "200004";//试看内购按钮点击
	public static final String CLICK_TYPE_CHILD_SELECTOR = "200005";// 儿童模式选择按钮点击
	public static final String CLICK_TYPE_CHILD_ACT_RECOMMEND_3 = "200006";// 儿童模式更多活动点击
	public static final String CLICK_TYPE_CHILD_VIP_TAB_ENTRANCE = "200007";// 儿童模式会员tab(通道)入口点击
	public static final String CLICK_TYPE_CHILD_PARENT_CENTER = "200008";// 儿童模式家长中心进入按钮点击

	public static final String CLICK_TYPE_PARENT_CENTER_TIME_CONTROL = "200009";// 儿童模式家长中心时长管理进入按钮点击
	public static final String CLICK_TYPE_PARENT_CENTER_BLOCK_LIST = "200010";// 儿童模式家长中心屏蔽列表进入按钮点击
	public static final String CLICK_TYPE_PARENT_CENTER_CHANGE_PWD = "200011";// 儿童模式家长中心修改密码进入按钮点击
	public static final String CLICK_TYPE_PARENT_CENTER_RECORD_LIST = "200012";//播放记录点击
	public static final String CLICK_TYPE_PARENT_CENTER_UPGRADE = "200013";//版本升级点击
	public static final String CLICK_TYPE_PARENT_ADD_2_BLOCK_LIST = "200014";//添加屏蔽
	public static final String CLICK_TYPE_PARENT_REMOVE_BLOCK_LIST = "200015";//移除屏蔽

	public static final String CLICK_TYPE_OPEN_BOX = "52";// 获取宝箱
	public static final String CLICK_TYPE_TOP_VIEW_PATH_CLICK = "67";//顶部选集入口点击
	public static final String CLICK_TYPE_TOP_MESSAGE_CLICK = "68";//顶部消息入口点击
	public static final String CLICK_TYPE_TOP_ACTION_AD = "69";//顶部运营位点击
	public static final String CLICK_TYPE_GAME_VIDEO_QRCODE_SHOW = "70";//游戏视频二维码曝光
	public static final String CLICK_TYPE_MYTAB_RECEIVE_BENEFIT = "71";//我的tab领取权益
	public static final String CLICK_TYPE_MYTAB_ACCOUNT_INFO = "72";//我的tab个人信息
	public static final String CLICK_TYPE_CHECK_MORE_ANCHOR = "73";//查看更多主播

	public static final String CLICK_TYPE_MYTAB_ORDER_HISTORY = "109"; //我的tab 订单历史
	public static final String CLICK_TYPE_MYTAB_ORANGE_EDEN = "111"; //果橙乐园
	public static final String CLICK_TYPE_MYTAB_CHIP_LIBRARY = "110"; //碎片仓库
	public static final String CLICK_TYPE_MYTAB_GROWTH_TASK = "112"; //成长任务
	public static final String CLICK_TYPE_ADVERT_JILI = "113";
	public static final String CLICK_TYPE_HOME_PLAY_HISTORY = "114"; //首页界面播放历史点击
	public static final String CLICK_TYPE_DETAIL_SMILE_BANNER = "115";

	public static final String CLICK_TYPE_FULLSCREEN_TO_MEDIA = "82";//全屏下方专辑入口点击
	public static final String CLICK_TYPE_FULLSCREEN_TO_ANCHOR = "83";//全屏下方主播入口点击
	public static final String CLICK_TYPE_FULLSCREEN_TO_SHARE = "84";//全屏下方分享点击
	public static final String CLICK_TYPE_FULLSCREEN_TO_MORE = "85";//全屏下方更多点击
	public static final String CLICK_TYPE_FULLSCREEN_CHANGE_PLAY_MODE = "86";//全屏部分播放模式切换
	public static final String CLICK_TYPE_FULLSCREEN_CHANGE_PLAYER_SIZE = "87";//全屏部分改变播放比例
	public static final String CLICK_TYPE_FULLSCREEN_CHANGE_PLAYER_CLARITY = "88";//全屏部分改变清晰度
	public static final String CLICK_TYPE_FULLSCREEN_PLAYLIST = "89";//全屏部分播放列表
	public static final String CLICK_TYPE_FULLSCREEN_CHANGE_PLAYER_SPEED = "116";//播放器速度

	public static final String CLICK_TYPE_ENTRY_FRIEND_PLANT = "40";//好友种树入口
	public static final String CLICK_TYPE_EVENT_RANDOM = "41";//随机事件
	public static final String CLICK_TYPE_EVENT_WATERING = "42";//浇水
	public static final String CLICK_TYPE_EVENT_MANURE = "43";//施肥
	public static final String CLICK_TYPE_EVENT_LIKE = "44";//点赞
	public static final String CLICK_TYPE_EVENT_FOLLOW = "45";//关注
	public static final String CLICK_TYPE_EVENT_CANCEL_FOLLOW = "46";//取消关注
	public static final String CLICK_TYPE_SVIDEO_LINK_TO_MEDIA = "105";//短视频关联专辑
	public static final String CLICK_TYPE_RETRIEVE_LIST_CLICK = "106";//消失的列表进入
	public static final String CLICK_TYPE_ACTIVITY_FIRST_FLOOR = "107";//活动一楼图标点击
	public static final String CLICK_TYPE_ACTIVITY_BANNER_MPLAY = "108";//活动banner播放

	public static final String CLICK_TYPE_ANCHOR_PAGE_TO_MEDIA = "80";//主播页视频暂停专辑点击上报
	public static final String CLICK_TYPE_ANCHOR_PAGE_TO_GUESS = "81";//主播页视频暂停猜你喜欢点击上报
	public static final String CLICK_TYPE_SET_CHILDREN_LOCK_OPEN = "75";//儿童锁开启点击
	public static final String CLICK_TYPE_SET_CHILDREN_LOCK_CLOSE = "76";//关闭儿童锁点击
	public static final String CLICK_TYPE_SET_CHILDREN_INFO_SETTING = "77";//信息设置点击/或者设置修改按钮
	public static final String CLICK_TYPE_MEDIA_PHONE_VIEW = "74";
	public static final String CLICK_TYPE_ENTER_RECIPE_DETAIL = "78";//进入菜肴详情页
	public static final String CLICK_TYPE_ENTER_RECIPE_STEP = "79";//进入具体步骤播放

	/**
	 * Unlike the numeric codes around them, these constants are readable Chinese labels, sent as
	 * text rather than as codes.
	 */
	public static final String TAB_SEARCH = "搜索结果";
	public static final String V_TO_MEDIA = "短带长";
	public static final String TAB_STAR = "演员/明星";
	public static final String OPERATE_ACTION = "运营活动";
	public static final String RECOMMEND_ANCHOR = "关联主播";
	public static final String MESSAGE_CENTET = "消息中心";
	public static final String TIME_LOCK_SETTING = "时间锁";
	/**
	 * Fills the gap in the CLICK_WAY_ codes declared below, which use "1", "3", "4" and "5".
	 */
	public static final String CLICK_WAY_SVIDEO_ZAN = "2";
	public static final String CLICK_TYPE_TO_ORANGE_TREASURE = "97";//跳转到宝箱页面
	public static final String CLICK_TYPE_ORANGE_TREASURE_RULE = "98";//宝箱规则说明弹窗

	public static final String CLICK_TYPE_ORANGE_TREASURE_RECORD = "99";//宝箱记录弹窗
	public static final String CLICK_TYPE_ORANGE_PLANT_PET = "100";//小窗口种植-果橙养宠
	public static final String CLICK_TYPE_ORANGE_PLANT_PET_EAT = "101";//小窗口种植-果橙养宠-进入吃草模式
	public static final String CLICK_TYPE_ORANGE_PLANT_PET_PLAY = "102";//小窗口种植-果橙养宠-进入玩耍模式
	public static final String CLICK_TYPE_ORANGE_PLANT_PET_TRAIN = "103";//小窗口种植-果橙养宠-进入锻炼模式
	public static final String CLICK_TYPE_ORANGE_PLANT_STEAL_ENERGY = "104";//小窗口种植-去窃取能量

	public static final String CLICK_TYPE_AD_QR_SHOW = "66";//小窗口推广二维码
	public static final String CLICK_TYPE_ORANGE_VIDEO_SHARE = "57";//果橙频道 视频分享
	public static final String CLICK_TYPE_ORANGE_VIDEO_MSG = "58";//果橙频道 视频留言
	public static final String CLICK_TYPE_USER_GUIDE_AD = "59";
	public static final String CLICK_TYPE_APP_START_DIALOG_SHOW = "60";//开机弹窗曝光
	public static final String CLICK_TYPE_APP_START_DIALOG_CLICK = "61";//开机弹窗点击
	public static final String CLICK_TYPE_FOLLOW_CLICK = "62";//关注点击
	public static final String CLICK_TYPE_TOP_FOLLOW_CLICK = "63";//顶部关注点击
	public static final String CLICK_TYPE_PLAY_TO_HOME = "64";//播出页跳转首页
	public static final String CLICK_TYPE_END_BRAND_AD_SHOW = "65";//片尾品牌广告位

	public static final String CLICK_TYPE_ACTION_BANNER = "50";
	public static final String CLICK_TYPE_ACTION_LIST_PAGE = "51";

	public static final String CLICK_TYPE_VV_ACTION_SHOW = "48";//VV运营位图片曝光
	public static final String CLICK_TYPE_VV_ACTION_CLICK = "49";//VV运营位图片点击

	public static final String CLICK_TYPE_AD_ENERGY = "55";//果橙翻牌能量

	public static final String CLICK_TYPE_EVENT_SAY_HELLO = "53";//打招呼
	public static final String CLICK_TYPE_EVENT_SEND_HELLO_MSG = "54";//发送打招呼消息

	public static final String CLICK_TYPE_TO_CHILDREN_MODE = "90";//进入儿童模式
	public static final String CLICK_TYPE_EXIT_CHILDREN_MODE = "91";//退出儿童模式

	public static final String CLICK_TYPE_ORANGE_FRIEND_SHARE = "56";

	//竖屏推荐
	public static final String CLICK_TYPE_VERTICAL_UP_TO_TABLE = "95";//竖屏推荐-上箭头->基础页面
	public static final String CLICK_TYPE_HOME_ADVERT_HIDE = "96";//首页广告位关闭
	public static final String CLICK_TYPE_VERTICAL_DOWN_TO_ANCHOR = "94";//竖屏推荐-下箭头->播出页

	public static final String CLICK_TYPE_HOME_PROXY_NOT_AGREE = "93";
	public static final String CLICK_TYPE_HOME_PROXY_AGREE = "92";

	/**
	 * Exposure and click reports are told apart by "0" versus "1".
	 */
	public static final String RECOMMEND_SHOW = "0";// 曝光上报
	public static final String RECOMMEND_CLICK = "1";// 点击上报

	public static final String WATCH_NORMAL = "1";// 正式观看
	public static final String WATCH_TRY = "2";// 试看

	public static final String CLICK_BY_OK = "1";// 手势OK
	public static final String CLICK_BY_MENU = "2";// 手势MENU

	/**
	 * PLAY_BY_NORMAL and PLAY_TYPE_MEDIA both hold "1", so a stored "1" cannot show which constant
	 * set it. The PLAY_TYPE_ codes are "1", "2", "4", "5" and "6"; no constant names "3", yet
	 * isPlayTypeValid accepts it.
	 */
	public static final String PLAY_BY_NORMAL = "1";// 正常播放
	public static final String PLAY_TYPE_MEDIA = "1";// vod类型
	public static final String PLAY_TYPE_LIVE = "2";// live类型
	public static final String PLAY_TYPE_WINDOW = "5";// 小窗口
	public static final String PLAY_TYPE_VIDEO = "4";// 单视频
	public static final String PLAY_TYPE_LOOKBACK = "6";// lookback类型

	/**
	 * The favourite source codes run from "1" to "5" with no gaps.
	 */
	public static final String FAV_MEDIA = "1";// 专辑收藏
	public static final String FAV_SPECIAL = "2";// 专题收藏
	public static final String FAV_ANCHOR_FROM_ANCHOR = "3";// 从主播收藏
	public static final String FAV_ANCHOR_FROM_VIDEO = "4";// 从视频收藏
	public static final String FAV_MPLAY = "5";// 上屏收藏

	public static final String CLICK_WAY_FAVORITE = "1";
	public static final String CLICK_WAY_MEDIA_COLLECT = "3";
	public static final String CLICK_WAY_UN_FAVORITE = "4";
	public static final String CLICK_WAY_UN_COLLECT = "5";
	/**
	 * Most instance fields start as "", so their getters return an empty string rather than null
	 * until a setter stores something else.
	 */
	public String video = "";// 点击的视频id
	public String payType = "";
	public String level1 = "";
	public String level2 = "";
	public String videoClass = "";
	public String mediaId = "";
	public String contentId = "";// 视频id
	public String sceneId = "";
	public String isHp = "";
	public String floor = "";
	public String floor1 = "";
	/**
	 * Unlike its neighbours, floor2 has no initializer and starts as null; reset leaves it
	 * unchanged, and toString prints it as "null" until it is set.
	 */
	public String floor2;
	public String addr = "";
	public String payPkType = "";
	public String refer = "";
	/**
	 * reset does not clear category, so a category set for one report stays in place for the next.
	 */
	public String category = "";
	public String clickType = "";
	/**
	 * Static, so one value is shared by the singleton, every copy and every other instance. It
	 * starts as null, and reset does not touch it.
	 */
	public static String sharedInfo;
	public String playType = "";
	public String extra = "";
	public String subType = "";
	public String tag = "";
	public String pageName = "";
	public String source = "";
	public String channel = "";
	/**
	 * Starts as "0", the same value reset and both setPlayFlag overloads use for the not-paid
	 * case.
	 */
	public String playFlag = "0";
	/**
	 * Public as well as lazily created, so code can also read or replace the singleton through
	 * this field directly.
	 */
	public static ClickReportInfo instance = null;

	/**
	 * Snapshots the six location fields (isHp, floor, floor1, floor2, level1, level2) of the
	 * shared object into a new instance; every other field keeps its default, such as playFlag
	 * "0". It calls getInstance, so it creates the singleton if none exists. Strings are
	 * immutable, so later setter calls on the singleton never change the copy.
	 */
	public static ClickReportInfo copyReportInfo() {
		ClickReportInfo old = ClickReportInfo.getInstance();
		ClickReportInfo newInfo = new ClickReportInfo();
		newInfo.isHp = old.isHp;
		newInfo.floor = old.floor;
		newInfo.floor1 = old.floor1;
		newInfo.floor2 = old.floor2;
		newInfo.level1 = old.level1;
		newInfo.level2 = old.level2;
		return newInfo;
	}

	/**
	 * 获得单例对象。
	 * 
	 * @return ClickReportInfo
	 */
	public static ClickReportInfo getInstance() {

		// Created on the first call; every later call returns the same object until something
		// assigns the public instance field.
		if (instance == null) {
			instance = new ClickReportInfo();
		}
		return instance;
	}

	/**
	 * 获取当前播放的视频id。
	 * @return video
	 */
	public String getVideo() {
		return this.video;
	}

	public String getVideoClass() {
		return this.videoClass;
	}

	/**
	 * 当前播放类型是否为有效类型
	 * @return 是否有效
	 */
	public boolean isPlayTypeValid() {
		// Accepts play types "1" (media), "5" (window), "2" (live) and the unnamed "3"; "4"
		// (video), "6" (lookback), "" and null all give false. equalsIgnoreCase is called on the
		// constant, so a null play type returns false instead of throwing. For example, after
		// setPlayType("4") this returns false.
		if (PLAY_TYPE_MEDIA.equalsIgnoreCase(this.getPlayType())
				|| PLAY_TYPE_WINDOW.equalsIgnoreCase(this.getPlayType())
				|| PLAY_TYPE_LIVE.equalsIgnoreCase(this.getPlayType())
				|| "3".equalsIgnoreCase(this.getPlayType())) {
			return true;
		}
		return false;
	}

	/**
	 * Clears the per-report fields back to their defaults. It leaves floor2, category, the static
	 * sharedInfo and every field declared after toString unchanged, so those carry over into the
	 * next report unless set again.
	 */
	public void reset() {
		this.clickType = "";
		this.video = "";
		this.payType = "";
		this.level1 = "";
		this.level2 = "";
		this.videoClass = "";
		this.mediaId = "";
		this.contentId = "";
		this.isHp = "";
		this.addr = "";
		this.payPkType = "";
		this.refer = "";
		this.floor = "";
		this.floor1 = "";
		this.playType = "";
		this.pageName = "";
		this.extra = "";
		this.subType = "";
		this.tag = "";
		this.source = "";
		this.sceneId = "";
		this.channel = "";
		// Restores "0" rather than "", matching the field's initial value.
		this.playFlag = "0";
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	/**
	 * Turns null or "" into "0", so getPlayFlag never returns an empty flag through this path; any
	 * other string, such as "1", is stored unchanged.
	 */
	public void setPlayFlag(String playFlag) {
		if (TextUtils.isEmpty(playFlag)) {
			this.playFlag = "0";
		} else {
			this.playFlag = playFlag;
		}
	}

	public void setPlayFlag(boolean isPayVideo){
		// Maps true to "1" and false to "0".
		this.playFlag = isPayVideo ? "1" : "0";
	}


	public void setClickType(String clickType) {
		this.clickType = clickType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	/**
	 * 设置当前播放的视频
	 * @param contentId
	 */
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * 设置楼层信息。
	 * @param floor 楼层信息。
	 */
	public void setFloor(String floor) {
		this.floor = floor;
	}

	/**
	 * 设置楼层几级信息。
	 * @param floor1 楼层几级信息。
	 */
	public void setFloor1(String floor1) {
		this.floor1 = floor1;
	}

	/**
	 * 设置楼层几点几级信息。
	 * @param floor2 楼层几点几级信息。
	 */
	public void setFloor2(String floor2) {
		this.floor2 = floor2;
	}

	/**
	 * 设置是否是精彩片段
	 * @param isHp 是否是精彩片段
	 */
	public void setIsHp(String isHp) {
		this.isHp = isHp;
	}

	/**
	 * 设置播放类型
	 * @param playType 播放类型
	 */
	public void setPlayType(String playType) {
		this.playType = playType;
	}

	/**
	 * 设置专题维度信息。
	 * @param level1 专题维度信息。
	 */
	public void setLevel1(String level1) {
		this.level1 = level1;
	}

	/**
	 * 设置专题维度信息
	 * @param level2 专题维度信息
	 */
	public void setLevel2(String level2) {
		this.level2 = level2;
	}

	/**
	 * 设置自定义参数
	 * @param tag 自定义参数
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * 设置频道分类
	 * @param category 频道分类
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * 设置上一级页面
	 * @param refer 上一级页面
	 */
	public void setRefer(String refer) {
		this.refer = refer;
	}

	/**
	 * 设置付费类型
	 * @param payPkType
	 */
	public void setPayPkType(String payPkType) {
		this.payPkType = payPkType;
	}

	/**
	 * 设置订阅类型
	 * @param payType 订阅类型
	 */
	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * 获得楼层描述。
	 * @return addr
	 */
	public String getAddr() {
		return this.addr;
	}

	public void setSceneId(String SceneId) {
		this.sceneId = SceneId;
	}

	public String getPlayFlag() {
		return this.playFlag;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public String getClickType() {
		return this.clickType;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getSubType() {
		return this.subType;
	}

	public void setVideoClass(String videoClass) {
		this.videoClass = videoClass;
	}

	public String getContentId() {
		return this.contentId;
	}

	public String getSource() {
		return this.source;
	}

	public String getFloor() {
		return this.floor;
	}

	public String getFloor1() {
		return this.floor1;
	}

	public String getFloor2() {
		return this.floor2;
	}

	public String getIsHp() {
		return this.isHp;
	}

	public String getPlayType() {
		return this.playType;
	}

	public String getLevel1() {
		return this.level1;
	}

	public String getLevel2() {
		return this.level2;
	}

	public String getTag() {
		return this.tag;
	}

	public String getCategory() {
		return this.category;
	}

	public String getRefer() {
		return this.refer;
	}

	/**
	 * An instance method that returns the static field, so every instance gives the same value.
	 */
	public String getSharedInfo() {
		return sharedInfo;
	}

	public String getPayPkType() {
		return this.payPkType;
	}

	public String getPayType() {
		return this.payType;
	}

	public String getChannel() {
		return this.channel;
	}

	public String getPageName() {
		return this.pageName;
	}

	public String getExtra() {
		return this.extra;
	}

	public String getSceneId() {
		return this.sceneId;
	}

	public String getMediaId() {
		return this.mediaId;
	}

	@Override
	public String toString() {
		// Lists only thirteen of the fields, labelled in snake_case; fields such as playType,
		// refer, category and those declared below do not appear in the text.
		return "ClickReportInfo{" +
				"video='" + video + '\'' +
				", pay_pk_type='" + payPkType + '\'' +
				", pay_type='" + payType + '\'' +
				", click_type='" + clickType + '\'' +
				", level_1='" + level1 + '\'' +
				", level_2='" + level2 + '\'' +
				", video_class='" + videoClass + '\'' +
				", content_id='" + contentId + '\'' +
				", is_hp='" + isHp + '\'' +
				", floor='" + floor + '\'' +
				", floor1='" + floor1 + '\'' +
				", floor2='" + floor2 + '\'' +
				", addr='" + addr + '\'' +
				'}';
	}
    /**
     * These fields have no initializer, so they start as null or false. reset, copyReportInfo and
     * toString never touch them, which means their values last for the object's whole life.
     */
    public boolean youkuPlay;
    public String clickName;
    public String playSource;
    public String pageId;
    public String sourcePageId;
    public String pageTitle;
    public boolean inPlayPage;
    public String playPage;
    public String srcId;
    public String curAppType;
    public String mtype;
    public String exposurePage;
    public String blockId;
    public String blockName;
    public String itemSource;
    public String playMode;
    public String entrance;
    public String tabName;
    public String sourceTag;

    public void setYoukuPlay(boolean youkuPlay) {
        this.youkuPlay = youkuPlay;
    }

    public void setClickName(String clickName) {
        this.clickName = clickName;
    }

    public void setPlaySource(String playSource) {
        this.playSource = playSource;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setSourcePageId(String sourcePageId) {
        this.sourcePageId = sourcePageId;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setInPlayPage(boolean inPlayPage) {
        this.inPlayPage = inPlayPage;
    }

    /**
     * Nothing in this class assigns playPage, so it stays null unless code writes the public field
     * directly.
     */
    public String getPlayPage() {
        return playPage;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public void setCurAppType(String curAppType) {
        this.curAppType = curAppType;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    /**
     * exposurePage is never assigned in this class either, so it returns null unless the public
     * field is written directly.
     */
    public String getExposurePage() {
        return exposurePage;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
