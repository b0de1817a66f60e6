/*
 * Spawns a heart image at the bottom centre of this layout on each addHeart call, flies it upward
 * along a random cubic Bézier curve while fading it out, then removes it. init loads the drawable
 * once and builds one LayoutParams shared by every heart, and onMeasure caches the layout size
 * that the start point and random control points depend on. Each heart runs a 500 ms scale-up
 * followed by a 2000 ms curve animation; an update listener writes x, y and alpha each frame, and
 * an end listener detaches the view.
 */
package tv.fun.orange.commonres.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

import tv.fun.orange.commonres.R;

public class LikeStar extends RelativeLayout{
    /**
     * Shared by every heart child: it sizes the child to the drawable and pins it bottom-centre,
     * which is only its place until the curve animator starts setting x and y.
     */
    public RelativeLayout.LayoutParams lp; //LayoutParams
    /**
     * Both sizes are refreshed on each measure pass and stay zero until the first one, so a heart
     * added before layout gets its start and control points from a zero size.
     */
    public int mHeight;// 本view的高
    public int mWidth;// 本view的宽
    public int dWidth;//图片宽
    public int dHeight;//图片高
    public Drawable mStarDrawable;// 爱心的drawable
    public Interpolator line = new LinearInterpolator();// 线性插值器
    public Random random = new Random();

    public LikeStar(Context context) {
        this(context, null);
    }

    public LikeStar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeStar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    private void init(Context context) {
        // This one Drawable instance is set on every heart ImageView that addHeart creates.
        mStarDrawable = getResources().getDrawable(R.drawable.heart_red);
        dHeight = mStarDrawable.getIntrinsicHeight();
        dWidth = mStarDrawable.getIntrinsicWidth();
        lp = new RelativeLayout.LayoutParams(dWidth, dHeight);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    }

    // 画一颗心
    public void addHeart() {
        // Each call adds a new child, so rapid calls stack several hearts at once, and each is
        // removed only when its own animation ends.
        ImageView child = new ImageView(getContext());
        child.setImageDrawable(mStarDrawable);
        child.setLayoutParams(lp);
        addView(child);
        // 获取动画
        Animator animator = getAnimator(child);
        //给动画设置监听器，当动画结束之后，将爱心view删除
        animator.addListener(new RemoveViewListener(child));
        animator.start();
    }

    private Animator getAnimator(View target) {
        AnimatorSet set = getEnterAnimtor(target);
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(target);
        AnimatorSet finalSet = new AnimatorSet();
        // 将进入动画和bezier动画设置进集合
        finalSet.playSequentially(set);
        // The curve animator starts only after the enter set ends, so the heart scales up in place
        // for 500 ms before it moves; the linear interpolator set below applies to the child
        // animations.
        finalSet.playSequentially(set, bezierValueAnimator);
        finalSet.setInterpolator(line);
        finalSet.setTarget(target);
        return finalSet;
    }

    // 设置贝塞尔动画
    private ValueAnimator getBezierValueAnimator(View target) {

        // 初始化一个BezierEvaluator(数值过渡器)
        BezierEvaluator evaluator = new BezierEvaluator(getPointF(), getPointF());
        // 传入了起点和终点的坐标值，起点位于底部正中心
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, new PointF((mWidth - dWidth) / 2, mHeight - dHeight - 20), new PointF(random.nextInt(Math.max(getWidth(), 1)), 0));
        // The start is the bottom centre: for a 400x600 layout and a 40x40 heart it is
        // ((400-40)/2, 600-40-20) = (180, 540). The end is a random x in [0, width) at y 0, and
        // Math.max keeps nextInt from getting zero before layout.
        animator.addUpdateListener(new PositionUpdateListener(target));
        animator.setTarget(target);
        // Because alpha is 1 minus the animated fraction, the heart becomes fully transparent just
        // as it reaches the end point.
        animator.setDuration(2000);
        return animator;
    }

    // 因为属性动画不能操作单个属性（这里指view的x、y变为二维曲线），写了一个属性数值更新监听器
    public class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public View view;

        public PositionUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            //根据贝塞尔曲线的特点，知道不同时间动画所处的位置
            PointF point = (PointF) animation.getAnimatedValue();
            // setX and setY adjust the translation so the view's visual position equals the curve
            // point, wherever the layout rules placed it.
            view.setX(point.x);
            view.setY(point.y);
            //更改爱心view的透明度，透明度变化区间：[1, 0]
            view.setAlpha(1 - animation.getAnimatedFraction());
        }
    }

    //进入动画
    private AnimatorSet getEnterAnimtor(View target) {
        // Both animators scale, on X and on Y, from 0.2 to 1; nothing changes alpha in this phase,
        // so the heart is fully opaque when the curve begins.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scale = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f);
        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(500);
        enter.setInterpolator(new LinearInterpolator());
        enter.playTogether(alpha, scale);
        enter.setTarget(target);
        return enter;
    }

    //三阶贝塞尔曲线估值器
    public class BezierEvaluator implements TypeEvaluator<PointF> {

        /**
         * The two inner control points, picked at random per heart by getPointF; the start and end
         * points come from the animator's values.
         */
        public PointF pointF1;
        public PointF pointF2;

        public BezierEvaluator(PointF pointF1, PointF pointF2) {
            this.pointF1 = pointF1;
            this.pointF2 = pointF2;
        }

        @Override
        public PointF evaluate(float time, PointF startValue,
                               PointF endValue) {
            // B(t) = (1-t)^3 P0 + 3(1-t)^2 t P1 + 3(1-t) t^2 P2 + t^3 P3, so t=0 gives the start
            // exactly and t=1 the end; at t=0.5 the weights are 0.125, 0.375, 0.375, 0.125.
            float timeLeft = 1.0f - time;
            PointF point = new PointF();//结果
            PointF point0 = startValue;//起点
            PointF point3 = endValue;//终点

            // 这里是xy轴三阶贝塞尔的公式
            point.x = timeLeft * timeLeft * timeLeft * (point0.x)
                    + 3 * timeLeft * timeLeft * time * (pointF1.x)
                    + 3 * timeLeft * time * time * (pointF2.x)
                    + time * time * time * (point3.x);

            point.y = timeLeft * timeLeft * timeLeft * (point0.y)
                    + 3 * timeLeft * timeLeft * time * (pointF1.y)
                    + 3 * timeLeft * time * time * (pointF2.y)
                    + time * time * time * (point3.y);

            return point;
        }
    }

    // 根据view的宽高，来得到一个浮点型的坐标
    private PointF getPointF () {
        PointF pointF = new PointF();
        // x falls in [0, mWidth) and y in [0, mHeight/4); for a 600 px tall layout both control
        // points sit above y=150, in the top quarter.
        pointF.x = (float) (Math.random()*mWidth);
        pointF.y = (float) ((Math.random()*mHeight) / 4.0);
        return pointF;
    }

    //监听器
    public class RemoveViewListener extends AnimatorListenerAdapter {
        public View view;
        public RemoveViewListener (View view) {
            this.view = view;
        }
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // removeView is the enclosing LikeStar's method; onAnimationEnd also follows a cancel,
            // so a cancelled heart is detached as well.
            removeView(view);
        }
    }

}
