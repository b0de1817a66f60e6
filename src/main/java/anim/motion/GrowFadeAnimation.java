/*
 * Grows a view from a fifth of its size to full size while raising its alpha from 0.2 to 1. All
 * three animators play together in the inherited set.
 */
package anim.motion;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.view.View;

import app.core.anim.BaseAnimation;

public class GrowFadeAnimation extends BaseAnimation {

    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void animate(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f);
        // The end values are the int 1, which widens to a float, so scale ends at exactly 1.0.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1);
        AnimatorSet animatorSet = getAnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY);
    }
}
