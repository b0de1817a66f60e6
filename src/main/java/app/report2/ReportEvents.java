/*
 * Supplies the fixed strings used to build statistics reports: clarity levels, media and video
 * types, page names, and event names. Each event getter asks AppType whether the app is the movie
 * variant, then the child variant, and otherwise uses the base name. Because the movie check comes
 * first, it wins if both checks were true. The name is worked out again on every call, so it
 * follows whatever AppType reports at that moment.
 */
package app.report2;

import app.partner.AppType;

/**
 *
 * @desc 上报的事件
 *
 */
public class ReportEvents {
	public static final String REPORTED_HOST = "http://stat.example";
	/**
	 * Clarity codes rise from "0" to "6" as the named clarity level rises.
	 */
	public static final String CLARITY_SHOT = "0";
	public static final String CLARITY_TV = "1";
	public static final String CLARITY_DVD = "2";
	public static final String CLARITY_HIGHDVD = "3";
	public static final String CLARITY_SUPERDVD = "4";
	public static final String CLARITY_S_SUPERDVD = "5";
	public static final String CLARITY_SS_SUPERDVD = "6";
	public static final String MTYPE_SHOPPINGMALL = "shoppingmall";
	/**
	 * Receivers match these media tags exactly; MEDIA_LOOK_BACK contains a space, unlike the
	 * others.
	 */
	public static final String MEDIA_SVIDEO = "vfilm";
	public static final String MEDIA_CHILDREN = "children";
	public static final String MEDIA_MOVIE = "movie";
	public static final String MEDIA_TV = "tv";
	public static final String MEDIA_CARTOON = "cartoon";
	public static final String MEDIA_VARIETY = "variety";
	public static final String MEDIA_LIVE = "live";
	public static final String MEDIA_LOOK_BACK = "look back";
	public static final String MEDIA_CAROUSEL = "carouselplay";

	/**
	 * "1" to "3" match ClickReportInfo's LONG_VIDEO, SMALL_VIDEO and LIVE. But "4" here is
	 * carousel, while ClickReportInfo's PLAY_TYPE_VIDEO is "4" and PLAY_TYPE_LOOKBACK is "6", so
	 * do not mix these codes with the PLAY_TYPE_ group.
	 */
	public static final String VIDEO_TYPE_LONG = "1";
	public static final String VIDEO_TYPE_SHORT = "2";
	public static final String VIDEO_TYPE_LIVE = "3";
	public static final String VIDEO_TYPE_CAROUSEL="4";
	public static final String VIDEO_TYPE_LOOKBACK = "5";
	public static final String VIDEO_TYPE_SHOPPING = "6";

	public static final String P2P = "dts";
	/**
	 * FUN_TV and LAUNCHER_UPLOAD hold the same string, so a receiver cannot tell them apart by
	 * value.
	 */
	public static final String FUN_TV = "fun_ott";
	public static final String LAUNCHER_UPLOAD =  "fun_ott";
	/**
	 * A static int with no initializer, so it reads 0 until assigned.
	 */
	public static int sTypeFlag;

	//以下是对应不同的apptype的统计字段

	public static String getTvAppName() {
		// Uses the same three-way check as the event getters below, with a "tv_app_" prefix
		// instead of an event suffix.
		if (AppType.isOrangeMovie()) {
			return "tv_app_orangemovie";
		} else if(AppType.isOrangeChild()) {
			return "tv_app_orangechildren";
		} else {
			return "tv_app_orange";
		}
	}

	public static String getBootstrapEvent() {
		if (AppType.isOrangeMovie()) {
			return "orangemv_bootstrap";
		} else if(AppType.isOrangeChild()) {
			return "orangechild_bootstrap";
		} else {
			return "orange_bootstrap";
		}
	}

	/**
	 * The getters below build the name from a variant prefix ("orangemv", "orangechild" or
	 * "orange") followed by the event suffix. For example, when AppType.isOrangeMovie() is false
	 * and isOrangeChild() is true, this returns "orangechild_click".
	 */
	public static String getClickEvent() {
		if (AppType.isOrangeMovie()) {
			return "orangemv_click";
		} else if(AppType.isOrangeChild()) {
			return "orangechild_click";
		} else {
			return "orange_click";
		}
	}

