/*
 * Tip image shown in a RelativeLayout parent, whose top margin is kept between mMinTop and mMaxTop
 * both when it is shown and when moveStep shifts it by mStepLen. Showing adds it, animates it for
 * one second and posts a hide after five seconds. hide detaches it and lowers the remaining-show
 * count read by callers.
 */
package tv.fun.orange.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.core.GlobalApplication;
import app.core.anim.TipAnimParams;

import tv.fun.orange.R;
import tv.fun.orange.common.anim.Anim;

public class TabTopTipImage extends AppCompatImageView {
    public boolean mIsShow = false;
    public Anim mAnim;
    public ViewGroup mParent;
    public TopTipHideRunnable mRunner;

    public int mStepLen; // 每次向上或向下进行上下移动的距离
    public int mMaxTop;
    public int mMinTop;

    /**
     * Starts at 3 and drops by one on every hide call, including calls made while already hidden.
     */
    public int mLeftShowNum = 3; // 剩余的显示次数

    public TabTopTipImage(Context context) {
        super(context);
    }

    public int getLeftShowNum() {
        return mLeftShowNum;
    }

    public int getStepLen() {
        return mStepLen;
    }

    /**
     * Removing the runner first stops the posted hide from running again after a manual hide.
     */
    public void hide() {
        if (mRunner != null) {
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(mRunner);
            mRunner = null;
        }
        if (mAnim != null) {
            mAnim.cancel();
            mAnim = null;
        }
        if (mParent != null) {
            mParent.removeView(this);
            mParent = null;
        }
        mIsShow = false;
        mLeftShowNum--;
    }

    public boolean isShow() {
        return mIsShow;
    }

    /**
     *
     * @param isDown 是否为向下移动
     */
    public void moveStep(boolean isDown) {
        if (!isShow()) {
            return;
        }
        // The params come from the addView in show, so they are RelativeLayout params while the
        // tip is shown.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)getLayoutParams();
        if (param != null) {
            // With topMargin 100, step 30, max 120 and min 50, moving down gives min(120, 130) =
            // 120 and moving up gives max(50, 70) = 70.
            if (isDown) {
                param.topMargin = Math.min(mMaxTop, param.topMargin + mStepLen);
            } else {
                param.topMargin = Math.max(mMinTop, param.topMargin - mStepLen);
            }
            setLayoutParams(param);
        }
    }

    public void setMaxTop(int maxTop) {
        mMaxTop = maxTop;
    }

    public void setMinTop(int minTop) {
        mMinTop = minTop;
    }

    public void setStepLen(int stepLen) {
        mStepLen = stepLen;
    }

    public void show(ViewGroup parent, RelativeLayout.LayoutParams params) {
        if (parent == null || mIsShow) return;
        mParent = parent;
        setImageResource(R.drawable.icon_tab_top_tip);
        setScaleType(ImageView.ScaleType.FIT_XY);
        // A bound of 0 or less counts as unset, and the caller's params object itself is changed.
        // With min 40 and max 200, a margin of 10 becomes 40.
        if (mMinTop > 0) {
            params.topMargin = Math.max(mMinTop, params.topMargin);
        }

        if (mMaxTop > 0) {
            params.topMargin = Math.min(mMaxTop, params.topMargin);
        }
        mParent.addView(this, params);
        mIsShow = true;
        if (mAnim != null)
            mAnim.cancel();
        Anim anim = Anim.create(new TipAnimParams());
        anim.duration(1000);
        anim.pivot(Float.MAX_VALUE, Float.MAX_VALUE);
        anim.repeatCount(0);
        anim.target(this);
        mAnim = anim;
        anim.start();

        // The runner is reused while set; hide clears it, so the next show makes a fresh one.
        if (mRunner == null) {
            mRunner = new TopTipHideRunnable();
        }
        GlobalApplication.getInstance().getMainHandler().postDelayed(mRunner, 5000);
    }

    public class TopTipHideRunnable implements Runnable{
        @Override
        public void run() {
            hide();
        }
    }
}
