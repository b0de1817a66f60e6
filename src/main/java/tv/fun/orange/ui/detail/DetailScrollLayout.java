/*
 * A LinearLayout whose constructor forces vertical orientation, overriding any orientation given
 * in its XML attributes.
 */
package tv.fun.orange.ui.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Vertical container of a detail page; the page scrolls it itself (scrollBy/scrollTo) as focus moves between its parts. */
public class DetailScrollLayout extends LinearLayout {

    public DetailScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
