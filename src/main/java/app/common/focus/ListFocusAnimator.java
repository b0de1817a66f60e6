/*
 * Slides an ImageView from one focus position to another with a ValueAnimator. start() builds a
 * fresh animator on each call, using the duration and listener set beforehand, so setDuration and
 * setListener only affect later starts. cancelAnimation stops the latest animator and does nothing
 * before the first start.
 */
package app.common.focus;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ListFocusAnimator {
    public FocusPosition from;
    public FocusPosition to;
    public ImageView view;
    public ValueAnimator animator;
    public Animator.AnimatorListener listener;

    public long duration = 200;

    /**
     * from and to must be non-null, since both are logged through toString here.
     */
    public ListFocusAnimator(FocusPosition from, FocusPosition to, ImageView view) {
        this.from = from;
        this.to = to;
        this.view = view;
        Log.d("ListFocusAnimator", "CarouselListFocusAnimator from="+ from.toString() +",to=" + to.toString());
    }

    public void cancelAnimation() {
        if (null != animator)
            animator.cancel();
    }

    public void setListener(Animator.AnimatorListener listener) {
        this.listener = listener;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        animator = ValueAnimator.ofObject(new TypeEvaluator<FocusPosition>() {
            @Override
            public FocusPosition evaluate(float fraction, FocusPosition startValue, FocusPosition endValue) {
                // Linear interpolation of x and y only, keeping width and height from the start
                // value; e.g. x from 0 to 200 at fraction 0.25 gives 50.
                float curP = startValue.x + (endValue.x - startValue.x) * fraction;
                float curS = startValue.y + (endValue.y - startValue.y) * fraction;
                return new FocusPosition(curP, curS, startValue.width, startValue.height);
            }
        }, from, to);
        animator.setTarget(view);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                FocusPosition pos = (FocusPosition) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                view.setX(pos.x);
                view.setY(pos.y);
                // Setting the unchanged layout params again requests a new layout of the view.
                view.setLayoutParams(layoutParams);
            }
        });
        if (null != listener)
            animator.addListener(listener);
        animator.setDuration(duration);
        animator.start();
    }
}
