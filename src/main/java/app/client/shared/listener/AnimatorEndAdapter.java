/*
 * Collapses the Animator callbacks into one onAnimationFinished hook that runs on end (both
 * overloads) and on cancel. Start and repeat are ignored. A cancelled animator also delivers
 * onAnimationEnd, so subclasses can get the hook twice.
 */
package app.client.shared.listener;

import android.animation.Animator;

public abstract class AnimatorEndAdapter implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {

    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        onAnimationFinished();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationFinished();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationFinished();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public abstract void onAnimationFinished();
}
