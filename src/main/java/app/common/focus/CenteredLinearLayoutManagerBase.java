/*
 * A linear layout manager whose requestChildRectangleOnScreen scrolls the requested child until
 * its centre sits at the list's centre plus mCenterOffset. It scrolls only along its own
 * orientation, and either jumps or scrolls smoothly with its own duration and interpolator. The
 * centre is half the list's size, cached once and read through parentCenter.
 */
package app.common.focus;

import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * A linear layout manager that scrolls the item asking to be shown (the focused one) to the centre
 * of the list, shifted by a centre offset. orientation: 0 horizontal, 1 vertical.
 */
public class CenteredLinearLayoutManagerBase extends LinearLayoutManager {
    /**
     * In milliseconds.
     */
    public static final int DEFAULT_SCROLL_DURATION = 200;

    /**
     * Kept beside the superclass's orientation because parentCenter and scrollDelta read it;
     * setOrientation keeps the two in step. It is compared with VERTICAL.
     */
    public int orientation;
    /** Half the list's size along its orientation; worked out on first use when 0. */
    public int mParentCenter;
    /** How far past the centre the item settles. */
    public int mCenterOffset;
    public int mScrollDuration = DEFAULT_SCROLL_DURATION;
    public Interpolator mScrollInterpolator = new DecelerateInterpolator();

    public CenteredLinearLayoutManagerBase(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.orientation = orientation;
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        this.orientation = orientation;
    }

    private int parentCenter() {
        if (mParentCenter == 0) {
            // Measured until the result is nonzero and cached after that; for example a list 1920
            // wide gives 960. A list still 0 in size gives 0 and is measured again next time.
            mParentCenter = (orientation == VERTICAL ? getHeight() : getWidth()) / 2;
        }
        return mParentCenter;
    }

    /** Horizontal scroll that brings the child's centre to the list's centre (plus the offset). */
    public int horizontalOffset(View child) {
        if (child == null) {
            return 0;
        }
        // For example, left 1000, width 200, centre 960 and offset 0 give 1000 + 100 - 960 = 140,
        // a scroll of 140 towards the end. A null child gives 0.
        return child.getLeft() + child.getWidth() / 2 - parentCenter() - mCenterOffset;
    }

    /** Vertical scroll that brings the child's centre to the list's centre (plus the offset). */
    public int verticalOffset(View child) {
        if (child == null) {
            return 0;
        }
        // Same sum along y, from the child's top and height.
        return child.getTop() + child.getHeight() / 2 - parentCenter() - mCenterOffset;
    }

    /** The scroll along the list's orientation that centres the child. */
    private int scrollDelta(View child) {
        return orientation == VERTICAL ? verticalOffset(child) : horizontalOffset(child);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        final int delta = scrollDelta(child);
        // A child already centred leaves the choice to the default behaviour.
        if (delta == 0) {
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate);
        }
        // Only the axis of the orientation moves; the other gets 0.
        final int dx = orientation == VERTICAL ? 0 : delta;
        final int dy = orientation == VERTICAL ? delta : 0;
        if (immediate) {
            // An immediate request jumps at once, while the other branch animates for
            // mScrollDuration ms with mScrollInterpolator. Either way, returning true reports that
            // the request was handled here.
            parent.scrollBy(dx, dy);
        } else {
            parent.smoothScrollBy(dx, dy, mScrollDuration, mScrollInterpolator);
        }
        return true;
    }
}
