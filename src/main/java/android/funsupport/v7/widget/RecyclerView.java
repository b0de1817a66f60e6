/*
 * Extends the library RecyclerView with smooth scrolls of a chosen duration and a switch that
 * turns off the view cache. Its callback base classes make the library-typed methods final; these
 * cast the list to this class and call app-typed overloads. Subclasses of Adapter, ItemDecoration,
 * OnScrollListener and OnItemTouchListener override only the overloads. Every list that reaches
 * these bridges must be this class, or the cast throws ClassCastException.
 */
package android.funsupport.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerViewInternals;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * The app's RecyclerView: the served one, with smooth scrolls of a given duration, and callback
 * types (Adapter, ItemDecoration, OnScrollListener, OnItemTouchListener) that hand this class to
 * their methods.
 */
public class RecyclerView extends android.support.v7.widget.RecyclerView {
    /**
     * Restored by setNeedRefreshNoScrap(false), whatever size had been set before.
     */
    private static final int DEFAULT_CACHE_SIZE = 2;
    private boolean mNeedRefreshNoScrap;

    /** A pool whose kept holders can be looked at, by view type. */
    public static class RecycledViewPool extends android.support.v7.widget.RecyclerView.RecycledViewPool {
        /**
         * Reaches the pool's kept holders through RecyclerViewInternals, keyed by view type.
         */
        public android.util.SparseArray<java.util.ArrayList<ViewHolder>> getScrap() {
            return RecyclerViewInternals.getScrap(this);
        }
    }

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Adapter getAdapter() {
        // The cast holds because both setAdapter routes cast to Adapter, and a null adapter passes
        // it.
        return (Adapter) super.getAdapter();
    }

    @Override
    public final void setAdapter(android.support.v7.widget.RecyclerView.Adapter adapter) {
        // An adapter set through the library type must still be this Adapter subclass.
        setAdapter((Adapter) adapter);
    }

    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public final void swapAdapter(android.support.v7.widget.RecyclerView.Adapter adapter, boolean removeAndRecycleExistingViews) {
        swapAdapter((Adapter) adapter, removeAndRecycleExistingViews);
    }

    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        super.swapAdapter(adapter, removeAndRecycleExistingViews);
    }

    /** Stops a running fling or smooth scroll, leaving the scroll state as it is. */
    public void stopScrollersInternal() {
        RecyclerViewInternals.stopScrollers(this);
    }

    public void smoothScrollBy(int dx, int dy, int duration) {
        // Passes null as the interpolator.
        RecyclerViewInternals.smoothScrollBy(this, dx, dy, duration, null);
    }

    public void smoothScrollBy(int dx, int dy, int duration, Interpolator interpolator) {
        RecyclerViewInternals.smoothScrollBy(this, dx, dy, duration, interpolator);
    }

    /**
     * When set, items that scroll out are not kept aside for reuse without a rebind, so a refresh
     * of the data always redraws every item.
     */
    public void setNeedRefreshNoScrap(boolean needRefreshNoScrap) {
        // isNeedRefreshNoScrap only reports this flag; the cache size set on the next line is what
        // stops the reuse.
        mNeedRefreshNoScrap = needRefreshNoScrap;
        setItemViewCacheSize(needRefreshNoScrap ? 0 : DEFAULT_CACHE_SIZE);
    }

    public boolean isNeedRefreshNoScrap() {
        return mNeedRefreshNoScrap;
    }

    /**
     * The bound VH extends ViewHolder keeps the library's holder type, so only the attach and
     * detach callbacks change.
     */
    public abstract static class Adapter<VH extends ViewHolder> extends android.support.v7.widget.RecyclerView.Adapter<VH> {
        @Override
        public final void onAttachedToRecyclerView(android.support.v7.widget.RecyclerView recyclerView) {
            // Final, so the library call always reaches the app-typed overload, whose default does
            // nothing.
            onAttachedToRecyclerView((RecyclerView) recyclerView);
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        @Override
        public final void onDetachedFromRecyclerView(android.support.v7.widget.RecyclerView recyclerView) {
            onDetachedFromRecyclerView((RecyclerView) recyclerView);
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }
    }

    public abstract static class ItemDecoration extends android.support.v7.widget.RecyclerView.ItemDecoration {
        @Override
        public final void onDraw(Canvas c, android.support.v7.widget.RecyclerView parent, State state) {
            // The parent cast throws unless the decoration was added to this class.
            onDraw(c, (RecyclerView) parent, state);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        @Override
        public final void onDrawOver(Canvas c, android.support.v7.widget.RecyclerView parent, State state) {
            onDrawOver(c, (RecyclerView) parent, state);
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, android.support.v7.widget.RecyclerView parent, State state) {
            getItemOffsets(outRect, view, (RecyclerView) parent, state);
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // Zero offsets by default, so a decoration that only draws adds no spacing.
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {
        @Override
        public final void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState) {
            onScrollStateChanged((RecyclerView) recyclerView, newState);
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public final void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
            onScrolled((RecyclerView) recyclerView, dx, dy);
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener extends android.support.v7.widget.RecyclerView.OnItemTouchListener {
        /**
         * Implementers supply these two app-typed methods; the default methods below pass the
         * library's calls on to them.
         */
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        @Override
        default boolean onInterceptTouchEvent(android.support.v7.widget.RecyclerView rv, MotionEvent e) {
            return onInterceptTouchEvent((RecyclerView) rv, e);
        }

        @Override
        default void onTouchEvent(android.support.v7.widget.RecyclerView rv, MotionEvent e) {
            onTouchEvent((RecyclerView) rv, e);
        }
    }
}
