/*
 * Reports every arrow-key scroll to an optional listener. While blockScrollOut is set, down-key
 * scrolling is swallowed, so the page stays put.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * The scrolling page of an anchor screen: it tells a listener of every arrow-key scroll, and while
 * scroll-out is blocked a down key does not scroll the page away from the list at its top.
 */
public class AnchorScrollView extends ScrollView {
    /** Told of each arrow-key scroll with its View.FOCUS_* direction. */
    public interface OnScrollListener {
        void onScroll(int direction);
    }

    public OnScrollListener onScrollListener;
    public boolean blockScrollOut;

    public AnchorScrollView(Context context) {
        super(context);
    }

    public AnchorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setBlockScrollOut(boolean block) {
        blockScrollOut = block;
    }

    public boolean isBlockScrollOut() {
        return blockScrollOut;
    }

    @Override
    public boolean arrowScroll(int direction) {
        // The listener hears every direction first, including a down key that is blocked next.
        if (onScrollListener != null) {
            onScrollListener.onScroll(direction);
        }
        if (blockScrollOut && direction == View.FOCUS_DOWN) {
            // Returning true marks the key as handled, so the page neither scrolls nor moves
            // focus.
            return true;
        }
        return super.arrowScroll(direction);
    }
}
