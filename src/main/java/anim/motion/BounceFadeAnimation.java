/*
 * Fades a view in from 0.8 to full alpha while it moves up from an offset below back to its rest
 * position. The two animators are added to the shared set from BaseAnimation, and only the
 * vertical move is given a bounce ease.
 */
package anim.motion;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.view.View;

import app.core.anim.BaseAnimation;
import app.core.anim.bounce.BounceSkills;
import tv.fun.orange.common.anim.bounce.Skill;

/**
 * 下方弹出并淡入的动画
 */
public class BounceFadeAnimation extends BaseAnimation {

    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void animate(View view) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.8f, 1f);
        // The keyframes run from the view's bottom coordinate to its top coordinate and then to 0.
        // With top 200 and bottom 300, translationY goes 300, then 200, then 0.
        ObjectAnimator bounce = ObjectAnimator
                .ofFloat(view, "translationY",
                        view.getBottom(), view.getTop(), 0);
        // Only the move is handed to BounceSkills, with this animation's duration; the alpha
        // animator keeps its default timing.
        BounceSkills.apply(Skill.BounceEaseOut, this.getDuration(), bounce);
        getAnimatorSet()
                .playTogether(fadeIn, bounce);
    }
}
