/*
 * RoundImageView subclass that only forwards both constructors to the parent and adds no behavior
 * of its own here.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GifRoundImageView extends RoundImageView {
    public GifRoundImageView(Context context) {
        super(context);
    }

    public GifRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
