/*
 * A ScrollView whose focus-driven scrolling leaves a fixed margin, read once from a dimension
 * resource, between a newly shown child rect and the edge it scrolls in from.
 */
package tv.fun.orange.foods.wdiget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

import tv.fun.orange.R;

public class PageScrollView extends ScrollView {
    public final int mScrollOffset;

    public PageScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScrollOffset = context.getResources().getDimensionPixelOffset(R.dimen.dimen_120px) ;
    }

    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        int count = getChildCount();
        if (count == 0) {
            return 0;
        }
        int screenTop = getScrollY();
        int height = getHeight();
        int screenBottom = screenTop + height;
        // The rect runs past the bottom, so scroll down until its top is mScrollOffset below the
        // screen top; scrollY 0, rect top 900 and offset 120 give 780.
        if(rect.bottom >= screenBottom && rect.top > screenTop){
            return rect.top - screenTop - mScrollOffset;
        }

        // The rect runs past the top, so a negative delta leaves its bottom mScrollOffset above
        // the screen bottom. Fully visible rects return 0.
        if(rect.top <= screenTop && rect.bottom < screenBottom){
            return -(screenBottom - rect.bottom - mScrollOffset);
        }

        return 0;
    }
}
