/*
 * Reports itself as always focused, so any TextView behavior that depends on focus, such as
 * marquee scrolling, runs as if the view held focus.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FocusTextView extends TextView {
    public FocusTextView(Context context) {
        super(context);
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    @Override
    public boolean isFocused() {
        return true;
    }
}
