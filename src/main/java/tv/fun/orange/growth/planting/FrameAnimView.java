/*
 * Shows a single sprite-frame animation centred in a RelativeLayout for watering, manure or
 * upgrade effects. updateView picks the sprite size and the AnimUtils factory from the type, then
 * puts the resulting FrameAnimation on one ImageView. startAnim starts it later on the main
 * thread, and stopAnim stops it. The listener is kept so that completion can still be reported
 * when no animation exists.
 */
package tv.fun.orange.growth.planting;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.core.GlobalApplication;
import app.growth.anim.AnimUtils;

import tv.fun.orange.common.anim.FrameAnimation;
import tv.fun.orange.growth.R;

public class FrameAnimView extends RelativeLayout {

	/**
	 * These type codes choose both the sprite's pixel size and the factory used in updateView.
	 */
	public static final int WATERING = 1;
	public static final int MANURE = 2;
	public static final int UPGRADE = 3;
	public FrameAnimation.OnFrameAnimListener mListener;
	public FrameAnimation mAnim;
	public ImageView mImage;

	public FrameAnimView(Context context, String text, int type, int startPosition, int curPosition, FrameAnimation.OnFrameAnimListener listener) {
		super(context);
		updateView(context, text, type, startPosition, curPosition, listener);
	}

	/**
	 * The start is posted to the main handler after delay milliseconds. Without an image or an
	 * animation, onEnd fires at once, so callers waiting for completion are not left hanging.
	 */
	public void startAnim(int delay) {
		if (mImage != null && mAnim != null) {
			GlobalApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mAnim.start();
				}
			}, delay);
		} else if (mListener != null) {
			mListener.onEnd();
		}
	}

	public void stopAnim() {
		if (mImage != null && mAnim != null) {
			mAnim.stop();
		}
	}

	/**
	 * A type other than the three constants leaves both sizes at 0 and mAnim unchanged, which is
	 * null on the first call.
	 */
	public void updateView(Context context, String text, int type, int startPosition, int curPosition, FrameAnimation.OnFrameAnimListener listener) {
		int spriteImageWidth = 0;
		int spriteImageHeight = 0;
		// Turns off clipping so the sprite can be drawn beyond this view's bounds.
		setClipChildren(false);
		if (type == WATERING) {
			spriteImageWidth = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_256px);
			spriteImageHeight = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_168px);
			mAnim = AnimUtils.createWateringAnim(text,
					startPosition,
					curPosition,
					spriteImageWidth,
					spriteImageHeight,
					listener);
		} else if (type == MANURE) {
			spriteImageWidth = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_159px);
			spriteImageHeight = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_156px);
			mAnim = AnimUtils.createManureAnim(text,
					startPosition,
					curPosition,
					spriteImageWidth,
					spriteImageHeight,
					listener);
		} else if (type == UPGRADE) {
			spriteImageWidth = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_876px);
			spriteImageHeight = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_838px);
			mAnim = AnimUtils.createUpgradeAnim(text,
					startPosition,
					curPosition,
					spriteImageWidth,
					spriteImageHeight,
					listener);
		}
		mListener = listener;
		// The ImageView is created only once, so its layout size comes from the first call; later
		// calls only swap the drawable.
		if (mImage == null) {
			mImage = new ImageView(context);
			LayoutParams lp = new LayoutParams(spriteImageWidth, spriteImageHeight);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			mImage.setScaleType(ImageView.ScaleType.FIT_XY);
			addView(mImage, lp);
		}
		mImage.setImageDrawable(mAnim);
	}
}
