/*
 * A RelativeLayout card that draws a state-based focus frame and scales itself when focus changes.
 * The constructor reads the frame and flags from XML. On special-box devices some card frames are
 * dropped, and a missing frame is replaced by a default chosen by flavor or theme. draw paints the
 * frame over the children, or under them when multi-layer support is on. onFocusChanged mirrors
 * focus into the selected state, delays the grow animation by 100 ms on the main handler, runs or
 * cancels the shrink, and then tells one FocusChangeObserver.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.core.util.ThemeUtil;
import app.common.device.StrategyConfig;
import app.common.focus.ScaleAnimators;
import app.ui.drawable.StateDrawablePainter;
import app.common.util.DimenUtils;

import tv.fun.orange.commonres.R;

@SuppressWarnings(value = "deprecation")
public class TvRelativeLayout extends RelativeLayout {
    public static final String TAG = "TvRelativeLayout";

    /**
     * Null means no frame is drawn; a painter passed to setFocus replaces the one chosen in the
     * constructor.
     */
    public StateDrawablePainter mFocus = null;
    public boolean mNeedScale = true; //是否需要放大
    public boolean mNeedFocus = true; //是否需要焦点特效
    public boolean mNeedSelect = true; //获取焦点的时候是否将给出效果
    /**
     * Picks the ScaleAnimators preset in showFocusAnim, 0 to 8; any other value runs no animation.
     */
    public int mScaleType = 1;
    /**
     * True once a grow has run; on focus loss it decides between running the shrink and just
     * cancelling the pending grow.
     */
    public boolean mIsFocusAnimStarted = false;
    public FocusChangeObserver mFocusChangeObserver = null;
    /**
     * Latest focus state, read when the delayed runnable runs, so it animates the state at that
     * moment rather than when it was posted.
     */
    public boolean mGainFocus = false;
    public boolean mSupportMultiLayer = false;
    /**
     * One shared instance, so removeCallbacks can cancel exactly the pending grow.
     */
    public Runnable mAnimRunnable = new Runnable() {
        @Override
        public void run() {
            showFocusAnim();
        }
    };

    public TvRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Resource id of the XML frame; it stays 0 without attrs or off special boxes, which the
        // flavor check below relies on.
        int ifDrawable = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppTvFocus);
            Drawable drawable = a.getDrawable(R.styleable.AppTvFocus_focusSrc);
            // On special boxes the listed card and button frames, including the theme's, are
            // discarded, so with focus effects on the special-box default below takes their place.
            if (StrategyConfig.isSpecialBox()) {
                ifDrawable = a.getResourceId(R.styleable.AppTvFocus_focusSrc, 0);
                int resTcardFocus = ThemeUtil.getThemeResourceId(GlobalApplication.getInstance().getTheme(), R.attr.card_focus);
                int resCommonBtn = ThemeUtil.getThemeResourceId(GlobalApplication.getInstance().getTheme(), R.attr.common_activity_btn);
                if (ifDrawable == R.drawable.tv_fun_card_focused
                        || ifDrawable == R.drawable.anchor_fav_icon_bg_selector
                        || ifDrawable == resTcardFocus
                        || ifDrawable == R.drawable.tv_fun_card_selector
                        || ifDrawable == resCommonBtn) {
                    drawable = null;
                }
            }
            if (drawable != null) {
                mFocus = new StateDrawablePainter(drawable);
            }
            mNeedScale = a.getBoolean(R.styleable.AppTvFocus_needScale, true);
            mNeedFocus = a.getBoolean(R.styleable.AppTvFocus_needFocus, true);
            mNeedSelect = a.getBoolean(R.styleable.AppTvFocus_needSelect, true);
            mScaleType = a.getInt(R.styleable.AppTvFocus_scaleType, 1);
            mSupportMultiLayer = a.getBoolean(R.styleable.AppTvFocus_supportMultiLayer, false);
            a.recycle();
        }
        if (mNeedFocus) {
            // The fallback applies only when XML gave no usable frame and focus effects are not
            // turned off globally.
            if (mFocus == null && !AppConfig.disableFocusEffect) {
                if (StrategyConfig.isSpecialBox()) {
                    // The children-flavor frame is used unless the XML asked for
                    // tv_fun_card_selector, in which case the general special-box frame is used.
                    if ("orangechildren".equals(AppConfig.flavor) && ifDrawable != R.drawable.tv_fun_card_selector) {
                        mFocus = DimenUtils.getStateDrawable(R.drawable.child_special_card_selector);
                    } else {
                        mFocus = DimenUtils.getStateDrawable(R.drawable.special_card_selector);
                    }
                } else {
                    int drawbleId = ThemeUtil.getThemeResourceId(GlobalApplication.getInstance().getTheme(), R.attr.tv_fun_card_selector);
                    // The theme lookup returning -1 means no themed selector, so the built-in card
                    // selector is used.
                    if (drawbleId != -1) {
                        mFocus = DimenUtils.getStateDrawable(drawbleId);
                    } else {
                        mFocus = DimenUtils.getStateDrawable(R.drawable.tv_fun_card_selector);
                    }
                }
            }
        }

        if (mSupportMultiLayer) {
            // Children may then draw outside this layout's bounds.
            setClipChildren(false);
        }
    }

    private void showFocusAnim() {
        // Runs the grow or shrink for mGainFocus; called from the delayed runnable on gain and
        // directly on loss.
        if(!mNeedScale) {
            return;
        }
        switch (mScaleType) {
            case 0:
            {
                ScaleAnimators.scaleNormalFast(this, mGainFocus);
                break;
            }
            case 1:
            {
                ScaleAnimators.scaleNormal(this, mGainFocus);
                break;
            }
            case 2:
            {
                ScaleAnimators.scaleLarge(this, mGainFocus);
                break;
            }
            case 3:
            {
                ScaleAnimators.scaleSmall(this, mGainFocus);
                break;
            }
            case 4:
            {
                ScaleAnimators.scalePlaylist(this, mGainFocus);
                break;
            }
            case 5:
            {
                ScaleAnimators.scaleVerticalPlayer(this, mGainFocus);
                break;
            }
            case 6:
            {
                ScaleAnimators.scaleAnchor(this, mGainFocus);
                break;
            }
            case 7:
            {
                ScaleAnimators.scaleVerticalPlayerSpecial(this, mGainFocus);
                break;
            }
            case 8: {
                ScaleAnimators.scaleMultiLayerNormal(this, mGainFocus);
                break;
            }
        }
        // Recorded even when mScaleType matches no case, so a later focus loss still calls this
        // method.
        mIsFocusAnimStarted = mGainFocus;
    }

    @Override
    public void draw(Canvas canvas) {
        // In multi-layer mode the frame is drawn first so the children cover it; otherwise it is
        // drawn last, over the children.
        if (mSupportMultiLayer) {
            if (mNeedFocus) {
                if (mFocus != null && !AppConfig.disableFocusEffect) {
                    mFocus.draw(canvas, this);
                }
            }
            super.draw(canvas);
        } else {
            super.draw(canvas);
            if (mNeedFocus) {
                if (mFocus != null && !AppConfig.disableFocusEffect) {
                    mFocus.draw(canvas, this);
                }
            }
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        Log.d(TAG, "onFocusChanged gainFocus="+gainFocus);
        // Skipped when focus effects are turned off globally, so selector states then ignore
        // focus.
        if (mNeedSelect && !AppConfig.disableFocusEffect) {
            setSelected(gainFocus);
        }
        if (mNeedScale) {
            mGainFocus = gainFocus;
            if (!mIsFocusAnimStarted && gainFocus) {
                // The grow waits 100 ms. If focus leaves before that, for example 50 ms later, the
                // runnable is removed, mIsFocusAnimStarted stays false and no animation runs. With
                // mNeedScale off, nothing is ever posted.
                GlobalApplication.getInstance().getMainHandler().postDelayed(mAnimRunnable, 100);
            } else if (!mGainFocus) {
                // 获取不到焦点执行动画
                if (mIsFocusAnimStarted) {
                    showFocusAnim();
                } else {
                    GlobalApplication.getInstance().getMainHandler().removeCallbacks(mAnimRunnable);
                }
            }
        }

        if (mFocusChangeObserver != null) {
            // Called after the visual changes, on every focus change, even when scaling is off.
            mFocusChangeObserver.onFocusChange(gainFocus);
        }
    }

    /**
     * 设置焦点
     * @param focus 焦点Drawable
     */
    public void setFocus(StateDrawablePainter focus) {
        this.mFocus = focus;
    }

    public void setFocusChangeObserver(FocusChangeObserver focusChangeObserver){
        this.mFocusChangeObserver = focusChangeObserver;
    }

    public void setNeedFocus(boolean needFocus) {
        this.mNeedFocus = needFocus;
    }

    public void setNeedScale(boolean needScale) {
        this.mNeedScale = needScale;
    }

    public void setScaleType(int scaleType) {
        this.mScaleType = scaleType;
    }

    public interface FocusChangeObserver {
        void onFocusChange(boolean gainFocus);
    }
}
