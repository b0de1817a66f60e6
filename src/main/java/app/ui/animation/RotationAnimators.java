/*
 * Builds the two halves of a flip as AnimatorSets with no target, so the caller must set a target
 * before starting. The out set turns a view from 0 to 90 degrees about its vertical axis while
 * fading it out. The in set turns from -90 to 0 while fading in, so when the two play in sequence
 * the second view appears edge-on where the first vanished. The shared pair lives in static
 * fields, is made on the first get and is ended by release().
 */
package app.ui.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;

/**
 * The flip between the player's home layout and its picture: "out" turns a view away and fades
 * it, "in" turns the other one back. get* share one pair until release(); create* make new ones.
 */
public class RotationAnimators {
    public static final long DURATION = 300;
    public static AnimatorSet outAnimator;
    public static AnimatorSet inAnimator;

    public static AnimatorSet createOutAnimator(Context context) {
        AnimatorSet set = new AnimatorSet();
        // A null target here; the set's setTarget later passes the view to both child animators.
        set.playTogether(ObjectAnimator.ofFloat(null, "rotationY", 0f, 90f),
                ObjectAnimator.ofFloat(null, "alpha", 1f, 0f));
        // Each half lasts 300 ms, so a full out-then-in flip takes 600 ms.
        set.setDuration(DURATION);
        return set;
    }

    public static AnimatorSet createInAnimator(Context context) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(null, "rotationY", -90f, 0f),
                ObjectAnimator.ofFloat(null, "alpha", 0f, 1f));
        set.setDuration(DURATION);
        return set;
    }

    /**
     * Synchronized with release(), so a get and a teardown of the shared pair never interleave.
     */
    public static synchronized AnimatorSet getOutAnimator(Context context) {
        if (outAnimator == null) {
            outAnimator = createOutAnimator(context);
        }
        return outAnimator;
    }

    public static synchronized AnimatorSet getInAnimator(Context context) {
        if (inAnimator == null) {
            inAnimator = createInAnimator(context);
        }
        return inAnimator;
    }

    /** Ends and drops the shared pair, so no finished activity stays referenced as a target. */
    public static synchronized void release() {
        if (outAnimator != null) {
            outAnimator.cancel();
            // The target is cleared before the reference is dropped.
            outAnimator.setTarget(null);
            outAnimator = null;
        }
        if (inAnimator != null) {
            inAnimator.cancel();
            inAnimator.setTarget(null);
            inAnimator = null;
        }
    }
}
