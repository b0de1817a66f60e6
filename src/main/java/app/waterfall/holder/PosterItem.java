/*
 * Shows a fixed poster tile whose image is a local resource id taken from MediaExtend, with a
 * title below it. The poster and its light overlay are resized together to the requested item
 * size.
 */
package app.waterfall.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.DimenUtils;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

public class PosterItem extends MediaViewHolder {
    public ImageView posterView;
    public TextView titleView;
    public View lightView;

    public PosterItem(View rootView, int viewType) {
        super(rootView, viewType);
        posterView = (ImageView) rootView.findViewById(R.id.poster);
        titleView = (TextView) rootView.findViewById(R.id.title);
        lightView = rootView.findViewById(R.id.light);
    }

    @Override
    public void initBounds() {
        bounds.right = DimenUtils.getDimension(R.dimen.dimen_14px);
        bounds.bottom = DimenUtils.getDimension(R.dimen.dimen_54px);
    }

    @Override
    public void setItemSize(int width, int height) {
        ViewGroup.LayoutParams p = posterView.getLayoutParams();
        p.width = width;
        p.height = height;
        posterView.setLayoutParams(p);

        p = lightView.getLayoutParams();
        p.width = width;
        p.height = height;
        lightView.setLayoutParams(p);
    }

    @Override
    public void markPendingRefresh() {

    }

    @Override
    public void resetPendingRefresh() {

    }

    @Override
    public boolean bind(Object data) {
        boolean needBind = super.bind(data);
        if (!needBind) {
            return needBind;
        }
        // Cleared first, so data that is not a MediaExtend leaves an empty poster rather than the
        // previous item's image.
        posterView.setImageDrawable(null);

        if (data instanceof MediaExtend) {
            MediaExtend mediaExtend = (MediaExtend) data;
            titleView.setText(mediaExtend.getName());
            posterView.setImageResource(mediaExtend.getImgResId());
        }

        return needBind;
    }
}
