/*
 * Fades a view from half to full alpha while it slides upward by a resource-based distance. Both
 * animators play together in the inherited set.
 */
package anim.motion;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import app.core.GlobalApplication;
import app.core.anim.BaseAnimation;
import tv.fun.orange.growth.R;

public class FadeBounceAnimation extends BaseAnimation {
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void animate(View view) {
        int dpValue = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_10px);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f);
        // The view moves between two negative offsets and does not return to 0. With dpValue 10,
        // translationY goes from -10 to -30, so it ends 30 pixels above rest.
        ObjectAnimator up = ObjectAnimator.ofFloat(view, "translationY", -dpValue, dpValue * -3);
        AnimatorSet animatorSet = getAnimatorSet();
        animatorSet.playTogether(fadeIn, up);
    }
}
