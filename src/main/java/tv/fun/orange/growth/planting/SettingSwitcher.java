/*
 * A horizontal option picker: a TextSwitcher shows the current string from a CircularStringCursor
 * between two icon-font arrow labels, and left/right D-pad keys (or arrow taps in touch mode) step
 * the cursor, slide the text in the matching direction and report the index to a listener. Each
 * step notifies the listener first, then highlights the pressed arrow, picks the animation pair
 * and sets the text. The animations' start callbacks recolor the shown text by focus, and their
 * end callbacks return both arrows to the normal color. Stepping changes nothing on screen until
 * setTextValues has supplied a cursor.
 */
package tv.fun.orange.growth.planting;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import tv.fun.orange.growth.R;

/**
 * 设置选项
 */

public class SettingSwitcher extends LinearLayout implements ViewSwitcher.ViewFactory, View.OnFocusChangeListener {

    /**
     * 设置项切换监听
     */
    public interface OnSettingSwitcherListener{
        /**
         * Called on every arrow step with the owning switcher and the index returned by the
         * cursor's previousIndex() or nextIndex(), taken before the cursor moves, or 0 when no
         * cursor is set.
         */
        void onSwitcherClick(View view, int index);
    }

    /**
     * Found inside the inflated item layout; its two child TextViews come from makeView, which
     * setFactory invokes, so the factory has to be set before any setText.
     */
    public TextSwitcher mContent;

    public TextView leftArrow;
    public TextView rightArrow;

    /**
     * Paired per direction: a left step slides the new text in with left_in and the old text out
     * with right_out, and a right step uses right_in with left_out.
     */
    public Animation left_in, right_out;
    public Animation right_in, left_out;

    /**
     * Updated only by onFocusChange and read when recoloring the current text, so the value is
     * highlighted while focused.
     */
    public boolean mHasFocus;

    /**
     * Null until setTextValues; while null, arrow steps still notify the listener (with 0) and
     * play a sound but leave the text unchanged.
     */
    public CircularStringCursor mInfo;
    public OnSettingSwitcherListener mListener;

    public SettingSwitcher(Context context) {
        this(context, null);
    }

