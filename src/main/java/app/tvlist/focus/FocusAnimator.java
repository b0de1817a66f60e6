/*
 * Moves a focus ImageView from one rectangle to another, and resizes it when the sizes differ. The
 * constructor records the two Bounds and whether the size differs. start builds a ValueAnimator
 * over Bounds with its own exponential ease-out evaluator. On each frame it applies x and y
 * through setX/setY, and width and height through the layout params only when the size changed.
 * setListener and setDuration take effect only if called before start. Until start has created the
 * animator, cancel does nothing and isRunning returns false.
 */
package app.tvlist.focus;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Title: 聚焦动画类
 * <p>
 */
public class FocusAnimator {
    /**
     * Optional; passed to addListener when start runs if non-null, so set it before calling start.
     */
    public Animator.AnimatorListener listener;
    public ValueAnimator animator;
    public Bounds from, to;
    public ImageView view;
    public long duration = 500;
    public boolean sizeChanged;

    /**
     * from and to must be non-null because their toString is called here. sizeChanged is decided
     * once, so later changes to the public from/to fields do not update it.
     */
    public FocusAnimator (Bounds from, Bounds to, ImageView view) {
        this.from = from;
        this.to = to;
        this.view = view;
        Log.d("TVListFocusAnimator", "TVListFocusAnimator from=" + from.toString() + ",to=" + to.toString());
        if (from.width != to.width || from.height != to.height) {
            sizeChanged = true;
        } else {
            sizeChanged = false;
        }
        Log.d("TVListFocusAnimator", "TVListFocusAnimator mSizeChanged=" + sizeChanged);
    }

    /**
     * 设置动画监听器
     * @param listener 监听器
     */
    public void setListener(Animator.AnimatorListener listener) {
        this.listener = listener;
    }

    /**
     * 设置动画持续时间
     * @param duration 持续时间
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 启动动画
     */
    public void start() {
        // Each call builds a new animator and replaces the field, so cancel and isRunning refer to
        // the latest one.
        animator = ValueAnimator.ofObject(new TypeEvaluator<Bounds>() {

            @Override
            public Bounds evaluate(float fraction, Bounds start, Bounds end) {
                //未使用插值器，这里自行换算为指数缓出
                float f = (float) (1 - Math.pow(2.0, -10.0F * fraction));

                float x = start.x + (end.x - start.x) * f;
                float y = start.y + (end.y - start.y) * f;
                int width = (int) (start.width + (end.width - start.width) * f);
                int height = (int) (start.height + (end.height - start.height) * f);
                return new Bounds(x, y, width, height);
            }
        }, from, to);

        animator.setTarget(view);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Bounds bounds = (Bounds) animation.getAnimatedValue();
                // The params are applied again on every frame, even when only the position moves.
                ViewGroup.LayoutParams params = getView(FocusAnimator.this).getLayoutParams();
                if (isSizeChanged(FocusAnimator.this)) {
                    params.width = bounds.width;
                    params.height = bounds.height;
                }
                getView(FocusAnimator.this).setX(bounds.x);
                getView(FocusAnimator.this).setY(bounds.y);
                getView(FocusAnimator.this).setLayoutParams(params);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(duration);

        animator.start();

    }

    /**
     * Static accessors the anonymous update listener uses to reach this instance's view and size
     * flag.
     */
    public static ImageView getView(FocusAnimator focusAnimator) {
        return focusAnimator.view;
    }

    public static boolean isSizeChanged(FocusAnimator focusAnimator) {
        return focusAnimator.sizeChanged;
    }

    /**
     * 取消动画
     */
    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * 是否正在运行
     * @return true-运行中，false-未运行
     */
    public boolean isRunning() {
        if (animator != null) {
            return animator.isRunning();
        }
        return false;
    }

    /**
     * 焦点边界外观
     */
    public static class Bounds {
        public int width; // 宽度
        public int height; // 高度
        public float x; // x坐标
        public float y; // y坐标

        /**
         * x and y go to View.setX/setY; width and height go into layout params, and only when the
         * two sizes differ.
         */
        public Bounds(float x, float y, int width, int height) {
            this.width = width;
            this.height = height;
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() {
            return "x:" + x + ",y:" + y + ",width:" + width + ",height:" + height;
        }
    }
}
