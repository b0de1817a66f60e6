package app.episode.adapter;

import android.content.Context;
import android.funsupport.v7.widget.GridLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import tv.fun.orange.commonres.widget.TvRecyclerView;

/**
 * Grid layout manager that, on horizontal TvRecyclerViews, scrolls focused children into view a
 * whole page at a time.
 */
public class EpisodeGridLayoutManager extends GridLayoutManager {

    public EpisodeGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returns true only when a scroll was issued.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        Log.d("zmd", "scroll requestChildRectangleOnScreen immediate:" + immediate);

        final int parentLeft = getPaddingLeft();
        final int parentTop = getPaddingTop();
        final int parentRight = getWidth() - getPaddingRight();
        final int parentBottom = getHeight() - getPaddingBottom();
        final int childLeft = child.getLeft() + rect.left;
        final int childTop = child.getTop() + rect.top;
        final int childRight = childLeft + rect.width();
        final int childBottom = childTop + rect.height();

        // The left and top offsets are zero or negative, the right and bottom offsets are zero or
        // positive. Each is the amount the child sits outside the padded bounds.
        final int offScreenLeft = Math.min(0, childLeft - parentLeft);
        final int offScreenTop = Math.min(0, childTop - parentTop);
        final int offScreenRight = Math.max(0, childRight - parentRight);
        final int offScreenBottom = Math.max(0, childBottom - parentBottom);

        // Favor the "start" layout direction over the end when bringing one side or the other
        // of a large rect into view. If we decide to bring in end because start is already
        // visible, limit the scroll such that start won't go out of bounds.
        int dx;
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            dx = offScreenRight != 0 ? offScreenRight
                    : Math.max(offScreenLeft, childRight - parentRight);
        } else {
            dx = offScreenLeft != 0 ? offScreenLeft
                    : Math.min(childLeft - parentLeft, offScreenRight);
        }

        // Favor bringing the top into view over the bottom. If top is already visible and
        // we should scroll to make bottom visible, make sure top does not go out of bounds.
        final int dy = offScreenTop != 0 ? offScreenTop
                : Math.min(childTop - parentTop, offScreenBottom);

        // The paging override applies only to horizontal orientation with a TvRecyclerView whose
        // page offset is positive. In every other case, the minimal dx computed above is used.
        if (dx != 0 || dy != 0) {
            if (getOrientation() == HORIZONTAL) {
                if (parent instanceof TvRecyclerView) {
                    TvRecyclerView recyclerView = (TvRecyclerView) parent;
                    int pageOffset = recyclerView.getPageOffset();
                    if (pageOffset > 0 && dx != 0) {
                        // Scroll by a whole page in the direction of the move
                        dx = dx < 0 ? -pageOffset : pageOffset;
                        Log.d("zmd", "scroll requestChildRectangleOnScreen start turnpage");
                        // The page turn is signalled before the scroll starts. Its argument is
                        // true when moving toward the end.
                        recyclerView.turnPage(dx > 0);
                    }
                }
            }

            // Scrolls instantly when asked to, or when a scroll is already running, instead of
            // starting a smooth scroll on top of it.
            if (immediate || parent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                parent.scrollBy(dx, dy);
            } else {
                parent.smoothScrollBy(dx, dy);
            }
            return true;
        }
        return false;
    }
}
