/*
 * Creates and fills the RecyclerView card holders for an anchor detail list: a title row, video
 * cards, anchor poster cards, and the Leiniao video and more cards. createViewHolder picks a
 * layout and holder class from a view type constant and attaches the caller's click listener to
 * every card except the title. The adapter then calls bind on the CardViewHolder subtype with an
 * item and its position, and each bind first stores that position as a tag on the item view. The
 * two video holders are their own focus listeners: they switch between a one-line title and a full
 * title with icon, scale the card through ScaleAnimators, and pick a corner badge with
 * applyCornerTag.
 */
package app.anchor.list;

import android.funsupport.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.device.StrategyConfig;
import app.common.focus.ScaleAnimators;
import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.FocusImageView;
import tv.fun.orange.commonres.widget.RoundImageView;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;

public final class AnchorCardFactory {

    /**
     * View type codes understood by createViewHolder. No constant has the value 1, so a viewType
     * of 1 falls to the default branch and throws IllegalArgumentException.
     */
    public static final int VIEW_TYPE_TITLE = 0;
    public static final int VIEW_TYPE_VIDEO = 2;
    public static final int VIEW_TYPE_ANCHOR = 3;
    public static final int VIEW_TYPE_LEINIAO_MORE = 4;
    public static final int VIEW_TYPE_LEINIAO_VIDEO = 5;
    public static final int MAX_SPAN_COUNT = 12;

    /**
     * Inflates the layout for viewType into parent without attaching it, since RecyclerView
     * attaches holders itself, and wraps it in the matching holder. The same onItemClickListener
     * instance is set on every non-title card, so the listener can tell cards apart only by the
     * view it receives, for example by the position tag that bind stores.
     */
    public static CardViewHolder createViewHolder(LayoutInflater inflater, int viewType, ViewGroup parent, View.OnClickListener
            onItemClickListener) {
        CardViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                // Title rows return here and skip the listener below, so this factory makes them
                // not clickable.
                return new CardViewHolder(inflater.inflate(R.layout.anchor_detail_title_item, parent, false));

            case VIEW_TYPE_VIDEO:
                holder = new AnchorDetailVideoViewHolder(inflater.inflate(R.layout.anchor_detail_video_item, parent, false));
                holder.itemView.setOnClickListener(onItemClickListener);
                break;

            case VIEW_TYPE_LEINIAO_VIDEO:
                holder = new LeiniaoVideoViewHolder(inflater.inflate(R.layout.leiniao_video_item, parent, false));
                holder.itemView.setOnClickListener(onItemClickListener);
                break;

            case VIEW_TYPE_ANCHOR:
                // With Glide enabled, the anchor card uses the FocusImageView layout and
                // FocusPosterViewHolder; otherwise it uses the round layout and
                // RoundPosterViewHolder. The two are different classes with the same fields, so
                // callers must check the holder's type before casting.
                if (StrategyConfig.useGlide()) {
                    holder = new FocusPosterViewHolder(inflater.inflate(R.layout.app_waterfall_item_anchor_layout, parent,
                            false));
                } else {
                    holder = new RoundPosterViewHolder(inflater.inflate(R.layout.app_waterfall_item_anchor_round_layout,
                            parent, false));
                }
                holder.itemView.setOnClickListener(onItemClickListener);
                break;

            case VIEW_TYPE_LEINIAO_MORE:
                holder = new LeiniaoMoreViewHolder(inflater.inflate(R.layout.leiniao_more, parent, false));
                holder.itemView.setOnClickListener(onItemClickListener);
                break;
            default:
                throw new IllegalArgumentException("Unknown view type = " + viewType);
        }

