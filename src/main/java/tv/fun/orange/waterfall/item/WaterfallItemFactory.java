/*
 * Turns an integer item type into a ready view holder for the waterfall list. A first switch picks
 * a layout resource, the layout is inflated, and a second switch on the same type wraps the
 * inflated view in a holder, sometimes also setting its item size or margins. The holder is then
 * tied to whichever host, activity or fragment, made the request. The two public overloads differ
 * only in which host they pass on. For play items the static timestamp is set in the first switch
 * and read in the second, so the log shows how long inflation and holder construction took.
 */
package tv.fun.orange.waterfall.item;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.waterfall.holder.ActionBannerItem;
import app.waterfall.holder.AnchorCardHolder;
import app.waterfall.holder.AnchorGridHolder;
import app.waterfall.holder.AnchorItem;
import app.waterfall.holder.AnchorRowHolder;
import app.waterfall.holder.AnchorTitleHolder;
import app.waterfall.holder.AutoPlayItem;
import app.waterfall.holder.ChannelEntryHolder;
import app.waterfall.holder.ChildAutoPlayItem;
import app.waterfall.holder.MediaTabsHolder;
import app.waterfall.holder.ChildVipItem;
import app.waterfall.holder.CyclePosterHolder;
import app.waterfall.holder.FloorTitleHolder;
import app.waterfall.holder.MediaCardHolder;
import app.waterfall.holder.MediaCardViewHolder;
import app.waterfall.holder.HistoryPairHolder;
import app.waterfall.holder.MediaTitleItem;
import app.waterfall.holder.WaterfallPosterHolder2;
import app.waterfall.holder.MediaViewHolder;
import app.waterfall.holder.VipLoginItem;
import app.waterfall.holder.OrangeMovieVipItem;
import app.waterfall.holder.PosterItem;
import app.waterfall.holder.FixRecommendItem;
import app.waterfall.holder.PosterItemHolder;
import app.waterfall.holder.PosterViewHolder;
import app.waterfall.holder.RankItemHolder;
import app.waterfall.holder.Refreshable;
import app.waterfall.holder.TabFollowHolder;
import app.waterfall.holder.VideoPlayItem;
import app.waterfall.holder.WaterfallCellHolder;
import app.waterfall.holder.WaterfallPairHolder;
import app.waterfall.holder.WaterfallPosterHolder;
import app.ui.waterfall.rank.HotRankHolder;
import app.ui.waterfall.rank.PosterRankHolder;
import app.ui.waterfall.rank.RankPosterViewHolder;
import app.waterfall.scroll.WaterfallRowHolder;
import app.prilaria.PrilaRiaItem;
import app.core.AppConfig;
import app.common.device.StrategyConfig;
import app.common.util.DimenUtils;
import app.core.util.LaunchTimePrinter;

import tv.fun.orange.waterfall.R;

/**
 * item项创建工厂
 */
public enum WaterfallItemFactory {
    /**
     * The single enum constant makes the factory a process-wide singleton; it keeps no
     * per-instance state, and the only field is static.
     */
    INSTANCE;

    /**
     * Milliseconds from SystemClock.elapsedRealtime(), written only for the two play item types.
     * It is set just before inflation in the first switch, read in the second switch to log the
     * inflate time, then reset to time the holder constructor. Being static, it is shared by every
     * call, and each new play item overwrites it.
     */
    public static long inflate_playitem_time;

    /**
     * Activity host: passes a null fragment, so the private method takes its inflater from the
     * activity and the holder gets setActivity.
     */
    public MediaViewHolder getItem(Activity activity, int itemType, ViewGroup parent) {
        return getItem(activity, null, itemType, parent);
    }

    /**
     * Fragment host: passes a null activity, so the inflater comes from fragment.getContext() and
     * the holder gets setFragment.
     */
    public MediaViewHolder getItem(Fragment fragment, int itemType, ViewGroup parent) {
        return getItem(null, fragment, itemType, parent);
    }

