/*
 * Replaces a run of text with a badge: a rounded, filled background, an optional icon on the left,
 * and the text after it. The text layout calls getSize first, which stores the badge width in a
 * field and copies the font metrics. draw then uses that stored width for the background. Spacing
 * set by setSpacing and verticalOffset feed both steps.
 */
package app.common.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;
import android.util.Log;

public class HotIconSpan extends ReplacementSpan {

    public Context context;
    public Drawable icon;
    public int backgroundColor;
    public int textColor;
    public int textSize;
    public int cornerRadius;
    public int width;
    public Rect iconBounds;
    public int iconResId;

    //内边距
    public int padding;
    //图标内边距
    public int iconInset;
    //图标和文字间距
    public int iconGap;
    //整体垂直偏移
    public int verticalOffset;


    public HotIconSpan(Context context, int iconResId, int backgroundColor, int textColor, int textSize, int cornerRadius) {
        this.context = context;
        this.iconResId = iconResId;
        // The bounds are kept so draw and getSize can read the icon's size; with no icon,
        // iconBounds stays null and the text starts right after the inset.
        icon = loadIcon();
        if (icon != null) {
            iconBounds = icon.getBounds();
        }
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.cornerRadius = cornerRadius;
    }

    /**
     * Returns null for resource id 0 or when loading throws. A loaded icon is bounded to its
     * intrinsic size, which is what iconBounds later reports.
     */
    public Drawable loadIcon(){
        if (iconResId==0) {
            return null;
        }
        Drawable drawable=null;
        try {
            drawable = context.getResources().getDrawable(iconResId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } catch (Exception e){
            Log.e("OrangeHotSpan", "Unable to find resource: " + iconResId);
        }
        return drawable;
    }

    public void setSpacing(int padding, int iconInset, int iconGap) {
        this.padding = padding;
        this.iconInset = iconInset;
        this.iconGap = iconGap;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {

        float baseline = 0;
        x += padding;
        top += verticalOffset;

        if(textSize > 0) {
            paint.setTextSize(textSize);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Shift that centers the text's glyph box in the line. E.g. with y 40, metrics top -30
            // and bottom 8, the text middle is 29; with line top 0 and bottom 50, the line middle
            // is 25. So baseline is 4 and the text is drawn 4px higher.
            baseline = ((y + metrics.bottom + y + metrics.top) / 2 - (top + bottom) / 2);
        }

        int oldColor = paint.getColor();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);

        // A negative radius is replaced, permanently, by half the text height, giving pill-shaped
        // ends.
        if (cornerRadius < 0) cornerRadius = (int) (paint.descent() - paint.ascent()) / 2;
        RectF rect = new RectF(x, y + paint.ascent() - baseline, x + width - padding, y + paint.descent() - baseline);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        if (icon != null) {
            canvas.save();
            // Centers the icon vertically in the line box, which verticalOffset has already
            // shifted.
            int transY = top + (bottom - top - iconBounds.height()) / 2;//计算y方向的位移
            canvas.translate(x + iconInset, transY);//绘制图片位置
            icon.draw(canvas);
            canvas.restore();
        }

        if(textColor != 0) {
            paint.setColor(textColor);
        } else {
            paint.setColor(oldColor);
        }
        if (iconBounds != null) {
            canvas.drawText(text, start, end, x + iconInset + iconBounds.right + iconGap, y - baseline, paint);
        } else {
            canvas.drawText(text, start, end, x + iconInset, y - baseline, paint);
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        if (textSize > 0) {
            paint.setTextSize(textSize);
        }

        // E.g. padding 4, text 40 wide, inset 3, a 16px icon and gap 2 give 4 + 40 + 6 + 18 = 68.
        width = padding + (int) paint.measureText(text, start, end) + iconInset * 2;
        if (iconBounds != null)
            width += (iconBounds.width() + iconGap);

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Copying the paint's metrics, taken at textSize, sets the line height the badge gets.
        if (fm != null) {
            fm.top = fontMetricsInt.top;
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.bottom = fontMetricsInt.bottom;
        }

        return width;
    }
}
