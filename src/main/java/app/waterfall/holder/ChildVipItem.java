/*
 * Shows a poster image with a name below it, plus a focus background image that appears only while
 * the item has focus. bind stores the background URL and preloads it, and onFocusChange loads it,
 * or a default drawable when it is empty, whenever focus is gained, and clears it when focus is
 * lost.
 */
package app.waterfall.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

/**
 * 儿童端vip
 */

/**
 * VIP图片与VIP文字
 */
public class ChildVipItem extends MediaViewHolder {
    public ImageView vipPosterView;      //vip图片
    public TextView actorNameView;       //vip文字
    public ImageView focusImageView;     //选中背景图
    /**
     * Kept from bind so that onFocusChange can load the same background later.
     */
    public String bgImageUrl;

    public ChildVipItem(View itemView, int viewType) {
        super(itemView, viewType);
        vipPosterView = itemView.findViewById(R.id.child_vip_poster);
        actorNameView = itemView.findViewById(R.id.child_actor_name);
        focusImageView = itemView.findViewById(R.id.child_focus_img);
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public boolean bind(Object data) {
        boolean canBindData = super.bind(data);
        // The views are bound even when the superclass returns false; its result is only passed
        // on.
        if (data instanceof MediaExtend) {
            MediaExtend mediaData = (MediaExtend)data;
            bgImageUrl = mediaData.getBg_img();
            if (!TextUtils.isEmpty(bgImageUrl)) {
                ImageLoadUtils.preloadImageApp(bgImageUrl);
            }
            // A view that already has focus at bind time gets its focus background right away,
            // because no focus change will follow.
            if (itemView.hasFocus()) {
                if (!TextUtils.isEmpty(bgImageUrl)) {
                    ImageLoadUtils.loadAppImage(bgImageUrl,focusImageView);
                } else {
                    ImageLoadUtils.loadResource(focusImageView,R.drawable.bg_focus_child,0);
                }
            } else {
                focusImageView.setImageDrawable(null);
            }

            String imgUrl = mediaData.getImg();
            // Uses img, or poster when img is empty.
            ImageLoadUtils.loadAppImage(TextUtils.isEmpty(imgUrl) ? mediaData.getPoster() : imgUrl,vipPosterView);
            String actorName = mediaData.getName();
            // An empty name hides the text view instead of showing blank text.
            if (TextUtils.isEmpty(actorName)) {
                actorNameView.setVisibility(View.GONE);
            } else {
                actorNameView.setVisibility(View.VISIBLE);
                actorNameView.setText(actorName);
            }
        }
        return canBindData;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!TextUtils.isEmpty(bgImageUrl)) {
                ImageLoadUtils.loadAppImage(bgImageUrl,focusImageView);
            } else {
                focusImageView.setImageResource(R.drawable.bg_focus_child);
                focusImageView.invalidate();
            }
        } else {
            focusImageView.setImageDrawable(null);
        }
    }

    @Override
    public void initBounds() {
        bounds.right = DimenUtils.getPixelSize(R.dimen.dimen_36px);
        // Sets only the right and bottom insets; the other sides of bounds are left as they are.
        bounds.bottom = DimenUtils.getPixelSize(R.dimen.dimen_32px);
    }
}
