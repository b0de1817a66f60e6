/*
 * Static helpers for focus handling: a linear membership test on an int array, an ancestor test
 * that walks getParent() up to the root, a view's bounds in screen coordinates, and a reflective
 * swap of a ViewPager's scroller that fixes its page-change duration.
 */
package app.ui.animation;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

import tv.fun.orange.commonres.widget.FixedSpeedScroller;

/** View helpers of the focus widgets. */
public final class ViewUtils {
    private static final String TAG = "ViewUtils";

    private ViewUtils() {
    }

    /** Whether value is one of values (false for a null array). */
    public static boolean contains(int value, int[] values) {
        if (values == null) {
            return false;
        }
        // A linear scan; an empty array gives false.
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /** Whether view is ancestor itself or lies inside it. */
    public static boolean isDescendant(View view, View ancestor) {
        if (view == null || ancestor == null) {
            return false;
        }
        if (view == ancestor) {
            return true;
        }
        ViewParent parent = view.getParent();
        // The walk also passes through ViewParents that are not Views, and it ends at the root's
        // null parent.
        while (parent != null) {
            if (parent == ancestor) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /** The view's bounds on the screen (empty for a null view). */
    public static Rect getScreenRect(View view) {
        Rect rect = new Rect();
        if (view == null) {
            return rect;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Right and bottom come from the size: a view at (100, 50) measuring 200 by 80 gives (100,
        // 50, 300, 130).
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect;
    }

    /** Makes every page change of the pager take duration ms. */
    public static void setScrollDuration(ViewPager viewPager, int duration) {
        try {
            // ViewPager keeps its scroller in a private field, so it is swapped by reflection;
            // smooth page changes after this go through the new scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(), new DecelerateInterpolator());
            scroller.setTime(duration);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            Log.w(TAG, "setScrollDuration failed", e);
        }
    }
}
