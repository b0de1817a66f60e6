/*
 * Lives in the library's package so that it can override ViewPager's package-private pageLeft and
 * pageRight and widen them to public.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ViewPager whose page steps (taken when an arrow key finds no view to move focus to) are opened
 * to subclasses outside this package, for android.funsupport.v4.view.ViewPager.
 */
public class OpenViewPager extends ViewPager {
    public OpenViewPager(Context context) {
        super(context);
    }

    public OpenViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean pageLeft() {
        // The behaviour is the library's; a subclass override replaces it for ViewPager's own
        // calls as well.
        return super.pageLeft();
    }

    @Override
    public boolean pageRight() {
        return super.pageRight();
    }
}
