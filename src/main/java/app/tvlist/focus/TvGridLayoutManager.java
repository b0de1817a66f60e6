/*
 * A grid layout manager that decides how far the list scrolls when a child asks to be brought on
 * screen. It keeps the usual minimal-scroll calculation but shrinks the visible area by the extra
 * topPadding and bottomPadding. When the parent is a TvRecyclerView with a positive page offset,
 * it replaces the delta along the layout's orientation with a whole page and calls turnPage.
 * Paddings set through setScrollTopPadding and setBottomPadding apply from the next request on.
 */
package app.tvlist.focus;

import android.content.Context;
import android.funsupport.v7.widget.GridLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import tv.fun.orange.commonres.widget.TvRecyclerView;

public class TvGridLayoutManager extends GridLayoutManager{

    public int bottomPadding = 0;
    public int topPadding = 0;

    public TvGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Extra pixels kept between a requested child and the bottom edge.
     */
    public void setBottomPadding(int px)
    {
        bottomPadding = px;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {

        Log.d("ScrollDebug", "scroll requestChildRectangleOnScreen immediate:" + immediate);
        // The delta values are in pixels.  They indicate the number of pixels
        // to offset the view by in each direction in order for the selected
        // portion of the view to align with the child's parent's alignment
        // point.
        final int parentLeft = getPaddingLeft();
        // The visible area is shrunk by the extra paddings, so a child is scrolled until it sits
        // that many pixels inside the edge.
        final int parentTop = getPaddingTop() + topPadding;
        final int parentRight = getWidth() - getPaddingRight();
        final int parentBottom = getHeight() - getPaddingBottom() - bottomPadding;
        final int rectLeft = child.getLeft() + rect.left;
        final int rectTop = child.getTop() + rect.top;
        final int rectRight = rectLeft + rect.width();
        final int rectBottom = rectTop + rect.height();

        // Each value is the overshoot past one edge: negative on the start side, positive on the
        // end side, 0 when inside.
        final int scrollLeft = Math.min(0, rectLeft - parentLeft);
        final int scrollTop = Math.min(0, rectTop - parentTop);
        int scrollRight = Math.max(0, rectRight - parentRight);
        final int scrollBottom = Math.max(0, rectBottom - parentBottom);

        int dx;
        int dy;
        if (getLayoutDirection() == RecyclerView.LAYOUT_DIRECTION_RTL) {
            // In RTL, favor aligning the right edge of the child.
            dx = scrollRight != 0 ? scrollRight : Math.max(scrollLeft, rectRight - parentRight);
        } else {
            // Favor prev-aligning like normal ltr layout when essentially showing
            // the entire child.
            dx = scrollLeft != 0 ? scrollLeft : Math.min(rectLeft - parentLeft, scrollRight);
        }
        // Example: padded top 0, padded bottom 900, and a child from 700 to 950 give scrollTop 0
        // and scrollBottom 50, so dy = min(700, 50) = 50. The min stops the top of a tall child
        // from being pushed above the top edge.
        dy = scrollTop != 0 ? scrollTop : Math.min(rectTop - parentTop, scrollBottom);
        // Returns false without scrolling when the child is already fully inside the padded area.
        if (dx != 0 || dy != 0) {
            // A paging list scrolls by a whole page instead of the minimal delta.
            if(getOrientation() == RecyclerView.VERTICAL && parent instanceof TvRecyclerView)
            {
                int pageOffset = ((TvRecyclerView) parent).getPageOffset();
                // Example: with pageOffset 600, a dy of 50 becomes 600 with turnPage(true), and a
                // negative dy becomes -600 with turnPage(false).
                if(pageOffset > 0){
                    int pdy = dy;
                    if(pdy >= 0){
                        pdy = pageOffset;
                        Log.d("PageOffsetTest","pageOffset is " + pageOffset);
                    }
                    else{
                        pdy = -pageOffset;
                        Log.d("PageOffsetTest","pageOffset is " + pageOffset);
                    }
                    dy = pdy;
                    Log.d("ScrollDebug", "scroll requestChildRectangleOnScreen start turnpage");
                    ((TvRecyclerView) parent).turnPage(dy > 0);
                }
                // An immediate request or a list already moving jumps by the delta; an idle list
                // scrolls smoothly.
                if (immediate || parent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    parent.scrollBy(dx, dy);
                } else {
                    parent.smoothScrollBy(dx, dy);
                }
            }else if(getOrientation() == RecyclerView.HORIZONTAL && parent instanceof TvRecyclerView)
            {
                int pageOffset = ((TvRecyclerView) parent).getPageOffset();
                // Horizontal paging happens only when dx is non-zero, and it keeps dx's sign.
                if(pageOffset > 0 && dx != 0){
                    dx = dx < 0 ? -pageOffset : pageOffset;
                    ((TvRecyclerView) parent).turnPage(dx > 0);
                }
                if (immediate || parent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    parent.scrollBy(dx, dy);
                } else {
                    parent.smoothScrollBy(dx, dy);
                }
            }else{
                // Other orientations, and parents that are not a TvRecyclerView, use the minimal
                // delta unchanged.
                if (immediate || parent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    parent.scrollBy(dx, dy);
                } else {
                    parent.smoothScrollBy(dx, dy);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Extra pixels kept between a requested child and the top edge.
     */
    public void setScrollTopPadding(int px)
    {
        topPadding = px;
    }
}
