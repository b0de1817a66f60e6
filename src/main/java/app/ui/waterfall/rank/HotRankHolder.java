/*
 * Binds one hot-ranking media item: a rank badge chosen by the item's source-type position, the
 * title, the poster (or the still as fallback), a corner tag and, for list-style rows, a formatted
 * play count. The constructor resizes the root, the title and the highlight mask only for
 * ITEM_TYPE_RANK_FOR_LIST, and bind and onFocusChange later adjust margins on those same views.
 * markPendingRefresh and resetPendingRefresh work as a pair: the first drops a loaded poster
 * drawable and its request, and the second reloads the remembered URL while the poster is visible.
 */
package app.ui.waterfall.rank;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppConfig;
import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import app.waterfall.holder.MediaViewHolder;

import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

public class HotRankHolder extends MediaViewHolder {
	
	/**
	 * Badges indexed by zero-based position: index 0 holds rank_top1 and index 20 holds
	 * rank_top21, so positions 0 to 20 have a badge.
	 */
	public static final int[] RANK_ICONS = new int[] {R.drawable.rank_top1, R.drawable.rank_top2, R.drawable.rank_top3,
		R.drawable.rank_top4, R.drawable.rank_top5, R.drawable.rank_top6, R.drawable.rank_top7,
		R.drawable.rank_top8, R.drawable.rank_top9, R.drawable.rank_top10, R.drawable.rank_top11,
		R.drawable.rank_top12, R.drawable.rank_top13, R.drawable.rank_top14, R.drawable.rank_top15,
		R.drawable.rank_top16, R.drawable.rank_top17, R.drawable.rank_top18, R.drawable.rank_top19,
		R.drawable.rank_top20, R.drawable.rank_top21};
	
	public ImageView topIcon, tagIcon, posterIcon;
	public TextView hotText, titleText;
	public View poster_mask;

    public HotRankHolder(View rootView, int itemType) {
		super(rootView, itemType);
			
		topIcon = (ImageView)this.rootView.findViewById(R.id.top);
		hotText = (TextView)this.rootView.findViewById(R.id.hot);
		titleText = (TextView)this.rootView.findViewById(R.id.title);
		tagIcon = (ImageView)this.rootView.findViewById(R.id.tag);
		posterIcon = (ImageView)this.rootView.findViewById(R.id.poster);
		poster_mask = this.rootView.findViewById(R.id.light);
		titleText.setHorizontalFadingEdgeEnabled(false);
		
		//set dimension
		if (itemType == ITEM_TYPE_RANK_FOR_LIST) {
			ViewGroup.LayoutParams param = this.rootView.getLayoutParams();
			param.width = DimenUtils.getDimenPx(R.dimen.dimen_540px);
			param.height = DimenUtils.getDimenPx(R.dimen.dimen_200px);
			this.rootView.setLayoutParams(param);
			
			ViewGroup.LayoutParams p = titleText.getLayoutParams();
			p.width = DimenUtils.getDimenPx(R.dimen.dimen_216px);
			titleText.setLayoutParams(p);
			
			ViewGroup.LayoutParams l = poster_mask.getLayoutParams();
			l.width = DimenUtils.getDimenPx(R.dimen.dimen_540px);
			l.height = DimenUtils.getDimenPx(R.dimen.dimen_200px);
			poster_mask.setLayoutParams(l);
			
			// List-style rows also get a right bound of the 36px dimension, where initBounds sets
			// 0.
			bounds.right = DimenUtils.getDimenPx(R.dimen.dimen_36px);
		}
    }
    
    /**
     * Default bounds have no right inset and a bottom of one base unit.
     */
    @Override
	public void initBounds() {
		bounds.right = 0;
		bounds.bottom = baseUnitPx;
	}

	/**
	 * When tryShowLoadedImage reports true, the poster drawable and its pending request are
	 * dropped; resetPendingRefresh later reloads from the URL that ImageLoadUtils remembers.
	 */
	@Override
	public void markPendingRefresh() {
		super.markPendingRefresh();
		if(null != posterIcon && ImageLoadUtils.tryShowLoadedImage(posterIcon)) {
			posterIcon.setImageDrawable(null);
			ImageLoadUtils.clearViewRequest(posterIcon);
		}
	}

