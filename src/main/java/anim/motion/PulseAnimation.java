/*
 * Enlarges a view uniformly from normal size to 1.2 times on both axes, with both animators
 * playing together in the inherited set.
 */
package anim.motion;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.view.View;

import app.core.anim.BaseAnimation;

public class PulseAnimation extends BaseAnimation {
    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void animate(View view) {
            // The scale is not animated back here, so the view stays at 1.2 after the set ends.
            ObjectAnimator animatorPulseX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f);
            ObjectAnimator animatorPulseY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f);
            getAnimatorSet().playTogether(animatorPulseX, animatorPulseY);
    }
}
