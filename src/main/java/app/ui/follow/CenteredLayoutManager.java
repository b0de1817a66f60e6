/*
 * Scrolls a child that requests focus by an offset computed by the base class helpers, using the
 * base class's scroll duration and interpolator.
 */
package app.ui.follow;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.view.View;

import app.common.focus.CenteredLinearLayoutManagerBase;

/**
 * Centered layout manager.
 * <p>Scrolls a child that requests the screen toward the center of the list.</p>
 */
public class CenteredLayoutManager extends CenteredLinearLayoutManagerBase{

    public CenteredLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // The parent centre is cached on first use, since the size is only known after layout. A
        // zero value triggers the measurement again.
        if (mParentCenter == 0) {
            // Orientation 1 is RecyclerView's VERTICAL constant.
            if (orientation == 1) {
                mParentCenter = getHeight() / 2;
            } else {
                mParentCenter = getWidth() / 2;
            }
        }

        if (orientation == 1) {
            final int offset = verticalOffset(child);
            if (offset != 0) {
                parent.smoothScrollBy(0, offset, mScrollDuration, mScrollInterpolator);
            } else {
                // A vertical request with no offset falls back to the default scrolling. A
                // horizontal request with no offset does nothing, yet still reports success.
                return super.requestChildRectangleOnScreen(parent, child, rect, immediate);
            }
        } else {
            final int offset = horizontalOffset(child);
            if (offset != 0) {
                parent.smoothScrollBy(offset, 0, mScrollDuration, mScrollInterpolator);
            }
        }

        return true;
    }

}
