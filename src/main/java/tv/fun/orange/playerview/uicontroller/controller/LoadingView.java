/*
 * A loading bar in which a short gradient bar slides left to right across a background track while
 * fading in and out. The layout is inflated into this view at construction, and the view starts
 * GONE. startAni makes it visible and builds both animators in a posted runnable; isAniStart
 * blocks repeat starts once they run. stopAni and onDetachedFromWindow cancel the animators, drop
 * them and clear the flag. changeBgWidth resizes the track and restarts, so the slide distance
 * follows the new width.
 */
package tv.fun.orange.playerview.uicontroller.controller;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.player.util.CubicBezierInterpolator;

import tv.fun.orange.commonres.widget.LinearGradientView;
import tv.fun.orange.playerview.R;

/**
 * loading view
 *
 * @Description: 一般添加至PlayerLoadingLayout
 */
public class LoadingView extends LinearLayout {

	public LinearGradientView mFront;
	public LinearGradientView mBg;
	public ObjectAnimator mTranslationAni;
	public ValueAnimator mAlphaAni;
	public Interpolator mInterpolator;

	/**
	 * Track width in pixels; the bar slides over mBgLenth minus mFrontLenth.
	 */
	public int mBgLenth;
	public int mFrontLenth;

	public boolean isAniStart = false;

	public LoadingView(Context context) {
		this(context, null);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.loading_view_layout, this);

		mFront = (LinearGradientView) findViewById(R.id.loading_ani_view_front);
		mFront.setColors(getResources().getColor(R.color.loading_front_begin_color),
				getResources().getColor(R.color.loading_front_mid_color),
				getResources().getColor(R.color.loading_front_begin_color));

		mBg = (LinearGradientView) findViewById(R.id.loading_ani_view_bg);
		// Control points (0.42, 0, 0.58, 1) give an ease-in-out curve: slow at both ends and
		// fastest mid-track.
		mInterpolator = createInterpolator(0.42f, 0.0f, 0.58f, 1.0f);
		mFrontLenth = getResources().getDimensionPixelSize(R.dimen.dimen_60px);
		mBgLenth = getResources().getDimensionPixelSize(R.dimen.dimen_558px);

		setVisibility(GONE);
	}

	/**
	 * PathInterpolator exists only from API 21; older devices get CubicBezierInterpolator with the
	 * same four control points.
	 */
	public static Interpolator createInterpolator(float x1, float y1, float x2, float y2) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return new PathInterpolator(x1, y1, x2, y2);
		} else {
            /*如果设备版本小于5.0,使用我们需要自己改写的内插器*/
			return new CubicBezierInterpolator(x1, y1, x2, y2);
		}
	}

	//从左到右
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void createTranslationAni() {
		// Cancels any earlier animator so that only one drives the bar.
		if (mTranslationAni != null) {
			mTranslationAni.cancel();
			mTranslationAni = null;
		}
		// For example, a 558px track and a 60px bar give a slide from 0 to 498px, so the bar stops
		// flush with the track's right end.
		mTranslationAni = ObjectAnimator.ofFloat(mFront, "translationX", 0, mBgLenth - mFrontLenth);
		mTranslationAni.setDuration(1000);
		mTranslationAni.setInterpolator(mInterpolator);
		mTranslationAni.setRepeatMode(ObjectAnimator.RESTART);
		mTranslationAni.setRepeatCount(ObjectAnimator.INFINITE);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void createAlphaAni() {
		if (mAlphaAni != null) {
			mAlphaAni.cancel();
			mAlphaAni = null;
		}
		// Fading up over 500ms and reversing makes each fade in and out last 1000ms, the same as
		// one slide.
		mAlphaAni = ObjectAnimator.ofFloat(mFront, "alpha", 0, 1.0f);
		mAlphaAni.setDuration(500);
		mAlphaAni.setInterpolator(mInterpolator);
		mAlphaAni.setRepeatMode(ObjectAnimator.REVERSE);
		mAlphaAni.setRepeatCount(ObjectAnimator.INFINITE);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void startAni() {
		// Visibility is set before the guard, so a call while the animation runs still makes the
		// view visible.
		setVisibility(VISIBLE);
		if (isAniStart) {
			return;
		}

		// isAniStart is set only when the runnable runs, so two calls before then post two
		// runnables; the second cancels the first one's animators when it recreates them.
		post(new Runnable() {
			@Override
			public void run() {
				isAniStart = true;
				createTranslationAni();
				createAlphaAni();
				mTranslationAni.start();
				mAlphaAni.start();
			}
		});

	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void stopAni() {
		setVisibility(GONE);
		cancelAni(mTranslationAni);
		mTranslationAni = null;
		cancelAni(mAlphaAni);
		mAlphaAni = null;
		isAniStart = false;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static void cancelAni(Animator aniamtor) {
		if (aniamtor == null) {
			return;
		}
		aniamtor.cancel();
		aniamtor.removeAllListeners();
	}

	/**
	 * Stops and restarts so the new translation target uses the updated width; mBg's layout params
	 * must be RelativeLayout.LayoutParams or the cast throws.
	 */
	public void changeBgWidth(int length) {
		stopAni();
		mBgLenth = length;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBg.getLayoutParams();
		params.width = mBgLenth;
		mBg.setLayoutParams(params);
		startAni();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels running infinite animators on detach so they stop updating a view that is off
		// the window. isAniStart is cleared so a later startAni can run again.
		isAniStart = false;
		if (mAlphaAni != null) {
			cancelAni(mAlphaAni);
			mAlphaAni = null;
		}

		if (mTranslationAni != null) {
			cancelAni(mTranslationAni);
			mTranslationAni = null;
		}
	}

	/**
	 * Walks up the parents to the nearest PlayerLoadingLayout and reports whether it is shown;
	 * returns false when there is none or the chain leaves ViewGroups.
	 */
	private boolean isShowLoadingView(){
		View parentView = this;
		while(null != parentView.getParent()){
			if(parentView instanceof PlayerLoadingLayout){
				return isViewShown(parentView);
			}
			if(parentView.getParent() instanceof ViewGroup){
				parentView = (ViewGroup) parentView.getParent();
			}else{
				break;
			}
		}
		return false;
	}

	/**
	 * Returns false for null; otherwise the result of view.isShown().
	 */
	private boolean isViewShown(View view) {
		if (null == view) {
			return false;
		}
		boolean isShown = view.isShown();
		if (!isShown) {
			return false;
		} else {
			return isShown;
		}
	}

}
