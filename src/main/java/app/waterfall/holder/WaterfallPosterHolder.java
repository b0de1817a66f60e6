/*
 * Fills one poster card from a MediaExtend: an image, a centred single-line marquee title and a
 * play icon, drawn only when the base bind reports new data. The poster URL is img, falling back
 * to still, and ITEM_TYPE_LIST_MEDIA_H items always use still. markPendingRefresh may drop the
 * poster through ImageLoadUtils. resetPendingRefresh, which the base bind runs on a repeat bind of
 * the same data, reloads the URL the loader last recorded for the view.
 */
package app.waterfall.holder;

import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;
import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;

public class WaterfallPosterHolder extends MediaViewHolder {

    public ImageView posterView;
    public TextView titleView;
    public ImageView playIconView;

    /**
     * The base constructor has already run initBounds, before these lookups, which works because
     * initBounds here only writes bounds.
     */
    public WaterfallPosterHolder(View itemView, int viewType) {
        super(itemView, viewType);
        posterView = (ImageView) rootView.findViewById(R.id.poster);
        titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setHorizontalFadingEdgeEnabled(false);  //取消文字尾部出现渐变色的素材
        TextPaint textPaint=titleView.getPaint();
        playIconView = (ImageView) rootView.findViewById(R.id.play_icon);
        Rect textBounds = new Rect();
    }

    @Override
    public void initBounds() {
        bounds.right = DimenUtils.getDimenPx(R.dimen.dimen_15px);
        bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_68px);
    }

    @Override
    public void markPendingRefresh() {
        super.markPendingRefresh();
        // The poster drawable and its loader request are cleared only when tryShowLoadedImage
        // returns true; otherwise the current image stays.
        if (posterView != null && ImageLoadUtils.tryShowLoadedImage(posterView)) {
            posterView.setImageDrawable(null);
            ImageLoadUtils.clearViewRequest(posterView);
        }
    }

    public void setPlayIconVisible(boolean visible) {
        // The title height shifts by 10px only when the icon visibility actually changes.
        if (visible != (playIconView.getVisibility() == View.VISIBLE)) {
            adjustTitleLayout(visible);
        }
        if (visible) {
            playIconView.setVisibility(View.VISIBLE);
        } else {
            playIconView.setVisibility(View.GONE);
        }
    }

    public void loadImage(MediaExtend item){
        String url = item.getImg();
        if(TextUtils.isEmpty(url)){
            url = item.getStill();
        }

        // For this view type, still is used even when img is set.
        if(getViewType()==ITEM_TYPE_LIST_MEDIA_H){
            url = item.getStill();
        }

        ImageLoadUtils.loadImageSimple(getContext(), posterView, url);
    }
    /**
     * 调整title布局位置
     */
    public final void adjustTitleLayout(boolean paused) {
        // Each call adjusts the current height, so calls must alternate. true lifts the title
        // dimen_10px into the poster and adds that much height; false undoes both. With a 300px
        // poster and a 10px dimen, true gives topMargin 290. The poster must already be laid out,
        // since getHeight() is 0 before layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        if (paused) {
            layoutParams.topMargin = posterView.getHeight() - DimenUtils.getDimenPx(R.dimen.dimen_10px);
            layoutParams.height += DimenUtils.getDimenPx(R.dimen.dimen_10px);
        } else {
            layoutParams.topMargin = posterView.getHeight();
            layoutParams.height -= DimenUtils.getDimenPx(R.dimen.dimen_10px);
        }
        titleView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean bind(Object boundData) {
        // A repeat bind of the same data stops here and leaves the views as they are.
        if (!super.bind(boundData)) {
            return false;
        }

        posterView.setVisibility(View.VISIBLE);
        posterView.setImageDrawable(null);

        titleView.setVisibility(View.VISIBLE);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        initBounds();

        if (boundData instanceof MediaExtend) {
            MediaExtend mediaExtend = (MediaExtend) boundData;

            // Replaces the horizontal-only gravity set above. Non-MediaExtend data keeps
            // CENTER_HORIZONTAL and an empty poster.
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(mediaExtend.getName());

            loadImage(mediaExtend);
        }
        return true;
    }

    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();
        // A missing or hidden poster is skipped. Otherwise the loader's last URL for the view is
        // requested again, and nothing happens when it has none.
        if (posterView == null || posterView.getVisibility() != View.VISIBLE) {
            return;
        }
        String currentPosterUrl = ImageLoadUtils.getLoadedUrl(posterView);
        if (currentPosterUrl != null) {
            ImageLoadUtils.loadImageSimple(getContext(), posterView, currentPosterUrl);
        }
    }
}
