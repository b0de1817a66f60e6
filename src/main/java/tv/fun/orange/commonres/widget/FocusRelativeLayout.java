/*
 * A RelativeLayout that paints a focus drawable over its content. The drawable comes from the
 * focus_src attribute. If there is none, a default card selector chosen by box type is used,
 * unless AppConfig.noDefaultFocus is set.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.core.AppConfig;
import app.common.device.StrategyConfig;
import app.ui.drawable.StateDrawablePainter;
import app.common.util.DimenUtils;

import tv.fun.orange.commonres.R;

public class FocusRelativeLayout extends RelativeLayout {

    public StateDrawablePainter mFocus = null;

    public FocusRelativeLayout(Context context) {
        // This constructor sets no drawable, so such a layout paints no focus.
        super(context);
        setWillNotDraw(false);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);

        if((null != attrs)) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TvFocus);
            Drawable focusSrc = attributes.getDrawable(R.styleable.TvFocus_focus_src);
            // special boxes skip these two focus drawables
            if (StrategyConfig.isSpecialBox()) {
                // A match on either excluded resource id drops the loaded drawable, which lets the
                // default below apply instead.
                int resId = attributes.getResourceId(R.styleable.TvFocus_focus_src, 0);
                if (resId == R.drawable.tv_fun_card_focused ||
                        resId == R.drawable.anchor_fav_icon_bg_selector) {
                    focusSrc = null;
                }
            }

            if (focusSrc != null) {
                mFocus = new StateDrawablePainter(focusSrc);
            }
            attributes.recycle();
        }

        if (null == mFocus && !AppConfig.noDefaultFocus) {
            if(StrategyConfig.isSpecialBox()){
                mFocus = DimenUtils.createFocusPainter(R.drawable.special_card_selector);
            }else {
                mFocus = DimenUtils.createFocusPainter(R.drawable.tv_fun_card_selector);
            }
        }

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Painted after super.draw so it sits on top of the children.
        if(mFocus != null) {
            mFocus.draw(canvas, this);
        }
    }
}
