/*
 * Flies a view along one of six keyframe tables while rotating and fading it. createAnimators
 * picks a table by style. Each table holds four rows of 16 values, for translationX, translationY,
 * rotation and alpha, and its offsets are negated pixel sizes gathered by sumDimens. When a path
 * with segments is given, a ValueAnimator moves the view through those segments instead, and only
 * the rotation and alpha rows are used. animate plays whatever createAnimators returns together in
 * the shared AnimatorSet.
 */
package anim.motion;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import app.core.GlobalApplication;
import app.core.anim.BaseAnimation;
import growth.path.PathBuilder;
import growth.path.PathSegment;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.anim.path.PathEvaluator;

/**
 * Animate a sequence of keyframes.
 * The keyframes contain the translationX, the translationY, the rotation, and the alpha.
 *
 */
public class KeyframeSequenceAnimation extends BaseAnimation {
    /**
     * Selects the keyframe table. Only the values 0 to 5 give animators; any other value makes
     * createAnimators return null.
     */
    public int style;
    /**
     * Optional. When it is null, or has no segments, the translation rows drive the movement
     * instead.
     */
    public PathBuilder path;
    /**
     * Used only in the path branch, where they are passed to the PathEvaluator; the translation
     * keyframes ignore them.
     */
    public float offsetX, offsetY;

    public KeyframeSequenceAnimation(int style, PathBuilder path, float offsetX, float offsetY) {
        this.style = style;
        this.path = path;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }


    /**
     * 动画风格0关键帧
     */
    private static final int STYLE_KFS_0 = 0;

    /**
     * 动画风格1关键帧
     */
    private static final int STYLE_KFS_1 = 1;

    /**
     * 动画风格2关键帧
     */
    private static final int STYLE_KFS_2 = 2;

    /**
     * 动画风格3关键帧
     */
    private static final int STYLE_KFS_3 = 3;

    /**
     * 动画风格4关键帧
     */
    private static final int STYLE_KFS_4 = 4;

    /**
     * 动画风格5关键帧
     */
    private static final int STYLE_KFS_5 = 5;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void animate(View view) {
        AnimatorSet animatorSet = getAnimatorSet();
        Animator[] animators = createAnimators(view);
        animatorSet.playTogether(animators);
    }