    public SettingSwitcher(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true returns this layout, so the lookup searches the
        // children just added to it.
        mContent = (TextSwitcher)LayoutInflater.from(context).inflate(R.layout.item_setting_switcher, this, true).findViewById(R.id.setting_item_value);
        mContent.setFactory(this);
        leftArrow = (TextView) findViewById(R.id.setting_item_icon_left);
        rightArrow = (TextView) findViewById(R.id.setting_item_icon_right);

        // Arrow taps are wired only in touch mode; key navigation through onKeyDown works in
        // either mode.
        if (AppConfig.touchMode){
            leftArrow.setClickable(true);
            leftArrow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftArrowClick();
                }
            });
            rightArrow.setClickable(true);
            rightArrow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightArrowClick();
                }
            });
        }

        // Both arrows draw their glyphs from the shared icon typeface, so the text set here is a
        // code point in that font, not readable text.
        leftArrow.setTypeface(DimenUtils.getIconTypeface());
        leftArrow.setText("\ue67b");
        rightArrow.setTypeface(DimenUtils.getIconTypeface());
        rightArrow.setText("\ue67c");

        left_in = AnimationUtils.loadAnimation(getContext(), R.anim.app_slide_left_in);
        right_out = AnimationUtils.loadAnimation(getContext(), R.anim.app_slide_right_out);

        // Start callbacks recolor the current text to match focus as the slide begins; end
        // callbacks reset both arrows to the normal color, undoing the highlight set by the click
        // handler. All four animations use this pattern, so either half of a step clears the
        // highlight.
        left_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                updateCurViewColor();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                leftArrow.setTextColor(getResources().getColor(R.color.plant_add_energy_cancel));
                rightArrow.setTextColor(getResources().getColor(R.color.plant_add_energy_cancel));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        right_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                updateCurViewColor();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                leftArrow.setTextColor(getResources().getColor(R.color.plant_add_energy_cancel));
                rightArrow.setTextColor(getResources().getColor(R.color.plant_add_energy_cancel));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        right_in = AnimationUtils.loadAnimation(getContext(), R.anim.app_slide_right_in);
        left_out = AnimationUtils.loadAnimation(getContext(), R.anim.app_slide_left_out);

        right_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                updateCurViewColor();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rightArrow.setTextColor(getResources().getColor(R.color.plant_add_energy_cancel));
                leftArrow.setTextColor(getResources().getColor(R.color.plant_add_energy_cancel));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        left_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                updateCurViewColor();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rightArrow.setTextColor(getResources().getColor(R.color.plant_add_energy_cancel));
                leftArrow.setTextColor(getResources().getColor(R.color.plant_add_energy_cancel));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The listener sees previousIndex() before previous() moves the cursor, and the in/out
     * animations are set before setText because setText switches to the other child using
     * whichever animations are current.
     */
    private void leftArrowClick(){
        if (mListener != null){
            mListener.onSwitcherClick(this, mInfo != null ? mInfo.previousIndex() : 0);
        }
        leftArrow.setTextColor(getResources().getColor(R.color.plant_setting_switch_arrow_select));
        mContent.setInAnimation(left_in);
        mContent.setOutAnimation(right_out);
        if (mInfo != null){
            mContent.setText(mInfo.previous());
        }
        playSoundEffect(3);
    }

    /**
     * Mirror of leftArrowClick, using nextIndex()/next() and the right_in/left_out pair.
     */
    private void rightArrowClick(){
        if (mListener != null){
            mListener.onSwitcherClick(this, mInfo != null ? mInfo.nextIndex() : 0);
        }
        rightArrow.setTextColor(getResources().getColor(R.color.plant_setting_switch_arrow_select));
        mContent.setInAnimation(right_in);
        mContent.setOutAnimation(left_out);
        if (mInfo != null){
            mContent.setText(mInfo.next());
        }
        playSoundEffect(4);
    }

    /**
     * Replaces the cursor and shows its current string; passing null keeps whatever text is
     * already displayed.
     */
    public void setTextValues(CircularStringCursor values){
        mInfo = values;
        if (mInfo != null){
            mContent.setText(mInfo.current());
        }
    }

    /**
     * Moves the cursor without notifying the listener. The update is skipped when the index
     * already matches unless relevance is true, which forces the text to be set again; for
     * example, index 2 with the cursor at 2 does nothing unless relevance is set. The switch uses
     * the animation pair left by the last arrow step, if any.
     */
    public void setCurTextIndex(int index, boolean relevance){
        if(mInfo != null && (index != mInfo.getIndex() || relevance)){
            mInfo.setIndex(index);
            mContent.setText(mInfo.current());
        }
    }

    public void setSettingSwitcherListener(OnSettingSwitcherListener listener){
        mListener = listener;
    }

    @Override
    public View makeView() {
        TextView content = new TextView(getContext());
        content.setGravity(Gravity.CENTER);
        content.setTextColor(getResources().getColor(R.color.plant_add_energy_cancel));
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimension(R.dimen.dimen_32px));
        return content;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mHasFocus = hasFocus;
        updateCurViewColor();
    }

    /**
     * The cast relies on every child coming from makeView; the null checks cover a call before the
     * switcher exists or before it has a current child.
     */
    private void updateCurViewColor(){
        if (mContent == null){
            return;
        }
        TextView textView = (TextView)mContent.getCurrentView();
        if (textView != null){
            textView.setTextColor(mHasFocus ? getResources().getColor(R.color.plant_setting_switch_arrow_select) :
                    getResources().getColor(R.color.plant_add_energy_cancel));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                leftArrowClick();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                rightArrowClick();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets a lower bound only on the text area's width, not on the arrows.
     */
    public void setContentMinWidth(int width){
        mContent.setMinimumWidth(width);
    }
}
