/*
 * Maps style-template keys to shared template objects. Each template fixes how many items a
 * waterfall row holds, the grid span and numeric layout id for each item index, what data a
 * MediaViewHolder at that index is bound to, and which indices are highlighted. The static block
 * builds one instance per key when the class initialises. It picks the orange_slide variant from
 * the home mode read at that moment. Callers get a BaseTemplate by key and ask it per index, so
 * getSpanCount, getLayoutId, bindRow and applyPaging must agree on the same index numbering. The
 * instances are shared, so a setSize call on one changes it for every later lookup of that key.
 */
package app.home.section;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.waterfall.holder.MediaViewHolder;
import app.partner.AppType;
import app.playback.config.CommonConfig;
import tv.fun.orange.base.bean.IWaterfallRowObject;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.media.bean.MediaExtend;

/**
 * Holds only static state: the key constants, the shared map, and the template classes nested
 * below; nothing here is created per row.
 */
public class TemplateRegistry {
    /**
     * Several constant names differ from their values, for example TEMPLATE_POSTERFOCUS is
     * "general27", TEMPLATE_RANK_NEW is "general35" and TEMPLATE_STAR_SCROLL is "star12", so match
     * incoming style strings against the values rather than the names.
     */
    public static final String TEMPLATE_SLIDE = "slide";
    public static final String TEMPLATE_FIXED = "fixed";
    public static final String TEMPLATE_FIXED2 = "fixed2";
    public static final String TEMPLATE_STAR = "star";
    public static final String TEMPLATE_STAR2 = "star2";
    public static final String TEMPLATE_STAR_SCROLL = "star12";
    public static final String TEMPLATE_ANCHOR = "anchor_floor";
    public static final String TEMPLATE_ANCHOR_POSTER = "general34";
    public static final String TEMPLATE_ANCHOR_POSTER2 = "general33";
    public static final String TEMPLATE_ANCHOR_RECT = "general31";
    public static final String TEMPLATE_ANCHOR_ROUND = "general32";
    public static final String TEMPLATE_ANCHOR_LABEL_RECT = "general_anchor_label";
    public static final String TEMPLATE_ANCHOR_LABEL_RECT_FLOW = "general_anchor_label_flow";
    public static final String TEMPLATE_GENERAL1 = "general1";
    public static final String TEMPLATE_GENERAL2 = "general2";
    public static final String TEMPLATE_GENERAL3 = "general3";
    public static final String TEMPLATE_GENERAL4 = "general4";
    public static final String TEMPLATE_GENERAL5 = "general5";
    public static final String TEMPLATE_GENERAL6 = "general6";
    public static final String TEMPLATE_GENERAL7 = "general7";
    public static final String TEMPLATE_GENERAL8 = "general8";
    public static final String TEMPLATE_ORANGE_HOT = "orange_hot";
    public static final String TEMPLATE_GENERAL9 = "general9";
    public static final String TEMPLATE_GENERAL10 = "general10";
    public static final String TEMPLATE_GENERAL11 = "general11";
    public static final String TEMPLATE_GENERAL12 = "general12";
    public static final String TEMPLATE_GENERAL13 = "general13";
    public static final String TEMPLATE_GENERAL14 = "general14";
    public static final String TEMPLATE_GENERAL15 = "general15";
    public static final String TEMPLATE_GENERAL16 = "general16";
    public static final String TEMPLATE_GENERAL17 = "general17";
    public static final String TEMPLATE_GENERAL18 = "general18";
    public static final String TEMPLATE_GENERAL18_EXTEND = "general18_extend";
    public static final String TEMPLATE_GENERAL19 = "general19";
    public static final String TEMPLATE_GENERAL23 = "general23";
    public static final String TEMPLATE_GENERAL24 = "general24";
    public static final String TEMPLATE_GENERAL25 = "general25";
    public static final String TEMPLATE_GENERAL26 = "general26";
    public static final String TEMPLATE_POSTERFOCUS = "general27";
    public static final String TEMPLATE_GENERAL28 = "general28";
    public static final String TEMPLATE_GENERAL29 = "general29";
    public static final String TEMPLATE_ORANGESLIDE = "orange_slide";
    public static final String TEMPLATE_VIDEO_PLAYLIST = "video_playlist";
    public static final String TEMPLATE_VIDEO_PLAY = "video_play";
    public static final String TEMPLATE_SETTING = "setting";
    public static final String TEMPLATE_VIDEO_FAVORITY = "video_favority";
    public static final String TEMPLATE_VIDEO_HISTORY = "video_history";
    public static final String TEMPLATE_ANCHOR_FAVORITY = "anchor_favority";
    public static final String TEMPLATE_RANK = "rank";
    public static final String TEMPLATE_RANK_NEW = "general35";
    public static final String TEMPLATE_ORANGE_RANK = "orange_rank";
    public static final String TEMPLATE_ORANGE_RANK_VERTICAL = "orange_rank_vertical";
    public static final String TEMPLATE_CHANNEL = "channel_entry";
    public static final String TEMPLATE_LABEL = "general36";
    public static final String TEMPLATE_VIP_ENTRY = "vip_entry";
    public static final String TEMPLATE_NOVIP_ENTRY = "novip_entry";
    public static final String TEMPLATE_ORANGE_MOVIE_VIP_ENTRY = "orange_movie_vip_entry";
    public static final String TEMPLATE_SHOW_AD = "miniprogram_ad";
    public static final String TEMPLATE_VERTICAL_PLAY = "orange_vertical_auto";
    public static final String TEMPLATE_ACTION_BANNER = "action_banner";
    public static final String TEMPLATE_DETAIL_RELATIVE = "detail_relative";
    public static final String TEMPLATE_ORANGE_VERTICAL = "orange_vertical";
    public static final String TEMPLATE_YOUKU_ACTOR = "actor";
    public static final String TEMPLATE_CHILD_REC = "general43";
    public static final String TEMPLATE_CHILD_ACTOR = "general45";
    public static final String TEMPLATE_CHILD_SELECTOR = "general44";
    public static final String TEMPLATE_CHILD_FILTER = "general41";
    public static final String TEMPLATE_TAB_FOLLOW = "tab_follow";
    public static final String TEMPLATE_HISTORY_RECOMMEND = "history_recommend";
    /**
     * One shared template object per key; HashMap.get returns null for a key the static block
     * never put, and a later put under an existing key replaces the earlier object.
     */
    public static HashMap<String, BaseTemplate> templates;

