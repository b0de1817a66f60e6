/*
 * Fixed pixel widths and per-screen item counts for the episode list's layouts, one of each per
 * layout kind.
 */
package app.episode.list;

import app.common.util.DimenUtils;

import tv.fun.orange.playerview.R;

/**
 * The widths are read from dimension resources when the class is first loaded, so application
 * resources must be ready by then, and later resource changes are not picked up.
 */
public class EpisodeLayoutConstants {
    public static final int EPISODE_COMMON_ITEM_WIDTH = DimenUtils.getPixelSize(R.dimen.dimen_101px);//剧集列表item宽度
    public static final int EPISODE_UP_DOWN_IMG_TXT_ITEM_WIDTH = DimenUtils.getPixelSize(R.dimen.dimen_408px);//剧集列表item宽度(上下排列)
    public static final int EPISODE_LEFT_RIGHT_IMG_TXT_ITEM_WIDTH = DimenUtils.getPixelSize(R.dimen.dimen_556px);//剧集列表item宽度(左右排列)
    /**
     * Both text layouts reuse the same dimension as the up-down item width.
     */
    public static final int EPISODE_TXT_SINGLE_ITEM_WIDTH = DimenUtils.getPixelSize(R.dimen.dimen_408px); //剧集列表item宽度(纯文字,单排)
    public static final int EPISODE_TXT_DOUBLE_ITEM_WIDTH = DimenUtils.getPixelSize(R.dimen.dimen_408px); //剧集列表item宽度(纯文字,双排)
    public static final int EPISODE_COMMON_ONE_SCREEN_NUM = 15;                   //一屏剧集的个数(普通布局)
    public static final int EPISODE_LEFT_RIGHT_IMG_TXT_ONE_SCREEN_NUM = 3;        //一屏剧集的个数(图左文右)
    public static final int EPISODE_UP_DOWN_IMG_TXT_ONE_SCREEN_NUM = 4;           //一屏剧集的个数(图在上文在下)
    public static final int EPISODE_TXT_SINGLE_ONE_SCREEN_NUM = 4;                //一屏选集个数(文字，单排)
    public static final int EPISODE_TXT_DOUBLE_ONE_SCREEN_NUM = 4;                //一屏选集个数(文字，双排)
}
