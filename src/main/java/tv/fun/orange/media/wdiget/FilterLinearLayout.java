/*
 * Adds a selection callback to a LinearLayout row: every setSelected call is passed to the one
 * registered listener, after the row has taken the new state.
 */
package tv.fun.orange.media.wdiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of a filter list that tells its listener when it becomes selected or unselected.
 */
public class FilterLinearLayout extends LinearLayout {

    public interface OnSelectedListener {
        void onSelected(boolean selected);
    }

    /**
     * Holds a single listener; setting a new one replaces the old, and null turns the callbacks
     * off.
     */
    public OnSelectedListener onSelectedListener;

    public FilterLinearLayout(Context context) {
        super(context);
    }

    public FilterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        // The parent runs first, so a listener that reads isSelected already sees the new value.
        super.setSelected(selected);
        // The listener is called on every call, even when the value has not changed, so it must
        // accept repeats.
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(selected);
        }
    }
}
