/*
 * Loads a fixed set of frame drawables and draws whichever one currentIndex points at. Nothing
 * here schedules frames. The owner times calls to nextFrame, for example with getFrameDuration.
 * nextFrame advances the index, invalidates this drawable and calls the listener. Alpha and colour
 * filter are forwarded to every frame.
 */
package tv.fun.orange.commonres.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import app.core.GlobalApplication;

/**
 * An icon that steps through frames (drawable resources), one every frame duration; the owner
 * calls nextFrame() and is told through the listener to redraw.
 */
public class AnimatedIconDrawable extends Drawable {
    /** Told when the frame changed. */
    public interface UpdateListener {
        void update();
    }

    public final Drawable[] frames;
    public final int frameDuration;
    public final UpdateListener listener;
    public int currentIndex;

    public AnimatedIconDrawable(int[] frameResIds, int frameDuration, UpdateListener listener) {
        // A null resource array yields zero frames. The drawable then draws nothing, reports a
        // size of 0 and returns itself from getCurrentFrame.
        this.frames = new Drawable[frameResIds == null ? 0 : frameResIds.length];
        for (int i = 0; i < frames.length; i++) {
            Drawable frame = GlobalApplication.getApplication().getResources().getDrawable(frameResIds[i]);
            // Each frame is bounded at its own intrinsic size from the origin, so draw ignores
            // this drawable's later bounds.
            frame.setBounds(0, 0, frame.getIntrinsicWidth(), frame.getIntrinsicHeight());
            frames[i] = frame;
        }
        this.frameDuration = frameDuration;
        this.listener = listener;
        if (frames.length > 0) {
            // This drawable's bounds start as a copy of the first frame's bounds.
            setBounds(frames[0].getBounds());
        }
    }

    public int getFrameDuration() {
        return frameDuration;
    }

    public Drawable getCurrentFrame() {
        return frames.length == 0 ? this : frames[currentIndex];
    }

    /** Moves to the next frame (wrapping) and tells the listener. */
    public void nextFrame() {
        if (frames.length > 0) {
            // The index wraps: with 3 frames it goes 0, 1, 2, 0.
            currentIndex = (currentIndex + 1) % frames.length;
        }
        invalidateSelf();
        if (listener != null) {
            listener.update();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (frames.length > 0) {
            frames[currentIndex].draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // Size always comes from the first frame, even if later frames differ.
        return frames.length > 0 ? frames[0].getIntrinsicWidth() : 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return frames.length > 0 ? frames[0].getIntrinsicHeight() : 0;
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable frame : frames) {
            frame.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable frame : frames) {
            frame.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the frames contain.
        return PixelFormat.TRANSLUCENT;
    }
}
