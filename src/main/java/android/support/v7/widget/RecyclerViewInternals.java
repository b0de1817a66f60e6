/*
 * Lets code outside this package reach package-private RecyclerView state. It reads the list a
 * layout manager is attached to and the pool's holders by view type, stops fling and smooth
 * scrolling, and starts a smooth scroll with a chosen duration and interpolator. It can do this
 * only because it is declared in the RecyclerView package, where it can read fields such as
 * mRecyclerView, mLayout and mViewFlinger. Every member is static.
 */
package android.support.v7.widget;

import android.view.animation.Interpolator;

/**
 * The few package-private RecyclerView steps that android.funsupport.v7.widget (the app's own
 * RecyclerView family, built on this library) calls: the list a layout manager is attached to,
 * stopping the scrollers, and a smooth scroll of a given duration.
 */
public final class RecyclerViewInternals {
    private RecyclerViewInternals() {
    }

    public static RecyclerView getRecyclerView(RecyclerView.LayoutManager layoutManager) {
        // Reads the field directly, so the result is whatever list the manager is currently set
        // on.
        return layoutManager.mRecyclerView;
    }

    /** The holders a pool keeps, by view type. */
    public static android.util.SparseArray<java.util.ArrayList<RecyclerView.ViewHolder>> getScrap(RecyclerView.RecycledViewPool pool) {
        // The SparseArray is new, but each value is the pool's own heap list, not a copy, so
        // changing a list changes the pool.
        android.util.SparseArray<java.util.ArrayList<RecyclerView.ViewHolder>> scrap = new android.util.SparseArray<>();
        for (int i = 0; i < pool.mScrap.size(); i++) {
            scrap.put(pool.mScrap.keyAt(i), pool.mScrap.valueAt(i).mScrapHeap);
        }
        return scrap;
    }

    /** Stops the fling or smooth scroll in progress without changing the scroll state. */
    public static void stopScrollers(RecyclerView recyclerView) {
        // The flinger always stops; a list with no layout manager has no smooth scroller to stop.
        recyclerView.mViewFlinger.stop();
        if (recyclerView.mLayout != null) {
            recyclerView.mLayout.stopSmoothScroller();
        }
    }

    /** Smooth scroll by (dx, dy) in duration ms; a null interpolator takes the list's default one. */
    public static void smoothScrollBy(RecyclerView recyclerView, int dx, int dy, int duration, Interpolator interpolator) {
        RecyclerView.LayoutManager layout = recyclerView.mLayout;
        // A list with no layout manager, or with a frozen layout, ignores the request.
        if (layout == null || recyclerView.mLayoutFrozen) {
            return;
        }
        // An axis the layout cannot scroll is zeroed, so (10, 20) on a vertical-only list becomes
        // (0, 20).
        if (!layout.canScrollHorizontally()) {
            dx = 0;
        }
        if (!layout.canScrollVertically()) {
            dy = 0;
        }
        // Both zero, for example (10, 0) on a vertical list, leaves nothing to scroll.
        if (dx == 0 && dy == 0) {
            return;
        }
        // With a null interpolator the three-argument overload is called, so the flinger uses its
        // own interpolator.
        if (interpolator == null) {
            recyclerView.mViewFlinger.smoothScrollBy(dx, dy, duration);
        } else {
            recyclerView.mViewFlinger.smoothScrollBy(dx, dy, duration, interpolator);
        }
    }
}
