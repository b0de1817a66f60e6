/*
 * Subclasses describe one animation by adding animators to the shared AnimatorSet in animate.
 * prepare swaps in a brand-new set before each fill, so animators from an earlier run never pile
 * up, then applies the stored duration to the whole set. Callers should use prepare rather than
 * animate alone to get a set that is ready to start. setDuration returns this so calls can be
 * chained before prepare.
 */
package app.core.anim;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * A view animation: animate(view) puts the animators of one run into getAnimatorSet(); the
 * duration, delay, repeat and listeners are set around it by tv.fun.orange.common.anim.Anim.
 */
public abstract class BaseAnimation {
    public static final long DEFAULT_DURATION = 1000;

    private AnimatorSet mAnimatorSet = new AnimatorSet();
    /**
     * prepare applies this to the whole set, so it overrides any duration an individual animator
     * was given; the default is 1000 ms.
     */
    private long mDuration = DEFAULT_DURATION;

    /** Adds the animators that move the view to getAnimatorSet(). */
    public abstract void animate(View view);

    /** Starts a fresh set for the view and fills it. */
    public AnimatorSet prepare(View view) {
        mAnimatorSet = new AnimatorSet();
        animate(view);
        mAnimatorSet.setDuration(mDuration);
        return mAnimatorSet;
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

    public long getDuration() {
        return mDuration;
    }

    public BaseAnimation setDuration(long duration) {
        mDuration = duration;
        return this;
    }
}
