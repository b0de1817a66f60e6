/*
 * A plain TextView subclass with the two standard constructors, so it can be declared in layout
 * XML or created in code.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The title text of a search result. */
public class AlignTextView extends TextView {
    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
