/*
 * Poster tile for waterfall rows, with title, corner tag, label, anchor info, popularity and a
 * focus play icon. The constructor fixes the scale pivot per view type and reads theme attributes.
 * bind resets every optional view, then fills them from a MediaExtend and loads a gif or a still
 * poster, keeping that choice in imageMode. markPendingRefresh drops loaded images, and
 * resetPendingRefresh reloads them with the same loader rules as bind. Focus changes move the
 * title and toggle the play icon.
 */
package app.waterfall.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import app.core.util.ThemeUtil;
import app.partner.AppType;

import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaBase;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.waterfall.R;

public class WaterfallPosterHolder2 extends MediaViewHolder {
	public ImageView posterView;
	public View anchorInfoView;
	public ImageView anchorIconView;
	public TextView anchorNameView;
	public ImageView tagView;
	public TextView labelView;
	public View rankView;
	public TextView titleView;
	public View lightView;

	public View popularityContainer;
	public TextView popularityView;

	/**
	 * A value of 2 means the poster is a gif. It is recomputed only for ITEM_TYPE_MEDIA_V_1X2
	 * rows.
	 */
	public int imageMode = 0;

	public ImageView playIconView;
	public boolean isVideoTemplate;
	public boolean isLiveTemplate;

	/**
	 * Theme flag that gives the title a themed background and switches poster loading to type 11
	 * for named items.
	 */
	public boolean useBackgroundFlag;

	public WaterfallPosterHolder2(View itemView, int viewType) {
		super(itemView, viewType);

		this.viewType = viewType;
		posterView = (ImageView) rootView.findViewById(R.id.poster);
		anchorInfoView = rootView.findViewById(R.id.anchor_info);
		anchorIconView = (ImageView) rootView.findViewById(R.id.anchor_icon);
		anchorNameView = (TextView) rootView.findViewById(R.id.anchor_name);
		rankView = rootView.findViewById(R.id.rank);
		tagView = (ImageView) rootView.findViewById(R.id.tag);
		labelView = (TextView) rootView.findViewById(R.id.label);
		titleView = (TextView) rootView.findViewById(R.id.title);
		titleView.setHorizontalFadingEdgeEnabled(false);

		lightView = rootView.findViewById(R.id.light);

		popularityContainer = rootView.findViewById(R.id.popularity_container);
		popularityView = (TextView) rootView.findViewById(R.id.popularity);

		// Default pivot for scaling; 2x1 and 1x2 tiles move it to suit their size.
		rootView.setPivotX(DimenUtils.getDimenPx(R.dimen.dimen_130px));
		rootView.setPivotY(DimenUtils.getDimenPx(R.dimen.dimen_160px));

		if (viewType == ITEM_TYPE_MEDIA_H_2X1){
			rootView.setPivotX(DimenUtils.getDimenPx(R.dimen.dimen_206px));
			rootView.setPivotY(DimenUtils.getDimenPx(R.dimen.dimen_300px));
			((TvRelativeLayout) rootView).setScaleType(3);
		} else if (viewType == ITEM_TYPE_MEDIA_V_1X2){
			rootView.setPivotX(DimenUtils.getDimenPx(R.dimen.dimen_276px));
		}

		playIconView = (ImageView) rootView.findViewById(R.id.play_icon);

		useBackgroundFlag = ThemeUtil.isThemeAttrTrue(GlobalApplication.getInstance().getTheme(), R.attr.media_item_h_use_bg);
		if (useBackgroundFlag){
			int resId = ThemeUtil.getThemeResourceId(GlobalApplication.getInstance().getTheme(),
					R.attr.common_bg_of_mediaItemH);
			// -1 is treated as no resource and leaves the title background unchanged.
			if (resId != -1) {
				titleView.setBackgroundResource(resId);
			}
		}
	}

