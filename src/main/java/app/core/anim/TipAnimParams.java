/*
 * A concrete BaseAnimation whose prepare(view) yields one set that runs opacity and both scale
 * axes together over the base duration, 1000 ms unless changed.
 */
package app.core.anim;

import android.animation.ObjectAnimator;
import android.view.View;

/** How a tip (a hint image, a bubble) appears: it grows from half size while fading in. */
public class TipAnimParams extends BaseAnimation {
    @Override
    public void animate(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f));
    }
}
