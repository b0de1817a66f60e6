// Stand-in for the view-creation API of the build-time view optimizer (tv.fun.viewoptapi), not served.
package tv.fun.viewoptapi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Creates a view for a layout tag without reflection; null lets normal inflation run. */
public interface IViewCreator {
    View createView(String tag, Context context, AttributeSet attrs);
}
