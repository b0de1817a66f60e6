package app.common.focus;

import android.content.Context;
import android.view.FocusFinder;
import android.view.View;

/**
 *
 * 可intercept焦点移动的LayoutManager
 */
public class FocusInterceptLayout extends PagingLinearLayoutManager {

    public FocusInterceptLayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // Searches the whole RecyclerView, not only this layout's children.
        View result = FocusFinder.getInstance().findNextFocus(getRecyclerView(), focused, direction);
        if (result == null) {
            // At the end of a row, horizontal moves keep focus in place instead of leaving the
            // list; vertical moves can still leave.
            if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT) {
                result = focused;
            }
        }
        return result;
    }

    /**
     * The horizontal scroll that brings the child's centre to the centre of the list holding it;
     * 0 for a null or detached child.
     */
    public static int getScrollOffset(View child) {
        if (child == null || !(child.getParent() instanceof View)) {
            return 0;
        }
        View parent = (View) child.getParent();
        return child.getLeft() + child.getWidth() / 2 - parent.getWidth() / 2;
    }
}
