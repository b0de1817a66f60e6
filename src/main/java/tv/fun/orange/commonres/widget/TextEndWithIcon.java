/*
 * A TextView that can show an animated icon after its text by appending one space and covering it
 * with an ImageSpan that holds an AnimationDrawable. Each setText overload caches the text and
 * drawable and builds the spanned string but shows only plain text; showIconAnim swaps in the
 * spanned string and starts the animation, and hideIconAnim reverses that. The view acts as the
 * drawable's callback, posting frame runnables on its own Handler and forcing a redraw on each
 * frame change.
 */
package tv.fun.orange.commonres.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextEndWithIcon extends TextView implements Drawable.Callback {
    public static final String TAG = "ImageSpanAnimText";
    // 文本后追加一个空格, 用图标替换该空格
    public SpannableString mTxtSpannable;
    /**
     * Runs the animation's frame runnables on the thread that creates the view.
     */
    public Handler mHandler = new Handler();
    public AnimationDrawable preAnimDrawable;
    public int preAnimId;
    public String preText;

    public TextEndWithIcon(Context context) {
        this(context, null);
    }

    public TextEndWithIcon(Context context, @Nullable AttributeSet attrs) {
        // The three-argument constructor is called with the theme's text view style attribute.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextEndWithIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Skips all work when both the text and the resource id match the last call. The resource must
     * be an animation-list, since the drawable is cast to AnimationDrawable.
     */
    public void setText(String text, int animId) {
        if (!TextUtils.equals(text, preText) || animId != preAnimId) {
            //如果当前text或图标改变
            preText = text;
            preAnimId = animId;

            preAnimDrawable = (AnimationDrawable) getResources().getDrawable(animId);

            // An ImageSpan measures with the drawable's bounds, so they are set to the intrinsic
            // size before the span is built.
            preAnimDrawable.setBounds(0, 0, preAnimDrawable.getIntrinsicWidth(), preAnimDrawable.getIntrinsicHeight());

            final SpannableString spannableString = new SpannableString(text + " ");
            final int end = spannableString.length();

            final ImageSpan imageSpan = new ImageSpan(preAnimDrawable, ImageSpan.ALIGN_BASELINE);
            // Example: text "Play" gives "Play " of length 5, so the span covers index 4 to 5, the
            // added space.
            spannableString.setSpan(imageSpan, end - 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTxtSpannable = spannableString;

            // Shows the text without the icon; the span waits in mTxtSpannable until showIconAnim.
            super.setText(preText);
        }
    }

    /**
     * Same as the overload above, but compares drawable identity and uses a drawable the caller
     * supplies.
     */
    public void setText(String text, AnimationDrawable animDrawable) {
        if (!TextUtils.equals(text, preText) || animDrawable != preAnimDrawable) {
            //如果当前text或图标改变
            preText = text;
            preAnimDrawable = animDrawable;

            preAnimDrawable.setBounds(0, 0, preAnimDrawable.getIntrinsicWidth(), preAnimDrawable.getIntrinsicHeight());

            final SpannableString spannableString = new SpannableString(text + " ");
            final int end = spannableString.length();

            final ImageSpan imageSpan = new ImageSpan(preAnimDrawable, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(imageSpan, end - 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTxtSpannable = spannableString;

            super.setText(preText);
        }
    }


    /**
     * Needs one of the setText overloads to have run first, because it uses mTxtSpannable and
     * preAnimDrawable. The callback is set before start so the first frame is scheduled through
     * this view.
     */
    public void showIconAnim() {
        setText(mTxtSpannable);
        preAnimDrawable.setCallback(this);
        preAnimDrawable.start();
    }

    public void hideIconAnim() {
        // Stopping and clearing the callback before restoring plain text keeps further frames from
        // being posted to this view.
        preAnimDrawable.stop();
        preAnimDrawable.setCallback(null);
        setText(preText);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (preAnimDrawable != null && preAnimDrawable.isRunning()) {
            preAnimDrawable.stop();
            preAnimDrawable.setCallback(null);
        }
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        if (who instanceof AnimationDrawable) {
            // Re-running layout with the current bounds and then invalidating makes the text
            // redraw so the span shows the new frame.
            super.layout(getLeft(), getTop(), getRight(), getBottom());
            invalidate();
        } else {
            super.invalidateDrawable(who);
        }
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        if (who == null || what == null) return;
        // when is an uptime value, matching postAtTime, so each frame runs at the time the
        // drawable asks for.
        mHandler.postAtTime(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        if (who == null || what == null) return;
        mHandler.removeCallbacks(what);
    }

    @Override
    public boolean verifyDrawable(@NonNull Drawable who) {
        // Accepting any AnimationDrawable lets frame invalidations from the spanned icon reach
        // this view.
        return super.verifyDrawable(who) || who instanceof AnimationDrawable;
    }
}
