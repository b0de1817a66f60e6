/*
 * A focusable RelativeLayout tab that paints a state-driven focus background behind everything it
 * draws. When inflated from XML it takes the focus drawable from the AppIndicator focus attribute,
 * and otherwise picks a default by checking, in order, touch mode, a special-box strategy, one
 * brand string, a theme attribute, and finally a built-in drawable. The icon drawables and the
 * title and icon views are holders that other code reads and sets through the accessors.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppConfig;
import app.common.device.StrategyConfig;
import app.core.util.ThemeUtil;
import app.ui.drawable.StateDrawablePainter;
import app.common.util.DimenUtils;

import tv.fun.orange.commonres.R;

public class TabLayout extends RelativeLayout {

    /**
     * Painter for the focus background; null means nothing extra is drawn.
     */
    public StateDrawablePainter mFocus;
    public Drawable mIconFocus;
    public Drawable mIcon;
    public Drawable mIconNoFocusSelected;
    public TextView mTitleView;
    public ImageView mIconView;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup with willNotDraw set can have draw() skipped, which would also skip the
        // focus painter.
        setWillNotDraw(false);
        // Only the XML path picks a default; a tab built with the one-argument constructor has no
        // focus painter until setFocusDrawable is called.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppIndicator);

            Drawable focus = a.getDrawable(R.styleable.AppIndicator_focus);
            if (focus != null){
                mFocus = new StateDrawablePainter(focus);
            }
            if (null == mFocus){
                // First match wins, so touch mode overrides the device and brand checks.
                if (AppConfig.touchMode){
                    mFocus = DimenUtils.getStateDrawablePainter(R.drawable.app_tab_indicator_touch);
                }else if (StrategyConfig.isSpecialBox()){
                    mFocus = DimenUtils.getStateDrawablePainter(R.drawable.app_tab_indicator_bg_shap);
                }else if ("huantvchanghong_orange".equals(AppConfig.brand)){
                    mFocus = DimenUtils.getStateDrawablePainter(R.drawable.app_tab_indicator_bg_changhong);
                }else {
                    int themeId = ThemeUtil.getThemeResourceId(getContext().getTheme(), R.attr.bg_tab_focus);
                    // -1 is taken as the theme not defining bg_tab_focus.
                    if (themeId != -1){
                        mFocus = DimenUtils.getStateDrawablePainter(themeId);
                    }else{
                        mFocus = DimenUtils.getStateDrawablePainter(R.drawable.app_tab_indicator_bg);
                    }
                }
            }
            a.recycle();
        }
        setFocusable(true);
    }

    public void setFocusDrawable(Drawable focus) {
        if (focus != null) {
            mFocus = new StateDrawablePainter(focus);
        } else {
            // Passing null clears the painter, so the tab draws no focus background.
            mFocus = null;
        }
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Painted before super.draw, so the background, text and children are drawn over the focus
        // drawable.
        if (mFocus != null) {
            mFocus.draw(canvas, this);
        }
        super.draw(canvas);
    }

    public Drawable getmIconNoFocusSelected() {
        return mIconNoFocusSelected;
    }

    public void setmIconNoFocusSelected(Drawable mIconNoFocusSelected) {
        this.mIconNoFocusSelected = mIconNoFocusSelected;
    }

    public ImageView getmIconView() {
        return mIconView;
    }

    public void setmIconView(ImageView mIconView) {
        this.mIconView = mIconView;
    }

    public TextView getmTitleView() {
        return mTitleView;
    }

    public void setmTitleView(TextView mTitleView) {
        this.mTitleView = mTitleView;
    }

    public Drawable getmIconFocus() {
        return mIconFocus;
    }

    public Drawable getmIcon() {
        return mIcon;
    }

    public void setmIcon(Drawable mIcon) {
        this.mIcon = mIcon;
    }

    public void setmIconFocus(Drawable mIconFocus) {
        this.mIconFocus = mIconFocus;
    }

    @Override
    public String toString() {
        return "TabLayout{" +
                "mFocus=" + mFocus +
                ", mIconFocus=" + mIconFocus +
                ", mIcon=" + mIcon +
                ", mIconNoFocusSelected=" + mIconNoFocusSelected +
                ", mTitleView=" + mTitleView +
                ", mIconView=" + mIconView +
                '}';
    }
}
