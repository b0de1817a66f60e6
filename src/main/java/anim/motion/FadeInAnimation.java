/*
 * Raises a view's alpha from 0.6 to 1 as the only animator in the inherited set.
 */
package anim.motion;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import app.core.anim.BaseAnimation;

public class FadeInAnimation extends BaseAnimation {
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void animate(View view) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.6f, 1f);
        getAnimatorSet().playTogether(fadeIn);
    }
}
