/*
 * Left/right value picker: a TextSwitcher sits between two icon-font arrows and shows the current
 * string of a CircularStringCursor set through setTextValues. D-pad left/right keys, and arrow
 * clicks when touch is enabled, step the cursor one way or the other. An optional listener can
 * veto each step. An accepted step highlights the arrow, slides the old text out and the new text
 * in, and both arrows dim again when the slide animations end.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.core.AppConfig;
import app.common.util.DimenUtils;
import app.common.focus.CircularStringCursor;

import tv.fun.orange.commonres.R;

public class ItemLRSwitcher extends LinearLayout implements ViewSwitcher.ViewFactory {

    /**
     * whichArrow receives the target index rather than an arrow id: the cursor's nextIndex() or
     * previousIndex(), or 0 when no cursor is set.
     */
    public interface onLRSwitcherListener {
        /**@params 如果接受这次点击,需要返回true*/
        public boolean onLRSwitcherClick(View view, int whichArrow);
    }

    /**
     * Stays null until setTextValues is called; every step and index change checks for null first.
     */
    public CircularStringCursor mInfo;
    public TextSwitcher mContent;
    public TextView leftArrow;
    public TextView rightArrow;

    public final Animation right_out;
    public final Animation left_in;
    public final Animation left_out;
    public final Animation right_in;

    public onLRSwitcherListener mListener;

    public ItemLRSwitcher(Context context) {
        this(context, null);
    }

    public ItemLRSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot true, so root is this layout itself and lookups on root or on
        // this find the same views.
        View root = inflater.inflate(R.layout.item_lr_switcher, this, true);
        mContent = (TextSwitcher) root.findViewById(R.id.setting_item_value);
        // The factory must be set before any setText call, because the switcher builds its two
        // child TextViews through makeView.
        mContent.setFactory(this);

        leftArrow = (TextView) findViewById(R.id.setting_item_icon_left);
        rightArrow = (TextView) findViewById(R.id.setting_item_icon_right);
        // Arrows only get click listeners in touch mode; otherwise they react only through
        // onKeyDown.
        if (AppConfig.touchEnabled) {
            leftArrow.setClickable(true);
            leftArrow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    leftArrowClick();
                }
            });

            rightArrow.setClickable(true);
            rightArrow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    rightArrowClick();
                }
            });
        }
        leftArrow.setTypeface(DimenUtils.getIconTypeface());
        // The arrow glyphs are icon-font code points, drawn with the icon typeface set on the line
        // before.
        leftArrow.setText("\ue67b");
        rightArrow.setTypeface(DimenUtils.getIconTypeface());
        rightArrow.setText("\ue67c");

        left_in = AnimationUtils.loadAnimation(getContext(), R.anim.app_slide_left_in);
        right_out = AnimationUtils.loadAnimation(getContext(), R.anim.app_slide_right_out);
        right_in = AnimationUtils.loadAnimation(getContext(), R.anim.app_slide_right_in);
        left_out = AnimationUtils.loadAnimation(getContext(), R.anim.app_slide_left_out);

        // Returns both arrows to the dim color when a slide ends, undoing the highlight applied on
        // an accepted step; it is attached to the in and the out animation, so it runs twice per
        // step with the same result.
        Animation.AnimationListener l = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                leftArrow.setTextColor(getResources().getColor(R.color.font_color_alpha_30));
                rightArrow.setTextColor(getResources().getColor(R.color.font_color_alpha_30));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        left_in.setAnimationListener(l);
        right_out.setAnimationListener(l);

        l = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rightArrow.setTextColor(getResources().getColor(R.color.font_color_alpha_30));
                leftArrow.setTextColor(getResources().getColor(R.color.font_color_alpha_30));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        right_in.setAnimationListener(l);
        left_out.setAnimationListener(l);
    }

    public void setLRSwitcherListener(onLRSwitcherListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Left and right are always consumed, even when the listener rejects the step, so the key
        // never moves focus out of the switcher.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                leftArrowClick();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                rightArrowClick();
                return true;
            default:
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the listener with the index the cursor would move to, before moving it. Only when the
     * listener accepts, or no listener is set, does the step highlight the arrow, set the slide
     * animations and advance the cursor with next().
     */
    private void rightArrowClick() {
        if (mListener != null) {
            if (mListener.onLRSwitcherClick(this, mInfo != null? mInfo.nextIndex() : 0)) {
                rightArrow.setTextColor(getResources().getColor(R.color.font_color_alpha_80));
                // The animations must be set before setText, because the switcher applies whatever
                // in/out animations are set at the moment the text changes.
                mContent.setInAnimation(right_in);
                mContent.setOutAnimation(left_out);
                if (mInfo != null) {
                    mContent.setText(mInfo.next());
                }
            }
        } else {
            rightArrow.setTextColor(getResources().getColor(R.color.font_color_alpha_80));
            mContent.setInAnimation(right_in);
            mContent.setOutAnimation(left_out);
            if (mInfo != null) {
                mContent.setText(mInfo.next());
            }
        }
        // The sound plays whether or not the listener accepted the step.
        playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
    }

    /**
     * Mirror of rightArrowClick: asks with previousIndex(), then moves back with previous() using
     * the opposite slide direction.
     */
    private void leftArrowClick() {
        if (mListener != null) {
            if (mListener.onLRSwitcherClick(this, mInfo != null? mInfo.previousIndex() : 0)) {
                leftArrow.setTextColor(getResources().getColor(R.color.font_color_alpha_80));
                mContent.setInAnimation(left_in);
                mContent.setOutAnimation(right_out);
                if (mInfo != null) {
                    mContent.setText(mInfo.previous());
                }
            }
        } else {
            leftArrow.setTextColor(getResources().getColor(R.color.font_color_alpha_80));
            mContent.setInAnimation(left_in);
            mContent.setOutAnimation(right_out);
            if (mInfo != null) {
                mContent.setText(mInfo.previous());
            }
        }
        playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
    }

    @Override
    public View makeView() {
        TextView myText = new TextView(getContext());
        myText.setGravity(Gravity.CENTER);
        myText.setTextColor(getResources().getColor(R.color.text_color_40_to_80));
        myText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimension(R.dimen.dimen_36px));
        return myText;
    }

    /**
     * Replacing the cursor shows its current string at once; before any arrow step no slide
     * animations are set, and afterwards the last step's animations are reused.
     */
    public void setTextValues(CircularStringCursor info) {
        mInfo = info;
        if (mInfo != null) {
            mContent.setText(mInfo.current());
        }
    }

    /**如果ItemLRSwitcher 的宽度会变，需要配合该API使用*/
    public void setContentMinWidth(int minWidth) {
        // Applies only to the text switcher, not to the arrows.
        mContent.setMinimumWidth(minWidth);
    }

    public void setCurTextIndex(int curTextIndex, boolean force) {
        // Does nothing without a cursor, or when the index is already current and force is false.
        // For example, at index 2, setCurTextIndex(2, false) is ignored, while setCurTextIndex(2,
        // true) sets the same text again. Neither the listener nor the sound is involved.
        if (mInfo != null && (curTextIndex != mInfo.getIndex() || force)) {
            mInfo.setIndex(curTextIndex);
            mContent.setText(mInfo.current());
        }
    }
}
