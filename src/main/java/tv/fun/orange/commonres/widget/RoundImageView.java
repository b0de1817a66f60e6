/*
 * Clips the inherited FocusImageView drawing to a rounded rectangle the size of the view. The
 * radius defaults to the app corner radius, and setRadius redraws with a new one.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.common.util.DimenUtils;

/** A focus image view whose picture is clipped to rounded corners (the app's corner radius). */
public class RoundImageView extends FocusImageView {
    public float mRadius;
    /**
     * The path and rectangle are reused on every draw instead of being allocated per frame.
     */
    private final Path mClip = new Path();
    private final RectF mBounds = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = DimenUtils.getCornerRadius();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less skips clipping entirely.
        if (mRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        mBounds.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mBounds, mRadius, mRadius, Path.Direction.CW);
        // Saving and then restoring to that count keeps the clip from affecting anything drawn
        // after this view.
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