    /**
     * Rebuilds the tables on each call, so the dimension lookups in sumDimens are repeated every
     * time. The result depends on the current style, path and offsets.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final Animator[] createAnimators(View view) {
        Animator[] animators = null;
        float[][] frames = null;
        // This chain only chooses a table. frames stays null for any style outside 0 to 5, and
        // that leaves animators null.
        if (style == STYLE_KFS_0) {
            frames = keyframes0();
        } else if (style == STYLE_KFS_1) {
            frames = keyframes1();
        } else if (style == STYLE_KFS_2) {
            frames = keyframes2();
        } else if (style == STYLE_KFS_3) {
            frames = keyframes3();
        } else if (style == STYLE_KFS_4) {
            frames = keyframes4();
        } else if (style == STYLE_KFS_5) {
            frames = keyframes5();
        }
        if (frames != null) {
            // Without a path, each row becomes its own ObjectAnimator: rows 0 to 3 map to
            // translationX, translationY, rotation and alpha.
            if (path == null) {
                animators = new Animator[]{
                        ObjectAnimator.ofFloat(view, "translationX", frames[0]),
                        ObjectAnimator.ofFloat(view, "translationY", frames[1]),
                        ObjectAnimator.ofFloat(view, "rotation", frames[2]),
                        ObjectAnimator.ofFloat(view, "alpha", frames[3])
                };
            } else {
                // An empty segment list falls through to the translation keyframes below, so a
                // path replaces movement only when it has at least one segment.
                Object[] segments = path.getSegments().toArray();
                if (segments != null && segments.length > 0) {
                    // Move the view along the path instead of the translation keyframes
                    ValueAnimator pathAnimator = ValueAnimator.ofObject(new PathEvaluator(offsetX, offsetY), segments);
                    // ofObject spreads the segment array evenly over the run, just as the float
                    // rows are spread, and the evaluator built from the offsets produces each
                    // value between them.
                    pathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The type check skips any update whose value is not a PathSegment, so
                            // the view keeps its last position for that frame.
                            if (animation.getAnimatedValue() instanceof PathSegment) {
                                PathSegment seg = (PathSegment) animation.getAnimatedValue();
                                // setX and setY place the view at an absolute position in its
                                // parent rather than relative to its layout spot, so rows 0 and 1
                                // of the table have no effect here.
                                view.setX(seg.getX());
                                view.setY(seg.getY());
                            }
                        }
                    });
                    // Rotation and alpha still come from the chosen table, so the path changes
                    // only where the view moves, not how it turns or fades.
                    animators = new Animator[]{
                            pathAnimator,
                            ObjectAnimator.ofFloat(view, "rotation", frames[2]),
                            ObjectAnimator.ofFloat(view, "alpha", frames[3])
                    };
                } else {
                    // Same four animators as the no-path case, used when the path holds no
                    // segments.
                    animators = new Animator[]{
                            ObjectAnimator.ofFloat(view, "translationX", frames[0]),
                            ObjectAnimator.ofFloat(view, "translationY", frames[1]),
                            ObjectAnimator.ofFloat(view, "rotation", frames[2]),
                            ObjectAnimator.ofFloat(view, "alpha", frames[3])
                    };
                }
            }
        }
        // Null when the style matched no table.
        return animators;
    }

    /**
     * Style 0. Rotation steps to -45 at index 3 and to -60 from index 5. Alpha holds at 1 through
     * index 11, then drops 0.8, 0.6, 0.3, 0. With 16 evenly spaced values the fade begins at 11/15
     * of the run. The last three x entries are equal, so sideways motion stops for the final two
     * intervals.
     */
    public final float[][] keyframes0() {
        // Column 0 of rows 0 and 1 is 0 in every table, so movement starts at the layout position.
        // A form like -(sumDimens(a) + sumDimens(b)) gives the same value as -sumDimens(a, b),
        // since both add the two pixel sizes.
        float[][] keyframes = new float[][]{
                {0, -sumDimens(R.dimen.dimen_11px), -sumDimens(R.dimen.dimen_25px), -sumDimens(R.dimen.dimen_42px), -sumDimens(R.dimen.dimen_58px), -sumDimens(R.dimen.dimen_74px), -sumDimens(R.dimen.dimen_90px), -sumDimens(R.dimen.dimen_106px), -sumDimens(R.dimen.dimen_124px), -sumDimens(R.dimen.dimen_137px), -(sumDimens(R.dimen.dimen_150px) + sumDimens(R.dimen.dimen_5px)), -sumDimens(R.dimen.dimen_170px), -sumDimens(R.dimen.dimen_184px), -sumDimens(R.dimen.dimen_190px), -sumDimens(R.dimen.dimen_190px), -sumDimens(R.dimen.dimen_190px)},
                {0, -sumDimens(R.dimen.dimen_15px), -sumDimens(R.dimen.dimen_81px), -sumDimens(R.dimen.dimen_132px), -sumDimens(R.dimen.dimen_187px), -sumDimens(R.dimen.dimen_246px), -sumDimens(R.dimen.dimen_309px), -sumDimens(R.dimen.dimen_371px), -(sumDimens(R.dimen.dimen_430px) + sumDimens(R.dimen.dimen_1px)), -sumDimens(R.dimen.dimen_490px), -(sumDimens(R.dimen.dimen_540px) + sumDimens(R.dimen.dimen_6px)), -sumDimens(R.dimen.dimen_596px), -sumDimens(R.dimen.dimen_644px), -sumDimens(R.dimen.dimen_679px), -sumDimens(R.dimen.dimen_700px), -sumDimens(R.dimen.dimen_700px, R.dimen.dimen_30px)},
                {0, 0, 0, -45, -45, -60, -60, -60, -60, -60, -60, -60, -60, -60, -60, -60},
                {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0.8f, 0.6f, 0.3f, 0}
        };
        return keyframes;
    }

