/*
 * A focusable TextView that paints a state-driven focus drawable underneath its normal drawing,
 * taken from the AppIndicator focus attribute or a default tab indicator when inflated from XML.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui.drawable.StateDrawablePainter;
import app.common.util.DimenUtils;

import tv.fun.orange.commonres.R;

public class TabTextView extends TextView {

    public StateDrawablePainter mFocus;

    public TabTextView(Context context) {
        this(context, null);
    }

    public TabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built with the one-argument constructor, the view has no focus painter until
        // setFocusDrawable receives a drawable.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppIndicator);

            Drawable focus = a.getDrawable(R.styleable.AppIndicator_focus);
            if (focus != null){
                mFocus = new StateDrawablePainter(focus);
            }
            if (null == mFocus){
                mFocus = DimenUtils.getStateDrawablePainter(R.drawable.app_tab_indicator_bg);
            }
            a.recycle();
        }
        setFocusable(true);

    }

    public void setFocusDrawable(Drawable focus) {
        // A null drawable leaves the current painter in place rather than clearing it.
        if (focus != null) {
            mFocus = new StateDrawablePainter(focus);
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Painted first so the background and text cover it.
        if (mFocus != null) {
            mFocus.draw(canvas, this);
        }
        super.draw(canvas);
    }
}
