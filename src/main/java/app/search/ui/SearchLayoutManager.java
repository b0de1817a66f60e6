/*
 * Adjusts a LinearLayoutManager for D-pad navigation on the search screen. onInterceptFocusSearch
 * keeps focus on the current view while a scroll is in progress and no next view is found inside
 * the list. requestChildRectangleOnScreen works out the scroll that brings a requested child rect
 * into view and then overshoots it vertically by a fixed dimen_272px in the same direction.
 * smoothScrollToPosition uses SearchSmoothScroller, whose distance calculation centers the target
 * view in the list.
 */
package app.search.ui;

import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.LinearSmoothScroller;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.FocusFinder;
import android.view.View;

import app.core.GlobalApplication;

import tv.fun.orange.R;

/**
 * 搜索界面的布局管理器
 */

public class SearchLayoutManager extends LinearLayoutManager {

    public SearchLayoutManager( Context context) {
        super(context);
    }

    /**
     * True while a smooth scroller is running or the RecyclerView is settling after a fling; with
     * a null view, only the first condition counts.
     */
    public boolean isScrolling(RecyclerView recyclerView) {
        return isSmoothScrolling() ||
                (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // A next focusable view exists inside the list, so null lets the normal focus search move
        // to it.
        if (FocusFinder.getInstance().findNextFocus(getRecyclerView(), focused, direction) != null) {
            return null;
        } else if (!isScrolling(getRecyclerView())) {
            // There is nothing further in the list and no scroll is running, so null lets the
            // normal search look beyond the list.
            return null;
        }
        // There is no target yet but the list is still scrolling, so returning the focused view
        // keeps focus where it is.
        return focused;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {

        final int parentLeft = getPaddingLeft();
        final int parentTop = getPaddingTop();
        final int parentRight = getWidth() - getPaddingRight();
        final int parentBottom = getHeight() - getPaddingBottom();

        Log.d("SearchLayoutManager", "requestChildRectangleOnScreen: parentTop is "+ parentTop
            + " parentBottom is " + getPaddingBottom());


        // The requested rect is converted into parent coordinates, minus the child's own scroll
        // offsets.
        final int childLeft = child.getLeft() + rect.left - child.getScrollX();
        final int childTop = child.getTop() + rect.top - child.getScrollY();
        Log.d("SearchLayoutManager", "requestChildRectangleOnScreen: childTop " + child.getTop() + " rect.top is " + rect.top + " child.getScrollY() is " + child.getScrollY());

        final int childRight = childLeft + rect.width();
        final int childBottom = childTop + rect.height();

        // A negative amount means that side pokes past the left or top padding edge, and a
        // positive one past the right or bottom edge; zero means it is inside.
        final int offScreenLeft = Math.min(0, childLeft - parentLeft);

        int offScreenTop = Math.min(0, childTop - parentTop);
        Log.d("SearchLayoutManager", "requestChildRectangleOnScreen: offScreenTop is " + offScreenTop);
        final int offScreenRight = Math.max(0, childRight - parentRight);
        final int offScreenBottom = Math.max(0, childBottom - parentBottom);

        // Favor the "start" layout direction over the end when bringing one side or the other
        // of a large rect into view. If we decide to bring in end because start is already
        // visible, limit the scroll such that start won't go out of bounds.
        final int dx;
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            dx = offScreenRight != 0 ? offScreenRight
                    : Math.max(offScreenLeft, childRight - parentRight);
        } else {
            // Left to right: scroll by the left overflow if there is one; otherwise scroll right
            // no further than would push the left edge out.
            dx = offScreenLeft != 0 ? offScreenLeft
                    : Math.min(childLeft - parentLeft, offScreenRight);
        }
        // Favor bringing the top into view over the bottom. If top is already visible and
        // we should scroll to make bottom visible, make sure top does not go out of bounds.
        Log.d("SearchLayoutManager", "requestChildRectangleOnScreen: offScreenTop is" + offScreenTop + "  Min:" + Math.min(childTop - parentTop, offScreenBottom));

        // The same rule applies vertically. With parentTop 0, parentBottom 1000 and a child from
        // 900 to 1100, offScreenTop is 0 and offScreenBottom is 100, so dy = min(900, 100) = 100.
        offScreenTop = offScreenTop != 0 ? offScreenTop
                : Math.min(childTop - parentTop, offScreenBottom);
        Log.d("SearchLayoutManager", "requestChildRectangleOnScreen: dy is " + offScreenTop + "immediate istrue");
        // Scroll an extra fixed distance in the same direction so the child is not left at the edge.
        if (offScreenTop < 0) {
            // In that example, dy 100 grows by the dimen_272px size; a dy of zero stays zero, so a
            // fully visible child causes no scroll.
            offScreenTop = offScreenTop - GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_272px);
        } else if (offScreenTop > 0) {
            offScreenTop = offScreenTop + GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_272px);
        }
        // Returns true only when a scroll was started; immediate chooses a jump over an animation.
        if (dx != 0 || offScreenTop != 0) {
            if (immediate) {
                parent.scrollBy(dx, offScreenTop);
            } else {
                parent.smoothScrollBy(dx, offScreenTop);
            }
            return true;
        }
        return false;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is made for each call, and the passed state is not used.
        RecyclerView.SmoothScroller smoothScroller = new SearchSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class SearchSmoothScroller extends LinearSmoothScroller {

        public SearchSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return null;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // This is box center minus view center. A view from 100 to 300 in a box from 0 to 1000
            // gives 500 − 200 = 300, which moves the view to the middle; snapPreference is
            // ignored.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

    }
}
