/*
 * Turns the library's layout callbacks, which hand over the library RecyclerView, into overridable
 * methods that take the app's RecyclerView. Each library callback is final here and casts its
 * argument before calling the app-typed overload, whose default runs the library behaviour, so
 * subclasses override only the overloads. The manager must be set on the app's RecyclerView, or
 * the cast throws ClassCastException.
 */
package android.funsupport.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.OpenGridLayoutManager;
import android.support.v7.widget.RecyclerViewInternals;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app's LinearLayoutManager: a one-span grid of the served library (so that the app's
 * GridLayoutManager extends it), with its layout steps open and its callbacks taking the app's
 * RecyclerView.
 */
public class LinearLayoutManager extends OpenGridLayoutManager {
    public LinearLayoutManager(Context context) {
        // A span count of 1 makes the grid lay out as a single column or row.
        super(context, 1);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, 1, orientation, reverseLayout);
    }

    /**
     * Protected, so only subclasses such as the app's GridLayoutManager choose another span count.
     */
    protected LinearLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** The list this layout manager is set on, or null. */
    public RecyclerView getRecyclerView() {
        // Casts what RecyclerViewInternals returns, so the list it is attached to must be the
        // app's RecyclerView.
        return (RecyclerView) RecyclerViewInternals.getRecyclerView(this);
    }

    @Override
    public final View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The library callback carries no list, so the attached one is looked up and passed along.
        return onFocusSearchFailed(getRecyclerView(), focused, direction, recycler, state);
    }

    public View onFocusSearchFailed(RecyclerView recyclerView, View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.onFocusSearchFailed(focused, direction, recycler, state);
    }

    @Override
    public final boolean requestChildRectangleOnScreen(android.support.v7.widget.RecyclerView parent, View child, Rect rect, boolean immediate) {
        return requestChildRectangleOnScreen((RecyclerView) parent, child, rect, immediate);
    }

    /** Focus moves come here too, so one override handles both. */
    @Override
    public final boolean requestChildRectangleOnScreen(android.support.v7.widget.RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return requestChildRectangleOnScreen((RecyclerView) parent, child, rect, immediate);
    }

    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // Always passes false as focusedChildVisible, whatever value the library gave the
        // five-argument form.
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, false);
    }

    @Override
    public final boolean onRequestChildFocus(android.support.v7.widget.RecyclerView parent, RecyclerView.State state, View child, View focused) {
        return onRequestChildFocus((RecyclerView) parent, state, child, focused);
    }

    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    @Override
    public final void smoothScrollToPosition(android.support.v7.widget.RecyclerView recyclerView, RecyclerView.State state, int position) {
        smoothScrollToPosition((RecyclerView) recyclerView, state, position);
    }

    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        super.smoothScrollToPosition(recyclerView, state, position);
    }
}
