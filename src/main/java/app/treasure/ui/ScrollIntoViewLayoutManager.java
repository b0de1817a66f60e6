/*
 * A centered linear layout manager that, when a child asks to be shown, scrolls only by the amount
 * needed to bring that rectangle inside the padded bounds, either instantly or smoothly.
 */
package app.treasure.ui;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.view.View;

import app.common.focus.CenteredLinearLayoutManagerBase;

public class ScrollIntoViewLayoutManager extends CenteredLinearLayoutManagerBase {

    public ScrollIntoViewLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
                                                 boolean immediate) {
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();
        int parentRight = getWidth() - getPaddingRight();
        int parentBottom = getHeight() - getPaddingBottom();
        // The child rectangle is put in the same coordinates as the parent bounds, shifted by the
        // child's own scroll.
        int childLeft = child.getLeft() + rect.left - child.getScrollX();
        int childTop = child.getTop() + rect.top - child.getScrollY();
        int childRight = childLeft + rect.width();
        int childBottom = childTop + rect.height();

        // Each value is negative when the rectangle sticks out left or top, positive when it
        // sticks out right or bottom, and zero otherwise.
        int offScreenLeft = Math.min(0, childLeft - parentLeft);
        int offScreenTop = Math.min(0, childTop - parentTop);
        int offScreenRight = Math.max(0, childRight - parentRight);
        int offScreenBottom = Math.max(0, childBottom - parentBottom);

        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            offScreenLeft = Math.max(offScreenLeft, childRight - parentRight);
        } else {
            // With no left overflow, this scrolls right by the right overflow but never past the
            // left edge: parent 0..1000 and child 900..1100 give min(900, 100) = 100.
            offScreenLeft = (offScreenLeft != 0) ? offScreenLeft :
                    Math.min(childLeft - parentLeft, offScreenRight);
        }

        offScreenTop = (offScreenTop != 0) ? offScreenTop :
                Math.min(childTop - parentTop, offScreenBottom);

        // Returns true only after scrolling; false means the rectangle was already fully visible.
        if (offScreenLeft != 0 || offScreenTop != 0) {
            if (immediate) {
                parent.scrollBy(offScreenLeft, offScreenTop);
            } else {
                parent.smoothScrollBy(offScreenLeft, offScreenTop);
            }
            return true;
        }
        return false;
    }
}
