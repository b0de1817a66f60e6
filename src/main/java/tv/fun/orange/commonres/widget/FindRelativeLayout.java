/*
 * Answers whether this layout offers a focus target inside itself for a given direction.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class FindRelativeLayout extends RelativeLayout {
    public FindRelativeLayout(Context context) {
        super(context);
    }

    public FindRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean hasNextFocusChildView(int direction) {
        ArrayList<View> focuables = getFocusables(direction);
        if (focuables == null) {
            return false;
        }
        // The result is true with at least one focusable found, or at least two when the layout is
        // itself focusable, so the layout on its own does not count.
        return focuables.size() > 0 && (!isFocusable() || focuables.size() - 1 > 0);
    }
}
