/*
 * Static entry points that play scale-in, scale-out and shake animations on views. Each style
 * lazily builds one AnimatorPools from the application context and a pair of animation resources,
 * then starts the zoom-in or zoom-out animator on the view. Some styles share a pool field, so the
 * method called first fixes the resources the others use. StrategyConfig.isSpecialBox selects
 * no-rebound zoom-in resources for normal scaling and turns shaking off entirely.
 */
package app.common.focus;

import android.view.KeyEvent;
import android.view.View;

import app.common.device.StrategyConfig;
import app.core.GlobalApplication;
import tv.fun.orange.commonres.R;

/**
 * scale and shake animations for focused views
 */
public class ScaleAnimators {

    public static final int SCALE_TYPE_NORMAL_FAST = 0;
    public static final int SCALE_TYPE_NORMAL = 1;
    public static final int SCALE_TYPE_LARGE = 2;
    public static final int SCALE_TYPE_SMALL = 3;
    public static final int SCALE_TYPE_PLAYLIST= 4;
    public static final int SCALE_TYPE_PRILARIA = 5;
    public static final int SCALE_TYPE_31ANCHOR = 6;
    public static final int SCALE_TYPE_VERTICALPLAYSPECIAL = 7;
    public static final int SCALE_TYPE_NORMAL_MULTILAYER = 8;


    /**
     * Each pool is created on first use and kept in a static field for the life of the process.
     * AnimatorPools takes the zoom-out resource before the zoom-in one.
     */
    public static AnimatorPools normalScaleAnimator;

    public static AnimatorPools largeScaleAnimator;

    public static AnimatorPools multiLayerNormalAnimator;

    public static AnimatorPools multiLayerLargeAnimator;

    public static AnimatorPools smallScaleAnimator;

    public static AnimatorPools anchorScaleAnimator;

    public static AnimatorPools verticalScaleAnimator;

    public static AnimatorPools playlistScaleAnimator;

    /**
     * Shared by shakeOnKey and shakeView and created by whichever of them runs first.
     */
    public static ShakeAnimatorManager shakeAnimator;
    public static void scaleAnchor(View view, boolean zoomIn) {
        if (anchorScaleAnimator == null) {
            anchorScaleAnimator = new AnimatorPools(GlobalApplication.getApplication(), R.anim.anchor_zoom_out_large, R.anim.anchor_zoom_in_large);
        }
        anchorScaleAnimator.startAnimator(view, zoomIn);
    }

    public static void scaleMultiLayerLarge(View view, boolean zoomIn) {
        if (multiLayerLargeAnimator == null) {
            multiLayerLargeAnimator = new AnimatorPools(GlobalApplication.getApplication(), R.anim.multi_layer_image_zoom_out_large, R.anim.multi_layer_image_zoom_in_large);
        }
        multiLayerLargeAnimator.startAnimator(view, zoomIn);
    }

    public static void scaleLarge(View view, boolean zoomIn) {
        if (largeScaleAnimator == null) {
            largeScaleAnimator = new AnimatorPools(GlobalApplication.getApplication(), R.anim.tv_fun_zoom_out_large, R.anim.tv_fun_zoom_in_large);
        }
        largeScaleAnimator.startAnimator(view, zoomIn);
    }

    public static void scaleMultiLayerNormal(View view, boolean zoomIn) {
        if (multiLayerNormalAnimator == null) {
            multiLayerNormalAnimator = new AnimatorPools(GlobalApplication.getApplication(), R.anim.multi_layer_image_zoom_out_normal, R.anim.multi_layer_image_zoom_in_normal);
        }
        multiLayerNormalAnimator.startAnimator(view, zoomIn);
    }