    static {
        // Only the initial capacity handed to HashMap, which grows on its own as entries are
        // added.
        int MAX_COUNT = 40;
        templates = new HashMap<>(MAX_COUNT);
        // The keys put here are all distinct, so their order has no effect. Each put creates a
        // fresh object, so a class registered under two keys gets two independent instances whose
        // sizes can diverge after setSize.
        templates.put(TEMPLATE_SLIDE, new SlideTemplate());
        templates.put(TEMPLATE_FIXED, new FixedTemplate());
        templates.put(TEMPLATE_FIXED2, new FixedTemplate2());
        templates.put(TEMPLATE_STAR, new StarPrimaryTemplate());
        templates.put(TEMPLATE_STAR2, new StarSecondaryTemplate());
        // The tag passed to StillPosterTemplate chooses its layout: "star" gives 2104 here, while
        // "still" for general23 gives 2103 and "poster" for general24 gives 2102.
        templates.put(TEMPLATE_STAR_SCROLL, new StillPosterTemplate("star"));
        templates.put(TEMPLATE_ANCHOR, new AnchorFloorTemplate());
        templates.put(TEMPLATE_ANCHOR_POSTER, new AnchorPosterTemplate());
        templates.put(TEMPLATE_ANCHOR_POSTER2, new AnchorPoster2Template());
        templates.put(TEMPLATE_ANCHOR_RECT, new AnchorPosterRectTemplate());
        templates.put(TEMPLATE_ANCHOR_ROUND, new AnchorRectTemplate());
        templates.put(TEMPLATE_ANCHOR_LABEL_RECT, new AnchorLabelTemplate());
        templates.put(TEMPLATE_GENERAL1, new General1Template());
        templates.put(TEMPLATE_GENERAL2, new General2Template());
        templates.put(TEMPLATE_GENERAL3, new General3Template());
        templates.put(TEMPLATE_GENERAL4, new General4Template());
        templates.put(TEMPLATE_GENERAL5, new General5Template());
        templates.put(TEMPLATE_GENERAL6, new General6Template());
        templates.put(TEMPLATE_GENERAL7, new General7Template());
        templates.put(TEMPLATE_GENERAL8, new General8Template());
        // orange_hot reuses the General8Template class: eight span-3 items with layout 5001, the
        // first four highlighted.
        templates.put(TEMPLATE_ORANGE_HOT, new General8Template());
        templates.put(TEMPLATE_GENERAL9, new General9Template());
        templates.put(TEMPLATE_GENERAL10, new General10Template());
        templates.put(TEMPLATE_GENERAL11, new General11Template());
        templates.put(TEMPLATE_GENERAL12, new General12Template());
        // orange_vertical reuses the General12Template class: six span-2 items with layout 4001.
        templates.put(TEMPLATE_ORANGE_VERTICAL, new General12Template());
        templates.put(TEMPLATE_GENERAL13, new General13Template());
        templates.put(TEMPLATE_GENERAL14, new General14Template());
        templates.put(TEMPLATE_GENERAL15, new General15Template());
        templates.put(TEMPLATE_GENERAL16, new General16Template());
        templates.put(TEMPLATE_GENERAL17, new General17Template());
        templates.put(TEMPLATE_GENERAL18, new General18Template());
        templates.put(TEMPLATE_GENERAL18_EXTEND, new ExtendedGeneralTemplate());
        templates.put(TEMPLATE_GENERAL19, new PosterTemplate());
        templates.put(TEMPLATE_GENERAL23, new StillPosterTemplate("still"));
        templates.put(TEMPLATE_GENERAL24, new StillPosterTemplate("poster"));
        templates.put(TEMPLATE_GENERAL25, new DetailRecTemplate());
        templates.put(TEMPLATE_GENERAL26, new LoopTemplate());
        templates.put(TEMPLATE_POSTERFOCUS, new PosterFocusTemplate());
        templates.put(TEMPLATE_GENERAL28, new SlideAnchorTemplate());
        templates.put(TEMPLATE_GENERAL29, new PersistentTemplate());
        // The home mode is read once, during class initialisation; a mode change later does not
        // swap the orange_slide entry. Mode 1 gives the seven-item variant with a span-6 slide,
        // any other mode the six-item variant with a span-9 slide.
        if (MediaViewHolder.getHomeMode() == 1) {
            templates.put(TEMPLATE_ORANGESLIDE, new OrangeSlideV2Template());
        } else {
            templates.put(TEMPLATE_ORANGESLIDE, new OrangeSlideTemplate());
        }
        templates.put(TEMPLATE_VIDEO_PLAYLIST, new VideoPlaylistTemplate());
        templates.put(TEMPLATE_VIDEO_PLAY, new VideoPlayTemplate());
        templates.put(TEMPLATE_SETTING, new SettingTemplate());
        templates.put(TEMPLATE_VIDEO_FAVORITY, new VideoFavoriteTemplate());
        templates.put(TEMPLATE_VIDEO_HISTORY, new VideoHistoryTemplate());
        templates.put(TEMPLATE_ANCHOR_FAVORITY, new AnchorFavoriteTemplate());
        templates.put(TEMPLATE_RANK, new RankTemplate());
        templates.put(TEMPLATE_RANK_NEW, new RankNewTemplate());
        templates.put(TEMPLATE_ORANGE_RANK, new OrangeRankTemplate());
        templates.put(TEMPLATE_ORANGE_RANK_VERTICAL, new OrangeRankVerticalTemplate());
        templates.put(TEMPLATE_CHANNEL, new ChannelEntryTemplate());
        templates.put(TEMPLATE_LABEL, new LabelTemplate());
        templates.put(TEMPLATE_VIP_ENTRY, new VipEntryTemplate());
        templates.put(TEMPLATE_NOVIP_ENTRY, new NoVipEntryTemplate());
        templates.put(TEMPLATE_ORANGE_MOVIE_VIP_ENTRY, new MovieVipEntryTemplate());
        templates.put(TEMPLATE_SHOW_AD, new MiniProgramAdTemplate());
        templates.put(TEMPLATE_VERTICAL_PLAY, new VerticalAutoTemplate());
        templates.put(TEMPLATE_ACTION_BANNER, new ActionBannerTemplate());
        templates.put(TEMPLATE_DETAIL_RELATIVE, new DetailRelativeTemplate());
        templates.put(TEMPLATE_YOUKU_ACTOR, new ActorTemplate());
        templates.put(TEMPLATE_CHILD_REC, new ChildRecTemplate());
        templates.put(TEMPLATE_CHILD_ACTOR, new ChildActorTemplate());
        templates.put(TEMPLATE_CHILD_SELECTOR, new ChildSelectorTemplate());
        templates.put(TEMPLATE_CHILD_FILTER, new ChildFilterTemplate());
        templates.put(TEMPLATE_TAB_FOLLOW, new ShowcaseTemplate());
        templates.put(TEMPLATE_HISTORY_RECOMMEND, new HistoryRecommendTemplate());
        new SparseIntArray();
    }

    /**
     * Base for every template: stores the item count and binds one row element per index.
     * Subclasses must give a span and layout id per index and may replace binding, index mapping,
     * padding and highlighting.
     */
    public static abstract class BaseTemplate {
        /**
         * False here; only CappedTemplate's constructor sets it true, and isFullLoad reports it.
         */
        public boolean fullLoad = false;
        /**
         * Item count the row lays out and the length fillPlaceholders pads to; set by the
         * constructor or, outside CappedTemplate, by setSize.
         */
        public int size;

        public BaseTemplate(int itemCount) {
            this.size = itemCount;
        }

        /**
         * 绑定到Holder
         * @param holder Holder对象
         * @param index 索引
         * @param rowObject 数据对象
         * @param <Row> 数据类型
         */
        public <Row extends IWaterfallRowObject<? extends Object>>
        void bindRow(MediaViewHolder holder, int index, Row rowObject) {
            // The index goes through mapIndex first, and a negative result binds nothing. The
            // element at that position is bound only if the row list exists and is long enough, so
            // index 5 on a three-element list leaves the holder untouched.
            int pos = mapIndex(index);
            if (pos < 0) {
                return;
            }
            List<? extends Object> rowDataList = rowObject.getRowData();
            if (rowDataList != null && pos < rowDataList.size()) {
                holder.bind(rowDataList.get(pos));
            }
        }

        /**
         * 补充标模块的未加载的数据项
         *
         * @param realDataList 已经加载的数据
         * @return true: 已经满了, false:未满
         */
        public <Media> boolean fillPlaceholders(List<Media> realDataList, Class<Media> cls)
                throws InstantiationException, IllegalAccessException {
            // Pads the given list with blank items until it holds size entries. With size 6 and
            // four loaded items, needSize is 2, two items are appended and false is returned. With
            // six or more items the list is unchanged and true is returned.
            if (realDataList == null || realDataList.size() < size) {
                if (realDataList == null) {
                    realDataList = new ArrayList<>(size);
                }
                int needSize = size - realDataList.size();
                while (needSize > 0) {
                    // Class.newInstance needs an accessible no-argument constructor; otherwise
                    // InstantiationException or IllegalAccessException propagates to the caller,
                    // as the signature declares.
                    Media item = cls.newInstance();
                    realDataList.add(item);
                    needSize--;
                }
                return false;
            }
            return true;
        }

        public int getSize() {
            return size;
        }

        /**
         * The default clears the highlight. Overrides call this first and then set it for their
         * chosen indices, so every other index ends up unhighlighted.
         */
        public void applyPaging(MediaViewHolder holder, int index) {
            holder.setHighlighted(false);
        }

        public boolean isFullLoad() {
            return fullLoad;
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Identity mapping; every override in this file also returns the index unchanged, so
         * bindRow's negative check only matters for a future override.
         */
        public int mapIndex(int index) {
            return index;
        }

        /**
         * 根据数据索引获取Span区域大小
         * @param index 数据索引
         * @return Span区域大小
         */
        public abstract int getSpanCount(int index);

        /**
         * 根据数据索引获取布局类型
         * @param index 数据索引
         * @return 布局类型
         */
        public abstract int getLayoutId(int index);
    }

    /**
     * Treats size as a ceiling. setSize records maxSize instead of size, getSize returns the
     * smaller of the two, fillPlaceholders never pads, and fullLoad is true.
     */
    public static abstract class CappedTemplate extends BaseTemplate {
        /**
         * Zero until setSize is called, so getSize returns 0 before then.
         */
        public int maxSize;

