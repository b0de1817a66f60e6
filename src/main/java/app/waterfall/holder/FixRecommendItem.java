/*
 * Shows a media item's poster in a waterfall list cell. Once the base holder's bind succeeds, the
 * image view is cleared and the item's image URL, or its still when that is empty, goes to the
 * image loader; initBounds sets the cell's right and bottom margins.
 */
package app.waterfall.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

// 显示普通图片的item
public class FixRecommendItem extends MediaViewHolder {

    /**
     * Java runs field initializers after the super constructor returns, so rootView is already set
     * when this lookup runs.
     */
    public ImageView poster = (ImageView) rootView.findViewById(R.id.poster);

    public FixRecommendItem(View itemView, int viewType) {
        super(itemView, viewType);
    }


    @Override
    public boolean bind(Object obj) {
        boolean result = super.bind(obj);
        // When the base bind fails, the poster is left as it is and no image is requested.
        if (!result) {
            return result;
        }
        // The previous image is cleared first, so a recycled holder never shows the old poster
        // while the new one loads.
        poster.setImageDrawable(null);
        if (obj instanceof MediaExtend) {
            MediaExtend media = (MediaExtend) obj;
            String url = media.getImg();
            // An empty image URL falls back to the still image.
            if (TextUtils.isEmpty(url)) {
                url = media.getStill();
            }
            ImageLoadUtils.loadImageSimple(getContext(), poster, url);
        }
        return result;
    }

    @Override
    public void initBounds() {
        // The extra bounds on the right and bottom are given in design pixels converted for the
        // device.
        bounds.right = DimenUtils.getPixelSize(R.dimen.dimen_14px);
        bounds.bottom = DimenUtils.getPixelSize(R.dimen.dimen_60px);
    }

}
