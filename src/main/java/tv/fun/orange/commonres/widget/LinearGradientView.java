/*
 * Fills its whole area with a three-colour linear gradient that runs top to bottom when
 * orientation is VERTICAL and left to right otherwise. The shader is rebuilt from the current
 * colours and size in onSizeChanged and in updateGradient. onDraw only paints the last shader
 * built, so setColors alone changes nothing on screen until one of those two rebuilds runs.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import tv.fun.orange.commonres.R;

/**
 * 渐变View
 * 通过设置颜色数组，orientation实现垂直和水平的线性渐变，仅提供view的background支持，不
 * 包含对drawable的绘制
 */

public class LinearGradientView extends View {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    // 绘制对象
    public Paint paint = new Paint();
    // 渐变
    public LinearGradient gradient;
    // 开始颜色
    public int startColor;
    // 结束颜色
    public int endColor;
    // 中间颜色
    public int midColor;
    // orientation水平或者垂直
    public int orientation;
    /**
     * Checked in onDraw; when false the gradient is not painted, but the shader is kept for when
     * it is turned back on.
     */
    public boolean enableGradient;

    public LinearGradientView(Context context) {
        this(context, null);
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearGradientView(Context context, int orientation) {
        this(context, null);
        // This runs before the view gets any size, so the first onSizeChanged already builds the
        // gradient along this orientation.
        this.orientation = orientation;
    }

    public LinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startColor = context.getResources().getColor(R.color.loading_bg_begin_color);
        // Start and end share one colour by default, so the default gradient runs from that colour
        // to the mid colour and back.
        endColor = startColor;
        midColor = context.getResources().getColor(R.color.loading_bg_mid_color);
        enableGradient = true;
    }

    public void setColors(int startColor, int midColor, int endColor) {
        this.startColor = startColor;
        this.midColor = midColor;
        this.endColor = endColor;
    }

    /**
     * 更新/设置渐变色
     *
     * @param startColor 渐变开始色
     * @param midColor   渐变中间色
     * @param endColor   渐变终止色
     * @param invalidate 未使用
     */
    public void updateGradient(int startColor, int midColor, int endColor, boolean invalidate) {
        setColors(startColor, midColor, endColor);

        // 根据新的渐变颜色重新构造渐变对象
        final float w = getWidth();
        // Uses the current width and height, so before layout this builds a zero-length gradient
        // until onSizeChanged replaces it; nothing here invalidates, so new colours appear on the
        // next draw.
        final float h = getHeight();

        if (orientation == VERTICAL) {
            // Null positions spread the three colours evenly, with the mid colour at the halfway
            // point; CLAMP extends the edge colours past the ends of the axis.
            gradient = new LinearGradient(0, 0, 0, h, new int[]{startColor, midColor, endColor}, null, Shader.TileMode.CLAMP);
        } else {
            gradient = new LinearGradient(0, 0, w, 0, new int[]{startColor, midColor, endColor}, null, Shader.TileMode.CLAMP);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradient != null && enableGradient) {
            final int w = getWidth();
            final int h = getHeight();

            paint.setShader(gradient);
            canvas.drawRect(0, 0, w, h, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final float vw = getMeasuredWidth();
        final float vh = getMeasuredHeight();

        if (orientation == VERTICAL) {
            gradient = new LinearGradient(0, 0, 0, vh, new int[]{startColor, midColor, endColor}, null, Shader.TileMode.CLAMP);
        } else {
            gradient = new LinearGradient(0, 0, vw, 0, new int[]{startColor, midColor, endColor}, null, Shader.TileMode.CLAMP);
        }
    }

    public void setEnableGradient(boolean enableGradient) {
        this.enableGradient = enableGradient;
    }
}
