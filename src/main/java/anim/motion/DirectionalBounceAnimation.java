/*
 * Slides a view into place from a side chosen in the constructor, overshooting past rest by a
 * small resource-defined distance, while fading it in from transparent. The direction field picks
 * the property and the keyframes. The move gets a BounceEaseOut skill and then plays together with
 * the fade in the inherited animator set.
 */
package anim.motion;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.view.View;

import app.core.GlobalApplication;
import app.core.anim.BaseAnimation;
import app.core.anim.bounce.BounceSkills;
import tv.fun.orange.common.anim.bounce.Skill;
import tv.fun.orange.growth.R;

/**
 * 包含方向性的弹性和渐显动画
 */
public class DirectionalBounceAnimation extends BaseAnimation {

    /**
     * Holds one of the DIRECTION_ constants below. Any value other than LEFT, RIGHT or UP falls
     * through to the DOWN branch.
     */
    public int direction;

    public static final int DIRECTION_LEFT = 1;

    public static final int DIRECTION_RIGHT = 2;

    public static final int DIRECTION_UP = 3;

    public static final int DIRECTION_DOWN = 4;

    public DirectionalBounceAnimation(int direction) {
        super();
        this.direction = direction;
    }

    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void animate(View view) {

        // The overshoot size in pixels, read from the dimen_10px resource through
        // GlobalApplication on each animate call.
        int DISTANCE = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_10px);

        ObjectAnimator animatorBounce;
        if (this.direction == DIRECTION_RIGHT) {
            // Starts at the view's left coordinate, swings past rest to +DISTANCE, then settles at
            // 0. With left 100 and DISTANCE 10, translationX goes 100, 10, 0.
            animatorBounce = ObjectAnimator.ofFloat(view, "translationX", view.getLeft(), DISTANCE, 0);
            BounceSkills.apply(Skill.BounceEaseOut, this.getDuration(), animatorBounce);
        } else if (this.direction == DIRECTION_LEFT) {
            // Mirrors the RIGHT case: it starts at the right coordinate and overshoots to
            // -DISTANCE before reaching 0.
            animatorBounce = ObjectAnimator.ofFloat(view, "translationX", view.getRight(), -DISTANCE, 0);
            BounceSkills.apply(Skill.BounceEaseOut, this.getDuration(), animatorBounce);
        } else if (this.direction == DIRECTION_UP) {
            animatorBounce = ObjectAnimator.ofFloat(view, "translationY", view.getBottom(), -DISTANCE, 0);
            BounceSkills.apply(Skill.BounceEaseOut, this.getDuration(), animatorBounce);
        } else {
            // This branch also serves any unrecognised direction. It starts at the top coordinate
            // and overshoots to +DISTANCE.
            animatorBounce = ObjectAnimator.ofFloat(view, "translationY", view.getTop(), DISTANCE, 0);
            BounceSkills.apply(Skill.BounceEaseOut, this.getDuration(), animatorBounce);
        }

        // The repeated 1f makes alpha reach full opacity by the middle keyframe and hold there
        // while the bounce finishes.
        ObjectAnimator fadeInAnimator = ObjectAnimator
                .ofFloat(view, "alpha", 0f, 1f, 1f);
        getAnimatorSet().playTogether(fadeInAnimator, animatorBounce);
    }

}