    /**
     * scale view
     *
     * @param view the view
     * @param zoomIn zoom in or out
     */
    public static void scaleNormal(View view, boolean zoomIn) {
        // scaleNormal and scaleNormalFast share normalScaleAnimator, so whichever runs first fixes
        // the resources for both. For example, calling scaleNormalFast first makes later
        // scaleNormal calls play the fast animations.
        if (normalScaleAnimator == null) {
            // On a special box the zoom-in resource is the no-rebound variant; the zoom-out
            // resource is the same either way.
            if (StrategyConfig.isSpecialBox()) {
                normalScaleAnimator = new AnimatorPools(GlobalApplication.getApplication(), R.anim.app_tv_fun_zoom_out_normal, R.anim.tv_fun_zoom_in_normal_norebound);
            } else {
                normalScaleAnimator = new AnimatorPools(GlobalApplication.getApplication(), R.anim.app_tv_fun_zoom_out_normal, R.anim.app_tv_fun_zoom_in_normal);
            }
        }
        // startAnimator ends any animator still tagged on the view before tagging and starting the
        // new one.
        normalScaleAnimator.startAnimator(view, zoomIn);
    }

    public static void scaleNormalFast(View view, boolean zoomIn) {
        if (normalScaleAnimator == null) {
            // Same special-box choice as scaleNormal, using the fast resources.
            if (StrategyConfig.isSpecialBox()) {
                normalScaleAnimator = new AnimatorPools(GlobalApplication.getApplication(), R.anim.app_tv_fun_zoom_out_fast_normal, R.anim.tv_fun_zoom_in_normal_fast_norebound);
            } else {
                normalScaleAnimator = new AnimatorPools(GlobalApplication.getApplication(), R.anim.app_tv_fun_zoom_out_fast_normal, R.anim.app_tv_fun_zoom_in_fast_normal);
            }
        }
        normalScaleAnimator.startAnimator(view, zoomIn);
    }

    public static void scalePlaylist(View view, boolean zoomIn) {
        if (playlistScaleAnimator == null) {
            playlistScaleAnimator = new AnimatorPools(GlobalApplication.getApplication(), R.anim.videoplaylist_out_small, R.anim.videoplaylist_in_small);
        }
        playlistScaleAnimator.startAnimator(view, zoomIn);
    }

    public static void shakeOnKey(View target, KeyEvent event) {
        // Special boxes get no shake, and the shake manager is never created for them.
        if (StrategyConfig.isSpecialBox()) {
            return;
        }
        if (shakeAnimator == null) {
            shakeAnimator = new ShakeAnimatorManager(GlobalApplication.getApplication(), R.anim.shakex, R.anim.shakey);
        }
        shakeAnimator.handleKeyEvent(target, event);
    }

    public static void shakeView(View target) {
        // Same special-box rule as shakeOnKey.
        if (StrategyConfig.isSpecialBox()) {
            return;
        }
        if (shakeAnimator == null) {
            shakeAnimator = new ShakeAnimatorManager(GlobalApplication.getApplication(), R.anim.shakex, R.anim.shakey);
        }
        shakeAnimator.startHorizontalShake(target);
    }

    /**
     * scale small view
     *
     * @param view the view
     * @param zoomIn zoom in or out
     */
    public static void scaleSmall(View view, boolean zoomIn) {
        if (smallScaleAnimator == null) {
            smallScaleAnimator = new AnimatorPools(GlobalApplication.getApplication(), R.anim.tv_fun_zoom_out_small, R.anim.tv_fun_zoom_in_small);
        }
        smallScaleAnimator.startAnimator(view, zoomIn);
    }

    /**
     * scale vertical player view
     *
     * @param view the view
     * @param zoomIn zoom in or out
     */
    public static void scaleVerticalPlayer(View view, boolean zoomIn) {
        if (verticalScaleAnimator == null) {
            verticalScaleAnimator = new AnimatorPools(GlobalApplication.getApplication(), R.anim.vertical_player_out, R.anim.vertical_player_in);
        }
        verticalScaleAnimator.startAnimator(view, zoomIn);
    }

    public static void scaleVerticalPlayerSpecial(View view, boolean zoomIn) {
        // Shares verticalScaleAnimator with scaleVerticalPlayer. Once either method has run, both
        // play the resources chosen by the method that ran first.
        if (verticalScaleAnimator == null) {
            verticalScaleAnimator = new AnimatorPools(GlobalApplication.getApplication(), R.anim.vertical_player_special_out, R.anim.vertical_player_special_in);
        }
        verticalScaleAnimator.startAnimator(view, zoomIn);
    }
}
