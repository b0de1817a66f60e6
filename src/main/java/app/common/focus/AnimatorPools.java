package app.common.focus;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import app.ui.animation.AnimatorPool;
import tv.fun.orange.commonres.R;
import tv.fun.orange.commonres.utils.Pools;

/**
 * Holds two animator pools per zoom direction: "in" for focus gained and "out" for focus lost.
 */
public final class AnimatorPools {
    public final Pools.Pool<Animator> inPool;
    public final Pools.Pool<Animator> outPool;

    /**
     * constructor
     *
     * @param context context
     * @param out out resId
     * @param in in resId
     */
    public AnimatorPools(Context context, int out, int in) {
        outPool = new AnimatorPool(context, out);
        inPool = new AnimatorPool(context, in);
    }

    /**
     * end and detach the animator tagged on the target view
     *
     * @param target target view
     */
    public final void cancelAnimator(View target) {
        // The running animator is stored as a view tag so that a later start on the same view can
        // end it first.
        Object tag = target.getTag(R.integer.tag_animator);
        if (tag != null && tag instanceof Animator) {
            Animator animator = (Animator) tag;
            if (animator.isRunning()) {
                // Ends the animator instead of cancelling it, so the view jumps to the final
                // values of the previous animation.
                animator.end();
            }
            target.setTag(R.integer.tag_animator, null);
        }
    }

    public Animator obtainAnimator(boolean zoomIn) {
        return zoomIn ? inPool.obtain() : outPool.obtain();
    }

    /**
     * start animator
     *
     * @param target target object
     * @param zoomIn zoomIn or zoomOut flag
     */
    public void startAnimator(Object target, boolean zoomIn) {
        View view = (View) target;
        // Must run before the new animator is tagged, otherwise the old animator would overlap the
        // new one on the same view.
        cancelAnimator(view);

        Animator animator = obtainAnimator(zoomIn);
        view.setTag(R.integer.tag_animator, animator);
        // target must be a View; the cast above throws ClassCastException for anything else.
        animator.setTarget(target);
        animator.start();
    }
}
