/*
 * Draws one drawable as a frame around a view, on the view's canvas. Both public draw methods go
 * through paint(), which sets the drawable's state, sizes it to the view grown by the padding read
 * at construction, and draws it. The painter holds no state beyond the drawable and that padding.
 */
package app.ui.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Paints a state drawable (a focus frame) around a view: the drawable takes the view's state and
 * is laid around the view's bounds, outset by the drawable's own padding.
 */
public class StateDrawablePainter {
    private static final int[] FOCUSED_STATE = {android.R.attr.state_focused};

    public final Drawable mDrawable;
    /**
     * Read once in the constructor; later changes to the drawable's padding are not picked up.
     */
    public final Rect mPadding = new Rect();

    public StateDrawablePainter(Drawable drawable) {
        mDrawable = drawable;
        if (drawable != null) {
            drawable.getPadding(mPadding);
        }
    }

    public StateDrawablePainter(Resources res, int id) {
        this(res.getDrawable(id));
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    /** Draws the frame in the view's own drawable state (shown while the view is focused). */
    public void draw(Canvas canvas, View view) {
        paint(canvas, view, view.getDrawableState());
    }

    /** Draws the frame around the view while focus is anywhere inside it (a list). */
    public void drawBounds(Canvas canvas, View view) {
        // hasFocus() is true when the view or any of its descendants holds focus, so the frame
        // shows as focused while focus is on a child.
        paint(canvas, view, view.hasFocus() ? FOCUSED_STATE : view.getDrawableState());
    }

    private void paint(Canvas canvas, View view, int[] state) {
        if (mDrawable == null) {
            return;
        }
        mDrawable.setState(state);
        // Offset by the scroll because the canvas a view draws on is translated by it, which keeps
        // the frame over the visible area.
        final int left = view.getScrollX();
        final int top = view.getScrollY();
        // A 200 by 100 view with padding 10 on each side and no scroll gets bounds (-10, -10, 210,
        // 110).
        mDrawable.setBounds(left - mPadding.left, top - mPadding.top,
                left + view.getWidth() + mPadding.right, top + view.getHeight() + mPadding.bottom);
        mDrawable.draw(canvas);
    }
}
