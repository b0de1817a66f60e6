/*
 * Binds one NewsTabItem into a channel tile. If the item has an icon, the tile loads it; otherwise
 * it shows a default background with the item's name drawn as text.
 */
package app.anchor.list;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.NewsTabBean;

public class GlobalChannelViewHolder extends ItemViewHolder {
    public ImageView imageView;
    public TextView titleView;

    public GlobalChannelViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        titleView = (TextView) itemView.findViewById(R.id.title);
        titleView.setHorizontalFadingEdgeEnabled(false);
    }

    public void bind(NewsTabBean.NewsTabData.NewsTabItem item) {
        String imageUrl = item.getIcon();
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.global_channel_item_default_bg);

            String name = item.getName();
            // A null name skips the size change, so the text is cleared but the size from the
            // previous binding stays.
            if (name != null) {
                // Names of four or more characters are split after the second character and use
                // the dimen_34px size. "ABCDEF" becomes "AB" and "CD" on two lines, while "ABC"
                // stays on one line at dimen_36px.
                if (name.length() > 3) {
                    // Long names are cut to four characters and split over two lines
                    if (name.length() > 4) {
                        name = name.substring(0, 4);
                    }

                    name = name.substring(0, 2) + "\n" + name.substring(2);

                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getPixelSize(R.dimen.dimen_34px));
                } else {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getPixelSize(R.dimen.dimen_36px));
                }
            }

            titleView.setText(name);
            titleView.setVisibility(View.VISIBLE);

        } else {
            titleView.setVisibility(View.GONE);
            // The old image is cleared before loading, so a recycled tile does not keep the
            // previous icon. The title is hidden because the icon takes its place.
            imageView.setImageDrawable(null);
            ImageLoadUtils.loadImageDefault(titleView.getContext(), imageView, imageUrl);
        }
    }

}
