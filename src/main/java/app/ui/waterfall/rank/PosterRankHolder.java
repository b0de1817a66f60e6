/*
 * Binds a poster-style ranking item: the title, the poster image loaded through the application
 * context, and a medal icon shown only for the first three positions. The poster follows the same
 * release-and-reload cycle as the other media holders through markPendingRefresh and
 * resetPendingRefresh.
 */
package app.ui.waterfall.rank;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.waterfall.holder.MediaViewHolder;

import tv.fun.orange.media.bean.MediaBase;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

@SuppressLint("NewApi")
public class PosterRankHolder extends MediaViewHolder {

	public ImageView posterView;
	public TextView titleView, episodeCountView;
	public ImageView rankTopView;

	public PosterRankHolder(View rootView, int itemType) {
		super(rootView, itemType);
		itemView.setClickable(true);
		titleView = (TextView) itemView.findViewById(R.id.title);
		episodeCountView = (TextView) itemView
				.findViewById(R.id.tv_episode_count);
		posterView = (ImageView) itemView.findViewById(R.id.poster);
		rankTopView = (ImageView) itemView.findViewById(R.id.iv_rank_top);
	}

	/**
	 * Adds no bounds of its own.
	 */
	@Override
	public void initBounds() {
	}

	@Override
	public void markPendingRefresh() {
		super.markPendingRefresh();
		// When tryShowLoadedImage reports true, the poster drawable and its request are dropped
		// until resetPendingRefresh reloads them.
		if (null != posterView
				&& ImageLoadUtils.tryShowLoadedImage(posterView)) {
			posterView.setImageDrawable(null);
			ImageLoadUtils.clearViewRequest(posterView);
		}
	}

	@Override
	public boolean bind(Object data) {
		if (!super.bind(data)) {
			return false;
		}

		// The cast is unchecked, so the data must be a MediaExtend once super.bind accepts it.
		MediaExtend mediaExtend = (MediaExtend) data;
		int position = getSourceType();
		titleView.setText((mediaExtend).getName());

		ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication()
				.getApplicationContext(), posterView,
				((MediaBase) mediaExtend).getPoster());

		// 排行图标
		if (position <= 2) {
			rankTopView.setVisibility(View.VISIBLE);
			if (position == 0) {
				rankTopView.setBackgroundResource(R.drawable.rank_top_1);
			} else if (position == 1) {
				rankTopView.setBackgroundResource(R.drawable.rank_top_2);
			} else {
				rankTopView.setBackgroundResource(R.drawable.rank_top_3);
			}
		} else {
			rankTopView.setVisibility(View.GONE);
		}
		return true;
	}

	/**
	 * Reloads the recorded poster URL only while the poster is visible and a URL was recorded.
	 */
	@Override
	public void resetPendingRefresh() {
		super.resetPendingRefresh();
		if (null != posterView && posterView.getVisibility() == View.VISIBLE) {
			String url = ImageLoadUtils.getLoadedUrl(posterView);
			if (null != url) {
				ImageLoadUtils.loadImageSimple(getContext(), posterView, url);
			}
		}
	}
}
