/*
 * A LinearLayoutManager that tracks which adapter position holds focus and uses it both to steer
 * D-pad focus and to decide scrolling. onInterceptFocusSearch recomputes focusPosition from the
 * visible children and searches inside the focused item for sideways moves or across the whole
 * list otherwise. It then shifts focusPosition by one for up and down moves.
 * requestChildRectangleOnScreen reads focusPosition to place the focused item's centre on a line
 * set by mScrollMargin, and to turn pages horizontally on a TvRecyclerView. scrollToPosition and
 * scrollToPositionWithOffset preset focusPosition, so the next scroll request aims at the target
 * position.
 */
package app.anchor.enjoy;

import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.util.Log;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import tv.fun.orange.commonres.widget.TvRecyclerView;

public class HorizontalFocusLayoutManager extends LinearLayoutManager {
    public int focusOffsetStart = 0;
    /**
     * Vertical slack in pixels. It moves the target centre line below the middle of the list and
     * also sets the band of vertical offsets that are not scrolled.
     */
    public int mScrollMargin = 0;
    /**
     * Adapter position treated as focused. NO_POSITION means unknown and makes
     * requestChildRectangleOnScreen fall back to the first completely visible item.
     */
    public int focusPosition = RecyclerView.NO_POSITION;

    public HorizontalFocusLayoutManager(Context context, int orientation,
                                        boolean reverseLayout, int scrollMargin) {
        super(context, orientation, reverseLayout);
        mScrollMargin = scrollMargin;
    }

    public void resetFocusPosition() {
        focusPosition = RecyclerView.NO_POSITION;
    }

    /**
     * Returns the first visible position whose view contains focus; failing that, the first
     * completely visible position; failing that, the first visible position, which is NO_POSITION
     * when nothing is laid out. Each item view must be a ViewGroup, or the cast throws.
     */
    public int findFocusedPosition() {
        int start = findFirstVisibleItemPosition();
        int end = findLastVisibleItemPosition();
        for (int i = start; i <= end; i++) {
            ViewGroup v = (ViewGroup) findViewByPosition(i);
            if (v != null && v.hasFocus()) {
                return i;
            }
        }

        int fisrtCompletevisiblePos = findFirstCompletelyVisibleItemPosition();
        if (fisrtCompletevisiblePos != RecyclerView.NO_POSITION) {
            return fisrtCompletevisiblePos;
        }
        return start;
    }

    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        focusPosition = findFocusedPosition();
        View temp = null;
        // Item 0 is kept so that an upward move out of the first item can be detected.
        ViewGroup showGroup = (ViewGroup) findViewByPosition(0);
        ViewGroup focusGroup = (ViewGroup) findViewByPosition(focusPosition);
        try {
            // A left move searches only within the focused item, and so does a right move when
            // that item has a view. Up, down, and a right move with no focused item view search
            // the whole RecyclerView.
            if (direction == View.FOCUS_LEFT
                    || (direction == View.FOCUS_RIGHT && focusGroup != null)) {
                temp = FocusFinder.getInstance().findNextFocus(focusGroup,
                        focused, direction);
            } else {
                temp = FocusFinder.getInstance().findNextFocus(getRecyclerView(),
                        focused, direction);
            }
        } catch (Exception e) {
            // Any exception from the search is printed and treated as no result.
            e.printStackTrace();
        }

        // With no candidate, pressing up from inside item 0 clears focusPosition and returns null,
        // so RecyclerView's normal focus search takes over. Every other miss returns the focused
        // view, so focus stays where it is.
        if (temp == null) {
            if (showGroup != null && showGroup.hasFocus()) {
                if (direction == View.FOCUS_UP) {
                    focusPosition = RecyclerView.NO_POSITION;
                    return null;
                }
            }
            temp = focused;
        } else {
            // A found target moves the tracked position by one for down and up; left and right
            // leave it unchanged.
            if (direction == View.FOCUS_DOWN) {
                focusPosition++;
            } else if (direction == View.FOCUS_UP) {
                focusPosition--;
            }
        }

        return temp;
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
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child,
            View focused) {
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    /**
     * Horizontally brings the requested rectangle into view and favours the start edge. Vertically
     * it aims to put the centre of the focused item, or of child when that item has no view, on a
     * line mScrollMargin below the middle of the list. Example: with height 600 and margin 40 the
     * line is at 340. A focused item with top 400 and height 200 has its centre at 500, so dy is
     * 160 and the list scrolls down by 160.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        Log.d("ScrollDebug", "scroll requestChildRectangleOnScreen");
        if (focusPosition == RecyclerView.NO_POSITION) {
            focusPosition = findFirstCompletelyVisibleItemPosition();
        }
        View fucusView = findViewByPosition(focusPosition);
        final int parentLeft = getPaddingLeft();
        int childLeft = child.getLeft() + rect.left;
        final int parentRight = getWidth() - getPaddingRight();
        final int parentBottom = getHeight() - getPaddingBottom();
        int childTop = 0;
        final int parentCurve = getHeight() / 2 + mScrollMargin;
        if (fucusView != null) {
            childTop = fucusView.getTop() + fucusView.getHeight()/2;
        } else {
            childTop = child.getTop();
            childTop += child.getMeasuredHeight()/2;
        }
        final int childRight = childLeft + rect.width();

        int offScreenLeft = Math.min(0, childLeft - parentLeft);
        // Unlike the horizontal offsets, this value is not clamped at zero, so it is negative when
        // the focused centre is above the line.
        int offScreenTop = childTop - parentCurve;
        int offScreenRight = Math.max(0, childRight - parentRight);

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

        final int dy = offScreenTop;
        if (dx == 0 && dy == 0) {
            return false;
        }

        // On a horizontal TvRecyclerView with a positive page offset, any non-zero horizontal move
        // is replaced by a whole page in the same direction, and the view is told which way the
        // page turns.
        if (getOrientation() == HORIZONTAL && parent instanceof TvRecyclerView) {
            TvRecyclerView recyclerView = (TvRecyclerView) parent;
            int pageOffset = recyclerView.getPageOffset();
            if (pageOffset > 0 && dx != 0) {
                dx = dx < 0 ? -pageOffset : pageOffset;
                Log.d("ScrollDebug", "scroll requestChildRectangleOnScreen start turnpage");
                recyclerView.turnPage(dx > 0);
            }
        }

        // Vertical offsets within the scroll margin are not scrolled.
        if ((dy > 0 && dy < mScrollMargin) || (dy < 0 && dy > -mScrollMargin)) {
            // Returning true here reports the request as handled without scrolling at all, so a
            // non-zero dx is dropped too. Example: with margin 40, a dy of 25 causes no scroll in
            // either axis.
            return true;
        }
        // With immediate set the list jumps at once; otherwise the scroll is animated.
        if (immediate) {
            parent.scrollBy(dx, dy);
        } else {
            parent.smoothScrollBy(dx, dy);
        }
        return true;
    }

    @Override
    public void scrollToPosition(int position) {
        // Presetting the target makes the next requestChildRectangleOnScreen centre on it instead
        // of on whatever was focused before.
        setFocusPosition(position);
        super.scrollToPosition(position);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        setFocusPosition(position);
        super.scrollToPositionWithOffset(position, offset);
    }
}
