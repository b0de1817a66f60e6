/*
 * A focusable, clickable button made of an icon, a label and a small indicator dot. Focus changes
 * swap the icon between the normal and selected resource ids and switch the label between a larger
 * and a smaller text size and left margin. setButtonImages stores both ids and applies the
 * unfocused look right away.
 */
package tv.fun.orange.growth.planting;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GlobalApplication;

import tv.fun.orange.growth.R;

public class ImageBtnView extends RelativeLayout implements View.OnFocusChangeListener {

	public ImageView mIcon;
	public TextView mTxt;
	public ImageView mPoint;
	public int mNormalImgId;
	public int mSelectImgId;

	public ImageBtnView(Context context) {
		this(context, null);
	}

	public ImageBtnView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		setClickable(true);
		setFocusable(true);
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.view_plant_setting_btn, this, true);
		mIcon = layout.findViewById(R.id.planting_setting_img);
		mTxt = layout.findViewById(R.id.planting_setting_txt);
		mPoint = layout.findViewById(R.id.planting_setting_point);
	}

	public boolean isPointShow() {
		return mPoint != null && mPoint.getVisibility() == VISIBLE;
	}

	/**
	 * initView does not register this class as a focus listener; setButtonImages calls this method
	 * directly with false.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (mIcon != null) {
			// Before setButtonImages runs, both ids are 0, and setImageResource receives 0.
			int resId = hasFocus ? mSelectImgId : mNormalImgId;
			mIcon.setImageResource(resId);
		}
		if (mTxt != null) {
			// Focused uses the 40px text size with a 94px left margin; unfocused uses 32px with
			// 84px.
			int textSize = GlobalApplication.getDimensionPixelSize2(hasFocus ? R.dimen.dimen_40px : R.dimen.dimen_32px);
			mTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			LayoutParams params = (LayoutParams) mTxt.getLayoutParams();
			if (params != null) {
				params.leftMargin = GlobalApplication.getDimensionPixelSize2(hasFocus ? R.dimen.dimen_94px : R.dimen.dimen_84px);
				// The changed params are set back on the view so that the new margin is applied on
				// the next layout pass.
				mTxt.setLayoutParams(params);
			}
		}
	}

	public void setButtonImages(int normalImgId, int selectImgId) {
		mNormalImgId = normalImgId;
		mSelectImgId = selectImgId;
		onFocusChange(this, false);
	}

	public void setButtonName(String name) {
		if (mTxt != null) {
			mTxt.setText(name);
		}
	}

	public void showPoint(boolean show) {
		if (mPoint != null) {
			// GONE also removes the dot from layout, and isPointShow then reports false.
			mPoint.setVisibility(show ? VISIBLE : GONE);
		}
	}
}