    /**
     * The two switches on itemType must stay in step, because the holder made in the second switch
     * receives the view inflated from the layout chosen in the first. Adding a type means adding a
     * case to both. When both hosts are non-null the activity wins, but the public overloads
     * always pass exactly one.
     */
    private MediaViewHolder getItem(Activity activity, Fragment fragment, int itemType, ViewGroup parent) {
        Log.d("WaterfallItemFactory", "getItem itemType:" + itemType);
        // holder stays null for any type the second switch does not match, and that null is what
        // the method returns.
        MediaViewHolder holder = null;
        // -1 marks that no layout has been chosen yet.
        int layoutRes = -1;
        LayoutInflater inflater;

        if(activity != null) {
            inflater = LayoutInflater.from(activity);
        } else {
            inflater = LayoutInflater.from(fragment.getContext());
        }

        // 根据 itemType 选择布局
        switch (itemType) {
            case MediaViewHolder.ITEM_TYPE_TITLE:
                layoutRes = R.layout.app_waterfall_item_title_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_POSTER_TITLE_2:
                layoutRes = R.layout.app_waterfall_item_poster_title2_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_VERTICAL_MEDIA:
                layoutRes = R.layout.app_waterfall_item_vertical_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_VERTICAL_PLAY:
                layoutRes = R.layout.app_scroll_vertical_play_recycle_item;
                break;
            case MediaViewHolder.ITEM_TYPE_BANNER:
                layoutRes = R.layout.waterfall_item_banner_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_YOUKU_HISTORY:
                layoutRes = R.layout.app_waterfall_item_youku_history;
                break;
            case 120001:
                layoutRes = R.layout.app_waterfall_item_tab_follow;
                break;

            case MediaViewHolder.ITEM_TYPE_FIX_ENTRY:
            case MediaViewHolder.ITEM_TYPE_POSTER_1X4:
            case MediaViewHolder.ITEM_TYPE_POSTER_1X2:
            case MediaViewHolder.ITEM_TYPE_POSTER_1X3:
            case MediaViewHolder.ITEM_TYPE_POSTER_1X6:
            case MediaViewHolder.ITEM_TYPE_BANNER_POSTER_1X3:
            case MediaViewHolder.ITEM_TYPE_POSTER_FOCUS:
            case MediaViewHolder.ITEM_TYPE_POSTER_RECOMMEND:
            case MediaViewHolder.ITEM_TYPE_FIX2_ENTRY:
            case MediaViewHolder.ITEM_TYPE_MINIPROGRAM_AD:
                // StrategyConfig.useGlide() chooses between a plain and a round variant of the
                // layout. The anchor, anchor poster, horizontal media and rank cases below use the
                // same pattern. These ten poster types share one layout and are told apart in the
                // second switch, mostly by the item size each one sets.
                if (StrategyConfig.useGlide()) {
                    layoutRes = R.layout.app_waterfall_item_poster_layout;
                } else {
                    layoutRes = R.layout.app_waterfall_item_poster_round_layout;
                }
                break;
            // Only the cycling 2x6 poster uses this layout, and it gets CyclePosterHolder below.
            case MediaViewHolder.ITEM_TYPE_CYCLE_POSTER_2X6:
                layoutRes = R.layout.app_waterfall_item_cycle_poster_layout;
                break;
            // These three types share the title poster layout, but only 2X6 and TITLE_POSTER_1X3
            // later call setItemSize, each with its own dimensions.
            case MediaViewHolder.ITEM_TYPE_POSTER_2X6:
            case MediaViewHolder.ITEM_TYPE_TITLE_POSTER_1X3:
            case MediaViewHolder.ITEM_TYPE_POSTER_TITLE:
                layoutRes = R.layout.app_waterfall_item_poster_title_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_FIX_RECOMMEND:
                layoutRes = R.layout.app_waterfall_item_fix_recommend_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_CHANNEL_ENTRY:
            // The brand check must match the one in the second switch for 2012. The
            // color-background layout is paired with PosterItem, and the other layout is paired
            // with ChannelEntryHolder.
            if ("wasu_orange".equals(AppConfig.brand)) {
                layoutRes = R.layout.app_waterfall_item_poster_entry_color_bg_layout;
            } else {
                layoutRes = R.layout.app_waterfall_item_poster_entry_layout;
            }
            break;
            case MediaViewHolder.ITEM_TYPE_LABEL_ENTRY:
                layoutRes = R.layout.app_waterfall_item_label_entry_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_PLAY_POSTER_1X3:
                layoutRes = R.layout.app_waterfall_item_play_poster_layout;
                break;
            // The three scroll types share one row layout, one holder class (WaterfallRowHolder)
            // and the same negative side margins.
            case MediaViewHolder.ITEM_TYPE_SCROLL_POSTER:
            case MediaViewHolder.ITEM_TYPE_SCROLL_STILL:
            case MediaViewHolder.ITEM_TYPE_SCROLL_ANCHOR:
                layoutRes = R.layout.app_scroll_recycle_item;
                break;

            case MediaViewHolder.ITEM_TYPE_ANCHOR:
            case MediaViewHolder.ITEM_TYPE_ANCHOR2:
                if (StrategyConfig.useGlide()) {
                    layoutRes = R.layout.app_waterfall_item_anchor_layout;
                } else {
                    layoutRes = R.layout.app_waterfall_item_anchor_round_layout;
                }
                break;
            case MediaViewHolder.ITEM_TYPE_ANCHOR_POSTER:
                if (StrategyConfig.useGlide()) {
                    layoutRes = R.layout.app_waterfall_item_anchor_poster_layout;
                } else {
                    layoutRes = R.layout.app_waterfall_item_anchor_poster_round_layout;
                }
                break;
            case MediaViewHolder.ITEM_TYPE_ANCHOR_ROW_RECT:
                layoutRes = R.layout.app_waterfall_item_anchor_row_rect_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_ANCHOR_ROW_ROUND:
                layoutRes = R.layout.app_waterfall_item_anchor_row_round_layout;
                break;
            // Both label rect types use this layout and both get AnchorCardHolder.
            case MediaViewHolder.ITEM_TYPE_ANCHOR_ROW_LABEL_RECT:
            case MediaViewHolder.ITEM_TYPE_ANCHOR_ROW_LABEL_RECT_FLOW:
                layoutRes = R.layout.app_waterfall_item_anchor_row_label_rect_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_ACTOR:
                layoutRes = R.layout.app_waterfall_item_actor_layout;
                break;

            // These four types share the vertical media layout, but MEDIA_H_2X1 later gets a
            // different item size from MEDIA_V_1X2, and MEDIA_V and LIST_MEDIA_V get none.
            case MediaViewHolder.ITEM_TYPE_MEDIA_V:
            case MediaViewHolder.ITEM_TYPE_MEDIA_V_1X2:
            case MediaViewHolder.ITEM_TYPE_LIST_MEDIA_V:
            case MediaViewHolder.ITEM_TYPE_MEDIA_H_2X1:
                layoutRes = R.layout.app_waterfall_item_media_v_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_MEDIA_H:
            case MediaViewHolder.ITEM_TYPE_LIST_MEDIA_H:
            case MediaViewHolder.ITEM_TYPE_RECIPE_LIST_MEDIA_H:
                if (StrategyConfig.useGlide()) {
                    layoutRes = R.layout.app_waterfall_item_media_h_layout;
                } else {
                    layoutRes = R.layout.app_waterfall_item_media_h_round_layout;
                }
                break;
            case MediaViewHolder.ITEM_TYPE_MEDIA_RANK_HEAD:
                layoutRes = R.layout.app_waterfall_item_rank_head_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_MEDIA_RANK:
                if (StrategyConfig.useGlide()) {
                    layoutRes = R.layout.app_waterfall_item_rank_layout;
                } else {
                    layoutRes = R.layout.app_waterfall_item_rank_round_layout;
                }
                break;
            // Both rank types use the new rank layout and both get HotRankHolder below.
            case MediaViewHolder.ITEM_TYPE_RANK_FOR_LIST:
            case MediaViewHolder.ITEM_TYPE_RANK_FOR_WATERFALL:
                layoutRes = R.layout.app_waterfall_item_rank_new_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_LONG_MEDIA_H:
                layoutRes = R.layout.waterfall_history_item_media_h_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_RANK_FOR_WATERFALL_HORIZONTAL:
                layoutRes = R.layout.app_waterfall_item_rank_horizotal_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_RANK_FOR_WATERFALL_VERTICAL:
                layoutRes = R.layout.app_waterfall_item_rank_vertical_layout;
                break;

            case MediaViewHolder.ITEM_TYPE_MY_LOGIN: // 我的中心
                layoutRes = R.layout.app_waterfall_item_mylogin_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_MY_SETTING: // 设置
                layoutRes = R.layout.app_waterfall_item_mysetting_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_MY_VIPENTRY: // 会员入口-会员
                layoutRes = R.layout.app_waterfall_item_my_vip_entry_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_MY_NOVIPENTRY: // 会员入口-非会员
                layoutRes = R.layout.app_waterfall_item_my_novip_entry_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_ORANGE_MOVIE_VIP_ENTRY: // 会员入口-橙视会员
                layoutRes = R.layout.app_waterfall_item_orange_movie_vip_entry_layout;
                break;

            case MediaViewHolder.ITEM_TYPE_AUTO_PLAY:
                layoutRes = R.layout.app_waterfall_item_auto_play_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_VIDEO_PLAY:
            case MediaViewHolder.ITEM_TYPE_RECOMMEND_PLAY: // 视频
                // Records the time just before the inflate call below; the second switch logs the
                // difference. markHomeFindPlayItem adds a launch-time mark at the same point.
                inflate_playitem_time = SystemClock.elapsedRealtime();
                LaunchTimePrinter.markHomeFindPlayItem();
                layoutRes = R.layout.app_waterfall_item_video_play_layout;
                break;
            case MediaViewHolder.ITEM_TYPE_ACTION_BANNER: // 运营的 banner
                layoutRes = R.layout.layout_action_banner_item;
                break;

            // These bare numeric types have no named constants. Each one is paired here with a
            // layout and again in the second switch with a holder class.
            case 110001:
                layoutRes = R.layout.app_waterfall_item_child_two_line_holder;
                break;
            case 110002:
                layoutRes = R.layout.child_waterfall_item_auto_play_layout;
                break;
            case 110003:
                layoutRes = R.layout.app_waterfall_item_child_rec_large_img;
                break;
            case 110004:
                layoutRes = R.layout.app_waterfall_item_child_actor;
                break;
            case 110005:
                layoutRes = R.layout.app_waterfall_item_child_filter_entry;
                break;
            case 110006:
                layoutRes = R.layout.app_waterfall_item_child_filter;
                break;
            default:
                break;
        }

        View view;
        // When a parent is given, inflating with attachToRoot false lets the parent build the
        // root's LayoutParams from its XML layout_* attributes without attaching the view; the
        // list adds the view itself later. With no parent, the root view gets no layout params
        // from the XML.
        if (parent == null) {
            view = inflater.inflate(layoutRes, null);
        } else {
            view = inflater.inflate(layoutRes, parent, false);
        }

        // Typed locals let a case call setItemSize on the concrete class while holder keeps the
        // MediaViewHolder type. They are declared once because switch cases share one scope.
        WaterfallPosterHolder posterHolder;
        PosterViewHolder titlePosterHolder;
        WaterfallPosterHolder2 verticalHolder;
        ViewGroup.MarginLayoutParams layoutParams;

        // 创建对应的 holder
        switch (itemType) {
            case MediaViewHolder.ITEM_TYPE_TITLE:
                holder = new FloorTitleHolder(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_POSTER_TITLE_2:
                holder = new WaterfallPairHolder(view, itemType, activity, fragment);
                break;
            case MediaViewHolder.ITEM_TYPE_VERTICAL_MEDIA:
                holder = new WaterfallPosterHolder2(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_VERTICAL_PLAY:
                holder = new PrilaRiaItem(view, itemType);
                // The margin cases cast the holder's root view's getLayoutParams(); those params
                // are only filled from XML when a parent was passed to the inflate above. A
                // negative margin equal to the 90px dimension on each side widens the row by that
                // amount past both edges of its parent.
                layoutParams = (ViewGroup.MarginLayoutParams)holder.getRootView().getLayoutParams();
                layoutParams.leftMargin = -DimenUtils.getPixelSize(R.dimen.dimen_90px);
                layoutParams.rightMargin = - DimenUtils.getPixelSize(R.dimen.dimen_90px);
                break;
            case MediaViewHolder.ITEM_TYPE_BANNER:
                holder = new BannerItem(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_YOUKU_HISTORY:
                holder = new HistoryPairHolder(view, itemType);
                break;
            case 120001:
                holder = new TabFollowHolder(view, itemType);
                break;

            // FIX_ENTRY shares the poster layout and holder class with the sized poster types
            // below, but keeps whatever size the holder sets by default.
            case MediaViewHolder.ITEM_TYPE_FIX_ENTRY:
                holder = new WaterfallPosterHolder(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_POSTER_1X4:
                posterHolder = new WaterfallPosterHolder(view, itemType);
                holder = posterHolder;
                // Width and height come from dimension resources turned into pixels by DimenUtils,
                // here the 1148px width and 313px height entries.
                posterHolder.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_1148px),
                        DimenUtils.getPixelSize(R.dimen.dimen_313px));
                break;
            case MediaViewHolder.ITEM_TYPE_POSTER_1X2:
                posterHolder = new WaterfallPosterHolder(view, itemType);
                holder = posterHolder;
                posterHolder.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_556px),
                        DimenUtils.getPixelSize(R.dimen.dimen_313px));
                break;
            // The braces give heightRes its own scope, because POSTER_FOCUS declares a variable
            // with the same name. On a special box the 1x3 poster uses the 366px height, otherwise
            // 313px.
            case MediaViewHolder.ITEM_TYPE_POSTER_1X3: {
                posterHolder = new WaterfallPosterHolder(view, itemType);
                holder = posterHolder;
                int heightRes = StrategyConfig.isSpecialBox() ? R.dimen.dimen_366px : R.dimen.dimen_313px;
                posterHolder.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_852px),
                        DimenUtils.getPixelSize(heightRes));
                break;
            }
            case MediaViewHolder.ITEM_TYPE_POSTER_1X6:
                posterHolder = new WaterfallPosterHolder(view, itemType);
                holder = posterHolder;
                posterHolder.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_1740px),
                        DimenUtils.getPixelSize(R.dimen.dimen_321px));
                break;
            case MediaViewHolder.ITEM_TYPE_BANNER_POSTER_1X3:
                posterHolder = new WaterfallPosterHolder(view, itemType);
                holder = posterHolder;
                posterHolder.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_852px),
                        DimenUtils.getPixelSize(R.dimen.dimen_270px));
                break;
            case MediaViewHolder.ITEM_TYPE_CYCLE_POSTER_2X6:
                holder = new CyclePosterHolder(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_POSTER_FOCUS: {
                posterHolder = new WaterfallPosterHolder(view, itemType);
                holder = posterHolder;
                // This is the reverse of POSTER_1X3: a special box gets the shorter 313px height,
                // while other devices get 361px.
                int heightRes = StrategyConfig.isSpecialBox() ? R.dimen.dimen_313px : R.dimen.dimen_361px;
                posterHolder.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_556px),
                        DimenUtils.getPixelSize(heightRes));
                break;
            }
            case MediaViewHolder.ITEM_TYPE_POSTER_2X6:
                titlePosterHolder = new PosterViewHolder(view, itemType);
                holder = titlePosterHolder;
                titlePosterHolder.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_852px),
                        DimenUtils.getPixelSize(R.dimen.dimen_478px));
                break;
            case MediaViewHolder.ITEM_TYPE_POSTER_RECOMMEND:
                posterHolder = new WaterfallPosterHolder(view, itemType);
                holder = posterHolder;
                posterHolder.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_852px),
                        DimenUtils.getPixelSize(R.dimen.dimen_417px));
                break;
            case MediaViewHolder.ITEM_TYPE_FIX_RECOMMEND:
                holder = new FixRecommendItem(view, itemType);
                break;
            // The brand choice made here decides both the layout (in the first switch) and the
            // holder class, so the two checks must agree.
            case MediaViewHolder.ITEM_TYPE_CHANNEL_ENTRY:
                if ("wasu_orange".equals(AppConfig.brand)) {
                    holder = new PosterItem(view, itemType);
                } else {
                    holder = new ChannelEntryHolder(view, itemType);
                }
                break;
            case MediaViewHolder.ITEM_TYPE_FIX2_ENTRY:
                posterHolder = new WaterfallPosterHolder(view, itemType);
                holder = posterHolder;
                posterHolder.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_556px),
                        DimenUtils.getPixelSize(R.dimen.dimen_201px));
                break;
            // The label entry has its own layout but the same poster holder class, with no item
            // size set.
            case MediaViewHolder.ITEM_TYPE_LABEL_ENTRY:
                holder = new WaterfallPosterHolder(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_TITLE_POSTER_1X3:
                titlePosterHolder = new PosterViewHolder(view, itemType);
                holder = titlePosterHolder;
                titlePosterHolder.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_556px),
                        DimenUtils.getPixelSize(R.dimen.dimen_312px));
                break;
            // These two share PosterViewHolder with the sized title poster types above but set no
            // size. PLAY_POSTER_1X3 inflates its own layout, while POSTER_TITLE uses the title
            // poster layout.
            case MediaViewHolder.ITEM_TYPE_PLAY_POSTER_1X3:
            case MediaViewHolder.ITEM_TYPE_POSTER_TITLE:
                holder = new PosterViewHolder(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_SCROLL_POSTER:
            case MediaViewHolder.ITEM_TYPE_SCROLL_STILL:
            case MediaViewHolder.ITEM_TYPE_SCROLL_ANCHOR:
                holder = new WaterfallRowHolder(view, itemType);
                layoutParams = (ViewGroup.MarginLayoutParams)holder.getRootView().getLayoutParams();
                layoutParams.leftMargin = -DimenUtils.getPixelSize(R.dimen.dimen_90px);
                layoutParams.rightMargin = - DimenUtils.getPixelSize(R.dimen.dimen_90px);
                break;

            // ANCHOR and ANCHOR2 share a layout and a holder class; only ANCHOR adds a 22px left
            // margin, so both differ only by that indent.
            case MediaViewHolder.ITEM_TYPE_ANCHOR:
                holder = new AnchorItem(view, itemType);
                layoutParams = (ViewGroup.MarginLayoutParams) holder.getRootView().getLayoutParams();
                layoutParams.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_22px);
                break;
            case MediaViewHolder.ITEM_TYPE_ANCHOR2:
                holder = new AnchorItem(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_ANCHOR_POSTER:
                holder = new AnchorTitleHolder(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_ANCHOR_ROW_RECT:
                holder = new AnchorRowHolder(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_ANCHOR_ROW_ROUND:
                holder = new AnchorGridHolder(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_ANCHOR_ROW_LABEL_RECT:
                holder = new AnchorCardHolder(view, itemType);
                break;
            // The actor type reuses AnchorItem over its own actor layout, without the margin that
            // ANCHOR adds.
            case MediaViewHolder.ITEM_TYPE_ACTOR:
                holder = new AnchorItem(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_ANCHOR_ROW_LABEL_RECT_FLOW:
                holder = new AnchorCardHolder(view, itemType);
                break;

            case MediaViewHolder.ITEM_TYPE_MEDIA_V:
            case MediaViewHolder.ITEM_TYPE_LIST_MEDIA_V:
                holder = new WaterfallPosterHolder2(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_MEDIA_V_1X2:
                verticalHolder = new WaterfallPosterHolder2(view, itemType);
                holder = verticalHolder;
                verticalHolder.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_556px),
                        DimenUtils.getPixelSize(R.dimen.dimen_347px));
                break;

            // All three horizontal media types share MediaCardViewHolder and the
            // useGlide-dependent layout.
            case MediaViewHolder.ITEM_TYPE_MEDIA_H:
            case MediaViewHolder.ITEM_TYPE_LIST_MEDIA_H:
            case MediaViewHolder.ITEM_TYPE_RECIPE_LIST_MEDIA_H:
                holder = new MediaCardViewHolder(view, itemType);
                break;
            // MEDIA_H_2X1 uses the vertical media layout and holder class despite its name, with a
            // 408px by 563px item size.
            case MediaViewHolder.ITEM_TYPE_MEDIA_H_2X1:
                verticalHolder = new WaterfallPosterHolder2(view, itemType);
                holder = verticalHolder;
                verticalHolder.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_408px),
                        DimenUtils.getPixelSize(R.dimen.dimen_563px));
                break;
            // The rank head and the rank item share RankPosterViewHolder but inflate different
            // layouts.
            case MediaViewHolder.ITEM_TYPE_MEDIA_RANK_HEAD:
                holder = new RankPosterViewHolder(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_MEDIA_RANK:
                holder = new RankPosterViewHolder(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_RANK_FOR_LIST:
            case MediaViewHolder.ITEM_TYPE_RANK_FOR_WATERFALL:
                holder = new HotRankHolder(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_LONG_MEDIA_H:
                holder = new MediaCardHolder(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_RANK_FOR_WATERFALL_HORIZONTAL:
                holder = new RankItemHolder(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_RANK_FOR_WATERFALL_VERTICAL:
                holder = new PosterRankHolder(view, itemType);
                break;

            case MediaViewHolder.ITEM_TYPE_MY_LOGIN: // 我的中心
                holder = new MediaTitleItem(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_MY_SETTING: // 设置
                holder = new PosterItemHolder(view, itemType);
                break;
            // The member and non-member VIP entry types share VipLoginItem over different layouts.
            case MediaViewHolder.ITEM_TYPE_MY_VIPENTRY: // 会员入口-会员
                holder = new VipLoginItem(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_MY_NOVIPENTRY: // 会员入口-非会员
                holder = new VipLoginItem(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_ORANGE_MOVIE_VIP_ENTRY: // 会员入口-橙视会员
                holder = new OrangeMovieVipItem(view, itemType);
                break;

            case MediaViewHolder.ITEM_TYPE_AUTO_PLAY:
                holder = new AutoPlayItem(view, itemType);
                break;
            case MediaViewHolder.ITEM_TYPE_VIDEO_PLAY:
            case MediaViewHolder.ITEM_TYPE_RECOMMEND_PLAY: // 视频
                // The first log gives the time from the mark set before inflation until now, which
                // is the inflate time. The mark is then reset, so the second log gives the
                // VideoPlayItem constructor time. Example: marked at 1000, inflate done at 1040,
                // logs 40; reset to 1040, constructor done at 1052, logs 12. The static field is
                // left holding 1040.
                Log.d("LaunchTime", "inflate_playitem_time:" + (SystemClock.elapsedRealtime() - inflate_playitem_time));
                inflate_playitem_time = SystemClock.elapsedRealtime();
                holder = new VideoPlayItem(view, itemType);
                Log.d("LaunchTime", "init_playitem_time:" + (SystemClock.elapsedRealtime() - inflate_playitem_time));
                break;
            // The mini-program ad uses the shared poster layout with the widest size, 1740px by
            // 270px, the same as the action banner.
            case MediaViewHolder.ITEM_TYPE_MINIPROGRAM_AD:
                posterHolder = new WaterfallPosterHolder(view, itemType);
                holder = posterHolder;
                posterHolder.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_1740px),
                        DimenUtils.getPixelSize(R.dimen.dimen_270px));
                break;
            // ActionBannerItem takes an Activity in its constructor, so a fragment-hosted call
            // passes fragment.getActivity() instead. The braces scope bannerItem to this case.
            case MediaViewHolder.ITEM_TYPE_ACTION_BANNER: { // 运营的 banner
                ActionBannerItem bannerItem = new ActionBannerItem(activity != null ? activity : fragment.getActivity(), view,
                        itemType);
                holder = bannerItem;
                bannerItem.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_1740px),
                        DimenUtils.getPixelSize(R.dimen.dimen_270px));
                break;
            }

            case 110001:
                holder = new MediaTabsHolder(view, itemType);
                break;
            // 110002 and 110005 build the same holder class over different layouts.
            case 110002:
                holder = new ChildAutoPlayItem(view, itemType);
                break;
            case 110003:
                holder = new Refreshable(view, itemType);
                break;
            case 110004:
                holder = new ChildVipItem(view, itemType);
                break;
            case 110005:
                holder = new ChildAutoPlayItem(view, itemType);
                break;
            case 110006:
                holder = new WaterfallCellHolder(view, itemType);
                break;
            default:
                break;
        }

        // Only a non-null holder is bound to a host. The same host-preference rule as for the
        // inflater applies: the activity if given, otherwise the fragment.
        if (holder != null) {
            if(activity != null) {
                holder.setActivity(activity);
            } else {
                holder.setFragment(fragment);
            }
        }

        // The result is null for any type without a holder case, so callers receive null rather
        // than an exception from this step.
        return holder;
    }

}
