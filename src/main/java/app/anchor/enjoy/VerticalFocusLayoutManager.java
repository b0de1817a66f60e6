/*
 * A TvGridLayoutManager that lets focus searches pass on to normal handling, except that it holds
 * focus in place while the list is still moving. Its requestChildRectangleOnScreen scrolls a
 * requested child fully into view inside an area narrowed by topPadding and bottomPadding. On a
 * TvRecyclerView with a positive page offset, the offset along the layout's orientation is
 * replaced by one page step, and turnPage is told the direction.
 */
package app.anchor.enjoy;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.util.Log;
import android.view.FocusFinder;
import android.view.View;

import app.tvlist.focus.TvGridLayoutManager;

import tv.fun.orange.commonres.widget.TvRecyclerView;

public class VerticalFocusLayoutManager extends TvGridLayoutManager {
    public VerticalFocusLayoutManager(Context context, int spanCount, int orientation,
                               boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * True while an animated scroll runs or the RecyclerView is still settling after a fling; with
     * a null parent only the smooth scroll is checked.
     */
    public boolean isScrolling(RecyclerView parent) {
        return isSmoothScrolling()
                || parent != null && parent.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // When a next view exists this returns null, so RecyclerView's normal search proceeds.
        // When none exists and the list is still moving, returning focused keeps focus from
        // leaving the list mid-scroll. Otherwise it returns null again.
        View temp = FocusFinder.getInstance().findNextFocus(getRecyclerView(), focused, direction);
        if (temp != null) {
            return null;
        } else if (isScrolling(getRecyclerView())) {
            return focused;
        } else {
            return null;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        Log.d("ScrollDebug", "scroll requestChildRectangleOnScreen immediate:" + immediate);
        final int parentLeft = getPaddingLeft();
        // topPadding and bottomPadding are inherited from the parent class and shrink the usable
        // area, so items are scrolled clear of those bands.
        final int parentTop = getPaddingTop() + topPadding;
        final int parentRight = getWidth() - getPaddingRight();
        final int parentBottom = getHeight() - getPaddingBottom() - bottomPadding;

        final int childLeft = child.getLeft() + rect.left;
        final int childTop = child.getTop() + rect.top;
        final int childRight = childLeft + rect.width();
        final int childBottom = childTop + rect.height();

        int offScreenLeft = Math.min(0, childLeft - parentLeft);
        int offScreenTop = Math.min(0, childTop - parentTop);
        int offScreenRight = Math.max(0, childRight - parentRight);
        int offScreenBottom = Math.max(0, childBottom - parentBottom);


        // Favor the "start" layout direction over the end when bringing one edge or the other
        // fully into view.
        int dx;
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            dx = offScreenRight != 0 ? offScreenRight
                    : Math.max(offScreenLeft, childRight - parentRight);
        } else {
            dx = offScreenLeft != 0 ? offScreenLeft
                    : Math.min(childLeft - parentLeft, offScreenRight);
        }

        // Vertical placement follows the same start rule. A child above the top scrolls up to show
        // its top; otherwise the list scrolls down by the smaller of the child's distance to the
        // top and its overflow past the bottom. Example: parentTop 20, parentBottom 700 and a
        // child spanning 650 to 800 give offScreenBottom 100 and childTop minus parentTop 630, so
        // dy is 100.
        offScreenTop = offScreenTop != 0 ? offScreenTop
                : Math.min(childTop - parentTop, offScreenBottom);

        int dy = offScreenTop;
        if (dx == 0 && dy == 0) {
            return false;
        }

        // In vertical mode a positive page offset replaces dy even when dy was 0, and in that case
        // a page down is taken. Horizontal mode replaces dx only when it is non-zero.
        if (getOrientation() == VERTICAL && parent instanceof TvRecyclerView) {
            TvRecyclerView recyclerView = (TvRecyclerView) parent;
            int pageOffset = recyclerView.getPageOffset();
            if (pageOffset > 0) {
                dy = dy < 0 ? -pageOffset : pageOffset;
                Log.d("PageDebug", "pageOffset is " + pageOffset);
                Log.d("ScrollDebug", "scroll requestChildRectangleOnScreen start turnpage");
                recyclerView.turnPage(dy > 0);
            }
        } else if (getOrientation() == HORIZONTAL && parent instanceof TvRecyclerView) {
            TvRecyclerView recyclerView1 = (TvRecyclerView) parent;
            int pageOffset = recyclerView1.getPageOffset();
            if (pageOffset > 0 && dx != 0) {
                dx = dx < 0 ? -pageOffset : pageOffset;
                recyclerView1.turnPage(dx > 0);
            }
        }

        // There is no dead band here, so any non-zero offset scrolls.
        if (immediate) {
            parent.scrollBy(dx, dy);
        } else {
            parent.smoothScrollBy(dx, dy);
        }

        return true;
    }
}
