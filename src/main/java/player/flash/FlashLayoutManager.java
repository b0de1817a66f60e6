/*
 * Centered linear layout manager for the flash strip. It can freeze scrolling driven by focus;
 * otherwise, when a child asks to be brought on screen, it smooth-scrolls by the horizontal offset
 * the base class computes.
 */
package player.flash;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.view.View;

import app.common.focus.CenteredLinearLayoutManagerBase;

public class FlashLayoutManager extends CenteredLinearLayoutManagerBase{

    public FlashLayoutManager(Context context, int orientation,
            boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Volatile so that a change made on another thread is seen by the next scroll request.
     */
    public volatile boolean scrollDisabled = false;

    public void setScrollDisabled(boolean scrollDisabled) {
        this.scrollDisabled = scrollDisabled;
    }
    
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child,
            Rect rect, boolean immediate)
    {
        if (scrollDisabled) {
            // Returning true reports the request as handled, so RecyclerView does not scroll on
            // its own either.
            return true;
        }
        
        int deltaPixels = horizontalOffset(child);
        // A nonzero offset becomes a horizontal smooth scroll with the base class's duration and
        // interpolator; zero defers to the default behaviour.
        if (deltaPixels != 0) {
            parent.smoothScrollBy(deltaPixels, 0, mScrollDuration, mScrollInterpolator);
            return true;
        } else {
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate);
        }
    }
    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        // Only delegates to the base implementation.
        super.scrollToPositionWithOffset(position, offset);
    }
}
