/*
 * A container for one child. A child with a fixed pixel width and height makes the layout take
 * that same exact size. Any other child is measured against the parent's specs, and the layout
 * reports those specs.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FixSizeLayout extends ViewGroup {
    public FixSizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the child draw past the layout's bounds.
        setClipChildren(false);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Layout positions only a lone child, placing it at the top-left with its measured size.
        if (count == 1) {
            View child = this.getChildAt(0);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // More than one child is rejected at measure time.
        if (count > 1) {
            throw new IllegalStateException("FixSizeLayout can has only one child!");
        } else if (count == 1) {
            View v = this.getChildAt(0);
            if (v == null || v.getVisibility() == GONE) {
                setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            LayoutParams lp = v.getLayoutParams();
            // MATCH_PARENT and WRAP_CONTENT are negative, so only fixed pixel sizes reach the
            // exact path; any other child is measured against the parent's specs.
            if (lp.width <= 0 || lp.height <= 0) {
                measureChild(v, widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // A child declared 200 by 100 px gets exact specs of 200 and 100, and the layout is
            // measured from the same specs.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            setMeasuredDimension(childWidthSpec, childHeightSpec);
            v.measure(childWidthSpec, childHeightSpec);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
