/*
 * A focusable menu tab that registers itself as its own focus listener. On focus it enlarges the
 * tab name and widens its right margin, and on blur it shrinks both back.
 */
package tv.fun.orange.growth.planting;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GlobalApplication;

import tv.fun.orange.growth.R;

public class MenuTabView extends RelativeLayout implements View.OnFocusChangeListener {

	public TextView mTabName;

	public MenuTabView(Context context) {
		this(context, null);
	}

	public MenuTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MenuTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		setFocusable(true);
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.view_menu_tab, this, true);
		mTabName = (TextView) layout.findViewById(R.id.planting_menu_tab_name);
		// Registering here means the focus styling works without any setup by the caller.
		setOnFocusChangeListener(this);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The cast assumes the inflated tab name sits directly in a RelativeLayout; the check
		// skips styling while it has no layout params.
		if (mTabName != null && mTabName.getLayoutParams() != null) {
			RelativeLayout.LayoutParams params = (LayoutParams) mTabName.getLayoutParams();
			if (hasFocus) {
				// Focused uses a 44px text size with a 25px right margin; unfocused uses 38px with
				// an 18px margin.
				mTabName.setTextSize(TypedValue.COMPLEX_UNIT_PX, GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_44px));
				params.rightMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_25px);
			} else {
				mTabName.setTextSize(TypedValue.COMPLEX_UNIT_PX, GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_38px));
				params.rightMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_18px);
			}

		}
	}

	public void setTabName(String title) {
		if (mTabName != null) {
			mTabName.setText(title);
		}
	}
}
