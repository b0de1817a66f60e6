/*
 * Layout manager for the waterfall list that keeps focus inside the list and scrolls a focused
 * child to a fixed vertical offset. Focus search looks for the next view inside the RecyclerView.
 * When none is found, focus stays where it is, except when moving up from the top of the list.
 * requestChildRectangleOnScreen measures how far the child lies off screen. When a vertical scroll
 * is needed, it scrolls so that the child's bottom lands at its decorated height plus
 * parentTopOffset. For example, a child with bottom 900, decorated height 300 and offset 100
 * scrolls by 500, so its top sits near 100.
 */
package app.ui.waterfall2;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.util.Log;
import android.view.FocusFinder;
import android.view.View;

import tv.fun.orange.player.ui.PlayerAdvertManagerImpl;
import tv.fun.orange.ui.home.enjoy.EnjoyLayoutManger;

public class FocusLayoutManager extends EnjoyLayoutManger {
    public volatile int parentTopOffset;

    public FocusLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
            View result = FocusFinder.getInstance().findNextFocus(this.getRecyclerView(), focused, direction);

        if (result == null) {
            // no next focus: let focus leave upwards only from the top of the list
            if (this.findFirstCompletelyVisibleItemPosition() == 0
                    && direction == View.FOCUS_UP) {
                // Returning null lets the focus search go on outside this list.
                return null;
            }
            // Returning the focused view keeps focus in place at the list's other edges.
            return focused;

        } else {
            return result;
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        int firstVisibleItem = this.findFirstCompletelyVisibleItemPosition();

        // The rectangle is stretched to the child's full height, so childBottom below equals the
        // child's own bottom, whatever rect the caller passed.
        rect.bottom = child.getHeight();

        if (firstVisibleItem == 0 && child != null && child.getBottom() > this.getHeight() - getPaddingBottom()) {
            // Before the first screen scrolls away, the inherited beforeScrollListener is told,
            // unless the advert request count is exactly 1.
            if (beforeScrollListener != null && PlayerAdvertManagerImpl.adRequestCount != 1) {
                beforeScrollListener.onBeforeScroll();
            }
        }

        int parentLeft = this.getPaddingLeft();
        int parentTop = this.getPaddingTop();
        int parentRight = this.getWidth() - this.getPaddingRight();
        int parentBottom = this.getHeight() - this.getPaddingBottom();
        int childLeft = child.getLeft() + rect.left - child.getScrollX();
        int childTop = child.getTop() + rect.top - child.getScrollY();
        int childRight = childLeft + rect.width();
        int childBottom = childTop + rect.height();
        int offScreenLeft = Math.min(0, childLeft - parentLeft);
        int offScreenTop = Math.min(0, childTop - parentTop);
        int offScreenRight = Math.max(0, childRight - parentRight);
        int offScreenBottom = Math.max(0, childBottom - parentBottom);
        int dx;
        if (this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            dx = offScreenRight != 0 ? offScreenRight : Math.max(offScreenLeft, childRight - parentRight);
        } else {
            dx = offScreenLeft != 0 ? offScreenLeft : Math.min(childLeft - parentLeft, offScreenRight);
        }

        // Example: childTop 50, parentTop 0 and nothing hanging off the bottom give min(50, 0) =
        // 0, so no vertical scroll.
        int dy = offScreenTop != 0 ? offScreenTop : Math.min(childTop - parentTop, offScreenBottom);
        if (dy == 0) {
            // When no vertical scroll is needed, the method returns true without moving, even if
            // dx is not zero.
            return true;
        }

        // vertical scroll aligns the child's bottom, shifted by the parent's top offset
        int top = childBottom - (getDecoratedMeasuredHeight(child) + parentTopOffset);
        if (this.isSmoothScrolling()) {
            Log.e("FSEnjoyLayoutManger", "====isSmoothScrolling==");
            // A request that arrives during a smooth scroll is dropped and reported as not
            // scrolled.
            return false;
        }
        if (top != 0 || dx != 0) {
            if (immediate) {
                parent.scrollBy(dx, top);
            } else {
                if (this.isSmoothScrolling()) {
                    Log.d("FSEnjoyLayoutManger", "EnjoyLayoutManger onFocusSearchFailed: isSmoothScrolling ture");
                    return true;
                }
                parent.smoothScrollBy(dx, top);
            }
            // After every scroll this method starts, the inherited item-show report runs.
            this.startItemShowReport();
            return true;
        }
        // Reached only when both the vertical and the horizontal distance are zero.
        return false;
    }

    public void setParentTopOffset(int parentTopOffset) {
        this.parentTopOffset = parentTopOffset;
    }

}
