/*
 * A LinearLayout for key navigation that draws its focused child on top, reports focus arriving
 * from outside, and can refuse focus entering or leaving in chosen directions. While it holds no
 * focus it offers only itself to focus search, so focus entering from outside arrives through
 * requestFocus, where the gain listener fires before the framework moves focus on.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.animation.ViewUtils;

import java.util.ArrayList;

public class TvLinearLayout extends LinearLayout {
    public TvFocusListener.OnFocusGainListener mListener;
    public int[] mForbidFocusInDirection;
    public int[] mBlockFocusOutDirection;

    public TvLinearLayout(Context context) {
        this(context, null);
    }

    public TvLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Required for getChildDrawingOrder to be consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // draw the focused child last so it stays on top
        View currentFocused = getFocusedChild();
        if (currentFocused != null) {
            int viewDrawingOrder;

            // The focused child and the last child swap slots. Example with 4 children and focus
            // on index 1: the order is 0, 3, 2, 1, so index 1 is drawn last.
            if (getChildAt(i) == currentFocused) {
                viewDrawingOrder = childCount - 1;
            } else if (i == childCount - 1) {
                viewDrawingOrder = indexOfChild(currentFocused);
            } else {
                viewDrawingOrder = i;
            }
            // Falls back to the plain index if indexOfChild reports -1.
            if (viewDrawingOrder >= 0) {
                return viewDrawingOrder;
            }
        }
        return i;
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Redraws so the drawing order follows the newly focused child.
        invalidate();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Fires only when focus comes from outside this layout, and before focus actually moves.
        if (!hasFocus() && mListener != null) {
            mListener.onFocusGain(direction);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // while unfocused, only this layout itself is offered as a focus target
        if (hasFocus() || !ViewUtils.contains(direction, mForbidFocusInDirection)) {
            if (!hasFocus()) {
                views.add(this);
            } else {
                super.addFocusables(views, direction, focusableMode);
            }
        }
    }

    public void setOnFocusGainListener(TvFocusListener.OnFocusGainListener listener) {
        this.mListener = listener;
    }

    public void setForbidFocusInDirection(int... direction) {
        this.mForbidFocusInDirection = direction;
    }

    public void setBlockFocusOutDirections(int... direction) {
        this.mBlockFocusOutDirection = direction;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View result = super.focusSearch(focused, direction);
        // A result outside this layout in a blocked direction is replaced by the currently focused
        // view, so focus stays where it is; a null result is passed through.
        if (result != null && ViewUtils.contains(direction, mBlockFocusOutDirection)) {
            if (!ViewUtils.isDescendant(result, this)) {
                return focused;
            }
        }
        return result;
    }
}
