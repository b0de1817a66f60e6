/*
 * The chained setters collect play settings, and start() applies them to a fresh AnimatorSet
 * prepared by the BaseAnimation and runs it on the target. Only one set runs per Anim, because
 * start() first cancels the one held in mRunning, and cancel() and release() work on that same
 * field. Added listeners see every event of every run, but the end callback fires only for a run
 * that ended without being cancelled.
 */
package tv.fun.orange.common.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import app.core.anim.BaseAnimation;

/**
 * Plays a BaseAnimation on a view: duration, repeat, pivot, start delay, interpolator, listeners and
 * an end callback. A pivot of Float.MAX_VALUE keeps the view's own pivot.
 */
public class Anim {
    /** Called when the animation ends. */
    public interface AnimatorCallback {
        /**
         * Receives the AnimatorSet that has just ended.
         */
        void call(Animator animator);
    }

    public final BaseAnimation mAnimation;
    public View mTarget;
    public long mDuration = BaseAnimation.DEFAULT_DURATION;
    public long mStartDelay;
    public int mRepeatCount;
    public int mRepeatMode = ValueAnimator.RESTART;
    /**
     * Float.MAX_VALUE marks the pivot as unset. Any other value, 0 included, is written to the
     * view's pivot in start().
     */
    public float mPivotX = Float.MAX_VALUE;
    public float mPivotY = Float.MAX_VALUE;
    public Interpolator mInterpolator;
    /**
     * Kept across runs: each start() adds all of them to the new set, so a listener added once
     * hears every run.
     */
    public final List<Animator.AnimatorListener> mListeners = new ArrayList<>();
    public AnimatorCallback mEndCallback;
    /**
     * The set last started and not yet cancelled. It is not cleared when the set ends by itself,
     * so isRunning also asks the set.
     */
    public AnimatorSet mRunning;

    public Anim(BaseAnimation animation) {
        mAnimation = animation;
    }

    public static Anim create(BaseAnimation animation) {
        return new Anim(animation);
    }

    public Anim duration(long duration) {
        mDuration = duration;
        return this;
    }

    /** How many times the animation plays again after the first run; -1 forever. */
    public Anim repeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
        return this;
    }

    /** ValueAnimator.RESTART (1) or REVERSE (2). */
    public Anim repeatMode(int repeatMode) {
        mRepeatMode = repeatMode;
        return this;
    }

    public Anim pivot(float pivotX, float pivotY) {
        mPivotX = pivotX;
        mPivotY = pivotY;
        return this;
    }

    public Anim addListener(Animator.AnimatorListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
        return this;
    }

    public Anim target(View target) {
        mTarget = target;
        return this;
    }

    /** Start delay in ms. */
    public Anim startDelay(long startDelay) {
        mStartDelay = startDelay;
        return this;
    }

    public Anim interpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        return this;
    }

    public Anim onEnd(AnimatorCallback callback) {
        mEndCallback = callback;
        return this;
    }

    /** Starts the animation on the target (a running one is cancelled first). */
    public void start() {
        if (mTarget == null) {
            return;
        }
        // Cancelling before reusing mAnimation keeps the old set from driving the target alongside
        // the new one.
        cancel();
        if (mPivotX != Float.MAX_VALUE) {
            mTarget.setPivotX(mPivotX);
        }
        if (mPivotY != Float.MAX_VALUE) {
            mTarget.setPivotY(mPivotY);
        }
        // The duration is set before prepare so that it reaches the child animators prepare
        // builds.
        mAnimation.setDuration(mDuration);
        AnimatorSet set = mAnimation.prepare(mTarget);
        // Repeat is set on each child because AnimatorSet has no repeat of its own, and children
        // that are not ValueAnimators never repeat. With repeatCount -1 the set only ends when
        // cancelled, so the end callback never fires.
        for (Animator child : set.getChildAnimations()) {
            if (child instanceof ValueAnimator) {
                ((ValueAnimator) child).setRepeatCount(mRepeatCount);
                ((ValueAnimator) child).setRepeatMode(mRepeatMode);
            }
        }
        set.setStartDelay(mStartDelay);
        if (mInterpolator != null) {
            set.setInterpolator(mInterpolator);
        }
        for (Animator.AnimatorListener listener : mListeners) {
            set.addListener(listener);
        }
        // A new adapter is made for each run, so mCancelled starts false every time. A cancel
        // brings onAnimationCancel before onAnimationEnd, and the flag keeps the end callback from
        // running for that run.
        set.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && mEndCallback != null) {
                    mEndCallback.call(animation);
                }
            }
        });
        mRunning = set;
        set.start();
    }


    public void cancel() {
        if (mRunning != null) {
            AnimatorSet running = mRunning;
            // The field is cleared before cancelling, so listener code reacting to the cancel sees
            // no running set.
            mRunning = null;
            running.cancel();
        }
    }


    /** Cancels and lets go of the target and the listeners. */
    public void release() {
        cancel();
        mListeners.clear();
        mEndCallback = null;
        // After release, start() returns at once until target() is called again. mAnimation and
        // the other settings stay.
        mTarget = null;
    }

    public boolean isRunning() {
        return mRunning != null && mRunning.isRunning();
    }
}