        public CappedTemplate(int itemCount) {
            super(itemCount);
            fullLoad = true;
        }

        @Override
        public int getSize() {
            // Smaller of the constructor's ceiling and the value last given to setSize. For
            // RankTemplate (ceiling 300), setSize(50) makes this 50 and setSize(500) makes it 300.
            return (maxSize > size)? size: maxSize;
        }

        @Override
        public void setSize(int maxSize) {
            // Does not touch size, so the count passed to the constructor stays the upper bound.
            this.maxSize = maxSize;
        }

        @Override
        public <Media> boolean fillPlaceholders(List<Media> realDataList, Class<Media> cls)
                throws InstantiationException, IllegalAccessException {
            // Reports full without looking at or changing the list.
            return true;
        }
    }

    /**
     * Registered under tab_follow: a single span-12 item with layout 120001.
     */
    public static class ShowcaseTemplate extends BaseTemplate {

        public ShowcaseTemplate() {
            super(1);
        }

        @Override
        public <Row extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder, int index, Row rowObject) {
            // Hands the holder the whole row object rather than one element of its data list;
            // mapIndex and the bounds check in the base are skipped.
            holder.bind(rowObject);
        }

        @Override
        public int getSpanCount(int index) {
            return 12;
        }

        @Override
        public int getLayoutId(int index) {
            return 120001;
        }
    }

    /**
     * Twelve items of span 2 each (12 × 2 = 24), all with layout 4001, the id General12Template
     * and General1Template also use.
     */
    public static class DetailRelativeTemplate extends BaseTemplate {
        public DetailRelativeTemplate() {
            super(12);
        }

        @Override
        public int getSpanCount(int index) {
            return 2;
        }

        @Override
        public int getLayoutId(int index) {
            return 4001;
        }
    }

    /**
     * 横幅模板(12)
     */
    public static class ActionBannerTemplate extends BaseTemplate {
        public ActionBannerTemplate() {
            super(1);
        }

        @Override
        public <Media> boolean fillPlaceholders(List<Media> realDataList, Class<Media> cls)
                throws InstantiationException, IllegalAccessException {
            // Never pads: the one item is the row object itself, not an element of a list.
            return true;
        }

        @Override
        public <Row extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder, int index, Row rowObject) {
            // Binds the row object as a whole, like ShowcaseTemplate, so no list index is checked.
            holder.bind(rowObject);
        }

        @Override
        public int getSpanCount(int index) {
            return 12;
        }

