/*
 * Only adds a setter that stores the top and bottom offsets into fields inherited from
 * PagingLinearLayoutManager; how they move the visible band is that class's work.
 */
package app.tv.core.widget.layout;

import android.content.Context;

import app.common.focus.PagingLinearLayoutManager;

/**
 * Layout manager of a play list: a paging list whose visible band is moved in by the given
 * offsets at its top and bottom.
 */
public class PlayListLayoutManager extends PagingLinearLayoutManager {

    public PlayListLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Both values are replaced together, with no check on sign or size.
     */
    public void setOffsets(int top, int bottom) {
        topOffset = top;
        bottomOffset = bottom;
    }
}
