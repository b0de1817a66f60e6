/*
 * Ties one pulse animation to a RelativeLayout so the two are shown, started, stopped and released
 * together. After release() every other method does nothing, because each one checks its field for
 * null first.
 */
package app.growth.anim;

import android.view.View;
import android.widget.RelativeLayout;

import tv.fun.orange.common.anim.Anim;

import anim.motion.PulseAnimation;

/**
 * 动画保持对象，它保持住动画和动画的显示区域。
 */
public class AnimHolder {

    public Anim anim;
    public RelativeLayout layout;

    public AnimHolder(RelativeLayout holderLayout) {
        layout = holderLayout;
        anim = AnimUtils.createAnim(layout, new PulseAnimation(), 1000, -1, Float.MAX_VALUE, Float.MAX_VALUE, null);
        anim.repeatMode(2);
    }

    public void release() {
        if (anim != null) {
            anim.release();
            anim = null;
        }
        if (layout != null) {
            layout = null;
        }
    }

    public void setVisibility(int visibility) {
        if (layout != null) {
            layout.setVisibility(visibility);
            // Hiding the layout stops the pulse. Showing it again does not restart it, so call
            // startAnimDelayed after making it visible.
            if (visibility != View.VISIBLE) {
                stopAnim();
            }
        }
    }

    public void startAnimDelayed() {
        if (anim != null) {
            // Visibility is checked when the task is scheduled, not when it runs.
            if (layout != null && layout.getVisibility() == View.VISIBLE) {
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read again when the 100 ms delay ends, so a release()
                        // during the delay keeps the animation from starting.
                        Anim current = getAnimOf(AnimHolder.this);
                        if (current != null) {
                            current.start();
                        }
                    }
                }, 100);
            }
        }
    }

    public void stopAnim() {
        if (anim != null) {
            anim.cancel();
        }
        if (layout != null) {
            layout.clearAnimation();
        }
    }

    public static Anim getAnimOf(AnimHolder holder) {
        return holder.anim;
    }
}
