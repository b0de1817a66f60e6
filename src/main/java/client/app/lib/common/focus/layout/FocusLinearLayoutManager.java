/*
 * Passes its arguments straight to the support library's LinearLayoutManager and adds no behaviour
 * of its own.
 */
package client.app.lib.common.focus.layout;

import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager of the focus lists (orientation 0 horizontal, 1 vertical).
 */
public class FocusLinearLayoutManager extends LinearLayoutManager {

    public FocusLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
