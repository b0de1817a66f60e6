/*
 * A LinearLayout that acts as a single focus target from outside. Until it holds focus it offers
 * only itself. On entry it sends focus to the last focused descendant, or to its first child when
 * recording is off. It tracks entry and exit in isFocus and reports both to the gain and lost
 * listeners.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.animation.ViewUtils;

import java.util.ArrayList;

public class FocusLisLinearLayout extends LinearLayout {

    public TvFocusListener.OnFocusLostListener mOnFocusLostListener;
    public TvFocusListener.OnFocusGainListener mOnFocusGainListener;
    public View mLastFocusView;

    public boolean isRecordLastFocusView = true;

    public boolean isFocus = false;

    public FocusLisLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecordLastFocusView(boolean recordLastFocusView) {
        isRecordLastFocusView = recordLastFocusView;
    }

    @Override
    public void addFocusables(ArrayList<View> outFocusables, int direction, int focusableMode) {
        if (!this.hasFocus()) {
            outFocusables.add(this);
        } else {
            super.addFocusables(outFocusables, direction, focusableMode);
        }
    }

    public void resetLastFocus(){
        mLastFocusView = null;
    }

    @Override
    public View focusSearch(View focused, int direction) {

        // When the next target lies outside, the lost listener gets the search direction and
        // isFocus turns false, before focus has actually moved.
        View next = super.focusSearch(focused, direction);
        if (next != null && !ViewUtils.isDescendant(next, this)) {
            if (mOnFocusLostListener != null) {
                mOnFocusLostListener.onFocusLost(direction);
            }

            isFocus = false;

        }
        return next;
    }

    public boolean isFocus() {
        return isFocus;
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {

        if (isRecordLastFocusView) {
            if (mLastFocusView != null) {
                mLastFocusView.requestFocus();
                return true;
            }
        } else {
            // With recording off the first child gets focus, even though mLastFocusView is still
            // kept up to date.
            View childView = getChildAt(0);
            if (childView != null) {
                childView.requestFocus();
                return true;
            }

        }

        // Reached when nothing has been recorded yet, for example after resetLastFocus.
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    public void requestChildFocus(View child, View focused) {
        mLastFocusView = focused;
        // Entry from outside always reports FOCUS_DOWN, whatever the real direction was.
        if (!this.hasFocus()) {
            if (mOnFocusGainListener != null) {
                mOnFocusGainListener.onFocusGain(View.FOCUS_DOWN);
            }
            isFocus = true;
        }

        super.requestChildFocus(child, focused);
    }

    public void setFocusLostListener(TvFocusListener.OnFocusLostListener mOnFocusLostListener) {
        this.mOnFocusLostListener = mOnFocusLostListener;
    }

    public void setFocusGainListener(TvFocusListener.OnFocusGainListener mOnFocusGainListener) {
        this.mOnFocusGainListener = mOnFocusGainListener;
    }

}
