/*
 * Draws a frame-by-frame animation as a Drawable, taking frames either from an array of drawable
 * resource ids or from a list of image file paths. A ValueAnimator built in the constructors
 * counts linearly through the frame indices over the given duration. Each update stores the index
 * and invalidates, and draw then loads that frame's bitmap, scales it to the fixed width and
 * height when the sizes differ, and paints it at the origin. start attaches the listeners and runs
 * the animator, stop ends it and detaches them, and the running flag follows the animator's start,
 * end and cancel callbacks.
 */
package tv.fun.orange.common.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import java.util.List;

import tv.fun.orange.common.utils.BitMapUtil;

public class FrameAnimation extends Drawable implements Animatable {
    /**
     * Source kinds kept in sourceType; draw chooses how to load a frame from it.
     */
    public final static int FROM_RES = 1;
    public final static int FROM_FILE = 2;

    /**
     * Equal to ValueAnimator's infinite repeat value, so the default repeatCount loops until
     * stopped.
     */
    public final static int INFINITE = -1;

    public int sourceType;
    public List<String> filePaths;
    public int[] resourceIds;
    public int width, height;
    public Paint paint;
    /**
     * Written by the animator; draw reduces it modulo the frame count before indexing.
     */
    public int currentFrame;
    public OnFrameAnimListener listener;
    public ValueAnimator animator;
    /**
     * Milliseconds for one pass through all frames; the constructors overwrite this default.
     */
    public long duration = 500;
    public boolean running;
    public ValueAnimator.AnimatorUpdateListener updateListener;
    public Animator.AnimatorListener animatorListener;
    public int repeatCount = INFINITE;
    public Resources resources;

    public interface OnFrameAnimListener {
        void onStart();

        void onEnd();
    }

    /**
     * Resources must be non-null here, since draw loads nothing when it is null.
     */
    public FrameAnimation(long duration, int[] resourceList, int repeatCount, int width, int height, Resources resources, OnFrameAnimListener listener) {
        this.resourceIds = resourceList;
        this.resources = resources;
        this.sourceType = FROM_RES;
        initParams(duration, repeatCount, width, height, listener);
    }

    /**
     * File-backed frames are decoded from disk again on every draw.
     */
    public FrameAnimation(long duration, List<String> filePaths, int repeatCount, int width, int height, OnFrameAnimListener listener) {
        this.filePaths = filePaths;
        this.sourceType = FROM_FILE;
        initParams(duration, repeatCount, width, height, listener);
    }

    /**
     * The frame source must already be assigned before this runs, because initAnimator sizes its
     * range from getFrameCount.
     */
    public final void initParams(long duration, int repeatCount, int width, int height, OnFrameAnimListener listener) {
        this.duration = duration;
        this.listener = listener;
        this.repeatCount = repeatCount;
        this.width = width;
        this.height = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        initAnimator();
    }

    @TargetApi(11)
    public final void initAnimator() {
        // With no frames the animator stays null, which turns start and stop into no-ops and makes
        // isRunning return false.
        if (getFrameCount() <= 0) return;

        // With a single argument the animator counts up to that end value; for 5 frames the values
        // reach 4, the last valid index.
        animator = ValueAnimator.ofInt(getFrameCount() - 1);
        animator.setInterpolator(new LinearInterpolator());
        // RESTART makes each repeat begin again at frame 0 instead of playing backwards.
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(duration);

        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setCurrentFrame((int) valueAnimator.getAnimatedValue());
            }
        };

        animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                running = true;
                if (listener != null) listener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animators) {
                running = false;
                if (listener != null) listener.onEnd();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                running = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };
    }

    /**
     * Resource ids take precedence when both sources are set; 0 when neither is.
     */
    public int getFrameCount() {
        if (resourceIds != null) {
            return resourceIds.length;
        } else if (filePaths != null) {
            return filePaths.size();
        } else {
            return 0;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (resourceIds == null && filePaths == null) return;

        Bitmap bitmap = null;
        try {
            if (sourceType == FROM_RES) {
                // The drawable is cast to BitmapDrawable; any other drawable type throws, which
                // the catch below absorbs.
                if (resources != null)
                    bitmap = ((BitmapDrawable) resources.getDrawable(resourceIds[currentFrame % resourceIds.length])).getBitmap();
            } else if (sourceType == FROM_FILE) {
                bitmap = BitMapUtil.decodeFile(filePaths.get(currentFrame % filePaths.size()), true);
            }

            if (bitmap != null) {
                // A frame of another size is scaled into a temporary bitmap that is recycled right
                // after drawing; a 200x100 frame in a 100x50 drawable is halved.
                if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    canvas.drawBitmap(scaledBitmap, 0, 0, paint);
                    scaledBitmap.recycle();
                } else {
                    canvas.drawBitmap(bitmap, 0, 0, paint);
                }

                // Bitmaps decoded from files are owned by this drawable
                if (sourceType == FROM_FILE) {
                    bitmap.recycle();
                }
            }
        } catch (Exception e) {
            // A load or draw failure is printed and this frame is skipped; the next update tries
            // again.
            e.printStackTrace();
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Called on each animator update; invalidateSelf asks the host to redraw so draw shows the new
     * index.
     */
    public void setCurrentFrame(int frame) {
        currentFrame = frame;
        invalidateSelf();
    }

    /**
     * Listeners are added here and removed in stop, so start after stop does not register them
     * twice.
     */
    @TargetApi(14)
    public final void startAnimator() {
        if (animator != null) {
            animator.addUpdateListener(updateListener);
            animator.addListener(animatorListener);
            animator.start();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @TargetApi(14)
    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    /**
     * A started animator is left alone, so a repeated start does not jump back to frame 0.
     */
    @TargetApi(14)
    @Override
    public void start() {
        if (animator == null) return;

        if (animator.isStarted()) {
            return;
        }
        running = true;
        startAnimator();
        invalidateSelf();
    }

    /**
     * end() moves the animator to its final value and fires onAnimationEnd, so listener.onEnd runs
     * before the listeners are removed.
     */
    @TargetApi(14)
    @Override
    public void stop() {
        if (animator != null && animator.isStarted() && running) {
            running = false;
            animator.end();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
    }
}
