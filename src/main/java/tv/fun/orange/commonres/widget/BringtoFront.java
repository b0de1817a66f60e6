/*
 * Containers implement this so that callers can name the child to raise. Each implementation
 * decides how the drawing order changes.
 */
package tv.fun.orange.commonres.widget;

import android.view.View;

/** A container that draws the given child last, above its siblings (a focused, scaled-up item). */
public interface BringtoFront {
    void bringToFront(View view);
}
