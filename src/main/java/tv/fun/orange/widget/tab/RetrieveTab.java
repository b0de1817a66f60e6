/*
 * A focusable, clickable tab container that reports each change of its selected flag to an
 * optional OnSelectStateChangeListener.
 */
package tv.fun.orange.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RetrieveTab extends RelativeLayout {

    public OnSelectStateChangeListener mSelectStateChangeListener;

    public RetrieveTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
    }

    public void setOnSelectStateChangeListener(OnSelectStateChangeListener l) {
        mSelectStateChangeListener = l;
    }

    @Override
    public void setSelected(boolean selected) {
        // Repeated calls with an unchanged value stay silent, and because the callback runs before
        // super.setSelected, the listener still sees the previous state through isSelected().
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
