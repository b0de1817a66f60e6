/*
 * A TextView that paints a state-based focus frame behind its text and scales when its focus
 * changes. The frame and flags come from XML, falling back to the card selector when focus effects
 * are wanted. On a focus change it mirrors focus into the selected state, asks a BringtoFront
 * parent such as TvRecyclerView to draw it last, and runs the normal scale animation in or out.
 */
package tv.fun.orange.commonres.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.TextView;

import app.common.focus.ScaleAnimators;
import app.ui.drawable.StateDrawablePainter;
import app.common.util.DimenUtils;

import tv.fun.orange.commonres.R;

@SuppressLint("AppCompatCustomView")
public class TvTextView extends TextView {

    /**
     * Drawn whenever non-null, whatever mNeedFocus says; mNeedFocus only decides the constructor
     * fallback.
     */
    public StateDrawablePainter mFocus;
    public boolean mNeedScale = true; //是否需要放大
    public boolean mNeedFocus = true; //是否需要焦点特效
    public boolean mSelectWhenFocus = true;

    public TvTextView(Context context) {
        // With null attrs the XML block is skipped, so the default card selector is used.
        this(context, null);
    }

    public TvTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TvFocus);
            Drawable drawable = a.getDrawable(R.styleable.TvFocus_focus_src);
            if (drawable != null) {
                mFocus = new StateDrawablePainter(drawable);
            }
            mNeedScale = a.getBoolean(R.styleable.TvFocus_needscale, true);
            mNeedFocus = a.getBoolean(R.styleable.TvFocus_needfocus, true);
            mSelectWhenFocus = a.getBoolean(R.styleable.TvFocus_selectWhenFocus, true);
            a.recycle();
        }
        if (mNeedFocus) {
            if (mFocus == null) {
                mFocus = DimenUtils.getStateDrawable(R.drawable.tv_fun_card_selector);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (mFocus != null) {
            // The frame is drawn first and the text on top of it.
            mFocus.draw(canvas, this);
        }
        super.draw(canvas);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if(mSelectWhenFocus){
            setSelected(gainFocus);
        }

        if (gainFocus) {
            // Only on gain; TvRecyclerView keeps this view as its front view after focus leaves,
            // until another child claims the slot.
            ViewParent parent = getParent();
            if (parent != null && parent instanceof BringtoFront) {
                ((BringtoFront) parent).bringToFront(this);
            }
        }
        if (mNeedScale) {
            // Unlike TvRelativeLayout there is no delay: scaling starts at once on both gain and
            // loss.
            ScaleAnimators.scaleNormal(this, gainFocus);
        }
    }

    public void setFocus(StateDrawablePainter focus) {
        this.mFocus = focus;
    }

    public void setNeedScale(boolean needScale) {
        this.mNeedScale = needScale;
    }

    public void setSelectedWhenFocus(boolean selectedWhenFocus){
        this.mSelectWhenFocus = selectedWhenFocus;
    }
}
