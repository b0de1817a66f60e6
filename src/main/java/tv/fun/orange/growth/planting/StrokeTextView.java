/*
 * Draws its text twice to get an outlined look: a private TextView built from the same attributes
 * is switched to a 1px stroke paint with a matching glow and drawn before this view's own text.
 * Measure, layout and layout params are forwarded to that copy so it lines up, and its text is
 * synced from this view during onMeasure.
 */
package tv.fun.orange.growth.planting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.fun.orange.growth.R;

/**
 * 空心TextView
 */

public class StrokeTextView extends AppCompatTextView {

    /**
     * Never added to a parent; it is only measured, laid out and drawn by hand from this view's
     * callbacks.
     */
    public TextView mBorderText;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Building the copy from the same attrs and style gives it the same XML-defined font and
     * sizing; gravity is copied once here, so later setGravity calls are not mirrored.
     */
    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        mBorderText = new TextView(context, attrs, defStyleAttr);
        TextPaint tp = mBorderText.getPaint();
        tp.setStrokeWidth(1);
        tp.setStyle(Paint.Style.STROKE);
        mBorderText.setTextColor(getResources().getColor(R.color.textcolor_white_100));
        mBorderText.setShadowLayer(10,0,0,getResources().getColor(R.color.textcolor_white_100));
        mBorderText.setGravity(this.getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing the outline first puts the filled text from super.onDraw on top of it.
        if (mBorderText != null){
            mBorderText.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBorderText != null){
            mBorderText.layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // mBorderText is assigned only after the superclass constructor returns, so these null
        // checks cover any override reached during super construction.
        if (mBorderText == null){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            // The copy's text is refreshed only when it differs, and postInvalidate schedules a
            // redraw so the outline catches up; doing this before measuring keeps both views
            // measured with the same text.
            CharSequence csq = mBorderText.getText();
            if (csq == null || !csq.equals(this.getText())){
                mBorderText.setText(this.getText());
                postInvalidate();
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Given the same specs as this view so the outline wraps the text identically.
            mBorderText.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (mBorderText != null){
            mBorderText.setLayoutParams(params);
        }
    }
}
