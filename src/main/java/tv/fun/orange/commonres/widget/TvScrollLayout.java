/*
 * A RelativeLayout that can stay in the view tree while callers hide it, and that forwards show
 * and hide events to one ScrollStateListener. With keepVisible on, setVisibility only records the
 * requested value, which getVisibility then reports. In that mode a hide removes the background
 * instead of the view, and a later show puts the saved background back. onShow, beforeHide and
 * onHide just relay to the listener when one is set.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 可保持可见状态的RelativeLayout，并向监听者分发显示、隐藏状态。
 */
public class TvScrollLayout extends RelativeLayout {

    public boolean mKeepVisible;
    public ScrollStateListener mScrollStateListener;
    /**
     * The value reported while keepVisible is on; it starts as VISIBLE.
     */
    public int visibility = View.VISIBLE;
    /**
     * The background saved during a keep-visible hide; null when nothing is held.
     */
    public Drawable background;

    public TvScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScrollStateListener {
        void onShow();
        void beforeHide();
        void onHide();
        void onReset();
        void onScroll(int oldScrollX, int oldScrollY);
    }

    public void onShow() {
        if (mScrollStateListener != null) {
            mScrollStateListener.onShow();
        }
    }

    public void beforeHide() {
        if (mScrollStateListener != null) {
            mScrollStateListener.beforeHide();
        }
    }

    public void onHide() {
        if (mScrollStateListener != null) {
            mScrollStateListener.onHide();
        }
    }

    public void setScrollStateListener(ScrollStateListener scrollStateListener) {
        this.mScrollStateListener = scrollStateListener;
    }

    @Override
    public int getVisibility() {
        if (mKeepVisible) {
            // Callers see the requested state even though the real view state has not changed.
            return visibility;
        }
        return super.getVisibility();
    }

    public void keepVisible(boolean visible) {
        // Turning this off does not put back a saved background or align the real visibility with
        // the recorded one.
        this.mKeepVisible = visible;
    }

    @Override
    public void setVisibility(int visibility) {
        if (mKeepVisible) {
            this.visibility = visibility;
            if (visibility == View.VISIBLE) {
                // The view becomes visible for real too, in case it was hidden before keep-visible
                // mode began.
                super.setVisibility(visibility);
                if(background != null){
                    setBackgroundDrawable(background);
                    background = null;
                }
            } else {
                // A hide in this mode never calls super, so the view keeps its layout space and
                // children; only the background goes.
                Drawable current = getBackground();
                if(current != null){
                    // Saved only when a background exists, so a second hide keeps the first saved
                    // drawable instead of overwriting it with null.
                    background = current;
                    setBackgroundDrawable(null);
                }
            }
        } else {
            super.setVisibility(visibility);
        }
    }


}
