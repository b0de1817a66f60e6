/*
 * Shows one horizontal row of anchor cards. The constructor wraps each child of R.id.row in an
 * AnchorItemHolder and routes each card's focus changes to the row's own selected and focus
 * listeners. bind takes a List and gives the i-th card the i-th element. Each card fills its name,
 * aword, rank artwork, two images and a tag strip from a MediaExtend. On click, a card records
 * report fields and then hands its media to MediaClickHelper.
 */
package app.waterfall.holder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.core.GlobalApplication;
import app.media.click.MediaClickHelper;
import app.report2.ClickReportInfo;
import app.report2.SettingsStore;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

/**
 * Row holder,one bind bind several Media.
 *
 */

public class AnchorRowHolder extends MediaViewHolder {

    /**
     * There is one holder per child of R.id.row, in child order, so bind can walk this list and
     * the data list by the same index.
     */
    public List<AnchorItemHolder> items = new ArrayList<>();

    public AnchorRowHolder(View root, int viewType) {
        super(root, viewType);

        // Running this in the constructor fills items before any bind can index into it.
        bindItems();
    }

    /**
     * 初始化row中的image array
     */
    public void bindItems() {
        ViewGroup row = (ViewGroup) rootView.findViewById(R.id.row);
        int count = row.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = row.getChildAt(i);
            // Every child except the last gets a 36px-dimension right margin, so gaps appear only
            // between cards.
            if (i != count - 1) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                layoutParams.rightMargin = DimenUtils.getDimensionPx(R.dimen.dimen_36px);
            }
            final AnchorItemHolder item = new AnchorItemHolder(child, i);
            // The row holder, not the card, is passed to the row's listeners, along with the row's
            // adapter position. Selection is reported only when focus is gained, while focus
            // changes are reported both ways. setFocusListener installs this only on focusable
            // card views.
            item.setFocusListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (getOnItemSelectedListener() != null) {
                            getOnItemSelectedListener().onItemSelected(v, AnchorRowHolder.this, getAdapterPosition());
                        }
                    }
                    if (getOnFocusChangeListener() != null) {
                        getOnFocusChangeListener().onFocusChange(v, AnchorRowHolder.this, hasFocus);
                    }
                }
            });


            items.add(item);
        }
    }

    @Override
    public boolean bind(Object item) {
        if (!super.bind(item)) {
            return false;
        }

        // An item that is not a List leaves every card as it was last bound. With 3 cards and a
        // 2-element list, cards 0 and 1 are shown and bound, and card 2 is hidden.
        if (item instanceof List<?>) {
            List<?> list = (List<?>) item;

            int size = items.size();
            for (int i = 0; i < size; i++) {
                // Slots beyond the list length drop their media and are hidden; bindAnchor ignores
                // the null they receive.
                if (i < list.size()) {
                    items.get(i).itemView.setVisibility(View.VISIBLE);
                    items.get(i).bindAnchor(list.get(i),i);
                } else {
                    items.get(i).media = null;
                    // INVISIBLE rather than GONE keeps the hidden card's space, so the cards
                    // before it do not shift.
                    items.get(i).itemView.setVisibility(View.INVISIBLE);
                    items.get(i).bindAnchor(null,i);
                }
            }
        }

        return true;
    }


    /**
     * The row sets no bounds of its own; each card sets its bounds in AnchorItemHolder.initBounds.
     */
    @Override
    public void initBounds() {

    }

    public static class AnchorItemHolder extends MediaViewHolder {
        /**
         * This holds the MediaExtend last bound, or null when the card is past the row's data.
         * onClick reads it through getMedia and does nothing while it is null.
         */
        public MediaExtend media;

        public ImageView anchorIcon;
        public TextView anchorName;
        public TextView anchorHot;
        public ImageView anchorTopIcon;
        public View anchorBg;
        public RelativeLayout headContent;
        public LinearLayout labelTagContent;
        public LinearLayout descriptionContent;
        public LinearLayout infoContent;
        public ImageView poster;

        public AnchorItemHolder(View root, int pageIndex) {
            super(root, pageIndex);

            anchorIcon = (ImageView) root.findViewById(R.id.iv_anchor_icon);
            anchorName = (TextView) root.findViewById(R.id.tv_anchor_name);
            anchorHot = (TextView) root.findViewById(R.id.tv_anchor_hot);
            anchorTopIcon = (ImageView) root.findViewById(R.id.iv_anchor_top_icon);
            headContent = (RelativeLayout) root.findViewById(R.id.rl_anchor_head_content);
            anchorBg = root.findViewById(R.id.view_anchor_bg);
            labelTagContent = (LinearLayout) root.findViewById(R.id.ll_anchor_label_tag_content);
            infoContent = (LinearLayout) root.findViewById(R.id.ll_anchor_info_content);
            descriptionContent = (LinearLayout) root.findViewById(R.id.ll_anchor_description_content);
            poster = (ImageView) root.findViewById(R.id.iv_anchor_poster);

            // On special-box devices the card root's scaling is turned off when the root is a
            // TvRelativeLayout.
            if (StrategyConfig.isSpecialBox() && rootView instanceof TvRelativeLayout) {
                ((TvRelativeLayout) rootView).setNeedScale(false);
            }
            // Tagging the root with its holder lets onClick recover the holder from the clicked
            // view.
            rootView.setTag(this);
            rootView.setOnClickListener(this);
        }

        public void bindAnchor(Object item, int position) {
            // A value that is not a MediaExtend, including null, leaves every view and the media
            // field untouched.
            if (item instanceof MediaExtend) {
                media = (MediaExtend) item;

                String name = media.getName();
                if (TextUtils.isEmpty(name)) {
                    anchorName.setVisibility(View.INVISIBLE);
                } else {
                    anchorName.setVisibility(View.VISIBLE);
                    anchorName.setText(name);
                }

                anchorHot.setTextColor(itemView.getResources().getColor(R.color.white_alpha_100));
                // An empty aword shows the no_aword string instead.
                if (TextUtils.isEmpty(media.getAword())) {
                    anchorHot.setText(anchorHot.getResources().getText(R.string.no_aword));
                } else {
                    anchorHot.setText(media.getAword());
                }
                anchorHot.setTextColor(itemView.getResources().getColor(R.color.font_color_alpha_100));

                // Positions 0 to 2 pick the top1 to top3 icon, label and head artwork. Other
                // positions make the top icon visible but keep whatever backgrounds these views
                // already had.
                anchorTopIcon.setVisibility(View.VISIBLE);
                if(position == 0){
                    anchorTopIcon.setBackgroundResource(R.drawable.anchor_icon_top1);
                    anchorBg.setBackgroundResource(R.drawable.anchor_label_top1_bg);
                    headContent.setBackgroundResource(R.drawable.anchor_head_top1);
                }else if(position == 1){
                    anchorTopIcon.setBackgroundResource(R.drawable.anchor_icon_top2);
                    anchorBg.setBackgroundResource(R.drawable.anchor_label_top2_bg);
                    headContent.setBackgroundResource(R.drawable.anchor_head_top2);
                }else if(position == 2){
                    anchorTopIcon.setBackgroundResource(R.drawable.anchor_icon_top3);
                    anchorBg.setBackgroundResource(R.drawable.anchor_label_top3_bg);
                    headContent.setBackgroundResource(R.drawable.anchor_head_top3);
                }

                // The avatar comes from img and is loaded with a placeholder; the large poster
                // comes from media_img.
                ImageLoadUtils.loadPlaceholder(GlobalApplication.getApplication(), anchorIcon, media.getImg());
                ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(),poster, media.getMedia_img());

                // The strip is cleared first so that rebinding a reused card does not add the new
                // tags after the old ones.
                labelTagContent.removeAllViews();
                if(media.getTags()!= null && media.getTags().length > 0){
                    for(int i = 0; i < media.getTags().length ; i ++){
                        // Each tag becomes a new TextView that is 40px-dimension tall, with a 16px
                        // right margin, 22px text, the tag background and 70% white text.
                        TextView tagItem = new TextView(GlobalApplication.getApplication());
                        LinearLayout.LayoutParams tagItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                (int)itemView.getResources().getDimension(R.dimen.dimen_40px));
                        tagItemParams.rightMargin = (int)itemView.getResources().getDimension(R.dimen.dimen_16px);
                        tagItem.setLayoutParams(tagItemParams);
                        tagItem.setBackgroundResource(R.drawable.anchor_label_tag_bg);
                        tagItem.setGravity(Gravity.CENTER);
                        tagItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionPx(R.dimen.dimen_22px));
                        tagItem.setTextColor(itemView.getResources().getColor(R.color.white_alpha_70));
                        tagItem.setPadding((int)itemView.getResources().getDimension(R.dimen.dimen_16px),
                                (int)itemView.getResources().getDimension(R.dimen.dimen_5px),
                                (int)itemView.getResources().getDimension(R.dimen.dimen_16px),
                                (int)itemView.getResources().getDimension(R.dimen.dimen_6px));
                        tagItem.setText(media.getTags()[i]);
                        labelTagContent.addView(tagItem);
                    }
                }

            }
        }

        public MediaExtend getMedia() {
            return media;
        }

        public void setFocusListener(View.OnFocusChangeListener onFocusListener) {
            if (itemView != null && itemView.isFocusable()) {
                itemView.setOnFocusChangeListener(onFocusListener);
            }
        }

        @Override
        public void onClick(View v) {
            // Only views tagged with an AnchorItemHolder are handled, and a null tag fails the
            // instanceof test as well.
            if(v.getTag() == null || !(v.getTag() instanceof AnchorItemHolder)){
                return;
            }
            AnchorItemHolder holder = (AnchorItemHolder)v.getTag();
            MediaExtend mediaExtend = holder.getMedia();
            if (mediaExtend != null) {
                // The report info is reset first so fields from an earlier click do not carry
                // over. Floor is then set to the page name, category to "1" and addr to the
                // holder's position as text.
                ClickReportInfo.getInstance().reset();
                SettingsStore.getInstance().savePlaybackSettings();
                ClickReportInfo.getInstance().setFloor(getPageName());
                ClickReportInfo.getInstance().setCategory("1");
                ClickReportInfo.getInstance().setAddr(holder.getPosition()+"");

                MediaClickHelper.handleMediaClick(v.getContext(), mediaExtend);
            }
        }

        @Override
        public void initBounds() {
            bounds.bottom = DimenUtils.getDimensionPx(R.dimen.dimen_40px);
            bounds.right = DimenUtils.getDimensionPx(R.dimen.dimen_36px);
        }
    }
}
