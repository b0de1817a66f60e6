/*
 * Binds a media item into a fixed-size search result card built on MediaCardViewHolder. The
 * constructor sizes the card and its lighting overlay to the same dimen_408px by dimen_240px pair
 * and restyles the inherited title area. loadPoster then chooses between two layouts. An anchor
 * item gets a random local backdrop with the item's image in a centered icon, and any other item
 * gets an ordinary poster. setTitle fills a two-line centered title and the duration.
 */
package app.search.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.waterfall.holder.MediaCardViewHolder;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.LightingView;
import tv.fun.orange.media.bean.MediaExtend;

public class SearchAnchorHolder extends MediaCardViewHolder {

    /**
     * Overlay found by R.id.light; the constructor forces its layout to the card size so it covers
     * the whole card.
     */
    public LightingView lightingView;
    /**
     * Centered icon used only for anchor items; both branches of loadPoster set its visibility, so
     * each bind decides afresh whether it shows.
     */
    public ImageView anchorIcon2;

    /**
     * Local backdrops for anchor cards; loadPoster indexes this with a value from 0 to 2, so the
     * array must keep at least three entries.
     */
    public int[] anchorImages = new int[]{R.drawable.search_anchor_1, R.drawable.search_anchor_2, R.drawable.search_anchor_3};


    public SearchAnchorHolder(View view, int type) {
        super(view, type);

        setItemSize(DimenUtils.getPx(R.dimen.dimen_408px), DimenUtils.getPx(R.dimen.dimen_240px));

        lightingView = view.findViewById(R.id.light);
        ViewGroup.LayoutParams layoutParams = lightingView.getLayoutParams();
        layoutParams.width = DimenUtils.getPx(R.dimen.dimen_408px);
        layoutParams.height = DimenUtils.getPx(R.dimen.dimen_240px);
        lightingView.setLayoutParams(layoutParams);
        anchorIcon2 = view.findViewById(R.id.anchor_center_icon);
        titleContainer.setBackgroundResource(R.drawable.search_v_h_bg);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) titleContainer.getLayoutParams();
        // Pulls the title container up by dimen_10px relative to whatever top margin the inflated
        // layout gave it.
        layoutParams1.topMargin = layoutParams1.topMargin - DimenUtils.getPx(R.dimen.dimen_10px);
        titleContainer.setLayoutParams(layoutParams1);

        titleContainer.setPadding(DimenUtils.getPx(R.dimen.dimen_16px),DimenUtils.getPx(R.dimen.dimen_14px),DimenUtils.getPx(R.dimen.dimen_16px),DimenUtils.getPx(R.dimen.dimen_10px));
        // Every card of this type keeps the duration visible and awordText hidden.
        playDuration.setVisibility(View.VISIBLE);
        awordText.setVisibility(View.GONE);
    }


    /**
     * Left empty and without a super call, so the base class focus handling does not run for these
     * cards.
     */
    @Override
    public void updateFocusState(boolean hasFocus) {
    }

    @Override
    public void initBounds() {
        super.initBounds();
        // Keeps the bounds computed by the base class and replaces only right and top with fixed
        // dimen values.
        bounds.right = DimenUtils.getPx(R.dimen.dimen_36px);
        bounds.top = DimenUtils.getPx(R.dimen.dimen_32px);
    }

    @Override
    public void setLargeMode(boolean large) {
        // The large flag is not read: every call gives the title container a dimen_96px height and
        // a dimen_28px text size in pixels.
        ViewGroup.LayoutParams layoutParams = titleContainer.getLayoutParams();
        layoutParams.height = DimenUtils.getPx(R.dimen.dimen_96px);
        titleContainer.setLayoutParams(layoutParams);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_28px));
    }

    @Override
    public void loadPoster(final MediaExtend item) {
        String action = item.getAction_template();
        String imgUrl = item.getImg();

        if ("anchor".equals(action)) {
            // Math.random() is below 1, so the backdrop index is 0, 1 or 2; for example 0.9 × 3 =
            // 2.7 truncates to 2.
            anchorIcon2.setVisibility(View.VISIBLE);
            // 主播卡片随机使用一张背景图
            posterView.setImageResource(anchorImages[(int) (Math.random() * 3)]);
            if (TextUtils.isEmpty(imgUrl))
                imgUrl = item.getStill();
            // The remote image goes into the center icon, falling back to the still when img is
            // empty.
            ImageLoadUtils.loadPlaceholder(getContext(), anchorIcon2, imgUrl);
        } else {
            // Non-anchor items hide the icon and load img, or the still when img is empty,
            // straight into the poster.
            anchorIcon2.setVisibility(View.GONE);
            if (TextUtils.isEmpty(imgUrl))
                imgUrl = item.getStill();
            ImageLoadUtils.loadImageSimple(getContext(),posterView,imgUrl);
        }
    }




    @Override
    public void setTitle(MediaExtend mediaInfo) {
        // The title takes its drawable state from its parent, so the color state list below
        // switches with the card's own focus and press state.
        titleText.setDuplicateParentStateEnabled(true);

        Resources resource = GlobalApplication.getApplication().getApplicationContext().getResources();
        ColorStateList csl = resource.getColorStateList(R.color.common_text_color_70_100);

        titleText.setTextColor(csl);

        // Up to two lines, centered, ending in an ellipsis when longer.
        titleText.setSingleLine(false);
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);

        String title = mediaInfo.getName();
        String duration = mediaInfo.getDuration();

        titleText.setText(title);

        playDuration.setText(duration);
        playDuration.setVisibility(View.VISIBLE);
    }


}
