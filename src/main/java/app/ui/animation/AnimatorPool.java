/*
 * Keeps at most MAX_SIZE animators inflated from one resource. obtain() does not remove what it
 * hands out, so a pooled animator counts as free whenever it is not started.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.commonres.utils.Pools;

/**
 * Animators inflated from one animator resource. obtain() hands out one that is not running (so a
 * caller that never releases still gets reuse once its animation ends) or inflates a new one.
 */
public class AnimatorPool implements Pools.Pool<Animator> {
    public static final int MAX_SIZE = 8;

    public final Context context;
    public final int animatorRes;
    public final List<Animator> animators = new ArrayList<>();

    public AnimatorPool(Context context, int animatorRes) {
        // The application context is kept when there is one, so the pool does not hold an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.animatorRes = animatorRes;
    }

    @Override
    public Animator obtain() {
        for (Animator animator : animators) {
            if (!animator.isStarted()) {
                return animator;
            }
        }
        Animator animator = AnimatorInflater.loadAnimator(context, animatorRes);
        // Once eight are kept and all of them are busy, every further call inflates a fresh
        // animator that is not kept.
        if (animators.size() < MAX_SIZE) {
            animators.add(animator);
        }
        return animator;
    }

    @Override
    public boolean release(Animator instance) {
        // An animator obtained from the pool is still in the list, so releasing it returns false;
        // only animators from outside the pool are added.
        if (instance == null || animators.contains(instance) || animators.size() >= MAX_SIZE) {
            return false;
        }
        // Cancelled first, so the added animator reads as not started and can be handed out.
        instance.cancel();
        return animators.add(instance);
    }
}
