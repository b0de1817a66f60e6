/*
 * Draws an inline image vertically centred in its text line. getSize reports the drawable's right
 * bound as the span width and reshapes the line's font metrics around the image height, and draw
 * shifts the canvas so the image sits midway between the line's top and bottom.
 */
package app.common.focus;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 居中的图标span
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // 获取当前上下文绘制的图标
        Drawable b = getDrawable();
        // Saving first lets restore undo the translate, so text drawn after the span keeps its own
        // position.
        canvas.save();

        // 自定义位置
        // 画布向下平移，使图标居中
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Example: image height 40 and font height 32 give top 12 and bottom 28, so ascent -28
            // and descent 12 span exactly the 40-pixel image; a null fm leaves the metrics
            // untouched.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }
}