	@Override
	public boolean bind(Object boundData) {
		// The image state tags are reset before super.bind, which can return false early, and
		// again after it. This way a holder rejected by bind carries no state from its previous
		// item.
		posterView.setTag(tv.fun.orange.common.R.id.tag_image_state, -1);
		tagView.setTag(tv.fun.orange.common.R.id.tag_image_state, -1);

		if (!super.bind(boundData)){
			return false;
		}

		// Runs on each bind because highlight state can differ between items; list-type rows keep
		// the bounds set in initBounds.
		applyBottomMargin();

		posterView.setVisibility(View.VISIBLE);
		posterView.setImageDrawable(null);
		posterView.setTag(tv.fun.orange.common.R.id.tag_image_state, -1);

		tagView.setTag(tv.fun.orange.common.R.id.tag_image_state, -1);
		labelView.setVisibility(View.GONE);
		rankView.setVisibility(View.GONE);
		tagView.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
		popularityContainer.setVisibility(View.GONE);
        anchorInfoView.setVisibility(View.GONE);

		if (boundData instanceof MediaExtend) {
			rankView.setVisibility(View.GONE);

			MediaExtend media = (MediaExtend) boundData;
			isVideoTemplate = MediaConstant.isVideoTemplate(media.getAction_template());
            isLiveTemplate = MediaConstant.isLiveTemplate(media.getAction_template());

			bindLabel(labelView, media);
			ViewGroup.MarginLayoutParams playParams = (ViewGroup.MarginLayoutParams) playIconView.getLayoutParams();
			// 标题
			if (TextUtils.isEmpty(media.getName())) {
				titleView.setVisibility(View.GONE);
				// With no title the play icon keeps zero bottom margin; with a title it is pulled
				// 26px down.
				playParams.bottomMargin = 0;
			}else {
				titleView.setText(media.getName());
				playParams.bottomMargin = -DimenUtils.getDimenPx(R.dimen.dimen_26px);
			}
			// 角标
			tagView.setVisibility(View.VISIBLE);
			bindCornerTag(tagView, media);

			if (!"huantvchanghong_orange".equals(AppConfig.brand)) {
				bindAnchorHook(media, popularityContainer, popularityView);
			}

			if (getViewType() == ITEM_TYPE_MEDIA_V_1X2){
				if (StrategyConfig.isLowHardwareDevice() || media.getEffects() == null || TextUtils.isEmpty(media.getEffects().gif)){
					imageMode = 0;
				} else {
					imageMode = 2;
				}
			}

			// 根据类型确定大图URL
			if (imageMode == 2){
				ImageLoadUtils.loadGifDefault(getContext(), posterView, media.getEffects().gif);
			} else {
				String imgUrl = media.getImg();
				// Image source is img, else poster. List-type rows always use poster, even when
				// img is set.
				if (TextUtils.isEmpty(imgUrl)) {
					imgUrl = media.getPoster();
				}
				if (getViewType() == ITEM_TYPE_LIST_MEDIA_V){
					imgUrl = media.getPoster();
				}

				// Loader type 11 is used only with the themed title background and a non-empty
				// name, and type 1 otherwise. resetPendingRefresh repeats this rule, so the two
				// must stay in step.
				if (useBackgroundFlag && !TextUtils.isEmpty(media.getName())) {
					ImageLoadUtils.loadImageWithType(getContext(), 11,
							posterView, imgUrl);
				} else {
					ImageLoadUtils.loadImageWithType(getContext(), 1, posterView, imgUrl);
				}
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

		if (tagView != null){
			if (ImageLoadUtils.tryShowLoadedImage(tagView)){
				tagView.setImageDrawable(null);
				ImageLoadUtils.clearViewRequest(tagView);
			}
		}
	}

	@Override
	public void onRefresh() {
		posterView.setImageDrawable(null);
		tagView.setImageDrawable(null);
	}

	@Override
	public void resetPendingRefresh() {
		super.resetPendingRefresh();

		// The bound item is needed only for its name, to pick the same loader type that bind used.
		MediaBase media = boundData instanceof MediaExtend ? (MediaExtend) boundData : null;

		if (posterView != null && posterView.getVisibility() == View.VISIBLE){

			// 图片
			String url = ImageLoadUtils.getLoadedUrl(posterView);

			if (imageMode == 2){
				if (url != null){
					ImageLoadUtils.loadGifDefault(getContext(), posterView, url);
				}
			} else {
				if (url != null) {
					if (useBackgroundFlag && media != null && !TextUtils.isEmpty(media.getName())) {
						ImageLoadUtils.loadImageWithType(getContext(), 11,
								posterView, url);
					} else {
						ImageLoadUtils.loadImageWithType(getContext(), 1, posterView, url);
					}
				}
			}

			// 角标
			String imgUrl = ImageLoadUtils.getLoadedUrl(tagView);
			if (imgUrl != null) {
				ImageLoadUtils.loadImageDefault(getContext(), tagView, imgUrl);
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		super.onFocusChange(v, hasFocus);
		adjustTitleForFocus(hasFocus);
		// In the child app type, the play icon also needs a visible title. Otherwise,
		// video-template items never show it. Live-template items never show it in either case.
		if (AppType.isOrangeChild()) {
			if (hasFocus&&!isLiveTemplate&&titleView.getVisibility()==View.VISIBLE) {
				playIconView.setVisibility(View.VISIBLE);
			} else {
				playIconView.setVisibility(View.GONE);
			}
		}else {
			if (hasFocus&&!isLiveTemplate&&!isVideoTemplate) {
				playIconView.setVisibility(View.VISIBLE);
			} else {
				playIconView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void initBounds() {
		if (viewType == ITEM_TYPE_LIST_MEDIA_V){
			bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_30px);
		}else {
			bounds.bottom = baseUnitPx;
		}
	}

	/**
	 * Highlighted tiles get a 28px bottom bound and others get baseUnitPx. This overrides
	 * initBounds for every row except list-type rows.
	 */
	public final void applyBottomMargin() {
		if (viewType == ITEM_TYPE_LIST_MEDIA_V){
			return;
		}
		if (isHighlighted()){
			bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_28px);
		} else {
			bounds.bottom = baseUnitPx;
		}
	}

	public final void adjustTitleForFocus(boolean focused) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();

		// Focus raises the title 10px into the poster and adds 10px of height, and unfocus undoes
		// both. Because height changes relative to its current value, the size stays right only
		// while focused and unfocused calls alternate.
		if (focused) {
			lp.topMargin = posterView.getHeight() - DimenUtils.getDimenPx(R.dimen.dimen_10px);
			lp.height += DimenUtils.getDimenPx(R.dimen.dimen_10px);
		} else {
			lp.topMargin = posterView.getHeight();
			lp.height -= DimenUtils.getDimenPx(R.dimen.dimen_10px);
		}

		titleView.setLayoutParams(lp);
	}

	@Override
	public void setItemSize(int width, int height) {
		rootView.getLayoutParams().width = width;
		ViewGroup.LayoutParams posterParams = posterView.getLayoutParams();
		posterParams.width = width;
		posterParams.height = height;
		posterView.setLayoutParams(posterParams);

		ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
		titleParams.width = width;
		// The title's top margin equals the poster height, so it starts just below the poster,
		// matching the unfocused position set in adjustTitleForFocus.
		titleParams.topMargin = height;
		titleView.setLayoutParams(titleParams);

		// The light overlay is sized to cover exactly the poster.
		ViewGroup.LayoutParams lightParams = lightView.getLayoutParams();
		lightParams.width = width;
		lightParams.height = height;
		lightView.setLayoutParams(lightParams);
	}
}
