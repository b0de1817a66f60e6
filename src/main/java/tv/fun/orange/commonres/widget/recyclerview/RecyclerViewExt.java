/*
 * Adds focus-entry notification, a bound-holder check and a chain of reset methods to
 * EnjoyRecyclerViewExt. resetScrollState and clearRememberedFocus are combined in clearState.
 * reset also leaves sleep mode, and resetLayout also requests a new layout.
 */
package tv.fun.orange.commonres.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import tv.fun.orange.commonres.widget.TvFocusListener;

/**
 * The TV list (EnjoyRecyclerViewExt) with the focus-entry listener, the scroll-change listener and
 * the resets that screens call when they leave or reload a list.
 */
public class RecyclerViewExt extends EnjoyRecyclerViewExt {
    /** The holder of the item last marked as focused (the selected tab of a tab strip). */
    public ViewHolder lastFocusHolder;
    public TvFocusListener.OnFocusGainListener focusGainListener;

    public RecyclerViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True only when a holder is remembered and still bound; an unbound holder reports
     * NO_POSITION.
     */
    public boolean hasLastFocusHolder() {
        return lastFocusHolder != null && lastFocusHolder.itemView != null
                && lastFocusHolder.getAdapterPosition() != NO_POSITION;
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    /** Told with FOCUS_DOWN when focus enters the list from outside. */
    public void setOnFocusGainListener(TvFocusListener.OnFocusGainListener listener) {
        focusGainListener = listener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // hasFocus is checked before super takes focus, so the listener fires only when focus
        // enters from outside. FOCUS_DOWN is passed whatever the real direction.
        if (!hasFocus() && focusGainListener != null) {
            focusGainListener.onFocusGain(View.FOCUS_DOWN);
        }
        super.requestChildFocus(child, focused);
    }

    public void clearRememberedFocus() {
        // Both remembered holders are dropped together, so no stale holder survives a reload.
        focusedViewHolder = null;
        lastFocusHolder = null;
    }

    /** Stops scrolling and counts the scrolled distance from zero again. */
    public void resetScrollState() {
        stopScroll();
        scrolledX = 0;
        scrolledY = 0;
    }

    /** Forgets the remembered focus and the scrolled distance. */
    public void clearState() {
        clearRememberedFocus();
        resetScrollState();
    }

    /**
     * Leaves sleep mode after clearing state, unlike clearState alone.
     */
    public void reset() {
        clearState();
        setSleepMode(false);
    }

    /** Clears the state and lays the items out again. */
    public void resetLayout() {
        clearState();
        requestLayout();
    }
}
