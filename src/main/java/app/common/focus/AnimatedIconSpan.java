/*
 * Shows an AnimatedIconDrawable inline in text and steps it through its frames on a timer. The
 * constructor starts a refresh chain. Each MSG_REFRESH_PLAYING_ICON message handled by IconHandler
 * calls nextFrame and schedules the next message one frame duration later. draw and getSize always
 * read the drawable's current frame. IconHandler holds the span only weakly, so once the span is
 * collected a pending message is dropped and the chain ends.
 */
package app.common.focus;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

import tv.fun.orange.commonres.widget.AnimatedIconDrawable;

public class AnimatedIconSpan extends DynamicDrawableSpan {
    public static final int MSG_REFRESH_PLAYING_ICON = 1000;
    public Drawable drawable;
    public IconHandler handler;

    public AnimatedIconSpan(Drawable drawable) {
        this.drawable = drawable;
        this.handler = new IconHandler(this);
        // The drawable must be an AnimatedIconDrawable, or this cast throws. IconHandler uses the
        // no-argument Handler constructor, so its messages run on the Looper of the thread that
        // builds the span.
        scheduleMessage(MSG_REFRESH_PLAYING_ICON, ((AnimatedIconDrawable) this.drawable).getFrameDuration());
    }

    /**
     * Removing MSG_REFRESH_PLAYING_ICON stops the frame loop, because only handleMessage schedules
     * the next refresh.
     */
    public void cancelMessage(int what) {
        if (this.handler != null && this.handler.hasMessages(what)) {
            this.handler.removeMessages(what);
        }
    }

    public void scheduleMessage(int what, long delayMillis) {
        if (this.handler != null) {
            // Clearing any pending message of the same kind first leaves at most one in the queue,
            // so repeated calls never start a second refresh chain.
            if (this.handler.hasMessages(what)) {
                this.handler.removeMessages(what);
            }
            this.handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The frame is read at draw time, so each redraw shows the frame the handler last advanced
        // to. save and restore keep the translation from shifting whatever is drawn after the
        // span.
        Drawable frame = getDrawable();
        canvas.save();
        // Centres the icon vertically between top and bottom; e.g. top 0, bottom 40,
        // icon height 20 gives a y offset of 10.
        canvas.translate(x, (float) ((((bottom - top) - frame.getBounds().bottom) / 2) + top));
        frame.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return ((AnimatedIconDrawable) this.drawable).getCurrentFrame();
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Rect bounds = getDrawable().getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            // Example: a line height of 40 and an icon height of 20 give an ascent and top of -20
            // and a descent and bottom of 0. The returned width is bounds.right, which equals the
            // icon width when its bounds start at 0.
            int lineHeight = paintMetrics.bottom - paintMetrics.top;
            int halfIconHeight = (bounds.bottom - bounds.top) / 2;
            int descent = halfIconHeight - (lineHeight / 4);
            fontMetricsInt.ascent = -(halfIconHeight + (lineHeight / 4));
            fontMetricsInt.top = -(halfIconHeight + (lineHeight / 4));
            fontMetricsInt.bottom = descent;
            fontMetricsInt.descent = descent;
        }
        return bounds.right;
    }

    /**
     * Gives the handler the wrapped AnimatedIconDrawable itself, not the current frame that
     * getDrawable returns.
     */
    public static Drawable drawableOf(AnimatedIconSpan animatedIconSpan) {
        return animatedIconSpan.drawable;
    }

    /**
     * Advances the icon frame and reschedules itself; holds the span weakly.
     */
    public static class IconHandler extends Handler {
        public WeakReference<AnimatedIconSpan> iconWeakRef;

        public IconHandler(AnimatedIconSpan animatedIconSpan) {
            this.iconWeakRef = new WeakReference<>(animatedIconSpan);
        }

        @Override
        public void handleMessage(Message message) {
            AnimatedIconSpan animatedIconSpan = this.iconWeakRef.get();
            if (animatedIconSpan != null) {
                if (message.what == MSG_REFRESH_PLAYING_ICON) {
                    ((AnimatedIconDrawable) AnimatedIconSpan.drawableOf(animatedIconSpan)).nextFrame();
                    animatedIconSpan.scheduleMessage(MSG_REFRESH_PLAYING_ICON, ((AnimatedIconDrawable) AnimatedIconSpan.drawableOf(animatedIconSpan)).getFrameDuration());
                }
                super.handleMessage(message);
            }
        }
    }
}
