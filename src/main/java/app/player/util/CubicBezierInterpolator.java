/*
 * Builds an Interpolator from a cubic Bézier curve that runs from (0,0) to (1,1) through two
 * control points. The constructor samples the curve once into x and y tables at even steps of arc
 * length. getInterpolation then binary-searches the x table for the two samples around the input
 * and interpolates linearly between their y values.
 */
package app.player.util;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {
    public final float[] xValues;
    public final float[] yValues;

    public CubicBezierInterpolator(float cx1, float cy1, float cx2, float cy2){
        this(createPath(cx1, cy1, cx2, cy2));
    }

    public static Path createPath(float cx1, float cy1, float cx2, float cy2){
        Path path = new Path();
        path.moveTo(0, 0);
        path.cubicTo(cx1, cy1, cx2, cy2, 1, 1);
        return path;
    }

    //单位长度
    private static final float PRECISION = 0.002f;
    public CubicBezierInterpolator(Path path){
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();
        // Takes one sample per 0.002 of path length, plus the end point. For example, a length of
        // 1.5 gives 751 samples, and i/(length-1) runs from 0 to 1 so both ends of the curve are
        // included.
        int length = (int) (pathLength / PRECISION) + 1;
        xValues = new float[length];
        yValues = new float[length];
        float[] point = new float[2];
        for(int i=0; i < length; i++){
            pathMeasure.getPosTan(pathLength * i / (length-1f), point, null);
            xValues[i] = point[0];
            yValues[i] = point[1];
        }
    }

    @Override
    public float getInterpolation(float input) {
        // Inputs outside 0..1 are clamped to the curve's end points.
        if(input <= 0) return 0;
        if(input >= 1f) return 1f;
        int startIndex = 0;
        int endIndex = xValues.length - 1;
        // Assumes x never decreases along the samples, which holds when both control-point x
        // values lie in 0..1. The loop keeps the input between xValues[start] and xValues[end].
        while (endIndex - startIndex > 1){
            int midIndex = (startIndex + endIndex) / 2;
            if(input < xValues[midIndex]){
                endIndex = midIndex;
            }else{
                startIndex = midIndex;
            }
        }
        float factor = xValues[endIndex] - xValues[startIndex];
        // Two equal x samples would otherwise cause a division by zero.
        if(factor == 0){
            return yValues[startIndex];
        }
        float posInfactor = (input - xValues[startIndex]) / factor;
        return yValues[startIndex] + posInfactor * (yValues[endIndex] - yValues[startIndex]);
    }
}
