/*
 * Static helpers that resolve a theme attribute, following references to the final value, and
 * return its resource id, boolean or pixel size, with a fixed fallback when the theme is null or
 * the attribute is absent.
 */
package app.core.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Reads attributes of a theme.
 */
public class ThemeUtil {

    /** The resource that the attribute points at, or -1 when the theme leaves it unset (what callers test for). */
    public static int getThemeResourceId(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        return theme != null && theme.resolveAttribute(attr, value, true) ? value.resourceId : -1;
    }

    /**
     * True only when the attribute resolves to a boolean whose data is non-zero; a missing
     * attribute, a null theme or a value of another type, such as an integer, gives false.
     */
    public static boolean isThemeAttrTrue(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        return theme != null && theme.resolveAttribute(attr, value, true)
                && value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0;
    }

    /** The attribute's dimension in pixels, or 0 when the theme leaves it unset. */
    public static int getThemeDimensionPixelSize(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        // Only TYPE_DIMENSION values convert, and anything else gives 0. The conversion scales by
        // the display metrics, so 2dp at density 1.5 gives 3 px.
        if (theme != null && theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_DIMENSION) {
            return TypedValue.complexToDimensionPixelSize(value.data, theme.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
