/*
 * Keeps D-pad focus inside a centered linear list at its edge: right presses in a horizontal list,
 * and up or down presses in a vertical one, return the current view when the RecyclerView has no
 * next view.
 */
package e.a.e.a0.p.playlist;

import android.content.Context;
import android.view.FocusFinder;
import android.view.View;

import app.common.focus.CenteredLinearLayoutManagerBase;

public class FocusInterceptLayoutManager extends CenteredLinearLayoutManagerBase {

    public FocusInterceptLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        FocusFinder finder = FocusFinder.getInstance();
        View result = finder.findNextFocus(this.getRecyclerView() , focused, direction);
        // Orientation 0 is horizontal and 1 is vertical; any other unmatched search returns null
        // and falls back to the default focus search.
        if (result == null && direction == View.FOCUS_RIGHT && orientation == 0) {
            result = focused; // 向右找不到焦点时返回原有焦点,阻止焦点移出
        }
        if (result == null && (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) && orientation == 1) {
            result = focused; // 上下找不到焦点时返回原有焦点,阻止焦点移出
        }
        return result;
    }
}
