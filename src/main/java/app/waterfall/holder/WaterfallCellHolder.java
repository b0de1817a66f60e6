/*
 * Shows one media item as a single card: a poster (static image or GIF), an optional corner tag, a
 * title row and an "ad" label. bind resets the image-state tags, lets MediaViewHolder accept or
 * reject the data, then fills the title, the ad label and the poster from a MediaExtend.
 * markPendingRefresh and resetPendingRefresh work as a pair: the first drops loaded poster and tag
 * images, and the second reloads them from the URL recorded by ImageLoadUtils. posterMode is
 * written in bind and read in resetPendingRefresh, so a reload uses the same GIF or static loader.
 */
package app.waterfall.holder;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

/**
 * 一列的item
 *
 */
public class WaterfallCellHolder extends MediaViewHolder {
    public ImageView poster;
    public ImageView tag;
    public TextView mainTitle;
    /**
     * Overlay sized in setItemSize to the same width and height as the poster, so it always covers
     * exactly the poster area.
     */
    public View light;
    public ImageView playerAdText;  //播放器上左上角的"广告"标签

    public LinearLayout titleContainer;
    public View popularityContainer;
    public TextView popularity;
    public int posterMode = 0; //0 海报图, 2 Gif

    /**
     * Views are looked up under rootView, which the superclass sets. markPendingRefresh
     * null-checks poster and tag, but bind, onRefresh and setItemSize use every view directly, so
     * the layout must contain all these ids.
     */
    public WaterfallCellHolder(View itemView, int viewType) {
        super(itemView, viewType);
        poster = rootView.findViewById(R.id.poster);
        titleContainer = rootView.findViewById(R.id.title_container);
        mainTitle = rootView.findViewById(R.id.maintitle);
        mainTitle.setHorizontalFadingEdgeEnabled(false); //去除拉链效果
        tag = rootView.findViewById(R.id.tag);
        light = rootView.findViewById(R.id.light);
        popularityContainer = rootView.findViewById(R.id.popularity_container);
        popularity = rootView.findViewById(R.id.popularity);
        playerAdText = rootView.findViewById(R.id.player_ad_text);
    }
    @Override
    public void markPendingRefresh() {
        super.markPendingRefresh();
        // Images are released only when tryShowLoadedImage reports true; otherwise the view and
        // its request are left as they are. resetPendingRefresh later reloads through
        // getLoadedUrl.
        if (poster != null && ImageLoadUtils.tryShowLoadedImage(poster)) {
            poster.setImageDrawable(null);
            ImageLoadUtils.clearViewRequest(poster);
        }
        if (tag != null && ImageLoadUtils.tryShowLoadedImage(tag)) {
            tag.setImageDrawable(null);
            ImageLoadUtils.clearViewRequest(tag);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Unlike markPendingRefresh, this only blanks the drawables and does not clear the image
        // requests.
        poster.setImageDrawable(null);
        tag.setImageDrawable(null);
    }

    @Override
    public void setTitle(String title) {
        mainTitle.setText(title);
    }

    @Override
    public void setItemSize(int width, int height) {
        ViewGroup.LayoutParams lp = poster.getLayoutParams();

        lp.width = width;
        lp.height = height;

        poster.setLayoutParams(lp);

        lp = titleContainer.getLayoutParams();
        lp.width = width;
        titleContainer.setLayoutParams(lp);

        // The typeface is reset to normal on every call because holders are reused. Only the 1x3
        // title-poster type switches back to bold, and types other than the two below keep their
        // current text size.
        mainTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        if(getViewType() == ITEM_TYPE_POSTER_2X6)
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getPx(R.dimen.dimen_36px)); //周播剧
        else if(getViewType() == ITEM_TYPE_TITLE_POSTER_1X3)
        {
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getPx(R.dimen.dimen_30px)); //粗体标题
            mainTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // The light overlay gets the same width and height as the poster, while titleContainer
        // above only takes the width.
        lp = light.getLayoutParams();
        lp.width = width;
        lp.height = height;
	    light.setLayoutParams(lp);
    }

    public final void clearState() {
    }