    /**
     * Style 1. Rotation turns to -45 earlier, at index 2, and to -60 at index 9. The alpha row
     * matches style 0. x repeats at indices 7 and 8 and again from 13 to 15, pausing sideways
     * motion there.
     */
    public final float[][] keyframes1() {
        float[][] keyframes = new float[][]{
                {0, -sumDimens(R.dimen.dimen_26px), -(sumDimens(R.dimen.dimen_47px) + sumDimens(R.dimen.dimen_2px)), -sumDimens(R.dimen.dimen_71px), -sumDimens(R.dimen.dimen_88px), -sumDimens(R.dimen.dimen_96px), -sumDimens(R.dimen.dimen_103px), -sumDimens(R.dimen.dimen_104px), -sumDimens(R.dimen.dimen_104px), -sumDimens(R.dimen.dimen_114px), -sumDimens(R.dimen.dimen_128px), -(sumDimens(R.dimen.dimen_142px) + sumDimens(R.dimen.dimen_7px)), -sumDimens(R.dimen.dimen_168px), -sumDimens(R.dimen.dimen_184px), -sumDimens(R.dimen.dimen_184px), -sumDimens(R.dimen.dimen_184px)},
                {0, -sumDimens(R.dimen.dimen_36px), -sumDimens(R.dimen.dimen_73px), -sumDimens(R.dimen.dimen_123px), -(sumDimens(R.dimen.dimen_170px) + sumDimens(R.dimen.dimen_6px)), -sumDimens(R.dimen.dimen_235px), -(sumDimens(R.dimen.dimen_290px) + sumDimens(R.dimen.dimen_5px)), -(sumDimens(R.dimen.dimen_350px)  + sumDimens(R.dimen.dimen_7px)), -(sumDimens(R.dimen.dimen_410px) + sumDimens(R.dimen.dimen_7px)), -(sumDimens(R.dimen.dimen_472px) + sumDimens(R.dimen.dimen_7px)), -sumDimens(R.dimen.dimen_536px), -(sumDimens(R.dimen.dimen_583px) + sumDimens(R.dimen.dimen_6px)), -(sumDimens(R.dimen.dimen_630px) + sumDimens(R.dimen.dimen_7px)), -sumDimens(R.dimen.dimen_680px), -sumDimens(R.dimen.dimen_690px), -sumDimens(R.dimen.dimen_690px, R.dimen.dimen_30px)},
                {0, 0, -45, -45, -45, -45, -45, -45, -45, -60, -60, -60, -60, -60, -60, -60},
                {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0.8f, 0.6f, 0.3f, 0}
        };
        return keyframes;
    }

    /**
     * Style 2. The view starts already turned to -60, eases to -45 for indices 1 to 4, then
     * returns to -60. Alpha stays 1 through index 12 and falls 0.8, 0.5, 0 over the last three
     * intervals.
     */
    public final float[][] keyframes2() {
        float[][] keyframes = new float[][]{
                {0, -sumDimens(R.dimen.dimen_11px), -sumDimens(R.dimen.dimen_17px), -sumDimens(R.dimen.dimen_17px), -sumDimens(R.dimen.dimen_18px), -sumDimens(R.dimen.dimen_20px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_50px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_94px), -sumDimens(R.dimen.dimen_135px, R.dimen.dimen_6px), -sumDimens(R.dimen.dimen_180px), -sumDimens(R.dimen.dimen_202px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_220px, R.dimen.dimen_5px), -sumDimens(R.dimen.dimen_220px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_214px), -sumDimens(R.dimen.dimen_200px), -sumDimens(R.dimen.dimen_180px)},
                {0, -sumDimens(R.dimen.dimen_30px), -sumDimens(R.dimen.dimen_66px), -sumDimens(R.dimen.dimen_111px), -sumDimens(R.dimen.dimen_164px), -sumDimens(R.dimen.dimen_222px), -sumDimens(R.dimen.dimen_270px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_336px), -sumDimens(R.dimen.dimen_394px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_463px), -sumDimens(R.dimen.dimen_520px), -sumDimens(R.dimen.dimen_576px), -sumDimens(R.dimen.dimen_620px, R.dimen.dimen_8px), -sumDimens(R.dimen.dimen_676px), -sumDimens(R.dimen.dimen_710px, R.dimen.dimen_17px), -sumDimens(R.dimen.dimen_710px, R.dimen.dimen_40px)},
                {-60, -45, -45, -45, -45, -60, -60, -60, -60, -60, -60, -60, -60, -60, -60, -60},
                {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0.8f, 0.5f, 0}
        };
        return keyframes;
    }