        @Override
        public int getLayoutId(int index) {
            return 7005;
        }
    }

    public static class VerticalAutoTemplate extends BaseTemplate {
        public VerticalAutoTemplate() {
            super(1);
        }

        @Override
        public <Row extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder, int index, Row rowObject) {
            // Binds the row's entire data list as one item instead of one element per index.
            holder.bind(rowObject.getRowData());
        }

        @Override
        public int getSpanCount(int index) {
            return 12;
        }

        @Override
        public int getLayoutId(int index) {
            return 9001;
        }
    }

    /**
     * 小程序广告条目(12)
     */
    public static class MiniProgramAdTemplate extends BaseTemplate {
        /**
         * Uses the base bindRow, so its single index binds the first element of the row data, if
         * there is one.
         */
        public MiniProgramAdTemplate() {
            super(1);
        }

        @Override
        public int getSpanCount(int index) {
            return 12;
        }

        @Override
        public int getLayoutId(int index) {
            return 7003;
        }
    }

    /**
     * 6005 -- VIP条目(12)
     */
    public static class MovieVipEntryTemplate extends BaseTemplate {
        /**
         * Same shape as VipEntryTemplate and NoVipEntryTemplate: one span-12 item that binds the
         * row's extra data rather than its list; only the layout id differs.
         */
        public MovieVipEntryTemplate() {
            super(1);
        }

        @Override
        public <Media> boolean fillPlaceholders(List<Media> realDataList, Class<Media> cls)
                throws InstantiationException, IllegalAccessException {
            return true;
        }

        @Override
        public <Row extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder, int index, Row rowObject) {
            // getRowDataExtra is bound, so the row's main data list is never read for this entry.
            holder.bind(rowObject.getRowDataExtra());
        }

        @Override
        public int getSpanCount(int index) {
            return 12;
        }

        @Override
        public int getLayoutId(int index) {
            return 6005;
        }
    }

    /**
     * 6004 -- VIP条目(12)
     */
    public static class NoVipEntryTemplate extends BaseTemplate {
        /**
         * Differs from VipEntryTemplate only in layout id 6004.
         */
        public NoVipEntryTemplate() {
            super(1);
        }

        @Override
        public <Media> boolean fillPlaceholders(List<Media> realDataList, Class<Media> cls)
                throws InstantiationException, IllegalAccessException {
            return true;
        }

        @Override
        public <Row extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder, int index, Row rowObject) {
            holder.bind(rowObject.getRowDataExtra());
        }

        @Override
        public int getSpanCount(int index) {
            return 12;
        }

        @Override
        public int getLayoutId(int index) {
            return 6004;
        }
    }

    /**
     * 6003 -- VIP条目(12)
     */
    public static class VipEntryTemplate extends BaseTemplate {
        /**
         * Layout 6003; the padding and binding match the other two entry templates.
         */
        public VipEntryTemplate() {
            super(1);
        }

        @Override
        public <Media> boolean fillPlaceholders(List<Media> realDataList, Class<Media> cls)
                throws InstantiationException, IllegalAccessException {
            return true;
        }

        @Override
        public <Row extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder, int index, Row rowObject) {
            holder.bind(rowObject.getRowDataExtra());
        }

        @Override
        public int getSpanCount(int index) {
            return 12;
        }

        @Override
        public int getLayoutId(int index) {
            return 6003;
        }
    }

    /**
     * 2014 -- 标签(2)
     */
    public static class LabelTemplate extends BaseTemplate {
        /**
         * Six items of span 2 (6 × 2 = 12), all with layout 2014.
         */
        public LabelTemplate() {
            super(6);
        }

        @Override
        public int getSpanCount(int index) {
            return 2;
        }

        @Override
        public int getLayoutId(int index) {
            return 2014;
        }
    }

    /**
     * 2012 -- 频道入口(3)
     */
    public static class ChannelEntryTemplate extends BaseTemplate {
        /**
         * Eight items of span 3 (8 × 3 = 24), all with layout 2012.
         */
        public ChannelEntryTemplate() {
            super(8);
        }

        @Override
        public int getSpanCount(int index) {
            return 3;
        }

        @Override
        public int getLayoutId(int index) {
            return 2012;
        }
    }

    /**
     * 竖版排行榜模板(2)
     */
    public static class OrangeRankVerticalTemplate extends BaseTemplate {
        /**
         * Six span-2 items with layout 5011, against OrangeRankTemplate's span 4 and layout 5010.
         */
        public OrangeRankVerticalTemplate() {
            super(6);
        }

        @Override
        public int getSpanCount(int index) {
            return 2;
        }

        @Override
        public int getLayoutId(int index) {
            return 5011;
        }
    }

    /**
     * 排行榜模板(4)
     */
    public static class OrangeRankTemplate extends BaseTemplate {
        /**
         * Six items of span 4 (6 × 4 = 24), all with layout 5010.
         */
        public OrangeRankTemplate() {
            super(6);
        }

        @Override
        public int getSpanCount(int index) {
            return 4;
        }

        @Override
        public int getLayoutId(int index) {
            return 5010;
        }
    }

    /**
     * 排行榜模板(4)
     */
    public static class RankNewTemplate extends BaseTemplate {
        /**
         * Same count and span as OrangeRankTemplate but layout 5007; registered under "general35".
         */
        public RankNewTemplate() {
            super(6);
        }

        @Override
        public int getSpanCount(int index) {
            return 4;
        }

        @Override
        public int getLayoutId(int index) {
            return 5007;
        }
    }

    /**
     * 排行榜模板(4)，前三项使用单独的布局
     */
    public static class RankTemplate extends CappedTemplate {
        /**
         * 300 is only the ceiling; the count shown is whatever getSize returns after setSize
         * supplies the real number.
         */
        public RankTemplate() {
            super(300);
        }

        @Override
        public int getSpanCount(int index) {
            return 4;
        }

        @Override
        public int getLayoutId(int index) {
            // Indices 0, 1 and 2 get layout 5004 and every later index 5005, so the first three
            // ranks are drawn differently.
            return (index < 3)?
                    5004: 5005;
        }
    }

    /**
     * 设置 (3)
     */
    public static class SettingTemplate extends CappedTemplate {
        /**
         * Capped at four span-3 items with layout 6002; until setSize is called getSize returns 0.
         */
        public SettingTemplate() {
            super(4);
        }

        @Override
        public int mapIndex(int index) {
            return index;
        }

        @Override
        public int getSpanCount(int index) {
            return 3;
        }

        @Override
        public int getLayoutId(int index) {
            return 6002;
        }
    }

    /**
     * 视频播放 (3 / 6)
     */
    public static class VideoPlayTemplate extends BaseTemplate {
        /**
         * Three fixed slots whose data are picked from tagged entries inside the row list, not by
         * position.
         */
        public VideoPlayTemplate() {
            super(3);
        }

        @Override
        public <Media> boolean fillPlaceholders(List<Media> realDataList, Class<Media> cls)
                throws InstantiationException, IllegalAccessException {
            // Never pads, since bindRow looks entries up by style_template rather than by
            // position.
            return true;
        }

        @Override
        public <WaterfallRow extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder,
                                                                                         int index,
                                                                                         WaterfallRow rowObject) {
            // Any exception from the lookups, casts or sublists is printed and swallowed, leaving
            // the holder as it was.
            try {
                // A missing or empty row list binds nothing for any index.
                if (rowObject.getRowData() == null || rowObject.getRowData().size() <= 0) {
                    return;
                }
                MediaExtend rowData = null;
                // Index 0 takes the first two recommend_row items, index 1 the playlist_row entry
                // itself, and index 2 recommend_row items 2 and 3; any other index binds nothing.
                switch (index) {
                    case 0:
                        rowData = findRowByTemplate(rowObject.getRowData(), "recommend_row");
                        // Needs at least two recommend items, because positions 0 and 1 are read.
                        if (rowData == null || rowData.getItems() == null || rowData.getItems().size() < 2) {
                            return;
                        }

                        // In child mode the two items are wrapped in a new MediaExtend and bound
                        // as one object. Otherwise the two-item sublist is bound and setSourceType
                        // gets 0, the sublist's start, just as index 2 passes 2 for subList(2, 4).
                        if (AppType.isOrangeChild()) {
                            MediaExtend firstItem = rowData.getItems().get(0);
                            MediaExtend secondItem = rowData.getItems().get(1);

                            MediaExtend firstExtend = new MediaExtend();
                            ArrayList<MediaExtend> items = new ArrayList<>();
                            items.add(firstItem);
                            items.add(secondItem);
                            firstExtend.setItems(items);
                            holder.bind(firstExtend);
                        } else {
                            // subList returns a view backed by the items list, so the holder sees
                            // later changes to that list.
                            List<MediaExtend> rowDataList = rowData.getItems().subList(0, 2);
                            holder.bind(rowDataList);
                            holder.setSourceType(0);
                        }
                        break;
                    case 1:
                        rowData = findRowByTemplate(rowObject.getRowData(), "playlist_row");
                        if (rowData == null || rowData.getItems() == null || rowData.getItems().size() <= 0) {
                            return;
                        }
                        holder.bind(rowData);
                        break;
                    case 2:
                        rowData = findRowByTemplate(rowObject.getRowData(), "recommend_row");
                        // Needs at least four items, because positions 2 and 3 are read.
                        if (rowData == null || rowData.getItems() == null || rowData.getItems().size() < 4) {
                            return;
                        }
                        if (AppType.isOrangeChild()) {
                            //儿童版右侧两个推荐只取1个
                            holder.bind(rowData.getItems().get(2));
                        } else {
                            List<MediaExtend> rowDataList = rowData.getItems().subList(2, 4);
                            holder.bind(rowDataList);
                            holder.setSourceType(2);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void applyPaging(MediaViewHolder holder, int index) {
            super.applyPaging(holder, index);
        }

        @Override
        public int getSpanCount(int index) {
            // Spans 3, 6 and 3 for indices 0 to 2 add up to 12; any other index falls back to 3.
            switch (index) {
                case 0:
                case 2:
                    return 3;
                case 1:
                    return 6;
            }
            return 3;
        }

        @Override
        public int getLayoutId(int index) {
            // AppType.isOrangeChild() is checked on every call, matching the same check in
            // bindRow, so the layout id and the bound data agree for the current mode.
            if (AppType.isOrangeChild()) {
                switch (index) {
                    case 0:return 110001;
                    case 1:return 110002;
                }
                return 110003;
            } else {
                switch (index) {
                    // Outside child mode only index 1, the playlist, gets 7001; indices 0 and 2
                    // share 3020.
                    case 1:return 7001;
                }
                return 3020;
            }
        }

        /**
         * Linear scan that returns the first MediaExtend whose style_template equals templateType.
         * Other element types are skipped, a null style_template never matches, a later duplicate
         * is ignored, and null is returned when nothing matches.
         */
        public final MediaExtend findRowByTemplate(List<? extends Object> rowDataList, String templateType) {
            for (Object rowObject: rowDataList) {
                if (!(rowObject instanceof MediaExtend)) {
                    continue;
                }
                MediaExtend row = (MediaExtend) rowObject;
                if (templateType.equals(row.getStyle_template())) {
                    return row;
                }
            }
            return null;
        }
    }

    /**
     * 视频播放列表 (3 / 9)
     */
    public static class VideoPlaylistTemplate extends BaseTemplate {
        /**
         * Two slots: a recommend list at index 0 and the playlist entry at every other index.
         */
        public VideoPlaylistTemplate() {
            super(2);
        }

        @Override
        public <Media> boolean fillPlaceholders(List<Media> realDataList, Class<Media> cls)
                throws InstantiationException, IllegalAccessException {
            return true;
        }

        @Override
        public <WaterfallRow extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder,
                                                                                         int index,
                                                                                         WaterfallRow rowObject) {
            try {
                if (rowObject.getRowData() == null || rowObject.getRowData().size() <= 0) {
                    return;
                }
                MediaExtend rowData = null;
                // Index 0 binds the whole items list of the recommend_row entry; any other index
                // binds the playlist_row entry itself. Either one binds nothing when the entry is
                // missing or has no items.
                switch (index) {
                    case 0:
                        rowData = findRowByTemplate(rowObject.getRowData(), "recommend_row");
                        if (rowData == null || rowData.getItems() == null || rowData.getItems().size() <= 0) {
                            return;
                        }
                        holder.bind(rowData.getItems());
                        break;
                    default:
                        rowData = findRowByTemplate(rowObject.getRowData(), "playlist_row");
                        if (rowData == null || rowData.getItems() == null || rowData.getItems().size() <= 0) {
                            return;
                        }
                        holder.bind(rowData);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void applyPaging(MediaViewHolder holder, int index) {
            super.applyPaging(holder, index);
        }

        @Override
        public int getSpanCount(int index) {
            // Spans 3 and 9 add up to 12; indices beyond 1 also get 9.
            switch (index) {
                case 0: return 3;
                case 1: return 9;
            }
            return 9;
        }

        @Override
        public int getLayoutId(int index) {
            // Index 0 shares layout 3020 with VideoPlayTemplate's recommend slots; the playlist
            // uses 7002.
            switch (index) {
                case 0: return 3020;
                case 1: return 7002;
            }
            return 7002;
        }

        /**
         * Same first-match scan as VideoPlayTemplate's copy; it is final here and there, while
         * OrangeSlideTemplate's copy can be overridden.
         */
        public final MediaExtend findRowByTemplate(List<? extends Object> rowDataList, String templateType) {
            for (Object rowObject: rowDataList) {
                if (!(rowObject instanceof MediaExtend)) {
                    continue;
                }
                MediaExtend row = (MediaExtend) rowObject;
                if (templateType.equals(row.getStyle_template())) {
                    return row;
                }
            }
            return null;
        }
    }

    /*
    橙子幻灯片第二版 (6 + 3 * n)
    */
    public static class OrangeSlideV2Template extends OrangeSlideTemplate {
        public OrangeSlideV2Template() {
            super();
            // BaseTemplate.setSize is used, so size becomes 7 and replaces the 6 set by the parent
            // constructor.
            setSize(7);
        }

        @Override
        public <WaterfallRow extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder,
                                                                                         int index,
                                                                                         WaterfallRow rowObject) {
            try {
                if (rowObject.getRowData() == null || rowObject.getRowData().size() <= 0) {
                    return;
                }
                MediaExtend rowData = null;
                // Index 0 is the slide_row entry. Indices 1 and 2 come from topic_row. Index 3 and
                // above are single recommend_row items.
                switch (index) {
                    case 0:
                        rowData = findRowByTemplate(rowObject.getRowData(), "slide_row");
                        if (rowData == null || rowData.getItems() == null || rowData.getItems().size() <= 0) {
                            return;
                        }
                        holder.bind(rowData);
                        break;
                    case 1:
                        rowData = findRowByTemplate(rowObject.getRowData(), "topic_row");
                        List<MediaExtend> items = new ArrayList<>();
                        // Needs more than three topic items. It binds the items from position 2
                        // on, so with five topic items the holder gets items 2, 3 and 4.
                        if (rowData == null || rowData.getItems() == null || rowData.getItems().size() <= 3) {
                            return;
                        }
                        items = rowData.getItems();
                        List<MediaExtend> filterItems = new ArrayList<>();
                        for (int i = 2; i < items.size(); i++) {
                            // The style_template is rewritten on the shared item objects, so the
                            // row data itself is changed, not a copy.
                            items.get(i).setStyle_template("recommend_row");
                            filterItems.add(items.get(i));
                        }
                        holder.bind(filterItems);
                        break;
                    case 2:
                        rowData = findRowByTemplate(rowObject.getRowData(), "topic_row");
                        if (rowData == null || rowData.getItems() == null || rowData.getItems().size() <= 0) {
                            return;
                        }

                        // Binds every topic_row item after restyling them in place, so this slot
                        // shows the items that index 1 binds as well.
                        for (MediaExtend subRow: rowData.getItems()) {
                            subRow.setStyle_template("recommend_row");
                        }
                        holder.bind(rowData.getItems());
                        break;
                    default:
                        rowData = findRowByTemplate(rowObject.getRowData(), "recommend_row");
                        if (rowData == null || rowData.getItems() == null || rowData.getItems().size() <= 0) {
                            return;
                        }
                        // Recommend items start at index 3: index 3 binds item 0 and index 6, the
                        // last with size 7, binds item 3. An index past the list binds nothing.
                        int position = index - 3;
                        if (position < rowData.getItems().size()) {
                            MediaExtend rowItem = rowData.getItems().get(position);
                            rowItem.setStyle_template("recommend_row");
                            holder.bind(rowItem);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getSpanCount(int index) {
            // Slide span 6 plus 3 and 3 for the two topic slots makes 12; every recommend item is
            // 3 wide.
            switch (index) {
                case 0: return 6;
                case 1: return 3;
                case 2: return 3;
            }
            return 3;
        }

        @Override
        public int getLayoutId(int index) {
            // Index 0 gets 7004 and indices 1 and 2 get 3020. Index 3 gets 100001 only when media
            // VIP is enabled; otherwise it and all later indices get 2101.
            if (index == 0) {
                return 7004;
            } else if (index <= 2) {
                return 3020;
            } else if (index <= 3 && CommonConfig.isMediaVipEnabled()) {
                return 100001;
            } else {
                return 2101;
            }
        }

        @Override
        public void applyPaging(MediaViewHolder holder, int index) {
            // Only the recommend items, indices 3 and up, end up highlighted.
            super.applyPaging(holder, index);
            if (index > 2) {
                holder.setHighlighted(true);
            }
        }
    }

    /**
     * 橙子幻灯片 (9 + 3 * n)
     */
    public static class OrangeSlideTemplate extends BaseTemplate {
        /**
         * Six slots: slide, topic list, then four recommend items.
         */
        public OrangeSlideTemplate() {
            super(6);
        }

        @Override
        public <Media> boolean fillPlaceholders(List<Media> realDataList, Class<Media> cls)
                throws InstantiationException, IllegalAccessException {
            // Never pads; the slots are filled from tagged entries found in the row list.
            return true;
        }

        @Override
        public <WaterfallRow extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder, int index, WaterfallRow rowObject) {
            try {
                if (rowObject.getRowData() == null || rowObject.getRowData().size() <= 0) {
                    return;
                }
                MediaExtend rowData = null;
                // Index 0 binds the slide_row entry and index 1 the restyled topic_row items. Any
                // index from 2 on binds recommend item index − 2, so index 4 binds item 2.
                switch (index) {
                    case 0:
                        rowData = findRowByTemplate(rowObject.getRowData(), "slide_row");
                        if (rowData == null || rowData.getItems() == null || rowData.getItems().size() <= 0) {
                            return;
                        }
                        holder.bind(rowData);
                        break;
                    case 1:
                        rowData = findRowByTemplate(rowObject.getRowData(), "topic_row");
                        if (rowData == null || rowData.getItems() == null || rowData.getItems().size() <= 0) {
                            return;
                        }

                        // Restyles the shared topic items in place before binding the list.
                        for (MediaExtend subRow: rowData.getItems()) {
                            subRow.setStyle_template("recommend_row");
                        }
                        holder.bind(rowData.getItems());
                        break;
                    default:
                        rowData = findRowByTemplate(rowObject.getRowData(), "recommend_row");
                        if (rowData == null || rowData.getItems() == null || rowData.getItems().size() <= 0) {
                            return;
                        }
                        // With size 6, indices 2 to 5 read recommend items 0 to 3; a shorter list
                        // leaves the later holders unbound.
                        int position = index - 2;
                        if (position < rowData.getItems().size()) {
                            MediaExtend rowItem = rowData.getItems().get(position);
                            rowItem.setStyle_template("recommend_row");
                            holder.bind(rowItem);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getSpanCount(int index) {
            switch (index) {
                // Slide span 9 plus the span-3 topic slot makes 12; every later index is 3 wide.
                case 0: return 9;
            }
            return 3;
        }

        @Override
        public int getLayoutId(int index) {
            // Index 2 gets 100001 only when media VIP is enabled, falling back to 2101 like the
            // later recommend items.
            if (index == 0) {
                return 7004;
            } else if (index == 1) {
                return 3020;
            } else if (index == 2 && CommonConfig.isMediaVipEnabled()) {
                return 100001;
            } else {
                return 2101;
            }
        }

        @Override
        public void applyPaging(MediaViewHolder holder, int index) {
            super.applyPaging(holder, index);
            // Highlights the recommend items, indices 2 and up, after the base reset.
            if (index > 1) {
                holder.setHighlighted(true);
            }
        }

        /**
         * Not final, unlike the copies in the video templates, and OrangeSlideV2Template inherits
         * it unchanged.
         */
        public MediaExtend findRowByTemplate(List<? extends Object> rowDataList, String templateType) {
            for (Object rowObject: rowDataList) {
                if (!(rowObject instanceof MediaExtend)) {
                    continue;
                }
                MediaExtend row = (MediaExtend) rowObject;
                if (templateType.equals(row.getStyle_template())) {
                    return row;
                }
            }
            return null;
        }
    }

    /**
     * 单行幻灯片 (12)
     */
    public static class SlideTemplate extends BaseTemplate {
        public SlideTemplate() {
            super(1);
        }

        @Override
        public <Media> boolean fillPlaceholders(List<Media> realDataList, Class<Media> cls)
                throws InstantiationException, IllegalAccessException {
            // Pads to a fixed three items regardless of size, which is 1: a one-element list gets
            // two blank items and false is returned.
            int SLIDE_SIZE = 3;
            if (realDataList == null || realDataList.size() < SLIDE_SIZE) {
                if (realDataList == null) {
                    realDataList = new ArrayList<>(SLIDE_SIZE);
                }
                int needSize = SLIDE_SIZE - realDataList.size();
                while (needSize > 0) {
                    Media item = cls.newInstance();
                    realDataList.add(item);
                    needSize--;
                }
                return false;
            }
            return true;
        }

        @Override
        public <WaterfallRow extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder,
                                                                                         int index,
                                                                                         WaterfallRow rowObject) {
            // Binds the whole row data list to the single holder, so the padded entries reach it
            // too.
            holder.bind(rowObject.getRowData());
        }

        @Override
        public int getSpanCount(int index) {
            return 12;
        }

        @Override
        public int getLayoutId(int index) {
            return 20001;
        }
    }

    /**
     * 常驻入口 (6)
     */
    public static class PersistentTemplate extends BaseTemplate {
        /**
         * Two items of span 6 (2 × 6 = 12), both with layout 2010.
         */
        public PersistentTemplate() {
            super(2);
        }

        @Override
        public int mapIndex(int index) {
            return index;
        }

        @Override
        public void applyPaging(MediaViewHolder holder, int index) {
            // Skips the base reset and highlights every index.
            holder.setHighlighted(true);
        }

        @Override
        public int getSpanCount(int index) {
            return 6;
        }

        @Override
        public int getLayoutId(int index) {
            return 2010;
        }
    }

    /**
     * 常驻锚点入口 (2)
     */
    public static class SlideAnchorTemplate extends BaseTemplate {
        /**
         * Six items of span 2 with layout 2011; the mapIndex override keeps the identity mapping.
         */
        public SlideAnchorTemplate() {
            super(6);
        }

        @Override
        public int mapIndex(int index) {
            return index;
        }

        @Override
        public int getSpanCount(int index) {
            return 2;
        }

        @Override
        public int getLayoutId(int index) {
            return 2011;
        }
    }

    /**
     * 海报焦点 (4)
     */
    public static class PosterFocusTemplate extends BaseTemplate {
        /**
         * Three items of span 4 (3 × 4 = 12), all with layout 2008.
         */
        public PosterFocusTemplate() {
            super(3);
        }

        @Override
        public int getSpanCount(int index) {
            return 4;
        }

        @Override
        public int getLayoutId(int index) {
            return 2008;
        }
    }

    /**
     * general26 (3 / 6)
     */
    public static class LoopTemplate extends BaseTemplate {
        /**
         * Five items: a small item, a wide one, a small one, then two wide ones.
         */
        public LoopTemplate() {
            super(5);
        }

        @Override
        public int mapIndex(int index) {
            return index;
        }

        @Override
        public void applyPaging(MediaViewHolder holder, int index) {
            super.applyPaging(holder, index);
            // Indices 1, 3 and 4 are highlighted; 0 and 2 stay cleared by the base call.
            if (index == 1 || index > 2) {
                holder.setHighlighted(true);
            }
        }

        @Override
        public int getSpanCount(int index) {
            // Spans run 3, 6, 3, 6, 6, so the first three items make 12 and the last two make
            // another 12.
            if (index > 2) {
                return 6;
            }
            switch (index) {
                case 1: return 6;
            }
            return 3;
        }

        @Override
        public int getLayoutId(int index) {
            // Only index 1 uses 2009; every other index, including 3 and 4, uses 2101.
            switch (index) {
                case 0: return 2101;
                case 1: return 2009;
            }
            return 2101;
        }
    }

    /**
     * general25 (6)
     */
    public static class DetailRecTemplate extends BaseTemplate {
        /**
         * Two items of span 6, both with layout 2006.
         */
        public DetailRecTemplate() {
            super(2);
        }

        @Override
        public int getSpanCount(int index) {
            return 6;
        }

        @Override
        public int getLayoutId(int index) {
            return 2006;
        }
    }

    /**
     * 剧照、海报或明星整行 (12)
     */
    public static class StillPosterTemplate extends BaseTemplate {
        /**
         * Public and mutable; getLayoutId reads it on every call, so changing it changes later
         * layout ids.
         */
        public String tag;

        public StillPosterTemplate(String tag) {
            super(1);
            this.tag = tag;
        }

        @Override
        public <Row extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder, int index, Row rowObject) {
            // Binds the whole data list to the one span-12 holder rather than one element.
            holder.bind(rowObject.getRowData());
        }

        @Override
        public int getSpanCount(int index) {
            return 12;
        }

        @Override
        public int getLayoutId(int index) {
            // Compared ignoring case. An unknown or null tag falls through to 2103, the same id as
            // "still".
            if ("poster".equalsIgnoreCase(tag)) {
                return 2102;
            } else if ("still".equalsIgnoreCase(tag)) {
                return 2103;
            } else if ("star".equalsIgnoreCase(tag)) {
                return 2104;
            }
            return 2103;
        }
    }

    /**
     * 固定栏目 (2)
     */
    public static class FixedTemplate extends BaseTemplate {
        /**
         * Six items of span 2 with layout 2001, the same id PosterTemplate uses.
         */
        public FixedTemplate() {
            super(6);
        }

        @Override
        public int getSpanCount(int index) {
            return 2;
        }

        @Override
        public int getLayoutId(int index) {
            return 2001;
        }
    }

    /**
     * 固定栏目 (4)
     */
    public static class FixedTemplate2 extends BaseTemplate {
        /**
         * Three items of span 4 (3 × 4 = 12), all with layout 2013.
         */
        public FixedTemplate2() {
            super(3);
        }

        @Override
        public int getSpanCount(int index) {
            return 4;
        }

        @Override
        public int getLayoutId(int index) {
            return 2013;
        }
    }

    /**
     * 一级演员 star(2)
     */
    public static class StarPrimaryTemplate extends BaseTemplate {
        /**
         * Six span-2 items with layout 3001, the id AnchorFloorTemplate and AnchorFavoriteTemplate
         * also return.
         */
        public StarPrimaryTemplate() {
            super(6);
        }

        @Override
        public int getSpanCount(int index) {
            return 2;
        }


        public int getLayoutId(int index) {
            return 3001;
        }
    }

    /**
     * 二级演员 star2(2)
     */
    public static class StarSecondaryTemplate extends BaseTemplate {
        /**
         * Same shape as StarPrimaryTemplate but layout 3002.
         */
        public StarSecondaryTemplate() {
            super(6);
        }

        @Override
        public int getSpanCount(int index) {
            return 2;
        }

        public int getLayoutId(int index) {
            return 3002;
        }
    }

    /**
     * 主播 anchor_floor (2)
     */
    public static class AnchorFloorTemplate extends BaseTemplate {
        /**
         * Twelve span-2 items (12 × 2 = 24) with layout 3001.
         */
        public AnchorFloorTemplate() {
            super(12);
        }

        @Override
        public int getSpanCount(int index) {
            return 2;
        }

        public int getLayoutId(int index) {
            return 3001;
        }
    }

    /**
     * 图标海报 general34(3)
     */
    public static class AnchorPosterTemplate extends BaseTemplate {
        /**
         * Four items of span 3 (4 × 3 = 12) with layout 3003, shared with AnchorPoster2Template,
         * which has six items.
         */
        public AnchorPosterTemplate() {
            super(4);
        }

        @Override
        public int getSpanCount(int index) {
            return 3;
        }

        public int getLayoutId(int index) {
            return 3003;
        }
    }

    /**
     * 图标海报 general33(3)
     */
    public static class AnchorPoster2Template extends BaseTemplate {
        public AnchorPoster2Template() {
            // Six items of span 3 (6 × 3 = 18) with layout 3003.
            super(6);
        }

        @Override
        public int getSpanCount(int index) {
            return 3;
        }

        public int getLayoutId(int index) {
            return 3003;
        }
    }

    /**
     * 图标 general31(9)
     */
    public static class AnchorPosterRectTemplate extends BaseTemplate {
        /**
         * One span-9 item that gets the whole data list; layout 3004.
         */
        public AnchorPosterRectTemplate() {
            super(1);
        }

        @Override
        public <Row extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder, int index, Row rowObject) {
            holder.bind(rowObject.getRowData());
        }

        @Override
        public int getSpanCount(int index) {
            return 9;
        }


        public int getLayoutId(int index) {
            return 3004;
        }
    }

    /**
     * 图标 general32(9)
     */
    public static class AnchorRectTemplate extends BaseTemplate {
        /**
         * Same binding and span as AnchorPosterRectTemplate; only the layout id, 3005, differs.
         */
        public AnchorRectTemplate() {
            super(1);
        }

        @Override
        public <Row extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder, int index, Row rowObject) {
            holder.bind(rowObject.getRowData());
        }

        @Override
        public int getSpanCount(int index) {
            return 9;
        }


        public int getLayoutId(int index) {
            return 3005;
        }
    }

    /**
     * 图标标签 general_anchor_label(3)
     */
    public static class AnchorLabelTemplate extends BaseTemplate {
        /**
         * Six items of span 3 with layout 3006.
         */
        public AnchorLabelTemplate() {
            super(6);
        }

        @Override
        public int getSpanCount(int index) {
            return 3;
        }

        @Override
        public int getLayoutId(int index) {
            return 3006;
        }
    }

    /**
     * general19 海报(2)
     */
    public static class PosterTemplate extends BaseTemplate {

        /**
         * Twelve items of span 2 with layout 2001, registered under "general19".
         */
        public PosterTemplate() {
            super(12);
        }

        @Override
        public int getSpanCount(int index) {
            return 2;
        }

        @Override
        public int getLayoutId(int index) {
            return 2001;
        }
    }

    /**
     * 历史推荐(3)
     */
    public static class HistoryRecommendTemplate extends CappedTemplate {
        /**
         * Capped at 24 span-3 items; setSize supplies the actual count up to that bound.
         */
        public HistoryRecommendTemplate() {
            super(24);
        }

        @Override
        public int getSpanCount(int index) {
            return 3;
        }

        @Override
        public int getLayoutId(int index) {
            return 5001;
        }
    }

    /**
     * 收藏主播信息(2)
     */
    public static class AnchorFavoriteTemplate extends  CappedTemplate {
        /**
         * Capped at 12 span-2 items with layout 3001.
         */
        public AnchorFavoriteTemplate() {
            super(12);
        }

        @Override
        public int getSpanCount(int index) {
            return 2;
        }

        public int getLayoutId(int index) {
            return 3001;
        }
    }

    /**
     * 收藏视频信息(3)
     */
    public static class VideoFavoriteTemplate extends  CappedTemplate {
        /**
         * Capped at eight span-3 items with layout 5001.
         */
        public VideoFavoriteTemplate() {
            super(8);
        }

        @Override
        public int getSpanCount(int index) {
            return 3;
        }

        @Override
        public int getLayoutId(int index) {
            return 5001;
        }
    }

    /**
     * 播放历史信息(3)
     */
    public static class VideoHistoryTemplate extends  CappedTemplate {
        /**
         * Capped at four span-3 items with layout 5001.
         */
        public VideoHistoryTemplate() {
            super(4);
        }

        @Override
        public int getSpanCount(int index) {
            return 3;
        }

        @Override
        public int getLayoutId(int index) {
            return 5001;
        }
    }

    /**
     * general18(3)
     */
    public static class General18Template extends  BaseTemplate {
        /**
         * Four items of span 3 (4 × 3 = 12) with layout 5001.
         */
        public General18Template() {
            super(4);
        }

        @Override
        public int getSpanCount(int index) {
            return 3;
        }

        @Override
        public int getLayoutId(int index) {
            return 5001;
        }
    }

    /**
     * general18_extend(3)
     */
    public static class ExtendedGeneralTemplate extends  BaseTemplate {
        /**
         * Same count and span as General18Template but layout 100001, the id the orange slide
         * templates use for their VIP slot.
         */
        public ExtendedGeneralTemplate() {
            super(4);
        }

        @Override
        public int getSpanCount(int index) {
            return 3;
        }

        @Override
        public int getLayoutId(int index) {
            return 100001;
        }
    }

    /**
     * general17(12)
     */
    public static class General17Template extends  BaseTemplate {
        /**
         * A single span-12 item with layout 2005, the id General6Template uses for its first item.
         */
        public General17Template() {
            super(1);
        }

        @Override
        public int getSpanCount(int index) {
            return 12;
        }

        @Override
        public int getLayoutId(int index) {
            return 2005;
        }
    }

    /**
     * general16 两个视频(6)
     */
    public static class General16Template extends  BaseTemplate {
        /**
         * Two items of span 6 with layout 2004.
         */
        public General16Template() {
            super(2);
        }

        @Override
        public int getSpanCount(int index) {
            return 6;
        }

        @Override
        public int getLayoutId(int index) {
            return 2004;
        }
    }

    /**
     * general15(8, 4)
     */
    public static class General15Template extends  BaseTemplate {
        public General15Template() {
            super(2);
        }

        @Override
        public int getSpanCount(int index) {
            // Index 0 takes span 8 and index 1 span 4, together 12.
            return (index == 0)? 8: 4;
        }

        @Override
        public int getLayoutId(int index) {
            return (index == 0)? 2002 : 2003;
        }
    }

    /**
     * general14(4)
     */
    public static class General14Template extends BaseTemplate {
        public General14Template() {
            // Three items of span 4 with layout 2015.
            super(3);
        }

        @Override
        public int getSpanCount(int index) {
            return 4;
        }

        @Override
        public int getLayoutId(int index) {
            return 2015;
        }
    }

    /**
     * general13(4, 2)
     */
    public static class General13Template extends BaseTemplate {
        public General13Template() {
            super(5);
        }

        @Override
        public int getSpanCount(int index) {
            // Index 0 is span 4 with layout 4002; the other four are span 2 with layout 4001, so 4
            // + 4 × 2 = 12.
            return index == 0 ? 4 : 2;
        }

        @Override
        public int getLayoutId(int index) {
            return (index == 0)? 4002 : 4001;
        }
    }

    /**
     * general12(2)
     */
    public static class General12Template extends BaseTemplate {
        /**
         * Six items of span 2 with layout 4001; also registered under orange_vertical.
         */
        public General12Template() {
            super(6);
        }

        @Override
        public int getSpanCount(int index) {
            return 2;
        }

        @Override
        public int getLayoutId(int index) {
            return 4001;
        }
    }

    /**
     * general11(4, 3)
     */
    public static class General11Template extends BaseTemplate {
        public General11Template() {
            super(7);
        }

        @Override
        public int getSpanCount(int index) {
            // Indices 0 to 2 are span 4 with layout 2003, making 12. Indices 3 to 6 are span 3
            // with layout 5001, making another 12.
            return index < 3? 4: 3;
        }

        @Override
        public int getLayoutId(int index) {
            return index < 3? 2003: 5001;
        }
    }

    /**
     * general10(6, 4)
     */
    public static class General10Template extends BaseTemplate {
        public General10Template() {
            super(5);
        }

        @Override
        public int getSpanCount(int index) {
            // Two span-6 items with layout 2004, then three span-4 items with layout 2003, giving
            // 12 + 12.
            return index < 2 ? 6 : 4;
        }

        @Override
        public int getLayoutId(int index) {
            return index < 2 ? 2004 : 2003;
        }
    }

    /**
     * general9(3, 4)
     */
    public static class General9Template extends BaseTemplate {
        public General9Template() {
            super(6);
        }

        @Override
        public int mapIndex(int index) {
            return index;
        }

        @Override
        public void applyPaging(MediaViewHolder holder, int index) {
            // Only indices 1 and 2 are highlighted.
            super.applyPaging(holder, index);
            if (index > 0 && index < 3) {
                holder.setHighlighted(true);
            }
        }

        @Override
        public int getSpanCount(int index) {
            // Indices 0 to 3 are span 3, making 12; indices 4 and 5 are span 4, making 8.
            return (index > 3)? 4 : 3;
        }

        @Override
        public int getLayoutId(int index) {
            // Indices 0 and 3 use 5002 and the rest 5001.
            return index == 0 || index == 3 ? 5002 : 5001;
        }
    }

    /**
     * general8(3)
     */
    public static class General8Template extends BaseTemplate {
        public General8Template() {
            // Eight span-3 items with layout 5001.
            super(8);
        }

        @Override
        public int getSpanCount(int index) {
            return 3;
        }

        @Override
        public int getLayoutId(int index) {
            return 5001;
        }

        @Override
        public void applyPaging(MediaViewHolder holder, int index) {
            super.applyPaging(holder, index);
            // The first four of the eight items are highlighted.
            if (index < 4) {
                holder.setHighlighted(true);
            }
        }
    }

    /**
     * general7(3, 4)
     */
    public static class General7Template extends BaseTemplate {
        public General7Template() {
            super(7);
        }

        @Override
        public int mapIndex(int index) {
            return index;
        }

        @Override
        public void applyPaging(MediaViewHolder holder, int index) {
            super.applyPaging(holder, index);
            // Indices 1 to 3 are highlighted; index 0 and indices 4 to 6 are not.
            if (index > 0 && index < 4) {
                holder.setHighlighted(true);
            }
        }

        @Override
        public int getSpanCount(int index) {
            // Indices 0 to 3 are span 3 and indices 4 to 6 span 4, so each group totals 12. Only
            // index 0 uses layout 5002.
            return (index > 3)? 4 : 3;
        }

        @Override
        public int getLayoutId(int index) {
            return index == 0 ? 5002 : 5001;
        }
    }

    public static class General6Template extends BaseTemplate {
        public General6Template() {
            super(7);
        }

        @Override
        public int getSpanCount(int index) {
            // Index 0 fills span 12 with layout 2005; the six others are span 2 with layout 4001,
            // another 12.
            return index == 0 ? 12 : 2;
        }

        @Override
        public int getLayoutId(int index) {
            return index == 0 ? 2005 : 4001;
        }
    }

    public static class General5Template extends BaseTemplate {
        public General5Template() {
            super(9);
        }

        @Override
        public int getSpanCount(int index) {
            // Indices 0 to 2 are span 4 with layout 2003, making 12. Indices 3 to 8 are span 2
            // with layout 4001, making another 12.
            return (index == 0 || index == 1 || index == 2)? 4: 2;
        }

        @Override
        public int getLayoutId(int index) {
            return (index == 0 || index == 1 || index == 2)? 2003: 4001;
        }
    }

    public static class General4Template extends BaseTemplate {
        public General4Template() {
            super(11);
        }

        @Override
        public void applyPaging(MediaViewHolder holder, int index) {
            super.applyPaging(holder, index);
            // Indices 0 to 4 of the eleven are highlighted.
            if (index < 5) {
                holder.setHighlighted(true);
            }
        }

        @Override
        public int getSpanCount(int index) {
            // Index 0 is span 4 with layout 4002; the ten others are span 2 with layout 4001, so 4
            // + 20 = 24.
            return index == 0 ? 4 : 2;
        }

        @Override
        public int getLayoutId(int index) {
            return index == 0 ? 4002 : 4001;
        }
    }

    public static class General3Template extends BaseTemplate {
        public General3Template() {
            super(8);
        }

        @Override
        public int getSpanCount(int index) {
            // Indices 0 and 1 are span 6 with layout 2004; the six others are span 2 with layout
            // 4001.
            return (index == 0 || index == 1)? 6: 2;
        }

        @Override
        public int getLayoutId(int index) {
            return (index == 0 || index == 1)? 2004: 4001;
        }
    }

    public static class General2Template extends BaseTemplate {
        public General2Template() {
            super(8);
        }

        @Override
        public int getSpanCount(int index) {
            // Span 8, then 4, then 2 for each remaining index, so 8 + 4 + 6 × 2 = 24; the layout
            // ids follow the same three cases.
            if (index == 0) return 8;
            if (index == 1) return 4;
            return 2;
        }

        @Override
        public int getLayoutId(int index) {
            if (index == 0) return 2002;
            if (index == 1) return 2003;
            return 4001;
        }
    }

    public static class General1Template extends BaseTemplate {
        public General1Template() {
            super(12);
        }

        @Override
        public void applyPaging(MediaViewHolder holder, int index) {
            super.applyPaging(holder, index);
            // The first six of the twelve span-2 items are highlighted.
            if (index < 6) {
                holder.setHighlighted(true);
            }
        }

        @Override
        public int getSpanCount(int index) {
            return 2;
        }

        @Override
        public int getLayoutId(int index) {
            return 4001;
        }
    }

    /**
     * 演员(2)
     */
    public static class ActorTemplate extends CappedTemplate {
        public ActorTemplate() {
            // Capped at six span-2 items with layout 3007.
            super(6);
        }

        @Override
        public void applyPaging(MediaViewHolder holder, int index) {
            super.applyPaging(holder, index);
            // Only index 5, the last of the six, is highlighted.
            if (index == 5) {
                holder.setHighlighted(true);
            }
        }

        @Override
        public int getSpanCount(int index) {
            return 2;
        }

        @Override
        public int getLayoutId(int index) {
            return 3007;
        }
    }

    /**
     * 儿童筛选(12)，把整行数据合并到一个条目并带上行标题
     */
    public static class ChildFilterTemplate extends BaseTemplate {
        public ChildFilterTemplate() {
            super(1);
        }

        @Override
        public <Row extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder, int index, Row rowObject) {
            MediaExtend rowData = new MediaExtend();
            ArrayList<MediaExtend> items = new ArrayList<>();
            // Elements that are not MediaExtend are skipped. They are gathered into a new wrapper,
            // so the row's own list is left as it is.
            for (Object item : rowObject.getRowData()) {
                if (item instanceof MediaExtend) {
                    items.add((MediaExtend) item);
                }
            }
            rowData.setItems(items);
            holder.bind(rowData);
            // The row title is passed to the holder after the merged items are bound.
            holder.setTitle(rowObject.getRowTitle());
        }

        @Override
        public int getSpanCount(int index) {
            return 12;
        }

        @Override
        public int getLayoutId(int index) {
            return 110006;
        }
    }

    /**
     * 儿童选择器(12)，整行数据合并到一个条目并带上背景图
     */
    public static class ChildSelectorTemplate extends BaseTemplate {
        public ChildSelectorTemplate() {
            super(1);
        }

        @Override
        public <Row extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder, int index, Row rowObject) {
            MediaExtend rowData = new MediaExtend();
            // Only a concrete WaterfallRowObject supplies a background image; other
            // IWaterfallRowObject types leave bg_img unset on the wrapper.
            if (rowObject instanceof WaterfallRowObject) {
                rowData.setBg_img(((WaterfallRowObject) rowObject).getBg_img());
            }
            ArrayList<MediaExtend> items = new ArrayList<>();
            for (Object item : rowObject.getRowData()) {
                if (item instanceof MediaExtend) {
                    items.add((MediaExtend) item);
                }
            }
            rowData.setItems(items);
            holder.bind(rowData);
        }

        @Override
        public int getSpanCount(int index) {
            return 12;
        }

        @Override
        public int getLayoutId(int index) {
            return 110005;
        }
    }

    /**
     * 儿童演员(2)，条目带上行背景图
     */
    public static class ChildActorTemplate extends BaseTemplate {
        public ChildActorTemplate() {
            super(6);
        }

        @Override
        public <Row extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder, int index, Row rowObject) {
            mapIndex(index);
            // Binds only for a WaterfallRowObject with a non-null list and an index inside it. The
            // cast throws ClassCastException if the element is not a MediaExtend.
            if (rowObject instanceof WaterfallRowObject && index >= 0 && rowObject.getRowData() != null
                    && index < rowObject.getRowData().size()) {
                MediaExtend item = (MediaExtend) rowObject.getRowData().get(index);
                // The background image is written onto the shared element itself, so the row data
                // keeps it after this call.
                item.setBg_img(((WaterfallRowObject) rowObject).getBg_img());
                holder.bind(item);
            }
            // The base bindRow then runs for the same index.
            super.bindRow(holder, index, rowObject);
        }

        @Override
        public int getSpanCount(int index) {
            return 2;
        }

        @Override
        public int getLayoutId(int index) {
            return 110004;
        }
    }

    /**
     * 儿童推荐 (3 / 6)
     */
    public static class ChildRecTemplate extends BaseTemplate {
        public ChildRecTemplate() {
            super(3);
        }

        @Override
        public <Row extends IWaterfallRowObject<? extends Object>> void bindRow(MediaViewHolder holder, int index, Row rowObject) {
            // Index 0 needs at least two elements and binds a new wrapper holding the first two.
            // The casts throw ClassCastException for an element that is not a MediaExtend.
            if (index == 0 && rowObject.getRowData() != null && rowObject.getRowData().size() > 1) {
                MediaExtend rowData = new MediaExtend();
                ArrayList items = new ArrayList<>();
                items.add((MediaExtend) rowObject.getRowData().get(0));
                items.add((MediaExtend) rowObject.getRowData().get(1));
                rowData.setItems(items);
                holder.bind(rowData);
            }
            // Index 1 needs at least three elements and binds element 2, after setting its items
            // to a one-element list containing that same element.
            if (index == 1 && rowObject.getRowData() != null && rowObject.getRowData().size() > 2) {
                MediaExtend rowData = (MediaExtend) rowObject.getRowData().get(2);
                ArrayList<MediaExtend> items = new ArrayList<>();
                items.add(rowData);
                rowData.setItems(items);
                holder.bind(rowData);
            }
            // Index 2 needs at least four elements and binds element 3 as it is.
            if (index == 2 && rowObject.getRowData() != null && rowObject.getRowData().size() > 3) {
                holder.bind(rowObject.getRowData().get(3));
            }
        }

        @Override
        public int getSpanCount(int index) {
            // Spans 3, 6 and 3 add up to 12, the same split as VideoPlayTemplate.
            if (index == 1) {
                return 6;
            }
            return 3;
        }

        @Override
        public int getLayoutId(int index) {
            // Layouts 110001 to 110003 are the same ids VideoPlayTemplate returns in child mode.
            if (index == 0) {
                return 110001;
            }
            if (index == 1) {
                return 110002;
            }
            return 110003;
        }
    }
}
