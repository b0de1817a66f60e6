/*
 * Draws its text centred vertically in the canvas by moving the canvas before the normal TextView
 * drawing.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 垂直居中的textView
 */

public class VerticalCenterTextView extends TextView {

    /** view对应的paint */
    public TextPaint mTextPaint;

    public VerticalCenterTextView(Context context) {
        this(context, null);
    }

    public VerticalCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint = getPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The centred baseline is (height - (descent + ascent)) / 2, with ascent negative; e.g.
        // height 60, ascent -30 and descent 8 give 41, and the canvas moves by 41 minus the normal
        // baseline.
        int translateY = (int) ((canvas.getHeight() -
                (mTextPaint.descent() + mTextPaint.ascent())) / 2);
        canvas.translate(0,translateY - getBaseline());
        super.onDraw(canvas);
    }
}
