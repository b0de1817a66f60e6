/*
 * Computes the bounce-out easing curve, moving the value from beginValue to beginValue plus
 * changeValue with three shrinking rebounds.
 */
package tv.fun.orange.common.anim.bounce;

public class BounceEaseOut extends BaseEasingMethod {
    public BounceEaseOut(final float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float currentTime, final float beginValue, final float changeValue,
                           final float duration)
    {
        // Time is normalized to t = currentTime / duration; at t = 1/2.75 this parabola reaches
        // exactly 1, the end value.
        if ((currentTime /= duration) < 0.363636363636) { // (1 / 2.75)
            return changeValue * (7.5625f * currentTime * currentTime) + beginValue;

        } else if (currentTime < 0.727272727272) { // (2 / 2.75)
            // Each later segment is the same parabola around its centre plus a rising floor; t =
            // 0.5 gives 7.5625 × 0.04545² + 0.75 = 0.765625 of changeValue.
            final float fraction = (currentTime - 0.545454545454f); // 1.5 / 2.75
            return changeValue * (7.5625f * fraction * fraction + 0.75f) + beginValue;

        } else if (currentTime < 0.909090909090) { // 2.5 / 2.75
            final float fraction = (currentTime - 0.818181818181f); // 2.25 / 2.75
            return changeValue * (7.5625f * fraction * fraction + 0.9375f) + beginValue;

        } else {
            // At t = 1 this gives 0.015625 + 0.984375 = 1, landing on the end value.
            final float fraction = (currentTime - 0.954545454545f); // 2.625 / 2.75
            return changeValue * (7.5625f * fraction * fraction + 0.984375f) + beginValue;
        }
    }
}
