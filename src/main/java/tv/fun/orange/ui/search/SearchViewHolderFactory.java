/*
 * Builds and fills the row views of a search screen. createViewHolder maps a view-type constant to
 * an inflated layout and a matching BaseViewHolder2 subclass, then attaches the shared
 * OnItemListener. Each holder's bindData copies a SearchBean into its views and usually stores a
 * MediaExtend built by toMediaExtend as the view tag. Click and focus handlers later read that tag
 * back and pass it to the listener with the holder's adapter position. Some tiles go elsewhere: a
 * VIP card opens VIP purchase and the anchor "more" tile opens the home page, decided by which
 * views bindData made visible. The app flavour (AppType, StrategyConfig) picks layouts, colors,
 * backgrounds and corner tags.
 */
package tv.fun.orange.ui.search;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.waterfall.holder.MediaViewHolder;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.common.device.StrategyConfig;
import app.common.focus.ScaleAnimators;
import app.common.image.ImageLoadUtils;
import app.partner.AppType;
import app.nav.PageRouter;
import app.pay.entry.PayEntry;
import app.report2.ActivityActionTracker;

import tv.fun.orange.R;
import tv.fun.orange.bean.SearchBean;
import tv.fun.orange.commonres.widget.AlignTextView;
import tv.fun.orange.commonres.widget.FocusImageView;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;

public class SearchViewHolderFactory {
    /**
     * View-type codes that createViewHolder switches on; the adapter passes one of these as
     * viewType.
     */
    public static final int VIEW_TYPE_RESULT_TITLE = 0;
    public static final int VIEW_TYPE_ANCHOR = 1;
    public static final int VIEW_TYPE_VPLAY = 2;
    public static final int VIEW_TYPE_MPLAY = 3;
    public static final int VIEW_TYPE_HISTORY = 4;
    public static final int VIEW_TYPE_RECOMMEND_SEARCH = 5;
    public static final int VIEW_TYPE_HOT_VIDEO = 6;
    public static final int VIEW_TYPE_MPLAY_MORE = 7;
    public static final int VIEW_TYPE_ITEM_END = 8;

    public static final int MAX_SPAN_COUNT = 12;
    /**
     * Value of SearchBean.getMore() that makes AnchorViewHolder show its static "more" icon and
     * send clicks to the home page instead of the item listener.
     */
    public static final String ANCHOR_MORE = "anchor_more";

    /**
     * Result heading row: the formatted hint text with the searched title in an accent color and
     * the text around it in white.
     */
    public static class TitleViewHolder extends BaseViewHolder2 {

        public TitleViewHolder(View itemView, int type) {
            super(itemView, type);
        }

