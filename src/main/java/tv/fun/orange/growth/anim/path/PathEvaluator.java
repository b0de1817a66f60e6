/*
 * Computes a point along one path segment for a ValueAnimator. Given the animation fraction, the
 * previous segment's end point as the start, and the target segment, it returns a new PathSegment
 * holding only the x and y at that fraction. Lines use linear interpolation, and curves use the
 * Bernstein forms of quadratic and cubic Bezier curves with the target's control points.
 */
package tv.fun.orange.growth.anim.path;

import android.animation.TypeEvaluator;
import android.os.Build;
import android.support.annotation.RequiresApi;

import growth.path.PathBuilder;
import growth.path.PathSegment;

import java.io.Serializable;

@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public class PathEvaluator   implements TypeEvaluator<PathSegment>,Serializable {


    public float mStartX;
    public float mStartY;

    /**
     * Start point used whenever the animator passes a null start value.
     */
    public PathEvaluator(float mStartX, float mStartY) {
        this.mStartX = mStartX;
        this.mStartY = mStartY;
    }

    @Override
    public PathSegment evaluate(float fraction, PathSegment startValue, PathSegment endValue) {

        // Defaults to the segment's end point, which is returned unchanged for any type other than
        // the three handled below.
        float x=endValue.getX();
        float y=endValue.getY();

        float startX = startValue == null ? mStartX : startValue.getX();
        float startY = startValue == null ? mStartY: startValue.getY();

        // segment type: 1 = line, 3 = cubic curve, 2 = quadratic curve
        if (PathBuilder.LINE == endValue.getType()) {
            x = startX + fraction * (endValue.getX() - startX);
            y = startY + fraction * (endValue.getY() - startY);
        } else if (PathBuilder.THIRD_BEZIER == endValue.getType()) {
            x = pow(1 - fraction, 3) * startX + 3 * pow(1 - fraction, 2) * fraction * endValue.getX1() +
                    3 * (1-fraction) * pow(fraction, 2) * endValue.getX2() + pow(fraction, 3) * endValue.getX();

            y = pow(1 - fraction, 3) * startY + 3 * pow(1 - fraction, 2) * fraction * endValue.getY1() +
                    3 * (1-fraction) * pow(fraction, 2) * endValue.getY2() + pow(fraction, 3) * endValue.getY();
        } else if (PathBuilder.SECOND_BEZIER == endValue.getType()) {
            // At fraction 0.5, this weights the start, control and end points by 0.25, 0.5 and
            // 0.25.
            x = pow(1 - fraction, 2) * startX + 2 * (1-fraction) * fraction * endValue.getX1() +
                    pow(fraction, 2) * endValue.getX();
            y = pow(1 - fraction, 2) * startY + 2 * (1-fraction) * fraction * endValue.getY1() +
                    pow(fraction, 2) * endValue.getY();
        }

        return new PathSegment(x,y);
    }

    /**
     * Raises value to a positive integer power by repeated multiplication; a dimen of 1 or less
     * returns value itself.
     */
    private float pow(float value,int dimen) {
        float powValue = value;
        for (int i=1;i<dimen;i++) {
            powValue *= value;
        }
        return powValue;
    }

}
