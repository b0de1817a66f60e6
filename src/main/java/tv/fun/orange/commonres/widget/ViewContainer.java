/*
 * Shows a RelativeLayout whose children can fade to black, leaving only the focused descendant
 * visible ("sleep mode"). setSupportSleepMode must run first: it creates the black overlay
 * drawable and the 0-to-155 animator that the rest of the code uses. setSleepMode starts the fade,
 * and onAnimationUpdate raises the overlay's alpha and triggers redraws. dispatchDraw then paints
 * the overlay over all children and draws the focused view again on top. blockFocus and
 * enableFocus switch whether descendants can take focus at all.
 */
package tv.fun.orange.commonres.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * Container that can fade to black except for its focused descendant (sleep mode).
 * Sleep mode has to be enabled with {@link #setSupportSleepMode(boolean)} first.
 */
public class ViewContainer extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener{

    public static final String TAG = "ViewContainer";

    /**
     * Gates setSleepMode. Only setSupportSleepMode sets it to true, and that call also creates
     * mSleepBackground and mSleepAnimator.
     */
    public boolean mSupportSleepMode = false;
    public boolean mSleepMode = false;
    public ColorDrawable mSleepBackground;
    public ValueAnimator mSleepAnimator;

    public Rect mRect = new Rect();


    public ViewContainer(Context context) {
        this(context,null);
    }

    public ViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (mSupportSleepMode) {
            mSleepBackground = new ColorDrawable(0xff000000);
            mSleepAnimator = ValueAnimator.ofFloat(0, 155);
            mSleepAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Normal drawing only, unless sleep mode is on and the focus is inside this container.
        if (!mSleepMode || !hasFocus() || getFocusedChild() == null) return;

        // The overlay covers every child that was just drawn. The focused view is then drawn a
        // second time so that it alone shows through.
        mSleepBackground.draw(canvas);
        final View focused = getFocusedChild();
        if (focused.isFocused()) {
            drawChild(canvas, focused, 0);
        } else {
            // The focus is deeper than the direct child. drawChild applies the leaf's own
            // left/top, so the canvas is first moved to the origin of the leaf's parent within
            // this container.
            final View v = focused.findFocus();
            if (v != null) {
                canvas.save();
                mRect.set(0, 0, 0, 0);
                offsetDescendantParentRectToMyCoords(v, mRect);
                canvas.translate(mRect.left, mRect.top);
                drawChild(canvas, v, 0);
                canvas.restore();
            }
        }
    }

    /**
     * Adds to r the left/top, minus scroll, of each ancestor strictly between descendant and this
     * container. This gives the position of descendant's parent in this container's coordinates.
     * Example: a leaf inside a group at (100, 50) with scrollY 20, where the group is a direct
     * child: r becomes (100, 30), and the recursion stops because the group's parent is this.
     */
    private void offsetDescendantParentRectToMyCoords(View descendant, Rect r) {
        if (descendant == this) return;

        ViewParent theParent = descendant.getParent();
        if (theParent == null || !(theParent instanceof View) || theParent == this) {
            return;
        }

        View parent = (View) theParent;
        int scrollX = parent.getScrollX();
        int scrollY = parent.getScrollY();
        r.offset(parent.getLeft() - scrollX, parent.getTop() - scrollY);

        offsetDescendantParentRectToMyCoords(parent, r);
    }

    /**
     * block focus enter this container
     */
    public void blockFocus() {
        // With FOCUS_BLOCK_DESCENDANTS, no child of this container can take focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void enableFocus() {
        // Only undoes a block. Any other focusability setting is left unchanged.
        if (getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Animated values run from 0 to 155, so the overlay ends at alpha 155 of 255, roughly 60%
        // black.
        float value = (float) animation.getAnimatedValue();
        if (mSleepBackground != null) {
            mSleepBackground.setAlpha((int) value);
            invalidate();
        }
    }

    /**
     * toggle sleep mode
     */
    public void setSleepMode(boolean sleep) {
        // Without setSupportSleepMode(true) the drawable and animator do not exist, so the call
        // only logs a warning.
        if (!mSupportSleepMode) {
            Log.w(TAG, "this view container not support sleep mode!");
            return;
        }

        if (mSleepMode == sleep) {
            return;
        }

        mSleepMode = sleep;

        // Stops any running fade before a new one starts or the mode is left.
        mSleepAnimator.cancel();

        if (mSleepMode) {
            // The fade starts only if a descendant holds focus right now. The overlay bounds grow
            // by the layout margins so the margin area is darkened too. Example: margins 20 on
            // each side and width 1000 give left -20 and right 1040.
            if (hasFocus() && getFocusedChild() != null) {
                final ViewGroup.LayoutParams lp = getLayoutParams();
                int l = 0, t = 0, r = 0, b = 0;
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginlp = (MarginLayoutParams) lp;
                    l = marginlp.leftMargin;
                    r = marginlp.rightMargin;
                    t = marginlp.topMargin;
                    b = marginlp.bottomMargin;
                }
                mSleepBackground.setBounds(-l, -t, getWidth() + l + r, getHeight() + t + b);
                mSleepAnimator.addUpdateListener(this);
                mSleepAnimator.setDuration(2500).start();
            }
        } else {
            // Leaving sleep mode only redraws, and dispatchDraw then skips the overlay.
            invalidate();
        }

        Log.d(TAG, "setSleepMode:" + mSleepMode);
    }

    public void setSupportSleepMode(boolean supportSleepMode) {
        // Acts only on the first call with true. Passing false, or calling again, changes nothing.
        if (supportSleepMode && mSleepBackground == null) {
            this.mSupportSleepMode = true;
            mSleepBackground = new ColorDrawable(0xff000000);
            mSleepAnimator = ValueAnimator.ofFloat(0, 155);
            mSleepAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
}
