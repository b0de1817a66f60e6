/*
 * Holds one bubble's energy amount, with its icon and size looked up through GrowthUtils in the
 * constructor: the icon comes from the energy, the size from the type. attachImageView creates the
 * ImageView that every animation targets, so it must run before playPopAnim or startFlyAnim.
 * playPopAnim plays a 500 ms tip animation and then starts whatever popAnim holds. startFlyAnim
 * cancels both stored animations, then builds and starts a 500 ms fly animation after a 100 ms
 * delay. The static accessors let the anonymous inner classes read the current fields.
 */
package app.growth.anim;

import android.animation.Animator;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import tv.fun.orange.common.anim.Anim;
import tv.fun.orange.growth.utils.GrowthUtils;

import anim.motion.FlyAwayAnimation;
import app.core.anim.TipAnimParams;

/**
 * 橘灵动画类，管理单个橘灵的图标、出现动画和飞行动画。
 */

public class EnergyBubble {
    public int energy;
    public int iconRes;

    public int width, height;

    public Anim popAnim;
    public ImageView imageView;
    public Anim flyAnim;

    public int type;

    public EnergyBubble(int type, int energy) {
        this.type = type;
        this.energy = energy;
        iconRes = GrowthUtils.getEnergyIcon(energy);
        initSize();
    }

    public final void initSize() {
        // Index 0 of the returned array is taken as the width and index 1 as the height.
        int[] size = GrowthUtils.getIconSize(type);
        width = size[0];
        height = size[1];
    }

    public int getEnergy() {
        return energy;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void attachImageView(Context context, ViewGroup parent, ViewGroup.LayoutParams params) {
        imageView = new ImageView(context);
        imageView.setImageResource(iconRes);
        parent.addView(imageView, params);
        onAttach();
    }

    public final void onAttach() {

    }

    /**
     * start does not delay the tip animation itself. It only delays popAnim, which begins when the
     * tip animation ends, and only if popAnim has been set.
     */
    public void playPopAnim(final int start) {
        final Anim anim = AnimUtils.createAnim(imageView, new TipAnimParams(),
                500, 0, Float.MAX_VALUE, Float.MAX_VALUE, null);
        anim.onEnd(new Anim.AnimatorCallback() {
            @Override
            public void call(Animator animation) {
                if (getPopAnim(EnergyBubble.this) != null) {
                    Anim popAnim = getPopAnim(EnergyBubble.this);
                    popAnim.startDelay(start);
                    popAnim.start();
                }
            }
        });
        anim.interpolator(new AccelerateDecelerateInterpolator());
        anim.start();
    }

    public void startFlyAnim(final FlyAwayAnimation animation, final Anim.AnimatorCallback callback) {
        cancelAnims();
        // With no attached ImageView nothing is scheduled, and callback is never called.
        if (imageView != null) {
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fly animation is built inside the delayed task, so for the first 100 ms
                    // flyAnim still holds its previous, already cancelled value.
                    flyAnim = AnimUtils.createAnim(getImageViewOf(EnergyBubble.this), animation, 500, 0, Float.MAX_VALUE, Float.MAX_VALUE, null);
                    flyAnim.onEnd(callback);
                    getFlyAnim(EnergyBubble.this).start();

                }
            }, 100);
        }
    }

    public void cancelAnims() {
        if (popAnim != null) {
            popAnim.cancel();
        }
        if (flyAnim != null) {
            flyAnim.cancel();
        }
    }

    @Override
    public String toString() {
        // Produces, for example, "w=80, h=80, energy=5".
        String pattern = "w=%d, h=%d, energy=%d";
        return String.format(pattern, width, height, energy);
    }

    public static ImageView getImageViewOf(EnergyBubble bubble) {
        return bubble.imageView;
    }

    public static Anim getPopAnim(EnergyBubble energyBubble) {
        return energyBubble.popAnim;
    }

    public static Anim setFlyAnim(EnergyBubble energyBubble, Anim a) {
        energyBubble.flyAnim = a;
        return energyBubble.flyAnim;
    }

    public static Anim getFlyAnim(EnergyBubble energyBubble) {
        return energyBubble.flyAnim;
    }

}
