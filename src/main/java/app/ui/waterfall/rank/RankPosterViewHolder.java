/*
 * Renders a poster tile in a ranked list, styled by its position. bind first picks the row
 * background and medal from getSourceType and getItemStyle. It then fills anchor, title and
 * popularity through MediaViewHolder helpers, and finally loads either an animated gif or a still
 * poster. That choice is kept in playMode, so resetPendingRefresh, which reloads the image after
 * markPendingRefresh cleared it, uses the same loader.
 */
package app.ui.waterfall.rank;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppConfig;
import app.common.device.StrategyConfig;
import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import app.waterfall.holder.MediaViewHolder;

import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

public class RankPosterViewHolder extends MediaViewHolder {

    public View rootView2;
    public ImageView posterView;
    public View anchorInfoView;
	public ImageView anchorIconView;
	public TextView anchorNameView;
    public TextView medalView;
	public TextView titleView;
	public View popularityContainer;
	public TextView popularityView;

    public int playMode = 0;

    /**
     * Defaults captured from the layout before any bind; they are restored for positions below 3.
     */
    private Drawable defaultRootBg;
    private Drawable defaultMedalBg;
    private CharSequence defaultMedalText;

	public RankPosterViewHolder(View itemView, int viewType) {
		super(itemView, viewType);
        rootView2 = rootView.findViewById(R.id.root);
		posterView = (ImageView) rootView.findViewById(R.id.poster);
		anchorInfoView = rootView.findViewById(R.id.anchor_info);
		anchorIconView = (ImageView) rootView.findViewById(R.id.anchor_icon);
		anchorNameView = (TextView) rootView.findViewById(R.id.anchor_name);
        medalView = (TextView) rootView.findViewById(R.id.medal);
        defaultRootBg = rootView2.getBackground();
        defaultMedalBg = medalView.getBackground();
        defaultMedalText = medalView.getText();
		titleView = (TextView) rootView.findViewById(R.id.title);
		titleView.setHorizontalFadingEdgeEnabled(false);

		popularityContainer = rootView.findViewById(R.id.popularity_container);
		popularityView = (TextView) rootView.findViewById(R.id.popularity);

		View container = rootView.findViewById(R.id.container);
		container.setOnFocusChangeListener(this);
		container.setOnClickListener(this);
	}

	@Override
	public boolean bind(Object boundData) {
		if (!super.bind(boundData)){
			return false;
		}

        int count = getItemStyle();
        int position = getSourceType();
        // Positions 3 and up are ranked rows. Rows 3 to 5 use the top background, the last three
        // use the bottom one, and the rest use the middle one. With a count of 12, for example,
        // rows 9 to 11 get the bottom background.
        if (position >= 3) {
            if (position < 6) {
                rootView2.setBackgroundResource(R.drawable.waterfall_rank_item_top_bg);
            } else if (position >= count - 3) {
                rootView2.setBackgroundResource(R.drawable.waterfall_rank_item_bottom_bg);
            } else {
                rootView2.setBackgroundResource(R.drawable.waterfall_rank_item_mid_bg);
            }
            // medal1, medal2 and medal3 cover positions 3 to 5, 6 to 8 and 9 to 11. From 12 on,
            // medal0 carries the group number (position-3)/3+1, so positions 12 to 14 show 4 and
            // 15 to 17 show 5.
            medalView.setText(null);
            if (position < 6) {
                medalView.setBackgroundResource(R.drawable.medal1);
            } else if (position < 9) {
                medalView.setBackgroundResource(R.drawable.medal2);
            } else if (position < 12) {
                medalView.setBackgroundResource(R.drawable.medal3);
            } else {
                medalView.setBackgroundResource(R.drawable.medal0);
                medalView.setText(""+ ((position-3)/3 + 1));
            }
        } else {
            // Restoring the defaults undoes any ranked styling left from an earlier bind of this
            // holder.
            rootView2.setBackgroundDrawable(defaultRootBg);
            medalView.setBackgroundDrawable(defaultMedalBg);
            medalView.setText(defaultMedalText);
        }

		posterView.setVisibility(View.VISIBLE);
		posterView.setImageDrawable(null);

		popularityContainer.setVisibility(View.GONE);
        anchorInfoView.setVisibility(View.GONE);

		if (boundData instanceof MediaExtend) {
			MediaExtend media = (MediaExtend) boundData;

			if (!"huantvchanghong_orange".equals(AppConfig.brand)) {
				bindAnchor(media, anchorInfoView, anchorIconView, anchorNameView);
			}

			// Low-hardware devices and items without a gif effect use the still poster (mode 0).
			// Otherwise mode 2 plays the gif.
			if (StrategyConfig.isLowHardwareDevice() || media.getEffects() == null || TextUtils.isEmpty(media.getEffects().gif)){
				playMode = 0;
			} else {
				playMode = 2;
			}

			bindTitle(media);

			if (!"huantvchanghong_orange".equals(AppConfig.brand)) {
				bindAnchorHook(media, popularityContainer, popularityView);
			}

            if (playMode == 2){
            	ImageLoadUtils.loadGifDefault(getContext(), posterView, media.getEffects().gif);
            } else {
				bindPoster(media);
			}
		}

		return true;
	}

	@Override
	public void markPendingRefresh() {
		super.markPendingRefresh();

		if (posterView != null){
			if (ImageLoadUtils.tryShowLoadedImage(posterView)){
				posterView.setImageDrawable(null);
				ImageLoadUtils.clearViewRequest(posterView);
			}
		}
	}

	@Override
	public void resetPendingRefresh() {
		super.resetPendingRefresh();

		if (posterView != null && posterView.getVisibility() == View.VISIBLE){
			String url = ImageLoadUtils.getLoadedUrl(posterView);
            // Uses the gif loader again when the last bind chose mode 2, so the reloaded image
            // keeps its animation.
            if (playMode == 2){
                if (url != null){
                	ImageLoadUtils.loadGifDefault(getContext(), posterView, url);
                }
            } else if (url != null) {
                ImageLoadUtils.loadImageSimple(getContext(), posterView, url);
            }
		}
	}

	@Override
	public void initBounds() {
		bounds.right = DimenUtils.getDimenPx(R.dimen.dimen_124px);
		bounds.bottom = 0;
	}

	public void bindPoster(MediaExtend media) {
		String posterUrl = media.getImg();
		// Poster source order is img, then still, then the item's drawable id when it is non-zero.
		if(TextUtils.isEmpty(posterUrl)) {
			posterUrl = media.getStill();
		}
		// The rank page's heads carry their art as a drawable id when their row has no img.
		if (TextUtils.isEmpty(posterUrl) && media.getImgResId() != 0) {
			ImageLoadUtils.loadDrawableResource(posterView, media.getImgResId(), 0);
			return;
		}

		// Also reached when both URLs are empty and there is no drawable id; the URL passed is
		// then empty.
		ImageLoadUtils.loadImageSimple(getContext(), posterView, posterUrl);
	}

	public void bindTitle(MediaExtend media) {
		titleView.setText(media.getName());
	}
}
