/*
 * A plain TextView subclass with the two standard constructors, usable from layout XML or from
 * code.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A title text view of the waterfall floors. */
public class SimpleTextView extends TextView {
    public SimpleTextView(Context context) {
        super(context);
    }

    public SimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
