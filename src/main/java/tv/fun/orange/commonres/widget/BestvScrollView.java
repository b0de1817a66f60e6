/*
 * Wraps ScrollView focus search so that focus can be held inside in the directions passed to
 * setBlockFocusOutDirections.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import app.ui.animation.ViewUtils;

/** A scrolling detail page that keeps focus from leaving it in the blocked directions. */
public class BestvScrollView extends ScrollView {
    public int[] blockFocusOutDirections;

    public BestvScrollView(Context context) {
        super(context);
    }

    public BestvScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlockFocusOutDirections(int... directions) {
        blockFocusOutDirections = directions;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        // The candidate is rejected only when ViewUtils reports the direction among the blocked
        // ones and the candidate outside this view. A null result passes through unchanged.
        if (next != null && ViewUtils.contains(direction, blockFocusOutDirections) && !ViewUtils.isDescendant(next, this)) {
            // Returning the current view keeps focus where it is.
            return focused;
        }
        return next;
    }
}
