/*
 * Tip image that is added to a parent on show, plays a one-second animation, counts its showings
 * in preferences and removes itself after five seconds. hide undoes show: it cancels the
 * animation, detaches the view and drops the pending delayed hide. mIsShow stops a second show
 * from adding the view twice.
 */
package tv.fun.orange.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;
import app.core.anim.TipAnimParams;

import tv.fun.orange.R;
import tv.fun.orange.common.anim.Anim;

public class TabManagerTipImage extends AppCompatImageView {
    public boolean mIsShow = false;
    public Anim mAnim;
    public ViewGroup mParent;
    public HideRunnable mTipRunnable;

    public TabManagerTipImage(Context context) {
        super(context);
    }

    public void hide() {
        if (mAnim != null) {
            mAnim.cancel();
            mAnim = null;
        }
        if (mParent != null) {
            mParent.removeView(this);
            mParent = null;
        }
        // Dropping the pending runnable keeps an old delayed hide from cutting short a later show.
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(mTipRunnable);
        mIsShow = false;
    }

    public boolean isShow() {
        return mIsShow;
    }

    public void show(ViewGroup parent, ViewGroup.LayoutParams params) {
        if (parent == null || mIsShow) return;
        mParent = parent;
        setImageResource(R.drawable.icon_desktop_manager_tip);
        setScaleType(ImageView.ScaleType.FIT_XY);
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

        // The persisted counter rises by one per show up to 3: 2 becomes 3, and 3 stays 3.
        int count = OrangePrefs.getInstance().getInt("key_desktop_manager_change", 0);
        if (count < 3) {
            OrangePrefs.getInstance().putInt("key_desktop_manager_change", count + 1);
        }

        // A new runnable is made for each show and run on the main handler after 5000 ms.
        mTipRunnable = new HideRunnable();
        GlobalApplication.getInstance().getMainHandler().postDelayed(mTipRunnable, 5000);
    }

    public class HideRunnable implements Runnable{
        @Override
        public void run() {
            hide();
        }
    }
}
