/*
 * Holds focus as a single stop until a child is focused, then hands focus on to a remembered
 * child. addFocusables offers only the layout while no child has focus, and onFocusChange then
 * moves focus to mFocusedView, falling back to the first child. setFocusedView moves the selected
 * state to the given view.
 */
package tv.fun.orange.mediavip.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 *
 * 功能介绍布局
 *
 */
public class ServiceDescLayout extends LinearLayout implements View.OnFocusChangeListener{
	
	public View mFocusedView;
	
	public ServiceDescLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setOnFocusChangeListener(this);
	}

	@Override
    public void addFocusables(ArrayList<View> views, int direction,
            int focusableMode) {
        if (getFocusedChild() == null) {
            views.add(this);
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }
	
	public View getFocusedView() {
		return mFocusedView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (mFocusedView == null) {
				mFocusedView = getChildAt(0);
			}
			if (mFocusedView != null) {
				mFocusedView.requestFocus();
			}
		}
	}
	
	public void setFocusedView(View view) {
		if (mFocusedView != null) {
			mFocusedView.setSelected(false);
		}
		mFocusedView = view;
		// view must be non-null here.
		mFocusedView.setSelected(true);
	}
	
}
