/*
 * Fades a view in by adding a single alpha animator to the shared AnimatorSet from getAnimatorSet;
 * nothing here starts the set.
 */
package anim.motion;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import app.core.anim.BaseAnimation;

public class FadeAnimation extends BaseAnimation {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void animate(View view) {
        AnimatorSet animatorSet = getAnimatorSet();
        // The five alpha values are spread evenly over the duration, so each step takes a quarter
        // of it. The view jumps to 0.32 opacity at once rather than rising from fully transparent.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha",
                0.32f, 0.58f, 0.8f, 0.9f, 1f);
        animatorSet.playTogether(alpha);
    }
}
