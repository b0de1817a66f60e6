/*
 * Moves a view away by a given offset while it shrinks to a tenth of its size and fades out. Five
 * animators run together in the inherited set.
 */
package anim.motion;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import app.core.anim.BaseAnimation;

/**
 * 向offset方向飞走并逐渐消失的动画
 */
public class FlyAwayAnimation extends BaseAnimation {

    /**
     * Target translation in pixels, copied from the constructor arguments. Negative values move
     * left or up.
     */
    public int deltaX, deltaY;

    public FlyAwayAnimation(int offsetX, int offsetY) {
        this.deltaX = offsetX;
        this.deltaY = offsetY;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void animate(View view) {
        ObjectAnimator moveX =ObjectAnimator.ofFloat(view, "translationX", 0f, deltaX);
        ObjectAnimator moveY = ObjectAnimator.ofFloat(view, "translationY", 0f, deltaY);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.1f);
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        // All five run together, so the view reaches the offset, 0.1 scale and zero alpha at the
        // same moment.
        getAnimatorSet().playTogether(moveX, moveY, scaleX, scaleY, fade);
    }
}
