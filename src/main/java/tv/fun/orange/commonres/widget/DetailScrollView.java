/*
 * A container that, while needScroll is set, slides its parent sideways as focus moves. When focus
 * is about to leave for a view outside it, the parent scrolls right by this view's width; when
 * focus first enters it, the parent scrolls back to 0. Until it holds focus it offers only itself
 * as a focus target, and on entry focus returns to the last focused descendant.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class DetailScrollView extends RelativeLayout {
    public static final String TAG = "DetailScrollView";

    public volatile boolean needScroll = false;
    public View mFocusView;
    public int  mFocusId;

    public OnScrollListener mScrollListener;

    public DetailScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public DetailScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The walk starts at v's parent, so this returns false when v is b itself.
     */
    public static boolean isDescendant(View v, View b) {
        ViewParent parent = v.getParent();
        while (parent != null) {
            if (parent == b) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    @Override
    public void addFocusables(ArrayList<View> outFocusables, int direction, int focusableMode) {
        if (!this.hasFocus()) {
            outFocusables.add(this);
        } else {
            super.addFocusables(outFocusables, direction, focusableMode);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        Log.d(TAG, "focusSearch: focused " + focused);
        // The search result is returned unchanged; only the parent is scrolled before focus moves.
        View next = super.focusSearch(focused, direction);
        if (next != null && !isDescendant(next, this)) {
            scrollTo(View.FOCUS_RIGHT);
        }
        return next;
    }

    /**
     * Reads the parent's horizontal scroll offset, or 0 when there is no parent.
     */
    public int getScrollXForTouch() {
        View carrier = (View) getParent();
        if (carrier != null) {
            return carrier.getScrollX();
        }
        return 0;
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (mFocusView != null) {
            mFocusView.requestFocus();
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The focused descendant is recorded first. The scroll back happens only when focus is
        // coming in from outside.
        mFocusView = focused;
        if (!this.hasFocus()) {
            scrollTo(View.FOCUS_LEFT);
        }
        super.requestChildFocus(child, focused);
    }

    /**
     * FOCUS_RIGHT scrolls the parent to this view's width, so 600 for a view 600 px wide; any
     * other direction scrolls it back to 0. Without needScroll or a parent nothing happens, and
     * the listener is not called either.
     */
    public void scrollTo(int direction) {
        if (!needScroll) return;
        View carrier = (View) getParent();
        if (carrier != null) {
            if (direction == FOCUS_RIGHT) {
                carrier.scrollTo(getWidth(), 0);
            } else {
                carrier.scrollTo(0, 0);
            }
            if (mScrollListener != null) {
                mScrollListener.onScroll(direction);
            }
        }
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    public void setmScrollListener(OnScrollListener scrollListener) {
        this.mScrollListener = scrollListener;
    }

    public interface OnScrollListener {
        /**
         * Called after the parent has been scrolled.
         * @param focusDir the direction passed to scrollTo, FOCUS_RIGHT or FOCUS_LEFT
         */
        void onScroll(int focusDir);
    }

}
