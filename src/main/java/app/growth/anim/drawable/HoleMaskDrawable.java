/*
 * The constructor fixes the hole list and the clearing paint. Bounds changes are passed on to the
 * background, and draw paints it into an offscreen layer before erasing each hole. Alpha and
 * colour filter reach only the background, so the holes stay fully clear.
 */
package app.growth.anim.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a background drawable with transparent holes cut out of it, so the guide overlay shows
 * the views beneath the hole areas.
 */
public class HoleMaskDrawable extends Drawable {
    private final Drawable background;
    private final List<HoleArea> areas;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HoleMaskDrawable(Drawable background, List<HoleArea> areas) {
        this.background = background;
        // A null list becomes empty. A non-null list is kept by reference, so areas added to it
        // later appear at the next draw.
        this.areas = areas == null ? new ArrayList<HoleArea>() : areas;
        // CLEAR turns covered pixels transparent instead of painting over them.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (background != null) {
            background.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The layer confines the clearing to this drawable's own pixels; without it CLEAR would
        // also erase whatever the canvas already held beneath.
        int save = canvas.saveLayer(new RectF(getBounds()), null);
        if (background != null) {
            background.draw(canvas);
        }
        for (HoleArea area : areas) {
            canvas.drawRoundRect(area.rect, area.radius, area.radius, clearPaint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        if (background != null) {
            background.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (background != null) {
            background.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the holes let what lies beneath show through.
        return PixelFormat.TRANSLUCENT;
    }

    /** A rounded rectangle, in the drawable's coordinates, left transparent. */
    public static class HoleArea {
        public RectF rect;
        public float radius;

        public HoleArea(RectF rect, float radius) {
            this.rect = rect;
            this.radius = radius;
        }
    }
}
