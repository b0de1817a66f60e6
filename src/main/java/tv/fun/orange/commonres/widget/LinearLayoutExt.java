/*
 * A LinearLayout that can stop focus leaving it in chosen directions, hide its children from focus
 * searches that arrive from outside in other directions, and draw its focused child last so it
 * sits on top of its siblings. Both direction sets are int arrays given through the two setters
 * and checked with ViewUtils.contains.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.animation.ViewUtils;

import java.util.ArrayList;

public class LinearLayoutExt extends LinearLayout {
    public int[] mBlockFocusOutDirection;
    public int[] mForbidFocusInDirection;

    public LinearLayoutExt(Context context) {
        this(context, null);
    }

    public LinearLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // Once focus is inside, descendants are always offered; from outside, they are left out of
        // the search in a forbidden direction, so focus passes over this layout.
        if (hasFocus() || !ViewUtils.contains(direction, mForbidFocusInDirection)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View nextFocused = super.focusSearch(focused, direction);
        if (nextFocused != null && ViewUtils.contains(direction, mBlockFocusOutDirection)) {
            // A search in a blocked direction that lands outside this layout keeps focus on the
            // current view instead.
            if (!ViewUtils.isDescendant(nextFocused, this)) {
                return focused;
            }
        }
        return nextFocused;
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        final View focusedChild = getFocusedChild();
        if (focusedChild != null) {
            final int order;
            // Swaps the focused child with the last draw slot: with 4 children and focus on index
            // 1, the returned order is 0, 3, 2, 1, so index 1 is drawn last.
            if (getChildAt(i) == focusedChild) {
                // 获得焦点的子view最后绘制
                order = childCount - 1;
            } else if (i == childCount - 1) {
                order = indexOfChild(focusedChild);
            } else {
                order = i;
            }
            // indexOfChild returns -1 for a view that is not a direct child, and falling back to i
            // keeps the order valid.
            return order >= 0 ? order : i;
        }
        return i;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Redraws so getChildDrawingOrder moves the newly focused child to the top.
        invalidate();
    }

    /**
     * 设置阻止焦点移出
     *
     * @param dir 阻止那些方向上离开
     */
    public void setBlockFocusOutDirections(int... dir) {
        mBlockFocusOutDirection = dir;
    }

    public void setForbidFocusInDirection(int... dir) {
        mForbidFocusInDirection = dir;
    }
}
