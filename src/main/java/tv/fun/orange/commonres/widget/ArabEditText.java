/*
 * A plain EditText subclass with the two standard constructors, so it can be declared in layout
 * XML or created in code.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The search input box. */
public class ArabEditText extends EditText {
    public ArabEditText(Context context) {
        super(context);
    }

    public ArabEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