    /**
     * Style 3. Rotation runs -45, -60, then snaps to 0 at index 2, settles at -30, and is -45 from
     * index 6. Alpha ends at 0.3 rather than 0, so the view is still partly visible when the run
     * ends.
     */
    public final float[][] keyframes3() {
        float[][] keyframes = new float[][]{
                {0, -sumDimens(R.dimen.dimen_38px), -sumDimens(R.dimen.dimen_68px), -sumDimens(R.dimen.dimen_85px), -sumDimens(R.dimen.dimen_103px), -sumDimens(R.dimen.dimen_115px), -sumDimens(R.dimen.dimen_124px), -sumDimens(R.dimen.dimen_132px), -sumDimens(R.dimen.dimen_144px), -sumDimens(R.dimen.dimen_151px), -sumDimens(R.dimen.dimen_159px), -sumDimens(R.dimen.dimen_166px), -sumDimens(R.dimen.dimen_170px, R.dimen.dimen_3px), -sumDimens(R.dimen.dimen_182px), -sumDimens(R.dimen.dimen_172px), -sumDimens(R.dimen.dimen_165px)},
                {0, -sumDimens(R.dimen.dimen_34px), -sumDimens(R.dimen.dimen_60px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_112px), -sumDimens(R.dimen.dimen_163px), -sumDimens(R.dimen.dimen_220px), -sumDimens(R.dimen.dimen_272px, R.dimen.dimen_6px), -sumDimens(R.dimen.dimen_340px), -sumDimens(R.dimen.dimen_390px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_464px), -sumDimens(R.dimen.dimen_512px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_576px), -sumDimens(R.dimen.dimen_622px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_670px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_710px, R.dimen.dimen_3px), -sumDimens(R.dimen.dimen_710px, R.dimen.dimen_23px)},
                {-45, -60, 0, -30, -30, -30, -45, -45, -45, -45, -45, -45, -45, -45, -45, -45},
                {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0.8f, 0.3f}
        };
        return keyframes;
    }

