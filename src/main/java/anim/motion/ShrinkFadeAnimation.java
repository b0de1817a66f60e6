/*
 * Shrinks a view to a fifth of its size while fading its alpha from 1 to 0.2. It is the reverse of
 * the grow-and-fade animation, and all three animators play together in the inherited set.
 */
package anim.motion;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.view.View;

import app.core.anim.BaseAnimation;

public class ShrinkFadeAnimation extends BaseAnimation {
    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void animate(View view) {
        // The int start value 1 widens to 1.0f.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0.2f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.2f);
        AnimatorSet animatorSet = getAnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY);
    }
}