	@Override
    public boolean bind(Object data) {
		if (!super.bind(data)) {
			return false;
		}
		
		// Both images are cleared first so a recycled holder never keeps the previous item's badge
		// or poster; a position of 21 or more, or data that is not a MediaExtend, leaves them
		// empty.
		topIcon.setImageDrawable(null);
		posterIcon.setImageDrawable(null);
		
		if (data instanceof MediaExtend) {			
			MediaExtend media = (MediaExtend)data;
			int pos = getSourceType();

			// Example: position 20 shows rank_top21, and position 21 shows no badge.
			if (pos < RANK_ICONS.length) {
                topIcon.setImageResource(RANK_ICONS[pos]);
			}
			
			if(viewType == ITEM_TYPE_RANK_FOR_LIST) {	
				//set margin
				ViewGroup.MarginLayoutParams hlp = 
						(ViewGroup.MarginLayoutParams)hotText.getLayoutParams();	
				String num;
				// Positions 0 to 8 carry badges rank_top1 to rank_top9 and give the hot text a
				// left margin of 120; from position 9 (rank_top10) the margin is 142.
				if (pos < 9) {
					hlp.leftMargin = DimenUtils.getDimenPx(R.dimen.dimen_120px);
				} 
				else {
					hlp.leftMargin = DimenUtils.getDimenPx(R.dimen.dimen_142px);
				}
				
				//get playcount
				if ("huantvchanghong_orange".equals(AppConfig.brand)) {
					num = null;
				}
				else {
					num = app.waterfall.holder.MediaViewHolder.formatPlayCount(
							media.getTotal_vv());	
				}
				
				if (null != num) {
					hotText.setVisibility(View.VISIBLE);
					hotText.setText(num);
				}
				else {
					hotText.setVisibility(View.INVISIBLE);
				}
			}
			
			titleText.setText(media.getName());
	
			// Prefers the img URL and falls back to the still when img is null or empty.
			String url = media.getImg();	
			if (TextUtils.isEmpty(url)) {
				url = media.getStill();
			}
			ImageLoadUtils.loadImageSimple(getContext(), posterIcon, url);
			
			//标签
			bindCornerTag(tagIcon, media);
		}
	
		return true;
	}

	/**
	 * Reloads the poster from the recorded URL, only while the poster is visible and a URL exists.
	 */
	@Override
	public void resetPendingRefresh() {
		super.resetPendingRefresh();
		if(null != posterIcon && posterIcon.getVisibility() == View.VISIBLE) {
			String url = ImageLoadUtils.getLoadedUrl(posterIcon);
			if(null != url) {
				ImageLoadUtils.loadImageSimple(getContext(), posterIcon, url);
			}
		}
	}



	/**
	 * Focus lets the title take up to three lines and moves the badge, hot text and title up with
	 * smaller top margins (28, 34 and 18, against 46, 54 and 28 without focus).
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		super.onFocusChange(v, hasFocus);
		
		ViewGroup.MarginLayoutParams tlp = 
			(ViewGroup.MarginLayoutParams)topIcon.getLayoutParams();
		ViewGroup.MarginLayoutParams hlp = 
				(ViewGroup.MarginLayoutParams)hotText.getLayoutParams();	
		ViewGroup.MarginLayoutParams ttlp = 
				(ViewGroup.MarginLayoutParams)titleText.getLayoutParams();
		
		if (hasFocus) {
			titleText.setMaxLines(3);
			tlp.topMargin = DimenUtils.getDimenPx(R.dimen.dimen_28px);
			hlp.topMargin = DimenUtils.getDimenPx(R.dimen.dimen_34px);
			ttlp.topMargin = DimenUtils.getDimenPx(R.dimen.dimen_18px);
		}
		else {
			titleText.setMaxLines(2);
			tlp.topMargin = DimenUtils.getDimenPx(R.dimen.dimen_46px);
			hlp.topMargin = DimenUtils.getDimenPx(R.dimen.dimen_54px);
			ttlp.topMargin = DimenUtils.getDimenPx(R.dimen.dimen_28px);
		}
	}
	
}
