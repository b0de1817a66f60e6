/*
 * Text view that sets new text and then tweens its text color between the font_color_alpha_60
 * color and white over 100 ms, reporting completion to an OnColorAnimFinishCall.
 * setTextWithColorAnim stores the type and callback, startAnim builds and runs a fresh
 * ObjectAnimator with this view as its listener, and onAnimationEnd passes the stored type back.
 * release cancels the running animator, which also reports through the same callback.
 */
package tv.fun.orange.media.wdiget;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import tv.fun.orange.R;

public class RetrieveFilterGradientTextView extends AppCompatTextView implements Animator.AnimatorListener {
    public static final String TAG = "FilterGradientTextView";

    /**
     * IN fades to white; any other nonzero type, OUT included, fades from white to the dimmed
     * color.
     */
    public static final int ANIM_TYPE_IN = 1;
    public static final int ANIM_TYPE_OUT = 2;

    public volatile boolean hasCallAnimEnd;

    public int animType;

    public OnColorAnimFinishCall onColorAnimFinishCall;

    public ObjectAnimator objectAnimator;

    public RetrieveFilterGradientTextView(Context context) {
        super(context);
    }

    public RetrieveFilterGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RetrieveFilterGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Cancelling routes through onAnimationCancel, so a registered callback still hears about the
     * stop.
     */
    public void release(){
        if (objectAnimator != null){
            objectAnimator.cancel();
        }
    }

    public void setOnColorAnimFinishCall(OnColorAnimFinishCall onColorAnimFinishCall) {
        this.onColorAnimFinishCall = onColorAnimFinishCall;
    }

    public void setTextWithColorAnim(CharSequence charSequence, int animType, OnColorAnimFinishCall onColorAnimFinishCall) {
        setText(charSequence);
        // Type 0 only sets the text: animType and the callback keep their previous values and no
        // callback fires.
        if (animType == 0){
            return;
        }
        this.animType = animType;
        this.onColorAnimFinishCall = onColorAnimFinishCall;
        startAnim(animType);
    }

    public void startAnim(int animType) {
        if(animType == ANIM_TYPE_IN){
            // The "textColor" property is driven through setTextColor(int) on each frame.
            objectAnimator = ObjectAnimator.ofInt(this, "textColor",
                    getContext().getResources().getColor(R.color.font_color_alpha_60), getContext().getResources().getColor(R.color.white));
        }else{
            objectAnimator = ObjectAnimator.ofInt(this, "textColor",
                    getContext().getResources().getColor(R.color.white), getContext().getResources().getColor(R.color.font_color_alpha_60));
        }
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(100);
        // ArgbEvaluator interpolates each color channel separately; plain interpolation of the
        // packed ARGB int would pass through unrelated colors.
        objectAnimator.setEvaluator(new ArgbEvaluator());
        if(Build.VERSION.SDK_INT >= 11){
            objectAnimator.addListener(this);
        }
        objectAnimator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (onColorAnimFinishCall != null){
            // hasException is always false on this path.
            onColorAnimFinishCall.onColorAnimFinishCall(animType, false);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancellation is reported as a normal end with the current animType.
        if (onColorAnimFinishCall != null){
            onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public interface OnColorAnimFinishCall{
        void onColorAnimFinishCall(int animType, boolean hasException);
    }
}
