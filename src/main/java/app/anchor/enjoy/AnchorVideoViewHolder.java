/*
 * Shows one video tile made of a title, a still image and a play badge that appears only while the
 * tile has focus. bind fills the views from a MediaExtend. When the item's template is "empty",
 * bind instead hides the tile and makes it unfocusable, so the item acts as a placeholder.
 * onFocusChange grows the title area and shows the badge. A click opens the bound media through
 * MediaClickHelper, because the holder registers itself as its click listener on every non-empty
 * bind.
 */
package app.anchor.enjoy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.media.click.MediaClickHelper;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;

public class AnchorVideoViewHolder extends BaseAnchorViewHolder implements TvRecyclerView.OnItemClickListener {
    public TextView titleView;
    public ImageView stillView;
    public ImageView focusPlayButton;
    public MediaExtend media;

    public AnchorVideoViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.anchor_video_text_default);
        stillView = (ImageView) itemView.findViewById(R.id.anchor_video_still);
        focusPlayButton = (ImageView) itemView.findViewById(R.id.focus_play_btn);
    }

    @Override
    public boolean bind(MediaExtend media) {
        if (media != null) {
            // An "empty" item returns before the views are refilled and before the base bind, so
            // the hidden tile keeps whatever it showed before; making it unfocusable stops D-pad
            // focus from landing on it.
            if ("empty".equals(media.getAction_template())) {
                itemView.setVisibility(View.INVISIBLE);
                itemView.setFocusable(false);
                return true;
            } else {
                // Visibility and focusability are restored explicitly because a recycled holder
                // may last have shown an "empty" item.
                itemView.setVisibility(View.VISIBLE);
                itemView.setFocusable(true);
            }

            // Clearing the animation and the old drawable first stops a recycled tile from
            // carrying over the previous item's animation or picture.
            itemView.clearAnimation();
            stillView.setImageDrawable(null);
            this.media = media;
            resetViews();
            titleView.setText(media.getName());

            String imgUrl = media.getImg();
            // Falls back to the still URL when img is null or empty; the still URL may itself be
            // empty.
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = media.getStill();
            }

            ImageLoadUtils.loadImageWithType(GlobalApplication.getInstance().getContext(),
                    11, stillView, imgUrl);

            setOnItemClickListener(this);
        }
        // For a null item no view is touched and only the base result is returned.
        return super.bind(media);
    }

    /**
     * When selected, moves the title up by dimen_10px and makes it that much taller; when
     * deselected, it reverses both. The changes are relative to the current params, so calls must
     * alternate true and false to get back to the starting layout, and two selects in a row would
     * shift the title twice.
     */
    public final void setSelectedLayout(boolean selected) {
        RelativeLayout.LayoutParams textLp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        if (selected) {
            textLp.topMargin -= DimenUtils.getDimensionPixelSize(R.dimen.dimen_10px);
            textLp.height += DimenUtils.getDimensionPixelSize(R.dimen.dimen_10px);
            focusPlayButton.setVisibility(View.VISIBLE);
            titleView.setSelected(true);
        } else {
            textLp.topMargin += DimenUtils.getDimensionPixelSize(R.dimen.dimen_10px);
            textLp.height -= DimenUtils.getDimensionPixelSize(R.dimen.dimen_10px);
            focusPlayButton.setVisibility(View.GONE);
            titleView.setSelected(false);
        }
        titleView.setLayoutParams(textLp);
    }

    /**
     * Puts the badge and title back to the unfocused look; it does not undo a margin change made
     * by setSelectedLayout.
     */
    public final void resetViews() {
        focusPlayButton.setVisibility(View.GONE);
        titleView.setText("");
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);

        // Gaining focus applies the selected layout and losing focus applies the unselected one,
        // which keeps the calls paired as setSelectedLayout requires.
        setSelectedLayout(hasFocus);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Opens the media stored by the latest non-empty bind; the position argument is not used.
        MediaClickHelper.handleMediaClick(itemView.getContext(), media);
    }
}
