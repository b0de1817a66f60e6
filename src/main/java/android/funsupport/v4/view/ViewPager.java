/*
 * Gives the app a ViewPager in its own package whose public pageLeft and pageRight, taken from
 * OpenViewPager, subclasses may override.
 */
package android.funsupport.v4.view;

import android.content.Context;
import android.support.v4.view.OpenViewPager;
import android.util.AttributeSet;

/** The app's ViewPager: the served one with its page steps open to overrides. */
public class ViewPager extends OpenViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
