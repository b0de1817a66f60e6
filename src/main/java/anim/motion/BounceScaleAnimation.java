/*
 * Plays a horizontal pulse on a view. scaleX goes 1.0 to 1.1 and back, is handed to
 * BounceSkills.apply with the BounceEaseOut skill and the base-class duration, and is then added
 * to the shared AnimatorSet.
 */
package anim.motion;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import app.core.anim.BaseAnimation;
import app.core.anim.bounce.BounceSkills;
import tv.fun.orange.common.anim.bounce.Skill;

public class BounceScaleAnimation extends BaseAnimation {
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void animate(View view) {
        AnimatorSet animatorSet = getAnimatorSet();
        Skill skill = Skill.BounceEaseOut;
        float duration = getDuration();
        // Only scaleX is animated, so the height stays unchanged. The three values are spaced
        // evenly in time, so the 1.1 peak falls at the midpoint.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1.0f);
        BounceSkills.apply(skill, duration, scaleX);
        animatorSet.playTogether(scaleX);
    }
}