        return holder;
    }

    /**
     * Anchor poster card built when StrategyConfig.useGlide() is true. Its poster is a
     * FocusImageView inside a TvRelativeLayout.
     */
    public static final class FocusPosterViewHolder extends CardViewHolder {
        public final FocusImageView posterView;
        public final TextView titleView;
        public final TvRelativeLayout recycleItem;

        public FocusPosterViewHolder(View itemView) {
            super(itemView);
            recycleItem = (TvRelativeLayout) itemView.findViewById(R.id.recycle_item);
            titleView = (TextView) itemView.findViewById(R.id.title);
            posterView = (FocusImageView) itemView.findViewById(R.id.poster);
            // On a special box the card layout's own scaling is turned off.
            if (StrategyConfig.isSpecialBox()) {
                recycleItem.setNeedScale(false);
            }
        }

        @Override
        public void bind(MediaExtend item, int position) {
            // The adapter position is stored under the R.integer.recycler_view_position key before
            // the null check, so even an empty card carries its current position.
            itemView.setTag(R.integer.recycler_view_position, position);
            // A null item changes nothing else, so a recycled holder keeps the title and poster
            // from its previous binding.
            if (item != null) {
                String image = item.getImg();
                // Falls back to the still when the image URL is null or empty. If both are empty,
                // that empty or null value is still passed to the loader.
                if (TextUtils.isEmpty(image)) {
                    image = item.getStill();
                }
                titleView.setText(item.getName());
                ImageLoadUtils.loadPlaceholder(GlobalApplication.getApplication(), posterView, image);
            }
        }
    }

    /**
     * Same binding as FocusPosterViewHolder, but with a RoundImageView poster. createViewHolder
     * uses it when Glide is off, and it likewise turns off layout scaling on special boxes.
     */
    public static final class RoundPosterViewHolder extends CardViewHolder {
        public final RoundImageView posterView;
        public final TextView titleView;
        public final TvRelativeLayout recycleItem;

        public RoundPosterViewHolder(View itemView) {
            super(itemView);
            recycleItem = (TvRelativeLayout) itemView.findViewById(R.id.recycle_item);
            titleView = (TextView) itemView.findViewById(R.id.title);
            posterView = (RoundImageView) itemView.findViewById(R.id.poster);
            if (StrategyConfig.isSpecialBox()) {
                recycleItem.setNeedScale(false);
            }
        }

        @Override
        public void bind(MediaExtend item, int position) {
            itemView.setTag(R.integer.recycler_view_position, position);
            if (item != null) {
                String image = item.getImg();
                if (TextUtils.isEmpty(image)) {
                    image = item.getStill();
                }
                titleView.setText(item.getName());
                ImageLoadUtils.loadPlaceholder(GlobalApplication.getApplication(), posterView, image);
            }
        }
    }

    /**
     * Leiniao video card that listens to its own focus. The focused card shows the icon and the
     * full title; an unfocused card shows only the single-line title.
     */
    public static final class LeiniaoVideoViewHolder extends CardViewHolder implements View.OnFocusChangeListener {

        public final ImageView imageView;
        public final TextView titleView;
        public final TextView singleTitleView;
        public final View iconView;
        public ImageView tagView;

        public LeiniaoVideoViewHolder(View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(this);

            iconView = itemView.findViewById(R.id.icon);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            tagView = (ImageView) itemView.findViewById(R.id.tag);
            titleView = (TextView) itemView.findViewById(R.id.title);
            singleTitleView = (TextView) itemView.findViewById(R.id.single_title);
        }

        @Override
        public void bind(MediaExtend item, int position) {
            itemView.setTag(R.integer.recycler_view_position, position);
            String image;
            // The corner tag is hidden first, so a null item leaves no badge from an earlier
            // binding. For a real item, applyCornerTag decides the tag's final state.
            tagView.setVisibility(View.GONE);

            // A null item clears both titles and hides the icon; the icon stays hidden until the
            // card next gains focus.
            if (item == null) {
                image = null;
                titleView.setText(null);
                singleTitleView.setText(null);
                iconView.setVisibility(View.GONE);
            } else {
                final String title = item.getName();
                titleView.setText(title);
                singleTitleView.setText(title);

                // Image sources are tried in order: poster, then img, then still. An item with an
                // empty poster, an empty img and a still URL loads the still.
                image = item.getPoster();
                if (TextUtils.isEmpty(image)) {
                    image = item.getImg();
                }

                if (TextUtils.isEmpty(image)) {
                    image = item.getStill();
                }

                tagView.setVisibility(View.VISIBLE);
                applyCornerTag(tagView, item);
            }

            // Called in both branches; for a null item it receives null as the image.
            ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), imageView, image);
        }

        /**
         * Chooses at most one corner badge, in a fixed priority: a corner tag URL, then the pay
         * badge, then the VIP badge, then the special-template badge, else none. The view is made
         * visible and its drawable cleared first, so the previous item's badge is gone before the
         * new one is set.
         */
        public void applyCornerTag(ImageView imgView, MediaExtend mediaItem) {
            imgView.setVisibility(View.VISIBLE);
            imgView.setImageDrawable(null);
            // The cast requires the tag view's parent to be a FrameLayout. The params object is
            // changed in place.
            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) imgView.getLayoutParams();
            // The URL branch leaves width, height and margins as they are, so values set by an
            // earlier branch on this recycled view stay in effect.
            if (!TextUtils.isEmpty(mediaItem.getCorner_tag())) {
                ImageLoadUtils.loadImageDefault(GlobalApplication.getApplication(), imgView, mediaItem.getCorner_tag());
            } else if (MediaConstant.isPayType(mediaItem.getVip_type())) {
                lps.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_60px);
                lps.height = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_38px);
                imgView.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_pay));
            } else if (MediaConstant.isVipType(mediaItem.getVip_type())) {
                lps.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_60px);
                lps.height = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_38px);
                imgView.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_vip));
            } else if (MediaConstant.isSpecialTemplate(mediaItem.getAction_template()) && mediaItem.getOperation_time() != 0) {
                lps.width = DimenUtils.getPixelSize(R.dimen.dimen_72px);
                lps.height = DimenUtils.getPixelSize(R.dimen.dimen_30px);
                lps.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_6px);
                lps.topMargin = DimenUtils.getPixelSize(R.dimen.dimen_6px);
                imgView.setImageResource(R.drawable.tag_special);
            } else {
                imgView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFocusChange(View view, boolean b) {
            if (b) {
                // big:  { title.visibility= visible; icon.visibility= visible; single_title.visibility= invisible; }
                iconView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                singleTitleView.setVisibility(View.INVISIBLE);
                ScaleAnimators.scaleNormal(view, b);
            } else {
                // small: { title.visibility= invisible; icon.visibility= gone; single_title.visibility= visible; }
                iconView.setVisibility(View.GONE);
                titleView.setVisibility(View.INVISIBLE);
                singleTitleView.setVisibility(View.VISIBLE);
                ScaleAnimators.scaleNormal(view, b);
            }
        }
    }

    /**
     * Fixed "more" tile: bind ignores the item, and focus only scales the card.
     */
    public static final class LeiniaoMoreViewHolder extends CardViewHolder implements View.OnFocusChangeListener {
        public final ImageView moreImageView;

        public LeiniaoMoreViewHolder(View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(this);
            moreImageView = (ImageView) itemView.findViewById(R.id.leiniao_more);
        }

        @Override
        public void bind(MediaExtend item, int position) {
            itemView.setTag(R.integer.recycler_view_position, position);
            // The item is never read, so it may be null here. Every binding sets the same
            // leimiao_more drawable.
            moreImageView.setImageResource(R.drawable.leimiao_more);
        }


        @Override
        public void onFocusChange(View view, boolean b) {
            if (b) {
                ScaleAnimators.scaleNormal(view, b);
            } else {
                ScaleAnimators.scaleNormal(view, b);
            }

        }
    }

    /**
     * Video card for the anchor detail list. It works like LeiniaoVideoViewHolder but also shows a
     * duration, and it takes its image from img then still, without the poster step.
     */
    public static final class AnchorDetailVideoViewHolder extends CardViewHolder implements View
            .OnFocusChangeListener {

        public final ImageView imageView;
        public final TextView titleView;
        public final TextView durationView;
        public final TextView singleTitleView;
        public final View iconView;
        public ImageView tagView;

        public AnchorDetailVideoViewHolder(View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(this);

            iconView = itemView.findViewById(R.id.icon);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            tagView = (ImageView) itemView.findViewById(R.id.tag);
            titleView = (TextView) itemView.findViewById(R.id.title);
            durationView = (TextView) itemView.findViewById(R.id.duration);
            singleTitleView = (TextView) itemView.findViewById(R.id.single_title);
        }

        @Override
        public void bind(MediaExtend item, int position) {
            itemView.setTag(R.integer.recycler_view_position, position);
            String image;
            tagView.setVisibility(View.GONE);

            if (item == null) {
                image = null;
                titleView.setText(null);
                singleTitleView.setText(null);
                iconView.setVisibility(View.GONE);
                // A null item also hides the duration; a real item makes it visible again below.
                durationView.setVisibility(View.GONE);
            } else {
                final String title = item.getName();
                titleView.setText(title);

                singleTitleView.setText(title);


                image = item.getImg();
                if (TextUtils.isEmpty(image)) {
                    image = item.getStill();
                }

                // The duration text is shown as the item supplies it, with no formatting here.
                durationView.setText(item.getDuration());
                durationView.setVisibility(View.VISIBLE);

                tagView.setVisibility(View.VISIBLE);
                applyCornerTag(tagView, item);
            }

            ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), imageView, image);
        }

        /**
         * Same badge rules as LeiniaoVideoViewHolder.applyCornerTag: corner tag URL, pay, VIP,
         * then special template with a nonzero operation time, else hidden.
         */
        public void applyCornerTag(ImageView imgView, MediaExtend mediaItem) {
            imgView.setVisibility(View.VISIBLE);
            imgView.setImageDrawable(null);
            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) imgView.getLayoutParams();
            if (!TextUtils.isEmpty(mediaItem.getCorner_tag())) {
                ImageLoadUtils.loadImageDefault(GlobalApplication.getApplication(), imgView, mediaItem.getCorner_tag());
            } else if (MediaConstant.isPayType(mediaItem.getVip_type())) {
                lps.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_60px);
                lps.height = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_38px);
                imgView.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_pay));
            } else if (MediaConstant.isVipType(mediaItem.getVip_type())) {
                lps.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_60px);
                lps.height = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_38px);
                imgView.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_vip));
            } else if (MediaConstant.isSpecialTemplate(mediaItem.getAction_template()) && mediaItem.getOperation_time() != 0) {
                lps.width = DimenUtils.getPixelSize(R.dimen.dimen_72px);
                lps.height = DimenUtils.getPixelSize(R.dimen.dimen_30px);
                lps.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_6px);
                lps.topMargin = DimenUtils.getPixelSize(R.dimen.dimen_6px);
                imgView.setImageResource(R.drawable.tag_special);
            } else {
                imgView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFocusChange(View view, boolean b) {
            if (b) {
                // big:  { title.visibility= visible; icon.visibility= visible; single_title.visibility= invisible; }
                iconView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                singleTitleView.setVisibility(View.INVISIBLE);
                ScaleAnimators.scaleNormal(view, b);
            } else {
                // small: { title.visibility= invisible; icon.visibility= gone; single_title.visibility= visible; }
                iconView.setVisibility(View.GONE);
                titleView.setVisibility(View.INVISIBLE);
                singleTitleView.setVisibility(View.VISIBLE);
                ScaleAnimators.scaleNormal(view, b);
            }
        }
    }

    /**
     * Base holder that every factory card extends; createViewHolder uses it directly only for the
     * title row.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public CardViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Default binding for the title row. It requires a non-null item and an item view that is
         * itself a TextView, since otherwise the cast or the getTitle call throws. Subclasses
         * override it with their own binding.
         */
        public void bind(MediaExtend item, int position) {
            itemView.setTag(R.integer.recycler_view_position, position);
            ((TextView) (itemView)).setText(item.getTitle());
        }
    }
}
