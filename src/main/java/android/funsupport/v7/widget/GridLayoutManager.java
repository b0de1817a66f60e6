/*
 * A grid layout manager that is the app's LinearLayoutManager with a span count, so grids and
 * lists share one override path.
 */
package android.funsupport.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's GridLayoutManager: the served grid layout, as a LinearLayoutManager of several spans. */
public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        // Without an orientation, rows are laid out vertically and in order.
        super(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