    public final void setAdVisible(boolean isAd) {
            playerAdText.setVisibility(isAd ? View.VISIBLE : View.GONE);
    }

	public void setRightOffset(int y) {
		// The argument becomes bounds.right, replacing the value set in initBounds; the pair
		// holder passes 0 for both of its children.
		bounds.right = y;
	}

    @Override
    public void initBounds() {
        // Bottom extent is one base unit, and the right extent uses the 36px dimension so small
        // cards extend to the right.
        bounds.bottom = baseUnitPx;
        //--增加小卡片向右扩大的距离
        bounds.right = DimenUtils.getPx(R.dimen.dimen_36px);
    }

    //设置标题，标题为空时隐藏标题栏
    public final void bindTitle(MediaExtend data) {
        String title;
        boolean showTitle = true;

        title =  data.getName();
        // Both views are made visible first because a reused holder may have hidden titleContainer
        // for earlier data. mainTitle stays visible even when the container is hidden below.
        titleContainer.setVisibility(View.VISIBLE);
        mainTitle.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(title)) {
            showTitle = false;
        }

        if (showTitle) {
            mainTitle.setText(title);
        } else {// 隐藏剧名
            titleContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean bind(Object o) {
        //重置海报类型
        poster.setTag(tv.fun.orange.common.R.id.tag_image_state, -1);
        //重置角标海报的类型
        tag.setTag(tv.fun.orange.common.R.id.tag_image_state, -1);

        // The image-state tags above are reset before this check, so they are cleared even when
        // super.bind rejects the data and this method returns early.
        boolean ret = super.bind(o);
        if (!ret) {
            return ret;
        }

        clearState();

        // The old poster is blanked and the popularity row is always hidden before any new image
        // loads; nothing in this class makes the popularity row visible again.
        poster.setImageDrawable(null);
        popularityContainer.setVisibility(View.GONE);

        if (o instanceof MediaExtend) {
            MediaExtend data = (MediaExtend) o;

            bindCornerTag(tag, data);
            bindTitle(data);
            setAdVisible(data.isAdvertCast());

            //有gif地址且未禁用动画时加载gif动图，否则加载海报图
            boolean GifFlag = !StrategyConfig.shouldDisableAnimation() &&
                    data.getEffects() != null && !TextUtils.isEmpty(data.getEffects().gif);
            // Example: with animation allowed and a non-empty effects gif, posterMode becomes 2
            // and the GIF loads. If the strategy disables animation or the gif is empty,
            // posterMode becomes 0 and the static poster loads instead.
            if (GifFlag) {
                this.posterMode = 2;
            } else {
                this.posterMode = 0; // 默认是海报图
            }
            if (this.posterMode == 2) {
                ImageLoadUtils.loadGifDefault(getContext(), poster, data.getEffects().gif);
            } else {
                String img = data.getImg();
                // An empty img falls back to the still image, and the result is passed on even if
                // it is empty as well.
                if (TextUtils.isEmpty(img))                    {
                    img = data.getStill();
                }
                String url = img;
                ImageLoadUtils.loadImageSimple(getContext(), poster, url);
            }
        } else {// init 后的隐藏逻辑
            // For data that is not a MediaExtend, only the title row is hidden; the poster stays
            // blank from the step above.
            titleContainer.setVisibility(View.GONE);
        }

        return ret;
    }

    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();
        // The GIF or static loader is picked from posterMode as last set by bind. A null cached
        // URL means nothing is reloaded.
        String cache = ImageLoadUtils.getLoadedUrl(poster);
        if (this.posterMode == 2) {
            if (cache != null) {
                ImageLoadUtils.loadGifDefault(getContext(), poster, cache);
            }
        } else {
            if (cache != null) {
                ImageLoadUtils.loadImageSimple(getContext(), poster, cache);
            }
        }
        // The corner tag is always reloaded with the default loader, whatever posterMode holds.
        cache = ImageLoadUtils.getLoadedUrl(tag);
        if(cache != null) {
            ImageLoadUtils.loadImageDefault(getContext(), tag, cache);
        }
    }
}
