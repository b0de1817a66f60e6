/*
 * Enables smooth scrolling in both constructors, so focus-driven scrolls animate.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A horizontal scroll view of TV tabs that scrolls smoothly to the focused tab. */
public class SmoothHorizontalScrollView extends TvHorizontalScrollView {
    public SmoothHorizontalScrollView(Context context) {
        super(context);
        setSmoothScrollingEnabled(true);
    }

    public SmoothHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSmoothScrollingEnabled(true);
    }

    /** Fades the tabs at both ends over this many pixels; 0 turns the fading off. */
    public void setFadingEdge(int length) {
        // For example, 24 enables fading over 24 pixels, while 0 disables fading.
        setHorizontalFadingEdgeEnabled(length > 0);
        setFadingEdgeLength(length);
    }
}
