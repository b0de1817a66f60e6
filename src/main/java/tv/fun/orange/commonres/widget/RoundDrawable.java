/*
 * Extends GradientDrawable to round all corners, only the top ones or only the bottom ones, as
 * chosen by Type. With withGradient set, each draw also paints a vertical white-to-transparent
 * gradient over a four-sided shape on the left side. That shape is rebuilt whenever the bounds
 * change, so the gradient needs onBoundsChange to have run before the first draw.
 */
package tv.fun.orange.commonres.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

import app.core.GlobalApplication;

import tv.fun.orange.commonres.R;

public class RoundDrawable extends GradientDrawable {
    public Type type;
    public int cornerRadius;

    public Paint gradientPaint;
    public boolean withGradient;
    public Path path;
    public RectF bounds = new RectF();
    public int gradientStartColor;
    public int gradientEndColor;

    public RoundDrawable(Type type, int cornerRadius) {
        this(type, cornerRadius, false);
    }

    public RoundDrawable(Type type, int cornerRadius, boolean withGradient) {
        this.type = type;
        this.withGradient = withGradient;
        // A radius of zero or below falls back to the card_corner_radius dimension resource.
        if (cornerRadius <= 0) {
            this.cornerRadius = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.card_corner_radius);
        } else {
            this.cornerRadius = cornerRadius;
        }

        if (withGradient) {
            gradientPaint = new Paint();
            gradientPaint.setAntiAlias(true);
            // The gradient fades from a faint translucent white at the top to fully transparent at
            // the bottom.
            gradientStartColor = Color.parseColor("#19ffffff");
            gradientEndColor = Color.parseColor("#00ffffff");
        }

        // GradientDrawable reads the radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so TOP_CORNER zeroes the last four values and BOTTOM_CORNER the first four.
        switch (this.type) {
            case ALL_CORNER:
                setCornerRadii(new float[] {this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius});
                break;
            case TOP_CORNER:
                setCornerRadii(new float[] {this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, 0, 0, 0, 0});
                break;
            case BOTTOM_CORNER:
                setCornerRadii(new float[] {0, 0, 0, 0, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius});
                break;
        }
    }

    /**
     * A new vertical gradient across the bounds height is created on each call. It fills path,
     * which exists only after onBoundsChange has run with withGradient set.
     */
    public final void drawGradient(Canvas canvas) {
        LinearGradient gradient = new LinearGradient(0, 0, 0, bounds.height(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
        canvas.drawPath(path, gradientPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (withGradient) {
            drawGradient(canvas);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // The path is built from the origin with these points: a rounded top-left corner, the top
        // edge out to 80% of the width, a diagonal down to 20% of the width at the bottom, then a
        // rounded bottom-left corner. Example: width 100, height 50 and radius 8 run the top edge
        // to (80,0) and the diagonal to (20,50).
        if (withGradient) {
            this.bounds.set(bounds);
            path = new Path();
            path.moveTo(0, cornerRadius);
            path.arcTo(new RectF(0, 0, cornerRadius * 2, cornerRadius * 2), 180, 90);
            path.lineTo(this.bounds.width() * 0.8f, 0);
            path.lineTo(this.bounds.width() * 0.2f, this.bounds.height());
            path.lineTo(cornerRadius, this.bounds.height());
            path.arcTo(new RectF(0, this.bounds.height() - cornerRadius * 2, cornerRadius * 2, this.bounds.height()), 90, 90);
            path.lineTo(0, cornerRadius);
            path.close();
        }

    }

    public enum Type {
        ALL_CORNER,
        TOP_CORNER,
        BOTTOM_CORNER
        ;
    }
}
