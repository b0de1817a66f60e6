/*
 * Shows one poster image for a bound media item on top of MediaViewHolder's bind, refresh and
 * bounds hooks. bind draws either a local drawable or a remote image. markPendingRefresh and
 * resetPendingRefresh work as a pair: the first drops the displayed image, and the second later
 * reloads it from the URL that ImageLoadUtils recorded for the view.
 */
package app.ui.waterfall.rank;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import app.waterfall.holder.MediaViewHolder;

import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

public class PosterViewHolder extends MediaViewHolder {
	public ImageView posterView;

	public PosterViewHolder(View itemView, int viewType) {
		super(itemView, viewType);
		posterView = (ImageView) rootView.findViewById(R.id.poster);
	}

	@Override
	public boolean bind(Object boundData) {
		if (!super.bind(boundData)){
			return false;
		}

		posterView.setVisibility(View.VISIBLE);
		// Clearing first keeps a reused holder from showing the previous item's image while the
		// new one loads. It also leaves the view empty when the data is not a MediaExtend.
		posterView.setImageDrawable(null);

		if (boundData instanceof MediaExtend) {
			MediaExtend media = (MediaExtend) boundData;
			// When the item has no image URL, its drawable id is shown instead.
			if(TextUtils.isEmpty(media.getImg())) {
				posterView.setImageResource(media.getImgResId());
			}else{
				ImageLoadUtils.loadImageDefault(getContext(), posterView, media.getImg());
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

		// A reload happens only for a visible poster that has a recorded URL.
		if (posterView != null && posterView.getVisibility() == View.VISIBLE){
			String url = ImageLoadUtils.getLoadedUrl(posterView);
			if (url != null) {
				ImageLoadUtils.loadImageSimple(getContext(), posterView, url);
			}
		}
	}

	@Override
	public void initBounds() {
		bounds.right = DimenUtils.getDimenPx(R.dimen.dimen_124px);
		bounds.bottom = baseUnitPx;
	}
}
