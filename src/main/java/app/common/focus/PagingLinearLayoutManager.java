/*
 * Decides how far a RecyclerView scrolls to bring a focused child's rectangle into view, with the
 * visible area shrunk by topOffset and bottomOffset. In a horizontal layout inside a
 * TvRecyclerView with a positive page offset, the horizontal distance is replaced by a whole page
 * in the same direction, and the view is told to turn the page before the scroll runs.
 */
package app.common.focus;

import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import tv.fun.orange.commonres.widget.TvRecyclerView;

/**
 * 横向TvRecyclerView中按页滚动的LinearLayoutManager
 */

public class PagingLinearLayoutManager extends LinearLayoutManager {

    /**
     * Pixels excluded from the top and bottom of the visible area when judging whether a child is
     * off screen.
     */
    public int topOffset = 0;
    public int bottomOffset = 0;

    public PagingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        Log.d("zmd", "scroll requestChildRectangleOnScreen");
        final int parentLeft = getPaddingLeft();
        final int parentTop = getPaddingTop() + topOffset;
        final int parentRight = getWidth() - getPaddingRight();
        final int parentBottom = getHeight() - getPaddingBottom() - bottomOffset;

        final int childLeft = child.getLeft() + rect.left;
        final int childTop = child.getTop() + rect.top;
        final int childRight = childLeft + rect.width();
        final int childBottom = childTop + rect.height();

        // Each value is zero when that edge is already inside; left and top overflows are
        // negative, right and bottom positive.
        int offScreenLeft = Math.min(0, childLeft - parentLeft);
        int offScreenTop = Math.min(0, childTop - parentTop);
        int offScreenRight = Math.max(0, childRight - parentRight);
        int offScreenBottom = Math.max(0, childBottom - parentBottom);

        // Favor the "start" layout direction over the end when bringing one side or the other
        // of a large rect into view.
        int dx;
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            dx = offScreenRight != 0 ? offScreenRight : Math.max(offScreenLeft, childRight - parentRight);
        } else {
            dx = offScreenLeft != 0 ? offScreenLeft : Math.min(childLeft - parentLeft, offScreenRight);
        }

        // Example: parent top 100 and child top 40 give dy -60. Otherwise dy is the bottom
        // overflow, but never more than the child's top gap, so a child taller than the area ends
        // with its top aligned.
        final int dy = offScreenTop != 0 ? offScreenTop : Math.min(childTop - parentTop, offScreenBottom);

        if (dx != 0 || dy != 0) {
            // support tvRecyclerView turn page when recyclerView is horizontal direction (orientation 0)
            if(getOrientation() == 0 && parent instanceof TvRecyclerView) {
                TvRecyclerView tvRecyclerView = (TvRecyclerView) parent;
                int mPageOffset = tvRecyclerView.getPageOffset();
                // Example: page offset 800 with dx -120 becomes dx -800 and turnPage(false); dx 50
                // becomes 800 and turnPage(true). dy is kept as computed.
                if(mPageOffset > 0 && dx != 0) {
                    int mPageSize = mPageOffset;
                    if(dx < 0) {
                        mPageSize = -mPageSize; // direction: to left
                    }
                    // scroll by a whole page instead of the child's offset
                    dx = mPageSize;
                    Log.d("zmd", "scroll requestChildRectangleOnScreen start turnpage");
                    tvRecyclerView.turnPage(dx > 0);
                }
            }
            // Returning true tells the caller the scroll was handled; false means no scroll was
            // needed.
            if (immediate) {
                parent.scrollBy(dx, dy);
            } else {
                parent.smoothScrollBy(dx, dy);
            }
            return true;
        }
        return false;
    }
}
