/*
 * Draws a number string as a row of state-aware images, one per character: each digit maps to a
 * selector drawable and '.' maps to a dot drawable. setNumbers stores the string and requests
 * layout. onMeasure then rebuilds the drawable list and sums the width, drawableStateChanged
 * copies the view's state onto every drawable, and onDraw lays them out left to right at the
 * widths read from XML attributes.
 */
package tv.fun.orange.mediavip.pay.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.mediavip.R;

/**
 *
 * 自定义数字视图
 */
public class NumericView extends View {

    /**
     * Indexed by digit value, for example '7' - '0' gives 7.
     */
    public static final int[] NUMBER_DRAWABLES = {
            R.drawable.number_0_selector,
            R.drawable.number_1_selector,
            R.drawable.number_2_selector,
            R.drawable.number_3_selector,
            R.drawable.number_4_selector,
            R.drawable.number_5_selector,
            R.drawable.number_6_selector,
            R.drawable.number_7_selector,
            R.drawable.number_8_selector,
            R.drawable.number_9_selector
    };
    /**
     * Read once from XML attributes, each defaulting to 0; margin follows every glyph, including
     * the last one.
     */
    public final int margin;
    public final int dotWidth;
    public final int numberWidth;

    public String numbers;

    public final Rect bounds = new Rect();

    public final List<Drawable> drawables = new ArrayList<Drawable>();

    public NumericView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumericView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumericView);

        margin = a.getDimensionPixelOffset(R.styleable.NumericView_margin, 0);
        dotWidth = a.getDimensionPixelOffset(R.styleable.NumericView_dotWidth, 0);
        numberWidth = a.getDimensionPixelOffset(R.styleable.NumericView_numberWidth, 0);

        a.recycle();
    }

    @Override
    public void drawableStateChanged() {

        super.drawableStateChanged();

        int size = drawables.size();
        if (size > 0) {
            int[] state = getDrawableState();
            for (int i = 0; i < size; i++) {
                Drawable drawable = drawables.get(i);
                drawable.setState(state);
            }

            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        int size = drawables.size();
        if (size == 0) {
            return;
        }

        int offset = 0;
        bounds.set(0, 0, 0, getHeight());
        for (int i = 0; i < size; i++) {
            Drawable drawable = drawables.get(i);
            // Indexing into numbers here works because onMeasure built one drawable per character
            // of the same string.
            int width = numbers.charAt(i) == '.' ? dotWidth : numberWidth;

            bounds.left = offset;
            bounds.right = offset + width;
            drawable.setBounds(bounds);
            drawable.draw(canvas);

            // Example: numberWidth 20, dotWidth 8 and margin 2 place "9.9" at x 0, 22 and 32, and
            // onMeasure reports a width of 54.
            offset += width + margin;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        drawables.clear();

        // With no text the list stays cleared, so onDraw draws nothing.
        if (TextUtils.isEmpty(numbers)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        Resources res = getResources();

        int width = 0;

        int len = numbers.length();
        for (int i = 0; i < len; i++) {
            char c = numbers.charAt(i);

            int resId;
            if (c == '.') {
                resId = R.drawable.number_dot_selector;
                width += dotWidth + margin;
            } else {
                // Only digits and '.' are expected; any other character gives an index outside
                // NUMBER_DRAWABLES.
                resId = NUMBER_DRAWABLES[c - '0'];
                width += numberWidth + margin;
            }

            Drawable drawable = res.getDrawable(resId);
            drawables.add(drawable);
        }

        // Newly loaded drawables carry the default state, so the view's current state is applied
        // to them before they are drawn.
        drawableStateChanged();

        // Width ignores the width spec; height is the spec's size in any mode.
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
    }

    public final void setNumbers(String numbers) {
        if (!TextUtils.equals(this.numbers, numbers)) {
            this.numbers = numbers;
            requestLayout();
            invalidate();
        }
    }
}
