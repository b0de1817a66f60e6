/*
 * Draws a row of filled dots, one per count, and paints the dot at focusIndex in the focus colour
 * over its normal dot. The dots are spaced by innerSpace, or by one radius when innerSpace is 0.
 * The indicator starts hidden and setCount shows it only for counts above one. onMeasure sizes it
 * to fit the row unless an AT_MOST limit is smaller.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import tv.fun.orange.commonres.R;

public class CycleIndicator extends View {
    /**
     * Defaults to 6 pixels when the attribute is missing. It stays 0 with the context-only
     * constructor, which makes onDraw draw nothing.
     */
    public int radius; //半径
    public int innerSpace; //间隔
    public int count;
    public int focusIndex;
    public Paint normalPaint;
    public Paint focusPaint;

    public CycleIndicator(Context context) {
        super(context, null);
    }

    public CycleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CycleIndicator);
            radius = array.getDimensionPixelSize(R.styleable.CycleIndicator_radius, 6);
            innerSpace = array.getDimensionPixelSize(R.styleable.CycleIndicator_innerSpace, 0);
            array.recycle();
        }
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setColor(getResources().getColor(R.color.white_alpha_30));
        focusPaint = new Paint();
        focusPaint.setAntiAlias(true);
        focusPaint.setStyle(Paint.Style.FILL);
        focusPaint.setColor(getResources().getColor(R.color.white_alpha_100));
        setVisibility(GONE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1 || radius <= 0 ) return;
        int startCenterX = getPaddingLeft() + radius;
        int centerY = getPaddingTop() + radius;
        int centerX = startCenterX;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(centerX, centerY, radius, normalPaint);
            int space = innerSpace;
            // 未设置间隔时，圆点之间留一个半径的间隔
            centerX += (space > 0) ? (space + (radius * 2)) : (3 * radius);
        }
        // Out-of-range indices are clamped and written back to focusIndex before the focus dot is
        // drawn.
        if (focusIndex < 0) {
            focusIndex = 0;
        }
        if (focusIndex >= count) {
            focusIndex = count - 1;
        }
        int space = innerSpace;
        // Uses the same step as the loop above, so the focus dot lands exactly on its normal dot.
        int focusOffset = (space > 0) ? focusIndex * (space + (radius * 2)) : radius * 3 * focusIndex;
        canvas.drawCircle(startCenterX + focusOffset, centerY, radius, focusPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (count <= 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 宽的测量，仅AT_MOST模式下受限于给定大小
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int widthTwo = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        if (count <= 0) {
            width = getPaddingLeft() + getPaddingRight();
        } else {
            // This matches the drawn row. Example: 3 dots with radius 6 and no innerSpace give 36
            // + 12 = 48 pixels plus horizontal padding. In any mode other than AT_MOST, the
            // computed width is used as it is.
            width = (innerSpace > 0) ? (getPaddingLeft() + getPaddingRight() + 2 * count * radius + (count - 1) * innerSpace) :
                    (getPaddingLeft() + getPaddingRight() + 2 * count * radius + (count - 1) * radius);
        }
        if (modeWidth == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthTwo);
        }

        // 高的测量
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int heightTwo = MeasureSpec.getSize(heightMeasureSpec);
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        if (modeHeight == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightTwo);
        }
        setMeasuredDimension(width, height);
    }

    public void setCount(int count) {
        Log.d("CycleIndicator", "setCount count:" + count);
        // An unchanged count returns early and skips the visibility and layout work.
        if (this.count == count) {
            return;
        }
        this.count = count;
        if (count <= 1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // The measured width depends on count, so the layout has to be redone.
            requestLayout();
        }
    }

    public void setFocusIndex(int index) {
        // Ignored while the indicator is hidden, so setCount must come before setFocusIndex.
        if (count <= 1) {
            return;
        }
        focusIndex = index;
        invalidate();
    }
}
