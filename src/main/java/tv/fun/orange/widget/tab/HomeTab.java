/*
 * A tab container view that can take D-pad focus and clicks, and that tells an optional listener
 * whenever its selected state actually flips.
 */
package tv.fun.orange.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HomeTab extends RelativeLayout {

    public OnSelectStateChangeListener mSelectStateChangeListener;

    public HomeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
    }

    public void setOnSelectStateChangeListener(OnSelectStateChangeListener l) {
        mSelectStateChangeListener = l;
    }

    @Override
    public void setSelected(boolean selected) {
        // The listener fires only on a real change, and before super.setSelected, so isSelected()
        // still returns the old state inside the callback; setting the same value again notifies
        // nobody.
        if (isSelected() != selected) {
            if (mSelectStateChangeListener != null) {
                mSelectStateChangeListener.onSelected(selected);
            }
        }
        super.setSelected(selected);
    }

    public interface OnSelectStateChangeListener {
        void onSelected(boolean selected);
    }
}
