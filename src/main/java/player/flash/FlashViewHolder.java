/*
 * Holds the poster image and overlay view of one flash cell. bind loads an image for a MediaExtend
 * and reports that the item was shown. The setters change the visibility of the poster and the
 * overlay.
 */
package player.flash;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.common.focus.ItemViewHolder;
import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;
import app.report2.ReportUtil;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;

public class FlashViewHolder extends ItemViewHolder {
    public ImageView poster;
    public View mantle;

    public FlashViewHolder(View itemView) {
        super(itemView);
        poster = itemView.findViewById(R.id.poster);
        mantle = itemView.findViewById(R.id.view_mantle);
    }

    public void bind(MediaExtend item) {
        mantle.setVisibility(View.VISIBLE); //防止poster为空，不隐藏
        // Clears any bitmap left from the item this recycled holder showed before, so the old
        // image is not shown while the new one loads.
        poster.setImageResource(0);
        // Falls back from poster to img to still and takes the first non-empty URL.
        String posterUrl = item.getPoster();
        if (TextUtils.isEmpty(posterUrl)) {
            //  海报为空的时候使用翻牌的图
            posterUrl = item.getImg();
        }
        if (TextUtils.isEmpty(posterUrl)) {
            posterUrl = item.getStill();
        }
        ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), poster, posterUrl);
        // Runs on every bind, so an item that scrolls back into view is reported again.
        ReportUtil.reportRecommendShow(item);
    }
    
    public void setMantleHidden(boolean hidden) {
        mantle.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
    
    public void setContentHidden(boolean hidden) {
        if (poster != null) {
            // INVISIBLE keeps the poster's space in the layout, while GONE removes the overlay
            // from it; only poster is null-checked.
            poster.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
            mantle.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }
}
