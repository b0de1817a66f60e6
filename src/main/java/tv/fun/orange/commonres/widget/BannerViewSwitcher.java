/*
 * Alternates between two child image views. Each new url loads into the hidden child, which then
 * becomes the visible one.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import app.common.image.ImageLoadUtils;

/** A banner of two image views: each new image url loads into the hidden one and switches to it. */
public class BannerViewSwitcher extends ViewSwitcher {
    public BannerViewSwitcher(Context context) {
        super(context);
    }

    public BannerViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        // With two children this is always the one not currently shown. A non-ImageView child
        // makes the call do nothing.
        View next = getNextView();
        if (next instanceof ImageView) {
            ImageLoadUtils.loadImageDefault(getContext(), (ImageView) next, url);
            showNext();
        }
    }

    /** Lets go of the images both views hold. */
    public void recycleImage() {
        // Every ImageView child is cleared, the visible one included, so the banner shows nothing
        // until the next setImageUrl.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                ((ImageView) child).setImageDrawable(null);
            }
        }
    }
}
