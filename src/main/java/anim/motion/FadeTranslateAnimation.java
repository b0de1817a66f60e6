/*
 * Fades a view out while lifting it. Alpha falls from 1.0 to 0.1 while translationY goes from 0 to
 * minus distance, and both play together in the shared AnimatorSet.
 */
package anim.motion;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import app.core.anim.BaseAnimation;

public class FadeTranslateAnimation extends BaseAnimation {
    /**
     * Read only when animate runs, so a change after construction but before animate still takes
     * effect. A positive value moves the view up and a negative one moves it down.
     */
    public float distance;

    public FadeTranslateAnimation(float distance) {
        this.distance = distance;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void animate(View view) {
        AnimatorSet animatorSet = getAnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha",
                1.0f, 0.1f);
        // translationY is relative to the laid-out position and negative values move up, so a
        // distance of 40 ends the view 40 pixels above its layout spot.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY",
                0.0f,-distance);
        animatorSet.playTogether(alpha, translationY);
    }
}
