/*
 * Binds a MediaExtend item to a card with an anchor icon and name, a poster and a media title. It
 * also drops and restores the two images across a pending-refresh cycle. markPendingRefresh clears
 * an image only when ImageLoadUtils reports it shown. resetPendingRefresh then reloads from the
 * URL that ImageLoadUtils.getLoadedUrl remembers for that view. The reset therefore depends on a
 * load having recorded a URL earlier.
 */
package app.waterfall.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;
import app.core.AppConfig;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;

public class AnchorTitleHolder extends MediaViewHolder {
    public ImageView anchorIcon;
    public TextView anchorTitle;
    public ImageView poster;
    public TextView title;

    public AnchorTitleHolder(View itemView, int type) {
        super(itemView, type);
        this.anchorIcon = (ImageView) rootView.findViewById(R.id.anchor_icon);
        this.anchorTitle = (TextView) rootView.findViewById(R.id.anchor_title);
        this.poster = (ImageView) rootView.findViewById(R.id.poster);
        this.title = (TextView) rootView.findViewById(R.id.title);

        // Horizontal fading edges are turned off on both titles, so long text is cut without a
        // fade.
        anchorTitle.setHorizontalFadingEdgeEnabled(false);
        title.setHorizontalFadingEdgeEnabled(false);
        if (StrategyConfig.isSpecialBox()
                && rootView instanceof TvRelativeLayout) {
            ((TvRelativeLayout) rootView).setNeedScale(false);
        }
    }

    @Override
    public void markPendingRefresh() {
        super.markPendingRefresh();
        // The view is cleared only when tryShowLoadedImage returns true. The drawable is dropped
        // and the view's pending request is cleared with it.
        if(anchorIcon != null && ImageLoadUtils.tryShowLoadedImage(anchorIcon)) {
            anchorIcon.setImageDrawable(null);
            ImageLoadUtils.clearViewRequest(anchorIcon);
        }
        if(poster != null && ImageLoadUtils.tryShowLoadedImage(poster)) {
            poster.setImageDrawable(null);
            ImageLoadUtils.clearViewRequest(poster);
        }
    }

    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();
        if(anchorIcon != null) {
            // A null URL means nothing was recorded, so no reload starts. The icon uses the
            // placeholder loader and the poster the simple loader, matching bind.
            String anchorIconUrl = ImageLoadUtils.getLoadedUrl(anchorIcon);
            if (anchorIconUrl != null) {
                ImageLoadUtils.loadPlaceholder(getContext(), anchorIcon, anchorIconUrl);
            }
        }
        if(poster != null) {
            String posterUrl = ImageLoadUtils.getLoadedUrl(poster);
            if (posterUrl != null) {
                ImageLoadUtils.loadImageSimple(getContext(), poster, posterUrl);
            }
        }
    }

    @Override
    public boolean bind(Object data) {
        boolean done = super.bind(data);
        if (!done) {
            return done;
        }
        // Both images are emptied before loading, so an earlier item's picture does not show while
        // the new one loads.
        anchorIcon.setImageDrawable(null);
        poster.setImageDrawable(null);
        if (data instanceof MediaExtend) {
            MediaExtend media = (MediaExtend) data;
            String name = media.getName();
            if (TextUtils.isEmpty(name)) {
                // An empty anchor name collapses its view with GONE, while an empty media title
                // below stays INVISIBLE and keeps its space.
                anchorTitle.setVisibility(View.GONE);
            } else {
                anchorTitle.setVisibility(View.VISIBLE);
                anchorTitle.setText(name);
            }
            // The play count is formatted for every brand except the one matched here.
            if (!"huantvchanghong_orange".equals(AppConfig.brand)) {
                formatPlayCount(media.getTotal_vv());
            }
            ImageLoadUtils.loadPlaceholder(getContext(), anchorIcon, media.getImg());
            // The local name is reused for the media name once the anchor name is done.
            name = media.getMedia_name();
            if (TextUtils.isEmpty(name)) {
                title.setVisibility(View.INVISIBLE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(name);
            }

            String url = media.getMedia_img();
            // An empty media_img falls back to still; if both are empty, the loader receives that
            // empty value.
            if (TextUtils.isEmpty(url)) {
                url = media.getStill();
            }
            ImageLoadUtils.loadImageSimple(getContext(), poster, url);
        }
        return done;
    }

    @Override
    public void initBounds() {
        // Only the right and bottom of the inherited bounds are set.
        bounds.right = DimenUtils.getDimenPx(R.dimen.dimen_50px);
        bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_70px);
    }
}
