/*
 * Adapts a time-based easing curve to Android's TypeEvaluator. evaluate turns the animator's
 * fraction into elapsed time and passes the begin value, the change and the duration to the
 * subclass's calculate.
 */
package tv.fun.orange.common.anim.bounce;

import android.animation.TypeEvaluator;

/**
 * An easing curve as an evaluator: the animator's fraction is turned into the elapsed time of a
 * run of the given duration and the curve gives the value from there.
 */
public abstract class BaseEasingMethod implements TypeEvaluator<Number> {
    public final float mDuration;

    public BaseEasingMethod(float duration) {
        mDuration = duration;
    }

    /** The value at currentTime of a change from beginValue by changeValue over duration. */
    public abstract Float calculate(float currentTime, float beginValue, float changeValue, float duration);

    @Override
    public final Float evaluate(float fraction, Number startValue, Number endValue) {
        final float begin = startValue.floatValue();
        // For example, duration 1000, fraction 0.25, start 10 and end 30 call calculate(250, 10,
        // 20, 1000).
        return calculate(mDuration * fraction, begin, endValue.floatValue() - begin, mDuration);
    }
}
