/*
 * Widens the rectangle that the scroll view is asked to bring on screen by scrollPadding on each
 * side, so a focused child stops short of the edge.
 */
package tv.fun.orange.media.wdiget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that, when it scrolls a focused child into view, keeps it scrollPadding
 * pixels away from the edges.
 */
public class FilterHorizontalScrollView extends HorizontalScrollView {
    /**
     * Starts at 0, which leaves the parent's scrolling unchanged until setScrollPadding is called.
     */
    public int scrollPadding;

    public FilterHorizontalScrollView(Context context) {
        super(context);
    }

    public FilterHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollPadding(int scrollPadding) {
        this.scrollPadding = scrollPadding;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // The rectangle is copied so the caller's own rectangle keeps its original bounds.
        Rect padded = new Rect(rect);
        // Example: with scrollPadding 20, a child at 100 to 200 is scrolled as if it spanned 80 to
        // 220.
        padded.left -= scrollPadding;
        padded.right += scrollPadding;
        return super.computeScrollDeltaToGetChildRectOnScreen(padded);
    }
}
