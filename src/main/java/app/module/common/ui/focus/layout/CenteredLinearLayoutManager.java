/*
 * Passes the context, orientation and reverse flag straight to the base class, which does all the
 * layout; this class adds no behaviour.
 */
package app.module.common.ui.focus.layout;

import android.content.Context;

import app.common.focus.CenteredLinearLayoutManagerBase;

/**
 * Linear layout manager of the growth lists that keeps the focused item at the list's centre.
 */
public class CenteredLinearLayoutManager extends CenteredLinearLayoutManagerBase {

    public CenteredLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
