/*
 * Shows a single poster card with an optional title. setItemSize gives the poster and its light
 * overlay the same pixel size. bind clears the previous image and then loads a bundled drawable
 * when the media carries a non-zero resource id. Otherwise it loads the img URL, falling back to
 * still.
 */
package app.waterfall.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

/**
 * Poster item holder.
 */

public class PosterItemHolder extends MediaViewHolder {

    public TextView titleView;
    public ImageView poster;
    public View light;
    public TvRelativeLayout container;

    public PosterItemHolder(View root, int viewType) {
        super(root, viewType);

        container = (TvRelativeLayout)rootView.findViewById(R.id.container);
        poster = (ImageView) rootView.findViewById(R.id.poster);
        titleView = (TextView) rootView.findViewById(R.id.title);
        light = rootView.findViewById(R.id.light);
    }

    @Override
    public void setItemSize(int widthPx, int heightPx) {
        ViewGroup.LayoutParams params = poster.getLayoutParams();
        params.width = widthPx;
        params.height = heightPx;
        poster.setLayoutParams(params);

        // The light view is resized along with the poster so that the overlay covers the image
        // exactly.
        params = light.getLayoutParams();
        params.width = widthPx;
        params.height = heightPx;
        light.setLayoutParams(params);
    }

    @Override
    public boolean bind(Object item) {
        if (!super.bind(item)) {
            return false;
        }

        // Clearing first stops a reused view from showing the previous picture while the new one
        // loads, or when the item is not a MediaExtend.
        poster.setImageDrawable(null);

        if (item instanceof MediaExtend) {
            MediaExtend mediaItem = (MediaExtend) item;

            CharSequence title = mediaItem.getTitle();

            if (TextUtils.isEmpty(title)) {
                // GONE rather than INVISIBLE, so an empty title takes no space in the card.
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }

            // A resource id of zero means there is no bundled image. Any other id skips the URL
            // sources entirely.
            if (mediaItem.getImgResId() != 0) {
                ImageLoadUtils.loadDrawableResource(poster, mediaItem.getImgResId(), 1);

            } else {
                String imgUrl = mediaItem.getImg();
                // When img is empty, still is used. When both are empty, that empty value is
                // passed straight to the loader.
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = mediaItem.getStill();
                }
                ImageLoadUtils.loadImageSimple(getContext(), poster, imgUrl);
            }
        }

        return true;
    }

    @Override
    public void initBounds() {
        bounds.right = DimenUtils.getDimensionPx(R.dimen.dimen_14px);
        bounds.bottom = DimenUtils.getDimensionPx(R.dimen.dimen_54px);
    }
}
