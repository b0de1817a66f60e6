/*
 * Draws a wrapping list of pill-shaped tag labels and sizes itself to fit them. setLabels turns a
 * comma-separated string into '#'-wrapped labels and requests a new layout. onMeasure finds the
 * height by running the same left-to-right wrap that onDraw uses to place each label. drawLabel
 * fills a rounded rect and then centres the text through drawAlignedText and alignText. Sizes and
 * paint settings are read once from XML attributes in the constructor, and one shared paint draws
 * both fills and text.
 */
package tv.fun.orange.foods.wdiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import tv.fun.orange.R;

public class LabelView extends View {
    public final int labelMargin;
    /**
     * Padding inside each pill, in pixels: left and right widen the pill beyond the measured text,
     * and top and bottom add to labelHeight.
     */
    public final Rect labelPadding;
    // Only its length is used: it caps how many labels are shown
    public static final int[] colors = new int[]{-1749169, -15554204, -12682754, -7134977, -165068, -9878789};
    public final Paint textPaint;
    public final int textColor;
    public final RectF bounds;
    public final float labelHeight;
    /**
     * Null when there is nothing to show; setLabels leaves it null for a null or empty string.
     */
    public String[] labels;

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelView);

        // Every attribute defaults to 0 when absent, so an unstyled view gets a transparent text
        // color, zero text size, and no padding or margin.
        this.textColor = a.getColor(R.styleable.LabelView_android_textColor, 0);
        this.labelMargin = a.getDimensionPixelOffset(R.styleable.LabelView_labelMargin, 0);
        this.labelPadding = new Rect(a.getDimensionPixelOffset(R.styleable.LabelView_labelPaddingLeft, 0),
                a.getDimensionPixelOffset(R.styleable.LabelView_labelPaddingTop, 0),
                a.getDimensionPixelOffset(R.styleable.LabelView_labelPaddingRight, 0),
                a.getDimensionPixelOffset(R.styleable.LabelView_labelPaddingBottom, 0));

        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(a.getDimension(R.styleable.LabelView_android_textSize, 0.0f));

        // Called once all attributes are read; the array must not be used after this.
        a.recycle();
        this.bounds = new RectF();
        Paint.FontMetricsInt fm = this.textPaint.getFontMetricsInt();
        // For example, padding 4 top and 4 bottom with font metrics top -30 and bottom 8 gives 4 +
        // 38 + 4 = 46 pixels per row.
        this.labelHeight = this.labelPadding.top + (fm.bottom - fm.top) + this.labelPadding.bottom;
    }

    /**
     * Writes the x anchor into r.left and the baseline y into r.top, and returns the matching
     * Paint.Align. The low three bits of gravity pick horizontal placement (1 centre, 5 right,
     * otherwise left), and the bits in 112 pick vertical placement (16 centre, 80 bottom,
     * otherwise top), matching Android Gravity values.
     */
    public static Paint.Align alignText(Paint p, RectF r, float left, float top, float right, float bottom, int gravity) {
        Paint.Align align;
        switch (gravity & 7) {
            case 1:
                r.left = (left + right) * 0.5f;
                align = Paint.Align.CENTER;
                break;
            case 5:
                r.left = right;
                align = Paint.Align.RIGHT;
                break;
            default:
                r.left = left;
                align = Paint.Align.LEFT;
                break;
        }
        Paint.FontMetrics fm = new Paint.FontMetrics();
        p.getFontMetrics(fm);
        switch (gravity & 112) {
            case 16:
                // Centres the span from ascent to fm.bottom: with top 0, bottom 40, ascent -28 and
                // fm.bottom 8, the baseline is (40 - 8 + 28) / 2 = 30.
                r.top = ((((bottom + top) - fm.bottom) - fm.ascent) * 0.5f) ;
                break;
            case 80:
                r.top = bottom - fm.descent;
                break;
            default:
                // With top placement, the baseline sits one ascent below top, so the tallest
                // glyphs touch the top edge.
                r.top = top - fm.ascent;
                break;
        }
        return align;
    }

    /**
     * Returns the baseline it used; the paint's own alignment is saved and restored, so the
     * caller's paint is left as it was.
     */
    public static float drawAlignedText(Canvas canvas, Paint p, CharSequence text, int start, int end, float left, float top, float right, float bottom, int gravity) {
        Paint.Align a = p.getTextAlign();
        RectF bounds = new RectF();
        p.setTextAlign(alignText(p, bounds, left, top, right, bottom, gravity));
        canvas.drawText(text, start, end, bounds.left, bounds.top, p);
        p.setTextAlign(a);
        return bounds.top;
    }

    /**
     * Label count capped at the length of colors, six, and 0 when labels is null; onMeasure and
     * onDraw both use it, so they lay out the same labels.
     */
    private int getLabelSize() {
        return Math.min(this.labels == null ? 0 : this.labels.length, colors.length);
    }

    /**
     * Corner radius is half the pill's height, so both ends are fully round. The same paint fills
     * the background and draws the text, so its color must be switched between the two calls.
     */
    public final void drawLabel(Canvas canvas, String text, float x, float y, float width, int color) {
        this.bounds.set(x, y, x + width, y + this.labelHeight);
        this.textPaint.setColor(color);
        float radius = this.bounds.height() * 0.5f;
        canvas.drawRoundRect(this.bounds, radius, radius, this.textPaint);
        this.textPaint.setColor(this.textColor);
        // Gravity.CENTER sets both centre bits, so alignText centres the text horizontally and
        // vertically.
        drawAlignedText(canvas, this.textPaint, text, 0, text.length(), this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom, Gravity.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int labelSize = getLabelSize();
        if (labelSize != 0) {
            float availableWidth = (float) getWidth();
            float x = 0.0f;
            float y = 0.0f;
            // A label stays on the current row only if the remaining width is strictly greater
            // than its width; otherwise it starts a new row at x 0, one labelHeight plus
            // labelMargin lower.
            for (int i = 0; i < labelSize; i++) {
                String label = this.labels[i];
                float width = this.textPaint.measureText(label) + ((float) this.labelPadding.left) + ((float) this.labelPadding.right);
                int color = 819517656;
                // For example, in a 300-pixel view with margin 10, two labels 120 wide fit at x 0
                // and x 130, but a third at x 260 has only 40 left and wraps.
                if (availableWidth - x > width) {
                    drawLabel(canvas, label, x, y, width, color);
                    x = x + this.labelMargin + width;
                } else {
                    y += this.labelHeight + this.labelMargin;
                    drawLabel(canvas, label, 0.0f, y, width, color);
                    x = width + ((float) this.labelMargin);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent is used as given. Otherwise the height comes from the
        // same wrap that onDraw uses, while the width is always the spec size.
        if (MeasureSpec.getMode(heightMeasureSpec) == 1073741824) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int h;
        int labelSize = getLabelSize();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (labelSize == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        // Starts with one row and adds labelHeight plus labelMargin for each wrap, matching the y
        // steps in onDraw.
        int height = (int) this.labelHeight;
        int x = 0;
        int i = 0;
        while (i < labelSize) {
            String label = this.labels[i];
            int w = ((int) this.textPaint.measureText(label)) + this.labelPadding.left + this.labelPadding.right;
            if (width - x > w) {
                x += this.labelMargin + w;
                h = height;
            } else {
                height = (int) (((float) height) + (this.labelHeight + ((float) this.labelMargin)));
                x = w + this.labelMargin;
                h = height;
            }
            i++;
            height = h;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * "soup,fish" becomes "#soup#" and "#fish#". String.split drops trailing empty pieces, so
     * "a,b," yields two labels. Layout is requested because the measured height depends on the
     * labels, and invalidate redraws them.
     */
    public final void setLabels(String labels) {
        this.labels = null;
        if (!TextUtils.isEmpty(labels)) {
            this.labels = labels.split(",");
            for (int i = 0; i < this.labels.length; i++) {
                this.labels[i] = "#" + this.labels[i] + "#";
            }
        }
        requestLayout();
        invalidate();
    }
}