        @Override
        public void bindData(SearchBean dataItem) {
            // Unlike the other holders, the tag here is the raw SearchBean, not a MediaExtend.
            itemView.setTag(dataItem);
            // A null or empty title becomes "", so the accent span has zero length but the hint
            // text is still shown.
            String title = "";
            if (!TextUtils.isEmpty(dataItem.getTitle())) {
                title = dataItem.getTitle();
            }
            String s = String.format(GlobalApplication.getApplication().getString(R.string.result_title_hint), title);
            int hightlight = title.length();
            SpannableStringBuilder styledText = new SpannableStringBuilder(s);
            // The fixed offsets require the formatted hint to put the title right after a
            // four-character prefix and to have at least five characters after it; for a title of
            // length 3, 0–4 is white, 4–7 accent and 7–12 white, and a shorter string makes
            // setSpan throw.
            styledText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The child flavour uses a blue accent; every other flavour uses red.
            if (AppType.isOrangeChild())
                styledText.setSpan(new ForegroundColorSpan(0xFF48B7FF), 4, 4 + hightlight, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            else
                styledText.setSpan(new ForegroundColorSpan(0xFFF1514D), 4, 4 + hightlight, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(Color.WHITE), 4 + hightlight, 9 + hightlight, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView result_title = (TextView) itemView;
            result_title.setText(styledText);
        }

        @Override
        public void initBounds() {
            // Sets the top offset to the 32px dimension, the same value used by the title,
            // long-video, anchor, vplay and child long-video holders.
            bounds.top = DimenUtils.getDimenPx(R.dimen.dimen_32px);
        }
    }

    /**
     * Long-video card, or a VIP purchase card when the bean's channel is "vip_card"; bindData
     * decides which and onClick follows that choice.
     */
    public static class LongVideoViewHolder extends BaseViewHolder2 {

        public static final String VIP_CARD_ITEM = "vip_card";

        public TvRelativeLayout recycleItemLayout;
        public ImageView videoImage;
        public ImageView vipSubscriptImage;
        public TextView videoNameView;
        public TextView videoEpisodeView;
        public TextView videoInfoView;
        public ImageView vipCardImage;
        public RelativeLayout contentLayout;

        public LongVideoViewHolder(View itemView, int type) {
            super(itemView, type);
            recycleItemLayout = (TvRelativeLayout) itemView.findViewById(R.id.recycle_item);
            videoImage = (ImageView) itemView.findViewById(R.id.long_video_img);
            vipSubscriptImage = (ImageView) itemView.findViewById(R.id.video_vip_subscript);
            videoNameView = (TextView) itemView.findViewById(R.id.long_video_name);
            videoEpisodeView = (TextView) itemView.findViewById(R.id.long_video_episode);
            videoInfoView = (TextView) itemView.findViewById(R.id.long_video_info);
            vipCardImage = (ImageView) itemView.findViewById(R.id.vip_card);
            // The card background is picked once per holder from config and flavour, so it stays
            // the same across every rebind.
            if (StrategyConfig.forbidYoukuMedia() || AppType.isOrangeMovie()) {
                vipCardImage.setBackgroundResource(R.drawable.search_vip_card_selector);
            } else {
                vipCardImage.setBackgroundResource(R.drawable.search_youku_vip_card_selector);
            }
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.long_video_content);
            // onClick tells the VIP card from a normal item by whether bindData left vipCardImage
            // visible.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(SearchBean data) {
            // VIP card: only the card image shows and the focus drawable is removed; the tag is
            // not updated because onClick does not read it in this case.
            if (data != null && data.getChannel().equalsIgnoreCase(VIP_CARD_ITEM)) {
                vipCardImage.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                recycleItemLayout.setFocus(null);
            } else {
                // The focus drawable is restored and the VIP views hidden because this holder may
                // have shown a VIP card in an earlier bind.
                recycleItemLayout.setFocus(DimenUtils.getStateDrawable(R.drawable.tv_fun_card_focused));
                vipCardImage.setVisibility(View.GONE);
                // The subscript is hidden first and shown again below only for items whose
                // vip_type is not "free".
                vipSubscriptImage.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                itemView.setTag(toMediaExtend(data));
                ImageLoadUtils.loadImageWithType(itemView.getContext(), 14, videoImage, data.getPortrait());
                videoNameView.setText(data.getName());
                if (!data.getVip_type().equalsIgnoreCase("free")) {
                    bindCornerTag(vipSubscriptImage, toMediaExtend(data));
                    vipSubscriptImage.setVisibility(View.VISIBLE);
                }
                // Episode line: for tv, children, cartoon and variety a nonzero total_num, e.g.
                // 24, is formatted into search_total_num and 0 gives a blank line; other channels
                // show the last area, so areas ["X", "Y"] shows "Y".
                if (data.getChannelen().equalsIgnoreCase("tv") || data.getChannelen().equalsIgnoreCase("children")
                        || data.getChannelen().equalsIgnoreCase("cartoon") || data.getChannelen().equalsIgnoreCase("variety")) {
                    if (data.getTotal_num() != 0) {
                        Log.e("SearchViewHolderFactory", "集数为0 :" + data.getTotal_num());
                        videoEpisodeView.setText(String.format(GlobalApplication.getApplication().getResources().getString(R.string.search_total_num), data.getTotal_num()));
                    } else {
                        Log.e("SearchViewHolderFactory", "集数不为0:" + data.getTotal_num());
                        videoEpisodeView.setText("");
                    }
                } else {
                    if (null != data.getAreas() && data.getAreas().size() > 0) {
                        videoEpisodeView.setText(data.getAreas().get(data.getAreas().size() - 1));
                    } else {
                        videoEpisodeView.setText("");
                    }
                }
                // Info line: tv and movie join actors with " / ", so ["A", "B"] becomes "A / B"
                // inside search_actor; other channels show the description; either is blank when
                // missing.
                if (data.getChannelen().equalsIgnoreCase("tv") || data.getChannelen().equalsIgnoreCase("movie")) {
                    if (null != data.getActor() && data.getActor().size() > 0) {
                        videoInfoView.setText(String.format(GlobalApplication.getApplication().getResources().getString(R.string.search_actor), TextUtils.join(" / ", data.getActor())));
                    } else {
                        videoInfoView.setText("");
                    }
                } else {
                    if (null != data.getDescription() && data.getDescription().length() > 0) {
                        videoInfoView.setText(data.getDescription());
                    } else {
                        videoInfoView.setText("");
                    }
                }
            }
        }

        @Override
        public void bindCornerTag(ImageView iv, MediaExtend data) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            lp.width = DimenUtils.getDimenPx(R.dimen.dimen_110px);
            lp.height = DimenUtils.getDimenPx(R.dimen.dimen_40px);
            lp.topMargin = DimenUtils.getDimenPx(R.dimen.dimen_4px);
            if (AppType.isOrangeMovie()) {
                lp.width = DimenUtils.getDimenPx(R.dimen.dimen_51px);
                lp.height = DimenUtils.getDimenPx(R.dimen.dimen_30px);
                lp.topMargin = DimenUtils.getDimenPx(R.dimen.dimen_6px);
                iv.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_vip));
            } else if ("mplay_youku".equalsIgnoreCase(data.getAction_template())) {
                iv.setImageBitmap((DimenUtils.getBitmap(R.drawable.app_tag_kumiao_vip)));
            } else if ("children".equals(data.getMtype())) {
                iv.setImageBitmap((DimenUtils.getBitmap(R.drawable.app_tag_child_vip)));
            } else {
                iv.setImageBitmap((DimenUtils.getBitmap(R.drawable.app_tag_movie_vip)));
            }
            iv.setLayoutParams(lp);
        }

        @Override
        public void onClick(View v) {
            // The VIP card goes to purchase; any other click passes the MediaExtend tag to the
            // listener, or does nothing if no listener is set.
            if (v.getId() == itemView.getId() && vipCardImage.getVisibility() == View.VISIBLE) {
                // The tracker gets the search source and an empty page type before the purchase
                // screen starts, so that screen sees these values.
                ActivityActionTracker.getInstance().setSourceType(ActivityActionTracker.SEARCH_SOURCE);
                ActivityActionTracker.getInstance().setPageType("");
                PayEntry.startVipBuyActivity(GlobalApplication.getApplication());
            } else {
                if (itemListener != null) {
                    itemListener.onItemClick(v, (MediaExtend) v.getTag(), getAdapterPosition());
                }
            }
        }


        @Override
        public void initBounds() {
            bounds.top = DimenUtils.getDimenPx(R.dimen.dimen_32px);
        }
    }

    /**
     * Anchor tile: a loaded icon and name, or a static "more" icon that opens the home page.
     */
    public static class AnchorViewHolder extends BaseViewHolder2 implements View.OnClickListener {

        public final TvRelativeLayout focusLayout;
        public final TextView anchorNameView;
        public final FocusImageView anchorIconView;
        public ImageView anchorIconItemView;

        public AnchorViewHolder(View itemView, int type) {
            super(itemView, type);
            itemView.setOnClickListener(this);
            // Focus changes go to onFocusChange below, which reports selection to the listener.
            itemView.setOnFocusChangeListener(this);
            focusLayout = (TvRelativeLayout) itemView.findViewById(R.id.anchor_focus_layout);
            anchorNameView = (TextView) itemView.findViewById(R.id.anchor_name);
            anchorIconView = (FocusImageView) itemView.findViewById(R.id.anchor_icon);
            anchorIconItemView = (ImageView) itemView.findViewById(R.id.anchor_icon_item);
            // On special boxes the focus layout does not scale.
            if (StrategyConfig.isSpecialBox()) {
                focusLayout.setNeedScale(false);
            }
        }

        @Override
        public void initBounds() {
            bounds.top = DimenUtils.getDimenPx(R.dimen.dimen_32px);
        }

        @Override
        public void setItemListener(OnItemListener itemListener) {
            super.setItemListener(itemListener);
        }

        @Override
        public void bindData(SearchBean item) {
            itemView.setTag(toMediaExtend(item));
            // Both icon views are reset before branching, so a holder that showed the "more" icon
            // goes back to the loaded image on rebind.
            anchorIconItemView.setVisibility(View.GONE);
            anchorIconView.setVisibility(View.VISIBLE);
            if (item != null) {
                String img = item.getImg();
                if (TextUtils.isEmpty(img)) {
                    img = item.getImg();
                }
                anchorNameView.setText(item.getName());
                // getMore() must be non-null here; "more" items show the static icon and skip the
                // image load.
                if (item.getMore().equalsIgnoreCase(ANCHOR_MORE)) {
                    anchorIconItemView.setVisibility(View.VISIBLE);
                    anchorIconView.setVisibility(View.GONE);
                } else {
                    ImageLoadUtils.loadPlaceholder(GlobalApplication.getApplication(), anchorIconView, img);
                }
            }

        }

        @Override
        public void onClick(View v) {
            // The route follows the icon visibility set by bindData; "more" opens the home
            // activity with the "anchor" argument instead of calling the listener.
            if (v.getId() == itemView.getId() && anchorIconItemView.getVisibility() == View.VISIBLE) {
                Log.e("SearchViewHolderFactory", "anchor is more");
                PageRouter.openHomeActivity(GlobalApplication.getApplication(), true, "anchor");
            } else {
                if (itemListener != null) {
                    itemListener.onItemClick(v, (MediaExtend) v.getTag(), getAdapterPosition());
                }
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus is reported, with the MediaExtend tag; losing focus reports
            // nothing from this holder.
            if (hasFocus && itemListener != null) {
                itemListener.onItemSelected(v, (MediaExtend) v.getTag(), getAdapterPosition());
            }
        }
    }

    /**
     * Short-video tile with poster, title and duration.
     */
    public static class VplayViewHolder extends BaseViewHolder2 {

        public ImageView posterView;
        public TextView durationView;
        public AlignTextView titleView;

        public VplayViewHolder(View itemView, int type) {
            super(itemView, type);
            posterView = (ImageView) itemView.findViewById(R.id.poster);
            durationView = (TextView) itemView.findViewById(R.id.play_duration);
            titleView = (AlignTextView) itemView.findViewById(R.id.title);
        }

        @Override
        public void bindData(SearchBean dataItem) {
            itemView.setTag(toMediaExtend(dataItem));
            if (dataItem != null) {
                String posterUrl = dataItem.getImg();
                if (TextUtils.isEmpty(posterUrl)) {
                    posterUrl = dataItem.getImg();
                }
                titleView.setText(dataItem.getName());
                durationView.setText(dataItem.getDuration());
                ImageLoadUtils.loadImageWithType(itemView.getContext(), 11, posterView, posterUrl);
            }
        }

        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                itemListener.onItemClick(v, (MediaExtend) v.getTag(), getAdapterPosition());
            }
        }

        @Override
        public void initBounds() {
            // The only holder here that also sets a right offset, in addition to the common 32px
            // top.
            bounds.right = DimenUtils.getDimenPx(R.dimen.dimen_36px);
            bounds.top = DimenUtils.getDimenPx(R.dimen.dimen_32px);
        }
    }

    /**
     * Button row that asks for more results; it binds no data.
     */
    public static class MoreViewHolder extends BaseViewHolder2 {

        public Button moreButton;

        public MoreViewHolder(View itemView, int type) {
            super(itemView, type);
            moreButton = (Button) itemView.findViewById(R.id.more_button);
            if (AppType.isOrangeChild()) {
                moreButton.setBackgroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_search_buttom));
            }
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // moreClickListener is set only through setMoreClickListener, not by
                    // createViewHolder, so the owner must set it before the button is clicked; it
                    // receives the layout position.
                    moreClickListener.refreshMore(getLayoutPosition());
                }
            });
            moreButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The button scales up while focused and back when it loses focus.
                    ScaleAnimators.scaleNormal(v, hasFocus);
                }
            });
        }

        @Override
        public void bindData(SearchBean subBean) {
        }

        @Override
        public void initBounds() {
        }
    }

    /**
     * End-of-list row with nothing to bind and no bounds to set.
     */
    public static class ItemEndViewHolder extends BaseViewHolder2 {

        public ItemEndViewHolder(View itemView, int type) {
            super(itemView, type);
        }

        @Override
        public void bindData(SearchBean dataItem) {
        }

        @Override
        public void initBounds() {
        }
    }

    /**
     * Long-video card for the child flavour; both the item and the blackInfoLayout area take
     * clicks and focus and carry the same tag.
     */
    public static class ChildLongVideoViewHolder extends BaseViewHolder2 {

        public TvRelativeLayout blackInfoLayout;
        public TextView titleView;
        public ImageView posterView;
        public ImageView focusIconView;

        public ChildLongVideoViewHolder(View itemView, int type) {
            super(itemView, type);
            titleView = (TextView) itemView.findViewById(R.id.title);
            posterView = (ImageView) itemView.findViewById(R.id.poster);
            focusIconView = (ImageView) itemView.findViewById(R.id.focus_icon);
            blackInfoLayout = (TvRelativeLayout) itemView.findViewById(R.id.black_info);
            blackInfoLayout.setOnFocusChangeListener(this);
            blackInfoLayout.setOnClickListener(this);
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void bindData(SearchBean data) {
            titleView.setText(data.getName());
            // Portrait is preferred over poster; if both are empty no load is issued and the
            // poster view keeps whatever image it already had.
            if (!TextUtils.isEmpty(data.getPortrait())) {
                ImageLoadUtils.loadImageWithType(GlobalApplication.getApplication().getApplicationContext(), 11, posterView, data.getPortrait());
            } else if (!TextUtils.isEmpty(data.getPoster())) {
                ImageLoadUtils.loadImageWithType(GlobalApplication.getApplication().getApplicationContext(), 11, posterView, data.getPoster());
            }
            // The tag is set on both the item and blackInfoLayout, and onClick casts the tag of
            // whichever view was clicked.
            blackInfoLayout.setTag(toMediaExtend(data));
            itemView.setTag(blackInfoLayout.getTag());
        }

        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                itemListener.onItemClick(v, (MediaExtend) v.getTag(), getAdapterPosition());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The base handler runs first; then the focus icon shows while either view holds focus
            // and hides when it loses focus.
            super.onFocusChange(v, hasFocus);
            if (hasFocus) {
                focusIconView.setVisibility(View.VISIBLE);
            } else {
                focusIconView.setVisibility(View.GONE);
            }
        }

        @Override
        public void initBounds() {
            bounds.top = DimenUtils.getDimenPx(R.dimen.dimen_32px);
        }

        // 不显示圆角标
        @Override
        public void bindCornerTag(ImageView iv, MediaExtend data) {
        }
    }

    /**
     * Inflates the layout for viewType into parent without attaching it and wraps it in the
     * matching holder. Every holder gets the item listener; the more-click listener is left for
     * the caller.
     */
    public static BaseViewHolder2 createViewHolder(LayoutInflater inflater, int viewType, ViewGroup parent, OnItemListener listener) {
        View view;
        BaseViewHolder2 viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_RESULT_TITLE:
                view = inflater.inflate(R.layout.search_detail_title_item, parent, false);
                viewHolder = new TitleViewHolder(view, viewType);
                break;

            case VIEW_TYPE_ANCHOR:
                view = inflater.inflate(R.layout.search_detail_anchor_item, parent, false);
                viewHolder = new AnchorViewHolder(view, viewType);
                break;

            case VIEW_TYPE_VPLAY:
                view = inflater.inflate(R.layout.search_detail_vplay_item, parent, false);
                viewHolder = new VplayViewHolder(view, viewType);
                break;
            case VIEW_TYPE_MPLAY_MORE:
                view = inflater.inflate(R.layout.search_long_video_more, parent, false);
                viewHolder = new MoreViewHolder(view, viewType);
                break;
            case VIEW_TYPE_ITEM_END:
                view = inflater.inflate(R.layout.search_detail_item_end_item, parent, false);
                viewHolder = new ItemEndViewHolder(view, viewType);
                break;
            case VIEW_TYPE_MPLAY:
                // Long videos use the child layout and holder in the child flavour and the
                // standard long-video card otherwise.
                Log.e("NewSearchActivity", "长媒体");
                if (AppType.isOrangeChild()) {
                    view = inflater.inflate(R.layout.search_child_long_video_item, parent, false);
                    viewHolder = new ChildLongVideoViewHolder(view, viewType);
                } else {
                    view = inflater.inflate(R.layout.search_long_video_item, parent, false);
                    viewHolder = new LongVideoViewHolder(view, viewType);
                }
                break;
        }

        viewHolder.setItemListener(listener);

        return viewHolder;
    }

    /**
     * Base for every holder here: holds both listeners and converts a SearchBean into the
     * MediaExtend that handlers pass to OnItemListener.
     */
    public static abstract class BaseViewHolder2 extends MediaViewHolder {

        public OnItemListener itemListener;
        public OnItemMoreClick moreClickListener;

        public BaseViewHolder2(View itemView, int type) {
            super(itemView, type);
        }

        /**
         * Writes back into the bean first: a positive mediaid is copied to media_id, and an empty
         * mtype is filled from a non-empty channelen; then fields are copied, so channelen "movie"
         * with no mtype yields mtype "movie".
         */
        public MediaExtend toMediaExtend(SearchBean data) {
            MediaExtend dataItem = new MediaExtend();
            if (data.getMediaid() > 0L) {
                data.setMedia_id(data.getMediaid());
            }

            if (!TextUtils.isEmpty(data.getChannelen()) && TextUtils.isEmpty(data.getMtype())) {
                data.setMtype(data.getChannelen());
            }

            dataItem.setVip_type(data.getVip_type());
            dataItem.setName(data.getName());
            dataItem.setAction_template(data.getAction_template());
            dataItem.setMtype(data.getMtype());
            // anchor_id is narrowed to int by the cast, and stp is turned into text, so stp 7
            // becomes "7".
            dataItem.setAnchor_id((int)data.getAnchor_id());
            dataItem.setStp(""+data.getStp());

            // media_id is stored as text by concatenation, so a media_id of 1001 becomes "1001".
            if (!TextUtils.isEmpty("" + data.getMedia_id())) {
                dataItem.setMedia_id("" + data.getMedia_id());
            } else {
                dataItem.setMedia_id("" + data.getMediaid());
            }
            return dataItem;
        }

        public abstract void bindData(SearchBean subBean);

        public void setMoreClickListener(OnItemMoreClick moreClickListener) {
            this.moreClickListener = moreClickListener;
        }

        public void setItemListener(OnItemListener itemListener) {
            this.itemListener = itemListener;
        }
    }

    public interface ChangeStatus {
        void unfold();
    }

    /**
     * onItemClick comes from clicks and onItemSelected from focus in AnchorViewHolder; both get
     * the view, its MediaExtend tag and the adapter position.
     */
    public interface OnItemListener {
        void onItemClick(View view, MediaExtend item, int position);

        void onItemSelected(View view, MediaExtend item, int position);

        void onItemNoSelected(View view, int position);
    }

    /**
     * Called by MoreViewHolder with the more button's layout position.
     */
    public interface OnItemMoreClick {
        void refreshMore(int position);
    }
}
