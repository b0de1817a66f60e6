/*
 * Adds two optional callbacks for focus crossing the list boundary. focusSearch calls
 * FocusLostListener when the next target is not inside any item view, and requestChildFocus calls
 * FocusGainListener when a child takes focus while the list did not yet hold it, before the
 * superclass records the new focus.
 */
package tv.fun.orange.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;

public class ChildFocusRecyclerViewExt extends RecyclerViewExt {

    public FocusLostListener focusLostListener;
    public FocusGainListener focusGainListener;

    public ChildFocusRecyclerViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View ret = super.focusSearch(focused, direction);
        // Without a focused view there is nothing to report as lost, so the result passes straight
        // through.
        if (focused == null) {
            return ret;
        }
        if (ret != null) {
            // findContainingItemView gives null for a view outside the list's items, meaning focus
            // would leave; the search result is still returned unchanged.
            View itemView = findContainingItemView(ret);
            if (itemView == null) {
                if (focusLostListener != null) {
                    focusLostListener.onFocusLost(focused, direction);
                }
            }
        }
        return ret;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // hasFocus is read before super.requestChildFocus updates focus state, so it is false only
        // on the first entry into the list.
        if (!hasFocus()) {
            if (focusGainListener != null) {
                focusGainListener.onFocusGain(child, focused);
            }
        }
        super.requestChildFocus(child, focused);
    }

    public void setFocusLostListener(FocusLostListener focusLostListener) {
        this.focusLostListener = focusLostListener;
    }

    public void setGainFocusListener(FocusGainListener focusGainListener) {
        this.focusGainListener = focusGainListener;
    }

    public interface FocusLostListener {
        void onFocusLost(View focused, int direction);
    }

    public interface FocusGainListener {
        void onFocusGain(View child, View focused);
    }
}