	public static String getDbufferEvent() {
		if (AppType.isOrangeMovie()) {
			return "orangemv_dbuffer";
		} else if(AppType.isOrangeChild()) {
			return "orangechild_dbuffer";
		} else {
			return "orange_dbuffer";
		}
	}

	public static String getCollectEvent() {
		if (AppType.isOrangeMovie()) {
			return "orangemv_collect";
		} else if(AppType.isOrangeChild()) {
			return "orangechild_collect";
		} else {
			return "orange_collect";
		}
	}

	public static String getFbufferEvent() {
		if (AppType.isOrangeMovie()) {
			return "orangemv_fbuffer";
		} else if(AppType.isOrangeChild()) {
			return "orangechild_fbuffer";
		} else {
			return "orange_fbuffer";
		}
	}

	public static String getUniversalEvent() {
		if (AppType.isOrangeMovie()) {
			return "orangemv_universal";
		} else if(AppType.isOrangeChild()) {
			return "orangechild_universal";
		} else {
			return "orange_universal";
		}
	}

	public static String getSearchEvent() {
		if (AppType.isOrangeMovie()) {
			return "orangemv_search";
		} else if(AppType.isOrangeChild()) {
			return "orangechild_search";
		} else {
			return "orange_search";
		}
	}

	public static String getSettingEvent() {
		if (AppType.isOrangeMovie()) {
			return "orangemv_setting";
		} else if(AppType.isOrangeChild()) {
			return "orangechild_setting";
		} else {
			return "orange_setting";
		}
	}

	public static String getPayClickEvent() {
		if (AppType.isOrangeMovie()) {
			return "orangemv_pay_click";
		} else if(AppType.isOrangeChild()) {
			return "orangechild_pay_click";
		} else {
			return "orange_pay_click";
		}
	}

	public static String getPlayFailedEvent() {
		if (AppType.isOrangeMovie()) {
			return "orangemv_playfailed";
		} else if(AppType.isOrangeChild()) {
			return "orangechild_playfailed";
		} else {
			return "orange_playfailed";
		}
	}

	public static String getPlayEvent() {
		if (AppType.isOrangeMovie()) {
			return "orangemv_play";
		} else if(AppType.isOrangeChild()) {
			return "orangechild_play";
		} else {
			return "orange_play";
		}
	}


	public static String getPlayTimeEvent() {
		if (AppType.isOrangeMovie()) {
			return "orangemv_playtm";
		} else if(AppType.isOrangeChild()) {
			return "orangechild_playtm";
		} else {
			return "orange_playtm";
		}
	}

	public static String getRelateEvent() {
		if (AppType.isOrangeMovie()) {
			return "orangemv_relate";
		} else if(AppType.isOrangeChild()) {
			return "orangechild_relate";
		} else {
			return "orange_relate";
		}
	}

	/**
	 * Returns "1" in every branch, so the result does not depend on AppType even though the checks
	 * still run.
	 */
	public static String getDefaultCode() {
		if (AppType.isOrangeMovie()) {
			return "1";
		} else if(AppType.isOrangeChild()) {
			return "1";
		} else {
			return "1";
		}
	}

	public static final String WASU_HOME_PAGE = "funorange-homepage";
	public static final String WASU_ANCHOR_LIST_PAGE = "funorange-anchorlist";
	public static final String WASU_ANCHOR_PAGE = "funorange-anchorpage";
	public static final String WASU_SPECIAL_PAGE = "funorange-specialseriespage";
	public static final String WASU_CHANNEL_PAGE = "funorange-channelpage";
	public static final String WASU_VIDEO_PLAY_PAGE = "funorange-vedioplaypage";


	/**
	 * Follows the same prefix rule; on the base variant it returns "orange_stuck".
	 */
	public static String getStuckEvent() {
		if (AppType.isOrangeMovie()) {
			return "orangemv_stuck";
		} else if(AppType.isOrangeChild()) {
			return "orangechild_stuck";
		} else {
			return "orange_stuck";
		}
	}
}
