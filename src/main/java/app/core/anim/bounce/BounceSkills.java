/*
 * A static helper only. apply replaces the animator's evaluator with the one
 * skill.getMethod(duration) builds, then returns the same animator for chaining.
 */
package app.core.anim.bounce;

import android.animation.ValueAnimator;

import tv.fun.orange.common.anim.bounce.Skill;

/** Gives an animator the easing curve of a skill over the given duration. */
public final class BounceSkills {
    private BounceSkills() {
    }

    public static ValueAnimator apply(Skill skill, float duration, ValueAnimator animator) {
        animator.setEvaluator(skill.getMethod(duration));
        return animator;
    }
}
