/*
 * Gives the library's linear smooth scroller a type in the app's widget package.
 */
package android.funsupport.v7.widget;

import android.content.Context;

public class LinearSmoothScroller extends android.support.v7.widget.LinearSmoothScroller {
    public LinearSmoothScroller(Context context) {
        super(context);
    }
}