    /**
     * Style 4. Rotation goes -60, -45, holds 0 for indices 2 to 4, then stays at -60. Alpha fades
     * only over the last two intervals, to 0.8 and then 0.3. x holds between indices 7 and 8, 10
     * and 11, and 14 and 15.
     */
    public final float[][] keyframes4() {
        float[][] keyframes = new float[][]{
                {0, -sumDimens(R.dimen.dimen_17px), -sumDimens(R.dimen.dimen_30px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_59px), -sumDimens(R.dimen.dimen_77px), -sumDimens(R.dimen.dimen_96px), -sumDimens(R.dimen.dimen_105px), -sumDimens(R.dimen.dimen_104px), -sumDimens(R.dimen.dimen_104px), -sumDimens(R.dimen.dimen_99px), -sumDimens(R.dimen.dimen_95px), -sumDimens(R.dimen.dimen_95px), -sumDimens(R.dimen.dimen_102px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_128px), -sumDimens(R.dimen.dimen_140px), -sumDimens(R.dimen.dimen_140px)},
                {0, -sumDimens(R.dimen.dimen_20px), -sumDimens(R.dimen.dimen_59px), -sumDimens(R.dimen.dimen_105px), -sumDimens(R.dimen.dimen_150px, R.dimen.dimen_5px), -sumDimens(R.dimen.dimen_202px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_269px), -sumDimens(R.dimen.dimen_330px, R.dimen.dimen_3px), -sumDimens(R.dimen.dimen_387px, R.dimen.dimen_4px), -sumDimens(R.dimen.dimen_450px, R.dimen.dimen_3px), -sumDimens(R.dimen.dimen_510px, R.dimen.dimen_5px), -sumDimens(R.dimen.dimen_568px), -sumDimens(R.dimen.dimen_620px), -sumDimens(R.dimen.dimen_666px), -sumDimens(R.dimen.dimen_720px), -sumDimens(R.dimen.dimen_730px, R.dimen.dimen_20px)},
                {-60, -45, 0, 0, 0, -60, -60, -60, -60, -60, -60, -60, -60, -60, -60, -60},
                {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0.8f, 0.3f}
        };
        return keyframes;
    }


    /**
     * Style 5. Rotation moves -60, -50, then holds -45 from index 2. Alpha matches style 4 and
     * ends at 0.3. Only the last two x entries are equal, so sideways motion stops just for the
     * final interval.
     */
    public final float[][] keyframes5() {
        float[][] keyframes = new float[][]{
                {0, -sumDimens(R.dimen.dimen_65px), -sumDimens(R.dimen.dimen_86px), -sumDimens(R.dimen.dimen_104px), -sumDimens(R.dimen.dimen_127px), -sumDimens(R.dimen.dimen_140px, R.dimen.dimen_5px), -sumDimens(R.dimen.dimen_159px), -sumDimens(R.dimen.dimen_164px), -sumDimens(R.dimen.dimen_158px), -sumDimens(R.dimen.dimen_140px, R.dimen.dimen_5px), -sumDimens(R.dimen.dimen_136px), -sumDimens(R.dimen.dimen_142px), -sumDimens(R.dimen.dimen_151px), -sumDimens(R.dimen.dimen_159px), -sumDimens(R.dimen.dimen_172px), -sumDimens(R.dimen.dimen_172px)},
                {0, -sumDimens(R.dimen.dimen_25px), -sumDimens(R.dimen.dimen_50px, R.dimen.dimen_7px), -sumDimens(R.dimen.dimen_95px), -sumDimens(R.dimen.dimen_143px), -sumDimens(R.dimen.dimen_198px), -sumDimens(R.dimen.dimen_256px), -sumDimens(R.dimen.dimen_310px, R.dimen.dimen_3px), -sumDimens(R.dimen.dimen_380px), -sumDimens(R.dimen.dimen_440px), -sumDimens(R.dimen.dimen_500px), -sumDimens(R.dimen.dimen_557px), -sumDimens(R.dimen.dimen_610px, R.dimen.dimen_5px), -sumDimens(R.dimen.dimen_656px, R.dimen.dimen_4px), -sumDimens(R.dimen.dimen_690px, R.dimen.dimen_30px), -sumDimens(R.dimen.dimen_690px, R.dimen.dimen_50px)},
                {-60, -50, -45, -45, -45, -45, -45, -45, -45, -45, -45, -45, -45, -45, -45, -45},
                {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0.8f, 0.3f}
        };
        return keyframes;

    }

    // Sums the pixel sizes of the given dimension resources
    public final int sumDimens(int... resId) {
        // Adds the pixel size that GlobalApplication.getDimensionPixelSize2 reports for each id,
        // in order. With no ids the result is 0. With two ids whose sizes are 20 and 7 it is 27,
        // which the tables negate to -27. The int sum is widened to float when it is placed in a
        // keyframe row.
        int result = 0;
        for (int id : resId) {
            result += GlobalApplication.getDimensionPixelSize2(id);
        }
        return result;
    }
}
