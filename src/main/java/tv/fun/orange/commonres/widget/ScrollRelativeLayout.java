/*
 * A plain RelativeLayout subclass with the two standard constructors, usable from XML or from
 * code.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The scrolling body of the special player screens, moved with scrollBy/scrollTo. */
public class ScrollRelativeLayout extends RelativeLayout {
    public ScrollRelativeLayout(Context context) {
        super(context);
    }

    public ScrollRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
