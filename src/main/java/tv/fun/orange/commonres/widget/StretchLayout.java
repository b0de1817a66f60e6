/*
 * A LinearLayout that animates its own width between two sizes as it gains and loses focus, can
 * slide its first child's left margin in step, and paints a state-driven focus drawable over its
 * children. The constructor reads the sizes from XML and, unless stretching is forbidden, builds
 * two 200 ms animators that both feed onAnimationUpdate, which writes the animated width into the
 * layout params and requests layout. Callers can also hide this layout from focus search in chosen
 * directions and be told when a search lands on another view.
 */
package tv.fun.orange.commonres.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.drawable.StateDrawablePainter;

import java.util.ArrayList;

import tv.fun.orange.commonres.R;

public class StretchLayout extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {
    public static final int DURATION = 200;
    /**
     * Width bounds in pixels for the stretch animation; both default to 10 when the attributes are
     * absent, so the animation then runs from 10 to 10.
     */
    public int minWidth;
    public int maxWidth;
    /**
     * Left-margin range for the first child; the margin is only interpolated when both values are
     * greater than zero.
     */
    public int minLeftMargin;
    public int maxLeftMargin;
    public boolean forbidStretch;

    /**
     * Created only when forbidStretch is false, so every use of them sits behind that check.
     */
    public ValueAnimator mZoomIn = null;
    public ValueAnimator mZoomOut = null;
    public StateDrawablePainter mFocusDrawable;
    /**
     * Directions in which addFocusables offers nothing, set through setBlockFocusInDirection; null
     * blocks none.
     */
    public int[] mBlockFocusInDirection;
    public TvFocusListener.OnFocusLostListener mOnFocusLostListener;

    public StretchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public StretchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StretchLayout);
        minWidth = a.getDimensionPixelSize(R.styleable.StretchLayout_android_minWidth, 10);
        maxWidth = a.getDimensionPixelSize(R.styleable.StretchLayout_android_maxWidth, 10);
        minLeftMargin = a.getDimensionPixelSize(R.styleable.StretchLayout_minLeftMargin, 0);
        maxLeftMargin = a.getDimensionPixelSize(R.styleable.StretchLayout_maxLeftMargin, 0);
        forbidStretch = a.getBoolean(R.styleable.StretchLayout_forbidStretch, false);
        Drawable focusDrawable = a.getDrawable(R.styleable.StretchLayout_focusDrawable);
        if (focusDrawable != null) {
            mFocusDrawable = new StateDrawablePainter(focusDrawable);
        } else {
            mFocusDrawable = null;
        }

        a.recycle();
        // The animators capture minWidth and maxWidth at creation, so changing those public fields
        // later does not retarget them.
        if (!forbidStretch) {
            mZoomIn = ValueAnimator.ofInt(minWidth, maxWidth).setDuration(DURATION);
            mZoomIn.addUpdateListener(this);

            mZoomOut = ValueAnimator.ofInt(maxWidth, minWidth).setDuration(DURATION);
            mZoomOut.addUpdateListener(this);
        }
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super.dispatchDraw so the focus drawable sits on top of the children.
        if (mFocusDrawable != null) {
            mFocusDrawable.draw(canvas, this);
        }
    }


    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // mZoomIn and mZoomOut are null when stretching is forbidden, so this return must come
        // before they are used.
        if (forbidStretch) {
            return;
        }
        if (gainFocus) {
            // Cancelling the opposite animator keeps two animators from writing the width at once;
            // the one started restarts from its fixed start value, not from the current width.
            mZoomOut.cancel();
            mZoomIn.start();
        } else {
            mZoomIn.cancel();
            mZoomOut.start();
        }
    }


    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // Returning without adding anything removes this layout and all its descendants from focus
        // search in a blocked direction.
        if (in(direction, mBlockFocusInDirection)) {
            return;
        }
        super.addFocusables(views, direction, focusableMode);
    }


    @Override
    public View focusSearch(int direction) {
        View view = super.focusSearch(direction);
        // Only a search that lands on some other view counts as losing focus; the listener's
        // returned view is ignored and the framework result is passed on unchanged.
        if (view != null && view != this) {
            if (mOnFocusLostListener != null) {
                mOnFocusLostListener.onFocusLost(direction);
            }
        }
        return view;
    }


    @Override
    public void setAlpha(float alpha) {
        // apply the alpha value to the first child instead of this view.
        View child = getChildAt(0);
        if (child != null) {
            child.setAlpha(alpha);
        }
    }


    public void setBlockFocusInDirection(int... direction) {
        mBlockFocusInDirection = direction;
    }


    public void setOnFocusLostListener(TvFocusListener.OnFocusLostListener listener) {
        this.mOnFocusLostListener = listener;
    }


    /**
     * Linear membership test; a null array matches nothing.
     */
    private boolean in(int direction, int[] keys) {
        if (keys != null) {
            for (int key : keys) {
                if (direction == key) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object v = animation.getAnimatedValue();
        if (v == null) {
            return;
        }

        Integer width = (Integer) v;
        // Changing the params object in place and then calling requestLayout is what applies the
        // new width.
        getLayoutParams().width = width;

        if (minLeftMargin > 0 && maxLeftMargin > 0) {
            View child = getChildAt(0);
            if (child != null) {
                // The first child must use margin-capable layout params, or this cast throws.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

                // interpolate the child's left margin along with the width
                int leftMargin;
                // The two end values are set exactly, which also keeps the division below from
                // running when minWidth equals maxWidth. Example: widths 100 to 300 and margins 10
                // to 50, width 200 gives 10 + 40 * 100 / 200 = 30.
                if (width == maxWidth) {
                    leftMargin = maxLeftMargin;
                } else if (width == minWidth) {
                    leftMargin = minLeftMargin;
                } else {
                    leftMargin = minLeftMargin + (maxLeftMargin - minLeftMargin) * (width - minWidth) / (maxWidth - minWidth);
                }

                lp.leftMargin = leftMargin;
            }
        }
        requestLayout();
    }


}
